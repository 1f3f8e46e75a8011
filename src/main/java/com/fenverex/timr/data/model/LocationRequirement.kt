/*
 * Decides how strictly a record action needs a device location: each constant judges whether a
 * Location is fresh, whether its accuracy passes, and whether it is kept for the record.
 * accuracyIsValid builds on locationIsFresh and returns null when the location is acceptable, or
 * else a LocationError. combine and getLocationForStricterRequirement rank the constants the same
 * way: REQUIRED_100 is strictest, then REQUIRED_250, REQUIRED_1000, REQUIRED, IF_AVAILABLE and
 * OFF.
 */
package com.fenverex.timr.data.model

import android.location.Location
import com.fenverex.timr.extensions.secondsSince
import com.fenverex.timr.location.LocationError

enum class LocationRequirement {
    OFF, IF_AVAILABLE, REQUIRED, REQUIRED_100, REQUIRED_250, REQUIRED_1000;

    /**
     * Strict modes accept a fix at most 1 * 60 = 60 seconds old, and IF_AVAILABLE accepts one at
     * most 5 * 60 = 300 seconds old.
     */
    private val secondsToMinute = 60
    private val maxLocationAgeRequiredInSeconds = 1 * secondsToMinute
    private val maxLocationAgeIfAvailableInSeconds = 5 * secondsToMinute

    fun isOptional(): Boolean {
        return this == OFF || this == IF_AVAILABLE
    }

    /**
     * Compares the age that secondsSince gives for location.time against this constant's limit,
     * and OFF accepts any age. Example: a fix 90 seconds old passes IF_AVAILABLE (90 <= 300) but
     * fails REQUIRED (90 > 60).
     */
    fun locationIsFresh(location: Location): Boolean {
        val now = System.currentTimeMillis()
        val ageOfLocationInSeconds = now.secondsSince(location.time)
        return when(this) {
            OFF -> true
            IF_AVAILABLE -> ageOfLocationInSeconds <= maxLocationAgeIfAvailableInSeconds
            REQUIRED, REQUIRED_100, REQUIRED_250, REQUIRED_1000 -> ageOfLocationInSeconds <= maxLocationAgeRequiredInSeconds
        }
    }

    /**
     * Returns null when acceptable. A fresh location is held to the accuracy radius in meters of
     * the REQUIRED_ variants: accuracy 180 passes REQUIRED_250 but gives ACCURACY_TOO_LOW under
     * REQUIRED_100. A missing or stale location is fine for OFF and IF_AVAILABLE, and otherwise
     * gives TOO_OLD when present or NO_LOCATION when null.
     */
    fun accuracyIsValid(location: Location?): LocationError? {

        if (location != null && locationIsFresh(location)) {
            return when (this) {
                OFF, IF_AVAILABLE, REQUIRED -> null
                REQUIRED_100 -> if (location.accuracy <= 100f) null else LocationError.ACCURACY_TOO_LOW
                REQUIRED_250 -> if (location.accuracy <= 250f) null else LocationError.ACCURACY_TOO_LOW
                REQUIRED_1000 -> if (location.accuracy <= 1000f) null else LocationError.ACCURACY_TOO_LOW
            }
        }

        return when (this) {
            OFF, IF_AVAILABLE -> null
            REQUIRED, REQUIRED_100, REQUIRED_250, REQUIRED_1000 -> {
                if (location != null) {
                    LocationError.TOO_OLD
                } else {
                    LocationError.NO_LOCATION
                }
            }
        }
    }

    /**
     * OFF never keeps a location and IF_AVAILABLE drops one older than 300 seconds. The required
     * modes return the input unchanged, even when it is null or older than their 60-second
     * freshness limit.
     */
    fun prepareLocationForRecord(location: Location?): Location? {
        val now = System.currentTimeMillis()
        return when (this) {
            OFF -> null
            IF_AVAILABLE -> {
                if (location != null) {
                    val locationAgeInSeconds = now.secondsSince(location.time)
                    if (locationAgeInSeconds > maxLocationAgeIfAvailableInSeconds) {
                        null // we won't save old locations
                    } else {
                        location
                    }
                } else {
                    null
                }
            }
            REQUIRED, REQUIRED_100, REQUIRED_250, REQUIRED_1000 -> {
                // always return location
                location
            }
        }
    }

    /**
     * Returns the stricter of the two by the ranking, the same whichever side it is on: REQUIRED
     * with REQUIRED_1000 gives REQUIRED_1000, and OFF with OFF gives OFF.
     */
    fun combine(other: LocationRequirement): LocationRequirement {
        return when {
            this == REQUIRED_100 || other == REQUIRED_100 -> REQUIRED_100
            this == REQUIRED_250 || other == REQUIRED_250 -> REQUIRED_250
            this == REQUIRED_1000 || other == REQUIRED_1000 -> REQUIRED_1000
            this == REQUIRED || other == REQUIRED -> REQUIRED
            this == IF_AVAILABLE || other == IF_AVAILABLE -> IF_AVAILABLE
            else -> OFF
        }
    }

    companion object {
        /**
         * Every constant except OFF.
         */
        val requirementsWithLocation = listOf(IF_AVAILABLE, REQUIRED, REQUIRED_100, REQUIRED_250, REQUIRED_1000)

        /**
         * Returns the location paired with the stricter requirement, and on a tie returns A's
         * location. Example: A at REQUIRED_1000 and B at REQUIRED_250 gives B's location, while A
         * at REQUIRED_100 gives A's location whatever B is.
         */
        fun getLocationForStricterRequirement(
            locationAndRequirementA: LocationAndRequirement,
            locationAndRequirementB: LocationAndRequirement
        ): Location? {
            return when (locationAndRequirementA.requirement) {
                REQUIRED_100 -> locationAndRequirementA.location
                REQUIRED_250 -> when (locationAndRequirementB.requirement) {
                    REQUIRED_100 -> locationAndRequirementB.location
                    REQUIRED_250,
                    REQUIRED_1000,
                    REQUIRED,
                    IF_AVAILABLE,
                    OFF -> locationAndRequirementA.location
                }
                REQUIRED_1000 -> when (locationAndRequirementB.requirement) {
                    REQUIRED_100,
                    REQUIRED_250 -> locationAndRequirementB.location
                    REQUIRED_1000,
                    REQUIRED,
                    IF_AVAILABLE,
                    OFF -> locationAndRequirementA.location
                }
                REQUIRED -> when (locationAndRequirementB.requirement) {
                    REQUIRED_100,
                    REQUIRED_250,
                    REQUIRED_1000 -> locationAndRequirementB.location
                    REQUIRED,
                    IF_AVAILABLE,
                    OFF -> locationAndRequirementA.location
                }
                IF_AVAILABLE -> when (locationAndRequirementB.requirement) {
                    REQUIRED_100,
                    REQUIRED_250,
                    REQUIRED_1000,
                    REQUIRED -> locationAndRequirementB.location
                    IF_AVAILABLE,
                    OFF -> locationAndRequirementA.location
                }
                OFF -> when (locationAndRequirementB.requirement) {
                    REQUIRED_100,
                    REQUIRED_250,
                    REQUIRED_1000,
                    REQUIRED,
                    IF_AVAILABLE -> locationAndRequirementB.location
                    OFF -> locationAndRequirementA.location
                }
            }
        }
    }

    /**
     * Pairs a possibly null location with the requirement it was captured under.
     */
    data class LocationAndRequirement(
        val location: Location?,
        val requirement: LocationRequirement
    )
}
