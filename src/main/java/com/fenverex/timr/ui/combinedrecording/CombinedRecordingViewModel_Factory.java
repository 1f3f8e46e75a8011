/*
 * Supplies CombinedRecordingViewModel instances from twenty providers: the offline API,
 * preferences, nine services, a location listener, seven DAOs and a task budget repository. The
 * constructor and create only store the providers. The get method resolves all twenty, casts each
 * one to its parameter type and passes them through newInstance to the view model constructor. The
 * constructor, create, get and newInstance all share one parameter order, so adding or removing a
 * dependency means editing all four in step.
 */
package com.fenverex.timr.ui.combinedrecording;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.dao.LastUsedInfoDao;
import com.fenverex.timr.data.dao.ProjectTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.TaskBudgetRepository;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.UserService;
import com.fenverex.timr.service.WorkingAndProjectTimeService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.service.WorkingTimeTypeService;
import com.fenverex.timr.util.Preferences;

public final class CombinedRecordingViewModel_Factory implements Factory {
  /**
   * Provider for the offline API. Like every field here it is a raw Provider, so its value type is
   * fixed only by the cast in get.
   */
  private final Provider timrOfflineAPIProvider;

  private final Provider preferencesProvider;

  /**
   * First of the nine service providers, which run through timeValidationServiceProvider in the
   * same order as the constructor parameters.
   */
  private final Provider workingTimeServiceProvider;

  private final Provider projectTimeServiceProvider;

  private final Provider workingAndProjectTimeServiceProvider;

  private final Provider workingTimeTypeServiceProvider;

  private final Provider userServiceProvider;

  private final Provider analyticsServiceProvider;

  private final Provider permissionServiceProvider;

  private final Provider taskServiceProvider;

  private final Provider timeValidationServiceProvider;

  /**
   * Location listener provider, which sits between the services and the DAOs in the parameter
   * list.
   */
  private final Provider locationListenerProvider;

  /**
   * First of seven DAO providers, which end with lastUsedInfoDaoProvider. Two of them cover custom
   * field definitions, one for working times and one for project times.
   */
  private final Provider workingTimeDaoProvider;

  private final Provider projectTimeDaoProvider;

  private final Provider workingTimeTypeDaoProvider;

  private final Provider taskDaoProvider;

  private final Provider workingTimeCustomFieldDefinitionsDaoProvider;

  private final Provider projectTimeCustomFieldDefinitionsDaoProvider;

  private final Provider lastUsedInfoDaoProvider;

  /**
   * This is the last parameter in every signature here. A dependency added after it has to be
   * appended to the constructor, create, get and newInstance alike.
   */
  private final Provider taskBudgetRepositoryProvider;

  /**
   * Stores each provider in the field of the same name without calling it, so building the factory
   * never builds any dependency. With twenty raw Provider parameters, two swapped arguments still
   * compile, and the mistake only shows when get runs its casts.
   */
  public CombinedRecordingViewModel_Factory(Provider timrOfflineAPIProvider,
      Provider preferencesProvider, Provider workingTimeServiceProvider,
      Provider projectTimeServiceProvider,
      Provider workingAndProjectTimeServiceProvider,
      Provider workingTimeTypeServiceProvider, Provider userServiceProvider,
      Provider analyticsServiceProvider, Provider permissionServiceProvider,
      Provider taskServiceProvider, Provider timeValidationServiceProvider,
      Provider locationListenerProvider, Provider workingTimeDaoProvider,
      Provider projectTimeDaoProvider, Provider workingTimeTypeDaoProvider,
      Provider taskDaoProvider,
      Provider workingTimeCustomFieldDefinitionsDaoProvider,
      Provider projectTimeCustomFieldDefinitionsDaoProvider,
      Provider lastUsedInfoDaoProvider, Provider taskBudgetRepositoryProvider) {
    this.timrOfflineAPIProvider = timrOfflineAPIProvider;
    this.preferencesProvider = preferencesProvider;
    this.workingTimeServiceProvider = workingTimeServiceProvider;
    this.projectTimeServiceProvider = projectTimeServiceProvider;
    this.workingAndProjectTimeServiceProvider = workingAndProjectTimeServiceProvider;
    this.workingTimeTypeServiceProvider = workingTimeTypeServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.taskServiceProvider = taskServiceProvider;
    this.timeValidationServiceProvider = timeValidationServiceProvider;
    this.locationListenerProvider = locationListenerProvider;
    this.workingTimeDaoProvider = workingTimeDaoProvider;
    this.projectTimeDaoProvider = projectTimeDaoProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.workingTimeCustomFieldDefinitionsDaoProvider = workingTimeCustomFieldDefinitionsDaoProvider;
    this.projectTimeCustomFieldDefinitionsDaoProvider = projectTimeCustomFieldDefinitionsDaoProvider;
    this.lastUsedInfoDaoProvider = lastUsedInfoDaoProvider;
    this.taskBudgetRepositoryProvider = taskBudgetRepositoryProvider;
  }

