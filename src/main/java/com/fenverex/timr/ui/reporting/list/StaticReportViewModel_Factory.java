/*
 * Builds StaticReportViewModel instances from three providers: the Android Context, the offline
 * API and AnalyticsService. get pulls one value from each, casts it and passes all three through
 * newInstance to the view model constructor, producing a new instance on every call.
 */
package com.fenverex.timr.ui.reporting.list;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.AnalyticsService;

public final class StaticReportViewModel_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider timrApiProvider;

  private final Provider analyticsServiceProvider;

  public StaticReportViewModel_Factory(Provider contextProvider,
      Provider timrApiProvider,
      Provider analyticsServiceProvider) {
    this.contextProvider = contextProvider;
    this.timrApiProvider = timrApiProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public StaticReportViewModel get() {
    // A provider yielding the wrong type fails here with ClassCastException, since the raw
    // Provider fields carry no type.
    return newInstance((Context) this.contextProvider.get(),
        (TimrOfflineAPI) this.timrApiProvider.get(), (AnalyticsService) this.analyticsServiceProvider.get());
  }

  public static StaticReportViewModel_Factory create(Provider contextProvider,
      Provider timrApiProvider,
      Provider analyticsServiceProvider) {
    return new StaticReportViewModel_Factory(contextProvider, timrApiProvider, analyticsServiceProvider);
  }

  public static StaticReportViewModel newInstance(Context context, TimrOfflineAPI timrAPI,
      AnalyticsService analyticsService) {
    return new StaticReportViewModel(context, timrAPI, analyticsService);
  }
}
