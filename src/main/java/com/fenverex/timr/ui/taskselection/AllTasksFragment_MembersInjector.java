/*
 * Fills the seven dependency fields of an AllTasksFragment: task service, task DAO, location
 * listener, favorite task DAO, permission service, sharing service and preferences. Each static
 * method assigns one field of the passed fragment and has no other effect, so the order of calls
 * does not matter.
 */
package com.fenverex.timr.ui.taskselection;

import com.fenverex.timr.data.dao.FavoriteTaskDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.SharingService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.util.Preferences;

public abstract class AllTasksFragment_MembersInjector {
  public static void injectTaskService(AllTasksFragment instance, TaskService taskService) {
    instance.taskService = taskService;
  }

  /**
   * The task DAO and the favorite task DAO go into separate fields through separate calls, and
   * each must be set on its own.
   */
  public static void injectTaskDao(AllTasksFragment instance, TaskDao taskDao) {
    instance.taskDao = taskDao;
  }

  /**
   * Stores the LocationListener reference exactly as passed; a null value is kept as null.
   */
  public static void injectLocationListener(AllTasksFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectFavoriteTaskDao(AllTasksFragment instance,
      FavoriteTaskDao favoriteTaskDao) {
    instance.favoriteTaskDao = favoriteTaskDao;
  }

  public static void injectPermissionService(AllTasksFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectSharingService(AllTasksFragment instance,
      SharingService sharingService) {
    instance.sharingService = sharingService;
  }

  public static void injectPreferences(AllTasksFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
