package com.fenverex.timr.api.model

/**
 * Why a project time was flagged, as sent to and read from the server; mapped by name from the
 * data model's ProjectTimeValidationCategory.
 */
enum class ProjectTimeValidationCategory {
    OVERLAP,
    MISSING_WORKING_TIME,
    TOO_LONG,
    STOPPED_OUTSIDE_GEOFENCE
}
