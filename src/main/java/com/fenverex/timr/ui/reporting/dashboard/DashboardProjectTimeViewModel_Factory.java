/*
 * Builds DashboardProjectTimeViewModel objects from five providers: offline API, preferences,
 * analytics service, working-time DAO and project-time DAO. The constructor and create only store
 * the providers without calling them. Each get call then pulls one value from every provider and
 * hands the values to newInstance, which runs the view model constructor. Values are therefore
 * fetched on each get, not when the factory is built.
 */
package com.fenverex.timr.ui.reporting.dashboard;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

public final class DashboardProjectTimeViewModel_Factory implements Factory {
  /**
   * The providers are held raw, so their values come back as Object and get has to cast them.
   */
  private final Provider timrOfflineAPIProvider;

  private final Provider preferencesProvider;

  private final Provider analyticsServiceProvider;

  private final Provider workingTimeDaoProvider;

  private final Provider projectTimeDaoProvider;

  public DashboardProjectTimeViewModel_Factory(Provider timrOfflineAPIProvider,
      Provider preferencesProvider,
      Provider analyticsServiceProvider,
      Provider workingTimeDaoProvider,
      Provider projectTimeDaoProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.workingTimeDaoProvider = workingTimeDaoProvider;
    this.projectTimeDaoProvider = projectTimeDaoProvider;
  }

  /**
   * Asks the providers in field order and casts each result to the constructor's parameter type; a
   * provider that yields another type fails here with ClassCastException. Each call returns a new
   * view model.
   */
  @Override
  public DashboardProjectTimeViewModel get() {
    return newInstance((TimrOfflineAPI) timrOfflineAPIProvider.get(), (Preferences) preferencesProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (WorkingTimeDao) workingTimeDaoProvider.get(), (ProjectTimeDao) projectTimeDaoProvider.get());
  }

  /**
   * Same as calling the constructor; the providers are stored by position, so swapping two of them
   * would not be caught at compile time.
   */
  public static DashboardProjectTimeViewModel_Factory create(
      Provider timrOfflineAPIProvider,
      Provider preferencesProvider,
      Provider analyticsServiceProvider,
      Provider workingTimeDaoProvider,
      Provider projectTimeDaoProvider) {
    return new DashboardProjectTimeViewModel_Factory(timrOfflineAPIProvider, preferencesProvider, analyticsServiceProvider, workingTimeDaoProvider, projectTimeDaoProvider);
  }

  /**
   * Builds a view model from values the caller already holds, without going through the providers.
   */
  public static DashboardProjectTimeViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      Preferences preferences, AnalyticsService analyticsService, WorkingTimeDao workingTimeDao,
      ProjectTimeDao projectTimeDao) {
    return new DashboardProjectTimeViewModel(timrOfflineAPI, preferences, analyticsService, workingTimeDao, projectTimeDao);
  }
}
