/*
 * Static setters that fill thirteen fields of a DriveLogRunningFragment. Besides drive log, car,
 * category and project time data access, the fragment receives a database manager, a local
 * broadcast manager, a location listener and a location permission request module. It also gets
 * permissions, preferences, colors, analytics and time validation. Each method assigns one field
 * on the given instance and returns nothing. The calls do not depend on each other, so their order
 * does not matter, and a repeated call replaces the earlier value.
 */
package com.fenverex.timr.ui.recording.drivelog;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.DriveLogCategoryDao;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

public abstract class DriveLogRunningFragment_MembersInjector {
  public static void injectDriveLogService(DriveLogRunningFragment instance,
      DriveLogService driveLogService) {
    instance.driveLogService = driveLogService;
  }

  public static void injectPermissionService(DriveLogRunningFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectProjectTimeDao(DriveLogRunningFragment instance,
      ProjectTimeDao projectTimeDao) {
    instance.projectTimeDao = projectTimeDao;
  }

  public static void injectLocalBroadcastManager(DriveLogRunningFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectColorHelper(DriveLogRunningFragment instance, ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectCarDao(DriveLogRunningFragment instance, CarDao carDao) {
    instance.carDao = carDao;
  }

  public static void injectDriveLogCategoryDao(DriveLogRunningFragment instance,
      DriveLogCategoryDao driveLogCategoryDao) {
    instance.driveLogCategoryDao = driveLogCategoryDao;
  }

  public static void injectPreferences(DriveLogRunningFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectLocationPermissionRequestModule(DriveLogRunningFragment instance,
      LocationPermissionRequestModule locationPermissionRequestModule) {
    instance.locationPermissionRequestModule = locationPermissionRequestModule;
  }

  /**
   * Unlike the start and add fragment setters, this class also sets a DatabaseManager.
   */
  public static void injectDatabaseManager(DriveLogRunningFragment instance,
      DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }

  /**
   * The location listener and permission request module are also set on DriveLogStartFragment, the
   * other fragment DriveLogActivity can show.
   */
  public static void injectLocationListener(DriveLogRunningFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectAnalyticsService(DriveLogRunningFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectTimeValidationService(DriveLogRunningFragment instance,
      TimeValidationService timeValidationService) {
    instance.timeValidationService = timeValidationService;
  }
}
