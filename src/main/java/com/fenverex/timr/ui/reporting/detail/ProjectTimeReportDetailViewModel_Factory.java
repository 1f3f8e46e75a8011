/*
 * Builds ProjectTimeReportDetailViewModel objects from five providers: offline API, analytics
 * service, permission service, project time custom field definitions DAO and task DAO.
 * Construction, whether direct or through create, merely stores the providers. Each get then
 * requests one value from every provider, casts the values to their declared types and passes them
 * to newInstance, which constructs the view model. Nothing is cached between calls.
 */
package com.fenverex.timr.ui.reporting.detail;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.ProjectTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;

public final class ProjectTimeReportDetailViewModel_Factory implements Factory {
  /**
   * All five fields are raw Provider references, which is why get must cast what they return.
   */
  private final Provider timrOfflineAPIProvider;

  private final Provider analyticsServiceProvider;

  private final Provider permissionServiceProvider;

  private final Provider projectTimeCustomFieldDefinitionsDaoProvider;

  private final Provider taskDaoProvider;

  /**
   * The parameter order follows the view model constructor, which ends with the task DAO.
   */
  public ProjectTimeReportDetailViewModel_Factory(
      Provider timrOfflineAPIProvider,
      Provider analyticsServiceProvider,
      Provider permissionServiceProvider,
      Provider projectTimeCustomFieldDefinitionsDaoProvider,
      Provider taskDaoProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.projectTimeCustomFieldDefinitionsDaoProvider = projectTimeCustomFieldDefinitionsDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
  }

  /**
   * Queries the providers in field order. An object of the wrong type makes its cast throw
   * ClassCastException, and every call returns a separate view model.
   */
  @Override
  public ProjectTimeReportDetailViewModel get() {
    return newInstance((TimrOfflineAPI) timrOfflineAPIProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (PermissionService) permissionServiceProvider.get(), (ProjectTimeCustomFieldDefinitionsDao) projectTimeCustomFieldDefinitionsDaoProvider.get(), (TaskDao) taskDaoProvider.get());
  }

  public static ProjectTimeReportDetailViewModel_Factory create(
      Provider timrOfflineAPIProvider,
      Provider analyticsServiceProvider,
      Provider permissionServiceProvider,
      Provider projectTimeCustomFieldDefinitionsDaoProvider,
      Provider taskDaoProvider) {
    return new ProjectTimeReportDetailViewModel_Factory(timrOfflineAPIProvider, analyticsServiceProvider, permissionServiceProvider, projectTimeCustomFieldDefinitionsDaoProvider, taskDaoProvider);
  }

  /**
   * Bypasses the providers for callers that already hold all five values.
   */
  public static ProjectTimeReportDetailViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      AnalyticsService analyticsService, PermissionService permissionService,
      ProjectTimeCustomFieldDefinitionsDao projectTimeCustomFieldDefinitionsDao, TaskDao taskDao) {
    return new ProjectTimeReportDetailViewModel(timrOfflineAPI, analyticsService, permissionService, projectTimeCustomFieldDefinitionsDao, taskDao);
  }
}
