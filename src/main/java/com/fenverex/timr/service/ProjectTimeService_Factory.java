/*
 * Creates ProjectTimeService objects from twelve providers: the database manager, six Dao types,
 * Preferences and four services for last-used info, analytics, location-based reminders and
 * permissions. The constructor and create() only record the providers. get() resolves each one in
 * the declared order and hands the results to newInstance(), which invokes the ProjectTimeService
 * constructor, so every get() returns a new service. The four parameter lists must stay in
 * identical order, because values move between them purely by position.
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.DriveLogDao;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao;
import com.fenverex.timr.location.LocationBasedReminderService;
import com.fenverex.timr.util.Preferences;

public final class ProjectTimeService_Factory implements Factory<ProjectTimeService> {
  /**
   * DatabaseManager comes first, so get() resolves it before any Dao.
   */
  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<WorkingTimeDao> workingTimeDaoProvider;

  private final Provider<ProjectTimeDao> projectTimeDaoProvider;

  /**
   * DriveLogDao and CarDao are also taken by DriveLogService_Factory; if these providers return a
   * single instance, both services share it.
   */
  private final Provider<DriveLogDao> driveLogDaoProvider;

  private final Provider<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider;

  private final Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider;

  private final Provider<CarDao> carDaoProvider;

  private final Provider<LastUsedInfoService> lastUsedInfoServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * This is the one slot that differs from DriveLogService_Factory, which puts a
   * DriveLogCategoryDao here; LocationBasedReminderService comes from the
   * com.fenverex.timr.location package.
   */
  private final Provider<LocationBasedReminderService> locationBasedReminderServiceProvider;

  /**
   * PermissionService can also be reached through analyticsServiceProvider when that provider is
   * an AnalyticsService_Factory, so one get() may resolve two PermissionService values.
   */
  private final Provider<PermissionService> permissionServiceProvider;

  public ProjectTimeService_Factory(Provider<DatabaseManager> databaseManagerProvider,
      Provider<WorkingTimeDao> workingTimeDaoProvider,
      Provider<ProjectTimeDao> projectTimeDaoProvider,
      Provider<DriveLogDao> driveLogDaoProvider,
      Provider<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider,
      Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider,
      Provider<CarDao> carDaoProvider,
      Provider<LastUsedInfoService> lastUsedInfoServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<LocationBasedReminderService> locationBasedReminderServiceProvider,
      Provider<PermissionService> permissionServiceProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.workingTimeDaoProvider = workingTimeDaoProvider;
    this.projectTimeDaoProvider = projectTimeDaoProvider;
    this.driveLogDaoProvider = driveLogDaoProvider;
    this.projectTimeReducedEntryDaoProvider = projectTimeReducedEntryDaoProvider;
    this.workingTimeReducedEntryDaoProvider = workingTimeReducedEntryDaoProvider;
    this.carDaoProvider = carDaoProvider;
    this.lastUsedInfoServiceProvider = lastUsedInfoServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.locationBasedReminderServiceProvider = locationBasedReminderServiceProvider;
    this.permissionServiceProvider = permissionServiceProvider;
  }

  /**
   * Argument evaluation runs left to right, so the providers are asked in field order. An
   * exception from any of them ends the call before the constructor runs, and the providers after
   * it are not touched.
   */
  @Override
  public ProjectTimeService get() {
    return newInstance(databaseManagerProvider.get(), workingTimeDaoProvider.get(), projectTimeDaoProvider.get(), driveLogDaoProvider.get(), projectTimeReducedEntryDaoProvider.get(), workingTimeReducedEntryDaoProvider.get(), carDaoProvider.get(), lastUsedInfoServiceProvider.get(), analyticsServiceProvider.get(), preferencesProvider.get(), locationBasedReminderServiceProvider.get(), permissionServiceProvider.get());
  }

  /**
   * Takes the same inputs in the same order as the constructor, giving callers a static way to
   * obtain the factory.
   */
  public static ProjectTimeService_Factory create(
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<WorkingTimeDao> workingTimeDaoProvider,
      Provider<ProjectTimeDao> projectTimeDaoProvider,
      Provider<DriveLogDao> driveLogDaoProvider,
      Provider<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider,
      Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider,
      Provider<CarDao> carDaoProvider,
      Provider<LastUsedInfoService> lastUsedInfoServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<LocationBasedReminderService> locationBasedReminderServiceProvider,
      Provider<PermissionService> permissionServiceProvider) {
    return new ProjectTimeService_Factory(databaseManagerProvider, workingTimeDaoProvider, projectTimeDaoProvider, driveLogDaoProvider, projectTimeReducedEntryDaoProvider, workingTimeReducedEntryDaoProvider, carDaoProvider, lastUsedInfoServiceProvider, analyticsServiceProvider, preferencesProvider, locationBasedReminderServiceProvider, permissionServiceProvider);
  }

  /**
   * Direct construction path for code that already has the twelve dependencies; no provider is
   * involved and values pass through in place.
   */
  public static ProjectTimeService newInstance(DatabaseManager databaseManager,
      WorkingTimeDao workingTimeDao, ProjectTimeDao projectTimeDao, DriveLogDao driveLogDao,
      ProjectTimeReducedEntryDao projectTimeReducedEntryDao,
      WorkingTimeReducedEntryDao workingTimeReducedEntryDao, CarDao carDao,
      LastUsedInfoService lastUsedInfoService, AnalyticsService analyticsService,
      Preferences preferences, LocationBasedReminderService locationBasedReminderService,
      PermissionService permissionService) {
    return new ProjectTimeService(databaseManager, workingTimeDao, projectTimeDao, driveLogDao, projectTimeReducedEntryDao, workingTimeReducedEntryDao, carDao, lastUsedInfoService, analyticsService, preferences, locationBasedReminderService, permissionService);
  }
}
