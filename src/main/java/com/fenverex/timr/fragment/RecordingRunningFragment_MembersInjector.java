package com.fenverex.timr.fragment;

import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.AnalyticsService;

import h1.a_2;

/**
 * Field injection for RecordingRunningFragment. localBroadcastManager must be set before onResume,
 * which registers the receiver through it.
 */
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
      a_2 localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
