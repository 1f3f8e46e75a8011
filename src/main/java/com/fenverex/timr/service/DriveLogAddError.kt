/*
 * Defines every reason adding a drive log entry can be refused or flagged, and turns each one into
 * a localized dialog message and title. Callers hold one variant, which can be passed around as
 * Serializable, and ask it for text through the DisplayableError methods. Both methods are
 * exhaustive whens over the sealed hierarchy with no else branch, so a new variant will not
 * compile until it has both a message and a title.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

/**
 * Variants without a payload are data objects, so their equality is by type, and a when branch
 * that names one still matches an instance that has been through serialization.
 */
sealed class DriveLogAddError : DisplayableError, Serializable {

    data object RecordingNotAllowed : DriveLogAddError()
    data object EndMileageLowerThanStartMileage : DriveLogAddError()
    data object DateTimeChangeableNotAllowedTimeInFuture : DriveLogAddError()
    data object DateTimeChangeableNotAllowedTimeOutsideDayRange : DriveLogAddError()

    data object DateTimeChangeableNotAllowed : DriveLogAddError()
    data object NoCarSelected : DriveLogAddError()
    /**
     * The field names are passed unchanged to TimrUtils, which builds the message text;
     * CustomFieldIsMandatory carries its list the same way.
     */
    data class CustomFieldInputTooLong(val fieldList: List<String>) : DriveLogAddError()
    data class CustomFieldIsMandatory(val fieldList: List<String>) : DriveLogAddError()
    data object NoCategorySelected : DriveLogAddError()
    data object EndTimeBeforeStartTime : DriveLogAddError()
    data object DurationTooLong : DriveLogAddError()
    data object MileageEqual : DriveLogAddError()
    data object PurposeRequired : DriveLogAddError()
    data object TimeValidationStateNotDetermined : DriveLogAddError()
    data object TimeValidationStateManipulated : DriveLogAddError()
    data object MileageDeltaExceeded : DriveLogAddError()
    /**
     * Unlike the two list-based variants, this one maps each field name to the value that was
     * entered, and the whole map goes to TimrUtils to build the message.
     */
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>) : DriveLogAddError()

    /**
     * The three custom-field variants are data classes holding payloads, so they are matched with
     * is. Every other branch compares against its singleton and reads one fixed string resource.
     */
    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            is CustomFieldInputInvalid -> TimrUtils.getCustomFieldInputValidationErrorMessage(context, fieldListNameWithValue)
            is CustomFieldInputTooLong -> TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, fieldList)
            is CustomFieldIsMandatory -> TimrUtils.getCustomFieldMandatoryValidationErrorMessage(context, fieldList)
            DateTimeChangeableNotAllowedTimeInFuture -> context.getString(R.string.date_time_changeable_not_allowed_time_in_future)
            DateTimeChangeableNotAllowedTimeOutsideDayRange -> context.getString(R.string.date_time_changeable_not_allowed_time_outside_change_duration)
            DateTimeChangeableNotAllowed -> context.getString(R.string.drive_log_add_not_allowed)
            EndTimeBeforeStartTime -> context.getString(R.string.dialog_message_end_time_before_start_time)
            DurationTooLong -> context.getString(R.string.dialog_message_duration_too_long)
            EndMileageLowerThanStartMileage -> context.getString(R.string.dialog_message_end_mileage_must_be_after_start_mileage)
            NoCategorySelected -> context.getString(R.string.dialog_message_category_not_set)
            MileageDeltaExceeded -> context.getString(R.string.dialog_message_mileage_delta_exceeded)
            MileageEqual -> context.getString(R.string.dialog_message_mileages_equal)
            PurposeRequired -> context.getString(R.string.dialog_message_drive_log_purpose_required)
            TimeValidationStateManipulated -> context.getString(R.string.time_validation_state_manipulated)
            TimeValidationStateNotDetermined -> context.getString(R.string.time_validation_state_not_determined)
            NoCarSelected -> context.getString(R.string.drive_log_no_car_selected)
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_drive_log_not_allowed_message)
        }
    }

    /**
     * Titles fall into three groups: the generic error title, the warning title, and one dedicated
     * title. Because the when has no else branch, each variant must appear in exactly one group.
     */
    override fun getLocalizedTitle(context: Context): String {
        return when (this) {
            is CustomFieldInputInvalid,
            is CustomFieldInputTooLong,
            is CustomFieldIsMandatory,
            RecordingNotAllowed,
            EndMileageLowerThanStartMileage,
            DateTimeChangeableNotAllowedTimeInFuture,
            DateTimeChangeableNotAllowedTimeOutsideDayRange,
            DateTimeChangeableNotAllowed,
            NoCarSelected,
            EndTimeBeforeStartTime,
            PurposeRequired,
            TimeValidationStateManipulated,
            TimeValidationStateNotDetermined
            -> context.getString(R.string.dialog_title_error)
            // Only these three get the warning title rather than the error title; their message
            // text still comes from getLocalizedMessage.
            MileageDeltaExceeded,
            MileageEqual,
            DurationTooLong
                ->   context.getString(R.string.dialog_title_warning)

            // This is the only add error with a title of its own, paired with a message resource
            // of the same category wording.
            NoCategorySelected -> context.getString(R.string.dialog_title_category_not_set)
        }
    }
}
