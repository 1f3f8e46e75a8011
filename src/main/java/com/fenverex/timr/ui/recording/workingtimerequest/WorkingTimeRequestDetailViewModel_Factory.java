/*
 * Builds WorkingTimeRequestDetailViewModel objects for Dagger from three providers: offline API,
 * color helper and analytics service. The constructor and create only store the providers. Each
 * get call takes one value from every provider, casts it, and passes the values to newInstance,
 * which calls the view model constructor.
 */
package com.fenverex.timr.ui.recording.workingtimerequest;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.ColorHelper;

public final class WorkingTimeRequestDetailViewModel_Factory implements Factory {
  /**
   * These fields are raw providers, so their values only get a type through the casts in get.
   */
  private final Provider timrOfflineAPIProvider;

  private final Provider colorHelperProvider;

  private final Provider analyticsServiceProvider;

  public WorkingTimeRequestDetailViewModel_Factory(Provider timrOfflineAPIProvider,
      Provider colorHelperProvider,
      Provider analyticsServiceProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.colorHelperProvider = colorHelperProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static WorkingTimeRequestDetailViewModel_Factory create(
      Provider timrOfflineAPIProvider, Provider colorHelperProvider,
      Provider analyticsServiceProvider) {
    return new WorkingTimeRequestDetailViewModel_Factory(timrOfflineAPIProvider, colorHelperProvider, analyticsServiceProvider);
  }

  public static WorkingTimeRequestDetailViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      ColorHelper colorHelper, AnalyticsService analyticsService) {
    return new WorkingTimeRequestDetailViewModel(timrOfflineAPI, colorHelper, analyticsService);
  }

  @Override
  public WorkingTimeRequestDetailViewModel get() {
    // Because newInstance uses new, every call returns a separate view model. A wrongly typed
    // provider value throws ClassCastException here.
    return newInstance(((TimrOfflineAPI) timrOfflineAPIProvider.get()), ((ColorHelper) colorHelperProvider.get()), ((AnalyticsService) analyticsServiceProvider.get()));
  }
}
