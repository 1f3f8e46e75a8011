package com.fenverex.timr.modules.location;

import android.content.Context;

import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.AnalyticsService;
import com.fenverex.timr.util.Preferences;

import g.a.d_2;

import h.a.a;

public final class LocationListener_Factory implements d_2<LocationListener> {
  private final a<Context> contextProvider;

  private final a<DatabaseManager> databaseManagerProvider;

  private final a<AnalyticsService> analyticsServiceProvider;

  private final a<Preferences> preferencesProvider;

  public LocationListener_Factory(a<Context> contextProvider,
      a<DatabaseManager> databaseManagerProvider, a<AnalyticsService> analyticsServiceProvider,
      a<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocationListener get() {
    return newInstance(contextProvider.get(), databaseManagerProvider.get(), analyticsServiceProvider.get(), preferencesProvider.get());
  }

  public static LocationListener_Factory create(a<Context> contextProvider,
      a<DatabaseManager> databaseManagerProvider, a<AnalyticsService> analyticsServiceProvider,
      a<Preferences> preferencesProvider) {
    return new LocationListener_Factory(contextProvider, databaseManagerProvider, analyticsServiceProvider, preferencesProvider);
  }

  public static LocationListener newInstance(Context context, DatabaseManager databaseManager,
      AnalyticsService analyticsService, Preferences preferences) {
    return new LocationListener(context, databaseManager, analyticsService, preferences);
  }
}
