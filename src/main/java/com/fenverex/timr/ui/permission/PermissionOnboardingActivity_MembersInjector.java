/*
 * Three independent static hooks that assign Preferences, an AnalyticsService and a
 * LocationListener directly into a PermissionOnboardingActivity's fields. They can be called in
 * any order. None checks for null, and each field keeps its previous value until its hook runs.
 */
package com.fenverex.timr.ui.permission;

import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

public abstract class PermissionOnboardingActivity_MembersInjector {
  public static void injectPreferences(PermissionOnboardingActivity instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAnalyticsService(PermissionOnboardingActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectLocationListener(PermissionOnboardingActivity instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }
}
