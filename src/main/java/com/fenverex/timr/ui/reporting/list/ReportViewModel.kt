/*
 * Loads and caches the report list for the selected report type and publishes it as ViewState
 * LiveData. init combines the timeline-style preference, the selected tab and the filter into a
 * trigger and pairs it with one-shot reload events. For each change it sets Loading or keeps the
 * current content, while a coroutine fetches or reuses the cached result. Each report type keeps
 * its own last ViewState. Dirty marks it for fetching again, and flagDirty, a filter change or any
 * reload event sets it. Working times come with validations and working time requests when the
 * current user alone is filtered, all grouped by day.
 */
package com.fenverex.timr.ui.reporting.list

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.ValidateRecordingsForReportsRequest
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.api.model.WorkingTimeRequestStatus
import com.fenverex.timr.api.model.WorkingTimeRequestsCriteria
import com.fenverex.timr.data.dao.CarDao
import com.fenverex.timr.extensions.BackendErrorException
import com.fenverex.timr.extensions.day
import com.fenverex.timr.extensions.distinctUntilChangedNotNull
import com.fenverex.timr.extensions.filterForReporting
import com.fenverex.timr.extensions.getAllValidationIds
import com.fenverex.timr.extensions.getCalendarForTimezone
import com.fenverex.timr.extensions.localDate
import com.fenverex.timr.extensions.getResultOrThrowException
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.reporting.ReportsViewModel
import com.fenverex.timr.ui.reporting.filter.ReportFilterInfo
import com.fenverex.timr.ui.reporting.filter.ReportType
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import com.fenverex.timr.util.Event

private val logger = LoggerFactory.getLogger(ReportViewModel::class.java)

/**
 * True if any day holds at least one record; an empty map gives false.
 */
val Map<LocalDate, RecordsAndValidations>.hasRecords: Boolean
    get() = this.values.any { it.records.isNotEmpty() }

/**
 * A null or empty validation list counts as no validations.
 */
val Map<LocalDate, RecordsAndValidations>.hasValidations: Boolean
    get() = this.values.any { !it.validations.isNullOrEmpty() }

/**
 * A null or empty request list counts as no requests.
 */
val Map<LocalDate, RecordsAndValidations>.hasWorkingTimeRequests: Boolean
    get() = this.values.any { !it.workingTimeRequests.isNullOrEmpty() }

