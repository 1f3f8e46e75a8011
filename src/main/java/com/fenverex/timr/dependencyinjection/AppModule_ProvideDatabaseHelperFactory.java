package com.fenverex.timr.dependencyinjection;

import android.content.Context;

import com.fenverex.timr.sql.DatabaseHelper;

import dagger.a.d;
import dagger.a.i;

import javax.a.a;

/**
 * Nothing is cached here, so every get() asks contextProvider and the module again for a new
 * DatabaseHelper.
 */
public final class AppModule_ProvideDatabaseHelperFactory implements d<DatabaseHelper> {
  private final AppModule module;

  private final a<Context> contextProvider;

  public AppModule_ProvideDatabaseHelperFactory(
      AppModule module, a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseHelper get() {
    return provideDatabaseHelper(module, contextProvider.get());
  }

  /**
   * Only forwards to the constructor; both ways give the same factory.
   */
  public static AppModule_ProvideDatabaseHelperFactory create(AppModule module, a<Context> contextProvider) {
    return new AppModule_ProvideDatabaseHelperFactory(module, contextProvider);
  }

  /**
   * Proxies {@link AppModule#provideDatabaseHelper(Context)}.
   */
  public static DatabaseHelper provideDatabaseHelper(AppModule instance, Context context) {
    return i.a(
            instance.provideDatabaseHelper(context),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
