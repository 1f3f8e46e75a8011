/*
 * Static hook that writes an AnalyticsService directly into a ConnectAuthProvidersFragment's
 * field, accepting null without complaint.
 */
package com.fenverex.timr.ui.login;

import com.fenverex.timr.service.AnalyticsService;

public abstract class ConnectAuthProvidersFragment_MembersInjector {
  public static void injectAnalyticsService(ConnectAuthProvidersFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
