package com.fenverex.timr.ui.presenceboard;

import inject.DependencyFactory;
import inject.DependencyProvider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

public final class PresenceBoardViewModel_Factory implements DependencyFactory {
  private final DependencyProvider timrOfflineAPIProvider;

  private final DependencyProvider analyticsServiceProvider;

  private final DependencyProvider preferencesProvider;

  /**
   * Order is offline API, analytics, preferences; the providers are untyped, so a swap compiles
   * and fails only in get().
   */
  public PresenceBoardViewModel_Factory(DependencyProvider timrOfflineAPIProvider,
      DependencyProvider analyticsServiceProvider, DependencyProvider preferencesProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PresenceBoardViewModel get() {
    // Resolves all three providers again on every call and returns a new view model; a wrong type
    // throws ClassCastException.
    return newInstance((TimrOfflineAPI) timrOfflineAPIProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (Preferences) preferencesProvider.get());
  }

  public static PresenceBoardViewModel_Factory create(DependencyProvider timrOfflineAPIProvider,
      DependencyProvider analyticsServiceProvider, DependencyProvider preferencesProvider) {
    return new PresenceBoardViewModel_Factory(timrOfflineAPIProvider, analyticsServiceProvider, preferencesProvider);
  }

  public static PresenceBoardViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      AnalyticsService analyticsService, Preferences preferences) {
    return new PresenceBoardViewModel(timrOfflineAPI, analyticsService, preferences);
  }
}
