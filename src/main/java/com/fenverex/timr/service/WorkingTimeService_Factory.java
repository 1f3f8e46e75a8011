/*
 * Builds WorkingTimeService objects for Dagger. It holds one Provider for each of the fifteen
 * constructor dependencies and pulls from all of them when asked. The static create method only
 * wraps a set of providers in a factory. get then reads every provider and passes the values to
 * newInstance, which calls the service constructor with the arguments in the same order. Nothing
 * is cached here, so each get call constructs a new service; whether the DAOs and services inside
 * are shared between calls depends on how each provider is bound.
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.DriveLogDao;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao;
import com.fenverex.timr.data.dao.WorkingTimeActionLocationDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.location.LocationBasedReminderService;
import com.fenverex.timr.util.Preferences;

public final class WorkingTimeService_Factory implements Factory<WorkingTimeService> {
  /**
   * The providers are stored unread, so building the factory does not yet create any DAO,
   * preference object or service; that happens only when get runs.
   */
  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<WorkingTimeDao> workingTimeDaoProvider;

  private final Provider<ProjectTimeDao> projectTimeDaoProvider;

  private final Provider<DriveLogDao> driveLogDaoProvider;

  private final Provider<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider;

  private final Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider;

  private final Provider<CarDao> carDaoProvider;

  private final Provider<LastUsedInfoService> lastUsedInfoServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider;

  private final Provider<TimrMessageService> timrMessageServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<LocationBasedReminderService> locationBasedReminderServiceProvider;

  private final Provider<PermissionService> permissionServiceProvider;

  private final Provider<WorkingTimeActionLocationDao> workingTimeActionLocationDaoProvider;

  /**
   * Stores the providers exactly as given with no null checks, so a null provider shows up only
   * later, as a NullPointerException when get calls it.
   */
  public WorkingTimeService_Factory(
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<WorkingTimeDao> workingTimeDaoProvider,
      Provider<ProjectTimeDao> projectTimeDaoProvider,
      Provider<DriveLogDao> driveLogDaoProvider,
      Provider<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider,
      Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider,
      Provider<CarDao> carDaoProvider,
      Provider<LastUsedInfoService> lastUsedInfoServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      Provider<TimrMessageService> timrMessageServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<LocationBasedReminderService> locationBasedReminderServiceProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<WorkingTimeActionLocationDao> workingTimeActionLocationDaoProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.workingTimeDaoProvider = workingTimeDaoProvider;
    this.projectTimeDaoProvider = projectTimeDaoProvider;
    this.driveLogDaoProvider = driveLogDaoProvider;
    this.projectTimeReducedEntryDaoProvider = projectTimeReducedEntryDaoProvider;
    this.workingTimeReducedEntryDaoProvider = workingTimeReducedEntryDaoProvider;
    this.carDaoProvider = carDaoProvider;
    this.lastUsedInfoServiceProvider = lastUsedInfoServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.timrMessageServiceProvider = timrMessageServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.locationBasedReminderServiceProvider = locationBasedReminderServiceProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.workingTimeActionLocationDaoProvider = workingTimeActionLocationDaoProvider;
  }

  @Override
  public WorkingTimeService get() {
    // Java evaluates these arguments left to right, so the providers are read in declaration
    // order, from the DatabaseManager to the action-location DAO. If any provider throws, the
    // providers after it are never read and no service is built.
    return newInstance(databaseManagerProvider.get(), workingTimeDaoProvider.get(), projectTimeDaoProvider.get(), driveLogDaoProvider.get(), projectTimeReducedEntryDaoProvider.get(), workingTimeReducedEntryDaoProvider.get(), carDaoProvider.get(), lastUsedInfoServiceProvider.get(), analyticsServiceProvider.get(), workingTimeTypeDaoProvider.get(), timrMessageServiceProvider.get(), preferencesProvider.get(), locationBasedReminderServiceProvider.get(), permissionServiceProvider.get(), workingTimeActionLocationDaoProvider.get());
  }

  /**
   * Static entry point that simply forwards to the constructor with the same parameter order, so
   * callers get a factory without using new.
   */
  public static WorkingTimeService_Factory create(
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<WorkingTimeDao> workingTimeDaoProvider,
      Provider<ProjectTimeDao> projectTimeDaoProvider,
      Provider<DriveLogDao> driveLogDaoProvider,
      Provider<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider,
      Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider,
      Provider<CarDao> carDaoProvider,
      Provider<LastUsedInfoService> lastUsedInfoServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      Provider<TimrMessageService> timrMessageServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<LocationBasedReminderService> locationBasedReminderServiceProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<WorkingTimeActionLocationDao> workingTimeActionLocationDaoProvider) {
    return new WorkingTimeService_Factory(databaseManagerProvider, workingTimeDaoProvider, projectTimeDaoProvider, driveLogDaoProvider, projectTimeReducedEntryDaoProvider, workingTimeReducedEntryDaoProvider, carDaoProvider, lastUsedInfoServiceProvider, analyticsServiceProvider, workingTimeTypeDaoProvider, timrMessageServiceProvider, preferencesProvider, locationBasedReminderServiceProvider, permissionServiceProvider, workingTimeActionLocationDaoProvider);
  }

  /**
   * Builds the service from values the caller already holds and bypasses the providers entirely.
   * get funnels through here too, so both paths construct the service the same way.
   */
  public static WorkingTimeService newInstance(DatabaseManager databaseManager,
      WorkingTimeDao workingTimeDao, ProjectTimeDao projectTimeDao, DriveLogDao driveLogDao,
      ProjectTimeReducedEntryDao projectTimeReducedEntryDao,
      WorkingTimeReducedEntryDao workingTimeReducedEntryDao, CarDao carDao,
      LastUsedInfoService lastUsedInfoService, AnalyticsService analyticsService,
      WorkingTimeTypeDao workingTimeTypeDao, TimrMessageService timrMessageService,
      Preferences preferences, LocationBasedReminderService locationBasedReminderService,
      PermissionService permissionService, WorkingTimeActionLocationDao workingTimeActionLocationDao) {
    // The argument order must follow the WorkingTimeService constructor. Because all fifteen
    // parameter types differ, a misplaced argument fails to compile instead of wiring the wrong
    // object.
    return new WorkingTimeService(databaseManager, workingTimeDao, projectTimeDao, driveLogDao, projectTimeReducedEntryDao, workingTimeReducedEntryDao, carDao, lastUsedInfoService, analyticsService, workingTimeTypeDao, timrMessageService, preferences, locationBasedReminderService, permissionService, workingTimeActionLocationDao);
  }
}
