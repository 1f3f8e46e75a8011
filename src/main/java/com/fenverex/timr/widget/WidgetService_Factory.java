/*
 * Dagger factory that builds WidgetService objects from ten dependency providers: the offline API,
 * the permission, preferences, color, working-time-type, task and analytics services, and the
 * working-time, project-time and drive-log DAOs. The constructor and create only store the
 * providers. get asks each provider for a value, casts it and passes all ten to newInstance, which
 * calls the WidgetService constructor. Nothing is cached here, so every get call yields a new
 * WidgetService.
 */
package com.fenverex.timr.widget;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.DriveLogDao;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.service.WorkingTimeTypeService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

public final class WidgetService_Factory implements Factory {
  /**
   * The providers are raw types, so their element types are checked only by the casts in get. A
   * provider bound to the wrong type fails there with ClassCastException.
   */
  private final Provider timrOfflineAPIProvider;

  private final Provider permissionServiceProvider;

  private final Provider preferencesProvider;

  private final Provider colorHelperProvider;

  private final Provider workingTimeTypeServiceProvider;

  private final Provider taskServiceProvider;

  private final Provider workingTimeDaoProvider;

  private final Provider projectTimeDaoProvider;

  private final Provider driveLogDaoProvider;

  private final Provider analyticsServiceProvider;

  /**
   * Parameters are matched by position and must line up with create and the fields. Swapping two
   * providers still compiles and only fails when get runs.
   */
  public WidgetService_Factory(Provider timrOfflineAPIProvider,
      Provider permissionServiceProvider,
      Provider preferencesProvider, Provider colorHelperProvider,
      Provider workingTimeTypeServiceProvider,
      Provider taskServiceProvider, Provider workingTimeDaoProvider,
      Provider projectTimeDaoProvider,
      Provider driveLogDaoProvider,
      Provider analyticsServiceProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.colorHelperProvider = colorHelperProvider;
    this.workingTimeTypeServiceProvider = workingTimeTypeServiceProvider;
    this.taskServiceProvider = taskServiceProvider;
    this.workingTimeDaoProvider = workingTimeDaoProvider;
    this.projectTimeDaoProvider = projectTimeDaoProvider;
    this.driveLogDaoProvider = driveLogDaoProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public WidgetService get() {
    // Providers are queried left to right in argument order, once per call. Whether a dependency
    // is shared or fresh therefore depends on each provider.
    return newInstance((TimrOfflineAPI) timrOfflineAPIProvider.get(), (PermissionService) permissionServiceProvider.get(), (Preferences) preferencesProvider.get(), (ColorHelper) colorHelperProvider.get(), (WorkingTimeTypeService) workingTimeTypeServiceProvider.get(), (TaskService) taskServiceProvider.get(), (WorkingTimeDao) workingTimeDaoProvider.get(), (ProjectTimeDao) projectTimeDaoProvider.get(), (DriveLogDao) driveLogDaoProvider.get(), (AnalyticsService) analyticsServiceProvider.get());
  }

  public static WidgetService_Factory create(
      Provider timrOfflineAPIProvider,
      Provider permissionServiceProvider,
      Provider preferencesProvider, Provider colorHelperProvider,
      Provider workingTimeTypeServiceProvider,
      Provider taskServiceProvider, Provider workingTimeDaoProvider,
      Provider projectTimeDaoProvider, Provider driveLogDaoProvider,
      Provider analyticsServiceProvider) {
    return new WidgetService_Factory(timrOfflineAPIProvider, permissionServiceProvider, preferencesProvider, colorHelperProvider, workingTimeTypeServiceProvider, taskServiceProvider, workingTimeDaoProvider, projectTimeDaoProvider, driveLogDaoProvider, analyticsServiceProvider);
  }

  /**
   * Argument order mirrors the WidgetService constructor. Callers that already hold the
   * dependencies can use this directly and skip the providers.
   */
  public static WidgetService newInstance(TimrOfflineAPI timrOfflineAPI,
      PermissionService permissionService, Preferences preferences, ColorHelper colorHelper,
      WorkingTimeTypeService workingTimeTypeService, TaskService taskService,
      WorkingTimeDao workingTimeDao, ProjectTimeDao projectTimeDao, DriveLogDao driveLogDao,
      AnalyticsService analyticsService) {
    return new WidgetService(timrOfflineAPI, permissionService, preferences, colorHelper, workingTimeTypeService, taskService, workingTimeDao, projectTimeDao, driveLogDao, analyticsService);
  }
}
