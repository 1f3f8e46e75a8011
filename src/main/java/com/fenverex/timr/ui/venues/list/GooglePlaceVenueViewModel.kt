/*
 * Shows a Places place as a list venue; name and address may be null.
 */
package com.fenverex.timr.ui.venues.list

import com.google.android.libraries.places.api.model.Place

class GooglePlaceVenueViewModel(val place: Place) : VenueViewModel {
    override val name: String? = place.name
    override val address: String? = place.address
}
