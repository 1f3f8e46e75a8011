/*
 * Builds ProjectTimeTimelineViewModel objects from six providers: the offline API, analytics,
 * preferences, permissions, project time custom field definitions and holidays. Providers are only
 * stored when the factory is created. get() fetches one value from each provider and passes them
 * to newInstance, which calls the view model's constructor. That makes every get() produce a new
 * view model. Compared with the drive log factory, the car dao is absent and the custom field
 * definitions come from the project time dao.
 */
package com.fenverex.timr.ui.timeline;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.HolidayDao;
import com.fenverex.timr.data.dao.ProjectTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.util.Preferences;

public final class ProjectTimeTimelineViewModel_Factory implements Factory<ProjectTimeTimelineViewModel> {
  private final Provider<TimrOfflineAPI> timrOfflineAPIProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PermissionService> permissionServiceProvider;

  private final Provider<ProjectTimeCustomFieldDefinitionsDao> projectTimesCustomFieldDefinitionsDaoProvider;

  private final Provider<HolidayDao> holidayDaoProvider;

  /**
   * The constructor calls no provider, so creating the factory costs nothing until get() is used.
   */
  public ProjectTimeTimelineViewModel_Factory(
      Provider<TimrOfflineAPI> timrOfflineAPIProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<ProjectTimeCustomFieldDefinitionsDao> projectTimesCustomFieldDefinitionsDaoProvider,
      Provider<HolidayDao> holidayDaoProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.projectTimesCustomFieldDefinitionsDaoProvider = projectTimesCustomFieldDefinitionsDaoProvider;
    this.holidayDaoProvider = holidayDaoProvider;
  }

  @Override
  public ProjectTimeTimelineViewModel get() {
    // The providers are called left to right in the constructor's parameter order. An exception
    // from one stops the remaining lookups and leaves no view model.
    return newInstance(timrOfflineAPIProvider.get(), analyticsServiceProvider.get(), preferencesProvider.get(), permissionServiceProvider.get(), projectTimesCustomFieldDefinitionsDaoProvider.get(), holidayDaoProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameters.
   */
  public static ProjectTimeTimelineViewModel_Factory create(
      Provider<TimrOfflineAPI> timrOfflineAPIProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<ProjectTimeCustomFieldDefinitionsDao> projectTimesCustomFieldDefinitionsDaoProvider,
      Provider<HolidayDao> holidayDaoProvider) {
    return new ProjectTimeTimelineViewModel_Factory(timrOfflineAPIProvider, analyticsServiceProvider, preferencesProvider, permissionServiceProvider, projectTimesCustomFieldDefinitionsDaoProvider, holidayDaoProvider);
  }

  /**
   * All six parameter types differ, so an argument in the wrong place is a compile error. This
   * path takes finished dependencies and involves no providers.
   */
  public static ProjectTimeTimelineViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      AnalyticsService analyticsService, Preferences preferences,
      PermissionService permissionService,
      ProjectTimeCustomFieldDefinitionsDao projectTimeCustomFieldDefinitionsDao,
      HolidayDao holidayDao) {
    return new ProjectTimeTimelineViewModel(timrOfflineAPI, analyticsService, preferences, permissionService, projectTimeCustomFieldDefinitionsDao, holidayDao);
  }
}
