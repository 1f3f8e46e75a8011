/*
 * Static helpers that assign a DatabaseHelper, a ReducedRecordsService and a RefreshStatusService
 * into the matching fields of a given FullRefresh instance. Each helper sets exactly one field, so
 * the instance holds a dependency only after its helper has been called.
 */
package com.fenverex.timr.syncservice;

import com.fenverex.timr.json.service.RefreshStatusService;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.sql.DatabaseHelper;

public final class FullRefresh_MembersInjector {
  public static void injectDatabaseHelper(FullRefresh instance, DatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }
  
  public static void injectReducedRecordsService(FullRefresh instance,
      ReducedRecordsService reducedRecordsService) {
    instance.reducedRecordsService = reducedRecordsService;
  }
  
  public static void injectRefreshStatusService(FullRefresh instance,
      RefreshStatusService refreshStatusService) {
    instance.refreshStatusService = refreshStatusService;
  }
}
