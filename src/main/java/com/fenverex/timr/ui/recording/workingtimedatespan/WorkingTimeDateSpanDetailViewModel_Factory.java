/*
 * Builds WorkingTimeDateSpanDetailViewModel objects for Dagger from four dependency providers. The
 * constructor and create only store the providers. Each get call then takes one value from every
 * provider, casts it, and hands the values to newInstance. Nothing is resolved before get, so a
 * failing provider only shows up at that point.
 */
package com.fenverex.timr.ui.recording.workingtimedatespan;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.ColorHelper;

public final class WorkingTimeDateSpanDetailViewModel_Factory implements Factory {
  /**
   * Raw Provider types carry no element type, so get has to cast each value it takes from these
   * fields.
   */
  private final Provider timrOfflineAPIProvider;

  private final Provider colorHelperProvider;

  private final Provider analyticsServiceProvider;

  private final Provider permissionServiceProvider;

  public WorkingTimeDateSpanDetailViewModel_Factory(
      Provider timrOfflineAPIProvider,
      Provider colorHelperProvider,
      Provider analyticsServiceProvider,
      Provider permissionServiceProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.colorHelperProvider = colorHelperProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionServiceProvider = permissionServiceProvider;
  }

  public static WorkingTimeDateSpanDetailViewModel_Factory create(
      Provider timrOfflineAPIProvider,
      Provider colorHelperProvider,
      Provider analyticsServiceProvider,
      Provider permissionServiceProvider) {
    return new WorkingTimeDateSpanDetailViewModel_Factory(timrOfflineAPIProvider, colorHelperProvider, analyticsServiceProvider, permissionServiceProvider);
  }

  public static WorkingTimeDateSpanDetailViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      ColorHelper colorHelper, AnalyticsService analyticsService,
      PermissionService permissionService) {
    // The arguments must follow the view model constructor's order: offline API, color helper,
    // analytics service, permission service.
    return new WorkingTimeDateSpanDetailViewModel(timrOfflineAPI, colorHelper, analyticsService, permissionService);
  }

  @Override
  public WorkingTimeDateSpanDetailViewModel get() {
    // Because newInstance uses new, every get returns a separate view model. A provider that
    // yields an object of another type throws ClassCastException here.
    return newInstance(((TimrOfflineAPI) timrOfflineAPIProvider.get()), ((ColorHelper) colorHelperProvider.get()), ((AnalyticsService) analyticsServiceProvider.get()), ((PermissionService) permissionServiceProvider.get()));
  }
}
