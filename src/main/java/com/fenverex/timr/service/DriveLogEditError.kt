/*
 * Represents the ways a drive log edit can fail validation as one closed set of cases, each of
 * which can produce a localized dialog title and message. Callers hold a DriveLogEditError value
 * and request its text through the DisplayableError methods. Both methods switch on the concrete
 * case and look up string resources from the given Context. Most cases carry no data, while the
 * three custom field cases carry field data that TimrUtils turns into the message.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

sealed class DriveLogEditError : DisplayableError, Serializable {

    /**
     * Neither when expression has an else branch, so adding a subclass fails compilation until it
     * gets a message here and a title below. Fixed cases read a single string resource, while the
     * custom field cases pass their stored data to TimrUtils.
     */
    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            is EndMileageLowerThanStartMileage -> context.getString(R.string.dialog_message_end_mileage_must_be_after_start_mileage)
            is NoCategorySelected -> context.getString(R.string.dialog_message_category_not_set)
            is NoCarSelected -> context.getString(R.string.drive_log_no_car_selected)
            is EndTimeBeforeStartTime -> context.getString(R.string.dialog_message_end_time_before_start_time)
            is PurposeRequired -> context.getString(R.string.dialog_message_drive_log_purpose_required)
            is MileageDeltaExceeded -> context.getString(R.string.dialog_message_mileage_delta_exceeded)
            is MileageEqual -> context.getString(R.string.dialog_message_mileages_equal)
            is DateTimeChangeableNotAllowed -> context.getString(R.string.drive_log_edit_not_allowed)
            is DateTimeChangeableNotAllowedTimeInFuture -> context.getString(R.string.date_time_changeable_not_allowed_time_in_future)
            is DateTimeChangeableNotAllowedTimeOutsideDayRange -> context.getString(R.string.date_time_changeable_not_allowed_time_outside_change_duration)
            is DurationTooLong -> context.getString(R.string.dialog_message_duration_too_long)
            is TimeValidationStateManipulated -> context.getString(R.string.time_validation_state_manipulated)
            is TimeValidationStateNotDetermined -> context.getString(R.string.time_validation_state_not_determined)
            is CustomFieldIsMandatory -> TimrUtils.getCustomFieldMandatoryValidationErrorMessage(context, fieldList)
            is CustomFieldInputInvalid -> TimrUtils.getCustomFieldInputValidationErrorMessage(context, fieldListNameWithValue)
            is CustomFieldInputTooLong -> TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, fieldList)
            is RecordingNotAllowed -> context.getString(R.string.dialog_tracking_drive_log_not_allowed_message)
        }
    }

    /**
     * Titles fall into three groups. Most cases share the not-allowed title, the duration and
     * mileage checks get the generic warning title, and a missing category has its own title.
     * Moving a case between groups changes only the heading, not the message.
     */
    override fun getLocalizedTitle(context: Context): String {
        return when (this) {
            is EndMileageLowerThanStartMileage,
            is DateTimeChangeableNotAllowed,
            is DateTimeChangeableNotAllowedTimeInFuture,
            is DateTimeChangeableNotAllowedTimeOutsideDayRange,
            is NoCarSelected,
            is EndTimeBeforeStartTime,
            is PurposeRequired,
            is CustomFieldInputInvalid,
            is CustomFieldInputTooLong,
            is CustomFieldIsMandatory,
            is TimeValidationStateManipulated,
            is RecordingNotAllowed,
            is TimeValidationStateNotDetermined -> context.getString(R.string.dialog_tracking_drive_log_not_allowed_title)
            is DurationTooLong,
            is MileageEqual,
            is MileageDeltaExceeded -> context.getString(R.string.dialog_title_warning)
            is NoCategorySelected -> context.getString(R.string.dialog_title_category_not_set)
        }
    }

    /**
     * Stateless cases are data objects, so equality depends only on the type and toString prints
     * the case name.
     */
    data object DateTimeChangeableNotAllowed : DriveLogEditError()
    data object DateTimeChangeableNotAllowedTimeOutsideDayRange : DriveLogEditError()
    data object DateTimeChangeableNotAllowedTimeInFuture : DriveLogEditError()
    data object EndTimeBeforeStartTime : DriveLogEditError()
    data object NoCarSelected : DriveLogEditError()
    data object EndMileageLowerThanStartMileage : DriveLogEditError()
    data object NoCategorySelected : DriveLogEditError()
    data object PurposeRequired : DriveLogEditError()
    data object DurationTooLong : DriveLogEditError()
    data object MileageDeltaExceeded : DriveLogEditError()
    data object MileageEqual : DriveLogEditError()
    data object TimeValidationStateManipulated : DriveLogEditError()
    data object TimeValidationStateNotDetermined : DriveLogEditError()
    data object RecordingNotAllowed : DriveLogEditError()

    /**
     * The custom field cases keep the affected fields so the message can refer to them. The
     * invalid-input case keeps a string-to-string map, and the other two keep only a list of
     * strings.
     */
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>) : DriveLogEditError()
    data class CustomFieldInputTooLong(val fieldList: List<String>) : DriveLogEditError()
    data class CustomFieldIsMandatory(val fieldList: List<String>) : DriveLogEditError()
}
