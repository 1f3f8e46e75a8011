/*
 * Writes three dependencies into AppLinkActivity's package-visible fields through static setters;
 * each only stores the reference it receives, so a null argument is stored as-is and no order
 * between calls is enforced.
 */
package com.fenverex.timr.activity;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.DiagnosticService;
import com.fenverex.timr.util.Preferences;

public abstract class AppLinkActivity_MembersInjector {
  public static void injectPreferences(AppLinkActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAnalyticsService(AppLinkActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectDiagnosticService(AppLinkActivity instance,
      DiagnosticService diagnosticService) {
    instance.diagnosticService = diagnosticService;
  }
}
