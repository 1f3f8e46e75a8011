/*
 * Defines the closed set of reasons a working-time recording switch, start, stop or edit can fail,
 * and turns each into a dialog title and message from Android string resources. Callers get a
 * subtype, then call getLocalizedTitle and getLocalizedMessage with a Context to display it. Both
 * methods use exhaustive when expressions with no else branch, so adding a subtype stops
 * compilation until both methods handle it. Serializable lets an instance be passed wherever Java
 * serialization is required.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

/**
 * Objects carry no data and compare by identity; the data classes carry the details that are
 * formatted into their message.
 */
sealed class WorkingTimeSwitchError : DisplayableError, Serializable {

    data object NotRunning : WorkingTimeSwitchError()

    data object StrictModeViolation : WorkingTimeSwitchError()

    data object CombinedModeViolation : WorkingTimeSwitchError()

    data object NoneAttendanceTime : WorkingTimeSwitchError()

    data object RecordingUpdated : WorkingTimeSwitchError()
    /**
     * The names are handed unchanged to TimrUtils, which builds the message text from them.
     */
    data class CustomFieldIsMandatory(val fieldList: List<String>) : WorkingTimeSwitchError()
    /**
     * The whole map is passed unchanged to TimrUtils for the message, so any meaning of keys and
     * values is decided there.
     */
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>) : WorkingTimeSwitchError()
    data class CustomFieldInputTooLong(val fieldList: List<String>) : WorkingTimeSwitchError()
    data object BreakTimeLongerThanRecordingTime : WorkingTimeSwitchError()
    data object DateTimeChangeableNotAllowedTimeInFuture : WorkingTimeSwitchError()
    data object DateTimeChangeableNotAllowedTimeOutsideDayRange : WorkingTimeSwitchError()
    data object DescriptionTooLong : WorkingTimeSwitchError()
    data object TimeValidationStateNotDetermined : WorkingTimeSwitchError()
    data object EndTimeBeforeStartTime : WorkingTimeSwitchError()
    data object DurationTooLong : WorkingTimeSwitchError()
    data object TimeValidationStateManipulated : WorkingTimeSwitchError()
    /**
     * timrUrl is not used for the title; it is inserted as the format argument of the message
     * string.
     */
    data class NoWorkingTimeTypeSelected(val timrUrl: String) : WorkingTimeSwitchError()
    data object RecordingNotAllowed : WorkingTimeSwitchError()
    data object WorkingTimeTypeIsArchivedStart : WorkingTimeSwitchError()
    data object WorkingTimeTypeIsArchivedStop : WorkingTimeSwitchError()
    data object LocationAccuracyTooLow : WorkingTimeSwitchError()
    data object LocationTooOld : WorkingTimeSwitchError()
    data object NoLocation : WorkingTimeSwitchError()
    data object WorkingTimeTypeNotMinuteBasedStart : WorkingTimeSwitchError()
    data object WorkingTimeTypeNotMinuteBasedStop : WorkingTimeSwitchError()

    override fun getLocalizedTitle(context: Context): String {
        // Bare object names and "is" checks both match a data object, but the data classes here
        // need "is". Most cases share the generic error title; only RecordingNotAllowed, the two
        // mode violations and DurationTooLong get their own.
        return when (this) {
            is NotRunning, is RecordingUpdated, is BreakTimeLongerThanRecordingTime, is CustomFieldIsMandatory, is CustomFieldInputInvalid, is CustomFieldInputTooLong, is NoWorkingTimeTypeSelected,
            is DateTimeChangeableNotAllowedTimeInFuture, is DateTimeChangeableNotAllowedTimeOutsideDayRange, is DescriptionTooLong, is EndTimeBeforeStartTime, is TimeValidationStateManipulated,
            is TimeValidationStateNotDetermined, is LocationAccuracyTooLow, is LocationTooOld, is NoLocation, WorkingTimeTypeIsArchivedStop,
            WorkingTimeTypeIsArchivedStart, WorkingTimeTypeNotMinuteBasedStart, WorkingTimeTypeNotMinuteBasedStop, NoneAttendanceTime -> {
                context.getString(R.string.dialog_title_error)
            }

            RecordingNotAllowed -> {
                context.getString(R.string.dialog_tracking_working_time_not_allowed_title)
            }

            StrictModeViolation,
            CombinedModeViolation ->
                context.getString(R.string.working_time_switch_not_allowed)

            // DurationTooLong is the only case titled as a warning rather than an error.
            DurationTooLong ->
                context.getString(R.string.dialog_title_warning)
        }
    }

    override fun getLocalizedMessage(context: Context): String {
        // Each case picks exactly one string. The three custom-field cases pass their payload to
        // TimrUtils, and two cases fill a format argument; all the others are fixed resource
        // strings.
        return when (this) {
            NotRunning -> context.getString(R.string.dialog_message_recording_stopped)
            RecordingUpdated -> context.getString(R.string.dialog_message_recording_updated_in_background)
            is CustomFieldIsMandatory -> TimrUtils.getCustomFieldMandatoryValidationErrorMessage(context, fieldList)
            is CustomFieldInputInvalid -> TimrUtils.getCustomFieldInputValidationErrorMessage(context, fieldListNameWithValue)
            is CustomFieldInputTooLong -> TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, fieldList)
            BreakTimeLongerThanRecordingTime -> context.getString(R.string.dialog_message_break_time_longer_than_recording)
            DateTimeChangeableNotAllowedTimeInFuture -> context.getString(R.string.date_time_changeable_not_allowed_time_in_future)
            DateTimeChangeableNotAllowedTimeOutsideDayRange -> context.getString(R.string.date_time_changeable_not_allowed_time_outside_change_duration)
            // The literal 10000 is the format argument, so the message always shows that number,
            // whatever limit the check that raised this error used.
            DescriptionTooLong -> context.getString(R.string.task_description_too_long, 10000)
            TimeValidationStateNotDetermined -> context.getString(R.string.time_validation_state_not_determined)
            EndTimeBeforeStartTime -> context.getString(R.string.dialog_message_end_time_before_start_time)
            DurationTooLong -> context.getString(R.string.dialog_message_duration_too_long)
            TimeValidationStateManipulated -> context.getString(R.string.time_validation_state_manipulated)
            is NoWorkingTimeTypeSelected -> context.getString(R.string.working_time_no_working_time_type_selected, this.timrUrl)
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_working_time_not_allowed_message)
            WorkingTimeTypeIsArchivedStart -> context.getString(R.string.error_working_time_start_working_time_type_archived)
            WorkingTimeTypeIsArchivedStop -> context.getString(R.string.error_working_time_stop_working_time_type_archived)
            LocationAccuracyTooLow -> context.getString(R.string.record_location_accuracy_too_low)
            LocationTooOld -> context.getString(R.string.record_location_accuracy_too_old)
            NoLocation -> context.getString(R.string.record_location_accuracy_no_location)
            WorkingTimeTypeNotMinuteBasedStart,
            WorkingTimeTypeNotMinuteBasedStop ->
                context.getString(R.string.working_time_edit_unit_minute_required_record)
            StrictModeViolation -> context.getString(R.string.working_time_strict_mode_switch_error_message)
            CombinedModeViolation -> context.getString(R.string.working_time_combined_mode_switch_error_message)
            // Like every other case, NoneAttendanceTime has an explicit branch; an else branch
            // would hide a new subtype that is not yet handled.
            NoneAttendanceTime -> context.getString(R.string.dialog_message_none_attendance_time_running_project_time)
        }
    }

}
