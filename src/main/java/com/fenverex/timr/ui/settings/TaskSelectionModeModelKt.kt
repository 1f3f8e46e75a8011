/*
 * Maps each task selection mode to its localized title string. The adapter uses it for row titles
 * and gets descriptions separately.
 */
@file:JvmName("TaskSelectionModeModelKt")

package com.fenverex.timr.ui.settings

import android.content.Context
import com.fenverex.timr.R

/**
 * The when expression must be exhaustive, so adding a TaskSelectionMode value fails to compile
 * here until it gets a title.
 */
fun TaskSelectionModeModel.getDisplayText(context: Context) :  String {
    return when (type) {
        TaskSelectionMode.ALL -> {
            context.getString(R.string.task_selection_type_all_title)
        }
        TaskSelectionMode.RECOMMENDED_AND_RECENT -> {
            context.getString(R.string.task_selection_type_recommended_and_recent_title)
        }
        TaskSelectionMode.BARCODE -> {
            context.getString(R.string.task_selection_type_barcode_title)
        }
        TaskSelectionMode.LOCATION -> {
            context.getString(R.string.task_selection_type_location_title)
        }
        TaskSelectionMode.FAVORITE -> {
            context.getString(R.string.task_selection_type_favorite_title)
        }
    }
}
