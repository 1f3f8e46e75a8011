/*
 * Carries out the pause, resume and stop buttons of the recording notification in the background,
 * routed by the intent's action string. Each handler reads the currently running project time or
 * working time from the database manager and does nothing if none is running. Pause and resume
 * always go straight to the matching service. Stops are validated first: a valid stop with
 * optional location is saved directly, and any other case opens the recording activity. After any
 * change, a local "UiUpdate" broadcast lets open screens reload.
 */
package com.fenverex.timr.notifications

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fenverex.timr.diagnostics.Log
import com.fenverex.timr.service.ProjectTimeService
import com.fenverex.timr.service.WorkingTimeService
import com.fenverex.timr.sql.DatabaseManager
import com.fenverex.timr.ui.recording.drivelog.DriveLogActivity
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeActivity
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeActivity
import com.fenverex.timr.util.AnalyticsService
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrSettings
import com.fenverex.timr.util.TimrUtils
import dagger.android.DaggerIntentService
import java.util.Calendar
import javax.inject.Inject

/**
 * As an IntentService, it handles queued intents one at a time on a worker thread. That is why the
 * database and service calls below can block without freezing the UI.
 */
class NotificationIntentService : DaggerIntentService("NotificationIntentService") {
    @Inject
    internal lateinit var workingTimeService: WorkingTimeService
    @Inject
    internal lateinit var projectTimeService: ProjectTimeService
    @Inject
    internal lateinit var databaseManager: DatabaseManager
    @Inject
    internal lateinit var localBroadcastManager: LocalBroadcastManager
    /**
     * Used both to mark a notification as stopping and to refresh it after an activity is
     * launched.
     */
    @Inject
    internal lateinit var timrNotificationsController: TimrNotificationsController
    @Inject
    internal lateinit var analyticsService: AnalyticsService


    /**
     * Toggles the running project time: a null pausedAt means it is recording, so it gets paused;
     * otherwise it is resumed. Every other field is passed back unchanged from the stored record,
     * with the current time as the moment of the switch.
     */
    private fun pauseOrResumeProjectTime() {
        val projectTime = databaseManager.runningProjectTime
        if (projectTime != null) {
            //Project is running we can safely pause or resume it
            if (projectTime.pausedAt == null) {
                Log.getLogger().info("pauseProjectTime - perform pause")
                // The pause call receives breakTimeTotal, but the resume call does not.
                projectTimeService.pauseProjectTime(projectTime, projectTime.task, projectTime.startTime,
                        Calendar.getInstance(), projectTime.isChanged, projectTime.isBillable,
                        projectTime.breakTimeTotal, projectTime.description,
                        TimrUtils.convertCustomFieldsToMap(projectTime.customFields))
                analyticsService.logRecordingEvent("recording_pause", "ProjectTime",
                        "Notification")
            } else {
                Log.getLogger().info("resumeProjectTime - perform resume")
                projectTimeService.resumeProjectTime(projectTime, projectTime.task, projectTime.startTime,
                        Calendar.getInstance(), projectTime.isChanged, projectTime.isBillable, projectTime.description,
                        TimrUtils.convertCustomFieldsToMap(projectTime.customFields))
                analyticsService.logRecordingEvent("recording_resume", "ProjectTime",
                        "Notification")
            }

            // Sent only when a running record was found and changed, so screens that listen
            // locally can reload the new state.
            localBroadcastManager.sendBroadcast(Intent("UiUpdate"))
        }
    }

    /**
     * Same toggle as for project time, but for the running working time and its working time type.
     */
    private fun pauseOrResumeWorkingTime() {
        val workingTime = databaseManager.runningWorkingTime
        if (workingTime != null) {
            // Working Time is running we can pause or resume it safely
            if (workingTime.pausedAt == null) {
                Log.getLogger().info("pauseWorkingTime - perform pause")
                workingTimeService.pauseWorkingTime(workingTime,
                        workingTime.workingTimeType, workingTime.startTime,
                        Calendar.getInstance(), workingTime.isChanged, workingTime.breakTimeTotal,
                        workingTime.description, TimrUtils.convertCustomFieldsToMap(workingTime.customFields))
                analyticsService.logRecordingEvent("recording_pause", "WorkingTime",
                        "Notification")
            } else {
                Log.getLogger().info("resumeWorkingTime - perform resume")
                workingTimeService.resumeWorkingTime(workingTime,
                        workingTime.workingTimeType, workingTime.startTime,
                        Calendar.getInstance(), workingTime.isChanged, workingTime.description,
                        TimrUtils.convertCustomFieldsToMap(workingTime.customFields))
                analyticsService.logRecordingEvent("recording_resume", "WorkingTime",
                        "Notification")
            }

            localBroadcastManager.sendBroadcast(Intent("UiUpdate"))
        }
    }

