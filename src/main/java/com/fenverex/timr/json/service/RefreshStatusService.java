package com.fenverex.timr.json.service;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenverex.timr.diagnostics.Log;
import com.fenverex.timr.json.model.AccountInfo;
import com.fenverex.timr.json.model.Car;
import com.fenverex.timr.json.model.DriveLog;
import com.fenverex.timr.json.model.DriveLogCustomFieldDefinition;
import com.fenverex.timr.json.model.ProjectTime;
import com.fenverex.timr.json.model.ProjectTimeCustomFieldDefinition;
import com.fenverex.timr.json.model.Record;
import com.fenverex.timr.json.model.RefreshStatus;
import com.fenverex.timr.json.model.Task;
import com.fenverex.timr.json.model.TimrOptions;
import com.fenverex.timr.json.model.User;
import com.fenverex.timr.json.model.WorkTimeCustomFieldDefinition;
import com.fenverex.timr.json.model.WorkingTime;
import com.fenverex.timr.json.model.WorkingTimeType;
import com.fenverex.timr.messages.TimrMessageService;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.AnalyticsService;
import com.fenverex.timr.util.TimrSettings;
import com.fenverex.timr.util.TimrUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Applies server refresh status to the local database and settings. Handlers are synchronized on
 * this instance, so two refreshes never interleave clears and inserts.
 */
public class RefreshStatusService {

  private Context context;

  private DatabaseManager databaseManager;
  private LocalBroadcastManager localBroadcastManager;
  private TimrMessageService timrMessageService;
  private TimrJsonOfflineAPI api;
  private AnalyticsService analyticsService;

  public RefreshStatusService(Context context, DatabaseManager databaseManager, LocalBroadcastManager localBroadcastManager, TimrMessageService timrMessageService, AnalyticsService analyticsService) {
    this.context = context;
    this.databaseManager = databaseManager;
    this.localBroadcastManager = localBroadcastManager;
    this.timrMessageService = timrMessageService;
    this.api = new TimrJsonOfflineAPI(context);
    this.analyticsService = analyticsService;
  }


  private void handleTimrOptions(TimrOptions options) {
    // store timrOptions' stuff in preferences
    TimrSettings.updateTimrOptions(context, options);
    // The plan is optional, but the feature config is always updated.
    if (options.getPlan() != null)
      analyticsService.updateUserPropertyPlanCategory(options.getPlan().getCategory());
    analyticsService.updateUserPropertyFeatureConfig(options.getWorkTimeEnabled(), options.getProjectTimeEnabled(), options.getDriveLogEnabled());
  }

  private void updateLoggedInUser(User currentUser) {
    TimrSettings.setCurrentUserUUID(context, currentUser.getUserId());
    TimrSettings.setCurrentUserId(context, currentUser.getId());
    databaseManager.updateUser(currentUser);
  }

  /**
   * A null list means not sent, and that table is kept. A non-null list replaces its table by
   * clearing it and then inserting. An empty list empties that table, except for users.
   */
  private synchronized void handleTasksWorkingTimeTypesUsersAndCars(List<WorkingTimeType> workingTimeTypes, List<Task> tasks, List<User> users, List<Car> cars) {
    // replace current working time types, tasks and cars with the ones from refresh status, if they were sent;
    // users are only replaced if the list is not empty

    if (workingTimeTypes != null) {
      // Read before clearing, so the log and the empty-table report see the old size.
      int oldWorkingTimeTypesCount = databaseManager.getAllWorkingTimeTypes().size();
      Log.getLogger().info("got new workingtimetypes (" + workingTimeTypes.size() + "), update local database (currently " + oldWorkingTimeTypesCount + ")");
      databaseManager.clearTable(WorkingTimeType.class);
      databaseManager.createOrUpdateWorkingTimeTypes(workingTimeTypes);
      // Reported only when a non-empty table becomes empty, not when it was already empty.
      if (oldWorkingTimeTypesCount > 0 && workingTimeTypes.isEmpty())
        FirebaseCrashlytics.getInstance().log("all workingtimetypes removed");
    }
    if (tasks != null) {
      // Only root tasks are counted here.
      int oldRootTasksCount = databaseManager.getRootTasks().size();
      Log.getLogger().info("got new tasks (" + tasks.size() + " root tasks), update local database (currently " + oldRootTasksCount + " root tasks)");
      databaseManager.clearTable(Task.class);
      databaseManager.createOrUpdateTasks(tasks);
      if (oldRootTasksCount > 0 && tasks.isEmpty())
        FirebaseCrashlytics.getInstance().log("all tasks removed");
    }
    if (cars != null) {
      int oldCarsCount = databaseManager.getAllCars().size();
      Log.getLogger().info("got new cars (" + cars.size() + "), update local database (currently " + oldCarsCount + ")");
      databaseManager.clearTable(Car.class);
      databaseManager.createOrUpdateCars(cars);
      if (oldCarsCount > 0 && cars.isEmpty())
        FirebaseCrashlytics.getInstance().log("all cars removed");
    }
    // An empty users list leaves the stored users unchanged.
    if (users != null && users.size() > 0) {
      int oldUsersCount = databaseManager.getAllUsers().size();
      Log.getLogger().info("got new users (" + users.size() + "), update local database (currently " + oldUsersCount + ")");
      databaseManager.clearTable(User.class);
      databaseManager.createOrUpdateUsers(users);
    }
  }

