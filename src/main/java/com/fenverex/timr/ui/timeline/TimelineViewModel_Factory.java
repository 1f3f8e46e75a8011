/*
 * Builds TimelineViewModel objects from nine providers: the offline API, analytics, holidays,
 * preferences, permissions, working time and project time daos, and custom field definitions for
 * both working time and project time. It is the only timeline factory here that supplies both
 * kinds of time dao and both custom field definition daos. The constructor only stores the
 * providers. Each get() fetches one value from every provider, in parameter order, and passes all
 * nine to newInstance, so every call returns a newly constructed view model.
 */
package com.fenverex.timr.ui.timeline;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.HolidayDao;
import com.fenverex.timr.data.dao.ProjectTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.Preferences;

public final class TimelineViewModel_Factory implements Factory<TimelineViewModel> {
  private final Provider<TimrOfflineAPI> timrOfflineAPIProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<HolidayDao> holidayDaoProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PermissionService> permissionServiceProvider;

  private final Provider<WorkingTimeDao> workingTimeDaoProvider;

  private final Provider<ProjectTimeDao> projectTimeDaoProvider;

  /**
   * The field is named workTimeCustomFieldDefinitionsDaoProvider, but its type is a provider of
   * WorkingTimeCustomFieldDefinitionsDao.
   */
  private final Provider<WorkingTimeCustomFieldDefinitionsDao> workTimeCustomFieldDefinitionsDaoProvider;

  private final Provider<ProjectTimeCustomFieldDefinitionsDao> projectTimeCustomFieldDefinitionsDaoProvider;

  /**
   * Here the holiday dao provider comes third, whereas the project time and drive log factories
   * take it later. Any caller of this constructor or of create must follow this order.
   */
  public TimelineViewModel_Factory(
      Provider<TimrOfflineAPI> timrOfflineAPIProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<HolidayDao> holidayDaoProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<WorkingTimeDao> workingTimeDaoProvider,
      Provider<ProjectTimeDao> projectTimeDaoProvider,
      Provider<WorkingTimeCustomFieldDefinitionsDao> workTimeCustomFieldDefinitionsDaoProvider,
      Provider<ProjectTimeCustomFieldDefinitionsDao> projectTimeCustomFieldDefinitionsDaoProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.holidayDaoProvider = holidayDaoProvider;
    this.preferencesProvider = preferencesProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.workingTimeDaoProvider = workingTimeDaoProvider;
    this.projectTimeDaoProvider = projectTimeDaoProvider;
    this.workTimeCustomFieldDefinitionsDaoProvider = workTimeCustomFieldDefinitionsDaoProvider;
    this.projectTimeCustomFieldDefinitionsDaoProvider = projectTimeCustomFieldDefinitionsDaoProvider;
  }

  @Override
  public TimelineViewModel get() {
    // Providers are asked left to right. If one fails, those after it, such as the custom field
    // definition providers, are not called and no view model results.
    return newInstance(timrOfflineAPIProvider.get(), analyticsServiceProvider.get(), holidayDaoProvider.get(), preferencesProvider.get(), permissionServiceProvider.get(), workingTimeDaoProvider.get(), projectTimeDaoProvider.get(), workTimeCustomFieldDefinitionsDaoProvider.get(), projectTimeCustomFieldDefinitionsDaoProvider.get());
  }

  /**
   * Takes the same nine providers in the same order as the constructor and simply forwards them.
   */
  public static TimelineViewModel_Factory create(
      Provider<TimrOfflineAPI> timrOfflineAPIProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<HolidayDao> holidayDaoProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<WorkingTimeDao> workingTimeDaoProvider,
      Provider<ProjectTimeDao> projectTimeDaoProvider,
      Provider<WorkingTimeCustomFieldDefinitionsDao> workTimeCustomFieldDefinitionsDaoProvider,
      Provider<ProjectTimeCustomFieldDefinitionsDao> projectTimeCustomFieldDefinitionsDaoProvider) {
    return new TimelineViewModel_Factory(timrOfflineAPIProvider, analyticsServiceProvider, holidayDaoProvider, preferencesProvider, permissionServiceProvider, workingTimeDaoProvider, projectTimeDaoProvider, workTimeCustomFieldDefinitionsDaoProvider, projectTimeCustomFieldDefinitionsDaoProvider);
  }

  /**
   * The nine parameters have distinct types, so reordering them by mistake will not compile.
   * Callers holding all the values can build a view model here without any provider.
   */
  public static TimelineViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      AnalyticsService analyticsService, HolidayDao holidayDao, Preferences preferences,
      PermissionService permissionService, WorkingTimeDao workingTimeDao,
      ProjectTimeDao projectTimeDao,
      WorkingTimeCustomFieldDefinitionsDao workTimeCustomFieldDefinitionsDao,
      ProjectTimeCustomFieldDefinitionsDao projectTimeCustomFieldDefinitionsDao) {
    return new TimelineViewModel(timrOfflineAPI, analyticsService, holidayDao, preferences, permissionService, workingTimeDao, projectTimeDao, workTimeCustomFieldDefinitionsDao, projectTimeCustomFieldDefinitionsDao);
  }
}
