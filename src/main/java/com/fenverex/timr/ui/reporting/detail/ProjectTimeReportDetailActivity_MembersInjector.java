/*
 * Writes four dependencies into a ProjectTimeReportDetailActivity: a ViewModelFactory, a task
 * mapper, a color helper and an analytics service. The methods only assign fields, never check for
 * null and do not depend on each other, so they can run in any order.
 */
package com.fenverex.timr.ui.reporting.detail;

import com.fenverex.timr.dependencyinjection.ViewModelFactory;
import com.fenverex.timr.mapper.TaskMapper;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.util.ColorHelper;

public abstract class ProjectTimeReportDetailActivity_MembersInjector {
  public static void injectViewModelFactory(ProjectTimeReportDetailActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTaskMapper(ProjectTimeReportDetailActivity instance,
      TaskMapper taskMapper) {
    instance.taskMapper = taskMapper;
  }

  public static void injectColorHelper(ProjectTimeReportDetailActivity instance,
      ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }

  public static void injectAnalyticsService(ProjectTimeReportDetailActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
