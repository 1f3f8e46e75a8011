package com.fenverex.timr.service;

import L8.d_2;
import L8.h_2;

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

import z1.a_2;

/**
 * Builds a RefreshStatusService from 36 held dependencies. The fields, constructor, create(),
 * get() and newInstance() all list them in one order, the order the RefreshStatusService
 * constructor takes. Adding or removing a dependency means editing all five in step.
 */
public final class RefreshStatusService_Factory implements d_2<RefreshStatusService> {
  /**
   * Holders are stored as given and none is read until get() runs. A null holder therefore passes
   * construction and only fails, with a NullPointerException, on the first get().
   */
  private final h_2<Context> contextProvider;

  private final h_2<DatabaseHelper> databaseHelperProvider;

  private final h_2<DatabaseManager> databaseManagerProvider;

  private final h_2<a_2> localBroadcastManagerProvider;

  private final h_2<TimrMessageService> timrMessageServiceProvider;

  private final h_2<AnalyticsService> analyticsServiceProvider;

  /**
   * Unlike its siblings, this field has no "Provider" suffix added to its type name. It holds the
   * source of a TimrApiProvider, not a TimrApiProvider itself. newInstance() names the resolved
   * value timrApi.
   */
  private final h_2<TimrApiProvider> timrApiProvider;

  private final h_2<RefreshStatusMapper> refreshStatusMapperProvider;

  private final h_2<Preferences> preferencesProvider;

  private final h_2<LocationBasedReminderService> locationBasedReminderServiceProvider;

  /**
   * TaskService and TimrMessageService are built by their own factories in this package. Any
   * change to how those are constructed reaches this service only through these holders.
   */
  private final h_2<TaskService> taskServiceProvider;

  private final h_2<DriveLogCategoryDao> driveLogCategoryDaoProvider;

  private final h_2<GroupDao> groupDaoProvider;

  private final h_2<WorkingTimeTypeDao> workingTimeTypeDaoProvider;

  private final h_2<UserDao> userDaoProvider;

  private final h_2<WorkingTimeDao> workingTimeDaoProvider;

  private final h_2<ProjectTimeDao> projectTimeDaoProvider;

  private final h_2<CustomFieldDao> customFieldDaoProvider;

  private final h_2<DriveLogDao> driveLogDaoProvider;

  private final h_2<CarDao> carDaoProvider;

  private final h_2<VenueDao> venueDaoProvider;

  private final h_2<HolidayDao> holidayDaoProvider;

  private final h_2<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider;

  private final h_2<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider;

  private final h_2<PositionDao> positionDaoProvider;

  private final h_2<LastUsedInfoDao> lastUsedInfoDaoProvider;

  private final h_2<WorkingTimeCustomFieldDefinitionsDao> workingTimeCustomFieldDefinitionsDaoProvider;

  private final h_2<ProjectTimeCustomFieldDefinitionsDao> projectTimeCustomFieldDefinitionsDaoProvider;

  private final h_2<DriveLogCustomFieldDefinitionsDao> driveLogCustomFieldDefinitionsDaoProvider;

  private final h_2<FavoriteTaskDao> favoriteTaskDaoProvider;

  private final h_2<WorkingTimeActionLocationDao> workingTimeActionLocationDaoProvider;

  private final h_2<ProjectTimeValidationDao> projectTimeValidationDaoProvider;

  private final h_2<TaskDao> taskDaoProvider;

  private final h_2<GroupMapper> groupMapperProvider;

  private final h_2<AccountInfoMapper> accountInfoMapperProvider;

  private final h_2<WidgetService> widgetServiceProvider;

