/*
 * Builds VacationService objects from three providers for Preferences, a TimrOfflineAPI and an
 * AnalyticsService. create or the constructor only stores them, and each get() asks all three in
 * that order, casts their values and passes them to newInstance, which returns a new
 * VacationService.
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.util.Preferences;

public final class VacationService_Factory implements Factory {
  private final Provider preferencesProvider;

  private final Provider timrOfflineAPIProvider;

  private final Provider analyticsServiceProvider;

  /**
   * A provider that hands back the wrong type makes the matching cast throw ClassCastException
   * before any VacationService is built.
   */
  @Override
  public VacationService get() {
    return newInstance(((Preferences) preferencesProvider.get()), ((TimrOfflineAPI) timrOfflineAPIProvider.get()), ((AnalyticsService) analyticsServiceProvider.get()));
  }

  public VacationService_Factory(Provider preferencesProvider,
      Provider timrOfflineAPIProvider, Provider analyticsServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static VacationService_Factory create(Provider preferencesProvider,
      Provider timrOfflineAPIProvider, Provider analyticsServiceProvider) {
    return new VacationService_Factory(preferencesProvider, timrOfflineAPIProvider, analyticsServiceProvider);
  }

  /**
   * Used directly when the three collaborators already exist; the TimrOfflineAPI goes in as the
   * api argument.
   */
  public static VacationService newInstance(Preferences preferences, TimrOfflineAPI api,
      AnalyticsService analyticsService) {
    return new VacationService(preferences, api, analyticsService);
  }
}
