/*
 * Static setters that store nine dependencies into WorkingTimeStartFragment's package-private
 * fields for dependency injection. These include the local broadcast manager, time validation,
 * preferences, reduced records service, location permission module, location listener, colour
 * helper, analytics and view model factory. Each setter assigns one field and nothing else, so the
 * calls can come in any order. A field whose setter has not run stays null.
 */
package com.fenverex.timr.ui.recording.workingtime;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

public abstract class WorkingTimeStartFragment_MembersInjector {
  public static void injectLocalBroadcastManager(WorkingTimeStartFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectTimeValidationService(WorkingTimeStartFragment instance,
      TimeValidationService timeValidationService) {
    instance.timeValidationService = timeValidationService;
  }

  public static void injectPreferences(WorkingTimeStartFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Only this start-fragment injector supplies a ReducedRecordsService; the running fragment's
   * injector does not.
   */
  public static void injectReducedRecordsService(WorkingTimeStartFragment instance,
      ReducedRecordsService reducedRecordsService) {
    instance.reducedRecordsService = reducedRecordsService;
  }

  /**
   * Location permission handling and the location listener are injected as separate objects, and
   * each is set by its own call.
   */
  public static void injectLocationPermissionRequestModule(WorkingTimeStartFragment instance,
      LocationPermissionRequestModule locationPermissionRequestModule) {
    instance.locationPermissionRequestModule = locationPermissionRequestModule;
  }

  public static void injectLocationListener(WorkingTimeStartFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectColorHelper(WorkingTimeStartFragment instance, ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectAnalyticsService(WorkingTimeStartFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * Sets the factory the fragment hands to ViewModelProvider to obtain its
   * WorkingTimeStartViewModel.
   */
  public static void injectViewModelFactory(WorkingTimeStartFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
