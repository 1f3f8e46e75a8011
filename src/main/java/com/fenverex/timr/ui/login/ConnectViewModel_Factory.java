/*
 * Creates ConnectViewModel objects for Dagger from four untyped providers: a TimrClientAPI, a
 * TimrApiProvider, an AnalyticsService and Preferences. The constructor or create stores the
 * providers. Each get pulls one value from each provider, casts it, and passes all four
 * positionally to newInstance, which calls the view model constructor. Whether two view models
 * share a dependency depends only on what the providers return.
 */
package com.fenverex.timr.ui.login;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrClientAPI;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.TimrApiProvider;
import com.fenverex.timr.util.Preferences;

public final class ConnectViewModel_Factory implements Factory {
  private final Provider timrClientAPIProvider;

  private final Provider timrApiProvider;

  private final Provider analyticsServiceProvider;

  private final Provider preferencesProvider;

  public ConnectViewModel_Factory(Provider timrClientAPIProvider,
      Provider timrApiProvider, Provider analyticsServiceProvider,
      Provider preferencesProvider) {
    this.timrClientAPIProvider = timrClientAPIProvider;
    this.timrApiProvider = timrApiProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ConnectViewModel get() {
    // Each call asks all four providers and builds a new view model. Because the providers are
    // raw, passing them to the constructor in the wrong order still compiles but fails here with
    // ClassCastException.
    return newInstance((TimrClientAPI) timrClientAPIProvider.get(), (TimrApiProvider) timrApiProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (Preferences) preferencesProvider.get());
  }

  public static ConnectViewModel_Factory create(Provider timrClientAPIProvider,
      Provider timrApiProvider, Provider analyticsServiceProvider,
      Provider preferencesProvider) {
    return new ConnectViewModel_Factory(timrClientAPIProvider, timrApiProvider, analyticsServiceProvider, preferencesProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build a view model without any provider.
   */
  public static ConnectViewModel newInstance(TimrClientAPI timrClientAPI,
      TimrApiProvider timrApiProvider, AnalyticsService analyticsService,
      Preferences preferences) {
    return new ConnectViewModel(timrClientAPI, timrApiProvider, analyticsService, preferences);
  }
}
