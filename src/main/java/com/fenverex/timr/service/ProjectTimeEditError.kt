/*
 * Maps each way a project time edit can fail to the title and message text an error dialog shows.
 * The sealed class lists the failure cases, mostly as data objects and a few as data classes that
 * carry custom-field details. It implements DisplayableError with two methods, getLocalizedMessage
 * and getLocalizedTitle. Each method is a single `when` over the cases that reads strings through
 * the given Context, so it needs a live Context but keeps no state. Custom-field messages are
 * built by TimrUtils from the carried data, not from a fixed resource.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

/**
 * Because the class is sealed, both `when` expressions below cover every case with no else branch.
 * A new case fails to compile until it gets a branch in each method. It implements Serializable,
 * so a subclass with fields serializes only if the actual map or list it holds is itself
 * serializable.
 */
sealed class ProjectTimeEditError: DisplayableError, Serializable {
    // Task crosses task end date
    data object EndAfterTaskEndDate: ProjectTimeEditError()

    // Task crosses task start date
    data object StartBeforeTaskStartDate: ProjectTimeEditError()

    // Task starts after task end date
    data object StartAfterTaskEndDate: ProjectTimeEditError()

    // Date/Time change not allowed because date is outside the allowed change duration
    data object DateTimeChangeableNotAllowedTimeOutsideDayRange: ProjectTimeEditError()

    // Date/Time change not allowed
    data object DateTimeChangeableNotAllowed: ProjectTimeEditError()

    /**
     * Has its own message text, distinct from the out-of-range and general not-allowed cases
     * above.
     */
    data object DateTimeChangeableNotAllowedTimeInFuture: ProjectTimeEditError()

    data object EndTimeBeforeStartTime: ProjectTimeEditError()

    /**
     * The only case whose dialog title is the warning title rather than the error title.
     */
    data object DurationTooLong: ProjectTimeEditError()

    data object DescriptionIsRequired: ProjectTimeEditError()

    data object DescriptionTooLong: ProjectTimeEditError()

    data object NoTaskSelected: ProjectTimeEditError()

    /**
     * The only case that uses a dedicated title resource instead of the shared error or warning
     * title.
     */
    data object RecordingNotAllowed: ProjectTimeEditError()

    data object TaskIsNotBookable: ProjectTimeEditError()

    data object BreakTimeLongerThanRecordingTime: ProjectTimeEditError()

