/*
 * Adapts a Places autocomplete prediction for venue lists: primary text becomes the name,
 * secondary text the address.
 */
package com.fenverex.timr.ui.venues.list

import com.google.android.libraries.places.api.model.AutocompletePrediction

class GooglePlacePredictionViewModel(val autoCompletePrediction: AutocompletePrediction) :
    VenueViewModel {
    override val name: String = autoCompletePrediction.getPrimaryText(null).toString()
    override val address: String = autoCompletePrediction.getSecondaryText(null).toString()
}
