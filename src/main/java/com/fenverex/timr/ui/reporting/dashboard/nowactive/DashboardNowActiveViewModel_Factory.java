package com.fenverex.timr.ui.reporting.dashboard.nowactive;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.Preferences;

/**
 * Builds a DashboardNowActiveViewModel from four providers and resolves them only when get() is
 * called.
 */
public final class DashboardNowActiveViewModel_Factory implements d_2 {
  private final h_2 timrOfflineAPIProvider;

  private final h_2 analyticsServiceProvider;

  private final h_2 permissionServiceProvider;

  private final h_2 preferencesProvider;

  public DashboardNowActiveViewModel_Factory(h_2 timrOfflineAPIProvider,
      h_2 analyticsServiceProvider,
      h_2 permissionServiceProvider,
      h_2 preferencesProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DashboardNowActiveViewModel get() {
    // A new view model is made on every call, and each provider is asked again. A provider of the
    // wrong type fails here with ClassCastException.
    return newInstance((TimrOfflineAPI) timrOfflineAPIProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (PermissionService) permissionServiceProvider.get(), (Preferences) preferencesProvider.get());
  }

  public static DashboardNowActiveViewModel_Factory create(
      h_2 timrOfflineAPIProvider,
      h_2 analyticsServiceProvider,
      h_2 permissionServiceProvider,
      h_2 preferencesProvider) {
    return new DashboardNowActiveViewModel_Factory(timrOfflineAPIProvider, analyticsServiceProvider, permissionServiceProvider, preferencesProvider);
  }

  /**
   * Direct construction from values; no provider is involved.
   */
  public static DashboardNowActiveViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      AnalyticsService analyticsService, PermissionService permissionService,
      Preferences preferences) {
    return new DashboardNowActiveViewModel(timrOfflineAPI, analyticsService, permissionService, preferences);
  }
}
