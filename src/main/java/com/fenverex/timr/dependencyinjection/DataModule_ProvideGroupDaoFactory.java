/*
 * Adapts DataModule's GroupDao method to Dagger's Factory interface: get() fetches a
 * DatabaseHelper from the stored Provider and passes it, with the module, to the static helper.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.GroupDao;

public final class DataModule_ProvideGroupDaoFactory implements Factory {
  private final DataModule module;

  private final Provider databaseHelperProvider;

  public DataModule_ProvideGroupDaoFactory(DataModule module,
      Provider databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public GroupDao get() {
    // No result is cached, so each call fetches the helper and asks the module again; the cast is
    // needed because the Provider is raw.
    return provideGroupDao(module, (DatabaseHelper) databaseHelperProvider.get());
  }

  public static DataModule_ProvideGroupDaoFactory create(DataModule module,
      Provider databaseHelperProvider) {
    return new DataModule_ProvideGroupDaoFactory(module, databaseHelperProvider);
  }

  public static GroupDao provideGroupDao(DataModule instance, DatabaseHelper databaseHelper) {
    // A null GroupDao from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupDao(databaseHelper));
  }
}
