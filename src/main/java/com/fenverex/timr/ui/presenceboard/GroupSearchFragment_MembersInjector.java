/*
 * Static hook that writes a ViewModelProvider.Factory directly into a GroupSearchFragment's field,
 * with no null check.
 */
package com.fenverex.timr.ui.presenceboard;

import androidx.lifecycle.ViewModelProvider;

public abstract class GroupSearchFragment_MembersInjector {
  public static void injectViewModelFactory(GroupSearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
