/*
 * Defines the error cases as one sealed type whose values can be written with Java serialization
 * and shown to the user through DisplayableError. Most cases are stateless data objects. The four
 * data classes carry the URL, the field names or the field name-value pairs that their messages
 * need. getLocalizedMessage builds the body text and getLocalizedTitle builds the heading, and a
 * caller wanting both calls each on the same value. Neither when expression has an else branch, so
 * a new subtype will not compile until both are extended.
 */
package com.fenverex.timr.service

import android.content.Context

import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils

import java.io.Serializable

/**
 * For the Serializable data objects, Kotlin generates readResolve, so deserializing one returns
 * the same singleton that the when branches match against.
 */
sealed class WorkingTimePreSwitchToBreakTimeError : DisplayableError, Serializable {
    data object RecordingUpdated : WorkingTimePreSwitchToBreakTimeError()
    data object NotRunning : WorkingTimePreSwitchToBreakTimeError()
    data object DescriptionTooLong : WorkingTimePreSwitchToBreakTimeError()
    data object TimeValidationStateNotDetermined : WorkingTimePreSwitchToBreakTimeError()
    data object TimeValidationStateManipulated : WorkingTimePreSwitchToBreakTimeError()
    data object LocationAccuracyTooLow : WorkingTimePreSwitchToBreakTimeError()
    data object LocationTooOld : WorkingTimePreSwitchToBreakTimeError()
    data object NoLocation : WorkingTimePreSwitchToBreakTimeError()
    data object EndTimeBeforeStartTime : WorkingTimePreSwitchToBreakTimeError()
    data object DurationTooLong : WorkingTimePreSwitchToBreakTimeError()
    data object DateTimeChangeableNotAllowedTimeInFuture : WorkingTimePreSwitchToBreakTimeError()
    data object DateTimeChangeableNotAllowedTimeOutsideDayRange : WorkingTimePreSwitchToBreakTimeError()
    data object CombinedModeViolation : WorkingTimePreSwitchToBreakTimeError()
    data object StrictModeViolation : WorkingTimePreSwitchToBreakTimeError()
    data object RecordingNotAllowed : WorkingTimePreSwitchToBreakTimeError()
    data object NoBreakTimeTypeAvailable : WorkingTimePreSwitchToBreakTimeError()
    data object BreakTimeLongerThanRecordingTime : WorkingTimePreSwitchToBreakTimeError()
    data object WorkingTimeTypeIsArchived : WorkingTimePreSwitchToBreakTimeError()
    data object WorkingTimeTypeNotMinuteBased : WorkingTimePreSwitchToBreakTimeError()
    /**
     * timrUrl is used only as the format argument of the no-working-time-type message and has no
     * effect on the title.
     */
    data class NoWorkingTimeTypeSelected(val timrUrl: String) : WorkingTimePreSwitchToBreakTimeError()
    /**
     * CustomFieldIsMandatory and CustomFieldInputTooLong hold only field names, while
     * CustomFieldInputInvalid maps each field name to its entered value.
     */
    data class CustomFieldIsMandatory(val fieldList: List<String>) : WorkingTimePreSwitchToBreakTimeError()
    data class CustomFieldInputTooLong(val fieldList: List<String>) : WorkingTimePreSwitchToBreakTimeError()
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>) : WorkingTimePreSwitchToBreakTimeError()

    /**
     * The three custom field cases are formatted by TimrUtils helpers from their carried names or
     * map, and the URL case fills a string placeholder. Every other case reads one fixed resource
     * through context.getString.
     */
    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            NotRunning -> context.getString(R.string.dialog_message_recording_stopped)
            RecordingUpdated -> context.getString(R.string.dialog_message_recording_updated_in_background)
            is CustomFieldIsMandatory -> TimrUtils.getCustomFieldMandatoryValidationErrorMessage(context, this.fieldList)
            is CustomFieldInputInvalid -> TimrUtils.getCustomFieldInputValidationErrorMessage(context, this.fieldListNameWithValue)
            is CustomFieldInputTooLong -> TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, this.fieldList)
            is NoWorkingTimeTypeSelected -> context.getString(R.string.working_time_no_working_time_type_selected, this.timrUrl)
            BreakTimeLongerThanRecordingTime -> context.getString(R.string.dialog_message_break_time_longer_than_recording)
            DateTimeChangeableNotAllowedTimeInFuture -> context.getString(R.string.date_time_changeable_not_allowed_time_in_future)
            DateTimeChangeableNotAllowedTimeOutsideDayRange -> context.getString(R.string.date_time_changeable_not_allowed_time_outside_change_duration)
            // The message resource takes a format argument, filled here with the constant 10000
            // rather than a value carried by the error.
            DescriptionTooLong -> context.getString(R.string.task_description_too_long, 10000)
            TimeValidationStateNotDetermined -> context.getString(R.string.time_validation_state_not_determined)
            EndTimeBeforeStartTime -> context.getString(R.string.dialog_message_end_time_before_start_time)
            DurationTooLong -> context.getString(R.string.dialog_message_duration_too_long)
            TimeValidationStateManipulated -> context.getString(R.string.time_validation_state_manipulated)
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_working_time_not_allowed_message)
            LocationAccuracyTooLow -> context.getString(R.string.record_location_accuracy_too_low)
            LocationTooOld -> context.getString(R.string.record_location_accuracy_too_old)
            NoLocation -> context.getString(R.string.record_location_accuracy_no_location)
            CombinedModeViolation -> context.getString(R.string.working_time_combined_mode_switch_error_message)
            StrictModeViolation -> context.getString(R.string.working_time_strict_mode_switch_error_message)
            NoBreakTimeTypeAvailable -> context.getString(R.string.error_no_break_time_available)
            WorkingTimeTypeIsArchived -> context.getString(R.string.error_working_time_pause_working_time_type_archived)
            WorkingTimeTypeNotMinuteBased -> context.getString(R.string.working_time_edit_unit_minute_required_record)
        }
    }

    /**
     * Many cases share a heading, so the branches are grouped by the title resource they resolve
     * to rather than listed one per case as in getLocalizedMessage.
     */
    override fun getLocalizedTitle(context: Context): String {
        return when (this) {
            // All four data classes and every object except RecordingNotAllowed, DurationTooLong,
            // CombinedModeViolation and StrictModeViolation receive the generic error title.
            NotRunning,
            RecordingUpdated,
            DescriptionTooLong,
            EndTimeBeforeStartTime,
            TimeValidationStateManipulated,
            TimeValidationStateNotDetermined,
            LocationAccuracyTooLow,
            LocationTooOld,
            NoLocation,
            is CustomFieldIsMandatory,
            is CustomFieldInputInvalid,
            is CustomFieldInputTooLong,
            is NoWorkingTimeTypeSelected,
            DateTimeChangeableNotAllowedTimeInFuture,
            DateTimeChangeableNotAllowedTimeOutsideDayRange,
            NoBreakTimeTypeAvailable,
            WorkingTimeTypeIsArchived,
            WorkingTimeTypeNotMinuteBased,
            BreakTimeLongerThanRecordingTime -> context.getString(R.string.dialog_title_error)

            // RecordingNotAllowed is the only case whose title resource is paired with a message
            // resource of the same name stem.
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_working_time_not_allowed_title)
            // DurationTooLong is the only case titled as a warning rather than an error, although
            // its message is resolved like the others.
            DurationTooLong -> context.getString(R.string.dialog_title_warning)
            // Both mode violations share one title but get different messages in
            // getLocalizedMessage.
            CombinedModeViolation,
            StrictModeViolation -> context.getString(R.string.break_time_start_not_allowed)
        }
    }
}
