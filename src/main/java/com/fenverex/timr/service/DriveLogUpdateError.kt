/*
 * Models the reasons an update to a running drive-log recording can be refused, in the same
 * sealed, Serializable pattern used for start errors. Each variant maps to a message through an
 * exhaustive `when`, and all of them share one error title. The custom-field variants copy the
 * shape of the start-error ones but are separate types, so the two error kinds cannot be mixed up
 * where one is expected.
 */
package com.fenverex.timr.service

import android.content.Context

import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils

import java.io.Serializable

sealed class DriveLogUpdateError: DisplayableError, Serializable {
    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            NotRunning -> context.getString(R.string.dialog_message_recording_stopped)
            RecordingUpdated -> context.getString(R.string.dialog_message_recording_updated_in_background)
            NoCarSelected -> context.getString(R.string.drive_log_no_car_selected)
            NoCategorySelected -> context.getString(R.string.dialog_message_category_not_set)
            is CustomFieldInputInvalid-> TimrUtils.getCustomFieldInputValidationErrorMessage(context, fieldListNameWithValue)
            is CustomFieldInputTooLong-> TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, fieldList)

        }
    }

    /**
     * All six variants return the same title. Listing them instead of using a constant or `else`
     * keeps the `when` exhaustive, so adding a variant forces a choice of title here.
     */
    override fun getLocalizedTitle(context: Context): String {
        return when(this) {
            NotRunning,
            RecordingUpdated,
            NoCarSelected,
            NoCategorySelected,
            is CustomFieldInputInvalid,
            is CustomFieldInputTooLong -> context.getString(R.string.dialog_title_error)
        }
    }

    data object NotRunning : DriveLogUpdateError()
    data object RecordingUpdated : DriveLogUpdateError()
    data object NoCarSelected : DriveLogUpdateError()
    data object NoCategorySelected : DriveLogUpdateError()

    /**
     * Payloads are handed unchanged to the same TimrUtils message builders that the start errors
     * use.
     */
    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>) : DriveLogUpdateError()
    data class CustomFieldInputTooLong(val fieldList: List<String>) : DriveLogUpdateError()
}
