/*
 * Writes the three @Inject dependencies of RecordingRunningFragment into its fields.
 * localBroadcastManager must be set before onResume, which registers the update receiver with it.
 * analyticsService must be set before the first background-change check reports to it.
 */
package com.fenverex.timr.fragment;

import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.AnalyticsService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class RecordingRunningFragment_MembersInjector {
  public static void injectLocationListener(RecordingRunningFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectAnalyticsService(RecordingRunningFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectLocalBroadcastManager(RecordingRunningFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
