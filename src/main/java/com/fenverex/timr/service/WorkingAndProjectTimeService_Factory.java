/*
 * Builds WorkingAndProjectTimeService objects from fifteen providers: the DatabaseManager, six
 * DAOs (working time, project time, drive log, the two reduced-entry DAOs and cars) and eight
 * collaborators, among them WorkingTimeService, ProjectTimeService and Preferences. The
 * constructor or create only stores the providers. Each get() asks all fifteen in field order,
 * casts their values and passes them to newInstance, which calls the WorkingAndProjectTimeService
 * constructor. Nothing is cached here, so every get() yields a new service object.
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

/**
 * Implements the raw Factory type, so the providers are untyped and the compiler cannot tell
 * whether workingTimeServiceProvider, for example, really yields a WorkingTimeService; only the
 * casts in get() check that.
 */
public final class WorkingAndProjectTimeService_Factory implements Factory {
  /**
   * Its value is the first constructor argument. This service takes Preferences in twelfth place
   * rather than first, so the parameter order here follows this service's own constructor and must
   * not be copied from a sibling factory.
   */
  private final Provider databaseManagerProvider;

  private final Provider workingTimeDaoProvider;

  private final Provider projectTimeDaoProvider;

  private final Provider driveLogDaoProvider;

  private final Provider projectTimeReducedEntryDaoProvider;

  private final Provider workingTimeReducedEntryDaoProvider;

  private final Provider carDaoProvider;

  /**
   * From here on the providers yield services rather than DAOs. Whether WorkingTimeService and
   * ProjectTimeService are the same instances other classes receive is decided by those providers,
   * not by this class.
   */
  private final Provider lastUsedInfoServiceProvider;

  private final Provider analyticsServiceProvider;

  private final Provider workingTimeServiceProvider;

  private final Provider projectTimeServiceProvider;

  private final Provider preferencesProvider;

  private final Provider timrMessageServiceProvider;

  private final Provider locationBasedReminderServiceProvider;

  private final Provider permissionServiceProvider;

  /**
   * Arguments are evaluated left to right, so databaseManagerProvider is asked first and
   * permissionServiceProvider last. A provider that throws or yields an object of the wrong type
   * aborts get() at that point, before the later providers run and before the service exists.
   */
  @Override
  public WorkingAndProjectTimeService get() {
    return newInstance(((DatabaseManager) databaseManagerProvider.get()), ((WorkingTimeDao) workingTimeDaoProvider.get()), ((ProjectTimeDao) projectTimeDaoProvider.get()), ((DriveLogDao) driveLogDaoProvider.get()), ((ProjectTimeReducedEntryDao) projectTimeReducedEntryDaoProvider.get()), ((WorkingTimeReducedEntryDao) workingTimeReducedEntryDaoProvider.get()), ((CarDao) carDaoProvider.get()), ((LastUsedInfoService) lastUsedInfoServiceProvider.get()), ((AnalyticsService) analyticsServiceProvider.get()), ((WorkingTimeService) workingTimeServiceProvider.get()), ((ProjectTimeService) projectTimeServiceProvider.get()), ((Preferences) preferencesProvider.get()), ((TimrMessageService) timrMessageServiceProvider.get()), ((LocationBasedReminderService) locationBasedReminderServiceProvider.get()), ((PermissionService) permissionServiceProvider.get()));
  }

  /**
   * Accepts the fifteen raw providers without null or type checks. Swapping two of them still
   * compiles and only fails at the matching cast in get().
   */
  public WorkingAndProjectTimeService_Factory(Provider databaseManagerProvider,
      Provider workingTimeDaoProvider, Provider projectTimeDaoProvider,
      Provider driveLogDaoProvider,
      Provider projectTimeReducedEntryDaoProvider,
      Provider workingTimeReducedEntryDaoProvider, Provider carDaoProvider,
      Provider lastUsedInfoServiceProvider,
      Provider analyticsServiceProvider, Provider workingTimeServiceProvider,
      Provider projectTimeServiceProvider, Provider preferencesProvider,
      Provider timrMessageServiceProvider,
      Provider locationBasedReminderServiceProvider,
      Provider permissionServiceProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.workingTimeDaoProvider = workingTimeDaoProvider;
    this.projectTimeDaoProvider = projectTimeDaoProvider;
    this.driveLogDaoProvider = driveLogDaoProvider;
    this.projectTimeReducedEntryDaoProvider = projectTimeReducedEntryDaoProvider;
    this.workingTimeReducedEntryDaoProvider = workingTimeReducedEntryDaoProvider;
    this.carDaoProvider = carDaoProvider;
    this.lastUsedInfoServiceProvider = lastUsedInfoServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.workingTimeServiceProvider = workingTimeServiceProvider;
    this.projectTimeServiceProvider = projectTimeServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.timrMessageServiceProvider = timrMessageServiceProvider;
    this.locationBasedReminderServiceProvider = locationBasedReminderServiceProvider;
    this.permissionServiceProvider = permissionServiceProvider;
  }

  /**
   * Gives the same result as the constructor with the same arguments and returns a new factory on
   * each call.
   */
  public static WorkingAndProjectTimeService_Factory create(
      Provider databaseManagerProvider, Provider workingTimeDaoProvider,
      Provider projectTimeDaoProvider, Provider driveLogDaoProvider,
      Provider projectTimeReducedEntryDaoProvider,
      Provider workingTimeReducedEntryDaoProvider, Provider carDaoProvider,
      Provider lastUsedInfoServiceProvider,
      Provider analyticsServiceProvider, Provider workingTimeServiceProvider,
      Provider projectTimeServiceProvider, Provider preferencesProvider,
      Provider timrMessageServiceProvider,
      Provider locationBasedReminderServiceProvider,
      Provider permissionServiceProvider) {
    return new WorkingAndProjectTimeService_Factory(databaseManagerProvider, workingTimeDaoProvider, projectTimeDaoProvider, driveLogDaoProvider, projectTimeReducedEntryDaoProvider, workingTimeReducedEntryDaoProvider, carDaoProvider, lastUsedInfoServiceProvider, analyticsServiceProvider, workingTimeServiceProvider, projectTimeServiceProvider, preferencesProvider, timrMessageServiceProvider, locationBasedReminderServiceProvider, permissionServiceProvider);
  }

  /**
   * Builds the service directly from existing collaborators. get() relies on this parameter order
   * matching its cast order, so both lists and the constructor call below have to change together.
   */
  public static WorkingAndProjectTimeService newInstance(DatabaseManager databaseManager,
      WorkingTimeDao workingTimeDao, ProjectTimeDao projectTimeDao, DriveLogDao driveLogDao,
      ProjectTimeReducedEntryDao projectTimeReducedEntryDao,
      WorkingTimeReducedEntryDao workingTimeReducedEntryDao, CarDao carDao,
      LastUsedInfoService lastUsedInfoService, AnalyticsService analyticsService,
      WorkingTimeService workingTimeService, ProjectTimeService projectTimeService,
      Preferences preferences, TimrMessageService timrMessageService,
      LocationBasedReminderService locationBasedReminderService,
      PermissionService permissionService) {
    return new WorkingAndProjectTimeService(databaseManager, workingTimeDao, projectTimeDao, driveLogDao, projectTimeReducedEntryDao, workingTimeReducedEntryDao, carDao, lastUsedInfoService, analyticsService, workingTimeService, projectTimeService, preferences, timrMessageService, locationBasedReminderService, permissionService);
  }
}
