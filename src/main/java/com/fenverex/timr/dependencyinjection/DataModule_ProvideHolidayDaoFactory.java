/*
 * Adapts DataModule's HolidayDao method to Dagger's Factory interface: get() fetches a
 * DatabaseHelper from the stored Provider and passes it, with the module, to the static helper.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.HolidayDao;

public final class DataModule_ProvideHolidayDaoFactory implements Factory {
  private final DataModule module;

  private final Provider databaseHelperProvider;

  public DataModule_ProvideHolidayDaoFactory(DataModule module,
      Provider databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public HolidayDao get() {
    // No result is cached, so each call fetches the helper and asks the module again; the cast is
    // needed because the Provider is raw.
    return provideHolidayDao(module, (DatabaseHelper) databaseHelperProvider.get());
  }

  public static DataModule_ProvideHolidayDaoFactory create(DataModule module,
      Provider databaseHelperProvider) {
    return new DataModule_ProvideHolidayDaoFactory(module, databaseHelperProvider);
  }

  public static HolidayDao provideHolidayDao(DataModule instance, DatabaseHelper databaseHelper) {
    // A null HolidayDao from the module throws NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideHolidayDao(databaseHelper));
  }
}
