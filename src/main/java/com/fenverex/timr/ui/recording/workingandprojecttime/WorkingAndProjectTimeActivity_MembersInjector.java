/*
 * Static setters that assign four dependencies to package-visible fields of a
 * WorkingAndProjectTimeActivity: the two recording services, preferences and analytics. Each
 * setter touches one field, and the activity's onCreate needs both services set before it runs.
 */
package com.fenverex.timr.ui.recording.workingandprojecttime;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.util.Preferences;

/**
 * Abstract with only static methods. A repeated call overwrites the field, and no argument is
 * checked for null.
 */
public abstract class WorkingAndProjectTimeActivity_MembersInjector {
  public static void injectAnalyticsService(WorkingAndProjectTimeActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectPreferences(WorkingAndProjectTimeActivity instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectProjectTimeService(WorkingAndProjectTimeActivity instance,
      ProjectTimeService projectTimeService) {
    instance.projectTimeService = projectTimeService;
  }

  public static void injectWorkingTimeService(WorkingAndProjectTimeActivity instance,
      WorkingTimeService workingTimeService) {
    instance.workingTimeService = workingTimeService;
  }
}
