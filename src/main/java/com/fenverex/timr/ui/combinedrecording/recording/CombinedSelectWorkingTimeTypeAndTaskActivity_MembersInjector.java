/*
 * Fills a CombinedSelectWorkingTimeTypeAndTaskActivity's viewModelFactory and colorHelper fields.
 * Each static method sets one field independently of the other, so the call order does not matter.
 */
package com.fenverex.timr.ui.combinedrecording.recording;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.util.ColorHelper;

public abstract class CombinedSelectWorkingTimeTypeAndTaskActivity_MembersInjector {
  public static void injectViewModelFactory(CombinedSelectWorkingTimeTypeAndTaskActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectColorHelper(CombinedSelectWorkingTimeTypeAndTaskActivity instance,
      ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }
}
