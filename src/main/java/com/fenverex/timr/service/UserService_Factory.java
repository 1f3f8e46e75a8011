/*
 * Builds UserService objects from thirty javax.inject Provider objects: seven for the non-DAO
 * collaborators, Preferences through AnalyticsService, and twenty-three for the DAO types imported
 * above. The constructor or the static create method only stores the providers, and nothing is
 * requested from them until get() runs. Each get() call asks every provider for a value, casts it
 * to the type UserService takes, and hands all thirty to newInstance, which calls the UserService
 * constructor. Callers that already hold the dependencies can skip the providers and call
 * newInstance directly.
 */
package com.fenverex.timr.service;

import dagger.internal.Factory;
import javax.inject.Provider;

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
import com.fenverex.timr.data.dao.TimrMessageDao;
import com.fenverex.timr.data.dao.UserDao;
import com.fenverex.timr.data.dao.VenueDao;
import com.fenverex.timr.data.dao.WorkingTimeActionLocationDao;
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.location.LocationBasedReminderService;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.notifications.AlarmController;
import com.fenverex.timr.notifications.NotificationController;
import com.fenverex.timr.util.Preferences;

/**
 * Implements the raw dagger.internal.Factory type, so get() can declare UserService as its return
 * type while every stored Provider stays raw. The compiler therefore never checks that a provider
 * yields the type its field name suggests, and a mismatch only surfaces as a ClassCastException
 * inside get().
 */
public final class UserService_Factory implements Factory {
  /**
   * All thirty fields are final and set once in the constructor. Their declaration order matches
   * the parameter order of the constructor, create and newInstance, which keeps the positional
   * wiring easy to check.
   */
  private final Provider preferencesProvider;

  /**
   * Its value is cast to TimrApiProvider and passed to UserService as the timrApi argument.
   */
  private final Provider timrApiProvider;

  private final Provider locationListenerProvider;

  private final Provider alarmControllerProvider;

  /**
   * Supplies the NotificationController argument. The field keeps its plural name, while
   * newInstance calls the parameter notificationController.
   */
  private final Provider notificationsControllerProvider;

  private final Provider locationBasedReminderServiceProvider;

  /**
   * Last of the seven non-DAO providers; its AnalyticsService value is the seventh argument,
   * directly before the DAOs.
   */
  private final Provider analyticsServiceProvider;

  /**
   * First of the twenty-three DAO providers. From here to timrMessageDaoProvider the fields are in
   * the same order in which get() passes their values to newInstance.
   */
  private final Provider userDaoProvider;

  private final Provider lastUsedInfoDaoProvider;

  private final Provider workingTimeDaoProvider;

  private final Provider projectTimeDaoProvider;

  private final Provider driveLogDaoProvider;

  private final Provider customFieldDaoProvider;

  private final Provider carDaoProvider;

  private final Provider taskDaoProvider;

  private final Provider workingTimeTypeDaoProvider;

  private final Provider workingTimeCustomFieldDefinitionsDaoProvider;

  private final Provider projectTimeCustomFieldDefinitionsDaoProvider;

  private final Provider driveLogCustomFieldDefinitionsDaoProvider;

  private final Provider positionDaoProvider;

  private final Provider holidayDaoProvider;

  private final Provider projectTimeReducedEntryDaoProvider;

  private final Provider workingTimeReducedEntryDaoProvider;

  private final Provider driveLogCategoryDaoProvider;

  private final Provider venueDaoProvider;

  private final Provider favoriteTaskDaoProvider;

  private final Provider workingTimeActionLocationDaoProvider;

  private final Provider projectTimeValidationDaoProvider;

  private final Provider groupDaoProvider;

  private final Provider timrMessageDaoProvider;

