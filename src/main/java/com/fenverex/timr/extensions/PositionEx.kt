/*
 * Reports whether a position has both a latitude and a longitude.
 */
package com.fenverex.timr.extensions

import com.fenverex.timr.data.model.Position

fun Position.isLocationAvailable(): Boolean {
    return (latitude != null && longitude != null)
}
