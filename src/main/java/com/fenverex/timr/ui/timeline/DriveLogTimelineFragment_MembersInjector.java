/*
 * Sets the four dependencies of a DriveLogTimelineFragment by assigning each to the matching field
 * of the given fragment. The methods keep no state and may run in any order. A repeated call
 * overwrites the field, and a null argument is stored unchecked.
 */
package com.fenverex.timr.ui.timeline;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.ChartHelper;
import com.fenverex.timr.util.ColorHelper;

/**
 * Only static methods and declared abstract, so no instance is ever created.
 */
public abstract class DriveLogTimelineFragment_MembersInjector {
  public static void injectColorHelper(DriveLogTimelineFragment instance, ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectChartHelper(DriveLogTimelineFragment instance, ChartHelper chartHelper) {
    instance.chartHelper = chartHelper;
  }

  public static void injectAnalyticsService(DriveLogTimelineFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * The factory is stored as given. Nothing is built from it here.
   */
  public static void injectViewModelFactory(DriveLogTimelineFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
