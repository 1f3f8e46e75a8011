@file:JvmName("PresenceBoardFilterActivityKt")

package com.fenverex.timr.ui.presenceboard

import androidx.annotation.StringRes
import com.fenverex.timr.R
import com.fenverex.timr.data.model.PresenceBoardVisibility
import com.fenverex.timr.util.Preferences
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The logger is named after the activity class so that messages from the filter screen share one
 * category.
 */
internal val logger: Logger = LoggerFactory.getLogger(PresenceBoardFilterActivity::class.java)

@StringRes
fun Preferences.PresenceBoardCategoryFilter.stringResId(): Int {
    // Exhaustive when: adding a category constant will not compile until it gets a label here.
    return when (this) {
        Preferences.PresenceBoardCategoryFilter.ALL -> R.string.all
        Preferences.PresenceBoardCategoryFilter.ACTIVE -> R.string.presence_board_user_status_active
        Preferences.PresenceBoardCategoryFilter.BREAK -> R.string.presence_board_user_status_break
        Preferences.PresenceBoardCategoryFilter.INACTIVE -> R.string.presence_board_inactive
    }
}

@StringRes
fun PresenceBoardVisibility.stringResId(): Int? {
    return when (this) {
        PresenceBoardVisibility.GROUP -> R.string.presence_board_visibility_filter_team
        PresenceBoardVisibility.ALL -> R.string.all
        // OFF has no label. Callers must handle null before resolving a string.
        PresenceBoardVisibility.OFF -> null
    }
}
