/*
 * Builds CombinedStatusViewModel objects from a preferences provider and a permission service
 * provider. The get method resolves both, preferences first, casts them and forwards them to
 * newInstance, which calls the constructor. The static create method is a static form of the
 * constructor.
 */
package com.fenverex.timr.ui.combinedrecording;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.Preferences;

public final class CombinedStatusViewModel_Factory implements Factory {
  private final Provider preferencesProvider;

  private final Provider permissionServiceProvider;

  public CombinedStatusViewModel_Factory(Provider preferencesProvider,
      Provider permissionServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.permissionServiceProvider = permissionServiceProvider;
  }

  @Override
  public CombinedStatusViewModel get() {
    // Every call produces a new view model. If either provider yields the wrong type, its cast
    // throws a ClassCastException.
    return newInstance(((Preferences) preferencesProvider.get()), ((PermissionService) permissionServiceProvider.get()));
  }

  public static CombinedStatusViewModel_Factory create(Provider preferencesProvider,
      Provider permissionServiceProvider) {
    return new CombinedStatusViewModel_Factory(preferencesProvider, permissionServiceProvider);
  }

  public static CombinedStatusViewModel newInstance(Preferences preferences,
      PermissionService permissionService) {
    return new CombinedStatusViewModel(preferences, permissionService);
  }
}
