/*
 * Adapts DataModule's provideDriveLogCustomFieldDefinitions method, which yields a
 * DriveLogCustomFieldDefinitionsDao, to Dagger's Factory interface: get() fetches a DatabaseHelper
 * from the stored Provider and passes it, with the module, to the static helper.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.DriveLogCustomFieldDefinitionsDao;

public final class DataModule_ProvideDriveLogCustomFieldDefinitionsFactory implements Factory {
  private final DataModule module;

  private final Provider databaseHelperProvider;

  /**
   * Both arguments are stored as given, without null checks, so a bad argument only shows up when
   * get() runs.
   */
  public DataModule_ProvideDriveLogCustomFieldDefinitionsFactory(DataModule module,
      Provider databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public DriveLogCustomFieldDefinitionsDao get() {
    // No result is cached; each call fetches the helper and asks the module again.
    return provideDriveLogCustomFieldDefinitions(module, (DatabaseHelper) databaseHelperProvider.get());
  }

  public static DataModule_ProvideDriveLogCustomFieldDefinitionsFactory create(DataModule module,
      Provider databaseHelperProvider) {
    return new DataModule_ProvideDriveLogCustomFieldDefinitionsFactory(module, databaseHelperProvider);
  }

  public static DriveLogCustomFieldDefinitionsDao provideDriveLogCustomFieldDefinitions(DataModule instance, DatabaseHelper databaseHelper) {
    // A null DAO from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDriveLogCustomFieldDefinitions(databaseHelper));
  }
}
