/*
 * Creates LoginViewModel objects for Dagger from eight untyped providers. These supply API access,
 * sync, preferences, messaging, analytics, database, location and user services. The constructor
 * or create keeps the providers. Each get resolves all eight, casts them, and passes them
 * positionally to newInstance, which calls the view model constructor. The positional order is
 * shared by the constructor, create, get and newInstance, so changing the view model's constructor
 * means updating all four together.
 */
package com.fenverex.timr.ui.login;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.TimrApiProvider;
import com.fenverex.timr.service.TimrMessageService;
import com.fenverex.timr.service.UserService;
import com.fenverex.timr.syncservice.SyncService;
import com.fenverex.timr.util.Preferences;

public final class LoginViewModel_Factory implements Factory {
  private final Provider timrApiProvider;

  private final Provider syncServiceProvider;

  private final Provider preferencesProvider;

  private final Provider timrMessageServiceProvider;

  private final Provider analyticsServiceProvider;

  private final Provider databaseHelperProvider;

  private final Provider locationListenerProvider;

  private final Provider userServiceProvider;

  /**
   * The providers are raw, so the compiler cannot catch two providers passed in swapped positions.
   * The mistake only shows as a ClassCastException when get runs.
   */
  public LoginViewModel_Factory(Provider timrApiProvider,
      Provider syncServiceProvider, Provider preferencesProvider,
      Provider timrMessageServiceProvider, Provider analyticsServiceProvider,
      Provider databaseHelperProvider, Provider locationListenerProvider,
      Provider userServiceProvider) {
    this.timrApiProvider = timrApiProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.timrMessageServiceProvider = timrMessageServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.locationListenerProvider = locationListenerProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each call asks all eight providers in constructor order and builds a new view model. If one
    // provider throws, no view model is created, and the providers already asked have still been
    // called.
    return newInstance((TimrApiProvider) timrApiProvider.get(), (SyncService) syncServiceProvider.get(), (Preferences) preferencesProvider.get(), (TimrMessageService) timrMessageServiceProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (DatabaseHelper) databaseHelperProvider.get(), (LocationListener) locationListenerProvider.get(), (UserService) userServiceProvider.get());
  }

  public static LoginViewModel_Factory create(Provider timrApiProvider,
      Provider syncServiceProvider, Provider preferencesProvider,
      Provider timrMessageServiceProvider, Provider analyticsServiceProvider,
      Provider databaseHelperProvider, Provider locationListenerProvider,
      Provider userServiceProvider) {
    return new LoginViewModel_Factory(timrApiProvider, syncServiceProvider, preferencesProvider, timrMessageServiceProvider, analyticsServiceProvider, databaseHelperProvider, locationListenerProvider, userServiceProvider);
  }

  /**
   * Builds the view model straight from already resolved dependencies, bypassing the providers.
   * The compiler checks these typed parameters, unlike the providers.
   */
  public static LoginViewModel newInstance(TimrApiProvider timrApiProvider,
      SyncService syncService, Preferences preferences,
      TimrMessageService timrMessageService, AnalyticsService analyticsService,
      DatabaseHelper databaseHelper, LocationListener locationListener,
      UserService userService) {
    return new LoginViewModel(timrApiProvider, syncService, preferences, timrMessageService, analyticsService, databaseHelper, locationListener, userService);
  }
}
