/*
 * Fills four fields of a DashboardProjectTimeFragment, one per static method: view model factory,
 * preferences, local broadcast manager and color helper. Nothing is checked or read back, and each
 * call overwrites its field with the value given, null included, so after repeated or reordered
 * calls the field holds the last value passed.
 */
package com.fenverex.timr.ui.reporting.dashboard;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class DashboardProjectTimeFragment_MembersInjector {
  public static void injectViewModelFactory(DashboardProjectTimeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferences(DashboardProjectTimeFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectLocalBroadcastManager(DashboardProjectTimeFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectColorHelper(DashboardProjectTimeFragment instance,
      ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }
}
