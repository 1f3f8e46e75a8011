/*
 * Models a single drive-log entry. It implements the shared Record fields for timing, breaks,
 * durations, user, positions and platforms, and adds trip data such as car, odometer readings,
 * route, purpose, distance, category, status and venues.
 */
package com.fenverex.timr.api.model

import java.util.Date

/**
 * Record fields all have defaults, while car through category have none and must be passed
 * explicitly, even when null. The version field defaults to -1, and lastModified defaults to the
 * moment of construction.
 */
data class DriveLog(
    override val recordId: String,
    override val breakTimeManual: Int = 0,
    override val breakTimeAutomatic: Int = 0,
    override val changed: Boolean = false,
    override val start: Date,
    override val startTimeZone: String = "",
    override val end: Date? = null,
    override val endTimeZone: String? = null,
    override val lastModified: Date = Date(),
    override val lastModifiedTimeZone: String? = null,
    override val pausedAt: Date? = null,
    override val pausedAtTimeZone: String? = null,
    override val description: String? = null,
    override val deleted: Boolean = false,
    override val duration: Long? = null,
    override val durationNet: Long? = null,
    override val durationNetRounded: Long? = null,
    override val user: User? = null,
    override val version: Int = -1,
    override val startPosition: Position? = null,
    override val endPosition: Position? = null,
    override val customFields: List<CustomField> = listOf(),
    override val startPlatform: Platform? = null,
    override val endPlatform: Platform? = null,
    val car: Car,
    val startMileage: Long,
    val endMileage: Long?,
    val route: String?,
    val purpose: String?,
    val visited: String?,
    val distance: Long?,
    val business: Boolean,
    val category: DriveLogCategory?,
    val status: DriveLogStatus? = null,
    val startVenue: Venue? = null,
    val endVenue: Venue? = null,
    val hasTrack: Boolean? = null,
    val waypointsJson: String? = null
) : Record {
    // Replaces the generated data-class toString with a short form that shows identity, version,
    // times, mileage and the car's id, but leaves out description, route, positions and custom
    // fields.
    override fun toString(): String {
        return "DriveLog(" +
                "recordId='$recordId', " +
                "version=$version, " +
                "start='${formatIsoDateTimeString(start, startTimeZone)}', " +
                "end='${formatIsoDateTimeString(end, endTimeZone)}', " +
                "startMileage=$startMileage, " +
                "endMileage=$endMileage, " +
                "carId='${car.carId}'" +
                ")"
    }
}
