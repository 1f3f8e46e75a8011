/*
 * Static setters that assign the drive log service, preferences and analytics service into the
 * @Inject fields of DriveLogActivity, one field per call, overwriting any earlier value.
 */
package com.fenverex.timr.ui.recording.drivelog;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.util.Preferences;

public abstract class DriveLogActivity_MembersInjector {
  public static void injectDriveLogService(DriveLogActivity instance,
      DriveLogService driveLogService) {
    instance.driveLogService = driveLogService;
  }

  public static void injectPreferences(DriveLogActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAnalyticsService(DriveLogActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
