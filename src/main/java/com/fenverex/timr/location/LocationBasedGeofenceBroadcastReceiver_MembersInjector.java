/*
 * Static setters that place dependencies into an already built
 * LocationBasedGeofenceBroadcastReceiver by writing its fields directly rather than through a
 * constructor. Each method writes exactly one field and does no null check, so a null argument is
 * stored as it is. The writes go straight to the fields, so those fields must stay visible from
 * this package. The class is abstract and has no instance state; it only holds these static
 * methods.
 */
package com.fenverex.timr.location;

import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.notifications.NotificationController;
import com.fenverex.timr.service.AnalyticsService;

public abstract class LocationBasedGeofenceBroadcastReceiver_MembersInjector {
  /**
   * Calling a setter twice overwrites the earlier value; nothing records whether a field was
   * already set.
   */
  public static void injectWorkingTimeDao(LocationBasedGeofenceBroadcastReceiver instance,
      WorkingTimeDao workingTimeDao) {
    instance.workingTimeDao = workingTimeDao;
  }

  public static void injectProjectTimeDao(LocationBasedGeofenceBroadcastReceiver instance,
      ProjectTimeDao projectTimeDao) {
    instance.projectTimeDao = projectTimeDao;
  }

  public static void injectNotificationController(LocationBasedGeofenceBroadcastReceiver instance,
      NotificationController notificationController) {
    instance.notificationController = notificationController;
  }

  public static void injectAnalyticsService(LocationBasedGeofenceBroadcastReceiver instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectWorkingTimeTypeDao(LocationBasedGeofenceBroadcastReceiver instance,
      WorkingTimeTypeDao workingTimeTypeDao) {
    instance.workingTimeTypeDao = workingTimeTypeDao;
  }

  public static void injectTaskDao(LocationBasedGeofenceBroadcastReceiver instance,
      TaskDao taskDao) {
    instance.taskDao = taskDao;
  }
}
