/*
 * Backs a venue picker screen by merging venues stored in the local database with Google Places
 * results: nearby current places when there is no search text, and autocomplete predictions when
 * there is. `load` updates both lists. Local venues are read synchronously and posted to `venues`.
 * Places are fetched in a coroutine tracked by `job`, which each new reload cancels first.
 * `isLoading` is shared by `reloadPlaces` and `getVenueForPlaceId`, and one autocomplete session
 * token links the predictions to the later place fetch.
 */
package com.fenverex.timr.ui.venues.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.hsr.geohash.GeoHash
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.ktx.api.net.awaitFetchPlace
import com.google.android.libraries.places.ktx.api.net.awaitFindAutocompletePredictions
import com.google.android.libraries.places.ktx.api.net.awaitFindCurrentPlace
import com.fenverex.timr.data.dao.VenueDao
import com.fenverex.timr.data.model.Venue
import com.fenverex.timr.extensions.calcBoundsFromRadius
import com.fenverex.timr.extensions.geoHash
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.service.AddressService
import com.fenverex.timr.service.VenueService
import com.fenverex.timr.util.VenueByDistanceComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import java.util.concurrent.CancellationException

private val logger = LoggerFactory.getLogger(VenuesListViewModel::class.java)

class VenuesListViewModel(
    private val locationListener: LocationListener,
    private val placesClient: PlacesClient,
    private val addressService: AddressService,
    private val venueDao: VenueDao,
    private val venueService: VenueService,
) : ViewModel() {

    // Starts as null, and is set back to null whenever a places fetch fails or location permission
    // is missing, so observers can tell "no result" apart from an empty list.
    private val placesInternal: MutableLiveData<List<VenueViewModel>?> =
        MutableLiveData(null)
    val places: LiveData<List<VenueViewModel>?>
        get() = placesInternal

    // Holds the only places fetch that should still deliver results; `reloadPlaces` cancels it
    // before starting a replacement.
    private var job: Job? = null

    private val localVenuesInternal = MutableLiveData<List<LocalVenueViewModel>>()
    val venues: LiveData<List<LocalVenueViewModel>>
        get() = localVenuesInternal

    private val currentLocationInternal = MutableLiveData<Venue?>(null)
    val currentLocation: LiveData<Venue?>
        get() = currentLocationInternal

    private val isLoadingInternal = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = isLoadingInternal

    // Created on first use and kept for the ViewModel's lifetime, so every prediction request and
    // the following `FetchPlaceRequest` send the same session token.
    private val autocompleteSessionToken: AutocompleteSessionToken by lazy { AutocompleteSessionToken.newInstance() }

    companion object {}

    init {
        // Runs before the first load, so the current location venue is resolved before any lists
        // are requested.
        updateCurrentLocation()
        load(showLoadingIndicator = true)
    }

    private fun updateCurrentLocation() {
        // Leaves `currentLocation` null unless a last location exists and the address service
        // resolves it to a venue. The resolved venue then takes the exact coordinates and geohash
        // of the raw location.
        locationListener.lastBroadcastedLocation?.let { currentLocation ->
            addressService.getVenueForLocation(currentLocation)?.let {
                it.latitude = currentLocation.latitude
                it.longitude = currentLocation.longitude
                it.geoHash = currentLocation.geoHash
                currentLocationInternal.value = it
            }
        }
    }

    private suspend fun getAutocompletePredictions(searchClueText: String): List<VenueViewModel> {
        // Wait a bit before sending the request
        delay(500)

        val currentLocation = locationListener.lastBroadcastedLocation
        // Null when no location is known, and then both the location bias and the origin are
        // passed as null.
        val searchCoordinates =
                currentLocation?.let { Pair(LatLng(it.latitude, it.longitude), it.calcBoundsFromRadius(1000)) }

        var request = FindAutocompletePredictionsRequest.builder()
                .setLocationBias(searchCoordinates?.second?.let {
                    RectangularBounds.newInstance(it.southwest, it.northeast)
                })
                .setOrigin(searchCoordinates?.first)
                .setSessionToken(autocompleteSessionToken)
                .setQuery(searchClueText).build()

        val response = placesClient.awaitFindAutocompletePredictions(request)

        // `sortedBy` orders null values first, so predictions without a distance come before the
        // nearest ones with a distance.
        return response.autocompletePredictions.sortedBy { it.distanceMeters }
                .map { GooglePlacePredictionViewModel(it) }
    }

    private suspend fun getCurrentPlaces(): List<VenueViewModel> {
        val placeFields = listOf(
            Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.TYPES
        )
        val request = FindCurrentPlaceRequest.newInstance(placeFields)

        val response = placesClient.awaitFindCurrentPlace(request)

        return response.placeLikelihoods
            // Drop places with an empty type list or with only street address types
            .filter { placeLikelihood ->
                placeLikelihood.place.types?.let {
                    // Example: types [STREET_ADDRESS] is dropped, [STREET_ADDRESS, CAFE] is kept,
                    // and an empty list is dropped. A null type list falls through to `?: true`
                    // and is kept.
                    it.isNotEmpty() && it.any { it != Place.Type.STREET_ADDRESS }
                } ?: true
            }
            .sortedByDescending { it.likelihood }.map {
                GooglePlaceVenueViewModel(it.place)
            }
    }

    fun createVenue(venue: Venue, venueName: String? = null) {
        // A null name keeps whatever name the venue already has; the venue is then inserted or
        // updated in place.
        venueName?.let {
            venue.name = venueName
        }
        venueDao.createOrUpdate(venue)
    }

    fun deleteLocalVenue(venueId: Int) {
        venueDao.deleteById(venueId)
        // Reloads the unfiltered local list, even if the user had a search active.
        reloadLocalVenuesForSearchQuery(null)
    }

    suspend fun getVenueForPlaceId(id: String): Venue? {
        // Suspends until the place is fetched and turned into a Venue. On any failure it logs,
        // clears the loading flag and returns null.
        isLoadingInternal.postValue(true)

        val placeFields = listOf(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS)

        val request = FetchPlaceRequest.builder(id, placeFields).setSessionToken(autocompleteSessionToken).build()

        try {
            return withContext(Dispatchers.IO) {
                val response = placesClient.awaitFetchPlace(request)
                // Cleared before the Venue is built, since the network work is already done at
                // this point.
                isLoadingInternal.postValue(false)
                Venue().also { venue ->
                    venue.name = response.place.name
                    response.place.latLng?.let { latLng ->
                        venue.latitude = latLng.latitude
                        venue.longitude = latLng.longitude
                        // A 12-character geohash, computed the same way as for the stored venues.
                        venue.geoHash = GeoHash.geoHashStringWithCharacterPrecision(latLng.latitude, latLng.longitude, 12)
                    }
                    response.place.addressComponents?.asList()?.let { list ->
                        venue.city =
                            list.find { addressComponent -> addressComponent.types.contains("locality") }?.name
                        venue.cityNumber =
                            list.find { addressComponent -> addressComponent.types.contains("postal_code") }?.name
                        venue.country =
                            list.find { addressComponent -> addressComponent.types.contains("country") }?.name
                        venue.street = list.find { addressComponent -> addressComponent.types.contains("route") }?.name
                        venue.streetNumber =
                            list.find { addressComponent -> addressComponent.types.contains("street_number") }?.name
                    }
                    venue.googlePlaceId = id
                }
            }
        } catch (e: Exception) {
            logger.warn("Error fetching place with id $id")
        }
        // `setValue`, unlike the `postValue` calls above, requires this to be called on the main
        // thread.
        isLoadingInternal.value = false
        return null
    }

    fun load(
        searchText: String? = null,
        showLoadingIndicator: Boolean
    ) {
        reloadLocalVenuesForSearchQuery(searchText)
        reloadPlaces(searchText, showLoadingIndicator)
    }

    fun reloadLocalVenuesForSearchQuery(query: String?) {
        // With search text, matching venues are sorted by distance from the last location when one
        // is known, then cut to 20. Without search text, location-based venues are used, or the
        // first 20 venues from the DAO when there is no location.
        val locations = when {
            !query.isNullOrBlank() -> {
                venueDao.getDriveLogVenuesForSearchQuery(query)
                    .let { list ->
                        locationListener.lastBroadcastedLocation?.let {
                            list.sortedWith(VenueByDistanceComparator(it))
                        } ?: list
                    }
                    .take(20)
            }
            else -> {
                locationListener.lastBroadcastedLocation?.let {
                    venueService.getLocationBasedVenues(it)
                } ?: venueDao.getVenues(20)
            }
        }
        // `postValue` lets this run from any thread; only the latest posted value is delivered.
        localVenuesInternal.postValue(locations.map { LocalVenueViewModel(it) })
    }

    fun reloadPlaces(query: String?, showLoadingIndicator: Boolean) {
        if (showLoadingIndicator) {
            // Uses `setValue`, so `reloadPlaces` must be called on the main thread.
            isLoadingInternal.value = true
        }
        // Make sure that old searches are canceled
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null or blank query asks for the current nearby places instead of predictions.
                val result = if (query.isNullOrBlank()) getCurrentPlaces() else getAutocompletePredictions(query)
                placesInternal.postValue(result)
                isLoadingInternal.postValue(false)
            } catch (e: SecurityException) {
                logger.info("Can't fetch current places, missing Permissions: ${e.message}")
                placesInternal.postValue(null)
                isLoadingInternal.postValue(false)
            } catch (_: CancellationException) {
            } catch (e: Exception) {
                logger.warn("Error fetching places: ${e.message}")
                placesInternal.postValue(null)
                isLoadingInternal.postValue(false)
            }
        }
    }
}
