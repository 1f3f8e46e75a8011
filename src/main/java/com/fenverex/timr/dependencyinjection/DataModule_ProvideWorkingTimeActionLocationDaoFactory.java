/*
 * Hands out a WorkingTimeActionLocationDao on request by pulling a DatabaseHelper from a provider
 * and handing it to DataModule.provideWorkingTimeActionLocationDao. create() and the constructor
 * only store the two inputs, and the helper is not fetched until get() runs, so building the
 * factory touches no database code.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.WorkingTimeActionLocationDao;

public final class DataModule_ProvideWorkingTimeActionLocationDaoFactory implements Factory {
  private final DataModule module;

  private final Provider databaseHelperProvider;

  public DataModule_ProvideWorkingTimeActionLocationDaoFactory(DataModule module,
      Provider databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public WorkingTimeActionLocationDao get() {
    // The raw Provider needs the DatabaseHelper cast, and each call repeats the lookup because
    // this class keeps no result.
    return provideWorkingTimeActionLocationDao(module, (DatabaseHelper) databaseHelperProvider.get());
  }

  public static DataModule_ProvideWorkingTimeActionLocationDaoFactory create(DataModule module,
      Provider databaseHelperProvider) {
    return new DataModule_ProvideWorkingTimeActionLocationDaoFactory(module, databaseHelperProvider);
  }

  public static WorkingTimeActionLocationDao provideWorkingTimeActionLocationDao(DataModule instance, DatabaseHelper databaseHelper) {
    // Rejects a null return from the module with a NullPointerException, so any caller gets a
    // non-null DAO or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkingTimeActionLocationDao(databaseHelper));
  }
}
