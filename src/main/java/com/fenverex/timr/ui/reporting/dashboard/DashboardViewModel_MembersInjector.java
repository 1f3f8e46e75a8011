/*
 * Writes the given DatabaseManager into a DashboardViewModel's field from outside the view model.
 */
package com.fenverex.timr.ui.reporting.dashboard;

import com.fenverex.timr.sql.DatabaseManager;

public final class DashboardViewModel_MembersInjector {
  public static void injectDatabaseManager(DashboardViewModel instance,
      DatabaseManager databaseManager) {
    // Works only because the field is not private and this class shares its package.
    instance.databaseManager = databaseManager;
  }
}
