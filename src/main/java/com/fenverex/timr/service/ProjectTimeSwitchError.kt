/*
 * Turns each reason a project time switch can be refused into a dialog title and message that can
 * be shown to the user. The sealed class lists every reason: most are singletons, and three carry
 * the names of custom fields, or their names with the values entered. Two exhaustive when
 * expressions without an else branch map each variant to string resources read from the passed
 * Context. As a result, adding a variant stops compilation until both the message and the title
 * handle it. The three custom-field variants pass their data to TimrUtils to build the message
 * text.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

/**
 * Implementing Serializable lets an error be passed where Android needs Serializable values, such
 * as Bundle extras. Data objects compare equal by type, so a deserialized copy still matches its
 * branch in the when expressions below.
 */
sealed class ProjectTimeSwitchError(): DisplayableError, Serializable {
    data object BreakTimeLongerThanRecordingTime: ProjectTimeSwitchError()
    data object NotRunning : ProjectTimeSwitchError()
    data object RecordingUpdated : ProjectTimeSwitchError()
    data object NoTaskSelected : ProjectTimeSwitchError()
    data object RecordingNotAllowed : ProjectTimeSwitchError()
    data object StartBeforeTaskStartDate : ProjectTimeSwitchError()
    data object StartAfterTaskEndDate : ProjectTimeSwitchError()
    /**
     * The names of the mandatory fields that are missing, passed unchanged to TimrUtils for the
     * message.
     */
    data class CustomFieldIsMandatory(val fieldList: List<String>) : ProjectTimeSwitchError()
    /**
     * Maps each invalid field's name to the value that was entered, so the message can show both.
     */
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>) : ProjectTimeSwitchError()
    /**
     * The names of the fields whose input is too long, passed unchanged to TimrUtils.
     */
    data class CustomFieldInputTooLong(val fieldList: List<String>) : ProjectTimeSwitchError()
    data object DescriptionIsRequired : ProjectTimeSwitchError()
    data object DescriptionTooLong : ProjectTimeSwitchError()
    data object WorkingTimeIsNoAttendanceTime : ProjectTimeSwitchError()
    data object CombinedModeViolation : ProjectTimeSwitchError()
    data object StrictModeViolation : ProjectTimeSwitchError()
    data object LocationAccuracyTooLow : ProjectTimeSwitchError()
    data object LocationTooOld : ProjectTimeSwitchError()
    data object NoLocation : ProjectTimeSwitchError()
    data object StartBeforeLockedUntilDate : ProjectTimeSwitchError()
    data object TaskIsNotBookable : ProjectTimeSwitchError()
    data object TaskNotInGeofenceStart: ProjectTimeSwitchError()
    data object TaskNotInGeofenceStop: ProjectTimeSwitchError()
    data object TaskLocationChangingTaskNotAllowed: ProjectTimeSwitchError()
    data object EndTimeBeforeStartTime : ProjectTimeSwitchError()
    data object TimeValidationStateNotDetermined : ProjectTimeSwitchError()
    data object TimeValidationStateManipulated : ProjectTimeSwitchError()
    data object DateTimeChangeableNotAllowedTimeOutsideDayRange : ProjectTimeSwitchError()
    data object DateTimeChangeableNotAllowedTimeInFuture : ProjectTimeSwitchError()
    data object DurationTooLong : ProjectTimeSwitchError()

    /**
     * Returns a single string for every variant and never falls back to a default message.
     */
    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            NotRunning -> {
                context.getString(R.string.dialog_message_recording_stopped)
            }
            RecordingUpdated -> {
                context.getString(R.string.dialog_message_recording_updated_in_background)
            }
            BreakTimeLongerThanRecordingTime -> {
                context.getString(R.string.dialog_message_break_time_longer_than_recording)
            }
            is CustomFieldIsMandatory -> {
                // Builds the text from the list of missing fields rather than from one fixed
                // resource, so the message changes with the list.
                TimrUtils.getCustomFieldMandatoryValidationErrorMessage(
                    context,
                    fieldList,
                )
            }
            is CustomFieldInputInvalid -> {
                TimrUtils.getCustomFieldInputValidationErrorMessage(
                    context,
                    fieldListNameWithValue,
                )
            }
            is CustomFieldInputTooLong -> {
                TimrUtils.getCustomFieldValidationTooLongErrorMessage(
                    context,
                    fieldList,
                )
            }
            DateTimeChangeableNotAllowedTimeInFuture -> {
                context.getString(R.string.date_time_changeable_not_allowed_time_in_future)
            }
            DateTimeChangeableNotAllowedTimeOutsideDayRange -> {
                context.getString(R.string.date_time_changeable_not_allowed_time_outside_change_duration)
            }
            DescriptionIsRequired -> {
                context.getString(R.string.task_description_required)
            }
            DescriptionTooLong -> {
                // The number 10_000 is only a format argument for the message text, and nothing
                // here checks a description's length against it. If the limit enforced elsewhere
                // changes, this number must change with it, or the message will state the wrong
                // limit.
                context.getString(R.string.task_description_too_long, 10_000)
            }
            // Uses the description that pairs with the geofence-stop title in getLocalizedTitle,
            // so that error's title and message stay a matching pair.
            TaskNotInGeofenceStop -> {
                context.getString(R.string.project_time_will_be_stopped_outside_geofence_confirmation_description)
            }
            TimeValidationStateNotDetermined -> {
                context.getString(R.string.time_validation_state_not_determined)
            }
            EndTimeBeforeStartTime -> {
                context.getString(R.string.dialog_message_end_time_before_start_time)
            }
            NoTaskSelected -> {
                context.getString(R.string.dialog_message_choose_task)
            }
            RecordingNotAllowed -> {
                context.getString(R.string.dialog_tracking_project_time_not_allowed_message)
            }
            DurationTooLong -> {
                context.getString(R.string.dialog_message_duration_too_long)
            }
            TimeValidationStateManipulated -> {
                context.getString(R.string.time_validation_state_manipulated)
            }
            TaskNotInGeofenceStart -> {
                context.getString(R.string.error_task_selection_too_far_away)
            }
            LocationAccuracyTooLow -> {
                context.getString(R.string.record_location_accuracy_too_low)
            }
            LocationTooOld -> {
                context.getString(R.string.record_location_accuracy_too_old)
            }
            NoLocation -> {
                context.getString(R.string.record_location_accuracy_no_location)
            }
            // Starting after the task's end date and starting before its start date give one
            // shared message. Their titles are shared too.
            StartAfterTaskEndDate, StartBeforeTaskStartDate -> {
                context.getString(R.string.error_switch_task_outside_of_time_span_not_possible)
            }
            StartBeforeLockedUntilDate -> {
                context.getString(R.string.error_project_time_before_locked_until_not_possible)
            }
            // Both mode violations give one generic switch error message, so the user cannot tell
            // from the text which mode was violated.
            CombinedModeViolation,
            StrictModeViolation,
            -> {
                context.getString(R.string.project_time_switch_error_message)
            }
            WorkingTimeIsNoAttendanceTime -> {
                context.getString(R.string.project_time_switch_error_message_attendance_time)
            }
            TaskIsNotBookable -> {
                context.getString(R.string.dialog_message_switch_task_not_bookable)
            }
            TaskLocationChangingTaskNotAllowed -> {
                context.getString(R.string.dialog_message_task_location_restricted_changing_not_allowed)
            }
        }
    }

    /**
     * Covers every variant separately from the message, so a variant can share a generic title
     * while keeping its own message.
     */
    override fun getLocalizedTitle(context: Context): String {
        return when (this) {
            // All of these share the generic error title. Only their messages tell them apart.
            BreakTimeLongerThanRecordingTime,
            DateTimeChangeableNotAllowedTimeInFuture,
            DateTimeChangeableNotAllowedTimeOutsideDayRange,
            DescriptionIsRequired,
            DescriptionTooLong,
            EndTimeBeforeStartTime,
            is CustomFieldIsMandatory,
            is CustomFieldInputTooLong,
            is CustomFieldInputInvalid,
            NoTaskSelected,
            NotRunning,
            RecordingUpdated,
            TimeValidationStateNotDetermined,
            TimeValidationStateManipulated,
            LocationAccuracyTooLow,
            LocationTooOld,
            NoLocation,
            WorkingTimeIsNoAttendanceTime,
            TaskIsNotBookable,
            -> {
                // For example, both NoLocation and TaskIsNotBookable get this title, while their
                // messages differ.
                context.getString(R.string.dialog_title_error)
            }
            RecordingNotAllowed -> {
                context.getString(R.string.dialog_tracking_project_time_not_allowed_title)
            }
            TaskLocationChangingTaskNotAllowed -> {
                context.getString(R.string.dialog_title_task_location_restricted_changing_not_allowed)
            }
            // The task-date and locked-date rejections share the "not allowed" title with the two
            // mode violations. Their messages still differ.
            StartAfterTaskEndDate,
            StartBeforeTaskStartDate,
            StartBeforeLockedUntilDate,
            StrictModeViolation,
            CombinedModeViolation,
            -> {
                context.getString(R.string.project_time_switch_not_allowed)
            }
            // DurationTooLong is the only variant that gets the warning title instead of the error
            // title.
            DurationTooLong -> {
                context.getString(R.string.dialog_title_warning)
            }
            // The geofence cases need separate titles. Stop uses the confirmation title, and start
            // uses the not-in-geofence title.
            TaskNotInGeofenceStop -> {
                context.getString(R.string.project_time_will_be_stopped_outside_geofence_confirmation_title)
            }
            TaskNotInGeofenceStart -> {
                context.getString(R.string.start_project_time_location_task_not_in_geofence)
            }
        }
    }
}
