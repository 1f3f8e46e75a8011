/*
 * Builds HomeActivityViewModel objects for Dagger. get() asks the stored provider for a
 * LocalBroadcastManager and passes it to newInstance, so each call makes a new view model.
 * create() wraps a provider in a factory, and newInstance() constructs a view model directly when
 * the manager is already at hand.
 */
package com.fenverex.timr.activity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeActivityViewModel_Factory implements Factory<HomeActivityViewModel> {
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public HomeActivityViewModel_Factory(
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  @Override
  public HomeActivityViewModel get() {
    return newInstance(localBroadcastManagerProvider.get());
  }

  public static HomeActivityViewModel_Factory create(
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new HomeActivityViewModel_Factory(localBroadcastManagerProvider);
  }

  public static HomeActivityViewModel newInstance(LocalBroadcastManager localBroadcastManager) {
    return new HomeActivityViewModel(localBroadcastManager);
  }
}
