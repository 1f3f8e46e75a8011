/*
 * Creates AlternativeSignupViewModel objects for dependency injection. It holds providers for the
 * view model's four constructor arguments and, on each get, resolves them in order (Context,
 * TimrRegistrationApi, IdentifierValidationService, AnalyticsService) and passes them to
 * newInstance. create builds the factory from those providers, and newInstance can also construct
 * a view model from ready values.
 */
package com.fenverex.timr.ui.signup.alternative;

import android.content.Context;

import com.fenverex.timr.json.service.IdentifierValidationService;
import com.fenverex.timr.legacy.service.TimrRegistrationApi;
import com.fenverex.timr.util.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlternativeSignupViewModel_Factory implements Factory<AlternativeSignupViewModel> {
  /**
   * Providers are stored instead of values, so dependencies are obtained when a view model is
   * built, not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TimrRegistrationApi> timrRegistrationApiProvider;

  private final Provider<IdentifierValidationService> identifierValidationServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AlternativeSignupViewModel_Factory(Provider<Context> contextProvider,
      Provider<TimrRegistrationApi> timrRegistrationApiProvider,
      Provider<IdentifierValidationService> identifierValidationServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.contextProvider = contextProvider;
    this.timrRegistrationApiProvider = timrRegistrationApiProvider;
    this.identifierValidationServiceProvider = identifierValidationServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AlternativeSignupViewModel get() {
    // Every call returns a new view model; whether its dependencies are shared depends on what
    // each provider returns.
    return newInstance(contextProvider.get(), timrRegistrationApiProvider.get(), identifierValidationServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static AlternativeSignupViewModel_Factory create(Provider<Context> contextProvider,
      Provider<TimrRegistrationApi> timrRegistrationApiProvider,
      Provider<IdentifierValidationService> identifierValidationServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AlternativeSignupViewModel_Factory(contextProvider, timrRegistrationApiProvider, identifierValidationServiceProvider, analyticsServiceProvider);
  }

  public static AlternativeSignupViewModel newInstance(Context context,
      TimrRegistrationApi timrRegistrationApi,
      IdentifierValidationService identifierValidationService,
      AnalyticsService analyticsService) {
    return new AlternativeSignupViewModel(context, timrRegistrationApi, identifierValidationService, analyticsService);
  }
}
