/*
 * Sets the seven dependency fields of a TaskSelectionFragment. These are a view model factory,
 * analytics, a location listener and its permission request module, a task service, a task DAO and
 * preferences. Each static method assigns one field and has no other effect, so the calls can be
 * made in any order.
 */
package com.fenverex.timr.ui.taskselection;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.util.Preferences;

public abstract class TaskSelectionFragment_MembersInjector {
  /**
   * Unlike the activity injectors, this one accepts any androidx ViewModelProvider.Factory rather
   * than the app's ViewModelFactory type.
   */
  public static void injectViewModelFactory(TaskSelectionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsService(TaskSelectionFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectLocationListener(TaskSelectionFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  /**
   * The permission request module is set through its own call, separately from the location
   * listener.
   */
  public static void injectLocationPermissionRequestModule(TaskSelectionFragment instance,
      LocationPermissionRequestModule locationPermissionRequestModule) {
    instance.locationPermissionRequestModule = locationPermissionRequestModule;
  }

  public static void injectTaskService(TaskSelectionFragment instance, TaskService taskService) {
    instance.taskService = taskService;
  }

  public static void injectTaskDao(TaskSelectionFragment instance, TaskDao taskDao) {
    instance.taskDao = taskDao;
  }

  public static void injectPreferences(TaskSelectionFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
