/*
 * Builds ScannerTasksViewModel objects from a TaskService provider. get() fetches one service per
 * call and passes it to newInstance, so each call returns a newly constructed view model.
 */
package com.fenverex.timr.ui.taskselection.scanner;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.service.TaskService;

public final class ScannerTasksViewModel_Factory implements Factory<ScannerTasksViewModel> {
  private final Provider<TaskService> taskServiceProvider;

  public ScannerTasksViewModel_Factory(Provider<TaskService> taskServiceProvider) {
    this.taskServiceProvider = taskServiceProvider;
  }

  @Override
  public ScannerTasksViewModel get() {
    return newInstance(taskServiceProvider.get());
  }

  public static ScannerTasksViewModel_Factory create(
      Provider<TaskService> taskServiceProvider) {
    return new ScannerTasksViewModel_Factory(taskServiceProvider);
  }

  /**
   * Lets a caller build the view model from a TaskService it already has, without going through a
   * provider.
   */
  public static ScannerTasksViewModel newInstance(TaskService taskService) {
    return new ScannerTasksViewModel(taskService);
  }
}
