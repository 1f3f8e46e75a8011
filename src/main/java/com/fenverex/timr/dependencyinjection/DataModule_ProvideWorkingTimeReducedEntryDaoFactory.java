/*
 * Hands out a WorkingTimeReducedEntryDao on request: get() pulls a DatabaseHelper from the held
 * provider and passes it to DataModule.provideWorkingTimeReducedEntryDao. Both inputs are final
 * and set only in the constructor, which create() wraps, so one factory always uses the same
 * module and helper source.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao;

public final class DataModule_ProvideWorkingTimeReducedEntryDaoFactory implements Factory {
  private final DataModule module;

  private final Provider databaseHelperProvider;

  public DataModule_ProvideWorkingTimeReducedEntryDaoFactory(DataModule module,
      Provider databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public WorkingTimeReducedEntryDao get() {
    // Because the provider is raw, its value must be cast to DatabaseHelper; the factory stores
    // nothing, so each call repeats the lookup.
    return provideWorkingTimeReducedEntryDao(module, (DatabaseHelper) databaseHelperProvider.get());
  }

  public static DataModule_ProvideWorkingTimeReducedEntryDaoFactory create(DataModule module,
      Provider databaseHelperProvider) {
    return new DataModule_ProvideWorkingTimeReducedEntryDaoFactory(module, databaseHelperProvider);
  }

  public static WorkingTimeReducedEntryDao provideWorkingTimeReducedEntryDao(DataModule instance, DatabaseHelper databaseHelper) {
    // If the module returns null, this throws NullPointerException instead of handing null to the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkingTimeReducedEntryDao(databaseHelper));
  }
}
