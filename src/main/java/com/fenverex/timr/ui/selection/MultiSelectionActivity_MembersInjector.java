/*
 * Stores a ViewModelProvider.Factory in a MultiSelectionActivity field, so a Dagger component can
 * fill that field from outside the class.
 */
package com.fenverex.timr.ui.selection;

import androidx.lifecycle.ViewModelProvider;

public abstract class MultiSelectionActivity_MembersInjector {
  public static void injectViewModelFactory(MultiSelectionActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
