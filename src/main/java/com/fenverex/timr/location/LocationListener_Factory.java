/*
 * Supplies LocationListener instances for Dagger from four providers: context, analytics service,
 * preferences and task DAO. get() pulls one value from each provider and hands them to
 * newInstance, which calls the listener constructor, so each get() call yields a new listener.
 * create() wraps the constructor, and newInstance can be called directly with ready dependencies.
 */
package com.fenverex.timr.location;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

public final class LocationListener_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider analyticsServiceProvider;

  private final Provider preferencesProvider;

  private final Provider taskDaoProvider;

  public LocationListener_Factory(Provider contextProvider,
      Provider analyticsServiceProvider, Provider preferencesProvider,
      Provider taskDaoProvider) {
    this.contextProvider = contextProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.taskDaoProvider = taskDaoProvider;
  }

  public static LocationListener_Factory create(Provider contextProvider,
      Provider analyticsServiceProvider, Provider preferencesProvider,
      Provider taskDaoProvider) {
    return new LocationListener_Factory(contextProvider, analyticsServiceProvider, preferencesProvider, taskDaoProvider);
  }

  public static LocationListener newInstance(Context context, AnalyticsService analyticsService,
      Preferences preferences, TaskDao taskDao) {
    return new LocationListener(context, analyticsService, preferences, taskDao);
  }

  @Override
  public LocationListener get() {
    // The raw providers force these casts; a provider of the wrong type fails here with a
    // ClassCastException.
    return newInstance((Context) contextProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (Preferences) preferencesProvider.get(), (TaskDao) taskDaoProvider.get());
  }
}
