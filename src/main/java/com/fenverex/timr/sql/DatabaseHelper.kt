/*
 * Creates, migrates and empties the app's local SQLite database through ORMLite, and hands out one
 * lazily built DAO per model class. A fresh install goes through onCreate, which builds the tables
 * from the model mappings and records the current schema version in Preferences. An existing
 * install goes through onUpgrade, which runs every numbered step above its old version in
 * ascending order, mixing raw SQL with TableUtils calls. Both paths also change app preferences,
 * so schema and settings move together. Callers then read and write through the DAO properties,
 * and clearDataTables or clearTable remove rows while keeping the schema.
 */
package com.fenverex.timr.sql

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import com.fenverex.timr.R
import com.fenverex.timr.json.model.Car
import com.fenverex.timr.json.model.CustomField
import com.fenverex.timr.json.model.DriveLog
import com.fenverex.timr.json.model.DriveLogCustomFieldDefinition
import com.fenverex.timr.json.model.Holiday
import com.fenverex.timr.json.model.InfoScreen
import com.fenverex.timr.json.model.LastUsedInfo
import com.fenverex.timr.json.model.Position
import com.fenverex.timr.json.model.ProjectTime
import com.fenverex.timr.json.model.ProjectTimeCustomFieldDefinition
import com.fenverex.timr.json.model.ProjectTimeReducedEntry
import com.fenverex.timr.json.model.Task
import com.fenverex.timr.json.model.TimrMessage
import com.fenverex.timr.json.model.User
import com.fenverex.timr.json.model.WorkTimeCustomFieldDefinition
import com.fenverex.timr.json.model.WorkingTime
import com.fenverex.timr.json.model.WorkingTimeReducedEntry
import com.fenverex.timr.json.model.WorkingTimeType
import com.fenverex.timr.ui.info.screenflows.WelcomeScreenFlow
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimrSettings

import co.mobiwise.materialintro.prefs.PreferencesManager

import java.sql.SQLException

/**
 * Passes the database name, schema version and the raw ormlite_config resource to the ORMLite
 * helper, which decides whether onCreate or onUpgrade runs when a connection is first opened. The
 * injected Preferences object receives the schema version and the settings that the migration
 * steps change.
 */
