/*
 * Assembles DriveLogService from twelve providers: the database manager, seven Dao types, the
 * last-used-info, analytics and permission services, and Preferences. The constructor or create()
 * only stores the providers, and nothing is resolved until get(). get() calls every provider once,
 * in the declared order, and forwards the results by position through newInstance() to the
 * DriveLogService constructor, so each get() produces a new DriveLogService. The constructor,
 * create(), get() and newInstance() repeat the same order, so adding or moving a dependency means
 * changing all four together.
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.DriveLogCategoryDao;
import com.fenverex.timr.data.dao.DriveLogDao;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao;
import com.fenverex.timr.util.Preferences;

public final class DriveLogService_Factory implements Factory<DriveLogService> {
  /**
   * Holding providers rather than instances keeps resolution lazy, so the factory can exist before
   * any database or service has been built.
   */
  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<WorkingTimeDao> workingTimeDaoProvider;

  private final Provider<ProjectTimeDao> projectTimeDaoProvider;

  private final Provider<DriveLogDao> driveLogDaoProvider;

  private final Provider<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider;

  private final Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider;

  private final Provider<CarDao> carDaoProvider;

  /**
   * When LastUsedInfoService_Factory backs this provider, each get() here also resolves a
   * LastUsedInfoDao.
   */
  private final Provider<LastUsedInfoService> lastUsedInfoServiceProvider;

  /**
   * When this provider is an AnalyticsService_Factory, each get() below also resolves its own
   * PermissionService. That one is separate from the value taken from permissionServiceProvider
   * unless that provider hands out a single shared instance.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * This eleventh slot is the only one that differs from ProjectTimeService_Factory, which takes a
   * LocationBasedReminderService here; the other eleven match in type and position.
   */
  private final Provider<DriveLogCategoryDao> driveLogCategoryDaoProvider;

  private final Provider<PermissionService> permissionServiceProvider;

  public DriveLogService_Factory(Provider<DatabaseManager> databaseManagerProvider,
      Provider<WorkingTimeDao> workingTimeDaoProvider,
      Provider<ProjectTimeDao> projectTimeDaoProvider,
      Provider<DriveLogDao> driveLogDaoProvider,
      Provider<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider,
      Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider,
      Provider<CarDao> carDaoProvider,
      Provider<LastUsedInfoService> lastUsedInfoServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DriveLogCategoryDao> driveLogCategoryDaoProvider,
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
    this.driveLogCategoryDaoProvider = driveLogCategoryDaoProvider;
    this.permissionServiceProvider = permissionServiceProvider;
  }

  /**
   * Java evaluates arguments left to right, so the database manager provider is asked first and
   * the permission service provider last; if one throws, the later ones are never asked and no
   * service is returned.
   */
  @Override
  public DriveLogService get() {
    return newInstance(databaseManagerProvider.get(), workingTimeDaoProvider.get(), projectTimeDaoProvider.get(), driveLogDaoProvider.get(), projectTimeReducedEntryDaoProvider.get(), workingTimeReducedEntryDaoProvider.get(), carDaoProvider.get(), lastUsedInfoServiceProvider.get(), analyticsServiceProvider.get(), preferencesProvider.get(), driveLogCategoryDaoProvider.get(), permissionServiceProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order; it only wraps the
   * providers.
   */
  public static DriveLogService_Factory create(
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
      Provider<DriveLogCategoryDao> driveLogCategoryDaoProvider,
      Provider<PermissionService> permissionServiceProvider) {
    return new DriveLogService_Factory(databaseManagerProvider, workingTimeDaoProvider, projectTimeDaoProvider, driveLogDaoProvider, projectTimeReducedEntryDaoProvider, workingTimeReducedEntryDaoProvider, carDaoProvider, lastUsedInfoServiceProvider, analyticsServiceProvider, preferencesProvider, driveLogCategoryDaoProvider, permissionServiceProvider);
  }

  /**
   * Lets a caller that already holds all twelve dependencies build the service without providers;
   * the arguments pass through unchanged and in the same order.
   */
  public static DriveLogService newInstance(DatabaseManager databaseManager,
      WorkingTimeDao workingTimeDao, ProjectTimeDao projectTimeDao, DriveLogDao driveLogDao,
      ProjectTimeReducedEntryDao projectTimeReducedEntryDao,
      WorkingTimeReducedEntryDao workingTimeReducedEntryDao, CarDao carDao,
      LastUsedInfoService lastUsedInfoService, AnalyticsService analyticsService,
      Preferences preferences, DriveLogCategoryDao driveLogCategoryDao,
      PermissionService permissionService) {
    return new DriveLogService(databaseManager, workingTimeDao, projectTimeDao, driveLogDao, projectTimeReducedEntryDao, workingTimeReducedEntryDao, carDao, lastUsedInfoService, analyticsService, preferences, driveLogCategoryDao, permissionService);
  }
}
