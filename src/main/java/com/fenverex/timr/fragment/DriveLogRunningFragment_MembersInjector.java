/*
 * Assigns dependencies to the package-visible fields of a DriveLogRunningFragment. Each static
 * method writes one field with no checks and no other side effects.
 */
package com.fenverex.timr.fragment;

import com.fenverex.timr.data.dao.DriveLogCategoryDao;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.AddressService;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.TimeValidationService;

/**
 * The methods do not depend on each other and can run in any order. Each one overwrites its field,
 * so a later call replaces an earlier value and a null argument is stored as null.
 */
public final class DriveLogRunningFragment_MembersInjector {
  public static void injectDriveLogService(DriveLogRunningFragment instance,
      DriveLogService driveLogService) {
    instance.driveLogService = driveLogService;
  }

  public static void injectLocationPermissionRequestModule(DriveLogRunningFragment instance,
      LocationPermissionRequestModule locationPermissionRequestModule) {
    instance.locationPermissionRequestModule = locationPermissionRequestModule;
  }

  public static void injectTimeValidationService(DriveLogRunningFragment instance,
      TimeValidationService timeValidationService) {
    instance.timeValidationService = timeValidationService;
  }

  public static void injectAddressService(DriveLogRunningFragment instance,
      AddressService addressService) {
    instance.addressService = addressService;
  }

  public static void injectPermissionService(DriveLogRunningFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectDriveLogCategoryDao(DriveLogRunningFragment instance,
      DriveLogCategoryDao driveLogCategoryDao) {
    instance.driveLogCategoryDao = driveLogCategoryDao;
  }
}
