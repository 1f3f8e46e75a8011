/*
 * Static setters that fill four fields of a RecordingAddActivity: its view model factory,
 * preferences, local broadcast manager and analytics service. The class is abstract and has only
 * static methods, so it cannot be instantiated directly. Each method writes one field directly,
 * which requires those fields to be visible within this package.
 */
package com.fenverex.timr.ui.recording.add;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

public abstract class RecordingAddActivity_MembersInjector {
  public static void injectViewModelFactory(RecordingAddActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferences(RecordingAddActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectLocalBroadcastManager(RecordingAddActivity instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectAnalyticsService(RecordingAddActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
