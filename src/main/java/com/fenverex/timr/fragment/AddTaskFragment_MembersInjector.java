/*
 * Static setters that write each dependency into the matching package-private field of
 * AddTaskFragment. They must run before the fragment uses those fields, for example
 * databaseManager in onClick or localBroadcastManager in onResume.
 */
package com.fenverex.timr.fragment;

import com.fenverex.timr.json.service.RefreshStatusService;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.AnalyticsService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class AddTaskFragment_MembersInjector {

  public static void injectAnalyticsService(AddTaskFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectDatabaseManager(AddTaskFragment instance,
      DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }

  public static void injectLocalBroadcastManager(AddTaskFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectRefreshStatusService(AddTaskFragment instance,
      RefreshStatusService refreshStatusService) {
    instance.refreshStatusService = refreshStatusService;
  }
}
