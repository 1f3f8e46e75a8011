package com.fenverex.timr.ui.taskselection;

import androidx.lifecycle.i0;

import d.o.a.a;

/**
 * Writes straight into the fragment's fields, so both fields must stay non-private and reachable
 * from this package.
 */
public final class AddTaskFragment_MembersInjector {
  public static void injectViewModelFactory(AddTaskFragment instance,
      i0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocalBroadcastManager(AddTaskFragment instance,
      a localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