  /**
   * Builds a new UserService on every call, because newInstance always uses new and this class
   * caches nothing. Whether the collaborators inside are shared between calls depends only on what
   * each Provider returns.
   */
  @Override
  public UserService get() {
    // Java evaluates the arguments left to right, so the providers are asked in order from
    // preferencesProvider to timrMessageDaoProvider. If one throws or returns an object of the
    // wrong type, get() stops there with that exception, the later providers are never asked, and
    // no UserService is built. A null from a provider passes the cast unchanged and reaches the
    // UserService constructor as null.
    return newInstance(((Preferences) preferencesProvider.get()), ((TimrApiProvider) timrApiProvider.get()), ((LocationListener) locationListenerProvider.get()), ((AlarmController) alarmControllerProvider.get()), ((NotificationController) notificationsControllerProvider.get()), ((LocationBasedReminderService) locationBasedReminderServiceProvider.get()), ((AnalyticsService) analyticsServiceProvider.get()), ((UserDao) userDaoProvider.get()), ((LastUsedInfoDao) lastUsedInfoDaoProvider.get()), ((WorkingTimeDao) workingTimeDaoProvider.get()), ((ProjectTimeDao) projectTimeDaoProvider.get()), ((DriveLogDao) driveLogDaoProvider.get()), ((CustomFieldDao) customFieldDaoProvider.get()), ((CarDao) carDaoProvider.get()), ((TaskDao) taskDaoProvider.get()), ((WorkingTimeTypeDao) workingTimeTypeDaoProvider.get()), ((WorkingTimeCustomFieldDefinitionsDao) workingTimeCustomFieldDefinitionsDaoProvider.get()), ((ProjectTimeCustomFieldDefinitionsDao) projectTimeCustomFieldDefinitionsDaoProvider.get()), ((DriveLogCustomFieldDefinitionsDao) driveLogCustomFieldDefinitionsDaoProvider.get()), ((PositionDao) positionDaoProvider.get()), ((HolidayDao) holidayDaoProvider.get()), ((ProjectTimeReducedEntryDao) projectTimeReducedEntryDaoProvider.get()), ((WorkingTimeReducedEntryDao) workingTimeReducedEntryDaoProvider.get()), ((DriveLogCategoryDao) driveLogCategoryDaoProvider.get()), ((VenueDao) venueDaoProvider.get()), ((FavoriteTaskDao) favoriteTaskDaoProvider.get()), ((WorkingTimeActionLocationDao) workingTimeActionLocationDaoProvider.get()), ((ProjectTimeValidationDao) projectTimeValidationDaoProvider.get()), ((GroupDao) groupDaoProvider.get()), ((TimrMessageDao) timrMessageDaoProvider.get()));
  }

  /**
   * Takes the thirty providers positionally, with no type or null checks. Because every parameter
   * is a raw Provider, swapping two arguments still compiles and only fails when get() casts the
   * swapped values.
   */
  public UserService_Factory(Provider preferencesProvider,
      Provider timrApiProvider, Provider locationListenerProvider,
      Provider alarmControllerProvider, Provider notificationsControllerProvider,
      Provider locationBasedReminderServiceProvider,
      Provider analyticsServiceProvider, Provider userDaoProvider,
      Provider lastUsedInfoDaoProvider, Provider workingTimeDaoProvider,
      Provider projectTimeDaoProvider, Provider driveLogDaoProvider,
      Provider customFieldDaoProvider, Provider carDaoProvider,
      Provider taskDaoProvider, Provider workingTimeTypeDaoProvider,
      Provider workingTimeCustomFieldDefinitionsDaoProvider,
      Provider projectTimeCustomFieldDefinitionsDaoProvider,
      Provider driveLogCustomFieldDefinitionsDaoProvider,
      Provider positionDaoProvider, Provider holidayDaoProvider,
      Provider projectTimeReducedEntryDaoProvider,
      Provider workingTimeReducedEntryDaoProvider,
      Provider driveLogCategoryDaoProvider, Provider venueDaoProvider,
      Provider favoriteTaskDaoProvider,
      Provider workingTimeActionLocationDaoProvider,
      Provider projectTimeValidationDaoProvider, Provider groupDaoProvider,
      Provider timrMessageDaoProvider) {
    // Only stores references. A null provider is accepted here and shows up as a
    // NullPointerException the first time get() calls it.
    this.preferencesProvider = preferencesProvider;
    this.timrApiProvider = timrApiProvider;
    this.locationListenerProvider = locationListenerProvider;
    this.alarmControllerProvider = alarmControllerProvider;
    this.notificationsControllerProvider = notificationsControllerProvider;
    this.locationBasedReminderServiceProvider = locationBasedReminderServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.userDaoProvider = userDaoProvider;
    this.lastUsedInfoDaoProvider = lastUsedInfoDaoProvider;
    this.workingTimeDaoProvider = workingTimeDaoProvider;
    this.projectTimeDaoProvider = projectTimeDaoProvider;
    this.driveLogDaoProvider = driveLogDaoProvider;
    this.customFieldDaoProvider = customFieldDaoProvider;
    this.carDaoProvider = carDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.workingTimeCustomFieldDefinitionsDaoProvider = workingTimeCustomFieldDefinitionsDaoProvider;
    this.projectTimeCustomFieldDefinitionsDaoProvider = projectTimeCustomFieldDefinitionsDaoProvider;
    this.driveLogCustomFieldDefinitionsDaoProvider = driveLogCustomFieldDefinitionsDaoProvider;
    this.positionDaoProvider = positionDaoProvider;
    this.holidayDaoProvider = holidayDaoProvider;
    this.projectTimeReducedEntryDaoProvider = projectTimeReducedEntryDaoProvider;
    this.workingTimeReducedEntryDaoProvider = workingTimeReducedEntryDaoProvider;
    this.driveLogCategoryDaoProvider = driveLogCategoryDaoProvider;
    this.venueDaoProvider = venueDaoProvider;
    this.favoriteTaskDaoProvider = favoriteTaskDaoProvider;
    this.workingTimeActionLocationDaoProvider = workingTimeActionLocationDaoProvider;
    this.projectTimeValidationDaoProvider = projectTimeValidationDaoProvider;
    this.groupDaoProvider = groupDaoProvider;
    this.timrMessageDaoProvider = timrMessageDaoProvider;
  }

