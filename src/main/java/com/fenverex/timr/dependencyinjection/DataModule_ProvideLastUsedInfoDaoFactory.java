/*
 * Adapts DataModule's LastUsedInfoDao method to Dagger's Factory interface: get() fetches a
 * DatabaseHelper from the stored Provider and passes it, with the module, to the static helper.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.LastUsedInfoDao;

public final class DataModule_ProvideLastUsedInfoDaoFactory implements Factory {
  private final DataModule module;

  private final Provider databaseHelperProvider;

  public DataModule_ProvideLastUsedInfoDaoFactory(DataModule module,
      Provider databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public LastUsedInfoDao get() {
    // No result is cached, so each call fetches the helper and asks the module again; the cast is
    // needed because the Provider is raw.
    return provideLastUsedInfoDao(module, (DatabaseHelper) databaseHelperProvider.get());
  }

  public static DataModule_ProvideLastUsedInfoDaoFactory create(DataModule module,
      Provider databaseHelperProvider) {
    return new DataModule_ProvideLastUsedInfoDaoFactory(module, databaseHelperProvider);
  }

  public static LastUsedInfoDao provideLastUsedInfoDao(DataModule instance, DatabaseHelper databaseHelper) {
    // A null LastUsedInfoDao from the module throws NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideLastUsedInfoDao(databaseHelper));
  }
}
