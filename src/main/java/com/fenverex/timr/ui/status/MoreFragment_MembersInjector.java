/*
 * Sets the six dependencies of a MoreFragment: preferences, changelog builder, local broadcast
 * manager, database manager, user service and analytics service. Each static method writes one
 * field of the passed fragment and returns nothing. Because no method reads another field, the
 * calls work in any order.
 */
package com.fenverex.timr.ui.status;

import com.fenverex.android.changelog.Changelog;
import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.UserService;
import com.fenverex.timr.util.Preferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class MoreFragment_MembersInjector {
  public static void injectPreferences(MoreFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The field holds the Changelog.ChangelogBuilder object itself, not anything built from it. Any
   * building happens later, inside the fragment.
   */
  public static void injectChangelogBuilder(MoreFragment instance,
      Changelog.ChangelogBuilder changelogBuilder) {
    instance.changelogBuilder = changelogBuilder;
  }

  public static void injectLocalBroadcastManager(MoreFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectDatabaseManager(MoreFragment instance,
      DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }

  public static void injectUserService(MoreFragment instance, UserService userService) {
    instance.userService = userService;
  }

  /**
   * A repeated call replaces the stored service; the fragment keeps only the last one passed.
   */
  public static void injectAnalyticsService(MoreFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
