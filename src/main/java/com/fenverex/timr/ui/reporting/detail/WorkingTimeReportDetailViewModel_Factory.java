package com.fenverex.timr.ui.reporting.detail;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.mapper.WorkingTimeTypeMapper;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;

/**
 * Builds a WorkingTimeReportDetailViewModel from six providers. Every get() call constructs a new
 * view model; it never reuses one.
 */
public final class WorkingTimeReportDetailViewModel_Factory implements d_2 {
  private final h_2 timrOfflineAPIProvider;

  private final h_2 analyticsServiceProvider;

  private final h_2 permissionServiceProvider;

  private final h_2 workingTimeTypeDaoProvider;

  private final h_2 workingTimeCustomFieldDefinitionsDaoProvider;

  private final h_2 workingTimeTypeMapperProvider;

  /**
   * All six parameters share one type, so swapping two of them still compiles. The mistake shows
   * up only as a ClassCastException when get() casts the results, so keep this order aligned with
   * the fields and newInstance.
   */
  public WorkingTimeReportDetailViewModel_Factory(
      h_2 timrOfflineAPIProvider,
      h_2 analyticsServiceProvider,
      h_2 permissionServiceProvider,
      h_2 workingTimeTypeDaoProvider,
      h_2 workingTimeCustomFieldDefinitionsDaoProvider,
      h_2 workingTimeTypeMapperProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.workingTimeCustomFieldDefinitionsDaoProvider = workingTimeCustomFieldDefinitionsDaoProvider;
    this.workingTimeTypeMapperProvider = workingTimeTypeMapperProvider;
  }

  @Override
  public WorkingTimeReportDetailViewModel get() {
    // Every provider is asked for a value on each call, in parameter order. A provider that yields
    // the wrong type throws here, not at construction.
    return newInstance((TimrOfflineAPI) this.timrOfflineAPIProvider.get(),
        (AnalyticsService) this.analyticsServiceProvider.get(), (PermissionService) this.permissionServiceProvider.get(), (WorkingTimeTypeDao) this.workingTimeTypeDaoProvider.get(), (WorkingTimeCustomFieldDefinitionsDao) this.workingTimeCustomFieldDefinitionsDaoProvider.get(), (WorkingTimeTypeMapper) this.workingTimeTypeMapperProvider.get());
  }

  public static WorkingTimeReportDetailViewModel_Factory create(
      h_2 timrOfflineAPIProvider,
      h_2 analyticsServiceProvider,
      h_2 permissionServiceProvider,
      h_2 workingTimeTypeDaoProvider,
      h_2 workingTimeCustomFieldDefinitionsDaoProvider,
      h_2 workingTimeTypeMapperProvider) {
    return new WorkingTimeReportDetailViewModel_Factory(timrOfflineAPIProvider, analyticsServiceProvider, permissionServiceProvider, workingTimeTypeDaoProvider, workingTimeCustomFieldDefinitionsDaoProvider, workingTimeTypeMapperProvider);
  }

  /**
   * Takes ready dependencies and skips the providers. The argument order must match the view model
   * constructor.
   */
  public static WorkingTimeReportDetailViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      AnalyticsService analyticsService, PermissionService permissionService,
      WorkingTimeTypeDao workingTimeTypeDao,
      WorkingTimeCustomFieldDefinitionsDao workingTimeCustomFieldDefinitionsDao,
      WorkingTimeTypeMapper workingTimeTypeMapper) {
    return new WorkingTimeReportDetailViewModel(timrOfflineAPI, analyticsService, permissionService, workingTimeTypeDao, workingTimeCustomFieldDefinitionsDao, workingTimeTypeMapper);
  }
}
