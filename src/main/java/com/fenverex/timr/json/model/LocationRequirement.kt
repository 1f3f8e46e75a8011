/*
 * Sets how strictly a location fix is required and checks a fix against that level.
 * accuracyIsValid returns null for an acceptable fix, or else TOO_OLD or ACCURACY_TOO_LOW, and it
 * uses locationIsFresh for the age limit. OFF and IF_AVAILABLE never yield an error.
 */
package com.fenverex.timr.json.model

import android.location.Location

import com.fenverex.timr.extensions.secondsSince
import com.fenverex.timr.modules.location.LocationError

enum class LocationRequirement {

    OFF,
    IF_AVAILABLE,
    REQUIRED,
    REQUIRED_100,
    REQUIRED_250,
    REQUIRED_1000;

    private val secondsToMinute = 60
    /**
     * Age limits in seconds: 300 for the REQUIRED kinds, 60 for IF_AVAILABLE.
     */
    private val maxLocationAgeRequiredInSeconds = secondsToMinute * 5
    private val maxLocationAgeIfAvailableInSeconds = secondsToMinute * 1

    fun isOptional(): Boolean {
        return this == OFF || this == IF_AVAILABLE
    }

    /**
     * A missing or stale fix fails only the REQUIRED kinds, with TOO_OLD, and the metre bound is
     * checked only on a fresh fix. Example: with secondsSinceTimestamp 120 and accuracy 200,
     * REQUIRED_250 passes (120 <= 300, 200 <= 250), while REQUIRED_100 gives ACCURACY_TOO_LOW.
     */
    fun accuracyIsValid(location: Location?) : LocationError? {

        val accuracyValid: Boolean

        if (location == null) {
            accuracyValid = when(this) {
                OFF -> true
                IF_AVAILABLE -> true
                REQUIRED -> false
                REQUIRED_100 -> false
                REQUIRED_250 -> false
                REQUIRED_1000 -> false
            }
            return if (accuracyValid) {
                null
            } else {
                LocationError.TOO_OLD
            }
        }

        val locationIsFresh = locationIsFresh(location)

        if (locationIsFresh) {
            accuracyValid = when(this) {
                OFF -> true
                IF_AVAILABLE -> true
                REQUIRED -> true
                REQUIRED_100 -> location.accuracy <= 100
                REQUIRED_250 -> location.accuracy <= 250
                REQUIRED_1000 -> location.accuracy <= 1000
            }
            return if (accuracyValid) {
                null
            } else {
                LocationError.ACCURACY_TOO_LOW
            }
        } else {
            accuracyValid = when (this) {
                OFF -> true
                IF_AVAILABLE -> true
                REQUIRED -> false
                REQUIRED_100 -> false
                REQUIRED_250 -> false
                REQUIRED_1000 -> false
            }
            return if (accuracyValid) {
                null
            } else {
                LocationError.TOO_OLD
            }
        }
    }

    /**
     * OFF treats any fix as fresh. The limit is inclusive, so exactly 60 seconds still counts as
     * fresh for IF_AVAILABLE.
     */
    fun locationIsFresh(location: Location): Boolean {
        val secondsSinceTimestamp = System.currentTimeMillis().secondsSince(location.time)

        return when (this) {
            OFF -> true
            IF_AVAILABLE -> secondsSinceTimestamp <= maxLocationAgeIfAvailableInSeconds
            else -> secondsSinceTimestamp <= maxLocationAgeRequiredInSeconds
        }
    }

    companion object {

        /**
         * Every requirement except OFF.
         */
        val requirementsWithLocation = listOf(IF_AVAILABLE, REQUIRED, REQUIRED_100, REQUIRED_250, REQUIRED_1000)
    }
}
