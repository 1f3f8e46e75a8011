package com.fenverex.timr.location;

import L8.d_2;
import L8.h_2;

import android.content.Context;

import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

/**
 * Each get() call builds a new LocationListener. No instance is cached.
 */
public final class LocationListener_Factory implements d_2 {
  private final h_2 contextProvider;

  private final h_2 analyticsServiceProvider;

  private final h_2 preferencesProvider;

  private final h_2 taskDaoProvider;

  /**
   * All four parameters share one type, so reordering the arguments compiles but passes the wrong
   * dependency.
   */
  public LocationListener_Factory(h_2 contextProvider,
      h_2 analyticsServiceProvider, h_2 preferencesProvider,
      h_2 taskDaoProvider) {
    this.contextProvider = contextProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.taskDaoProvider = taskDaoProvider;
  }

  public static LocationListener_Factory create(h_2 contextProvider,
      h_2 analyticsServiceProvider, h_2 preferencesProvider,
      h_2 taskDaoProvider) {
    return new LocationListener_Factory(contextProvider, analyticsServiceProvider, preferencesProvider, taskDaoProvider);
  }

  public static LocationListener newInstance(Context context, AnalyticsService analyticsService,
      Preferences preferences, TaskDao taskDao) {
    return new LocationListener(context, analyticsService, preferences, taskDao);
  }

  @Override
  public LocationListener get() {
    // Each cast throws ClassCastException if a field yields an object of another type.
    return newInstance((Context) contextProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (Preferences) preferencesProvider.get(), (TaskDao) taskDaoProvider.get());
  }
}
