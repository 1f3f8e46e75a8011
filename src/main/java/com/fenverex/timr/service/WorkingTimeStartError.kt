/*
 * Describes every reason a working-time recording can fail to start and turns each one into text
 * for an error dialog. The singleton cases carry no data, while the data classes carry what the
 * message needs, such as custom field names, field values or a URL. Each case looks up its string
 * resources through the given Context. Implementing Serializable lets a case be stored in an
 * Android Bundle or Intent.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

/**
 * Each data object is one fixed reason. Because data objects compare by type, a deserialized copy
 * still matches its branch in the when expressions below.
 */
sealed class WorkingTimeStartError : DisplayableError, Serializable {
    data object DescriptionTooLong : WorkingTimeStartError()
    data object TimeValidationStateManipulated : WorkingTimeStartError()
    data object TimeValidationStateNotDetermined : WorkingTimeStartError()
    data object AlreadyRunning : WorkingTimeStartError()
    data object WorkingTimeTypeIsArchived : WorkingTimeStartError()
    data object WorkingTimeTypeNotMinuteBased: WorkingTimeStartError()
    data object RecordingNotAllowed : WorkingTimeStartError()
    data object StrictModeViolation : WorkingTimeStartError()
    data object NoLocation : WorkingTimeStartError()
    data object NoneAttendanceTime : WorkingTimeStartError()
    data object LocationTooOld : WorkingTimeStartError()
    data object LocationAccuracyTooLow : WorkingTimeStartError()
    /**
     * Holds the names of the custom fields whose input exceeded a length limit, for the message
     * built in TimrUtils.
     */
    data class CustomFieldInputTooLong(val fieldList: List<String>) : WorkingTimeStartError()
    /**
     * Maps each rejected custom field's name to the value that was entered, so the message can
     * show both.
     */
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>) :
        WorkingTimeStartError()

    /**
     * The URL is inserted into the message's format placeholder.
     */
    data class NoWorkingTimeTypeSelected(val timrUrl: String) : WorkingTimeStartError()

    /**
     * This when has no else branch, so adding a new case will not compile until it is given a
     * message here.
     */
    override fun getLocalizedMessage(context: Context): String = when (this) {
        WorkingTimeTypeNotMinuteBased -> context.getString(R.string.working_time_edit_unit_minute_required_record)
        RecordingNotAllowed -> context.getString(R.string.dialog_tracking_working_time_not_allowed_message)
        /**
         * The number 10000 is passed as the format argument of the string, so the message always
         * shows that figure, whatever limit was checked.
         */
        DescriptionTooLong -> context.getString(
            R.string.task_description_too_long,
            10000
        )
        TimeValidationStateManipulated -> context.getString(R.string.time_validation_state_manipulated)
        TimeValidationStateNotDetermined -> context.getString(R.string.time_validation_state_not_determined)
        is CustomFieldInputInvalid -> TimrUtils.getCustomFieldInputValidationErrorMessage(
            context,
            fieldListNameWithValue
        )
        is CustomFieldInputTooLong -> TimrUtils.getCustomFieldValidationTooLongErrorMessage(
            context,
            fieldList
        )

        is NoWorkingTimeTypeSelected -> context.getString(
            R.string.working_time_no_working_time_type_selected,
            timrUrl
        )

        WorkingTimeTypeIsArchived -> context.getString(R.string.error_working_time_start_working_time_type_archived)
        StrictModeViolation -> context.getString(R.string.working_time_strict_mode_start_error_message)
        LocationAccuracyTooLow -> context.getString(R.string.record_location_accuracy_too_low)
        LocationTooOld -> context.getString(R.string.record_location_accuracy_too_old)
        AlreadyRunning -> context.getString(R.string.dialog_message_recording_already_started)
        NoLocation -> context.getString(R.string.record_location_accuracy_no_location)
        NoneAttendanceTime -> context.getString(R.string.dialog_message_none_attendance_time_running_project_time)
    }

    /**
     * Only RecordingNotAllowed has its own title. StrictModeViolation has no branch, so it reaches
     * else and gets the "start not allowed" title. Because of else, a new case compiles here
     * without a title of its own.
     */
    override fun getLocalizedTitle(context: Context): String = when (this) {
        is CustomFieldInputInvalid -> context.getString(R.string.dialog_title_error)
        is CustomFieldInputTooLong -> context.getString(R.string.dialog_title_error)
        is NoWorkingTimeTypeSelected -> context.getString(R.string.dialog_title_error)
        WorkingTimeTypeIsArchived -> context.getString(R.string.dialog_title_error)
        WorkingTimeTypeNotMinuteBased -> context.getString(R.string.dialog_title_error)
        RecordingNotAllowed -> context.getString(R.string.dialog_tracking_working_time_not_allowed_title)
        DescriptionTooLong -> context.getString(R.string.dialog_title_error)
        LocationAccuracyTooLow -> context.getString(R.string.dialog_title_error)
        TimeValidationStateNotDetermined -> context.getString(R.string.dialog_title_error)
        LocationTooOld -> context.getString(R.string.dialog_title_error)
        AlreadyRunning -> context.getString(R.string.dialog_title_error)
        NoLocation -> context.getString(R.string.dialog_title_error)
        TimeValidationStateManipulated -> context.getString(R.string.dialog_title_error)
        NoneAttendanceTime -> context.getString(R.string.dialog_title_error)
        else -> context.getString(R.string.working_time_start_not_allowed)
    }
}
