/*
 * Builds CombinedRunningViewModel objects for Dagger from a single PermissionService dependency.
 * The factory keeps a Provider rather than a service, so the service is fetched anew each time
 * get() runs.
 */
package com.fenverex.timr.ui.combinedrecording.recording;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.service.PermissionService;

public final class CombinedRunningViewModel_Factory implements Factory {
  private final Provider permissionServiceProvider;

  public CombinedRunningViewModel_Factory(Provider permissionServiceProvider) {
    this.permissionServiceProvider = permissionServiceProvider;
  }

  @Override
  public CombinedRunningViewModel get() {
    // The provider is untyped, so the cast throws ClassCastException if it yields anything other
    // than a PermissionService.
    return newInstance((PermissionService) permissionServiceProvider.get());
  }

  public static CombinedRunningViewModel_Factory create(
      Provider permissionServiceProvider) {
    return new CombinedRunningViewModel_Factory(permissionServiceProvider);
  }

  public static CombinedRunningViewModel newInstance(PermissionService permissionService) {
    return new CombinedRunningViewModel(permissionService);
  }
}
