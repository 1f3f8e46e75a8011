/*
 * Stores reminder messages in the database and arms one AlarmManager alarm per message, which
 * later wakes TimrMessageAlarmReceiver with the message id. Each schedule method builds a
 * TimrMessage, saves it through DatabaseManager and then calls scheduleTimrMessage, so the
 * receiver can look the message up by id. The onboarding reminders first clear older onboarding
 * messages, so only the newest one stays stored. rescheduleTimrMessages rebuilds the alarms from
 * the stored rows.
 */
package com.fenverex.timr.messages

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.fenverex.timr.R
import com.fenverex.timr.json.model.TimrMessage
import com.fenverex.timr.json.model.TimrMessageType
import com.fenverex.timr.sql.DatabaseManager
import com.fenverex.timr.util.TimeHelper
import org.slf4j.LoggerFactory
import java.util.Calendar
import java.util.Date

private val logger = LoggerFactory.getLogger(TimrMessageSchedulerService::class.java)

class TimrMessageSchedulerService(
    private val context: Context,
    private val databaseManager: DatabaseManager
) {
    private val alarmManager: AlarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    fun scheduleSetupWizardNotCompletedReminder() {
        // Signup, verification and wizard reminders already stored are removed, so calling this
        // again replaces the reminder instead of adding one; the new one is due one day from now.
        deleteOnboardingNotCompletedMessages()
        val timrMessage = TimrMessage()
        timrMessage.date = TimeHelper.addDaysToDate(Date(), 1)
        timrMessage.title = context.getString(R.string.message_title_wizard_reminder)
        timrMessage.message = context.getString(R.string.message_text_wizard_reminder)
        timrMessage.type = TimrMessageType.SETUP_WIZARD_NOT_COMPLETED_REMINDER
        databaseManager.createTimrMessage(timrMessage)
        scheduleTimrMessage(timrMessage)
    }

    // Future messages are armed again, so a message at now + 1 h is scheduled. One dated now or
    // earlier (date.time <= now) is deleted instead.
    fun rescheduleTimrMessages() {
        logger.debug("rescheduling timr messages")
        val now = System.currentTimeMillis()
        for (timrMessage in databaseManager.allTimrMessages) {
            if (timrMessage.date.time > now) {
                scheduleTimrMessage(timrMessage)
            } else {
                databaseManager.deleteTimrMessage(timrMessage)
            }
        }
    }

    fun scheduleAfterWizardStartMessages(date: Date, days: Int) {
        val cal = Calendar.getInstance()
        cal.time = date
        logger.debug("scheduling start reminders at " + TimeHelper.formatTimeString(cal, context) + " for " + days + " days")

        // With days = 3 there are messages at date + 1, + 2 and + 3 days; with days of 0 or less
        // the range is empty and nothing is scheduled.
        for (i in 1..days) {
            val timrMessage = TimrMessage()
            timrMessage.date = TimeHelper.addDaysToDate(date, i)
            timrMessage.type = TimrMessageType.AFTER_WIZARD_START_REMINDER
            timrMessage.title = context.getString(R.string.notification_title_start_reminder)
            timrMessage.message = context.getString(R.string.notification_text_start_reminder)
            databaseManager.createTimrMessage(timrMessage)
            scheduleTimrMessage(timrMessage)
        }
    }

    fun scheduleSignupNotCompletedReminder() {
        deleteOnboardingNotCompletedMessages()
        val timrMessage = TimrMessage()
        timrMessage.date = TimeHelper.addDaysToDate(Date(), 1)
        timrMessage.title = context.getString(R.string.message_title_signup_reminder)
        timrMessage.message = context.getString(R.string.message_text_signup_reminder)
        timrMessage.type = TimrMessageType.SIGNUP_NOT_COMPLETED_REMINDER
        databaseManager.createTimrMessage(timrMessage)
        scheduleTimrMessage(timrMessage)
    }

    fun deleteOnboardingNotCompletedMessages() {
        databaseManager.deleteTimrMessagesByType(
            listOf(
                TimrMessageType.SIGNUP_NOT_COMPLETED_REMINDER,
                TimrMessageType.ACCOUNT_VERIFICATION_NOT_COMPLETED_REMINDER,
                TimrMessageType.SETUP_WIZARD_NOT_COMPLETED_REMINDER
            )
        )
    }

    // The message id is both the request code and the extra, so messages with different ids get
    // separate alarms, while scheduling the same id again replaces its pending alarm.
    fun scheduleTimrMessage(timrMessage: TimrMessage) {
        // A past date is only logged. A date equal to now is not before now and is still
        // scheduled.
        if (timrMessage.date.before(Date())) {
            val title = timrMessage.title
            val message = timrMessage.message
            val date = timrMessage.date
            logger.debug("Failed scheduling TimrMessage(title: $title, message: $message) at ${TimeHelper.formatDateTime(date, context)} because it is in the past")
        } else {
            val title = timrMessage.title
            val message = timrMessage.message
            val date = timrMessage.date
            logger.debug("scheduling TimrMessage(title: $title, message: $message) at ${TimeHelper.formatDateTime(date, context)}")
            val millis = timrMessage.date.time

            val intent = Intent(context, TimrMessageAlarmReceiver::class.java)
            intent.putExtra("timrMessageId", timrMessage.id)
            val pendingIntent = PendingIntent.getBroadcast(context, timrMessage.id, intent, 0)

            // RTC uses wall-clock time and does not wake the device; the alarm is delivered once
            // the device is next awake.
            alarmManager.set(AlarmManager.RTC, millis, pendingIntent)
        }
    }
}
