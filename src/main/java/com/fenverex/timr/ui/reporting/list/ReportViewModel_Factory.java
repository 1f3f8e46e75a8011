/*
 * Creates ReportViewModel instances from a Context, the offline API, AnalyticsService, Preferences
 * and CarDao, drawn from five stored providers. get asks every provider once, casts the results
 * and passes them to newInstance, which calls the view model constructor. create and the public
 * constructor both only store the providers.
 */
package com.fenverex.timr.ui.reporting.list;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

public final class ReportViewModel_Factory implements Factory {
  private final Provider contextProvider;

  /**
   * Named timrApi, but get casts its value to TimrOfflineAPI, so it must supply that type.
   */
  private final Provider timrApiProvider;

  private final Provider analyticsServiceProvider;

  private final Provider preferencesProvider;

  private final Provider carDaoProvider;

  public ReportViewModel_Factory(Provider contextProvider,
      Provider timrApiProvider,
      Provider analyticsServiceProvider,
      Provider preferencesProvider,
      Provider carDaoProvider) {
    this.contextProvider = contextProvider;
    this.timrApiProvider = timrApiProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.carDaoProvider = carDaoProvider;
  }

  @Override
  public ReportViewModel get() {
    // The providers are read in field order on each call, so a provider with side effects runs
    // once for every view model built.
    return newInstance((Context) this.contextProvider.get(),
        (TimrOfflineAPI) this.timrApiProvider.get(), (AnalyticsService) this.analyticsServiceProvider.get(), (Preferences) this.preferencesProvider.get(), (CarDao) this.carDaoProvider.get());
  }

  public static ReportViewModel_Factory create(Provider contextProvider,
      Provider timrApiProvider,
      Provider analyticsServiceProvider,
      Provider preferencesProvider,
      Provider carDaoProvider) {
    return new ReportViewModel_Factory(contextProvider, timrApiProvider, analyticsServiceProvider, preferencesProvider, carDaoProvider);
  }

  /**
   * Static, so callers that already hold the dependencies can build the view model without any
   * provider.
   */
  public static ReportViewModel newInstance(Context context, TimrOfflineAPI timrAPI,
      AnalyticsService analyticsService, Preferences preferences, CarDao carDao) {
    return new ReportViewModel(context, timrAPI, analyticsService, preferences, carDao);
  }
}
