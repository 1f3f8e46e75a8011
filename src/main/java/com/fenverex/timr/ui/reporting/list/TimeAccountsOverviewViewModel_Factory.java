package com.fenverex.timr.ui.reporting.list;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

/**
 * Builds TimeAccountsOverviewViewModel. Unlike the report factories, it takes a WorkingTimeDao and
 * no Context.
 */
public final class TimeAccountsOverviewViewModel_Factory implements d_2 {
  private final h_2 timrOfflineAPIProvider;

  private final h_2 preferencesProvider;

  private final h_2 analyticsServiceProvider;

  private final h_2 workingTimeDaoProvider;

  /**
   * The order here is API, preferences, analytics, DAO, which differs from ReportViewModel's.
   * Follow this one, because the shared parameter type hides mistakes until get().
   */
  public TimeAccountsOverviewViewModel_Factory(
      h_2 timrOfflineAPIProvider,
      h_2 preferencesProvider,
      h_2 analyticsServiceProvider,
      h_2 workingTimeDaoProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.workingTimeDaoProvider = workingTimeDaoProvider;
  }

  @Override
  public TimeAccountsOverviewViewModel get() {
    // Creates a new view model per call and queries each provider again.
    return newInstance((TimrOfflineAPI) this.timrOfflineAPIProvider.get(),
        (Preferences) this.preferencesProvider.get(), (AnalyticsService) this.analyticsServiceProvider.get(), (WorkingTimeDao) this.workingTimeDaoProvider.get());
  }

  public static TimeAccountsOverviewViewModel_Factory create(
      h_2 timrOfflineAPIProvider,
      h_2 preferencesProvider,
      h_2 analyticsServiceProvider,
      h_2 workingTimeDaoProvider) {
    return new TimeAccountsOverviewViewModel_Factory(timrOfflineAPIProvider, preferencesProvider, analyticsServiceProvider, workingTimeDaoProvider);
  }

  public static TimeAccountsOverviewViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      Preferences preferences, AnalyticsService analyticsService,
      WorkingTimeDao workingTimeDao) {
    return new TimeAccountsOverviewViewModel(timrOfflineAPI, preferences, analyticsService, workingTimeDao);
  }
}
