/*
 * Enumerates three error cases as singleton objects and maps each one to a localized dialog title
 * and message read from the app's string resources.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import java.io.Serializable

/**
 * Because the class is sealed, the when blocks below are exhaustive without an else branch, so
 * adding a case forces both mappings to be updated.
 */
sealed class ProjectTimeDeleteError : DisplayableError, Serializable {
    data object NotRunning : ProjectTimeDeleteError()

    data object RecordingUpdated : ProjectTimeDeleteError()

    data object RecordingNotAllowed : ProjectTimeDeleteError()

    override fun getLocalizedMessage(context: Context): String {
        return when(this) {
            NotRunning -> context.getString(R.string.dialog_message_recording_stopped)
            RecordingUpdated -> context.getString(R.string.dialog_message_recording_updated_in_background)
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_project_time_not_allowed_message)
        }
    }

    override fun getLocalizedTitle(context: Context): String =
        when(this) {
            // NotRunning and RecordingUpdated share the generic error title, while
            // RecordingNotAllowed gets its own title.
            NotRunning, RecordingUpdated -> context.getString(R.string.dialog_title_error)
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_project_time_not_allowed_title)
        }


}
