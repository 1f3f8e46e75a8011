/*
 * Models the ways stopping project time can fail, as serializable error values that turn
 * themselves into a dialog title and a message. Most cases are singletons. The three custom-field
 * cases carry the affected field names, plus their values for invalid input, and these are handed
 * to TimrUtils to build the message. Both lookup methods use a when over the sealed hierarchy with
 * no else branch, so a new subtype will not compile until it has both a title and a message. Each
 * call needs a Context because all text comes from string resources.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

/**
 * Serializable is declared on the base and on each subtype, so an instance can be stored as a
 * Serializable extra. For the data cases, the Map or List instance passed in must itself be
 * serializable at runtime, or writing the error fails.
 */
sealed class ProjectTimeStopError: DisplayableError, Serializable {
    data object NotRunning : ProjectTimeStopError(), Serializable
    data object RecordingUpdated : ProjectTimeStopError(), Serializable
    data object RecordingNotAllowed: ProjectTimeStopError(), Serializable
    data object BreakTimeLongerThanRecordingTime: ProjectTimeStopError(), Serializable
    /**
     * Keys are field names and values are the rejected inputs. The whole map is passed unchanged
     * to TimrUtils, so its contents alone decide the listed fields in the message.
     */
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>) : ProjectTimeStopError(), Serializable
    /**
     * Holds the names of mandatory fields that are left empty. CustomFieldInputTooLong below has
     * the same shape but selects a different TimrUtils message builder.
     */
    data class CustomFieldIsMandatory(val fieldList: List<String>) : ProjectTimeStopError(), Serializable
    data class CustomFieldInputTooLong(val fieldList: List<String>) : ProjectTimeStopError(), Serializable
    data object DateTimeChangeableNotAllowedTimeInFuture: ProjectTimeStopError(), Serializable
    data object DateTimeChangeableNotAllowedTimeOutsideDayRange: ProjectTimeStopError(), Serializable
    data object DescriptionIsRequired: ProjectTimeStopError(), Serializable
    data object DescriptionTooLong: ProjectTimeStopError(), Serializable
    data object DurationTooLong: ProjectTimeStopError(), Serializable
    data object EndTimeBeforeStartTime: ProjectTimeStopError(), Serializable
    data object NoTaskSelected: ProjectTimeStopError(), Serializable
    data object TimeValidationStateManipulated: ProjectTimeStopError(), Serializable
    data object TimeValidationStateNotDetermined: ProjectTimeStopError(), Serializable
    data object TaskIsNotBookable: ProjectTimeStopError(), Serializable
    data object LocationAccuracyTooLow: ProjectTimeStopError(), Serializable
    data object LocationTooOld: ProjectTimeStopError(), Serializable
    data object NoLocation: ProjectTimeStopError(), Serializable
    data object StartAfterTaskEndDate: ProjectTimeStopError(), Serializable
    data object StartBeforeTaskStartDate: ProjectTimeStopError(), Serializable
    data object StartBeforeLockedUntilDate: ProjectTimeStopError(), Serializable
    data object StrictModeViolation: ProjectTimeStopError(), Serializable
    data object TaskNotInGeofence: ProjectTimeStopError(), Serializable
    data object TaskLocationChangingTaskNotAllowed: ProjectTimeStopError(), Serializable

    /**
     * Every singleton branch looks up one fixed string resource. Only the three is-branches build
     * their text from the instance's payload, so equal singletons always yield identical messages.
     */
    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            NotRunning -> context.getString(R.string.dialog_message_recording_stopped)
            RecordingUpdated -> context.getString(R.string.dialog_message_recording_updated_in_background)
            BreakTimeLongerThanRecordingTime -> context.getString(R.string.dialog_message_break_time_longer_than_recording)
            is CustomFieldIsMandatory -> TimrUtils.getCustomFieldMandatoryValidationErrorMessage(context, this.fieldList)
            is CustomFieldInputInvalid -> TimrUtils.getCustomFieldInputValidationErrorMessage(context, this.fieldListNameWithValue)
            is CustomFieldInputTooLong -> TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, this.fieldList)
            DateTimeChangeableNotAllowedTimeInFuture -> context.getString(R.string.date_time_changeable_not_allowed_time_in_future)
            DateTimeChangeableNotAllowedTimeOutsideDayRange -> context.getString(R.string.date_time_changeable_not_allowed_time_outside_change_duration)
            DescriptionIsRequired -> context.getString(R.string.task_description_required)
            // The literal 10000 is passed as the format argument of this string. The shown text
            // therefore stays 10000 even if a length check elsewhere uses another value.
            DescriptionTooLong -> context.getString(R.string.task_description_too_long, 10000)
            DurationTooLong -> context.getString(R.string.dialog_message_duration_too_long)
            EndTimeBeforeStartTime -> context.getString(R.string.dialog_message_end_time_before_start_time)
            NoTaskSelected -> context.getString(R.string.dialog_message_choose_task)
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_project_time_not_allowed_message)
            // The message comes from a confirmation description string, and its title on the
            // geofence branch uses the matching confirmation title, so both halves of the dialog
            // come from the same pair.
            TaskNotInGeofence -> context.getString(R.string.project_time_will_be_stopped_outside_geofence_confirmation_description)
            TimeValidationStateManipulated -> context.getString(R.string.time_validation_state_manipulated)
            TimeValidationStateNotDetermined -> context.getString(R.string.time_validation_state_not_determined)
            LocationAccuracyTooLow -> context.getString(R.string.record_location_accuracy_too_low)
            LocationTooOld -> context.getString(R.string.record_location_accuracy_too_old)
            NoLocation -> context.getString(R.string.record_location_accuracy_no_location)
            // Both task-date cases share one message, so the text does not tell the user which
            // bound was crossed.
            StartAfterTaskEndDate,
            StartBeforeTaskStartDate -> context.getString(R.string.error_stop_task_outside_of_time_span_not_possible)
            StartBeforeLockedUntilDate -> context.getString(R.string.error_project_time_before_locked_until_not_possible)
            StrictModeViolation -> context.getString(R.string.project_time_strict_mode_stop_error_message)
            TaskIsNotBookable -> context.getString(R.string.task_is_not_bookable)
            TaskLocationChangingTaskNotAllowed -> context.getString(R.string.dialog_message_task_location_restricted_changing_not_allowed)
        }
    }

    /**
     * Titles are grouped far more coarsely than messages. Most cases fall back to the generic
     * error title, and only a few have a title of their own.
     */
    override fun getLocalizedTitle(context: Context): String {
        return when (this) {
            NotRunning,
            RecordingUpdated,
            LocationAccuracyTooLow,
            LocationTooOld,
            NoLocation,
            is CustomFieldInputInvalid,
            is CustomFieldIsMandatory,
            is CustomFieldInputTooLong,
            BreakTimeLongerThanRecordingTime,
            DateTimeChangeableNotAllowedTimeInFuture,
            DateTimeChangeableNotAllowedTimeOutsideDayRange,
            DescriptionIsRequired,
            DescriptionTooLong,
            EndTimeBeforeStartTime,
            NoTaskSelected,
            TimeValidationStateManipulated,
            TimeValidationStateNotDetermined,
            TaskIsNotBookable -> context.getString(R.string.dialog_title_error)
            // This is the only case titled as a warning instead of an error.
            DurationTooLong -> context.getString(R.string.dialog_title_warning)
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_project_time_not_allowed_title)
            TaskNotInGeofence -> context.getString(R.string.project_time_will_be_stopped_outside_geofence_confirmation_title)
            TaskLocationChangingTaskNotAllowed -> context.getString(R.string.dialog_title_task_location_restricted_changing_not_allowed)
            // These four share one stop-not-allowed title, while their messages differ.
            // StartBeforeLockedUntilDate and StrictModeViolation each keep their own message text.
            StartAfterTaskEndDate,
            StartBeforeTaskStartDate,
            StartBeforeLockedUntilDate,
            StrictModeViolation -> context.getString(R.string.project_time_stop_not_allowed)
        }
    }
}
