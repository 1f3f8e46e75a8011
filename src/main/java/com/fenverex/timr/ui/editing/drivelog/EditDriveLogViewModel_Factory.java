/*
 * Builds EditDriveLogViewModel objects from eight dependency providers, as a Dagger Factory. The
 * constructor and the static create method only store the providers, and nothing is resolved until
 * get() is called. get() pulls one value from each provider and hands them to newInstance, which
 * calls the view-model constructor. Callers that already hold the dependencies can call
 * newInstance directly and skip the providers.
 */
package com.fenverex.timr.ui.editing.drivelog;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.DriveLogCategoryDao;
import com.fenverex.timr.data.dao.DriveLogCustomFieldDefinitionsDao;
import com.fenverex.timr.mapper.DriveLogCategoryMapper;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.service.TimeValidationService;

public final class EditDriveLogViewModel_Factory implements Factory<EditDriveLogViewModel> {
  /**
   * Providers are held rather than values, so each get() call resolves them again; whether that
   * yields a new or a shared object depends on how each provider is bound.
   */
  private final Provider<DriveLogService> driveLogServiceProvider;

  private final Provider<TimrOfflineAPI> timrOfflineAPIProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<DriveLogCategoryDao> driveLogCategoryDaoProvider;

  private final Provider<DriveLogCategoryMapper> driveLogCategoryMapperProvider;

  private final Provider<TimeValidationService> timeValidationServiceProvider;

  private final Provider<CarDao> carDaoProvider;

  private final Provider<DriveLogCustomFieldDefinitionsDao> driveLogCustomFieldDefinitionsDaoProvider;

  public EditDriveLogViewModel_Factory(
      Provider<DriveLogService> driveLogServiceProvider,
      Provider<TimrOfflineAPI> timrOfflineAPIProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<DriveLogCategoryDao> driveLogCategoryDaoProvider,
      Provider<DriveLogCategoryMapper> driveLogCategoryMapperProvider,
      Provider<TimeValidationService> timeValidationServiceProvider,
      Provider<CarDao> carDaoProvider,
      Provider<DriveLogCustomFieldDefinitionsDao> driveLogCustomFieldDefinitionsDaoProvider) {
    // Providers are stored without being called or checked for null, so a null provider surfaces
    // only as a NullPointerException on the first get().
    this.driveLogServiceProvider = driveLogServiceProvider;
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.driveLogCategoryDaoProvider = driveLogCategoryDaoProvider;
    this.driveLogCategoryMapperProvider = driveLogCategoryMapperProvider;
    this.timeValidationServiceProvider = timeValidationServiceProvider;
    this.carDaoProvider = carDaoProvider;
    this.driveLogCustomFieldDefinitionsDaoProvider = driveLogCustomFieldDefinitionsDaoProvider;
  }

  @Override
  public EditDriveLogViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in this order; if one
    // throws, the later ones are not asked and no view model is built. Each call to get() repeats
    // all eight lookups and builds a separate view model.
    return newInstance(driveLogServiceProvider.get(), timrOfflineAPIProvider.get(), analyticsServiceProvider.get(), driveLogCategoryDaoProvider.get(), driveLogCategoryMapperProvider.get(), timeValidationServiceProvider.get(), carDaoProvider.get(), driveLogCustomFieldDefinitionsDaoProvider.get());
  }

  /**
   * Does nothing beyond calling the constructor with the same eight providers in the same order.
   */
  public static EditDriveLogViewModel_Factory create(
      Provider<DriveLogService> driveLogServiceProvider,
      Provider<TimrOfflineAPI> timrOfflineAPIProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<DriveLogCategoryDao> driveLogCategoryDaoProvider,
      Provider<DriveLogCategoryMapper> driveLogCategoryMapperProvider,
      Provider<TimeValidationService> timeValidationServiceProvider,
      Provider<CarDao> carDaoProvider,
      Provider<DriveLogCustomFieldDefinitionsDao> driveLogCustomFieldDefinitionsDaoProvider) {
    return new EditDriveLogViewModel_Factory(driveLogServiceProvider, timrOfflineAPIProvider, analyticsServiceProvider, driveLogCategoryDaoProvider, driveLogCategoryMapperProvider, timeValidationServiceProvider, carDaoProvider, driveLogCustomFieldDefinitionsDaoProvider);
  }

  /**
   * Creates the view model from ready-made dependencies without touching any provider; get() uses
   * it as its last step.
   */
  public static EditDriveLogViewModel newInstance(DriveLogService driveLogService,
      TimrOfflineAPI timrOfflineAPI, AnalyticsService analyticsService,
      DriveLogCategoryDao driveLogCategoryDao, DriveLogCategoryMapper driveLogCategoryMapper,
      TimeValidationService timeValidationService, CarDao carDao,
      DriveLogCustomFieldDefinitionsDao driveLogCustomFieldDefinitionsDao) {
    // The values are passed by position, so this order must match the view-model constructor's
    // parameter list.
    return new EditDriveLogViewModel(driveLogService, timrOfflineAPI, analyticsService, driveLogCategoryDao, driveLogCategoryMapper, timeValidationService, carDao, driveLogCustomFieldDefinitionsDao);
  }
}
