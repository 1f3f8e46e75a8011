/*
 * Serves locally stored tasks to the UI as TaskModel wrappers that carry the distance from the
 * last broadcast location, and merges the server's task tree into the local tables. refreshTasks
 * snapshots existing rows, walks the incoming tree depth-first inside a batch, schedules
 * notification alarms, then deletes rows the walk did not reach. A LiveData count of unused tasks
 * is computed at construction and posted again after tasks are marked used and after each sync.
 * Favorites and new-task notifications go through their DAOs, and the first favorite can move the
 * favorite selection mode to the front of the saved settings.
 */
package com.fenverex.timr.service

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenverex.timr.data.dao.FavoriteTaskDao
import com.fenverex.timr.data.dao.LastUsedInfoDao
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.FavoriteTask
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.extensions.location
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.mapper.TaskMapper
import com.fenverex.timr.notifications.AlarmController
import com.fenverex.timr.notifications.NotificationController
import com.fenverex.timr.ui.settings.TaskSelectionMode
import com.fenverex.timr.ui.settings.TaskSelectionModeModel
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TaskRecommendationEngine
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Declared at file level, so it is created once and shared by every TaskService instance.
 */
private val logger: Logger = LoggerFactory.getLogger(TaskService::class.java)

class TaskService(
    private val preferences: Preferences,
    private val taskDao: TaskDao,
    private val taskMapper: TaskMapper,
    private val analyticsService: AnalyticsService,
    private val alarmController: AlarmController,
    private val notificationController: NotificationController,
    private val projectTimeReducedEntryDao: ProjectTimeReducedEntryDao,
    private val favoriteTaskDao: FavoriteTaskDao,
    private val lastUsedInfoDao: LastUsedInfoDao,
    private val locationListener: LocationListener,
) {
    // Filled synchronously in the constructor. Later updates use postValue, so they may come from
    // background threads and reach observers asynchronously.
    private val internalUnusedTaskCount = MutableLiveData<Long>(
        taskDao.getUnusedTaskCount(getInstantMaxDaysNewlyAssignedTasks(), LocalDate.now()),
    )

    fun getSubTasks(taskId: String, referenceDate: LocalDate): List<TaskModel> {
        // The location is read once per call, so every model in one list is measured against the
        // same point.
        return mapTaskModels(taskDao.getSubTasks(taskId, referenceDate), locationListener.lastBroadcastedLocation)
    }

    // Local midnight three days before today, in the device zone, as an Instant; every
    // unused-count query uses it as its cutoff.
    private fun getInstantMaxDaysNewlyAssignedTasks() =
        LocalDate.now().atStartOfDay().minusDays(3L).atZone(ZoneId.systemDefault())
            .toInstant()

    fun setAllTasksUsed() {
        // The order matters: tasks are marked used first, so the recount reflects the change
        // before the new-task notification is removed.
        taskDao.setAllUsed()
        internalUnusedTaskCount
            .postValue(taskDao.getUnusedTaskCount(getInstantMaxDaysNewlyAssignedTasks(), LocalDate.now()))
        notificationController.deleteNewTaskNotification()
    }

    fun refreshUnusedTaskCount() {
        internalUnusedTaskCount
            .postValue(taskDao.getUnusedTaskCount(getInstantMaxDaysNewlyAssignedTasks(), LocalDate.now()))
    }

    fun getRootTasks(referenceDate: LocalDate): List<TaskModel> =
        mapTaskModels(taskDao.getRootTasks(referenceDate), locationListener.lastBroadcastedLocation)

    fun getAllBookableTasksOrderedByAssignedAt(referenceDate: LocalDate): List<TaskModel> =
        mapTaskModels(
            taskDao.getAllBookableTasksOrderedByAssignedAt(referenceDate),
            locationListener.lastBroadcastedLocation,
        )

    fun getAllBookableTasksOrderedByName(referenceDate: LocalDate): List<TaskModel> =
        mapTaskModels(
            taskDao.getAllBookableTasksOrderedByName(referenceDate),
            locationListener.lastBroadcastedLocation,
        )

    fun getAllBookableTasksOrderedByPath(referenceDate: LocalDate): List<TaskModel> =
        mapTaskModels(
            taskDao.getAllBookableTasksOrderedByPath(referenceDate),
            locationListener.lastBroadcastedLocation,
        )

    // Uses the last-used task only if it is still bookable on currentDate. If there is no
    // last-used info, no id, or the task is not bookable, it falls back to the first bookable
    // task, and returns null when there is none.
    fun getLastUsedOrFirstBookableTask(currentDate: LocalDate): Task? =
        lastUsedInfoDao.getLastUsedInfo()?.lastUsedTaskId?.let { taskId ->
            taskDao.getBookableTaskById(taskId, currentDate)
        } ?: taskDao.getFirstBookableTask(currentDate)

    fun getFavoriteTasks(referenceDate: LocalDate): List<TaskModel> =
        mapTaskModels(taskDao.getFavoriteTasks(referenceDate), locationListener.lastBroadcastedLocation)

    fun getRecommendedTasks(amount: Int, referenceDateForTaskTimeSpan: LocalDate): List<TaskModel> {
        // Scores the reduced time entries against the current moment and keeps the first `amount`
        // entries in the engine's order; take throws IllegalArgumentException if amount is
        // negative.
        val recommendedTaskEntries =
            TaskRecommendationEngine()
                .calculate(
                    projectTimeReducedEntryDao.getProjectTimeReducedEntriesForRecommendedTasks(
                        referenceDateForTaskTimeSpan,
                    ),
                    Date(),
                ).take(amount)
        // Entries whose task id no longer resolves are dropped by mapNotNull, so fewer than
        // `amount` models can come back.
        val recommendedTaskList = recommendedTaskEntries.mapNotNull { taskRecommendationEntry ->
            val task = taskDao.queryForId(taskRecommendationEntry.taskId)
            logger.debug(
                "Recommendation: {} = timeOfDayScore {} + weekdayBonus {} + weekdayScore {} -> {}",
                taskRecommendationEntry.score,
                taskRecommendationEntry.timeOfDayScore,
                taskRecommendationEntry.weekdayBonus,
                taskRecommendationEntry.weekdayScore,
                task?.breadCrumbs,
            )
            task
        }
        return mapTaskModels(recommendedTaskList, locationListener.lastBroadcastedLocation)
    }

    fun getRecentTasks(referenceDate: LocalDate): List<TaskModel> =
        mapTaskModels(taskDao.getRecentlyUsedTasks(8L, referenceDate), locationListener.lastBroadcastedLocation)

    fun getTasksBySearchValue(
        search: String,
        referenceDate: LocalDate,
    ): List<TaskModel> =
        mapTaskModels(taskDao.getTasksBySearchValue(search, referenceDate), locationListener.lastBroadcastedLocation)

    fun getParentTaskIdForTaskSelection(taskId: String): String? {
        val task = taskDao.queryForId(taskId)
        // A parent task resolves to itself, and a leaf resolves to its parent. For example, a leaf
        // under P gives P's id, while a leaf without a parent or an unknown id gives null.
        return when {
            task == null -> null

            task.subtasks.isNotEmpty() -> task.taskId

            task.parentTask != null -> task.parentTask?.taskId

            else -> null
        }
    }

    fun getNewlyAssignedTasks(referenceDate: LocalDate): List<TaskModel> {
        // The DAO receives different window arguments depending on whether task notifications are
        // enabled.
        val tasks = if (preferences.taskNotificationsEnabled) {
            taskDao.getTasksAssignedAtDays(50, 3, referenceDate)
        } else {
            taskDao.getTasksAssignedAtDays(3, 0, referenceDate)
        }

        return mapTaskModels(tasks, locationListener.lastBroadcastedLocation)
    }

    fun showNewlyAssignedTasksNotification() {
        val tasks = taskDao.getTasksForNotification(LocalDate.now())
        // With no tasks for today, nothing is changed and no notification is posted.
        if (tasks.isEmpty()) {
            logger.debug("no NewlyAssignedTasks found for today to show as Notification")
            return
        }

        logger.info("Showing NewlyAssignedTasks(count={}) Notification", tasks.size)

        // Each task's notification flag is disabled before the single notification listing all of
        // them is shown.
        tasks.forEach {
            taskDao.disableNotification(it)
        }
        notificationController.showNewTaskNotification(tasks)
    }

    fun addTaskToFavorites(task: Task) {
        analyticsService.logFavoriteTaskEvent("added")

        // Only the first favorite affects settings. Later additions just store the favorite and
        // log the event.
        if (addTaskToFavoritesAndIsFirstFavoriteTask(task)) {
            // User just added the first task to their favorites
            if (preferences.timrOptions?.taskSelection != null) {
                // A task selection is already set in the options. Don't switch to the list with favorites.
                return
            }

            val settings = preferences.taskSelectionSettings
            val favoriteType = settings.find {
                it.type == TaskSelectionMode.FAVORITE
            }
            // Nothing changes if FAVORITE is missing or already selected, and in that case it is
            // not reordered either.
            if (favoriteType != null && !favoriteType.selected) {
                // This mutates the element that is still inside `settings`. The list is then
                // rebuilt with FAVORITE moved to index 0 and assigned back, so the preference
                // setter stores it.
                favoriteType.selected = true
                val newList = mutableListOf<TaskSelectionModeModel>().apply {
                    addAll(settings)
                    remove(favoriteType)
                    add(0, favoriteType)
                }
                preferences.taskSelectionSettings = newList
            }
        }
    }

    fun removeTaskFromFavorites(task: Task) {
        analyticsService.logFavoriteTaskEvent("removed")
        favoriteTaskDao.removeTaskFromFavorites(task.taskId)
    }

    fun addTaskToFavoritesAndIsFirstFavoriteTask(task: Task): Boolean {
        val favorite = FavoriteTask()
        favorite.task = task

        favoriteTaskDao.createOrUpdate(favorite)
        val numberOfFavoriteTasks = favoriteTaskDao.countOf()
        // Counts all favorites after the write, so this is true only when exactly one row exists
        // afterwards.
        return numberOfFavoriteTasks.toInt() == 1
    }

    fun hasTasksWithLocationOrGeohash(): Boolean {
        return taskDao.hasTasksWithLocationOrGeohash()
    }

    fun getBookableTasksWithLocation(referenceDate: LocalDate): List<TaskModel> =
        mapTaskModels(taskDao.getBookableTasksWithLocation(referenceDate), locationListener.lastBroadcastedLocation)

    fun setTaskUsed(task: Task) {
        taskDao.setTaskUsed(task)
        internalUnusedTaskCount
            .postValue(taskDao.getUnusedTaskCount(getInstantMaxDaysNewlyAssignedTasks(), LocalDate.now()))
    }

    fun isTaskFavourite(task: Task): Boolean {
        // Any non-null lookup result counts as a favorite.
        return favoriteTaskDao.taskFavouriteExists(task.taskId) != null
    }

    /**
     * @param tasks the tasks to merge into the database
     * @param isInitialSync if true new items will be marked as "used"
     */
    fun refreshTasks(
        tasks: List<com.fenverex.timr.api.model.Task>,
        isInitialSync: Boolean,
    ) {
        // Snapshot of every stored task, keyed by id, taken before any writes. It decides create
        // or update and later identifies the rows to delete.
        val existingTasks = mutableMapOf<String, Task>().apply {
            putAll(taskDao.queryForAll().associateBy { it.taskId })
        }

        // One timestamp for the whole sync, so every task created in it gets the same assignedAt.
        val currentDate = Date()

        /**
         * this recursive method walks down the task tree depth-first and syncs existing tasks with new ones
         * @param assignedAtDate set as assignedAt on newly created tasks
         * @param taskToSync tasks coming from the api, that should be persisted
         * @param parentTask the new parent relationship for the taskToSync
         * @return all id's from the coming tasks
         */
        fun recursiveHelper(
            assignedAtDate: Date? = null,
            taskToSync: List<com.fenverex.timr.api.model.Task>,
            parentTask: Task?,
        ): List<String> {
            // Collects ids in pre-order: each task's id comes before the ids of its whole subtree.
            val result = mutableListOf<String>()
            for (task in taskToSync) {
                val existingTask = existingTasks[task.taskId]
                val newOrVerifiedTask = if (existingTask == null) {
                    taskMapper.map(task).also {
                        // On an initial sync, new tasks are stored as used without assignedAt, so
                        // they are not counted as newly assigned.
                        if (isInitialSync) {
                            it.assignedAt = null
                            it.isUsed = true
                        } else {
                            it.assignedAt = assignedAtDate
                            it.isUsed = false
                            // A start after today schedules the notification for that start date,
                            // while a missing or past start uses today. For example, a task
                            // starting tomorrow notifies tomorrow.
                            it.notificationDate = if (it.start != null && LocalDate.parse(it.start).isAfter(LocalDate.now())) {
                                it.start
                            } else {
                                LocalDate.now().toString()
                            }
                        }
                        logger.debug("Creating new {}", it.toSensitiveString())
                        logger.info("Creating new {}", it)
                    }
                } else {
                    val now = LocalDate.now()
                    // Must run before taskMapper.update, because setNotificationDate compares the
                    // stored start, which update may overwrite, with the API start.
                    setNotificationDate(existingTask, task, now)
                    taskMapper.update(task, existingTask)
                    logger.debug("Updating {}", existingTask.toSensitiveString())
                    existingTask
                }

                // Reassigned on every visit, so a task moved under another parent is re-linked,
                // and top-level tasks get null.
                newOrVerifiedTask.parentTask = parentTask

                // The task is saved before its subtasks are processed, so each child is linked to
                // a parent that has already been written.
                taskDao.createOrUpdate(newOrVerifiedTask)

                result.add(newOrVerifiedTask.taskId)
                // Recurses into the API subtasks with the same assignedAt date.
                result.addAll(recursiveHelper(assignedAtDate, task.subtasks, newOrVerifiedTask))
            }

            return result
        }

        // The whole tree walk runs inside one batch, and the ids become a set for the membership
        // checks below.
        val foundTaskIds = taskDao.callBatchTasks { recursiveHelper(currentDate, tasks, null).toSet() }

        // schedule task notification alarms
        val taskWithUpcomingNotificationDate = taskDao.getTasksWithNotificationDate()

        // collect the notification dates
        val notificationDates = taskWithUpcomingNotificationDate.mapNotNull {
            // The dates of all tasks that have a notification date are handed to the alarm
            // controller in one call.
            LocalDate.parse(it.notificationDate)
        }
        alarmController.scheduleTaskNotification(notificationDates)

        val tasksToDelete = existingTasks.map { it.value }

        // iterate over all tasks not in new response any more
        tasksToDelete.filterNot {
            foundTaskIds.contains(it.taskId)
        }.let { tasks ->
            taskDao.callBatchTasks {
                tasks.forEach {
                    logger.debug("Deleting {}", it.toSensitiveString())
                    logger.info("Deleting {}", it)
                    taskDao.delete(it)
                }
            }
        }

        // Recounts after the deletions, so removed unused tasks no longer count.
        internalUnusedTaskCount.postValue(taskDao.getUnusedTaskCount(getInstantMaxDaysNewlyAssignedTasks(), LocalDate.now()))
    }

    fun setNotificationDate(dbTask: Task, apiTask: com.fenverex.timr.api.model.Task, referenceDate: LocalDate) {
        val apiStart = apiTask.start?.let {
            LocalDate.parse(it)
        }
        val dbStart = dbTask.start?.let {
            LocalDate.parse(it)
        }
        // The branches are checked in order, so a future API start wins over both stored-start
        // cases.
        val isApiTaskStartedInFuture = apiStart?.isAfter(referenceDate) == true
        val isDbTaskStartedNow = dbStart?.isEqual(referenceDate) == true
        val isDBTaskStartedInFuture = dbStart?.isAfter(referenceDate) == true

        dbTask.notificationDate = when {
            isApiTaskStartedInFuture -> {
                apiTask.start
            }

            // If the stored start is the reference day R, a pending notification is kept and moved
            // to R, and a null notification date stays null.
            isDbTaskStartedNow -> {
                // keep a pending notification, moved to the reference date
                dbTask.notificationDate?.let {
                    referenceDate.toString()
                }
            }

            // If the stored start is after R but the API start is not, the notification falls to
            // R. For example, a stored start of R+2 and an API start of R gives R.
            isDBTaskStartedInFuture -> {
                referenceDate.toString()
            }

            else -> {
                // A stored start before R or no start at all, with no future API start, clears the
                // notification date.
                null
            }
        }
    }

    private fun mapTaskModels(tasks: List<Task>, location: Location?): List<TaskModel> =
        tasks.map { task ->
            if (location != null) {
                // Location.distanceTo returns meters. A task without a location gets a null
                // distance.
                TaskModel(task, task.location?.distanceTo(location))
            } else {
                TaskModel(task)
            }
        }

    // Exposes the mutable count only as read-only LiveData.
    fun getUnusedTaskCount(): LiveData<Long> = internalUnusedTaskCount

    companion object
}
