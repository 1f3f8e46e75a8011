/*
 * Writes the two @Inject dependencies of RecordingStartFragment into its fields.
 * localBroadcastManager is needed from onResume onward, and analyticsService once a running
 * recording is found.
 */
package com.fenverex.timr.fragment;

import com.fenverex.timr.service.AnalyticsService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class RecordingStartFragment_MembersInjector {
  public static void injectAnalyticsService(RecordingStartFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectLocalBroadcastManager(RecordingStartFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
