/*
 * Static setters that store a ViewModel factory and a LocalBroadcastManager directly in an
 * AddTaskFragment's fields; each call overwrites whatever value the field held before.
 */
package com.fenverex.timr.ui.taskselection;

import androidx.lifecycle.ViewModelProvider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class AddTaskFragment_MembersInjector {
  public static void injectViewModelFactory(AddTaskFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocalBroadcastManager(AddTaskFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
