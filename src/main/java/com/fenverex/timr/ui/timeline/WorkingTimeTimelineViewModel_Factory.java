/*
 * Builds WorkingTimeTimelineViewModel instances for Dagger from six providers held in final
 * fields. The constructor or the static create method stores the providers. Each get call asks
 * every provider for a value and passes all six to newInstance, which calls the view model
 * constructor. The factory keeps no state besides the providers, so whether two view models share
 * a dependency is decided by how each provider is scoped, not here.
 */
package com.fenverex.timr.ui.timeline;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.HolidayDao;
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.Preferences;

public final class WorkingTimeTimelineViewModel_Factory implements Factory {
  /**
   * The providers are raw, so get has to cast each result. A provider bound to the wrong type is
   * only detected as a ClassCastException when get runs, not when the factory is built.
   */
  private final Provider timrOfflineAPIProvider;

  private final Provider analyticsServiceProvider;

  private final Provider preferencesProvider;

  private final Provider permissionServiceProvider;

  private final Provider workingTimeCustomFieldDefinitionsDaoProvider;

  private final Provider holidayDaoProvider;

  /**
   * The parameter order here must match the order create passes its arguments in, because all six
   * have the same raw Provider type and a swap would not fail to compile.
   */
  public WorkingTimeTimelineViewModel_Factory(Provider timrOfflineAPIProvider,
      Provider analyticsServiceProvider,
      Provider preferencesProvider,
      Provider permissionServiceProvider,
      Provider workingTimeCustomFieldDefinitionsDaoProvider,
      Provider holidayDaoProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.workingTimeCustomFieldDefinitionsDaoProvider = workingTimeCustomFieldDefinitionsDaoProvider;
    this.holidayDaoProvider = holidayDaoProvider;
  }

  @Override
  public WorkingTimeTimelineViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in constructor
    // order. Each cast must line up with the view model constructor's parameter at the same
    // position.
    return newInstance((TimrOfflineAPI) timrOfflineAPIProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (Preferences) preferencesProvider.get(), (PermissionService) permissionServiceProvider.get(), (WorkingTimeCustomFieldDefinitionsDao) workingTimeCustomFieldDefinitionsDaoProvider.get(), (HolidayDao) holidayDaoProvider.get());
  }

  /**
   * Does the same as calling the constructor and stores the same six providers in the same order.
   */
  public static WorkingTimeTimelineViewModel_Factory create(
      Provider timrOfflineAPIProvider,
      Provider analyticsServiceProvider,
      Provider preferencesProvider,
      Provider permissionServiceProvider,
      Provider workingTimeCustomFieldDefinitionsDaoProvider,
      Provider holidayDaoProvider) {
    return new WorkingTimeTimelineViewModel_Factory(timrOfflineAPIProvider, analyticsServiceProvider, preferencesProvider, permissionServiceProvider, workingTimeCustomFieldDefinitionsDaoProvider, holidayDaoProvider);
  }

  /**
   * Lets a caller that already holds all six dependencies build the view model directly, without
   * going through any provider.
   */
  public static WorkingTimeTimelineViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      AnalyticsService analyticsService, Preferences preferences,
      PermissionService permissionService,
      WorkingTimeCustomFieldDefinitionsDao workingTimeCustomFieldDefinitionsDao,
      HolidayDao holidayDao) {
    return new WorkingTimeTimelineViewModel(timrOfflineAPI, analyticsService, preferences, permissionService, workingTimeCustomFieldDefinitionsDao, holidayDao);
  }
}
