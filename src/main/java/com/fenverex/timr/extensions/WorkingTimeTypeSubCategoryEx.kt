/*
 * Resolves a working-time type sub-category to its localized display name, using the string
 * resources reached through the given context.
 */
package com.fenverex.timr.extensions

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.api.model.WorkingTimeTypeSubCategory

/**
 * The when is exhaustive with no else branch, so a new sub-category value stops the build until it
 * gets a string here. The text comes from the context's resources, so it follows that context's
 * locale.
 */
fun WorkingTimeTypeSubCategory.getDisplayName(context: Context): String {
    return when(this) {
        WorkingTimeTypeSubCategory.PRESENT -> context.getString(R.string.working_time_type_sub_category_present)
        WorkingTimeTypeSubCategory.WORK_FROM_HOME -> context.getString(R.string.working_time_type_sub_category_work_from_home)
        WorkingTimeTypeSubCategory.AWAY -> context.getString(R.string.working_time_type_sub_category_away)
        WorkingTimeTypeSubCategory.ACTIVE_DRIVING_TIME -> context.getString(R.string.working_time_type_sub_category_active_driving_time)
        WorkingTimeTypeSubCategory.PASSIVE_TRAVELLING_TIME -> context.getString(R.string.working_time_type_sub_category_passive_travelling_time)
    }
}
