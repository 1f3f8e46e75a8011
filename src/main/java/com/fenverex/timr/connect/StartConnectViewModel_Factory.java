/*
 * Dagger factory for StartConnectViewModel. It keeps a provider of the client API; on each get
 * call it asks that provider for an API object and builds a new view model with it. create wraps a
 * provider in this factory, and newInstance builds a view model directly from a given API object.
 */
package com.fenverex.timr.connect;

import com.fenverex.timr.api.TimrClientAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartConnectViewModel_Factory implements Factory<StartConnectViewModel> {
  private final Provider<TimrClientAPI> timrClientAPIProvider;

  public StartConnectViewModel_Factory(Provider<TimrClientAPI> timrClientAPIProvider) {
    this.timrClientAPIProvider = timrClientAPIProvider;
  }

  @Override
  public StartConnectViewModel get() {
    return newInstance(timrClientAPIProvider.get());
  }

  public static StartConnectViewModel_Factory create(Provider<TimrClientAPI> timrClientAPIProvider) {
    return new StartConnectViewModel_Factory(timrClientAPIProvider);
  }

  public static StartConnectViewModel newInstance(TimrClientAPI timrClientAPI) {
    return new StartConnectViewModel(timrClientAPI);
  }
}
