/*
 * Loads the data behind the main timeline: remote working times, project times, validation
 * results, working time requests and local holidays, starting with the current and previous week
 * and growing one week back per load more. fetchData checks the current state, sets Loading or
 * InitialLoading synchronously, then fetches in parallel and stores the results in in-memory
 * lists; refreshData combines those lists with unsynced local records into a Success.
 * currentDateInterval marks the earliest loaded week, and getTotalDateInterval spans from it to
 * now. fetchData must be called on the main thread because it sets LiveData values directly.
 */
package com.fenverex.timr.ui.timeline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.RecordingValidationStatus
import com.fenverex.timr.api.model.ValidateRecordingsForReportsRequest
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.api.model.WorkingTimeRequestsCriteria
import com.fenverex.timr.data.dao.HolidayDao
import com.fenverex.timr.data.dao.ProjectTimeCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.model.Holiday
import com.fenverex.timr.data.model.ProjectTimeCustomFieldDefinition
import com.fenverex.timr.data.model.WorkTimeCustomFieldDefinition
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.extensions.BackendErrorException
import com.fenverex.timr.extensions.filterProjectTimes
import com.fenverex.timr.extensions.filterWorkingTimes
import com.fenverex.timr.extensions.getResultOrThrowException
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.timeline.TimelineBuilder
import com.fenverex.timr.service.timeline.WorkingTimeTimelineDay
import com.fenverex.timr.service.timeline.WorkingTimeTimelineItem
import com.fenverex.timr.service.timeline.isRunningOrRecordedWorkingTime
import com.fenverex.timr.util.Preferences
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(TimelineViewModel::class.java)

