/*
 * Builds WorkingTimeReportDetailViewModel instances from six providers: the offline API,
 * analytics, permissions, the working-time-type DAO, the custom-field-definition DAO and the type
 * mapper. The constructor or create stores the providers. get then pulls one value from each,
 * casts it to the matching constructor parameter type and hands all six to newInstance, which
 * calls the view model constructor in the same order. newInstance can also be called directly with
 * ready objects, skipping the providers.
 */
package com.fenverex.timr.ui.reporting.detail;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.mapper.WorkingTimeTypeMapper;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;

/**
 * Implements the raw Factory interface, so a caller holding only that interface sees get() as
 * returning Object; this class's own get narrows the return type to the view model.
 */
public final class WorkingTimeReportDetailViewModel_Factory implements Factory {
  /**
   * The providers are raw, so nothing checks at compile time what they yield; a provider returning
   * another type fails with ClassCastException only when get runs.
   */
  private final Provider timrOfflineAPIProvider;

  private final Provider analyticsServiceProvider;

  private final Provider permissionServiceProvider;

  private final Provider workingTimeTypeDaoProvider;

  private final Provider workingTimeCustomFieldDefinitionsDaoProvider;

  private final Provider workingTimeTypeMapperProvider;

  /**
   * Stores the providers without null checks; a null provider surfaces as NullPointerException on
   * the first get, not here.
   */
  public WorkingTimeReportDetailViewModel_Factory(
      Provider timrOfflineAPIProvider,
      Provider analyticsServiceProvider,
      Provider permissionServiceProvider,
      Provider workingTimeTypeDaoProvider,
      Provider workingTimeCustomFieldDefinitionsDaoProvider,
      Provider workingTimeTypeMapperProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.workingTimeCustomFieldDefinitionsDaoProvider = workingTimeCustomFieldDefinitionsDaoProvider;
    this.workingTimeTypeMapperProvider = workingTimeTypeMapperProvider;
  }

  @Override
  public WorkingTimeReportDetailViewModel get() {
    // Each provider is queried once per get, in constructor-argument order, so every call yields a
    // new view model built from whatever those providers return at that moment.
    return newInstance((TimrOfflineAPI) this.timrOfflineAPIProvider.get(),
        (AnalyticsService) this.analyticsServiceProvider.get(), (PermissionService) this.permissionServiceProvider.get(), (WorkingTimeTypeDao) this.workingTimeTypeDaoProvider.get(), (WorkingTimeCustomFieldDefinitionsDao) this.workingTimeCustomFieldDefinitionsDaoProvider.get(), (WorkingTimeTypeMapper) this.workingTimeTypeMapperProvider.get());
  }

  public static WorkingTimeReportDetailViewModel_Factory create(
      Provider timrOfflineAPIProvider,
      Provider analyticsServiceProvider,
      Provider permissionServiceProvider,
      Provider workingTimeTypeDaoProvider,
      Provider workingTimeCustomFieldDefinitionsDaoProvider,
      Provider workingTimeTypeMapperProvider) {
    return new WorkingTimeReportDetailViewModel_Factory(timrOfflineAPIProvider, analyticsServiceProvider, permissionServiceProvider, workingTimeTypeDaoProvider, workingTimeCustomFieldDefinitionsDaoProvider, workingTimeTypeMapperProvider);
  }

  /**
   * Passes its arguments straight through, so any null given here reaches the view model
   * constructor unchanged.
   */
  public static WorkingTimeReportDetailViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      AnalyticsService analyticsService, PermissionService permissionService,
      WorkingTimeTypeDao workingTimeTypeDao,
      WorkingTimeCustomFieldDefinitionsDao workingTimeCustomFieldDefinitionsDao,
      WorkingTimeTypeMapper workingTimeTypeMapper) {
    return new WorkingTimeReportDetailViewModel(timrOfflineAPI, analyticsService, permissionService, workingTimeTypeDao, workingTimeCustomFieldDefinitionsDao, workingTimeTypeMapper);
  }
}
