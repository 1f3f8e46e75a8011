/*
 * Names the reasons deleting a working time can fail and maps each to a dialog title and message
 * from Android string resources. RecordingNotAllowed gets its own title; the other two use the
 * generic error title.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import java.io.Serializable

sealed class WorkingTimeDeleteError : DisplayableError, Serializable {
    data object NotRunning : WorkingTimeDeleteError()

    data object RecordingUpdated : WorkingTimeDeleteError()

    data object RecordingNotAllowed : WorkingTimeDeleteError()

    /**
     * Neither when expression has an else branch, so adding a new case won't compile until both
     * methods handle it.
     */
    override fun getLocalizedTitle(context: Context) = when (this) {
        NotRunning -> context.getString(R.string.dialog_title_error)
        RecordingNotAllowed -> context.getString(R.string.dialog_tracking_working_time_not_allowed_title)
        RecordingUpdated -> context.getString(R.string.dialog_title_error)
    }

    override fun getLocalizedMessage(context: Context) = when (this) {
        NotRunning -> context.getString(R.string.dialog_message_recording_stopped)
        RecordingUpdated -> context.getString(R.string.dialog_message_recording_updated_in_background)
        RecordingNotAllowed -> context.getString(R.string.dialog_tracking_working_time_not_allowed_message)
    }
}
