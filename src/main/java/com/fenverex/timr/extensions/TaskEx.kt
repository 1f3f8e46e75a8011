/*
 * Checks tasks from both the API and data models against dates, device location and billing state,
 * and picks a tinted map-marker icon. Geofence validation and icon tint both depend on a positive
 * locationRestrictionRadius, and validation relies on locationRestrictionEnabled having confirmed
 * both coordinates before it force-unwraps location. Date strings go through LocalDate.parse,
 * which throws on text that is not ISO yyyy-MM-dd.
 */
package com.fenverex.timr.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.fenverex.timr.R
import com.fenverex.timr.data.model.ProjectTimeValidationCategory
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.ui.taskselection.TaskAdapterMode
import java.time.LocalDate
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(Task::class.java)

/**
 * A null lock date means unlocked; a date equal to the lock date counts as locked, and the
 * following day does not.
 */
fun isBeforeLockedUntil(lockDate: String?, date: LocalDate): Boolean {
    return lockDate != null &&
            !LocalDate.parse(lockDate).isBefore(date)
}

/**
 * Both Task models delegate to the shared rule above.
 */
fun com.fenverex.timr.api.model.Task.isBeforeLockedUntil(date: LocalDate): Boolean {
    return isBeforeLockedUntil(lockDate, date)
}

fun Task.isBeforeLockedUntil(date: LocalDate): Boolean {
    return isBeforeLockedUntil(lockDate, date)
}

@JvmOverloads
fun Task.validateLocationRestrictionRadius(
        currentLocation: Location?,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>? = null
): GeofenceValidationResult {
    // Copied to a local so it smart-casts to non-null for the comparisons below.
    val locationRestrictionRadius = this.locationRestrictionRadius
    if (locationRestrictionEnabled && locationRestrictionRadius != null) {
        if (projectTimeValidationCategories != null &&
                projectTimeValidationCategories.contains(ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE)) {
            // skip geofencing validation when overridden
            return GeofenceValidationResult.VALID
        }

        when {
            currentLocation == null -> {
                logger.debug("No current location")
                return GeofenceValidationResult.LOCATION_NOT_SUFFICIENT
            }
            currentLocation.accuracy > locationRestrictionRadius -> {
                logger.debug("Horizontal Accuracy higher than locationRestrictionRadius")
                return GeofenceValidationResult.LOCATION_NOT_SUFFICIENT
            }
            // location is non-null here because locationRestrictionEnabled required both
            // coordinates; distanceTo returns meters.
            location!!.distanceTo(currentLocation) > locationRestrictionRadius -> {
                logger.debug("Current location outside of task radius")
                return GeofenceValidationResult.TASK_NOT_IN_GEOFENCE
            }
            else -> return GeofenceValidationResult.VALID
        }
    }
    else {
        logger.debug("LocationRestrictionRadius not enabled, skipping validation")
        return GeofenceValidationResult.VALID
    }
}

/**
 * Tasks without a geohash get no icon, and a positive radius picks the circle marker. The tint is
 * grey when there is no radius or tasks are not selectable, and red for
 * GEOFENCE_TASKS_NOT_SELECTABLE. Otherwise it is the theme color when the distance is within the
 * radius and orange when it is not: radius 50 with distance 40 is themed, while a null distance is
 * orange.
 */
fun Task.getDrawableForLocation(
        context: Context,
        distance: Float?,
        taskAdapterMode: TaskAdapterMode?
): Drawable? {
    val locationRestrictionRadius = this.locationRestrictionRadius
    val drawable = if (geohash != null) {
        ContextCompat.getDrawable(
            context,
            if (locationRestrictionRadius != null && locationRestrictionRadius > 0) R.drawable.ic_map_marker_circle else R.drawable.ic_map_marker_alt
        )
    } else {
        null
    }
    drawable?.let {
        val iconColor =
            if (locationRestrictionRadius != null &&
                locationRestrictionRadius > 0
            ) {
                // tasks are enabled show relevant colors
                when (taskAdapterMode) {
                    TaskAdapterMode.GEOFENCE_DOES_NOT_MATTER,
                    TaskAdapterMode.TASKS_NOT_SELECTABLE -> {
                        ContextCompat.getColor(context, R.color.grey_600)
                    }
                    TaskAdapterMode.GEOFENCE_TASKS_NOT_SELECTABLE -> {
                        ContextCompat.getColor(context, R.color.error_red)
                    }
                    else -> {
                        // tasks are enabled
                        if (distance != null && // distance calculated
                            distance <= locationRestrictionRadius // distance under threshold
                        ){
                            // show default color in area
                            context.resolveColor(R.attr.colorControlNormal)
                        } else {
                            // show warning color if not in area
                            ContextCompat.getColor(context, R.color.timr_orange)
                        }

                    }
                }
            } else {
                // tasks are disabled
                ContextCompat.getColor(context, R.color.grey_600)
            }
        DrawableCompat.setTint(it, iconColor)
    }
    return drawable
}

/**
 * A zero or negative radius disables the restriction, just as a missing one does.
 */
val Task.locationRestrictionEnabled: Boolean
    get() {
        return latitude != null &&
                longitude != null &&
                locationRestrictionRadius != null &&
                (locationRestrictionRadius ?: 0) > 0
    }

val com.fenverex.timr.api.model.Task.path: String
    get() {
        val nameLength = name.length
        // Drops the trailing name: breadCrumbs of length 12 with a name of length 4 keeps the
        // first 8 characters, and a name longer than breadCrumbs makes substring throw.
        return breadCrumbs.substring(0, breadCrumbs.length - nameLength)
    }

// converts latitude and longitude into a location object
val Task.location: Location?
    get() {
        val lat = this.latitude
        val lng = this.longitude
        if (lat == null || lng == null) {
            return null
        }

        val loc = Location("timrTask")
        loc.latitude = lat
        loc.longitude = lng
        return loc
    }

fun Task.isWithinTimeSpan(referenceDate: LocalDate): Boolean {
    // Both bounds are exclusive, so a reference date equal to start or end counts as outside; a
    // null bound is open.
    return (start == null || LocalDate.parse(start).isBefore(referenceDate)) && (end == null || LocalDate.parse(end).isAfter(referenceDate))
}

fun Task.shouldPresentBillableChangedDialog(currentTaskBillable: Boolean, projectTimeBillable: Boolean): Boolean {
    // True when the current and project-time flags differ and this task's flag matches the current
    // one, e.g. current true, project false and task true.
    return (currentTaskBillable && !projectTimeBillable && isBillable) ||
            (!currentTaskBillable && projectTimeBillable && !isBillable)
}
