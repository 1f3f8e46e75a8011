/*
 * Sets the analytics service field of a PayrollPreviewActivity and stores the value exactly as
 * given, null or not.
 */
package com.fenverex.timr.ui.reporting.dashboard;

import com.fenverex.timr.service.AnalyticsService;

public abstract class PayrollPreviewActivity_MembersInjector {
  public static void injectAnalyticsService(PayrollPreviewActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
