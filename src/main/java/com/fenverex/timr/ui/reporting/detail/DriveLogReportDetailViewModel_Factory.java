package com.fenverex.timr.ui.reporting.detail;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.data.dao.DriveLogCustomFieldDefinitionsDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;

/**
 * Builds a DriveLogReportDetailViewModel. Of these factories, only this one takes a
 * DatabaseManager provider, and it comes first in every argument list.
 */
public final class DriveLogReportDetailViewModel_Factory implements d_2 {
  private final h_2 databaseManagerProvider;

  private final h_2 timrOfflineAPIProvider;

  private final h_2 analyticsServiceProvider;

  private final h_2 permissionServiceProvider;

  private final h_2 driveLogCustomFieldDefinitionsDaoProvider;

  public DriveLogReportDetailViewModel_Factory(h_2 databaseManagerProvider,
      h_2 timrOfflineAPIProvider,
      h_2 analyticsServiceProvider,
      h_2 permissionServiceProvider,
      h_2 driveLogCustomFieldDefinitionsDaoProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.driveLogCustomFieldDefinitionsDaoProvider = driveLogCustomFieldDefinitionsDaoProvider;
  }

  @Override
  public DriveLogReportDetailViewModel get() {
    // All five providers are resolved on each call, in parameter order, and a fresh view model is
    // returned. The unchecked casts throw ClassCastException if a provider yields another type.
    return newInstance((DatabaseManager) databaseManagerProvider.get(), (TimrOfflineAPI) timrOfflineAPIProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (PermissionService) permissionServiceProvider.get(), (DriveLogCustomFieldDefinitionsDao) driveLogCustomFieldDefinitionsDaoProvider.get());
  }

  public static DriveLogReportDetailViewModel_Factory create(
      h_2 databaseManagerProvider,
      h_2 timrOfflineAPIProvider,
      h_2 analyticsServiceProvider,
      h_2 permissionServiceProvider,
      h_2 driveLogCustomFieldDefinitionsDaoProvider) {
    return new DriveLogReportDetailViewModel_Factory(databaseManagerProvider, timrOfflineAPIProvider, analyticsServiceProvider, permissionServiceProvider, driveLogCustomFieldDefinitionsDaoProvider);
  }

  /**
   * Builds the view model directly from already resolved values.
   */
  public static DriveLogReportDetailViewModel newInstance(DatabaseManager databaseManager,
      TimrOfflineAPI timrOfflineAPI, AnalyticsService analyticsService,
      PermissionService permissionService,
      DriveLogCustomFieldDefinitionsDao driveLogCustomFieldDefinitionsDao) {
    return new DriveLogReportDetailViewModel(databaseManager, timrOfflineAPI, analyticsService, permissionService, driveLogCustomFieldDefinitionsDao);
  }
}
