package com.fenverex.timr.ui;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.PermissionService;

/**
 * Each call to get creates a new UserAndTaskMapViewModel from whatever the two fields return at
 * that moment.
 */
public final class UserAndTaskMapViewModel_Factory implements d_2 {
  private final h_2 timrOfflineAPIProvider;

  private final h_2 permissionServiceProvider;

  public UserAndTaskMapViewModel_Factory(h_2 timrOfflineAPIProvider,
      h_2 permissionServiceProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.permissionServiceProvider = permissionServiceProvider;
  }

  @Override
  public UserAndTaskMapViewModel get() {
    // Both fields have the same declared type, so the compiler cannot catch swapped arguments. A
    // wrong object fails here with ClassCastException.
    return newInstance((TimrOfflineAPI) timrOfflineAPIProvider.get(),
        (PermissionService) permissionServiceProvider.get());
  }

  public static UserAndTaskMapViewModel_Factory create(
      h_2 timrOfflineAPIProvider,
      h_2 permissionServiceProvider) {
    return new UserAndTaskMapViewModel_Factory(timrOfflineAPIProvider, permissionServiceProvider);
  }

  public static UserAndTaskMapViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      PermissionService permissionService) {
    return new UserAndTaskMapViewModel(timrOfflineAPI, permissionService);
  }
}
