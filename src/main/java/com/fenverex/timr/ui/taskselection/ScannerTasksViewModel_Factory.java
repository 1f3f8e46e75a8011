package com.fenverex.timr.ui.taskselection;

import com.fenverex.timr.sql.DatabaseManager;

import g.a.d_2;

import h.a.a;

/**
 * Each get builds a new ScannerTasksViewModel and pulls a fresh value from the provider.
 */
public final class ScannerTasksViewModel_Factory implements d_2<ScannerTasksViewModel> {
  private final a<DatabaseManager> databaseManagerProvider;

  public ScannerTasksViewModel_Factory(a<DatabaseManager> databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public ScannerTasksViewModel get() {
    return newInstance(databaseManagerProvider.get());
  }

  public static ScannerTasksViewModel_Factory create(a<DatabaseManager> databaseManagerProvider) {
    return new ScannerTasksViewModel_Factory(databaseManagerProvider);
  }

  /**
   * Takes the DatabaseManager directly, bypassing the provider.
   */
  public static ScannerTasksViewModel newInstance(DatabaseManager databaseManager) {
    return new ScannerTasksViewModel(databaseManager);
  }
}
