/*
 * Writes three dependencies straight into fields of a DashboardFragment: a view model factory, a
 * local broadcast manager and a permission service. Each static method only assigns its argument,
 * so the calls may come in any order.
 */
package com.fenverex.timr.ui.reporting.dashboard;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.PermissionService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class DashboardFragment_MembersInjector {
  public static void injectViewModelFactory(DashboardFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocalBroadcastManager(DashboardFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectPermissionService(DashboardFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }
}
