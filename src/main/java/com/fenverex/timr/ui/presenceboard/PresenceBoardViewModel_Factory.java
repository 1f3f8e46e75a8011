/*
 * Creates PresenceBoardViewModel objects for Dagger from three untyped providers for a
 * TimrOfflineAPI, an AnalyticsService and Preferences. The constructor or create stores them. Each
 * get resolves all three, casts them, and hands them positionally to newInstance, which calls the
 * view model constructor. Whether view models share these dependencies depends only on the
 * providers.
 */
package com.fenverex.timr.ui.presenceboard;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

public final class PresenceBoardViewModel_Factory implements Factory {
  private final Provider timrOfflineAPIProvider;

  private final Provider analyticsServiceProvider;

  private final Provider preferencesProvider;

  public PresenceBoardViewModel_Factory(Provider timrOfflineAPIProvider,
      Provider analyticsServiceProvider, Provider preferencesProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PresenceBoardViewModel get() {
    // A new view model is built on every call. Because the providers are raw, providers passed to
    // the constructor in the wrong order compile but throw ClassCastException here.
    return newInstance((TimrOfflineAPI) timrOfflineAPIProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (Preferences) preferencesProvider.get());
  }

  public static PresenceBoardViewModel_Factory create(Provider timrOfflineAPIProvider,
      Provider analyticsServiceProvider, Provider preferencesProvider) {
    return new PresenceBoardViewModel_Factory(timrOfflineAPIProvider, analyticsServiceProvider, preferencesProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies, bypassing the providers.
   */
  public static PresenceBoardViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      AnalyticsService analyticsService, Preferences preferences) {
    return new PresenceBoardViewModel(timrOfflineAPI, analyticsService, preferences);
  }
}
