/*
 * Three independent static hooks that assign a ViewModelProvider.Factory, an AnalyticsService and
 * Preferences straight into a PresenceBoardFilterActivity's fields. They can run in any order.
 * None checks for null, and each field keeps its previous value until its hook runs.
 */
package com.fenverex.timr.ui.presenceboard;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

public abstract class PresenceBoardFilterActivity_MembersInjector {
  public static void injectViewModelFactory(PresenceBoardFilterActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsService(PresenceBoardFilterActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectPreferences(PresenceBoardFilterActivity instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }
}
