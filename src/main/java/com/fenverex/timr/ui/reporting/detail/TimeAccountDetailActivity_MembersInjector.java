/*
 * Sets the view model factory of a TimeAccountDetailActivity by plain field assignment and stores
 * null unchanged.
 */
package com.fenverex.timr.ui.reporting.detail;

import androidx.lifecycle.ViewModelProvider;

public abstract class TimeAccountDetailActivity_MembersInjector {
  public static void injectViewModelFactory(TimeAccountDetailActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
