/*
 * Supplies TaskService instances to Dagger from ten providers covering preferences, task storage
 * and mapping, analytics, the alarm and notification controllers, three task-related DAOs and a
 * location listener. The constructor and the static create only store the providers. get()
 * resolves all ten in declaration order and passes them to newInstance, which calls the
 * TaskService constructor. RefreshStatusService_Factory receives TaskService through its own
 * provider field, so get() here runs for it only if that provider is wired to this factory.
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.data.dao.FavoriteTaskDao;
import com.fenverex.timr.data.dao.LastUsedInfoDao;
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.mapper.TaskMapper;
import com.fenverex.timr.notifications.AlarmController;
import com.fenverex.timr.notifications.NotificationController;
import com.fenverex.timr.util.Preferences;

public final class TaskService_Factory implements Factory<TaskService> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<TaskDao> taskDaoProvider;

  private final Provider<TaskMapper> taskMapperProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * AlarmController and NotificationController are resolved next to each other in get(), so a
   * TaskService always receives both from the same get() call.
   */
  private final Provider<AlarmController> alarmControllerProvider;

  private final Provider<NotificationController> notificationControllerProvider;

  private final Provider<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider;

  private final Provider<FavoriteTaskDao> favoriteTaskDaoProvider;

  private final Provider<LastUsedInfoDao> lastUsedInfoDaoProvider;

  /**
   * Like the other nine providers, this one is resolved on each get() call, so a TaskService
   * receives whatever LocationListener the provider hands out at that moment.
   */
  private final Provider<LocationListener> locationListenerProvider;

  /**
   * The constructor only stores the providers and calls none of them, so a provider that is not
   * ready yet, or is null, causes no failure until get() runs.
   */
  public TaskService_Factory(Provider<Preferences> preferencesProvider,
      Provider<TaskDao> taskDaoProvider, Provider<TaskMapper> taskMapperProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AlarmController> alarmControllerProvider,
      Provider<NotificationController> notificationControllerProvider,
      Provider<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider,
      Provider<FavoriteTaskDao> favoriteTaskDaoProvider,
      Provider<LastUsedInfoDao> lastUsedInfoDaoProvider,
      Provider<LocationListener> locationListenerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.taskMapperProvider = taskMapperProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.alarmControllerProvider = alarmControllerProvider;
    this.notificationControllerProvider = notificationControllerProvider;
    this.projectTimeReducedEntryDaoProvider = projectTimeReducedEntryDaoProvider;
    this.favoriteTaskDaoProvider = favoriteTaskDaoProvider;
    this.lastUsedInfoDaoProvider = lastUsedInfoDaoProvider;
    this.locationListenerProvider = locationListenerProvider;
  }

  @Override
  public TaskService get() {
    // This resolves preferences first and locationListener last. Each call builds a separate
    // TaskService; for example, two get() calls give two objects that may still share one TaskDao
    // if its provider returns a shared instance.
    return newInstance(preferencesProvider.get(), taskDaoProvider.get(), taskMapperProvider.get(), analyticsServiceProvider.get(), alarmControllerProvider.get(), notificationControllerProvider.get(), projectTimeReducedEntryDaoProvider.get(), favoriteTaskDaoProvider.get(), lastUsedInfoDaoProvider.get(), locationListenerProvider.get());
  }

  public static TaskService_Factory create(Provider<Preferences> preferencesProvider,
      Provider<TaskDao> taskDaoProvider, Provider<TaskMapper> taskMapperProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AlarmController> alarmControllerProvider,
      Provider<NotificationController> notificationControllerProvider,
      Provider<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider,
      Provider<FavoriteTaskDao> favoriteTaskDaoProvider,
      Provider<LastUsedInfoDao> lastUsedInfoDaoProvider,
      Provider<LocationListener> locationListenerProvider) {
    // create forwards the providers unchanged and adds nothing beyond the constructor.
    return new TaskService_Factory(preferencesProvider, taskDaoProvider, taskMapperProvider, analyticsServiceProvider, alarmControllerProvider, notificationControllerProvider, projectTimeReducedEntryDaoProvider, favoriteTaskDaoProvider, lastUsedInfoDaoProvider, locationListenerProvider);
  }

  public static TaskService newInstance(Preferences preferences, TaskDao taskDao,
      TaskMapper taskMapper, AnalyticsService analyticsService,
      AlarmController alarmController, NotificationController notificationController,
      ProjectTimeReducedEntryDao projectTimeReducedEntryDao, FavoriteTaskDao favoriteTaskDao,
      LastUsedInfoDao lastUsedInfoDao, LocationListener locationListener) {
    // The argument order must match TaskService's constructor. ProjectTimeReducedEntryDao,
    // FavoriteTaskDao and LastUsedInfoDao are distinct types, so a misordering fails to compile
    // instead of passing the wrong DAO.
    return new TaskService(preferences, taskDao, taskMapper, analyticsService, alarmController, notificationController, projectTimeReducedEntryDao, favoriteTaskDao, lastUsedInfoDao, locationListener);
  }
}
