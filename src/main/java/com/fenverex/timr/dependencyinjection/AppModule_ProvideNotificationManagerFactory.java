package com.fenverex.timr.dependencyinjection;

import android.app.NotificationManager;
import android.content.Context;

import g.a.d_2;
import g.a.h_2;

import h.a.a;

public final class AppModule_ProvideNotificationManagerFactory implements d_2<NotificationManager> {
  private final AppModule module;

  private final a<Context> contextProvider;

  public AppModule_ProvideNotificationManagerFactory(AppModule module,
      a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(module, contextProvider.get());
  }

  public static AppModule_ProvideNotificationManagerFactory create(AppModule module,
      a<Context> contextProvider) {
    return new AppModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManager provideNotificationManager(AppModule instance,
      Context context) {
    NotificationManager manager = instance.provideNotificationManager(context);
    h_2.e(manager);
    return manager;
  }
}
