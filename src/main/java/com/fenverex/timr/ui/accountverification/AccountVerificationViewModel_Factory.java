/*
 * Builds AccountVerificationViewModel from seven providers covering status refresh, reduced
 * records, messages, location, analytics, preferences and users. The constructor and create only
 * store the providers. Each call to get asks every provider for a value, casts it to its expected
 * type and passes all seven to newInstance, which calls the view model constructor. As a result
 * every get returns a new view model, while whether the dependencies are shared depends on the
 * providers.
 */
package com.fenverex.timr.ui.accountverification;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.service.RefreshStatusService;
import com.fenverex.timr.service.TimrMessageService;
import com.fenverex.timr.service.UserService;
import com.fenverex.timr.util.Preferences;

/**
 * Raw Provider fields mean types are checked only by the casts in get.
 */
public final class AccountVerificationViewModel_Factory implements Factory {
  private final Provider refreshStatusServiceProvider;

  private final Provider reducedRecordsServiceProvider;

  private final Provider timrMessageServiceProvider;

  private final Provider locationListenerProvider;

  private final Provider analyticsServiceProvider;

  private final Provider preferencesProvider;

  private final Provider userServiceProvider;

  /**
   * Arguments are kept in the order the view model constructor expects them.
   */
  public AccountVerificationViewModel_Factory(
      Provider refreshStatusServiceProvider,
      Provider reducedRecordsServiceProvider,
      Provider timrMessageServiceProvider,
      Provider locationListenerProvider,
      Provider analyticsServiceProvider,
      Provider preferencesProvider, Provider userServiceProvider) {
    this.refreshStatusServiceProvider = refreshStatusServiceProvider;
    this.reducedRecordsServiceProvider = reducedRecordsServiceProvider;
    this.timrMessageServiceProvider = timrMessageServiceProvider;
    this.locationListenerProvider = locationListenerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public AccountVerificationViewModel get() {
    // Providers are resolved left to right in constructor order; a provider returning the wrong
    // type throws ClassCastException before the view model is built.
    return newInstance((RefreshStatusService) refreshStatusServiceProvider.get(), (ReducedRecordsService) reducedRecordsServiceProvider.get(), (TimrMessageService) timrMessageServiceProvider.get(), (LocationListener) locationListenerProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (Preferences) preferencesProvider.get(), (UserService) userServiceProvider.get());
  }

  /**
   * Static shortcut that returns the same factory as the constructor.
   */
  public static AccountVerificationViewModel_Factory create(
      Provider refreshStatusServiceProvider,
      Provider reducedRecordsServiceProvider,
      Provider timrMessageServiceProvider,
      Provider locationListenerProvider,
      Provider analyticsServiceProvider,
      Provider preferencesProvider, Provider userServiceProvider) {
    return new AccountVerificationViewModel_Factory(refreshStatusServiceProvider, reducedRecordsServiceProvider, timrMessageServiceProvider, locationListenerProvider, analyticsServiceProvider, preferencesProvider, userServiceProvider);
  }

  /**
   * Lets callers that already hold the seven dependencies create the view model without providers.
   */
  public static AccountVerificationViewModel newInstance(
      RefreshStatusService refreshStatusService, ReducedRecordsService reducedRecordsService,
      TimrMessageService timrMessageService, LocationListener locationListener,
      AnalyticsService analyticsService, Preferences preferences, UserService userService) {
    return new AccountVerificationViewModel(refreshStatusService, reducedRecordsService, timrMessageService, locationListener, analyticsService, preferences, userService);
  }
}
