package com.fenverex.timr.ui.reporting.list;

import L8.d_2;
import L8.h_2;

import android.content.Context;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

/**
 * Five providers feed ReportViewModel. The timrApi provider must yield a TimrOfflineAPI, because
 * get() casts its result to that type.
 */
public final class ReportViewModel_Factory implements d_2 {
  private final h_2 contextProvider;

  private final h_2 timrApiProvider;

  private final h_2 analyticsServiceProvider;

  private final h_2 preferencesProvider;

  private final h_2 carDaoProvider;

  /**
   * The parameters share one type, so swapping two of them compiles and only fails on the first
   * get().
   */
  public ReportViewModel_Factory(h_2 contextProvider,
      h_2 timrApiProvider,
      h_2 analyticsServiceProvider,
      h_2 preferencesProvider,
      h_2 carDaoProvider) {
    this.contextProvider = contextProvider;
    this.timrApiProvider = timrApiProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.carDaoProvider = carDaoProvider;
  }

  @Override
  public ReportViewModel get() {
    // Each call builds a fresh view model and asks every provider again.
    return newInstance((Context) this.contextProvider.get(),
        (TimrOfflineAPI) this.timrApiProvider.get(), (AnalyticsService) this.analyticsServiceProvider.get(), (Preferences) this.preferencesProvider.get(), (CarDao) this.carDaoProvider.get());
  }

  public static ReportViewModel_Factory create(h_2 contextProvider,
      h_2 timrApiProvider,
      h_2 analyticsServiceProvider,
      h_2 preferencesProvider,
      h_2 carDaoProvider) {
    return new ReportViewModel_Factory(contextProvider, timrApiProvider, analyticsServiceProvider, preferencesProvider, carDaoProvider);
  }

  public static ReportViewModel newInstance(Context context, TimrOfflineAPI timrAPI,
      AnalyticsService analyticsService, Preferences preferences, CarDao carDao) {
    return new ReportViewModel(context, timrAPI, analyticsService, preferences, carDao);
  }
}
