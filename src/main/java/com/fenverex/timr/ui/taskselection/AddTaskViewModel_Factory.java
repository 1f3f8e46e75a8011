package com.fenverex.timr.ui.taskselection;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.AnalyticsService;

import g.a.d_2;

import h.a.a;

/**
 * Each get builds a new AddTaskViewModel. It pulls one value from every provider, in constructor
 * order.
 */
public final class AddTaskViewModel_Factory implements d_2<AddTaskViewModel> {
  private final a<TimrOfflineAPI> timrOfflineAPIProvider;

  private final a<DatabaseManager> databaseManagerProvider;

  private final a<AnalyticsService> analyticsServiceProvider;

  public AddTaskViewModel_Factory(a<TimrOfflineAPI> timrOfflineAPIProvider,
      a<DatabaseManager> databaseManagerProvider,
      a<AnalyticsService> analyticsServiceProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AddTaskViewModel get() {
    return newInstance(timrOfflineAPIProvider.get(), databaseManagerProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Only stores the providers. Nothing is pulled until get is called.
   */
  public static AddTaskViewModel_Factory create(a<TimrOfflineAPI> timrOfflineAPIProvider,
      a<DatabaseManager> databaseManagerProvider,
      a<AnalyticsService> analyticsServiceProvider) {
    return new AddTaskViewModel_Factory(timrOfflineAPIProvider, databaseManagerProvider, analyticsServiceProvider);
  }

  /**
   * Takes the dependencies directly and never touches any provider.
   */
  public static AddTaskViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      DatabaseManager databaseManager, AnalyticsService analyticsService) {
    return new AddTaskViewModel(timrOfflineAPI, databaseManager, analyticsService);
  }
}
