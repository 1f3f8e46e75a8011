/*
 * Names the two ways an edit of a working-time date span can be rejected and turns each into
 * dialog text from Android string resources. Both cases share the generic error title.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import java.io.Serializable

sealed class WorkingTimeDateSpanEditError : DisplayableError, Serializable {
    data object DescriptionTooLong : WorkingTimeDateSpanEditError()

    data object EndTimeBeforeStartTime : WorkingTimeDateSpanEditError()

    override fun getLocalizedTitle(context: Context) = when (this) {
        DescriptionTooLong -> context.getString(R.string.dialog_title_error)
        EndTimeBeforeStartTime -> context.getString(R.string.dialog_title_error)
    }

    override fun getLocalizedMessage(context: Context) = when (this) {
        // The 10000 fills the format argument of the message resource, so the limit shown to the
        // user is fixed here.
        DescriptionTooLong -> context.getString(
            R.string.task_description_too_long,
            10000,
        )
        EndTimeBeforeStartTime -> context.getString(R.string.dialog_message_end_time_before_start_time)
    }
}
