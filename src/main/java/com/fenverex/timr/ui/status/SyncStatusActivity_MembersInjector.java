/*
 * Sets the sync service, database manager and local broadcast manager of a SyncStatusActivity.
 * There is one static assignment per field, and there are no checks or ordering rules.
 */
package com.fenverex.timr.ui.status;

import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.syncservice.SyncService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class SyncStatusActivity_MembersInjector {
  /**
   * Stores the given SyncService reference in the activity field exactly as passed, including
   * null.
   */
  public static void injectSyncService(SyncStatusActivity instance, SyncService syncService) {
    instance.syncService = syncService;
  }

  public static void injectDatabaseManager(SyncStatusActivity instance,
      DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }

  public static void injectLocalBroadcastManager(SyncStatusActivity instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
