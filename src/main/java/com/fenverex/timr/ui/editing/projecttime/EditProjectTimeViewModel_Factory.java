/*
 * Produces EditProjectTimeViewModel instances for Dagger from eight dependency providers.
 * Construction, either directly or through create, just records the providers. get() then resolves
 * each one and forwards the values to newInstance, which calls the view-model constructor.
 * newInstance can also be used on its own when the dependencies are already in hand.
 */
package com.fenverex.timr.ui.editing.projecttime;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.ProjectTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.mapper.ProjectTimeMapper;
import com.fenverex.timr.mapper.TaskMapper;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.TimeValidationService;

public final class EditProjectTimeViewModel_Factory implements Factory<EditProjectTimeViewModel> {
  /**
   * Each field keeps a provider, not a resolved value, so every get() asks again; whether the same
   * object comes back is up to the provider's binding.
   */
  private final Provider<ProjectTimeService> projectTimeServiceProvider;

  private final Provider<TimrOfflineAPI> timrOfflineAPIProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ProjectTimeMapper> projectTimeMapperProvider;

  private final Provider<TaskMapper> taskMapperProvider;

  private final Provider<TimeValidationService> timeValidationServiceProvider;

  private final Provider<ProjectTimeCustomFieldDefinitionsDao> projectTimeCustomFieldDefinitionsDaoProvider;

  private final Provider<TaskDao> taskDaoProvider;

  public EditProjectTimeViewModel_Factory(
      Provider<ProjectTimeService> projectTimeServiceProvider,
      Provider<TimrOfflineAPI> timrOfflineAPIProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ProjectTimeMapper> projectTimeMapperProvider,
      Provider<TaskMapper> taskMapperProvider,
      Provider<TimeValidationService> timeValidationServiceProvider,
      Provider<ProjectTimeCustomFieldDefinitionsDao> projectTimeCustomFieldDefinitionsDaoProvider,
      Provider<TaskDao> taskDaoProvider) {
    // No provider is invoked or null-checked here; a null one fails only when get() dereferences
    // it.
    this.projectTimeServiceProvider = projectTimeServiceProvider;
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.projectTimeMapperProvider = projectTimeMapperProvider;
    this.taskMapperProvider = taskMapperProvider;
    this.timeValidationServiceProvider = timeValidationServiceProvider;
    this.projectTimeCustomFieldDefinitionsDaoProvider = projectTimeCustomFieldDefinitionsDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
  }

  @Override
  public EditProjectTimeViewModel get() {
    // Providers are queried left to right in constructor-parameter order; an exception from one
    // stops the rest and no view model is returned. Two get() calls give two distinct view models.
    return newInstance(projectTimeServiceProvider.get(), timrOfflineAPIProvider.get(), analyticsServiceProvider.get(), projectTimeMapperProvider.get(), taskMapperProvider.get(), timeValidationServiceProvider.get(), projectTimeCustomFieldDefinitionsDaoProvider.get(), taskDaoProvider.get());
  }

  /**
   * Only forwards its eight providers, in the same order, to the constructor.
   */
  public static EditProjectTimeViewModel_Factory create(
      Provider<ProjectTimeService> projectTimeServiceProvider,
      Provider<TimrOfflineAPI> timrOfflineAPIProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ProjectTimeMapper> projectTimeMapperProvider,
      Provider<TaskMapper> taskMapperProvider,
      Provider<TimeValidationService> timeValidationServiceProvider,
      Provider<ProjectTimeCustomFieldDefinitionsDao> projectTimeCustomFieldDefinitionsDaoProvider,
      Provider<TaskDao> taskDaoProvider) {
    return new EditProjectTimeViewModel_Factory(projectTimeServiceProvider, timrOfflineAPIProvider, analyticsServiceProvider, projectTimeMapperProvider, taskMapperProvider, timeValidationServiceProvider, projectTimeCustomFieldDefinitionsDaoProvider, taskDaoProvider);
  }

  /**
   * Builds the view model straight from concrete dependencies, bypassing every provider; get()
   * calls this as its final step.
   */
  public static EditProjectTimeViewModel newInstance(ProjectTimeService projectTimeService,
      TimrOfflineAPI timrOfflineAPI, AnalyticsService analyticsService,
      ProjectTimeMapper projectTimeMapper, TaskMapper taskMapper,
      TimeValidationService timeValidationService,
      ProjectTimeCustomFieldDefinitionsDao projectTimeCustomFieldDefinitionsDao, TaskDao taskDao) {
    // The values go to the view-model constructor by position, so this order has to follow its
    // parameter list.
    return new EditProjectTimeViewModel(projectTimeService, timrOfflineAPI, analyticsService, projectTimeMapper, taskMapper, timeValidationService, projectTimeCustomFieldDefinitionsDao, taskDao);
  }
}
