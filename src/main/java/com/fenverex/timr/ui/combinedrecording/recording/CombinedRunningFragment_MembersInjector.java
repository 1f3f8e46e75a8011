/*
 * Fills a CombinedRunningFragment's viewModelFactory and colorHelper fields. Each static method
 * sets one field independently of the other, so the call order does not matter.
 */
package com.fenverex.timr.ui.combinedrecording.recording;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.util.ColorHelper;

public abstract class CombinedRunningFragment_MembersInjector {
  public static void injectViewModelFactory(CombinedRunningFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectColorHelper(CombinedRunningFragment instance, ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }
}
