/*
 * Wraps Android's Geocoder in both directions. resolveAddress turns a Location into at most one
 * Address, which getAddress reduces to its first address line and getVenueForLocation copies into
 * a Venue. getLocationFromAddress joins address parts into one query string and turns the first
 * match back into a Location. The geocoder's locale is fixed at construction, and Geocoder
 * IOExceptions are logged and reported as null.
 */
package com.fenverex.timr.service

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location

import com.fenverex.timr.data.model.Venue
import com.fenverex.timr.util.Preferences

import java.io.IOException
import java.util.Locale

import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(AddressService::class.java)

class AddressService(private val context: Context, private val preferences: Preferences) {
    private val geocoder: Geocoder

    init {
        // The locale is read once, so later language changes in preferences do not affect this
        // instance; a missing options object or language falls back to en.
        val locale = Locale(preferences.timrOptions?.language  ?: "en")
        this.geocoder = Geocoder(
            this.context,
            locale
        )
    }

    private fun getAddressString(
        street: String?,
        streetNumber: String?,
        zipCode: String?,
        city: String?,
        country: String?
    ): String {
        // Street number is kept only with a street and zip code only with a city; for parts S, N,
        // Z, C and no country the result is S,N,Z,C, and all-null input gives an empty string.
        val addressFragments: MutableCollection<String> = ArrayList()
        if (street != null) {
            addressFragments.add(street)
            if (streetNumber != null) {
                addressFragments.add(streetNumber)
            }
        }

        if (city != null) {
            if (zipCode != null) {
                addressFragments.add(zipCode)
            }
            addressFragments.add(city)
        }

        if (country != null) {
            addressFragments.add(country)
        }

        return addressFragments.joinToString(",")
    }

    private fun resolveAddress(location: Location): Address? {
        return try {
            // Asks for at most one result; a null or empty list both end up as null through
            // getOrNull(0).
            val existingValue = geocoder.getFromLocation(location.latitude, location.longitude, 1)
            existingValue?.getOrNull(0)
        } catch (e: IOException) {
            logger.warn("Could not resolve address for location")
            // The warning omits the coordinates, which appear only at debug level together with
            // the stack trace.
            logger.debug("Could not resolve address for location=$location", e)
            null
        }
    }

    fun getAddress(location: Location): String? {
        logger.debug("getAddress(location=$location)")
        val address = resolveAddress(location)
        return if (address != null) {
            address.getAddressLine(0)
        } else {
            null
        }
    }

    fun getLocationFromAddress(street: String?, streetNumber: String?, zipCode: String?, city: String?, country: String?): Location? {
        val address = getAddressString(street, streetNumber, zipCode, city, country)
        return try {
            val existingValue = geocoder.getFromLocationName(address, 1)
            val locatedAddress = existingValue?.getOrNull(0)
            if (locatedAddress != null) {
                // Only latitude and longitude are set under the provider name geocoder, so
                // accuracy, time and other fields keep their defaults.
                val location = Location("geocoder")
                location.latitude = locatedAddress.latitude
                location.longitude = locatedAddress.longitude
                location
            } else {
                null
            }
        } catch (e: IOException) {
            logger.warn("Could not get location for address")
            logger.debug("Could not get location for address=$address", e)
            null
        }
    }

    fun getVenueForLocation(location: Location): Venue? {
        val address = resolveAddress(location)
        if (address != null) {
            val venue = Venue()
            // Each Address field is trimmed when present and stays null when missing; featureName
            // is taken as the street number and thoroughfare as the street.
            venue.city = address.locality?.trim()
            venue.cityNumber = address.postalCode?.trim()
            venue.country = address.countryName?.trim()
            venue.countryNumber = address.countryCode?.trim()
            venue.streetNumber = address.featureName?.trim()
            venue.street = address.thoroughfare?.trim()
            return venue
        }
        return null
    }
}
