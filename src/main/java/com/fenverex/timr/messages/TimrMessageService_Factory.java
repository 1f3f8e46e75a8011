/*
 * Builds TimrMessageService instances from five Dagger providers. The constructor only stores the
 * providers, so no dependency is resolved until get() runs. get() then draws one value from each
 * provider and passes them to newInstance, which calls the service constructor.
 */
package com.fenverex.timr.messages;

import android.app.NotificationManager;
import android.content.Context;

import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.AnalyticsService;
import com.fenverex.timr.util.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimrMessageService_Factory implements Factory<TimrMessageService> {
  private final Provider<Context> contextProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  public TimrMessageService_Factory(Provider<Context> contextProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TimrMessageService get() {
    // Each call asks every provider again, so whether two services share a dependency depends on
    // how that provider is scoped. The argument order must match the TimrMessageService
    // constructor.
    return newInstance(contextProvider.get(), databaseManagerProvider.get(), notificationManagerProvider.get(), analyticsServiceProvider.get(), preferencesProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static TimrMessageService_Factory create(Provider<Context> contextProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Preferences> preferencesProvider) {
    return new TimrMessageService_Factory(contextProvider, databaseManagerProvider, notificationManagerProvider, analyticsServiceProvider, preferencesProvider);
  }

  /**
   * Lets code that already holds all five dependencies build the service without going through
   * providers.
   */
  public static TimrMessageService newInstance(Context context, DatabaseManager databaseManager,
      NotificationManager notificationManager, AnalyticsService analyticsService,
      Preferences preferences) {
    return new TimrMessageService(context, databaseManager, notificationManager, analyticsService, preferences);
  }
}
