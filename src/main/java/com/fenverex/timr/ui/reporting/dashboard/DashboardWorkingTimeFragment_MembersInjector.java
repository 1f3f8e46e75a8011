package com.fenverex.timr.ui.reporting.dashboard;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.util.Preferences;

import z1.a_2;

/**
 * Field setters for the fragment. They assign directly, pass null through, and overwrite any value
 * already set.
 */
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
      a_2 localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
