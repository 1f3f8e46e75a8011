/*
 * Loads project-time statistics and per-task durations for the selected date period from the API
 * and exposes each one as a LiveData state for a dashboard. currentDatePeriod holds the period.
 * setCustomDate replaces it and calls loadAllData, which starts two independent coroutines; each
 * one cancels its own previous job first. Statistics responses pass through
 * recalculateProjectTimeData, which adds any running project time and working time taken from the
 * DAOs. The raw response is kept so that recalculateData can repeat that adjustment without a
 * network call. A MediatorLiveData merges the statistics state, time span and period into one
 * snapshot whenever any of them changes.
 */
package com.fenverex.timr.ui.reporting.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.PeriodStatsRequest
import com.fenverex.timr.api.model.ProjectTimeCriteria
import com.fenverex.timr.api.model.ProjectTimePeriodStatistics
import com.fenverex.timr.api.model.UserIdWrapper
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.extensions.dateAtNoon
import com.fenverex.timr.extensions.localDate
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.reporting.filter.TimeSpan
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(DashboardProjectTimeViewModel::class.java)

class DashboardProjectTimeViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val preferences: Preferences,
    private val analyticsService: AnalyticsService,
    private val workingTimeDao: WorkingTimeDao,
    private val projectTimeDao: ProjectTimeDao,
) : ViewModel() {
    // Only read as part of the combined snapshot; setting it republishes that snapshot but starts
    // no reload.
    val timeSpan = MutableLiveData(TimeSpan.DAY)
    // Starts as the period TimeHelper derives for TimeSpan.DAY and the user's first day of week;
    // first is the start and second the end, and both are treated as inclusive when running times
    // are added.
    private val currentDatePeriod =
        MutableLiveData<Pair<LocalDate, LocalDate>>(
            TimeHelper.getReportDateStartEndLocalDate(
                preferences.getFirstDayOfWeek(),
                TimeSpan.DAY,
            ),
        )

    // The unadjusted last successful response, kept so recalculateData can add running times to
    // raw values rather than to values that already contain them.
    private var projectTimePeriodStatistics: ProjectTimePeriodStatistics? = null

    private val projectTimeStatisticsStateInternal = MutableLiveData<StatisticsState>(StatisticsState.Loading)
    // Each of the three sources rebuilds the whole snapshot from the current values of all three,
    // so observers always get a consistent triple; a null time span falls back to DAY and a null
    // period to today..today.
    val projectTimeStatisticsAndTimeSpan: LiveData<StatisticsAndTimeSpan> =
        MediatorLiveData<StatisticsAndTimeSpan>().apply {
            addSource(projectTimeStatisticsStateInternal) {
                logger.debug("update statistics")
                value =
                    StatisticsAndTimeSpan(
                        statisticsState = projectTimeStatisticsStateInternal.value,
                        timeSpan = timeSpan.value ?: TimeSpan.DAY,
                        currentDatePeriod = currentDatePeriod.value ?: Pair(LocalDate.now(), LocalDate.now()),
                    )
            }
            addSource(timeSpan) {
                logger.debug("update statistics")
                value =
                    StatisticsAndTimeSpan(
                        statisticsState = projectTimeStatisticsStateInternal.value,
                        timeSpan = timeSpan.value ?: TimeSpan.DAY,
                        currentDatePeriod = currentDatePeriod.value ?: Pair(LocalDate.now(), LocalDate.now()),
                    )
            }
            addSource(currentDatePeriod) {
                logger.debug("update statistics")
                value =
                    StatisticsAndTimeSpan(
                        statisticsState = projectTimeStatisticsStateInternal.value,
                        timeSpan = timeSpan.value ?: TimeSpan.DAY,
                        currentDatePeriod = currentDatePeriod.value ?: Pair(LocalDate.now(), LocalDate.now()),
                    )
            }
        }
    // Private mutable state behind the read-only taskDurationsLiveData; only loadTaskDurations
    // writes it.
    private val taskDurationsLiveDataInternal = MutableLiveData<SelectedTaskDurationsState>(SelectedTaskDurationsState.Loading)
    val taskDurationsLiveData: LiveData<SelectedTaskDurationsState> = taskDurationsLiveDataInternal
    // Kept so a new load can cancel the previous request before it posts a result over newer data.
    private var filterProjectTimesApiJob: Job? = null
    private var projectTimePeriodStatisticsApiJob: Job? = null

    // Uses setValue for the Loading state and postValue from the coroutine, so it must be entered
    // on the main thread.
    private fun loadProjectTimeStats(
        reportPeriod: Pair<LocalDate, LocalDate>,
        manuallyRefreshed: Boolean,
    ) {
        projectTimePeriodStatisticsApiJob?.cancel()
        // A Success already on screen is kept during a refresh, so old numbers stay visible
        // instead of flashing Loading; a previous Error is replaced by Loading.
        if (projectTimeStatisticsStateInternal.value !is StatisticsState.Success) {
            projectTimeStatisticsStateInternal.value = StatisticsState.Loading
        }
        projectTimePeriodStatisticsApiJob =
            viewModelScope.launch {
                // LocalDate.toString gives ISO dates such as 2024-03-04 for both bounds.
                val response =
                    timrOfflineAPI.getProjectTimePeriodStats(
                        PeriodStatsRequest(
                            reportPeriod.first.toString(),
                            reportPeriod.second.toString(),
                        ),
                    )
                when (response) {
                    is Result.Success -> {
                        // Stored before adjustment so later recalculations start from backend
                        // values.
                        projectTimePeriodStatistics = response.response
                        // Adjusts with the period currently in currentDatePeriod, not with the
                        // reportPeriod argument.
                        val statisticsWithRunningTime = recalculateProjectTimeData(response.response)
                        projectTimeStatisticsStateInternal.postValue(
                            StatisticsState.Success(
                                projectTimePeriodStatistics = statisticsWithRunningTime,
                                manuallyRefreshed = manuallyRefreshed,
                            ),
                        )
                    }
                    is Result.Error -> {
                        val error = response.error
                        logger.warn("Failed to get project time stats with error: {}", error)
                        // JSON parsing failures are also sent to analytics, tagged as coming from
                        // the statistics request.
                        if (error is BackendError.JsonException) {
                            analyticsService.logJsonException(
                                error,
                                AnalyticsService.JsonExceptionContext.UI,
                                AnalyticsService.JsonExceptionEventSource.GET_PROJECT_TIME_STATS,
                            )
                        }
                        // Replaces any earlier Success, so stale statistics are not shown after a
                        // failed refresh.
                        projectTimeStatisticsStateInternal.postValue(StatisticsState.Error(error))
                    }
                }
            }
    }

    // InitialLoading is used when nothing has loaded successfully yet (including after an Error);
    // otherwise Loading, so the UI can keep the existing list while refreshing.
    private fun loadTaskDurations(reportPeriod: Pair<LocalDate, LocalDate>) {
        filterProjectTimesApiJob?.cancel()
        if (taskDurationsLiveDataInternal.value !is SelectedTaskDurationsState.Success) {
            taskDurationsLiveDataInternal.value = SelectedTaskDurationsState.InitialLoading
        } else {
            taskDurationsLiveDataInternal.value = SelectedTaskDurationsState.Loading
        }

        filterProjectTimesApiJob =
            viewModelScope.launch(Dispatchers.Default) {
                when (val response = requestAllProjectTimes(reportPeriod)) {
                    is Result.Success -> {
                        taskDurationsLiveDataInternal.postValue(
                            SelectedTaskDurationsState.Success(response.response),
                        )
                        logger.debug("update project time lists, project times list size: ${response.response.size}")
                    }
                    is Result.Error -> {
                        val error = response.error
                        logger.warn("Failed to filter project times with error: {}", error)
                        if (error is BackendError.JsonException) {
                            analyticsService.logJsonException(
                                error,
                                AnalyticsService.JsonExceptionContext.UI,
                                AnalyticsService.JsonExceptionEventSource.FILTER_PROJECT_TIMES,
                            )
                        }
                        // The Error state carries no details; the error is only logged and, for
                        // JSON errors, reported.
                        taskDurationsLiveDataInternal.postValue(
                            SelectedTaskDurationsState.Error,
                        )
                    }
                }
            }
    }

    // Adds the running project time and working time to the statistics if they started within the report period
    private fun recalculateProjectTimeData(projectTimePeriodStatistics: ProjectTimePeriodStatistics): ProjectTimePeriodStatistics {
        // Example: with the period Monday..Sunday and a running billable project time that started
        // Wednesday with durationInMillis 5,400,000, durationBillable and duration each grow by
        // 5,400,000; one that started the previous Sunday adds nothing.
        val reportPeriod = currentDatePeriod.value
        val runningProjectTime = projectTimeDao.runningProjectTime
        val runningWorkingTime = workingTimeDao.getRunningWorkingTime()
        // If nothing is running or the period is null, the input is returned unchanged.
        if ((runningWorkingTime != null || runningProjectTime != null) && reportPeriod != null) {
            val reportPeriodStart = reportPeriod.first
            val reportPeriodEnd = reportPeriod.second

            var durationBillable = projectTimePeriodStatistics.durationBillable
            var durationNonBillable = projectTimePeriodStatistics.durationNonBillable
            var duration = projectTimePeriodStatistics.duration
            val runningProjectTimeStartDate = runningProjectTime?.startTime?.localDate
            if (runningProjectTime != null && runningProjectTimeStartDate != null && runningProjectTimeStartDate in reportPeriodStart..reportPeriodEnd) {
                if (runningProjectTime.isBillable) {
                    durationBillable += runningProjectTime.durationInMillis
                    duration += runningProjectTime.durationInMillis
                } else {
                    durationNonBillable += runningProjectTime.durationInMillis
                    duration += runningProjectTime.durationInMillis
                }
            }

            // Attendance is adjusted separately, so a running working time counts even when no
            // project time is running.
            var attendanceTimeDuration = projectTimePeriodStatistics.attendanceTimeDuration
            val runningWorkingTimeStartDate = runningWorkingTime?.startTime?.localDate
            if (runningWorkingTime != null && runningWorkingTimeStartDate != null && runningWorkingTimeStartDate in reportPeriodStart..reportPeriodEnd) {
                attendanceTimeDuration += runningWorkingTime.durationInMillis
            }
            // copy leaves the input untouched, so the stored raw statistics stay unadjusted.
            return projectTimePeriodStatistics.copy(
                durationBillable = durationBillable,
                durationNonBillable = durationNonBillable,
                duration = duration,
                attendanceTimeDuration = attendanceTimeDuration,
            )
        }
        return projectTimePeriodStatistics
    }

    // Requests only the current user's project times; both period bounds are converted with
    // dateAtNoon.
    private suspend fun requestAllProjectTimes(reportPeriod: Pair<LocalDate, LocalDate>): Result<List<TaskDuration>> {
        val response =
            timrOfflineAPI.filterProjectTimes(
                ProjectTimeCriteria(
                    listOf(UserIdWrapper(preferences.currentUserId)),
                    reportPeriod.first.dateAtNoon,
                    reportPeriod.second.dateAtNoon,
                ),
            )

        return when (response) {
            is Result.Success -> {
                // groupBy never yields an empty group, so it.value[0] always exists and supplies
                // the task for each entry.
                val groupedByTask = response.response.groupBy { it.task.taskId }

                // Example: entries for one task that are billable 30, billable 45, non-billable 60
                // and billable with a null durationNetRounded give billable 75 and non-billable
                // 60; tasks are then ordered with the largest totalDuration first.
                val mapDurationsToTasks =
                    groupedByTask
                        .map {
                            val billableDuration =
                                it.value
                                    .sumOf {
                                        if (it.billable && it.durationNetRounded != null) {
                                            // Each value is narrowed with toInt before summing,
                                            // and only the group total is widened back to Long.
                                            it.durationNetRounded!!.toInt()
                                        } else {
                                            0
                                        }
                                    }.toLong()
                            val nonBillableDuration =
                                it.value
                                    .sumOf {
                                        if (!it.billable && it.durationNetRounded != null) {
                                            it.durationNetRounded!!.toInt()
                                        } else {
                                            0
                                        }
                                    }.toLong()
                            TaskDuration(
                                it.value[0].task,
                                billableDuration,
                                nonBillableDuration,
                            )
                        }.sortedByDescending { it.totalDuration }
                return Result.Success(mapDurationsToTasks)
            }
            is Result.Error -> Result.Error(response.error)
        }
    }

    // Returns early only when there is no period; otherwise both loads start in parallel, and
    // manuallyRefreshed reaches only the statistics state.
    fun loadAllData(manuallyRefreshed: Boolean) {
        val reportPeriod = currentDatePeriod.value
        if (reportPeriod == null) {
            logger.warn("Failed to update data because reportPeriod is null")
            return
        }
        loadProjectTimeStats(reportPeriod, manuallyRefreshed)
        loadTaskDurations(reportPeriod)
    }

    // Acts only while a Success is shown and a raw response exists. It builds on the raw response,
    // so repeated calls never accumulate running durations. It sets manuallyRefreshed to false and
    // uses setValue, so it must be called on the main thread.
    fun recalculateData() {
        if (projectTimeStatisticsStateInternal.value is StatisticsState.Success && projectTimePeriodStatistics != null) {
            projectTimeStatisticsStateInternal.value =
                StatisticsState.Success(
                    projectTimePeriodStatistics = recalculateProjectTimeData(projectTimePeriodStatistics!!),
                    manuallyRefreshed = false,
                )
        }
    }

    fun setCustomDate(newDate: Pair<LocalDate, LocalDate>) {
        // Must be set before loadAllData, which reads the period from currentDatePeriod; setting
        // it also republishes the combined snapshot.
        currentDatePeriod.value = newDate
        loadAllData(false)
    }

    // InitialLoading and Loading separate a first load from a refresh over data that was already
    // shown.
    sealed class SelectedTaskDurationsState {
        data object Loading : SelectedTaskDurationsState()

        data object InitialLoading : SelectedTaskDurationsState()

        data object Error : SelectedTaskDurationsState()

        data class Success(
            val taskDurations: List<TaskDuration>?,
        ) : SelectedTaskDurationsState()
    }

    // Loading appears only until the first Success; later refreshes keep showing the previous
    // Success.
    sealed class StatisticsState {
        data object Loading : StatisticsState()

        data class Error(
            val error: BackendError,
        ) : StatisticsState()

        data class Success(
            val projectTimePeriodStatistics: ProjectTimePeriodStatistics,
            val manuallyRefreshed: Boolean,
        ) : StatisticsState()
    }

    // A plain class rather than a data class, so instances compare by identity and each mediator
    // update is a new object.
    class StatisticsAndTimeSpan(
        val statisticsState: StatisticsState?,
        val timeSpan: TimeSpan,
        val currentDatePeriod: Pair<LocalDate, LocalDate>,
    )
}
