/*
 * Assigns the three injected fields of WorkingTimeValidationsActivity: its view model factory,
 * PermissionService and AnalyticsService. Each method writes only its own field, directly and
 * without checks, so calls can come in any order and a second call replaces the first value.
 */
package com.fenverex.timr.ui.reporting.list;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;

public abstract class WorkingTimeValidationsActivity_MembersInjector {
  public static void injectViewModelFactory(WorkingTimeValidationsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPermissionService(WorkingTimeValidationsActivity instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectAnalyticsService(WorkingTimeValidationsActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
