/*
 * A Dagger members injector for RecordingActionActivity. Its static methods each write one
 * dependency straight into a field of an existing activity. Nothing checks for null or enforces an
 * order, so a field stays unset until its method runs, and calling a method twice overwrites the
 * field. The activity's fields must be visible within this package for these assignments to
 * compile.
 */
package com.fenverex.timr.notifications;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.WorkingAndProjectTimeService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.service.WorkingTimeTypeService;
import com.fenverex.timr.util.Preferences;

/**
 * The class is abstract and has only static methods, so it is never instantiated.
 */
public abstract class RecordingActionActivity_MembersInjector {
  public static void injectWorkingTimeDao(RecordingActionActivity instance,
      WorkingTimeDao workingTimeDao) {
    // Assigns the field directly without reading it, so any earlier value is replaced and a null
    // argument is stored as given.
    instance.workingTimeDao = workingTimeDao;
  }

  public static void injectProjectTimeDao(RecordingActionActivity instance,
      ProjectTimeDao projectTimeDao) {
    instance.projectTimeDao = projectTimeDao;
  }

  public static void injectTaskDao(RecordingActionActivity instance, TaskDao taskDao) {
    instance.taskDao = taskDao;
  }

  public static void injectWorkingTimeReducedEntryDao(RecordingActionActivity instance,
      WorkingTimeReducedEntryDao workingTimeReducedEntryDao) {
    instance.workingTimeReducedEntryDao = workingTimeReducedEntryDao;
  }

  public static void injectProjectTimeReducedEntryDao(RecordingActionActivity instance,
      ProjectTimeReducedEntryDao projectTimeReducedEntryDao) {
    instance.projectTimeReducedEntryDao = projectTimeReducedEntryDao;
  }

  public static void injectWorkingTimeTypeDao(RecordingActionActivity instance,
      WorkingTimeTypeDao workingTimeTypeDao) {
    instance.workingTimeTypeDao = workingTimeTypeDao;
  }

  public static void injectWorkingTimeService(RecordingActionActivity instance,
      WorkingTimeService workingTimeService) {
    instance.workingTimeService = workingTimeService;
  }

  public static void injectWorkingTimeTypeService(RecordingActionActivity instance,
      WorkingTimeTypeService workingTimeTypeService) {
    instance.workingTimeTypeService = workingTimeTypeService;
  }

  public static void injectTaskService(RecordingActionActivity instance,
      TaskService taskService) {
    instance.taskService = taskService;
  }

  public static void injectProjectTimeService(RecordingActionActivity instance,
      ProjectTimeService projectTimeService) {
    instance.projectTimeService = projectTimeService;
  }

  public static void injectPermissionService(RecordingActionActivity instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  /**
   * The broadcast manager is set the same way as the services, with no check that the activity is
   * ready to use it.
   */
  public static void injectLocalBroadcastManager(RecordingActionActivity instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectWorkingAndProjectTimeService(RecordingActionActivity instance,
      WorkingAndProjectTimeService workingAndProjectTimeService) {
    instance.workingAndProjectTimeService = workingAndProjectTimeService;
  }

  /**
   * Sets the same NotificationController type that the factory above builds; which instance
   * arrives depends on the injecting component.
   */
  public static void injectNotificationController(RecordingActionActivity instance,
      NotificationController notificationController) {
    instance.notificationController = notificationController;
  }

  public static void injectTimeValidationService(RecordingActionActivity instance,
      TimeValidationService timeValidationService) {
    instance.timeValidationService = timeValidationService;
  }

  public static void injectAnalyticsService(RecordingActionActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * Like the other injectors, this runs on an existing activity, so code that reads `preferences`
   * before this call sees the field unset.
   */
  public static void injectPreferences(RecordingActionActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