class DatabaseHelper(
    private val preferences: Preferences,
    context: Context
) : OrmLiteSqliteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config) {

    /**
     * Settings store of the material-intro library. Only the version 20 step uses it, to mark the
     * welcome flow as already displayed.
     */
    private val preferencesManager = PreferencesManager(context)

    /**
     * Runs only when the database file does not exist yet, so every table must be listed here. A
     * model class added later needs a createTable call here and a matching step in onUpgrade;
     * otherwise fresh and upgraded installs end up with different schemas.
     */
    override fun onCreate(sqLiteDatabase: SQLiteDatabase, connectionSource: ConnectionSource) {
        try {
            TableUtils.createTable(connectionSource, WorkTimeCustomFieldDefinition::class.java)
            TableUtils.createTable(connectionSource, ProjectTimeCustomFieldDefinition::class.java)
            TableUtils.createTable(connectionSource, DriveLogCustomFieldDefinition::class.java)
            TableUtils.createTable(connectionSource, CustomField::class.java)

            TableUtils.createTable(connectionSource, WorkingTime::class.java)
            TableUtils.createTable(connectionSource, ProjectTime::class.java)
            TableUtils.createTable(connectionSource, DriveLog::class.java)

            TableUtils.createTable(connectionSource, Car::class.java)
            TableUtils.createTable(connectionSource, User::class.java)
            TableUtils.createTable(connectionSource, Task::class.java)
            TableUtils.createTable(connectionSource, WorkingTimeType::class.java)
            TableUtils.createTable(connectionSource, Holiday::class.java)
            TableUtils.createTable(connectionSource, LastUsedInfo::class.java)
            TableUtils.createTable(connectionSource, Position::class.java)
            TableUtils.createTable(connectionSource, TimrMessage::class.java)
            TableUtils.createTable(connectionSource, ProjectTimeReducedEntry::class.java)
            TableUtils.createTable(connectionSource, WorkingTimeReducedEntry::class.java)
            TableUtils.createTable(connectionSource, InfoScreen::class.java)

            // Written last, so the stored version changes only after all 18 tables were created; a
            // failure above skips it.
            preferences.databaseVersion = DATABASE_VERSION
        } catch (e: SQLException) {
            Log.e(TAG, "Can't create database.")
            // Rethrowing unchecked lets the failure leave onCreate and abort the open, rather than
            // continuing with a partly built database.
            throw RuntimeException(e)
        }
    }

    /**
     * Steps are separate if-blocks, not else-ifs, so an old install runs every step above its
     * version in order; with oldVersion 8, steps 9 through 26 all run. Later steps rely on what
     * earlier ones built, such as step 23 altering the tables step 22 created. New steps must
     * therefore be appended at the end, with DATABASE_VERSION raised to match. TableUtils failures
     * are rethrown unchecked; execSQL raises Android's own unchecked SQLException, which these
     * java.sql handlers do not catch.
     */
    override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
        // Set by the steps for versions 9, 10, 18, 21, 22, 25 and 26. When any of them runs, the
        // stored schema version in Preferences is left untouched at the end.
        var versionHandled = false

        if (oldVersion < 5) {
            // Existing rows read the new flag as 1 through the column default.
            database.execSQL("ALTER TABLE timroptions ADD COLUMN manualBreaksEnabled BOOLEAN DEFAULT 1")
            Log.d(TAG, "upgraded database to version 5")
        }

        if (oldVersion < 6) {
            database.execSQL("ALTER TABLE workingTimeType ADD COLUMN category VARCHAR")
            database.execSQL("ALTER TABLE workingTimeType ADD COLUMN editUnit VARCHAR")
            database.execSQL("ALTER TABLE workingTime ADD COLUMN durationDays DOUBLEPRECISION")
            database.execSQL("ALTER TABLE workingTime ADD COLUMN editUnit VARCHAR")
            Log.d(TAG, "upgraded database to version 6")
        }

        if (oldVersion < 7) {
            database.execSQL("ALTER TABLE timroptions ADD COLUMN isPayrollActive BOOLEAN")
            Log.d(TAG, "upgraded database to version 7")
        }

        // Creates the four custom-field tables for databases from before version 9. createTable is
        // used rather than an if-not-exists form, so these tables must not exist yet at this
        // point.
        if (oldVersion < 9) {
            try {
                TableUtils.createTable(connectionSource, CustomField::class.java)
                TableUtils.createTable(connectionSource, ProjectTimeCustomFieldDefinition::class.java)
                TableUtils.createTable(connectionSource, WorkTimeCustomFieldDefinition::class.java)
                TableUtils.createTable(connectionSource, DriveLogCustomFieldDefinition::class.java)
            } catch (e: SQLException) {
                throw RuntimeException(e)
            }
            Log.d(TAG, "upgraded database to version 9")
            versionHandled = true
        }

        // Drops the three record tables together with their rows and rebuilds them from the
        // current model mappings, along with the new position table. The true flag ignores drop
        // errors such as a missing table. Because the rebuilt tables already match the current
        // classes, later steps guard changes to these tables and to position with oldVersion >=
        // 10.
        if (oldVersion < 10) {
            try {
                TableUtils.dropTable(connectionSource, WorkingTime::class.java, true)
                TableUtils.dropTable(connectionSource, ProjectTime::class.java, true)
                TableUtils.dropTable(connectionSource, DriveLog::class.java, true)
                TableUtils.createTable(connectionSource, Position::class.java)
                TableUtils.createTable(connectionSource, WorkingTime::class.java)
                TableUtils.createTable(connectionSource, ProjectTime::class.java)
                TableUtils.createTable(connectionSource, DriveLog::class.java)
            } catch (e: SQLException) {
                throw RuntimeException(e)
            }

            Log.d(TAG, "upgraded database to version 10")
            versionHandled = true
        }

        if (oldVersion < 12) {
            // Removes the table that steps 5 and 7 altered. For older databases those steps still
            // run first, against the table before it is dropped here.
            database.execSQL("DROP TABLE timroptions")
            Log.d(TAG, "upgraded database to version 12")
        }

        if (oldVersion < 13) {
            // Existing tasks read budgetSpecified as 0 through the default.
            database.execSQL("ALTER TABLE task ADD COLUMN budgetSpecified BOOLEAN DEFAULT 0")
            Log.d(TAG, "upgraded database to version 13")
        }

        if (oldVersion < 14) {
            // Login state is stored as the enum ordinal, so reordering the TimrSettings.LoginState
            // constants would change what this stored number means. Only installs whose initial
            // sync finished are marked logged in.
            if (preferences.initialSyncDone) {
                preferences.loginState = TimrSettings.LoginState.LOGGED_IN.ordinal
            }
            Log.d(TAG, "upgraded database to version 14")
        }

        if (oldVersion < 15) {
            // Preference-only step with no schema change.
            preferences.showAddTaskTab = true
        }
        if (oldVersion < 16) {
            // Builds the reduced-entry tables from their model mappings; steps 22 and 24 later
            // drop them and rebuild them with raw SQL.
            try {
                // reduced data
                TableUtils.createTable(connectionSource, ProjectTimeReducedEntry::class.java)
                TableUtils.createTable(connectionSource, WorkingTimeReducedEntry::class.java)
            } catch (e: SQLException) {
                throw RuntimeException(e)
            }

            // drop the obsolete recent tasks table
            database.execSQL("DROP TABLE IF EXISTS recenttask")

            Log.d(TAG, "upgraded database to version 16")
        }
        if (oldVersion < 17) {
            try {
                TableUtils.createTable(connectionSource, TimrMessage::class.java)
            } catch (e: SQLException) {
                throw RuntimeException(e)
            }
            Log.d(TAG, "upgraded database to version 17")
        }
        if (oldVersion < 18) {
            database.execSQL("ALTER TABLE user ADD COLUMN fullname VARCHAR")
            Log.d(TAG, "upgraded database to version 18")
            versionHandled = true
        }
        if (oldVersion < 19) {
            try {
                TableUtils.createTable(connectionSource, Holiday::class.java)
            } catch (e: SQLException) {
                throw RuntimeException(e)
            }
            Log.d(TAG, "upgraded database to version 19")
        }
        if (oldVersion < 20) {
            try {
                TableUtils.createTable(connectionSource, InfoScreen::class.java)
                // Marks the welcome flow as already shown for upgraded installs; onCreate has no
                // counterpart to this call.
                preferencesManager.setDisplayed(WelcomeScreenFlow.name)
            } catch (e: SQLException) {
                throw RuntimeException(e)
            }
            Log.d(TAG, "upgraded database to version 20")
        }
        if (oldVersion < 21) {
            database.execSQL("ALTER TABLE task ADD COLUMN descriptionRequired BOOLEAN DEFAULT 0")
            Log.d(TAG, "upgraded database to version 21")
            versionHandled = true
        }
        // Replaces the reduced tables built in step 16 with hand-written schemas and discards
        // their rows. The drop ignores errors, so a missing table does not stop the step.
        if (oldVersion < 22) {
            try {
                TableUtils.dropTable<WorkingTimeReducedEntry, String>(connectionSource, WorkingTimeReducedEntry::class.java, true)
                TableUtils.dropTable<ProjectTimeReducedEntry, String>(connectionSource, ProjectTimeReducedEntry::class.java, true)

                // Column names and types here must fit the WorkingTimeReducedEntry mapping, since
                // ORMLite later reads this table through workingTimeReducedDao.
                database.execSQL("""
                    CREATE TABLE `workingTimeReducedEntry` (
                        `id` VARCHAR PRIMARY KEY, 
                        `workingTimeType_id` VARCHAR , 
                        `breakTime` INTEGER, 
                        `end` BIGINT, 
                        `endTimeZone` VARCHAR, 
                        `start` BIGINT, 
                        `startTimeZone` VARCHAR, 
                        `startPosition` VARCHAR, 
                        `endPosition` VARCHAR
                    )
                    """
                )

                database.execSQL("""
                    CREATE TABLE `projectTimeReducedEntry` (
                        `id` VARCHAR PRIMARY KEY, 
                        `task_id` VARCHAR, 
                        `breakTime` INTEGER, 
                        `end` BIGINT, 
                        `endTimeZone` VARCHAR, 
                        `start` BIGINT, 
                        `startTimeZone` VARCHAR, 
                        `startPosition` VARCHAR, 
                        `endPosition` VARCHAR
                    )
                    """
                )
            } catch (e: SQLException) {
                throw RuntimeException(e)
            }

            database.execSQL("ALTER TABLE workingTimeType ADD COLUMN recordingModeUser VARCHAR")
            Log.d(TAG, "upgraded database to version 22")
            versionHandled = true
        }
        if (oldVersion < 23) {
            // SQLite accepts a NOT NULL column in ALTER TABLE only when it has a non-null default,
            // so existing rows take that default.
            database.execSQL("ALTER TABLE workingTimeReducedEntry ADD COLUMN description VARCHAR NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE projectTimeReducedEntry ADD COLUMN description VARCHAR NOT NULL DEFAULT ''")
            // Removes the stored last record info sync timestamp after the reduced tables changed
            // shape.
            preferences.deleteLastRecordInfoSyncTimestamp()
            Log.d(TAG, "upgraded database to version 23")
        }
        // Rebuilds the reduced tables once more, now with description and without breakTime, and
        // discards their rows. For oldVersion below 22 this follows steps 22 and 23 in the same
        // run, so those tables are created, altered and then replaced within one upgrade.
        if (oldVersion < 24) {
            try {
                TableUtils.dropTable<WorkingTimeReducedEntry, String>(connectionSource, WorkingTimeReducedEntry::class.java, true)
                TableUtils.dropTable<ProjectTimeReducedEntry, String>(connectionSource, ProjectTimeReducedEntry::class.java, true)

                database.execSQL("""
                    CREATE TABLE `workingTimeReducedEntry` (
                        `id` VARCHAR PRIMARY KEY, 
                        `workingTimeType_id` VARCHAR , 
                        `description` VARCHAR NOT NULL DEFAULT '',
                        `end` BIGINT, 
                        `endTimeZone` VARCHAR, 
                        `start` BIGINT, 
                        `startTimeZone` VARCHAR, 
                        `startPosition` VARCHAR, 
                        `endPosition` VARCHAR
                    )
                    """
                )

                database.execSQL("""
                    CREATE TABLE `projectTimeReducedEntry` (
                        `id` VARCHAR PRIMARY KEY, 
                        `task_id` VARCHAR, 
                        `description` VARCHAR NOT NULL DEFAULT '', 
                        `end` BIGINT, 
                        `endTimeZone` VARCHAR, 
                        `start` BIGINT, 
                        `startTimeZone` VARCHAR, 
                        `startPosition` VARCHAR, 
                        `endPosition` VARCHAR
                    )
                    """
                )

                // Record tables built by step 10 already have breakTimeManual.
                if (oldVersion >= 10) {
                // workingTime table, renaming breakTime to breakTimeManual
                database.execSQL("ALTER TABLE `workingTime` RENAME TO `temp`")
                // The column rename is done by copying: each record table is renamed to temp,
                // recreated with breakTimeManual, refilled from temp, and temp is then dropped.
                // Example: with oldVersion 9, step 10 already rebuilt these tables from the
                // current mapping, so this block is skipped.
                database.execSQL(
                    """
                   CREATE TABLE `workingTime` (
                        `workingTimeType_id` VARCHAR, 
                        `durationDays` DOUBLE PRECISION,
                        `editUnit` VARCHAR,
                        `recordId` VARCHAR PRIMARY KEY,
                        `breakTimeManual` INTEGER,
                        `changed` SMALLINT,
                        `end` BIGINT,
                        `endTimeZone` VARCHAR,
                        `lastModified` BIGINT,
                        `pausedAt` VARCHAR,
                        `pausedAtTimeZone` VARCHAR,
                        `description` VARCHAR,
                        `start` BIGINT,
                        `startTimeZone` VARCHAR,
                        `deleted` SMALLINT,
                        `version` INTEGER,
                        `lastSyncTime` BIGINT,
                        `endPosition_id` BIGINT,
                        `startPosition_id` BIGINT
                    ) 
                    """ // NOSONAR
                )
                // Copies every row and maps the old breakTime into breakTimeManual by position in
                // the two column lists. Both lists must keep the same order and length, or values
                // land in the wrong columns.
                database.execSQL(
                    """
                    INSERT INTO `workingTime` (
                        `workingTimeType_id`, 
                        `durationDays`,
                        `editUnit`,
                        `recordId`,
                        `breakTimeManual`,
                        `changed`,
                        `end`,
                        `endTimeZone`,
                        `lastModified`,
                        `pausedAt`,
                        `pausedAtTimeZone`,
                        `description`,
                        `start`,
                        `startTimeZone`,
                        `deleted`,
                        `version`,
                        `lastSyncTime`,
                        `endPosition_id`,
                        `startPosition_id`
                    ) 
                    SELECT
                        `workingTimeType_id`, 
                        `durationDays`,
                        `editUnit`,
                        `recordId`,
                        `breakTime`,
                        `changed`,
                        `end`,
                        `endTimeZone`,
                        `lastModified`,
                        `pausedAt`,
                        `pausedAtTimeZone`,
                        `description`,
                        `start`,
                        `startTimeZone`,
                        `deleted`,
                        `version`,
                        `lastSyncTime`,
                        `endPosition_id`,
                        `startPosition_id`
                    FROM `temp`
                    """
                )
                // Frees the temp name for the projectTime rebuild below, since each table reuses
                // it.
                database.execSQL("DROP TABLE `temp`")

                // projectTime table, renaming breakTime to breakTimeManual
                database.execSQL("ALTER TABLE `projectTime` RENAME TO `temp`")
                // Same shape as the workingTime rebuild, with task_id and billable in place of the
                // type, duration and unit columns.
                database.execSQL(
                    """
                   CREATE TABLE `projectTime` (
                        `task_id` VARCHAR, 
                        `billable` SMALLINT,
                        `recordId` VARCHAR PRIMARY KEY,
                        `breakTimeManual` INTEGER,
                        `changed` SMALLINT,
                        `end` BIGINT,
                        `endTimeZone` VARCHAR,
                        `lastModified` BIGINT,
                        `pausedAt` VARCHAR,
                        `pausedAtTimeZone` VARCHAR,
                        `description` VARCHAR,
                        `start` BIGINT,
                        `startTimeZone` VARCHAR,
                        `deleted` SMALLINT,
                        `version` INTEGER,
                        `lastSyncTime` BIGINT,
                        `endPosition_id` BIGINT,
                        `startPosition_id` BIGINT
                    ) 
                    """ // NOSONAR
                )
                // Copies every projectTime row by position, again moving breakTime into
                // breakTimeManual; recordId is carried over, so primary keys stay unchanged.
                database.execSQL(
                    """
                    INSERT INTO `projectTime` (
                        `task_id`, 
                        `billable`,
                        `recordId`,
                        `breakTimeManual`,
                        `changed`,
                        `end`,
                        `endTimeZone`,
                        `lastModified`,
                        `pausedAt`,
                        `pausedAtTimeZone`,
                        `description`,
                        `start`,
                        `startTimeZone`,
                        `deleted`,
                        `version`,
                        `lastSyncTime`,
                        `endPosition_id`,
                        `startPosition_id`
                    ) 
                    SELECT
                        `task_id`, 
                        `billable`,
                        `recordId`,
                        `breakTime`,
                        `changed`,
                        `end`,
                        `endTimeZone`,
                        `lastModified`,
                        `pausedAt`,
                        `pausedAtTimeZone`,
                        `description`,
                        `start`,
                        `startTimeZone`,
                        `deleted`,
                        `version`,
                        `lastSyncTime`,
                        `endPosition_id`,
                        `startPosition_id`
                    FROM `temp`
                    """
                )
                // Frees temp again before driveLog takes the name.
                database.execSQL("DROP TABLE `temp`")

                // driveLog table, renaming breakTime to breakTimeManual
                database.execSQL("ALTER TABLE `driveLog` RENAME TO `temp`")
                // driveLog keeps its car, mileage, route, purpose, visited and business columns
                // alongside the shared record columns.
                database.execSQL(
                    """
                   CREATE TABLE `driveLog` (
                        `car_id` VARCHAR, 
                        `startMileage` BIGINT,
                        `endMileage` BIGINT,
                        `route` VARCHAR,
                        `purpose` VARCHAR,
                        `visited` VARCHAR,
                        `business` SMALLINT ,
                        `recordId` VARCHAR PRIMARY KEY,
                        `breakTimeManual` INTEGER,
                        `changed` SMALLINT,
                        `end` BIGINT,
                        `endTimeZone` VARCHAR,
                        `lastModified` BIGINT,
                        `pausedAt` VARCHAR,
                        `pausedAtTimeZone` VARCHAR,
                        `description` VARCHAR,
                        `start` BIGINT,
                        `startTimeZone` VARCHAR,
                        `deleted` SMALLINT,
                        `version` INTEGER,
                        `lastSyncTime` BIGINT,
                        `endPosition_id` BIGINT,
                        `startPosition_id` BIGINT
                    ) 
                    """ // NOSONAR
                )
                database.execSQL(
                    """
                    INSERT INTO `driveLog` (
                        `car_id`, 
                        `startMileage`,
                        `endMileage`,
                        `route`,
                        `purpose`,
                        `visited`,
                        `business`,
                        `recordId`,
                        `breakTimeManual`,
                        `changed`,
                        `end`,
                        `endTimeZone`,
                        `lastModified`,
                        `pausedAt`,
                        `pausedAtTimeZone`,
                        `description`,
                        `start`,
                        `startTimeZone`,
                        `deleted`,
                        `version`,
                        `lastSyncTime`,
                        `endPosition_id`,
                        `startPosition_id`
                    ) 
                    SELECT
                        `car_id`, 
                        `startMileage`,
                        `endMileage`,
                        `route`,
                        `purpose`,
                        `visited`,
                        `business`,
                        `recordId`,
                        `breakTime`,
                        `changed`,
                        `end`,
                        `endTimeZone`,
                        `lastModified`,
                        `pausedAt`,
                        `pausedAtTimeZone`,
                        `description`,
                        `start`,
                        `startTimeZone`,
                        `deleted`,
                        `version`,
                        `lastSyncTime`,
                        `endPosition_id`,
                        `startPosition_id`
                    FROM `temp`
                    """
                )
                // After this drop no temp table remains, and all three record tables carry
                // breakTimeManual.
                database.execSQL("DROP TABLE `temp`")
                }

            } catch (e: SQLException) {
                throw RuntimeException(e)
            }

            // Runs whether or not the record tables were rebuilt above.
            preferences.deleteLastRecordInfoSyncTimestamp()
            Log.d(TAG, "upgraded database to version 24")
        }
        if (oldVersion < 25) {
            // Added with no default, so existing user rows hold NULL in userId.
            database.execSQL("ALTER TABLE user ADD COLUMN userId VARCHAR")
            versionHandled = true
        }
        if (oldVersion < 26) {
            // Location columns default to NULL, so existing tasks carry no location after this
            // step; locationRestrictionRadius also starts as NULL.
            database.execSQL("ALTER TABLE task ADD COLUMN latitude REAL  DEFAULT NULL")
            database.execSQL("ALTER TABLE task ADD COLUMN longitude REAL  DEFAULT NULL")
            database.execSQL("ALTER TABLE task ADD COLUMN geohash VARCHAR DEFAULT NULL")
            database.execSQL("ALTER TABLE task ADD COLUMN address VARCHAR DEFAULT NULL")
            database.execSQL("ALTER TABLE task ADD COLUMN city VARCHAR DEFAULT NULL")
            database.execSQL("ALTER TABLE task ADD COLUMN zipCode VARCHAR DEFAULT NULL")
            database.execSQL("ALTER TABLE task ADD COLUMN state VARCHAR DEFAULT NULL")
            database.execSQL("ALTER TABLE task ADD COLUMN country VARCHAR DEFAULT NULL")
            database.execSQL("ALTER TABLE task ADD COLUMN locationRestrictionRadius INTEGER")
            // Guarded like the rename in step 24: below version 10, position was created by step
            // 10 in this same run from the current mapping, so only position tables from earlier
            // runs get the column added here.
            if (oldVersion >= 10) {
                database.execSQL("ALTER TABLE position ADD COLUMN formattedAddress VARCHAR DEFAULT NULL")
            }
            versionHandled = true
        }

        if (!versionHandled) {
            preferences.databaseVersion = newVersion
        }
    }

    /**
     * Empties 15 of the 18 tables created in onCreate and keeps the schema as well as the rows of
     * LastUsedInfo, TimrMessage and InfoScreen. The calls run one after another with no
     * transaction here, so a failure part-way leaves the earlier tables already emptied. The
     * exception is logged and rethrown unchecked.
     */
    fun clearDataTables() {
        try {
            TableUtils.clearTable(connectionSource, WorkingTime::class.java)

            TableUtils.clearTable(connectionSource, ProjectTime::class.java)
            TableUtils.clearTable(connectionSource, DriveLog::class.java)
            TableUtils.clearTable(connectionSource, CustomField::class.java)
            TableUtils.clearTable(connectionSource, Car::class.java)
            TableUtils.clearTable(connectionSource, User::class.java)
            TableUtils.clearTable(connectionSource, Task::class.java)
            TableUtils.clearTable(connectionSource, WorkingTimeType::class.java)
            TableUtils.clearTable(connectionSource, WorkTimeCustomFieldDefinition::class.java)
            TableUtils.clearTable(connectionSource, ProjectTimeCustomFieldDefinition::class.java)
            TableUtils.clearTable(connectionSource, DriveLogCustomFieldDefinition::class.java)
            TableUtils.clearTable(connectionSource, Position::class.java)
            TableUtils.clearTable(connectionSource, Holiday::class.java)
            TableUtils.clearTable(connectionSource, ProjectTimeReducedEntry::class.java)
            TableUtils.clearTable(connectionSource, WorkingTimeReducedEntry::class.java)
        } catch (e: SQLException) {
            Log.e(TAG, "Can't drop databases.")
            throw RuntimeException(e)
        }
    }

    /**
     * Empties the table mapped to the given model class. An SQLException from TableUtils is logged
     * with the class's simple name and rethrown unchecked.
     */
    fun clearTable(clazz: Class<*>) {
        try {
            TableUtils.clearTable(connectionSource, clazz)
        } catch (e: SQLException) {
            Log.e(TAG, "Can't clear table ${clazz.simpleName}.")
            throw RuntimeException(e)
        }
    }

    /**
     * Each DAO is built on first access through the helper's getDao and then reused. Kotlin's
     * default lazy is synchronized, so concurrent first accesses build it once. The second type
     * argument must match the type of the model's id field.
     */
    val workingTimeDao: Dao<WorkingTime, String> by lazy {
        getDao(WorkingTime::class.java)
    }
    val projectTimeDao: Dao<ProjectTime, String> by lazy {
        getDao(ProjectTime::class.java)
    }
    val driveLogDao: Dao<DriveLog, String> by lazy {
        getDao(DriveLog::class.java)
    }
    val workingTimeTypeDao: Dao<WorkingTimeType, String> by lazy {
        getDao(WorkingTimeType::class.java)
    }
    val taskDao: Dao<Task, String> by lazy {
        getDao(Task::class.java)
    }
    val carDao: Dao<Car, String> by lazy {
        getDao(Car::class.java)
    }
    /**
     * User, position and holiday rows use Long keys; last-used info, message and custom-field
     * definition rows use Int keys.
     */
    val userDao: Dao<User, Long> by lazy {
        getDao(User::class.java)
    }
    val lastUsedInfoDao: Dao<LastUsedInfo, Int> by lazy {
        getDao(LastUsedInfo::class.java)
    }
    val customFieldDao: Dao<CustomField, String> by lazy {
        getDao(CustomField::class.java)
    }
    val workingTimeCustomFieldDefinitionsDao: Dao<WorkTimeCustomFieldDefinition, Int> by lazy {
        getDao(com.fenverex.timr.json.model.WorkTimeCustomFieldDefinition::class.java)
    }
    val projectTimeCustomFieldDefinitionsDao:
            Dao<ProjectTimeCustomFieldDefinition, Int> by lazy {
        getDao(ProjectTimeCustomFieldDefinition::class.java)
    }
    val driveLogCustomFieldDefinitionsDao:
            Dao<DriveLogCustomFieldDefinition, Int> by lazy {
        getDao(DriveLogCustomFieldDefinition::class.java)
    }
    val positionDao: Dao<Position, Long> by lazy {
        getDao(Position::class.java)
    }
    val timrMessageDao: Dao<TimrMessage, Int> by lazy {
        getDao(TimrMessage::class.java)
    }
    val holidayDao: Dao<Holiday, Long> by lazy {
        getDao(Holiday::class.java)
    }
    val infoScreenDao: Dao<InfoScreen, String> by lazy {
        getDao(InfoScreen::class.java)
    }
    val projectTimeReducedDao: Dao<ProjectTimeReducedEntry, String> by lazy {
        getDao(ProjectTimeReducedEntry::class.java)
    }
    val workingTimeReducedDao: Dao<WorkingTimeReducedEntry, String> by lazy {
        getDao(WorkingTimeReducedEntry::class.java)
    }

    companion object {
        private const val TAG = "DatabaseHelper"
        /**
         * File name of the database; changing it makes the helper open a new empty file and run
         * onCreate.
         */
        private const val DATABASE_NAME = "timrandroid.db"
        /**
         * Raising this makes the helper call onUpgrade on existing installs with their old number.
         * Each increase needs a matching if-block at the end of onUpgrade, plus a createTable call
         * in onCreate for any new table.
         */
        private const val DATABASE_VERSION = 26
    }
}
