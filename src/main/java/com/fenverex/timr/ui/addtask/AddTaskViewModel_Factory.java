/*
 * Builds AddTaskViewModel instances from five providers that are stored when the factory is
 * constructed. The get method asks every provider for a value, casts it to the parameter type and
 * passes the five values to newInstance, which calls the view model constructor. The static create
 * and newInstance methods let callers skip the constructor or the providers.
 */
package com.fenverex.timr.ui.addtask;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.mapper.TaskMapper;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

public final class AddTaskViewModel_Factory implements Factory {
  private final Provider timrOfflineAPIProvider;

  private final Provider taskMapperProvider;

  private final Provider analyticsServiceProvider;

  private final Provider preferencesProvider;

  private final Provider taskDaoProvider;

  public AddTaskViewModel_Factory(Provider timrOfflineAPIProvider,
      Provider taskMapperProvider, Provider analyticsServiceProvider,
      Provider preferencesProvider, Provider taskDaoProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.taskMapperProvider = taskMapperProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.taskDaoProvider = taskDaoProvider;
  }

  @Override
  public AddTaskViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in field order and each
    // call yields a new view model. The providers are raw, so one holding the wrong type is only
    // caught here, as a ClassCastException from its cast.
    return newInstance(((TimrOfflineAPI) timrOfflineAPIProvider.get()), ((TaskMapper) taskMapperProvider.get()), ((AnalyticsService) analyticsServiceProvider.get()), ((Preferences) preferencesProvider.get()), ((TaskDao) taskDaoProvider.get()));
  }

  public static AddTaskViewModel_Factory create(Provider timrOfflineAPIProvider,
      Provider taskMapperProvider, Provider analyticsServiceProvider,
      Provider preferencesProvider, Provider taskDaoProvider) {
    return new AddTaskViewModel_Factory(timrOfflineAPIProvider, taskMapperProvider, analyticsServiceProvider, preferencesProvider, taskDaoProvider);
  }

  public static AddTaskViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      TaskMapper taskMapper, AnalyticsService analyticsService, Preferences preferences,
      TaskDao taskDao) {
    return new AddTaskViewModel(timrOfflineAPI, taskMapper, analyticsService, preferences, taskDao);
  }
}