  /**
   * Only copies references. No get() is called here, so building the factory never touches the
   * database, the API or the context.
   */
  public RefreshStatusService_Factory(h_2<Context> contextProvider,
      h_2<DatabaseHelper> databaseHelperProvider,
      h_2<DatabaseManager> databaseManagerProvider,
      h_2<a_2> localBroadcastManagerProvider,
      h_2<TimrMessageService> timrMessageServiceProvider,
      h_2<AnalyticsService> analyticsServiceProvider,
      h_2<TimrApiProvider> timrApiProvider,
      h_2<RefreshStatusMapper> refreshStatusMapperProvider,
      h_2<Preferences> preferencesProvider,
      h_2<LocationBasedReminderService> locationBasedReminderServiceProvider,
      h_2<TaskService> taskServiceProvider,
      h_2<DriveLogCategoryDao> driveLogCategoryDaoProvider,
      h_2<GroupDao> groupDaoProvider,
      h_2<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      h_2<UserDao> userDaoProvider, h_2<WorkingTimeDao> workingTimeDaoProvider,
      h_2<ProjectTimeDao> projectTimeDaoProvider,
      h_2<CustomFieldDao> customFieldDaoProvider, h_2<DriveLogDao> driveLogDaoProvider,
      h_2<CarDao> carDaoProvider, h_2<VenueDao> venueDaoProvider,
      h_2<HolidayDao> holidayDaoProvider,
      h_2<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider,
      h_2<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider,
      h_2<PositionDao> positionDaoProvider,
      h_2<LastUsedInfoDao> lastUsedInfoDaoProvider,
      h_2<WorkingTimeCustomFieldDefinitionsDao> workingTimeCustomFieldDefinitionsDaoProvider,
      h_2<ProjectTimeCustomFieldDefinitionsDao> projectTimeCustomFieldDefinitionsDaoProvider,
      h_2<DriveLogCustomFieldDefinitionsDao> driveLogCustomFieldDefinitionsDaoProvider,
      h_2<FavoriteTaskDao> favoriteTaskDaoProvider,
      h_2<WorkingTimeActionLocationDao> workingTimeActionLocationDaoProvider,
      h_2<ProjectTimeValidationDao> projectTimeValidationDaoProvider,
      h_2<TaskDao> taskDaoProvider, h_2<GroupMapper> groupMapperProvider,
      h_2<AccountInfoMapper> accountInfoMapperProvider,
      h_2<WidgetService> widgetServiceProvider) {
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

  @Override
  public RefreshStatusService get() {
    // Every call reads all 36 holders again and passes the results to newInstance(), so each call
    // yields a new RefreshStatusService. Whether the dependencies are shared between calls depends
    // on what each holder's get() returns. Java evaluates arguments left to right, so the holders
    // are read in the listed order. If one throws, the later ones are not read and no service is
    // created.
    return newInstance(contextProvider.get(), databaseHelperProvider.get(), databaseManagerProvider.get(), localBroadcastManagerProvider.get(), timrMessageServiceProvider.get(), analyticsServiceProvider.get(), timrApiProvider.get(), refreshStatusMapperProvider.get(), preferencesProvider.get(), locationBasedReminderServiceProvider.get(), taskServiceProvider.get(), driveLogCategoryDaoProvider.get(), groupDaoProvider.get(), workingTimeTypeDaoProvider.get(), userDaoProvider.get(), workingTimeDaoProvider.get(), projectTimeDaoProvider.get(), customFieldDaoProvider.get(), driveLogDaoProvider.get(), carDaoProvider.get(), venueDaoProvider.get(), holidayDaoProvider.get(), workingTimeReducedEntryDaoProvider.get(), projectTimeReducedEntryDaoProvider.get(), positionDaoProvider.get(), lastUsedInfoDaoProvider.get(), workingTimeCustomFieldDefinitionsDaoProvider.get(), projectTimeCustomFieldDefinitionsDaoProvider.get(), driveLogCustomFieldDefinitionsDaoProvider.get(), favoriteTaskDaoProvider.get(), workingTimeActionLocationDaoProvider.get(), projectTimeValidationDaoProvider.get(), taskDaoProvider.get(), groupMapperProvider.get(), accountInfoMapperProvider.get(), widgetServiceProvider.get());
  }

  /**
   * Static twin of the constructor, with the same argument order and the same lack of checks.
   */
  public static RefreshStatusService_Factory create(h_2<Context> contextProvider,
      h_2<DatabaseHelper> databaseHelperProvider,
      h_2<DatabaseManager> databaseManagerProvider,
      h_2<a_2> localBroadcastManagerProvider,
      h_2<TimrMessageService> timrMessageServiceProvider,
      h_2<AnalyticsService> analyticsServiceProvider,
      h_2<TimrApiProvider> timrApiProvider,
      h_2<RefreshStatusMapper> refreshStatusMapperProvider,
      h_2<Preferences> preferencesProvider,
      h_2<LocationBasedReminderService> locationBasedReminderServiceProvider,
      h_2<TaskService> taskServiceProvider,
      h_2<DriveLogCategoryDao> driveLogCategoryDaoProvider,
      h_2<GroupDao> groupDaoProvider,
      h_2<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      h_2<UserDao> userDaoProvider, h_2<WorkingTimeDao> workingTimeDaoProvider,
      h_2<ProjectTimeDao> projectTimeDaoProvider,
      h_2<CustomFieldDao> customFieldDaoProvider, h_2<DriveLogDao> driveLogDaoProvider,
      h_2<CarDao> carDaoProvider, h_2<VenueDao> venueDaoProvider,
      h_2<HolidayDao> holidayDaoProvider,
      h_2<WorkingTimeReducedEntryDao> workingTimeReducedEntryDaoProvider,
      h_2<ProjectTimeReducedEntryDao> projectTimeReducedEntryDaoProvider,
      h_2<PositionDao> positionDaoProvider,
      h_2<LastUsedInfoDao> lastUsedInfoDaoProvider,
      h_2<WorkingTimeCustomFieldDefinitionsDao> workingTimeCustomFieldDefinitionsDaoProvider,
      h_2<ProjectTimeCustomFieldDefinitionsDao> projectTimeCustomFieldDefinitionsDaoProvider,
      h_2<DriveLogCustomFieldDefinitionsDao> driveLogCustomFieldDefinitionsDaoProvider,
      h_2<FavoriteTaskDao> favoriteTaskDaoProvider,
      h_2<WorkingTimeActionLocationDao> workingTimeActionLocationDaoProvider,
      h_2<ProjectTimeValidationDao> projectTimeValidationDaoProvider,
      h_2<TaskDao> taskDaoProvider, h_2<GroupMapper> groupMapperProvider,
      h_2<AccountInfoMapper> accountInfoMapperProvider,
      h_2<WidgetService> widgetServiceProvider) {
    return new RefreshStatusService_Factory(contextProvider, databaseHelperProvider, databaseManagerProvider, localBroadcastManagerProvider, timrMessageServiceProvider, analyticsServiceProvider, timrApiProvider, refreshStatusMapperProvider, preferencesProvider, locationBasedReminderServiceProvider, taskServiceProvider, driveLogCategoryDaoProvider, groupDaoProvider, workingTimeTypeDaoProvider, userDaoProvider, workingTimeDaoProvider, projectTimeDaoProvider, customFieldDaoProvider, driveLogDaoProvider, carDaoProvider, venueDaoProvider, holidayDaoProvider, workingTimeReducedEntryDaoProvider, projectTimeReducedEntryDaoProvider, positionDaoProvider, lastUsedInfoDaoProvider, workingTimeCustomFieldDefinitionsDaoProvider, projectTimeCustomFieldDefinitionsDaoProvider, driveLogCustomFieldDefinitionsDaoProvider, favoriteTaskDaoProvider, workingTimeActionLocationDaoProvider, projectTimeValidationDaoProvider, taskDaoProvider, groupMapperProvider, accountInfoMapperProvider, widgetServiceProvider);
  }

  /**
   * Skips the holders entirely. Callers that already hold the instances pass them here, and every
   * call constructs a new RefreshStatusService.
   */
  public static RefreshStatusService newInstance(Context context,
      DatabaseHelper databaseHelper, DatabaseManager databaseManager,
      a_2 localBroadcastManager, TimrMessageService timrMessageService,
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
    // Arguments must follow the RefreshStatusService constructor's order. Every parameter type
    // here is distinct, so a swapped pair fails to compile instead of silently miswiring.
    return new RefreshStatusService(context, databaseHelper, databaseManager, localBroadcastManager, timrMessageService, analyticsService, timrApi, refreshStatusMapper, preferences, locationBasedReminderService, taskService, driveLogCategoryDao, groupDao, workingTimeTypeDao, userDao, workingTimeDao, projectTimeDao, customFieldDao, driveLogDao, carDao, venueDao, holidayDao, workingTimeReducedEntryDao, projectTimeReducedEntryDao, positionDao, lastUsedInfoDao, workingTimeCustomFieldDefinitionsDao, projectTimeCustomFieldDefinitionsDao, driveLogCustomFieldDefinitionsDao, favoriteTaskDao, workingTimeActionLocationDao, projectTimeValidationDao, taskDao, groupMapper, accountInfoMapper, widgetService);
  }
}
