/*
 * Static setter Dagger uses to put the analytics service into ConnectActivity's package-private
 * field.
 */
package com.fenverex.timr.connect;

import com.fenverex.timr.util.AnalyticsService;

public final class ConnectActivity_MembersInjector {

  public static void injectAnalyticsService(ConnectActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
