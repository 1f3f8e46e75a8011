/*
 * Fills the same seven fields as the other task list fragments, on a RecentTasksFragment: task
 * service, task DAO, location listener, favorite task DAO, permission service, sharing service and
 * preferences. There is one static assignment per field, and the calls have no ordering rule.
 */
package com.fenverex.timr.ui.taskselection;

import com.fenverex.timr.data.dao.FavoriteTaskDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.SharingService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.util.Preferences;

public abstract class RecentTasksFragment_MembersInjector {
  public static void injectTaskService(RecentTasksFragment instance, TaskService taskService) {
    instance.taskService = taskService;
  }

  public static void injectTaskDao(RecentTasksFragment instance, TaskDao taskDao) {
    // A second call replaces the DAO set earlier; only the last value stays in the fragment.
    instance.taskDao = taskDao;
  }

  public static void injectLocationListener(RecentTasksFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectFavoriteTaskDao(RecentTasksFragment instance,
      FavoriteTaskDao favoriteTaskDao) {
    // The favorite task DAO is set through its own method, separately from the task DAO above.
    instance.favoriteTaskDao = favoriteTaskDao;
  }

  public static void injectPermissionService(RecentTasksFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectSharingService(RecentTasksFragment instance,
      SharingService sharingService) {
    instance.sharingService = sharingService;
  }

  public static void injectPreferences(RecentTasksFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
