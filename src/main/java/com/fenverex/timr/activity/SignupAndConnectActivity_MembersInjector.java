/*
 * Assigns two service dependencies to an already-constructed SignupAndConnectActivity, one static
 * method per field, writing each straight into the activity's fields.
 */
package com.fenverex.timr.activity;

import com.fenverex.timr.messages.TimrMessageSchedulerService;
import com.fenverex.timr.util.AnalyticsService;

public final class SignupAndConnectActivity_MembersInjector {
  public static void injectAnalyticsService(SignupAndConnectActivity instance,
      AnalyticsService analyticsService) {
    // Plain assignment with no check, so null is stored as given and any earlier value is
    // replaced.
    instance.analyticsService = analyticsService;
  }

  public static void injectTimrMessageSchedulerService(SignupAndConnectActivity instance,
      TimrMessageSchedulerService timrMessageSchedulerService) {
    instance.timrMessageSchedulerService = timrMessageSchedulerService;
  }
}
