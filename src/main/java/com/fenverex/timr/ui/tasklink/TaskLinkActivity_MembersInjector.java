/*
 * Sets the view model factory and analytics service of a TaskLinkActivity. Each static method
 * makes one plain field assignment.
 */
package com.fenverex.timr.ui.tasklink;

import com.fenverex.timr.dependencyinjection.ViewModelFactory;
import com.fenverex.timr.service.AnalyticsService;

public abstract class TaskLinkActivity_MembersInjector {
  public static void injectViewModelFactory(TaskLinkActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsService(TaskLinkActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
