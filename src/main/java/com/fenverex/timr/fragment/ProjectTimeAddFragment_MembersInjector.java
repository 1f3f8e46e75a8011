/*
 * Static helpers that assign the analytics, project time, permission and time validation services
 * and a view model factory to fields of a ProjectTimeAddFragment. Each sets one field, so their
 * order does not matter.
 */
package com.fenverex.timr.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.TimeValidationService;

/**
 * The class holds no state. A null fragment argument makes any of these methods throw
 * NullPointerException at the assignment.
 */
public final class ProjectTimeAddFragment_MembersInjector {
  public static void injectAnalyticsService(ProjectTimeAddFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectProjectTimeService(ProjectTimeAddFragment instance,
      ProjectTimeService projectTimeService) {
    instance.projectTimeService = projectTimeService;
  }

  public static void injectPermissionService(ProjectTimeAddFragment instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectViewModelFactory(ProjectTimeAddFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The field's type must match ViewModelProvider.Factory, or this assignment no longer compiles.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTimeValidationService(ProjectTimeAddFragment instance,
      TimeValidationService timeValidationService) {
    // The service is stored without any check, so a null argument leaves the field null, and a
    // repeated call overwrites the earlier value.
    instance.timeValidationService = timeValidationService;
  }
}