    /**
     * The whole map is handed to TimrUtils, which builds the message text from it.
     */
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>): ProjectTimeEditError()

    /**
     * The two list-carrying cases pass their field list to different TimrUtils message builders.
     */
    data class CustomFieldInputTooLong(val fieldList: List<String>): ProjectTimeEditError()

    data class CustomFieldIsMandatory(val fieldList: List<String>): ProjectTimeEditError()

    data object TimeValidationStateManipulated: ProjectTimeEditError()

    data object TimeValidationStateNotDetermined: ProjectTimeEditError()

    data object LocationRestrictedTaskCannotBeEdited: ProjectTimeEditError()

    data object StartBeforeLockedUntilDate: ProjectTimeEditError()

    /**
     * Picks the message resource for the case. The three task-date-range cases all resolve to the
     * same text, so a reader of the message alone cannot tell them apart. Only the data-class
     * cases depend on their payload.
     */
    override fun getLocalizedMessage(context: Context) : String {
        return when (this) {
            EndAfterTaskEndDate -> context.getString(R.string.error_edit_project_time_outside_of_task_time_span_not_possible)
            StartAfterTaskEndDate -> context.getString(R.string.error_edit_project_time_outside_of_task_time_span_not_possible)
            StartBeforeTaskStartDate -> context.getString(R.string.error_edit_project_time_outside_of_task_time_span_not_possible)
            DateTimeChangeableNotAllowedTimeOutsideDayRange -> context.getString(R.string.date_time_changeable_not_allowed_time_outside_change_duration)
            DateTimeChangeableNotAllowedTimeInFuture -> context.getString(R.string.date_time_changeable_not_allowed_time_in_future)
            DateTimeChangeableNotAllowed ->  context.getString(R.string.project_time_edit_not_allowed)
            EndTimeBeforeStartTime -> context.getString(R.string.dialog_message_end_time_before_start_time)
            DurationTooLong -> context.getString(R.string.dialog_message_duration_too_long)
            DescriptionIsRequired -> context.getString(R.string.task_description_required)
            // 10000 is a fixed format argument inserted into the resource text. It is not read
            // from any setting here.
            DescriptionTooLong -> context.getString(R.string.task_description_too_long, 10000)
            StartBeforeLockedUntilDate -> context.getString(R.string.error_edit_project_time_before_locked_until_not_possible)
            NoTaskSelected -> context.getString(R.string.dialog_message_choose_task);
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_project_time_not_allowed_message)
            TaskIsNotBookable -> context.getString(R.string.task_is_not_bookable)
            BreakTimeLongerThanRecordingTime -> context.getString(R.string.dialog_message_break_time_longer_than_recording)
            is CustomFieldInputInvalid -> TimrUtils.getCustomFieldInputValidationErrorMessage(context, fieldListNameWithValue)
            is CustomFieldInputTooLong -> TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, this.fieldList)
            is CustomFieldIsMandatory -> TimrUtils.getCustomFieldMandatoryValidationErrorMessage(context, this.fieldList)
            // The two time-validation-state cases share no text with each other or with the
            // date-time cases above.
            TimeValidationStateManipulated -> context.getString(R.string.time_validation_state_manipulated)
            TimeValidationStateNotDetermined -> context.getString(R.string.time_validation_state_not_determined)
            LocationRestrictedTaskCannotBeEdited -> context.getString(R.string.edit_project_time_cannot_select_location_task_message)
        }
    }

    /**
     * Nearly every case gets the generic error title. DurationTooLong gets the warning title and
     * RecordingNotAllowed its own title, so only those two branches differ.
     */
    override fun getLocalizedTitle(context: Context) : String {
        return when (this) {
            EndAfterTaskEndDate -> context.getString(R.string.dialog_title_error)
            StartAfterTaskEndDate -> context.getString(R.string.dialog_title_error)
            StartBeforeTaskStartDate -> context.getString(R.string.dialog_title_error)
            DateTimeChangeableNotAllowedTimeOutsideDayRange -> context.getString(R.string.dialog_title_error)
            DateTimeChangeableNotAllowedTimeInFuture -> context.getString(R.string.dialog_title_error)
            DateTimeChangeableNotAllowed -> context.getString(R.string.dialog_title_error)
            EndTimeBeforeStartTime -> context.getString(R.string.dialog_title_error)
            DurationTooLong -> context.getString(R.string.dialog_title_warning)
            DescriptionIsRequired -> context.getString(R.string.dialog_title_error)
            DescriptionTooLong -> context.getString(R.string.dialog_title_error)
            StartBeforeLockedUntilDate -> context.getString(R.string.dialog_title_error)
            NoTaskSelected -> context.getString(R.string.dialog_title_error)
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_project_time_not_allowed_title)
            TaskIsNotBookable -> context.getString(R.string.dialog_title_error)
            BreakTimeLongerThanRecordingTime -> context.getString(R.string.dialog_title_error)
            is CustomFieldInputInvalid -> context.getString(R.string.dialog_title_error)
            is CustomFieldInputTooLong -> context.getString(R.string.dialog_title_error)
            is CustomFieldIsMandatory -> context.getString(R.string.dialog_title_error)
            // Each title uses only the Context, so the custom-field branches above ignore their
            // payloads.
            TimeValidationStateManipulated -> context.getString(R.string.dialog_title_error)
            TimeValidationStateNotDetermined -> context.getString(R.string.dialog_title_error)
            LocationRestrictedTaskCannotBeEdited -> context.getString(R.string.dialog_title_error)
        }
    }

}
