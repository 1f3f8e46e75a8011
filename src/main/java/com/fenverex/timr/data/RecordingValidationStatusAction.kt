/*
 * Lists the actions that can be taken on a recording's validation. Each action has a display title
 * from string resources and the API status it stands for.
 */
package com.fenverex.timr.data

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.api.model.RecordingValidationStatus

enum class RecordingValidationStatusAction {
    OPEN, ACKNOWLEDGE, CONFIRM, CLOSE;


    /**
     * Resolves the title through the given context, so the text comes from that context's current
     * resources.
     */
    fun getLocalizedTitle(context: Context): String {
        val strResId = when (this) {
            OPEN -> R.string.action_recording_validation_status_open
            ACKNOWLEDGE -> R.string.action_recording_validation_status_acknowledge
            CONFIRM -> R.string.action_recording_validation_status_confirm
            CLOSE -> R.string.action_recording_validation_status_close
        }
        return context.getString(strResId)
    }

    /**
     * Computed on each read. For example, ACKNOWLEDGE yields ACKNOWLEDGED, and converting that
     * back gives ACKNOWLEDGE again.
     */
    val recordingValidationStatus: RecordingValidationStatus
        get() = when (this) {
            OPEN -> RecordingValidationStatus.OPEN
            ACKNOWLEDGE -> RecordingValidationStatus.ACKNOWLEDGED
            CONFIRM -> RecordingValidationStatus.CONFIRMED
            CLOSE -> RecordingValidationStatus.CLOSED
        }
}
