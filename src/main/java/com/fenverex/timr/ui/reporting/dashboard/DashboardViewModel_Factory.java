package com.fenverex.timr.ui.reporting.dashboard;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.Preferences;

/**
 * Builds a DashboardViewModel from a preferences provider and a permission-service provider.
 */
public final class DashboardViewModel_Factory implements d_2 {
  private final h_2 preferencesProvider;

  private final h_2 permissionServiceProvider;

  public DashboardViewModel_Factory(h_2 preferencesProvider,
      h_2 permissionServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.permissionServiceProvider = permissionServiceProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Both providers are resolved on each call, so each call yields a new view model. A provider
    // of the wrong type throws ClassCastException here.
    return newInstance((Preferences) preferencesProvider.get(), (PermissionService) permissionServiceProvider.get());
  }

  public static DashboardViewModel_Factory create(h_2 preferencesProvider,
      h_2 permissionServiceProvider) {
    return new DashboardViewModel_Factory(preferencesProvider, permissionServiceProvider);
  }

  public static DashboardViewModel newInstance(Preferences preferences,
      PermissionService permissionService) {
    return new DashboardViewModel(preferences, permissionService);
  }
}
