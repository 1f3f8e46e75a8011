/*
 * Static hook that writes a ViewModelProvider.Factory directly into a ConnectStartFragment's
 * field, with no null check.
 */
package com.fenverex.timr.ui.login;

import androidx.lifecycle.ViewModelProvider;

public abstract class ConnectStartFragment_MembersInjector {
  public static void injectViewModelFactory(ConnectStartFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
