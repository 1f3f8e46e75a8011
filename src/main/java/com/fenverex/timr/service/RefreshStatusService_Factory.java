/*
 * Builds RefreshStatusService objects for a Dagger graph from 36 Provider handles, one per
 * constructor argument. The constructor, or the static create method that just calls it, only
 * captures the providers. Nothing is asked of them until get() runs. get() then pulls one value
 * from each provider and hands them all to newInstance, which calls the RefreshStatusService
 * constructor. newInstance can also be called on its own when the caller already holds every
 * dependency. The only shared state is the set of final provider fields, so the one ordering need
 * is that each provider can supply a value by the time get() is first called.
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.CustomFieldDao;
import com.fenverex.timr.data.dao.DriveLogCategoryDao;
import com.fenverex.timr.data.dao.DriveLogCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.DriveLogDao;
import com.fenverex.timr.data.dao.FavoriteTaskDao;
import com.fenverex.timr.data.dao.GroupDao;
import com.fenverex.timr.data.dao.HolidayDao;
import com.fenverex.timr.data.dao.LastUsedInfoDao;
import com.fenverex.timr.data.dao.PositionDao;
import com.fenverex.timr.data.dao.ProjectTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao;
import com.fenverex.timr.data.dao.ProjectTimeValidationDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.data.dao.UserDao;
import com.fenverex.timr.data.dao.VenueDao;
import com.fenverex.timr.data.dao.WorkingTimeActionLocationDao;
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.location.LocationBasedReminderService;
import com.fenverex.timr.mapper.AccountInfoMapper;
import com.fenverex.timr.mapper.GroupMapper;
import com.fenverex.timr.mapper.RefreshStatusMapper;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.widget.WidgetService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Implementing Factory<RefreshStatusService> lets Dagger treat this class as a Provider of
 * RefreshStatusService. Nothing in it caches a result, so any single-instance behaviour has to
 * come from whatever wraps this factory.
 */
public final class RefreshStatusService_Factory implements Factory<RefreshStatusService> {
  /**
   * Each field holds a Provider rather than a resolved value, so the object behind it is fetched
   * again on every get() call. Whether that gives a fresh Context or the same one each time is
   * decided by the provider passed in, not by this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  /**
   * TimrMessageService, like TaskService and TimrApiProvider further down, has its own factory in
   * this package. Here it arrives only through this provider field, so what it returns depends on
   * how that provider is wired.
   */
  private final Provider<TimrMessageService> timrMessageServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * This field breaks the usual naming pattern: it holds a Provider of TimrApiProvider, so
   * timrApiProvider.get() yields the TimrApiProvider object itself. In newInstance the same value
   * is named timrApi.
   */
  private final Provider<TimrApiProvider> timrApiProvider;

  private final Provider<RefreshStatusMapper> refreshStatusMapperProvider;

  /**
   * Preferences is also an input to each of the other five factories in this package, so a change
   * to how it is provided reaches the objects that all six factories build.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<LocationBasedReminderService> locationBasedReminderServiceProvider;

  private final Provider<TaskService> taskServiceProvider;

  /**
   * The DAO providers from here through taskDaoProvider, 22 in all, are each resolved on every
   * get() call. Each DAO provider must therefore be able to supply a value whenever this factory
   * is used.
   */
  private final Provider<DriveLogCategoryDao> driveLogCategoryDaoProvider;

  private final Provider<GroupDao> groupDaoProvider;

  private final Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<WorkingTimeDao> workingTimeDaoProvider;

  private final Provider<ProjectTimeDao> projectTimeDaoProvider;

  private final Provider<CustomFieldDao> customFieldDaoProvider;

  private final Provider<DriveLogDao> driveLogDaoProvider;

  private final Provider<CarDao> carDaoProvider;

  private final Provider<VenueDao> venueDaoProvider;

  private final Provider<HolidayDao> holidayDaoProvider;

  private final Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider;

  private final Provider<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider;

  private final Provider<PositionDao> positionDaoProvider;

  private final Provider<LastUsedInfoDao> lastUsedInfoDaoProvider;

  private final Provider<WorkingTimeCustomFieldDefinitionsDao> workingTimeCustomFieldDefinitionsDaoProvider;

  private final Provider<ProjectTimeCustomFieldDefinitionsDao> projectTimeCustomFieldDefinitionsDaoProvider;

  private final Provider<DriveLogCustomFieldDefinitionsDao> driveLogCustomFieldDefinitionsDaoProvider;

