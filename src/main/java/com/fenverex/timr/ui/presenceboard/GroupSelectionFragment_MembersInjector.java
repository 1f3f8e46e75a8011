/*
 * Static hook that writes a ViewModelProvider.Factory directly into a GroupSelectionFragment's
 * field, with no null check.
 */
package com.fenverex.timr.ui.presenceboard;

import androidx.lifecycle.ViewModelProvider;

public abstract class GroupSelectionFragment_MembersInjector {
  public static void injectViewModelFactory(GroupSelectionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
