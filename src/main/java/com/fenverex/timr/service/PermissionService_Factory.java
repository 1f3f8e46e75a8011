package com.fenverex.timr.service;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.util.Preferences;

/**
 * Every get() reads preferences, working time type DAO, task DAO and car DAO, in that order, and
 * returns a fresh PermissionService. Nothing is resolved before the first get().
 */
public final class PermissionService_Factory implements d_2<PermissionService> {
  private final h_2<Preferences> preferencesProvider;

  private final h_2<WorkingTimeTypeDao> workingTimeTypeDaoProvider;

  private final h_2<TaskDao> taskDaoProvider;

  private final h_2<CarDao> carDaoProvider;

  public PermissionService_Factory(h_2<Preferences> preferencesProvider,
      h_2<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      h_2<TaskDao> taskDaoProvider, h_2<CarDao> carDaoProvider) {
    this.preferencesProvider = preferencesProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.carDaoProvider = carDaoProvider;
  }

  @Override
  public PermissionService get() {
    return newInstance(preferencesProvider.get(), workingTimeTypeDaoProvider.get(), taskDaoProvider.get(), carDaoProvider.get());
  }

  public static PermissionService_Factory create(
      h_2<Preferences> preferencesProvider,
      h_2<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      h_2<TaskDao> taskDaoProvider, h_2<CarDao> carDaoProvider) {
    return new PermissionService_Factory(preferencesProvider, workingTimeTypeDaoProvider, taskDaoProvider, carDaoProvider);
  }

  /**
   * Argument order mirrors the PermissionService constructor. All four types differ, so a
   * misordered call will not compile.
   */
  public static PermissionService newInstance(Preferences preferences,
      WorkingTimeTypeDao workingTimeTypeDao, TaskDao taskDao, CarDao carDao) {
    return new PermissionService(preferences, workingTimeTypeDao, taskDao, carDao);
  }
}