  private final Provider<FavoriteTaskDao> favoriteTaskDaoProvider;

  private final Provider<WorkingTimeActionLocationDao> workingTimeActionLocationDaoProvider;

  private final Provider<ProjectTimeValidationDao> projectTimeValidationDaoProvider;

  private final Provider<TaskDao> taskDaoProvider;

  private final Provider<GroupMapper> groupMapperProvider;

  private final Provider<AccountInfoMapper> accountInfoMapperProvider;

  private final Provider<WidgetService> widgetServiceProvider;

  /**
   * The constructor only stores the 36 providers and calls no get(), so building the factory
   * neither creates any dependency nor fails on a provider that cannot supply one yet. A null
   * provider is accepted here without complaint and only shows up as a NullPointerException on the
   * first get().
   */
  public RefreshStatusService_Factory(Provider<Context> contextProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<TimrMessageService> timrMessageServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TimrApiProvider> timrApiProvider,
      Provider<RefreshStatusMapper> refreshStatusMapperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<LocationBasedReminderService> locationBasedReminderServiceProvider,
      Provider<TaskService> taskServiceProvider,
      Provider<DriveLogCategoryDao> driveLogCategoryDaoProvider,
      Provider<GroupDao> groupDaoProvider,
      Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      Provider<UserDao> userDaoProvider, Provider<WorkingTimeDao> workingTimeDaoProvider,
      Provider<ProjectTimeDao> projectTimeDaoProvider,
      Provider<CustomFieldDao> customFieldDaoProvider, Provider<DriveLogDao> driveLogDaoProvider,
      Provider<CarDao> carDaoProvider, Provider<VenueDao> venueDaoProvider,
      Provider<HolidayDao> holidayDaoProvider,
      Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider,
      Provider<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider,
      Provider<PositionDao> positionDaoProvider,
      Provider<LastUsedInfoDao> lastUsedInfoDaoProvider,
      Provider<WorkingTimeCustomFieldDefinitionsDao> workingTimeCustomFieldDefinitionsDaoProvider,
      Provider<ProjectTimeCustomFieldDefinitionsDao> projectTimeCustomFieldDefinitionsDaoProvider,
      Provider<DriveLogCustomFieldDefinitionsDao> driveLogCustomFieldDefinitionsDaoProvider,
      Provider<FavoriteTaskDao> favoriteTaskDaoProvider,
      Provider<WorkingTimeActionLocationDao> workingTimeActionLocationDaoProvider,
      Provider<ProjectTimeValidationDao> projectTimeValidationDaoProvider,
      Provider<TaskDao> taskDaoProvider, Provider<GroupMapper> groupMapperProvider,
      Provider<AccountInfoMapper> accountInfoMapperProvider,
      Provider<WidgetService> widgetServiceProvider) {
    // The assignment order has no effect, but every field is final, so each must be assigned
    // exactly once in this constructor or the class will not compile.
    this.contextProvider = contextProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.timrMessageServiceProvider = timrMessageServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.timrApiProvider = timrApiProvider;
    this.refreshStatusMapperProvider = refreshStatusMapperProvider;
    this.preferencesProvider = preferencesProvider;
    this.locationBasedReminderServiceProvider = locationBasedReminderServiceProvider;
    this.taskServiceProvider = taskServiceProvider;
    this.driveLogCategoryDaoProvider = driveLogCategoryDaoProvider;
    this.groupDaoProvider = groupDaoProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.workingTimeDaoProvider = workingTimeDaoProvider;
    this.projectTimeDaoProvider = projectTimeDaoProvider;
    this.customFieldDaoProvider = customFieldDaoProvider;
    this.driveLogDaoProvider = driveLogDaoProvider;
    this.carDaoProvider = carDaoProvider;
    this.venueDaoProvider = venueDaoProvider;
    this.holidayDaoProvider = holidayDaoProvider;
    this.workingTimeReducedEntryDaoProvider = workingTimeReducedEntryDaoProvider;
    this.projectTimeReducedEntryDaoProvider = projectTimeReducedEntryDaoProvider;
    this.positionDaoProvider = positionDaoProvider;
    this.lastUsedInfoDaoProvider = lastUsedInfoDaoProvider;
    this.workingTimeCustomFieldDefinitionsDaoProvider = workingTimeCustomFieldDefinitionsDaoProvider;
    this.projectTimeCustomFieldDefinitionsDaoProvider = projectTimeCustomFieldDefinitionsDaoProvider;
    this.driveLogCustomFieldDefinitionsDaoProvider = driveLogCustomFieldDefinitionsDaoProvider;
    this.favoriteTaskDaoProvider = favoriteTaskDaoProvider;
    this.workingTimeActionLocationDaoProvider = workingTimeActionLocationDaoProvider;
    this.projectTimeValidationDaoProvider = projectTimeValidationDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.groupMapperProvider = groupMapperProvider;
    this.accountInfoMapperProvider = accountInfoMapperProvider;
    this.widgetServiceProvider = widgetServiceProvider;
  }

