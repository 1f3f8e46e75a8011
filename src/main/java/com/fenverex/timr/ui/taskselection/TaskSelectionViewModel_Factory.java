/*
 * Creates TaskSelectionViewModel objects from two providers under Dagger's Factory contract. The
 * constructor stores a permission service provider and a task service provider. get() reads both
 * and passes them to newInstance, which calls the view model constructor with permission service
 * first and task service second.
 */
package com.fenverex.timr.ui.taskselection;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.TaskService;

public final class TaskSelectionViewModel_Factory implements Factory<TaskSelectionViewModel> {
  private final Provider<PermissionService> permissionServiceProvider;

  private final Provider<TaskService> taskServiceProvider;

  public TaskSelectionViewModel_Factory(Provider<PermissionService> permissionServiceProvider,
      Provider<TaskService> taskServiceProvider) {
    this.permissionServiceProvider = permissionServiceProvider;
    this.taskServiceProvider = taskServiceProvider;
  }

  @Override
  public TaskSelectionViewModel get() {
    // Each call reads both providers once, in that order, and returns a new view model.
    return newInstance(permissionServiceProvider.get(), taskServiceProvider.get());
  }

  public static TaskSelectionViewModel_Factory create(
      Provider<PermissionService> permissionServiceProvider,
      Provider<TaskService> taskServiceProvider) {
    // Passes the providers on in constructor order, permission service first and task service
    // second.
    return new TaskSelectionViewModel_Factory(permissionServiceProvider, taskServiceProvider);
  }

  public static TaskSelectionViewModel newInstance(PermissionService permissionService,
      TaskService taskService) {
    // Builds the view model directly from ready services, bypassing the providers.
    return new TaskSelectionViewModel(permissionService, taskService);
  }
}
