/*
 * Builds WorkingTimeRequestEditViewModel objects for Dagger from six providers, the most of any
 * factory here, including the vacation service. The constructor and create only keep the
 * providers. Each get call takes one value from every provider, casts it, and passes the values to
 * newInstance in a fixed order. A provider that fails or returns the wrong type is only noticed
 * when get runs.
 */
package com.fenverex.timr.ui.recording.workingtimerequest;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.VacationService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.util.ColorHelper;

public final class WorkingTimeRequestEditViewModel_Factory implements Factory {
  private final Provider timrOfflineAPIProvider;

  private final Provider colorHelperProvider;

  private final Provider workingTimeServiceProvider;

  private final Provider analyticsServiceProvider;

  private final Provider permissionServiceProvider;

  /**
   * Only this factory uses the vacation service. It is always the last argument in the
   * constructor, create and newInstance.
   */
  private final Provider vacationServiceProvider;

  public WorkingTimeRequestEditViewModel_Factory(Provider timrOfflineAPIProvider,
      Provider colorHelperProvider, Provider workingTimeServiceProvider,
      Provider analyticsServiceProvider,
      Provider permissionServiceProvider,
      Provider vacationServiceProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.colorHelperProvider = colorHelperProvider;
    this.workingTimeServiceProvider = workingTimeServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.vacationServiceProvider = vacationServiceProvider;
  }

  public static WorkingTimeRequestEditViewModel_Factory create(
      Provider timrOfflineAPIProvider, Provider colorHelperProvider,
      Provider workingTimeServiceProvider,
      Provider analyticsServiceProvider,
      Provider permissionServiceProvider,
      Provider vacationServiceProvider) {
    return new WorkingTimeRequestEditViewModel_Factory(timrOfflineAPIProvider, colorHelperProvider, workingTimeServiceProvider, analyticsServiceProvider, permissionServiceProvider, vacationServiceProvider);
  }

  public static WorkingTimeRequestEditViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      ColorHelper colorHelper, WorkingTimeService workingTimeService,
      AnalyticsService analyticsService, PermissionService permissionService,
      VacationService vacationService) {
    // Analytics comes before permission here, the reverse of the date span edit factory. Keep this
    // order matched to this view model's constructor, not to the other factory.
    return new WorkingTimeRequestEditViewModel(timrOfflineAPI, colorHelper, workingTimeService, analyticsService, permissionService, vacationService);
  }

  @Override
  public WorkingTimeRequestEditViewModel get() {
    // Every call creates a separate view model from new provider lookups. An object of the wrong
    // type from any provider throws ClassCastException at its cast.
    return newInstance(((TimrOfflineAPI) timrOfflineAPIProvider.get()), ((ColorHelper) colorHelperProvider.get()), ((WorkingTimeService) workingTimeServiceProvider.get()), ((AnalyticsService) analyticsServiceProvider.get()), ((PermissionService) permissionServiceProvider.get()), ((VacationService) vacationServiceProvider.get()));
  }
}
