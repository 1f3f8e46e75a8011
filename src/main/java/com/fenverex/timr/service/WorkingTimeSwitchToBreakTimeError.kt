/*
 * Models the errors of the switch-to-break-time operation and turns each one into localized text
 * for display. Each case is either a singleton data object or a small data class carrying the
 * details its message needs. getLocalizedTitle and getLocalizedMessage each pick a string resource
 * with an exhaustive when over the sealed hierarchy, so the compiler rejects a new case until both
 * methods handle it. The custom-field cases hand their payload to TimrUtils to build the message,
 * and NoWorkingTimeTypeSelected feeds its URL into a format string.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

/**
 * The data object cases compare equal by type rather than by identity, so an instance restored
 * through Java serialization still matches its branch in the when expressions below.
 */
sealed class WorkingTimeSwitchToBreakTimeError : DisplayableError, Serializable {
    /**
     * NotRunning and RecordingUpdated carry no data and share the generic error title; only their
     * messages differ.
     */
    data object NotRunning: WorkingTimeSwitchToBreakTimeError()
    data object RecordingUpdated: WorkingTimeSwitchToBreakTimeError()
    data object BreakTimeLongerThanRecordingTime: WorkingTimeSwitchToBreakTimeError()
    /**
     * Holds the names of the mandatory custom fields, and the list is passed unchanged to
     * TimrUtils to word the message.
     */
    data class CustomFieldIsMandatory(val fieldList: List<String>): WorkingTimeSwitchToBreakTimeError()
    /**
     * Maps each rejected custom field name to its entered value, and both are handed to TimrUtils
     * for the message.
     */
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>): WorkingTimeSwitchToBreakTimeError()
    data class CustomFieldInputTooLong(val fieldList: List<String>): WorkingTimeSwitchToBreakTimeError()
    /**
     * The URL is inserted into the message format string only; the title ignores it.
     */
    data class NoWorkingTimeTypeSelected(val timrUrl: String): WorkingTimeSwitchToBreakTimeError()
    data object WorkingTimeTypeIsArchivedStart: WorkingTimeSwitchToBreakTimeError()
    data object WorkingTimeTypeIsArchivedStop: WorkingTimeSwitchToBreakTimeError()
    data object WorkingTimeTypeNotMinuteBasedStop: WorkingTimeSwitchToBreakTimeError()
    data object WorkingTimeTypeNotMinuteBasedStart: WorkingTimeSwitchToBreakTimeError()
    data object TimeValidationStateNotDetermined : WorkingTimeSwitchToBreakTimeError()
    data object TimeValidationStateManipulated : WorkingTimeSwitchToBreakTimeError()
    data object DateTimeChangeableNotAllowedTimeInFuture : WorkingTimeSwitchToBreakTimeError()
    data object DateTimeChangeableNotAllowedTimeOutsideDayRange : WorkingTimeSwitchToBreakTimeError()
    data object DescriptionTooLong : WorkingTimeSwitchToBreakTimeError()
    data object EndTimeBeforeStartTime : WorkingTimeSwitchToBreakTimeError()
    data object DurationTooLong : WorkingTimeSwitchToBreakTimeError()
    data object RecordingNotAllowed : WorkingTimeSwitchToBreakTimeError()
    data object SelectedWorkingTimeTypeNoBreakTime : WorkingTimeSwitchToBreakTimeError()
    data object LocationAccuracyTooLow : WorkingTimeSwitchToBreakTimeError()
    data object LocationTooOld : WorkingTimeSwitchToBreakTimeError()
    data object NoLocation : WorkingTimeSwitchToBreakTimeError()
    data object StrictModeViolation : WorkingTimeSwitchToBreakTimeError()
    data object CombinedModeViolation : WorkingTimeSwitchToBreakTimeError()

    /**
     * Only four cases get a dedicated title, and every other case falls through to the generic
     * error title.
     */
    override fun getLocalizedTitle(context: Context): String {
        return when (this) {
            // Both mode violations share one title but get distinct messages in
            // getLocalizedMessage.
            CombinedModeViolation,
            StrictModeViolation -> context.getString(R.string.working_time_pause_not_allowed)
            // DurationTooLong is the only case titled as a warning rather than an error.
            DurationTooLong -> context.getString(R.string.dialog_title_warning)
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_working_time_not_allowed_title)
            // No else branch is used, so adding a subclass fails to compile here until it is
            // placed in one of these groups.
            BreakTimeLongerThanRecordingTime,
            is CustomFieldInputInvalid,
            is CustomFieldInputTooLong,
            is CustomFieldIsMandatory,
            DateTimeChangeableNotAllowedTimeInFuture,
            DateTimeChangeableNotAllowedTimeOutsideDayRange,
            DescriptionTooLong,
            EndTimeBeforeStartTime,
            TimeValidationStateManipulated,
            TimeValidationStateNotDetermined,
            LocationAccuracyTooLow,
            LocationTooOld,
            NoLocation,
            WorkingTimeTypeNotMinuteBasedStop,
            WorkingTimeTypeNotMinuteBasedStart,
            SelectedWorkingTimeTypeNoBreakTime,
            WorkingTimeTypeIsArchivedStart,
            WorkingTimeTypeIsArchivedStop,
            is NoWorkingTimeTypeSelected,
            RecordingUpdated,
            NotRunning -> context.getString(R.string.dialog_title_error)
        }
    }

    /**
     * Most cases map one-to-one to a fixed string resource; the four data class cases are the only
     * ones whose text depends on instance state.
     */
    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            StrictModeViolation -> context.getString(R.string.working_time_strict_mode_switch_error_message)
            CombinedModeViolation -> context.getString(R.string.working_time_combined_mode_switch_error_message)
            NoLocation -> context.getString(R.string.record_location_accuracy_no_location)
            LocationTooOld -> context.getString(R.string.record_location_accuracy_too_old)
            LocationAccuracyTooLow -> context.getString(R.string.record_location_accuracy_too_low)
            SelectedWorkingTimeTypeNoBreakTime -> context.getString(R.string.error_not_allowed_to_switch_to_none_break_time_type)
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_working_time_not_allowed_message)
            DurationTooLong -> context.getString(R.string.dialog_message_duration_too_long)
            TimeValidationStateManipulated -> context.getString(R.string.time_validation_state_manipulated)
            EndTimeBeforeStartTime -> context.getString(R.string.dialog_message_end_time_before_start_time)
            TimeValidationStateNotDetermined -> context.getString(R.string.time_validation_state_not_determined)
            // The constant 10000 fills the resource's format placeholder, so this message is the
            // same for every instance.
            DescriptionTooLong -> context.getString(R.string.task_description_too_long, 10000)
            DateTimeChangeableNotAllowedTimeOutsideDayRange -> context.getString(R.string.date_time_changeable_not_allowed_time_outside_change_duration)
            DateTimeChangeableNotAllowedTimeInFuture -> context.getString(R.string.date_time_changeable_not_allowed_time_in_future)
            BreakTimeLongerThanRecordingTime -> context.getString(R.string.dialog_message_break_time_longer_than_recording)
            WorkingTimeTypeIsArchivedStop -> context.getString(R.string.error_working_time_stop_working_time_type_archived)
            WorkingTimeTypeIsArchivedStart -> context.getString(R.string.error_working_time_start_working_time_type_archived)
            is NoWorkingTimeTypeSelected -> context.getString(R.string.working_time_no_working_time_type_selected, timrUrl)
            is CustomFieldInputTooLong -> TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, fieldList)
            is CustomFieldInputInvalid -> TimrUtils.getCustomFieldInputValidationErrorMessage(context, fieldListNameWithValue)
            is CustomFieldIsMandatory -> TimrUtils.getCustomFieldMandatoryValidationErrorMessage(context, fieldList)
            RecordingUpdated -> context.getString(R.string.dialog_message_recording_updated_in_background)
            NotRunning -> context.getString(R.string.dialog_message_recording_stopped)
            // The archived-type pair has separate start and stop messages, but both minute-based
            // cases resolve to the same message.
            WorkingTimeTypeNotMinuteBasedStop,
            WorkingTimeTypeNotMinuteBasedStart -> context.getString(R.string.working_time_edit_unit_minute_required_record)
        }
    }
}
