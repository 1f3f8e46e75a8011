/*
 * Sets dependencies on an AccountVerificationActivity through static methods, one per field. Each
 * method writes the given object straight into the activity's field with no checks, so a null is
 * stored as it is. Every method touches a different field, so they can run in any order, but the
 * activity must already exist and its fields stay empty until these methods run.
 */
package com.fenverex.timr.activity;

import com.fenverex.timr.json.service.RefreshStatusService;
import com.fenverex.timr.messages.TimrMessageSchedulerService;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.sql.DatabaseHelper;
import com.fenverex.timr.util.AnalyticsService;

public final class AccountVerificationActivity_MembersInjector {
  public static void injectReducedRecordsService(
      AccountVerificationActivity instance, ReducedRecordsService reducedRecordsService) {
    instance.reducedRecordsService = reducedRecordsService;
  }

  public static void injectDatabaseHelper(
      AccountVerificationActivity instance, DatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }

  public static void injectAnalyticsService(
      AccountVerificationActivity instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectRefreshStatusService(
      AccountVerificationActivity instance, RefreshStatusService refreshStatusService) {
    instance.refreshStatusService = refreshStatusService;
  }

  public static void injectTimrMessageSchedulerService(
      AccountVerificationActivity instance, TimrMessageSchedulerService timrMessageSchedulerService) {
    instance.timrMessageSchedulerService = timrMessageSchedulerService;
  }
}
