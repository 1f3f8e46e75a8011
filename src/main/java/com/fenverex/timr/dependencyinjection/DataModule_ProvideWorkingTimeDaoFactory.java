/*
 * Hands out a WorkingTimeDao on request by pulling a DatabaseHelper from a provider and passing it
 * to DataModule.provideWorkingTimeDao. The static provideWorkingTimeDao holds the real work, and
 * get() only supplies this instance's stored module and helper.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.WorkingTimeDao;

public final class DataModule_ProvideWorkingTimeDaoFactory implements Factory {
  private final DataModule module;

  private final Provider databaseHelperProvider;

  public DataModule_ProvideWorkingTimeDaoFactory(DataModule module,
      Provider databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public WorkingTimeDao get() {
    // The raw Provider forces the DatabaseHelper cast; no result is kept, so repeated calls rerun
    // the whole chain.
    return provideWorkingTimeDao(module, (DatabaseHelper) databaseHelperProvider.get());
  }

  public static DataModule_ProvideWorkingTimeDaoFactory create(DataModule module,
      Provider databaseHelperProvider) {
    return new DataModule_ProvideWorkingTimeDaoFactory(module, databaseHelperProvider);
  }

  public static WorkingTimeDao provideWorkingTimeDao(DataModule instance, DatabaseHelper databaseHelper) {
    // Turns a null return from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkingTimeDao(databaseHelper));
  }
}
