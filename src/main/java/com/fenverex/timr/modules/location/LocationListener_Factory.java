/*
 * Builds LocationListener instances from four Dagger providers. get() resolves each provider at
 * call time and hands the values to newInstance, which calls the LocationListener constructor in
 * the same argument order.
 */
package com.fenverex.timr.modules.location;

import android.content.Context;

import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.AnalyticsService;
import com.fenverex.timr.util.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationListener_Factory implements Factory<LocationListener> {
  private final Provider<Context> contextProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  public LocationListener_Factory(Provider<Context> contextProvider,
      Provider<DatabaseManager> databaseManagerProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocationListener get() {
    // Providers are queried on every call, so each listener receives whatever instances those
    // providers currently supply.
    return newInstance(contextProvider.get(), databaseManagerProvider.get(), analyticsServiceProvider.get(), preferencesProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static LocationListener_Factory create(Provider<Context> contextProvider,
      Provider<DatabaseManager> databaseManagerProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider) {
    return new LocationListener_Factory(contextProvider, databaseManagerProvider, analyticsServiceProvider, preferencesProvider);
  }

  /**
   * Builds a listener directly from dependencies the caller already holds.
   */
  public static LocationListener newInstance(Context context, DatabaseManager databaseManager,
      AnalyticsService analyticsService, Preferences preferences) {
    return new LocationListener(context, databaseManager, analyticsService, preferences);
  }
}
