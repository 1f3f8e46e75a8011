/*
 * Creates VenuesListViewModel instances from five providers. One of them yields a PlacesClient
 * from the Google Places library; the others yield the location listener, address service, venue
 * DAO and venue service. get asks each provider for a value, casts it and passes all five to
 * newInstance, which calls the view model constructor. Apart from the providers it stores, the
 * factory holds no state.
 */
package com.fenverex.timr.ui.venues.list;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.fenverex.timr.data.dao.VenueDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.AddressService;
import com.fenverex.timr.service.VenueService;

public final class VenuesListViewModel_Factory implements Factory {
  private final Provider locationListenerProvider;

  private final Provider placesClientProvider;

  private final Provider addressServiceProvider;

  private final Provider venueDaoProvider;

  private final Provider venueServiceProvider;

  /**
   * The five raw Provider parameters must stay in the same order as in create. The compiler cannot
   * catch a swap, because they all have the same type.
   */
  public VenuesListViewModel_Factory(Provider locationListenerProvider,
      Provider placesClientProvider,
      Provider addressServiceProvider, Provider venueDaoProvider,
      Provider venueServiceProvider) {
    this.locationListenerProvider = locationListenerProvider;
    this.placesClientProvider = placesClientProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.venueDaoProvider = venueDaoProvider;
    this.venueServiceProvider = venueServiceProvider;
  }

  @Override
  public VenuesListViewModel get() {
    // The providers are queried left to right. Each cast matches the constructor parameter at the
    // same position, and a mismatched binding surfaces here as a ClassCastException.
    return newInstance((LocationListener) locationListenerProvider.get(), (PlacesClient) placesClientProvider.get(), (AddressService) addressServiceProvider.get(), (VenueDao) venueDaoProvider.get(), (VenueService) venueServiceProvider.get());
  }

  public static VenuesListViewModel_Factory create(
      Provider locationListenerProvider,
      Provider placesClientProvider,
      Provider addressServiceProvider, Provider venueDaoProvider,
      Provider venueServiceProvider) {
    return new VenuesListViewModel_Factory(locationListenerProvider, placesClientProvider, addressServiceProvider, venueDaoProvider, venueServiceProvider);
  }

  /**
   * Builds the view model from dependencies the caller already holds, without going through the
   * providers.
   */
  public static VenuesListViewModel newInstance(LocationListener locationListener,
      PlacesClient placesClient, AddressService addressService, VenueDao venueDao,
      VenueService venueService) {
    return new VenuesListViewModel(locationListener, placesClient, addressService, venueDao, venueService);
  }
}
