/*
 * Static helpers that each put one DAO, service, listener or settings object into the matching
 * field of a DriveLogStartFragment. Each method writes only its own field and returns nothing, so
 * they can run in any order, and a field no helper has set keeps whatever the fragment itself left
 * there.
 */
package com.fenverex.timr.fragment;

import com.fenverex.timr.data.dao.DriveLogCategoryDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.AddressService;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.util.Preferences;

/**
 * The class keeps no state and only writes fields on the fragment passed in. Those fields must be
 * visible from this package because they are assigned directly.
 */
public final class DriveLogStartFragment_MembersInjector {
  public static void injectDriveLogCategoryDao(DriveLogStartFragment instance,
      DriveLogCategoryDao driveLogCategoryDao) {
    // The argument is stored exactly as given, null included, and calling the method again
    // replaces the earlier reference.
    instance.driveLogCategoryDao = driveLogCategoryDao;
  }

  public static void injectDriveLogService(DriveLogStartFragment instance,
      DriveLogService driveLogService) {
    instance.driveLogService = driveLogService;
  }

  public static void injectPreferences(DriveLogStartFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectLocationPermissionRequestModule(DriveLogStartFragment instance,
      LocationPermissionRequestModule locationPermissionRequestModule) {
    // The permission request module and the location listener below are set separately. Nothing
    // here ties one to the other, so each one is present only if its own helper was called.
    instance.locationPermissionRequestModule = locationPermissionRequestModule;
  }

  public static void injectPermissionService(DriveLogStartFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectAddressService(DriveLogStartFragment instance,
      AddressService addressService) {
    instance.addressService = addressService;
  }

  public static void injectLocationListener(DriveLogStartFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectTimeValidationService(DriveLogStartFragment instance,
      TimeValidationService timeValidationService) {
    // A null instance makes this assignment throw NullPointerException, as in every helper here.
    instance.timeValidationService = timeValidationService;
  }
}
