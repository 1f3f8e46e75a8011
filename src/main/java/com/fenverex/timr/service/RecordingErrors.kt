/*
 * Lists three recording-state conflicts that can be shown to the user. Each one resolves to its
 * own localized message and a shared warning title. The class is sealed, so both `when` blocks
 * need no `else`, and a new case must be added to each.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import java.io.Serializable

sealed class RecordingErrors :
    DisplayableError,
    Serializable {

    data object RecordingAlreadyStarted : RecordingErrors()

    data object RecordingNotRunningAnymore : RecordingErrors()

    data object RecordingUpdatedInBackground : RecordingErrors()

    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            RecordingNotRunningAnymore -> context.getString(R.string.dialog_message_recording_stopped)
            RecordingUpdatedInBackground -> context.getString(R.string.dialog_message_recording_updated_in_background)
            RecordingAlreadyStarted -> context.getString(R.string.dialog_message_recording_already_started)
        }
    }

    override fun getLocalizedTitle(context: Context): String {
        return when (this) {
            // All three cases share the warning title, while the matching ProjectTimeUpdateError
            // cases use the error title.
            RecordingAlreadyStarted, RecordingNotRunningAnymore, RecordingUpdatedInBackground -> context.getString(R.string.dialog_title_warning)
        }
    }
}
