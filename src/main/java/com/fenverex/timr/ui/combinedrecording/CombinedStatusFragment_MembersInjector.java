/*
 * Injects five dependencies into a CombinedStatusFragment: the view model factory, preferences,
 * analytics service, local broadcast manager and remote config service. Each method assigns one
 * field of the given fragment directly, with no null check, no shared state and no required order.
 * If a method is called twice, only the second value is kept.
 */
package com.fenverex.timr.ui.combinedrecording;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.RemoteConfigService;
import com.fenverex.timr.util.Preferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class CombinedStatusFragment_MembersInjector {
  public static void injectViewModelFactory(CombinedStatusFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferences(CombinedStatusFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAnalyticsService(CombinedStatusFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectLocalBroadcastManager(CombinedStatusFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectRemoteConfigService(CombinedStatusFragment instance,
      RemoteConfigService remoteConfigService) {
    instance.remoteConfigService = remoteConfigService;
  }
}
