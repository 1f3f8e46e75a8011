/*
 * Creates ScannerTasksViewModel instances from a DatabaseManager provider. Each call to get asks
 * the provider for a value and hands it to newInstance, which is the only place the view model's
 * constructor runs. create wraps the factory constructor so the factory can be set up statically.
 */
package com.fenverex.timr.ui.taskselection;

import com.fenverex.timr.sql.DatabaseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScannerTasksViewModel_Factory implements Factory<ScannerTasksViewModel> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  public ScannerTasksViewModel_Factory(Provider<DatabaseManager> databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public ScannerTasksViewModel get() {
    return newInstance(databaseManagerProvider.get());
  }

  public static ScannerTasksViewModel_Factory create(Provider<DatabaseManager> databaseManagerProvider) {
    return new ScannerTasksViewModel_Factory(databaseManagerProvider);
  }

  public static ScannerTasksViewModel newInstance(DatabaseManager databaseManager) {
    return new ScannerTasksViewModel(databaseManager);
  }
}
