/*
 * Static setters that store seven dependencies into WorkingTimeRunningFragment's package-private
 * fields: analytics, local broadcast manager, time validation, colour helper, location permission
 * module, location listener and view model factory. Each setter only assigns its one field, so the
 * order of the calls does not matter. A field left unset stays null until its setter runs.
 */
package com.fenverex.timr.ui.recording.workingtime;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.util.ColorHelper;

public abstract class WorkingTimeRunningFragment_MembersInjector {
  public static void injectAnalyticsService(WorkingTimeRunningFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * Stores the LocalBroadcastManager the fragment uses for in-process broadcasts.
   */
  public static void injectLocalBroadcastManager(WorkingTimeRunningFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectTimeValidationService(WorkingTimeRunningFragment instance,
      TimeValidationService timeValidationService) {
    instance.timeValidationService = timeValidationService;
  }

  public static void injectColorHelper(WorkingTimeRunningFragment instance, ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  /**
   * The location permission module and location listener are set independently, and a fragment
   * that uses location needs both set.
   */
  public static void injectLocationPermissionRequestModule(WorkingTimeRunningFragment instance,
      LocationPermissionRequestModule locationPermissionRequestModule) {
    instance.locationPermissionRequestModule = locationPermissionRequestModule;
  }

  public static void injectLocationListener(WorkingTimeRunningFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  /**
   * Sets the factory the fragment passes to ViewModelProvider to obtain its
   * WorkingTimeRunningViewModel.
   */
  public static void injectViewModelFactory(WorkingTimeRunningFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
