/*
 * Builds DriveLogTimelineViewModel objects from seven providers: the offline API, analytics,
 * preferences, permissions, drive log custom field definitions, holidays and cars. The constructor
 * and create only store the providers. No dependency is fetched until get() asks each provider in
 * turn and passes the results to newInstance. Each get() therefore constructs a new view model.
 * Whether two view models share a dependency depends on what the providers return.
 */
package com.fenverex.timr.ui.timeline;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.DriveLogCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.HolidayDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.Preferences;

public final class DriveLogTimelineViewModel_Factory implements Factory<DriveLogTimelineViewModel> {
  private final Provider<TimrOfflineAPI> timrOfflineAPIProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PermissionService> permissionServiceProvider;

  private final Provider<DriveLogCustomFieldDefinitionsDao> driveLogCustomFieldDefinitionsDaoProvider;

  private final Provider<HolidayDao> holidayDaoProvider;

  private final Provider<CarDao> carDaoProvider;

  /**
   * Saving the providers rather than their values delays every lookup until a view model is
   * actually needed.
   */
  public DriveLogTimelineViewModel_Factory(
      Provider<TimrOfflineAPI> timrOfflineAPIProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<DriveLogCustomFieldDefinitionsDao> driveLogCustomFieldDefinitionsDaoProvider,
      Provider<HolidayDao> holidayDaoProvider,
      Provider<CarDao> carDaoProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.driveLogCustomFieldDefinitionsDaoProvider = driveLogCustomFieldDefinitionsDaoProvider;
    this.holidayDaoProvider = holidayDaoProvider;
    this.carDaoProvider = carDaoProvider;
  }

  @Override
  public DriveLogTimelineViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in the order the fields
    // are declared. If one throws, the providers after it are never asked and no view model is
    // built.
    return newInstance(timrOfflineAPIProvider.get(), analyticsServiceProvider.get(), preferencesProvider.get(), permissionServiceProvider.get(), driveLogCustomFieldDefinitionsDaoProvider.get(), holidayDaoProvider.get(), carDaoProvider.get());
  }

  /**
   * Same result as calling the constructor. It gives callers a static way to create the factory.
   */
  public static DriveLogTimelineViewModel_Factory create(
      Provider<TimrOfflineAPI> timrOfflineAPIProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<DriveLogCustomFieldDefinitionsDao> driveLogCustomFieldDefinitionsDaoProvider,
      Provider<HolidayDao> holidayDaoProvider,
      Provider<CarDao> carDaoProvider) {
    return new DriveLogTimelineViewModel_Factory(timrOfflineAPIProvider, analyticsServiceProvider, preferencesProvider, permissionServiceProvider, driveLogCustomFieldDefinitionsDaoProvider, holidayDaoProvider, carDaoProvider);
  }

  /**
   * Each of the seven parameters has a different type, so passing arguments in the wrong order
   * fails to compile rather than mixing up dependencies. Callers that already hold all seven
   * values can use this directly and skip the providers.
   */
  public static DriveLogTimelineViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      AnalyticsService analyticsService, Preferences preferences,
      PermissionService permissionService,
      DriveLogCustomFieldDefinitionsDao driveLogCustomFieldDefinitionsDao,
      HolidayDao holidayDao, CarDao carDao) {
    return new DriveLogTimelineViewModel(timrOfflineAPI, analyticsService, preferences, permissionService, driveLogCustomFieldDefinitionsDao, holidayDao, carDao);
  }
}