@Suppress("TooManyFunctions")
class TimelineViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val analyticsService: AnalyticsService,
    private val holidayDao: HolidayDao,
    private val preferences: Preferences,
    private val permissionService: PermissionService,
    private val workingTimeDao: WorkingTimeDao,
    private val projectTimeDao: ProjectTimeDao,
    private val workTimeCustomFieldDefinitionsDao: WorkingTimeCustomFieldDefinitionsDao,
    private val projectTimeCustomFieldDefinitionsDao: ProjectTimeCustomFieldDefinitionsDao,
) : ViewModel() {

    // Loading means data is already shown and a refresh runs; InitialLoading means nothing usable
    // is shown yet.
    sealed class ViewState {
        data object Loading : ViewState()
        data object InitialLoading : ViewState()
        data class Success(val timelineDays: List<WorkingTimeTimelineDay>) : ViewState()
        data class Error(val backendError: BackendError) : ViewState()
    }

    // Plain MutableLiveData: fetchData sets it synchronously, while refreshData and the error path
    // post to it.
    private val viewStateInternal = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = viewStateInternal

    // From the first day of the previous week at midnight to the current moment. Example: on a
    // Wednesday with Monday as first day, it starts nine days earlier, on the previous week's
    // Monday.
    private fun getInitialDateInterval(): DateInterval {
        val time = LocalDateTime.now()
        val start = time.timeIntervalTwoWeeks(preferences.getFirstDayOfWeek()).start
        return DateInterval(start, time)
    }

    // Its start marks the earliest loaded week; load more moves it back a week and resetData
    // returns it to the initial interval.
    private var currentDateInterval: DateInterval =
        getInitialDateInterval()

    // The full week ending the day before the current start, for example the Monday to Sunday just
    // before it.
    private fun getPreviousWeekInterval(): DateInterval =
        currentDateInterval.start.minusDays(1).timeIntervalOneWeek(preferences.getFirstDayOfWeek())

    // Everything loaded so far: from the earliest loaded start up to now, recomputed at each call.
    private fun getTotalDateInterval(): DateInterval = DateInterval(currentDateInterval.start, getInitialDateInterval().end)

    // Accumulated across load-more fetches and replaced on a full fetch; both the fetch coroutine
    // and refreshData touch them on the main thread, since viewModelScope uses the main
    // dispatcher.
    private val remoteWorkingTimes = mutableListOf<WorkingTime>()

    private val remoteProjectTimes = mutableListOf<ProjectTime>()

    private val workingTimeRequests = mutableListOf<WorkingTimeRequest>()

    private val recordingValidationResults = mutableListOf<RecordingValidationResult>()

    private val holidays = mutableListOf<Holiday>()

    // Holidays between the interval's start and end dates, read synchronously from the DAO.
    private fun loadHolidays(dateInterval: DateInterval): List<Holiday> =
        holidayDao.getHolidaysInRange(dateInterval.start.toLocalDate(), dateInterval.end.toLocalDate())

    // Drops every cached list and returns to the initial two-week interval.
    private fun resetData() {
        remoteWorkingTimes.clear()
        remoteProjectTimes.clear()
        workingTimeRequests.clear()
        recordingValidationResults.clear()
        holidays.clear()
        currentDateInterval = getInitialDateInterval()
    }

    // The week containing this moment: from its first day at midnight to six days later at
    // midnight, so end lies at the start of the last day. Example: a Wednesday with Monday as
    // first day gives that week's Monday 00:00 to Sunday 00:00.
    private fun LocalDateTime.timeIntervalOneWeek(firstWeekDay: DayOfWeek): DateInterval {
        val start = LocalDateTime.of(
            toLocalDate().with(TemporalAdjusters.previousOrSame(firstWeekDay)),
            LocalTime.MIDNIGHT,
        )
        val end = start.plusDays(6)
        return DateInterval(start, end)
    }

    // current week plus the week before it
    private fun LocalDateTime.timeIntervalTwoWeeks(firstWeekDay: DayOfWeek): DateInterval {
        // The previous week is the week containing the day before the current week starts.
        val currentWeek = timeIntervalOneWeek(firstWeekDay)
        val previousWeek = currentWeek.start.minusDays(1).timeIntervalOneWeek(firstWeekDay)
        return DateInterval(previousWeek.start, currentWeek.end)
    }

    // Rebuilds the timeline without a network call. Local records from
    // getUnsyncedNotDeletedAndRunningWorkingTimes and its project time counterpart are read from
    // the DAOs each time, so running recordings advance; the range runs from the earliest loaded
    // start to now.
    fun refreshData() {
        logger.info("refreshing local WorkingTimes and ProjectTimes")
        val unsyncedLocalWorkingTimes =
            workingTimeDao.getUnsyncedNotDeletedAndRunningWorkingTimes()
        val unsyncedLocalProjectTimes = projectTimeDao.getUnsyncedNotDeletedAndRunningProjectTimes()

        viewStateInternal.postValue(
            ViewState.Success(
                TimelineBuilder.generateTimeline(
                    localWorkingTimes = unsyncedLocalWorkingTimes,
                    remoteWorkingTimes = remoteWorkingTimes,
                    localProjectTimes = unsyncedLocalProjectTimes,
                    remoteProjectTimes = remoteProjectTimes,
                    workingTimeRequests = workingTimeRequests,
                    recordingValidationResults = recordingValidationResults,
                    holidays = holidays,
                    timelineMaxDate = ZonedDateTime.now(),
                    timelineMinDate = currentDateInterval.start.atZone(ZoneId.systemDefault()),
                )
            )
        )
    }

    @Suppress("CyclomaticComplexMethod")
    fun fetchData(
        resetPreviousData: Boolean,
        appendNewData: Boolean,
    ) {
        // A reset is also forced after an error, so a retry starts from the initial two-week
        // interval.
        if (resetPreviousData || viewStateInternal.value is ViewState.Error) {
            resetData()
        }

        // Only one fetch at a time: calls during Loading or InitialLoading return without
        // fetching.
        if (viewStateInternal.value is ViewState.Loading ||
            viewStateInternal.value is ViewState.InitialLoading
        ) {
            logger.debug(
                "fetching data for timeline - current state is {}, skipping - " +
                    "resetPreviousData: {}, appendNewData: {}",
                viewStateInternal.value,
                resetPreviousData,
                appendNewData,
            )
            return
        }

        val currentViewState = viewStateInternal.value
        // With data on screen the state becomes Loading; otherwise, such as on first load or after
        // an error, InitialLoading.
        if (currentViewState is ViewState.Success) {
            logger.debug(
                "fetching data for timeline - current state is Success, setting state to Loading - " +
                    "resetPreviousData: {}, appendNewData: {}",
                resetPreviousData,
                appendNewData,
            )
            // Set synchronously, so a second call right after this one already sees Loading and is
            // skipped.
            viewStateInternal.value = ViewState.Loading
        } else {
            logger.debug(
                "fetching data for timeline - current state is {}, setting state to InitialLoading - " +
                    "resetPreviousData: {}, appendNewData: {}",
                viewStateInternal.value,
                resetPreviousData,
                appendNewData,
            )
            viewStateInternal.value = ViewState.InitialLoading
        }

        viewModelScope.launch {
            try {
                // Load more fetches only the newly added week; every other fetch covers the whole
                // loaded span again.
                val dateInterval = if (appendNewData) { currentDateInterval } else { getTotalDateInterval() }

                logger.info("Loading data for date interval: start: {} end: {}", dateInterval.start, dateInterval.end)

                // The requests run concurrently through async and are awaited one by one below.
                val workingTimesResult = async {
                    timrOfflineAPI.filterWorkingTimes(dateInterval.start, dateInterval.end)
                }

                val projectTimesResult = async {
                    timrOfflineAPI.filterProjectTimes(dateInterval.start, dateInterval.end)
                }

                // Requests are fetched only when the timr options allow planning them; missing
                // options count as not allowed.
                val planWorkingTimeRequestsAllowed = preferences.timrOptions?.planWorkingTimeRequestsAllowed ?: false
                val workingTimeRequestsResult = if (planWorkingTimeRequestsAllowed) {
                    async {
                        timrOfflineAPI.getWorkingTimeRequests(
                            criteria = WorkingTimeRequestsCriteria(),
                        )
                    }
                } else {
                    null
                }

                val validationResult = async {
                    // validations are requested at most up to yesterday
                    val validationEnd = if (dateInterval.end.toLocalDate()
                            .isBefore(LocalDate.now().minusDays(1))
                    ) {
                        dateInterval.end.toLocalDate()
                    } else {
                        LocalDate.now().minusDays(1)
                    }
                    timrOfflineAPI.validateWorkingTimesForReports(
                        ValidateRecordingsForReportsRequest(
                            start = dateInterval.start.toLocalDate().toString(),
                            end = validationEnd.toString(),
                        ),
                    )
                }

                // The first failing result throws BackendErrorException and skips all updates
                // below, so the cached lists stay as they were.
                val remoteWorkingTimes = workingTimesResult.await().getResultOrThrowException()
                val remoteProjectTimes = projectTimesResult.await().getResultOrThrowException()
                val workingTimeRequests = workingTimeRequestsResult?.await()?.getResultOrThrowException() ?: emptyList()
                val validationResultValues = validationResult.await().getResultOrThrowException()
                val holidays = loadHolidays(dateInterval)

                // A full fetch replaces the cached lists; an append adds to them.
                if (!appendNewData) {
                    this@TimelineViewModel.remoteWorkingTimes.clear()
                    this@TimelineViewModel.remoteProjectTimes.clear()
                    this@TimelineViewModel.recordingValidationResults.clear()
                    this@TimelineViewModel.holidays.clear()
                }
                this@TimelineViewModel.remoteWorkingTimes.addAll(remoteWorkingTimes)
                this@TimelineViewModel.remoteProjectTimes.addAll(remoteProjectTimes)
                this@TimelineViewModel.recordingValidationResults.addAll(
                    validationResultValues.filter {
                        // Keeps results dated on or after the interval start whose status is
                        // missing or OPEN. Example: with a start on day 10, a result on day 9 is
                        // dropped and one on day 10 kept.
                        LocalDate.parse(it.date).isAfter(dateInterval.start.toLocalDate().minusDays(1)) &&
                            (it.status == null || it.status == RecordingValidationStatus.OPEN)
                    },
                )
                this@TimelineViewModel.holidays.addAll(holidays)

                // Working time requests are fetched with default criteria, not by interval, so
                // they are always replaced rather than appended, which keeps load more from
                // duplicating them.
                this@TimelineViewModel.workingTimeRequests.clear()
                this@TimelineViewModel.workingTimeRequests.addAll(workingTimeRequests)
                // Builds the Success state from the updated lists.
                refreshData()
            } catch (e: BackendErrorException) {
                cancel()
                logger.warn("Failed load timeline with error: {}", e.backendError)
                if (e.backendError is BackendError.JsonException) {
                    analyticsService.logJsonException(
                        jsonException = e.backendError,
                        context = AnalyticsService.JsonExceptionContext.UI,
                        eventSource = AnalyticsService.JsonExceptionEventSource.LOAD_RECORDING_TIMELINE,
                    )
                }
                viewStateInternal.postValue(ViewState.Error(e.backendError))
            }
        }
    }

    fun getStartAndEndTimeForWorkingTimeAddOnDay(localDate: LocalDate): Pair<ZonedDateTime, ZonedDateTime>? {
        // While a working time is running today, the suggestion is the next 30 minutes from now.
        if (localDate == LocalDate.now() && workingTimeDao.getRunningWorkingTime() != null) {
            return ZonedDateTime.now()
                .let { Pair(it, it.plusMinutes(30)) }
        }

        val viewState = viewState.value
        if (viewState !is ViewState.Success) {
            logger.warn(
                "view state is not Success (${viewState?.javaClass?.simpleName}), " +
                    "can not determine last working time end time for day $localDate",
            )
            return null
        }

        val timelineDay = viewState.timelineDays.firstOrNull { it.date == localDate }
        if (timelineDay == null || timelineDay.items.isEmpty()) {
            logger.info(
                "no timeline day found for date $localDate, or timelineDay.items " +
                    "is empty. can not determine last working time end time for day $localDate",
            )
            return null
        }

        // Prefers the end of the last running or recorded working time, giving that end to end
        // plus 30 minutes. Otherwise it spans all project time subitems from the earliest start to
        // the latest end, for example subitems 9 to 10 and 13 to 14 give 9 to 14; with no subitems
        // the result is null.
        return timelineDay.items.lastOrNull { isRunningOrRecordedWorkingTime(it) }?.end
            ?.let { Pair(it, it.plusMinutes(30)) }
            ?: timelineDay.items.filterIsInstance<WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems>()
                .flatMap { it.subitems }
                .takeIf { it.isNotEmpty() }
                ?.let { projectTimeSubitems ->
                    val from = projectTimeSubitems
                        .fold(projectTimeSubitems.first().start) { acc, projectTime ->
                            if (acc > projectTime.start) {
                                projectTime.start
                            } else {
                                acc
                            }
                        }
                    val till = projectTimeSubitems
                        .fold(projectTimeSubitems.first().end) { acc, projectTime ->
                            if (acc < projectTime.end) {
                                projectTime.end
                            } else {
                                acc
                            }
                        }
                    Pair(
                        from,
                        till,
                    )
                }
    }

    val showProjectTime get() = permissionService.showProjectTime

    // Absence and attendance additions each need the category permission plus working time
    // recording in general.
    val addAbsenceTimeAllowed get() = permissionService.addOrRequestWorkingTimeForCategoriesAllowed(
        WorkingTimeTypeCategory.absenceCategories,
    ) && permissionService.workingTimeRecordingAllowed

    val addAttendanceTimeAllowed
        get() = permissionService.addOrRequestWorkingTimeForCategoriesAllowed(
            WorkingTimeTypeCategory.attendanceCategories,
        ) && permissionService.workingTimeRecordingAllowed

    val addWorkingTimeAllowed get() = permissionService.addOrRequestWorkingTimeAllowed

    val addProjectTimeAllowed get() = permissionService.addProjectTimeAllowed

    val workingTimeCustomFieldDefinitions: List<WorkTimeCustomFieldDefinition> get() = workTimeCustomFieldDefinitionsDao.getAll()

    val projectTimeCustomFieldDefinitions: List<ProjectTimeCustomFieldDefinition>
        get() = projectTimeCustomFieldDefinitionsDao.all

    val breakTimeRecordingMode get() = permissionService.breakTimeRecordingMode

    // Counts load-more clicks for analytics; resetLoadMoreButtonClickCounter sets it back to zero.
    private var timelineLoadMoreClicks: Int = 0

    val timelineBetaInfoPresented get() = preferences.timelineBetaInfoPresented

    fun loadMore() {
        // Prefix increment, so the first click is reported as 1. The interval moves back before
        // fetching, and the fetch then appends only that week.
        analyticsService.logTimelineLoadMoreClicked(++timelineLoadMoreClicks)
        currentDateInterval = getPreviousWeekInterval()
        fetchData(false, true)
    }

    val timrUrl
        get() = preferences.getTimrUrl()

    fun resetLoadMoreButtonClickCounter() {
        timelineLoadMoreClicks = 0
    }

    fun setTimelineBetaInfoPresented(value: Boolean) {
        preferences.timelineBetaInfoPresented = value
    }

    // Local date-times without zone; callers convert to the system zone where needed.
    data class DateInterval(
        val start: LocalDateTime,
        val end: LocalDateTime,
    )
}
