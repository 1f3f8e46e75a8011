/*
 * Defines the ways a project-time update can fail, and lets each case turn itself into a localized
 * dialog message and title. Because the class is sealed, both `when` blocks cover every case
 * without an `else`, so a new case must be added to both methods. Two cases carry data that
 * TimrUtils formats into the message. The other cases map straight to fixed string resources. The
 * Serializable supertype lets any case travel through Java serialization.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

sealed class ProjectTimeUpdateError :
    DisplayableError,
    Serializable {

    data object DescriptionTooLong : ProjectTimeUpdateError()

    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>) :
        ProjectTimeUpdateError()

    data class CustomFieldInputTooLong(val fieldList: List<String>) : ProjectTimeUpdateError()

    data object NoTaskSelected : ProjectTimeUpdateError()

    data object StartBeforeLockedUntilDate : ProjectTimeUpdateError()

    data object NotRunning : ProjectTimeUpdateError()

    data object RecordingUpdated : ProjectTimeUpdateError()

    data object TaskIsNotBookable : ProjectTimeUpdateError()

    data object TaskLocationChangingTaskNotAllowed : ProjectTimeUpdateError()

    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            DescriptionTooLong -> {
                // The 10000 is only a format argument shown in the text; nothing in this class
                // checks the description length.
                context.getString(R.string.task_description_too_long, 10000)
            }

            is CustomFieldInputInvalid -> {
                // The whole map of field names to entered values is passed on, and TimrUtils
                // decides how the message is worded.
                TimrUtils.getCustomFieldInputValidationErrorMessage(
                    context,
                    fieldListNameWithValue
                )
            }

            is CustomFieldInputTooLong -> {
                TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, fieldList)
            }

            NoTaskSelected -> {
                context.getString(R.string.dialog_message_choose_task)
            }

            StartBeforeLockedUntilDate -> {
                context.getString(R.string.error_project_time_before_locked_until_not_possible)
            }

            // These two reuse the same message resources as
            // RecordingErrors.RecordingNotRunningAnymore and RecordingUpdatedInBackground, but
            // here they get the error title rather than the warning title.
            NotRunning -> context.getString(R.string.dialog_message_recording_stopped)
            RecordingUpdated -> context.getString(R.string.dialog_message_recording_updated_in_background)
            TaskIsNotBookable -> context.getString(R.string.task_is_not_bookable)
            TaskLocationChangingTaskNotAllowed -> context.getString(R.string.dialog_message_task_location_restricted_changing_not_allowed)
        }
    }

    /**
     * Every case except TaskLocationChangingTaskNotAllowed shares the generic error title, and
     * that one case has a title of its own.
     */
    override fun getLocalizedTitle(context: Context): String {
        return when (this) {
            is CustomFieldInputInvalid -> context.getString(R.string.dialog_title_error)
            is CustomFieldInputTooLong -> context.getString(R.string.dialog_title_error)
            NoTaskSelected -> context.getString(R.string.dialog_title_error)
            StartBeforeLockedUntilDate -> context.getString(R.string.dialog_title_error)
            NotRunning -> context.getString(R.string.dialog_title_error)
            RecordingUpdated -> context.getString(R.string.dialog_title_error)
            DescriptionTooLong -> context.getString(R.string.dialog_title_error)
            TaskIsNotBookable -> context.getString(R.string.dialog_title_error)
            TaskLocationChangingTaskNotAllowed -> context.getString(R.string.dialog_title_task_location_restricted_changing_not_allowed)
        }
    }
}
