/*
 * Builds DatabaseManager instances for Dagger from fourteen providers, one per constructor
 * argument. The constructor and create only store the providers without resolving them. get
 * resolves every provider and passes the values, in constructor order, to newInstance, which calls
 * the DatabaseManager constructor. Because that constructor asks the helper for a writable
 * database, each get call also does that database work.
 */
package com.fenverex.timr.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.CustomFieldDao;
import com.fenverex.timr.data.dao.DriveLogCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.DriveLogDao;
import com.fenverex.timr.data.dao.PositionDao;
import com.fenverex.timr.data.dao.ProjectTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.util.Preferences;

public final class DatabaseManager_Factory implements Factory<DatabaseManager> {
  /**
   * Providers are held unresolved; nothing is fetched until get runs, so building the factory does
   * not touch the context, preferences or database.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DatabaseHelper> helperProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider;

  private final Provider<WorkingTimeDao> workingTimeDaoProvider;

  private final Provider<CarDao> carDaoProvider;

  private final Provider<DriveLogDao> driveLogDaoProvider;

  private final Provider<CustomFieldDao> customFieldDaoProvider;

  private final Provider<WorkingTimeCustomFieldDefinitionsDao> workingTimeCustomFieldDefinitionsDaoProvider;

  private final Provider<ProjectTimeCustomFieldDefinitionsDao> projectTimeCustomFieldDefinitionsDaoProvider;

  private final Provider<DriveLogCustomFieldDefinitionsDao> driveLogCustomFieldDefinitionsDaoProvider;

  private final Provider<PositionDao> positionDaoProvider;

  private final Provider<TaskDao> taskDaoProvider;

  private final Provider<ProjectTimeDao> projectTimeDaoProvider;

  /**
   * Takes the providers in the same order as the DatabaseManager constructor takes its values, and
   * only stores them.
   */
  public DatabaseManager_Factory(Provider<Context> contextProvider,
      Provider<DatabaseHelper> helperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      Provider<WorkingTimeDao> workingTimeDaoProvider,
      Provider<CarDao> carDaoProvider,
      Provider<DriveLogDao> driveLogDaoProvider,
      Provider<CustomFieldDao> customFieldDaoProvider,
      Provider<WorkingTimeCustomFieldDefinitionsDao> workingTimeCustomFieldDefinitionsDaoProvider,
      Provider<ProjectTimeCustomFieldDefinitionsDao> projectTimeCustomFieldDefinitionsDaoProvider,
      Provider<DriveLogCustomFieldDefinitionsDao> driveLogCustomFieldDefinitionsDaoProvider,
      Provider<PositionDao> positionDaoProvider,
      Provider<TaskDao> taskDaoProvider,
      Provider<ProjectTimeDao> projectTimeDaoProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
    this.preferencesProvider = preferencesProvider;
    this.workingTimeTypeDaoProvider = workingTimeTypeDaoProvider;
    this.workingTimeDaoProvider = workingTimeDaoProvider;
    this.carDaoProvider = carDaoProvider;
    this.driveLogDaoProvider = driveLogDaoProvider;
    this.customFieldDaoProvider = customFieldDaoProvider;
    this.workingTimeCustomFieldDefinitionsDaoProvider = workingTimeCustomFieldDefinitionsDaoProvider;
    this.projectTimeCustomFieldDefinitionsDaoProvider = projectTimeCustomFieldDefinitionsDaoProvider;
    this.driveLogCustomFieldDefinitionsDaoProvider = driveLogCustomFieldDefinitionsDaoProvider;
    this.positionDaoProvider = positionDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.projectTimeDaoProvider = projectTimeDaoProvider;
  }

  /**
   * Each call yields a new DatabaseManager; whether the helper and DAOs inside it are shared
   * across calls depends on what the providers return.
   */
  @Override
  public DatabaseManager get() {
    // All fourteen providers are resolved on every call, in argument order, before the manager is
    // constructed.
    return newInstance(contextProvider.get(), helperProvider.get(), preferencesProvider.get(), workingTimeTypeDaoProvider.get(), workingTimeDaoProvider.get(), carDaoProvider.get(), driveLogDaoProvider.get(), customFieldDaoProvider.get(), workingTimeCustomFieldDefinitionsDaoProvider.get(), projectTimeCustomFieldDefinitionsDaoProvider.get(), driveLogCustomFieldDefinitionsDaoProvider.get(), positionDaoProvider.get(), taskDaoProvider.get(), projectTimeDaoProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same providers.
   */
  public static DatabaseManager_Factory create(
      Provider<Context> contextProvider,
      Provider<DatabaseHelper> helperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<WorkingTimeTypeDao> workingTimeTypeDaoProvider,
      Provider<WorkingTimeDao> workingTimeDaoProvider,
      Provider<CarDao> carDaoProvider,
      Provider<DriveLogDao> driveLogDaoProvider,
      Provider<CustomFieldDao> customFieldDaoProvider,
      Provider<WorkingTimeCustomFieldDefinitionsDao> workingTimeCustomFieldDefinitionsDaoProvider,
      Provider<ProjectTimeCustomFieldDefinitionsDao> projectTimeCustomFieldDefinitionsDaoProvider,
      Provider<DriveLogCustomFieldDefinitionsDao> driveLogCustomFieldDefinitionsDaoProvider,
      Provider<PositionDao> positionDaoProvider,
      Provider<TaskDao> taskDaoProvider,
      Provider<ProjectTimeDao> projectTimeDaoProvider) {
    return new DatabaseManager_Factory(contextProvider, helperProvider, preferencesProvider, workingTimeTypeDaoProvider, workingTimeDaoProvider, carDaoProvider, driveLogDaoProvider, customFieldDaoProvider, workingTimeCustomFieldDefinitionsDaoProvider, projectTimeCustomFieldDefinitionsDaoProvider, driveLogCustomFieldDefinitionsDaoProvider, positionDaoProvider, taskDaoProvider, projectTimeDaoProvider);
  }

  /**
   * Builds a manager directly from ready values, without providers. Each of the fourteen
   * parameters has a different type, so passing arguments in the wrong order fails to compile
   * rather than wiring the wrong DAO into a field.
   */
  public static DatabaseManager newInstance(Context context, DatabaseHelper helper,
      Preferences preferences, WorkingTimeTypeDao workingTimeTypeDao,
      WorkingTimeDao workingTimeDao, CarDao carDao, DriveLogDao driveLogDao,
      CustomFieldDao customFieldDao,
      WorkingTimeCustomFieldDefinitionsDao workingTimeCustomFieldDefinitionsDao,
      ProjectTimeCustomFieldDefinitionsDao projectTimeCustomFieldDefinitionsDao,
      DriveLogCustomFieldDefinitionsDao driveLogCustomFieldDefinitionsDao,
      PositionDao positionDao, TaskDao taskDao, ProjectTimeDao projectTimeDao) {
    // The constructor called here requests the writable database, so this call is not free of
    // database work.
    return new DatabaseManager(context, helper, preferences, workingTimeTypeDao, workingTimeDao, carDao, driveLogDao, customFieldDao, workingTimeCustomFieldDefinitionsDao, projectTimeCustomFieldDefinitionsDao, driveLogCustomFieldDefinitionsDao, positionDao, taskDao, projectTimeDao);
  }
}
