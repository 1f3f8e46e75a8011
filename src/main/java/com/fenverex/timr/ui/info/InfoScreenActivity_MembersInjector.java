/*
 * Static hook that stores a ViewModelProvider.Factory directly into an InfoScreenActivity's field,
 * with no null check and no other side effect.
 */
package com.fenverex.timr.ui.info;

import androidx.lifecycle.ViewModelProvider;

public abstract class InfoScreenActivity_MembersInjector {
  public static void injectViewModelFactory(InfoScreenActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
