/*
 * Supplies a NotificationManager to the dependency graph by delegating to AppModule. get() takes a
 * Context from contextProvider on every call and passes it, with the module, to the static
 * provideNotificationManager, which rejects a null result. create() builds the factory from the
 * module and the provider.
 */
package com.fenverex.timr.dependencyinjection;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class AppModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideNotificationManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(module, contextProvider.get());
  }

  public static AppModule_ProvideNotificationManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManager provideNotificationManager(AppModule instance,
      Context context) {
    NotificationManager manager = instance.provideNotificationManager(context);
    // A null manager from the module stops here with a NullPointerException instead of being
    // injected.
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
