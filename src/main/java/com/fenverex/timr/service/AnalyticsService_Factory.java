package com.fenverex.timr.service;

import L8.d_2;
import L8.h_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenverex.timr.util.Preferences;

/**
 * Holders are stored unread; each get() pulls the Firebase analytics, permission service and
 * preferences in that order and returns a new AnalyticsService.
 */
public final class AnalyticsService_Factory implements d_2<AnalyticsService> {
  private final h_2<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final h_2<PermissionService> permissionServiceProvider;

  private final h_2<Preferences> preferencesProvider;

  public AnalyticsService_Factory(h_2<FirebaseAnalytics> firebaseAnalyticsProvider,
      h_2<PermissionService> permissionServiceProvider,
      h_2<Preferences> preferencesProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AnalyticsService get() {
    return newInstance(firebaseAnalyticsProvider.get(), permissionServiceProvider.get(), preferencesProvider.get());
  }

  /**
   * Same order as the constructor. A null holder is accepted here and only fails with a
   * NullPointerException when get() dereferences it.
   */
  public static AnalyticsService_Factory create(
      h_2<FirebaseAnalytics> firebaseAnalyticsProvider,
      h_2<PermissionService> permissionServiceProvider,
      h_2<Preferences> preferencesProvider) {
    return new AnalyticsService_Factory(firebaseAnalyticsProvider, permissionServiceProvider, preferencesProvider);
  }

  public static AnalyticsService newInstance(FirebaseAnalytics firebaseAnalytics,
      PermissionService permissionService, Preferences preferences) {
    return new AnalyticsService(firebaseAnalytics, permissionService, preferences);
  }
}
