/*
 * Dagger Factory that builds a WorkingTimeRunningViewModel from six providers. The constructor and
 * create only keep the providers. Each get call resolves every provider, casts the result and
 * forwards all of them to newInstance, which calls the view model constructor. Nothing is cached,
 * so repeated get calls return separate view models.
 */
package com.fenverex.timr.ui.recording.workingtime;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.service.WorkingTimeTypeService;
import com.fenverex.timr.util.Preferences;

public final class WorkingTimeRunningViewModel_Factory implements Factory<WorkingTimeRunningViewModel> {
  /**
   * Raw, untyped providers: a provider of the wrong type surfaces as ClassCastException inside
   * get.
   */
  private final Provider preferencesProvider;

  private final Provider workingTimeServiceProvider;

  private final Provider analyticsServiceProvider;

  private final Provider permissionServiceProvider;

  private final Provider workingTimeTypeDaoProvider;

  private final Provider workingTimeTypeServiceProvider;

  /**
   * The parameter order must stay aligned with the fields and with newInstance. Since all six are
   * raw Provider, a swap compiles without error.
   */
  public WorkingTimeRunningViewModel_Factory(Provider preferencesProvider,
      Provider workingTimeServiceProvider,
      Provider analyticsServiceProvider, Provider permissionServiceProvider,
      Provider workingTimeTypeDaoProvider,
      Provider workingTimeTypeServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.workingTimeServiceProvider = workingTimeServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.workingTimeTypeServiceProvider = workingTimeTypeServiceProvider;
  }

  @Override
  public WorkingTimeRunningViewModel get() {
    // Resolves the providers in constructor order, from preferences to workingTimeTypeService,
    // once per call.
    return newInstance((Preferences) preferencesProvider.get(), (WorkingTimeService) workingTimeServiceProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (PermissionService) permissionServiceProvider.get(), (WorkingTimeTypeDao) workingTimeTypeDaoProvider.get(), (WorkingTimeTypeService) workingTimeTypeServiceProvider.get());
  }

  public static WorkingTimeRunningViewModel_Factory create(Provider preferencesProvider,
      Provider workingTimeServiceProvider,
      Provider analyticsServiceProvider, Provider permissionServiceProvider,
      Provider workingTimeTypeDaoProvider,
      Provider workingTimeTypeServiceProvider) {
    return new WorkingTimeRunningViewModel_Factory(preferencesProvider, workingTimeServiceProvider, analyticsServiceProvider, permissionServiceProvider, workingTimeTypeDaoProvider, workingTimeTypeServiceProvider);
  }

  /**
   * Builds the view model directly from instances and bypasses the providers, keeping the same
   * argument order as the constructor.
   */
  public static WorkingTimeRunningViewModel newInstance(Preferences preferences,
      WorkingTimeService workingTimeService, AnalyticsService analyticsService,
      PermissionService permissionService, WorkingTimeTypeDao workingTimeTypeDao,
      WorkingTimeTypeService workingTimeTypeService) {
    return new WorkingTimeRunningViewModel(preferences, workingTimeService, analyticsService, permissionService, workingTimeTypeDao, workingTimeTypeService);
  }
}
