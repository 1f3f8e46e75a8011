/*
 * Static setters that store each dependency straight into the activity's package-private fields
 * for dependency injection. A field stays null until its setter has run, and onCreate needs
 * analyticsService and workingTimeService set.
 */
package com.fenverex.timr.ui.recording.workingtime;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.util.Preferences;

public abstract class WorkingTimeActivity_MembersInjector {
  public static void injectAnalyticsService(WorkingTimeActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectWorkingTimeService(WorkingTimeActivity instance,
      WorkingTimeService workingTimeService) {
    instance.workingTimeService = workingTimeService;
  }

  public static void injectPreferences(WorkingTimeActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
