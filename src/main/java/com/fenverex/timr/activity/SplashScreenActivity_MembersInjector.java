/*
 * Assigns SplashScreenActivity's preferences, taskDao and analyticsService fields through static
 * setters, one per field, each storing the reference exactly as passed.
 */
package com.fenverex.timr.activity;

import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

public abstract class SplashScreenActivity_MembersInjector {
  public static void injectPreferences(SplashScreenActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectTaskDao(SplashScreenActivity instance, TaskDao taskDao) {
    instance.taskDao = taskDao;
  }

  public static void injectAnalyticsService(SplashScreenActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
