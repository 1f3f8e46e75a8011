/*
 * Supplies DatabaseManager by combining two other bindings. Each get() pulls a Context and then a
 * DatabaseHelper from their providers and passes both, with the module, to provideDatabaseManager.
 * That method calls AppModule.provideDatabaseManager and throws a NullPointerException if the
 * result is null.
 */
package com.fenverex.timr.dependencyinjection;

import android.content.Context;

import com.fenverex.timr.sql.DatabaseHelper;
import com.fenverex.timr.sql.DatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class AppModule_ProvideDatabaseManagerFactory implements Factory<DatabaseManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public AppModule_ProvideDatabaseManagerFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public DatabaseManager get() {
    // Whether managers share one helper depends on the databaseHelperProvider passed in, not on
    // this factory, which caches nothing.
    return provideDatabaseManager(
        module, contextProvider.get(), databaseHelperProvider.get());
  }

  public static AppModule_ProvideDatabaseManagerFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new AppModule_ProvideDatabaseManagerFactory(
        module, contextProvider, databaseHelperProvider);
  }

  /**
   * Proxies {@link AppModule#provideDatabaseManager(Context, DatabaseHelper)}.
   */
  public static DatabaseManager provideDatabaseManager(
      AppModule instance, Context context, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(
            instance.provideDatabaseManager(context, databaseHelper),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
