/*
 * Sets the task service, task DAO, location listener, favorite task DAO, permission service,
 * sharing service and preferences of a TaskSearchFragment. Each static method writes one field and
 * nothing else, so the calls can run in any order.
 */
package com.fenverex.timr.ui.taskselection;

import com.fenverex.timr.data.dao.FavoriteTaskDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.SharingService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.util.Preferences;

public abstract class TaskSearchFragment_MembersInjector {
  public static void injectTaskService(TaskSearchFragment instance, TaskService taskService) {
    instance.taskService = taskService;
  }

  public static void injectTaskDao(TaskSearchFragment instance, TaskDao taskDao) {
    // Assigns the field directly. A null instance raises a NullPointerException, and a null DAO is
    // stored as null.
    instance.taskDao = taskDao;
  }

  public static void injectLocationListener(TaskSearchFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectFavoriteTaskDao(TaskSearchFragment instance,
      FavoriteTaskDao favoriteTaskDao) {
    instance.favoriteTaskDao = favoriteTaskDao;
  }

  public static void injectPermissionService(TaskSearchFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectSharingService(TaskSearchFragment instance,
      SharingService sharingService) {
    // Stores the SharingService reference in the fragment field exactly as passed.
    instance.sharingService = sharingService;
  }

  public static void injectPreferences(TaskSearchFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
