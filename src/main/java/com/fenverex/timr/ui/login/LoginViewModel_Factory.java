package com.fenverex.timr.ui.login;

import inject.DependencyFactory;
import inject.DependencyProvider;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.TimrApiProvider;
import com.fenverex.timr.service.TimrMessageService;
import com.fenverex.timr.service.UserService;
import com.fenverex.timr.syncservice.SyncService;
import com.fenverex.timr.util.Preferences;

public final class LoginViewModel_Factory implements DependencyFactory {
  private final DependencyProvider timrApiProvider;

  private final DependencyProvider syncServiceProvider;

  private final DependencyProvider preferencesProvider;

  private final DependencyProvider timrMessageServiceProvider;

  private final DependencyProvider analyticsServiceProvider;

  private final DependencyProvider databaseHelperProvider;

  private final DependencyProvider locationListenerProvider;

  private final DependencyProvider userServiceProvider;

  /**
   * Arguments are stored untyped, so their order must stay: API provider, sync, preferences,
   * messages, analytics, database, location, user.
   */
  public LoginViewModel_Factory(DependencyProvider timrApiProvider,
      DependencyProvider syncServiceProvider, DependencyProvider preferencesProvider,
      DependencyProvider timrMessageServiceProvider, DependencyProvider analyticsServiceProvider,
      DependencyProvider databaseHelperProvider, DependencyProvider locationListenerProvider,
      DependencyProvider userServiceProvider) {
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
    // Resolves all eight providers on every call, in declared order, and casts each one. A
    // provider bound to the wrong type fails here, not when the factory is created.
    return newInstance((TimrApiProvider) timrApiProvider.get(), (SyncService) syncServiceProvider.get(), (Preferences) preferencesProvider.get(), (TimrMessageService) timrMessageServiceProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (DatabaseHelper) databaseHelperProvider.get(), (LocationListener) locationListenerProvider.get(), (UserService) userServiceProvider.get());
  }

  public static LoginViewModel_Factory create(DependencyProvider timrApiProvider,
      DependencyProvider syncServiceProvider, DependencyProvider preferencesProvider,
      DependencyProvider timrMessageServiceProvider, DependencyProvider analyticsServiceProvider,
      DependencyProvider databaseHelperProvider, DependencyProvider locationListenerProvider,
      DependencyProvider userServiceProvider) {
    return new LoginViewModel_Factory(timrApiProvider, syncServiceProvider, preferencesProvider, timrMessageServiceProvider, analyticsServiceProvider, databaseHelperProvider, locationListenerProvider, userServiceProvider);
  }

  /**
   * Builds from values already resolved and does not touch the providers.
   */
  public static LoginViewModel newInstance(TimrApiProvider timrApiProvider,
      SyncService syncService, Preferences preferences,
      TimrMessageService timrMessageService, AnalyticsService analyticsService,
      DatabaseHelper databaseHelper, LocationListener locationListener,
      UserService userService) {
    return new LoginViewModel(timrApiProvider, syncService, preferences, timrMessageService, analyticsService, databaseHelper, locationListener, userService);
  }
}
