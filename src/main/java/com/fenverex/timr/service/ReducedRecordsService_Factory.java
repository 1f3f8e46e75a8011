/*
 * Supplies ReducedRecordsService objects built from ten providers: the message service, a
 * TimrApiProvider, Preferences, the analytics service and six Dao types for working-time types,
 * tasks, holidays, messages and the two reduced-entry kinds. The factory keeps the providers and
 * resolves them only when get() runs, calling each once in the declared order. It forwards the
 * values through newInstance() to the ReducedRecordsService constructor. Nothing is cached, so
 * each get() gives a new service. Unlike the drive-log and project-time factories, it takes no
 * DatabaseManager and no PermissionService directly.
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.data.dao.HolidayDao;
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.data.dao.TimrMessageDao;
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.util.Preferences;

public final class ReducedRecordsService_Factory implements Factory<ReducedRecordsService> {
  /**
   * TimrMessageService and TimrApiProvider have no import, so they resolve to this package,
   * com.fenverex.timr.service.
   */
  private final Provider<TimrMessageService> timrMessageServiceProvider;

  /**
   * The field name drops the usual suffix. It holds a Provider of TimrApiProvider, so get() yields a
   * TimrApiProvider, which is passed on as timrApi.
   */
  private final Provider<TimrApiProvider> timrApiProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider;

  private final Provider<TaskDao> taskDaoProvider;

  private final Provider<HolidayDao> holidayDaoProvider;

  private final Provider<TimrMessageDao> timrMessageDaoProvider;

  /**
   * The two reduced-entry Dao types come in the opposite order from DriveLogService_Factory and
   * ProjectTimeService_Factory. Here the working-time one precedes the project-time one, so
   * argument lists copied between these factories must be reordered.
   */
  private final Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider;

  private final Provider<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider;

  public ReducedRecordsService_Factory(
      Provider<TimrMessageService> timrMessageServiceProvider,
      Provider<TimrApiProvider> timrApiProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      Provider<TaskDao> taskDaoProvider,
      Provider<HolidayDao> holidayDaoProvider,
      Provider<TimrMessageDao> timrMessageDaoProvider,
      Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider,
      Provider<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider) {
    this.timrMessageServiceProvider = timrMessageServiceProvider;
    this.timrApiProvider = timrApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.holidayDaoProvider = holidayDaoProvider;
    this.timrMessageDaoProvider = timrMessageDaoProvider;
    this.workingTimeReducedEntryDaoProvider = workingTimeReducedEntryDaoProvider;
    this.projectTimeReducedEntryDaoProvider = projectTimeReducedEntryDaoProvider;
  }

  /**
   * Providers are asked from timrMessageServiceProvider through projectTimeReducedEntryDaoProvider
   * in that order; if one throws, no service is created and the rest are skipped.
   */
  @Override
  public ReducedRecordsService get() {
    return newInstance(timrMessageServiceProvider.get(), timrApiProvider.get(), preferencesProvider.get(), analyticsServiceProvider.get(), workingTimeTypeDaoProvider.get(), taskDaoProvider.get(), holidayDaoProvider.get(), timrMessageDaoProvider.get(), workingTimeReducedEntryDaoProvider.get(), projectTimeReducedEntryDaoProvider.get());
  }

  /**
   * Mirrors the constructor's parameter order exactly and adds nothing else.
   */
  public static ReducedRecordsService_Factory create(
      Provider<TimrMessageService> timrMessageServiceProvider,
      Provider<TimrApiProvider> timrApiProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      Provider<TaskDao> taskDaoProvider,
      Provider<HolidayDao> holidayDaoProvider,
      Provider<TimrMessageDao> timrMessageDaoProvider,
      Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider,
      Provider<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider) {
    return new ReducedRecordsService_Factory(timrMessageServiceProvider, timrApiProvider, preferencesProvider, analyticsServiceProvider, workingTimeTypeDaoProvider, taskDaoProvider, holidayDaoProvider, timrMessageDaoProvider, workingTimeReducedEntryDaoProvider, projectTimeReducedEntryDaoProvider);
  }

  /**
   * Called by get(), and usable directly by callers that already hold all ten dependencies; no
   * provider is involved.
   */
  public static ReducedRecordsService newInstance(TimrMessageService timrMessageService,
      TimrApiProvider timrApi, Preferences preferences, AnalyticsService analyticsService,
      WorkingTimeTypeDao workingTimeTypeDao, TaskDao taskDao, HolidayDao holidayDao,
      TimrMessageDao timrMessageDao, WorkingTimeReducedEntryDao workingTimeReducedEntryDao,
      ProjectTimeReducedEntryDao projectTimeReducedEntryDao) {
    return new ReducedRecordsService(timrMessageService, timrApi, preferences, analyticsService, workingTimeTypeDao, taskDao, holidayDao, timrMessageDao, workingTimeReducedEntryDao, projectTimeReducedEntryDao);
  }
}
