/*
 * Receives fused location fixes, drops mock ones, keeps one recent fix per location requirement
 * and sends a local "LOCATION_CHANGED" broadcast whenever a fix differs enough from the last one
 * sent. Construction seeds the data from the cached last location if fine location permission is
 * granted. registerLocationUpdates starts one-second high-accuracy updates only when the user is
 * logged in, permission is granted and some feature needs location; unregisterLocationUpdates
 * stops them. Every fix, seeded or live, goes through the private storeLocation(location) path.
 * Callers read per-requirement results with bestLocation, and testLocationSettings asks Play
 * services to check the device location settings for this same request.
 */
package com.fenverex.timr.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.extensions.secondsSince
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrUtils
import java.util.Date
import kotlin.math.abs
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import androidx.core.location.LocationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.GoogleApiAvailability

class LocationListener(
    private val context: Context,
    private val analyticsService: AnalyticsService,
    private val preferences: Preferences,
    private val taskDao: TaskDao,
) {
    /**
     * The last fix that passed isNewLocationValid and was broadcast; it is the baseline each new
     * fix is compared against, and null means the next fix is broadcast unconditionally.
     */
    var lastBroadcastedLocation: Location? = null
        private set

    private val logger: Logger = LoggerFactory.getLogger(LocationListener::class.java)

    /**
     * Holds at most one fix per requirement: a stale entry is removed, and every newer fix whose
     * accuracy passes the requirement replaces the entry, even if it is less accurate than the one
     * it replaces.
     */
    private val bestLocations = mutableMapOf<LocationRequirement, Location>()

    /**
     * Read and written only inside synchronized(this), so updates are never requested twice while
     * registered.
     */
    private var locationUpdateRegistered = false

    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Both intervals are 1000 ms; testLocationSettings checks the settings against this same
     * request.
     */
    private val locationRequest = LocationRequest.create()
        .setInterval(1000)
        .setFastestInterval(1000)
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

    /**
     * Only the last fix of each batch is used; earlier fixes in the same result are ignored.
     */
    private val locationCallback = object: LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation?.let { location ->
                logger.debug("${location.toString(context)} received")
                storeLocation(location)
            }
        }
    }

    /**
     * Thresholds for isNewLocationValid: seconds since the last broadcast fix, metres moved, and
     * metres of change in horizontal accuracy.
     */
    private val maximumDurationBetweenLocations = 30
    private val minimumDistanceBetweenLocations = 5
    private val minimumDeltaBetweenHorizontalAccuracies = 1

    /**
     * This block must stay below the property initializers, because storeFirstLocation uses
     * fusedLocationClient and logger, which would not be set yet if it ran first.
     */
    init {
        storeFirstLocation()
    }

    /**
     * The mock check comes first, so a mock fix is neither stored for any requirement nor
     * broadcast; storing per requirement happens even when the fix is not broadcast.
     */
    private fun storeLocation(location: Location) {
        if (isMockLocation(location)) return
        LocationRequirement.requirementsWithLocation.forEach { requirement ->
            storeLocation(location, requirement)
        }
        if (isNewLocationValid(location)) {
            lastBroadcastedLocation = location
            sendBroadcast(location)
        }
    }

    /**
     * Staleness is checked before accuracy, so a stale entry is dropped even when the new fix
     * fails the accuracy test, and that requirement is then left with no location.
     */
    private fun storeLocation(location: Location, requirement: LocationRequirement) {
        val bestLocation = bestLocations[requirement]
        if (bestLocation != null && !requirement.locationIsFresh(bestLocation)) {
            bestLocations.remove(requirement)
        }
        // a null result means the accuracy satisfies the requirement
        if (requirement.accuracyIsValid(location) == null) {
            bestLocations[requirement] = location
        }
    }

    private fun isMockLocation(location: Location): Boolean {
        if (LocationCompat.isMock(location)) {
            logger.warn("Mock location received, skipping location")
            analyticsService.logEvent("mock_location_received")
            return true
        }
        return false
    }

    /**
     * Any one trigger is enough. Example: last accuracy 10 and new 10.5 give a delta of 0.5, which
     * is not above 1; a 3 m move is not above 5; 20 s is not above 30, so the fix is not
     * broadcast. Elapsed time is measured from the last fix's own timestamp to the current time.
     */
    private fun isNewLocationValid(location: Location): Boolean {
        val lastLocation = lastBroadcastedLocation ?: return true
        if (abs(lastLocation.accuracy - location.accuracy) > minimumDeltaBetweenHorizontalAccuracies) {
            return true
        }
        if (location.distanceTo(lastLocation) > minimumDistanceBetweenLocations) {
            return true
        }
        if (System.currentTimeMillis().secondsSince(lastLocation.time) > maximumDurationBetweenLocations) {
            return true
        }
        return false
    }

    /**
     * Receivers must register for this exact action string and read the Location from the
     * "location" extra.
     */
    private fun sendBroadcast(location: Location) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent("LOCATION_CHANGED").apply {
                putExtra("location", location)
            }
        )
        logger.debug("New location broadcasted: ${location.toString(context)}")
    }

    /**
     * Uses only the cached last location, which may be null when the device has none; a non-null
     * fix follows the same path as live updates.
     */
    private fun storeFirstLocation() {
        if (checkLocationPermission()) {
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    storeLocation(location)
                }
            }
        }
    }

    /**
     * Freshness is checked only when a new fix arrives, so the returned entry may have aged since
     * it was stored; null means no fix is stored for the requirement.
     */
    fun bestLocation(requirement: LocationRequirement): Location? {
        val bestLocation = bestLocations[requirement]
        logger.debug("Best location for: ${requirement.name} - ${bestLocation ?: "no location available"}")
        return bestLocation
    }

    /**
     * Only fine location permission is checked; coarse permission alone counts as not granted.
     */
    fun checkLocationPermission(): Boolean {
        val result = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        if (!result) {
            logger.warn("location permission not granted!")
        }
        return result
    }

    /**
     * If any check fails, the flag stays false, so a later call checks again and can still
     * register.
     */
    fun registerLocationUpdates() {
        logger.debug("registerLocationUpdates called")
        synchronized(this) {
            if (!locationUpdateRegistered) {
                // This is evaluated before the login check, so the task query runs even when the
                // user is not logged in.
                val atLeastOneLocationRequirementActive =
                        preferences.timrOptions?.locationEnabled == true ||
                        taskDao.hasTasksWithLocationOrGeohash() ||
                        preferences.timrOptions?.driveLogEnabled == true ||
                        preferences.locationBasedReminder != LocationBasedReminderStatus.OFF
                if (preferences.loginState != Preferences.LoginState.LOGGED_IN) {
                    logger.warn("LocationUpdates not registered - User not logged in")
                } else if (!checkLocationPermission()) {
                    logger.info("LocationUpdates not registered - Location Permission not granted")
                } else if (!atLeastOneLocationRequirementActive) {
                    logger.info("LocationUpdates not registered - Location updates not required (LocationRequirementWT/PT/DL == OFF && no tasks with location or geohash && drive log not enabled && location based reminders not enabled)")
                } else {
                    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
                    locationUpdateRegistered = true
                    logger.info("LocationUpdates registered")
                }
            } else {
                logger.info("LocationUpdates already registered")
            }
        }
    }

    fun testLocationSettings(activity: Activity) {
        logger.debug("testLocationSettings")
        // Any result other than 0 (ConnectionResult.SUCCESS) means Play services cannot be used,
        // and the settings check is skipped.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) != 0) {
            if (!preferences.doNotShowGooglePlayServicesDialog) {
                TimrUtils.getNoGooglePlayServicesDialog(activity, preferences).show()
            }
        } else {
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)

            val client = LocationServices.getSettingsClient(activity)
            val task = client.checkLocationSettings(builder.build())

            task.addOnFailureListener { exception ->
                logger.warn("Location settings request failed: ${exception.message}", exception)
                if (exception is ResolvableApiException) {
                    try {
                        logger.warn("Exception is resolvable")
                        // The user's answer comes back to the activity's result handling with
                        // request code 0.
                        exception.startResolutionForResult(activity, 0)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // A failure to send the resolution intent is only recorded in Crashlytics;
                        // the user sees nothing.
                        FirebaseCrashlytics.getInstance().recordException(sendEx)
                    }
                }
            }
        }
    }

    /**
     * A member extension, so it can be called only with a LocationListener as the receiver scope;
     * it formats the fix's own timestamp, not the current time.
     */
    fun Location.toString(context: Context): String {
        val day = Date()
        day.time = time
        return "Location($latitude, $longitude, accurary: $accuracy, ${TimeHelper.formatDateTime(day, context)})"
    }

    /**
     * Runs without any precondition and resets the flag, so the next registerLocationUpdates call
     * can request updates again.
     */
    fun unregisterLocationUpdates() {
        logger.debug("unregisterLocationUpdates called")
        synchronized(this) {
            locationUpdateRegistered = false
            fusedLocationClient.removeLocationUpdates(locationCallback)
            logger.info("LocationUpdates removed")
        }
    }

    companion object
}
