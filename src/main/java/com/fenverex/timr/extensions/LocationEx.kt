/*
 * Geometry helpers for device locations and API positions: map bounds around a radius, geohash
 * cells covering the surrounding area, and conversion to LatLng.
 */
package com.fenverex.timr.extensions

import android.location.Location

import ch.hsr.geohash.GeoHash

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import com.fenverex.timr.api.model.Position

import kotlin.math.sqrt

// bounds of the square enclosing the circle, corners on the diagonal at radius * sqrt(2)
fun Location.calcBoundsFromRadius(radius: Int): LatLngBounds {
    // E.g. radius 100 puts corners about 141 m away at bearings 45 and 225 degrees, a square 200 m
    // wide.
    val latlng = LatLng(this.latitude, this.longitude)
    return LatLngBounds.builder()
        .include(SphericalUtil.computeOffset(latlng, radius * sqrt(2.0), 45.0))
        .include(SphericalUtil.computeOffset(latlng, radius * sqrt(2.0), 225.0))
        .build()
}

fun Location.getAdjacentGeohashes(precision: Int): List<String> {
    val geohash = GeoHash.withCharacterPrecision(latitude, longitude, precision)
    // Adjacent gives the eight neighbouring cells; adding the centre yields nine base32 strings.
    return (geohash.adjacent + geohash).map { it.toBase32() }
}

val Position.latlng: LatLng?
    get() {
        // Null when either coordinate is missing.
        return if (this.latitude != null && this.longitude != null) {
            LatLng(this.latitude!!.toDouble(), this.longitude!!.toDouble())
        } else {
            null
        }
    }

val Location.geoHash: String
    get() {
        return GeoHash.withCharacterPrecision(latitude, longitude, 12).toBase32()
    }
