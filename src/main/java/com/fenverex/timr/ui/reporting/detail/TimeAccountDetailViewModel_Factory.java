package com.fenverex.timr.ui.reporting.detail;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.AnalyticsService;

/**
 * Builds a TimeAccountDetailViewModel from an offline-API provider and an analytics provider.
 */
public final class TimeAccountDetailViewModel_Factory implements d_2 {
  private final h_2 timrOfflineAPIProvider;

  private final h_2 analyticsServiceProvider;

  public TimeAccountDetailViewModel_Factory(h_2 timrOfflineAPIProvider,
      h_2 analyticsServiceProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public TimeAccountDetailViewModel get() {
    // Both providers are resolved on every call, so nothing is cached. A provider of the wrong
    // type throws ClassCastException here.
    return newInstance((TimrOfflineAPI) timrOfflineAPIProvider.get(), (AnalyticsService) analyticsServiceProvider.get());
  }

  public static TimeAccountDetailViewModel_Factory create(
      h_2 timrOfflineAPIProvider,
      h_2 analyticsServiceProvider) {
    return new TimeAccountDetailViewModel_Factory(timrOfflineAPIProvider, analyticsServiceProvider);
  }

  public static TimeAccountDetailViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      AnalyticsService analyticsService) {
    return new TimeAccountDetailViewModel(timrOfflineAPI, analyticsService);
  }
}