  /**
   * Same rule as above: null keeps the table, and any non-null list, even an empty one, replaces
   * it.
   */
  private synchronized void handleCustomFieldDefinitions(
    List<WorkTimeCustomFieldDefinition> workTimeCustomFieldDefinitions,
    List<ProjectTimeCustomFieldDefinition> projectTimeCustomFieldDefinitions,
    List<DriveLogCustomFieldDefinition> driveLogCustomFieldDefinitions) {
    if (workTimeCustomFieldDefinitions != null) {
      Log.getLogger().info("got new workingtimecustomfielddefinitions, update local database");
      databaseManager.clearTable(WorkTimeCustomFieldDefinition.class);
      databaseManager.createOrUpdateWorkingTimeCustomFieldDefinitions(workTimeCustomFieldDefinitions);
    }
    if (projectTimeCustomFieldDefinitions != null) {
      Log.getLogger().info("got new projectTimeCustomFieldDefinitions, update local database");
      databaseManager.clearTable(ProjectTimeCustomFieldDefinition.class);
      databaseManager.createOrUpdateProjectTimeCustomFieldDefinitions(projectTimeCustomFieldDefinitions);
    }
    if (driveLogCustomFieldDefinitions != null) {
      Log.getLogger().info("got new driveLogCustomFieldDefinitions, update local database");
      databaseManager.clearTable(DriveLogCustomFieldDefinition.class);
      databaseManager.createOrUpdateDriveLogCustomFieldDefinitions(driveLogCustomFieldDefinitions);
    }
  }

  /**
   * Cancels only when the running state flips: the server has none but one runs locally, or the
   * reverse. It must run before handleRefreshStatusRecord stores the working time, or both sides
   * would already agree.
   */
  private void cancelTimrMessageIfNeccessary(WorkingTime workingTime) {
    if (workingTime == null && databaseManager.getRunningWorkingTime() != null ||
        workingTime != null && databaseManager.getRunningWorkingTime() == null)
      timrMessageService.cancelTimrMessage();
  }

  /**
   * Returns true when the running record of this type changed. newRecord only selects the type for
   * getRunningRecord.
   */
  private synchronized boolean handleRefreshStatusRecord(Record refreshStatusRecord, Record newRecord) {
    if (refreshStatusRecord != null) {
      Record record = databaseManager.getRecordById(refreshStatusRecord);
      if (record != null) {
        databaseManager.updateRecord(refreshStatusRecord, false);
        // record was read before updateRecord, and any stats difference asks for a UI update.
        return !record.statsAreEqual(refreshStatusRecord);
      } else {
        // record will have new ID, delete already running record and insert refreshstatus record as new record
        Record runningRecord = databaseManager.getRunningRecord(newRecord);
        databaseManager.deleteRecord(runningRecord, false);
        databaseManager.createRecord(refreshStatusRecord, false);
        return true;
      }
    } else {
      // server says there is no record of this type running, so delete the running one in local database
      Record runningRecord = databaseManager.getRunningRecord(newRecord);
      if (runningRecord != null) {
        databaseManager.deleteRecord(runningRecord, false);
        return true;
      } else {
        return false;
      }

    }
  }

  /**
   * Sync order is working time, then project time, then drive log. The result is null only when
   * none of them needs sync.
   */
  private Record getRecordToSync() {
    Record recordToSync = databaseManager.getOldestRecordWithSyncNeeded(WorkingTime.class);
    if (recordToSync == null)
      recordToSync = databaseManager.getOldestRecordWithSyncNeeded(ProjectTime.class);
    if (recordToSync == null)
      recordToSync = databaseManager.getOldestRecordWithSyncNeeded(DriveLog.class);
    return recordToSync;
  }

  public void doFullRefresh() {
    RefreshStatus refreshStatus = api.fullRefresh();

    // Nothing is cleared and the refresh status is not applied at all while a record still needs
    // sync, and UiUpdate goes out only if it reported a change.
    if (getRecordToSync() == null) {
      databaseManager.clearDataTables();
      if (handleRefreshStatus(refreshStatus))
        localBroadcastManager.sendBroadcast(new Intent("UiUpdate"));
    }
  }