    /**
     * Does not end the drive log here; it only opens the drive log screen so the user can finish
     * it there. The analytics event is still logged as a stop from the notification.
     */
    private fun stopDriveLog() {
        Log.getLogger().info("stopDriveLog - open activity")
        val newIntent = Intent(this, DriveLogActivity::class.java)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(newIntent)
        timrNotificationsController.update()
        // Closes the notification shade so the opened activity is visible.
        sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))

        analyticsService.logRecordingEvent("recording_stop", "DriveLog",
                "Notification")
    }

    /**
     * Sets the notification to a stopping state first. It then checks whether the project time can
     * be saved as it is, ending now. If it cannot be saved, or a location must be captured, the
     * activity is opened instead.
     */
    private fun stopProjectTime() {
        val projectTime = databaseManager.runningProjectTime
        if (projectTime != null) {
            // Project time is running we can stop it safely
            timrNotificationsController.setNotificationStopping("projectStop")

            // This single instant serves both as the validated end and as the saved end, so what
            // was checked is exactly what gets stored.
            val end = Calendar.getInstance()

            // An errorCode of 0 means the stop is valid. Any other value is passed to the activity
            // as the "errorCode" extra so it can show the problem.
            val errorCode = projectTimeService.validateStoppedProjectTime(projectTime.task, projectTime.startTime,
                    end, TimeHelper.calculateBreakTime(projectTime.breakTimeTotal, projectTime.pausedAt, null),
                    projectTime.description, TimrUtils.convertCustomFieldsToMap(projectTime.customFields), false)

            val timrOptions = TimrSettings.getTimrOptions(applicationContext)

            // The direct stop needs both a valid record and an optional location. For example,
            // errorCode 0 with a required location (isOptional false) opens the activity with
            // "locationRequired" set to true. An errorCode of 3 opens it with errorCode 3,
            // whatever the location setting.
            val opLocationRequired = timrOptions.locationRequirementProjectTime.isOptional
            if (errorCode == 0 && opLocationRequired) {
                Log.getLogger().info("stopProjectTime - perform stop")
                projectTimeService.stopProjectTime(projectTime, projectTime.task, projectTime.startTime,
                        end, false, projectTime.isBillable,
                        TimeHelper.calculateBreakTime(projectTime.breakTimeTotal, projectTime.pausedAt, null), projectTime.description,
                        TimrUtils.convertCustomFieldsToMap(projectTime.customFields), null, null)

                localBroadcastManager.sendBroadcast(Intent("UiUpdate"))
            } else {
                Log.getLogger().info("stopProjectTime - open activity")
                val newIntent = Intent(applicationContext, ProjectTimeActivity::class.java)
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (errorCode != 0) {
                    newIntent.putExtra("errorCode", errorCode)
                } else {
                    newIntent.putExtra("locationRequired", true)
                }
                startActivity(newIntent)
                // The record is still running while the user finishes it in the activity, so the
                // notification is refreshed here.
                timrNotificationsController.update()
                sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            }
        }
    }

    /**
     * Mirrors stopProjectTime for working time, using the "workingStop" stopping state and the
     * working-time location setting.
     */
    private fun stopWorkingTime() {
        val workingTime = databaseManager.runningWorkingTime
        if (workingTime != null) {
            // Working Time is running we can stop it safely
            timrNotificationsController.setNotificationStopping("workingStop")

            val end = Calendar.getInstance()

            val errorCode = workingTimeService.validateStoppedWorkingTime(workingTime.workingTimeType,
                    workingTime.startTime, end, TimeHelper.calculateBreakTime(workingTime.breakTimeTotal, workingTime.pausedAt, null),
                    workingTime.description, false, TimrUtils.convertCustomFieldsToMap(workingTime.customFields))

            val timrOptions = TimrSettings.getTimrOptions(applicationContext)

            val opLocationRequired = timrOptions.locationRequirementWorkingTime.isOptional
            if (errorCode == 0 && opLocationRequired) {
                Log.getLogger().info("stopWorkingTime - perform stop")
                // Here the stored end is a new Calendar.getInstance() taken at this call, a moment
                // after the end that was validated.
                workingTimeService.stopWorkingTime(workingTime, workingTime.workingTimeType,
                        workingTime.startTime, Calendar.getInstance(), false,
                        TimeHelper.calculateBreakTime(workingTime.breakTimeTotal, workingTime.pausedAt, null), workingTime.description,
                        TimrUtils.convertCustomFieldsToMap(workingTime.customFields), null, null)
                analyticsService.logRecordingEvent("recording_stop", "WorkingTime",
                        "Notification")

                localBroadcastManager.sendBroadcast(Intent("UiUpdate"))
            } else {
                Log.getLogger().info("stopWorkingTime - open activity")
                val newIntent = Intent(applicationContext, WorkingTimeActivity::class.java)
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (errorCode != 0) {
                    newIntent.putExtra("errorCode", errorCode)
                } else {
                    newIntent.putExtra("locationRequired", true)
                }
                startActivity(newIntent)
                timrNotificationsController.update()
                sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            }
        }
    }

    /**
     * A null intent, a null action or any action string not listed below is ignored. The five
     * strings must match the actions set on the notification's buttons.
     */
    override fun onHandleIntent(intent: Intent?) {
        val action = intent?.action
        if (action != null) {
            when (action) {
                "projectPauseOrResume" -> pauseOrResumeProjectTime()
                "projectStop" -> stopProjectTime()
                "drivelogStop" -> stopDriveLog()
                "workingPauseOrResume" -> pauseOrResumeWorkingTime()
                "workingStop" -> stopWorkingTime()
            }
        }
    }

}
