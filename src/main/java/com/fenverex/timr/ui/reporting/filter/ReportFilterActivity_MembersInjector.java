/*
 * Sets the four injected fields of a ReportFilterActivity: the view model factory, Preferences,
 * UserService and AnalyticsService. Each static method writes exactly one field by plain
 * assignment, so the methods can run in any order, a later call overwrites an earlier one, and
 * null is stored unchanged.
 */
package com.fenverex.timr.ui.reporting.filter;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.UserService;
import com.fenverex.timr.util.Preferences;

public abstract class ReportFilterActivity_MembersInjector {
  public static void injectViewModelFactory(ReportFilterActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferences(ReportFilterActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectUserService(ReportFilterActivity instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectAnalyticsService(ReportFilterActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
