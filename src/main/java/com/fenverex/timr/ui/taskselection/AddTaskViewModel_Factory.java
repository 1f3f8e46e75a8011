/*
 * Builds AddTaskViewModel instances from three providers that the factory holds for its whole
 * lifetime. Each call to get pulls a value from every provider and passes the three to
 * newInstance, which is the only place the view model's constructor is called. create is a static
 * shortcut for the factory's constructor.
 */
package com.fenverex.timr.ui.taskselection;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddTaskViewModel_Factory implements Factory<AddTaskViewModel> {
  private final Provider<TimrOfflineAPI> timrOfflineAPIProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AddTaskViewModel_Factory(Provider<TimrOfflineAPI> timrOfflineAPIProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AddTaskViewModel get() {
    // The provider order must match the constructor's parameter order: offline API, then database
    // manager, then analytics service.
    return newInstance(timrOfflineAPIProvider.get(), databaseManagerProvider.get(), analyticsServiceProvider.get());
  }

  public static AddTaskViewModel_Factory create(Provider<TimrOfflineAPI> timrOfflineAPIProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AddTaskViewModel_Factory(timrOfflineAPIProvider, databaseManagerProvider, analyticsServiceProvider);
  }

  /**
   * Can be called directly when the dependencies are already in hand, skipping the providers.
   */
  public static AddTaskViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      DatabaseManager databaseManager, AnalyticsService analyticsService) {
    return new AddTaskViewModel(timrOfflineAPI, databaseManager, analyticsService);
  }
}
