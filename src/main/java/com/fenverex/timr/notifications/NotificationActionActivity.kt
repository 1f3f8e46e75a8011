/*
 * Activity that shows nothing. It carries out recording actions from notification buttons, chosen
 * by the intent action, and finishes within onCreate. Stop and pause/resume validate the stored
 * running recording and act directly when validation passes. A stop also requires the location
 * requirement to be optional, because no location is available here. Otherwise the matching
 * recording activity opens with an errorCode or locationRequired extra. Successful stops and every
 * pause or resume attempt send a UiUpdate local broadcast, so open screens refresh.
 */
package com.fenverex.timr.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.fenverex.timr.ui.recording.drivelog.DriveLogActivity
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeActivity
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeActivity
import com.fenverex.timr.data.DatabaseManager
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.ProjectTimeService
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.service.WorkingTimeService
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import org.slf4j.LoggerFactory

import java.util.Calendar

import javax.inject.Inject

import dagger.android.support.DaggerAppCompatActivity

private val logger = LoggerFactory.getLogger(NotificationActionActivity::class.java)

class NotificationActionActivity : DaggerAppCompatActivity() {

    @Inject
    internal lateinit var databaseManager: DatabaseManager

    @Inject
    internal lateinit var preferences: Preferences

    @Inject
    internal lateinit var notificationController: NotificationController

    @Inject
    internal lateinit var timeValidationService: TimeValidationService

    @Inject
    internal lateinit var projectTimeService: ProjectTimeService

    @Inject
    internal lateinit var workingTimeService: WorkingTimeService

    @Inject
    internal lateinit var analyticsService: AnalyticsService

    @Inject
    internal lateinit var localBroadcastManager: LocalBroadcastManager

    // Unknown or missing actions do nothing, and finish runs in every case.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        val action = intent?.action

        if (action != null) {
            when (action) {
                "projectPauseOrResume" -> pauseOrResumeProjectTime()
                "projectStop" -> stopProjectTime()
                "workingPauseOrResume" -> pauseOrResumeWorkingTime()
                "workingStop" -> stopWorkingTime()
                "drivelogStop" -> stopDriveLog()
            }
        }

