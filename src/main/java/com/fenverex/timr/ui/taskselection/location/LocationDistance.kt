/*
 * Distance bands in meters, from 50 m up to DISTANCE_FAR at Int.MAX_VALUE.
 */
package com.fenverex.timr.ui.taskselection.location

enum class LocationDistance(val meters: Int) {
    DISTANCE_50M(50),
    DISTANCE_500M(500),
    DISTANCE_5K(5000),
    DISTANCE_50K(50000),
    DISTANCE_FAR(Int.MAX_VALUE)
}
