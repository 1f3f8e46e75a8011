/*
 * Adapts DataModule's TaskDao method to Dagger's Factory interface: get() fetches a DatabaseHelper
 * from the stored Provider and passes it, with the module, to the static helper.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.TaskDao;

public final class DataModule_ProvideTaskDaoFactory implements Factory {
  private final DataModule module;

  private final Provider databaseHelperProvider;

  public DataModule_ProvideTaskDaoFactory(DataModule module,
      Provider databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public TaskDao get() {
    // No result is cached, so each call fetches the helper and asks the module again; the cast is
    // needed because the Provider is raw.
    return provideTaskDao(module, (DatabaseHelper) databaseHelperProvider.get());
  }

  public static DataModule_ProvideTaskDaoFactory create(DataModule module,
      Provider databaseHelperProvider) {
    return new DataModule_ProvideTaskDaoFactory(module, databaseHelperProvider);
  }

  public static TaskDao provideTaskDao(DataModule instance, DatabaseHelper databaseHelper) {
    // A null TaskDao from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTaskDao(databaseHelper));
  }
}
