/*
 * Two independent static hooks that assign an AnalyticsService and a Preferences object straight
 * into a ConnectActivity's fields. Neither depends on the other, so they may run in any order, and
 * neither checks for null.
 */
package com.fenverex.timr.ui.login;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.Preferences;

public abstract class ConnectActivity_MembersInjector {
  public static void injectAnalyticsService(ConnectActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectPreferences(ConnectActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
