/*
 * Wraps a task with an optional distance and classifies that distance into a LocationDistance
 * bucket.
 */
package com.fenverex.timr.service

import com.fenverex.timr.data.model.Task

data class TaskModel(
    val task: Task,
    val distance: Float? = null
) {
    /**
     * Checks the buckets in order from DISTANCE_50M to DISTANCE_FAR and returns the first one
     * whose meters bound is not exceeded by the distance. A null distance, or one beyond
     * DISTANCE_FAR's bound, yields null.
     */
    val locationDistance: LocationDistance?
        get() {
            distance?.let {
                if (it <= LocationDistance.DISTANCE_50M.meters) {
                    return LocationDistance.DISTANCE_50M
                } else if (it <= LocationDistance.DISTANCE_500M.meters) {
                    return LocationDistance.DISTANCE_500M
                } else if (it <= LocationDistance.DISTANCE_5K.meters) {
                    return LocationDistance.DISTANCE_5K
                } else if (it <= LocationDistance.DISTANCE_50K.meters) {
                    return LocationDistance.DISTANCE_50K
                } else if (it <= LocationDistance.DISTANCE_FAR.meters) {
                    return LocationDistance.DISTANCE_FAR
                }
            }
            return null
        }
}
