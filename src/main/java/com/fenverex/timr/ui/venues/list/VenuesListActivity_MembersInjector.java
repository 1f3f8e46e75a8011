/*
 * Writes an analytics service and a view model factory into a VenuesListActivity's fields. Each
 * method sets exactly one field directly and does no checks.
 */
package com.fenverex.timr.ui.venues.list;

import com.fenverex.timr.dependencyinjection.ViewModelFactory;
import com.fenverex.timr.service.AnalyticsService;

public abstract class VenuesListActivity_MembersInjector {
  public static void injectAnalyticsService(VenuesListActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectViewModelFactory(VenuesListActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
