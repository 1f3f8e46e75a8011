/*
 * Handles a message alarm by reading the message id from the intent and asking TimrMessageService
 * to show the matching notification. Intents without the id are only logged.
 */
package com.fenverex.timr.receiver

import dagger.android.DaggerBroadcastReceiver

import android.content.Context
import android.content.Intent

import com.fenverex.timr.service.TimrMessageService

import javax.inject.Inject

import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(TimrMessageAlarmReceiver::class.java)
/**
 * Receives the alarm to notify the user about new [TimrMessage]s. Those messages get displayed in a [Notification].
 */
class TimrMessageAlarmReceiver : DaggerBroadcastReceiver() {

    @Inject
    lateinit var timrMessageService: TimrMessageService

    override fun onReceive(context: Context, intent: Intent) {
        // Dagger injection happens inside super.onReceive, so timrMessageService is usable only
        // after this call.
        super.onReceive(context, intent)

        logger.debug("received TimrMessage AlarmIntent")

        // -1 is the default when the extra is absent, so it doubles as the no-id marker; a real id
        // of -1 would be treated as missing.
        val messageId = intent.getIntExtra("timrMessageId", -1)
        logger.debug("messageId: $messageId")

        if (messageId != -1) {
            timrMessageService.showNotification(messageId)
        } else {
            logger.debug("no messageId passed to the Intent")
        }
    }

    companion object
}
