/*
 * Sets the dependencies of an AddTaskFragment by writing straight into four of its fields, one
 * static method per field. The methods share no state and may be called in any order. Each call
 * replaces whatever the field held before, and nothing checks the argument for null.
 */
package com.fenverex.timr.ui.addtask;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class AddTaskFragment_MembersInjector {
  public static void injectColorHelper(AddTaskFragment instance, ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectViewModelFactory(AddTaskFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferences(AddTaskFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectLocalBroadcastManager(AddTaskFragment instance, LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
