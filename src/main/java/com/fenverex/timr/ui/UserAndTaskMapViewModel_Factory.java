/*
 * Builds UserAndTaskMapViewModel from two providers, one for the offline API and one for the
 * permission service. get asks both providers each time it is called and returns a new view model.
 * Because the providers are raw types, each result is cast, and a provider returning another type
 * fails with ClassCastException.
 */
package com.fenverex.timr.ui;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.PermissionService;

public final class UserAndTaskMapViewModel_Factory implements Factory {
  private final Provider timrOfflineAPIProvider;

  private final Provider permissionServiceProvider;

  public UserAndTaskMapViewModel_Factory(Provider timrOfflineAPIProvider,
      Provider permissionServiceProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.permissionServiceProvider = permissionServiceProvider;
  }

  @Override
  public UserAndTaskMapViewModel get() {
    // Providers are resolved in constructor argument order, API first.
    return newInstance((TimrOfflineAPI) timrOfflineAPIProvider.get(),
        (PermissionService) permissionServiceProvider.get());
  }

  public static UserAndTaskMapViewModel_Factory create(
      Provider timrOfflineAPIProvider,
      Provider permissionServiceProvider) {
    return new UserAndTaskMapViewModel_Factory(timrOfflineAPIProvider, permissionServiceProvider);
  }

  public static UserAndTaskMapViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      PermissionService permissionService) {
    return new UserAndTaskMapViewModel(timrOfflineAPI, permissionService);
  }
}
