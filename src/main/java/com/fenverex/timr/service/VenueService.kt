/*
 * Loads venues for the geohashes that getAdjacentGeohashes(5) gives for the location, orders them
 * with VenueByDistanceComparator against that same location, and keeps the first ten.
 */
package com.fenverex.timr.service

import android.location.Location
import com.fenverex.timr.data.dao.VenueDao
import com.fenverex.timr.data.model.Venue
import com.fenverex.timr.extensions.getAdjacentGeohashes
import com.fenverex.timr.util.VenueByDistanceComparator

class VenueService(
    private val venueDao: VenueDao,
) {
    fun getLocationBasedVenues(location: Location): List<Venue> {
        val venues =
            venueDao
                .getLocationBasedVenues(location.getAdjacentGeohashes(5))
                .sortedWith(VenueByDistanceComparator(location))
        // Fewer matches give a shorter list, and no matches give an empty one.
        return venues.take(10)
    }
}
