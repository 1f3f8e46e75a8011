/*
 * Creates a TaskBudgetRepository from four providers: the offline API, ProjectTimeDao, Preferences
 * and AnalyticsService. The providers are resolved only inside get() and then passed to the
 * repository constructor through newInstance. create is a static alias for the constructor, and
 * newInstance can be called directly with ready values.
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.util.Preferences;

public final class TaskBudgetRepository_Factory implements Factory<TaskBudgetRepository> {
  private final Provider<TimrOfflineAPI> timrOfflineAPIProvider;

  private final Provider<ProjectTimeDao> projectTimeDaoProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public TaskBudgetRepository_Factory(Provider<TimrOfflineAPI> timrOfflineAPIProvider,
      Provider<ProjectTimeDao> projectTimeDaoProvider, Provider<Preferences> preferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.projectTimeDaoProvider = projectTimeDaoProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public TaskBudgetRepository get() {
    // Each call yields a new TaskBudgetRepository. The four providers are queried left to right,
    // so a ProjectTimeDao provider that throws stops the call before Preferences and
    // AnalyticsService are fetched.
    return newInstance(timrOfflineAPIProvider.get(), projectTimeDaoProvider.get(), preferencesProvider.get(), analyticsServiceProvider.get());
  }

  public static TaskBudgetRepository_Factory create(
      Provider<TimrOfflineAPI> timrOfflineAPIProvider,
      Provider<ProjectTimeDao> projectTimeDaoProvider, Provider<Preferences> preferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new TaskBudgetRepository_Factory(timrOfflineAPIProvider, projectTimeDaoProvider, preferencesProvider, analyticsServiceProvider);
  }

  public static TaskBudgetRepository newInstance(TimrOfflineAPI timrOfflineAPI,
      ProjectTimeDao projectTimeDao, Preferences preferences,
      AnalyticsService analyticsService) {
    return new TaskBudgetRepository(timrOfflineAPI, projectTimeDao, preferences, analyticsService);
  }
}
