package com.fenverex.timr.ui.combinedrecording.recording;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.service.PermissionService;

public final class CombinedStartViewModel_Factory implements d_2 {
  private final h_2 taskDaoProvider;

  private final h_2 permissionServiceProvider;

  public CombinedStartViewModel_Factory(h_2 taskDaoProvider,
      h_2 permissionServiceProvider) {
    this.taskDaoProvider = taskDaoProvider;
    this.permissionServiceProvider = permissionServiceProvider;
  }

  @Override
  public CombinedStartViewModel get() {
    // Both providers are queried on every get(), the task DAO first. Each result is cast, and a
    // wrong type throws ClassCastException.
    return newInstance((TaskDao) taskDaoProvider.get(), (PermissionService) permissionServiceProvider.get());
  }

  public static CombinedStartViewModel_Factory create(h_2 taskDaoProvider,
      h_2 permissionServiceProvider) {
    // Unlike the no-argument factories, this builds a new factory on each call.
    return new CombinedStartViewModel_Factory(taskDaoProvider, permissionServiceProvider);
  }

  public static CombinedStartViewModel newInstance(TaskDao taskDao,
      PermissionService permissionService) {
    return new CombinedStartViewModel(taskDao, permissionService);
  }
}
