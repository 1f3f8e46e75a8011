/*
 * Hands out a UserDao on request: each call fetches a DatabaseHelper from the held provider and
 * passes it to DataModule.provideUserDao. The instance get() and the static provideUserDao share
 * that path, so both apply the same non-null check.
 */
package com.fenverex.timr.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.UserDao;

public final class DataModule_ProvideUserDaoFactory implements Factory {
  private final DataModule module;

  private final Provider databaseHelperProvider;

  public DataModule_ProvideUserDaoFactory(DataModule module,
      Provider databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public UserDao get() {
    // The Provider is raw, so its result must be cast; nothing is cached here, so every get()
    // repeats the helper lookup and the module call.
    return provideUserDao(module, (DatabaseHelper) databaseHelperProvider.get());
  }

  public static DataModule_ProvideUserDaoFactory create(DataModule module,
      Provider databaseHelperProvider) {
    return new DataModule_ProvideUserDaoFactory(module, databaseHelperProvider);
  }

  public static UserDao provideUserDao(DataModule instance, DatabaseHelper databaseHelper) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideUserDao(databaseHelper));
  }
}
