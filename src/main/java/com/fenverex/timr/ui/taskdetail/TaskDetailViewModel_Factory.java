/*
 * Creates TaskDetailViewModel objects from eight providers under Dagger's Factory contract. The
 * constructor stores one Provider per dependency: location listener, Google Maps GeoApiContext,
 * task, project time, analytics, reduced records and time validation services, and a project time
 * DAO. get() pulls one value from each provider and passes all eight to newInstance, which calls
 * the view model constructor. The create method wraps the constructor with the same parameter
 * order.
 */
package com.fenverex.timr.ui.taskdetail;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.google.maps.GeoApiContext;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.service.TimeValidationService;

public final class TaskDetailViewModel_Factory implements Factory<TaskDetailViewModel> {
  /**
   * None of the eight provider fields is resolved in the constructor. Each is read only when get()
   * runs.
   */
  private final Provider<LocationListener> locationListenerProvider;

  /**
   * Supplies the GeoApiContext from the Google Maps services library that the view model receives.
   */
  private final Provider<GeoApiContext> geoApiContextProvider;

  private final Provider<TaskService> taskServiceProvider;

  private final Provider<ProjectTimeService> projectTimeServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ReducedRecordsService> reducedRecordsServiceProvider;

  private final Provider<TimeValidationService> timeValidationServiceProvider;

  private final Provider<ProjectTimeDao> projectTimeDaoProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no dependencies.
   */
  public TaskDetailViewModel_Factory(Provider<LocationListener> locationListenerProvider,
      Provider<GeoApiContext> geoApiContextProvider, Provider<TaskService> taskServiceProvider,
      Provider<ProjectTimeService> projectTimeServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ReducedRecordsService> reducedRecordsServiceProvider,
      Provider<TimeValidationService> timeValidationServiceProvider,
      Provider<ProjectTimeDao> projectTimeDaoProvider) {
    this.locationListenerProvider = locationListenerProvider;
    this.geoApiContextProvider = geoApiContextProvider;
    this.taskServiceProvider = taskServiceProvider;
    this.projectTimeServiceProvider = projectTimeServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.reducedRecordsServiceProvider = reducedRecordsServiceProvider;
    this.timeValidationServiceProvider = timeValidationServiceProvider;
    this.projectTimeDaoProvider = projectTimeDaoProvider;
  }

  @Override
  public TaskDetailViewModel get() {
    // Each call asks every provider once, in declaration order, and returns a new view model. The
    // argument order must match newInstance, because the eight parameters have different types and
    // a swap would not compile.
    return newInstance(locationListenerProvider.get(), geoApiContextProvider.get(), taskServiceProvider.get(), projectTimeServiceProvider.get(), analyticsServiceProvider.get(), reducedRecordsServiceProvider.get(), timeValidationServiceProvider.get(), projectTimeDaoProvider.get());
  }

  public static TaskDetailViewModel_Factory create(
      Provider<LocationListener> locationListenerProvider,
      Provider<GeoApiContext> geoApiContextProvider, Provider<TaskService> taskServiceProvider,
      Provider<ProjectTimeService> projectTimeServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ReducedRecordsService> reducedRecordsServiceProvider,
      Provider<TimeValidationService> timeValidationServiceProvider,
      Provider<ProjectTimeDao> projectTimeDaoProvider) {
    // The arguments are passed through in the same order as the constructor's parameters.
    return new TaskDetailViewModel_Factory(locationListenerProvider, geoApiContextProvider, taskServiceProvider, projectTimeServiceProvider, analyticsServiceProvider, reducedRecordsServiceProvider, timeValidationServiceProvider, projectTimeDaoProvider);
  }

  public static TaskDetailViewModel newInstance(LocationListener locationListener,
      GeoApiContext geoApiContext, TaskService taskService, ProjectTimeService projectTimeService,
      AnalyticsService analyticsService, ReducedRecordsService reducedRecordsService,
      TimeValidationService timeValidationService, ProjectTimeDao projectTimeDao) {
    // Eight ready values go straight into the constructor, in the order location listener,
    // GeoApiContext, task service, project time service, analytics, reduced records, time
    // validation, DAO.
    return new TaskDetailViewModel(locationListener, geoApiContext, taskService, projectTimeService, analyticsService, reducedRecordsService, timeValidationService, projectTimeDao);
  }
}
