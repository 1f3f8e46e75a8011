/*
 * Builds CombinedStartViewModel objects for Dagger from a TaskDao and a PermissionService. Both
 * are held as Providers and read on each get(), so every view model receives whatever the
 * providers return at that moment.
 */
package com.fenverex.timr.ui.combinedrecording.recording;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.service.PermissionService;

public final class CombinedStartViewModel_Factory implements Factory {
  private final Provider taskDaoProvider;

  private final Provider permissionServiceProvider;

  public CombinedStartViewModel_Factory(Provider taskDaoProvider,
      Provider permissionServiceProvider) {
    this.taskDaoProvider = taskDaoProvider;
    this.permissionServiceProvider = permissionServiceProvider;
  }

  @Override
  public CombinedStartViewModel get() {
    // The order of the arguments must match the CombinedStartViewModel constructor, TaskDao first
    // and PermissionService second. Both providers are untyped, so a wrong type fails here with
    // ClassCastException.
    return newInstance((TaskDao) taskDaoProvider.get(), (PermissionService) permissionServiceProvider.get());
  }

  public static CombinedStartViewModel_Factory create(Provider taskDaoProvider,
      Provider permissionServiceProvider) {
    return new CombinedStartViewModel_Factory(taskDaoProvider, permissionServiceProvider);
  }

  public static CombinedStartViewModel newInstance(TaskDao taskDao,
      PermissionService permissionService) {
    return new CombinedStartViewModel(taskDao, permissionService);
  }
}
