package com.fenverex.timr.ui.recording.add;

import androidx.lifecycle.i0;

import d.p.a.a;

public final class AbsenceListActivity_MembersInjector {
  /**
   * Assigns the factory straight to the activity field; no null check is made.
   */
  public static void injectViewModelFactory(AbsenceListActivity instance,
      i0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocalBroadcastManager(AbsenceListActivity instance,
      a localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
