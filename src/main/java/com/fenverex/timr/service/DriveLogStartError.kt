/*
 * Models each reason why starting a drive-log recording can be refused, as a sealed hierarchy of
 * data objects plus three data classes that carry details. A caller shows one through the
 * DisplayableError methods: both are exhaustive `when` expressions over `this`, so a new variant
 * will not compile until it has both a title and a message. Implementing Serializable means
 * instances can be written with Java serialization, provided their payloads can be too.
 */
package com.fenverex.timr.service

import android.content.Context

import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils

import java.io.Serializable

sealed class DriveLogStartError : DisplayableError, Serializable {
    /**
     * Every variant gets the generic error title except two. StartMileageFarMoreThanLastEndMileage
     * gets the warning title, and RecordingNotAllowed gets a title of its own. The variants are
     * listed one by one rather than covered with `else`, so the compiler keeps checking that the
     * list is complete.
     */
    override fun getLocalizedTitle(context: Context): String {
        return when (this) {
            NoCategorySelected,
            is CustomFieldInputInvalid,
            is CustomFieldInputTooLong,
            CarIsNotUsable,
            NoCarSelected,
            is StartMileageLowerThanLastEndMileage,
            TimeValidationStateNotDetermined,
            TimeValidationStateManipulated,
            LocationAccuracyTooLow,
            LocationTooOld,
            NoLocation,
            AlreadyRunning -> context.getString(R.string.dialog_title_error)
            StartMileageFarMoreThanLastEndMileage -> context.getString(R.string.dialog_title_warning)
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_drive_log_not_allowed_title)
        }
    }

    /**
     * Most variants map to a fixed string resource. StartMileageLowerThanLastEndMileage passes
     * endMileage as the format argument of its string. The two custom-field variants build their
     * text in TimrUtils from the fields they carry.
     */
    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            RecordingNotAllowed -> context.getString(R.string.dialog_tracking_drive_log_not_allowed_message)
            NoCategorySelected -> context.getString(R.string.dialog_message_category_not_set)
            StartMileageFarMoreThanLastEndMileage -> context.getString(R.string.dialog_message_start_mileage_far_more_than_last_end_mileage)
            is StartMileageLowerThanLastEndMileage -> context.getString(R.string.dialog_message_start_mileage_lower_than_last_end_mileage, endMileage)

            TimeValidationStateManipulated -> context.getString(R.string.time_validation_state_manipulated)
            TimeValidationStateNotDetermined -> context.getString(R.string.time_validation_state_not_determined)
            LocationAccuracyTooLow -> context.getString(R.string.record_location_accuracy_too_low)
            LocationTooOld -> context.getString(R.string.record_location_accuracy_too_old)
            NoLocation -> context.getString(R.string.record_location_accuracy_no_location)
            is CustomFieldInputInvalid-> TimrUtils.getCustomFieldInputValidationErrorMessage(context, fieldListNameWithValue)
            is CustomFieldInputTooLong-> TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, fieldList)
            AlreadyRunning -> context.getString(R.string.dialog_message_recording_already_started)
            CarIsNotUsable -> context.getString(R.string.dialog_message_car_not_usable)
            NoCarSelected -> context.getString(R.string.drive_log_no_car_selected)
        }
    }

    data object RecordingNotAllowed : DriveLogStartError()
    data object NoCategorySelected : DriveLogStartError()
    /**
     * The map is passed unchanged to TimrUtils.getCustomFieldInputValidationErrorMessage to build
     * the message.
     */
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>) : DriveLogStartError()
    /**
     * The list is passed unchanged to TimrUtils.getCustomFieldValidationTooLongErrorMessage.
     */
    data class CustomFieldInputTooLong(val fieldList: List<String>) : DriveLogStartError()
    data object CarIsNotUsable : DriveLogStartError()
    data object NoCarSelected : DriveLogStartError()

    data object TimeValidationStateNotDetermined : DriveLogStartError()
    data object TimeValidationStateManipulated : DriveLogStartError()
    data object LocationAccuracyTooLow : DriveLogStartError()
    data object LocationTooOld : DriveLogStartError()
    data object NoLocation : DriveLogStartError()

    /**
     * Has no payload, and it is the only variant shown under the warning title rather than the
     * error title.
     */
    data object StartMileageFarMoreThanLastEndMileage : DriveLogStartError()
    /**
     * The Long is substituted into the message's format string, so the dialog can state the
     * mileage value.
     */
    data class StartMileageLowerThanLastEndMileage(val endMileage: Long) : DriveLogStartError()
    data object AlreadyRunning : DriveLogStartError()

}
