package com.fenverex.timr.ui.signup;

import com.fenverex.timr.api.TimrClientAPI;

import g.a.d_2;

import h.a.a;

public final class IdentifierViewModel_Factory implements d_2<IdentifierViewModel> {
  private final a<TimrClientAPI> timrClientAPIProvider;

  public IdentifierViewModel_Factory(a<TimrClientAPI> timrClientAPIProvider) {
    this.timrClientAPIProvider = timrClientAPIProvider;
  }

  @Override
  public IdentifierViewModel get() {
    // The provider is queried on every get, so each call builds a fresh view model with whatever
    // API instance the provider yields.
    return newInstance(timrClientAPIProvider.get());
  }

  public static IdentifierViewModel_Factory create(a<TimrClientAPI> timrClientAPIProvider) {
    return new IdentifierViewModel_Factory(timrClientAPIProvider);
  }

  /**
   * Builds the view model directly for callers that already hold an API instance.
   */
  public static IdentifierViewModel newInstance(TimrClientAPI timrClientAPI) {
    return new IdentifierViewModel(timrClientAPI);
  }
}
