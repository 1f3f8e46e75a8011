/*
 * Describes each way a request to pause working-time recording can fail, and turns each into a
 * localized dialog message and title. Callers get one of these values and show it through the
 * DisplayableError interface. Cases without data are singleton objects, matched with ==. Cases
 * with data carry what the message needs. No case holds mutable state.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable
import kotlin.NoWhenBranchMatchedException

/**
 * Sealed, so every failure kind is listed here. Serializable means an instance can go through Java
 * serialization, which a data case allows only when its map or list instance is itself
 * serializable.
 */
sealed class WorkingTimePauseError : DisplayableError, Serializable {

    data object NotRunning : WorkingTimePauseError()
    data object RecordingUpdated : WorkingTimePauseError()
    data object RecordingNotAllowed : WorkingTimePauseError()
    data object AlreadyPaused : WorkingTimePauseError()
    data object WorkingTimeTypeNotMinuteBased : WorkingTimePauseError()
    /**
     * Maps each invalid field's name to the value entered. The whole map is passed to TimrUtils,
     * which builds the text.
     */
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>) : WorkingTimePauseError()
    data class CustomFieldInputTooLong(val fieldList: List<String>) : WorkingTimePauseError()
    /**
     * The URL is put into the message's format placeholder so the text can point the user to it.
     */
    data class NoWorkingTimeTypeSelected(val timrUrl: String) : WorkingTimePauseError()
    data object DescriptionTooLong : WorkingTimePauseError()
    data object TimeValidationStateManipulated : WorkingTimePauseError()
    data object TimeValidationStateNotDetermined : WorkingTimePauseError()
    data object CombinedModeViolation : WorkingTimePauseError()
    data object StrictModeViolation : WorkingTimePauseError()

    /**
     * Tests the cases in turn and returns the string for the first that matches. The cases do not
     * overlap, so their order has no effect. The when has no subject, so the compiler does not
     * check that every case is covered. A new subclass without its own branch reaches else and
     * throws NoWhenBranchMatchedException at runtime.
     */
    override fun getLocalizedMessage(context: Context): String {
        return when {
            this == RecordingUpdated -> context.getString(R.string.dialog_message_recording_updated_in_background)
            this == NotRunning -> context.getString(R.string.dialog_message_recording_stopped)
            this == RecordingNotAllowed -> context.getString(R.string.dialog_tracking_working_time_not_allowed_message)
            this == AlreadyPaused -> context.getString(R.string.dialog_message_already_paused)
            // The fixed value 10000 is put into the resource's format placeholder, not read from
            // the instance.
            this == DescriptionTooLong -> context.getString(R.string.task_description_too_long, 10000)
            this == TimeValidationStateManipulated -> context.getString(R.string.time_validation_state_manipulated)
            this == TimeValidationStateNotDetermined -> context.getString(R.string.time_validation_state_not_determined)
            this is CustomFieldInputInvalid -> TimrUtils.getCustomFieldInputValidationErrorMessage(context, fieldListNameWithValue)
            this is CustomFieldInputTooLong -> TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, fieldList)
            this is NoWorkingTimeTypeSelected -> context.getString(R.string.working_time_no_working_time_type_selected, timrUrl)
            this is WorkingTimeTypeNotMinuteBased -> context.getString(R.string.working_time_edit_unit_minute_required_record)
            this == CombinedModeViolation -> context.getString(R.string.working_time_combined_mode_pause_error_message)
            this == StrictModeViolation -> context.getString(R.string.working_time_strict_mode_pause_error_message)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Most cases share the generic error title. RecordingNotAllowed has its own title.
     * CombinedModeViolation and StrictModeViolation share a pause-not-allowed title. A subclass
     * without a branch here throws, as in getLocalizedMessage.
     */
    override fun getLocalizedTitle(context: Context): String {
        return when {
            this == NotRunning -> context.getString(R.string.dialog_title_error)
            this == RecordingUpdated -> context.getString(R.string.dialog_title_error)
            this == RecordingNotAllowed -> context.getString(R.string.dialog_tracking_working_time_not_allowed_title)
            this == AlreadyPaused -> context.getString(R.string.dialog_title_error)
            this == WorkingTimeTypeNotMinuteBased -> context.getString(R.string.dialog_title_error)
            this == TimeValidationStateManipulated -> context.getString(R.string.dialog_title_error)
            this == TimeValidationStateNotDetermined -> context.getString(R.string.dialog_title_error)
            this is CustomFieldInputInvalid -> context.getString(R.string.dialog_title_error)
            this is CustomFieldInputTooLong -> context.getString(R.string.dialog_title_error)
            this is NoWorkingTimeTypeSelected -> context.getString(R.string.dialog_title_error)
            this == DescriptionTooLong -> context.getString(R.string.dialog_title_error)
            // The same title as StrictModeViolation. Only the message text tells these two modes
            // apart.
            this == CombinedModeViolation -> context.getString(R.string.working_time_pause_not_allowed)
            this == StrictModeViolation -> context.getString(R.string.working_time_pause_not_allowed)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
