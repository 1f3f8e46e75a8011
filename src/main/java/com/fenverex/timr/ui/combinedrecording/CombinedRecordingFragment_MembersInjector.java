/*
 * Fills six fields of a CombinedRecordingFragment: the view model factory, analytics service,
 * location listener, permission service, location permission request module and local broadcast
 * manager. Each static method writes one field directly, with no checks and no shared state. The
 * methods can therefore run in any order, and a repeated call simply replaces the earlier value.
 * The fields must be reachable from this package, because the assignments touch them without
 * setters.
 */
package com.fenverex.timr.ui.combinedrecording;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class CombinedRecordingFragment_MembersInjector {
  public static void injectViewModelFactory(CombinedRecordingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsService(CombinedRecordingFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectLocationListener(CombinedRecordingFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectPermissionService(CombinedRecordingFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectLocationPermissionRequestModule(CombinedRecordingFragment instance,
      LocationPermissionRequestModule locationPermissionRequestModule) {
    instance.locationPermissionRequestModule = locationPermissionRequestModule;
  }

  public static void injectLocalBroadcastManager(CombinedRecordingFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
