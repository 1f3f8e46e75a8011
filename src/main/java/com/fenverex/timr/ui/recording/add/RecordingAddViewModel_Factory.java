/*
 * Builds RecordingAddViewModel instances from four providers: a permission service, preferences, a
 * car DAO and a task DAO. The providers are held from construction. Each get() call asks every
 * provider for a value at that moment and passes the four results to newInstance, which calls the
 * view model constructor in the same argument order. create is a static way to build the factory,
 * and newInstance lets callers build the view model from ready values without any providers.
 */
package com.fenverex.timr.ui.recording.add;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.Preferences;

public final class RecordingAddViewModel_Factory implements Factory<RecordingAddViewModel> {
  private final Provider<PermissionService> permissionServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CarDao> carDaoProvider;

  private final Provider<TaskDao> taskDaoProvider;

  public RecordingAddViewModel_Factory(Provider<PermissionService> permissionServiceProvider,
      Provider<Preferences> preferencesProvider, Provider<CarDao> carDaoProvider,
      Provider<TaskDao> taskDaoProvider) {
    this.permissionServiceProvider = permissionServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.carDaoProvider = carDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
  }

  @Override
  public RecordingAddViewModel get() {
    // A new view model is constructed on every call; whether its dependencies are shared depends
    // on what each provider returns.
    return newInstance(permissionServiceProvider.get(), preferencesProvider.get(), carDaoProvider.get(), taskDaoProvider.get());
  }

  public static RecordingAddViewModel_Factory create(
      Provider<PermissionService> permissionServiceProvider,
      Provider<Preferences> preferencesProvider, Provider<CarDao> carDaoProvider,
      Provider<TaskDao> taskDaoProvider) {
    return new RecordingAddViewModel_Factory(permissionServiceProvider, preferencesProvider, carDaoProvider, taskDaoProvider);
  }

  public static RecordingAddViewModel newInstance(PermissionService permissionService,
      Preferences preferences, CarDao carDao, TaskDao taskDao) {
    return new RecordingAddViewModel(permissionService, preferences, carDao, taskDao);
  }
}
