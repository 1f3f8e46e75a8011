/*
 * Hands out a WorkingTimeTypeDao on request by pulling a DatabaseHelper from a provider and
 * passing it to DataModule.provideWorkingTimeTypeDao. The static method and get() share that path,
 * so a null result is rejected the same way whichever is called.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;

public final class DataModule_ProvideWorkingTimeTypeDaoFactory implements Factory {
  private final DataModule module;

  private final Provider databaseHelperProvider;

  public DataModule_ProvideWorkingTimeTypeDaoFactory(DataModule module,
      Provider databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public WorkingTimeTypeDao get() {
    // The cast is needed because the provider is raw; with no caching, each call fetches the
    // helper and calls the module again.
    return provideWorkingTimeTypeDao(module, (DatabaseHelper) databaseHelperProvider.get());
  }

  public static DataModule_ProvideWorkingTimeTypeDaoFactory create(DataModule module,
      Provider databaseHelperProvider) {
    return new DataModule_ProvideWorkingTimeTypeDaoFactory(module, databaseHelperProvider);
  }

  public static WorkingTimeTypeDao provideWorkingTimeTypeDao(DataModule instance, DatabaseHelper databaseHelper) {
    // A null return from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkingTimeTypeDao(databaseHelper));
  }
}
