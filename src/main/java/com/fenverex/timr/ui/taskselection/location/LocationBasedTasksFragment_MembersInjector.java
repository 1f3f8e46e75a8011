/*
 * Fills the fields of a LocationBasedTasksFragment by assigning each dependency directly to the
 * matching field of the given fragment. There is one static method per field, ten in all, and they
 * share no state. Order does not matter, but a field stays unset until its method runs. Values,
 * null included, are stored without any check, and a repeated call replaces the earlier value.
 */
package com.fenverex.timr.ui.taskselection.location;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenverex.timr.data.dao.FavoriteTaskDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.SharingService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

/**
 * Abstract and made up only of static methods, so it serves as a holder of helpers and is never
 * instantiated. The fragment's fields must be reachable from this package for the direct
 * assignments to compile.
 */
public abstract class LocationBasedTasksFragment_MembersInjector {
  public static void injectTaskService(LocationBasedTasksFragment instance,
      TaskService taskService) {
    instance.taskService = taskService;
  }

  public static void injectTaskDao(LocationBasedTasksFragment instance, TaskDao taskDao) {
    instance.taskDao = taskDao;
  }

  public static void injectFavoriteTaskDao(LocationBasedTasksFragment instance,
      FavoriteTaskDao favoriteTaskDao) {
    instance.favoriteTaskDao = favoriteTaskDao;
  }

  public static void injectPermissionService(LocationBasedTasksFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectLocationListener(LocationBasedTasksFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectPreferences(LocationBasedTasksFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The fragments in the favorite and scanner packages have no setter for a ColorHelper or a
   * LocalBroadcastManager. These two setters exist only for this location-based fragment.
   */
  public static void injectColorHelper(LocationBasedTasksFragment instance,
      ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectSharingService(LocationBasedTasksFragment instance,
      SharingService sharingService) {
    instance.sharingService = sharingService;
  }

  /**
   * Stores the LocalBroadcastManager exactly as passed in. Nothing here registers or sends any
   * broadcast.
   */
  public static void injectLocalBroadcastManager(LocationBasedTasksFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  /**
   * Replaces any factory already in the field, so the last call before the fragment reads it is
   * the one that counts.
   */
  public static void injectViewModelFactory(LocationBasedTasksFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
