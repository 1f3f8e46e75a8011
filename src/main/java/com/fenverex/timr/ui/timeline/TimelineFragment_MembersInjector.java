/*
 * Writes the four dependencies of a TimelineFragment directly into its fields, one static method
 * each. No method depends on another having run first. Repeated calls overwrite, and null is
 * stored without checks.
 */
package com.fenverex.timr.ui.timeline;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

/**
 * Contains only static methods and is abstract, so it is never instantiated.
 */
public abstract class TimelineFragment_MembersInjector {
  /**
   * This setter for Preferences appears only in TimelineFragment's injector among the timeline
   * injectors here.
   */
  public static void injectPreferences(TimelineFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectColorHelper(TimelineFragment instance, ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectAnalyticsService(TimelineFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * Replaces any factory the fragment already had.
   */
  public static void injectViewModelFactory(TimelineFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
