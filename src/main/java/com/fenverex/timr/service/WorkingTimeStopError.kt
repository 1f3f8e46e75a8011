/*
 * Describes why stopping a working-time recording failed and turns each reason into dialog text.
 * getLocalizedMessage builds the body by passing each subtype's own data, such as field names or a
 * URL, into a string resource or a TimrUtils helper. getLocalizedTitle picks the heading and falls
 * back to a generic error title. Because the type is Serializable, an instance can be stored where
 * Java serialization is used, such as an Android Bundle.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

sealed class WorkingTimeStopError : DisplayableError, Serializable {

    override fun getLocalizedMessage(context: Context): String {
        // This when has no else branch, so it must cover every sealed subtype; adding a subtype
        // without a message branch stops the code from compiling.
        return when (this) {
            is NotRunning -> context.getString(R.string.dialog_message_recording_stopped)
            is RecordingUpdated -> context.getString(
                R.string.dialog_message_recording_updated_in_background,
            )
            is CustomFieldIsMandatory -> TimrUtils.getCustomFieldMandatoryValidationErrorMessage(
                context,
                fieldList,
            )
            is CustomFieldInputInvalid -> TimrUtils.getCustomFieldInputValidationErrorMessage(
                context,
                fieldListNameWithValue,
            )
            is CustomFieldInputTooLong -> TimrUtils.getCustomFieldValidationTooLongErrorMessage(
                context,
                fieldList,
            )
            is NoWorkingTimeTypeSelected -> context.getString(
                R.string.working_time_no_working_time_type_selected,
                timrUrl,
            )
            is BreakTimeLongerThanRecordingTime -> context.getString(
                R.string.dialog_message_break_time_longer_than_recording,
            )
            is DateTimeChangeableNotAllowedTimeInFuture -> context.getString(
                R.string.date_time_changeable_not_allowed_time_in_future,
            )
            is DateTimeChangeableNotAllowedTimeOutsideDayRange -> {
                context.getString(R.string.date_time_changeable_not_allowed_time_outside_change_duration)
            }
            is DescriptionTooLong -> context.getString(
                R.string.task_description_too_long,
                10000,
            )
            is TimeValidationStateNotDetermined -> {
                context.getString(R.string.time_validation_state_not_determined)
            }
            is EndTimeBeforeStartTime -> context.getString(R.string.dialog_message_end_time_before_start_time)
            is DurationTooLong -> context.getString(R.string.dialog_message_duration_too_long)
            is TimeValidationStateManipulated -> {
                context.getString(R.string.time_validation_state_manipulated)
            }
            is RecordingNotAllowed -> context.getString(R.string.working_time_add_not_allowed)
            is LocationAccuracyTooLow -> context.getString(R.string.record_location_accuracy_too_low)
            is LocationTooOld -> context.getString(R.string.record_location_accuracy_too_old)
            is NoLocation -> context.getString(R.string.record_location_accuracy_no_location)
            is WorkingTimeTypeIsArchived -> context.getString(
                R.string.error_working_time_stop_working_time_type_archived,
            )
            is CombinedModeViolation -> context.getString(
                R.string.working_time_combined_mode_stop_error_message,
            )
            is StrictModeViolation -> context.getString(
                R.string.working_time_strict_mode_stop_error_message,
            )
            is WorkingTimeTypeNotMinuteBased -> context.getString(
                R.string.working_time_edit_unit_minute_required_record,
            )
        }
    }

    override fun getLocalizedTitle(context: Context): String {
        // Unlike the message mapping, this when ends in else, so a new subtype silently gets the
        // generic error title unless it is listed here.
        return when (this) {
            is RecordingNotAllowed -> context.getString(R.string.dialog_tracking_working_time_not_allowed_title)
            is CombinedModeViolation, is StrictModeViolation -> {
                // Both mode violations share one title but keep separate message resources.
                context.getString(R.string.working_time_stop_not_allowed)
            }
            is DurationTooLong -> context.getString(R.string.dialog_title_warning)
            else -> context.getString(R.string.dialog_title_error)
        }
    }

    data object NotRunning : WorkingTimeStopError()

    data object RecordingUpdated : WorkingTimeStopError()

    /**
     * The names are not formatted here; TimrUtils builds the whole message from the list.
     */
    data class CustomFieldIsMandatory(val fieldList: List<String>) : WorkingTimeStopError()

    /**
     * The map pairs each field name with its value and goes unchanged to the input-validation
     * message helper.
     */
    data class CustomFieldInputInvalid(
        val fieldListNameWithValue: Map<String, String>,
    ) : WorkingTimeStopError()

    /**
     * Reported through its own TimrUtils helper, separate from the mandatory-field case, even
     * though both carry a plain name list.
     */
    data class CustomFieldInputTooLong(val fieldList: List<String>) : WorkingTimeStopError()

    /**
     * The URL is the format argument of the no-type-selected message, so the text can point the
     * user there.
     */
    data class NoWorkingTimeTypeSelected(val timrUrl: String) : WorkingTimeStopError()

    data object BreakTimeLongerThanRecordingTime : WorkingTimeStopError()

    data object DateTimeChangeableNotAllowedTimeInFuture : WorkingTimeStopError()

    data object DateTimeChangeableNotAllowedTimeOutsideDayRange : WorkingTimeStopError()

    /**
     * Carries no length of its own; the message is always formatted with the fixed limit 10000
     * from getLocalizedMessage.
     */
    data object DescriptionTooLong : WorkingTimeStopError()

    data object TimeValidationStateNotDetermined : WorkingTimeStopError()

    data object EndTimeBeforeStartTime : WorkingTimeStopError()

    /**
     * This is the only case whose dialog uses the warning title instead of the error title.
     */
    data object DurationTooLong : WorkingTimeStopError()

    /**
     * Time manipulation detected.
     */
    data object TimeValidationStateManipulated : WorkingTimeStopError()

    /**
     * This is the only case shown with the not-allowed tracking title.
     */
    data object RecordingNotAllowed : WorkingTimeStopError()

    data object LocationAccuracyTooLow : WorkingTimeStopError()

    /**
     * Location problems are split into three cases (too inaccurate, too old, missing), each with
     * its own message but the generic error title.
     */
    data object LocationTooOld : WorkingTimeStopError()

    data object NoLocation : WorkingTimeStopError()

    data object WorkingTimeTypeIsArchived : WorkingTimeStopError()

    data object CombinedModeViolation : WorkingTimeStopError()

    data object StrictModeViolation : WorkingTimeStopError()

    /**
     * Its message says that recording needs a minute-based unit; the title falls through to the
     * generic error.
     */
    data object WorkingTimeTypeNotMinuteBased : WorkingTimeStopError()
}
