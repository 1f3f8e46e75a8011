package com.fenverex.timr.messages;

import android.app.NotificationManager;
import android.content.Context;

import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.AnalyticsService;
import com.fenverex.timr.util.Preferences;

import g.a.d_2;

import h.a.a;

public final class TimrMessageService_Factory implements d_2<TimrMessageService> {
  private final a<Context> contextProvider;

  private final a<DatabaseManager> databaseManagerProvider;

  private final a<NotificationManager> notificationManagerProvider;

  private final a<AnalyticsService> analyticsServiceProvider;

  private final a<Preferences> preferencesProvider;

  public TimrMessageService_Factory(a<Context> contextProvider,
      a<DatabaseManager> databaseManagerProvider,
      a<NotificationManager> notificationManagerProvider,
      a<AnalyticsService> analyticsServiceProvider, a<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TimrMessageService get() {
    return newInstance(contextProvider.get(), databaseManagerProvider.get(), notificationManagerProvider.get(), analyticsServiceProvider.get(), preferencesProvider.get());
  }

  public static TimrMessageService_Factory create(a<Context> contextProvider,
      a<DatabaseManager> databaseManagerProvider,
      a<NotificationManager> notificationManagerProvider,
      a<AnalyticsService> analyticsServiceProvider, a<Preferences> preferencesProvider) {
    return new TimrMessageService_Factory(contextProvider, databaseManagerProvider, notificationManagerProvider, analyticsServiceProvider, preferencesProvider);
  }

  public static TimrMessageService newInstance(Context context, DatabaseManager databaseManager,
      NotificationManager notificationManager, AnalyticsService analyticsService,
      Preferences preferences) {
    return new TimrMessageService(context, databaseManager, notificationManager, analyticsService, preferences);
  }
}
