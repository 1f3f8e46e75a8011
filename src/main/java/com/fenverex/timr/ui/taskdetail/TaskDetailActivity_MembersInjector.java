/*
 * Sets all twelve dependency fields of a TaskDetailActivity. These cover view model creation, time
 * validation, project time and sharing services, analytics, permissions, location handling, a
 * working time DAO, colors, local broadcasts and preferences. Each static method assigns exactly
 * one field of the given instance and has no other effect, so the calls can be made in any order.
 */
package com.fenverex.timr.ui.taskdetail;

import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.dependencyinjection.ViewModelFactory;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.SharingService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class TaskDetailActivity_MembersInjector {
  /**
   * Takes the app's own ViewModelFactory type, which the activity can use to obtain its view
   * models.
   */
  public static void injectViewModelFactory(TaskDetailActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTimeValidationService(TaskDetailActivity instance,
      TimeValidationService timeValidationService) {
    instance.timeValidationService = timeValidationService;
  }

  public static void injectProjectTimeService(TaskDetailActivity instance,
      ProjectTimeService projectTimeService) {
    instance.projectTimeService = projectTimeService;
  }

  public static void injectColorHelper(TaskDetailActivity instance, ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectLocalBroadcastManager(TaskDetailActivity instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectSharingService(TaskDetailActivity instance,
      SharingService sharingService) {
    instance.sharingService = sharingService;
  }

  public static void injectAnalyticsService(TaskDetailActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectPermissionService(TaskDetailActivity instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  /**
   * The location listener and the location permission request module are set separately. Each one
   * needs its own call.
   */
  public static void injectLocationListener(TaskDetailActivity instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectLocationPermissionRequestModule(TaskDetailActivity instance,
      LocationPermissionRequestModule locationPermissionRequestModule) {
    instance.locationPermissionRequestModule = locationPermissionRequestModule;
  }

  /**
   * A data access object is stored here next to the services, so the activity holds a direct
   * reference to the DAO.
   */
  public static void injectWorkingTimeDao(TaskDetailActivity instance,
      WorkingTimeDao workingTimeDao) {
    instance.workingTimeDao = workingTimeDao;
  }

  /**
   * Stores the Preferences reference in the activity field exactly as passed, including null.
   */
  public static void injectPreferences(TaskDetailActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
