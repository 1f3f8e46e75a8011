/*
 * Applies a server sync snapshot to local preferences and the database: it records the current
 * user, device and option settings, then replaces the reference tables (tasks, working time types,
 * cars, users, custom field definitions, drive log categories, groups) and reconciles the running
 * working time, project time and drive log. handleRefreshStatus is the central path: it writes
 * preferences first, then runs all database steps in one callInTransaction block, then reschedules
 * location reminders and updates widgets after that block returns. doFullRefresh fetches the
 * snapshot, empties every table and feeds the response into handleRefreshStatus. The public entry
 * points lock on the service instance, and the JVM monitor is reentrant, so nested calls made
 * while the lock is held do not block.
 */
package com.fenverex.timr.service

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.j256.ormlite.misc.TransactionManager
import com.fenverex.timr.api.EmptyResult
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.model.AccountInfo
import com.fenverex.timr.api.model.Group
import com.fenverex.timr.api.model.RefreshStatus as RefreshStatusDTO
import com.fenverex.timr.api.model.Task
import com.fenverex.timr.data.DatabaseHelper
import com.fenverex.timr.data.DatabaseManager
import com.fenverex.timr.data.dao.CarDao
import com.fenverex.timr.data.dao.CustomFieldDao
import com.fenverex.timr.data.dao.DriveLogCategoryDao
import com.fenverex.timr.data.dao.DriveLogCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.DriveLogDao
import com.fenverex.timr.data.dao.FavoriteTaskDao
import com.fenverex.timr.data.dao.GroupDao
import com.fenverex.timr.data.dao.HolidayDao
import com.fenverex.timr.data.dao.LastUsedInfoDao
import com.fenverex.timr.data.dao.PositionDao
import com.fenverex.timr.data.dao.ProjectTimeCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao
import com.fenverex.timr.data.dao.ProjectTimeValidationDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.dao.UserDao
import com.fenverex.timr.data.dao.VenueDao
import com.fenverex.timr.data.dao.WorkingTimeActionLocationDao
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.Car
import com.fenverex.timr.data.model.DriveLog
import com.fenverex.timr.data.model.DriveLogCategory
import com.fenverex.timr.data.model.DriveLogCustomFieldDefinition
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.ProjectTimeCustomFieldDefinition
import com.fenverex.timr.data.model.Record
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.data.model.User
import com.fenverex.timr.data.model.WorkTimeCustomFieldDefinition
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.extensions.toTaskSelectionModeModels
import com.fenverex.timr.location.LocationBasedReminderService
import com.fenverex.timr.location.LocationBasedReminderStatus
import com.fenverex.timr.mapper.AccountInfoMapper
import com.fenverex.timr.mapper.GroupMapper
import com.fenverex.timr.mapper.RefreshStatusMapper
import com.fenverex.timr.ui.settings.TaskSelectionMode
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimrUtils
import com.fenverex.timr.widget.WidgetService
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Date

/**
 * File-level logger used by every method of RefreshStatusService.
 */
private val logger: Logger = LoggerFactory.getLogger(RefreshStatusService::class.java)

