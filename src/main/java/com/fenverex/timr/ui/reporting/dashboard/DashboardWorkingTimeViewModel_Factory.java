/*
 * Creates DashboardWorkingTimeViewModel objects on demand from five stored providers: offline API,
 * preferences, analytics service, working-time type DAO and working-time DAO. Construction and
 * create only keep the providers. Every get reads one value from each provider and passes them, in
 * constructor order, to newInstance, which calls the view model constructor.
 */
package com.fenverex.timr.ui.reporting.dashboard;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

public final class DashboardWorkingTimeViewModel_Factory implements Factory {
  /**
   * These are raw providers, so get must cast each value to its target type.
   */
  private final Provider timrOfflineAPIProvider;

  private final Provider preferencesProvider;

  private final Provider analyticsServiceProvider;

  private final Provider workingTimeTypeDaoProvider;

  private final Provider workingTimeDaoProvider;

  /**
   * No provider is called here, so any work a provider does is put off until get.
   */
  public DashboardWorkingTimeViewModel_Factory(Provider timrOfflineAPIProvider,
      Provider preferencesProvider,
      Provider analyticsServiceProvider,
      Provider workingTimeTypeDaoProvider,
      Provider workingTimeDaoProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.workingTimeDaoProvider = workingTimeDaoProvider;
  }

  /**
   * The type DAO comes before the working-time DAO, which matches the constructor. Casting an
   * object of an unexpected type throws ClassCastException. A new view model is returned on each
   * call.
   */
  @Override
  public DashboardWorkingTimeViewModel get() {
    return newInstance((TimrOfflineAPI) timrOfflineAPIProvider.get(), (Preferences) preferencesProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (WorkingTimeTypeDao) workingTimeTypeDaoProvider.get(), (WorkingTimeDao) workingTimeDaoProvider.get());
  }

  public static DashboardWorkingTimeViewModel_Factory create(
      Provider timrOfflineAPIProvider,
      Provider preferencesProvider,
      Provider analyticsServiceProvider,
      Provider workingTimeTypeDaoProvider,
      Provider workingTimeDaoProvider) {
    return new DashboardWorkingTimeViewModel_Factory(timrOfflineAPIProvider, preferencesProvider, analyticsServiceProvider, workingTimeTypeDaoProvider, workingTimeDaoProvider);
  }

  /**
   * Constructs a view model directly from concrete values, for callers that already hold them.
   */
  public static DashboardWorkingTimeViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      Preferences preferences, AnalyticsService analyticsService,
      WorkingTimeTypeDao workingTimeTypeDao, WorkingTimeDao workingTimeDao) {
    return new DashboardWorkingTimeViewModel(timrOfflineAPI, preferences, analyticsService, workingTimeTypeDao, workingTimeDao);
  }
}
