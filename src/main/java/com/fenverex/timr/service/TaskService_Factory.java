package com.fenverex.timr.service;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.data.dao.FavoriteTaskDao;
import com.fenverex.timr.data.dao.LastUsedInfoDao;
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.mapper.TaskMapper;
import com.fenverex.timr.notifications.AlarmController;
import com.fenverex.timr.notifications.NotificationController;
import com.fenverex.timr.util.Preferences;

/**
 * Builds a TaskService from ten held dependencies. RefreshStatusService_Factory takes a
 * TaskService holder, so a change to this constructor's inputs also changes what that service
 * receives. Holders are stored without checks.
 */
public final class TaskService_Factory implements d_2<TaskService> {
  private final h_2<Preferences> preferencesProvider;

  private final h_2<TaskDao> taskDaoProvider;

  private final h_2<TaskMapper> taskMapperProvider;

  private final h_2<AnalyticsService> analyticsServiceProvider;

  private final h_2<AlarmController> alarmControllerProvider;

  private final h_2<NotificationController> notificationControllerProvider;

  private final h_2<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider;

  private final h_2<FavoriteTaskDao> favoriteTaskDaoProvider;

  private final h_2<LastUsedInfoDao> lastUsedInfoDaoProvider;

  /**
   * The LocationListener holder is not read until get(). A null holder passed to the constructor
   * surfaces only there, as a NullPointerException.
   */
  private final h_2<LocationListener> locationListenerProvider;

  public TaskService_Factory(h_2<Preferences> preferencesProvider,
      h_2<TaskDao> taskDaoProvider, h_2<TaskMapper> taskMapperProvider,
      h_2<AnalyticsService> analyticsServiceProvider,
      h_2<AlarmController> alarmControllerProvider,
      h_2<NotificationController> notificationControllerProvider,
      h_2<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider,
      h_2<FavoriteTaskDao> favoriteTaskDaoProvider,
      h_2<LastUsedInfoDao> lastUsedInfoDaoProvider,
      h_2<LocationListener> locationListenerProvider) {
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
    // Reads every holder on each call, in argument order, and returns a new TaskService each time.
    // An exception from any get() stops the remaining reads and no service is built.
    return newInstance(preferencesProvider.get(), taskDaoProvider.get(), taskMapperProvider.get(), analyticsServiceProvider.get(), alarmControllerProvider.get(), notificationControllerProvider.get(), projectTimeReducedEntryDaoProvider.get(), favoriteTaskDaoProvider.get(), lastUsedInfoDaoProvider.get(), locationListenerProvider.get());
  }

  public static TaskService_Factory create(h_2<Preferences> preferencesProvider,
      h_2<TaskDao> taskDaoProvider, h_2<TaskMapper> taskMapperProvider,
      h_2<AnalyticsService> analyticsServiceProvider,
      h_2<AlarmController> alarmControllerProvider,
      h_2<NotificationController> notificationControllerProvider,
      h_2<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider,
      h_2<FavoriteTaskDao> favoriteTaskDaoProvider,
      h_2<LastUsedInfoDao> lastUsedInfoDaoProvider,
      h_2<LocationListener> locationListenerProvider) {
    return new TaskService_Factory(preferencesProvider, taskDaoProvider, taskMapperProvider, analyticsServiceProvider, alarmControllerProvider, notificationControllerProvider, projectTimeReducedEntryDaoProvider, favoriteTaskDaoProvider, lastUsedInfoDaoProvider, locationListenerProvider);
  }

  /**
   * Bypasses the holders. The arguments go straight to the TaskService constructor, in the same
   * order as the fields.
   */
  public static TaskService newInstance(Preferences preferences, TaskDao taskDao,
      TaskMapper taskMapper, AnalyticsService analyticsService,
      AlarmController alarmController, NotificationController notificationController,
      ProjectTimeReducedEntryDao projectTimeReducedEntryDao, FavoriteTaskDao favoriteTaskDao,
      LastUsedInfoDao lastUsedInfoDao, LocationListener locationListener) {
    return new TaskService(preferences, taskDao, taskMapper, analyticsService, alarmController, notificationController, projectTimeReducedEntryDao, favoriteTaskDao, lastUsedInfoDao, locationListener);
  }
}