  /**
   * Does the same as the constructor with the same arguments in the same order. It adds no checks
   * and returns a fresh factory on each call.
   */
  public static UserService_Factory create(Provider preferencesProvider,
      Provider timrApiProvider, Provider locationListenerProvider,
      Provider alarmControllerProvider, Provider notificationsControllerProvider,
      Provider locationBasedReminderServiceProvider,
      Provider analyticsServiceProvider, Provider userDaoProvider,
      Provider lastUsedInfoDaoProvider, Provider workingTimeDaoProvider,
      Provider projectTimeDaoProvider, Provider driveLogDaoProvider,
      Provider customFieldDaoProvider, Provider carDaoProvider,
      Provider taskDaoProvider, Provider workingTimeTypeDaoProvider,
      Provider workingTimeCustomFieldDefinitionsDaoProvider,
      Provider projectTimeCustomFieldDefinitionsDaoProvider,
      Provider driveLogCustomFieldDefinitionsDaoProvider,
      Provider positionDaoProvider, Provider holidayDaoProvider,
      Provider projectTimeReducedEntryDaoProvider,
      Provider workingTimeReducedEntryDaoProvider,
      Provider driveLogCategoryDaoProvider, Provider venueDaoProvider,
      Provider favoriteTaskDaoProvider,
      Provider workingTimeActionLocationDaoProvider,
      Provider projectTimeValidationDaoProvider, Provider groupDaoProvider,
      Provider timrMessageDaoProvider) {
    return new UserService_Factory(preferencesProvider, timrApiProvider, locationListenerProvider, alarmControllerProvider, notificationsControllerProvider, locationBasedReminderServiceProvider, analyticsServiceProvider, userDaoProvider, lastUsedInfoDaoProvider, workingTimeDaoProvider, projectTimeDaoProvider, driveLogDaoProvider, customFieldDaoProvider, carDaoProvider, taskDaoProvider, workingTimeTypeDaoProvider, workingTimeCustomFieldDefinitionsDaoProvider, projectTimeCustomFieldDefinitionsDaoProvider, driveLogCustomFieldDefinitionsDaoProvider, positionDaoProvider, holidayDaoProvider, projectTimeReducedEntryDaoProvider, workingTimeReducedEntryDaoProvider, driveLogCategoryDaoProvider, venueDaoProvider, favoriteTaskDaoProvider, workingTimeActionLocationDaoProvider, projectTimeValidationDaoProvider, groupDaoProvider, timrMessageDaoProvider);
  }

  /**
   * Creates a UserService straight from already built collaborators, without any Provider. get()
   * funnels through here, so a change to the UserService constructor signature means changing this
   * parameter list and the cast list in get() together.
   */
  public static UserService newInstance(Preferences preferences, TimrApiProvider timrApi,
      LocationListener locationListener, AlarmController alarmController,
      NotificationController notificationController,
      LocationBasedReminderService locationBasedReminderService, AnalyticsService analyticsService,
      UserDao userDao, LastUsedInfoDao lastUsedInfoDao, WorkingTimeDao workingTimeDao,
      ProjectTimeDao projectTimeDao, DriveLogDao driveLogDao, CustomFieldDao customFieldDao,
      CarDao carDao, TaskDao taskDao, WorkingTimeTypeDao workingTimeTypeDao,
      WorkingTimeCustomFieldDefinitionsDao workingTimeCustomFieldDefinitionsDao,
      ProjectTimeCustomFieldDefinitionsDao projectTimeCustomFieldDefinitionsDao,
      DriveLogCustomFieldDefinitionsDao driveLogCustomFieldDefinitionsDao,
      PositionDao positionDao, HolidayDao holidayDao,
      ProjectTimeReducedEntryDao projectTimeReducedEntryDao,
      WorkingTimeReducedEntryDao workingTimeReducedEntryDao,
      DriveLogCategoryDao driveLogCategoryDao, VenueDao venueDao,
      FavoriteTaskDao favoriteTaskDao, WorkingTimeActionLocationDao workingTimeActionLocationDao,
      ProjectTimeValidationDao projectTimeValidationDao, GroupDao groupDao,
      TimrMessageDao timrMessageDao) {
    // Arguments go to the UserService constructor in declaration order, preferences first and
    // timrMessageDao last. Here the types are checked at compile time, unlike the raw providers
    // above.
    return new UserService(preferences, timrApi, locationListener, alarmController, notificationController, locationBasedReminderService, analyticsService, userDao, lastUsedInfoDao, workingTimeDao, projectTimeDao, driveLogDao, customFieldDao, carDao, taskDao, workingTimeTypeDao, workingTimeCustomFieldDefinitionsDao, projectTimeCustomFieldDefinitionsDao, driveLogCustomFieldDefinitionsDao, positionDao, holidayDao, projectTimeReducedEntryDao, workingTimeReducedEntryDao, driveLogCategoryDao, venueDao, favoriteTaskDao, workingTimeActionLocationDao, projectTimeValidationDao, groupDao, timrMessageDao);
  }
}