  @Override
  public CombinedRecordingViewModel get() {
    // Resolves the providers left to right in field order, from the offline API to the task budget
    // repository, and builds a fresh view model on every call. A provider that returns an object
    // of the wrong type throws ClassCastException at its cast, before any later provider is asked.
    // A provider that returns null is passed on, because casting null succeeds.
    return newInstance(((TimrOfflineAPI) timrOfflineAPIProvider.get()), ((Preferences) preferencesProvider.get()), ((WorkingTimeService) workingTimeServiceProvider.get()), ((ProjectTimeService) projectTimeServiceProvider.get()), ((WorkingAndProjectTimeService) workingAndProjectTimeServiceProvider.get()), ((WorkingTimeTypeService) workingTimeTypeServiceProvider.get()), ((UserService) userServiceProvider.get()), ((AnalyticsService) analyticsServiceProvider.get()), ((PermissionService) permissionServiceProvider.get()), ((TaskService) taskServiceProvider.get()), ((TimeValidationService) timeValidationServiceProvider.get()), ((LocationListener) locationListenerProvider.get()), ((WorkingTimeDao) workingTimeDaoProvider.get()), ((ProjectTimeDao) projectTimeDaoProvider.get()), ((WorkingTimeTypeDao) workingTimeTypeDaoProvider.get()), ((TaskDao) taskDaoProvider.get()), ((WorkingTimeCustomFieldDefinitionsDao) workingTimeCustomFieldDefinitionsDaoProvider.get()), ((ProjectTimeCustomFieldDefinitionsDao) projectTimeCustomFieldDefinitionsDaoProvider.get()), ((LastUsedInfoDao) lastUsedInfoDaoProvider.get()), ((TaskBudgetRepository) taskBudgetRepositoryProvider.get()));
  }

  /**
   * Static counterpart of the constructor, taking the same twenty providers in the same order. It
   * adds no checks and stores nothing itself.
   */
  public static CombinedRecordingViewModel_Factory create(
      Provider timrOfflineAPIProvider, Provider preferencesProvider,
      Provider workingTimeServiceProvider,
      Provider projectTimeServiceProvider,
      Provider workingAndProjectTimeServiceProvider,
      Provider workingTimeTypeServiceProvider, Provider userServiceProvider,
      Provider analyticsServiceProvider, Provider permissionServiceProvider,
      Provider taskServiceProvider, Provider timeValidationServiceProvider,
      Provider locationListenerProvider, Provider workingTimeDaoProvider,
      Provider projectTimeDaoProvider, Provider workingTimeTypeDaoProvider,
      Provider taskDaoProvider,
      Provider workingTimeCustomFieldDefinitionsDaoProvider,
      Provider projectTimeCustomFieldDefinitionsDaoProvider,
      Provider lastUsedInfoDaoProvider,
      Provider taskBudgetRepositoryProvider) {
    return new CombinedRecordingViewModel_Factory(timrOfflineAPIProvider, preferencesProvider, workingTimeServiceProvider, projectTimeServiceProvider, workingAndProjectTimeServiceProvider, workingTimeTypeServiceProvider, userServiceProvider, analyticsServiceProvider, permissionServiceProvider, taskServiceProvider, timeValidationServiceProvider, locationListenerProvider, workingTimeDaoProvider, projectTimeDaoProvider, workingTimeTypeDaoProvider, taskDaoProvider, workingTimeCustomFieldDefinitionsDaoProvider, projectTimeCustomFieldDefinitionsDaoProvider, lastUsedInfoDaoProvider, taskBudgetRepositoryProvider);
  }

  /**
   * Builds the view model straight from resolved values and bypasses the providers entirely.
   * Unlike create, its parameters are typed, and all twenty types differ, so a misordered call
   * here fails to compile rather than failing at run time.
   */
  public static CombinedRecordingViewModel newInstance(TimrOfflineAPI timrOfflineAPI,
      Preferences preferences, WorkingTimeService workingTimeService,
      ProjectTimeService projectTimeService,
      WorkingAndProjectTimeService workingAndProjectTimeService,
      WorkingTimeTypeService workingTimeTypeService, UserService userService,
      AnalyticsService analyticsService, PermissionService permissionService,
      TaskService taskService, TimeValidationService timeValidationService,
      LocationListener locationListener, WorkingTimeDao workingTimeDao,
      ProjectTimeDao projectTimeDao, WorkingTimeTypeDao workingTimeTypeDao, TaskDao taskDao,
      WorkingTimeCustomFieldDefinitionsDao workingTimeCustomFieldDefinitionsDao,
      ProjectTimeCustomFieldDefinitionsDao projectTimeCustomFieldDefinitionsDao,
      LastUsedInfoDao lastUsedInfoDao, TaskBudgetRepository taskBudgetRepository) {
    // Passes the arguments on unchanged, so any handling of null values is left to the
    // CombinedRecordingViewModel constructor.
    return new CombinedRecordingViewModel(timrOfflineAPI, preferences, workingTimeService, projectTimeService, workingAndProjectTimeService, workingTimeTypeService, userService, analyticsService, permissionService, taskService, timeValidationService, locationListener, workingTimeDao, projectTimeDao, workingTimeTypeDao, taskDao, workingTimeCustomFieldDefinitionsDao, projectTimeCustomFieldDefinitionsDao, lastUsedInfoDao, taskBudgetRepository);
  }
}
