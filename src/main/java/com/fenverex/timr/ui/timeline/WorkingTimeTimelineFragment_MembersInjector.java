/*
 * Assigns the three dependencies of a WorkingTimeTimelineFragment directly to its fields. These
 * are a color helper, analytics and a view model factory, one static method each. The calls are
 * independent, overwrite on repeat and accept null unchecked.
 */
package com.fenverex.timr.ui.timeline;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.ColorHelper;

/**
 * Abstract with only static methods, so it is never instantiated.
 */
public abstract class WorkingTimeTimelineFragment_MembersInjector {
  public static void injectColorHelper(WorkingTimeTimelineFragment instance,
      ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectAnalyticsService(WorkingTimeTimelineFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * Overwrites any factory the fragment held before.
   */
  public static void injectViewModelFactory(WorkingTimeTimelineFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
