/*
 * Adapts DataModule's TimrMessageDao method to Dagger's Factory interface: get() fetches a
 * DatabaseHelper from the stored Provider and passes it, with the module, to the static helper.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.TimrMessageDao;

public final class DataModule_ProvideTimrMessageDaoFactory implements Factory {
  private final DataModule module;

  private final Provider databaseHelperProvider;

  public DataModule_ProvideTimrMessageDaoFactory(DataModule module,
      Provider databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public TimrMessageDao get() {
    // No result is cached, so each call fetches the helper and asks the module again; the cast is
    // needed because the Provider is raw.
    return provideTimrMessageDao(module, (DatabaseHelper) databaseHelperProvider.get());
  }

  public static DataModule_ProvideTimrMessageDaoFactory create(DataModule module,
      Provider databaseHelperProvider) {
    return new DataModule_ProvideTimrMessageDaoFactory(module, databaseHelperProvider);
  }

  public static TimrMessageDao provideTimrMessageDao(DataModule instance, DatabaseHelper databaseHelper) {
    // A null TimrMessageDao from the module throws NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideTimrMessageDao(databaseHelper));
  }
}
