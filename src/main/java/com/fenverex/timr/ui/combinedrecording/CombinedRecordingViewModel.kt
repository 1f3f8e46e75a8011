/*
 * Backs the combined working-time and project-time recording screen: it keeps in-memory snapshots
 * of today's local records, the server's day statistics and the running records, and turns them
 * into a CombinedRecordingState published through recordingStateLiveData. refreshLocalData reads
 * the DAOs synchronously, refreshRemoteData loads server data in viewModelScope, and
 * updateLocation stores a chosen location; each one ends by rebuilding the state. The public
 * start, stop, pause, resume, switch, update and delete methods combine those snapshots with
 * caller input, call a recording service, and log an analytics event. Most of them read the
 * running-record snapshots, so refreshLocalData has to run before they are called.
 */
package com.fenverex.timr.ui.combinedrecording

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.R
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.ProjectTimeStatistics
import com.fenverex.timr.api.model.WorkDuration
import com.fenverex.timr.data.dao.LastUsedInfoDao
import com.fenverex.timr.data.dao.ProjectTimeCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.CustomFieldDefinition
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.ProjectTimeCustomFieldDefinition
import com.fenverex.timr.data.model.ProjectTimeValidationCategory
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkTimeCustomFieldDefinition
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.extensions.BackendErrorException
import com.fenverex.timr.extensions.ProjectTimeDuration
import com.fenverex.timr.extensions.atStartOfDay
import com.fenverex.timr.extensions.calendar
import com.fenverex.timr.extensions.combineLatest
import com.fenverex.timr.extensions.generateEmptyCustomFieldValues
import com.fenverex.timr.extensions.plusCurrentRunningTime
import com.fenverex.timr.extensions.getResultOrThrowException
import com.fenverex.timr.location.LocationBasedReminderStatus
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.BreakTimePreStartError
import com.fenverex.timr.service.BreakTimeStartError
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.ProjectTimeDeleteError
import com.fenverex.timr.service.ProjectTimePreSwitchError
import com.fenverex.timr.service.ProjectTimeService
import com.fenverex.timr.service.ProjectTimeStartError
import com.fenverex.timr.service.ProjectTimeStopError
import com.fenverex.timr.service.ProjectTimeSwitchError
import com.fenverex.timr.service.RecordResult
import com.fenverex.timr.service.RecordService
import com.fenverex.timr.service.SwitchRecordResult
import com.fenverex.timr.service.TaskBudgetRepository
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.service.TimeValidationState
import com.fenverex.timr.service.UserService
import com.fenverex.timr.service.WorkingAndProjectTimePauseError
import com.fenverex.timr.service.WorkingAndProjectTimePreSwitchError
import com.fenverex.timr.service.WorkingAndProjectTimeResult
import com.fenverex.timr.service.WorkingAndProjectTimeResumeError
import com.fenverex.timr.service.WorkingAndProjectTimeService
import com.fenverex.timr.service.WorkingAndProjectTimeStartError
import com.fenverex.timr.service.WorkingAndProjectTimeStopError
import com.fenverex.timr.service.WorkingAndProjectTimeSwitchError
import com.fenverex.timr.service.WorkingAndProjectTimeUpdateError
import com.fenverex.timr.service.WorkingTimeDeleteError
import com.fenverex.timr.service.WorkingTimePauseError
import com.fenverex.timr.service.WorkingTimePreSwitchToBreakTimeError
import com.fenverex.timr.service.WorkingTimeResumeError
import com.fenverex.timr.service.WorkingTimeService
import com.fenverex.timr.service.WorkingTimeStartError
import com.fenverex.timr.service.WorkingTimeStopError
import com.fenverex.timr.service.WorkingTimeSwitchError
import com.fenverex.timr.service.WorkingTimeSwitchProjectTimeStartError
import com.fenverex.timr.service.WorkingTimeSwitchProjectTimeStopError
import com.fenverex.timr.service.WorkingTimeSwitchToBreakTimeError
import com.fenverex.timr.service.WorkingTimeTypeService
import com.fenverex.timr.service.WorkingTimeUpdateError
import com.fenverex.timr.ui.taskbudget.TaskBudgetStatus
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.util.Calendar
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Every collaborator arrives through the constructor. timrOfflineAPI, permissionService and
 * taskBudgetRepository are internal rather than private, so any code in the same module that is
 * handed this view model can reach them. The fetch helpers and loadTaskBudget below receive it
 * this way. The view model opens no database or network connection of its own; it only
 * orchestrates these services and DAOs.
 */
