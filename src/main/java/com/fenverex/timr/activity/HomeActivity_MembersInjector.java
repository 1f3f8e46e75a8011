/*
 * Each static method writes one dependency into the matching HomeActivity field: analytics, the
 * local broadcast manager, task and permission services, the database manager, preferences, a
 * changelog builder and a ViewModel factory. The methods are independent and do no checks, so the
 * caller decides the order, and a null argument passes straight into the field.
 */
package com.fenverex.timr.activity;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.android.changelog.Changelog;
import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.util.Preferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class HomeActivity_MembersInjector {
  public static void injectAnalyticsService(HomeActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectLocalBroadcastManager(HomeActivity instance,
      LocalBroadcastManager localBroadcastManager) {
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
   * Stores a builder, not a built Changelog, so any building is left to the activity.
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
   * Stores a ViewModelProvider.Factory, the type ViewModelProvider uses to construct ViewModels;
   * nothing here ties it to a particular ViewModel class.
   */
  public static void injectViewModelFactory(HomeActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
