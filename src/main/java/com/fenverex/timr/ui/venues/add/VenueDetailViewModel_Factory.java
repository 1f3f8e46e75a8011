package com.fenverex.timr.ui.venues.add;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.data.dao.VenueDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.AddressService;
import com.fenverex.timr.service.AnalyticsService;

/**
 * Builds VenueDetailViewModel. The order is address, location listener, analytics, venue DAO in
 * every method.
 */
public final class VenueDetailViewModel_Factory implements d_2 {
  private final h_2 addressServiceProvider;

  private final h_2 locationListenerProvider;

  private final h_2 analyticsServiceProvider;

  private final h_2 venueDaoProvider;

  public VenueDetailViewModel_Factory(h_2 addressServiceProvider,
      h_2 locationListenerProvider,
      h_2 analyticsServiceProvider, h_2 venueDaoProvider) {
    this.addressServiceProvider = addressServiceProvider;
    this.locationListenerProvider = locationListenerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.venueDaoProvider = venueDaoProvider;
  }

  /**
   * Nothing is cached: each call reads all four sources and returns a fresh view model.
   */
  @Override
  public VenueDetailViewModel get() {
    return newInstance((AddressService) addressServiceProvider.get(), (LocationListener) locationListenerProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (VenueDao) venueDaoProvider.get());
  }

  public static VenueDetailViewModel_Factory create(
      h_2 addressServiceProvider,
      h_2 locationListenerProvider,
      h_2 analyticsServiceProvider, h_2 venueDaoProvider) {
    return new VenueDetailViewModel_Factory(addressServiceProvider, locationListenerProvider, analyticsServiceProvider, venueDaoProvider);
  }

  /**
   * Constructs directly, for callers that already hold the dependencies.
   */
  public static VenueDetailViewModel newInstance(AddressService addressService,
      LocationListener locationListener, AnalyticsService analyticsService, VenueDao venueDao) {
    return new VenueDetailViewModel(addressService, locationListener, analyticsService, venueDao);
  }
}
