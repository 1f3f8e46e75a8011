/*
 * Writes dependencies straight into the protected fields of a SyncIntentService, with one static
 * setter per field. Each setter overwrites the field and does no null check. All five must be set
 * before onHandleWork runs, because sync and its helpers use them without checking.
 */
package com.fenverex.timr.syncservice;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenverex.timr.json.service.RefreshStatusService;
import com.fenverex.timr.notifications.TimrNotificationsController;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.sql.DatabaseManager;

public final class SyncIntentService_MembersInjector {
  public static void injectDatabaseManager(
      SyncIntentService instance, DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }

  public static void injectRefreshStatusService(
      SyncIntentService instance, RefreshStatusService refreshStatusService) {
    instance.refreshStatusService = refreshStatusService;
  }

  public static void injectReducedRecordsService(
      SyncIntentService instance, ReducedRecordsService reducedRecordsService) {
    instance.reducedRecordsService = reducedRecordsService;
  }

  public static void injectNotificationsController(
      SyncIntentService instance, TimrNotificationsController notificationsController) {
    instance.notificationsController = notificationsController;
  }

  public static void injectLocalBroadcastManager(
      SyncIntentService instance, LocalBroadcastManager broadcastManager) {
    // The parameter name differs from the field, but the value goes into localBroadcastManager,
    // which sync uses for its SyncStarted, UiUpdate and Synchronized broadcasts.
    instance.localBroadcastManager = broadcastManager;
  }
}
