/*
 * Creates InfoScreenViewModel objects for Dagger. The constructor or create keeps two untyped
 * providers. Each get pulls an InfoScreenDao and an AnalyticsService from them and hands both to
 * newInstance, which calls the view model constructor directly. Code that already holds both
 * dependencies can call newInstance and skip the providers.
 */
package com.fenverex.timr.ui.info;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.data.dao.InfoScreenDao;
import com.fenverex.timr.service.AnalyticsService;

public final class InfoScreenViewModel_Factory implements Factory {
  private final Provider infoScreenDaoProvider;

  private final Provider analyticsServiceProvider;

  public InfoScreenViewModel_Factory(Provider infoScreenDaoProvider,
      Provider analyticsServiceProvider) {
    this.infoScreenDaoProvider = infoScreenDaoProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public InfoScreenViewModel get() {
    // Every call asks both providers again and builds a new view model. The providers are raw, so
    // a provider that yields the wrong type compiles but throws ClassCastException here.
    return newInstance((InfoScreenDao) infoScreenDaoProvider.get(), (AnalyticsService) analyticsServiceProvider.get());
  }

  public static InfoScreenViewModel_Factory create(Provider infoScreenDaoProvider,
      Provider analyticsServiceProvider) {
    return new InfoScreenViewModel_Factory(infoScreenDaoProvider, analyticsServiceProvider);
  }

  public static InfoScreenViewModel newInstance(InfoScreenDao infoScreenDao,
      AnalyticsService analyticsService) {
    return new InfoScreenViewModel(infoScreenDao, analyticsService);
  }
}
