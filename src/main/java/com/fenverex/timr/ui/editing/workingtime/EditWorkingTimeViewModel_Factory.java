/*
 * Supplies EditWorkingTimeViewModel instances to Dagger from nine dependency providers. The
 * constructor and create only keep the providers. get() resolves all nine and passes them to
 * newInstance, which builds the view model through its constructor. newInstance can also be called
 * directly by code that already holds the dependencies, bypassing the providers.
 */
package com.fenverex.timr.ui.editing.workingtime;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.mapper.WorkingTimeMapper;
import com.fenverex.timr.mapper.WorkingTimeTypeMapper;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.service.WorkingTimeTypeService;

public final class EditWorkingTimeViewModel_Factory implements Factory<EditWorkingTimeViewModel> {
  /**
   * Providers rather than values are kept, so every get() resolves them anew; whether an identical
   * object is returned is decided by each provider's binding, not here.
   */
  private final Provider<WorkingTimeService> workingTimeServiceProvider;

  private final Provider<TimrOfflineAPI> timrOfflineAPIProvider;

  private final Provider<WorkingTimeTypeService> workingTimeTypeServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<TimeValidationService> timeValidationServiceProvider;

  private final Provider<WorkingTimeMapper> workingTimeMapperProvider;

  private final Provider<WorkingTimeTypeMapper> workingTimeTypeMapperProvider;

  private final Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider;

  private final Provider<WorkingTimeCustomFieldDefinitionsDao> workingTimeCustomFieldDefinitionsDaoProvider;

  public EditWorkingTimeViewModel_Factory(
      Provider<WorkingTimeService> workingTimeServiceProvider,
      Provider<TimrOfflineAPI> timrOfflineAPIProvider,
      Provider<WorkingTimeTypeService> workingTimeTypeServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TimeValidationService> timeValidationServiceProvider,
      Provider<WorkingTimeMapper> workingTimeMapperProvider,
      Provider<WorkingTimeTypeMapper> workingTimeTypeMapperProvider,
      Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      Provider<WorkingTimeCustomFieldDefinitionsDao> workingTimeCustomFieldDefinitionsDaoProvider) {
    // Assignments only: no provider is called or null-checked, so a null provider shows up as a
    // NullPointerException at the first get().
    this.workingTimeServiceProvider = workingTimeServiceProvider;
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.workingTimeTypeServiceProvider = workingTimeTypeServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.timeValidationServiceProvider = timeValidationServiceProvider;
    this.workingTimeMapperProvider = workingTimeMapperProvider;
    this.workingTimeTypeMapperProvider = workingTimeTypeMapperProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.workingTimeCustomFieldDefinitionsDaoProvider = workingTimeCustomFieldDefinitionsDaoProvider;
  }

  @Override
  public EditWorkingTimeViewModel get() {
    // Java evaluates these nine calls left to right, so the providers are asked in field order.
    // If, say, the fourth throws, the last five are never asked and no view model is made. Every
    // call runs all nine lookups and yields a new view model.
    return newInstance(workingTimeServiceProvider.get(), timrOfflineAPIProvider.get(), workingTimeTypeServiceProvider.get(), analyticsServiceProvider.get(), timeValidationServiceProvider.get(), workingTimeMapperProvider.get(), workingTimeTypeMapperProvider.get(), workingTimeTypeDaoProvider.get(), workingTimeCustomFieldDefinitionsDaoProvider.get());
  }

  /**
   * Does nothing beyond passing its nine providers, in the same order, to the constructor.
   */
  public static EditWorkingTimeViewModel_Factory create(
      Provider<WorkingTimeService> workingTimeServiceProvider,
      Provider<TimrOfflineAPI> timrOfflineAPIProvider,
      Provider<WorkingTimeTypeService> workingTimeTypeServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TimeValidationService> timeValidationServiceProvider,
      Provider<WorkingTimeMapper> workingTimeMapperProvider,
      Provider<WorkingTimeTypeMapper> workingTimeTypeMapperProvider,
      Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      Provider<WorkingTimeCustomFieldDefinitionsDao> workingTimeCustomFieldDefinitionsDaoProvider) {
    return new EditWorkingTimeViewModel_Factory(workingTimeServiceProvider, timrOfflineAPIProvider, workingTimeTypeServiceProvider, analyticsServiceProvider, timeValidationServiceProvider, workingTimeMapperProvider, workingTimeTypeMapperProvider, workingTimeTypeDaoProvider, workingTimeCustomFieldDefinitionsDaoProvider);
  }

  /**
   * Builds the view model straight from concrete dependencies without any provider; get() calls it
   * as its final step.
   */
  public static EditWorkingTimeViewModel newInstance(WorkingTimeService workingTimeService,
      TimrOfflineAPI timrOfflineAPI, WorkingTimeTypeService workingTimeTypeService,
      AnalyticsService analyticsService, TimeValidationService timeValidationService,
      WorkingTimeMapper workingTimeMapper, WorkingTimeTypeMapper workingTimeTypeMapper,
      WorkingTimeTypeDao workingTimeTypeDao,
      WorkingTimeCustomFieldDefinitionsDao workingTimeCustomFieldDefinitionsDao) {
    // Values are passed by position, so this sequence must track the view-model constructor's
    // parameter list; the provider fields and get() follow the same sequence.
    return new EditWorkingTimeViewModel(workingTimeService, timrOfflineAPI, workingTimeTypeService, analyticsService, timeValidationService, workingTimeMapper, workingTimeTypeMapper, workingTimeTypeDao, workingTimeCustomFieldDefinitionsDao);
  }
}
