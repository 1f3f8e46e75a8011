package com.fenverex.timr.service

/**
 * Enum of distance steps, each given in meters
 */
enum class LocationDistance(val meters: Int) {
    DISTANCE_50M(50),
    DISTANCE_500M(500),
    DISTANCE_5K(5000),
    DISTANCE_50K(50000),
    /**
     * Int.MAX_VALUE makes this an open-ended last step beyond 50 km.
     */
    DISTANCE_FAR(Int.MAX_VALUE),
}
