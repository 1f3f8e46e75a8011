/*
 * Builds IdentifierViewModel instances for Dagger. get asks the provider for a TimrClientAPI on
 * every call and passes it to newInstance, so whether view models share one client depends on how
 * that provider is scoped. create wraps a provider, and newInstance builds a view model directly
 * from a client.
 */
package com.fenverex.timr.ui.signup;

import com.fenverex.timr.api.TimrClientAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentifierViewModel_Factory implements Factory<IdentifierViewModel> {
  private final Provider<TimrClientAPI> timrClientAPIProvider;

  public IdentifierViewModel_Factory(Provider<TimrClientAPI> timrClientAPIProvider) {
    this.timrClientAPIProvider = timrClientAPIProvider;
  }

  @Override
  public IdentifierViewModel get() {
    return newInstance(timrClientAPIProvider.get());
  }

  public static IdentifierViewModel_Factory create(Provider<TimrClientAPI> timrClientAPIProvider) {
    return new IdentifierViewModel_Factory(timrClientAPIProvider);
  }

  public static IdentifierViewModel newInstance(TimrClientAPI timrClientAPI) {
    return new IdentifierViewModel(timrClientAPI);
  }
}
