/*
 * Wraps one VenueDao provider: each get() fetches the VenueDao and builds a new VenueService
 * through newInstance. create only stores the provider, so a null provider fails later, in get().
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.data.dao.VenueDao;

public final class VenueService_Factory implements Factory {
  private final Provider venueDaoProvider;

  @Override
  public VenueService get() {
    return newInstance(((VenueDao) venueDaoProvider.get()));
  }

  public VenueService_Factory(Provider venueDaoProvider) {
    this.venueDaoProvider = venueDaoProvider;
  }

  public static VenueService_Factory create(Provider venueDaoProvider) {
    return new VenueService_Factory(venueDaoProvider);
  }

  public static VenueService newInstance(VenueDao venueDao) {
    return new VenueService(venueDao);
  }
}
