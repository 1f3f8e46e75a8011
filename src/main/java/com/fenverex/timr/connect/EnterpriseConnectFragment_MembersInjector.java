/*
 * Static setter Dagger calls to give EnterpriseConnectFragment its analytics service.
 */
package com.fenverex.timr.connect;

import com.fenverex.timr.util.AnalyticsService;

public final class EnterpriseConnectFragment_MembersInjector {

  public static void injectAnalyticsService(EnterpriseConnectFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
