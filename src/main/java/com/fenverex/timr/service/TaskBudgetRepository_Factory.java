package com.fenverex.timr.service;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.util.Preferences;

/**
 * Builds a TaskBudgetRepository from four held dependencies. The field, constructor, create(),
 * get() and newInstance() orders all match the repository constructor.
 */
public final class TaskBudgetRepository_Factory implements d_2<TaskBudgetRepository> {
  private final h_2<TimrOfflineAPI> timrOfflineAPIProvider;

  private final h_2<ProjectTimeDao> projectTimeDaoProvider;

  private final h_2<Preferences> preferencesProvider;

  private final h_2<AnalyticsService> analyticsServiceProvider;

  public TaskBudgetRepository_Factory(h_2<TimrOfflineAPI> timrOfflineAPIProvider,
      h_2<ProjectTimeDao> projectTimeDaoProvider, h_2<Preferences> preferencesProvider,
      h_2<AnalyticsService> analyticsServiceProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.projectTimeDaoProvider = projectTimeDaoProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public TaskBudgetRepository get() {
    // Reads all four holders left to right on every call and always returns a new repository. If
    // an earlier get() throws, the later holders are never read.
    return newInstance(timrOfflineAPIProvider.get(), projectTimeDaoProvider.get(), preferencesProvider.get(), analyticsServiceProvider.get());
  }

  public static TaskBudgetRepository_Factory create(
      h_2<TimrOfflineAPI> timrOfflineAPIProvider,
      h_2<ProjectTimeDao> projectTimeDaoProvider, h_2<Preferences> preferencesProvider,
      h_2<AnalyticsService> analyticsServiceProvider) {
    return new TaskBudgetRepository_Factory(timrOfflineAPIProvider, projectTimeDaoProvider, preferencesProvider, analyticsServiceProvider);
  }

  public static TaskBudgetRepository newInstance(TimrOfflineAPI timrOfflineAPI,
      ProjectTimeDao projectTimeDao, Preferences preferences,
      AnalyticsService analyticsService) {
    return new TaskBudgetRepository(timrOfflineAPI, projectTimeDao, preferences, analyticsService);
  }
}
