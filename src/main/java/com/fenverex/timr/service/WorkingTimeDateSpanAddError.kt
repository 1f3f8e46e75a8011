/*
 * Defines the two ways adding a working time over a date span can fail, and maps each to a
 * localized message and error title. The sealed hierarchy keeps both when blocks exhaustive.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import java.io.Serializable

sealed class WorkingTimeDateSpanAddError: DisplayableError, Serializable {

    override fun getLocalizedMessage(context: Context): String {
        return when(this) {
            // Uses the same resource and format argument as
            // WorkingTimeAddError.DescriptionTooLong, so both show the same text.
            DescriptionTooLong -> context.getString(R.string.task_description_too_long, 10000)
            EndTimeBeforeStartTime -> context.getString(R.string.dialog_message_end_time_before_start_time)
        }

    }

    override fun getLocalizedTitle(context: Context): String {
        return when(this) {
            DescriptionTooLong, EndTimeBeforeStartTime -> context.getString(R.string.dialog_title_error)
        }
    }

    data object DescriptionTooLong: WorkingTimeDateSpanAddError()
    data object EndTimeBeforeStartTime: WorkingTimeDateSpanAddError()
}
