/*
 * Adapts DataModule's ProjectTimeValidationDao method to Dagger's Factory interface: get() fetches
 * a DatabaseHelper from the stored Provider and passes it, with the module, to the static helper.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.ProjectTimeValidationDao;

public final class DataModule_ProvideProjectTimeValidationDaoFactory implements Factory {
  private final DataModule module;

  private final Provider databaseHelperProvider;

  /**
   * Both arguments are stored as given, without null checks, so a bad argument only shows up when
   * get() runs.
   */
  public DataModule_ProvideProjectTimeValidationDaoFactory(DataModule module,
      Provider databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public ProjectTimeValidationDao get() {
    // No result is cached; each call fetches the helper and asks the module again.
    return provideProjectTimeValidationDao(module, (DatabaseHelper) databaseHelperProvider.get());
  }

  public static DataModule_ProvideProjectTimeValidationDaoFactory create(DataModule module,
      Provider databaseHelperProvider) {
    return new DataModule_ProvideProjectTimeValidationDaoFactory(module, databaseHelperProvider);
  }

  public static ProjectTimeValidationDao provideProjectTimeValidationDao(DataModule instance, DatabaseHelper databaseHelper) {
    // A null DAO from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideProjectTimeValidationDao(databaseHelper));
  }
}
