/*
 * Static setters that fill nine fields of a DriveLogAddFragment. These cover last used info, time
 * validation, permissions, preferences, colors, the drive log service, drive log categories, cars
 * and analytics. Each method writes exactly one field on the given instance and returns nothing,
 * so setting every field this class covers takes all nine calls. The methods do not depend on each
 * other and can run in any order; calling one twice replaces the earlier value.
 */
package com.fenverex.timr.ui.recording.drivelog;

import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.DriveLogCategoryDao;
import com.fenverex.timr.data.dao.LastUsedInfoDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

public abstract class DriveLogAddFragment_MembersInjector {
  public static void injectLastUsedInfoDao(DriveLogAddFragment instance,
      LastUsedInfoDao lastUsedInfoDao) {
    instance.lastUsedInfoDao = lastUsedInfoDao;
  }

  public static void injectTimeValidationService(DriveLogAddFragment instance,
      TimeValidationService timeValidationService) {
    instance.timeValidationService = timeValidationService;
  }

  public static void injectPermissionService(DriveLogAddFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectPreferences(DriveLogAddFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectColorHelper(DriveLogAddFragment instance, ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectDriveLogService(DriveLogAddFragment instance,
      DriveLogService driveLogService) {
    instance.driveLogService = driveLogService;
  }

  public static void injectDriveLogCategoryDao(DriveLogAddFragment instance,
      DriveLogCategoryDao driveLogCategoryDao) {
    instance.driveLogCategoryDao = driveLogCategoryDao;
  }

  public static void injectCarDao(DriveLogAddFragment instance, CarDao carDao) {
    instance.carDao = carDao;
  }

  public static void injectAnalyticsService(DriveLogAddFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
