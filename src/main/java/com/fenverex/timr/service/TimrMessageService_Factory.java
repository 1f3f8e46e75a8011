package com.fenverex.timr.service;

import L8.d_2;
import L8.h_2;

import android.content.Context;

import com.fenverex.timr.data.dao.HolidayDao;
import com.fenverex.timr.data.dao.TimrMessageDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao;
import com.fenverex.timr.notifications.NotificationController;
import com.fenverex.timr.util.Preferences;

/**
 * Builds a TimrMessageService from eight held dependencies. RefreshStatusService_Factory takes a
 * holder of this service, so these inputs indirectly feed that service too.
 */
public final class TimrMessageService_Factory implements d_2<TimrMessageService> {
  private final h_2<Context> contextProvider;

  private final h_2<NotificationController> notificationControllerProvider;

  private final h_2<AnalyticsService> analyticsServiceProvider;

  private final h_2<Preferences> preferencesProvider;

  private final h_2<WorkingTimeDao> workingTimeDaoProvider;

  private final h_2<HolidayDao> holidayDaoProvider;

  private final h_2<TimrMessageDao> timrMessageDaoProvider;

  private final h_2<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider;

  /**
   * Only stores the holders, without null checks. Nothing is resolved until get() is called.
   */
  public TimrMessageService_Factory(h_2<Context> contextProvider,
      h_2<NotificationController> notificationControllerProvider,
      h_2<AnalyticsService> analyticsServiceProvider,
      h_2<Preferences> preferencesProvider, h_2<WorkingTimeDao> workingTimeDaoProvider,
      h_2<HolidayDao> holidayDaoProvider, h_2<TimrMessageDao> timrMessageDaoProvider,
      h_2<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider) {
    this.contextProvider = contextProvider;
    this.notificationControllerProvider = notificationControllerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.workingTimeDaoProvider = workingTimeDaoProvider;
    this.holidayDaoProvider = holidayDaoProvider;
    this.timrMessageDaoProvider = timrMessageDaoProvider;
    this.workingTimeReducedEntryDaoProvider = workingTimeReducedEntryDaoProvider;
  }

  @Override
  public TimrMessageService get() {
    // Reads all eight holders left to right on each call and passes them to newInstance(). The
    // result is a new TimrMessageService every time, and an exception from any holder aborts the
    // build.
    return newInstance(contextProvider.get(), notificationControllerProvider.get(), analyticsServiceProvider.get(), preferencesProvider.get(), workingTimeDaoProvider.get(), holidayDaoProvider.get(), timrMessageDaoProvider.get(), workingTimeReducedEntryDaoProvider.get());
  }

  public static TimrMessageService_Factory create(h_2<Context> contextProvider,
      h_2<NotificationController> notificationControllerProvider,
      h_2<AnalyticsService> analyticsServiceProvider,
      h_2<Preferences> preferencesProvider, h_2<WorkingTimeDao> workingTimeDaoProvider,
      h_2<HolidayDao> holidayDaoProvider, h_2<TimrMessageDao> timrMessageDaoProvider,
      h_2<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider) {
    return new TimrMessageService_Factory(contextProvider, notificationControllerProvider, analyticsServiceProvider, preferencesProvider, workingTimeDaoProvider, holidayDaoProvider, timrMessageDaoProvider, workingTimeReducedEntryDaoProvider);
  }

  /**
   * Argument order must match the TimrMessageService constructor. The types are all distinct, so a
   * mismatch fails to compile.
   */
  public static TimrMessageService newInstance(Context context,
      NotificationController notificationController, AnalyticsService analyticsService,
      Preferences preferences, WorkingTimeDao workingTimeDao, HolidayDao holidayDao,
      TimrMessageDao timrMessageDao,
      WorkingTimeReducedEntryDao workingTimeReducedEntryDao) {
    return new TimrMessageService(context, notificationController, analyticsService, preferences, workingTimeDao, holidayDao, timrMessageDao, workingTimeReducedEntryDao);
  }
}
