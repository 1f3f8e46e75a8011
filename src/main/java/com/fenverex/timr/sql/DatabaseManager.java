/*
 * Stores and queries time-tracking records (working times, project times, drive logs) and their
 * reference data (tasks, working-time types, cars, users, custom-field definitions, holidays,
 * messages, info screens) through the ORMLite DAOs that the helper supplies. createRecord and the
 * two-argument updateRecord first stamp lastModified and lastSyncTime through
 * handleUserInitiatedFlag, then rewrite custom fields (updateRecord also positions), write the row
 * with the typed DAO, enqueue a sync when the user made the change, and refresh the notification.
 * The sync side reads those timestamps back: a record needs sync when lastModified is after
 * lastSyncTime or lastSyncTime is null. Nearly all public methods synchronize on this manager, and
 * nested calls re-enter the same monitor. Most methods catch database errors, log or report them,
 * and return an empty list, null, false or 0 instead of throwing.
 */
package com.fenverex.timr.sql;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.stmt.ColumnArg;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;
import com.fenverex.timr.activity.DriveLogActivity;
import com.fenverex.timr.activity.ProjectTimeActivity;
import com.fenverex.timr.activity.WorkingTimeActivity;
import com.fenverex.timr.json.model.Car;
import com.fenverex.timr.json.model.CustomField;
import com.fenverex.timr.json.model.CustomFieldDefinition;
import com.fenverex.timr.json.model.DriveLog;
import com.fenverex.timr.json.model.DriveLogCustomFieldDefinition;
import com.fenverex.timr.json.model.DurationUnit;
import com.fenverex.timr.json.model.Holiday;
import com.fenverex.timr.json.model.InfoScreen;
import com.fenverex.timr.json.model.LastUsedInfo;
import com.fenverex.timr.json.model.ProjectTime;
import com.fenverex.timr.json.model.ProjectTimeCustomFieldDefinition;
import com.fenverex.timr.json.model.ProjectTimeReducedEntry;
import com.fenverex.timr.json.model.Record;
import com.fenverex.timr.json.model.Task;
import com.fenverex.timr.json.model.TimrMessage;
import com.fenverex.timr.json.model.TimrMessageType;
import com.fenverex.timr.json.model.User;
import com.fenverex.timr.json.model.WorkTimeCustomFieldDefinition;
import com.fenverex.timr.json.model.WorkingTime;
import com.fenverex.timr.json.model.WorkingTimeReducedEntry;
import com.fenverex.timr.json.model.WorkingTimeType;
import com.fenverex.timr.json.model.WorkingTimeTypeCategory;
import com.fenverex.timr.json.model.WorkingTimeTypeRecordingMode;
import com.fenverex.timr.notifications.TimrNotificationsController;
import com.fenverex.timr.syncservice.SyncOptions;
import com.fenverex.timr.syncservice.SyncWorker;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatabaseManager {

  private static final Logger LOGGER = LoggerFactory.getLogger(DatabaseManager.class);
  /**
   * Used to enqueue sync work and to build the notifications controller, and handed out by
   * getContext.
   */
  private final Context context;
  /**
   * Source of every DAO used here and of the connection source that TableUtils clears tables
   * through.
   */
  private final DatabaseHelper helper;

  public DatabaseManager(final Context context, final DatabaseHelper helper) {
    this.context = context;
    this.helper = helper;
    // Opens the writable database as soon as the manager is built, so a database that cannot be
    // opened fails here rather than at the first query; the returned handle is not kept.
    this.helper.getWritableDatabase();
  }

  /**
   * Writes a task tree depth-first, so each parent row is written before its children. For a task
   * A with subtask B, which has subtask C, the writes run A, B, C, and each child is linked to its
   * parent just before its own write.
   */
  private void createOrUpdateTasksRecursiveHelper(final Collection<Task> tasks) throws SQLException {
    for (final Task task : tasks) {
      this.helper.getTaskDao().createOrUpdate(task);
      for (final Task subTask : task.getSubtasks()) {
        // The parent link must be set before the recursive call writes the subtask, otherwise the
        // child row would be stored without its parentTask_id and getSubTasks or getRootTasks
        // would file it in the wrong place.
        subTask.setParentTask(task);
      }
      this.createOrUpdateTasksRecursiveHelper(task.getSubtasks());
    }
  }

  /**
   * Sets the two timestamps that decide whether the sync queries pick the record up. A user change
   * makes lastModified newer than lastSyncTime, so the record counts as needing sync. A change
   * that came from the server sets both to the same value, so it does not.
   */
  private Record handleUserInitiatedFlag(final Record record, final boolean userInitiated) {
    if (userInitiated) {
      record.setLastModified(new Date());
      // If somehow lastSync is after lastModified, move it to just before lastModified
      if (record.getLastSyncTime() != null && record.getLastModified().before(record.getLastSyncTime())) {
        DatabaseManager.LOGGER.debug("for recordId= " + record.getRecordId() + " lastSync IS AFTER lastModified! setting old lastSync (" + record.getLastSyncTime().getTime() + ") to: " + (record.getLastModified().getTime() - 1));
        // Example: lastModified is set to 1000 ms while lastSyncTime is still 1500 ms;
        // lastSyncTime becomes 999, so lastModified > lastSyncTime holds and
        // getOldestRecordWithSyncNeeded will select the record.
        record.setLastSyncTime(new Date(record.getLastModified().getTime() - 1));
      }
    } else {
      // With both fields equal, the "lastModified > lastSyncTime" clause fails, so the record is
      // treated as synced. If lastModified is null, lastSyncTime also becomes null and the isNull
      // clause matches instead.
      record.setLastSyncTime(record.getLastModified());
    }
    // Returns the same instance it was given, modified in place; callers here ignore the return
    // value.
    return record;
  }

  /**
   * Replaces a record's stored custom fields with the ones it currently holds: delete by record
   * id, then write each field back. The same code serves all three record types.
   */
  private void updateCustomFieldsForRecord(final Record record) throws SQLException {
    // remove outdated customfields
    final DeleteBuilder<CustomField, String> deleteBuilder = this.helper.getCustomFieldDao().deleteBuilder();
    // A custom field row carries one of three foreign keys, one per record type, so matching the
    // id against all three columns removes the fields whatever the record's type.
    deleteBuilder.where().eq("workingTimeId", record.getRecordId())
        .or().eq("projectTimeId", record.getRecordId())
        .or().eq("driveLogId", record.getRecordId());
    // The delete runs before the writes so that fields removed from the record's list disappear
    // from the table. A null list leaves the record with no stored custom fields at all.
    deleteBuilder.delete();
    if (record.getCustomFields() != null) {
      for (final CustomField customField : record.getCustomFields()) {
        // Only the foreign key matching the record's runtime type is set, so each field row points
        // to exactly one record.
        if (record instanceof WorkingTime) {
          customField.setWorkingTime((WorkingTime) record);
        } else if (record instanceof ProjectTime) {
          customField.setProjectTime((ProjectTime) record);
        } else if (record instanceof DriveLog) {
          customField.setDriveLog((DriveLog) record);
        }
        this.helper.getCustomFieldDao().createOrUpdate(customField);
      }
    }
  }

  /**
   * Builds a fresh notifications controller on each call with this manager and asks it to update.
   * It is called after every record create, delete and update, so it sees the data just written.
   */
  private void updateNotification() {
    final TimrNotificationsController notificationsController = new TimrNotificationsController(this.getContext(), this);
    notificationsController.update();
  }

  /**
   * The positions removed are those of the currently running record of the same type, looked up
   * before anything is written, and only when that running record is the one being written. The
   * record's own positions are then created or updated. When nothing of that type is running,
   * nothing is removed.
   */
  private void updatePositionsForRecord(final Record record) throws SQLException {
    // The running record is read from the database, so its positions are the stored ones, not the
    // ones on the object being written. That is why this runs before the record row itself is
    // updated: once an end time is saved, the record no longer counts as running and its old
    // positions would not be found.
    final Record runningRecord = this.getRunningRecord(record);
    if (runningRecord != null && TextUtils.equals(runningRecord.getRecordId(), record.getRecordId())) {
      if (runningRecord.getStartPosition() != null) {
        this.helper.getPositionDao().delete(runningRecord.getStartPosition());
      }
      if (runningRecord.getEndPosition() != null) {
        this.helper.getPositionDao().delete(runningRecord.getEndPosition());
      }
    }

    if (record.getStartPosition() != null) {
      // createOrUpdate inserts a new position or overwrites one with the same id, so a position
      // removed above and still present on the record is written back.
      this.helper.getPositionDao().createOrUpdate(record.getStartPosition());
    }

    if (record.getEndPosition() != null) {
      this.helper.getPositionDao().createOrUpdate(record.getEndPosition());
    }
  }

  /**
   * Inserts the entry, or overwrites the stored entry that has the same id.
   */
  public synchronized void addProjectTimeReducedEntry(final ProjectTimeReducedEntry projectTimeReducedEntry) {
    try {
      this.helper.getProjectTimeReducedDao().createOrUpdate(projectTimeReducedEntry);
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to update addProjectTimeReducedEntry", e);
    }
  }

  public synchronized void addWorkingTimeReducedEntry(final WorkingTimeReducedEntry workingTimeTimeReducedEntry) {
    try {
      this.helper.getWorkingTimeReducedDao().createOrUpdate(workingTimeTimeReducedEntry);
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to update WorkingTimeReducedEntry", e);
    }
  }

  public synchronized void clearDataTables() {
    this.helper.clearDataTables();
  }

  public synchronized void clearTable(final Class clz) {
    this.helper.clearTable(clz);
  }

  /**
   * A null collection is ignored and an empty one writes nothing. Each car is inserted or
   * overwritten by id.
   */
  public synchronized void createOrUpdateCars(final Collection<Car> cars) {
    if (cars != null) {
      try {
        // callBatchTasks runs the whole loop as one ORMLite batch instead of committing each write
        // on its own. It declares a plain Exception, which is why the catch below is broader than
        // SQLException.
        this.helper.getCarDao().callBatchTasks(new Callable<Void>() {
          @Override
          public Void call() throws SQLException {
            for (final Car car : cars) {
              DatabaseManager.this.helper.getCarDao().createOrUpdate(car);
            }
            return null;
          }
        });
      } catch (final Exception e) {
        // Only printed; unlike most failures here, it is neither logged nor reported to
        // Crashlytics.
        e.printStackTrace();
      }
    }
  }

  /**
   * Inserts or overwrites each drive-log custom-field definition by id in one batch; a null list
   * is ignored.
   */
  public synchronized void createOrUpdateDriveLogCustomFieldDefinitions(final List<DriveLogCustomFieldDefinition> customFieldDefinitions) {
    if (customFieldDefinitions != null) {
      try {
        this.helper.getDriveLogCustomFieldDefinitionsDao().callBatchTasks(new Callable<Void>() {
          @Override
          public Void call() throws SQLException {
            for (final DriveLogCustomFieldDefinition customFieldDefinition : customFieldDefinitions) {
              DatabaseManager.this.helper.getDriveLogCustomFieldDefinitionsDao().createOrUpdate(customFieldDefinition);
            }
            return null;
          }
        });
      } catch (final Exception e) {        DatabaseManager.LOGGER.error("failed to update drivelog customfield definitions", e);
        FirebaseCrashlytics.getInstance().recordException(e);
      }
    }
  }

  /**
   * Same batch write as the drive-log definitions, for project-time custom-field definitions.
   */
  public synchronized void createOrUpdateProjectTimeCustomFieldDefinitions(final List<ProjectTimeCustomFieldDefinition> customFieldDefinitions) {
    if (customFieldDefinitions != null) {
      try {
        this.helper.getProjectTimeCustomFieldDefinitionsDao().callBatchTasks(new Callable<Void>() {
          @Override
          public Void call() throws SQLException {
            for (final ProjectTimeCustomFieldDefinition customFieldDefinition : customFieldDefinitions) {
              DatabaseManager.this.helper.getProjectTimeCustomFieldDefinitionsDao().createOrUpdate(customFieldDefinition);
            }
            return null;
          }
        });
      } catch (final Exception e) {
        DatabaseManager.LOGGER.error("failed to update projecttime customfield definitions", e);
        FirebaseCrashlytics.getInstance().recordException(e);      }
    }
  }

  /**
   * Converts project times from the API model into reduced entries and stores them in one batch.
   * An entry is kept only if its task is already stored locally, because the reduced entry is
   * built around the local Task.
   */
  public synchronized void createOrUpdateProjectTimeReducedEntries(final List<com.fenverex.timr.api.model.ProjectTime> legacyProjectTimes) {
    if (legacyProjectTimes != null) {
      try {
          this.helper.getProjectTimeReducedDao().callBatchTasks(new Callable<Void>() {
          @Override
          public Void call() throws SQLException {
            for (final com.fenverex.timr.api.model.ProjectTime legacyProjectTime : legacyProjectTimes) {
              // getTaskById is synchronized too, but the batch runs on the thread that already
              // holds this monitor, so the call re-enters the lock instead of blocking. A lookup
              // failure is logged inside it and yields null, which skips the entry.
              final Task task = DatabaseManager.this.getTaskById(legacyProjectTime.getTask().getTaskId());
              if (task != null) {
                final ProjectTimeReducedEntry projectTimeReducedEntry = new ProjectTimeReducedEntry(legacyProjectTime, task);
                DatabaseManager.this.helper.getProjectTimeReducedDao().createOrUpdate(projectTimeReducedEntry);
              }
            }
            return null;
          }
        });
      } catch (final Exception e) {
          e.printStackTrace();
          FirebaseCrashlytics.getInstance().recordException(e);
      }
    }
  }

  /**
   * Stores a task forest in one batch through the recursive helper, so parent links are set
   * throughout the tree. A null collection is ignored.
   */
  public synchronized void createOrUpdateTasks(final Collection<Task> tasks) {
    if (tasks != null) {
      try {
        this.helper.getTaskDao().callBatchTasks(new Callable<Void>() {
          @Override
          public Void call() throws SQLException {
            DatabaseManager.this.createOrUpdateTasksRecursiveHelper(tasks);
            return null;
          }
        });
      } catch (final Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Inserts or overwrites each user by id in one batch; a null list is ignored.
   */
  public synchronized void createOrUpdateUsers(final List<User> users) {
    if (users != null) {
      try {
        this.helper.getUserDao().callBatchTasks(new Callable<Void>() {
          @Override
          public Void call() throws SQLException {
            for (final User user : users) {
              DatabaseManager.this.helper.getUserDao().createOrUpdate(user);
            }
            return null;
          }
        });
      } catch (final Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Same batch write as the other definition lists, for working-time custom-field definitions.
   */
  public synchronized void createOrUpdateWorkingTimeCustomFieldDefinitions(final List<WorkTimeCustomFieldDefinition> customFieldDefinitions) {
    if (customFieldDefinitions != null) {
      try {
        this.helper.getWorkingTimeCustomFieldDefinitionsDao().callBatchTasks(new Callable<Void>() {
          @Override
          public Void call() throws SQLException {
            for (final WorkTimeCustomFieldDefinition customFieldDefinition : customFieldDefinitions) {
              DatabaseManager.this.helper.getWorkingTimeCustomFieldDefinitionsDao().createOrUpdate(customFieldDefinition);
            }
            return null;
          }
        });
      } catch (final Exception e) {
        DatabaseManager.LOGGER.error("failed to update workingtime customfield definitions", e);
        FirebaseCrashlytics.getInstance().recordException(e);      }
    }
  }

  /**
   * Converts API working times into reduced entries. As with project times, an entry is dropped
   * when its working-time type is not stored locally.
   */
  public synchronized void createOrUpdateWorkingTimeReducedEntries(final List<com.fenverex.timr.api.model.WorkingTime> legacyWorkTimes) {
    if (legacyWorkTimes != null) {
      try {
        this.helper.getWorkingTimeReducedDao().callBatchTasks(new Callable<Void>() {
          @Override
          public Void call() throws SQLException {
            for (final com.fenverex.timr.api.model.WorkingTime legacyWorkingTime : legacyWorkTimes) {
              // The lookup uses only the type id from the API object. The stored WorkingTimeType
              // is what goes into the reduced entry.
              final WorkingTimeType workingTimeType = DatabaseManager.this.getWorkingTimeTypeById(legacyWorkingTime.getWorkingTimeType().getWorkingTimeTypeId());

              if (workingTimeType != null) {
                final WorkingTimeReducedEntry workingTimeReducedEntry = new WorkingTimeReducedEntry(legacyWorkingTime, workingTimeType);
                DatabaseManager.this.helper.getWorkingTimeReducedDao().createOrUpdate(workingTimeReducedEntry);
              }
            }
            return null;
          }
        });
      } catch (final Exception e) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(e);
      }
    }
  }

  /**
   * Inserts or overwrites each working-time type by id in one batch; a null collection is ignored.
   */
  public synchronized void createOrUpdateWorkingTimeTypes(final Collection<WorkingTimeType> workingTimeTypes) {
    if (workingTimeTypes != null) {
      try {
        this.helper.getWorkingTimeTypeDao().callBatchTasks(new Callable<Void>() {
          @Override
          public Void call() throws SQLException {
            for (final WorkingTimeType workingTimeType : workingTimeTypes) {
              DatabaseManager.this.helper.getWorkingTimeTypeDao().createOrUpdate(workingTimeType);
            }
            return null;
          }
        });
      } catch (final Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Inserts a new record. The write path is: assign an id if none is set, stamp the timestamps,
   * write custom fields, swap in the stored related object, insert the row. Positions are not
   * written on this path, unlike updateRecord.
   */
  public synchronized void createRecord(final Record record, final boolean userInitiated) {
    DatabaseManager.LOGGER.debug("create record (user initiated -> " + (userInitiated ? "yes" : "no") + "): " + record);

    // A random UUID keeps ids created on the device apart from one another. The custom fields
    // written next need the id, because they are deleted and linked by it.
    if (record.getRecordId() == null) {
      record.setRecordId(UUID.randomUUID().toString());
    }
    // Must run before the insert so the stored row already carries the sync state; for a
    // user-created record lastModified becomes the current time.
    this.handleUserInitiatedFlag(record, userInitiated);

    try {
      // Custom fields are written before the record row. For a new id the delete step removes
      // nothing, and each field then gets its link to this record.
      this.updateCustomFieldsForRecord(record);
      if (record instanceof WorkingTime) {
        final WorkingTime workingTime = (WorkingTime) record;
        // Replaces the record's working-time type with the stored instance that has the same id,
        // when one exists. If none is found, the record keeps the object it came with.
        final List<WorkingTimeType> workingTimeTypes = this.helper.getWorkingTimeTypeDao().queryForEq("workingTimeTypeId",
            workingTime.getWorkingTimeType().getWorkingTimeTypeId());
        if (!workingTimeTypes.isEmpty()) {
          final WorkingTimeType workingTimeType = workingTimeTypes.get(0);
          ((WorkingTime) record).setWorkingTimeType(workingTimeType);
        }
        this.helper.getWorkingTimeDao().create(workingTime);
      } else if (record instanceof ProjectTime) {
        final ProjectTime projectTime = (ProjectTime) record;
        // Same lookup for project times: the stored Task with the record's task id replaces the
        // one on the record when found.
        final List<Task> tasks = this.helper.getTaskDao().queryForEq("taskId",
            projectTime.getTask().getTaskId());
        if (!tasks.isEmpty()) {
          final Task task = tasks.get(0);
          ((ProjectTime) record).setTask(task);
        }
        this.helper.getProjectTimeDao().create(projectTime);
      } else if (record instanceof DriveLog) {
        final DriveLog driveLog = (DriveLog) record;
        // Same lookup for drive logs, by car id.
        final List<Car> cars = this.helper.getCarDao().queryForEq("carId",
            driveLog.getCar().getCarId());
        if (!cars.isEmpty()) {
          final Car car = cars.get(0);
          ((DriveLog) record).setCar(car);
        }
        this.helper.getDriveLogDao().create(driveLog);
      }
      DatabaseManager.LOGGER.debug("created " + record.getClass().getSimpleName() + " with id=" + record.getRecordId());
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to create record", e);
    }

    // Runs after the catch, so a sync is enqueued for a user-created record even when the insert
    // failed and was only logged.
    if (userInitiated) {
      SyncWorker.enqueueSync(this.context, SyncOptions.NO_REFRESH_NEEDED,
          SyncWorker.EnqueueReason.RECORD_CREATED);
    }

    // Also runs whether or not the insert succeeded.
    this.updateNotification();
  }

  public synchronized void createTimrMessage(final TimrMessage timrMessage) {
    try {
      this.helper.getTimrMessageDao().create(timrMessage);
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to create timrMessage", e);
    }
  }

  /**
   * Removes every message row through TableUtils rather than through a DAO delete.
   */
  public synchronized void deleteAllTimrMessages() {
    try {
      TableUtils.clearTable(this.helper.getConnectionSource(), TimrMessage.class);
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to delete timrMessages", e);
    }
  }

  /**
   * The info screen's name is its id, so the lookup and delete go by name.
   */
  public synchronized void deleteInfoScreenByName(final String name) {
    try {
      this.helper.getInfoScreenDao().deleteById(name);
    } catch (final Exception e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to delete InfoScreenFlow by name=" + name, e);
    }
  }

  /**
   * A null record is ignored. Changes from the server remove the rows outright. User deletions are
   * only marked, so they can still be sent to the server.
   */
  public synchronized void deleteRecord(final Record record, final boolean userInitiated) {
    if (record == null) {
      return;
    }
    if (!userInitiated) {
      try {
        // Custom fields are removed through the record's current list, so any field stored for it
        // but missing from that list stays in the table.
        this.helper.getCustomFieldDao().delete(record.getCustomFields());
        if (record instanceof WorkingTime) {
          this.helper.getWorkingTimeDao().delete((WorkingTime) record);
        } else if (record instanceof ProjectTime) {
          this.helper.getProjectTimeDao().delete((ProjectTime) record);
        } else if (record instanceof DriveLog) {
          this.helper.getDriveLogDao().delete((DriveLog) record);
        }

        if (record.getStartPosition() != null) {
          this.helper.getPositionDao().delete(record.getStartPosition());
        }

        if (record.getEndPosition() != null) {
          this.helper.getPositionDao().delete(record.getEndPosition());
        }
      } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);        DatabaseManager.LOGGER.error("failed to delete record", e);
      }
    } else {
      // Soft delete: the deleted flag plus updateRecord's user-initiated path make lastModified
      // newer than lastSyncTime, so the record is queued for sync. The getRunning queries filter
      // deleted = false, so it also stops counting as running.
      record.setDeleted(true);
      this.updateRecord(record, true);
    }

    this.updateNotification();
  }

  /**
   * Deletes messages whose type is either of the two reminder types, in one statement built as an
   * OR of two equality clauses.
   */
  public synchronized void deleteStartAndStopTimrMessages() {
    DatabaseManager.LOGGER.info("delete all start & stop timr messages");
    try {
      final DeleteBuilder<TimrMessage, Integer> builder = this.helper.getTimrMessageDao().deleteBuilder();
      final Where<TimrMessage, Integer> where = builder.where();
      where.eq("type", TimrMessageType.START_REMINDER).or().eq("type", TimrMessageType.STOP_REMINDER);
      builder.delete();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to delete start/stop timr messages", e);
    }
  }

  public synchronized void deleteTimrMessage(final TimrMessage timrMessage) {
    try {
      this.helper.getTimrMessageDao().delete(timrMessage);
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to create timrMessage", e);
    }
  }

  /**
   * An empty list returns before any query is built, so no delete with an empty IN list runs. A
   * null list would fail on isEmpty, outside the try.
   */
  public synchronized void deleteTimrMessagesByType(final List<TimrMessageType> timrMessageTypes) {
    if (timrMessageTypes.isEmpty()) {
      return;
    }
    DatabaseManager.LOGGER.info("delete all messages of type: [" + TextUtils.join(", ", timrMessageTypes) + "]");
    try {
      final DeleteBuilder<TimrMessage, Integer> builder = this.helper.getTimrMessageDao().deleteBuilder();
      // Deletes every message whose type is in the list, in one statement.
      builder.where().in("type", timrMessageTypes);
      builder.delete();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to delete messages of type: [" + TextUtils.join(", ", timrMessageTypes) + "]", e);
    }
  }

  /**
   * Starts from an empty list so a failed query still returns an empty, non-null list.
   */
  public synchronized List<Car> getAllCars() {
    List<Car> cars = new ArrayList<Car>();
    try {
      cars = this.helper.getCarDao().queryForAll();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load all cars", e);
    }
    return cars;
  }

  public synchronized List<ProjectTimeReducedEntry> getAllProjectTimeReducedEntries() {
    List<ProjectTimeReducedEntry> projectTimeReducedEntries = new ArrayList<>();
    try {
      projectTimeReducedEntries = this.helper.getProjectTimeReducedDao().queryForAll();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load all ProjectTimeReducedEntry", e);
    }
    return projectTimeReducedEntries;
  }

  /**
   * Returns an empty list instead of null when the query fails.
   */
  public synchronized List<TimrMessage> getAllTimrMessages() {
    try {
      return this.helper.getTimrMessageDao().queryForAll();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load timrMessages", e);
      return new ArrayList<TimrMessage>();
    }
  }

  public synchronized List<User> getAllUsers() {
    List<User> users = new ArrayList<User>();
    try {
      users = this.helper.getUserDao().queryForAll();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load all users", e);
    }
    return users;
  }

  public synchronized List<WorkingTimeReducedEntry> getAllWorkingTimeReducedEntries() {
    List<WorkingTimeReducedEntry> workingTimeReducedEntries = new ArrayList<>();
    try {
      workingTimeReducedEntries = this.helper.getWorkingTimeReducedDao().queryForAll();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load all WorkingTimeReducedEntries", e);
    }
    return workingTimeReducedEntries;
  }

  public synchronized List<WorkingTimeType> getAllWorkingTimeTypes() {
    List<WorkingTimeType> workingTimeTypes = new ArrayList<>();
    try {
      workingTimeTypes = this.helper.getWorkingTimeTypeDao().queryForAll();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load all working time types", e);
    }
    return workingTimeTypes;
  }

  /**
   * Returns null both when no car has this id and when the query fails.
   */
  public synchronized Car getCarById(final String carId) {
    Car car = null;
    try {
      car = this.helper.getCarDao().queryForId(carId);
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to get car by id", e);
    }
    return car;
  }

  public Context getContext() {
    return this.context;
  }

  /**
   * Chooses the definition table by comparing the exact class. Any other class, or a query
   * failure, yields null, so callers must handle null as well as an empty list.
   */
  public synchronized List<? extends CustomFieldDefinition> getCustomFieldDefinitionsByRecordType(final Class recordType) {
    try {
      if (recordType == WorkingTime.class) {
        return this.helper.getWorkingTimeCustomFieldDefinitionsDao().queryForAll();
      } else if (recordType == ProjectTime.class) {
        return this.helper.getProjectTimeCustomFieldDefinitionsDao().queryForAll();
      } else if (recordType == DriveLog.class) {
        return this.helper.getDriveLogCustomFieldDefinitionsDao().queryForAll();
      }
    } catch (final SQLException e) {
      DatabaseManager.LOGGER.error("failed to get customfield definitions", e);
      FirebaseCrashlytics.getInstance().recordException(e);    }
    return null;
  }

  /**
   * Working-time types edited in days or half days, in no given order.
   */
  public synchronized List<WorkingTimeType> getDayBasedWorkingTimeTypes() {
    List<WorkingTimeType> workingTimeTypes = new ArrayList<>();
    try {

      workingTimeTypes = this.helper.getWorkingTimeTypeDao().queryBuilder().where().in("editUnit", DurationUnit.HALF_DAYS, DurationUnit.DAYS).query();

    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load day based working time types", e);
    }
    return workingTimeTypes;
  }

  /**
   * Types the user can pick (recording mode BY_REQUEST or ALLOWED) in the given categories,
   * limited to day and half-day edit units, sorted by name in ascending order. Unlike most methods
   * here, it does not synchronize on the manager.
   */
  public List<WorkingTimeType> getDayBasedWorkingTimeTypesForCategories(final List<WorkingTimeTypeCategory> workingTimeTypeCategories) {
    DatabaseManager.LOGGER.debug("getDayBasedWorkingTimeTypesForCategories" + (workingTimeTypeCategories != null ? workingTimeTypeCategories.size() : null));
    List<WorkingTimeType> workingTimeTypes = new ArrayList<>();
    try {

      // The three conditions are joined with AND in the order written. Example: a type in a listed
      // category with mode ALLOWED but edit unit MINUTES is left out.
      workingTimeTypes = this.helper.getWorkingTimeTypeDao().queryBuilder()
          .orderBy("name", true)
          .where()
          .in("category", workingTimeTypeCategories) // appropriate category
          .and()
          .in("recordingModeUser", WorkingTimeTypeRecordingMode.BY_REQUEST, WorkingTimeTypeRecordingMode.ALLOWED)
          .and()
          .in("editUnit", DurationUnit.DAYS, DurationUnit.HALF_DAYS) // based on days
          .query();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to day based load working time types for categories", e);
    }
    return workingTimeTypes;
  }

  /**
   * Returns null, not an empty list, when the query fails.
   */
  public synchronized List<DriveLogCustomFieldDefinition> getDriveLogCustomFieldDefinitions() {
    try {
      return this.helper.getDriveLogCustomFieldDefinitionsDao().queryForAll();
    } catch (final SQLException e) {
      DatabaseManager.LOGGER.error("failed to get DriveLog customfield definitions", e);
      FirebaseCrashlytics.getInstance().recordException(e);    }
    return null;
  }

  /**
   * Returns some reduced working-time entry that started today in local time, or null. No order is
   * set, so which one of several matching entries comes back is up to the database.
   */
  public synchronized WorkingTimeReducedEntry getFirstReducedWorkingTimeEntryForToday() {
    try {
      return this.helper.getWorkingTimeReducedDao().queryBuilder()
          .where()
          .raw("date(datetime(start / 1000 , 'unixepoch', 'localtime')) = date('now', 'localtime')").queryForFirst();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load all WorkingTimeReducedEntries", e);
    }
    return null;
  }

  /**
   * Looks a holiday up by calendar day rather than by instant, so any time within the day matches.
   */
  public synchronized Holiday getHolidayByDate(final Date date) {
    try {
      // The date is formatted in the device's default time zone as year-month-day and compared as
      // text with the stored date column, so both must use this same format.
      final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      final String dateString = sdf.format(date);
      return this.helper.getHolidayDao().queryBuilder().where().eq("date", dateString).queryForFirst();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to get Holiday for date: " + date, e);
    }
    return null;
  }

  /**
   * The entry with the latest end among those that ended before now. An entry whose end lies in
   * the future is skipped, and null is returned when none qualify or the query fails.
   */
  public synchronized ProjectTimeReducedEntry getLastProjectTimeReducedEntry() {
    try {
      return this.helper.getProjectTimeReducedDao().queryBuilder()
          .orderBy("end", false)
          .where().lt("end", new Date()).queryForFirst();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load LastProjectTimeReducedEntry", e);
    }
    return null;
  }

  /**
   * Tries the task id saved in the last-used info first. When that info, its id or the task itself
   * is missing, it falls back to the first task marked bookable, which may still be null.
   */
  public synchronized Task getLastSelectedOrFirstBookableTask() {
    Task task = null;
    try {
      final LastUsedInfo lastUsedInfo = this.getLastUsedInfo();
      if (lastUsedInfo != null && lastUsedInfo.getLastUsedTaskId() != null) {
        task = this.helper.getTaskDao().queryForId(lastUsedInfo.getLastUsedTaskId());
      }
      if (task == null) {
        task = this.helper.getTaskDao().queryBuilder().where().eq("bookable", true).queryForFirst();
      }

    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load all tasks", e);
    }
    return task;
  }

  /**
   * Last-used info lives in a single row with id 1; this and both updateLastUsedInfo methods rely
   * on that id.
   */
  public synchronized LastUsedInfo getLastUsedInfo() {
    try {
      return this.helper.getLastUsedInfoDao().queryForId(1);
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to get lastUsedInfo", e);
    }
    return null;
  }

  /**
   * Same rule as getLastProjectTimeReducedEntry, for working-time reduced entries.
   */
  public synchronized WorkingTimeReducedEntry getLastWorkingTimeReducedEntry() {
    try {
      return this.helper.getWorkingTimeReducedDao().queryBuilder()
          .orderBy("end", false)
          .where().lt("end", new Date()).queryForFirst();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load LastProjectTimeReducedEntry", e);
    }
    return null;
  }

  /**
   * Working-time types edited in minutes; the complement of the day-based list.
   */
  public synchronized List<WorkingTimeType> getMinuteBasedWorkingTimeTypes() {
    List<WorkingTimeType> workingTimeTypes = new ArrayList<>();
    try {
      workingTimeTypes = this.helper.getWorkingTimeTypeDao().queryForEq("editUnit", DurationUnit.MINUTES);
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load minute based working time types", e);
    }
    return workingTimeTypes;
  }

  /**
   * Returns the record of the given class that has waited longest for sync, or null. The class
   * must be one of the three record types; any other returns null without querying.
   */
  public synchronized Record getOldestRecordWithSyncNeeded(final Class recordType) {
    Record record = null;
    QueryBuilder builder;
    try {
      if (recordType == WorkingTime.class) {
        builder = this.helper.getWorkingTimeDao().queryBuilder();
      } else if (recordType == ProjectTime.class) {
        builder = this.helper.getProjectTimeDao().queryBuilder();
      } else if (recordType == DriveLog.class) {
        builder = this.helper.getDriveLogDao().queryBuilder();
      } else {
        return null;
      }

      // "Needs sync" means lastModified > lastSyncTime (ColumnArg compares the two columns of the
      // same row) or lastSyncTime is null. Ordering by lastModified ascending puts the oldest
      // pending change first. Example: rows with lastModified 5 and 9, both unsynced, yield the
      // row with 5.
      builder.orderBy("lastModified", true).where().gt("lastModified", new ColumnArg("lastSyncTime")).or().isNull("lastSyncTime");
      // The builder is raw-typed, so the result is cast back to Record.
      record = (Record) builder.queryForFirst();

    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to get working time", e);
    }
    return record;
  }

  public synchronized List<ProjectTimeCustomFieldDefinition> getProjectTimeCustomFieldDefinitions() {
    try {
      return this.helper.getProjectTimeCustomFieldDefinitionsDao().queryForAll();
    } catch (final SQLException e) {
      DatabaseManager.LOGGER.error("failed to get ProjectTime customfield definitions", e);
      FirebaseCrashlytics.getInstance().recordException(e);    }
    return null;
  }

  /**
   * Up to five distinct non-empty descriptions from entries of the given task that have already
   * ended, newest end first. Only the description column is selected, so the other fields of each
   * returned entry are not filled in.
   */
  public synchronized List<ProjectTimeReducedEntry> getRecentNotesForTask(final String taskId) {
    List<ProjectTimeReducedEntry> recentProjectTimeNotes = new ArrayList<>();
    try {
      recentProjectTimeNotes = this.helper.getProjectTimeReducedDao().queryBuilder().distinct()
          .limit(5L)
          .selectColumns("description")
          .orderBy("end", false)
          .where()
          .ne("description", "")
          .and()
          .lt("end", new Date())
          .and()
          .eq("task_id", taskId)
          .query();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load recent ProjectTime notes for " + taskId, e);
    }
    return recentProjectTimeNotes;
  }

  /**
   * Same as getRecentNotesForTask, filtered by working-time type instead of task.
   */
  public synchronized List<WorkingTimeReducedEntry> getRecentNotesForWorkingTimeType(final String workingTimeTypeId) {
    List<WorkingTimeReducedEntry> recentWorkingTime = new ArrayList<>();
    try {
      recentWorkingTime = this.helper.getWorkingTimeReducedDao().queryBuilder().distinct()
          .limit(5L)
          .selectColumns("description")
          .orderBy("end", false)
          .where()
          .ne("description", "")
          .and()
          .lt("end", new Date())
          .and()
          .eq("workingTimeType_id", workingTimeTypeId)
          .query();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load recentWorkingTime notes for " + workingTimeTypeId, e);
    }
    return recentWorkingTime;
  }

  /**
   * Like getRecentNotesForTask but across all tasks, skipping descriptions that are already in
   * initialNotes. The limit of five applies after that filter, so up to five new notes can come
   * back.
   */
  public synchronized List<ProjectTimeReducedEntry> getRecentProjectTimeNotes(final List<String> initialNotes) {
    List<ProjectTimeReducedEntry> recentProjectTimeNotes = new ArrayList<>();
    try {
      recentProjectTimeNotes = this.helper.getProjectTimeReducedDao().queryBuilder().distinct()
          .limit(5L)
          .selectColumns("description")
          .orderBy("end", false)
          .where()
          .notIn("description", initialNotes)
          .and()
          .ne("description", "")
          .and()
          .lt("end", new Date())
          .query();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load recent ProjectTime notes", e);
    }
    return recentProjectTimeNotes;
  }

  /**
   * Same as getRecentProjectTimeNotes, for working-time reduced entries.
   */
  public synchronized List<WorkingTimeReducedEntry> getRecentWorkingTimeNotes(final List<String> initialNotes) {
    List<WorkingTimeReducedEntry> recentWorkingTime = new ArrayList<>();
    try {
      recentWorkingTime = this.helper.getWorkingTimeReducedDao().queryBuilder().distinct()
          .limit(5L)
          .selectColumns("description")
          .orderBy("end", false)
          .where()
          .notIn("description", initialNotes)
          .and()
          .ne("description", "")
          .and()
          .lt("end", new Date())
          .query();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load recent WorkingTime notes", e);
    }
    return recentWorkingTime;
  }

  /**
   * Tasks that have reduced project-time entries, most recently ended first, at most limit of
   * them. Grouping by taskId with HAVING MAX(end) = end keeps each task's latest entry. Example:
   * task A with entries ending at 10 and 20 and task B ending at 15 give A, B; with limit 1 only
   * A.
   */
  public synchronized List<Task> getRecentlyUsedTasks(final long limit) {
    try {
      return this.helper.getTaskDao().queryBuilder()
          .join(this.helper.getProjectTimeReducedDao().queryBuilder())
          .groupBy("taskId").having("MAX(end) = end")
          .orderByRaw("end DESC").limit(limit)
          .query();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load recent tasks", e);
      // Returns an empty list when the query fails.
      return new ArrayList<>();
    }
  }

  /**
   * Loads a fresh copy of the stored record by the given record's id, using its runtime type to
   * pick the table. The argument itself is not changed. Null comes back for an unknown id, another
   * type or a failure.
   */
  public synchronized Record getRecordById(final Record record) {
    Record r = null;
    try {
      if (record instanceof WorkingTime) {
        r = this.helper.getWorkingTimeDao().queryForId(record.getRecordId());
      } else if (record instanceof ProjectTime) {
        r = this.helper.getProjectTimeDao().queryForId(record.getRecordId());
      } else if (record instanceof DriveLog) {
        r = this.helper.getDriveLogDao().queryForId(record.getRecordId());
      }
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to get record", e);
    }
    return r;
  }

  /**
   * Working times go first, then project times, then drive logs, so a pending drive log is
   * returned only when no working or project time needs sync. Each step is the oldest pending
   * record of its type.
   */
  public synchronized Record getRecordToSync() {
    Record recordToSync = this.getOldestRecordWithSyncNeeded(WorkingTime.class);
    if (recordToSync == null) {
      recordToSync = this.getOldestRecordWithSyncNeeded(ProjectTime.class);
    }

    if (recordToSync == null) {
      recordToSync = this.getOldestRecordWithSyncNeeded(DriveLog.class);
    }

    return recordToSync;
  }

  /**
   * Counts pending records with the same "needs sync" condition as getOldestRecordWithSyncNeeded,
   * across all three tables.
   */
  public synchronized long getRecordToSyncCount() {
    try {
      final QueryBuilder<WorkingTime, String> workingTimeQueryBuilder = this.helper.getWorkingTimeDao().queryBuilder();
      final QueryBuilder<ProjectTime, String> projectTimeQueryBuilder = this.helper.getProjectTimeDao().queryBuilder();
      final QueryBuilder<DriveLog, String> driveLogQueryBuilder = this.helper.getDriveLogDao().queryBuilder();

      workingTimeQueryBuilder.where().gt("lastModified", new ColumnArg("lastSyncTime")).or().isNull("lastSyncTime");
      projectTimeQueryBuilder.where().gt("lastModified", new ColumnArg("lastSyncTime")).or().isNull("lastSyncTime");
      driveLogQueryBuilder.where().gt("lastModified", new ColumnArg("lastSyncTime")).or().isNull("lastSyncTime");

      // The total is the sum of three separate count queries. Example: 2 working times, 0 project
      // times and 1 drive log give 3. If any query fails, 0 is returned.
      return workingTimeQueryBuilder.countOf() + projectTimeQueryBuilder.countOf() + driveLogQueryBuilder.countOf();
    } catch (final SQLException e) {
      FirebaseCrashlytics.getInstance().recordException(e);
      DatabaseManager.LOGGER.error("failed to get count", e);
      return 0;
    }
  }

  /**
   * Tasks without a parent, ordered by name with case ignored. Returns null, not an empty list,
   * when the query fails.
   */
  public synchronized List<Task> getRootTasks() {
    List<Task> tasks = null;
    try {
      final QueryBuilder<Task, String> taskQueryBuilder = this.helper.getTaskDao().queryBuilder();
      taskQueryBuilder.orderByRaw("name COLLATE NOCASE");
      tasks = taskQueryBuilder.where().isNull("parentTask_id").query();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      e.printStackTrace();
    }
    return tasks;
  }

  /**
   * A drive log counts as running when it has no end and is not marked deleted. If several match,
   * the first one the database returns is used.
   */
  public synchronized DriveLog getRunningDriveLog() {
    DriveLog driveLog = null;
    try {
      driveLog = this.helper.getDriveLogDao().queryBuilder()
          .where()
          .isNull("end")
          .and()
          .eq("deleted", false)
          .queryForFirst();

      if (driveLog != null) {
        // The car on a loaded drive log is a foreign reference; refresh reads that car's row so
        // the returned log carries its full car data.
        this.helper.getCarDao().refresh(driveLog.getCar());
      }
    } catch (final SQLException e) {
      FirebaseCrashlytics.getInstance().recordException(e);
      DatabaseManager.LOGGER.error("failed to get running drive log", e);
    }
    return driveLog == null ? null : driveLog;
  }

  /**
   * Same rule as getRunningDriveLog; the task is refreshed so the returned project time holds the
   * stored task.
   */
  public synchronized ProjectTime getRunningProjectTime() {
    ProjectTime projectTime = null;
    try {
      projectTime = this.helper.getProjectTimeDao().queryBuilder().where()
          .isNull("end")
          .and()
          .eq("deleted", false)
          .queryForFirst();

      if (projectTime != null) {
        this.helper.getTaskDao().refresh(projectTime.getTask());
      }
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to get running project time", e);
    }
    return projectTime == null ? null : projectTime;
  }

  /**
   * Picks the running-record query by the argument's runtime type; only the type matters, not the
   * argument's id. Any other type yields null.
   */
  public synchronized Record getRunningRecord(final Record record) {
    Record runningRecord = null;
    if (record instanceof WorkingTime) {
      runningRecord = this.getRunningWorkingTime();
    } else if (record instanceof ProjectTime) {
      runningRecord = this.getRunningProjectTime();
    } else if (record instanceof DriveLog) {
      runningRecord = this.getRunningDriveLog();
    }
    return runningRecord;
  }

  /**
   * Maps each of the three recording screens to its running-record query. Any other activity
   * throws, so callers may only pass these three.
   */
  public synchronized Record getRunningRecordingByActivity(final Activity activity) {
    if (activity instanceof WorkingTimeActivity) {
      return this.getRunningWorkingTime();
    } else if (activity instanceof ProjectTimeActivity) {
      return this.getRunningProjectTime();
    } else if (activity instanceof DriveLogActivity) {
      return this.getRunningDriveLog();
    } else {
      throw new RuntimeException("Activity not supported");
    }
  }

  /**
   * Same rule as the other running queries; the working-time type is refreshed from its table
   * before returning.
   */
  public synchronized WorkingTime getRunningWorkingTime() {
    WorkingTime workingTime = null;
    try {
      workingTime = this.helper.getWorkingTimeDao().queryBuilder().where()
          .isNull("end")
          .and()
          .eq("deleted", false)
          .queryForFirst();

      if (workingTime != null) {
        this.helper.getWorkingTimeTypeDao().refresh(workingTime.getWorkingTimeType());
      }
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to get running working time", e);
    }
    return workingTime == null ? null : workingTime;
  }

  /**
   * Working-time types that match the given category, edit unit and user recording mode exactly.
   * The builder is kept in a variable so the edit-unit clause can be chosen before the chain goes
   * on.
   */
  public synchronized List<WorkingTimeType> getSameWorkingTimeTypes(final WorkingTimeTypeCategory ownWorkingTimeTypeCategory,
                                                                    final WorkingTimeTypeRecordingMode ownWorkingTimeTypeRecordingMode, final DurationUnit ownDurationUnit) {
    List<WorkingTimeType> workingTimeTypes = new ArrayList<>();
    try {
      final Where<WorkingTimeType, String> where = this.helper.getWorkingTimeTypeDao().queryBuilder().where()
          .eq("category", ownWorkingTimeTypeCategory)
          .and();
      // eq rejects a null argument, so a type without edit unit matches the others without one.
      if (ownDurationUnit == null) {
        where.isNull("editUnit");
      } else {
        where.eq("editUnit", ownDurationUnit);
      }
      // Chaining .and() on the saved Where links the recording-mode clause to the category and
      // edit-unit clauses. All three must match.
      workingTimeTypes = where
          .and()
          .eq("recordingModeUser", ownWorkingTimeTypeRecordingMode)
          .query();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load WorkingTimeTypes", e);
    }
    return workingTimeTypes;
  }

  /**
   * Returns null when no screen has this name or the lookup fails.
   */
  public synchronized InfoScreen getScreenFlowByName(final String name) {
    try {
      return this.helper.getInfoScreenDao().queryForId(name);
    } catch (final Exception e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to get InfoScreenFlow by name=" + name, e);
    }
    return null;
  }

  /**
   * Direct children of the given task only, ordered by name with case ignored; deeper levels need
   * another call per child. Returns null when the query fails.
   */
  public synchronized List<Task> getSubTasks(final String taskId) {
    List<Task> tasks = null;
    try {
      final QueryBuilder<Task, String> taskQueryBuilder = this.helper.getTaskDao().queryBuilder();
      taskQueryBuilder.orderByRaw("name COLLATE NOCASE");
      tasks = taskQueryBuilder.where().eq("parentTask_id", taskId).query();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      e.printStackTrace();
    }
    return tasks;
  }

  /**
   * Returns null when no task has this id or the lookup fails.
   */
  public synchronized Task getTaskById(final String taskId) {
    Task task = null;
    try {
      task = this.helper.getTaskDao().queryForId(taskId);
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to get working time type", e);
    }
    return task;
  }

  /**
   * Searches tasks by their breadCrumbs text, sorted by breadCrumbs in ascending order.
   */
  public synchronized List<Task> getTasksBySearchValue(final String searchValue) {
    List<Task> tasks = new ArrayList<Task>();
    try {
      final QueryBuilder<Task, String> qb = this.helper.getTaskDao().queryBuilder().orderBy("breadCrumbs", true);

      final Where<Task, String> where = qb.where();
      // the breadcrumbs must contain every word of the search
      final String[] splittedSearchValues = searchValue.trim().split(" ");

      // Each word becomes a contains-pattern bound as a SelectArg, so the word goes in as a
      // parameter instead of into the SQL text. The and(n) call that follows joins the n LIKE
      // clauses. Example: "foo bar" gives LIKE "%foo%" AND LIKE "%bar%". Two spaces in a row yield
      // an empty word, whose "%%" matches every row.
      for (final String splittedSearchValue : splittedSearchValues) {
        final SelectArg selectArg = new SelectArg();
        selectArg.setValue("%" + splittedSearchValue + "%");
        where.like("breadCrumbs", selectArg);
      }
      where.and(splittedSearchValues.length);
      tasks = where.query();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load tasks", e);
    }
    return tasks;
  }

  /**
   * Finds tasks whose stored geohash starts with any of the given hashes. Unlike most methods
   * here, it does not synchronize on the manager.
   */
  public List<Task> getTasksForGeohashes(final List<String> geohashes) {
    List<Task> tasks = new ArrayList<>();
    try {
      final QueryBuilder<Task, String> qb = this.helper.getTaskDao().queryBuilder();
      final Where<Task, String> where = qb.where();
      for (final String geohash : geohashes) {
        final SelectArg selectArg = new SelectArg();
        // A trailing % makes this a prefix match, and the or(n) call that follows joins the n
        // clauses. Example: with ["abc", "abd"], a task with geohash "abcde" matches and one with
        // "ab" does not.
        selectArg.setValue(geohash + "%");
        where.like("geohash", selectArg);
      }
      where.or(geohashes.size());
      tasks = where.query();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load tasks for geohashes", e);
    }
    return tasks;
  }

  /**
   * Returns null when no message has this id or the lookup fails.
   */
  public synchronized TimrMessage getTimrMessageById(final int id) {
    try {
      return this.helper.getTimrMessageDao().queryForId(id);
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to get timrMessage by id", e);
    }
    return null;
  }

  /**
   * Returns null when no user has this id or the lookup fails.
   */
  public synchronized User getUserById(final Long userId) {
    User user = null;
    try {
      user = this.helper.getUserDao().queryForId(userId);
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to get user by id", e);
    }
    return user;
  }

  /**
   * Returns null, not an empty list, when the query fails.
   */
  public synchronized List<WorkTimeCustomFieldDefinition> getWorkingTimeCustomFieldDefinitions() {
    try {
      return this.helper.getWorkingTimeCustomFieldDefinitionsDao().queryForAll();
    } catch (final SQLException e) {
      DatabaseManager.LOGGER.error("failed to get WorkingTime customfield definitions", e);
      FirebaseCrashlytics.getInstance().recordException(e);    }
    return null;
  }

  /**
   * Reduced working-time entries whose type id is in the list and that ended before now, newest
   * end first.
   */
  public synchronized List<WorkingTimeReducedEntry> getWorkingTimeReducedEntriesForWorkingTimeTypes(final List<String> workingTimeTypeId) {
    List<WorkingTimeReducedEntry> workingTimeReducedEntries = new ArrayList<>();
    try {
      workingTimeReducedEntries = this.helper.getWorkingTimeReducedDao().queryBuilder()
          .orderBy("end", false)
          .where().lt("end", new Date())
          .and()
          .in("workingTimeType_id", workingTimeTypeId)
          .query();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load WorkingTimeReducedEntries", e);
    }
    return workingTimeReducedEntries;
  }

  /**
   * Returns null when no type has this id or the lookup fails; the reduced-entry import relies on
   * that null to skip entries.
   */
  public synchronized WorkingTimeType getWorkingTimeTypeById(final String workingTimeTypeId) {
    WorkingTimeType workingTimeType = null;
    try {
      workingTimeType = this.helper.getWorkingTimeTypeDao().queryForId(workingTimeTypeId);
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to get working time type", e);
    }
    return workingTimeType;
  }

  /**
   * Selectable types (BY_REQUEST or ALLOWED) in the given categories, by name in ascending order,
   * with no edit-unit filter; the day-based variant adds one.
   */
  public List<WorkingTimeType> getWorkingTimeTypesForCategories(final List<WorkingTimeTypeCategory> workingTimeTypeCategories) {
    DatabaseManager.LOGGER.debug("getWorkingTimeTypesForCategories" + (workingTimeTypeCategories != null ? workingTimeTypeCategories.size() : null));

    try {
      return this.helper.getWorkingTimeTypeDao().queryBuilder()
          .orderBy("name", true)
          .where()
          .in("category", workingTimeTypeCategories) // appropriate category
          .and()
          .in("recordingModeUser", WorkingTimeTypeRecordingMode.BY_REQUEST, WorkingTimeTypeRecordingMode.ALLOWED)
          .query();
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load working time types for categories", e);
    }
    // Reached only after a failure, so callers get an empty list instead of null.
    return new ArrayList<>();
  }

  /**
   * True when at least one task has both latitude and longitude, or has a geohash. ORMLite applies
   * the clauses in order, so the check is (latitude AND longitude) OR geohash.
   */
  public boolean hasTasksWithLocationOrGeohash() {
    try {
      return this.helper.getTaskDao().queryBuilder()
          .where().isNotNull("latitude")
          .and()
          .isNotNull("longitude")
          .or()
          .isNotNull("geohash")
          .countOf() > 0;
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to check if any task has a geofence", e);
    }
    return false;
  }

  /**
   * Fetching one row is enough to tell whether the table is empty. A query failure returns false,
   * so the table is then treated as not empty.
   */
  public synchronized boolean isCarListEmpty() {
    try {
      return this.helper.getCarDao().queryBuilder().queryForFirst() == null;
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load first car", e);
    }
    return false;
  }

  /**
   * Same single-row check for tasks; false on failure.
   */
  public synchronized boolean isTaskListEmpty() {
    try {
      return this.helper.getTaskDao().queryBuilder().queryForFirst() == null;
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to load first task", e);
    }
    return false;
  }

  /**
   * Reloads the record's fields in place from its stored row, by id and runtime type. Other types
   * are left as they are.
   */
  public synchronized void refreshRecord(final Record record) {
    try {
      if (record instanceof WorkingTime) {
        this.helper.getWorkingTimeDao().refresh((WorkingTime) record);
      } else if (record instanceof ProjectTime) {
        this.helper.getProjectTimeDao().refresh((ProjectTime) record);
      } else if (record instanceof DriveLog) {
        this.helper.getDriveLogDao().refresh((DriveLog) record);
      }
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to refresh record", e);
    }
  }

  /**
   * Reloads the task's fields in place from its stored row.
   */
  public synchronized void refreshTask(final Task task) {
    try {
      this.helper.getTaskDao().refresh(task);
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      e.printStackTrace();
    }
  }

  /**
   * Uses update, not createOrUpdate, so only an existing car row is changed.
   */
  public synchronized void updateCar(final Car car) {
    try {
      this.helper.getCarDao().update(car);
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to update car", e);
    }
  }

  /**
   * Replaces the whole holiday table with the given list. A null list leaves the stored holidays
   * untouched; an empty list clears them.
   */
  public synchronized void updateHolidays(final List<Holiday> holidays) {
    if (holidays != null) {
      try {
        // Clearing first means holidays missing from the new list do not survive the refresh.
        TableUtils.clearTable(this.helper.getConnectionSource(), Holiday.class);
        this.helper.getHolidayDao().create(holidays);
      } catch (final Exception e) { FirebaseCrashlytics.getInstance().recordException(e);        DatabaseManager.LOGGER.error("failed to update holidays", e);
      }
    }
  }

  /**
   * Records what the finished record used (its type, task or car) and when it ended, in the single
   * last-used row. A missing row is created with id 1.
   */
  public synchronized void updateLastUsedInfo(final Record record) {
    try {
      DatabaseManager.LOGGER.debug("Update last used info for record: " + record.toString());
      LastUsedInfo lastUsedInfo = this.helper.getLastUsedInfoDao().queryForId(1);
      if (lastUsedInfo == null) {
        lastUsedInfo = new LastUsedInfo();
        lastUsedInfo.setId(1);
      }

      // Only the fields for the record's type change; the values for the other two types keep what
      // the row already held.
      if (record instanceof WorkingTime) {
        lastUsedInfo.setLastUsedWorkingTimeTypeId(((WorkingTime) record).getWorkingTimeType().getWorkingTimeTypeId());
        // The end time is stored as epoch milliseconds, so the record must already have an end
        // time.
        lastUsedInfo.setLastWorkingTimeEnd(record.getEndTime().getTime());
      } else if (record instanceof ProjectTime) {
        lastUsedInfo.setLastUsedTaskId(((ProjectTime) record).getTask().getTaskId());
        lastUsedInfo.setLastProjectTimeEnd(record.getEndTime().getTime());
      } else if (record instanceof DriveLog) {
        lastUsedInfo.setLastUsedCarId(((DriveLog) record).getCar().getCarId());
        lastUsedInfo.setLastDriveLogEnd(record.getEndTime().getTime());
      }
      this.helper.getLastUsedInfoDao().createOrUpdate(lastUsedInfo);

    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to update lastUsedInfo", e);
    }
  }

  /**
   * Updates an existing record. The order is: stamp timestamps, fix positions, rewrite custom
   * fields, update the row, then queue sync and refresh the notification. The row update goes by
   * id, so a record never stored is not inserted here.
   */
  public synchronized void updateRecord(final Record record, final boolean userInitiated) {
    DatabaseManager.LOGGER.debug("update record (user initiated -> " + (userInitiated ? "yes" : "no") + "): " + record);

    // For a user edit lastModified becomes the current time; for a server update lastSyncTime is
    // set equal to it.
    this.handleUserInitiatedFlag(record, userInitiated);

    try {
      // Must come before the row update: it reads the stored running record, and after the update
      // that record may no longer count as running.
      this.updatePositionsForRecord(record);
      this.updateCustomFieldsForRecord(record);
      if (record instanceof WorkingTime) {
        this.helper.getWorkingTimeDao().update((WorkingTime) record);
      } else if (record instanceof ProjectTime) {
        this.helper.getProjectTimeDao().update((ProjectTime) record);
      } else if (record instanceof DriveLog) {
        this.helper.getDriveLogDao().update((DriveLog) record);
      }
      DatabaseManager.LOGGER.info("updated record with id=" + record.getRecordId() + " version=" + record.getVersion() + " userInitiated=" + userInitiated);

    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to update record", e);
    }

    // As in createRecord, a sync is enqueued for a user edit even if the update above failed and
    // was only logged.
    if (userInitiated) {
      SyncWorker.enqueueSync(this.context, SyncOptions.NO_REFRESH_NEEDED,
          SyncWorker.EnqueueReason.RECORD_UPDATED);
    }

    this.updateNotification();
  }

  /**
   * Inserts the user or overwrites the one with the same id.
   */
  public synchronized void updateUser(final User user) {
    try {
      this.helper.getUserDao().createOrUpdate(user);
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to update user", e);
    }
  }

  /**
   * Writes positions and the row without touching lastModified, lastSyncTime or custom fields, and
   * without enqueuing a sync. The record's sync state stays as it was, and only the notification
   * is refreshed.
   */
  public synchronized void updateRecord(final Record record) {
    DatabaseManager.LOGGER.debug("updated record: " + record);

    try {
      // Runs before the row update for the same reason as in the two-argument updateRecord.
      this.updatePositionsForRecord(record);
      if (record instanceof WorkingTime) {
        this.helper.getWorkingTimeDao().update((WorkingTime) record);
      } else if (record instanceof ProjectTime) {
        this.helper.getProjectTimeDao().update((ProjectTime) record);
      } else if (record instanceof DriveLog) {
        this.helper.getDriveLogDao().update((DriveLog) record);
      }
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to update record", e);
    }

    this.updateNotification();
  }

  /**
   * Saves a caller-built last-used info as the single row.
   */
  public synchronized void updateLastUsedInfo(final LastUsedInfo lastUsedInfo) {
    // Forcing id 1 makes createOrUpdate overwrite the one row that getLastUsedInfo reads, instead
    // of adding a second row.
    lastUsedInfo.setId(1);
    try {
      this.helper.getLastUsedInfoDao().createOrUpdate(lastUsedInfo);
    } catch (final SQLException e) { FirebaseCrashlytics.getInstance().recordException(e);      DatabaseManager.LOGGER.error("failed to update lastUsedInfo", e);
    }
  }

}
