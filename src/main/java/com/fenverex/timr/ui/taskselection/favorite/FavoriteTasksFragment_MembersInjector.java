/*
 * Puts dependencies into a FavoriteTasksFragment by writing each value straight into a field of
 * the fragment passed in. There is one static method per field. The methods share no state and may
 * run in any order. None of them checks for null, so a null argument is stored as it is.
 */
package com.fenverex.timr.ui.taskselection.favorite;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.data.dao.FavoriteTaskDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.SharingService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.util.Preferences;

/**
 * Declared abstract and holds only static methods, so it is used without creating an instance.
 * Because each method writes the field directly, those fields must be visible from this package.
 */
public abstract class FavoriteTasksFragment_MembersInjector {
  /**
   * Overwrites whatever the field held before, so calling this twice leaves the second service in
   * place.
   */
  public static void injectTaskService(FavoriteTasksFragment instance, TaskService taskService) {
    instance.taskService = taskService;
  }

  public static void injectTaskDao(FavoriteTasksFragment instance, TaskDao taskDao) {
    instance.taskDao = taskDao;
  }

  public static void injectFavoriteTaskDao(FavoriteTasksFragment instance,
      FavoriteTaskDao favoriteTaskDao) {
    instance.favoriteTaskDao = favoriteTaskDao;
  }

  public static void injectPermissionService(FavoriteTasksFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectLocationListener(FavoriteTasksFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectPreferences(FavoriteTasksFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSharingService(FavoriteTasksFragment instance,
      SharingService sharingService) {
    instance.sharingService = sharingService;
  }

  /**
   * The stored factory only takes effect once this method has been called. It replaces any factory
   * set earlier.
   */
  public static void injectViewModelFactory(FavoriteTasksFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
