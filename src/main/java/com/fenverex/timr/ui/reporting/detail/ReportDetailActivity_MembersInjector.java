/*
 * Lets Dagger assign the database manager field of a report-detail activity from the same package,
 * for any record type.
 */
package com.fenverex.timr.ui.reporting.detail;

import com.fenverex.timr.api.model.Record;
import com.fenverex.timr.sql.DatabaseManager;

public final class ReportDetailActivity_MembersInjector {
  public static <T extends Record> void injectDatabaseManager(
      ReportDetailActivity<T> instance, DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }
}
