/*
 * Builds TaskBudgetViewModel objects under Dagger's Factory contract. The constructor keeps a
 * Provider for the repository. Each get() asks that provider for a repository and hands it to
 * newInstance, which calls the view model constructor.
 */
package com.fenverex.timr.ui.taskbudget;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.service.TaskBudgetRepository;

public final class TaskBudgetViewModel_Factory implements Factory<TaskBudgetViewModel> {
  /**
   * The provider is read on every get(), not once at construction.
   */
  private final Provider<TaskBudgetRepository> taskBudgetRepositoryProvider;

  public TaskBudgetViewModel_Factory(
      Provider<TaskBudgetRepository> taskBudgetRepositoryProvider) {
    this.taskBudgetRepositoryProvider = taskBudgetRepositoryProvider;
  }

  @Override
  public TaskBudgetViewModel get() {
    // Returns a new view model on every call. Whether the repository is shared between those view
    // models depends only on what the provider returns.
    return newInstance(taskBudgetRepositoryProvider.get());
  }

  public static TaskBudgetViewModel_Factory create(
      Provider<TaskBudgetRepository> taskBudgetRepositoryProvider) {
    return new TaskBudgetViewModel_Factory(taskBudgetRepositoryProvider);
  }

  /**
   * Builds a view model straight from a repository, without going through a Provider.
   */
  public static TaskBudgetViewModel newInstance(TaskBudgetRepository taskBudgetRepository) {
    return new TaskBudgetViewModel(taskBudgetRepository);
  }
}
