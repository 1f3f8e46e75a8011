/*
 * Handles a recording button press on a Glance app widget by opening RecordingActionActivity with
 * the requested action.
 */
package com.fenverex.timr.widget

import android.content.Context
import android.content.Intent

import com.fenverex.timr.notifications.RecordingActionActivity
import com.fenverex.timr.service.AnalyticsService

import androidx.glance.GlanceId

import androidx.glance.action.ActionParameters

import androidx.glance.appwidget.action.ActionCallback
import org.slf4j.LoggerFactory

/**
 * Private to this file. Log output is attributed to RecordingActionCallback.
 */
private val logger = LoggerFactory.getLogger(RecordingActionCallback::class.java)

class RecordingActionCallback : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {

        // The action id comes from the recordingAction parameter attached to the click; without it
        // nothing is launched and only a warning is logged.
        parameters[recordingAction]?.let { actionId ->
            logger.info("Action Widget recording button pressed with action: {}", actionId)
            val recordingActionIntent: Intent = RecordingActionActivity.getIntent(
                context,
                AnalyticsService.Source.WIDGET
            )
            // The id is set as the intent action, the only way it is passed to
            // RecordingActionActivity here, while the source is tagged WIDGET through
            // AnalyticsService.Source.
            recordingActionIntent.action = actionId
            context.startActivity(recordingActionIntent)
        } ?: logger.warn("No action provided!")
    }

    companion object {
        val recordingAction = ActionParameters.Key<String>("RECORDING_ACTION")
    }
}
