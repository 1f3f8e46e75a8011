/*
 * Models each reason a working-time switch or edit is refused before it happens, and turns that
 * reason into a localized dialog title and message. A caller builds one subtype, then asks it for
 * text with a Context. Both methods use exhaustive when expressions over the sealed hierarchy, so
 * a new subtype will not compile until it is mapped in each. Four subtypes carry data that is fed
 * into the message text. The rest are data objects with no state. For Java serialization to
 * succeed, the lists and map held by the data classes must also be serializable at runtime.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

sealed class WorkingTimePreSwitchError: DisplayableError, Serializable {
    override fun getLocalizedTitle(context: Context): String {
        // Most reasons share the generic error title. RecordingNotAllowed has its own title, the
        // combined and strict mode violations share a "switch not allowed" title, and
        // DurationTooLong is titled as a warning instead. The is checks match the payload-carrying
        // classes by type, while the objects are matched by equality.
        return when (this) {
            is NoWorkingTimeTypeSelected, DateTimeChangeableNotAllowedTimeInFuture,
            is CustomFieldIsMandatory, is CustomFieldInputTooLong, is CustomFieldInputInvalid,
            NotRunning, RecordingUpdated,
            DateTimeChangeableNotAllowedTimeOutsideDayRange, EndTimeBeforeStartTime,
            TimeValidationStateManipulated, TimeValidationStateNotDetermined,
            LocationAccuracyTooLow, LocationTooOld,
            NoLocation, BreakTimeLongerThanRecordingTime,
            NoneAttendanceTime, DescriptionTooLong,
            WorkingTimeTypeIsArchived, WorkingTimeTypeNotMinuteBased -> context.getString(R.string.dialog_title_error)

            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_working_time_not_allowed_title)
            CombinedModeViolation, StrictModeViolation -> context.getString(R.string.working_time_switch_not_allowed)
            DurationTooLong -> context.getString(R.string.dialog_title_warning)
        }
    }

    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            is NoWorkingTimeTypeSelected -> context.getString(R.string.working_time_no_working_time_type_selected, timrUrl)
            DateTimeChangeableNotAllowedTimeInFuture ->
                context.getString(R.string.date_time_changeable_not_allowed_time_in_future)
            DateTimeChangeableNotAllowedTimeOutsideDayRange ->
                context.getString(R.string.date_time_changeable_not_allowed_time_outside_change_duration)

            TimeValidationStateNotDetermined ->
                context.getString(R.string.time_validation_state_not_determined)
            TimeValidationStateManipulated ->
                context.getString(R.string.time_validation_state_manipulated)
            EndTimeBeforeStartTime ->
                context.getString(R.string.dialog_message_end_time_before_start_time)

            is CustomFieldIsMandatory ->
                TimrUtils.getCustomFieldMandatoryValidationErrorMessage(context, fieldList)
            is CustomFieldInputInvalid ->
                TimrUtils.getCustomFieldInputValidationErrorMessage(context, fieldListNameWithValue)
            is CustomFieldInputTooLong ->
                TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, fieldList)
            // The length limit shown to the user is the literal 10000, passed as the format
            // argument. It does not come from any setting.
            DescriptionTooLong -> context.getString(R.string.task_description_too_long, 10000)

            // The three location cases differ only in message; they share the generic error title
            // above.
            LocationAccuracyTooLow -> context.getString(R.string.record_location_accuracy_too_low)
            LocationTooOld -> context.getString(R.string.record_location_accuracy_too_old)
            NoLocation -> context.getString(R.string.record_location_accuracy_no_location)

            NoneAttendanceTime -> context.getString(R.string.dialog_message_none_attendance_time_running_project_time)
            BreakTimeLongerThanRecordingTime ->
                context.getString(R.string.dialog_message_break_time_longer_than_recording)
            DurationTooLong ->
                context.getString(R.string.dialog_message_duration_too_long)
            NotRunning ->
                context.getString(R.string.dialog_message_recording_stopped)
            RecordingUpdated ->
                context.getString(R.string.dialog_message_recording_updated_in_background)
            RecordingNotAllowed ->
                context.getString(R.string.dialog_tracking_working_time_not_allowed_message)
            // These last cases each map one-to-one to a fixed string resource with no format
            // arguments.
            WorkingTimeTypeIsArchived -> context.getString(R.string.error_working_time_switch_working_time_type_archived)
            CombinedModeViolation -> context.getString(R.string.working_time_combined_mode_switch_error_message)
            StrictModeViolation -> context.getString(R.string.working_time_strict_mode_switch_error_message)
            WorkingTimeTypeNotMinuteBased ->
                context.getString(R.string.working_time_edit_unit_minute_required_record)
        }
    }

    /**
     * Equality and hashing of the data classes compare their payloads. Two errors for the same
     * field names are therefore equal.
     */
    data class NoWorkingTimeTypeSelected(val timrUrl: String): WorkingTimePreSwitchError()
    data class CustomFieldIsMandatory(val fieldList: List<String>): WorkingTimePreSwitchError()
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>): WorkingTimePreSwitchError()
    data class CustomFieldInputTooLong(val fieldList: List<String>): WorkingTimePreSwitchError()
    /**
     * A data object's equals only checks the type, so a copy restored from serialization still
     * matches its branch in both when expressions.
     */
    data object NotRunning: WorkingTimePreSwitchError()
    data object DescriptionTooLong: WorkingTimePreSwitchError()
    data object DurationTooLong: WorkingTimePreSwitchError()
    data object EndTimeBeforeStartTime: WorkingTimePreSwitchError()
    data object RecordingUpdated: WorkingTimePreSwitchError()
    data object DateTimeChangeableNotAllowedTimeInFuture: WorkingTimePreSwitchError()
    data object DateTimeChangeableNotAllowedTimeOutsideDayRange: WorkingTimePreSwitchError()
    data object BreakTimeLongerThanRecordingTime : WorkingTimePreSwitchError()

    /**
     * Location problems: accuracy too low, a fix that is too old, or no fix at all.
     */
    data object LocationAccuracyTooLow : WorkingTimePreSwitchError()
    data object LocationTooOld : WorkingTimePreSwitchError()
    data object NoLocation : WorkingTimePreSwitchError()

    data object NoneAttendanceTime : WorkingTimePreSwitchError()

    /**
     * Results of checking whether the device time can be relied on: not yet determined, or flagged
     * as manipulated.
     */
    data object TimeValidationStateNotDetermined: WorkingTimePreSwitchError()
    data object TimeValidationStateManipulated: WorkingTimePreSwitchError()

    data object RecordingNotAllowed: WorkingTimePreSwitchError()
    data object WorkingTimeTypeIsArchived: WorkingTimePreSwitchError()

    /**
     * Switching rules of the combined and strict modes. These are mapped to the dedicated
     * switch-not-allowed title rather than the generic error title.
     */
    data object CombinedModeViolation: WorkingTimePreSwitchError()
    data object StrictModeViolation: WorkingTimePreSwitchError()
    data object WorkingTimeTypeNotMinuteBased: WorkingTimePreSwitchError()
}
