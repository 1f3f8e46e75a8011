/*
 * Stores a place as a row of the ORMLite venue table and builds display strings and an Android
 * Location from its columns. routeInfo and visitedInfo combine private street, city and name
 * helpers with different separators, while cityFull and streetFull simply join and trim. Equality
 * and hashing compare every persisted column except googlePlaceId, and toString shows only the id.
 * The companion constants equal the field names, which ORMLite uses as column names by default.
 */
package com.fenverex.timr.data.model

import android.location.Location
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "venue")
class Venue : Serializable {

    /**
     * ORMLite fills this in on insert because generatedId is set.
     */
    @DatabaseField(generatedId = true)
    var id: Int = 0

    @DatabaseField
    var city: String? = null

    @DatabaseField
    var cityNumber: String? = null

    @DatabaseField
    var country: String? = null

    @DatabaseField
    var countryNumber: String? = null

    @DatabaseField
    var geoHash: String? = null

    @DatabaseField
    var street: String? = null

    @DatabaseField
    var streetNumber: String? = null

    /**
     * Longitude and latitude are nullable; location needs both of them.
     */
    @DatabaseField
    var longitude: Double? = null

    @DatabaseField
    var latitude: Double? = null

    @DatabaseField
    var name: String? = null

    @DatabaseField
    var googlePlaceId: String? = null

    /**
     * Copies the coordinates into locals first so the null checks hold for these mutable
     * properties, then builds a Location with provider name "venue"; if either coordinate is null
     * the result is null.
     */
    val location: Location?
        get() {
            val venueLatitude = latitude
            val venueLongitude = longitude
            return if (venueLatitude != null && venueLongitude != null) {
                // Inside apply, longitude and latitude resolve to the Location's own properties,
                // not to this Venue's fields.
                Location("venue").apply {
                    longitude =
                        venueLongitude
                    latitude =
                        venueLatitude
                }
            } else {
                null
            }
        }

    /**
     * Joins number and city with one space, then trims. Example: cityNumber "1010" and city null
     * gives "1010", and both null gives an empty string.
     */
    val cityFull: String
        get() {
            return "${cityNumber ?: ""} ${city ?: ""}".trim()
        }

    /**
     * Same join-and-trim as cityFull, but the street comes first: street "Main" and streetNumber
     * null gives "Main".
     */
    val streetFull: String
        get() {
            return "${street ?: ""} ${streetNumber ?: ""}".trim()
        }

    /**
     * Comma-joins the non-null street and city parts, e.g. "Main 5, 1010 Town"; with neither part
     * present it returns an empty string.
     */
    val routeInfo: String
        get() {
	        val result = mutableListOf<String>()
	        streetPart?.let { result.add(it) }
	        cityPart?.let { result.add(it) }
	        return result.joinToString(", ")
        }

	// Name on the first line, street and city joined on the second.
	val visitedInfo: String
		get() {
			val result = mutableListOf<String>()
			namePart?.let { result.add(it) }

			val address = mutableListOf<String>()
			streetPart?.let { address.add(it) }
			cityPart?.let { address.add(it) }
			val addressJoined = address.joinToString(", ")
			// Skips a blank address so no empty second line follows the name.
			if (addressJoined.isNotBlank()) {
				result.add(addressJoined)
			}
			return result.joinToString("\n")
		}

	/**
	 * Returns null only when street is null or blank and streetNumber is null; otherwise the
	 * number is appended after the street value.
	 */
	private val streetPart: String?
		get() {
			val streetValidated = if (street.isNullOrBlank()) null else street
			return if (streetNumber != null) {
				"$streetValidated $streetNumber"
			} else {
				streetValidated
			}

		}

	/**
	 * Puts the number before the city, matching cityFull; returns null only when city is null or
	 * blank and cityNumber is null.
	 */
	private val cityPart: String?
		get() {
			val cityValidated = if (city.isNullOrBlank()) null else city
			return if (cityNumber != null) {
				"$cityNumber $cityValidated"
			} else {
				cityValidated
			}
		}

	private val namePart: String?
		get() {
			return if (name.isNullOrBlank()) null else name
		}

    /**
     * Requires the exact same class, then compares id and every persisted column except
     * googlePlaceId, so two venues differing only in that id are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Venue

        if (id != other.id) return false
        if (city != other.city) return false
        if (cityNumber != other.cityNumber) return false
        if (country != other.country) return false
        if (countryNumber != other.countryNumber) return false
        if (geoHash != other.geoHash) return false
        if (street != other.street) return false
        if (streetNumber != other.streetNumber) return false
        if (longitude != other.longitude) return false
        if (latitude != other.latitude) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Hashes the same fields as equals with the usual 31 multiplier, so equal venues hash alike;
     * add or remove a field in both methods together.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (cityNumber?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (countryNumber?.hashCode() ?: 0)
        result = 31 * result + (geoHash?.hashCode() ?: 0)
        result = 31 * result + (street?.hashCode() ?: 0)
        result = 31 * result + (streetNumber?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    /**
     * Shows only the id, so logging a venue never prints its address or coordinates.
     */
    override fun toString(): String {
        return "Venue(id=$id)"
    }

    companion object {
        const val CITY = "city"
        const val CITY_NUMBER = "cityNumber"
        const val STREET = "street"
        const val GEOHASH = "geoHash"
        const val NAME = "name"
        const val GOOGLE_PLACE_ID = "googlePlaceId"
    }
}
