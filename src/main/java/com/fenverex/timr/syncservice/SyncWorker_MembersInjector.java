/*
 * Static setters that write a SyncService, an AnalyticsService and Preferences straight into a
 * SyncWorker's fields after construction. Each one assigns a single field, so they can be called
 * in any order.
 */
package com.fenverex.timr.syncservice;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

public abstract class SyncWorker_MembersInjector {
  public static void injectSyncService(SyncWorker instance, SyncService syncService) {
    instance.syncService = syncService;
  }

  public static void injectAnalyticsService(SyncWorker instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectPreferences(SyncWorker instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
