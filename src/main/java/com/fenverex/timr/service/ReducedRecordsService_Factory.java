package com.fenverex.timr.service;

import L8.d_2;
import L8.h_2;

import com.fenverex.timr.data.dao.HolidayDao;
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.data.dao.TimrMessageDao;
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.util.Preferences;

/**
 * Unlike the time services, this takes a message service and an API holder besides the DAOs, and
 * no database manager. Every get() builds a new ReducedRecordsService.
 */
public final class ReducedRecordsService_Factory implements d_2<ReducedRecordsService> {
  private final h_2<TimrMessageService> timrMessageServiceProvider;

  /**
   * The field name drops the usual suffix. It holds an h_2 of TimrApiProvider, so get() yields a
   * TimrApiProvider, which is passed on as timrApi.
   */
  private final h_2<TimrApiProvider> timrApiProvider;

  private final h_2<Preferences> preferencesProvider;

  private final h_2<AnalyticsService> analyticsServiceProvider;

  private final h_2<WorkingTimeTypeDao> workingTimeTypeDaoProvider;

  private final h_2<TaskDao> taskDaoProvider;

  private final h_2<HolidayDao> holidayDaoProvider;

  private final h_2<TimrMessageDao> timrMessageDaoProvider;

  private final h_2<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider;

  private final h_2<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider;

  public ReducedRecordsService_Factory(
      h_2<TimrMessageService> timrMessageServiceProvider,
      h_2<TimrApiProvider> timrApiProvider,
      h_2<Preferences> preferencesProvider,
      h_2<AnalyticsService> analyticsServiceProvider,
      h_2<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      h_2<TaskDao> taskDaoProvider,
      h_2<HolidayDao> holidayDaoProvider,
      h_2<TimrMessageDao> timrMessageDaoProvider,
      h_2<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider,
      h_2<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider) {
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

  @Override
  public ReducedRecordsService get() {
    // Arguments are evaluated left to right, so the message service is resolved first and the
    // project time reduced entry DAO last.
    return newInstance(timrMessageServiceProvider.get(), timrApiProvider.get(), preferencesProvider.get(), analyticsServiceProvider.get(), workingTimeTypeDaoProvider.get(), taskDaoProvider.get(), holidayDaoProvider.get(), timrMessageDaoProvider.get(), workingTimeReducedEntryDaoProvider.get(), projectTimeReducedEntryDaoProvider.get());
  }

  /**
   * Same order as the constructor. A null holder is kept without a check and only throws a
   * NullPointerException on get().
   */
  public static ReducedRecordsService_Factory create(
      h_2<TimrMessageService> timrMessageServiceProvider,
      h_2<TimrApiProvider> timrApiProvider,
      h_2<Preferences> preferencesProvider,
      h_2<AnalyticsService> analyticsServiceProvider,
      h_2<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      h_2<TaskDao> taskDaoProvider,
      h_2<HolidayDao> holidayDaoProvider,
      h_2<TimrMessageDao> timrMessageDaoProvider,
      h_2<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider,
      h_2<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider) {
    return new ReducedRecordsService_Factory(timrMessageServiceProvider, timrApiProvider, preferencesProvider, analyticsServiceProvider, workingTimeTypeDaoProvider, taskDaoProvider, holidayDaoProvider, timrMessageDaoProvider, workingTimeReducedEntryDaoProvider, projectTimeReducedEntryDaoProvider);
  }

  /**
   * Parameter order must match the ReducedRecordsService constructor. All ten types differ, so a
   * misordered call fails to compile.
   */
  public static ReducedRecordsService newInstance(TimrMessageService timrMessageService,
      TimrApiProvider timrApi, Preferences preferences, AnalyticsService analyticsService,
      WorkingTimeTypeDao workingTimeTypeDao, TaskDao taskDao, HolidayDao holidayDao,
      TimrMessageDao timrMessageDao, WorkingTimeReducedEntryDao workingTimeReducedEntryDao,
      ProjectTimeReducedEntryDao projectTimeReducedEntryDao) {
    return new ReducedRecordsService(timrMessageService, timrApi, preferences, analyticsService, workingTimeTypeDao, taskDao, holidayDao, timrMessageDao, workingTimeReducedEntryDao, projectTimeReducedEntryDao);
  }
}
