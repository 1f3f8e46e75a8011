/*
 * Gives a ReportsFragment its dependencies through four static setters. Each setter writes one
 * field directly without checks, so a null argument is stored unchanged. The setters do not depend
 * on each other and can run in any order, but all of them should finish before the fragment reads
 * these fields.
 */
package com.fenverex.timr.ui.reporting;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

public abstract class ReportsFragment_MembersInjector {
  public static void injectPreferences(ReportsFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAnalyticsService(ReportsFragment instance,
                                            AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectViewModelFactory(ReportsFragment instance,
                                            ViewModelProvider.Factory viewModelFactory) {
    // This field is the same kind of view model factory that the activity injectors above assign.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocalBroadcastManager(ReportsFragment instance,
                                                 LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
