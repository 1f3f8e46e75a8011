/*
 * Sets each injected dependency of a DriveLogAddFragment by writing straight to its fields, one
 * static method per field. The methods keep no state and may be called in any order; each simply
 * assigns, so a null argument leaves the field null. The fields must be visible from this package
 * for these assignments to compile.
 */
package com.fenverex.timr.fragment;

import com.fenverex.timr.data.dao.DriveLogCategoryDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.TimeValidationService;

public final class DriveLogAddFragment_MembersInjector {
  public static void injectDriveLogService(DriveLogAddFragment instance,
      DriveLogService driveLogService) {
    instance.driveLogService = driveLogService;
  }

  public static void injectPermissionService(DriveLogAddFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectAnalyticsService(DriveLogAddFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectDriveLogCategoryDao(DriveLogAddFragment instance,
      DriveLogCategoryDao driveLogCategoryDao) {
    instance.driveLogCategoryDao = driveLogCategoryDao;
  }

  public static void injectTimeValidationService(DriveLogAddFragment instance,
      TimeValidationService timeValidationService) {
    instance.timeValidationService = timeValidationService;
  }
}
