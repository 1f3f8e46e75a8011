/*
 * Constructs TimeAccountsOverviewViewModel instances from providers of the offline API,
 * Preferences, AnalyticsService and WorkingTimeDao. The constructor or create stores the four
 * providers. get then reads each provider once, casts the values and forwards them through
 * newInstance to the view model constructor in that order. newInstance can also be called on its
 * own with prepared objects.
 */
package com.fenverex.timr.ui.reporting.list;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

public final class TimeAccountsOverviewViewModel_Factory implements Factory {
  private final Provider timrOfflineAPIProvider;

  private final Provider preferencesProvider;

  private final Provider analyticsServiceProvider;

  private final Provider workingTimeDaoProvider;

  /**
   * No checks are made on the providers; a null one fails only when get dereferences it.
   */
  public TimeAccountsOverviewViewModel_Factory(
      Provider timrOfflineAPIProvider,
      Provider preferencesProvider,
      Provider analyticsServiceProvider,
      Provider workingTimeDaoProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.workingTimeDaoProvider = workingTimeDaoProvider;
  }

  @Override
  public TimeAccountsOverviewViewModel get() {
    // Every call asks all four providers again, so each view model gets whatever they return at
    // that time rather than values cached in this factory.
    return newInstance((TimrOfflineAPI) this.timrOfflineAPIProvider.get(),
        (Preferences) this.preferencesProvider.get(), (AnalyticsService) this.analyticsServiceProvider.get(), (WorkingTimeDao) this.workingTimeDaoProvider.get());
  }

  public static TimeAccountsOverviewViewModel_Factory create(
      Provider timrOfflineAPIProvider,
      Provider preferencesProvider,
      Provider analyticsServiceProvider,
      Provider workingTimeDaoProvider) {
    return new TimeAccountsOverviewViewModel_Factory(timrOfflineAPIProvider, preferencesProvider, analyticsServiceProvider, workingTimeDaoProvider);
  }

  public static TimeAccountsOverviewViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      Preferences preferences, AnalyticsService analyticsService,
      WorkingTimeDao workingTimeDao) {
    return new TimeAccountsOverviewViewModel(timrOfflineAPI, preferences, analyticsService, workingTimeDao);
  }
}
