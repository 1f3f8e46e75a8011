package com.fenverex.timr.ui.recording.add;

import androidx.lifecycle.i0;

import d.p.a.a;

/**
 * Assigns both dependencies straight to the fragment fields, with no null checks.
 */
public final class AbsenceListFragment_MembersInjector {
  public static void injectViewModelFactory(AbsenceListFragment instance,
      i0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocalBroadcastManager(AbsenceListFragment instance,
      a localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
