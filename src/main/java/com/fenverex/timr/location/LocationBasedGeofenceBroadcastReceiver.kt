/*
 * Turns geofence broadcasts into location-based reminder notifications. onReceive first lets the
 * Dagger base class inject the DAOs and services, then parses the GeofencingEvent and splits each
 * triggering geofence's request id into a LocationBasedReminderIdentifier name and an entity id.
 * Working-time identifiers go to showWorkingTimeNotification and project-time ones to
 * showProjectTimeNotification. Each of those looks up the entity, checks whether a recording is
 * running, builds a localized title and body, posts the notification with an intent to the
 * matching recording screen, and logs it to analytics. A reminder that does not fit the current
 * recording state is logged and dropped.
 */
package com.fenverex.timr.location

import dagger.android.DaggerBroadcastReceiver

import android.content.Context
import android.content.Intent

import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.fenverex.timr.R
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.notifications.NotificationController
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeActivity
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeActivity

import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * Logger of this file, tagged with the geofence receiver class.
 */
private val logger = LoggerFactory.getLogger(LocationBasedGeofenceBroadcastReceiver::class.java)

class LocationBasedGeofenceBroadcastReceiver : DaggerBroadcastReceiver() {
    @Inject
    lateinit var workingTimeDao: WorkingTimeDao

    @Inject
    lateinit var workingTimeTypeDao: WorkingTimeTypeDao

    @Inject
    lateinit var projectTimeDao: ProjectTimeDao

    @Inject
    lateinit var taskDao: TaskDao

    @Inject
    lateinit var notificationController: NotificationController

    @Inject
    lateinit var analyticsService: AnalyticsService