  public synchronized void handleAccountInfo(AccountInfo accountInfo) {
    // store timrOptions' stuff in preferences
    TimrSettings.updateTimrOptions(context, accountInfo);
    if (accountInfo.getPlan() != null)
      analyticsService.updateUserPropertyPlanCategory(accountInfo.getPlan().getCategory());
  }

  /**
   * A null refreshStatus writes nothing and returns false. Only the running-record handlers affect
   * the result.
   */
  public synchronized boolean handleRefreshStatus(RefreshStatus refreshStatus) {
    boolean uiUpdateNeeded = false;
    if (refreshStatus != null) {
      Log.getLogger().info("handling refresh status");

      // remember time of last refreshstatus call
      TimrUtils.setLastSyncDate(context, new Date());

      // store timrOptions in preferences
      handleTimrOptions(refreshStatus.getOptions());

      // store tasks, working time types, users, cars
      handleTasksWorkingTimeTypesUsersAndCars(
        refreshStatus.getWorkingTimeTypes(),
        refreshStatus.getTasks(),
        refreshStatus.getReportUsers(),
        refreshStatus.getCars());

      // store custom field definitions
      handleCustomFieldDefinitions(
        refreshStatus.getWorkTimeCustomFieldDefinitions(),
        refreshStatus.getProjectTimeCustomFieldDefinitions(),
        refreshStatus.getDriveLogCustomFieldDefinitions());

      // update user info in local database
      updateLoggedInUser(refreshStatus.getCurrentUser());

      // if we have a running workingtime previously and we don't anymore, cancel the timrMessage. Same if we're the other way round
      cancelTimrMessageIfNeccessary(refreshStatus.getWorkingTime());

      //if for a projecttime a task was returned that is not in the local database, insert task into db anyway and remember that it is not bookable anymore
      if (refreshStatus.getTasks() != null && refreshStatus.getProjectTime() != null) {
        // These fallbacks must run after the tables are replaced, or the inserted row would be
        // cleared. They run only when the list was sent. A running project time's task that is
        // missing from the new list is stored with bookable set to false.
        Task refreshStatusTask = refreshStatus.getProjectTime().getTask();
        if (refreshStatusTask != null) {
          Task t = databaseManager.getTaskById(refreshStatusTask.getTaskId());
          if (t == null) {
            Log.getLogger().warn("Selected task not bookable anymore - save it as non-bookable");
            refreshStatusTask.setBookable(false);
            databaseManager.createOrUpdateTasks(Collections.singleton(refreshStatusTask));
          }
        }
      }

      //if for a worktime a working time type was returned that is not part of the allowed list types, insert type nonetheless
      if (refreshStatus.getWorkingTimeTypes() != null && refreshStatus.getWorkingTime() != null) {
        // The working time type is inserted unchanged, with no flag marking it unavailable.
        WorkingTimeType workingTimeType = refreshStatus.getWorkingTime().getWorkingTimeType();
        if (workingTimeType != null) {
          WorkingTimeType t = databaseManager.getWorkingTimeTypeById(workingTimeType.getWorkingTimeTypeId());
          if (t == null) {
            Log.getLogger().warn("Selected WorkingTimeType not available anymore insert it nonetheless");
            databaseManager.createOrUpdateWorkingTimeTypes(Collections.singleton(workingTimeType));
          }
        }
      }

      //if for a driveLog a car was returned that is not part of the allowed car list, insert it nonetheless
      if (refreshStatus.getCars() != null && refreshStatus.getDriveLog() != null) {
        // The car is inserted unchanged, with no flag marking it unavailable.
        Car car = refreshStatus.getDriveLog().getCar();
        if (car != null) {
          Car storedCar = databaseManager.getCarById(car.getCarId());
          if (storedCar == null) {
            Log.getLogger().warn("Selected Car not available anymore insert it nonetheless");
            databaseManager.createOrUpdateCars(Collections.singleton(car));
          }
        }
      }

      // store running records
      uiUpdateNeeded |= handleRefreshStatusRecord(refreshStatus.getWorkingTime(), new WorkingTime());
      // |= rather than ||, so all three record types are stored even after an earlier one reports
      // a change.
      uiUpdateNeeded |= handleRefreshStatusRecord(refreshStatus.getProjectTime(), new ProjectTime());
      uiUpdateNeeded |= handleRefreshStatusRecord(refreshStatus.getDriveLog(), new DriveLog());

      // store holidays
      databaseManager.updateHolidays(refreshStatus.getHolidays());

      // store last used infos
      if (refreshStatus.getLastUsedInfo() != null) {
        // Last-used info is replaced only when sent.
        databaseManager.updateLastUsedInfo(refreshStatus.getLastUsedInfo());
      }
    }
    return uiUpdateNeeded;
  }
}
