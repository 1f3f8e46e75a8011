/*
 * Dagger calls these static setters to fill ConnectCredentialFragment's five injected fields: the
 * offline API, the sync service, the database helper, the message scheduler and the analytics
 * service. Each method writes one field directly, with no checks. The fragment's fields must
 * therefore stay reachable from this package, and nothing here fixes the order of the calls.
 */
package com.fenverex.timr.connect;

import com.fenverex.timr.json.service.TimrOfflineAPI;
import com.fenverex.timr.messages.TimrMessageSchedulerService;
import com.fenverex.timr.sql.DatabaseHelper;
import com.fenverex.timr.syncservice.SyncService;
import com.fenverex.timr.util.AnalyticsService;

public final class ConnectCredentialFragment_MembersInjector {

  public static void injectTimrOfflineAPI(ConnectCredentialFragment instance,
      TimrOfflineAPI timrOfflineAPI) {
    instance.timrOfflineAPI = timrOfflineAPI;
  }

  public static void injectSyncService(ConnectCredentialFragment instance,
      SyncService syncService) {
    instance.syncService = syncService;
  }

  public static void injectDatabaseHelper(ConnectCredentialFragment instance,
      DatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }

  public static void injectTimrMessageSchedulerService(ConnectCredentialFragment instance,
      TimrMessageSchedulerService timrMessageSchedulerService) {
    instance.timrMessageSchedulerService = timrMessageSchedulerService;
  }

  public static void injectAnalyticsService(ConnectCredentialFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
