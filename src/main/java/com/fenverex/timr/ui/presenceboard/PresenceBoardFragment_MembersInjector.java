/*
 * Three independent static hooks that assign a ViewModelProvider.Factory, an AnalyticsService and
 * a ColorHelper directly into a PresenceBoardFragment's fields. They can run in any order, and
 * none checks for null.
 */
package com.fenverex.timr.ui.presenceboard;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.ColorHelper;

public abstract class PresenceBoardFragment_MembersInjector {
  public static void injectViewModelFactory(PresenceBoardFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsService(PresenceBoardFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectColorHelper(PresenceBoardFragment instance,
      ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }
}
