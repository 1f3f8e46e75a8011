/*
 * Produces PermissionService instances from providers of Preferences and of the working-time-type,
 * task and car Dao types. The providers are stored at construction and read only inside get().
 * get() fetches all four in the declared order and passes them to newInstance(), the single place
 * that calls the PermissionService constructor.
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.util.Preferences;

public final class PermissionService_Factory implements Factory<PermissionService> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider;

  private final Provider<TaskDao> taskDaoProvider;

  private final Provider<CarDao> carDaoProvider;

  public PermissionService_Factory(Provider<Preferences> preferencesProvider,
      Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      Provider<TaskDao> taskDaoProvider, Provider<CarDao> carDaoProvider) {
    this.preferencesProvider = preferencesProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.carDaoProvider = carDaoProvider;
  }

  /**
   * Each call builds a new PermissionService. AnalyticsService_Factory, DriveLogService_Factory
   * and ProjectTimeService_Factory all take a PermissionService provider, which this factory may
   * back.
   */
  @Override
  public PermissionService get() {
    return newInstance(preferencesProvider.get(), workingTimeTypeDaoProvider.get(), taskDaoProvider.get(), carDaoProvider.get());
  }

  public static PermissionService_Factory create(
      Provider<Preferences> preferencesProvider,
      Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      Provider<TaskDao> taskDaoProvider, Provider<CarDao> carDaoProvider) {
    return new PermissionService_Factory(preferencesProvider, workingTimeTypeDaoProvider, taskDaoProvider, carDaoProvider);
  }

  public static PermissionService newInstance(Preferences preferences,
      WorkingTimeTypeDao workingTimeTypeDao, TaskDao taskDao, CarDao carDao) {
    return new PermissionService(preferences, workingTimeTypeDao, taskDao, carDao);
  }
}
