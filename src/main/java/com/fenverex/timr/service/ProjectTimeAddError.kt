/*
 * Defines the validation failures that can block adding a project time entry, and turns each one
 * into dialog text using Android string resources. Fixed failures are singleton objects. Custom
 * field failures are data classes that carry the affected field names, or names with their entered
 * values, and TimrUtils builds the message from them. Both lookup methods use a `when` with no
 * else branch over the sealed type, so any new subtype must be added to both before the code
 * compiles.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

sealed class ProjectTimeAddError : DisplayableError, Serializable {
    data object NoTaskSelected : ProjectTimeAddError()
    data object DescriptionIsRequired : ProjectTimeAddError()
    data object DescriptionTooLong : ProjectTimeAddError()
    data object DurationTooLong : ProjectTimeAddError()

    /**
     * Holds the names of the custom fields involved. The whole list goes to TimrUtils, which
     * builds one message for all of them rather than one per field.
     */
    data class CustomFieldIsMandatory(val fieldList: List<String>) : ProjectTimeAddError()
    /**
     * Unlike the other custom field cases, this one keeps each field name with the value the user
     * entered, so the message can show the rejected input.
     */
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>) : ProjectTimeAddError()
    data class CustomFieldInputTooLong(val fieldList: List<String>) : ProjectTimeAddError()
    data object EndTimeBeforeStartTime : ProjectTimeAddError()
    data object BreakTimeLongerThanRecordingTime : ProjectTimeAddError()

    /**
     * These three cases share a prefix but each has its own message. The in-future and
     * outside-range cases explain the specific limit, while the last one gives a general
     * not-allowed text.
     */
    data object DateTimeChangeableNotAllowedTimeInFuture : ProjectTimeAddError()
    data object DateTimeChangeableNotAllowedTimeOutsideDayRange : ProjectTimeAddError()
    data object DateTimeChangeableNotAllowed : ProjectTimeAddError()

    data object RecordingNotAllowed : ProjectTimeAddError()

    /**
     * The two time validation states have separate messages, one for a state that could not be
     * determined and one for a state reported as manipulated.
     */
    data object TimeValidationStateNotDetermined : ProjectTimeAddError()
    data object TimeValidationStateManipulated : ProjectTimeAddError()

    data object StartBeforeTaskStartDate : ProjectTimeAddError()
    data object EndAfterTaskEndDate : ProjectTimeAddError()
    data object StartAfterTaskEndDate : ProjectTimeAddError()
    data object TaskIsNotBookable : ProjectTimeAddError()
    data object StartBeforeLockedUntilDate : ProjectTimeAddError()
    data object LocationRestrictedTaskCannotBeAdded : ProjectTimeAddError()

    /**
     * Resolves the message text through `context.getString`, so the result follows the device
     * locale. Only the three custom field cases read data carried by the instance.
     */
    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            NoTaskSelected -> context.getString(R.string.dialog_message_choose_task)
            is CustomFieldIsMandatory -> TimrUtils.getCustomFieldMandatoryValidationErrorMessage(context, fieldList)
            is CustomFieldInputInvalid -> TimrUtils.getCustomFieldInputValidationErrorMessage(context, fieldListNameWithValue)
            is CustomFieldInputTooLong -> TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, fieldList)
            DescriptionIsRequired -> context.getString(R.string.task_description_required)
            DescriptionTooLong -> {
                // The value 10000 is passed as the format argument for the string. It only
                // supplies the number shown in the text; no length is checked here.
                context.getString(R.string.task_description_too_long, 10000)
            }
            EndTimeBeforeStartTime -> context.getString(R.string.dialog_message_end_time_before_start_time)
            BreakTimeLongerThanRecordingTime -> context.getString(R.string.dialog_message_break_time_longer_than_recording)
            DateTimeChangeableNotAllowedTimeInFuture -> context.getString(R.string.date_time_changeable_not_allowed_time_in_future)
            DateTimeChangeableNotAllowedTimeOutsideDayRange -> context.getString(R.string.date_time_changeable_not_allowed_time_outside_change_duration)
            DateTimeChangeableNotAllowed -> context.getString(R.string.project_time_add_not_allowed)
            DurationTooLong -> context.getString(R.string.dialog_message_duration_too_long)
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_project_time_not_allowed_message)
            TimeValidationStateManipulated -> context.getString(R.string.time_validation_state_manipulated)
            TimeValidationStateNotDetermined -> context.getString(R.string.time_validation_state_not_determined)
            // Start before the task's start date, start after its end date, and end after its end
            // date all give the same message, so the user is not told which bound was crossed.
            StartBeforeTaskStartDate,
            StartAfterTaskEndDate,
            EndAfterTaskEndDate ->
                context.getString(R.string.error_add_project_time_outside_of_time_span_not_possible)
            StartBeforeLockedUntilDate -> context.getString(R.string.error_project_time_before_locked_until_not_possible)
            TaskIsNotBookable -> context.getString(R.string.task_is_not_bookable)
            LocationRestrictedTaskCannotBeAdded -> context.getString(R.string.add_project_time_cannot_select_location_task_message)
        }
    }

    /**
     * Chooses the dialog title independently of the message. Every case maps to the generic error
     * title except one.
     */
    override fun getLocalizedTitle(context: Context): String {
        return when (this) {
            is CustomFieldIsMandatory,
            is CustomFieldInputInvalid,
            is CustomFieldInputTooLong,
            DateTimeChangeableNotAllowedTimeInFuture,
            BreakTimeLongerThanRecordingTime,
            DateTimeChangeableNotAllowedTimeOutsideDayRange,
            DateTimeChangeableNotAllowed,
            DescriptionIsRequired,
            DescriptionTooLong,
            EndTimeBeforeStartTime,
            NoTaskSelected,
            TimeValidationStateManipulated,
            TimeValidationStateNotDetermined,
            StartBeforeTaskStartDate,
            StartAfterTaskEndDate,
            EndAfterTaskEndDate,
            StartBeforeLockedUntilDate,
            TaskIsNotBookable,
            LocationRestrictedTaskCannotBeAdded,
            RecordingNotAllowed -> context.getString(R.string.dialog_title_error)
            // DurationTooLong is the only case that gets the warning title instead of the error
            // title, although its message comes from the same lookup as the others.
            DurationTooLong -> context.getString(R.string.dialog_title_warning)
        }
    }
}
