/*
 * Injects the ViewModelFactory and analytics service of a WorkingTimeReportDetailActivity by
 * direct field assignment. The two methods are independent, so they can run in either order, and
 * each value is stored as given.
 */
package com.fenverex.timr.ui.reporting.detail;

import com.fenverex.timr.dependencyinjection.ViewModelFactory;
import com.fenverex.timr.service.AnalyticsService;

public abstract class WorkingTimeReportDetailActivity_MembersInjector {
  public static void injectViewModelFactory(WorkingTimeReportDetailActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsService(WorkingTimeReportDetailActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
