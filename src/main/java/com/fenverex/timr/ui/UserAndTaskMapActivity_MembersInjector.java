/*
 * Assigns dependencies into fields of UserAndTaskMapActivity through static methods, one method
 * per field. Each method writes its argument straight into the matching field of the given
 * instance, so the fields must be accessible from this package. There is no checking: a null
 * argument is stored as given, and a repeated call keeps the last value.
 */
package com.fenverex.timr.ui;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.data.dao.FavoriteTaskDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.SharingService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

/**
 * Declared abstract and holding only static methods, so it is used without being instantiated.
 */
public abstract class UserAndTaskMapActivity_MembersInjector {
  public static void injectFavoriteTaskDao(UserAndTaskMapActivity instance,
      FavoriteTaskDao favoriteTaskDao) {
    instance.favoriteTaskDao = favoriteTaskDao;
  }

  public static void injectLocationListener(UserAndTaskMapActivity instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectPreferences(UserAndTaskMapActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSharingService(UserAndTaskMapActivity instance,
      SharingService sharingService) {
    instance.sharingService = sharingService;
  }

  public static void injectTaskDao(UserAndTaskMapActivity instance, TaskDao taskDao) {
    instance.taskDao = taskDao;
  }

  /**
   * The activity receives this factory itself, not a built view model; creating the view model is
   * left to the activity.
   */
  public static void injectViewModelFactory(UserAndTaskMapActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTaskService(UserAndTaskMapActivity instance, TaskService taskService) {
    instance.taskService = taskService;
  }

  public static void injectColorHelper(UserAndTaskMapActivity instance, ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectPermissionService(UserAndTaskMapActivity instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }
}
