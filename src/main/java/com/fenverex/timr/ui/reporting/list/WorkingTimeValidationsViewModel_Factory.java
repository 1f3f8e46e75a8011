/*
 * Provides WorkingTimeValidationsViewModel instances built from the offline API, PermissionService
 * and AnalyticsService. The constructor or create stores three providers. get draws one value from
 * each, casts it to the needed type and passes them through newInstance to the view model
 * constructor, giving a new view model on every call.
 */
package com.fenverex.timr.ui.reporting.list;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;

public final class WorkingTimeValidationsViewModel_Factory implements Factory {
  private final Provider timrOfflineAPIProvider;

  private final Provider permissionServiceProvider;

  private final Provider analyticsServiceProvider;

  public WorkingTimeValidationsViewModel_Factory(
      Provider timrOfflineAPIProvider,
      Provider permissionServiceProvider,
      Provider analyticsServiceProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public WorkingTimeValidationsViewModel get() {
    // The casts are the only type check on the raw providers; a mismatch throws ClassCastException
    // here, not when the factory is created.
    return newInstance((TimrOfflineAPI) this.timrOfflineAPIProvider.get(),
        (PermissionService) this.permissionServiceProvider.get(), (AnalyticsService) this.analyticsServiceProvider.get());
  }

  public static WorkingTimeValidationsViewModel_Factory create(
      Provider timrOfflineAPIProvider,
      Provider permissionServiceProvider,
      Provider analyticsServiceProvider) {
    return new WorkingTimeValidationsViewModel_Factory(timrOfflineAPIProvider, permissionServiceProvider, analyticsServiceProvider);
  }

  /**
   * Also callable directly, to build the view model from objects already at hand.
   */
  public static WorkingTimeValidationsViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      PermissionService permissionService, AnalyticsService analyticsService) {
    return new WorkingTimeValidationsViewModel(timrOfflineAPI, permissionService, analyticsService);
  }
}
