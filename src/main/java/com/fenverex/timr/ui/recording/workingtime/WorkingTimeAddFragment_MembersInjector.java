/*
 * Static setters that store the view model factory, colour helper, analytics service and
 * preferences into WorkingTimeAddFragment's package-private fields. Each setter only assigns; it
 * does no checks and does not depend on the others running first.
 */
package com.fenverex.timr.ui.recording.workingtime;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

public abstract class WorkingTimeAddFragment_MembersInjector {
  /**
   * Supplies the fragment with the factory it uses to obtain its view model through
   * ViewModelProvider.
   */
  public static void injectViewModelFactory(WorkingTimeAddFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectColorHelper(WorkingTimeAddFragment instance, ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectAnalyticsService(WorkingTimeAddFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectPreferences(WorkingTimeAddFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
