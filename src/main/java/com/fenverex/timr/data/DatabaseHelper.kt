/*
 * Keeps the app's local SQLite database in step with its OrmLite entity classes. On a fresh
 * install onCreate builds every table from the current mappings and stores 47 as the database
 * version in Preferences. On an older install onUpgrade runs, in ascending order, each
 * version-gated block whose number is above the old version; for example, an install at 44 runs
 * the blocks for 45, 46 and 47. The blocks mix OrmLite table creation, hand-written SQL and
 * Preferences changes. A local flag gathered across the blocks decides whether onUpgrade writes
 * the new version to Preferences at the end.
 */
package com.fenverex.timr.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.field.DataPersisterManager
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import com.fenverex.timr.R
import com.fenverex.timr.data.model.Car
import com.fenverex.timr.data.model.CustomField
import com.fenverex.timr.data.model.DriveLog
import com.fenverex.timr.data.model.DriveLogCategory
import com.fenverex.timr.data.model.DriveLogCustomFieldDefinition
import com.fenverex.timr.data.model.FavoriteTask
import com.fenverex.timr.data.model.Group
import com.fenverex.timr.data.model.Holiday
import com.fenverex.timr.data.model.InfoScreen
import com.fenverex.timr.data.model.LastUsedInfo
import com.fenverex.timr.data.model.Position
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.ProjectTimeCustomFieldDefinition
import com.fenverex.timr.data.model.ProjectTimeReducedEntry
import com.fenverex.timr.data.model.ProjectTimeValidation
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.TimrMessage
import com.fenverex.timr.data.model.User
import com.fenverex.timr.data.model.Venue
import com.fenverex.timr.data.model.WorkTimeCustomFieldDefinition
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeActionLocation
import com.fenverex.timr.data.model.WorkingTimeReducedEntry
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.ui.info.screenflows.WelcomeScreenFlow
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import java.sql.SQLException
import java.util.Calendar
import co.mobiwise.materialintro.prefs.PreferencesManager

/**
 * The file name, schema version 47 and the raw OrmLite table config are fixed here. 47 is also the
 * value onCreate stores and the threshold of the last upgrade block, so a schema change has to
 * keep all three in step.
 */
