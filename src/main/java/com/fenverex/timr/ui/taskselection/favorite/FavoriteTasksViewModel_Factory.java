/*
 * Builds FavoriteTasksViewModel objects from two providers. get() asks the TaskService provider
 * and then the LocationListener provider for a value and hands both to newInstance, which calls
 * the constructor. Every get() builds a new view model. Whether its dependencies are shared
 * depends on what the providers return.
 */
package com.fenverex.timr.ui.taskselection.favorite;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.TaskService;

public final class FavoriteTasksViewModel_Factory implements Factory<FavoriteTasksViewModel> {
  private final Provider<TaskService> taskServiceProvider;

  private final Provider<LocationListener> locationListenerProvider;

  public FavoriteTasksViewModel_Factory(Provider<TaskService> taskServiceProvider,
      Provider<LocationListener> locationListenerProvider) {
    this.taskServiceProvider = taskServiceProvider;
    this.locationListenerProvider = locationListenerProvider;
  }

  @Override
  public FavoriteTasksViewModel get() {
    // Java evaluates arguments left to right. If the TaskService provider throws, the
    // LocationListener provider is never asked and no view model is built.
    return newInstance(taskServiceProvider.get(), locationListenerProvider.get());
  }

  public static FavoriteTasksViewModel_Factory create(
      Provider<TaskService> taskServiceProvider,
      Provider<LocationListener> locationListenerProvider) {
    return new FavoriteTasksViewModel_Factory(taskServiceProvider, locationListenerProvider);
  }

  /**
   * Takes ready-made dependencies instead of providers, for callers that already hold both values.
   */
  public static FavoriteTasksViewModel newInstance(TaskService taskService,
      LocationListener locationListener) {
    return new FavoriteTasksViewModel(taskService, locationListener);
  }
}
