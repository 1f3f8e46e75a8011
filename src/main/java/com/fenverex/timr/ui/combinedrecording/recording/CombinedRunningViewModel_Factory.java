package com.fenverex.timr.ui.combinedrecording.recording;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.service.PermissionService;

public final class CombinedRunningViewModel_Factory implements d_2 {
  private final h_2 permissionServiceProvider;

  public CombinedRunningViewModel_Factory(h_2 permissionServiceProvider) {
    this.permissionServiceProvider = permissionServiceProvider;
  }

  @Override
  public CombinedRunningViewModel get() {
    // The provider is queried on every get(), so each view model gets whatever it supplies at that
    // moment. The cast throws ClassCastException if it supplies another type.
    return newInstance((PermissionService) permissionServiceProvider.get());
  }

  public static CombinedRunningViewModel_Factory create(
      h_2 permissionServiceProvider) {
    return new CombinedRunningViewModel_Factory(permissionServiceProvider);
  }

  public static CombinedRunningViewModel newInstance(PermissionService permissionService) {
    return new CombinedRunningViewModel(permissionService);
  }
}
