package com.fenverex.timr.util;

import com.google.firebase.analytics.FirebaseAnalytics;

import g.a.d_2;

import h.a.a;

public final class AnalyticsService_Factory implements d_2<AnalyticsService> {
  private final a<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AnalyticsService_Factory(a<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static AnalyticsService_Factory create(a<FirebaseAnalytics> firebaseAnalyticsProvider)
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
