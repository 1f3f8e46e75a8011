/*
 * Builds WorkingTimeDateSpanEditViewModel objects for Dagger from five dependency providers, one
 * more than the date span detail factory needs, namely the working time service. The constructor
 * and create only keep the providers. All lookups happen in get, which takes one value from each
 * provider in turn and passes the cast values to newInstance. Until get runs, no dependency is
 * created or checked.
 */
package com.fenverex.timr.ui.recording.workingtimedatespan;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.util.ColorHelper;

public final class WorkingTimeDateSpanEditViewModel_Factory implements Factory {
  private final Provider timrOfflineAPIProvider;

  private final Provider colorHelperProvider;

  /**
   * This is the extra dependency compared with the detail factory. It is passed third, straight
   * after the color helper.
   */
  private final Provider workingTimeServiceProvider;

  private final Provider permissionServiceProvider;

  private final Provider analyticsServiceProvider;

  public WorkingTimeDateSpanEditViewModel_Factory(Provider timrOfflineAPIProvider,
      Provider colorHelperProvider, Provider workingTimeServiceProvider,
      Provider permissionServiceProvider,
      Provider analyticsServiceProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.colorHelperProvider = colorHelperProvider;
    this.workingTimeServiceProvider = workingTimeServiceProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static WorkingTimeDateSpanEditViewModel_Factory create(
      Provider timrOfflineAPIProvider, Provider colorHelperProvider,
      Provider workingTimeServiceProvider,
      Provider permissionServiceProvider,
      Provider analyticsServiceProvider) {
    return new WorkingTimeDateSpanEditViewModel_Factory(timrOfflineAPIProvider, colorHelperProvider, workingTimeServiceProvider, permissionServiceProvider, analyticsServiceProvider);
  }

  public static WorkingTimeDateSpanEditViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      ColorHelper colorHelper, WorkingTimeService workingTimeService,
      PermissionService permissionService, AnalyticsService analyticsService) {
    // The permission service is passed before the analytics service here. The request edit factory
    // uses the reverse order, so keep each call matched to its own constructor.
    return new WorkingTimeDateSpanEditViewModel(timrOfflineAPI, colorHelper, workingTimeService, permissionService, analyticsService);
  }

  @Override
  public WorkingTimeDateSpanEditViewModel get() {
    // Every call builds a new view model from freshly requested provider values. A provider that
    // returns an object of another type fails here with ClassCastException.
    return newInstance(((TimrOfflineAPI) timrOfflineAPIProvider.get()), ((ColorHelper) colorHelperProvider.get()), ((WorkingTimeService) workingTimeServiceProvider.get()), ((PermissionService) permissionServiceProvider.get()), ((AnalyticsService) analyticsServiceProvider.get()));
  }
}
