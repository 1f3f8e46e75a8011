/*
 * Schedules a recording-start reminder through the message service of an injected
 * TimrMessageAlarmReceiver. It checks the single alarm's trigger time and target receiver, then
 * cancels the alarm as a reboot would. Finally it runs BootCompletedReceiver and expects one alarm
 * again, with the same trigger time and message id.
 */
package com.fenverex.timr.receiver

import android.app.AlarmManager
import android.content.Intent
import dagger.android.AndroidInjection
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimrMessageReminderTest {

    @Test
    fun reminderIsScheduledForItsTimeAndRescheduledAfterBoot() {
        val app = RuntimeEnvironment.getApplication()
        val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarmReceiver = TimrMessageAlarmReceiver()
        AndroidInjection.inject(alarmReceiver, app)
        // 60 * 60 * 1000 = 3,600,000 ms, one hour after now, so the reminder lies in the future.
        val reminderTime = Date(System.currentTimeMillis() + 60 * 60 * 1000)

        alarmReceiver.timrMessageService.scheduleRecordingStartReminder(reminderTime)

        // single fails unless exactly one alarm is scheduled.
        val alarm = alarmManager.scheduledAlarms.single()
        assertEquals(reminderTime.time, alarm.triggerAtMs)
        val alarmIntent = shadowOf(alarm.operation).savedIntent
        assertEquals(TimrMessageAlarmReceiver::class.java.name, alarmIntent.component?.className)
        // -1 is returned when the extra is missing; it is compared again after the reboot.
        val messageId = alarmIntent.getIntExtra("timrMessageId", -1)

        // a reboot drops all alarms; the stored message stays
        app.getSystemService(AlarmManager::class.java)!!.cancel(alarm.operation!!)
        assertTrue(alarmManager.scheduledAlarms.isEmpty())

        BootCompletedReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        val rescheduled = alarmManager.scheduledAlarms.single()
        assertEquals(reminderTime.time, rescheduled.triggerAtMs)
        // The rescheduled alarm carries the message id from before the cancel.
        assertEquals(messageId, shadowOf(rescheduled.operation).savedIntent.getIntExtra("timrMessageId", -1))
    }
}
