/*
 * Supplies ShowValidationBottomSheetViewModel instances from four stored providers. get pulls one
 * value from each provider, casts it to its service type and passes the values to newInstance,
 * which runs the view model constructor. The factory holds nothing but the providers.
 */
package com.fenverex.timr.ui.validations;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.UserService;

public final class ShowValidationBottomSheetViewModel_Factory implements Factory {
  private final Provider permissionServiceProvider;

  private final Provider userServiceProvider;

  private final Provider timrOfflineAPIProvider;

  private final Provider analyticsServiceProvider;

  /**
   * The argument order must match create and get. All four parameters are raw Providers, so a
   * swapped pair would still compile and would only fail at a cast.
   */
  public ShowValidationBottomSheetViewModel_Factory(
      Provider permissionServiceProvider,
      Provider userServiceProvider, Provider timrOfflineAPIProvider,
      Provider analyticsServiceProvider) {
    this.permissionServiceProvider = permissionServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ShowValidationBottomSheetViewModel get() {
    // The providers are called left to right, permission service first. A provider that yields the
    // wrong type throws ClassCastException here.
    return newInstance((PermissionService) permissionServiceProvider.get(), (UserService) userServiceProvider.get(), (TimrOfflineAPI) timrOfflineAPIProvider.get(), (AnalyticsService) analyticsServiceProvider.get());
  }

  public static ShowValidationBottomSheetViewModel_Factory create(
      Provider permissionServiceProvider,
      Provider userServiceProvider, Provider timrOfflineAPIProvider,
      Provider analyticsServiceProvider) {
    return new ShowValidationBottomSheetViewModel_Factory(permissionServiceProvider, userServiceProvider, timrOfflineAPIProvider, analyticsServiceProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already has, skipping the
   * providers.
   */
  public static ShowValidationBottomSheetViewModel newInstance(
      PermissionService permissionService, UserService userService,
      TimrOfflineAPI timrOfflineAPI, AnalyticsService analyticsService) {
    return new ShowValidationBottomSheetViewModel(permissionService, userService, timrOfflineAPI, analyticsService);
  }
}
