/*
 * Hands out a WorkingTimeCustomFieldDefinitionsDao on request: get() pulls a DatabaseHelper from
 * the stored provider and passes it to DataModule.provideWorkingTimeCustomFieldDefinitions. The
 * provider method name has no Dao suffix, while the return type is the DAO, so anyone renaming it
 * must update both the call in this file and the module.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao;

public final class DataModule_ProvideWorkingTimeCustomFieldDefinitionsFactory implements Factory {
  private final DataModule module;

  private final Provider databaseHelperProvider;

  public DataModule_ProvideWorkingTimeCustomFieldDefinitionsFactory(DataModule module,
      Provider databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public WorkingTimeCustomFieldDefinitionsDao get() {
    // The cast is needed because the provider is raw; nothing is cached, so every call repeats the
    // lookup and the module call.
    return provideWorkingTimeCustomFieldDefinitions(module, (DatabaseHelper) databaseHelperProvider.get());
  }

  public static DataModule_ProvideWorkingTimeCustomFieldDefinitionsFactory create(DataModule module,
      Provider databaseHelperProvider) {
    return new DataModule_ProvideWorkingTimeCustomFieldDefinitionsFactory(module, databaseHelperProvider);
  }

  public static WorkingTimeCustomFieldDefinitionsDao provideWorkingTimeCustomFieldDefinitions(DataModule instance, DatabaseHelper databaseHelper) {
    // Wraps the module result in a non-null check that throws NullPointerException if the module
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkingTimeCustomFieldDefinitions(databaseHelper));
  }
}
