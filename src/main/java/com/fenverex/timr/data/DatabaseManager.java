/*
 * Keeps the local database of working times, project times and drive logs in step with the sync
 * process. Every public method other than the constructor is synchronized on the instance, so
 * calls from different threads run one at a time, and nested calls such as deleteRecord into
 * updateRecord re-enter the same lock. Writes stamp lastModified and lastSyncTime through
 * handleUserInitiatedFlag, store positions and custom fields next to the record row, may enqueue a
 * SyncWorker run, and end with a broadcast to RecordChangedReceiver. The sync side reads back rows
 * whose lastModified is later than lastSyncTime, or whose lastSyncTime is null, through
 * getRecordToSync and getRecordToSyncCount.
 */
package com.fenverex.timr.data;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.stmt.ColumnArg;
import com.j256.ormlite.stmt.QueryBuilder;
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
import com.fenverex.timr.data.model.Car;
import com.fenverex.timr.data.model.CustomFieldDefinition;
import com.fenverex.timr.data.model.DriveLog;
import com.fenverex.timr.data.model.ProjectTime;
import com.fenverex.timr.data.model.Record;
import com.fenverex.timr.data.model.Task;
import com.fenverex.timr.data.model.WorkingTime;
import com.fenverex.timr.data.model.WorkingTimeType;
import com.fenverex.timr.receiver.RecordChangedReceiver;
import com.fenverex.timr.syncservice.SyncOptions;
import com.fenverex.timr.syncservice.SyncWorker;
import com.fenverex.timr.util.Preferences;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatabaseManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(DatabaseManager.class);
    /**
     * Used to send the change broadcast and to enqueue sync work.
     */
    private final Context context;
    private final DatabaseHelper helper;

    /**
     * Read only for the login state, which decides whether a user change schedules a sync.
     */
    private final Preferences preferences;
    private final WorkingTimeTypeDao workingTimeTypeDao;
    private final WorkingTimeDao workingTimeDao;
    private final CarDao carDao;
    private final DriveLogDao driveLogDao;
    private final CustomFieldDao customFieldDao;
    private final WorkingTimeCustomFieldDefinitionsDao workingTimeCustomFieldDefinitionsDao;
    private final ProjectTimeCustomFieldDefinitionsDao projectTimeCustomFieldDefinitionsDao;
    private final DriveLogCustomFieldDefinitionsDao driveLogCustomFieldDefinitionsDao;
    private final PositionDao positionDao;
    private final TaskDao taskDao;
    private final ProjectTimeDao projectTimeDao;

    public DatabaseManager(Context context,
            DatabaseHelper helper, Preferences preferences,
            WorkingTimeTypeDao workingTimeTypeDao,
            WorkingTimeDao workingTimeDao,
            CarDao carDao,
            DriveLogDao driveLogDao,
            CustomFieldDao customFieldDao,
            WorkingTimeCustomFieldDefinitionsDao workingTimeCustomFieldDefinitionsDao,
            ProjectTimeCustomFieldDefinitionsDao projectTimeCustomFieldDefinitionsDao,
            DriveLogCustomFieldDefinitionsDao driveLogCustomFieldDefinitionsDao,
            PositionDao positionDao, TaskDao taskDao, ProjectTimeDao projectTimeDao) {
        this.context = context;
        this.helper = helper;
        this.preferences = preferences;
        this.workingTimeTypeDao = workingTimeTypeDao;
        this.workingTimeDao = workingTimeDao;
        this.carDao = carDao;
        this.driveLogDao = driveLogDao;
        this.customFieldDao = customFieldDao;
        this.workingTimeCustomFieldDefinitionsDao = workingTimeCustomFieldDefinitionsDao;
        this.projectTimeCustomFieldDefinitionsDao = projectTimeCustomFieldDefinitionsDao;
        this.driveLogCustomFieldDefinitionsDao = driveLogCustomFieldDefinitionsDao;
        this.positionDao = positionDao;
        this.taskDao = taskDao;
        this.projectTimeDao = projectTimeDao;
        // Requests the writable database while the manager is built, so opening it happens here
        // rather than at the first query.
        helper.getWritableDatabase();
    }

    /**
     * Sends an explicit broadcast to RecordChangedReceiver with no extras; receivers learn only
     * that some record changed, not which one.
     */
    private void broadcastRecordChanged() {
        Intent intent = new Intent(context, RecordChangedReceiver.class);
        context.sendBroadcast(intent);
    }

    /**
     * Sets the two timestamps that decide sync state: a record needs sync when lastModified is
     * later than lastSyncTime or lastSyncTime is null. A user change stamps the current time as
     * lastModified, while a change coming from sync copies lastModified into lastSyncTime so the
     * row drops out of the sync queries.
     */
    private Record handleUserInitiatedFlag(Record record, boolean userInitiated) {
        if (userInitiated) {
            record.setLastModified(new Date());
            /* if lastModified is before lastSync, correct it */
            if (record.getLastSyncTime() != null && record.getLastModified().before(record.getLastSyncTime())) {
                LOGGER.debug("For {} lastSync IS AFTER lastModified! setting old lastSync ({}) to: {}",
                        record,
                        record.getLastSyncTime().getTime(),
                        record.getLastModified().getTime() - 1);
                // Example: a lastSyncTime of 1000 ms and a new lastModified of 900 ms gives
                // lastSyncTime 899, so 900 > 899 and the record still qualifies for sync.
                record.setLastSyncTime(new Date(record.getLastModified().getTime() - 1));
            }
        } else {
            // Equal timestamps fail the strict greater-than test in the sync queries, so a record
            // with a non-null lastModified is left out of them.
            record.setLastSyncTime(record.getLastModified());
        }

        return record;
    }

    /**
     * Removes the positions of the running record of the same type when it is this record, then
     * inserts this record's positions. Deletion comes first so that, when both refer to the
     * same position rows, those rows end up present rather than removed.
     */
    private void updatePositionsForRecord(Record record) {
        // Looks up the stored running record of the same type as record; this is null for types
        // outside the three known ones.
        Record runningRecord = getRunningRecord(record);

        if (runningRecord != null && runningRecord.getRecordId().equals(record.getRecordId())) {
            if (runningRecord.getStartPosition()!= null) {
                positionDao.delete(runningRecord.getStartPosition());
            }

            if (runningRecord.getEndPosition() != null) {
                positionDao.delete(runningRecord.getEndPosition());
            }
        }

        if (record.getStartPosition() != null) {
            positionDao.create(record.getStartPosition());
        }

        if (record.getEndPosition() != null) {
            positionDao.create(record.getEndPosition());
        }
    }

    /**
     * Full update path: stamps the timestamps, rewrites positions and custom fields, updates the
     * row matching the record's runtime type, then may schedule a sync and always broadcasts.
     */
    public synchronized void updateRecord(Record record, boolean userInitiated) {
        LOGGER.debug("Updating {}, user initiated={}", record.toSensitiveString(), userInitiated ? "yes" : "no");
        record = handleUserInitiatedFlag(record, userInitiated);

        try {
            updatePositionsForRecord(record);
            customFieldDao.updateCustomFieldsForRecord(record);

            if (record instanceof WorkingTime) {
                workingTimeDao.update((WorkingTime)record);
            } else if (record instanceof ProjectTime) {
                projectTimeDao.update((ProjectTime)record);
            } else if (record instanceof DriveLog) {
                driveLogDao.update((DriveLog)record);
            }

            LOGGER.info("Updated {}, user initiated={}", record, userInitiated);
        } catch (RuntimeException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            LOGGER.error("Failed to update {}", record, e);
        }

        // Sync is enqueued only for user changes while logged in; a logged-in change from sync
        // schedules nothing, and any change while not logged in is only logged.
        if (userInitiated && preferences.getLoginState() == Preferences.LoginState.LOGGED_IN) {
            SyncWorker.enqueueSync(context, SyncOptions.NO_REFRESH_NEEDED, SyncWorker.EnqueueReason.RECORD_UPDATED);
        } else if (preferences.getLoginState() != Preferences.LoginState.LOGGED_IN) {
            LOGGER.info("failed to schedule sync -- not logged in");
        }

        broadcastRecordChanged();
    }


    /**
     * Lighter update that leaves timestamps and custom fields untouched and schedules no sync; it
     * only rewrites positions, updates the row and broadcasts.
     */
    public synchronized void updateRecord(Record record) {
        LOGGER.debug("Updating {}", record.toSensitiveString());

        try {
            updatePositionsForRecord(record);

            if (record instanceof WorkingTime) {
                workingTimeDao.update((WorkingTime)record);
            } else if (record instanceof ProjectTime) {
                projectTimeDao.update((ProjectTime)record);
            } else if (record instanceof DriveLog) {
                driveLogDao.update((DriveLog)record);
            }
        } catch (RuntimeException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            LOGGER.error("Failed to update {}", record, e);
        }

        broadcastRecordChanged();
    }

    public synchronized void createRecord(Record record, boolean userInitiated) {
        LOGGER.debug("Creating {}, user initiated={}", record.toSensitiveString(), userInitiated ? "yes" : "no");

        // A record without an id gets a random UUID string here, so the id is set before custom
        // fields and the row are written.
        if (record.getRecordId() == null) {
            record.setRecordId(UUID.randomUUID().toString());
        }

        record = handleUserInitiatedFlag(record, userInitiated);

        // Custom fields are written before the record row; unlike updateRecord there is no try
        // block here, so an exception ends the call before sync scheduling and the broadcast.
        customFieldDao.updateCustomFieldsForRecord(record);

        if (record instanceof WorkingTime) {
            final WorkingTime newWorkingTime = (WorkingTime) record;

            // Swaps the working time's type for the stored row with the same workingTimeTypeId;
            // with no match the record keeps the object it came with.
            List<WorkingTimeType> result = workingTimeTypeDao.queryForEq("workingTimeTypeId", newWorkingTime.getWorkingTimeType().getWorkingTimeTypeId());
            if (!result.isEmpty()) {
                WorkingTimeType workingTimeType = result.get(0);
                ((WorkingTime) record).setWorkingTimeType(workingTimeType);
            }
            workingTimeDao.create(newWorkingTime);
        } else if (record instanceof ProjectTime) {
            final ProjectTime newProjectTime = (ProjectTime) record;

            // Same lookup for the project time's task, matched by taskId.
            List<Task> result = taskDao.queryForEq("taskId", newProjectTime.getTask().getTaskId());
            if (!result.isEmpty()) {
                Task task = result.get(0);
                ((ProjectTime) record).setTask(task);
            }
            projectTimeDao.create(newProjectTime);
        } else if (record instanceof DriveLog) {
            final DriveLog newDriveLog = (DriveLog) record;

            // Same lookup for the drive log's car, matched by carId.
            List<Car> result = carDao.queryForEq("carId", newDriveLog.getCar().getCarId());
            if (!result.isEmpty()) {
                Car car = result.get(0);
                ((DriveLog) record).setCar(car);
            }
            driveLogDao.create(newDriveLog);
        }

        LOGGER.info("Created {}", record);

        // Same sync rule as in updateRecord, with RECORD_CREATED as the reason.
        if (userInitiated && preferences.getLoginState() == Preferences.LoginState.LOGGED_IN) {
            SyncWorker.enqueueSync(context, SyncOptions.NO_REFRESH_NEEDED, SyncWorker.EnqueueReason.RECORD_CREATED);
        } else if (preferences.getLoginState() != Preferences.LoginState.LOGGED_IN) {
            LOGGER.info("failed to schedule sync -- not logged in");
        }

        broadcastRecordChanged();
    }

    /**
     * Delete a record. Set userInitiated to true to only flag the
     * record for deletion and do not actually delete it from the database.
     *
     * @param record The record to delete.
     * @param userInitiated true if the record was deleted by the user, false otherwise.
     */
    public synchronized void deleteRecord(Record record, boolean userInitiated) {
        if (record == null) {
            return;
        }
        LOGGER.debug("Deleting {}, user initiated={}", record.toSensitiveString(),
                userInitiated ? "yes" : "no");
        if (!userInitiated) {
            // Hard delete order: custom fields first, then the record row, then its start and end
            // positions.
            customFieldDao.delete(record.getCustomFields());
            if (record instanceof WorkingTime) {
                workingTimeDao.delete((WorkingTime) record);
            } else if (record instanceof ProjectTime) {
                projectTimeDao.delete((ProjectTime) record);
            } else if (record instanceof DriveLog) {
                driveLogDao.delete((DriveLog) record);
            }

            if (record.getStartPosition() != null) {
                positionDao.delete(record.getStartPosition());
            }
            if (record.getEndPosition() != null) {
                positionDao.delete(record.getEndPosition());
            }
        } else {
            // flag for deletion -- always update the record
            record.setDeleted(true);
            // Goes through the user-initiated update, which stamps lastModified so the deletion is
            // picked up for sync; that call broadcasts too, so this path broadcasts twice.
            updateRecord(record, true);
        }
        LOGGER.info("Deleted {}, user initiated={}", record, userInitiated);

        broadcastRecordChanged();
    }

    /**
     * Returns the definitions for the given record class sorted by fieldNumber ascending; any
     * other class or a query failure gives an empty immutable list.
     */
    public synchronized List<? extends CustomFieldDefinition> getCustomFieldDefinitionsByRecordType(Class<? extends Record> recordClass) {
        try {
            if (recordClass == WorkingTime.class) {
                return workingTimeCustomFieldDefinitionsDao.queryBuilder()
                        .orderBy("fieldNumber", true).query();
            } else if (recordClass == ProjectTime.class) {
                return projectTimeCustomFieldDefinitionsDao.queryBuilder()
                        .orderBy("fieldNumber", true).query();
            } else if (recordClass == DriveLog.class) {
                return driveLogCustomFieldDefinitionsDao.queryBuilder()
                        .orderBy("fieldNumber", true).query();
            }
        } catch (SQLException e) {
            LOGGER.error("Failed to get CustomFieldDefinitions", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return Collections.emptyList();
    }

    /**
     * Returns the row of the given class with the earliest lastModified among those needing sync,
     * or null for an unknown class, when no row matches, or on a query failure.
     */
    public synchronized Record getOldestRecordWithSyncNeeded(Class<?> recordClass) {
        QueryBuilder queryBuilder;

        try {
            if (recordClass == WorkingTime.class) {
                queryBuilder = workingTimeDao.queryBuilder();
            } else if (recordClass == ProjectTime.class) {
                queryBuilder = projectTimeDao.queryBuilder();
            } else if (recordClass == DriveLog.class) {
                queryBuilder = driveLogDao.queryBuilder();
            } else {
                return null;
            }

            // Example: rows with lastModified/lastSyncTime of 5000/4000, 3000/null and 6000/6000
            // leave 5000 and 3000 as candidates; ascending order returns the 3000 row first.
            queryBuilder.orderBy("lastModified", true).where()
                    .gt("lastModified", new ColumnArg("lastSyncTime")).or()
                    .isNull("lastSyncTime");

            return (Record) queryBuilder.queryForFirst();
        } catch (SQLException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            LOGGER.error("failed to get working time", e);
        }

        return null;
    }

    /**
     * Looks up the stored row by recordId in the table matching the runtime type; null for any
     * other type or when no row has that id.
     */
    public synchronized Record getRecordById(Record record) {
        if (record instanceof WorkingTime) {
            return workingTimeDao.queryForId(record.getRecordId());
        } else if (record instanceof ProjectTime) {
            return projectTimeDao.queryForId(record.getRecordId());
        } else if (record instanceof DriveLog) {
            return driveLogDao.queryForId(record.getRecordId());
        } else {
            return null;
        }
    }

    /**
     * Get the oldest record that still needs to be synced.
     */
    public synchronized Record getRecordToSync() {
        // Types are checked in a fixed order, so any pending working time is returned before
        // project times, and those before drive logs, whatever their lastModified.
        Record record = getOldestRecordWithSyncNeeded(WorkingTime.class);
        if (record == null) {
            record = getOldestRecordWithSyncNeeded(ProjectTime.class);
        }
        if (record == null) {
            record = getOldestRecordWithSyncNeeded(DriveLog.class);
        }
        return record;
    }

    /**
     * Counts records needing sync across all three tables with the same test as
     * getOldestRecordWithSyncNeeded.
     */
    public synchronized long getRecordToSyncCount() {
        try {
            QueryBuilder<WorkingTime, String> workingTimes = workingTimeDao.queryBuilder();
            QueryBuilder<ProjectTime, String> projectTimes = projectTimeDao.queryBuilder();
            QueryBuilder<DriveLog, String> driveLogs = driveLogDao.queryBuilder();

            workingTimes.where().gt("lastModified",
                            new ColumnArg("lastSyncTime"))
                    .or()
                    .isNull("lastSyncTime");

            projectTimes.where().gt("lastModified",
                            new ColumnArg("lastSyncTime"))
                    .or()
                    .isNull("lastSyncTime");

            driveLogs.where().gt("lastModified",
                            new ColumnArg("lastSyncTime"))
                    .or()
                    .isNull("lastSyncTime");

            return workingTimes.countOf() + projectTimes.countOf() + driveLogs.countOf();
        } catch (SQLException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            LOGGER.error("failed to get count", e);
            // A failure in any of the three counts makes the whole result 0, even when the others
            // succeeded.
            return 0;
        }
    }

    /**
     * The argument only selects the type; the DAO for that type supplies its running entry.
     */
    public synchronized Record getRunningRecord(Record record) {
        return record instanceof WorkingTime ? workingTimeDao.getRunningWorkingTime() :
                record instanceof ProjectTime ? projectTimeDao.getRunningProjectTime() :
                        record instanceof DriveLog ? driveLogDao.getRunningDriveLog() : null;
    }

    /**
     * Reloads the passed object's fields from its stored row; objects of other types are left
     * unchanged.
     */
    public synchronized void refreshRecord(Record record) {
        if (record instanceof WorkingTime) {
            workingTimeDao.refresh((WorkingTime)record);
        } else if (record instanceof ProjectTime) {
            projectTimeDao.refresh((ProjectTime)record);
        } else if (record instanceof DriveLog) {
            driveLogDao.refresh((DriveLog)record);
        }
    }
}
