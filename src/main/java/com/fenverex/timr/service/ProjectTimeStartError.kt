/*
 * Lists each reason why starting a project time recording can fail, and turns each one into a
 * localized message and dialog title. Most cases are stateless data objects. Two data classes
 * carry details about the custom fields involved. Both methods match on the sealed hierarchy with
 * exhaustive `when` expressions, so a new subtype will not compile until it has both a message and
 * a title. The class is `Serializable`, so instances can be written with Java serialization.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

/**
 * Because the class is sealed, neither `when` below needs an `else` branch. Adding a case causes a
 * compile error in both methods until they are updated.
 */
sealed class ProjectTimeStartError : DisplayableError, Serializable {
    /**
     * A data object has value-based equality and a readable `toString`. A serializable data object
     * also resolves back to its single instance when it is deserialized.
     */
    data object AlreadyRunning : ProjectTimeStartError()
    data object DescriptionTooLong : ProjectTimeStartError()
    data object TimeValidationStateNotDetermined : ProjectTimeStartError()
    data object TimeValidationStateManipulated : ProjectTimeStartError()
    data object LocationTooOld : ProjectTimeStartError()
    data object NoLocation : ProjectTimeStartError()
    data object LocationAccuracyTooLow : ProjectTimeStartError()
    data object WorkingTimeIsNoAttendanceTime : ProjectTimeStartError()
    data object TaskIsNotBookable : ProjectTimeStartError()
    data object RecordingNotAllowed : ProjectTimeStartError()
    data object NoTaskSelected : ProjectTimeStartError()
    data object TaskNotInGeofence : ProjectTimeStartError()
    data object StartBeforeTaskStartDate : ProjectTimeStartError()
    data object StartAfterTaskEndDate : ProjectTimeStartError()
    data object StartBeforeLockedUntilDate : ProjectTimeStartError()
    data object CombinedModeViolation : ProjectTimeStartError()
    data object StrictModeViolation : ProjectTimeStartError()
    /**
     * The field entries are passed unchanged to `TimrUtils`, which builds the message text from
     * them.
     */
    data class CustomFieldInputTooLong(val fieldList: List<String>) : ProjectTimeStartError()
    /**
     * Maps each field name to the value that failed validation. The map goes to `TimrUtils` as a
     * whole.
     */
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>) :
        ProjectTimeStartError()

    /**
     * Gets the text from string resources, or from `TimrUtils` for the two cases that carry data.
     */
    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            is CustomFieldInputInvalid -> {
                TimrUtils.getCustomFieldInputValidationErrorMessage(
                    context,
                    fieldListNameWithValue
                )
            }
            is CustomFieldInputTooLong -> {
                TimrUtils.getCustomFieldValidationTooLongErrorMessage(
                    context,
                    fieldList,
                )
            }
            // The literal 10000 is only the format argument inserted into the string. Nothing in
            // this class checks a description's length.
            DescriptionTooLong -> context.getString(
                R.string.task_description_too_long,
                10000,
            )
            TaskNotInGeofence -> context.getString(R.string.error_task_selection_too_far_away)
            TimeValidationStateManipulated -> context.getString(R.string.time_validation_state_manipulated)
            TimeValidationStateNotDetermined -> context.getString(R.string.time_validation_state_not_determined)
            WorkingTimeIsNoAttendanceTime -> context.getString(R.string.project_time_start_error_message)
            LocationAccuracyTooLow -> context.getString(R.string.record_location_accuracy_too_low)
            LocationTooOld -> context.getString(R.string.record_location_accuracy_too_old)
            NoLocation -> context.getString(R.string.record_location_accuracy_no_location)
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_project_time_not_allowed_message)
            // Both task-date bounds share one message, so the user is not told whether the start
            // was too early or too late.
            StartAfterTaskEndDate,
            StartBeforeTaskStartDate,
            -> context.getString(R.string.error_start_task_outside_of_time_span_not_possible)
            StartBeforeLockedUntilDate -> context.getString(R.string.error_project_time_before_locked_until_not_possible)
            AlreadyRunning -> context.getString(R.string.dialog_message_recording_already_started)
            CombinedModeViolation -> context.getString(R.string.project_time_combined_mode_start_error_message)
            StrictModeViolation -> context.getString(R.string.project_time_strict_mode_start_error_message)
            TaskIsNotBookable -> context.getString(R.string.dialog_message_start_task_not_bookable)
            NoTaskSelected -> context.getString(R.string.dialog_message_choose_task)
        }
    }

    /**
     * Uses one of two generic titles for most cases and a specific title for two of them.
     */
    override fun getLocalizedTitle(context: Context): String {
        return when (this) {
            // override title for specific cases
            TaskNotInGeofence -> context.getString(R.string.start_project_time_location_task_not_in_geofence)
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_project_time_not_allowed_title)
            // use generic titles for remaining cases
            AlreadyRunning,
            DescriptionTooLong,
            TimeValidationStateNotDetermined,
            TimeValidationStateManipulated,
            LocationTooOld,
            NoLocation,
            LocationAccuracyTooLow,
            WorkingTimeIsNoAttendanceTime,
            TaskIsNotBookable,
            NoTaskSelected,
            is CustomFieldInputInvalid,
            is CustomFieldInputTooLong,
            -> context.getString(R.string.dialog_title_error)
            // Date-range, locked-until and mode violations get a "not allowed" title instead of
            // the generic error title.
            StartBeforeTaskStartDate,
            StartAfterTaskEndDate,
            CombinedModeViolation,
            StartBeforeLockedUntilDate,
            StrictModeViolation,
            -> context.getString(R.string.project_time_start_not_allowed)
        }
    }
}
