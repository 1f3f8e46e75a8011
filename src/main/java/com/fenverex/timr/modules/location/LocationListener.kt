/*
 * Subscribes to fused location updates at a one-second high-accuracy interval. For each
 * LocationRequirement it keeps the newest location that passes that requirement's accuracy check,
 * and it broadcasts notable locations inside the process. Every fix goes through storeLocation:
 * first the cached last location fetched at construction, then each callback result. storeLocation
 * updates the per-requirement map and then decides whether to broadcast, using
 * lastBroadcastedLocation as the reference for change detection. registerLocationUpdates and
 * unregisterLocationUpdates switch the subscription under a lock on this instance. Registration
 * happens only when some feature needs location and fine-location permission is granted.
 * testLocationSettings checks Play services and asks the user to resolve location settings.
 */
package com.fenverex.timr.modules.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.timr.extensions.secondsSince
import com.fenverex.timr.json.model.LocationRequirement
import com.fenverex.timr.sql.DatabaseManager
import com.fenverex.timr.util.AnalyticsService
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrSettings
import com.fenverex.timr.util.TimrUtils
import java.util.Date
import kotlin.math.abs
import org.slf4j.LoggerFactory

class LocationListener(
    private val context: Context,
    private val databaseManager: DatabaseManager,
    private val analyticsService: AnalyticsService,
    private val preferences: Preferences,
) {

    /**
     * Prevents a second subscription; it is read and written only inside synchronized(this) in
     * registerLocationUpdates and unregisterLocationUpdates.
     */
    private var locationUpdateRegistered: Boolean = false
    private val logger = LoggerFactory.getLogger(LocationListener::class.java)
    /**
     * Holds at most one location per requirement; an entry is replaced by any newer acceptable fix
     * and dropped once locationIsFresh rejects it.
     */
    private val bestLocations = mutableMapOf<LocationRequirement, Location>()
    private val fusedLocationClient: FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(context)
    /**
     * The same request is passed to the settings check in testLocationSettings, so the settings
     * the user is asked to enable match the updates actually requested.
     */
    private val locationRequest = LocationRequest().apply {
        interval = 1000L
        fastestInterval = 1000L
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /**
     * Reference point for isNewLocationValid; it is assigned only immediately before a broadcast,
     * so it always equals the last location sent.
     */
    private var lastBroadcastedLocation: Location? = null

    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // A null lastLocation is ignored.
            result?.lastLocation?.let { location ->
                logger.debug(this@LocationListener.toString(location, context) + " received")
                // Every delivered fix updates the requirement map, even when it is too similar to
                // be broadcast.
                storeLocation(location)
            }
        }
    }

    /**
     * Thresholds for isNewLocationValid; each comparison is strict, so exactly 30 s, 5 m or a 1 m
     * accuracy change does not trigger a broadcast.
     */
    private val maximumDurationBetweenLocations = 30 //seconds
    private val minimumDistanceBetweenLocations = 5 //meter
    private val minimumDeltaBetweenHorizontalAccuracies = 1 //meter

    /**
     * Seeds state asynchronously from the cached fix; without permission nothing is seeded, and
     * the map stays empty until registered updates arrive.
     */
    init {
        storeFirstLocation()
    }

    /*
     * new location will only be sent to listeners if it represents notable changes
     * or the last broadcasted location is older than maximumDurationBetweenLocations.
     */
    private fun isNewLocationValid(location: Location) : Boolean {
        // Example: the last broadcast had 10 m accuracy; a new fix with 10.5 m accuracy, 3 m away,
        // 20 s later fails all four tests and is not sent. With 12 m accuracy the 2 m delta
        // exceeds 1 and it is sent.
        val referenceLocation = lastBroadcastedLocation
        return referenceLocation == null
                || abs(referenceLocation.accuracy - location.accuracy) > minimumDeltaBetweenHorizontalAccuracies
                || location.distanceTo(referenceLocation) > minimumDistanceBetweenLocations
                || System.currentTimeMillis().secondsSince(referenceLocation.time) > maximumDurationBetweenLocations
    }

    private fun sendBroadcast(location: Location) {
        // Mock locations are only logged and reported to analytics; they are still broadcast like
        // any other fix.
        if (location.isFromMockProvider) {
            logger.warn("mock location received: $location")
            analyticsService.logEvent("mock_location_received")
        }

        val broadcastManager = LocalBroadcastManager.getInstance(context)
        // Receivers must register for the "LOCATION_CHANGED" action with LocalBroadcastManager,
        // which delivers only within this process, and read the Location from the "location"
        // extra.
        val intent = Intent("LOCATION_CHANGED")
        intent.putExtra("location", location)
        broadcastManager.sendBroadcast(intent)

        logger.debug("New location broadcasted: " + this@LocationListener.toString(location, context))
    }

    /**
     * Permission is checked at runtime through checkLocationPermission before the call, which the
     * lint check cannot see.
     */
    @SuppressLint("MissingPermission")
    private fun storeFirstLocation() {
        if (checkLocationPermission()) {
            // The cached location is null when the provider has no fix yet; then nothing is stored
            // or broadcast.
            fusedLocationClient.lastLocation.addOnSuccessListener {
                    location ->
                location?.let { storeLocation(location) }
            }
        }
    }

    private fun storeLocation(location: Location) {
        // The map is updated before the broadcast decision, so bestLocation reflects this fix
        // regardless of whether it is broadcast.
        LocationRequirement.requirementsWithLocation.forEach {
            requirement ->
            storeLocation(location, requirement)
        }

        if (isNewLocationValid(location)) {
            lastBroadcastedLocation = location
            sendBroadcast(location)
        }
    }

    /**
     * Returns null when no fix has passed the requirement's check or the stored one was dropped.
     * Freshness is rechecked only when a new fix arrives, so after updates stop this can return an
     * aged location.
     */
    fun bestLocation(requirement: LocationRequirement) : Location? {
        val bestLocation = bestLocations[requirement]
        logger.debug("Best location for: ${requirement.name} - ${bestLocation ?: "no location available"}")
        return bestLocation
    }

    fun getLastBroadcastedLocation() : Location? {
        return lastBroadcastedLocation
    }

    /**
     * Only fine location counts; with coarse permission alone this returns false, so registration
     * and seeding are skipped.
     */
    fun checkLocationPermission(): Boolean {
        val granted = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        if (!granted) {
            logger.warn("location permisison not granted!")
        }

        return granted
    }

    @SuppressLint("MissingPermission")
    fun registerLocationUpdates() {
        logger.info("registerLocationUpdates called")

        // Read outside the lock; a null options object leaves tasks with location or geohash as
        // the only reason to register.
        val timrOptions = TimrSettings.getTimrOptions(context)

        synchronized(this) {
            if (!locationUpdateRegistered) {
                // Registers when location is enabled in options, when drive log is enabled, or
                // when the database has tasks with location or geohash, and in every case only if
                // fine-location permission is granted.
                if (
                    (
                        (timrOptions != null && timrOptions.locationEnabled) ||
                            databaseManager.hasTasksWithLocationOrGeohash() ||
                            (timrOptions != null && timrOptions.driveLogEnabled)
                    ) &&
                    checkLocationPermission()
                ) {
                    fusedLocationClient.requestLocationUpdates(
                            locationRequest, locationCallback, null
                    )
                    // The flag is set right after the request; unregisterLocationUpdates clears
                    // it, so a later call subscribes again.
                    locationUpdateRegistered = true
                    logger.info("locationUpdates registered")
                } else {
                    logger.info("locationUpdates not registered")
                }
            } else {
                logger.info("locationUpdates already registered")
            }
        }
    }

    /**
     * Needs an Activity because a resolution dialog reports its result there, with request code 0.
     */
    fun testLocationSettings(activity: Activity) {
        logger.debug("testLocationSettings")

        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(activity)
        // Without Play services it shows a dialog unless the user opted out, then returns without
        // checking settings.
        if (result != ConnectionResult.SUCCESS) {
            if (!preferences.doNotShowGooglePlayServicesDialog) {
                TimrUtils.getNoGooglePlayServicesDialog(activity, preferences).show()
            }
            return
        }

        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)

        val client = LocationServices.getSettingsClient(activity)
        val task = client.checkLocationSettings(builder.build())
        task.addOnFailureListener { e ->
            logger.warn("Location settings request failed: ${e.message}", e)
            // Only resolvable failures prompt the user; any other failure is just logged. If
            // starting the resolution fails, the exception is sent to Crashlytics.
            if (e is ResolvableApiException) {
                try {
                    logger.warn("Exception is resolvable")
                    e.startResolutionForResult(activity, 0)
                } catch (sendEx: IntentSender.SendIntentException) {
                    FirebaseCrashlytics.getInstance().recordException(sendEx)
                }
            }
        }
    }

    /**
     * Formats a location for the log messages in this class, with the fix time rendered by
     * TimeHelper.
     */
    fun toString(location: Location, context: Context): String {
        val latitude = location.latitude
        val longitude = location.longitude
        val accuracy = location.accuracy
        val date = Date().apply { time = location.time }

        return "Location($latitude, $longitude, accurary: $accuracy, ${TimeHelper.formatDateTime(date, context)})"
    }

    fun unregisterLocationUpdates() {
        logger.info("unregisterLocationUpdates called")
        // Uses the same lock as registration, so clearing the flag and removing the callback
        // cannot interleave with a concurrent register call.
        synchronized(this) {
            locationUpdateRegistered = false
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    /**
     * Drops the stored entry when locationIsFresh rejects it, then stores the new fix only when
     * accuracyIsValid returns null. A non-null result sets stale, so the fix is ignored for this
     * requirement. An older accepted fix therefore survives a worse one until it is no longer
     * fresh.
     */
    private fun storeLocation(location: Location, locationRequirement: LocationRequirement) {
        var bestLocation = bestLocations[locationRequirement]
        if (bestLocation != null && !locationRequirement.locationIsFresh(bestLocation)) {
            bestLocations.remove(locationRequirement)
        }

        val stale =
                locationRequirement.accuracyIsValid(location) != null
        if (!stale) {
            bestLocations[locationRequirement] = location
        }
    }
}
