/*
 * Adapts DataModule's PositionDao method to Dagger's Factory interface: get() fetches a
 * DatabaseHelper from the stored Provider and passes it, with the module, to the static helper.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.PositionDao;

public final class DataModule_ProvidePositionDaoFactory implements Factory {
  private final DataModule module;

  private final Provider databaseHelperProvider;

  public DataModule_ProvidePositionDaoFactory(DataModule module,
      Provider databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public PositionDao get() {
    // No result is cached, so each call fetches the helper and asks the module again; the cast is
    // needed because the Provider is raw.
    return providePositionDao(module, (DatabaseHelper) databaseHelperProvider.get());
  }

  public static DataModule_ProvidePositionDaoFactory create(DataModule module,
      Provider databaseHelperProvider) {
    return new DataModule_ProvidePositionDaoFactory(module, databaseHelperProvider);
  }

  public static PositionDao providePositionDao(DataModule instance, DatabaseHelper databaseHelper) {
    // A null PositionDao from the module throws NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providePositionDao(databaseHelper));
  }
}
