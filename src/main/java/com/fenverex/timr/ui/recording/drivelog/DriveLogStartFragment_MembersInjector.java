/*
 * Static setters that fill thirteen fields of DriveLogStartFragment, the fragment DriveLogActivity
 * shows when no drive log is running. It gets the same location listener, location permission
 * request module, local broadcast manager and project time DAO as the running fragment, but
 * receives a LastUsedInfoDao where the running fragment gets a DatabaseManager. Each method
 * assigns one field on the given instance, returns nothing and is independent of the others, so
 * call order is free and a second call overwrites the first. The abstract class holds no state of
 * its own.
 */
package com.fenverex.timr.ui.recording.drivelog;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.DriveLogCategoryDao;
import com.fenverex.timr.data.dao.LastUsedInfoDao;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

public abstract class DriveLogStartFragment_MembersInjector {
  public static void injectDriveLogService(DriveLogStartFragment instance,
      DriveLogService driveLogService) {
    instance.driveLogService = driveLogService;
  }

  public static void injectCarDao(DriveLogStartFragment instance, CarDao carDao) {
    instance.carDao = carDao;
  }

  public static void injectPermissionService(DriveLogStartFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  /**
   * The add fragment also receives a last used info DAO, but the running fragment does not.
   */
  public static void injectLastUsedInfoDao(DriveLogStartFragment instance,
      LastUsedInfoDao lastUsedInfoDao) {
    instance.lastUsedInfoDao = lastUsedInfoDao;
  }

  public static void injectProjectTimeDao(DriveLogStartFragment instance,
      ProjectTimeDao projectTimeDao) {
    instance.projectTimeDao = projectTimeDao;
  }

  public static void injectColorHelper(DriveLogStartFragment instance, ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectLocalBroadcastManager(DriveLogStartFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectPreferences(DriveLogStartFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectLocationPermissionRequestModule(DriveLogStartFragment instance,
      LocationPermissionRequestModule locationPermissionRequestModule) {
    instance.locationPermissionRequestModule = locationPermissionRequestModule;
  }

  public static void injectLocationListener(DriveLogStartFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectDriveLogCategoryDao(DriveLogStartFragment instance,
      DriveLogCategoryDao driveLogCategoryDao) {
    instance.driveLogCategoryDao = driveLogCategoryDao;
  }

  public static void injectAnalyticsService(DriveLogStartFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * All three drive log fragments, start, running and add, receive a time validation service.
   */
  public static void injectTimeValidationService(DriveLogStartFragment instance,
      TimeValidationService timeValidationService) {
    instance.timeValidationService = timeValidationService;
  }
}
