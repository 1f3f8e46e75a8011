/*
 * Hands out a VenueDao on request: each call fetches a DatabaseHelper from the held provider and
 * passes it to DataModule.provideVenueDao. The module and provider are fixed at construction, and
 * the static method lets callers skip creating a factory.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.VenueDao;

public final class DataModule_ProvideVenueDaoFactory implements Factory {
  private final DataModule module;

  private final Provider databaseHelperProvider;

  public DataModule_ProvideVenueDaoFactory(DataModule module,
      Provider databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public VenueDao get() {
    // The cast is needed because the Provider is raw; nothing is cached here, so each get() runs a
    // fresh lookup and module call.
    return provideVenueDao(module, (DatabaseHelper) databaseHelperProvider.get());
  }

  public static DataModule_ProvideVenueDaoFactory create(DataModule module,
      Provider databaseHelperProvider) {
    return new DataModule_ProvideVenueDaoFactory(module, databaseHelperProvider);
  }

  public static VenueDao provideVenueDao(DataModule instance, DatabaseHelper databaseHelper) {
    // A null result from the module becomes a NullPointerException here rather than being passed
    // on.
    return Preconditions.checkNotNullFromProvides(instance.provideVenueDao(databaseHelper));
  }
}