  /**
   * Each call builds a new RefreshStatusService through newInstance. For example, two get() calls
   * give two distinct services even if all 36 providers return the same shared instances.
   */
  @Override
  public RefreshStatusService get() {
    // Java evaluates these arguments left to right, so context is fetched first and widgetService
    // last. If any provider throws, the providers after it are never called and no
    // RefreshStatusService is created.
    return newInstance(contextProvider.get(), databaseHelperProvider.get(), databaseManagerProvider.get(), localBroadcastManagerProvider.get(), timrMessageServiceProvider.get(), analyticsServiceProvider.get(), timrApiProvider.get(), refreshStatusMapperProvider.get(), preferencesProvider.get(), locationBasedReminderServiceProvider.get(), taskServiceProvider.get(), driveLogCategoryDaoProvider.get(), groupDaoProvider.get(), workingTimeTypeDaoProvider.get(), userDaoProvider.get(), workingTimeDaoProvider.get(), projectTimeDaoProvider.get(), customFieldDaoProvider.get(), driveLogDaoProvider.get(), carDaoProvider.get(), venueDaoProvider.get(), holidayDaoProvider.get(), workingTimeReducedEntryDaoProvider.get(), projectTimeReducedEntryDaoProvider.get(), positionDaoProvider.get(), lastUsedInfoDaoProvider.get(), workingTimeCustomFieldDefinitionsDaoProvider.get(), projectTimeCustomFieldDefinitionsDaoProvider.get(), driveLogCustomFieldDefinitionsDaoProvider.get(), favoriteTaskDaoProvider.get(), workingTimeActionLocationDaoProvider.get(), projectTimeValidationDaoProvider.get(), taskDaoProvider.get(), groupMapperProvider.get(), accountInfoMapperProvider.get(), widgetServiceProvider.get());
  }

  /**
   * create is the constructor under another name and adds no checks or caching. create(...) and
   * new RefreshStatusService_Factory(...) with the same providers therefore behave the same way.
   */
  public static RefreshStatusService_Factory create(Provider<Context> contextProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<TimrMessageService> timrMessageServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TimrApiProvider> timrApiProvider,
      Provider<RefreshStatusMapper> refreshStatusMapperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<LocationBasedReminderService> locationBasedReminderServiceProvider,
      Provider<TaskService> taskServiceProvider,
      Provider<DriveLogCategoryDao> driveLogCategoryDaoProvider,
      Provider<GroupDao> groupDaoProvider,
      Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      Provider<UserDao> userDaoProvider, Provider<WorkingTimeDao> workingTimeDaoProvider,
      Provider<ProjectTimeDao> projectTimeDaoProvider,
      Provider<CustomFieldDao> customFieldDaoProvider, Provider<DriveLogDao> driveLogDaoProvider,
      Provider<CarDao> carDaoProvider, Provider<VenueDao> venueDaoProvider,
      Provider<HolidayDao> holidayDaoProvider,
      Provider<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider,
      Provider<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider,
      Provider<PositionDao> positionDaoProvider,
      Provider<LastUsedInfoDao> lastUsedInfoDaoProvider,
      Provider<WorkingTimeCustomFieldDefinitionsDao> workingTimeCustomFieldDefinitionsDaoProvider,
      Provider<ProjectTimeCustomFieldDefinitionsDao> projectTimeCustomFieldDefinitionsDaoProvider,
      Provider<DriveLogCustomFieldDefinitionsDao> driveLogCustomFieldDefinitionsDaoProvider,
      Provider<FavoriteTaskDao> favoriteTaskDaoProvider,
      Provider<WorkingTimeActionLocationDao> workingTimeActionLocationDaoProvider,
      Provider<ProjectTimeValidationDao> projectTimeValidationDaoProvider,
      Provider<TaskDao> taskDaoProvider, Provider<GroupMapper> groupMapperProvider,
      Provider<AccountInfoMapper> accountInfoMapperProvider,
      Provider<WidgetService> widgetServiceProvider) {
    // Providers are forwarded by position, so they must keep the constructor's parameter order.
    // Every provider type here is different, so a swapped pair fails to compile rather than
    // silently crossing two dependencies.
    return new RefreshStatusService_Factory(contextProvider, databaseHelperProvider, databaseManagerProvider, localBroadcastManagerProvider, timrMessageServiceProvider, analyticsServiceProvider, timrApiProvider, refreshStatusMapperProvider, preferencesProvider, locationBasedReminderServiceProvider, taskServiceProvider, driveLogCategoryDaoProvider, groupDaoProvider, workingTimeTypeDaoProvider, userDaoProvider, workingTimeDaoProvider, projectTimeDaoProvider, customFieldDaoProvider, driveLogDaoProvider, carDaoProvider, venueDaoProvider, holidayDaoProvider, workingTimeReducedEntryDaoProvider, projectTimeReducedEntryDaoProvider, positionDaoProvider, lastUsedInfoDaoProvider, workingTimeCustomFieldDefinitionsDaoProvider, projectTimeCustomFieldDefinitionsDaoProvider, driveLogCustomFieldDefinitionsDaoProvider, favoriteTaskDaoProvider, workingTimeActionLocationDaoProvider, projectTimeValidationDaoProvider, taskDaoProvider, groupMapperProvider, accountInfoMapperProvider, widgetServiceProvider);
  }

