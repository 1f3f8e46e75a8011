/*
 * Loads working times for the reporting timeline together with working time requests, validation
 * results and holidays, and exposes them as a ViewState LiveData plus a one-shot PDF export state.
 * init builds a MediatorLiveData chain once, in which the preference, tab and filter yield a
 * filter only for the working time tab in timeline style, paired with the latest reload event.
 * Each distinct pair sets Loading or InitialLoading and starts fetchData on the IO dispatcher,
 * which runs the requests in parallel and posts Success or Error. exportWorkingTimeReport requests
 * the PDF for the filter's users and time range.
 */
package com.fenverex.timr.ui.timeline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.ValidateRecordingsForReportsRequest
import com.fenverex.timr.api.model.WorkingTimeCriteria
import com.fenverex.timr.api.model.WorkingTimeReportCriteria
import com.fenverex.timr.api.model.WorkingTimeRequestsCriteria
import com.fenverex.timr.data.dao.HolidayDao
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao
import com.fenverex.timr.data.model.WorkTimeCustomFieldDefinition
import com.fenverex.timr.extensions.BackendErrorException
import com.fenverex.timr.extensions.distinctUntilChangedNotNull
import com.fenverex.timr.extensions.getResultOrThrowException
import com.fenverex.timr.extensions.toStartAndEndDate
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.timeline.TimelineBuilder
import com.fenverex.timr.service.timeline.WorkingTimeTimelineDay
import com.fenverex.timr.service.timeline.WorkingTimeTimelineItem
import com.fenverex.timr.ui.reporting.ReportsViewModel
import com.fenverex.timr.ui.reporting.filter.ReportFilterInfo
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import com.fenverex.timr.util.Event

private val logger = LoggerFactory.getLogger(WorkingTimeTimelineViewModel::class.java)

/**
 * Stops at the first day with a holiday; the return inside the inline forEach exits the getter. An
 * empty list gives false.
 */
val List<WorkingTimeTimelineDay>.hasHolidays: Boolean
  get() {
    if (this.isEmpty()) return false
    this.forEach { day ->
      day.holiday?.let {
        return true
      }
    }
    return false
  }

/**
 * True if any day carries at least one validation result.
 */
val List<WorkingTimeTimelineDay>.hasValidations: Boolean
  get() {
    val validations = this.map { day -> day.recordingValidationResults }.flatten()
    return validations.isNotEmpty()
  }

/**
 * True if any day carries at least one working time request.
 */
val List<WorkingTimeTimelineDay>.hasWorkingTimeRequests: Boolean
  get() {
    val requests = this.map { day -> day.workingTimeRequests }.flatten()
    return requests.isNotEmpty()
  }

/**
 * Collects per day the ids of remote working time items followed by those of day-based working
 * times; the fragment uses emptiness to decide export and the no-content view.
 */
val List<WorkingTimeTimelineDay>.recordIds: List<String>
  get() {
    val recordIds = mutableListOf<String>()
    forEach { day ->
      val tmpRecordIds = day.items.filterIsInstance<WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RecordedWorkingTimeTimelineItem.RemoteWorkingTimeTimelineItem>()
        .map { it.workingTime.recordId }
      val dayBasedRecordIds = day.dayBasedWorkingTimes.map {
        it.recordId
      }
      recordIds.addAll(tmpRecordIds + dayBasedRecordIds)
    }
    return recordIds
  }

class WorkingTimeTimelineViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val analyticsService: AnalyticsService,
    private val preferences: Preferences,
    private val permissionService: PermissionService,
    private val workingTimeCustomFieldDefinitionsDao: WorkingTimeCustomFieldDefinitionsDao,
    private val holidayDao: HolidayDao,
) : ViewModel() {

    /**
     * Getter, so the permission is read anew each time the fragment fills the adapter.
     */
    val addWorkingTimeAllowed: Boolean
        get() = permissionService.addOrRequestWorkingTimeAllowed

    val viewState: LiveData<ViewState>?
        get() = viewStateInternal
    /**
     * Null until init; init checks it to build the chain only once.
     */
    private var viewStateInternal: MediatorLiveData<ViewState>? = null
    private val pdfExportStateInternal = MutableLiveData<Event<PdfExportState>>()
    val pdfExportState: LiveData<Event<PdfExportState>>
        get() = pdfExportStateInternal

    /**
     * Starts as Event(true), so the first filter that passes loads with InitialLoading.
     */
    private val reloadDataEvent = MutableLiveData(Event(true))
    /**
     * Cancelled before each new fetch so an older, still-suspended request cannot post over a
     * newer one.
     */
    private var fetchDataJob: Job? = null

    /**
     * Queried on the calling thread; the fragment calls it once in onCreate.
     */
    fun getWorkingTimeCustomFieldDefinitions(): List<WorkTimeCustomFieldDefinition> {
        return workingTimeCustomFieldDefinitionsDao.queryForAll()
    }

    /**
     * Must run on the main thread because addSource has to be called there.
     */
    fun init(
        selectedTabLiveData: LiveData<ReportsViewModel.ReportTabType>,
        reportFilterInfoWithCustomDate: LiveData<ReportFilterInfo?>,
    ) {
        val innerViewState = viewStateInternal
        if (innerViewState == null) {
            val reportingTimelineStyleEnabledLiveData =
                preferences.reportingTimelineStyleEnabledLiveData

            /*
                we have to merge the selectedTabLiveData and the reportFilterInfoWithCustomDate (which is derived from the selected time span in the report filters
                with the reportingTimelineStyleEnabledLiveData so that fetchData is only called when all preconditions are met:
                    - selectedTab is work time tab
                    - reportingTimelineStyle setting is enabled
                    - the report filter info allows the working time timeline style for the current user

                This is then exposed via reportFilterInfoLiveData
             */

            val reportFilterInfoLiveData = MediatorLiveData<ReportFilterInfo?>().apply {
                // Each source recomputes from the latest of all three values and emits only when
                // all are non-null; a tab other than working time yields null.
                addSource(reportingTimelineStyleEnabledLiveData) {
                    val selectedTab = selectedTabLiveData.value
                    val filterInfo = reportFilterInfoWithCustomDate.value

                    if (it != null && selectedTab != null && filterInfo != null) {
                        value =
                            if (!it || !filterInfo.allowsWorkingTimeInTimelineStyle(preferences.currentUserId) || selectedTab != ReportsViewModel.ReportTabType.WORKING_TIME) null else filterInfo
                    }
                }
                addSource(selectedTabLiveData) {
                    val reportingTimelineStyleEnabled =
                        reportingTimelineStyleEnabledLiveData.value
                    val filterInfo = reportFilterInfoWithCustomDate.value

                    if (it != null && reportingTimelineStyleEnabled != null && filterInfo != null) {
                        value =
                            if (!reportingTimelineStyleEnabled || !filterInfo.allowsWorkingTimeInTimelineStyle(
                                    preferences.currentUserId
                                ) || it != ReportsViewModel.ReportTabType.WORKING_TIME
                            ) null else filterInfo
                    }
                }
                addSource(reportFilterInfoWithCustomDate) {
                    val reportingTimelineStyleEnabled = reportingTimelineStyleEnabledLiveData.value
                    val selectedTab = selectedTabLiveData.value

                    if (it != null && reportingTimelineStyleEnabled != null && selectedTab != null) {
                        value =
                            if (!reportingTimelineStyleEnabled || !it.allowsWorkingTimeInTimelineStyle(
                                    preferences.currentUserId
                                ) || selectedTab != ReportsViewModel.ReportTabType.WORKING_TIME
                            ) null else it
                    }
                }
            }.distinctUntilChangedNotNull()

            /*
            this liveData will wrap the value exposed by reportFilterInfoLiveData in a Pair which also
            holds the value of reloadDataEvent.
             */
            val testLiveData = MediatorLiveData<Pair<ReportFilterInfo?, Event<Boolean>?>>().apply {
                // Each side reads the other's current value, so whichever changes, the pair holds
                // the latest of both.
                addSource(reportFilterInfoLiveData) { value = Pair(it, reloadDataEvent.value) }
                addSource(reloadDataEvent) { value = Pair(reportFilterInfoLiveData.value, it) }
            }.distinctUntilChanged()

            /*
            this takes the value of testLiveData, which is a Pair of reportFilterInfo and an Event for
            showLoadingLayout, sets the ViewState to either ViewState.InitialLoading or ViewState.Loading
            and calls fetchData that then calls the API.
             */
            viewStateInternal = MediatorLiveData<ViewState>().apply {
                addSource(testLiveData) {
                    // Both parts must be non-null, so nothing loads before a passing filter
                    // exists.
                    if (it.first != null && it.second != null) {
                        val reportFilterInfo = it.first!!
                        // getContentIfNotHandled gives the flag only the first time. Example:
                        // reloadData() posts Event(false), giving Loading; a later filter change
                        // pairs with that consumed event, reads null and so uses InitialLoading,
                        // as does the initial Event(true).
                        val showLoadingLayout = it.second!!.getContentIfNotHandled()

                        // An Error state always leads to InitialLoading, since its no-content
                        // container hides the list whose spinner Loading would use.
                        val viewState =
                            if (showLoadingLayout != null && showLoadingLayout != true && viewStateInternal?.value !is ViewState.Error) {
                                logger.debug(
                                    "fetching data for timeline - current state is {}, setting state to Loading",
                                    viewStateInternal?.value?.javaClass?.simpleName,
                                )
                                ViewState.Loading
                            } else {
                                logger.debug(
                                    "fetching data for timeline - current state is {}, showLoadingLayout is {}, setting state to InitialLoading",
                                    viewStateInternal?.value?.javaClass?.simpleName,
                                    showLoadingLayout,
                                )
                                ViewState.InitialLoading
                            }

                        fetchDataJob?.cancel()
                        // Runs on the IO dispatcher and posts, because the result arrives off the
                        // main thread; the loading state below is set synchronously and so is
                        // always observed first.
                        fetchDataJob = viewModelScope.launch(Dispatchers.IO) {
                            viewStateInternal?.postValue(fetchData(reportFilterInfo))
                        }
                        // this will trigger emission of InitialLoading or Loading to View
                        value = viewState
                    }
                }
            }
        }
    }

    /**
     * Validations are fetched only for a single user id that is the current user, with a start on
     * or before the end and no later than yesterday. Example: a range starting today returns
     * false.
     */
    private fun shouldFetchWorkingTimeValidations(
        userIds: List<Long>,
        startTimeDate: LocalDate,
        endTimeDate: LocalDate,
    ): Boolean {
        val selectedUserIsOwnUser = userIds.size == 1
        if (!selectedUserIsOwnUser) return false
        val selectedUserIsCurrentUser = userIds.contains(preferences.currentUserId)
        if (!selectedUserIsCurrentUser) return false
        if (startTimeDate.isAfter(endTimeDate)) return false
        return !startTimeDate.isAfter(LocalDate.now().minusDays(1))
    }

    /**
     * Turns the timespan into start and end dates with the preferred first day of week; either may
     * be null.
     */
    private suspend fun fetchData(reportFilterInfo: ReportFilterInfo): ViewState {
        val dates = reportFilterInfo.run {
            timespan.toStartAndEndDate(
                preferences.getFirstDayOfWeek(),
                startDate,
                endDate,
            )
        }
        val startDate = dates.first
        val endDate = dates.second

        // coroutineScope lets the async requests run in parallel as children of fetchDataJob, so
        // cancelling the job cancels them too.
        return coroutineScope {
            logger.info(
                "Loading data for date interval: start: {} end: {}",
                startDate,
                endDate,
            )

            val workingTimesAsync = async {
                timrOfflineAPI.filterWorkingTimes(
                    reportFilterInfo.getWorkTimeCriteria(
                        preferences.getFirstDayOfWeek(),
                    ),
                )
            }
            // Requests are loaded only when the timr options allow planning; missing options count
            // as not allowed.
            val workingTimeRequestsAsync =
                if (preferences.timrOptions?.planWorkingTimeRequestsAllowed == true) {
                    async { timrOfflineAPI.getWorkingTimeRequests(WorkingTimeRequestsCriteria()) }
                } else {
                    null
                }
            // The validation request is skipped when either date is missing or
            // shouldFetchWorkingTimeValidations refuses, which leaves an empty list.
            val workingTimeValidationsAsync = if (startDate != null && endDate != null && shouldFetchWorkingTimeValidations(
                    reportFilterInfo.reportUserIds,
                    startDate,
                    endDate,
                )
            ) {
                // Only fetch validations up to yesterday.

                val oneDayBeforeToday = LocalDate.now().minusDays(1)
                // The request end is the earlier of the range end and yesterday; with the range
                // ending tomorrow it stops at yesterday.
                val validationRequestEndDate = if (endDate.isBefore(oneDayBeforeToday)) {
                    endDate
                } else {
                    oneDayBeforeToday
                }

                val validateRecordingsForReportsRequestBody =
                    ValidateRecordingsForReportsRequest(
                        start = startDate.toString(),
                        end = validationRequestEndDate.toString(),
                    )
                async {
                    timrOfflineAPI.validateWorkingTimesForReports(
                        validateRecordingsForReportsRequestBody,
                    )
                }
            } else {
                null
            }

            try {
                // The first failed result throws BackendErrorException and becomes ViewState.Error
                // below.
                val workingTimes = workingTimesAsync.await().getResultOrThrowException()

                val workingTimeRequests = workingTimeRequestsAsync?.await()?.getResultOrThrowException()
                    ?: emptyList()
                val workingTimeValidations =
                    workingTimeValidationsAsync?.await()?.getResultOrThrowException()
                        ?: emptyList()

                // Today is used as the last day when the timespan gives no end.
                val endDateTime = LocalDateTime.of(endDate ?: LocalDate.now(), LocalTime.MAX)
                    .atZone(ZoneId.systemDefault())
                val startDateTime = LocalDateTime.of(startDate, LocalTime.MIDNIGHT)
                    .atZone(ZoneId.systemDefault())
                // Holidays are read only for a range with both dates.
                val holidays = if (startDate != null && endDate != null) {
                    holidayDao.getHolidaysInRange(
                        startDate = startDate,
                        endDate = endDate,
                    )
                } else {
                    emptyList()
                }

                // No local records and no project times are passed; the range runs from the start
                // day at midnight to the end of the last day.
                val timelineDays: List<WorkingTimeTimelineDay> =
                    TimelineBuilder.generateTimeline(
                        emptyList(),
                        workingTimes,
                        emptyList(),
                        emptyList(),
                        workingTimeRequests,
                        workingTimeValidations,
                        holidays,
                        endDateTime,
                        startDateTime,
                    )
                ViewState.Success(timelineDays)
            } catch (e: BackendErrorException) {
                logger.warn("Failed load working time timeline with error: {}", e.backendError)
                // Only JSON parse failures are also sent to analytics.
                if (e.backendError is BackendError.JsonException) {
                    analyticsService.logJsonException(
                        e.backendError,
                        AnalyticsService.JsonExceptionContext.UI,
                        AnalyticsService.JsonExceptionEventSource.LOAD_WORKING_TIME_TIMELINE,
                    )
                }
                ViewState.Error(e.backendError)
            }
        }
    }

    /**
     * InitialLoading hides everything behind the loading layout, Loading keeps the list with its
     * spinner.
     */
    sealed class ViewState {
        data object InitialLoading : ViewState()
        data object Loading : ViewState()
        data class Error(
            val backendError: BackendError,
        ) : ViewState()

        data class Success(val timelineDays: List<WorkingTimeTimelineDay>) : ViewState()
    }

    /**
     * Delivered wrapped in Event; Success carries the entire PDF in memory.
     */
    sealed class PdfExportState {
        class Success(val bytes: ByteArray) : PdfExportState()
        class BackendError(val error: com.fenverex.timr.api.BackendError) : PdfExportState()
        data object Loading : PdfExportState()
    }

    /**
     * Callable from any thread; two posts before the main thread runs deliver only the later
     * Event.
     */
    fun reloadData(showLoadingLayout: Boolean = false) {
        logger.info("reloadData called, showLoadingLayout = $showLoadingLayout")
        reloadDataEvent.postValue(Event(showLoadingLayout))
    }

    fun exportWorkingTimeReport(criteria: WorkingTimeCriteria) {
        // Posted first so the fragment shows its progress dialog before the request starts.
        pdfExportStateInternal.postValue(Event(PdfExportState.Loading))

        viewModelScope.launch {
            val result = timrOfflineAPI.createWorkingTimeReport(
                criteria.let {
                    // A null user list becomes empty; the device's current time zone is added from
                    // a fresh Calendar.
                    WorkingTimeReportCriteria(
                        users = criteria.users ?: emptyList(),
                        startTime = it.startTime,
                        endTime = it.endTime,
                        timeZone = TimeHelper.getTimezoneString(Calendar.getInstance()),
                    )
                },
            )

            when (result) {
                is Result.Success -> {
                    // Reads the whole response body into memory.
                    val bytes = result.response.bytes()

                    pdfExportStateInternal.postValue(Event(PdfExportState.Success(bytes)))
                }

                is Result.Error -> {
                    logger.warn(
                        "Failed to create WorkingTime report with error: {}",
                        result.error,
                    )
                    // JSON parse failures are also reported to analytics under the report-creation
                    // source.
                    if (result.error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            result.error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.CREATE_WORKING_TIME_REPORT,
                        )
                    }

                    pdfExportStateInternal.postValue(Event(PdfExportState.BackendError(result.error)))
                }
            }
        }
    }
}
