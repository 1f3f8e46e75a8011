/*
 * Builds and posts the app's notifications of four kinds, each under a fixed id, so a new post
 * replaces the last one and each cancel method clears its kind by id. The recording notification
 * is derived from the running working time, project time and drive log read from the DAOs. It also
 * carries an optional recording type: setRecordingNotificationStopping passes one through, and
 * updateRecordingNotification() passes null. Each posting path creates its channel before
 * NotificationCompat builds against that channel id. New-task and message notifications open
 * SplashScreenActivity with extras describing what was tapped.
 */
package com.fenverex.timr.notifications

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.fenverex.timr.R
import com.fenverex.timr.activity.SplashScreenActivity
import com.fenverex.timr.data.dao.DriveLogDao
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.model.BreakTimeRecordingMode
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.TimrMessage
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.util.Preferences

class NotificationController(
    private val context: Context,
    private val workingTimeDao: WorkingTimeDao,
    private val projectTimeDao: ProjectTimeDao,
    private val driveLogDao: DriveLogDao,
    private val preferences: Preferences,
    private val permissionService: PermissionService
) {
    /**
     * Compat wrapper used for notify, cancel and areNotificationsEnabled. areNotificationsEnabled
     * reflects the system-level setting for the app, which is separate from
     * preferences.notificationsEnabled.
     */
    private val notificationManager = NotificationManagerCompat.from(context)

    companion object {
        private const val RECORDING_CHANNEL_ID = "timr_android"
        private const val NEW_TASK_CHANNEL_ID = "timr_new_tasks"
        private const val TIMR_MESSAGE_CHANNEL_ID = "timr_messages"

        // Posting again under one of these ids replaces the notification already shown instead of
        // adding another.
        private const val RECORDING_NOTIFICATION_ID = 0
        private const val TIMR_MESSAGE_NOTIFICATION_ID = 1
        private const val LOCATION_REMINDER_NOTIFICATION_ID = 2
        private const val NEW_TASK_NOTIFICATION_ID = 3
    }

    fun updateRecordingNotification() {
        updateRecordingNotification(null)
    }

    /**
     * Posts only when notifications are enabled in preferences, notificationManager.areNotificationsEnabled() holds, and
     * a working time, project time or drive log is running. Otherwise the recording id is cleared,
     * as in the catch.
     */
    @SuppressLint("MissingPermission")
    private fun updateRecordingNotification(waitingForLocationRecordingType: String?) {
        // All three running records are read on every call. The notification therefore reflects
        // the DAOs at call time, and this class keeps no recording state of its own.
        val workingTime = workingTimeDao.getRunningWorkingTime()
        val workingTimeRunning = workingTime != null
        val projectTime = projectTimeDao.runningProjectTime
        val projectTimeRunning = projectTime != null
        val driveLog = driveLogDao.runningDriveLog

        val driveLogRunning = driveLog != null
        val notificationsEnabled = preferences.notificationsEnabled

        if (notificationsEnabled && notificationManager.areNotificationsEnabled() && (workingTimeRunning || projectTimeRunning || driveLogRunning)) {
            createRecordingNotificationChannel()
            try {
                // The boolean tells RecordingNotification whether the break time mode is
                // RECORD_NO_POSITION. The setters receive null for any record that is not running.
                val notification = RecordingNotification(
                    context,
                    RECORDING_CHANNEL_ID,
                    permissionService.breakTimeRecordingMode == BreakTimeRecordingMode.RECORD_NO_POSITION
                )
                    .setWorkingTime(workingTime)
                    .setProjectTime(projectTime)
                    .setDriveLog(driveLog)
                    .setWaitingForLocationRecordingType(waitingForLocationRecordingType)
                    .build()
                notificationManager.notify(RECORDING_NOTIFICATION_ID, notification)
            } catch (npe: NullPointerException) {
                // building or posting failed, so remove the notification instead
                notificationManager.cancel(RECORDING_NOTIFICATION_ID)
            }
        } else {
            notificationManager.cancel(RECORDING_NOTIFICATION_ID)
        }
    }

    /**
     * Calling this again with an existing id leaves the channel's importance unchanged; only the
     * name and description are updated.
     */
    private fun createNewTaskNotificationChannel() {
        val channel = NotificationChannel(
            NEW_TASK_CHANNEL_ID,
            context.getString(R.string.new_task_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = context.getString(R.string.new_task_channel_description)

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Uses the platform NotificationManager, not the compat field. The recording notification and
     * location reminders share this channel, so both appear at IMPORTANCE_LOW.
     */
    private fun createRecordingNotificationChannel() {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val name = "timr"
        val description = "timr Notifications"
        val importance = NotificationManager.IMPORTANCE_LOW
        val mChannel = NotificationChannel(RECORDING_CHANNEL_ID, name, importance)
        mChannel.description = description
        // Register the channel with the system; you can't change the importance
        // or other notification behaviors after this
        notificationManager.createNotificationChannel(mChannel)
    }

    private fun createTimrMessageNotificationChannel() {
        val channel = NotificationChannel(
            TIMR_MESSAGE_CHANNEL_ID,
            context.getString(R.string.messages_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = context.getString(R.string.messages_channel_description)
        notificationManager.createNotificationChannel(channel)
    }

    fun cancelTimrMessageNotification() {
        notificationManager.cancel(TIMR_MESSAGE_NOTIFICATION_ID)
    }

    fun deleteNewTaskNotification() {
        notificationManager.cancel(NEW_TASK_NOTIFICATION_ID)
    }

    fun deleteRecordingNotification() {
        notificationManager.cancel(RECORDING_NOTIFICATION_ID)
    }

    /**
     * Works like updateRecordingNotification() but hands recordingType to RecordingNotification as
     * the waiting-for-location type. The notification is still removed when nothing is running.
     */
    fun setRecordingNotificationStopping(recordingType: String?) {
        updateRecordingNotification(recordingType)
    }

    @SuppressLint("MissingPermission")
    fun showLocationBasedReminderNotification(
        title: String?,
        text: String?,
        smallIcon: Int,
        notificationIntent: Intent?
    ) {
        // Nothing is built or posted unless notificationManager.areNotificationsEnabled() holds.
        if (!notificationManager.areNotificationsEnabled()) {
            return
        }

        createRecordingNotificationChannel()

        // Uses request code 0 without FLAG_UPDATE_CURRENT. If a matching PendingIntent already
        // exists, its extras are kept and are not replaced by notificationIntent's.
        val pendingIntent =
            PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
        // setAutoCancel makes a tap on the notification remove it.
        val notification: Notification = NotificationCompat.Builder(context, RECORDING_CHANNEL_ID)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(context, R.color.timr_blue))
            .setContentIntent(pendingIntent)
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(smallIcon)
            .build()

        try {
            notificationManager.notify(LOCATION_REMINDER_NOTIFICATION_ID, notification)
        } catch (npe: NullPointerException) {
            // posting failed, so remove the notification instead
            notificationManager.cancel(LOCATION_REMINDER_NOTIFICATION_ID)
        }
    }

    /**
     * Returns without posting unless notificationManager.areNotificationsEnabled() holds and task notifications are
     * enabled in preferences.
     */
    @SuppressLint("MissingPermission")
    fun showNewTaskNotification(tasks: List<Task>) {
        if (!notificationManager.areNotificationsEnabled()) {
            return
        }

        if (!preferences.taskNotificationsEnabled) {
            return
        }

        createNewTaskNotificationChannel()

        val title: String
        val body: String
        val newTaskName: String?
        val newTaskCount = tasks.size
        // With exactly one task, the task is named and its id is carried. Any other count, zero
        // included, uses the plural texts with the count and no id; for three tasks the body gets
        // 3 and newTaskId is null.
        if (newTaskCount == 1) {
            val task = tasks[0]
            title = context.getString(R.string.reminder_new_task_assigned_title)
            body = context.getString(R.string.reminder_new_task_assigned_description, task.getName())
            newTaskName = task.getTaskId()
        } else {
            title = context.getString(R.string.reminder_new_tasks_assigned_title)
            body = context.getString(R.string.reminder_new_tasks_assigned_description, newTaskCount)
            newTaskName = null
        }

        // PendingIntent.getActivity launches from outside an activity, where
        // FLAG_ACTIVITY_NEW_TASK is expected. The extras tell the activity how many tasks arrived
        // and which one.
        val notificationIntent = Intent(context, SplashScreenActivity::class.java)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        notificationIntent.putExtra("newTaskCount", newTaskCount)
        notificationIntent.putExtra("newTaskId", newTaskName)

        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so a tap
        // always delivers the latest count and id.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // BigTextStyle shows the whole body when the notification is expanded, and setContentText
        // supplies the collapsed single-line text.
        val notification: Notification =
            NotificationCompat.Builder(context, NEW_TASK_CHANNEL_ID)
                .setContentTitle(title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setContentText(body)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_timr_notification)
                .setContentIntent(pendingIntent)
                .setColor(ContextCompat.getColor(context, R.color.timr_blue))
                .build()

        // Each call replaces the previous new-task notification, so only the latest batch is
        // shown.
        notificationManager.notify(NEW_TASK_NOTIFICATION_ID, notification)
    }

    @SuppressLint("MissingPermission")
    fun showTimrMessageNotification(timrMessage: TimrMessage) {
        if (!notificationManager.areNotificationsEnabled()) {
            return
        }

        createTimrMessageNotificationChannel()

        val notificationIntent = Intent(context, SplashScreenActivity::class.java)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // messageType is the only extra, so the activity learns the kind of message but not its
        // title or text.
        notificationIntent.putExtra("messageType", timrMessage.getType())

        // The request code TIMR_MESSAGE_NOTIFICATION_ID (1) differs from the new-task intent's 0.
        // Both intents target SplashScreenActivity with no action or data, so with equal request
        // codes FLAG_UPDATE_CURRENT would overwrite one intent's extras with the other's.
        val pendingIntent = PendingIntent.getActivity(
            context,
            TIMR_MESSAGE_NOTIFICATION_ID,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationCompat.Builder(context, TIMR_MESSAGE_CHANNEL_ID)
            .setContentTitle(timrMessage.getTitle())
            .setStyle(NotificationCompat.BigTextStyle().bigText(timrMessage.getMessage()))
            .setContentText(timrMessage.getMessage())
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_timr_notification)
            .setContentIntent(pendingIntent)
            .setColor(ContextCompat.getColor(context, R.color.timr_blue))
            .build()

        // All messages share one id, so a newer message replaces the one shown, and
        // cancelTimrMessageNotification removes it.
        notificationManager.notify(TIMR_MESSAGE_NOTIFICATION_ID, notification)
    }

}
