/*
 * Assigns the four fields that ReportFragment receives by injection: its view model factory, the
 * LocalBroadcastManager, the RecordAdapter for its list and AnalyticsService. Each method sets one
 * field directly with no checks, so the calls are independent of each other and a repeated call
 * replaces the earlier value.
 */
package com.fenverex.timr.ui.reporting.list;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.AnalyticsService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class ReportFragment_MembersInjector {
  public static void injectViewModelFactory(ReportFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocalBroadcastManager(ReportFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectRecordAdapter(ReportFragment instance, RecordAdapter recordAdapter) {
    instance.recordAdapter = recordAdapter;
  }

  public static void injectAnalyticsService(ReportFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