  /**
   * Builds a RefreshStatusService from values the caller already holds, with no providers
   * involved. Each argument goes straight to the constructor without a null check, so a null DAO
   * or mapper reaches RefreshStatusService unchanged.
   */
  public static RefreshStatusService newInstance(Context context,
      DatabaseHelper databaseHelper, DatabaseManager databaseManager,
      LocalBroadcastManager localBroadcastManager, TimrMessageService timrMessageService,
      AnalyticsService analyticsService, TimrApiProvider timrApi,
      RefreshStatusMapper refreshStatusMapper, Preferences preferences,
      LocationBasedReminderService locationBasedReminderService, TaskService taskService,
      DriveLogCategoryDao driveLogCategoryDao, GroupDao groupDao,
      WorkingTimeTypeDao workingTimeTypeDao, UserDao userDao, WorkingTimeDao workingTimeDao,
      ProjectTimeDao projectTimeDao, CustomFieldDao customFieldDao, DriveLogDao driveLogDao,
      CarDao carDao, VenueDao venueDao, HolidayDao holidayDao,
      WorkingTimeReducedEntryDao workingTimeReducedEntryDao,
      ProjectTimeReducedEntryDao projectTimeReducedEntryDao, PositionDao positionDao,
      LastUsedInfoDao lastUsedInfoDao,
      WorkingTimeCustomFieldDefinitionsDao workingTimeCustomFieldDefinitionsDao,
      ProjectTimeCustomFieldDefinitionsDao projectTimeCustomFieldDefinitionsDao,
      DriveLogCustomFieldDefinitionsDao driveLogCustomFieldDefinitionsDao,
      FavoriteTaskDao favoriteTaskDao,
      WorkingTimeActionLocationDao workingTimeActionLocationDao,
      ProjectTimeValidationDao projectTimeValidationDao, TaskDao taskDao,
      GroupMapper groupMapper, AccountInfoMapper accountInfoMapper, WidgetService widgetService) {
    // This uses new every time, so the result is never shared with an earlier call. Any validation
    // or setup of these 36 values happens in the RefreshStatusService constructor, not here.
    return new RefreshStatusService(context, databaseHelper, databaseManager, localBroadcastManager, timrMessageService, analyticsService, timrApi, refreshStatusMapper, preferences, locationBasedReminderService, taskService, driveLogCategoryDao, groupDao, workingTimeTypeDao, userDao, workingTimeDao, projectTimeDao, customFieldDao, driveLogDao, carDao, venueDao, holidayDao, workingTimeReducedEntryDao, projectTimeReducedEntryDao, positionDao, lastUsedInfoDao, workingTimeCustomFieldDefinitionsDao, projectTimeCustomFieldDefinitionsDao, driveLogCustomFieldDefinitionsDao, favoriteTaskDao, workingTimeActionLocationDao, projectTimeValidationDao, taskDao, groupMapper, accountInfoMapper, widgetService);
  }
}
