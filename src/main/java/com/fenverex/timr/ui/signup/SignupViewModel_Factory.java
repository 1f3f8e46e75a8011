/*
 * Builds SignupViewModel objects for Dagger from six dependency providers. The constructor, or
 * create, stores the providers. Each get call resolves all six, casts them, and hands them to
 * newInstance, which passes them to the view-model constructor in the same order. Providers are
 * queried on every get, so whether sign-up view models share a dependency depends on the
 * providers' scoping.
 */
package com.fenverex.timr.ui.signup;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.api.GetAccessTokenAPI;
import com.fenverex.timr.api.RegistrationAPI;
import com.fenverex.timr.api.TimrClientAPI;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.TimrMessageService;
import com.fenverex.timr.util.Preferences;

public final class SignupViewModel_Factory implements Factory<SignupViewModel> {
  /**
   * The providers are raw types, so get must cast each value. A provider of the wrong type fails
   * with a ClassCastException on the first get, not when the factory is built.
   */
  private final Provider timrClientAPIProvider;

  private final Provider registrationAPIProvider;

  private final Provider getAccessTokenAPIProvider;

  private final Provider preferencesProvider;

  private final Provider analyticsServiceProvider;

  private final Provider timrMessageServiceProvider;

  public SignupViewModel_Factory(Provider timrClientAPIProvider,
      Provider registrationAPIProvider, Provider getAccessTokenAPIProvider,
      Provider preferencesProvider, Provider analyticsServiceProvider,
      Provider timrMessageServiceProvider) {
    this.timrClientAPIProvider = timrClientAPIProvider;
    this.registrationAPIProvider = registrationAPIProvider;
    this.getAccessTokenAPIProvider = getAccessTokenAPIProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.timrMessageServiceProvider = timrMessageServiceProvider;
  }

  @Override
  public SignupViewModel get() {
    // The order of these six calls must match the constructor and the newInstance parameters. All
    // six target types differ, so a mismatch throws a ClassCastException here.
    return newInstance((TimrClientAPI) timrClientAPIProvider.get(), (RegistrationAPI) registrationAPIProvider.get(), (GetAccessTokenAPI) getAccessTokenAPIProvider.get(), (Preferences) preferencesProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (TimrMessageService) timrMessageServiceProvider.get());
  }

  /**
   * Returns a new factory on every call, wrapping the providers exactly as the constructor does,
   * with no shared instance.
   */
  public static SignupViewModel_Factory create(Provider timrClientAPIProvider,
      Provider registrationAPIProvider, Provider getAccessTokenAPIProvider,
      Provider preferencesProvider, Provider analyticsServiceProvider,
      Provider timrMessageServiceProvider) {
    return new SignupViewModel_Factory(timrClientAPIProvider, registrationAPIProvider, getAccessTokenAPIProvider, preferencesProvider, analyticsServiceProvider, timrMessageServiceProvider);
  }

  /**
   * Builds the view model straight from already resolved dependencies, skipping providers and
   * casts. Nulls are passed through unchecked.
   */
  public static SignupViewModel newInstance(TimrClientAPI timrClientAPI,
      RegistrationAPI registrationAPI, GetAccessTokenAPI getAccessTokenAPI, Preferences preferences,
      AnalyticsService analyticsService, TimrMessageService timrMessageService) {
    return new SignupViewModel(timrClientAPI, registrationAPI, getAccessTokenAPI, preferences, analyticsService, timrMessageService);
  }
}
