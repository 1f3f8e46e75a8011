/*
 * Assigns a supplied AnalyticsService directly to the intent service's package-visible
 * analyticsService field, completing its field injection.
 */
package com.fenverex.timr.messages;

import com.fenverex.timr.util.AnalyticsService;

public final class TimrMessageIntentService_MembersInjector {
  public static void injectAnalyticsService(TimrMessageIntentService instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
