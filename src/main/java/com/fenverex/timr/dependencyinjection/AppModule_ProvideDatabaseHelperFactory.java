/*
 * Supplies DatabaseHelper to the dependency graph. get() takes a Context from its provider and
 * hands it, with the module, to the static provideDatabaseHelper. That method calls
 * AppModule.provideDatabaseHelper and rejects a null result with a NullPointerException.
 */
package com.fenverex.timr.dependencyinjection;

import android.content.Context;

import com.fenverex.timr.sql.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class AppModule_ProvideDatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDatabaseHelperFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseHelper get() {
    // The Context lookup and the module call are repeated on every get(), because the factory
    // holds only the module and the provider.
    return provideDatabaseHelper(module, contextProvider.get());
  }

  public static AppModule_ProvideDatabaseHelperFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideDatabaseHelperFactory(module, contextProvider);
  }

  /**
   * Proxies {@link AppModule#provideDatabaseHelper(Context)}.
   */
  public static DatabaseHelper provideDatabaseHelper(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
            instance.provideDatabaseHelper(context),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
