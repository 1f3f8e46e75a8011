/*
 * Creates TimrMessageService objects from eight providers: an Android Context, the notification
 * controller, analytics, Preferences and four DAOs for working time, holidays, messages and
 * reduced working-time entries. The constructor, reached directly or through create, captures the
 * providers. get() resolves them in order, and newInstance calls the TimrMessageService
 * constructor with the results. RefreshStatusService_Factory takes TimrMessageService as one of
 * its inputs and also receives WorkingTimeDao, HolidayDao and WorkingTimeReducedEntryDao directly.
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.fenverex.timr.data.dao.HolidayDao;
import com.fenverex.timr.data.dao.TimrMessageDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao;
import com.fenverex.timr.notifications.NotificationController;
import com.fenverex.timr.util.Preferences;

public final class TimrMessageService_Factory implements Factory<TimrMessageService> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationController> notificationControllerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<WorkingTimeDao> workingTimeDaoProvider;

  private final Provider<HolidayDao> holidayDaoProvider;

  /**
   * TimrMessageDao is the only DAO here that is not among RefreshStatusService_Factory's inputs.
   */
  private final Provider<TimrMessageDao> timrMessageDaoProvider;

  private final Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider;

  /**
   * The constructor stores the eight providers without calling them, so no dependency is created
   * or checked until get().
   */
  public TimrMessageService_Factory(Provider<Context> contextProvider,
      Provider<NotificationController> notificationControllerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider, Provider<WorkingTimeDao> workingTimeDaoProvider,
      Provider<HolidayDao> holidayDaoProvider, Provider<TimrMessageDao> timrMessageDaoProvider,
      Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider) {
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
    // Context is fetched first and workingTimeReducedEntryDao last. If one provider throws, the
    // later ones are skipped and nothing is built; a successful call always returns a new
    // TimrMessageService.
    return newInstance(contextProvider.get(), notificationControllerProvider.get(), analyticsServiceProvider.get(), preferencesProvider.get(), workingTimeDaoProvider.get(), holidayDaoProvider.get(), timrMessageDaoProvider.get(), workingTimeReducedEntryDaoProvider.get());
  }

  /**
   * create is a plain static alias for the constructor, with no extra checks or reuse of earlier
   * factories.
   */
  public static TimrMessageService_Factory create(Provider<Context> contextProvider,
      Provider<NotificationController> notificationControllerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider, Provider<WorkingTimeDao> workingTimeDaoProvider,
      Provider<HolidayDao> holidayDaoProvider, Provider<TimrMessageDao> timrMessageDaoProvider,
      Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider) {
    return new TimrMessageService_Factory(contextProvider, notificationControllerProvider, analyticsServiceProvider, preferencesProvider, workingTimeDaoProvider, holidayDaoProvider, timrMessageDaoProvider, workingTimeReducedEntryDaoProvider);
  }

  public static TimrMessageService newInstance(Context context,
      NotificationController notificationController, AnalyticsService analyticsService,
      Preferences preferences, WorkingTimeDao workingTimeDao, HolidayDao holidayDao,
      TimrMessageDao timrMessageDao,
      WorkingTimeReducedEntryDao workingTimeReducedEntryDao) {
    // Parameters are matched by position. WorkingTimeDao and WorkingTimeReducedEntryDao are
    // different types, so swapping them breaks compilation rather than silently crossing the two.
    return new TimrMessageService(context, notificationController, analyticsService, preferences, workingTimeDao, holidayDao, timrMessageDao, workingTimeReducedEntryDao);
  }
}
