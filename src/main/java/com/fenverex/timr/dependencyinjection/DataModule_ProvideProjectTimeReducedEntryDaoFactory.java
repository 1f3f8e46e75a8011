/*
 * Adapts DataModule's ProjectTimeReducedEntryDao method to Dagger's Factory interface: get()
 * fetches a DatabaseHelper from the stored Provider and passes it, with the module, to the static
 * helper.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao;

public final class DataModule_ProvideProjectTimeReducedEntryDaoFactory implements Factory {
  private final DataModule module;

  private final Provider databaseHelperProvider;

  /**
   * Both arguments are stored as given, without null checks, so a bad argument only shows up when
   * get() runs.
   */
  public DataModule_ProvideProjectTimeReducedEntryDaoFactory(DataModule module,
      Provider databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public ProjectTimeReducedEntryDao get() {
    // No result is cached; each call fetches the helper and asks the module again.
    return provideProjectTimeReducedEntryDao(module, (DatabaseHelper) databaseHelperProvider.get());
  }

  public static DataModule_ProvideProjectTimeReducedEntryDaoFactory create(DataModule module,
      Provider databaseHelperProvider) {
    return new DataModule_ProvideProjectTimeReducedEntryDaoFactory(module, databaseHelperProvider);
  }

  public static ProjectTimeReducedEntryDao provideProjectTimeReducedEntryDao(DataModule instance, DatabaseHelper databaseHelper) {
    // A null DAO from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideProjectTimeReducedEntryDao(databaseHelper));
  }
}
