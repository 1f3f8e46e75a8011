package com.fenverex.timr.ui.reporting.detail;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.ProjectTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;

/**
 * Builds a ProjectTimeReportDetailViewModel from five providers, which are held until get() is
 * called.
 */
public final class ProjectTimeReportDetailViewModel_Factory implements d_2 {
  private final h_2 timrOfflineAPIProvider;

  private final h_2 analyticsServiceProvider;

  private final h_2 permissionServiceProvider;

  private final h_2 projectTimeCustomFieldDefinitionsDaoProvider;

  private final h_2 taskDaoProvider;

  public ProjectTimeReportDetailViewModel_Factory(
      h_2 timrOfflineAPIProvider,
      h_2 analyticsServiceProvider,
      h_2 permissionServiceProvider,
      h_2 projectTimeCustomFieldDefinitionsDaoProvider,
      h_2 taskDaoProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.projectTimeCustomFieldDefinitionsDaoProvider = projectTimeCustomFieldDefinitionsDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
  }

  @Override
  public ProjectTimeReportDetailViewModel get() {
    // Each call asks every provider again and constructs a new view model. The casts are
    // unchecked, so a provider of the wrong type fails here with ClassCastException.
    return newInstance((TimrOfflineAPI) timrOfflineAPIProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (PermissionService) permissionServiceProvider.get(), (ProjectTimeCustomFieldDefinitionsDao) projectTimeCustomFieldDefinitionsDaoProvider.get(), (TaskDao) taskDaoProvider.get());
  }

  public static ProjectTimeReportDetailViewModel_Factory create(
      h_2 timrOfflineAPIProvider,
      h_2 analyticsServiceProvider,
      h_2 permissionServiceProvider,
      h_2 projectTimeCustomFieldDefinitionsDaoProvider,
      h_2 taskDaoProvider) {
    return new ProjectTimeReportDetailViewModel_Factory(timrOfflineAPIProvider, analyticsServiceProvider, permissionServiceProvider, projectTimeCustomFieldDefinitionsDaoProvider, taskDaoProvider);
  }

  /**
   * Constructs the view model from values directly, skipping the providers.
   */
  public static ProjectTimeReportDetailViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      AnalyticsService analyticsService, PermissionService permissionService,
      ProjectTimeCustomFieldDefinitionsDao projectTimeCustomFieldDefinitionsDao, TaskDao taskDao) {
    return new ProjectTimeReportDetailViewModel(timrOfflineAPI, analyticsService, permissionService, projectTimeCustomFieldDefinitionsDao, taskDao);
  }
}
