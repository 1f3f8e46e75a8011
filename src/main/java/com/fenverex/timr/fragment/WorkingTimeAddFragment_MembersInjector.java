/*
 * Writes four dependencies of WorkingTimeAddFragment straight into its fields of the same names,
 * with no null check: the view-model factory, preferences, the analytics service and the color
 * helper. The fields must stay visible within this package for these assignments to compile.
 */
package com.fenverex.timr.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

public final class WorkingTimeAddFragment_MembersInjector {
  public static void injectViewModelFactory(WorkingTimeAddFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferences(WorkingTimeAddFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAnalyticsService(WorkingTimeAddFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectColorHelper(WorkingTimeAddFragment instance, ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }
}
