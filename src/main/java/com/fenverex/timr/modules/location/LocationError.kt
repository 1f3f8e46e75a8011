/*
 * Enumerates five named location failure cases and attaches no behavior to them.
 */
package com.fenverex.timr.modules.location

enum class LocationError {
    PERMISSION_DENIED,
    ACCURACY_TOO_LOW,
    NO_LOCATION,
    TOO_OLD,
    FULL_ACCURACY_REQUIRED
}
