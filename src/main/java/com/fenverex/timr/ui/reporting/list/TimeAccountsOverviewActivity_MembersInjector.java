/*
 * Sets the two injected fields of TimeAccountsOverviewActivity, its view model factory and the
 * LocalBroadcastManager, each through one direct assignment. The two calls touch different fields,
 * so their order does not matter, and null is stored unchanged.
 */
package com.fenverex.timr.ui.reporting.list;

import androidx.lifecycle.ViewModelProvider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class TimeAccountsOverviewActivity_MembersInjector {
  public static void injectViewModelFactory(TimeAccountsOverviewActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocalBroadcastManager(TimeAccountsOverviewActivity instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
