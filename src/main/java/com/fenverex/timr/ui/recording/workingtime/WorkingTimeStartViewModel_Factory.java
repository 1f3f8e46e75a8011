/*
 * Dagger Factory that creates a WorkingTimeStartViewModel from seven providers. The constructor
 * and create only store the providers. get resolves each provider at call time, casts the result
 * to the expected type and passes all seven to newInstance, which calls the view model
 * constructor. Since nothing is cached, every get builds a fresh view model. Compared with the
 * running factory, this one also takes a ReducedRecordsService.
 */
package com.fenverex.timr.ui.recording.workingtime;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.service.WorkingTimeTypeService;
import com.fenverex.timr.util.Preferences;

public final class WorkingTimeStartViewModel_Factory implements Factory<WorkingTimeStartViewModel> {
  /**
   * Raw Provider fields: types are checked only by the casts in get, so a mismatched provider
   * fails there with ClassCastException.
   */
  private final Provider preferencesProvider;

  private final Provider workingTimeServiceProvider;

  private final Provider workingTimeTypeServiceProvider;

  private final Provider analyticsServiceProvider;

  private final Provider permissionServiceProvider;

  private final Provider workingTimeTypeDaoProvider;

  private final Provider reducedRecordsServiceProvider;

  /**
   * The order must match the assignments below and the argument order in get. Two swapped raw
   * providers still compile, so any change needs all three places kept in step.
   */
  public WorkingTimeStartViewModel_Factory(Provider preferencesProvider,
      Provider workingTimeServiceProvider,
      Provider workingTimeTypeServiceProvider,
      Provider analyticsServiceProvider, Provider permissionServiceProvider,
      Provider workingTimeTypeDaoProvider,
      Provider reducedRecordsServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.workingTimeServiceProvider = workingTimeServiceProvider;
    this.workingTimeTypeServiceProvider = workingTimeTypeServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.reducedRecordsServiceProvider = reducedRecordsServiceProvider;
  }

  @Override
  public WorkingTimeStartViewModel get() {
    // Each call queries all seven providers once, in order from preferences to
    // reducedRecordsService, and returns a new instance.
    return newInstance((Preferences) preferencesProvider.get(), (WorkingTimeService) workingTimeServiceProvider.get(), (WorkingTimeTypeService) workingTimeTypeServiceProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (PermissionService) permissionServiceProvider.get(), (WorkingTimeTypeDao) workingTimeTypeDaoProvider.get(), (ReducedRecordsService) reducedRecordsServiceProvider.get());
  }

  /**
   * Static entry point that forwards to the constructor with an identical parameter order.
   */
  public static WorkingTimeStartViewModel_Factory create(Provider preferencesProvider,
      Provider workingTimeServiceProvider,
      Provider workingTimeTypeServiceProvider,
      Provider analyticsServiceProvider, Provider permissionServiceProvider,
      Provider workingTimeTypeDaoProvider,
      Provider reducedRecordsServiceProvider) {
    return new WorkingTimeStartViewModel_Factory(preferencesProvider, workingTimeServiceProvider, workingTimeTypeServiceProvider, analyticsServiceProvider, permissionServiceProvider, workingTimeTypeDaoProvider, reducedRecordsServiceProvider);
  }

  /**
   * Builds the view model from ready instances without consulting any provider, in the same order
   * as the view model constructor.
   */
  public static WorkingTimeStartViewModel newInstance(Preferences preferences,
      WorkingTimeService workingTimeService, WorkingTimeTypeService workingTimeTypeService,
      AnalyticsService analyticsService, PermissionService permissionService,
      WorkingTimeTypeDao workingTimeTypeDao, ReducedRecordsService reducedRecordsService) {
    return new WorkingTimeStartViewModel(preferences, workingTimeService, workingTimeTypeService, analyticsService, permissionService, workingTimeTypeDao, reducedRecordsService);
  }
}
