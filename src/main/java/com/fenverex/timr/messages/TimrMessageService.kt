/*
 * Turns a stored reminder into a system notification when its alarm fires, after checking that the
 * reminder still applies. showNotification loads the message by id, asks shouldBeShown, builds the
 * notification with click and delete intents aimed at TimrMessageIntentService, logs the outcome
 * and then deletes the stored message. The notification channel is created on construction for
 * Android O and newer. Every notification uses id 1, so a new one replaces the one shown before,
 * and cancelTimrMessage removes whichever is showing.
 */
package com.fenverex.timr.messages

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.fenverex.timr.R
import com.fenverex.timr.json.model.TimrMessage
import com.fenverex.timr.json.model.TimrMessageType
import com.fenverex.timr.sql.DatabaseManager
import com.fenverex.timr.util.AnalyticsService
import com.fenverex.timr.util.Preferences
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(TimrMessageService::class.java)

class TimrMessageService(
    private val context: Context,
    private val databaseManager: DatabaseManager,
    private val notificationManager: NotificationManager,
    private val analyticsService: AnalyticsService,
    private val preferences: Preferences
) {
    init {
        // Create notification channel for Android Oreo and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createTimrMessageNotificationChannel()
        }
    }

    // Onboarding reminders always pass. A start reminder needs no running working time, no reduced
    // working-time entry for today and no holiday on the message date. The after-wizard reminder
    // has the same checks without the preference. A stop reminder instead needs a running working
    // time. Because && stops at the first false, a disabled preference skips the database queries.
    private fun shouldBeShown(timrMessage: TimrMessage) =
        when (timrMessage.type) {
            TimrMessageType.SETUP_WIZARD_NOT_COMPLETED_REMINDER,
            TimrMessageType.SIGNUP_NOT_COMPLETED_REMINDER,
            TimrMessageType.ACCOUNT_VERIFICATION_NOT_COMPLETED_REMINDER ->
                true

            TimrMessageType.AFTER_WIZARD_START_REMINDER -> databaseManager.getRunningWorkingTime() == null
                    && databaseManager.getFirstReducedWorkingTimeEntryForToday() == null
                    && databaseManager.getHolidayByDate(timrMessage.date) == null

            TimrMessageType.START_REMINDER -> preferences.startStopRemindersEnabled
                    && databaseManager.getRunningWorkingTime() == null
                    && databaseManager.getFirstReducedWorkingTimeEntryForToday() == null
                    && databaseManager.getHolidayByDate(timrMessage.date) == null

            TimrMessageType.STOP_REMINDER -> preferences.startStopRemindersEnabled
                    && databaseManager.getRunningWorkingTime() != null
                    && databaseManager.getHolidayByDate(timrMessage.date) == null
            // A message with no type is never shown; this branch throws.
            null -> throw NoWhenBranchMatchedException()
        }


    @RequiresApi(Build.VERSION_CODES.O)
    private fun createTimrMessageNotificationChannel() {
        // High importance lets the notification pop up as a heads-up alert on Android O and newer.
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(
            "timr_messages",
            context.getString(R.string.messages_channel_name),
            importance
        )
        channel.description = context.getString(R.string.messages_channel_description)
        // The channel id "timr_messages" must match the id the notification builder uses below.
        notificationManager.createNotificationChannel(channel)
    }

    fun cancelTimrMessage() {
        logger.debug("cancel timr message")
        notificationManager.cancel(1)
    }

    fun deleteStartStopMessages() {
        databaseManager.deleteStartAndStopTimrMessages()
    }

    fun showNotification(timrMessageId: Int) {
        logger.debug("showNotification(timrMessageId: $timrMessageId)")
        val timrMessage = databaseManager.getTimrMessageById(timrMessageId)
        if (timrMessage != null) {
            val boolShouldBeShown = shouldBeShown(timrMessage)
            if (boolShouldBeShown) {
                // TimrMessageIntentService will be called when notification is clicked
                val messageIntent =
                    Intent(context, TimrMessageIntentService::class.java)
                messageIntent.putExtra("messageType", timrMessage.type)
                messageIntent.action = "messageClicked"

                // TimrMessageIntentService is also called when notification is deleted
                val messageDeleteIntent =
                    Intent(context, TimrMessageIntentService::class.java)
                messageDeleteIntent.putExtra("messageType", timrMessage.type)
                messageDeleteIntent.action = "messageDeleted"
                // Both PendingIntents use request code 0, but their actions differ, so Android
                // keeps them apart. FLAG_UPDATE_CURRENT swaps in the extras, so messageType always
                // reflects the latest message.
                val messagePending =
                    PendingIntent.getService(context, 0, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                val builder = NotificationCompat.Builder(context, "timr_messages")
                builder.setContentTitle(timrMessage.title)
                builder.setStyle(
                    NotificationCompat.BigTextStyle().bigText(timrMessage.message)
                )
                builder.setContentText(timrMessage.message)
                // Auto-cancel dismisses the notification on tap, so a tap fires only the content
                // intent and not the delete intent.
                builder.setAutoCancel(true)
                builder.setSmallIcon(R.drawable.ic_timr_logo_white)
                builder.setContentIntent(messagePending)
                builder.setDeleteIntent(
                    PendingIntent.getService(
                        context,
                        0,
                        messageDeleteIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                builder.setColor(ContextCompat.getColor(context, R.color.primary))
                notificationManager.notify(1, builder.build())
            }
            // Logged whether or not the notification appeared, with the decision as the last
            // argument.
            analyticsService.logTimrMessageEvent("notification_shown", timrMessage.type, boolShouldBeShown)
        } else {
            logger.warn("no timrMessage found for id: $timrMessageId")
        }
        // The stored message is removed after its alarm, so rescheduleTimrMessages will not arm it
        // again.
        databaseManager.deleteTimrMessage(timrMessage)
    }
}
