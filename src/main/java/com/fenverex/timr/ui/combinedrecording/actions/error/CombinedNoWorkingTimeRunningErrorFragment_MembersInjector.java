/*
 * Fills the two injectable fields of a CombinedNoWorkingTimeRunningErrorFragment, its
 * ViewModelProvider.Factory and its ColorHelper. Each static method writes exactly one field, so
 * neither depends on the other and they may run in any order.
 */
package com.fenverex.timr.ui.combinedrecording.actions.error;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.util.ColorHelper;

public abstract class CombinedNoWorkingTimeRunningErrorFragment_MembersInjector {
  public static void injectViewModelFactory(CombinedNoWorkingTimeRunningErrorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectColorHelper(CombinedNoWorkingTimeRunningErrorFragment instance,
      ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }
}
