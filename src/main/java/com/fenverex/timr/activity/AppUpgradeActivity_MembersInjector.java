/*
 * Fills AppUpgradeActivity's preferences, syncService and databaseHelper fields, one static method
 * each; the methods do no checks and are independent, so the caller chooses the order.
 */
package com.fenverex.timr.activity;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.syncservice.SyncService;
import com.fenverex.timr.util.Preferences;

public abstract class AppUpgradeActivity_MembersInjector {
  public static void injectPreferences(AppUpgradeActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSyncService(AppUpgradeActivity instance, SyncService syncService) {
    instance.syncService = syncService;
  }

  public static void injectDatabaseHelper(AppUpgradeActivity instance,
      DatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }
}
