/*
 * Puts dependencies into a ScannerTasksFragment by assigning each value directly to a field of the
 * fragment passed in. It offers the same eight setters as the favorite-tasks injector. The methods
 * hold no state of their own and may be called in any order. A later call replaces the earlier
 * value, and null is stored without complaint.
 */
package com.fenverex.timr.ui.taskselection.scanner;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.data.dao.FavoriteTaskDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.SharingService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.util.Preferences;

/**
 * Abstract with only static members, so it is never instantiated. The direct field writes rely on
 * the fragment's fields being visible in this package.
 */
public abstract class ScannerTasksFragment_MembersInjector {
  public static void injectTaskService(ScannerTasksFragment instance, TaskService taskService) {
    instance.taskService = taskService;
  }

  public static void injectTaskDao(ScannerTasksFragment instance, TaskDao taskDao) {
    instance.taskDao = taskDao;
  }

  public static void injectFavoriteTaskDao(ScannerTasksFragment instance,
      FavoriteTaskDao favoriteTaskDao) {
    instance.favoriteTaskDao = favoriteTaskDao;
  }

  public static void injectPermissionService(ScannerTasksFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectLocationListener(ScannerTasksFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectPreferences(ScannerTasksFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSharingService(ScannerTasksFragment instance,
      SharingService sharingService) {
    instance.sharingService = sharingService;
  }

  /**
   * Each field remains unset until its own setter has run. Callers that inject only some fields
   * leave the rest as they were.
   */
  public static void injectViewModelFactory(ScannerTasksFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
