/*
 * Produces DashboardViewModel instances from a preferences provider and a permission service
 * provider. The providers are only stored when the factory is made, and they are queried on each
 * get.
 */
package com.fenverex.timr.ui.reporting.dashboard;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.Preferences;

public final class DashboardViewModel_Factory implements Factory {
  private final Provider preferencesProvider;

  private final Provider permissionServiceProvider;

  public DashboardViewModel_Factory(Provider preferencesProvider,
      Provider permissionServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.permissionServiceProvider = permissionServiceProvider;
  }

  /**
   * Each call fetches both values again and returns a fresh view model through newInstance; the
   * casts turn the raw providers' Object results into the constructor's types.
   */
  @Override
  public DashboardViewModel get() {
    return newInstance((Preferences) preferencesProvider.get(), (PermissionService) permissionServiceProvider.get());
  }

  public static DashboardViewModel_Factory create(Provider preferencesProvider,
      Provider permissionServiceProvider) {
    return new DashboardViewModel_Factory(preferencesProvider, permissionServiceProvider);
  }

  public static DashboardViewModel newInstance(Preferences preferences,
      PermissionService permissionService) {
    return new DashboardViewModel(preferences, permissionService);
  }
}
