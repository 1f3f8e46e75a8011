/*
 * The three outcomes of validating a location against a task geofence.
 */
package com.fenverex.timr.extensions

enum class GeofenceValidationResult {
    LOCATION_NOT_SUFFICIENT,
    TASK_NOT_IN_GEOFENCE,
    VALID
}