class CombinedRecordingViewModel(
    internal val timrOfflineAPI: TimrOfflineAPI,
    private val preferences: Preferences,
    private val workingTimeService: WorkingTimeService,
    private val projectTimeService: ProjectTimeService,
    private val workingAndProjectTimeService: WorkingAndProjectTimeService,
    private val workingTimeTypeService: WorkingTimeTypeService,
    private val userService: UserService,
    private val analyticsService: AnalyticsService,
    internal val permissionService: PermissionService,
    private val taskService: TaskService,
    private val timeValidationService: TimeValidationService,
    private val locationListener: LocationListener,
    private val workingTimeDao: WorkingTimeDao,
    private val projectTimeDao: ProjectTimeDao,
    private val workingTimeTypeDao: WorkingTimeTypeDao,
    private val taskDao: TaskDao,
    private val workingTimeCustomFieldDefinitionsDao: WorkingTimeCustomFieldDefinitionsDao,
    private val projectTimeCustomFieldDefinitionsDao: ProjectTimeCustomFieldDefinitionsDao,
    private val lastUsedInfoDao: LastUsedInfoDao,
    internal val taskBudgetRepository: TaskBudgetRepository,
) : ViewModel() {

    /**
     * fetchRemoteData sets this to the BackendError of a failed remote load. That happens after
     * the failure has been logged and, for JSON errors, reported to analytics.
     */
    private var backendError: BackendError? = null

    /**
     * This is a snapshot of the running working time, taken only by fetchLocalData. Every
     * working-time action reads it, and those actions throw IllegalStateException while it is
     * null. A record that is started or stopped through the services is not reflected here until
     * refreshLocalData runs again.
     */
    private var runningWorkingTime: WorkingTime? = null
    /**
     * This is a snapshot of the running project time. fetchLocalData leaves it null whenever
     * project time is disabled or no tasks are available, so in that configuration every
     * project-time action throws IllegalStateException.
     */
    private var runningProjectTime: ProjectTime? = null

    /**
     * These are today's working-time figures from the server. They stay null until a remote load
     * succeeds, and calculateTodayState then treats both the actual and the target value as 0.
     */
    private var serverWorkingTimeDayStats: WorkDuration? = null
    /**
     * These are today's project-time statistics from the server. While this is null,
     * calculateTodayState reports 0 for both the billable and the non-billable day duration, even
     * if local project times exist.
     */
    private var serverProjectTimeStatistics: ProjectTimeStatistics? = null
    /**
     * updateCombinedRecordingState is the only method that writes this. It assigns through value,
     * which LiveData accepts only on the main thread. viewModelScope and the synchronous
     * refreshLocalData both call it from there.
     */
    private val recordingStateLiveDataInternal = MutableLiveData<CombinedRecordingState>()
    /**
     * This is what observers see. Because distinctUntilChanged compares with equals, rebuilding a
     * state that equals the previous one does not notify observers again.
     */
    val recordingStateLiveData = recordingStateLiveDataInternal.distinctUntilChanged()

    /**
     * These are the server's working-time records for today, typed with the API model.
     * fetchRemoteData replaces the whole list only after the working-times request has succeeded.
     * Only their breakTimeTotal values are used, in calculateTodayState, where they also decide
     * whether the Welcome state applies.
     */
    private val remoteWorkingTimes = arrayListOf<com.fenverex.timr.api.model.WorkingTime>()
    /**
     * These are the local working times from the DAO query for unsynced, not deleted and running
     * records. fetchLocalData reloads them. Their breakTimeManual values count toward today's
     * break time, and the list also affects the Welcome check.
     */
    private val localWorkingTimes = arrayListOf<WorkingTime>()

    /**
     * This is the location that updateLocation last chose. It is copied into every Stopped and
     * Running state and stays null until the first call to updateLocation.
     */
    private var location: Location? = null
    /**
     * This is the budget status of the running project's task, and it starts as Loading.
     * getTaskBudget sets it to NotSpecified when that task has no budget. Any other value is
     * written outside this class, which is why the property is internal. Each Running state
     * carries whatever value is current when the state is built.
     */
    internal var runningTaskBudgetStatus: TaskBudgetStatus = TaskBudgetStatus.Loading

    /**
     * fetchLocalData loads this list. Until then it is empty, so a recording started earlier gets
     * no custom field values. The private setter keeps other classes from replacing it.
     */
    var workingTimeCustomFieldDefinitions = emptyList<WorkTimeCustomFieldDefinition>()
        private set
    /**
     * This list is loaded together with the working-time definitions. Project-time starts, stops,
     * switches and updates pass it to the services, and startProjectTime and
     * startWorkingAndProjectTime use it to generate empty values.
     */
    var projectTimeCustomFieldDefinitions = emptyList<ProjectTimeCustomFieldDefinition>()
        private set

    /**
     * The values of both preference sources are ignored. Each time the combined source emits, the
     * mode is read again from permissionService.recordingModeUI, so that changes to the
     * recording-mode preference or to the options can both change it. distinctUntilChanged passes
     * on only a mode that differs from the previous one.
     */
    val currentRecordingMode =
        combineLatest(preferences.recordingModeLiveData, preferences.timrOptionsLiveData) { _, _ ->
            permissionService.recordingModeUI
        }
        .distinctUntilChanged()

    /**
     * This block stands after every stored property of the class. updateLocation goes on to call
     * updateCombinedRecordingState, which reads recordingStateLiveDataInternal, the record lists
     * and location. If any of those were declared below this block, they would still be
     * uninitialized when it runs.
     */
    init {
        // locationRequired is worked out again from the preferences and tasks on each access.
        // Unless at least one location source is active, no location is set here, and location
        // stays null until updateLocation is called.
        if (locationRequired) {
            locationListener.lastBroadcastedLocation?.apply {
                // Use the last known location until the first location update arrives
                updateLocation(this)
            }
        }
    }

    /**
     * This reloads every DAO-backed snapshot synchronously on the calling thread. refreshLocalData
     * calls it before getTaskBudget and updateCombinedRecordingState, and both of those read
     * runningProjectTime and the lists that it sets.
     */
    private fun fetchLocalData() {
        combinedRecordingViewModelLogger.debug("Fetching local data")

        // The list is cleared before the new records are added, so repeated refreshes do not pile
        // up duplicates. An empty query result leaves the list empty.
        localWorkingTimes.clear()
        localWorkingTimes.addAll(workingTimeDao.getUnsyncedNotDeletedAndRunningWorkingTimes())
        runningWorkingTime = workingTimeDao.getRunningWorkingTime()

        // The running project time is read only when project time is enabled and tasks are
        // available. Otherwise it is forced to null, even if the DAO still holds a running record,
        // and the state builder then treats the project side as not running.
        runningProjectTime = if (permissionService.projectTimeEnabledAndTasksAvailable) {
            projectTimeDao.runningProjectTime
        } else {
            null
        }

        // Both definition lists are replaced on every refresh. Actions called after this point
        // pass the new lists to the services.
        workingTimeCustomFieldDefinitions = workingTimeCustomFieldDefinitionsDao.getAll()
        projectTimeCustomFieldDefinitions = projectTimeCustomFieldDefinitionsDao.all
    }

    /**
     * This loads today's server working times, working-time day statistics and project-time
     * statistics at the same time. On a BackendErrorException it logs the error, reports JSON
     * errors to analytics and records the error in backendError. It does not rebuild the state;
     * refreshRemoteData does that afterwards.
     */
    private suspend fun fetchRemoteData() {
        combinedRecordingViewModelLogger.debug("Fetching remote data")

        coroutineScope {
            try {
                // The interval runs from local midnight today until now. For example, at 14:30 it
                // covers 00:00 to 14:30 of the same day.
                val start = LocalDate.now().atStartOfDay()
                val end = LocalDateTime.now()

                // The two statistics requests receive the time zone of the default Calendar as a
                // string, while the working-times request receives the explicit start and end of
                // the interval.
                val timeZoneStr = TimeHelper.getTimezoneString(Calendar.getInstance())

                combinedRecordingViewModelLogger.info("Loading data for date interval: start: {} end: {}", start, end)

                // The three requests run as sibling async children of this coroutineScope, so they
                // overlap instead of running one after another. Each one is given this view model
                // as an argument.
                val remoteWorkingTimesJob = async {
                    fetchWorkingTimes(this@CombinedRecordingViewModel, start, end)
                }
                val remoteWorkingTimeStatsJob = async {
                    fetchWorkingTimeDayStats(this@CombinedRecordingViewModel, timeZoneStr)
                }
                val remoteProjectTimeStatsJob = async {
                    fetchProjectTimeStatistics(this@CombinedRecordingViewModel, timeZoneStr)
                }

                // The results are awaited in a fixed order, and each field is assigned only after
                // its own result has been obtained. If the second or third result fails, the
                // assignments that came before it keep their new values and the later fields keep
                // their previous ones.
                val newRemoteWorkingTimes = remoteWorkingTimesJob.await().getResultOrThrowException()
                remoteWorkingTimes.clear()
                remoteWorkingTimes.addAll(newRemoteWorkingTimes)

                serverWorkingTimeDayStats = remoteWorkingTimeStatsJob.await().getResultOrThrowException()

                serverProjectTimeStatistics = remoteProjectTimeStatsJob.await().getResultOrThrowException()
            } catch (backendErrorException: BackendErrorException) {
                // This cancels whichever sibling requests are still running, so that nothing keeps
                // loading after the first failure has been caught.
                coroutineContext.cancelChildren()
                combinedRecordingViewModelLogger.warn(
                    "Failed load data for combined recording status screen with error: {}",
                    backendErrorException.backendError
                )
                // Only JSON errors go to analytics, tagged with the UI context and the combined
                // recording status load as their source. Other backend errors are only logged.
                if (backendErrorException.backendError is BackendError.JsonException) {
                    analyticsService.logJsonException(
                        backendErrorException.backendError,
                        AnalyticsService.JsonExceptionContext.UI,
                        AnalyticsService.JsonExceptionEventSource.LOAD_COMBINED_RECORDING_STATUS
                    )
                }

                // The error is stored after it has been logged. The remote fields keep the values
                // they held before the failing step.
                backendError = backendErrorException.backendError
            }
        }
    }

    /**
     * This sums durationInMillis over the records returned by the DAO query, which receives
     * workingTimeTypeDao. An empty result gives 0. calculateTodayState adds the sum to the
     * server's actual duration and also passes it to plusCurrentRunningTime.
     */
    private fun calculateLocalWorkingTimeDuration(): Long {
        return workingTimeDao.getUnsyncedNotDeletedAndRunningNotBreakTime(workingTimeTypeDao)
            .sumOf { it.durationInMillis }
    }

    /**
     * This sums durationInMillis three ways over the unsynced, not deleted and running project
     * times: all of them, the billable ones and the non-billable ones. For example, a billable
     * record of 1,800,000 ms and a non-billable record of 900,000 ms give a total of 2,700,000,
     * billable 1,800,000 and not billable 900,000. The two filters split on the same flag, so the
     * second and third sums always add up to the first.
     */
    private fun calculateLocalProjectTimeDuration(): ProjectTimeDuration {
        val projectTimes = projectTimeDao.getUnsyncedNotDeletedAndRunningProjectTimes()

        return ProjectTimeDuration(
            projectTimes.sumOf {
                it.durationInMillis
            },
            projectTimes.filter {
                it.isBillable
            }.sumOf {
                it.durationInMillis
            },
            projectTimes.filter {
                !it.isBillable
            }.sumOf {
                it.durationInMillis
            }
        )
    }

    /**
     * This builds the summary shown for today from the remote fields and the local lists, together
     * with fresh DAO sums. It reads whatever the last fetches left, so when it is called before
     * any load, the server values count as 0 and the lists are empty.
     */
    private fun calculateTodayState(): CombinedRecordingTodayState {
        val localWorkingTimeDuration: Long = calculateLocalWorkingTimeDuration()

        // The server statistics are combined with the local project and working durations through
        // plusCurrentRunningTime. When no server statistics have been loaded, the result is null,
        // and the billable and non-billable figures below become 0.
        val currentProjectTimeStatisticsIncludingRunningTimes = serverProjectTimeStatistics
            ?.plusCurrentRunningTime(calculateLocalProjectTimeDuration(), localWorkingTimeDuration)

        // The server's actual work duration and the local working duration are added together. For
        // example, 3,600,000 from the server plus 1,800,000 local gives 5,400,000. The target
        // comes from the server alone and is 0 when no statistics are present.
        val dayWorkDuration = (serverWorkingTimeDayStats?.workDurationActual ?: 0L) + localWorkingTimeDuration
        val dayWorkDurationTarget = serverWorkingTimeDayStats?.workDurationTarget ?: 0L

        // Break time adds up the manual break of each local working time and the total break of
        // each remote working time. Both sums are 0 for empty lists.
        val breakTime = localWorkingTimes.sumOf { localWorkingTime -> localWorkingTime.breakTimeManual } +
            remoteWorkingTimes.sumOf { remoteWorkingTime -> remoteWorkingTime.breakTimeTotal }

        // The day's project total is the billable duration plus the non-billable duration. For
        // example, 2,000,000 plus 500,000 gives 2,500,000. A null statistics object contributes 0
        // to both parts.
        val durationTotal = (currentProjectTimeStatisticsIncludingRunningTimes?.durationBillableDay ?: 0L) +
            (currentProjectTimeStatisticsIncludingRunningTimes?.durationNotBillableDay ?: 0L)

        // The Welcome state is chosen only when there is no running working time and both the
        // local and the remote lists are empty. The first name may be null when userService
        // returns no current user.
        val todayState = if (runningWorkingTime == null && localWorkingTimes.isEmpty() && remoteWorkingTimes.isEmpty()) {
            CombinedRecordingTodayState.Welcome(
                getTodayWelcomePrefixResourceId(),
                userService.getCurrentUser()?.firstname
            )
        } else if (!permissionService.projectTimeEnabledAndTasksAvailable) {
            // This is chosen when there is working-time history but project time is disabled or
            // has no tasks, so no project durations are included.
            CombinedRecordingTodayState.Status.WorkingTimeOnly(
                dayWorkDuration,
                dayWorkDurationTarget,
                breakTime,
                false
            )
        } else {
            // In every other case, working-time and project-time figures are shown together. The
            // billable and non-billable values come from the merged statistics, and each falls
            // back to 0 separately.
            CombinedRecordingTodayState.Status.Combined(
                dayWorkDuration,
                dayWorkDurationTarget,
                breakTime,
                durationTotal,
                currentProjectTimeStatisticsIncludingRunningTimes?.durationBillableDay ?: 0L,
                currentProjectTimeStatisticsIncludingRunningTimes?.durationNotBillableDay ?: 0L,
                false
            )
        }
        return todayState
    }

    /**
     * This picks the welcome prefix string by the time of day. A time strictly after today's
     * midnight and before 09:00:00 gets the morning prefix, and any other time gets the general
     * prefix. For example, 07:45 gets the morning prefix and 13:10 the general one.
     */
    private fun getTodayWelcomePrefixResourceId(): Int {
        val now = ZonedDateTime.now()
        val startOfDay = now.atStartOfDay()
        val morning = now.withHour(9).withMinute(0).withSecond(0)

        // The morning check uses strict comparisons on both sides. That means exactly midnight
        // falls through to the general prefix, just as 09:00 and every later time do.
        return if (now.isAfter(startOfDay) && now.isBefore(morning)) {
            R.string.combined_recording_status_today_morning_welcome_prefix
        } else {
            R.string.combined_recording_status_today_welcome_prefix
        }
    }

    /**
     * This is a direct DAO query. getLastUsedWorkingTimeTypes and updateCombinedRecordingState
     * both call it, so each state update can run the query more than once.
     */
    private fun getAvailableWorkingTimeTypes(): List<WorkingTimeType> {
        return workingTimeTypeDao.getForWorkingTimeRecording()
    }

    /**
     * This asks workingTimeTypeService for the recent types among the available ones, with no type
     * preselected and archived types left out. When that list is empty, the first available type
     * is used instead, so the result has zero or one entry in the fallback case.
     */
    private fun getLastUsedWorkingTimeTypes(): List<WorkingTimeType> {
        var lastUsedWorkingTimeTypes = workingTimeTypeService.calculateRecentWorkingTimeTypes(
            workingTimeTypes = getAvailableWorkingTimeTypes(),
            selectedWorkingTimeType = null,
            includeArchived = false
        )
        // listOfNotNull turns a missing first type into an empty list, so an empty DAO result
        // produces an empty list rather than a null.
        if (lastUsedWorkingTimeTypes.isEmpty()) {
            lastUsedWorkingTimeTypes = listOfNotNull(getAvailableWorkingTimeTypes().firstOrNull())
        }
        return lastUsedWorkingTimeTypes
    }

    /**
     * This returns up to three tasks for the given day. The last used task is placed first when it
     * can still be booked on that day, followed by the service's recommendations. The result is
     * empty when project time is disabled or no tasks are available.
     */
    private fun getRecommendedTasks(referenceDate: LocalDate): List<Task> {
        if (!permissionService.projectTimeEnabledAndTasksAvailable) {
            return emptyList()
        }

        // The service is asked for three recommendations. Because the last used task is put in
        // front and the list is then cut to three, at most two of the service's own
        // recommendations can survive when a last used task is present.
        val recommendations = taskService.getRecommendedTasks(3, referenceDate)

        // The order of steps is insert at index 0, then distinct, then take(3). For example,
        // recommendations A, B, C with last used D give D, A, B. With last used B instead, the
        // list B, A, B, C becomes B, A, C, because distinct keeps the first occurrence by equals.
        val topRecommendedTask = recommendations
            .map { it.task }
            .toMutableList()
            .apply {
                lastUsedInfoDao.getLastUsedInfo()?.lastUsedTaskId?.let {
                    taskDao.getBookableTaskById(id = it, referenceDate = referenceDate)
                }?.let { add(0, it) }
            }.distinct().take(3)

        // If no recommendations, fall back to the last used or first bookable task
        if (topRecommendedTask.isEmpty()) {
            // This fallback runs only when neither the recommendations nor a bookable last used
            // task yielded anything. listOfNotNull turns a null from the service into an empty
            // list.
            return listOfNotNull(taskService.getLastUsedOrFirstBookableTask(referenceDate))
        }
        return topRecommendedTask
    }

    /**
     * This passes the running project time and the two hashes straight to projectTimeService and
     * returns its verdict unchanged. The snapshot field is not used here, because the caller
     * supplies the record to compare.
     */
    fun checkRunningProjectTimeChanged(
        runningProjectTime: ProjectTime,
        projectTimeInitialHash: Int?,
        projectTimeCurrentHash: Int?
    ): RecordService.RunningRecordingChangedState<ProjectTime> {
        return projectTimeService.checkRunningProjectTimeChanged(
            runningProjectTime,
            projectTimeInitialHash,
            projectTimeCurrentHash
        )
    }

    /**
     * This is the working-time counterpart of checkRunningProjectTimeChanged. The caller-supplied
     * record and hashes go straight to workingTimeService.
     */
    fun checkRunningWorkingTimeChanged(
        runningWorkingTime: WorkingTime,
        workingTimeInitialHash: Int?,
        workingTimeCurrentHash: Int?
    ): RecordService.RunningRecordingChangedState<WorkingTime> {
        return workingTimeService.checkRunningWorkingTimeChanged(
            runningWorkingTime,
            workingTimeInitialHash,
            workingTimeCurrentHash
        )
    }

    /**
     * This deletes the running working time and then the running project time, passing along the
     * values the form currently holds. Neither result is returned. The project time is deleted
     * whatever the working-time result was, and analytics records a success only when both
     * deletions succeed.
     */
    fun deleteWorkingAndProjectTime(
        workingTimeStartTime: ZonedDateTime,
        workingTimeType: WorkingTimeType?,
        workingTimeBreakTimeManual: Int,
        workingTimeDescription: String?,
        workingTimeCustomFields: Map<Int, String>,
        projectTimeStartTime: ZonedDateTime,
        task: Task?,
        projectTimeBreakTimeManual: Int,
        projectTimeDescription: String?,
        billable: Boolean,
        projectTimeCustomFields: Map<Int, String>
    ) {

        // Each local val shadows the property of the same name. Inside its own initializer the
        // name still refers to the property, so the nullable var is read once and a non-null copy
        // is kept. When the snapshot is null, error throws IllegalStateException before any
        // deletion starts.
        val runningWorkingTime = runningWorkingTime ?: error("No running working time available")
        val runningProjectTime = runningProjectTime ?: error("No running project time available")

        val workingTimeResult: RecordResult<WorkingTime, WorkingTimeDeleteError> = workingTimeService.deleteWorkingTime(
            runningWorkingTime,
            workingTimeStartTime.calendar,
            workingTimeType,
            workingTimeBreakTimeManual,
            workingTimeDescription,
            workingTimeCustomFields
        )

        // The project-time deletion does not depend on workingTimeResult, so a failed working-time
        // deletion does not stop it. The calendar values come from the ZonedDateTime extension.
        val projectTimeResult: RecordResult<ProjectTime, ProjectTimeDeleteError> = projectTimeService.deleteProjectTime(
            runningProjectTime,
            task,
            projectTimeStartTime.calendar,
            projectTimeBreakTimeManual,
            projectTimeDescription,
            billable,
            projectTimeCustomFields
        )

        // One event, named WorkingAndProjectTime, covers both deletions. It carries no time
        // validation state, because no time check is made before a deletion.
        logAnalyticsWorkingAndProjectTimeDelete(workingTimeResult, projectTimeResult)
    }

    /**
     * This deletes the running project time using the form's values and logs the outcome. It
     * throws IllegalStateException when no project time is running, and the service result is not
     * returned to the caller.
     */
    fun deleteProjectTime(
        startTime: ZonedDateTime,
        task: Task?,
        breakTimeManual: Int,
        description: String?,
        billable: Boolean,
        customFields: Map<Int, String>
    ) {
        val runningProjectTime = runningProjectTime ?: error("No running project time available")

        val result = projectTimeService.deleteProjectTime(
            runningProjectTime,
            task,
            startTime.calendar,
            breakTimeManual,
            description,
            billable,
            customFields
        )

        logAnalyticsProjectTimeDelete(result)
    }

    /**
     * This is the working-time counterpart of deleteProjectTime. The snapshot must be present, and
     * the result is used only for analytics.
     */
    fun deleteWorkingTime(
        startTime: ZonedDateTime,
        workingTimeType: WorkingTimeType?,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String>
    ) {
        val runningWorkingTime: WorkingTime = runningWorkingTime ?: error("No running working time available")
        val result = workingTimeService.deleteWorkingTime(
            runningWorkingTime,
            startTime.calendar,
            workingTimeType,
            breakTimeManual,
            description,
            customFields
        )
        logAnalyticsWorkingTimeDelete(result)
    }

    /**
     * The project-time location requirement is read from preferences on each call, so a changed
     * setting takes effect without a refresh.
     */
    fun getLocationRequirementProjectTime(): LocationRequirement {
        return preferences.getLocationRequirementProjectTime()
    }

    /**
     * The project-time requirement is combined with the working-time requirement using
     * LocationRequirement.combine, which gives a single requirement for actions that touch both
     * records.
     */
    fun getLocationRequirementWorkingAndProjectTime(): LocationRequirement {
        return getLocationRequirementProjectTime().combine(getLocationRequirementWorkingTime())
    }

    /**
     * Like the project-time accessor, this reads preferences on every call. updateLocation and the
     * state builder call it several times in a row.
     */
    fun getLocationRequirementWorkingTime(): LocationRequirement {
        return preferences.getLocationRequirementWorkingTime()
    }

    /**
     * This pauses the running working time at the current moment. The start time counts as changed
     * when the stored record is already marked changed or the caller reports an edit. The result
     * is logged and then returned to the caller.
     */
    fun pauseWorkingTime(
        start: ZonedDateTime,
        breakTimeManual: Int,
        changed: Boolean,
        workingTimeType: WorkingTimeType?,
        recordDescription: String?,
        customFields: Map<Int, String>
    ): RecordResult<WorkingTime, WorkingTimePauseError> {
        val runningWorkingTime = runningWorkingTime
            ?: error("No running working time available")

        // The time validation state is obtained once and used twice, for the service call and for
        // the analytics event. That way both see the same check.
        val timeValidationError = timeValidationService.checkTime()
        // Calendar.getInstance() supplies the pause moment, so it is the time of this call and not
        // one chosen in the UI.
        val result = workingTimeService.pauseWorkingTime(
            runningWorkingTime,
            workingTimeType,
            start.calendar,
            Calendar.getInstance(),
            startTimeChanged = runningWorkingTime.isChanged || changed,
            breakTimeManual,
            recordDescription,
            customFields,
            workingTimeCustomFieldDefinitions,
            timeValidationError

        )
        logAnalyticsWorkingTimePause(result, timeValidationError)
        return result
    }

    /**
     * This pauses both running records in one service call. Each start time keeps its own changed
     * flag, computed as the stored flag OR the caller's flag. Both snapshots must be present, or
     * IllegalStateException is thrown.
     */
    fun pauseWorkingAndProjectTime(
        workingTimeStart: ZonedDateTime,
        projectTimeStart: ZonedDateTime,
        workingTimeBreakTimeManual: Int,
        projectTimeBreakTimeManual: Int,
        workingTimeChanged: Boolean,
        projectTimeChanged: Boolean,
        workingTimeType: WorkingTimeType?,
        task: Task?,
        billable: Boolean,
        workingTimeDescription: String?,
        projectTimeDescription: String?,
        workingTimeCustomFields: Map<Int, String>,
        projectTimeCustomFields: Map<Int, String>

    ): RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimePauseError> {
        val runningWorkingTime = runningWorkingTime
            ?: error("No running working time available")

        val runningProjectTime = runningProjectTime
            ?: error("No running project time available")

        // A single Calendar instance is passed as the end of both the working time and the project
        // time. That gives the two records exactly the same pause moment instead of two readings
        // taken a few milliseconds apart.
        val endDate = Calendar.getInstance()

        val timeValidationError = timeValidationService.checkTime()

        val pauseResult = workingAndProjectTimeService.pauseWorkingAndProjectTime(
            timeValidationError,
            runningWorkingTime,
            workingTimeType,
            workingTimeStart.calendar,
            endDate,
            runningWorkingTime.isChanged || workingTimeChanged,
            workingTimeDescription,
            workingTimeBreakTimeManual,
            workingTimeCustomFields,
            workingTimeCustomFieldDefinitions,
            runningProjectTime,
            task,
            projectTimeStart.calendar,
            runningProjectTime.isChanged || projectTimeChanged,
            endDate,
            projectTimeBreakTimeManual,
            projectTimeDescription,
            billable,
            projectTimeCustomFields,
            projectTimeCustomFieldDefinitions,
        )
        logAnalyticsWorkingAndProjectTimePause(
            pauseResult, timeValidationError
        )
        return pauseResult
    }

    /**
     * This asks projectTimeService whether switching the running project time would be accepted,
     * without changing anything. The custom field definitions come from the caller rather than the
     * loaded list, and nothing is logged.
     */
    fun preValidateForProjectTimeSwitch(
        task: Task?,
        startTime: RecordingTime,
        endTime: RecordingTime,
        ignoreDurationWarning: Boolean,
        breakTimeManual: Int,
        description: String?,
        billable: Boolean,
        endLocation: Location?,
        locationForGeofence: Location?,
        validationCategories: List<ProjectTimeValidationCategory>,
        customFields: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>
    ): ProjectTimePreSwitchError? {
        val runningProjectTime = runningProjectTime ?: error("No running project time available")
        val timeValidationError = timeValidationService.checkTime()

        // Only the project-time snapshot is required here. The working-time snapshot is passed as
        // it stands, so it may be null when no working time is running.
        return projectTimeService.preValidateForSwitch(
            runningProjectTime,
            runningWorkingTime,
            task,
            startTime.time.calendar,
            endTime.time.calendar,
            description,
            breakTimeManual,
            billable,
            ignoreDurationWarning,
            Calendar.getInstance(),
            endLocation,
            locationForGeofence,
            validationCategories,
            customFields,
            customFieldDefinitions,
            timeValidationError
        )
    }

    /**
     * This validates in advance a switch of the running working time into a break together with
     * stopping the running project time. Both snapshots are required, one end time is shared by
     * both records, and the definition lists come from the arguments. The service result is
     * returned without logging.
     */
    fun preValidateForSwitchToBreakTimeAndStopProjectTime(
        workingTimeType: WorkingTimeType?,
        task: Task?,
        workingTimeStartTime: RecordingTime,
        projectTimeStartTime: RecordingTime,
        endTime: RecordingTime,
        billable: Boolean,
        workingTimeBreakTimeManual: Int,
        projectTimeBreakTimeManual: Int,
        workingTimeDescription: String?,
        projectTimeDescription: String?,
        location: Location?,
        locationForGeofence: Location?,
        workingTimeIgnoreDurationWarning: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
        workingTimeCustomFields: Map<Int, String>,
        projectTimeCustomFields: Map<Int, String>,
        workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
        projectTimeCustomFieldDefinitions: List<CustomFieldDefinition>
    ): BreakTimePreStartError? {
        val runningWorkingTime = runningWorkingTime ?: error("No running working time available")
        val runningProjectTime = runningProjectTime ?: error("No running project time available")
        val timeValidationError = timeValidationService.checkTime()

        return workingAndProjectTimeService.preValidateForBreakTimeStart(
            currentDate = Calendar.getInstance(),
            endTime = endTime.time.calendar,
            location,
            timeValidationError,
            runningWorkingTime,
            workingTimeType,
            workingTimeStartTime = workingTimeStartTime.time.calendar,
            workingTimeDescription,
            workingTimeBreakTimeManual,
            workingTimeIgnoreDurationWarning,
            workingTimeCustomFields,
            workingTimeCustomFieldDefinitions,
            runningProjectTime,
            task,
            projectTimeStartTime.time.calendar,
            projectTimeDescription,
            projectTimeBreakTimeManual,
            billable,
            projectTimeValidationCategories,
            projectTimeIgnoreDurationWarning,
            locationForGeofence,
            projectTimeCustomFields,
            projectTimeCustomFieldDefinitions
        )
    }

    /**
     * This checks the running working time with the stop validation that ignores the recording
     * mode, using the switch moment as the end. The result is returned as a WorkingTimeStopError.
     * No project time is involved.
     */
    fun preValidateForSwitchOnlyWorkingTimeRunning(
        runningWorkingTimeType: WorkingTimeType?,
        workingTimeStartTime: RecordingTime,
        switchToTime: RecordingTime,
        breakTimeManual: Int,
        description: String?,
        switchToLocation: Location?,
        ignoreDurationWarning: Boolean,
        customFields: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
    ): WorkingTimeStopError? {
        val runningWorkingTime = runningWorkingTime
            ?: error("No running working time available")

        val timeValidationError = timeValidationService.checkTime()

        return workingTimeService.validateForStopIgnoringRecordingMode(
            runningWorkingTime = runningWorkingTime,
            workingTimeType = runningWorkingTimeType,
            startTime = workingTimeStartTime.time.calendar,
            endTime = switchToTime.time.calendar,
            currentDate = Calendar.getInstance(),
            breakTimeManual,
            description,
            switchToLocation,
            ignoreDurationWarning,
            customFields,
            customFieldDefinitions,
            timeValidationError
        )
    }

    /**
     * This is the pre-check before switching both running records at the same moment. Both
     * snapshots are required, and the shared switch time, its location and both sets of
     * caller-supplied definitions are forwarded by name. Nothing is logged.
     */
    fun preValidateForSwitchWorkingAndProjectTime(
        switchToDate: RecordingTime,
        switchToLocation: Location?,
        workingTimeStartTime: RecordingTime,
        workingTimeBreakTimeManual: Int,
        runningWorkingTimeType: WorkingTimeType?,
        workingTimeDescription: String?,

        workingTimeIgnoreDurationWarning: Boolean,
        workingTimeCustomFields: Map<Int, String>,
        workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
        task: Task?,
        projectTimeStartTime: RecordingTime,
        projectTimeBreakTimeManual: Int,
        projectTimeDescription: String?,
        billable: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        runningProjectTimeValidationCategories: List<ProjectTimeValidationCategory>,
        locationForGeofence: Location?,
        projectTimeCustomFields: Map<Int, String>,
        projectTimeCustomFieldDefinitions: List<CustomFieldDefinition>
    ): WorkingAndProjectTimePreSwitchError? {
        val runningWorkingTime = runningWorkingTime
            ?: error("No running working time available")

        val runningProjectTime = runningProjectTime
            ?: error("No running project time available")

        val timeValidationError = timeValidationService.checkTime()

        return workingAndProjectTimeService.preValidateForSwitchWorkingAndProjectTime(
            switchToDate = switchToDate.time.calendar,
            switchToLocation = switchToLocation,
            timeValidationState = timeValidationError,
            currentDate = Calendar.getInstance(),
            runningWorkingTime = runningWorkingTime,
            workingTimeStartTime = workingTimeStartTime.time.calendar,
            workingTimeBreakTimeManual = workingTimeBreakTimeManual,
            runningWorkingTimeType = runningWorkingTimeType,
            workingTimeDescription = workingTimeDescription,
            workingTimeIgnoreDurationWarning = workingTimeIgnoreDurationWarning,
            workingTimeCustomFields = workingTimeCustomFields,
            workingTimeCustomFieldDefinitions = workingTimeCustomFieldDefinitions,
            runningProjectTime = runningProjectTime,
            task = task,
            projectTimeStartTime = projectTimeStartTime.time.calendar,
            projectTimeBreakTimeManual = projectTimeBreakTimeManual,
            projectTimeDescription = projectTimeDescription,
            billable = billable,
            projectTimeIgnoreDurationWarning = projectTimeIgnoreDurationWarning,
            runningProjectTimeValidationCategories = runningProjectTimeValidationCategories,
            locationForGeofence = locationForGeofence,
            projectTimeCustomFields = projectTimeCustomFields,
            projectTimeCustomFieldDefinitions = projectTimeCustomFieldDefinitions
        )
    }

    /**
     * This pre-check covers a switch to break time when only the working time matters. It requires
     * the working-time snapshot and stamps the current moment as currentDate.
     */
    fun prevalidateForSwitchToBreakTime(
        workingTimeType: WorkingTimeType?,
        startTime: RecordingTime,
        endTime: RecordingTime,
        breakTimeManual: Int,
        description: String?,
        location: Location?,
        ignoreDurationWarning: Boolean,
        customFields: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>
    ): WorkingTimePreSwitchToBreakTimeError? {
        val runningWorkingTime = runningWorkingTime
            ?: error("No running working time available")

        val timeValidationError = timeValidationService.checkTime()

        return workingTimeService.preValidateForSwitchToBreakTime(
            runningWorkingTime = runningWorkingTime,
            workingTimeType = workingTimeType,
            startTime = startTime.time.calendar,
            endTime = endTime.time.calendar,
            currentDate = Calendar.getInstance(),
            breakTimeManual = breakTimeManual,
            description = description,
            location = location,
            ignoreDurationWarning = ignoreDurationWarning,
            customFields = customFields,
            customFieldDefinitions = customFieldDefinitions,
            timeValidationState = timeValidationError,
        )
    }

    /**
     * This starts a working time and a project time together at the chosen start. Both
     * descriptions start as empty strings, and the custom field values are empty values generated
     * from the loaded definitions. The manual-change flag of the start is passed to the service
     * and also recorded in analytics.
     */
    fun startWorkingAndProjectTime(
        start: RecordingTime,
        workingTimeType: WorkingTimeType?,
        task: Task?,
        billable: Boolean,
        location: Location?,
        locationForGeofence: Location?,
    ): RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimeStartError> {
        val timeValidationError = timeValidationService.checkTime()

        val changedStartTime = start.manuallyChanged

        // The running-record snapshots are not needed, so this works even when nothing is running.
        // The new records are not stored in the snapshots; the snapshots change only on the next
        // refreshLocalData.
        val startResult = workingAndProjectTimeService.startWorkingAndProjectTime(
            startTime = start.time.calendar,
            startTimeChanged = changedStartTime,
            location = location,
            timeValidationState = timeValidationError,
            workingTimeType = workingTimeType,
            workingTimeDescription = "",
            workingTimeCustomFields = workingTimeCustomFieldDefinitions.generateEmptyCustomFieldValues(),
            workingTimeCustomFieldDefinitions = workingTimeCustomFieldDefinitions,
            task = task,
            projectTimeDescription = "",
            projectTimeBillable = billable,
            locationForGeofence = locationForGeofence,
            projectTimeCustomFields = projectTimeCustomFieldDefinitions.generateEmptyCustomFieldValues(),
            projectTimeCustomFieldDefinitions = projectTimeCustomFieldDefinitions

        )

        logAnalyticsWorkingAndProjectTimeStart(
            startResult,
            workingTimeType,
            changedStartTime,
            timeValidationError
        )
        return startResult
    }

    /**
     * This starts a working time alone. The description is null here, whereas the combined start
     * uses an empty string. The custom field values are generated empty from the loaded
     * definitions.
     */
    fun startWorkingTime(
        start: RecordingTime,
        workingTimeType: WorkingTimeType?,
        startLocation: Location?
    ): RecordResult<WorkingTime, WorkingTimeStartError> {
        val timeValidationError = timeValidationService.checkTime()

        val startResult = workingTimeService.startWorkingTime(
            workingTimeType,
            startTime = start.time.calendar,
            startTimeChanged = start.manuallyChanged,
            description = null,
            startLocation = startLocation,
            workingTimeCustomFieldDefinitions,
            workingTimeCustomFieldDefinitions.generateEmptyCustomFieldValues(),
            timeValidationState = timeValidationError,
        )

        logAnalyticsWorkingTimeStart(
            startResult,
            workingTimeType,
            start.manuallyChanged,
            timeValidationError
        )
        return startResult
    }

    /**
     * This starts a project time for a task that cannot be null. The description is null, the
     * custom field values are generated empty, and analytics records START_TIME when the start was
     * edited by hand.
     */
    fun startProjectTime(
        start: RecordingTime,
        task: Task,
        billable: Boolean,
        location: Location?,
        locationForGeofence: Location?
    ): RecordResult<ProjectTime, ProjectTimeStartError> {
        val timeValidationError = timeValidationService.checkTime()

        val recordResult = projectTimeService.startProjectTime(
            task,
            startTime = start.time.calendar,
            startTimeChanged = start.manuallyChanged,
            billable = billable,
            description = null,
            startLocation = location,
            locationForGeofence = locationForGeofence,
            customFields = projectTimeCustomFieldDefinitions.generateEmptyCustomFieldValues(),
            customFieldDefinitions = projectTimeCustomFieldDefinitions,
            timeValidationState = timeValidationError
        )

        logAnalyticsProjectTimeStart(recordResult, start.manuallyChanged, timeValidationError)
        return recordResult
    }

    /**
     * This saves edits to the running working time without stopping it. No time validation check
     * is made, and the analytics event carries no validation state.
     */
    fun updateWorkingTime(
        start: ZonedDateTime,
        breakTimeManual: Int,
        changed: Boolean,
        workingTimeType: WorkingTimeType?,
        recordDescription: String?,
        customFields: Map<Int, String>
    ): RecordResult<WorkingTime, WorkingTimeUpdateError> {
        val runningWorkingTime = runningWorkingTime
            ?: error("No running working time available")

        val updateResult = workingTimeService.updateWorkingTime(
            runningWorkingTime,
            workingTimeType,
            start.calendar,
            runningWorkingTime.isChanged || changed,
            breakTimeManual,
            recordDescription,
            customFields,
            workingTimeCustomFieldDefinitions
        )
        logAnalyticsWorkingTimeUpdate(updateResult)
        return updateResult
    }

    /**
     * This saves edits to both running records in one service call. As in the single update, no
     * time validation check is made. Each start time is flagged changed when its record is already
     * marked changed or the caller reports an edit.
     */
    fun updateWorkingAndProjectTime(
        workingTimeStart: ZonedDateTime,
        projectTimeStart: ZonedDateTime,
        workingTimeBreakTimeManual: Int,
        projectTimeBreakTimeManual: Int,
        workingTimeChanged: Boolean,
        projectTimeChanged: Boolean,
        workingTimeType: WorkingTimeType?,
        task: Task?,
        billable: Boolean,
        workingTimeDescription: String?,
        projectTimeDescription: String?,
        workingTimeCustomFields: Map<Int, String>,
        projectTimeCustomFields: Map<Int, String>
    ): RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimeUpdateError> {
        val runningWorkingTime = runningWorkingTime
            ?: error("No running working time available")

        val runningProjectTime = runningProjectTime
            ?: error("No running project time available")

        val updateResult = workingAndProjectTimeService.updateWorkingAndProjectTime(
            runningWorkingTime = runningWorkingTime,
            workingTimeType = workingTimeType,
            workingTimeStartTime = workingTimeStart.calendar,
            workingTimeBreakTimeManual = workingTimeBreakTimeManual,
            workingTimeStartTimeChanged = runningWorkingTime.isChanged || workingTimeChanged,
            workingTimeDescription = workingTimeDescription,
            workingTimeCustomFields = workingTimeCustomFields,
            workingTimeCustomFieldDefinitions = workingTimeCustomFieldDefinitions,
            runningProjectTime = runningProjectTime,
            task = task,
            projectTimeStartTime = projectTimeStart.calendar,
            projectTimeStartTimeChanged = runningProjectTime.isChanged || projectTimeChanged,
            projectTimeBreakTimeManual = projectTimeBreakTimeManual,
            projectTimeDescription = projectTimeDescription,
            billable = billable,
            projectTimeCustomFields = projectTimeCustomFields,
            projectTimeCustomFieldDefinitions = projectTimeCustomFieldDefinitions
        )
        logAnalyticsWorkingAndProjectTimeUpdate(updateResult)
        return updateResult
    }

    /**
     * This resumes the running working time, with the current moment as the resume time. The start
     * time is flagged changed when the record is already marked changed or the caller reports an
     * edit.
     */
    fun resumeWorkingTime(
        start: ZonedDateTime,
        breakTimeManual: Int,
        changed: Boolean,
        workingTimeType: WorkingTimeType?,
        recordDescription: String?,
        customFields: Map<Int, String>
    ): RecordResult<WorkingTime, WorkingTimeResumeError> {
        val runningWorkingTime = runningWorkingTime
            ?: error("No running working time available")

        val timeValidationError = timeValidationService.checkTime()
        val result = workingTimeService.resumeWorkingTime(
            runningWorkingTime,
            workingTimeType,
            start.calendar,
            Calendar.getInstance(),
            startTimeChanged = runningWorkingTime.isChanged || changed,
            recordDescription,
            breakTimeManual,
            customFields,
            workingTimeCustomFieldDefinitions,
            timeValidationError
        )

        logAnalyticsWorkingTimeResume(result, timeValidationError)
        return result
    }

    /**
     * This resumes both running records. The snapshots are copied into differently named locals
     * here, but the rules are the same as in the other two-record actions: both must be present,
     * or IllegalStateException is thrown.
     */
    fun resumeWorkingAndProjectTime(
        workingTimeStart: ZonedDateTime,
        projectTimeStart: ZonedDateTime,
        workingTimeBreakTimeManual: Int,
        projectTimeBreakTimeManual: Int,
        workingTimeChanged: Boolean,
        projectTimeChanged: Boolean,
        workingTimeType: WorkingTimeType?,
        task: Task?,
        billable: Boolean,
        workingTimeDescription: String?,
        projectTimeDescription: String?,
        workingTimeCustomFields: Map<Int, String>,
        projectTimeCustomFields: Map<Int, String>
    ): RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimeResumeError> {
        val workingTime = runningWorkingTime
            ?: error("No running working time available")

        val projectTime = runningProjectTime
            ?: error("No running project time available")

        // One Calendar is used as the resume time for both records, so the working time and the
        // project time resume at exactly the same moment.
        val endDate = Calendar.getInstance()
        val timeValidationError = timeValidationService.checkTime()

        val result = workingAndProjectTimeService.resumeWorkingAndProjectTime(
            timeValidationState = timeValidationError,
            workingTime = workingTime,
            workingTimeType = workingTimeType,
            workingTimeStartTime = workingTimeStart.calendar,
            workingTimeResumedAt = endDate,
            workingTimeStartTimeChanged = workingTime.isChanged || workingTimeChanged,
            workingTimeDescription = workingTimeDescription,
            workingTimeBreakTimeManual = workingTimeBreakTimeManual,
            workingTimeCustomFields = workingTimeCustomFields,
            workingTimeCustomFieldDefinitions = workingTimeCustomFieldDefinitions,
            projectTime = projectTime,
            task = task,
            projectTimeStartTime = projectTimeStart.calendar,
            projectTimeStartTimeChanged = projectTime.isChanged || projectTimeChanged,
            projectTimeResumedAt = endDate,
            projectTimeDescription = projectTimeDescription,
            billable = billable,
            projectTimeBreakTimeManual = projectTimeBreakTimeManual,
            projectTimeCustomFields = projectTimeCustomFields,
            projectTimeCustomFieldDefinitions = projectTimeCustomFieldDefinitions
        )
        logAnalyticsWorkingAndProjectTimeResume(result, timeValidationError)
        return result
    }

    /**
     * This is true when location is needed for any reason: a working-time or project-time
     * requirement other than OFF, an active location-based reminder, or any task with a location
     * or geohash. The last condition is a service query that runs on each access.
     */
    val locationRequired: Boolean
        get() = getLocationRequirementWorkingTime() != LocationRequirement.OFF ||
            getLocationRequirementProjectTime() != LocationRequirement.OFF ||
            preferences.locationBasedReminder != LocationBasedReminderStatus.OFF ||
            taskService.hasTasksWithLocationOrGeohash()

    /**
     * This stops the running working time, with start and end taken from RecordingTime values. The
     * start counts as changed when the record is already marked changed or the start was edited by
     * hand. The end's own manual flag is passed separately and is also recorded as END_TIME in
     * analytics.
     */
    fun stopWorkingTime(
        start: RecordingTime,
        end: RecordingTime,
        breakTimeManual: Int,
        ignoreDurationWarning: Boolean,
        workingTimeType: WorkingTimeType?,
        recordDescription: String?,
        endLocation: Location?,
        customFields: Map<Int, String>
    ): RecordResult<WorkingTime, WorkingTimeStopError> {
        val workingTime = runningWorkingTime ?: error("No running working time available")
        val timeValidationState = timeValidationService.checkTime()

        // The arguments are positional, so their order has to match the service signature.
        // Swapping the start-changed and end-changed flags, for example, would compile without
        // error but report the wrong edits. The current moment is passed as the reference date.
        val stopResult = workingTimeService.stopWorkingTime(
            workingTime,
            workingTimeType,
            start.time.calendar,
            end.time.calendar,
            workingTime.isChanged || start.manuallyChanged,
            end.manuallyChanged,
            breakTimeManual,
            recordDescription,
            endLocation,
            Calendar.getInstance(),
            ignoreDurationWarning,
            customFields,
            workingTimeCustomFieldDefinitions,
            timeValidationState
        )

        logAnalyticsWorkingTimeStop(stopResult, workingTimeType, end.manuallyChanged, timeValidationState)

        return stopResult
    }

    /**
     * This stops both running records at one end time, which brings a single end location and a
     * single manual-change flag. Each record keeps its own start, break, description,
     * duration-warning override and custom fields. The project side also forwards the geofence
     * location and the validation categories.
     */
    fun stopWorkingAndProjectTime(
        workingTimeStart: RecordingTime,
        projectTimeStart: RecordingTime,
        end: RecordingTime,
        workingTimeBreakTimeManual: Int,
        projectTimeBreakTimeManual: Int,
        workingTimeIgnoreDurationWarning: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        workingTimeType: WorkingTimeType?,
        task: Task?,
        billable: Boolean,
        workingTimeDescription: String?,
        projectTimeDescription: String?,
        endLocation: Location?,
        locationForGeofence: Location?,
        workingTimeCustomFields: Map<Int, String>,
        projectTimeCustomFields: Map<Int, String>,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>

    ): RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimeStopError> {
        val runningWorkingTime = runningWorkingTime
            ?: error("No running working time available")

        val runningProjectTime = runningProjectTime
            ?: error("No running project time available")

        val timeValidationState = timeValidationService.checkTime()

        // All values are positional. The first five apply to both records, namely the current
        // moment, the end, the end flag, the end location and the validation state. Then come the
        // working-time block and the project-time block, each starting with its running snapshot.
        val stopResult = workingAndProjectTimeService.stopWorkingAndProjectTime(
            Calendar.getInstance(),
            end.time.calendar,
            end.manuallyChanged,
            endLocation,
            timeValidationState,
            runningWorkingTime,
            workingTimeType,
            workingTimeStart.time.calendar,
            runningWorkingTime.isChanged || workingTimeStart.manuallyChanged,
            workingTimeDescription,
            workingTimeBreakTimeManual,
            workingTimeIgnoreDurationWarning,
            workingTimeCustomFields,
            workingTimeCustomFieldDefinitions,
            runningProjectTime,
            task,
            projectTimeStart.time.calendar,
            runningProjectTime.isChanged || projectTimeStart.manuallyChanged,
            billable,
            projectTimeBreakTimeManual,
            projectTimeDescription,
            projectTimeIgnoreDurationWarning,
            locationForGeofence,
            projectTimeValidationCategories,
            projectTimeCustomFields,
            projectTimeCustomFieldDefinitions
        )

        logAnalyticsWorkingAndProjectTimeStop(
            stopResult,
            workingTimeType,
            end.manuallyChanged,
            timeValidationState
        )

        return stopResult
    }

    /**
     * This stops the running project time. The start counts as changed when the record is marked
     * changed or the start was edited by hand, and the end flag is logged as END_TIME.
     */
    fun stopProjectTime(
        start: RecordingTime,
        end: RecordingTime,
        breakTimeManual: Int,
        ignoreDurationWarning: Boolean,
        task: Task?,
        billable: Boolean,
        recordDescription: String?,
        endLocation: Location?,
        locationForGeofence: Location?,
        customFields: Map<Int, String>,
        validationCategories: List<ProjectTimeValidationCategory>
    ): RecordResult<ProjectTime, ProjectTimeStopError> {
        val runningProjectTime = runningProjectTime ?: error("No running project time available")
        val timeValidationState = timeValidationService.checkTime()

        val stopResult = projectTimeService.stopProjectTime(
            runningProjectTime,
            task,
            start.time.calendar,
            end.time.calendar,
            runningProjectTime.isChanged || start.manuallyChanged,
            end.manuallyChanged,
            billable,
            breakTimeManual,
            recordDescription,
            endLocation,
            validationCategories,
            ignoreDurationWarning,
            Calendar.getInstance(),
            locationForGeofence,
            customFields,
            projectTimeCustomFieldDefinitions,
            timeValidationState
        )

        logAnalyticsProjectTimeStop(stopResult, end.manuallyChanged, timeValidationState)

        return stopResult
    }

    /**
     * This turns the running working time into a break of the given type and stops the running
     * project time at the same switch moment. Here, unlike in the other methods, the project
     * validation categories may be null. Two analytics events are logged from the one result.
     */
    fun switchWorkingTimeToBreakTimeAndStopProjectTime(
        runningWorkingTimeStart: RecordingTime,
        runningProjectTimeStart: RecordingTime,
        runningWorkingTimeBreakTimeManual: Int,
        runningProjectTimeBreakTimeManual: Int,
        workingTimeIgnoreDurationWarning: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        runningWorkingTimeType: WorkingTimeType?,
        runningTask: Task?,
        runningBillable: Boolean,
        runningWorkingTimeDescription: String?,
        runningProjectTimeDescription: String?,
        location: Location?,
        locationForGeofence: Location?,
        runningWorkingTimeCustomFields: Map<Int, String>,
        runningProjectTimeCustomFields: Map<Int, String>,
        runningProjectTimeValidationCategories: List<ProjectTimeValidationCategory>?,
        switchToTime: RecordingTime,
        switchToBreakTimeType: WorkingTimeType?

    ): RecordResult<WorkingAndProjectTimeResult, BreakTimeStartError> {
        // Both snapshots are required before anything is validated, so a missing project time
        // throws IllegalStateException even though the working-time part alone could proceed.
        val runningWorkingTime = runningWorkingTime
            ?: error("No running working time available")

        val runningProjectTime = runningProjectTime
            ?: error("No running project time available")

        val timeValidationState = timeValidationService.checkTime()

        val switchToBreakTimeResult = workingAndProjectTimeService.switchToBreakTime(
            currentDate = Calendar.getInstance(),
            endTime = switchToTime.time.calendar,
            endTimeChanged = switchToTime.manuallyChanged,
            location = location,
            timeValidationState = timeValidationState,
            runningWorkingTime = runningWorkingTime,
            runningWorkingTimeType = runningWorkingTimeType,
            workingTimeStartTime = runningWorkingTimeStart.time.calendar,
            workingTimeTypeNew = switchToBreakTimeType,
            workingTimeStartTimeChanged = runningWorkingTime.isChanged || runningWorkingTimeStart.manuallyChanged,
            workingTimeDescription = runningWorkingTimeDescription,
            workingTimeBreakTimeManual = runningWorkingTimeBreakTimeManual,
            workingTimeIgnoreDurationWarning = workingTimeIgnoreDurationWarning,
            workingTimeCustomFields = runningWorkingTimeCustomFields,
            workingTimeCustomFieldDefinitions = workingTimeCustomFieldDefinitions,
            projectTime = runningProjectTime,
            task = runningTask,
            projectTimeStartTime = runningProjectTimeStart.time.calendar,
            projectTimeStartTimeChanged = runningProjectTime.isChanged || runningProjectTimeStart.manuallyChanged,
            billable = runningBillable,
            projectTimeBreakTimeManual = runningProjectTimeBreakTimeManual,
            projectTimeDescription = runningProjectTimeDescription,
            projectTimeValidationCategories = runningProjectTimeValidationCategories,
            projectTimeIgnoreDurationWarning = projectTimeIgnoreDurationWarning,
            locationForGeofence = locationForGeofence,
            projectTimeCustomFields = runningProjectTimeCustomFields,
            projectTimeCustomFieldDefinitions = projectTimeCustomFieldDefinitions
        )
        // A single result drives both events. A success logs a switch for WorkingTime and a stop
        // for ProjectTime, and a failure logs both as failed.
        logAnalyticsWorkingTimeSwitchToBreakTimeAndProjectTimeStop(switchToBreakTimeResult, timeValidationState)
        return switchToBreakTimeResult
    }

    /**
     * This switches the running working time into a break of the given type at the switch moment.
     * The switch time ends the old record, and its manual flag is passed as the end-changed flag.
     */
    fun switchWorkingTimeToBreakTime(
        runningWorkingTimeStart: RecordingTime,
        runningWorkingTimeBreakTimeManual: Int,
        ignoreDurationWarning: Boolean,
        runningWorkingTimeType: WorkingTimeType?,
        runningWorkingTimeDescription: String?,
        location: Location?,
        runningWorkingTimeCustomFields: Map<Int, String>,
        switchToTime: RecordingTime,
        switchToBreakTimeType: WorkingTimeType?
    ): RecordResult<SwitchRecordResult<WorkingTime>, WorkingTimeSwitchToBreakTimeError> {
        val runningWorkingTime = runningWorkingTime
            ?: error("No running working time available")
        val timeValidationState = timeValidationService.checkTime()

        val switchToBreakTimeResult = workingTimeService.switchToBreakTime(
            currentDate = Calendar.getInstance(),
            location = location,
            timeValidationState = timeValidationState,
            runningWorkingTime = runningWorkingTime,
            runningWorkingTimeType = runningWorkingTimeType,
            workingTimeStartTime = runningWorkingTimeStart.time.calendar,
            workingTimeEndTime = switchToTime.time.calendar,
            workingTimeTypeNew = switchToBreakTimeType,
            workingTimeStartTimeChanged = runningWorkingTime.isChanged || runningWorkingTimeStart.manuallyChanged,
            workingTimeEndTimeChanged = switchToTime.manuallyChanged,
            workingTimeDescription = runningWorkingTimeDescription,
            workingTimeBreakTimeManual = runningWorkingTimeBreakTimeManual,
            workingTimeIgnoreDurationWarning = ignoreDurationWarning,
            workingTimeCustomFields = runningWorkingTimeCustomFields,
            workingTimeCustomFieldDefinitions = workingTimeCustomFieldDefinitions
        )
        logAnalyticsWorkingTimeSwitchToBreakTime(switchToBreakTimeResult, timeValidationState)
        return switchToBreakTimeResult
    }

    /**
     * This ends the running project time at the switch moment and moves on to switchToTask. The
     * argument order is mixed: positional values follow the named currentDate, location and
     * locationForGeofence, so the order of the remaining parameters has to be kept.
     */
    fun switchProjectTime(
        runningStart: RecordingTime,
        runningBreakTimeManual: Int,
        ignoreDurationWarning: Boolean,
        runningTask: Task?,
        runningBillable: Boolean,
        runningRecordDescription: String?,
        location: Location?,
        locationForGeofence: Location?,
        runningCustomFields: Map<Int, String>,
        runningValidationCategories: List<ProjectTimeValidationCategory>,
        switchToTime: RecordingTime,
        switchToTask: Task?
    ): RecordResult<SwitchRecordResult<ProjectTime>, ProjectTimeSwitchError> {
        val runningProjectTime = runningProjectTime ?: error("No running project time available")
        val timeValidationState = timeValidationService.checkTime()

        // The with block only makes switchProjectTime resolve against projectTimeService; the
        // result is the same as calling it directly on the service.
        val switchResult = with(projectTimeService) {
            switchProjectTime(
                runningProjectTime,
                runningTask,
                switchToTask,
                runningStart.time.calendar,
                switchToTime.time.calendar,
                runningBillable,
                runningValidationCategories,
                runningBreakTimeManual,
                runningRecordDescription,
                ignoreDurationWarning,
                currentDate = Calendar.getInstance(),
                location = location,
                locationForGeofence = locationForGeofence,
                runningProjectTime.isChanged || runningStart.manuallyChanged,
                switchToTime.manuallyChanged,
                runningCustomFields,
                projectTimeCustomFieldDefinitions,
                timeValidationState
            )
        }

        logAnalyticsProjectTimeSwitch(switchResult, timeValidationState)
        return switchResult
    }

    /**
     * This switches both running records at one moment, moving the working time to a new type and
     * the project time to a new task. Both snapshots are required. The analytics event is logged
     * without the validation state.
     */
    fun switchWorkingAndProjectTime(
        runningWorkingTimeStart: RecordingTime,
        runningProjectTimeStart: RecordingTime,
        runningWorkingTimeBreakTimeManual: Int,
        runningProjectTimeBreakTimeManual: Int,
        workingTimeIgnoreDurationWarning: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        runningWorkingTimeType: WorkingTimeType?,
        runningTask: Task?,
        runningBillable: Boolean,
        runningWorkingTimeDescription: String?,
        runningProjectTimeDescription: String?,
        switchToLocation: Location?,
        locationForGeofence: Location?,
        runningWorkingTimeCustomFields: Map<Int, String>,
        runningProjectTimeCustomFields: Map<Int, String>,
        runningProjectTimeValidationCategories: List<ProjectTimeValidationCategory>,
        switchToTime: RecordingTime,
        switchToWorkingTimeType: WorkingTimeType?,
        switchToTask: Task?
    ): RecordResult<WorkingAndProjectTimeResult, WorkingAndProjectTimeSwitchError> {
        val runningWorkingTime = runningWorkingTime
            ?: error("No running working time available")

        val runningProjectTime = runningProjectTime
            ?: error("No running project time available")

        val timeValidationError = timeValidationService.checkTime()

        val switchResult = with(workingAndProjectTimeService) {
            switchWorkingAndProjectTime(
                switchToDate = switchToTime.time.calendar,
                switchToDateChanged = switchToTime.manuallyChanged,
                switchToLocation = switchToLocation,
                timeValidationState = timeValidationError,
                currentDate = Calendar.getInstance(),
                runningWorkingTime = runningWorkingTime,
                runningWorkingTimeStartTime = runningWorkingTimeStart.time.calendar,
                runningWorkingTimeBreakTimeManual = runningWorkingTimeBreakTimeManual,
                workingTimeStartTimeChanged = runningWorkingTime.isChanged || runningWorkingTimeStart.manuallyChanged,
                runningWorkingTimeType = runningWorkingTimeType,
                runningWorkingTimeDescription = runningWorkingTimeDescription,

                runningWorkingTimeCustomFields = runningWorkingTimeCustomFields,
                switchToWorkingTimeType = switchToWorkingTimeType,
                workingTimeCustomFieldDefinitions = workingTimeCustomFieldDefinitions,
                workingTimeIgnoreDurationWarning = workingTimeIgnoreDurationWarning,
                runningProjectTime = runningProjectTime,
                runningProjectTimeStartTime = runningProjectTimeStart.time.calendar,
                runningProjectTimeBreakTimeManual = runningProjectTimeBreakTimeManual,
                projectTimeStartTimeChanged = runningProjectTime.isChanged || runningProjectTimeStart.manuallyChanged,
                runningTask = runningTask,
                runningProjectTimeBillable = runningBillable,
                runningProjectTimeDescription = runningProjectTimeDescription,
                runningProjectTimeValidationCategories = runningProjectTimeValidationCategories,
                runningProjectTimeCustomFields = runningProjectTimeCustomFields,
                switchToTask = switchToTask,
                locationForGeofence = locationForGeofence,
                projectTimeCustomFieldDefinitions = projectTimeCustomFieldDefinitions,
                projectTimeIgnoreDurationWarning = projectTimeIgnoreDurationWarning
            )
        }

        // Unlike the other switch events, this one is logged without the time validation state,
        // even though that state was passed to the service.
        logAnalyticsWorkingAndProjectTimeSwitch(switchResult)
        return switchResult
    }

    /**
     * This switches the running working time to a new type at the switch moment. The old record's
     * start flag combines the stored flag with the manual edit, and the switch time's manual flag
     * is passed separately.
     */
    fun switchWorkingTime(
        runningWorkingTimeStart: RecordingTime,
        runningWorkingTimeBreakTimeManual: Int,
        ignoreDurationWarning: Boolean,
        runningWorkingTimeType: WorkingTimeType?,
        runningWorkingTimeDescription: String?,
        location: Location?,
        runningWorkingTimeCustomFields: Map<Int, String>,
        switchToTime: RecordingTime,
        switchToWorkingTimeType: WorkingTimeType?
    ): RecordResult<SwitchRecordResult<WorkingTime>, WorkingTimeSwitchError> {
        val runningWorkingTime = runningWorkingTime
            ?: error("No running working time available")
        val timeValidationState = timeValidationService.checkTime()

        val switchResult = workingTimeService.switchWorkingTime(
            runningWorkingTime = runningWorkingTime,
            runningWorkingTimeType = runningWorkingTimeType,
            location = location,
            startTime = runningWorkingTimeStart.time.calendar,
            switchedTime = switchToTime.time.calendar,
            workingTimeTypeNew = switchToWorkingTimeType,
            startTimeChanged = runningWorkingTime.isChanged || runningWorkingTimeStart.manuallyChanged,
            switchedTimeChanged = switchToTime.manuallyChanged,
            currentDate = Calendar.getInstance(),
            description = runningWorkingTimeDescription,
            breakTimeManual = runningWorkingTimeBreakTimeManual,
            ignoreDurationWarning = ignoreDurationWarning,
            customFields = runningWorkingTimeCustomFields,
            customFieldDefinitions = workingTimeCustomFieldDefinitions,
            timeValidationState = timeValidationState,
        )

        logAnalyticsWorkingTimeSwitch(switchResult, timeValidationState)
        return switchResult
    }

    /**
     * This switches the running working time to a new type and starts a project time for the given
     * task at the same moment. Only the working-time snapshot is required, because the project
     * time is new.
     */
    fun switchWorkingTimeAndStartProjectTime(
        runningWorkingTimeStart: RecordingTime,
        runningWorkingTimeBreakTimeManual: Int,
        ignoreDurationWarning: Boolean,
        runningWorkingTimeType: WorkingTimeType?,
        runningWorkingTimeDescription: String?,
        switchToLocation: Location?,
        locationForGeofence: Location?,
        runningWorkingTimeCustomFields: Map<Int, String>,
        switchToTime: RecordingTime,
        switchToWorkingTimeType: WorkingTimeType?,
        task: Task?
    ): RecordResult<Pair<WorkingTime, ProjectTime>, WorkingTimeSwitchProjectTimeStartError> {
        val runningWorkingTime = runningWorkingTime
            ?: error("No running working time available")
        val timeValidationError = timeValidationService.checkTime()

        // The final positional value is the billable flag of the new project time, taken from the
        // task. When the task is null it is false. For example, a billable task starts a billable
        // project time.
        val switchResult = workingAndProjectTimeService.switchWorkingTimeAndStartProjectTime(
            switchToTime.time.calendar,
            switchToTime.manuallyChanged,
            switchToLocation,
            Calendar.getInstance(),
            timeValidationError,
            runningWorkingTime,
            runningWorkingTimeStart.time.calendar,
            runningWorkingTime.isChanged || runningWorkingTimeStart.manuallyChanged,
            runningWorkingTimeType,
            switchToWorkingTimeType,
            runningWorkingTimeBreakTimeManual,
            runningWorkingTimeDescription,
            ignoreDurationWarning,
            runningWorkingTimeCustomFields,
            workingTimeCustomFieldDefinitions,
            locationForGeofence,
            projectTimeCustomFieldDefinitions,
            task,
            task?.isBillable ?: false
        )

        logAnalyticsWorkingTimeSwitchAndProjectTimeStart(switchResult, timeValidationError)
        return switchResult
    }

    /**
     * This switches the running working time to a new type and stops the running project time at
     * the same moment. Both snapshots are required, and analytics records a switch for WorkingTime
     * and a stop for ProjectTime.
     */
    fun switchWorkingTimeAndStopProjectTime(
        runningWorkingTimeStart: RecordingTime,
        runningProjectTimeStart: RecordingTime,
        runningWorkingTimeBreakTimeManual: Int,
        runningProjectTimeBreakTimeManual: Int,
        workingTimeIgnoreDurationWarning: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        runningWorkingTimeType: WorkingTimeType?,
        runningTask: Task?,
        runningBillable: Boolean,
        runningWorkingTimeDescription: String?,
        runningProjectTimeDescription: String?,
        switchToLocation: Location?,
        locationForGeofence: Location?,
        runningWorkingTimeCustomFields: Map<Int, String>,
        runningProjectTimeCustomFields: Map<Int, String>,
        runningProjectTimeValidationCategories: List<ProjectTimeValidationCategory>,
        switchToTime: RecordingTime,
        switchToWorkingTimeType: WorkingTimeType?
    ): RecordResult<SwitchRecordResult<WorkingTime>, WorkingTimeSwitchProjectTimeStopError> {
        val runningWorkingTime = runningWorkingTime
            ?: error("No running working time available")

        val runningProjectTime = runningProjectTime
            ?: error("No running project time available")

        val timeValidationError = timeValidationService.checkTime()

        val switchResult = workingAndProjectTimeService.switchWorkingTimeAndStopProjectTime(
            switchToDate = switchToTime.time.calendar,
            switchToDateChanged = switchToTime.manuallyChanged,
            switchToLocation = switchToLocation,
            timeValidationState = timeValidationError,
            currentDate = Calendar.getInstance(),
            runningWorkingTime = runningWorkingTime,
            runningWorkingTimeStartTime = runningWorkingTimeStart.time.calendar,
            runningWorkingTimeBreakTimeManual = runningWorkingTimeBreakTimeManual,
            runningWorkingTimeChanged = runningWorkingTime.isChanged || runningWorkingTimeStart.manuallyChanged,
            workingTimeIgnoreDurationWarning = workingTimeIgnoreDurationWarning,
            runningWorkingTimeType = runningWorkingTimeType,
            switchToWorkingTimeType = switchToWorkingTimeType,
            runningWorkingTimeDescription = runningWorkingTimeDescription,
            runningWorkingTimeCustomFields = runningWorkingTimeCustomFields,
            workingTimeCustomFieldDefinitions = workingTimeCustomFieldDefinitions,
            runningProjectTime = runningProjectTime,
            runningProjectTimeStartTime = runningProjectTimeStart.time.calendar,
            runningProjectTimeBreakTimeManual = runningProjectTimeBreakTimeManual,
            runningProjectTimeChanged = runningProjectTime.isChanged || runningProjectTimeStart.manuallyChanged,
            projectTimeIgnoreDurationWarning = projectTimeIgnoreDurationWarning,
            runningTask = runningTask,
            runningProjectTimeBillable = runningBillable,
            runningProjectTimeDescription = runningProjectTimeDescription,
            runningProjectTimeValidationCategories = runningProjectTimeValidationCategories,
            runningProjectTimeCustomFields = runningProjectTimeCustomFields,
            locationForGeofence = locationForGeofence,
            projectTimeCustomFieldDefinitions = projectTimeCustomFieldDefinitions,
        )

        logAnalyticsWorkingTimeSwitchAndProjectTimeStop(switchResult, timeValidationError)
        return switchResult
    }

    /**
     * This rebuilds the screen state from the current snapshots and publishes it. Every call that
     * changes data ends here: both refresh methods and updateLocation. In classic mode nothing is
     * published and the previous state remains.
     */
    fun updateCombinedRecordingState() {
        combinedRecordingViewModelLogger.info("update combined recording state")

        val recordingMode = permissionService.recordingModeUI
        // The properties are copied into local vals so that the branches below can smart-cast them
        // to non-null. A var property cannot be smart-cast that way.
        val runningWorkingTime = this.runningWorkingTime
        val runningProjectTime = this.runningProjectTime
        val currentDate = ZonedDateTime.now()

        val today = LocalDate.now()
        // The today summary, the type lists and the recommendations are computed before the mode
        // check, so the DAO queries run even in classic mode, where the method returns without
        // using them.
        val todayState = calculateTodayState()
        val availableWorkingTimeTypes = getAvailableWorkingTimeTypes()
        val lastUsedWorkingTimeTypes = getLastUsedWorkingTimeTypes()
        val availableBreakTimeTypes = workingTimeTypeDao.getBreakTimeTypes()
        val recommendedTasks = getRecommendedTasks(today)

        when (recordingMode) {
            // In classic mode the method logs a warning and returns early, so observers keep the
            // last published state.
            RecordingMode.CLASSIC -> {
                combinedRecordingViewModelLogger.warn("Classic recording mode is not supported in CombinedRecordingStatusFragment")
                return
            }
            // Strict mode checks the cases in this order: nothing running, then project time
            // running without working time, then attendance working time without project time when
            // project time is available, and finally Running. For example, a running attendance
            // working time with no project time, while tasks exist, produces
            // ErrorNoProjectTimeRunning.
            RecordingMode.STRICT -> {

                recordingStateLiveDataInternal.value = if (runningWorkingTime == null && runningProjectTime == null) {
                    CombinedRecordingState.Stopped(
                        recordingMode,
                        todayState,
                        currentDate,
                        availableWorkingTimeTypes,
                        lastUsedWorkingTimeTypes,
                        recommendedTasks,
                        location,
                        getLocationRequirementWorkingTime(),
                        getLocationRequirementProjectTime()
                    )
                } else if (runningWorkingTime == null) {
                    // A running project time without a working time is an error state in both
                    // modes. It carries the permission flags for recording working time and
                    // project time.
                    CombinedRecordingState.ErrorNoWorkingTimeRunning(
                        recordingMode,
                        permissionService.recordWorkingTimeAllowed,
                        permissionService.recordProjectTimeAllowed
                    )
                } else if (runningProjectTime == null &&
                    runningWorkingTime.workingTimeType?.category == WorkingTimeTypeCategory.ATTENDANCE_TIME &&
                    permissionService.projectTimeEnabledAndTasksAvailable
                ) {
                    // This applies only when the working-time type's category is ATTENDANCE_TIME
                    // and project time is enabled with tasks. Any other working time without a
                    // project time falls through to Running, with a null project time.
                    CombinedRecordingState.ErrorNoProjectTimeRunning(
                        permissionService.recordWorkingTimeAllowed,
                        permissionService.recordProjectTimeAllowed
                    )
                } else {
                    // Running receives the working time, already smart-cast to non-null, and the
                    // project time, which may still be null. It also carries the break types and
                    // the current task budget status.
                    CombinedRecordingState.Running(
                        recordingMode,
                        todayState,
                        currentDate,
                        runningWorkingTime,
                        runningProjectTime,
                        availableWorkingTimeTypes,
                        lastUsedWorkingTimeTypes,
                        availableBreakTimeTypes,
                        recommendedTasks,
                        location,
                        getLocationRequirementWorkingTime(),
                        getLocationRequirementProjectTime(),
                        runningTaskBudgetStatus
                    )
                }
            }
            // Combined mode uses the same Stopped and ErrorNoWorkingTimeRunning checks as strict
            // mode but has no ErrorNoProjectTimeRunning branch. A working time with no project
            // time is therefore always shown as Running.
            RecordingMode.COMBINED -> {
                recordingStateLiveDataInternal.value =
                    if (runningWorkingTime == null && runningProjectTime == null) {
                        CombinedRecordingState.Stopped(
                            recordingMode,
                            todayState,
                            currentDate,
                            availableWorkingTimeTypes,
                            lastUsedWorkingTimeTypes,
                            recommendedTasks,
                            location,
                            getLocationRequirementWorkingTime(),
                            getLocationRequirementProjectTime()
                        )
                    } else if (runningWorkingTime == null) {
                        CombinedRecordingState.ErrorNoWorkingTimeRunning(
                            recordingMode,
                            permissionService.recordWorkingTimeAllowed,
                            permissionService.recordProjectTimeAllowed
                        )
                    } else {
                        CombinedRecordingState.Running(
                            recordingMode,
                            todayState,
                            currentDate,
                            runningWorkingTime,
                            runningProjectTime,
                            availableWorkingTimeTypes,
                            lastUsedWorkingTimeTypes,
                            availableBreakTimeTypes,
                            recommendedTasks,
                            location,
                            getLocationRequirementWorkingTime(),
                            getLocationRequirementProjectTime(),
                            runningTaskBudgetStatus
                        )
                    }
            }
        }
    }

    /**
     * Remote data is loaded in viewModelScope, so the work is cancelled when the view model is
     * cleared. The steps run in order: fetch, then a budget reload, then a rebuild. The state is
     * published after the server data has arrived, even if the fetch failed.
     */
    fun refreshRemoteData() {
        combinedRecordingViewModelLogger.debug("Refreshing remote data...")
        viewModelScope.launch {
            fetchRemoteData()
            // reload is true here, so the budget request is asked to reload. Without a running
            // project time with a start time, nothing is requested.
            getTaskBudget(true)
            updateCombinedRecordingState()
        }
    }

    /**
     * This runs synchronously on the caller's thread. fetchLocalData must come first, because
     * getTaskBudget reads the running project time it sets, and updateCombinedRecordingState reads
     * every snapshot.
     */
    fun refreshLocalData() {
        combinedRecordingViewModelLogger.debug("Refreshing local data...")
        fetchLocalData()
        getTaskBudget()
        updateCombinedRecordingState()
    }

    /**
     * This picks the location to store from the listener's best fix for each requirement, then
     * rebuilds the state. The passed location is used only when the listener has no best fix for
     * either requirement.
     */
    fun updateLocation(currentLocation: Location) {
        val workingTimeLocation = locationListener.bestLocation(getLocationRequirementWorkingTime())
        val projectTimeLocation = locationListener.bestLocation(getLocationRequirementProjectTime())

        // The choices are as follows. With both fixes present, the one matching the stricter
        // requirement is chosen. Without a working-time fix, the project fix or else
        // currentLocation is used. With only a working-time fix, that fix is used. For example, a
        // project fix alone makes the project fix the stored location.
        this.location = if (workingTimeLocation != null && projectTimeLocation != null) {
            LocationRequirement.getLocationForStricterRequirement(
                LocationRequirement.LocationAndRequirement(
                    workingTimeLocation,
                    getLocationRequirementWorkingTime()
                ),
                LocationRequirement.LocationAndRequirement(
                    projectTimeLocation,
                    getLocationRequirementProjectTime()
                )
            )
        } else if (workingTimeLocation == null) {
            projectTimeLocation ?: currentLocation
        } else {
            workingTimeLocation
        }

        // The state is rebuilt right away so that the new location reaches the Stopped or Running
        // state. distinctUntilChanged suppresses the update if the resulting state equals the
        // previous one.
        updateCombinedRecordingState()
    }

    /**
     * This sets up the budget status of the running project time's task. Without a running project
     * time, or when its start time is null, it returns and leaves runningTaskBudgetStatus as it
     * was.
     */
    private fun getTaskBudget(reload: Boolean = false) {
        runningProjectTime?.let { projectTime ->
            val startTimeOfRunningProjectTime = projectTime.startTime ?: return

            // A task without a budget is settled synchronously as NotSpecified, so no request is
            // launched. The state that follows in the refresh methods already carries the new
            // status.
            if (!projectTime.task.isBudgetSpecified) {
                runningTaskBudgetStatus = TaskBudgetStatus.NotSpecified
                return
            }

            // The status is written on each budget emission, and the state is then emitted
            // again. A second call before then starts another request, and the later finisher
            // wins.
            viewModelScope.launch {
                loadTaskBudget(projectTime, this@CombinedRecordingViewModel, startTimeOfRunningProjectTime, reload)
            }
        }
    }

    /**
     * The outcome of a project-time deletion is mapped to recording_delete or
     * recording_delete_failed. No validation state is involved, because deletions skip the time
     * check.
     */
    private fun logAnalyticsProjectTimeDelete(result: RecordResult<ProjectTime, ProjectTimeDeleteError>) {
        val eventType = when (result) {
            is RecordResult.Success -> "recording_delete"
            is RecordResult.Error ->
                "recording_delete_failed"
        }
        analyticsService.logRecordingEvent(
            eventType,
            "ProjectTime", this::class.java.simpleName
        )
    }

    /**
     * The event counts as recording_delete only when both results are Success. One failed side is
     * enough to log recording_delete_failed.
     */
    private fun logAnalyticsWorkingAndProjectTimeDelete(
        workingTimeResult: RecordResult<WorkingTime, WorkingTimeDeleteError>,
        projectTimeResult: RecordResult<ProjectTime, ProjectTimeDeleteError>
    ) {
        val eventType = if (workingTimeResult is RecordResult.Success && projectTimeResult is RecordResult.Success) {
            "recording_delete"
        } else {
            "recording_delete_failed"
        }
        analyticsService.logRecordingEvent(
            eventType,
            "WorkingAndProjectTime",
            this::class.java.simpleName
        )
    }

    private fun logAnalyticsWorkingTimeDelete(result: RecordResult<WorkingTime, WorkingTimeDeleteError>) {
        val eventType = when (result) {
            is RecordResult.Success -> "recording_delete"
            is RecordResult.Error ->
                "recording_delete_failed"
        }
        analyticsService.logRecordingEvent(
            eventType, "WorkingTime",
            this::class.java.simpleName
        )
    }

    /**
     * A switch to break time is logged as a WorkingTime switch event, together with the validation
     * state that the action checked.
     */
    private fun logAnalyticsWorkingTimeSwitchToBreakTime(
        result: RecordResult<SwitchRecordResult<WorkingTime>, WorkingTimeSwitchToBreakTimeError>,
        timeValidationState: TimeValidationState
    ) {
        val eventType = when (result) {
            is RecordResult.Success -> "recording_switched"
            is RecordResult.Error -> "recording_switch_failed"
        }
        analyticsService.logRecordingEvent(
            eventType,
            "WorkingTime", this::class.java.simpleName, timeValidationState
        )
    }

    /**
     * Two events come from one result: a switch event for the working time and a stop event for
     * the project time. Both are marked failed whenever the result is an Error.
     */
    private fun logAnalyticsWorkingTimeSwitchToBreakTimeAndProjectTimeStop(
        result: RecordResult<WorkingAndProjectTimeResult, BreakTimeStartError>,
        timeValidationState: TimeValidationState
    ) {
        val eventTypeSwitch = when (result) {
            is RecordResult.Success -> "recording_switched"
            is RecordResult.Error -> "recording_switch_failed"
        }

        val eventTypeStop = when (result) {
            is RecordResult.Success -> "recording_stop"
            is RecordResult.Error -> "recording_stop_failed"
        }

        analyticsService.logRecordingEvent(
            eventTypeSwitch,
            "WorkingTime", this::class.java.simpleName, timeValidationState
        )
        analyticsService.logRecordingEvent(
            eventTypeStop,
            "ProjectTime", this::class.java.simpleName, timeValidationState
        )
    }

    /**
     * A stop is logged with the list of changed items. When the end time was edited by hand the
     * list holds END_TIME, and otherwise it is empty.
     */
    private fun logAnalyticsProjectTimeStop(
        result: RecordResult<ProjectTime, ProjectTimeStopError>,
        changedEndTime: Boolean,
        timeValidationState: TimeValidationState
    ) {
        val eventType = when (result) {
            is RecordResult.Success -> "recording_stop"
            is RecordResult.Error -> "recording_stop_failed"
        }
        val changedRecordingItems = arrayListOf<AnalyticsService.ChangedRecordingItem>()
        if (changedEndTime) changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.END_TIME)
        analyticsService.logRecordingEvent(
            eventType,
            "ProjectTime",
            this::class.java.simpleName,
            timeValidationState,
            changedRecordingItems
        )
    }

    /**
     * Update events carry neither a validation state nor changed items, because updateWorkingTime
     * makes no time check.
     */
    private fun logAnalyticsWorkingTimeUpdate(result: RecordResult<WorkingTime, WorkingTimeUpdateError>) {
        val eventType = when (result) {
            is RecordResult.Success -> "recording_update"
            is RecordResult.Error -> "recording_update_failed"
        }
        analyticsService.logRecordingEvent(
            eventType,
            "WorkingTime",
            this::class.java.simpleName
        )
    }

    /**
     * This matches the single-record update log and uses the WorkingAndProjectTime name, since
     * both records are changed in one call.
     */
    private fun logAnalyticsWorkingAndProjectTimeUpdate(
        result: RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimeUpdateError>
    ) {
        val eventType = when (result) {
            is RecordResult.Success -> "recording_update"
            is RecordResult.Error -> "recording_update_failed"
        }
        analyticsService.logRecordingEvent(
            eventType,
            "WorkingAndProjectTime",
            this::class.java.simpleName
        )
    }

    /**
     * A project-time switch is logged as a single switch event. The start of the next task is not
     * logged separately.
     */
    private fun logAnalyticsProjectTimeSwitch(
        result: RecordResult<SwitchRecordResult<ProjectTime>, ProjectTimeSwitchError>,
        timeValidationState: TimeValidationState
    ) {
        val eventType = when (result) {
            is RecordResult.Success -> "recording_switched"
            is RecordResult.Error -> "recording_switch_failed"
        }
        analyticsService.logRecordingEvent(
            eventType,
            "ProjectTime",
            this::class.java.simpleName,
            timeValidationState
        )
    }

    /**
     * This is the working-time counterpart of the project-time switch log, with the same event
     * names and the same validation state.
     */
    private fun logAnalyticsWorkingTimeSwitch(
        result: RecordResult<SwitchRecordResult<WorkingTime>, WorkingTimeSwitchError>,
        timeValidationState: TimeValidationState
    ) {
        val eventType = when (result) {
            is RecordResult.Success -> "recording_switched"
            is RecordResult.Error -> "recording_switch_failed"
        }
        analyticsService.logRecordingEvent(
            eventType,
            "WorkingTime",
            this::class.java.simpleName,
            timeValidationState
        )
    }

    /**
     * One event with the WorkingAndProjectTime name covers the switch of both records.
     */
    private fun logAnalyticsWorkingAndProjectTimeSwitch(
        result: RecordResult<WorkingAndProjectTimeResult, WorkingAndProjectTimeSwitchError>
    ) {
        val eventType = when (result) {
            is RecordResult.Success -> "recording_switched"
            is RecordResult.Error -> "recording_switch_failed"
        }

        analyticsService.logRecordingEvent(
            eventType,
            "WorkingAndProjectTime",
            this::class.java.simpleName
        )
    }

    /**
     * A success logs two events: the working time as switched and the new project time as started.
     * A failure logs both as failed.
     */
    private fun logAnalyticsWorkingTimeSwitchAndProjectTimeStart(
        result: RecordResult<Pair<WorkingTime, ProjectTime>, WorkingTimeSwitchProjectTimeStartError>,
        timeValidationState: TimeValidationState
    ) {
        val eventTypeSwitch =
            when (result) {
                is RecordResult.Success -> "recording_switched"
                is RecordResult.Error -> "recording_switch_failed"
            }

        val eventTypeStart =
            when (result) {
                is RecordResult.Success -> "recording_start"
                is RecordResult.Error -> "recording_start_failed"
            }

        analyticsService.logRecordingEvent(
            eventTypeSwitch,
            "WorkingTime",
            this::class.java.simpleName,
            timeValidationState
        )

        analyticsService.logRecordingEvent(
            eventTypeStart,
            "ProjectTime",
            this::class.java.simpleName,
            timeValidationState
        )
    }

    /**
     * A success logs the working time as switched and the project time as stopped, both with the
     * same validation state.
     */
    private fun logAnalyticsWorkingTimeSwitchAndProjectTimeStop(
        result: RecordResult<SwitchRecordResult<WorkingTime>, WorkingTimeSwitchProjectTimeStopError>,
        timeValidationState: TimeValidationState
    ) {
        val eventTypeSwitch =
            when (result) {
                is RecordResult.Success -> "recording_switched"
                is RecordResult.Error -> "recording_switch_failed"
            }

        val eventTypeStop =
            when (result) {
                is RecordResult.Success -> "recording_stop"
                is RecordResult.Error -> "recording_stop_failed"
            }

        analyticsService.logRecordingEvent(
            eventTypeSwitch,
            "WorkingTime",
            this::class.java.simpleName,
            timeValidationState
        )

        analyticsService.logRecordingEvent(
            eventTypeStop,
            "ProjectTime",
            this::class.java.simpleName,
            timeValidationState
        )
    }

    /**
     * A start is logged with START_TIME in the changed items when the start was edited by hand.
     * The list is empty otherwise.
     */
    private fun logAnalyticsProjectTimeStart(
        result: RecordResult<ProjectTime, ProjectTimeStartError>,
        changedStartTime: Boolean,
        timeValidationState: TimeValidationState
    ) {
        val eventType = when (result) {
            is RecordResult.Success -> "recording_start"
            is RecordResult.Error -> "recording_start_failed"
        }

        val changedRecordingItems = arrayListOf<AnalyticsService.ChangedRecordingItem>()
        if (changedStartTime) changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.START_TIME)

        analyticsService.logRecordingEvent(
            eventType,
            "ProjectTime",
            this::class.java.simpleName,
            timeValidationState,
            changedRecordingItems,
        )
    }

    /**
     * This logs the result of a pause of the working time alone, with the validation state used
     * for the pause.
     */
    private fun logAnalyticsWorkingTimePause(
        result: RecordResult<WorkingTime, WorkingTimePauseError>,
        timeValidationState: TimeValidationState
    ) {
        val eventType = when (result) {
            is RecordResult.Success -> "recording_pause"
            is RecordResult.Error -> "recording_pause_failed"
        }
        analyticsService.logRecordingEvent(
            eventType,
            "WorkingTime",
            this::class.java.simpleName,
            timeValidationState
        )
    }

    /**
     * Working-time stops additionally report the working-time type's category. The category is
     * null when no type was given.
     */
    private fun logAnalyticsWorkingTimeStop(
        result: RecordResult<WorkingTime, WorkingTimeStopError>,
        workingTimeType: WorkingTimeType?,
        changedEndTime: Boolean,
        timeValidationState: TimeValidationState
    ) {
        val eventType = when (result) {
            is RecordResult.Success -> "recording_stop"
            is RecordResult.Error -> "recording_stop_failed"
        }

        val changedRecordingItems = arrayListOf<AnalyticsService.ChangedRecordingItem>()
        if (changedEndTime) changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.END_TIME)

        analyticsService.logRecordingEvent(
            eventType,
            "WorkingTime",
            this::class.java.simpleName,
            timeValidationState,
            changedRecordingItems,
            workingTimeType?.category
        )
    }

    /**
     * A pause of both records is logged as one WorkingAndProjectTime event.
     */
    private fun logAnalyticsWorkingAndProjectTimePause(
        result: RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimePauseError>,
        timeValidationState: TimeValidationState
    ) {
        val eventType = when (result) {
            is RecordResult.Success -> "recording_pause"
            is RecordResult.Error -> "recording_pause_failed"
        }

        analyticsService.logRecordingEvent(
            eventType,
            "WorkingAndProjectTime",
            this::class.java.simpleName,
            timeValidationState
        )
    }

    /**
     * A resume of both records is logged as one event, with the state checked at the shared resume
     * moment.
     */
    private fun logAnalyticsWorkingAndProjectTimeResume(
        result: RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimeResumeError>,
        timeValidationState: TimeValidationState
    ) {
        val eventType = when (result) {
            is RecordResult.Success -> "recording_resume"
            is RecordResult.Error -> "recording_resume_failed"
        }

        analyticsService.logRecordingEvent(
            eventType,
            "WorkingAndProjectTime",
            this::class.java.simpleName,
            timeValidationState
        )
    }

    /**
     * A stop of both records carries END_TIME when the end was edited, along with the category of
     * the working-time type.
     */
    private fun logAnalyticsWorkingAndProjectTimeStop(
        result: RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimeStopError>,
        workingTimeType: WorkingTimeType?,
        changedEndTime: Boolean,
        timeValidationState: TimeValidationState
    ) {
        val eventType = when (result) {
            is RecordResult.Success -> "recording_stop"
            is RecordResult.Error -> "recording_stop_failed"
        }

        val changedRecordingItems = arrayListOf<AnalyticsService.ChangedRecordingItem>()
        if (changedEndTime) changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.END_TIME)

        analyticsService.logRecordingEvent(
            eventType,
            "WorkingAndProjectTime",
            this::class.java.simpleName,
            timeValidationState,
            changedRecordingItems,
            workingTimeType?.category
        )
    }

    /**
     * A start of both records carries START_TIME when the start was edited, along with the
     * category of the working-time type.
     */
    private fun logAnalyticsWorkingAndProjectTimeStart(
        result: RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimeStartError>,
        workingTimeType: WorkingTimeType?,
        changedStartTime: Boolean,
        timeValidationState: TimeValidationState
    ) {
        val eventType = when (result) {
            is RecordResult.Success -> "recording_start"
            is RecordResult.Error -> "recording_start_failed"
        }

        val changedRecordingItems = arrayListOf<AnalyticsService.ChangedRecordingItem>()
        if (changedStartTime) changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.START_TIME)

        analyticsService.logRecordingEvent(
            eventType,
            "WorkingAndProjectTime",
            this::class.java.simpleName,
            timeValidationState,
            changedRecordingItems,
            workingTimeType?.category
        )
    }

    /**
     * This logs a resume of the working time alone, with recording_resume or
     * recording_resume_failed.
     */
    private fun logAnalyticsWorkingTimeResume(
        result: RecordResult<WorkingTime, WorkingTimeResumeError>,
        timeValidationState: TimeValidationState
    ) {
        val eventType = when (result) {
            is RecordResult.Success -> "recording_resume"
            is RecordResult.Error -> "recording_resume_failed"
        }

        analyticsService.logRecordingEvent(
            eventType,
            "WorkingTime",
            this::class.java.simpleName,
            timeValidationState
        )
    }

    /**
     * A working-time start reports the changed start time and the type category, in the same way
     * as the combined start.
     */
    private fun logAnalyticsWorkingTimeStart(
        result: RecordResult<WorkingTime, WorkingTimeStartError>,
        workingTimeType: WorkingTimeType?,
        changedStartTime: Boolean,
        timeValidationState: TimeValidationState
    ) {
        val eventType = when (result) {
            is RecordResult.Success -> "recording_start"
            is RecordResult.Error -> "recording_start_failed"
        }

        val changedRecordingItems = arrayListOf<AnalyticsService.ChangedRecordingItem>()
        if (changedStartTime) changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.START_TIME)

        analyticsService.logRecordingEvent(
            eventType,
            "WorkingTime",
            this::class.java.simpleName,
            timeValidationState,
            changedRecordingItems,
            workingTimeType?.category
        )
    }
}
