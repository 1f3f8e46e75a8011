/*
 * Writes a color helper and a view model factory straight into a
 * ShowValidationBottomSheetFragment's fields. The fields cannot be private, or this package could
 * not assign them.
 */
package com.fenverex.timr.ui.validations;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.util.ColorHelper;

public abstract class ShowValidationBottomSheetFragment_MembersInjector {
  public static void injectColorHelper(ShowValidationBottomSheetFragment instance,
      ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectViewModelFactory(ShowValidationBottomSheetFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
