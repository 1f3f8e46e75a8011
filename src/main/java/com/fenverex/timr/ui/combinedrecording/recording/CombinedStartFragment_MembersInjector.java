/*
 * Fills a CombinedStartFragment's viewModelFactory and colorHelper fields. Each static method sets
 * one field independently of the other, so the call order does not matter.
 */
package com.fenverex.timr.ui.combinedrecording.recording;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.util.ColorHelper;

public abstract class CombinedStartFragment_MembersInjector {
  public static void injectViewModelFactory(CombinedStartFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectColorHelper(CombinedStartFragment instance, ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }
}
