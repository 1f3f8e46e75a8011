/*
 * Writes eight dependencies, one per static method, into matching fields of a PreferencesActivity,
 * so a Dagger component can fill them after the activity has been created rather than through a
 * constructor. Each method only assigns its argument to the field, with no null check, so a null
 * argument leaves that field null. No method reads another field, so they can run in any order,
 * and the activity sees a dependency only after its setter has run.
 */
package com.fenverex.timr.ui.settings;

import com.fenverex.timr.location.LocationBasedReminderService;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.notifications.NotificationController;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.service.TimrMessageService;
import com.fenverex.timr.util.Preferences;

public abstract class PreferencesActivity_MembersInjector {
  public static void injectPreferences(PreferencesActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectLocationBasedReminderService(PreferencesActivity instance,
      LocationBasedReminderService locationBasedReminderService) {
    instance.locationBasedReminderService = locationBasedReminderService;
  }

  public static void injectNotificationController(PreferencesActivity instance,
      NotificationController notificationController) {
    instance.notificationController = notificationController;
  }

  public static void injectAnalyticsService(PreferencesActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectTaskService(PreferencesActivity instance, TaskService taskService) {
    instance.taskService = taskService;
  }

  public static void injectTimrMessageService(PreferencesActivity instance,
      TimrMessageService timrMessageService) {
    instance.timrMessageService = timrMessageService;
  }

  public static void injectPermissionService(PreferencesActivity instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  /**
   * The listener is stored by reference, so the activity shares the same LocationListener object
   * the caller passed in.
   */
  public static void injectLocationListener(PreferencesActivity instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }
}
