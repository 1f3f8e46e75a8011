package com.fenverex.timr.ui.accountverification;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.service.RefreshStatusService;
import com.fenverex.timr.service.TimrMessageService;
import com.fenverex.timr.service.UserService;
import com.fenverex.timr.util.Preferences;

/**
 * Each call to get builds a new AccountVerificationViewModel.
 */
public final class AccountVerificationViewModel_Factory implements d_2 {
  private final h_2 refreshStatusServiceProvider;

  private final h_2 reducedRecordsServiceProvider;

  private final h_2 timrMessageServiceProvider;

  private final h_2 locationListenerProvider;

  private final h_2 analyticsServiceProvider;

  private final h_2 preferencesProvider;

  private final h_2 userServiceProvider;

  /**
   * All seven parameters share one declared type, so swapping two of them still compiles. The
   * mistake only shows when get() runs, as a ClassCastException or a service used in the wrong
   * role.
   */
  public AccountVerificationViewModel_Factory(
      h_2 refreshStatusServiceProvider,
      h_2 reducedRecordsServiceProvider,
      h_2 timrMessageServiceProvider,
      h_2 locationListenerProvider,
      h_2 analyticsServiceProvider,
      h_2 preferencesProvider, h_2 userServiceProvider) {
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
    // The argument order here must match newInstance, and newInstance must match the view model
    // constructor. Each field is asked for its value anew on every call.
    return newInstance((RefreshStatusService) refreshStatusServiceProvider.get(), (ReducedRecordsService) reducedRecordsServiceProvider.get(), (TimrMessageService) timrMessageServiceProvider.get(), (LocationListener) locationListenerProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (Preferences) preferencesProvider.get(), (UserService) userServiceProvider.get());
  }

  /**
   * Does the same as the constructor and has the same parameter order.
   */
  public static AccountVerificationViewModel_Factory create(
      h_2 refreshStatusServiceProvider,
      h_2 reducedRecordsServiceProvider,
      h_2 timrMessageServiceProvider,
      h_2 locationListenerProvider,
      h_2 analyticsServiceProvider,
      h_2 preferencesProvider, h_2 userServiceProvider) {
    return new AccountVerificationViewModel_Factory(refreshStatusServiceProvider, reducedRecordsServiceProvider, timrMessageServiceProvider, locationListenerProvider, analyticsServiceProvider, preferencesProvider, userServiceProvider);
  }

  public static AccountVerificationViewModel newInstance(
      RefreshStatusService refreshStatusService, ReducedRecordsService reducedRecordsService,
      TimrMessageService timrMessageService, LocationListener locationListener,
      AnalyticsService analyticsService, Preferences preferences, UserService userService) {
    return new AccountVerificationViewModel(refreshStatusService, reducedRecordsService, timrMessageService, locationListener, analyticsService, preferences, userService);
  }
}
