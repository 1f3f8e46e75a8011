/*
 * Produces VenueDetailViewModel instances for Dagger from four providers: address service,
 * location listener, analytics service and venue DAO. get reads each provider once per call, casts
 * the values and hands them to newInstance, which invokes the view model constructor. The
 * constructor and create store the providers and do nothing else.
 */
package com.fenverex.timr.ui.venues.add;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.data.dao.VenueDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.AddressService;
import com.fenverex.timr.service.AnalyticsService;

public final class VenueDetailViewModel_Factory implements Factory {
  private final Provider addressServiceProvider;

  private final Provider locationListenerProvider;

  private final Provider analyticsServiceProvider;

  private final Provider venueDaoProvider;

  /**
   * All four parameters share the raw Provider type, so their order has to match create exactly. A
   * swap compiles but fails at the casts in get.
   */
  public VenueDetailViewModel_Factory(Provider addressServiceProvider,
      Provider locationListenerProvider,
      Provider analyticsServiceProvider, Provider venueDaoProvider) {
    this.addressServiceProvider = addressServiceProvider;
    this.locationListenerProvider = locationListenerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.venueDaoProvider = venueDaoProvider;
  }

  @Override
  public VenueDetailViewModel get() {
    // The cast order follows the view model constructor: address, location, analytics, then DAO.
    return newInstance((AddressService) addressServiceProvider.get(), (LocationListener) locationListenerProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (VenueDao) venueDaoProvider.get());
  }

  public static VenueDetailViewModel_Factory create(
      Provider addressServiceProvider,
      Provider locationListenerProvider,
      Provider analyticsServiceProvider, Provider venueDaoProvider) {
    return new VenueDetailViewModel_Factory(addressServiceProvider, locationListenerProvider, analyticsServiceProvider, venueDaoProvider);
  }

  /**
   * Lets a caller build the view model from ready-made dependencies, without any providers.
   */
  public static VenueDetailViewModel newInstance(AddressService addressService,
      LocationListener locationListener, AnalyticsService analyticsService, VenueDao venueDao) {
    return new VenueDetailViewModel(addressService, locationListener, analyticsService, venueDao);
  }
}
