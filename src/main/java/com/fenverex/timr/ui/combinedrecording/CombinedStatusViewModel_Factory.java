package com.fenverex.timr.ui.combinedrecording;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.Preferences;

/**
 * Builds a new CombinedStatusViewModel from the preferences and permission-service providers on
 * each get(). Swapping the two constructor arguments still compiles but fails at the cast.
 */
public final class CombinedStatusViewModel_Factory implements d_2 {
  private final h_2 preferencesProvider;

  private final h_2 permissionServiceProvider;

  public CombinedStatusViewModel_Factory(h_2 preferencesProvider,
      h_2 permissionServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.permissionServiceProvider = permissionServiceProvider;
  }

  @Override
  public CombinedStatusViewModel get() {
    return newInstance(((Preferences) preferencesProvider.get()), ((PermissionService) permissionServiceProvider.get()));
  }

  public static CombinedStatusViewModel_Factory create(h_2 preferencesProvider,
      h_2 permissionServiceProvider) {
    return new CombinedStatusViewModel_Factory(preferencesProvider, permissionServiceProvider);
  }

  public static CombinedStatusViewModel newInstance(Preferences preferences,
      PermissionService permissionService) {
    return new CombinedStatusViewModel(preferences, permissionService);
  }
}
