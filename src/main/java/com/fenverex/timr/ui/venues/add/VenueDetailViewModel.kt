/*
 * Backs the venue detail screen. It loads a stored venue, or prefills a new one from the last
 * known location, into venue. It then validates, geocodes and stores the user's form input and
 * reports the outcome through viewState. initialize fills venue. saveVenue builds a fresh Venue
 * from the fields, resolves coordinates through addressService, then creates or updates it in
 * venueDao and logs an analytics event. Any error state returns before anything is written.
 */
package com.fenverex.timr.ui.venues.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.data.dao.VenueDao
import com.fenverex.timr.data.model.Venue
import com.fenverex.timr.extensions.geoHash
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.service.AddressService
import com.fenverex.timr.service.AnalyticsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class VenueDetailViewModel(
    private val addressService: AddressService,
    private val locationListener: LocationListener,
    private val analyticsService: AnalyticsService,
    private val venueDao: VenueDao
) : ViewModel() {

    /**
     * Success carries the venue just written; each Error subtype names the check that stopped the
     * save.
     */
    sealed class ViewState {
        class Success(val venue: Venue) : ViewState()

        sealed class Error : ViewState() {
            object NameOrStreetNameNotSet : Error()
            object NoLocation : Error()
        }
    }

    /**
     * Set directly when loading a stored venue, but through postValue when prefilled from the IO
     * coroutine.
     */
    private val venueInternal = MutableLiveData<Venue>()
    val venue: LiveData<Venue> = venueInternal

    private val viewStateInternal = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = viewStateInternal

    fun deleteVenue(venueId: Int) {
        venueDao.deleteById(venueId)
        analyticsService.logEvent("venue_deleted")
    }

    /**
     * Maps each country's display name in the default locale to its ISO code, e.g. "Germany" to
     * "DE" under an English locale; if two names collide, toMap keeps the last.
     */
    val countryMap = Locale.getISOCountries().map {
        val locale = Locale("", it)
        locale.displayCountry to locale.country
    }.toMap()

    fun initialize(venueId: Int) {
        // Negative ids mean a new venue; an id with no stored row leaves venue unset.
        if (venueId > -1) {
            venueDao.queryForId(venueId)?.apply {
                venueInternal.value = this
            }
        } else {
            // New venue: prefill with the address of the last known location
            viewModelScope.launch(Dispatchers.IO) {
                // With no broadcast location yet, or no address found for it, nothing is posted
                // and the form starts empty.
                locationListener.lastBroadcastedLocation?.also { location ->
                    addressService.getVenueForLocation(location)?.apply {
                        venueInternal.postValue(this)
                    }
                }
            }
        }
    }

    fun saveVenue(
        editMode: EditMode,
        name: String,
        street: String,
        streetNumber: String,
        cityNumber: String,
        city: String,
        countryCode: String,
        country: String,
        ignoreNoLocation: Boolean
    ) {
        logger.debug(venue.toString())
        // Always a new object, so only the fields assigned here and, when editing, the id come
        // from this call.
        val newVenue = Venue()

        newVenue.name = name
        newVenue.street = street
        newVenue.streetNumber = streetNumber
        newVenue.cityNumber = cityNumber
        newVenue.city = city
        // The code argument is stored in countryNumber.
        newVenue.countryNumber = countryCode
        newVenue.country = country
        when (editMode) {
            is EditMode.Add -> {
                // At least one of name or street must have non-whitespace text, so name "" with
                // street " " is rejected.
                if (name.isBlank() && street.isBlank()) {
                    viewStateInternal.value = ViewState.Error.NameOrStreetNameNotSet
                    return
                }
                // Geocoding runs synchronously on the caller's thread.
                val venueLocation =
                    addressService.getLocationFromAddress(street, streetNumber, cityNumber, city, country)
                // After a NoLocation error the caller can call again with ignoreNoLocation set;
                // the venue is then saved with null latitude, longitude and geoHash.
                if (venueLocation == null && !ignoreNoLocation) {
                    viewStateInternal.value = ViewState.Error.NoLocation
                    return
                }
                newVenue.latitude = venueLocation?.latitude
                newVenue.longitude = venueLocation?.longitude
                newVenue.geoHash = venueLocation?.geoHash
                // No id is set here, so createOrUpdate decides whether a row is inserted.
                venueDao.createOrUpdate(newVenue)
                analyticsService.logVenueCreatedEvent("detailed")
                viewStateInternal.value = ViewState.Success(newVenue)
            }
            is EditMode.Edit -> {
                if (name.isBlank() && street.isBlank()) {
                    viewStateInternal.value = ViewState.Error.NameOrStreetNameNotSet
                    return
                }
                val venueLocation =
                    addressService.getLocationFromAddress(street, streetNumber, cityNumber, city, country)
                if (venueLocation == null && !ignoreNoLocation) {
                    viewStateInternal.value = ViewState.Error.NoLocation
                    return
                }
                newVenue.latitude = venueLocation?.latitude
                newVenue.longitude = venueLocation?.longitude
                newVenue.geoHash = venueLocation?.geoHash

                // The id comes from the edit mode so that update targets the existing row.
                newVenue.id = editMode.venueId
                venueDao.update(newVenue)
                analyticsService.logEvent("venue_edited")
                viewStateInternal.value = ViewState.Success(newVenue)
            }
        }
    }
}
