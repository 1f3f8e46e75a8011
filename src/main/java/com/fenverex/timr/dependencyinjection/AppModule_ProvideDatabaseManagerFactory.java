package com.fenverex.timr.dependencyinjection;

import android.content.Context;

import com.fenverex.timr.sql.DatabaseHelper;
import com.fenverex.timr.sql.DatabaseManager;

import dagger.a.d;
import dagger.a.i;

import javax.a.a;

/**
 * Builds a DatabaseManager from a Context and a DatabaseHelper, and reads both providers on every
 * get().
 */
public final class AppModule_ProvideDatabaseManagerFactory implements d<DatabaseManager> {
  private final AppModule module;

  private final a<Context> contextProvider;

  private final a<DatabaseHelper> databaseHelperProvider;

  public AppModule_ProvideDatabaseManagerFactory(
      AppModule module,
      a<Context> contextProvider,
      a<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public DatabaseManager get() {
    // The Context is fetched before the DatabaseHelper. If the first provider fails, the second is
    // never consulted and the module is never called.
    return provideDatabaseManager(
        module, contextProvider.get(), databaseHelperProvider.get());
  }

  public static AppModule_ProvideDatabaseManagerFactory create(
      AppModule module,
      a<Context> contextProvider,
      a<DatabaseHelper> databaseHelperProvider) {
    return new AppModule_ProvideDatabaseManagerFactory(
        module, contextProvider, databaseHelperProvider);
  }

  /**
   * Proxies {@link AppModule#provideDatabaseManager(Context, DatabaseHelper)}.
   */
  public static DatabaseManager provideDatabaseManager(
      AppModule instance, Context context, DatabaseHelper databaseHelper) {
    return i.a(
            instance.provideDatabaseManager(context, databaseHelper),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
