/*
 * Dagger factory for AnalyticsService. create wraps a FirebaseAnalytics provider, and each get
 * call asks that provider for an instance and builds a new AnalyticsService through newInstance.
 * newInstance can also be called directly with an existing FirebaseAnalytics.
 */
package com.fenverex.timr.util;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsService_Factory implements Factory<AnalyticsService> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AnalyticsService_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static AnalyticsService_Factory create(Provider<FirebaseAnalytics> firebaseAnalyticsProvider)
{
    return new AnalyticsService_Factory(firebaseAnalyticsProvider);
  }

  public static AnalyticsService newInstance(FirebaseAnalytics firebaseAnalytics) {
    return new AnalyticsService(firebaseAnalytics);
  }

  @Override
  public AnalyticsService get() {
    return newInstance(firebaseAnalyticsProvider.get());
  }
}
