/*
 * Schedules and cancels one broadcast alarm per date, each firing NewlyAssignedTaskAlarmReceiver
 * at 06:00 in the device's default time zone. Both methods build the same Intent and use the
 * date's hashCode as the request code. That lets cancel find the PendingIntent that scheduling
 * created for the same date.
 */
package com.fenverex.timr.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.fenverex.timr.receiver.NewlyAssignedTaskAlarmReceiver
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val logger: Logger = LoggerFactory.getLogger(AlarmController::class.java)

class AlarmController (private val context: Context) {
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    fun scheduleTaskNotification(localDates: List<LocalDate>) {
        if(localDates.isEmpty()) {
            logger.debug("no NewlyAssignedTasks to schedule alarms for")
            return
        }

        for (localDate in localDates) {
            logger.info("Scheduling alarm for NewlyAssignedTasks on {}", localDate)

            val intent = Intent(context, NewlyAssignedTaskAlarmReceiver::class.java)
            // The Intents for all dates are equal, so the request code is what keeps one
            // PendingIntent, and so one alarm, per date. Scheduling a date again reuses its
            // PendingIntent and replaces its alarm.
            val alarmIntent = PendingIntent.getBroadcast(context, localDate.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE)

            // Notification Time
            val localTime = LocalTime.of(6, 0)
            val zonedDateTime = ZonedDateTime.of(LocalDateTime.of(localDate, localTime), ZoneId.systemDefault())
            // RTC uses wall-clock time and does not wake a sleeping device. set() may deliver the
            // alarm later than requested.
            alarmManager.set(
                AlarmManager.RTC,
                zonedDateTime.toInstant().toEpochMilli(),
                alarmIntent
            )
        }
    }

    fun cancelPendingNewlyAssignedTaskNotifications(localDates: List<LocalDate>) {
        for (localDate in localDates) {
            val intent = Intent(context, NewlyAssignedTaskAlarmReceiver::class.java)
            // Must use the same Intent and request code as scheduleTaskNotification, or cancel
            // will not match the scheduled alarm.
            val pendingIntent = PendingIntent.getBroadcast(context, localDate.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE)

            alarmManager.cancel(pendingIntent)
            logger.info("Canceled alarm for NewlyAssignedTasks on {}", localDate)
        }
    }
}
