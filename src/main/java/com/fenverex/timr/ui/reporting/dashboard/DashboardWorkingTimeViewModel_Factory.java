package com.fenverex.timr.ui.reporting.dashboard;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

/**
 * Holds five providers and builds a DashboardWorkingTimeViewModel on demand. No dependency is
 * resolved when the factory is constructed.
 */
public final class DashboardWorkingTimeViewModel_Factory implements d_2 {
  private final h_2 timrOfflineAPIProvider;

  private final h_2 preferencesProvider;

  private final h_2 analyticsServiceProvider;

  private final h_2 workingTimeTypeDaoProvider;

  private final h_2 workingTimeDaoProvider;

  public DashboardWorkingTimeViewModel_Factory(h_2 timrOfflineAPIProvider,
      h_2 preferencesProvider,
      h_2 analyticsServiceProvider,
      h_2 workingTimeTypeDaoProvider,
      h_2 workingTimeDaoProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.workingTimeDaoProvider = workingTimeDaoProvider;
  }

  @Override
  public DashboardWorkingTimeViewModel get() {
    // Providers are resolved in parameter order on every call, so each call returns a new view
    // model. A mismatched provider throws ClassCastException here rather than when the factory is
    // wired.
    return newInstance((TimrOfflineAPI) timrOfflineAPIProvider.get(), (Preferences) preferencesProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (WorkingTimeTypeDao) workingTimeTypeDaoProvider.get(), (WorkingTimeDao) workingTimeDaoProvider.get());
  }

  public static DashboardWorkingTimeViewModel_Factory create(
      h_2 timrOfflineAPIProvider,
      h_2 preferencesProvider,
      h_2 analyticsServiceProvider,
      h_2 workingTimeTypeDaoProvider,
      h_2 workingTimeDaoProvider) {
    return new DashboardWorkingTimeViewModel_Factory(timrOfflineAPIProvider, preferencesProvider, analyticsServiceProvider, workingTimeTypeDaoProvider, workingTimeDaoProvider);
  }

  /**
   * Constructs the view model from supplied values, bypassing the providers.
   */
  public static DashboardWorkingTimeViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      Preferences preferences, AnalyticsService analyticsService,
      WorkingTimeTypeDao workingTimeTypeDao, WorkingTimeDao workingTimeDao) {
    return new DashboardWorkingTimeViewModel(timrOfflineAPI, preferences, analyticsService, workingTimeTypeDao, workingTimeDao);
  }
}
