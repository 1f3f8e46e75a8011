/*
 * Fills a CombinedSelectBreakTimeTypeActivity's viewModelFactory and colorHelper fields. Each
 * static method sets one field independently of the other, so the call order does not matter.
 */
package com.fenverex.timr.ui.combinedrecording.recording;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.util.ColorHelper;

public abstract class CombinedSelectBreakTimeTypeActivity_MembersInjector {
  public static void injectViewModelFactory(CombinedSelectBreakTimeTypeActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectColorHelper(CombinedSelectBreakTimeTypeActivity instance,
      ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }
}
