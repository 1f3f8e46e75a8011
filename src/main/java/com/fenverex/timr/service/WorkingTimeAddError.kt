/*
 * Defines every way adding a working time can fail, and turns each failure into a localized dialog
 * message and title for display. Each case is a subclass of one sealed class, so both when blocks
 * below stay exhaustive: adding a subclass without a branch in each one fails to compile. Cases
 * that need details carry them as data class fields, which are fed into the message. Serializable
 * lets a failure be stored with Java serialization and read back later.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

sealed class WorkingTimeAddError: DisplayableError, Serializable {
    override fun getLocalizedMessage(context: Context): String {
        // Object cases are matched by equality. Because data objects compare equal to any instance
        // of their type, a copy read back through serialization still hits its branch.
        return when(this) {
            BreakTimeLongerThanRecordingTime -> context.getString(R.string.dialog_message_break_time_longer_than_recording)
            is CustomFieldIsMandatory -> TimrUtils.getCustomFieldMandatoryValidationErrorMessage(context, fieldList)
            is CustomFieldInputInvalid -> TimrUtils.getCustomFieldInputValidationErrorMessage(context, fieldListNameWithValue)
            is CustomFieldInputTooLong -> TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, fieldList)
            is NoWorkingTimeTypeSelected -> context.getString(R.string.working_time_no_working_time_type_selected, timrUrl)
            DateTimeChangeableNotAllowedTimeInFuture ->
                context.getString(R.string.date_time_changeable_not_allowed_time_in_future)
            DateTimeChangeableNotAllowedTimeOutsideDayRange ->
                context.getString(R.string.date_time_changeable_not_allowed_time_outside_change_duration)
            DateTimeChangeableNotAllowed -> context.getString(R.string.working_time_add_not_allowed)
            // The literal 10000 fills the string's format argument; WorkingTimeDateSpanAddError
            // passes the same value for its message of the same name.
            DescriptionTooLong -> context.getString(R.string.task_description_too_long, 10000)
            EndTimeBeforeStartTime -> context.getString(R.string.dialog_message_end_time_before_start_time)
            DurationTooLong -> context.getString(R.string.dialog_message_duration_too_long)
            TimeValidationStateManipulated -> context.getString(R.string.time_validation_state_manipulated)
            TimeValidationStateNotDetermined -> context.getString(R.string.time_validation_state_not_determined)
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_working_time_not_allowed_message)
            WorkingTimeTypeIsArchived -> context.getString(R.string.error_working_time_add_working_time_type_archived)
            WorkingTimeTypeNotMinuteBased -> context.getString(R.string.working_time_edit_unit_minute_required_add)
        }

    }

    override fun getLocalizedTitle(context: Context): String {
        // Every case gets the generic error title except DurationTooLong.
        return when(this) {
            is CustomFieldInputInvalid, is CustomFieldInputTooLong,is CustomFieldIsMandatory, is NoWorkingTimeTypeSelected,
            RecordingNotAllowed, DateTimeChangeableNotAllowedTimeInFuture, DateTimeChangeableNotAllowedTimeOutsideDayRange,
            DateTimeChangeableNotAllowed, BreakTimeLongerThanRecordingTime, DescriptionTooLong, EndTimeBeforeStartTime,
            TimeValidationStateManipulated, WorkingTimeTypeIsArchived, WorkingTimeTypeNotMinuteBased,
            TimeValidationStateNotDetermined
                -> context.getString(R.string.dialog_title_error)

            // DurationTooLong is the only one of the 16 cases shown with the warning title instead
            // of the error title.
            DurationTooLong -> context.getString(R.string.dialog_title_warning)
        }
    }

    /**
     * Data class cases compare by their payload, so two failures over the same fields are equal.
     */
    data class CustomFieldIsMandatory(val fieldList: List<String>): WorkingTimeAddError()
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>): WorkingTimeAddError()
    data class CustomFieldInputTooLong(val fieldList: List<String>): WorkingTimeAddError()
    data class NoWorkingTimeTypeSelected(val timrUrl: String): WorkingTimeAddError()
    data object RecordingNotAllowed: WorkingTimeAddError()
    data object DateTimeChangeableNotAllowedTimeInFuture: WorkingTimeAddError()
    data object DateTimeChangeableNotAllowedTimeOutsideDayRange: WorkingTimeAddError()
    data object DateTimeChangeableNotAllowed: WorkingTimeAddError()
    data object BreakTimeLongerThanRecordingTime: WorkingTimeAddError()
    data object DescriptionTooLong: WorkingTimeAddError()
    data object EndTimeBeforeStartTime: WorkingTimeAddError()
    data object DurationTooLong: WorkingTimeAddError()
    data object TimeValidationStateManipulated: WorkingTimeAddError()
    data object TimeValidationStateNotDetermined: WorkingTimeAddError()
    data object WorkingTimeTypeIsArchived: WorkingTimeAddError()
    data object WorkingTimeTypeNotMinuteBased: WorkingTimeAddError()
}
