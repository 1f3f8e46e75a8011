/*
 * Builds StatusFragmentViewModel objects through Dagger's Factory interface. The constructor
 * stores ten Providers, one for each view model dependency. get() resolves all of them and hands
 * the values to newInstance, which passes them to the view model constructor in the same order.
 * create() is a static wrapper around the constructor, and newInstance() skips providers entirely
 * for callers that already hold the dependencies. No provider is queried before get(), and each
 * get() yields a new view model.
 */
package com.fenverex.timr.ui.recording.status;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.fenverex.timr.data.dao.DriveLogDao;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class StatusFragmentViewModel_Factory implements Factory<StatusFragmentViewModel> {
  /**
   * Each provider field is final, set once by the constructor and read only in get(). The ten
   * fields follow the order of the view model's constructor parameters, which get() relies on when
   * it builds the argument list.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<ColorHelper> colorHelperProvider;

  private final Provider<PermissionService> permissionServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider;

  private final Provider<WorkingTimeDao> workingTimeDaoProvider;

  private final Provider<DriveLogDao> driveLogDaoProvider;

  private final Provider<TaskDao> taskDaoProvider;

  private final Provider<ProjectTimeDao> projectTimeDaoProvider;

  /**
   * Only stores the providers and does not resolve them, so creating the factory never touches the
   * Context or the DAOs. A null provider is accepted here and fails with a NullPointerException
   * only when get() reaches it.
   */
  public StatusFragmentViewModel_Factory(Provider<Context> contextProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<ColorHelper> colorHelperProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      Provider<WorkingTimeDao> workingTimeDaoProvider,
      Provider<DriveLogDao> driveLogDaoProvider, Provider<TaskDao> taskDaoProvider,
      Provider<ProjectTimeDao> projectTimeDaoProvider) {
    this.contextProvider = contextProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.colorHelperProvider = colorHelperProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.workingTimeDaoProvider = workingTimeDaoProvider;
    this.driveLogDaoProvider = driveLogDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.projectTimeDaoProvider = projectTimeDaoProvider;
  }

  @Override
  public StatusFragmentViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order,
    // each exactly once per call. Whether repeated calls share dependencies is up to each
    // provider, but the view model itself is always new.
    return newInstance(contextProvider.get(), localBroadcastManagerProvider.get(), colorHelperProvider.get(), permissionServiceProvider.get(), preferencesProvider.get(), workingTimeTypeDaoProvider.get(), workingTimeDaoProvider.get(), driveLogDaoProvider.get(), taskDaoProvider.get(), projectTimeDaoProvider.get());
  }

  public static StatusFragmentViewModel_Factory create(Provider<Context> contextProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<ColorHelper> colorHelperProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      Provider<WorkingTimeDao> workingTimeDaoProvider,
      Provider<DriveLogDao> driveLogDaoProvider, Provider<TaskDao> taskDaoProvider,
      Provider<ProjectTimeDao> projectTimeDaoProvider) {
    // Equivalent to calling the constructor directly; it does no validation or caching.
    return new StatusFragmentViewModel_Factory(contextProvider, localBroadcastManagerProvider, colorHelperProvider, permissionServiceProvider, preferencesProvider, workingTimeTypeDaoProvider, workingTimeDaoProvider, driveLogDaoProvider, taskDaoProvider, projectTimeDaoProvider);
  }

  public static StatusFragmentViewModel newInstance(Context context,
      LocalBroadcastManager localBroadcastManager, ColorHelper colorHelper,
      PermissionService permissionService, Preferences preferences,
      WorkingTimeTypeDao workingTimeTypeDao, WorkingTimeDao workingTimeDao,
      DriveLogDao driveLogDao, TaskDao taskDao, ProjectTimeDao projectTimeDao) {
    // A plain constructor call, so two newInstance calls with identical arguments still give two
    // distinct view models.
    return new StatusFragmentViewModel(context, localBroadcastManager, colorHelper, permissionService, preferences, workingTimeTypeDao, workingTimeDao, driveLogDao, taskDao, projectTimeDao);
  }
}
