/*
 * Supplies TimrNotificationsController by pulling a Context and a DatabaseManager from their
 * providers on each get(). Both are passed, with the module, to
 * provideTimrNotificationsController. That method calls
 * AppModule.provideTimrNotificationsController and throws a NullPointerException if the result is
 * null.
 */
package com.fenverex.timr.dependencyinjection;

import android.content.Context;

import com.fenverex.timr.notifications.TimrNotificationsController;
import com.fenverex.timr.sql.DatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class AppModule_ProvideTimrNotificationsControllerFactory implements Factory<TimrNotificationsController> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  public AppModule_ProvideTimrNotificationsControllerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<DatabaseManager> databaseManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public TimrNotificationsController get() {
    // The DatabaseManager comes from its own provider, so the Context and helper it depends on are
    // resolved there, not in this factory.
    return provideTimrNotificationsController(
        module, contextProvider.get(), databaseManagerProvider.get());
  }

  public static AppModule_ProvideTimrNotificationsControllerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<DatabaseManager> databaseManagerProvider) {
    return new AppModule_ProvideTimrNotificationsControllerFactory(
        module, contextProvider, databaseManagerProvider);
  }

  public static TimrNotificationsController provideTimrNotificationsController(
      AppModule instance, Context context, DatabaseManager databaseManager) {
    return Preconditions.checkNotNull(
            instance.provideTimrNotificationsController(context, databaseManager),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
