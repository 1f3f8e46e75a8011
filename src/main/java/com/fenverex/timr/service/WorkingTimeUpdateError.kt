/*
 * Lists the ways a working-time update can fail, as a Serializable DisplayableError. Each case
 * turns into its own user-facing message from string resources, or through TimrUtils for the
 * custom-field cases. Every case gets the same generic error title.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

sealed class WorkingTimeUpdateError : DisplayableError, Serializable {

    /**
     * timrUrl is used only as the format argument of this case's message.
     */
    data class NoWorkingTimeTypeSelected(val timrUrl: String) : WorkingTimeUpdateError()

    data class CustomFieldInputTooLong(val fieldList: List<String>) : WorkingTimeUpdateError()

    data class CustomFieldInputInvalid(val fieldListNameWithValue: Map<String, String>) : WorkingTimeUpdateError()

    data object WorkingTimeTypeNotMinuteBased : WorkingTimeUpdateError()

    data object DescriptionTooLong : WorkingTimeUpdateError()

    data object RecordingUpdated : WorkingTimeUpdateError()

    data object NotRunning : WorkingTimeUpdateError()

    /**
     * The data-carrying cases pass their field lists, name-to-value map or URL into their
     * messages. The objects map to fixed resources.
     */
    override fun getLocalizedMessage(context: Context) =
        when(this) {
            is CustomFieldInputTooLong -> TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, this.fieldList)
            is CustomFieldInputInvalid -> TimrUtils.getCustomFieldInputValidationErrorMessage(context, this.fieldListNameWithValue)
            /**
             * The number is passed as a format argument of the resource, so it appears in the text
             * as given.
             */
            DescriptionTooLong -> context.getString(R.string.task_description_too_long, 10000)
            is NoWorkingTimeTypeSelected -> context.getString(R.string.working_time_no_working_time_type_selected, this.timrUrl)
            WorkingTimeTypeNotMinuteBased -> context.getString(R.string.working_time_edit_unit_minute_required_record)
            NotRunning -> context.getString(R.string.dialog_message_recording_stopped)
            RecordingUpdated -> context.getString(R.string.dialog_message_recording_updated_in_background)
        }

    /**
     * The cases are listed one by one instead of using else. This keeps the when exhaustive, so a
     * new subclass must be given a title here.
     */
    override fun getLocalizedTitle(context: Context) =
        when(this) {
            is CustomFieldInputTooLong,
            is CustomFieldInputInvalid,
            WorkingTimeTypeNotMinuteBased,
            DescriptionTooLong,
            is NoWorkingTimeTypeSelected,
            RecordingUpdated,
            NotRunning -> context.getString(R.string.dialog_title_error)
        }
}
