/*
 * Assigns the four dependencies of a ProjectTimeTimelineFragment straight into its fields, one
 * static method per field. The methods share no state and impose no order. A later call replaces
 * the value, and null is accepted as is.
 */
package com.fenverex.timr.ui.timeline;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.ChartHelper;
import com.fenverex.timr.util.ColorHelper;

/**
 * Abstract and made only of static methods, so it is used without an instance. The fragment's
 * fields must be visible in this package.
 */
public abstract class ProjectTimeTimelineFragment_MembersInjector {
  public static void injectColorHelper(ProjectTimeTimelineFragment instance,
      ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectChartHelper(ProjectTimeTimelineFragment instance,
      ChartHelper chartHelper) {
    instance.chartHelper = chartHelper;
  }

  public static void injectAnalyticsService(ProjectTimeTimelineFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * Until this runs, the fragment holds whatever factory it had before, if any.
   */
  public static void injectViewModelFactory(ProjectTimeTimelineFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
