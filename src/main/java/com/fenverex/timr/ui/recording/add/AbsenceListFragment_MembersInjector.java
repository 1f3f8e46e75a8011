/*
 * Assigns a ViewModelProvider.Factory and a LocalBroadcastManager directly into an
 * AbsenceListFragment's fields, one static method each, so those fields must be visible within
 * this package.
 */
package com.fenverex.timr.ui.recording.add;

import androidx.lifecycle.ViewModelProvider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class AbsenceListFragment_MembersInjector {
  public static void injectViewModelFactory(AbsenceListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocalBroadcastManager(AbsenceListFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
