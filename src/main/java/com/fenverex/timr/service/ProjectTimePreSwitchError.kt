/*
 * Defines every reason a project-time switch can be refused, together with the dialog text for
 * each. Each case is a singleton or a small data holder under one sealed parent. Two exhaustive
 * `when` blocks turn a case into a message and a title. Field-specific cases build their message
 * through TimrUtils from the field names they carry. All other cases read a fixed string resource.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

/**
 * Implementing Serializable lets an error go through Java serialization, for example as an intent
 * or bundle extra. Data objects compare equal by type. So the value branches such as `NotRunning
 * ->` below still match an instance restored from serialization.
 */
sealed class ProjectTimePreSwitchError : DisplayableError, Serializable {
    data object NotRunning : ProjectTimePreSwitchError()
    data object RecordingUpdated : ProjectTimePreSwitchError()
    data object BreakTimeLongerThanRecordingTime : ProjectTimePreSwitchError()
    /**
     * Maps each offending custom field's name to the value that failed validation. The whole map
     * is passed to TimrUtils to build the message, so an empty map still gives a message.
     */
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>) :
        ProjectTimePreSwitchError()
    /**
     * Holds the names of mandatory custom fields that were left empty. The list is handed
     * unchanged to TimrUtils for the message.
     */
    data class CustomFieldIsMandatory(val fieldList: List<String>) : ProjectTimePreSwitchError()
    /**
     * Holds the names of custom fields whose input exceeded the allowed length. It is formatted by
     * TimrUtils like the mandatory-field list.
     */
    data class CustomFieldInputTooLong(val fieldList: List<String>) : ProjectTimePreSwitchError()
    data object DateTimeChangeableNotAllowedTimeInFuture : ProjectTimePreSwitchError()
    data object DateTimeChangeableNotAllowedTimeOutsideDayRange : ProjectTimePreSwitchError()
    data object DescriptionIsRequired : ProjectTimePreSwitchError()
    data object DescriptionTooLong : ProjectTimePreSwitchError()
    data object DurationTooLong : ProjectTimePreSwitchError()
    data object EndTimeBeforeStartTime : ProjectTimePreSwitchError()
    data object LocationAccuracyTooLow : ProjectTimePreSwitchError()
    data object LocationTooOld : ProjectTimePreSwitchError()
    data object NoLocation : ProjectTimePreSwitchError()
    data object NoTaskSelected : ProjectTimePreSwitchError()
    data object TaskIsNotBookable : ProjectTimePreSwitchError()
    data object TimeValidationStateManipulated : ProjectTimePreSwitchError()
    data object WorkingTimeIsNoAttendanceTime : ProjectTimePreSwitchError()
    data object TimeValidationStateNotDetermined : ProjectTimePreSwitchError()
    data object RecordingNotAllowed : ProjectTimePreSwitchError()
    data object StartAfterTaskEndDate : ProjectTimePreSwitchError()
    data object StartBeforeTaskStartDate : ProjectTimePreSwitchError()
    data object StartBeforeLockedUntilDate : ProjectTimePreSwitchError()
    data object CombinedModeViolation : ProjectTimePreSwitchError()
    data object StrictModeViolation : ProjectTimePreSwitchError()
    data object TaskLocationChangingTaskNotAllowed : ProjectTimePreSwitchError()
    data object TaskNotInGeofence : ProjectTimePreSwitchError()


    /**
     * Both `when` blocks here are expressions over a sealed type, so the compiler requires every
     * case to be covered. A new subclass will not compile until it gets a branch here and in
     * getLocalizedTitle. The first eight branches test with `is`; the rest compare by equality.
     * For data objects either form selects the same case.
     */
    override fun getLocalizedMessage(context: Context): String = when (this) {
        is NotRunning -> context.getString(R.string.dialog_message_recording_stopped)
        is RecordingUpdated -> context.getString(R.string.dialog_message_recording_updated_in_background)
        is LocationAccuracyTooLow -> context.getString(R.string.record_location_accuracy_too_low)
        is LocationTooOld -> context.getString(R.string.record_location_accuracy_too_old)
        is NoLocation -> context.getString(R.string.record_location_accuracy_no_location)
        is CustomFieldInputInvalid -> TimrUtils.getCustomFieldInputValidationErrorMessage(context, this.fieldListNameWithValue)
        is CustomFieldIsMandatory -> TimrUtils.getCustomFieldMandatoryValidationErrorMessage(context, this.fieldList)

        is CustomFieldInputTooLong -> TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, this.fieldList)
        BreakTimeLongerThanRecordingTime -> context.getString(R.string.dialog_message_break_time_longer_than_recording)
        DateTimeChangeableNotAllowedTimeInFuture -> context.getString(R.string.date_time_changeable_not_allowed_time_in_future)
        DateTimeChangeableNotAllowedTimeOutsideDayRange -> context.getString(R.string.date_time_changeable_not_allowed_time_outside_change_duration)
        DescriptionIsRequired -> context.getString(R.string.task_description_required)
        // The literal 10000 fills the placeholder in the description-too-long string, so the shown
        // limit is fixed here rather than read from the error.
        DescriptionTooLong -> context.getString(R.string.task_description_too_long, 10000)
        DurationTooLong -> context.getString(R.string.dialog_message_duration_too_long)
        EndTimeBeforeStartTime -> context.getString(R.string.dialog_message_end_time_before_start_time)
        NoTaskSelected -> context.getString(R.string.dialog_message_choose_task)
        RecordingNotAllowed -> context.getString(R.string.dialog_tracking_project_time_not_allowed_message)
        TaskNotInGeofence -> context.getString(R.string.project_time_will_be_stopped_outside_geofence_confirmation_description)
        TimeValidationStateManipulated -> context.getString(R.string.time_validation_state_manipulated)
        TimeValidationStateNotDetermined -> context.getString(R.string.time_validation_state_not_determined)
        WorkingTimeIsNoAttendanceTime -> context.getString(R.string.project_time_switch_error_message)
        // Both task time-span cases map to one shared message. The user cannot tell from the text
        // whether the start was before the task's start date or after its end date.
        StartAfterTaskEndDate, StartBeforeTaskStartDate -> context.getString(R.string.error_switch_task_outside_of_time_span_not_possible)
        StartBeforeLockedUntilDate -> context.getString(R.string.error_project_time_before_locked_until_not_possible)
        CombinedModeViolation -> context.getString(R.string.project_time_combined_mode_switch_error_message)
        StrictModeViolation -> context.getString(R.string.project_time_strict_mode_switch_error_message)
        TaskLocationChangingTaskNotAllowed -> context.getString(R.string.dialog_message_task_location_restricted_changing_not_allowed)
        TaskIsNotBookable -> context.getString(R.string.task_is_not_bookable)
    }


    /**
     * Most cases share the generic error title. The remaining branches give dialog-specific titles
     * for the permission, location, time-span and mode cases.
     */
    override fun getLocalizedTitle(context: Context): String = when (this) {
        NotRunning, RecordingUpdated, LocationAccuracyTooLow, LocationTooOld, NoLocation, is CustomFieldInputInvalid,
        is CustomFieldIsMandatory, is CustomFieldInputTooLong, BreakTimeLongerThanRecordingTime,
        DateTimeChangeableNotAllowedTimeInFuture, DateTimeChangeableNotAllowedTimeOutsideDayRange, DescriptionIsRequired,
        DescriptionTooLong, EndTimeBeforeStartTime, NoTaskSelected, TaskIsNotBookable, TimeValidationStateManipulated,
        WorkingTimeIsNoAttendanceTime, TimeValidationStateNotDetermined -> context.getString(R.string.dialog_title_error)

        RecordingNotAllowed -> context.getString(R.string.dialog_tracking_project_time_not_allowed_title)
        TaskLocationChangingTaskNotAllowed -> context.getString(R.string.dialog_title_task_location_restricted_changing_not_allowed)
        // These five cases all get the "switch not allowed" title, even though their messages
        // differ. StartBeforeLockedUntilDate is grouped here although its message is separate.
        StartAfterTaskEndDate, StartBeforeTaskStartDate, StartBeforeLockedUntilDate, CombinedModeViolation, StrictModeViolation -> context.getString(
            R.string.project_time_switch_not_allowed
        )

        TaskNotInGeofence -> context.getString(R.string.project_time_will_be_stopped_outside_geofence_confirmation_title)
        // DurationTooLong is the only case titled as a warning rather than an error. Its message
        // still comes from the plain duration-too-long string.
        DurationTooLong -> context.getString(R.string.dialog_title_warning)
    }
}