    // Shows the project-time reminder for a Task id. The task must exist and a project time must
    // be running; otherwise it logs and returns without a notification. Only PROJECT_TIME_STOP and
    // TASK_GEOFENCE_EXIT are accepted, and onReceive routes only those two here, so the else
    // branch is reached only by other callers.
    private fun showProjectTimeNotification(context: Context, type: LocationBasedReminderIdentifier, identifier: String) {
        val task: Task? = taskDao.queryForId(identifier)
        if (task == null) {
            logger.warn("Could not find Task with id: " + identifier + ", cannot create notification")
            return
        }
        val runningProjectTime = projectTimeDao.runningProjectTime
        if (runningProjectTime == null) {
            logger.info("Location-based project time stop reminder triggered, even though no project time is running. task-id: " + identifier)
            return
        }
        val title: String
        val description: String
        when (type) {
            LocationBasedReminderIdentifier.PROJECT_TIME_STOP -> {
                title = context.getString(R.string.location_notification_project_time_exit_title)
                description =
                    context.getString(R.string.location_notification_project_time_exit_body, task.name)
            }
            LocationBasedReminderIdentifier.TASK_GEOFENCE_EXIT -> {
                title = context.getString(R.string.location_notification_task_geofence_exit_title)
                description =
                    context.getString(R.string.location_notification_task_geofence_exit_body, task.name)
            }
            else -> {
                throw IllegalArgumentException(
                    "Invalid LocationBasedReminderIdentifier type for showProjectTimeNotification(): " + type
                )
            }
        }
        val contentIntent: Intent =
            Intent(context, ProjectTimeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The reminder's loggingKey travels with the intent, so the opened activity receives the
        // reminder type under the same key that is sent to analytics.
        contentIntent.putExtra("location_based_reminder_type", type.loggingKey)
        notificationController.showLocationBasedReminderNotification(
            title,
            description,
            R.drawable.ic_projecttime_solid,
            contentIntent
        )
        // Recorded only after the notification has been handed to the controller, keyed by the
        // same loggingKey.
        analyticsService.logNotificationShown(type.loggingKey)
    }

    // Shows the working-time reminder for a WorkingTimeType id. A start reminder is dropped while
    // a working time is already running, and a stop reminder is dropped while none is running, so
    // the user is only prompted toward an action that changes the state.
    private fun showWorkingTimeNotification(context: Context, type: LocationBasedReminderIdentifier, identifier: String) {
        val workingTimeType: WorkingTimeType? =
            workingTimeTypeDao.queryForId(identifier)

        if (workingTimeType == null) {
            logger.warn("Could not find WorkingTimeType with id='{}', cannot create notification", identifier)
            return
        }
        if (type == LocationBasedReminderIdentifier.WORKING_TIME_START) {
            val workingTime = workingTimeDao.getRunningWorkingTime()
            if (workingTime != null) {
                logger.info(
                    "Location-based WorkingTime start reminder triggered, even though WorkingTime is already running. WorkingTimeType(id='{}')",
                    identifier
                )
                return
            }
        }
        if (type == LocationBasedReminderIdentifier.WORKING_TIME_STOP) {
            val workingTime = workingTimeDao.getRunningWorkingTime()
            if (workingTime == null) {
                logger.info(
                    "Location-based WorkingTime stop reminder triggered, even though no WorkingTime is running. WorkingTimeType(id='{}')",
                    identifier
                )
                return
            }
        }
        val title: String
        val description: String
        when (type) {
            LocationBasedReminderIdentifier.WORKING_TIME_START -> {
                title = context.getString(R.string.location_notification_working_time_entry_title)
                description =
                    context.getString(R.string.location_notification_working_time_entry_body, workingTimeType.name)
            }
            LocationBasedReminderIdentifier.WORKING_TIME_STOP -> {
                title = context.getString(R.string.location_notification_working_time_exit_title)
                description =
                    context.getString(R.string.location_notification_working_time_exit_body, workingTimeType.name)
            }
            else -> {
                throw IllegalArgumentException(
                    "Invalid LocationBasedReminderIdentifier type for showWorkingTimeNotification(): " + type
                )
            }
        }
        // NEW_TASK lets the activity be started from the receiver's non-Activity context.
        val contentIntent: Intent =
            Intent(context, WorkingTimeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        contentIntent.putExtra("location_based_reminder_type", type.loggingKey)
        notificationController.showLocationBasedReminderNotification(
            title,
            description,
            R.drawable.ic_workingtime_solid,
            contentIntent
        )
        analyticsService.logNotificationShown(type.loggingKey)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Performs the dagger.android injection; every @Inject field above stays uninitialized
        // until this returns, so it must run before any DAO access.
        super.onReceive(context, intent)

        // Null when the intent carries no geofencing data.
        val geofencingEvent: GeofencingEvent? = GeofencingEvent.fromIntent(intent)
        if (geofencingEvent == null) {
            logger.warn("Failed parsing GeofencingEvent: $intent")
            return
        }

        // An error is logged under its status-code name, and no reminder is shown.
        if (geofencingEvent.hasError()) {
            val errorMessage: String = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
            logger.warn("Geofencing error: $errorMessage")
            return
        }

        geofencingEvent.triggeringGeofences?.forEach {
            logger.debug("Geofence triggered. request id: {}", it.requestId)
            // Request ids have the form "<IDENTIFIER_TYPE>-<id>"
            val idParts =it.requestId.split("-", limit = 2)
            // An id with no hyphen yields one part; return@forEach skips only that geofence and
            // continues with the next one.
            if (idParts.count() != 2) {
                logger.warn("Invalid identifier, cannot create Notification: ${it.requestId}")
                return@forEach
            }
            val identifierType: String = idParts[0]
            val identifierId: String = idParts[1]
            // valueOf needs an exact constant name and throws IllegalArgumentException for any
            // other prefix. The branches cover all four constants, so a new constant must be
            // routed here too.
            when (val identifier = LocationBasedReminderIdentifier.valueOf(identifierType)) {
                LocationBasedReminderIdentifier.WORKING_TIME_START,
                LocationBasedReminderIdentifier.WORKING_TIME_STOP,
                -> showWorkingTimeNotification(context, identifier, identifierId)

                LocationBasedReminderIdentifier.PROJECT_TIME_STOP,
                LocationBasedReminderIdentifier.TASK_GEOFENCE_EXIT,
                -> showProjectTimeNotification(context, identifier, identifierId)
            }
        }
    }
}
