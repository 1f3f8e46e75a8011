/*
 * Dagger Factory that builds a WorkingTimeAddViewModel from ten providers. The constructor and
 * create only store the providers. Each get call then asks every provider for an instance, casts
 * it to the parameter type and passes it to newInstance, which calls the view model constructor in
 * the same order. Nothing is cached, so each get returns a new view model built from whatever the
 * providers supply at that moment.
 */
package com.fenverex.timr.ui.recording.workingtime;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.VacationService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.service.WorkingTimeTypeService;
import com.fenverex.timr.util.Preferences;

public final class WorkingTimeAddViewModel_Factory implements Factory<WorkingTimeAddViewModel> {
  /**
   * Providers are raw and untyped. A provider that yields the wrong type fails with
   * ClassCastException in get, not when the factory is built.
   */
  private final Provider contextProvider;

  private final Provider workingTimeServiceProvider;

  private final Provider workingTimeTypeServiceProvider;

  private final Provider timrOfflineAPIProvider;

  private final Provider permissionServiceProvider;

  private final Provider analyticsServiceProvider;

  private final Provider timeValidationServiceProvider;

  private final Provider preferencesProvider;

  private final Provider vacationServiceProvider;

  private final Provider workingTimeTypeDaoProvider;

  /**
   * The argument order must match the field assignments. Because every parameter has the raw type
   * Provider, swapping two of them still compiles and only fails, or silently mixes up
   * dependencies, once get runs.
   */
  public WorkingTimeAddViewModel_Factory(Provider contextProvider,
      Provider workingTimeServiceProvider,
      Provider workingTimeTypeServiceProvider,
      Provider timrOfflineAPIProvider, Provider permissionServiceProvider,
      Provider analyticsServiceProvider,
      Provider timeValidationServiceProvider, Provider preferencesProvider,
      Provider vacationServiceProvider,
      Provider workingTimeTypeDaoProvider) {
    this.contextProvider = contextProvider;
    this.workingTimeServiceProvider = workingTimeServiceProvider;
    this.workingTimeTypeServiceProvider = workingTimeTypeServiceProvider;
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.timeValidationServiceProvider = timeValidationServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.vacationServiceProvider = vacationServiceProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
  }

  @Override
  public WorkingTimeAddViewModel get() {
    // Calls each of the ten providers once per invocation, in constructor order: context first,
    // workingTimeTypeDao last.
    return newInstance((Context) contextProvider.get(), (WorkingTimeService) workingTimeServiceProvider.get(), (WorkingTimeTypeService) workingTimeTypeServiceProvider.get(), (TimrOfflineAPI) timrOfflineAPIProvider.get(), (PermissionService) permissionServiceProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (TimeValidationService) timeValidationServiceProvider.get(), (Preferences) preferencesProvider.get(), (VacationService) vacationServiceProvider.get(), (WorkingTimeTypeDao) workingTimeTypeDaoProvider.get());
  }

  /**
   * Static entry point with the same parameter order as the constructor, to which it forwards
   * unchanged.
   */
  public static WorkingTimeAddViewModel_Factory create(Provider contextProvider,
      Provider workingTimeServiceProvider,
      Provider workingTimeTypeServiceProvider,
      Provider timrOfflineAPIProvider, Provider permissionServiceProvider,
      Provider analyticsServiceProvider,
      Provider timeValidationServiceProvider, Provider preferencesProvider,
      Provider vacationServiceProvider,
      Provider workingTimeTypeDaoProvider) {
    return new WorkingTimeAddViewModel_Factory(contextProvider, workingTimeServiceProvider, workingTimeTypeServiceProvider, timrOfflineAPIProvider, permissionServiceProvider, analyticsServiceProvider, timeValidationServiceProvider, preferencesProvider, vacationServiceProvider, workingTimeTypeDaoProvider);
  }

  /**
   * Builds the view model from ready instances without touching any provider, so it can be called
   * directly with explicit dependencies.
   */
  public static WorkingTimeAddViewModel newInstance(Context context,
      WorkingTimeService workingTimeService, WorkingTimeTypeService workingTimeTypeService,
      TimrOfflineAPI timrOfflineAPI, PermissionService permissionService,
      AnalyticsService analyticsService, TimeValidationService timeValidationService,
      Preferences preferences, VacationService vacationService,
      WorkingTimeTypeDao workingTimeTypeDao) {
    return new WorkingTimeAddViewModel(context, workingTimeService, workingTimeTypeService, timrOfflineAPI, permissionService, analyticsService, timeValidationService, preferences, vacationService, workingTimeTypeDao);
  }
}
