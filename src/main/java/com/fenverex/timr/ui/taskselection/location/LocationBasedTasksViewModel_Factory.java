/*
 * Builds LocationBasedTasksViewModel objects from one TaskDao provider. Each get() asks the
 * provider for a dao and passes it to newInstance, so every call constructs a new view model.
 */
package com.fenverex.timr.ui.taskselection.location;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.data.dao.TaskDao;

public final class LocationBasedTasksViewModel_Factory implements Factory<LocationBasedTasksViewModel> {
  private final Provider<TaskDao> taskDaoProvider;

  public LocationBasedTasksViewModel_Factory(Provider<TaskDao> taskDaoProvider) {
    this.taskDaoProvider = taskDaoProvider;
  }

  @Override
  public LocationBasedTasksViewModel get() {
    return newInstance(taskDaoProvider.get());
  }

  /**
   * Static equivalent of the constructor. It stores the provider without calling it.
   */
  public static LocationBasedTasksViewModel_Factory create(
      Provider<TaskDao> taskDaoProvider) {
    return new LocationBasedTasksViewModel_Factory(taskDaoProvider);
  }

  /**
   * Skips the provider, for callers that already hold a TaskDao.
   */
  public static LocationBasedTasksViewModel newInstance(TaskDao taskDao) {
    return new LocationBasedTasksViewModel(taskDao);
  }
}