class ReportViewModel(
    context: Context,
    timrApi: TimrOfflineAPI,
    analyticsService: AnalyticsService,
    private val preferences: Preferences,
    private val carDao: CarDao,
) : BaseReportViewModel(context, timrApi, analyticsService) {
    /**
     * Dirty marks a cache that must be fetched again; Loading is only sent to the UI. Success maps
     * each day to its content, and Error carries the backend failure and is cached just like
     * Success.
     */
    sealed class ViewState {
        data object Dirty : ViewState()
        data object Loading : ViewState()
        data class Success(val recordsAndValidationsMap: Map<LocalDate, RecordsAndValidations>) : ViewState()
        data class Error(val error: BackendError) : ViewState()
    }

    /**
     * Starts with Event(true), so the first trigger shows the loading view. Each Event's content
     * is read once; later passes of the same Event count as no request.
     */
    private val reloadDataEvent = MutableLiveData(Event(true))

    /**
     * Per-report-type cache of the last load result. Switching back to a tab whose entry is not
     * dirty reuses it without a fetch.
     */
    private var recordedWorkingTimesState: ViewState = ViewState.Dirty
    private var recordedProjectTimesState: ViewState = ViewState.Dirty
    private var recordedDriveLogsState: ViewState = ViewState.Dirty

    private fun isDirty(reportType: ReportType): Boolean = when (reportType) {
        ReportType.WORKING_TIME -> recordedWorkingTimesState is ViewState.Dirty
        ReportType.PROJECT_TIME -> recordedProjectTimesState is ViewState.Dirty
        ReportType.DRIVE_LOG -> recordedDriveLogsState is ViewState.Dirty
    }
    val firstDayOfWeek: DayOfWeek
        get() = preferences.getFirstDayOfWeek()
    /**
     * Stays null until init runs, which is why the public state is nullable.
     */
    private var recordsAndValidationsStateInternal: MediatorLiveData<ViewState>? = null
    val recordsAndValidationsState: LiveData<ViewState>?
        get() = recordsAndValidationsStateInternal

    fun init(
        selectedTabLiveData: LiveData<ReportsViewModel.ReportTabType>,
        reportFilterInfoWithCustomDate: LiveData<ReportFilterInfo?>,
    ) {
        // The view model is shared across fragment recreations, so only the first call builds the
        // wiring and later calls change nothing.
        if (recordsAndValidationsStateInternal == null) {
            val reportingTimelineStyleEnabledLiveData = preferences.reportingTimelineStyleEnabledLiveData
            // Every new filter value marks all caches dirty before the triggers below read it.
            val reportFilterInfoWithCustomDate = reportFilterInfoWithCustomDate.map {
                flagDirty()
                it
            }

            // Each source recomputes the trigger only when all three inputs are known. The value
            // becomes null when the tab has no report type or shouldUpdateData refuses; otherwise
            // it is the filter paired with the type.
            val firstTrigger = MediatorLiveData<Pair<ReportFilterInfo, ReportType>?>().apply {
                addSource(reportingTimelineStyleEnabledLiveData) {
                    val selectedTab = selectedTabLiveData.value
                    val reportFilterInfo = reportFilterInfoWithCustomDate.value
                    if (it != null && selectedTab != null && reportFilterInfo != null) {
                        value = selectedTab.reportType?.let { selectedReportType ->
                            if (shouldUpdateData(reportFilterInfo, selectedReportType, it)) {
                                reportFilterInfo to selectedReportType
                            } else {
                                null
                            }
                        }
                    }
                }
                addSource(selectedTabLiveData) {
                    val reportingTimelineStyleEnabled = reportingTimelineStyleEnabledLiveData.value
                    val reportFilterInfo = reportFilterInfoWithCustomDate.value
                    if (it != null && reportingTimelineStyleEnabled != null && reportFilterInfo != null) {
                        value = it.reportType?.let { selectedReportType ->
                            if (shouldUpdateData(reportFilterInfo, selectedReportType, reportingTimelineStyleEnabled)) {
                                reportFilterInfo to selectedReportType
                            } else {
                                null
                            }
                        }
                    }
                }
                addSource(reportFilterInfoWithCustomDate) {
                    val reportingTimelineStyleEnabled = reportingTimelineStyleEnabledLiveData.value
                    val selectedTab = selectedTabLiveData.value
                    if (it != null && reportingTimelineStyleEnabled != null && selectedTab != null) {
                        value = selectedTab.reportType?.let { selectedReportType ->
                            if (shouldUpdateData(it, selectedReportType, reportingTimelineStyleEnabled)) {
                                it to selectedReportType
                            } else {
                                null
                            }
                        }
                    }
                }
            }
            val distinctTrigger = firstTrigger.distinctUntilChangedNotNull()

            val mediator = MediatorLiveData<ViewState>()

            // Pairs the latest trigger with the latest reload event. A reload reruns the current
            // trigger, and a new trigger carries whatever event is pending.
            val mediatorWithEvent = MediatorLiveData<Pair<Pair<ReportFilterInfo, ReportType>?, Event<Boolean>?>>().apply {
                addSource(distinctTrigger) { value = it to reloadDataEvent.value }
                addSource(reloadDataEvent) { value = distinctTrigger.value to it }
            }

            // Drops emissions equal to the previous pair.
            val finalTrigger = mediatorWithEvent.distinctUntilChanged()

            mediator.addSource(finalTrigger) { (trigger, event) ->
                if (trigger != null && event != null) {
                    val (reportFilterInfo, reportType) = trigger
                    // Non-null only for a reload event not yet consumed. Otherwise, whether to
                    // show loading depends on whether this type's cache is dirty.
                    val requestedProgressIndicator = event.getContentIfNotHandled()
                    val showProgressIndicator = requestedProgressIndicator ?: isDirty(reportType)

                    // Example: reload(false) while Success is shown keeps Success visible during
                    // the fetch. A new filter with no event pending shows Loading, since the
                    // filter dirtied the cache. A shown Error, or no value yet, becomes Loading.
                    val newViewState = if (showProgressIndicator) {
                        ViewState.Loading
                    } else {
                        recordsAndValidationsStateInternal?.value.let {
                            if (it is ViewState.Error) ViewState.Loading else it ?: ViewState.Loading
                        }
                    }

                    // Any fresh reload event forces the current type to be fetched again, even
                    // reload(false).
                    if (requestedProgressIndicator != null) {
                        when (reportType) {
                            ReportType.WORKING_TIME -> recordedWorkingTimesState = ViewState.Dirty
                            ReportType.PROJECT_TIME -> recordedProjectTimesState = ViewState.Dirty
                            ReportType.DRIVE_LOG -> recordedDriveLogsState = ViewState.Dirty
                        }
                    }
                    // A running load is cancelled, so only the newest trigger posts its result.
                    filterJob?.cancel()
                    filterJob = viewModelScope.launch {
                        // postValue delivers on the main thread later. The result therefore
                        // replaces the Loading or kept value set below, even when the cache
                        // answers without suspending.
                        recordsAndValidationsStateInternal?.postValue(
                            filterForReportType(reportFilterInfo, reportType),
                        )
                    }

                    mediator.value = newViewState
                }
            }

            // From here on, recordsAndValidationsState exposes this mediator; its sources only run
            // once it has an active observer.
            recordsAndValidationsStateInternal = mediator
        }
    }

    /**
     * Invalidates all three caches, so the next trigger or reload for any type fetches again.
     */
    fun flagDirty() {
        recordedWorkingTimesState = ViewState.Dirty
        recordedProjectTimesState = ViewState.Dirty
        recordedDriveLogsState = ViewState.Dirty
    }

    fun reload(showProgressIndicator: Boolean) {
        logger.warn("reloadData called, showProgressIndicator = $showProgressIndicator")
        // postValue makes this callable from any thread. Each call wraps a new Event, so it counts
        // as a fresh request even if the flag equals the last one.
        reloadDataEvent.postValue(Event(showProgressIndicator))
    }

    private var filterJob: Job? = null

    /**
     * Returns the cached state unless it is Dirty. Then the load runs on Dispatchers.Default, and
     * its result, Success or Error, becomes the new cache.
     */
    private suspend fun filterForReportType(
        reportFilterInfo: ReportFilterInfo,
        reportType: ReportType,
    ): ViewState = when (reportType) {
        ReportType.WORKING_TIME -> if (recordedWorkingTimesState is ViewState.Dirty) {
            recordedWorkingTimesState = withContext(Dispatchers.Default) { filterWorkingTimes(reportFilterInfo) }
            recordedWorkingTimesState
        } else recordedWorkingTimesState
        ReportType.PROJECT_TIME -> if (recordedProjectTimesState is ViewState.Dirty) {
            recordedProjectTimesState = withContext(Dispatchers.Default) { filterProjectTimes(reportFilterInfo) }
            recordedProjectTimesState
        } else recordedProjectTimesState
        ReportType.DRIVE_LOG -> if (recordedDriveLogsState is ViewState.Dirty) {
            recordedDriveLogsState = withContext(Dispatchers.Default) { filterDriveLogs(reportFilterInfo) }
            recordedDriveLogsState
        } else recordedDriveLogsState
    }

    private suspend fun filterWorkingTimes(reportFilterInfo: ReportFilterInfo): ViewState {
        logger.debug("filterWorkingTimes")

        // coroutineScope lets up to three requests run in parallel and waits for them before the
        // day map is built.
        return coroutineScope {
            try {
                val criteria = reportFilterInfo.getWorkTimeCriteria(firstDayOfWeek)
                val userIds = reportFilterInfo.reportUserIds
                // The ends of the range as local dates. If either end is missing, no validations
                // or requests are fetched.
                val startTimeDate = criteria.startTime?.let { getCalendarForTimezone(it, null).localDate }
                val endTimeDate = criteria.endTime?.let { getCalendarForTimezone(it, null).localDate }

                val getWorkingTimesAsync = async {
                    timrApi.filterWorkingTimes(criteria)
                }

                val getRequestsAsync = if (startTimeDate != null && endTimeDate != null &&
                    shouldFetchWorkingTimeRequests(userIds, startTimeDate, endTimeDate)
                ) {
                    async {
                        val workingTimeRequestsCriteria = WorkingTimeRequestsCriteria(
                            workingTimeTypeId = reportFilterInfo.workingTimeTypeId
                        )
                        timrApi.getWorkingTimeRequests(workingTimeRequestsCriteria)
                    }
                } else {
                    null
                }

                val getValidationsAsync = if (startTimeDate != null && endTimeDate != null &&
                    shouldFetchWorkingTimeValidations(userIds, startTimeDate, endTimeDate)
                ) {
                    async {
                        val yesterday = LocalDate.now().minusDays(1)
                        // Validations end at yesterday at the latest: a range ending tomorrow is
                        // cut to end yesterday, while a range ending last week keeps its end.
                        val minEndDate = if (endTimeDate.isBefore(yesterday)) endTimeDate else yesterday
                        val request = ValidateRecordingsForReportsRequest(
                            startTimeDate.toString(),
                            minEndDate.toString(),
                        )
                        timrApi.validateWorkingTimesForReports(request)
                    }
                } else {
                    null
                }

                // Failures raised as BackendErrorException by these awaits end the load as
                // ViewState.Error in the catch below.
                val workingTimes = getWorkingTimesAsync.await().getResultOrThrowException()
                val validations = getValidationsAsync?.await()?.getResultOrThrowException()
                val requests = getRequestsAsync?.await()?.getResultOrThrowException()

                val requestsByDate = mutableMapOf<LocalDate, MutableList<WorkingTimeRequest>>()
                if (startTimeDate != null && endTimeDate != null && requests != null) {
                    // Only requests whose status is APPROVAL_REQUESTED are listed.
                    val approvalRequestedRequests = requests.filter {
                        it.status == WorkingTimeRequestStatus.APPROVAL_REQUESTED
                    }
                    // Each pending request is listed on every day it spans inside the filtered range.
                    approvalRequestedRequests.forEach { request ->
                        val numberOfDays = TimeHelper.getDayDifference(request.start, request.end)
                        // i runs from 0 to the day difference inclusive. With a difference of 2,
                        // three days from the request's start are tested, and only those inside
                        // the filter range are kept.
                        val startDate = LocalDate.parse(request.start)
                        (0..numberOfDays).mapNotNull { i ->
                            startDate.plusDays(i).takeIf {
                                it >= startTimeDate && it <= endTimeDate
                            }
                        }.forEach { localDate ->
                            requestsByDate[localDate] = requestsByDate[localDate].orEmpty().plus(request).toMutableList()
                        }
                    }
                }

                // Validations are narrowed against the validation ids carried by the loaded
                // working times before they are grouped.
                val filteredValidations = validations?.filterForReporting(workingTimes.getAllValidationIds())

                val workingTimesByDate = mutableMapOf<LocalDate, MutableList<WorkingTime>>()
                workingTimes.forEach {
                    // Groups working times by their day property, in list order.
                    workingTimesByDate[it.day] = workingTimesByDate[it.day].orEmpty().plus(it).toMutableList()
                }

                val recordsAndValidationsMap = mutableMapOf<LocalDate, RecordsAndValidations>()
                // With validations, their dates join the day keys. Without them, validations stay
                // null for each day, so hasValidations is false.
                if (!filteredValidations.isNullOrEmpty()) {
                    val validationsByDate = mutableMapOf<LocalDate, MutableList<RecordingValidationResult>>()
                    filteredValidations.forEach {
                        val date = LocalDate.parse(it.date)
                        validationsByDate[date] = validationsByDate[date].orEmpty().plus(it).toMutableList()
                    }
                    (workingTimesByDate.keys union validationsByDate.keys union requestsByDate.keys)
                        .sortedWith(compareBy { it })
                        .reversed()
                        .forEach {
                            recordsAndValidationsMap[it] = RecordsAndValidations(
                                workingTimesByDate[it].orEmpty(),
                                validationsByDate[it].orEmpty(),
                                requestsByDate[it].orEmpty(),
                            )
                        }
                } else {
                    (workingTimesByDate.keys union requestsByDate.keys)
                        .sortedWith(compareBy { it })
                        .reversed()
                        .forEach {
                            recordsAndValidationsMap[it] = RecordsAndValidations(
                                workingTimesByDate[it].orEmpty(),
                                null,
                                requestsByDate[it].orEmpty(),
                            )
                        }
                }

                ViewState.Success(recordsAndValidationsMap)
            } catch (e: BackendErrorException) {
                // JSON errors are also reported to analytics. Every backend error becomes an Error
                // state, which is then cached.
                val error = e.backendError
                logger.warn("Failed load working times for reporting with error: {}", error)
                (error as? BackendError.JsonException)?.let { jsonException ->
                    analyticsService.logJsonException(
                        jsonException = jsonException,
                        context = AnalyticsService.JsonExceptionContext.UI,
                        eventSource = AnalyticsService.JsonExceptionEventSource.LOAD_WORKING_TIME_REPORTING,
                    )
                }
                ViewState.Error(error)
            }
        }
    }

    /**
     * All four must hold: exactly one user id, that id is the current user, the range is not
     * reversed, and the options allow planning working time requests. Missing options count as not
     * allowed.
     */
    private fun shouldFetchWorkingTimeRequests(userIds: List<Long>, startTimeDate: LocalDate, endTimeDate: LocalDate): Boolean {
        // Working time requests are only fetched when the filter contains just the current user.
        val isSingleUser = userIds.size == 1
        if (!isSingleUser) {
            return false
        }

        val isCurrentUser = userIds.contains(preferences.currentUserId)
        if (!isCurrentUser) {
            return false
        }

        if (startTimeDate.isAfter(endTimeDate)) {
            return false
        }

        val timrOptions = preferences.timrOptions
        if (timrOptions?.planWorkingTimeRequestsAllowed != true) {
            return false
        }

        return true
    }

    private fun shouldFetchWorkingTimeValidations(
        userIds: List<Long>,
        startTimeDate: LocalDate,
        endTimeDate: LocalDate,
    ): Boolean {
        // Validations are only fetched when the filter contains just the current user.
        val isSingleUser = userIds.size == 1
        if (!isSingleUser) {
            return false
        }
        val isCurrentUser = userIds.contains(preferences.currentUserId)
        if (!isCurrentUser) {
            return false
        }

        if (startTimeDate.isAfter(endTimeDate)) {
            return false
        }

        if (startTimeDate.isAfter(LocalDate.now().minusDays(1))) {
            return false
        }

        return true
    }

    private suspend fun filterProjectTimes(reportFilterInfo: ReportFilterInfo): ViewState {
        logger.debug("filterProjectTimes")

        val criteria = reportFilterInfo.getProjectTimeCriteria(firstDayOfWeek)
        // Project times carry no validations or requests, so both are null for each day.
        return when (val result = timrApi.filterProjectTimes(criteria)) {
            is Result.Success -> {
                ViewState.Success(
                    result.response.groupBy { it.day }.mapValues { RecordsAndValidations(it.value, null, null) },
                )
            }
            is Result.Error -> {
                val error = result.error
                logger.warn("Failed to filter project times with error: {}", error)
                (error as? BackendError.JsonException)?.let { jsonException ->
                    analyticsService.logJsonException(
                        jsonException = jsonException,
                        context = AnalyticsService.JsonExceptionContext.UI,
                        eventSource = AnalyticsService.JsonExceptionEventSource.FILTER_PROJECT_TIMES,
                    )
                }
                ViewState.Error(error)
            }
        }
    }

    private suspend fun filterDriveLogs(reportFilterInfo: ReportFilterInfo): ViewState {
        logger.debug("filterDriveLogs")

        val criteria = reportFilterInfo.getDriveLogCriteria(firstDayOfWeek)
        // Drive logs are grouped by day the same way, with no validations or requests.
        return when (val result = timrApi.filterDriveLogs(criteria)) {
            is Result.Success -> {
                ViewState.Success(
                    result.response.groupBy { it.day }.mapValues { RecordsAndValidations(it.value, null, null) },
                )
            }
            is Result.Error -> {
                val error = result.error
                logger.warn("Failed to filter drive logs with error: {}", error)
                (error as? BackendError.JsonException)?.let { jsonException ->
                    analyticsService.logJsonException(
                        jsonException = jsonException,
                        context = AnalyticsService.JsonExceptionContext.UI,
                        eventSource = AnalyticsService.JsonExceptionEventSource.FILTER_DRIVE_LOGS,
                    )
                }
                ViewState.Error(error)
            }
        }
    }

    /**
     * Returns false only when the timeline style is enabled and the filter allows it for this
     * type, the current user and whether carDao counts exactly one entry. The trigger then becomes
     * null and this list is not loaded.
     */
    private fun shouldUpdateData(
        reportFilterInfo: ReportFilterInfo,
        selectedReportType: ReportType,
        reportingTimelineStyleEnabled: Boolean,
    ): Boolean {
        val reportFilterInfoAllowsTimelineStyle = reportFilterInfo.allowsTimelineStyle(
            selectedReportType,
            preferences.currentUserId,
            carDao.countOf() == 1L,
        )
        // Example: style enabled and allowed gives false; style disabled gives true whatever the
        // filter allows.
        return !reportingTimelineStyleEnabled || !reportFilterInfoAllowsTimelineStyle
    }
}
