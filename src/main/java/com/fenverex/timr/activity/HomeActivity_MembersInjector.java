package com.fenverex.timr.activity;

import androidx.lifecycle.f0_2;

import com.fenverex.android.changelog.Changelog;
import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.util.Preferences;

import z1.a_2;

/**
 * Each method sets exactly one HomeActivity field and none reads another, so call order does not
 * matter. All must run before the activity uses the fields.
 */
public abstract class HomeActivity_MembersInjector {
  public static void injectAnalyticsService(HomeActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectLocalBroadcastManager(HomeActivity instance,
      a_2 localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectTaskService(HomeActivity instance, TaskService taskService) {
    instance.taskService = taskService;
  }

  public static void injectDatabaseManager(HomeActivity instance,
      DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }

  public static void injectPreferences(HomeActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Takes a builder rather than a finished Changelog object.
   */
  public static void injectChangelogBuilder(HomeActivity instance,
      Changelog.ChangelogBuilder changelogBuilder) {
    instance.changelogBuilder = changelogBuilder;
  }

  public static void injectPermissionService(HomeActivity instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  /**
   * The factory is stored as given. Any view model the activity creates through it depends on this
   * being set first.
   */
  public static void injectViewModelFactory(HomeActivity instance,
      f0_2.c_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
