package com.fenverex.timr.ui.reporting.list;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;

/**
 * Builds WorkingTimeValidationsViewModel from API, permission and analytics providers.
 */
public final class WorkingTimeValidationsViewModel_Factory implements d_2 {
  private final h_2 timrOfflineAPIProvider;

  private final h_2 permissionServiceProvider;

  private final h_2 analyticsServiceProvider;

  /**
   * Permission comes before analytics here, matching newInstance. Swapping them compiles but
   * throws a ClassCastException on get().
   */
  public WorkingTimeValidationsViewModel_Factory(
      h_2 timrOfflineAPIProvider,
      h_2 permissionServiceProvider,
      h_2 analyticsServiceProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public WorkingTimeValidationsViewModel get() {
    // Each call creates a new view model and asks all three providers again.
    return newInstance((TimrOfflineAPI) this.timrOfflineAPIProvider.get(),
        (PermissionService) this.permissionServiceProvider.get(), (AnalyticsService) this.analyticsServiceProvider.get());
  }

  public static WorkingTimeValidationsViewModel_Factory create(
      h_2 timrOfflineAPIProvider,
      h_2 permissionServiceProvider,
      h_2 analyticsServiceProvider) {
    return new WorkingTimeValidationsViewModel_Factory(timrOfflineAPIProvider, permissionServiceProvider, analyticsServiceProvider);
  }

  public static WorkingTimeValidationsViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      PermissionService permissionService, AnalyticsService analyticsService) {
    return new WorkingTimeValidationsViewModel(timrOfflineAPI, permissionService, analyticsService);
  }
}
