/*
 * Stores reminder messages through timrMessageDao and registers an AlarmManager broadcast to
 * TimrMessageAlarmReceiver for each one that is still in the future, with the message id as the
 * "timrMessageId" extra. Each schedule method builds a TimrMessage, saves it with create, then
 * passes it to scheduleTimrMessage, which reads the id only after create has run. showNotification
 * takes an id, reloads the stored message, checks shouldBeShown against the current state, shows
 * or skips the notification, logs the outcome and deletes the row. rescheduleTimrMessages
 * registers stored future messages again and removes expired ones.
 */
package com.fenverex.timr.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.fenverex.timr.R
import com.fenverex.timr.data.dao.HolidayDao
import com.fenverex.timr.data.dao.TimrMessageDao
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao
import com.fenverex.timr.data.model.TimrMessage
import com.fenverex.timr.data.model.TimrMessageType
import com.fenverex.timr.extensions.toLocalDate
import com.fenverex.timr.notifications.NotificationController
import com.fenverex.timr.receiver.TimrMessageAlarmReceiver
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(TimrMessageService::class.java)

class TimrMessageService constructor(
    private val context: Context,
    private val notificationController: NotificationController,
    private val analyticsService: AnalyticsService,
    private val preferences: Preferences,
    private val workingTimeDao: WorkingTimeDao,
    private val holidayDao: HolidayDao,
    private val timrMessageDao: TimrMessageDao,
    private val workingTimeReducedEntryDao: WorkingTimeReducedEntryDao,
) {
    private val alarmManager: AlarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    // A message dated even one second before now is only logged, so no alarm is registered that
    // would fire at once; its row stays stored until rescheduleTimrMessages or a delete removes
    // it.
    private fun scheduleTimrMessage(timrMessage: TimrMessage) {
        if (timrMessage.date.before(Date())) {
            logger.debug("Failed scheduling {} because it is in the past", timrMessage)
            return
        }
        logger.info("Scheduling {}", timrMessage)

        // The message id is also the PendingIntent request code, so different messages get
        // separate alarms, and scheduling the same id again replaces the earlier alarm instead of
        // adding a second one.
        val intent = Intent(context, TimrMessageAlarmReceiver::class.java)
        intent.putExtra("timrMessageId", timrMessage.id)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            timrMessage.id,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // RTC uses wall-clock time and does not wake the device; set may deliver the broadcast
        // inexactly on newer Android versions.
        alarmManager[AlarmManager.RTC, timrMessage.date.time] = pendingIntent
    }

    // The decision is made when the message is handled, not when it is scheduled. START_REMINDER
    // needs reminders enabled, no running working time, no reduced entry for today and no holiday
    // on the message's date. AFTER_WIZARD_START_REMINDER applies the same checks but ignores the
    // preference. STOP_REMINDER needs reminders enabled, a running working time and no holiday.
    // The three onboarding types are always shown.
    private fun shouldBeShown(timrMessage: TimrMessage): Boolean {
        return when (timrMessage.type) {
            TimrMessageType.START_REMINDER ->
                preferences.startStopRemindersEnabled
                    && workingTimeDao.getRunningWorkingTime() == null
                    && workingTimeReducedEntryDao.getFirstReducedWorkingTimeEntryForToday() == null
                    && holidayDao.getHolidayByDate(timrMessage.date.toLocalDate(ZoneId.systemDefault())) == null

            TimrMessageType.AFTER_WIZARD_START_REMINDER ->
                workingTimeDao.getRunningWorkingTime() == null
                    && workingTimeReducedEntryDao.getFirstReducedWorkingTimeEntryForToday() == null
                    && holidayDao.getHolidayByDate(
                    timrMessage.date.toLocalDate(ZoneId.systemDefault())
                ) == null

            TimrMessageType.STOP_REMINDER ->
                preferences.startStopRemindersEnabled
                    && workingTimeDao.getRunningWorkingTime() != null
                    && holidayDao.getHolidayByDate(timrMessage.date.toLocalDate(ZoneId.systemDefault())) == null

            TimrMessageType.SETUP_WIZARD_NOT_COMPLETED_REMINDER, TimrMessageType.SIGNUP_NOT_COMPLETED_REMINDER, TimrMessageType.ACCOUNT_VERIFICATION_NOT_COMPLETED_REMINDER -> true
        }
    }

    // Only the displayed notification is removed; stored messages and registered alarms stay as
    // they are.
    fun cancelTimrMessage() {
        logger.info("cancel TimrMessage Notification")
        notificationController.cancelTimrMessageNotification()
    }

    // Registered alarms are not cancelled here. If one fires later, showNotification finds no row
    // for its id and only logs a warning.
    fun deleteOnboardingNotCompletedMessages() {
        timrMessageDao.deleteByType(
            listOf(
                TimrMessageType.SIGNUP_NOT_COMPLETED_REMINDER,
                TimrMessageType.ACCOUNT_VERIFICATION_NOT_COMPLETED_REMINDER,
                TimrMessageType.SETUP_WIZARD_NOT_COMPLETED_REMINDER
            )
        )
    }

    fun deleteStartStopMessages() {
        timrMessageDao.deleteStartAndStopMessages()
    }

    // Messages still in the future get their alarm again under the same request code. Any other
    // message is deleted instead.
    fun rescheduleTimrMessages() {
        logger.info("Rescheduling TimrMessages")
        val now = System.currentTimeMillis()
        val timrMessages = timrMessageDao.queryForAll()
        timrMessages.forEach {
            // The comparison is strict, so a message dated exactly now counts as expired and is
            // deleted.
            if (it.date.time > now) {
                scheduleTimrMessage(it)
            } else {
                timrMessageDao.delete(it)
            }
        }
    }

    // Clearing all three onboarding types first means this call replaces any pending onboarding
    // reminder with a single one, due one day after now.
    fun scheduleAccountVerificationNotCompletedReminder() {
        deleteOnboardingNotCompletedMessages()

        val timrMessage = TimrMessage()
        timrMessage.date = TimeHelper.addDaysToDate(Date(), 1)
        timrMessage.title = context.getString(R.string.message_title_account_verification_reminder)
        timrMessage.message = context.getString(R.string.message_text_account_verification_reminder)
        timrMessage.type = TimrMessageType.ACCOUNT_VERIFICATION_NOT_COMPLETED_REMINDER
        timrMessageDao.create(timrMessage)
        scheduleTimrMessage(timrMessage)
    }

    // With n days, n messages are created at date plus 1 through n days; for example, date Monday
    // 09:00 and n = 3 give Tuesday, Wednesday and Thursday at 09:00. The given date itself gets no
    // reminder, and n ≤ 0 creates nothing.
    fun scheduleAfterWizardStartMessages(date: Date, numberOfDays: Int) {
        val firstRunCal = Calendar.getInstance()
        firstRunCal.time = date

        logger.debug(
            "Scheduling Start reminders at {} for {} days",
            TimeHelper.formatTimeString(firstRunCal, context),
            numberOfDays
        )
        // one reminder per day for the following days
        for (addedDays in 1..numberOfDays) {
            val timrMessage = TimrMessage()
            timrMessage.date = TimeHelper.addDaysToDate(date, addedDays)
            timrMessage.type = TimrMessageType.AFTER_WIZARD_START_REMINDER
            timrMessage.title = context.getString(R.string.notification_title_start_reminder)
            timrMessage.message = context.getString(R.string.notification_text_start_reminder)
            timrMessageDao.create(timrMessage)
            scheduleTimrMessage(timrMessage)
        }
    }

    // The date is stored as given. If it is already past, the row is saved but no alarm is
    // registered.
    fun scheduleRecordingStartReminder(date: Date) {
        val timrMessage = TimrMessage()
        timrMessage.date = date
        timrMessage.type = TimrMessageType.START_REMINDER
        timrMessage.title = context.getString(R.string.notification_title_start_reminder)
        timrMessage.message = context.getString(R.string.notification_text_start_reminder)
        timrMessageDao.create(timrMessage)
        scheduleTimrMessage(timrMessage)
    }

    fun scheduleRecordingStopReminder(date: Date) {
        val timrMessage = TimrMessage()
        timrMessage.date = date
        timrMessage.type = TimrMessageType.STOP_REMINDER
        timrMessage.title = context.getString(R.string.notification_title_stop_reminder)
        timrMessage.message = context.getString(R.string.notification_text_stop_reminder)
        timrMessageDao.create(timrMessage)
        scheduleTimrMessage(timrMessage)
    }

    // Follows the same replace-then-schedule pattern as the account verification reminder, due one
    // day from now.
    fun scheduleSetupWizardNotCompletedReminder() {
        deleteOnboardingNotCompletedMessages()

        val timrMessage = TimrMessage()
        timrMessage.date = TimeHelper.addDaysToDate(Date(), 1)
        timrMessage.title = context.getString(R.string.message_title_wizard_reminder)
        timrMessage.message = context.getString(R.string.message_text_wizard_reminder)
        timrMessage.type = TimrMessageType.SETUP_WIZARD_NOT_COMPLETED_REMINDER
        timrMessageDao.create(timrMessage)
        scheduleTimrMessage(timrMessage)
    }

    // Follows the same replace-then-schedule pattern, so at most one onboarding reminder created
    // here stays pending.
    fun scheduleSignupNotCompletedReminder() {
        deleteOnboardingNotCompletedMessages()

        val timrMessage = TimrMessage()
        timrMessage.date = TimeHelper.addDaysToDate(Date(), 1)
        timrMessage.title = context.getString(R.string.message_title_signup_reminder)
        timrMessage.message = context.getString(R.string.message_text_signup_reminder)
        timrMessage.type = TimrMessageType.SIGNUP_NOT_COMPLETED_REMINDER
        timrMessageDao.create(timrMessage)
        scheduleTimrMessage(timrMessage)
    }

    // The analytics event is logged even when the notification is suppressed; the shouldBeShown
    // flag records which case happened.
    fun showNotification(timrMessageId: Int) {
        val timrMessage = timrMessageDao.queryForId(timrMessageId)
        if (timrMessage != null) {
            val shouldBeShown = shouldBeShown(timrMessage)
            if (shouldBeShown) {
                logger.info("Show Notification for TimrMessage(id={})", timrMessageId)
                notificationController.showTimrMessageNotification(timrMessage)
            }
            analyticsService.logTimrMessageEvent(
                "notification_shown",
                timrMessage.type,
                shouldBeShown
            )
        } else {
            logger.warn("No TimrMessage found for id: {}", timrMessageId)
        }
        // Deleting after handling makes each message fire once, so rescheduleTimrMessages never
        // registers it again.
        timrMessageDao.delete(timrMessage)
    }
}
