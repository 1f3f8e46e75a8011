/*
 * Orders venues by straight-line distance from a fixed location, nearest first.
 */
package com.fenverex.timr.util

import android.location.Location
import com.fenverex.timr.data.model.Venue
import java.util.Comparator

class VenueByDistanceComparator(private val currentLocation: Location) : Comparator<Venue> {
    override fun compare(venue1: Venue, venue2: Venue): Int {
        // A venue with no location counts as distance 0, so it sorts ahead of every located venue.
        val distanceVenue1 = venue1.location?.distanceTo(currentLocation) ?: 0f
        val distanceVenue2 = venue2.location?.distanceTo(currentLocation)?: 0f

        return when {
            distanceVenue1 < distanceVenue2 -> {
                -1
            }
            distanceVenue1 > distanceVenue2 -> {
                1
            }
            else -> {
                0
            }
        }
    }
}
