package com.fenverex.timr.ui.addtask;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.mapper.TaskMapper;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

/**
 * Builds an AddTaskViewModel from five providers. Every get() call asks each provider again and
 * creates a new view model; nothing is cached here.
 */
public final class AddTaskViewModel_Factory implements d_2 {
  private final h_2 timrOfflineAPIProvider;

  private final h_2 taskMapperProvider;

  private final h_2 analyticsServiceProvider;

  private final h_2 preferencesProvider;

  private final h_2 taskDaoProvider;

  public AddTaskViewModel_Factory(h_2 timrOfflineAPIProvider,
      h_2 taskMapperProvider, h_2 analyticsServiceProvider,
      h_2 preferencesProvider, h_2 taskDaoProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.taskMapperProvider = taskMapperProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.taskDaoProvider = taskDaoProvider;
  }

  @Override
  public AddTaskViewModel get() {
    // Each cast throws ClassCastException if a provider returns a different type. The argument
    // order must match newInstance exactly.
    return newInstance(((TimrOfflineAPI) timrOfflineAPIProvider.get()), ((TaskMapper) taskMapperProvider.get()), ((AnalyticsService) analyticsServiceProvider.get()), ((Preferences) preferencesProvider.get()), ((TaskDao) taskDaoProvider.get()));
  }

  public static AddTaskViewModel_Factory create(h_2 timrOfflineAPIProvider,
      h_2 taskMapperProvider, h_2 analyticsServiceProvider,
      h_2 preferencesProvider, h_2 taskDaoProvider) {
    return new AddTaskViewModel_Factory(timrOfflineAPIProvider, taskMapperProvider, analyticsServiceProvider, preferencesProvider, taskDaoProvider);
  }

  public static AddTaskViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      TaskMapper taskMapper, AnalyticsService analyticsService, Preferences preferences,
      TaskDao taskDao) {
    return new AddTaskViewModel(timrOfflineAPI, taskMapper, analyticsService, preferences, taskDao);
  }
}
