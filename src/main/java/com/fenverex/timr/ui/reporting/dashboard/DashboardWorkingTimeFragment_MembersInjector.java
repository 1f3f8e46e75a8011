/*
 * Assigns the view model factory, preferences and local broadcast manager fields of a
 * DashboardWorkingTimeFragment, one static method per field. The methods neither validate their
 * input nor depend on each other, so callers may run them in any order, and a later call
 * overwrites an earlier one.
 */
package com.fenverex.timr.ui.reporting.dashboard;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.util.Preferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class DashboardWorkingTimeFragment_MembersInjector {
  public static void injectViewModelFactory(DashboardWorkingTimeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferences(DashboardWorkingTimeFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectLocalBroadcastManager(DashboardWorkingTimeFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
