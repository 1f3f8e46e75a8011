/*
 * Creates TimeAccountDetailViewModel instances from an offline API provider and an analytics
 * service provider. The providers are only stored at construction, and they are asked for values
 * on each get.
 */
package com.fenverex.timr.ui.reporting.detail;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.AnalyticsService;

public final class TimeAccountDetailViewModel_Factory implements Factory {
  private final Provider timrOfflineAPIProvider;

  private final Provider analyticsServiceProvider;

  public TimeAccountDetailViewModel_Factory(Provider timrOfflineAPIProvider,
      Provider analyticsServiceProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Every call fetches both values again, casts them from Object and returns a new view model
   * through newInstance; a value of the wrong type fails at its cast.
   */
  @Override
  public TimeAccountDetailViewModel get() {
    return newInstance((TimrOfflineAPI) timrOfflineAPIProvider.get(), (AnalyticsService) analyticsServiceProvider.get());
  }

  public static TimeAccountDetailViewModel_Factory create(
      Provider timrOfflineAPIProvider,
      Provider analyticsServiceProvider) {
    return new TimeAccountDetailViewModel_Factory(timrOfflineAPIProvider, analyticsServiceProvider);
  }

  public static TimeAccountDetailViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      AnalyticsService analyticsService) {
    return new TimeAccountDetailViewModel(timrOfflineAPI, analyticsService);
  }
}
