/*
 * Static helpers that fill the service, settings, permission module and view model factory fields
 * of a ProjectTimeRunningFragment, one field per method. Because no method reads or depends on
 * another field, they can be called in any order. Calling one twice keeps only the last value.
 */
package com.fenverex.timr.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.AddressService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.util.Preferences;

/**
 * The class stores nothing itself. Every write lands on the fragment passed in, whose fields must
 * be accessible from this package.
 */
public final class ProjectTimeRunningFragment_MembersInjector {
  public static void injectProjectTimeService(ProjectTimeRunningFragment instance,
      ProjectTimeService projectTimeService) {
    // No null check is done here: a null service is stored as is, and a null fragment throws
    // NullPointerException.
    instance.projectTimeService = projectTimeService;
  }

  public static void injectPreferences(ProjectTimeRunningFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectLocationPermissionRequestModule(ProjectTimeRunningFragment instance,
      LocationPermissionRequestModule locationPermissionRequestModule) {
    instance.locationPermissionRequestModule = locationPermissionRequestModule;
  }

  public static void injectPermissionService(ProjectTimeRunningFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectViewModelFactory(ProjectTimeRunningFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The viewModelFactory field must accept ViewModelProvider.Factory. Renaming or retyping that field means
    // changing this method too.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAddressService(ProjectTimeRunningFragment instance,
      AddressService addressService) {
    instance.addressService = addressService;
  }

  public static void injectTimeValidationService(ProjectTimeRunningFragment instance,
      TimeValidationService timeValidationService) {
    // The time validation service is injected separately from the project time service. Setting
    // one has no effect on the other.
    instance.timeValidationService = timeValidationService;
  }
}
