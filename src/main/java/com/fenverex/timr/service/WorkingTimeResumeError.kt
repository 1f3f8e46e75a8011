/*
 * Models each reason a working-time recording could not be resumed as one case of a sealed,
 * serializable error type that can render itself for the user. Callers pick a case, some of which
 * carry field names, entered values or a URL, and show it through the DisplayableError title and
 * message methods. Both methods need an Android Context to resolve string resources. Both switch
 * over the sealed cases without an else branch, so any new case must be added to each when before
 * the code compiles.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

sealed class WorkingTimeResumeError : DisplayableError, Serializable {
    data object NotRunning : WorkingTimeResumeError()

    data object RecordingUpdated : WorkingTimeResumeError()

    data object NotPaused : WorkingTimeResumeError()

    data object WorkingTimeTypeNotMinuteBased : WorkingTimeResumeError()

    /**
     * Maps each rejected custom field's list name to the value that was entered; the whole map is
     * passed on to TimrUtils, which builds the message text.
     */
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>) : WorkingTimeResumeError()

    /**
     * Holds the names of the custom fields that are reported; TimrUtils builds the message from
     * this list.
     */
    data class CustomFieldInputTooLong(val fieldList: List<String>) : WorkingTimeResumeError()

    /**
     * The URL fills the format argument of the no-type-selected message.
     */
    data class NoWorkingTimeTypeSelected(val timrUrl: String) : WorkingTimeResumeError()

    data object DescriptionTooLong : WorkingTimeResumeError()

    data object TimeValidationStateManipulated : WorkingTimeResumeError()

    data object TimeValidationStateNotDetermined : WorkingTimeResumeError()

    data object StrictModeViolation : WorkingTimeResumeError()

    data object RecordingNotAllowed : WorkingTimeResumeError()

    override fun getLocalizedTitle(context: Context): String {
        /**
         * Ten cases share the generic error title, while StrictModeViolation and
         * RecordingNotAllowed each have their own title.
         */
        return when (this) {
            is NotRunning -> context.getString(R.string.dialog_title_error)
            is RecordingUpdated -> context.getString(R.string.dialog_title_error)
            is NotPaused -> context.getString(R.string.dialog_title_error)
            is WorkingTimeTypeNotMinuteBased -> context.getString(R.string.dialog_title_error)
            is CustomFieldInputInvalid -> context.getString(R.string.dialog_title_error)
            is CustomFieldInputTooLong -> context.getString(R.string.dialog_title_error)
            is NoWorkingTimeTypeSelected -> context.getString(R.string.dialog_title_error)
            is DescriptionTooLong -> context.getString(R.string.dialog_title_error)
            is TimeValidationStateManipulated -> context.getString(R.string.dialog_title_error)
            is TimeValidationStateNotDetermined -> context.getString(R.string.dialog_title_error)
            is StrictModeViolation -> context.getString(R.string.working_time_resume_not_allowed)
            is RecordingNotAllowed -> context.getString(R.string.dialog_tracking_working_time_not_allowed_title)
        }
    }

    override fun getLocalizedMessage(context: Context): String {
        // Most cases resolve a fixed string. The cases that carry data either fill in format
        // arguments or hand off to TimrUtils, and DescriptionTooLong formats its string with the
        // fixed 10000.
        return when (this) {
            is NotRunning -> context.getString(R.string.dialog_message_recording_stopped)
            is RecordingUpdated -> context.getString(R.string.dialog_message_recording_updated_in_background)
            is NotPaused -> context.getString(R.string.dialog_message_already_resumed)
            is WorkingTimeTypeNotMinuteBased -> context.getString(R.string.working_time_edit_unit_minute_required_record)
            is CustomFieldInputInvalid -> TimrUtils.getCustomFieldInputValidationErrorMessage(
                context,
                this.fieldListNameWithValue
            )

            is CustomFieldInputTooLong -> TimrUtils.getCustomFieldValidationTooLongErrorMessage(
                context,
                this.fieldList
            )

            is NoWorkingTimeTypeSelected -> context.getString(
                R.string.working_time_no_working_time_type_selected,
                this.timrUrl
            )

            is DescriptionTooLong -> context.getString(
                R.string.task_description_too_long,
                10000
            )

            is TimeValidationStateManipulated -> context.getString(R.string.time_validation_state_manipulated)
            is TimeValidationStateNotDetermined -> context.getString(R.string.time_validation_state_not_determined)
            is StrictModeViolation -> context.getString(R.string.working_time_strict_mode_resume_error_message)
            is RecordingNotAllowed -> context.getString(R.string.dialog_tracking_working_time_not_allowed_message)
        }
    }
}
