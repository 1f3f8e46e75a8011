/*
 * Static setters that store a project time service and an analytics service into the matching
 * fields of a RecentNotesActivity, each call overwriting one field.
 */
package com.fenverex.timr.ui.recentnotes;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.ProjectTimeService;

public abstract class RecentNotesActivity_MembersInjector {
  public static void injectProjectTimeService(RecentNotesActivity instance,
      ProjectTimeService projectTimeService) {
    instance.projectTimeService = projectTimeService;
  }

  public static void injectAnalyticsService(RecentNotesActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
