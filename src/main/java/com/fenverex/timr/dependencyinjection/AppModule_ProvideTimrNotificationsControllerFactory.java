package com.fenverex.timr.dependencyinjection;

import android.content.Context;

import com.fenverex.timr.notifications.TimrNotificationsController;
import com.fenverex.timr.sql.DatabaseManager;

import dagger.a.d;
import dagger.a.i;

import javax.a.a;

public final class AppModule_ProvideTimrNotificationsControllerFactory implements d<TimrNotificationsController> {
  private AppModule module;

  private a<Context> contextProvider;

  private a<DatabaseManager> databaseManagerProvider;

  @Override
  public TimrNotificationsController get() {
    return provideTimrNotificationsController(
        module, contextProvider.get(), databaseManagerProvider.get());
  }

  /**
   * Static route that builds the controller from a caller-supplied module, Context and
   * DatabaseManager, without using this factory's fields.
   */
  public static TimrNotificationsController provideTimrNotificationsController(
      AppModule instance, Context context, DatabaseManager databaseManager) {
    return i.a(
            instance.provideTimrNotificationsController(context, databaseManager),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
