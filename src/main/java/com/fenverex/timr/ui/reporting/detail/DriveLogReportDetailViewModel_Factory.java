/*
 * Produces DriveLogReportDetailViewModel objects from five providers: database manager, offline
 * API, analytics service, permission service and drive log custom field definitions DAO. The
 * factory stores the providers at construction. On every get it pulls one value from each
 * provider, casts it and passes all five to newInstance, which calls the view model constructor,
 * so every request yields a fresh view model.
 */
package com.fenverex.timr.ui.reporting.detail;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.data.dao.DriveLogCustomFieldDefinitionsDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;

public final class DriveLogReportDetailViewModel_Factory implements Factory {
  /**
   * The database manager comes first, ahead of the offline API, and get and newInstance both use
   * that order.
   */
  private final Provider databaseManagerProvider;

  private final Provider timrOfflineAPIProvider;

  private final Provider analyticsServiceProvider;

  private final Provider permissionServiceProvider;

  private final Provider driveLogCustomFieldDefinitionsDaoProvider;

  /**
   * Only stores the references; no provider is invoked until get.
   */
  public DriveLogReportDetailViewModel_Factory(Provider databaseManagerProvider,
      Provider timrOfflineAPIProvider,
      Provider analyticsServiceProvider,
      Provider permissionServiceProvider,
      Provider driveLogCustomFieldDefinitionsDaoProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.driveLogCustomFieldDefinitionsDaoProvider = driveLogCustomFieldDefinitionsDaoProvider;
  }

  /**
   * A cast throws ClassCastException if a provider returns an object of another type. The values
   * are fetched on each call instead of being kept in the factory.
   */
  @Override
  public DriveLogReportDetailViewModel get() {
    return newInstance((DatabaseManager) databaseManagerProvider.get(), (TimrOfflineAPI) timrOfflineAPIProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (PermissionService) permissionServiceProvider.get(), (DriveLogCustomFieldDefinitionsDao) driveLogCustomFieldDefinitionsDaoProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static DriveLogReportDetailViewModel_Factory create(
      Provider databaseManagerProvider,
      Provider timrOfflineAPIProvider,
      Provider analyticsServiceProvider,
      Provider permissionServiceProvider,
      Provider driveLogCustomFieldDefinitionsDaoProvider) {
    return new DriveLogReportDetailViewModel_Factory(databaseManagerProvider, timrOfflineAPIProvider, analyticsServiceProvider, permissionServiceProvider, driveLogCustomFieldDefinitionsDaoProvider);
  }

  public static DriveLogReportDetailViewModel newInstance(DatabaseManager databaseManager,
      TimrOfflineAPI timrOfflineAPI, AnalyticsService analyticsService,
      PermissionService permissionService,
      DriveLogCustomFieldDefinitionsDao driveLogCustomFieldDefinitionsDao) {
    return new DriveLogReportDetailViewModel(databaseManager, timrOfflineAPI, analyticsService, permissionService, driveLogCustomFieldDefinitionsDao);
  }
}