class RefreshStatusService(
    private val context: Context,
    private val databaseHelper: DatabaseHelper,
    private val databaseManager: DatabaseManager,
    private val localBroadcastManager: LocalBroadcastManager,
    private val timrMessageService: TimrMessageService,
    private val analyticsService: AnalyticsService,
    private val timrApiProvider: TimrApiProvider,
    private val refreshStatusMapper: RefreshStatusMapper,
    private val preferences: Preferences,
    private val locationBasedReminderService: LocationBasedReminderService,
    private val taskService: TaskService,
    private val driveLogCategoryDao: DriveLogCategoryDao,
    private val groupDao: GroupDao,
    private val workingTimeTypeDao: WorkingTimeTypeDao,
    private val userDao: UserDao,
    private val workingTimeDao: WorkingTimeDao,
    private val projectTimeDao: ProjectTimeDao,
    private val customFieldDao: CustomFieldDao,
    private val driveLogDao: DriveLogDao,
    private val carDao: CarDao,
    private val venueDao: VenueDao,
    private val holidayDao: HolidayDao,
    private val workingTimeReducedEntryDao: WorkingTimeReducedEntryDao,
    private val projectTimeReducedEntryDao: ProjectTimeReducedEntryDao,
    private val positionDao: PositionDao,
    private val lastUsedInfoDao: LastUsedInfoDao,
    private val workingTimeCustomFieldDefinitionsDao: WorkingTimeCustomFieldDefinitionsDao,
    private val projectTimeCustomFieldDefinitionsDao: ProjectTimeCustomFieldDefinitionsDao,
    private val driveLogCustomFieldDefinitionsDao: DriveLogCustomFieldDefinitionsDao,
    private val favoriteTaskDao: FavoriteTaskDao,
    private val workingTimeActionLocationDao: WorkingTimeActionLocationDao,
    private val projectTimeValidationDao: ProjectTimeValidationDao,
    private val taskDao: TaskDao,
    private val groupMapper: GroupMapper,
    private val accountInfoMapper: AccountInfoMapper,
    private val widgetService: WidgetService,
) {

    // Copies the user ids, device uuid, identifier and analytics flag into preferences. It merges
    // the account info into the stored TimrOptions only when options already exist, so a null
    // timrOptions stays null. The analytics collection flag and the plan category user property
    // are updated last.
    @Synchronized
    fun handleAccountInfo(accountInfo: AccountInfo) {
        logger.info("handling AccountInfo")

        preferences.currentUserUUID = accountInfo.currentUser.userId
        preferences.currentUserId = accountInfo.currentUser.id
        preferences.uuid = accountInfo.deviceUUID
        preferences.identifier = accountInfo.identifier
        preferences.analyticsEnabled = accountInfo.analyticsEnabled

        // Apply the account info to the stored options
        preferences.timrOptions?.let { timrOptions ->
            accountInfoMapper.map(accountInfo, timrOptions)
            // The result of map is not used; the same timrOptions object is assigned back, so
            // preferences store it with whatever map changed on it.
            preferences.timrOptions = timrOptions
        }

        analyticsService.setAndStoreAnalyticsCollectionEnabled(accountInfo.analyticsEnabled)
        analyticsService.updateUserPropertyPlanCategory(accountInfo.plan.category.name)
    }

    // Returns true only when one of the three running records (working time, project time, drive
    // log) changed; all other updates do not affect the result. If the DTO is null or the mapper
    // yields null, nothing is written and the method returns false.
    @Synchronized
    fun handleRefreshStatus(
        refreshStatusDTO: RefreshStatusDTO?,
        isInitialSync: Boolean,
    ): Boolean {
        var changed = false
        val refreshStatusDomain = refreshStatusMapper.map(refreshStatusDTO)

        // Both forms are needed: the DTO supplies tasks, groups, terminal token, identifier and
        // the analytics flag, and the mapped domain object supplies everything else.
        if (refreshStatusDTO != null && refreshStatusDomain != null) {
            logger.info("handling RefreshStatus")

            preferences.currentUserUUID = refreshStatusDomain.currentUser.userId
            preferences.currentUserId = refreshStatusDomain.currentUser.id
            preferences.uuid = refreshStatusDomain.deviceUUID

            // The identifier is read from the DTO's options, not from the mapped options passed to
            // handleTimrOptions below.
            preferences.identifier = refreshStatusDTO.options.identifier
            preferences.terminalLoginToken = refreshStatusDTO.terminalToken
            preferences.analyticsEnabled = refreshStatusDTO.analyticsEnabled
            analyticsService.setAndStoreAnalyticsCollectionEnabled(refreshStatusDTO.analyticsEnabled)
            // The last sync date and the preference values above are set before the transaction
            // begins, so they are written even if a database step below throws.
            TimrUtils.setLastSyncDate(context, Date())
            databaseHelper.connectionSource.run {
                // Reference data is replaced before the running records are reconciled, so the
                // fallback checks below look at the freshly replaced tables. The handler methods
                // open their own callInTransaction blocks on the same connection source, inside
                // this one.
                TransactionManager.callInTransaction(this) {
                    updateLoggedInUser(refreshStatusDomain.currentUser)
                    handleTimrOptions(options = refreshStatusDomain.options)
                    handleTasks(taskList = refreshStatusDTO.tasks, isInitialSync = isInitialSync)
                    handleWorkingTimeTypesUsersAndCars(
                        workingTimeTypeList = refreshStatusDomain.workingTimeTypes,
                        userList = refreshStatusDomain.reportUsers,
                        carList = refreshStatusDomain.cars,
                    )
                    handleCustomFieldDefinitions(
                        workingTimeCustomFieldDefinitions = refreshStatusDomain.workTimeCustomFieldDefinitions,
                        projectTimeCustomFieldDefinitions = refreshStatusDomain.projectTimeCustomFieldDefinitions,
                        driveLogCustomFieldDefinitions = refreshStatusDomain.driveLogCustomFieldDefinitions,
                    )
                    handleDriveLogCategories(refreshStatusDomain.driveLogCategories)
                    handleGroups(refreshStatusDTO.groups)

                    // If the refreshed types no longer contain the running working time's type,
                    // the embedded type is inserted so the running record can still resolve it.
                    // Example: the refresh sends types A and B, but the running working time uses
                    // C, so C is inserted after A and B.
                    val workingTime = refreshStatusDomain.workingTime
                    // This must run before handleRefreshStatusRecord replaces the local running
                    // working time, because it compares the server value with the local running
                    // state.
                    cancelTimrMessageIfNecessary(workingTime)
                    workingTime?.let { runningWorkingTime ->
                        runningWorkingTime.workingTimeType.let {
                            if (it != null) {
                                val workingTimeType =
                                    workingTimeTypeDao.queryForId(it.workingTimeTypeId)
                                if (workingTimeType == null) {
                                    logger.warn("WorkingTimeType of running refresh.workingTime not available anymore, insert it as fallback")
                                    workingTimeTypeDao.createOrUpdate(it)
                                }
                            } else {
                                logger.error("WorkingTimeType of refresh.workingTime is null!")
                            }
                        }
                    }

                    val projectTime = refreshStatusDomain.projectTime
                    projectTime?.let { runningProjectTime ->
                        runningProjectTime.task.let {
                            if (it != null) {
                                val task = taskDao.queryForId(it.taskId)
                                if (task == null) {
                                    logger.warn("Task of running refresh.projectTime not available anymore, insert it as fallback as non-bookable")
                                    // The fallback task is stored as non-bookable, so it exists
                                    // for the running project time even though the server no
                                    // longer lists it.
                                    it.isBookable = false
                                    taskDao.createOrUpdate(it)
                                }
                            } else {
                                logger.error("Task of refresh.projectTime is null!")
                            }
                        }
                    }

                    val driveLog = refreshStatusDomain.driveLog
                    driveLog?.let {
                        // The car and the category are checked on their own, so a missing car and
                        // a missing category each get their own fallback insert.
                        it.car.let { car ->
                            if (car != null) {
                                val runningDriveLogCar = carDao.queryForId(car.carId)
                                if (runningDriveLogCar == null) {
                                    logger.warn("Car of running refresh.driveLog not available anymore, insert it as fallback")
                                    carDao.createOrUpdate(car)
                                }
                            } else {
                                logger.error("Car of refresh.driveLog is null!")
                            }
                        }

                        it.category.let { category ->
                            if (category != null) {
                                val runningDriveLogCategory =
                                    driveLogCategoryDao.getDriveLogCategoryById(category.categoryId)
                                if (runningDriveLogCategory == null) {
                                    logger.warn("Selected DriveLog Category not available anymore, insert it as fallback")
                                    driveLogCategoryDao.createOrUpdate(category)
                                }
                            } else {
                                logger.error("Category of refresh.driveLog is null!")
                            }
                        }
                    }

                    // Kotlin's infix or on Boolean does not short-circuit, so all three records
                    // are reconciled even when an earlier call already returned true.
                    changed = changed or handleRefreshStatusRecord(
                        record = refreshStatusDomain.workingTime,
                        type = WorkingTime(),
                    ) or handleRefreshStatusRecord(
                        record = refreshStatusDomain.projectTime,
                        type = ProjectTime(),
                    ) or handleRefreshStatusRecord(
                        record = refreshStatusDomain.driveLog,
                        type = DriveLog(),
                    )
                    holidayDao.updateHolidays(refreshStatusDomain.holidays)

                    // lastUsedInfo is only written when present; a null value leaves the stored
                    // row as it is.
                    refreshStatusDomain.lastUsedInfo?.let(lastUsedInfoDao::createOrUpdate)
                }
            }

            // Runs after the transaction block returns, so the reminders and widgets read the
            // committed data.
            rescheduleLocationBasedReminders()
            widgetService.updateWidgets(context, "handle_refresh")
        }
        return changed
    }

    @Synchronized
    private fun rescheduleLocationBasedReminders() {
        // OFF removes every location-based reminder; any other status reschedules all of them from
        // the current data.
        if (preferences.locationBasedReminder == LocationBasedReminderStatus.OFF) {
            locationBasedReminderService.removeAllLocationBasedReminders()
        } else {
            locationBasedReminderService.rescheduleAllLocationBasedReminders()
        }
    }

    // createOrUpdate inserts the user or updates the existing row with the same id.
    private fun updateLoggedInUser(refreshStatusUser: User) {
        userDao.createOrUpdate(refreshStatusUser)
    }

    // The network call runs before any lock is taken; only the database work is synchronized. If a
    // record to sync appeared in the meantime, the response is dropped, but the result is still
    // EmptyResult.Success. A "UiUpdate" broadcast is sent only when handleRefreshStatus reports a
    // changed running record. API errors are passed on as EmptyResult.Error and leave the database
    // untouched.
    suspend fun doFullRefresh(isInitialSync: Boolean): EmptyResult {
        logger.info("Perform Full Refresh, clearing local database")
        val result = timrApiProvider.getTimrOfflineApi().fullRefresh()
        return when (result) {
            is Result.Success -> {
                synchronized(this) {
                databaseHelper.connectionSource.run {
                    TransactionManager.callInTransaction(this) {
                        // The check is made inside the lock and the transaction, so a record
                        // created during the network call is seen here before any table is
                        // cleared.
                        if (databaseManager.recordToSync != null) {
                            // if new records were created during the refresh, we discard the response, since
                            // it's not consistent anymore
                            logger.warn("New record created during full refresh, discarding refresh response")
                        } else {
                            // Clearing and re-applying run in the same outer transaction.
                            // handleRefreshStatus takes the same instance lock again, which is
                            // allowed because the lock is reentrant.
                            clearAllTables()
                            if (handleRefreshStatus(result.response, isInitialSync)) {
                                localBroadcastManager.sendBroadcast(
                                    Intent(
                                        "UiUpdate",
                                    ),
                                )
                            }
                        }
                    }
                }
                }
                EmptyResult.Success
            }

            is Result.Error -> EmptyResult.Error(result.error)
        }
    }

    // Deletes all rows from each listed table. lastUsedInfoDao is not in the list, so that data
    // survives a full refresh.
    private fun clearAllTables() {
        workingTimeDao.deleteAll()
        projectTimeDao.deleteAll()
        driveLogDao.deleteAll()
        customFieldDao.deleteAll()
        carDao.deleteAll()
        userDao.deleteAll()
        taskDao.deleteAll()
        workingTimeTypeDao.deleteAll()

        workingTimeCustomFieldDefinitionsDao.deleteAll()
        projectTimeCustomFieldDefinitionsDao.deleteAll()
        driveLogCustomFieldDefinitionsDao.deleteAll()

        positionDao.deleteAll()
        holidayDao.deleteAll()
        projectTimeReducedEntryDao.deleteAll()
        workingTimeReducedEntryDao.deleteAll()
        driveLogCategoryDao.deleteAll()
        venueDao.deleteAll()
        favoriteTaskDao.deleteAll()
        workingTimeActionLocationDao.deleteAll()
        projectTimeValidationDao.deleteAll()
        groupDao.deleteAll()
    }

    // A null list only logs at debug level and leaves the tasks unchanged. Otherwise the total
    // number of received tasks, nested subtasks included, is logged against the local row count,
    // and the replacement is left to taskService.refreshTasks.
    @Synchronized
    fun handleTasks(
        taskList: List<Task>?,
        isInitialSync: Boolean,
    ) {
        taskList?.let {
            databaseHelper.connectionSource.run {
                TransactionManager.callInTransaction(this) {
                    val taskCount = taskDao.countOf()
                    // counts the task itself and all of its nested subtasks
                    fun countRecursive(task: Task): Int = task.subtasks.sumOf(::countRecursive) + 1
                    logger.info(
                        "Got new Tasks(size={}), updating local Database(count={})",
                        taskList.sumOf(::countRecursive),
                        taskCount,
                    )
                    taskService.refreshTasks(taskList, isInitialSync)
                }
            }
        } ?: logger.debug("No Tasks received")
    }

    private fun handleTimrOptions(options: TimrOptions) {
        // A null taskSelection leaves every task selection preference as it was.
        options.taskSelection?.let { taskSelection ->
            val taskSelectionModes = taskSelection.taskSelectionTypes.toTaskSelectionModeModels()
            // reset the last selected mode if the setup has changed
            if (preferences.taskSelectionSettings != taskSelectionModes) {
                preferences.lastSelectedTaskSelectionMode = null
                preferences.taskSelectionSettings = taskSelectionModes
            }
            preferences.taskSelectionOpenSearchInAll = taskSelection.openSearchInAll
            preferences.taskSelectionOpenAutomatically = taskSelection.openAutomatically
            preferences.taskSelectionStartOnSelection = taskSelection.startOnSelection
        }

        // The comparison uses the preference value before the new options are stored below. When
        // the value differs, the unused task count is refreshed even if the new value is false.
        if (options.newTaskNotification != preferences.taskNotificationsEnabled) {
            // if newTaskNotification has changed and the value is true, and taskSelection is not set, enable auto select for recommended and recent
            if (options.newTaskNotification == true && options.taskSelection == null) {
                preferences.enableTaskSelectionMode(TaskSelectionMode.RECOMMENDED_AND_RECENT)
            }
            taskService.refreshUnusedTaskCount()
        }
        // A null recordingMode keeps the previously stored mode and does not update analytics.
        options.recordingMode?.let {
            preferences.recordingMode = it
            analyticsService.updateUserPropertyRecordingMode(it)
        }

        // The whole options object replaces the stored one, including fields handled individually
        // above.
        preferences.timrOptions = options
        logger.info("TimrOptions updated: {}", options)

        options.planCategory?.let { planCategory ->
            analyticsService.updateUserPropertyPlanCategory(planCategory.name)
        }

        // The feature configuration is reported on every call, whether or not it changed.
        analyticsService.updateUserPropertyFeatureConfig(
            workingTimeEnabled = options.workingTimeEnabled,
            projectTimeEnabled = options.projectTimeEnabled,
            driveLogEnabled = options.driveLogEnabled,
        )
    }

    // A null list for types or cars leaves that table untouched. A non-null list, even an empty
    // one, replaces every row. Users are replaced only when the list has at least one entry, so
    // null and empty both keep the current users.
    @Synchronized
    private fun handleWorkingTimeTypesUsersAndCars(
        workingTimeTypeList: List<WorkingTimeType>?,
        userList: List<User>?,
        carList: List<Car>?,
    ) {
        workingTimeTypeList?.let {
            // The count is declared outside the transaction lambda so it can be checked after the
            // block returns.
            var workingTimeTypeCount = 0L
            databaseHelper.connectionSource.run {
                TransactionManager.callInTransaction(this) {
                    workingTimeTypeCount = workingTimeTypeDao.countOf()
                    logger.info(
                        "Got new WorkingTimeTypes(size={}), updating local Database(count={})",
                        workingTimeTypeList.size,
                        workingTimeTypeCount,
                    )
                    // deleteBuilder().delete() without a where clause removes every row, and the
                    // new list is then inserted as a whole.
                    workingTimeTypeDao.deleteBuilder().delete()
                    workingTimeTypeDao.create(workingTimeTypeList)
                }
            }
            // local WorkingTimeTypes existed, but all of them were removed by this refresh
            if (workingTimeTypeCount > 0 && workingTimeTypeList.isEmpty()) {
                // Example: three local types and an empty list give count 3 > 0 with an empty
                // list, so the removal is logged to Crashlytics; with an empty table nothing is
                // logged.
                FirebaseCrashlytics.getInstance().log("All WorkingTimeTypes removed")
            }
        }

        carList?.let {
            var carCount = 0L
            databaseHelper.connectionSource.run {
                TransactionManager.callInTransaction(this) {
                    carCount = carDao.countOf()
                    logger.info(
                        "Got new Cars(size={}), updating local Database(count={})",
                        carList.size,
                        carCount,
                    )
                    carDao.deleteBuilder().delete()
                    carDao.create(carList)
                }
            }
            // Same rule as for working time types: log only when existing cars were all removed.
            if (carCount > 0 && carList.isEmpty()) {
                FirebaseCrashlytics.getInstance().log("All Cars removed")
            }
        }

        // Only replace the users if the response contains any
        if (!userList.isNullOrEmpty()) {
            databaseHelper.connectionSource.run {
                TransactionManager.callInTransaction(this) {
                    val userCount = userDao.countOf()
                    logger.info(
                        "Got new Users(size={}), updating local Database(count={})",
                        userList.size,
                        userCount,
                    )
                    userDao.deleteBuilder().delete()
                    userDao.create(userList)
                }
            }
        }
    }

    // Each definition list is handled on its own: null leaves its table untouched, and a non-null
    // list, even an empty one, replaces all rows of that table.
    @Synchronized
    private fun handleCustomFieldDefinitions(
        workingTimeCustomFieldDefinitions: List<WorkTimeCustomFieldDefinition>?,
        projectTimeCustomFieldDefinitions: List<ProjectTimeCustomFieldDefinition>?,
        driveLogCustomFieldDefinitions: List<DriveLogCustomFieldDefinition>?,
    ) {
        workingTimeCustomFieldDefinitions?.let {
            logger.info("Got new WorkTimeCustomFieldDefinitions, updating local Database")
            databaseHelper.connectionSource.run {
                TransactionManager.callInTransaction(this) {
                    workingTimeCustomFieldDefinitionsDao.deleteBuilder().delete()
                    workingTimeCustomFieldDefinitionsDao.create(workingTimeCustomFieldDefinitions)
                }
            }
        }
        projectTimeCustomFieldDefinitions?.let {
            logger.info("Got new ProjectTimeCustomFieldDefinitions, updating local Database")
            databaseHelper.connectionSource.run {
                TransactionManager.callInTransaction(this) {
                    projectTimeCustomFieldDefinitionsDao.deleteBuilder().delete()
                    projectTimeCustomFieldDefinitionsDao.create(projectTimeCustomFieldDefinitions)
                }
            }
        }
        driveLogCustomFieldDefinitions?.let {
            logger.info("Got new DriveLogCustomFieldDefinitions, updating local Database")
            databaseHelper.connectionSource.run {
                TransactionManager.callInTransaction(this) {
                    driveLogCustomFieldDefinitionsDao.deleteBuilder().delete()
                    driveLogCustomFieldDefinitionsDao.create(driveLogCustomFieldDefinitions)
                }
            }
        }
    }

    // Null leaves the categories untouched; any non-null list replaces every row. An empty list is
    // not logged to Crashlytics, unlike types and cars.
    @Synchronized
    private fun handleDriveLogCategories(driveLogCategoryList: List<DriveLogCategory>?) {
        driveLogCategoryList?.let { categories ->
            databaseHelper.connectionSource.run {
                TransactionManager.callInTransaction(this) {
                    val categoryCount = driveLogCategoryDao.countOf()
                    logger.info(
                        "Got new DriveLogCategories(size={}), updating local Database(count={})",
                        categories.size,
                        categoryCount,
                    )
                    driveLogCategoryDao.deleteBuilder().delete()
                    driveLogCategoryDao.create(categories)
                }
            }
        }
    }

    // This method is not @Synchronized; its caller handleRefreshStatus holds the instance lock.
    // The count is read before the transaction, only for the log line.
    private fun handleGroups(groups: List<Group>?) {
        if (groups != null) {
            val groupCount = groupDao.countOf()
            logger.info(
                "Got new Groups(size={}), updating local Database(count={})",
                groups.size,
                groupCount,
            )

            // Map the groups to domain Groups, resolving parents from the groups mapped before
            databaseHelper.connectionSource.run {
                TransactionManager.callInTransaction(this) {
                    // Maps server group ids to the domain groups already stored in this pass, so
                    // later groups can link to them as parents.
                    val refreshedGroups = mutableMapOf<String, com.fenverex.timr.data.model.Group>()
                    groupDao.deleteAll()

                    // Parents are found only among groups earlier in the list. Example: for [B
                    // with parent A, A], B is stored with a null parentGroup because A has not
                    // been mapped yet.
                    groups.forEach { serverGroup ->
                        val domainGroup = groupMapper.map(serverGroup)
                        refreshedGroups[serverGroup.groupId] = domainGroup
                        domainGroup.parentGroup = serverGroup.parentGroupId?.let { refreshedGroups[it] }
                        groupDao.createOrUpdate(domainGroup)
                    }
                }
            }

            // If the group filter selected is not present in the refresh, reset it
            val selectedGroup = preferences.presenceBoardFilterGroupId?.let { groupDao.getGroupForId(it) }
            if (selectedGroup == null) {
                preferences.presenceBoardFilterGroupId = null
            }
        }
    }

    // The type argument is only used to find the local running record of the same kind. A non-null
    // record that exists locally by id is updated, and the result is true only if its stats
    // differ. A non-null record not found locally replaces any local running record of that kind
    // and always returns true. A null record deletes a local running record of that kind, and
    // returns true only if one existed.
    @Synchronized
    private fun handleRefreshStatusRecord(
        record: Record?,
        type: Record,
    ): Boolean {
        var changed = false
        databaseHelper.connectionSource.run {
            TransactionManager.callInTransaction(this) {
                if (record != null) {
                    val existingRecord = databaseManager.getRecordById(record)
                    if (existingRecord != null) {
                        logger.info("Updating local running {} with running {} from RefreshStatus", existingRecord, record)
                        databaseManager.updateRecord(record, false)
                        changed = changed or !existingRecord.statsAreEqual(record)
                    } else {
                        val runningRecord = databaseManager.getRunningRecord(type)
                        if (runningRecord != null) {
                            logger.info("Deleting local running {} and inserting running {} from RefreshStatus", runningRecord, record)
                            databaseManager.deleteRecord(runningRecord, false)
                            databaseManager.createRecord(record, false)
                            // The replaced local record may be the one the setup wizard created,
                            // so the interaction is logged before the stored ids are cleared.
                            logSetupWizardRecordInteraction(runningRecord)
                        } else {
                            logger.info("Inserting running {} from RefreshStatus", record)
                            databaseManager.createRecord(record, false)
                        }
                        changed = true
                    }
                } else {
                    val runningRecord = databaseManager.getRunningRecord(type)
                    if (runningRecord != null) {
                        logger.info("Deleting local running {}", runningRecord)
                        databaseManager.deleteRecord(runningRecord, false)
                        logSetupWizardRecordInteraction(runningRecord)
                        changed = true
                    }
                }
            }
        }
        return changed
    }

    private fun cancelTimrMessageIfNecessary(refreshStatusWorkingTime: WorkingTime?) {
        // The message is cancelled only when the running state differs: the server has no running
        // working time while one runs locally, or the reverse. When both sides are running, or
        // neither is, the message stays.
        if ((refreshStatusWorkingTime == null && workingTimeDao.getRunningWorkingTime() != null) ||
            refreshStatusWorkingTime != null && workingTimeDao.getRunningWorkingTime() == null
        ) {
            timrMessageService.cancelTimrMessage()
        }
    }

    // The working time id is checked first; if the record matches, the project time id is not
    // checked. After logging, both stored wizard values for that kind are cleared, so a later
    // refresh does not log the same record again. The last argument tells whether the description
    // differs from the one the wizard stored.
    private fun logSetupWizardRecordInteraction(record: Record) {
        if (record.recordId == preferences.setupWizardWorkingTimeRecordId) {
            analyticsService.logSetupWizardRecordInteraction(AnalyticsService.SetupWizardRecordInteraction.INTERACTION_OUTSIDE_APP, "WorkingTime", record.isChanged, record.description != preferences.setupWizardWorkingTimeDescription)
            preferences.setupWizardWorkingTimeRecordId = null
            preferences.setupWizardWorkingTimeDescription = null
        } else if (record.recordId == preferences.setupWizardProjectTimeRecordId) {
            analyticsService.logSetupWizardRecordInteraction(AnalyticsService.SetupWizardRecordInteraction.INTERACTION_OUTSIDE_APP, "ProjectTime", record.isChanged, record.description != preferences.setupWizardProjectTimeDescription)
            preferences.setupWizardProjectTimeRecordId = null
            preferences.setupWizardProjectTimeDescription = null
        }
    }
}
