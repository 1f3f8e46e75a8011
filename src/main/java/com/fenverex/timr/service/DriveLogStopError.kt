/*
 * Models the reasons a drive log recording can fail to stop, or can stop only with a warning, as
 * one closed set of values that can be shown as dialog text. Cases without data are singletons.
 * The custom field cases and the start mileage case carry the names, values or mileage their
 * message needs. Both lookups take a Context and map the current case to a string resource.
 * Because each `when` is an exhaustive expression, a new case will not compile until it is added
 * to both lookups.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

/**
 * Serializable also covers the payload properties, so any list, map or mileage stored in a case is
 * written along with it.
 */
sealed class DriveLogStopError: DisplayableError, Serializable {
    data object RecordingNotAllowed : DriveLogStopError()
    data object NotRunning : DriveLogStopError()

    /**
     * Names of the custom fields whose input is too long; a TimrUtils helper turns this list into
     * the message.
     */
    data class CustomFieldInputTooLong(
        val fieldList: List<String>,
    ) : DriveLogStopError()

    /**
     * Keyed by field name, with the entered value of each field that failed validation; the whole
     * map is passed to the message helper.
     */
    data class CustomFieldInputInvalid(
        val fieldListNameWithValue: Map<String, String>,
    ) : DriveLogStopError()

    /**
     * Names of the mandatory custom fields reported in the message by a TimrUtils helper.
     */
    data class CustomFieldIsMandatory(
        val fieldList: List<String>,
    ) : DriveLogStopError()

    data object DateTimeChangeableNotAllowedTimeInFuture : DriveLogStopError()
    data object DateTimeChangeableNotAllowedTimeOutsideDayRange : DriveLogStopError()

    data object EndTimeBeforeStartTime : DriveLogStopError()
    data object DurationTooLong : DriveLogStopError()

    /**
     * The last recorded end mileage, inserted into the message so the user sees the value the
     * start mileage was compared against.
     */
    data class StartMileageLowerThanLastEndMileage(
        val endMileage: Long
    ) : DriveLogStopError()

    data object EndMileageLowerThanStartMileage : DriveLogStopError()
    data object StartMileageFarMoreThanLastEndMileage : DriveLogStopError()
    data object NoCategorySelected : DriveLogStopError()
    data object PurposeRequired : DriveLogStopError()

    data object MileageDeltaExceeded : DriveLogStopError()
    data object MileageEqual : DriveLogStopError()

    //TimeValidation States
    data object TimeValidationStateManipulated : DriveLogStopError()
    /**
     * Each of these states has its own message, but all of them share the generic error title.
     */
    data object TimeValidationStateNotDetermined : DriveLogStopError()
    data object LocationAccuracyTooLow : DriveLogStopError()
    data object LocationTooOld : DriveLogStopError()
    data object NoLocation : DriveLogStopError()

    data object NoCarSelected : DriveLogStopError()

    data object RecordingUpdated : DriveLogStopError()

    data object CarIsNotUsable : DriveLogStopError()

    /**
     * RecordingNotAllowed and NoCategorySelected have dedicated titles, three cases share a
     * warning title, and every other case uses the generic error title.
     */
    override fun getLocalizedTitle(context: Context): String {
       return when (this) {
            NotRunning, RecordingUpdated, is CustomFieldInputInvalid, is CustomFieldInputTooLong, is CustomFieldIsMandatory, StartMileageFarMoreThanLastEndMileage, EndMileageLowerThanStartMileage, DateTimeChangeableNotAllowedTimeInFuture, DateTimeChangeableNotAllowedTimeOutsideDayRange, NoCarSelected, EndTimeBeforeStartTime, is StartMileageLowerThanLastEndMileage, PurposeRequired, LocationAccuracyTooLow, LocationTooOld, NoLocation, TimeValidationStateManipulated, TimeValidationStateNotDetermined, CarIsNotUsable -> context.getString(R.string.dialog_title_error)
            RecordingNotAllowed ->  context.getString(R.string.dialog_tracking_drive_log_not_allowed_title)
            NoCategorySelected -> context.getString(R.string.dialog_title_category_not_set)
            // These three checks are labelled as warnings rather than errors, unlike the other
            // mileage cases in the first branch.
            MileageDeltaExceeded, MileageEqual, DurationTooLong -> context.getString(R.string.dialog_title_warning)
        }
    }

    /**
     * Each case maps to exactly one message. The three custom field cases build their text through
     * TimrUtils helpers from their payload. StartMileageLowerThanLastEndMileage passes endMileage
     * to getString as a format argument, so an endMileage of 12500 fills the resource's
     * placeholder with 12500.
     */
    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_drive_log_not_allowed_message)
            NotRunning -> context.getString(R.string.dialog_message_recording_stopped)
            RecordingUpdated -> context.getString(R.string.dialog_message_recording_updated_in_background)
            is CustomFieldInputInvalid -> TimrUtils.getCustomFieldInputValidationErrorMessage(context, fieldListNameWithValue)
            is CustomFieldInputTooLong -> TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, fieldList)
            is CustomFieldIsMandatory -> TimrUtils.getCustomFieldMandatoryValidationErrorMessage(context, fieldList)
            DateTimeChangeableNotAllowedTimeInFuture -> context.getString(R.string.date_time_changeable_not_allowed_time_in_future)
            DateTimeChangeableNotAllowedTimeOutsideDayRange -> context.getString(R.string.date_time_changeable_not_allowed_time_outside_change_duration)
            EndTimeBeforeStartTime -> context.getString(R.string.dialog_message_end_time_before_start_time)
            DurationTooLong -> context.getString(R.string.dialog_message_duration_too_long)
            is StartMileageLowerThanLastEndMileage -> context.getString(R.string.dialog_message_start_mileage_lower_than_last_end_mileage, endMileage)
            EndMileageLowerThanStartMileage -> context.getString(R.string.dialog_message_end_mileage_must_be_after_start_mileage)
            StartMileageFarMoreThanLastEndMileage -> context.getString(R.string.dialog_message_start_mileage_far_more_than_last_end_mileage)
            NoCategorySelected -> context.getString(R.string.dialog_message_category_not_set)
            MileageDeltaExceeded -> context.getString(R.string.dialog_message_mileage_delta_exceeded)
            MileageEqual -> context.getString(R.string.dialog_message_mileages_equal)
            PurposeRequired -> context.getString(R.string.dialog_message_drive_log_purpose_required)
            TimeValidationStateManipulated -> context.getString(R.string.time_validation_state_manipulated)
            TimeValidationStateNotDetermined -> context.getString(R.string.time_validation_state_not_determined)
            // The three location cases each get their own message but share the generic error
            // title.
            LocationAccuracyTooLow -> context.getString(R.string.record_location_accuracy_too_low)
            LocationTooOld -> context.getString(R.string.record_location_accuracy_too_old)
            NoLocation -> context.getString(R.string.record_location_accuracy_no_location)
            NoCarSelected -> context.getString(R.string.drive_log_no_car_selected)
            CarIsNotUsable -> context.getString(R.string.dialog_message_car_not_usable)
        }
    }
}
