/*
 * Creates TaskLinkViewModel objects from a Provider of TaskDao. get() asks the provider for a DAO
 * and passes it to newInstance, which calls the view model constructor.
 */
package com.fenverex.timr.ui.tasklink;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.data.dao.TaskDao;

public final class TaskLinkViewModel_Factory implements Factory<TaskLinkViewModel> {
  private final Provider<TaskDao> taskDaoProvider;

  public TaskLinkViewModel_Factory(Provider<TaskDao> taskDaoProvider) {
    this.taskDaoProvider = taskDaoProvider;
  }

  @Override
  public TaskLinkViewModel get() {
    // Builds a new view model on each call, using whatever DAO the provider returns at that
    // moment.
    return newInstance(taskDaoProvider.get());
  }

  /**
   * A static entry point that does the same as calling the constructor directly.
   */
  public static TaskLinkViewModel_Factory create(Provider<TaskDao> taskDaoProvider) {
    return new TaskLinkViewModel_Factory(taskDaoProvider);
  }

  public static TaskLinkViewModel newInstance(TaskDao taskDao) {
    return new TaskLinkViewModel(taskDao);
  }
}
