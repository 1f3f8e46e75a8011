/*
 * Kinds of location failure: too inaccurate, too old, or absent.
 */
package com.fenverex.timr.location

enum class LocationError {
    ACCURACY_TOO_LOW,
    TOO_OLD,
    NO_LOCATION
}
