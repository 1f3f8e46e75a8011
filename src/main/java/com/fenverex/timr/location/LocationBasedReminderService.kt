/*
 * Registers and removes Play Services geofences that drive location-based reminders: entry
 * geofences for starting working time, and exit geofences for a running working time or for
 * project time on a task. Every registration goes through addGeofences, which checks location
 * permissions and attaches one shared, lazily created broadcast PendingIntent aimed at
 * LocationBasedGeofenceBroadcastReceiver. Removal is either by request identifier or by that
 * PendingIntent. Each scheduling method does nothing while the preference is OFF.
 * rescheduleAllLocationBasedReminders clears everything and rebuilds geofences from the running
 * working time, the stored action locations and the running project time.
 */
package com.fenverex.timr.location

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.maps.model.LatLng
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.dao.WorkingTimeActionLocationDao
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTimeActionLocation
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeSubCategory
import com.fenverex.timr.extensions.locationRestrictionEnabled
import com.fenverex.timr.util.Preferences
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Private to this file and tagged with the service class.
 */
private val logger: Logger = LoggerFactory.getLogger(LocationBasedReminderService::class.java)

class LocationBasedReminderService(
    private val preferences: Preferences,
    private val geofencingClient: GeofencingClient,
    private val workingTimeDao: WorkingTimeDao,
    private val workingTimeActionLocationDao: WorkingTimeActionLocationDao,
    private val projectTimeDao: ProjectTimeDao,
    private val context: Context
) {
    // Builds the same WORKING_TIME_STOP identifier that scheduleLocationExitReminder uses for this
    // type, so the two calls address the same geofence; a failed removal is only logged.
    fun removeLocationExitReminder(workingTimeType: WorkingTimeType) {
        val identifier = LocationBasedReminderIdentifier.WORKING_TIME_STOP.getIdentifier(workingTimeType.workingTimeTypeId)
        return removeGeofence(identifier)
    }

    // Does nothing when the location has no working time type or the type has no id; the radius
    // comes from the preference, e.g. SMALL gives a 50 m circle around the stored coordinates.
    fun scheduleLocationExitReminder(workingTimeActionLocation: WorkingTimeActionLocation) {
        if (preferences.locationBasedReminder != LocationBasedReminderStatus.OFF) {
            workingTimeActionLocation.workingTimeType?.workingTimeTypeId?.let {
                addGeofences(
                    createGeofence(
                        LocationBasedReminderIdentifier.WORKING_TIME_STOP.getIdentifier(it),
                        workingTimeActionLocation.latitude,
                        workingTimeActionLocation.longitude,
                        preferences.locationBasedReminder.radius,
                        Geofence.GEOFENCE_TRANSITION_EXIT
                    )
                )
            }
        }
    }

    // The identifier kind is chosen from the task's current locationRestrictionEnabled value,
    // mirroring the branch taken in scheduleLocationExitReminder(task, center).
    fun removeLocationExitReminder(task: Task) {
        return removeGeofence(
            if (task.locationRestrictionEnabled) {
                LocationBasedReminderIdentifier.TASK_GEOFENCE_EXIT.getIdentifier(task.taskId)
            } else {
                LocationBasedReminderIdentifier.PROJECT_TIME_STOP.getIdentifier(task.taskId)
            }
        )
    }

    // With a location restriction the task's own coordinates and radius are used and center is
    // ignored, e.g. a radius of 200 becomes 200f metres; if any of the three is null, nothing is
    // registered.
    fun scheduleLocationExitReminder(task: Task, center: LatLng) {
        if (preferences.locationBasedReminder != LocationBasedReminderStatus.OFF) {
            if (task.locationRestrictionEnabled) {
                val latitude = task.latitude
                val longitude = task.longitude
                val radius = task.locationRestrictionRadius
                if (latitude != null && longitude != null && radius != null) {
                    addGeofences(
                        createGeofence(
                            LocationBasedReminderIdentifier.TASK_GEOFENCE_EXIT.getIdentifier(task.taskId),
                            latitude,
                            longitude,
                            radius.toFloat(),
                            Geofence.GEOFENCE_TRANSITION_EXIT
                        )
                    )
                }
            } else {
                // Without a restriction the circle is centred on the given point, with the radius
                // from the preference.
                addGeofences(
                    createGeofence(
                        LocationBasedReminderIdentifier.PROJECT_TIME_STOP.getIdentifier(task.taskId),
                        center.latitude,
                        center.longitude,
                        preferences.locationBasedReminder.radius,
                        Geofence.GEOFENCE_TRANSITION_EXIT
                    )
                )
            }
        }
    }

    // One PendingIntent is reused for every registration, because removeAllLocationBasedReminders
    // removes geofences by this intent and would miss any registered with another.
    private val geofencePendingIntent: PendingIntent by lazy {
        val intent = Intent(context, LocationBasedGeofenceBroadcastReceiver::class.java)
        // From Android S on, a PendingIntent must declare its mutability; mutable lets Play
        // Services attach the geofence event to the delivered intent.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        PendingIntent.getBroadcast(context, 0, intent, flags)
    }

    private fun addGeofences(vararg geofence: Geofence) {
        // Fine location is needed, and background location from Android Q on; without either,
        // nothing is registered and the call only logs.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            // An initial trigger of 0 sets none of the enter, exit or dwell flags, so no alert
            // fires just because the device is already inside or outside a region when it is
            // added.
            val geofenceRequest = GeofencingRequest.Builder()
                .setInitialTrigger(0)
                .addGeofences(geofence.asList())
                .build()

            // The request runs asynchronously; its outcome is only logged, so callers never learn
            // of a failure and nothing is retried.
            geofencingClient.addGeofences(geofenceRequest, geofencePendingIntent)
                .addOnSuccessListener {
                    logger.debug("Successfully added ${geofence.size} geofences")
                }
                .addOnFailureListener {
                    logger.warn("Problem adding geofences", it)
                }
        } else {
            logger.debug("No Location Permission, can't add geofences")
        }
    }

    private fun createGeofence(
        identifier: String,
        latitude: Double,
        longitude: Double,
        radius: Float,
        transitionTypes: Int
    ): Geofence {
        // NEVER_EXPIRE keeps the geofence registered until it is removed by identifier or through
        // the shared PendingIntent.
        return Geofence.Builder()
            // Set the request ID of the geofence. This is a string to identify this
            // geofence.
            .setRequestId(identifier)

            // Set the circular region of this geofence.
            .setCircularRegion(
                latitude,
                longitude,
                radius
            )

            // Set the expiration duration of the geofence.
            .setExpirationDuration(Geofence.NEVER_EXPIRE)

            // Set the transition types of interest. Alerts are only generated for these
            // transition.
            .setTransitionTypes(transitionTypes)

            // Create the geofence.
            .build()
    }

    // Removes only the geofence with this request id; others registered with the same
    // PendingIntent stay in place.
    private fun removeGeofence(identifier: String) {
        val list = listOf(identifier)
        geofencingClient.removeGeofences(list).addOnSuccessListener {
            logger.debug("Successfully removed geofence $identifier")
        }.addOnFailureListener {
            logger.warn("Problem removing geofence $identifier")
        }
    }

    // Only rescheduleAllLocationBasedReminders calls this. Locations without a working time type,
    // and WORK_FROM_HOME types, produce no geofence.
    private fun scheduleLocationEntryReminders() {
        if (preferences.locationBasedReminder != LocationBasedReminderStatus.OFF) {
            val geofences = workingTimeActionLocationDao.getWorkingTimeActionLocations()
                .mapNotNull { workingTimeActionLocation ->
                    val workingTimeType = workingTimeActionLocation.workingTimeType
                    if (workingTimeType != null && workingTimeType.subCategory != WorkingTimeTypeSubCategory.WORK_FROM_HOME) {
                        createGeofence(
                            identifier = LocationBasedReminderIdentifier.WORKING_TIME_START.getIdentifier(
                                workingTimeType.workingTimeTypeId
                            ),
                            latitude = workingTimeActionLocation.latitude,
                            longitude = workingTimeActionLocation.longitude,
                            radius = preferences.locationBasedReminder.radius,
                            transitionTypes = Geofence.GEOFENCE_TRANSITION_ENTER
                        )
                    } else {
                        null
                    }
                }
            val array = geofences.toTypedArray()
            // Skipping the call when the list is empty means no geofencing request is built when
            // no location qualifies.
            if (array.isNotEmpty()) {
                addGeofences(*array)
            }
        }
    }

    // Clears every geofence tied to the shared PendingIntent, entry and exit alike; unlike the
    // scheduling methods, this is not gated on the preference.
    fun removeAllLocationBasedReminders() {
        geofencingClient.removeGeofences(geofencePendingIntent)
            .addOnSuccessListener {
                logger.debug("Successfully removed geofences")
            }.addOnFailureListener {
                logger.warn("Problem removing geofences", it)
            }
    }

    // When the preference is OFF, this returns at once without removing anything, so existing
    // geofences stay until removeAllLocationBasedReminders is called.
    fun rescheduleAllLocationBasedReminders() {
        if (preferences.locationBasedReminder != LocationBasedReminderStatus.OFF) {
            removeAllLocationBasedReminders()

            // A running working time gets only an exit reminder. Entry reminders for all stored
            // locations are scheduled only when no working time is running.
            val currentWorkingTime = workingTimeDao.getRunningWorkingTime()
            if (currentWorkingTime != null) {
                // A throwaway WorkingTimeActionLocation carries the start position so the existing
                // exit-reminder method can be reused; if the start position or its coordinates are
                // null, no exit reminder is added.
                currentWorkingTime.startPosition?.latLng?.let { latLng ->
                    scheduleLocationExitReminder(
                        WorkingTimeActionLocation().apply {
                            workingTimeType = currentWorkingTime.workingTimeType
                            latitude = latLng.lat
                            longitude = latLng.lng
                        }
                    )
                }
            } else {
                scheduleLocationEntryReminders()
            }

            // Project time is handled independently of working time, so a running working time and
            // a running project time can each hold an exit geofence at once.
            projectTimeDao.runningProjectTime?.let { currentProjectTime ->
                currentProjectTime.startPosition?.latLng?.let { latLng ->
                    scheduleLocationExitReminder(currentProjectTime.task, LatLng(latLng.lat, latLng.lng))
                }
            }
        }
    }

    // Single-location form of scheduleLocationEntryReminders, with the same filtering on a missing
    // type and on WORK_FROM_HOME.
    fun scheduleLocationEntryReminder(workingTimeActionLocation: WorkingTimeActionLocation) {
        if (preferences.locationBasedReminder != LocationBasedReminderStatus.OFF) {
            val geofence = workingTimeActionLocation.workingTimeType?.let { workingTimeType ->
                if (workingTimeType.subCategory != WorkingTimeTypeSubCategory.WORK_FROM_HOME) {
                    createGeofence(
                        identifier = LocationBasedReminderIdentifier.WORKING_TIME_START.getIdentifier(
                            workingTimeType.workingTimeTypeId
                        ),
                        latitude = workingTimeActionLocation.latitude,
                        longitude = workingTimeActionLocation.longitude,
                        radius = preferences.locationBasedReminder.radius,
                        transitionTypes = Geofence.GEOFENCE_TRANSITION_ENTER
                    )
                } else {
                    null
                }
            }
            if (geofence != null) {
                addGeofences(geofence)
            }
        }
    }
}
