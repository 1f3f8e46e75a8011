/*
 * Supplies DashboardNowActiveViewModel instances built from four providers: offline API, analytics
 * service, permission service and preferences. The factory only keeps the providers. Each get
 * obtains a value from each provider, casts it and forwards the four values to newInstance, which
 * invokes the view model constructor.
 */
package com.fenverex.timr.ui.reporting.dashboard.nowactive;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.Preferences;

public final class DashboardNowActiveViewModel_Factory implements Factory {
  private final Provider timrOfflineAPIProvider;

  private final Provider analyticsServiceProvider;

  private final Provider permissionServiceProvider;

  private final Provider preferencesProvider;

  /**
   * Preferences is the last parameter here, unlike in the dashboard factories above; newInstance
   * and the constructor follow this same order.
   */
  public DashboardNowActiveViewModel_Factory(Provider timrOfflineAPIProvider,
      Provider analyticsServiceProvider,
      Provider permissionServiceProvider,
      Provider preferencesProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Runs on every request, so each caller receives its own view model. A provider that returns an
   * object of another type throws ClassCastException at its cast.
   */
  @Override
  public DashboardNowActiveViewModel get() {
    return newInstance((TimrOfflineAPI) timrOfflineAPIProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (PermissionService) permissionServiceProvider.get(), (Preferences) preferencesProvider.get());
  }

  public static DashboardNowActiveViewModel_Factory create(
      Provider timrOfflineAPIProvider,
      Provider analyticsServiceProvider,
      Provider permissionServiceProvider,
      Provider preferencesProvider) {
    return new DashboardNowActiveViewModel_Factory(timrOfflineAPIProvider, analyticsServiceProvider, permissionServiceProvider, preferencesProvider);
  }

  public static DashboardNowActiveViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      AnalyticsService analyticsService, PermissionService permissionService,
      Preferences preferences) {
    return new DashboardNowActiveViewModel(timrOfflineAPI, analyticsService, permissionService, preferences);
  }
}
