/*
 * Adapts DataModule's CarDao method to Dagger's Factory interface: get() fetches a DatabaseHelper
 * from the stored Provider and passes it, with the module, to the static helper.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.CarDao;

public final class DataModule_ProvideCarDaoFactory implements Factory {
  private final DataModule module;

  private final Provider databaseHelperProvider;

  public DataModule_ProvideCarDaoFactory(DataModule module,
      Provider databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public CarDao get() {
    // No result is cached, so each call fetches the helper and asks the module again; the cast is
    // needed because the Provider is raw.
    return provideCarDao(module, (DatabaseHelper) databaseHelperProvider.get());
  }

  public static DataModule_ProvideCarDaoFactory create(DataModule module,
      Provider databaseHelperProvider) {
    return new DataModule_ProvideCarDaoFactory(module, databaseHelperProvider);
  }

  public static CarDao provideCarDao(DataModule instance, DatabaseHelper databaseHelper) {
    // A null CarDao from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCarDao(databaseHelper));
  }
}
