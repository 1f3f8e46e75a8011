/*
 * Hands a CombinedDriveLogFragment its view model factory, time validation service and local
 * broadcast manager by assigning the fragment's fields directly. No method checks its argument, so
 * a null is stored as given, and a later call overwrites an earlier one.
 */
package com.fenverex.timr.ui.combinedrecording;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.TimeValidationService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class CombinedDriveLogFragment_MembersInjector {
  public static void injectViewModelFactory(CombinedDriveLogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTimeValidationService(CombinedDriveLogFragment instance,
      TimeValidationService timeValidationService) {
    instance.timeValidationService = timeValidationService;
  }

  public static void injectLocalBroadcastManager(CombinedDriveLogFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
