/*
 * Stores a ViewModelProvider.Factory in a SingleSelectionActivity field, so a Dagger component can
 * fill that field from outside the class.
 */
package com.fenverex.timr.ui.selection;

import androidx.lifecycle.ViewModelProvider;

public abstract class SingleSelectionActivity_MembersInjector {
  public static void injectViewModelFactory(SingleSelectionActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
