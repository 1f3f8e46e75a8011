/*
 * Static setters that assign a ViewModelProvider.Factory and a LocalBroadcastManager to an
 * AbsenceListActivity's fields. The injector calls them with values it has already built, and
 * nothing requires one to run before the other.
 */
package com.fenverex.timr.ui.recording.add;

import androidx.lifecycle.ViewModelProvider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class AbsenceListActivity_MembersInjector {
  public static void injectViewModelFactory(AbsenceListActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocalBroadcastManager(AbsenceListActivity instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
