/*
 * Presents a stored venue in lists, using its street when it has no name.
 */
package com.fenverex.timr.ui.venues.list

import com.fenverex.timr.data.model.Venue

class LocalVenueViewModel(val venue: Venue) : VenueViewModel {

    private val street = venue.streetFull
    private val city = venue.cityFull

    override val name: String =
        if (venue.name.isNullOrBlank()) street else venue.name!!

    /**
     * A named venue with street and city shows "street, city". An unnamed one already shows the
     * street as its name, so only the city, or else the country, is shown.
     */
    override val address = when {
        street.isNotEmpty() && city.isNotEmpty() && !venue.name.isNullOrBlank() -> "$street, $city"
        city.isNotEmpty() -> city
        else -> venue.country
    }
}