class DatabaseHelper(
    private val preferences: Preferences,
    context: Context
) : OrmLiteSqliteOpenHelper(context, "timrandroid.db", null, 47, R.raw.ormlite_config) {

    /**
     * Preference store of the intro-screen library, used only by the version-20 block to mark the
     * welcome flow as shown.
     */
    private val preferencesManager = PreferencesManager(context)

    init {
        // Runs right after the superclass constructor and before any table is built, so entity
        // fields that use this persister can be mapped when onCreate or onUpgrade calls
        // TableUtils.
        DataPersisterManager.registerDataPersisters(StringTypeRequireArgumentHolder.singleton)
    }

    /**
     * Called only when the database file has no schema yet. It builds every table from the current
     * entity mappings, so none of the onUpgrade blocks run for a new install.
     */
    override fun onCreate(sqLiteDatabase: SQLiteDatabase, connectionSource: ConnectionSource) {
        // Android runs onCreate inside a transaction that commits only if the method returns
        // normally, so a failure on any table rolls back the tables created before it.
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

            TableUtils.createTable(connectionSource, DriveLogCategory::class.java)

            TableUtils.createTable(connectionSource, Venue::class.java)

            TableUtils.createTable(connectionSource, FavoriteTask::class.java)
            TableUtils.createTable(connectionSource, WorkingTimeActionLocation::class.java)

            TableUtils.createTable(connectionSource, ProjectTimeValidation::class.java)

            TableUtils.createTable(connectionSource, Group::class.java)

            // This is hard-coded rather than taken from the helper, so it has to be raised
            // together with the version passed to the superclass. It is written only after every
            // table exists.
            preferences.databaseVersion = 47

        } catch (ex: SQLException) {
            Log.e(TAG, "Can't create database.")
            // Rethrowing aborts the open, so the caller fails instead of getting a partly built
            // schema.
            throw RuntimeException(ex)
        }
    }

    /**
     * A device at oldVersion v runs every block with a threshold above v, from top to bottom, so
     * later blocks may rely on what earlier ones built. Numbers without a block, such as 8 or 11,
     * change nothing. Android runs this in one transaction, so any exception undoes all steps and
     * the next open retries from the same oldVersion. execSQL reports SQL errors as
     * android.database.SQLException, which the java.sql.SQLException handlers below do not catch,
     * so those errors propagate unchanged.
     */
    override fun onUpgrade(
        database: SQLiteDatabase,
        connectionSource: ConnectionSource,
        oldVersion: Int,
        newVersion: Int
    ) {
        // Twenty blocks set this flag: 9, 10, 18, 21, 22, 25, 26, 27, 29, 31, 32, 33, 38, 39, 41,
        // 42, 44, 45, 46 and 47. Once it is true, the final write of databaseVersion is skipped.
        var upgradeDone = false

        if (oldVersion < 5) {
            // The default of 1 makes existing rows read as enabled.
            database.execSQL("ALTER TABLE timroptions ADD COLUMN manualBreaksEnabled BOOLEAN DEFAULT 1")
            Log.d(TAG, "upgraded database to version 5")
        }

        if (oldVersion < 6) {
            // No defaults are given, so existing rows get NULL in all four new columns. SQLite
            // gives the type name DOUBLEPRECISION real affinity because it contains DOUB.
            database.execSQL("ALTER TABLE workingTimeType ADD COLUMN category VARCHAR")
            database.execSQL("ALTER TABLE workingTimeType ADD COLUMN editUnit VARCHAR")
            database.execSQL("ALTER TABLE workingTime ADD COLUMN durationDays DOUBLEPRECISION")
            database.execSQL("ALTER TABLE workingTime ADD COLUMN editUnit VARCHAR")
            Log.d(TAG, "upgraded database to version 6")
        }

        if (oldVersion < 7) {
            // No default is given, so existing rows get NULL rather than false.
            database.execSQL("ALTER TABLE timroptions ADD COLUMN isPayrollActive BOOLEAN")
            Log.d(TAG, "upgraded database to version 7")
        }

        if (oldVersion < 9) {
            try {
                // These four tables are created from the current mappings, so they come with every
                // column the entities have now, and no later block alters them.
                TableUtils.createTable(connectionSource, CustomField::class.java)
                TableUtils.createTable(connectionSource, ProjectTimeCustomFieldDefinition::class.java)
                TableUtils.createTable(connectionSource, WorkTimeCustomFieldDefinition::class.java)
                TableUtils.createTable(connectionSource, DriveLogCustomFieldDefinition::class.java)
            } catch (e: SQLException) {
                // Wrapping turns the java.sql.SQLException into an unchecked exception that aborts
                // the upgrade and rolls back every earlier step.
                throw RuntimeException(e)
            }
            Log.d(TAG, "upgraded database to version 9")
            upgradeDone = true
        }

        // Dropping and recreating the three record tables discards every stored working time,
        // project time and drive log. The position table is created first, and all four tables get
        // the current column set. That is why later blocks guard some column changes with
        // oldVersion >= 10.
        if (oldVersion < 10) {
            try {
                // The final true tells OrmLite to ignore errors, so a table that is missing does
                // not stop the step.
                TableUtils.dropTable<WorkingTime, Any>(connectionSource, WorkingTime::class.java, true)
                TableUtils.dropTable<ProjectTime, Any>(connectionSource, ProjectTime::class.java, true)
                TableUtils.dropTable<DriveLog, Any>(connectionSource, DriveLog::class.java, true)
                TableUtils.createTable(connectionSource, Position::class.java)
                TableUtils.createTable(connectionSource, WorkingTime::class.java)
                TableUtils.createTable(connectionSource, ProjectTime::class.java)
                TableUtils.createTable(connectionSource, DriveLog::class.java)
            } catch (e: SQLException) {
                throw RuntimeException(e)
            }
            Log.d(TAG, "upgraded database to version 10")
            upgradeDone = true
        }

        if (oldVersion < 12) {
            // Without IF EXISTS, this statement throws if timroptions is absent.
            database.execSQL("DROP TABLE timroptions")
            Log.d(TAG, "upgraded database to version 12")
        }
        if (oldVersion < 13) {
            // The default of 0 makes every existing task read as having no budget specified.
            database.execSQL("ALTER TABLE task ADD COLUMN budgetSpecified BOOLEAN DEFAULT 0")
            Log.d(TAG, "upgraded database to version 13")
        }

        if (oldVersion < 14) {
            // No table changes here: an install that already finished its initial sync has its
            // login state moved to LOGGED_IN, and other installs keep their stored state.
            if (preferences.initialSyncDone) {
                preferences.loginState = Preferences.LoginState.LOGGED_IN
            }
            Log.d(TAG, "upgraded database to version 14")
        }

        if (oldVersion < 15) {
            // Set to true for every install older than 15, whatever value was stored before.
            preferences.showAddTaskTab = true
        }

        if (oldVersion < 16) {
            try {
                // Creates the tables for reduced entries. recenttask is dropped with IF EXISTS, so
                // an install without that table still passes this step.
                TableUtils.createTable(connectionSource, ProjectTimeReducedEntry::class.java)
                TableUtils.createTable(connectionSource, WorkingTimeReducedEntry::class.java)
            } catch (e: SQLException) {
                throw RuntimeException(e)
            }
            database.execSQL("DROP TABLE IF EXISTS recenttask")
            Log.d(TAG, "upgraded database to version 16")
        }

        if (oldVersion < 17) {
            try {
                // Creates the message table from its current mapping.
                TableUtils.createTable(connectionSource, TimrMessage::class.java)
            } catch (e: SQLException) {
                throw RuntimeException(e)
            }

            Log.d(TAG, "upgraded database to version 17")
        }

        if (oldVersion < 18) {
            // Existing user rows get NULL for fullname.
            database.execSQL("ALTER TABLE user ADD COLUMN fullname VARCHAR")

            Log.d(TAG, "upgraded database to version 18")

            upgradeDone = true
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

                // Marks the welcome flow, keyed by its name, as already displayed in the intro
                // library's preferences for every install upgrading from below 20.
                preferencesManager.setDisplayed(WelcomeScreenFlow.name)
            } catch (e: SQLException) {
                throw RuntimeException(e)
            }

            Log.d(TAG, "upgraded database to version 20")
        }

        if (oldVersion < 21) {
            // The default of 0 makes existing tasks read as not requiring a description.
            database.execSQL("ALTER TABLE task ADD COLUMN descriptionRequired BOOLEAN DEFAULT 0")
            Log.d(TAG, "upgraded database to version 21")

            upgradeDone = true
        }

        if (oldVersion < 22) {
            try {
                // Both reduced-entry tables are dropped, losing their rows, and then rebuilt from
                // hand-written SQL rather than the current mapping. Because of that, each block
                // after this one has to carry them forward itself: the version-23 block adds
                // description and the version-24 block rebuilds them again.
                TableUtils.dropTable<WorkingTimeReducedEntry, Any>(connectionSource, WorkingTimeReducedEntry::class.java, true)
                TableUtils.dropTable<ProjectTimeReducedEntry, Any>(connectionSource, ProjectTimeReducedEntry::class.java, true)

                // Positions are stored here as VARCHAR text, not as the BIGINT _id references that
                // the record tables use.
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
                    """)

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
                    """)

            } catch (e: SQLException) {
                throw RuntimeException(e)
            }
            // This sits outside the try, so it runs only after both tables were rebuilt. Existing
            // working time types get NULL.
            database.execSQL("ALTER TABLE workingTimeType ADD COLUMN recordingModeUser VARCHAR")

            Log.d(TAG, "upgraded database to version 22")

            upgradeDone = true
        }

        if (oldVersion < 23) {
            // SQLite rejects adding a NOT NULL column without a non-null default, so the
            // empty-string default is required, and existing rows get ''.
            database.execSQL("ALTER TABLE workingTimeReducedEntry ADD COLUMN description VARCHAR NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE projectTimeReducedEntry ADD COLUMN description VARCHAR NOT NULL DEFAULT ''")
            // Both blocks that reshape the reduced-entry tables clear this stored sync timestamp
            // afterwards.
            preferences.deleteLastRecordInfoSyncTimestamp()

            Log.d(TAG, "upgraded database to version 23")
        }

        if (oldVersion < 24) {
            try {
                // Rebuilds the reduced-entry tables a second time, now with description and
                // without breakTime. It then turns breakTime into breakTimeManual in the three
                // record tables. SQLite before 3.25 has no RENAME COLUMN, so each table is renamed
                // to temp, recreated under its own name and refilled by INSERT ... SELECT.
                TableUtils.dropTable<WorkingTimeReducedEntry, Any>(connectionSource, WorkingTimeReducedEntry::class.java, true)
                TableUtils.dropTable<ProjectTimeReducedEntry, Any>(connectionSource, ProjectTimeReducedEntry::class.java, true)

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
                    """)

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
                    """)

                // Record tables built by step 10 already have breakTimeManual.
                if (oldVersion >= 10) {
                // All three copies use the same temp name, so each DROP TABLE `temp` has to run
                // before the next table is renamed; otherwise the rename fails because temp
                // already exists.
                database.execSQL("ALTER TABLE `workingTime` RENAME TO `temp`")

                // This definition has to list every column the workingTime mapping expects, since
                // OrmLite is not asked to build it.
                database.execSQL("""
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
                    """)

                // INSERT ... SELECT pairs columns by position, not by name, so breakTime in the
                // select list lands in breakTimeManual and every other column keeps its name. For
                // example, a row with breakTime 900 ends with breakTimeManual 900.
                database.execSQL("""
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
                    """)

                // Frees the temp name for the projectTime copy.
                database.execSQL("DROP TABLE `temp`")

                // Same rename-copy-drop sequence for projectTime, carrying task_id and billable
                // over.
                database.execSQL("ALTER TABLE `projectTime` RENAME TO `temp`")

                database.execSQL("""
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
                    """)

                // breakTime is fourth in the select list and breakTimeManual is fourth in the
                // insert list, so the value moves across.
                database.execSQL("""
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
                    """)

                // Frees the temp name for the driveLog copy.
                database.execSQL("DROP TABLE `temp`")

                // The new driveLog keeps the car reference, both mileages, route, purpose, visited
                // and business.
                database.execSQL("ALTER TABLE `driveLog` RENAME TO `temp`")

                database.execSQL("""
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
                    """)

                // breakTime is ninth in the select list and breakTimeManual is ninth in the insert
                // list.
                database.execSQL("""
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
                    """)

                // Removes the last temp table, leaving the name free for the version-27 and
                // version-43 blocks, which reuse it.
                database.execSQL("DROP TABLE `temp`")
                }

            } catch (e: SQLException) {
                throw RuntimeException(e)
            }

            // Runs even when the guarded record-table copy above was skipped.
            preferences.deleteLastRecordInfoSyncTimestamp()

            Log.d(TAG, "upgraded database to version 24")
        }

        if (oldVersion < 25) {
            // Existing user rows get NULL for userId.
            database.execSQL("ALTER TABLE user ADD COLUMN userId VARCHAR")
            upgradeDone = true
        }

        if (oldVersion < 26) {
            // Adds nine task columns, all NULL for existing tasks. The REAL type gives the
            // coordinates floating-point affinity.
            database.execSQL("ALTER TABLE task ADD COLUMN latitude REAL  DEFAULT NULL")
            database.execSQL("ALTER TABLE task ADD COLUMN longitude REAL  DEFAULT NULL")
            database.execSQL("ALTER TABLE task ADD COLUMN geohash VARCHAR DEFAULT NULL")
            database.execSQL("ALTER TABLE task ADD COLUMN address VARCHAR DEFAULT NULL")
            database.execSQL("ALTER TABLE task ADD COLUMN city VARCHAR DEFAULT NULL")
            database.execSQL("ALTER TABLE task ADD COLUMN zipCode VARCHAR DEFAULT NULL")
            database.execSQL("ALTER TABLE task ADD COLUMN state VARCHAR DEFAULT NULL")
            database.execSQL("ALTER TABLE task ADD COLUMN country VARCHAR DEFAULT NULL")
            database.execSQL("ALTER TABLE task ADD COLUMN locationRestrictionRadius INTEGER")

            if (oldVersion >= 10) {
                // Same guard as in the version-32 block: below 10, the position table was created
                // by the version-10 block in this same run.
                database.execSQL("ALTER TABLE position ADD COLUMN formattedAddress VARCHAR DEFAULT NULL")
            }

            upgradeDone = true
        }

        if (oldVersion < 27) {

            // Adds drive log categories: it creates driveLogCategory, rebuilds driveLog with
            // category_id in place of business, and creates venue. The business flag is now a
            // column of the category table rather than of each drive log.
            database.execSQL("CREATE TABLE `driveLogCategory` (`business` SMALLINT , `categoryId` VARCHAR PRIMARY KEY, `color` INTEGER , `name` VARCHAR , `version` INTEGER )")

            // Reuses the temp name freed at the end of the version-24 block.
            database.execSQL("ALTER TABLE `driveLog` RENAME TO `temp`")

            database.execSQL("""
                   CREATE TABLE `driveLog` (
                        `car_id` VARCHAR, 
                        `startMileage` BIGINT,
                        `endMileage` BIGINT,
                        `route` VARCHAR,
                        `purpose` VARCHAR,
                        `visited` VARCHAR,
                        `category_id` VARCHAR,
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
                    """)

            // category_id is missing from both column lists, so every copied drive log gets NULL
            // there, and each row's old business value is not copied.
            database.execSQL("""
                    INSERT INTO `driveLog` (
                        `car_id`, 
                        `startMileage`,
                        `endMileage`,
                        `route`,
                        `purpose`,
                        `visited`,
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
                    FROM `temp`
                    """)

            database.execSQL("DROP TABLE `temp`")

            // Each venue gets an autoincrement id, and name defaults to ''. googlePlaceId is added
            // later by the version-31 block.
            database.execSQL("""
                CREATE TABLE `venue` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT, 
                `city` VARCHAR,
                `cityNumber` VARCHAR,
                `country` VARCHAR,
                `countryNumber` VARCHAR,
                `geoHash` VARCHAR,
                `street` VARCHAR,
                `streetNumber` VARCHAR,
                `longitude` DOUBLE PRECISION,
                `latitude` DOUBLE PRECISION,
                `name` VARCHAR DEFAULT '' 
                )
                """)

            upgradeDone = true
        }

        if (oldVersion < 28) {
            // The version-30 block calls this again, so an install below 28 resets the report
            // filter info twice in one run.
            preferences.resetReportFilterInfo()
        }

        if (oldVersion < 29) {
            // The default of 0 means existing categories do not require a purpose.
            database.execSQL("ALTER TABLE `driveLogCategory` ADD COLUMN `purposeRequired` BOOLEAN DEFAULT 0")
            upgradeDone = true
        }

        if (oldVersion < 30) {
            preferences.resetReportFilterInfo()
        }

        if (oldVersion < 31) {
            // Existing venues get NULL for googlePlaceId.
            database.execSQL("ALTER TABLE `venue` ADD COLUMN `googlePlaceId` VARCHAR DEFAULT NULL")
            upgradeDone = true
        }

        if (oldVersion < 32) {
            // Step 10 built the position table from the current config, with timestampZone.
            if (oldVersion >= 10) {
                database.execSQL("ALTER TABLE `position` ADD COLUMN `timestampZone` VARCHAR DEFAULT NULL")
            }
            // Runs for every install, unlike the guarded position change above it.
            database.execSQL("ALTER TABLE `user` ADD COLUMN `login` VARCHAR DEFAULT NULL")

            upgradeDone = true
        }

        if (oldVersion < 33) {
            // Backfills a zone for positions that have a timestamp but no zone. It uses the zone
            // that TimeHelper formats from the device's calendar at upgrade time, not the zone in
            // force when each position was taken. Rows with a NULL timestamp, or with a zone
            // already set, keep their values.
            val calendar = Calendar.getInstance()
            val timezone = TimeHelper.getTimezoneString(calendar)
            // The zone string is bound as an argument rather than concatenated into the SQL.
            database.execSQL("UPDATE `position` SET `timestampZone` = ? WHERE `timestamp` IS NOT NULL AND `timestampZone` IS NULL", arrayOf<String>(timezone))
            upgradeDone = true
        }

        if (oldVersion < 34) {
            // favoriteTask holds only an autoincrement id and the task's id. This block does not
            // set upgradeDone.
            database.execSQL("CREATE TABLE `favoriteTask` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `task_id` VARCHAR )")
        }

        if (oldVersion < 35) {
            // Existing working time types get NULL for subCategory.
            database.execSQL("ALTER TABLE `workingTimeType` ADD COLUMN `subCategory` VARCHAR DEFAULT NULL")

            // Both coordinates are NOT NULL, so every inserted action location has to carry a
            // longitude and a latitude.
            database.execSQL("""
                CREATE TABLE `workingTimeActionLocation` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT, 
                `workingTimeType_id` VARCHAR, 
                `action` VARCHAR,
                `longitude` DOUBLE PRECISION NOT NULL,
                `latitude` DOUBLE PRECISION NOT NULL,
                `timeStamp` BIGINT,
                `timeZone` VARCHAR)
                """)
        }

        if (oldVersion < 36) {
            // Each validation row points to its project time through projectTime_id.
            database.execSQL("""
                CREATE TABLE `projectTimeValidation` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT,
                `dateFrom` VARCHAR,
                `dateTo` VARCHAR,
                `created` BIGINT,
                `createdTimeZone` VARCHAR,
                `lastModified` BIGINT,
                `lastModifiedTimeZone` VARCHAR,
                `category` VARCHAR,
                `projectTime_id` VARCHAR)
            """)
        }

        if (oldVersion < 37) {
            // Existing tasks get NULL for assignedAt.
            database.execSQL("ALTER TABLE `task` ADD COLUMN `assignedAt` BIGINT DEFAULT NULL")
        }

        if (oldVersion < 38) {
            // Existing tasks get NULL in all three custom field columns.
            database.execSQL("ALTER TABLE `task` ADD COLUMN `customField1` VARCHAR DEFAULT NULL")
            database.execSQL("ALTER TABLE `task` ADD COLUMN `customField2` VARCHAR DEFAULT NULL")
            database.execSQL("ALTER TABLE `task` ADD COLUMN `customField3` VARCHAR DEFAULT NULL")
            upgradeDone = true
        }

        if (oldVersion < 39) {
            // The default of 1 marks every existing task as used.
            database.execSQL("ALTER TABLE `task` ADD COLUMN `used` BOOLEAN DEFAULT 1")
            upgradeDone = true
        }

        if (oldVersion < 40) {
            // delete returns the number of rows removed, and the warning is logged only when at
            // least one row went. For example, three tasks with a NULL taskId give rowsDeleted 3
            // and one warning, while a clean table logs nothing.
            val rowsDeleted = database.delete("task", "taskId IS NULL", null)
            if (rowsDeleted > 0) {
                logger.warn("Found $rowsDeleted tasks with taskId == null in DB; tasks deleted")
            }
        }

        if (oldVersion < 41) {
            // The table name is quoted because GROUP is an SQL keyword. groupId is the primary
            // key, and id is a plain integer column.
            database.execSQL("""
                CREATE TABLE `group` (
                `groupId` STRING PRIMARY KEY,
                `id` INTEGER,
                `parentGroup_id` STRING,
                `name` STRING,
                `description` STRING,
                `breadCrumbs` STRING)
            """)
            upgradeDone = true
        }

        if (oldVersion < 42) {
            // Existing types get NULL for nonCreditableDeductible and creditability. initiated
            // defaults to FALSE, so existing types read as not initiated.
            database.execSQL("ALTER TABLE " +
                    "`workingTimeType`" +
                    "ADD COLUMN `nonCreditableDeductible` BIGINT DEFAULT NULL")
            database.execSQL("ALTER TABLE " +
                    "`workingTimeType`" +
                    "ADD COLUMN `creditability` DOUBLE DEFAULT NULL")
            database.execSQL("ALTER TABLE " +
                    "`workingTimeType`" +
                    "ADD COLUMN `initiated` BOOLEAN DEFAULT FALSE")
            upgradeDone = true
        }

        if (oldVersion < 43) {
            // Rebuilds workingTime without durationDays, using the same rename-copy-drop sequence
            // as the version-24 block, so each row's durationDays value is dropped. This block
            // does not set upgradeDone.
            database.execSQL("ALTER TABLE `workingTime` RENAME TO `temp`")

            database.execSQL("""
                CREATE TABLE `workingTime` (
                        `workingTimeType_id` VARCHAR,
                        `editUnit`VARCHAR, 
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
            """)

            // Both lists name the same 18 columns in the same order, so every remaining value is
            // copied into the column of the same name.
            database.execSQL("""
                INSERT INTO 
                    `workingTime` (
                         `workingTimeType_id`, 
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
                         `startPosition_id`) 
                    SELECT 
                         `workingTimeType_id`,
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
                    FROM 
                         `temp`
            """)

            // Frees the temp name again once the copy is done.
            database.execSQL("DROP TABLE `temp`")
        }

        if (oldVersion < 44) {
            // start, end and lockDate are stored as VARCHAR text and are NULL for existing tasks.
            database.execSQL("ALTER TABLE " +
                    "`task`" +
                    "ADD COLUMN `start` VARCHAR DEFAULT NULL")
            database.execSQL("ALTER TABLE " +
                    "`task`" +
                    "ADD COLUMN `end` VARCHAR DEFAULT NULL")
            database.execSQL("ALTER TABLE " +
                    "`task`" +
                    "ADD COLUMN `lockDate` VARCHAR DEFAULT NULL")
            upgradeDone = true
        }

        if (oldVersion < 45) {
            // Existing tasks get NULL for notificationDate.
            database.execSQL("ALTER TABLE " +
                    "`task`" +
                    "ADD COLUMN `notificationDate` VARCHAR DEFAULT NULL")
            upgradeDone = true
        }
        if (oldVersion < 46) {
            // The default of FALSE keeps existing working time types unarchived.
            database.execSQL("ALTER TABLE " +
                    "`workingTimeType` " +
                    "ADD COLUMN `archived` BOOLEAN DEFAULT FALSE")
            upgradeDone = true
        }
        if (oldVersion < 47) {
            // The default of FALSE means existing types do not require a substitute.
            database.execSQL("ALTER TABLE " +
                    "`workingTimeType` " +
                    "ADD COLUMN `requiresSubstitute` BOOLEAN DEFAULT FALSE")
            upgradeDone = true
        }

        // the stored version is only updated when no upgrade step requested otherwise
        if (!upgradeDone) {
            // For example, an upgrade from 46 runs only the version-47 block, which sets
            // upgradeDone, so this write is skipped and Preferences keeps its earlier
            // databaseVersion.
            preferences.databaseVersion = newVersion
        }
    }

    companion object {
        /**
         * Log tag used for every message this helper writes with Log.
         */
        private const val TAG = "DatabaseHelper"
    }
}
