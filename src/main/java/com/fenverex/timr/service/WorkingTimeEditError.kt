/*
 * Defines the errors that editing a working time can produce, and turns each one into a localized
 * dialog title and message through an Android Context. Payload-free cases are singletons. The
 * custom-field and working-time-type cases carry the field names, values or URL needed to build
 * their message. Both `when` expressions have no `else`, so a new subtype fails to compile until
 * it gets a branch in each.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

/**
 * Because the base is Serializable, every payload property of a subtype must also be serializable
 * for an instance to serialize.
 */
sealed class WorkingTimeEditError: DisplayableError, Serializable {
    override fun getLocalizedTitle(context: Context): String {
        // Data classes are matched with `is` and objects by equality. Every subtype here shares
        // the generic error title except the two below.
        return when(this) {
            is CustomFieldInputInvalid,
            is CustomFieldIsMandatory,
            is CustomFieldInputTooLong,
            is NoWorkingTimeTypeSelected,
            BreakTimeLongerThanRecordingTime,
            DateTimeChangeableNotAllowedTimeInFuture,
            DateTimeChangeableNotAllowedTimeOutsideDayRange,
            DateTimeChangeableNotAllowed,
            DescriptionTooLong,
            EndTimeBeforeStartTime,
            TimeValidationStateManipulated,
            WorkingTimeTypeIsArchived,
            WorkingTimeTypeNotMinuteBased,
            TimeValidationStateNotDetermined -> context.getString(R.string.dialog_title_error)
            // Recording being disallowed gets its own specific title instead of the generic error
            // one.
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_working_time_not_allowed_title)
            // An overlong duration is presented under a warning title, not an error title.
            DurationTooLong -> context.getString(R.string.dialog_title_warning)
        }
    }
    override fun getLocalizedMessage(context: Context): String {
        return when(this) {
            BreakTimeLongerThanRecordingTime -> context.getString(R.string.dialog_message_break_time_longer_than_recording)
            is CustomFieldIsMandatory -> TimrUtils.getCustomFieldMandatoryValidationErrorMessage(context, fieldList)
            is CustomFieldInputInvalid -> TimrUtils.getCustomFieldInputValidationErrorMessage(context, fieldListNameWithValue)
            is CustomFieldInputTooLong -> TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, fieldList)
            is NoWorkingTimeTypeSelected -> context.getString(R.string.working_time_no_working_time_type_selected, timrUrl)
            DateTimeChangeableNotAllowedTimeInFuture -> context.getString(R.string.date_time_changeable_not_allowed_time_in_future)
            DateTimeChangeableNotAllowedTimeOutsideDayRange -> context.getString(R.string.date_time_changeable_not_allowed_time_outside_change_duration)
            // The value 10000 is passed as the format argument shown in the message. It is not
            // linked to any constant in this class.
            DescriptionTooLong -> context.getString(R.string.task_description_too_long, 10000)
            EndTimeBeforeStartTime -> context.getString(R.string.dialog_message_end_time_before_start_time)
            TimeValidationStateManipulated -> context.getString(R.string.time_validation_state_manipulated)
            WorkingTimeTypeIsArchived -> context.getString(R.string.error_working_time_edit_working_time_type_archived)
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_working_time_not_allowed_message)
            WorkingTimeTypeNotMinuteBased -> context.getString(R.string.working_time_edit_unit_minute_required_edit)
            DateTimeChangeableNotAllowed -> context.getString(R.string.working_time_edit_not_allowed)
            DurationTooLong -> context.getString(R.string.dialog_message_duration_too_long)
            TimeValidationStateNotDetermined -> context.getString(R.string.time_validation_state_not_determined)
        }
    }


    /**
     * Data classes compare by their payload, so two errors listing the same fields in the same
     * order are equal.
     */
    data class CustomFieldIsMandatory(val fieldList: List<String>): WorkingTimeEditError()
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>): WorkingTimeEditError()
    data class CustomFieldInputTooLong(val fieldList: List<String>): WorkingTimeEditError()

    data class NoWorkingTimeTypeSelected(val timrUrl: String): WorkingTimeEditError()
    /**
     * Data objects are singletons whose toString is their name, which is why they can be matched
     * without `is`.
     */
    data object BreakTimeLongerThanRecordingTime: WorkingTimeEditError()
    data object DateTimeChangeableNotAllowed: WorkingTimeEditError()
    data object DateTimeChangeableNotAllowedTimeInFuture: WorkingTimeEditError()
    data object DateTimeChangeableNotAllowedTimeOutsideDayRange: WorkingTimeEditError()
    data object DescriptionTooLong: WorkingTimeEditError()
    data object EndTimeBeforeStartTime: WorkingTimeEditError()
    data object TimeValidationStateManipulated: WorkingTimeEditError()
    data object TimeValidationStateNotDetermined: WorkingTimeEditError()
    data object RecordingNotAllowed: WorkingTimeEditError()
    data object WorkingTimeTypeIsArchived: WorkingTimeEditError()
    data object WorkingTimeTypeNotMinuteBased: WorkingTimeEditError()
    data object DurationTooLong: WorkingTimeEditError()

}
