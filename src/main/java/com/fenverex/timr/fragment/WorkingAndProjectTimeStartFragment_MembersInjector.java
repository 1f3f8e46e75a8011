/*
 * Fills twelve dependencies of WorkingAndProjectTimeStartFragment, each static method writing its
 * argument directly into the same-named field of the passed instance. No method calls another or
 * checks its argument, and their order does not matter; a repeated call simply replaces the stored
 * value. The fields must remain accessible from this package for these assignments to compile, and
 * a renamed field needs its method here changed to match.
 */
package com.fenverex.timr.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.AddressService;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.util.Preferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class WorkingAndProjectTimeStartFragment_MembersInjector {
  /**
   * Stores the given factory as is; nothing here creates or checks a view model.
   */
  public static void injectViewModelFactory(WorkingAndProjectTimeStartFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocalBroadcastManager(WorkingAndProjectTimeStartFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  /**
   * databaseManager, localBroadcastManager, analyticsService and preferences reuse names seen on
   * the recording fragments above. The field written is whichever one of that name this fragment
   * type exposes.
   */
  public static void injectDatabaseManager(WorkingAndProjectTimeStartFragment instance,
      DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }

  public static void injectPermissionService(WorkingAndProjectTimeStartFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectTimeValidationService(WorkingAndProjectTimeStartFragment instance,
      TimeValidationService timeValidationService) {
    instance.timeValidationService = timeValidationService;
  }

  public static void injectAddressService(WorkingAndProjectTimeStartFragment instance,
      AddressService addressService) {
    instance.addressService = addressService;
  }

  public static void injectAnalyticsService(WorkingAndProjectTimeStartFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectWorkingTimeService(WorkingAndProjectTimeStartFragment instance,
      WorkingTimeService workingTimeService) {
    instance.workingTimeService = workingTimeService;
  }

  public static void injectProjectTimeService(WorkingAndProjectTimeStartFragment instance,
      ProjectTimeService projectTimeService) {
    instance.projectTimeService = projectTimeService;
  }

  /**
   * Parameters wrap onto extra lines only because of length; the body is the same single
   * assignment as in the other methods.
   */
  public static void injectLocationPermissionRequestModule(
      WorkingAndProjectTimeStartFragment instance,
      LocationPermissionRequestModule locationPermissionRequestModule) {
    instance.locationPermissionRequestModule = locationPermissionRequestModule;
  }

  public static void injectLocationListener(WorkingAndProjectTimeStartFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectPreferences(WorkingAndProjectTimeStartFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }
}
