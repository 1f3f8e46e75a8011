/*
 * Turns three providers into AnalyticsService objects. The constructor or create() stores the
 * providers. get() pulls a FirebaseAnalytics, a PermissionService and a Preferences, in that
 * order, and hands them to newInstance(), which calls the AnalyticsService constructor. No
 * instance is cached here, so each get() builds a fresh service; whether the dependencies
 * themselves are shared depends on the providers passed in.
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenverex.timr.util.Preferences;

public final class AnalyticsService_Factory implements Factory<AnalyticsService> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<PermissionService> permissionServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  public AnalyticsService_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<Preferences> preferencesProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AnalyticsService get() {
    return newInstance(firebaseAnalyticsProvider.get(), permissionServiceProvider.get(), preferencesProvider.get());
  }

  public static AnalyticsService_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<Preferences> preferencesProvider) {
    return new AnalyticsService_Factory(firebaseAnalyticsProvider, permissionServiceProvider, preferencesProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the three dependencies; arguments
   * go through in the same order.
   */
  public static AnalyticsService newInstance(FirebaseAnalytics firebaseAnalytics,
      PermissionService permissionService, Preferences preferences) {
    return new AnalyticsService(firebaseAnalytics, permissionService, preferences);
  }
}
