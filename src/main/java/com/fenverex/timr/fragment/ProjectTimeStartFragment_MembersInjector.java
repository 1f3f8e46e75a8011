/*
 * Provides one static setter for each injected field of ProjectTimeStartFragment; each setter
 * writes its argument straight into that field. The fields have to be set before the fragment's
 * onCreate runs, because onCreate reads preferences and viewModelFactory at once. The setters need
 * no particular order among themselves, and none checks for null.
 */
package com.fenverex.timr.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.AddressService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.util.Preferences;

/**
 * The setters can write the fields because the fragment declares them protected and this class is
 * in the same package.
 */
public final class ProjectTimeStartFragment_MembersInjector {
  public static void injectProjectTimeService(ProjectTimeStartFragment instance,
      ProjectTimeService projectTimeService) {
    instance.projectTimeService = projectTimeService;
  }

  public static void injectReducedRecordsService(ProjectTimeStartFragment instance,
      ReducedRecordsService reducedRecordsService) {
    instance.reducedRecordsService = reducedRecordsService;
  }

  public static void injectTimeValidationService(ProjectTimeStartFragment instance,
      TimeValidationService timeValidationService) {
    instance.timeValidationService = timeValidationService;
  }

  public static void injectLocationListener(ProjectTimeStartFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectLocationPermissionRequestModule(ProjectTimeStartFragment instance,
      LocationPermissionRequestModule locationPermissionRequestModule) {
    instance.locationPermissionRequestModule = locationPermissionRequestModule;
  }

  public static void injectViewModelFactory(ProjectTimeStartFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPermissionService(ProjectTimeStartFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectAddressService(ProjectTimeStartFragment instance,
      AddressService addressService) {
    instance.addressService = addressService;
  }

  /**
   * Preferences supplies the location requirement and the task selection settings that the
   * fragment reads during creation and while the view is shown.
   */
  public static void injectPreferences(ProjectTimeStartFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
