/*
 * Lists the reasons deleting a drive log can be refused and maps each to a localized dialog
 * message and title through the DisplayableError methods. Neither when has an else branch, so a
 * new variant must be added to both.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import java.io.Serializable

sealed class DriveLogDeleteError : DisplayableError, Serializable {
    data object NotRunning : DriveLogDeleteError()
    data object RecordingNotAllowed : DriveLogDeleteError()
    data object RecordingUpdated : DriveLogDeleteError()

    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            NotRunning -> context.getString(R.string.dialog_message_recording_stopped)
            RecordingUpdated -> context.getString(R.string.dialog_message_recording_updated_in_background)
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_drive_log_not_allowed_message)
        }
    }

    override fun getLocalizedTitle(context: Context): String {
        return when (this) {
            NotRunning,
            RecordingUpdated
            -> context.getString(R.string.dialog_title_error)
            // This is the only delete error with its own title; its message uses the same resource
            // as DriveLogAddError.RecordingNotAllowed.
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_drive_log_not_allowed_title)
        }
    }
}