        finish()
    }

    // Does nothing without a running project time. The notification is switched to its stopping
    // state before validation, whichever path follows.
    private fun stopProjectTime() {
        val currentProjectTime = databaseManager.runningProjectTime ?: return

        notificationController.setRecordingNotificationStopping("projectStop")

        val timeValidationState = timeValidationService.checkTime()
        val timeStamp = Calendar.getInstance()
        // Validates the stored task and start, the current time as end, the break computed by
        // calculateBreakTime over the stored total and pause, the stored notes and custom fields,
        // and false for ignoring the duration warning.
        var errorCode = projectTimeService.validateForStop(
            currentProjectTime.task, currentProjectTime.startTime,
            timeStamp, TimeHelper.calculateBreakTime(currentProjectTime.breakTimeTotal, currentProjectTime.pausedAtTime, null), currentProjectTime.description,
            TimrUtils.convertCustomFieldsToMap(currentProjectTime.customFields), false,
            timeValidationState, Calendar.getInstance()
        )

        // Stops directly only when validation passes and the project-time location requirement is
        // optional. Location, address and categories are passed as null.
        if (errorCode == 0 && preferences.locationRequirementProjectTime.isOptional()) {
            logger.info("stopProjectTime - perform stop")

            // no validation errors -> stop the project time
            projectTimeService.stopProjectTime(
                currentProjectTime,
                currentProjectTime.task,
                currentProjectTime.startTime!!,
                timeStamp,
                false,
                currentProjectTime.isBillable,
                TimeHelper.calculateBreakTime(currentProjectTime.breakTimeTotal, currentProjectTime.pausedAtTime, null),
                currentProjectTime.description,
                TimrUtils.convertCustomFieldsToMap(currentProjectTime.customFields),
                null,
                null,
                null
            )

            analyticsService.logRecordingEvent("recording_stop", "ProjectTime", "Notification", timeValidationState)

            localBroadcastManager.sendBroadcast(Intent("UiUpdate"))
        } else {
            logger.info("stopProjectTime - open activity")

            // open activity for location selection or error
            val activityIntent = Intent(applicationContext, ProjectTimeActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from the application
            // context.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // An error code takes precedence. locationRequired is set only when validation passed
            // and location is mandatory. These are the extra names ProjectTimeRunningFragment
            // reads in onActivityCreated.
            if (errorCode != 0) {
                activityIntent.putExtra("errorCode", errorCode)
            } else {
                activityIntent.putExtra("locationRequired", true)
            }
            startActivity(activityIntent)
        }
    }

    // Same flow as stopProjectTime, but for the running working time and the working-time location
    // requirement.
    private fun stopWorkingTime() {
        val currentWorkingTime = databaseManager.runningWorkingTime ?: return

        notificationController.setRecordingNotificationStopping("workingStop")

        val timeValidationState = timeValidationService.checkTime()
        val timeStamp = Calendar.getInstance()
        var errorCode = workingTimeService.validateForStop(
            currentWorkingTime.workingTimeType, currentWorkingTime.startTime,
            timeStamp, TimeHelper.calculateBreakTime(currentWorkingTime.breakTimeTotal, currentWorkingTime.pausedAtTime, null),
            currentWorkingTime.description, false,
            TimrUtils.convertCustomFieldsToMap(currentWorkingTime.customFields),
            timeValidationState, Calendar.getInstance()
        )

        if (errorCode == 0 && preferences.locationRequirementWorkingTime.isOptional()) {
            logger.info("stopWorkingTime - perform stop")

            // no validation errors -> stop the working time
            workingTimeService.stopWorkingTime(
                currentWorkingTime,
                currentWorkingTime.workingTimeType,
                currentWorkingTime.startTime!!,
                Calendar.getInstance(),
                false,
                TimeHelper.calculateBreakTime(currentWorkingTime.breakTimeTotal, currentWorkingTime.pausedAtTime, null),
                currentWorkingTime.description,
                TimrUtils.convertCustomFieldsToMap(currentWorkingTime.customFields),
                null,
                null
            )

            analyticsService.logRecordingEvent("recording_stop", "WorkingTime", "Notification", timeValidationState)

            localBroadcastManager.sendBroadcast(Intent("UiUpdate"))
        } else {
            logger.info("stopWorkingTime - open activity")

            // open activity for location selection or error
            val activityIntent = Intent(applicationContext, WorkingTimeActivity::class.java)
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (errorCode != 0) {
                activityIntent.putExtra("errorCode", errorCode)
            } else {
                activityIntent.putExtra("locationRequired", true)
            }
            startActivity(activityIntent)
        }
    }

    // A drive log is never stopped here; the drive log activity is opened and the stop is logged.
    private fun stopDriveLog() {
        logger.info("stopDriveLog - open activity")

        val activityIntent = Intent(this, DriveLogActivity::class.java)
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(activityIntent)

        analyticsService.logRecordingEvent("recording_stop", "DriveLog", "Notification")
    }

    // Validates only the notes and the time state. When valid and a start time exists, a null
    // pausedAtTime pauses and any other value resumes, both at the current time with the stored
    // values. Otherwise ProjectTimeActivity opens with the error code, which is 0 when only the
    // start time was missing. UiUpdate is sent in every case except when there is no running
    // project time.
    private fun pauseOrResumeProjectTime() {
        val currentProjectTime = databaseManager.runningProjectTime ?: return

        val timeValidationState = timeValidationService.checkTime()
        var errorCode = projectTimeService.validateRunningProjectTime(currentProjectTime.description, timeValidationState)

        val startTime: Calendar? = currentProjectTime.startTime

        if (errorCode == 0 && startTime != null) {
            if (currentProjectTime.pausedAtTime == null) {
                logger.info("pauseProjectTime - perform pause")

                // Pausing passes the stored breakTimeTotal; resuming passes no break.
                projectTimeService.pauseProjectTime(
                    currentProjectTime,
                    currentProjectTime.task,
                    startTime,
                    Calendar.getInstance(),
                    currentProjectTime.isChanged,
                    currentProjectTime.isBillable,
                    currentProjectTime.breakTimeTotal,
                    currentProjectTime.description,
                    TimrUtils.convertCustomFieldsToMap(currentProjectTime.customFields)
                )

                analyticsService.logRecordingEvent("recording_pause", "ProjectTime", "Notification", timeValidationState)
            } else {
                logger.info("resumeProjectTime - perform resume")

                projectTimeService.resumeProjectTime(
                    currentProjectTime,
                    currentProjectTime.task,
                    startTime,
                    Calendar.getInstance(),
                    currentProjectTime.isChanged,
                    currentProjectTime.isBillable,
                    currentProjectTime.description,
                    TimrUtils.convertCustomFieldsToMap(currentProjectTime.customFields)
                )

                analyticsService.logRecordingEvent("recording_resume", "ProjectTime", "Notification", timeValidationState)
            }
        } else {
            if (currentProjectTime.pausedAtTime == null) {
                logger.info("pauseProjectTime - open activity")
            } else {
                logger.info("resumeProjectTime - open activity")
            }

            // open activity for error
            val activityIntent = Intent(applicationContext, ProjectTimeActivity::class.java)
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activityIntent.putExtra("errorCode", errorCode)
            startActivity(activityIntent)
        }

        localBroadcastManager.sendBroadcast(Intent("UiUpdate"))
    }

    // Same flow as pauseOrResumeProjectTime, but for the running working time, which opens
    // WorkingTimeActivity on failure.
    private fun pauseOrResumeWorkingTime() {
        val currentWorkingTime = databaseManager.runningWorkingTime ?: return

        val timeValidationState = timeValidationService.checkTime()
        var errorCode = workingTimeService.validateRunningWorkingTime(currentWorkingTime.description, timeValidationState)

        val startTime: Calendar? = currentWorkingTime.startTime

        if (errorCode == 0 && startTime != null) {
            if (currentWorkingTime.pausedAtTime == null) {
                logger.info("pauseWorkingTime - perform pause")

                workingTimeService.pauseWorkingTime(
                    currentWorkingTime,
                    currentWorkingTime.workingTimeType,
                    startTime,
                    Calendar.getInstance(),
                    currentWorkingTime.isChanged,
                    currentWorkingTime.breakTimeTotal,
                    currentWorkingTime.description,
                    TimrUtils.convertCustomFieldsToMap(currentWorkingTime.customFields)
                )

                analyticsService.logRecordingEvent("recording_pause", "WorkingTime", "Notification", timeValidationState)
            } else {
                logger.info("resumeWorkingTime - perform resume")

                workingTimeService.resumeWorkingTime(
                    currentWorkingTime,
                    currentWorkingTime.workingTimeType,
                    startTime,
                    Calendar.getInstance(),
                    currentWorkingTime.isChanged,
                    currentWorkingTime.description,
                    TimrUtils.convertCustomFieldsToMap(currentWorkingTime.customFields)
                )

                analyticsService.logRecordingEvent("recording_resume", "WorkingTime", "Notification", timeValidationState)
            }
        } else {
            if (currentWorkingTime.pausedAtTime == null) {
                logger.info("pauseWorkingTime - open activity")
            } else {
                logger.info("resumeWorkingTime - open activity")
            }

            // open activity for error
            val activityIntent = Intent(applicationContext, WorkingTimeActivity::class.java)
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activityIntent.putExtra("errorCode", errorCode)
            startActivity(activityIntent)
        }

        localBroadcastManager.sendBroadcast(Intent("UiUpdate"))
    }

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK clears any existing task
         * for this activity before starting it in a new one.
         */
        @JvmStatic
        fun getIntent(context: Context): Intent {
            val intent = Intent(context, NotificationActionActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }
}
