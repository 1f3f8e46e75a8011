/*
 * Loads the drive logs for the reporting timeline and exposes them as a nullable ViewState
 * LiveData plus a one-shot PDF export state. init builds a MediatorLiveData chain once: the
 * timeline-style preference, the selected tab and the filter collapse into a filter that is
 * non-null only when drive logs are shown in timeline style, and that filter is paired with the
 * latest reload event. Each distinct pair sets InitialLoading or Loading and starts fetchData on
 * the IO dispatcher, whose Success or Error is posted over it. reloadData and exportDriveLogReport
 * are the calls the fragment makes.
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
import com.fenverex.timr.api.model.DriveLogCriteria
import com.fenverex.timr.api.model.DriveLogReportCriteria
import com.fenverex.timr.data.dao.CarDao
import com.fenverex.timr.data.dao.DriveLogCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.HolidayDao
import com.fenverex.timr.data.model.DriveLogCustomFieldDefinition
import com.fenverex.timr.extensions.BackendErrorException
import com.fenverex.timr.extensions.distinctUntilChangedNotNull
import com.fenverex.timr.extensions.getResultOrThrowException
import com.fenverex.timr.extensions.toStartAndEndDate
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.timeline.DriveLogTimelineBuilder
import com.fenverex.timr.service.timeline.DriveLogTimelineDay
import com.fenverex.timr.service.timeline.DriveLogTimelineItem
import com.fenverex.timr.ui.reporting.ReportsViewModel
import com.fenverex.timr.ui.reporting.filter.ReportFilterInfo
import com.fenverex.timr.util.Event
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(DriveLogTimelineViewModel::class.java)

/**
 * Stops at the first day with a holiday: return inside the inline forEach leaves the getter
 * itself. An empty list, or one without holidays, gives false.
 */
val List<DriveLogTimelineDay>.hasHolidays: Boolean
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
 * Collects the record ids of remote drive log items day by day, in list order; other item types
 * add nothing. The fragment treats an empty result as nothing to export.
 */
val List<DriveLogTimelineDay>.recordIds: List<String>
  get() {
    val recordIds = mutableListOf<String>()
    forEach { day ->
      recordIds.addAll(day.items.filterIsInstance<DriveLogTimelineItem.RecordedDriveLogTimelineItem.RemoteDriveLogTimelineItem>().map { it.driveLog.recordId })
    }
    return recordIds
  }

class DriveLogTimelineViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val analyticsService: AnalyticsService,
    private val preferences: Preferences,
    private val permissionService: PermissionService,
    private val driveLogCustomFieldDefinitionsDao: DriveLogCustomFieldDefinitionsDao,
    private val holidayDao: HolidayDao,
    private val carDao: CarDao,
) : ViewModel() {

    /**
     * InitialLoading replaces the screen with the full loading layout, Loading keeps the list and
     * shows the refresh spinner; Success and Error come from fetchData.
     */
    sealed class ViewState {
        data object InitialLoading : ViewState()
        data object Loading : ViewState()
        data class Error(val backendError: BackendError) : ViewState()
        data class Success(val timelineDays: List<DriveLogTimelineDay>) : ViewState()
    }

    /**
     * Posted to the fragment wrapped in Event: Loading when an export starts, then either the PDF
     * bytes or the backend error.
     */
    sealed class PdfExportState {
        data object Loading : PdfExportState()
        class Success(val bytes: ByteArray) : PdfExportState()
        class BackendError(val error: com.fenverex.timr.api.BackendError) : PdfExportState()
    }

    /**
     * The fetch in flight, cancelled before a new one starts so a superseded request that is still
     * suspended cannot post its result over a newer one.
     */
    private var fetchDataJob: Job? = null

    private val pdfExportStateInternal: MutableLiveData<Event<PdfExportState>> = MutableLiveData()
    val pdfExportState: LiveData<Event<PdfExportState>>
        get() = pdfExportStateInternal

    /**
     * Stays null until init runs; init uses that null check to build the chain only once.
     */
    private var viewStateInternal: MediatorLiveData<ViewState>? = null
    val viewState: LiveData<ViewState>?
        get() = viewStateInternal

    /**
     * Starts as Event(true), so the first filter that passes the chain pairs with a non-null event
     * and the first load uses InitialLoading.
     */
    private val reloadDataEvent = MutableLiveData(Event(true))

    /**
     * Turns the filter's timespan into start and end dates using the preferred first day of week.
     * Either date may be null: then no holidays are read, and today serves as the last day of the
     * timeline.
     */
    private suspend fun fetchData(reportFilterInfo: ReportFilterInfo): ViewState {
        val (startDate, endDate) = reportFilterInfo.timespan.toStartAndEndDate(
            preferences.getFirstDayOfWeek(),
            reportFilterInfo.startDate,
            reportFilterInfo.endDate
        )

        // coroutineScope ties the work to the calling coroutine, so cancelling fetchDataJob also
        // cancels the API call.
        return coroutineScope {
            logger.info(
                "Loading data for date interval: start: {} end: {}",
                startDate,
                endDate
            )

            try {
                val driveLogCriteria =
                    reportFilterInfo.getDriveLogCriteria(preferences.getFirstDayOfWeek())

                // getResultOrThrowException turns a failed result into a BackendErrorException,
                // which the catch below maps to ViewState.Error.
                timrOfflineAPI.filterDriveLogs(
                    driveLogCriteria = driveLogCriteria
                )
                    .getResultOrThrowException().let { driveLogs ->
                        val holidays = if (startDate != null && endDate != null) {
                            holidayDao.getHolidaysInRange(startDate, endDate)
                        } else {
                            listOf()
                        }


                        // The last moment of the range's last day in the device zone (time part
                        // 23:59:59.999999999). It is passed as "now" so the timeline covers the
                        // whole range instead of stopping at the current time.
                        // Today is used as the last day when the timespan gives no end.
                        val rangeEndDateTime = LocalDateTime
                            .of(endDate ?: LocalDate.now(), LocalTime.MAX)
                            .atZone(ZoneId.systemDefault())

                        // Only server data is shown here; no local drive logs are passed in.
                        val timelineDays = DriveLogTimelineBuilder.generateTimeline(
                            localDriveLogs = listOf(),
                            remoteDriveLogs = driveLogs,
                            holidays = holidays,
                            timelineMaxDate = rangeEndDateTime,
                        )

                        ViewState.Success(timelineDays = timelineDays)
                    }
            } catch (exception: BackendErrorException) {
                logger.warn(
                    "Failed load drive log timeline with error: {}",
                    exception.backendError
                )
                // JSON parse failures are also reported to analytics under the timeline-loading
                // event source; other backend errors are only logged.
                if (exception.backendError is BackendError.JsonException) {
                    analyticsService.logJsonException(
                        exception.backendError,
                        AnalyticsService.JsonExceptionContext.UI,
                        AnalyticsService.JsonExceptionEventSource.LOAD_DRIVE_LOG_TIMELINE
                    )
                }
                ViewState.Error(backendError = exception.backendError)
            }
        }
    }

    /**
     * postValue lets any thread call this, such as a network callback. Each call posts a new
     * Event; two calls before the main thread runs deliver only the later one. The default false
     * asks for the Loading state.
     */
    fun reloadData(showLoadingLayout: Boolean = false) {
        logger.info("reloadData called, showLoadingLayout = $showLoadingLayout")
        reloadDataEvent.postValue(Event(showLoadingLayout))
    }

    /**
     * Creates drive log report and passes the report bytes to the pdfExportState live data after completion.
     *
     * In case of success, the [PdfExportState.Success] will be emitted with ByteArray from server response.
     * Otherwise, [PdfExportState.BackendError] will be emitted in case of error with related error object.
     *
     */
    fun exportDriveLogReport(
        criteria: DriveLogCriteria,
    ) {
        // Loading is posted before the request starts, so the fragment shows its progress dialog
        // right away.
        pdfExportStateInternal.postValue(Event(PdfExportState.Loading))

        viewModelScope.launch {
            // Copies the drive log filter fields into report criteria and adds the device's
            // current time zone, taken from a fresh Calendar.
            val reportCriteria = DriveLogReportCriteria(
                users = criteria.users,
                startTime = criteria.startTime,
                endTime = criteria.endTime,
                cars = criteria.cars,
                business = criteria.business,
                statuses = criteria.statuses,
                timeZone = TimeHelper.getTimezoneString(Calendar.getInstance()),
            )

            when (val response = timrOfflineAPI.createDriveLogReport(reportCriteria)) {
                is Result.Success -> {
                    // The whole body is read into a byte array, which the fragment writes to a
                    // file.
                    pdfExportStateInternal.postValue(
                        Event(PdfExportState.Success(bytes = response.response.bytes()))
                    )
                }

                is Result.Error -> {
                    logger.warn(
                        "Failed to create DriveLog report with error: {}",
                        response.error
                    )
                    // Same analytics reporting as in fetchData, with the report-creation event
                    // source.
                    if (response.error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            response.error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.CREATE_DRIVE_LOG_REPORT
                        )
                    }
                    pdfExportStateInternal.postValue(
                        Event(PdfExportState.BackendError(response.error))
                    )
                }
            }
        }
    }

    /**
     * Read by the fragment on each Success, so it reflects the permission at that moment.
     */
    fun getAddDriveLogAllowed() = permissionService.addDriveLogAllowed

    /**
     * Queried synchronously on the calling thread; the fragment calls it once in onCreate.
     */
    fun getDriveLogCustomFieldDefinitions(): List<DriveLogCustomFieldDefinition> =
        driveLogCustomFieldDefinitionsDao.queryForAll()

    /**
     * Must run on the main thread because addSource has to be called there. Repeated calls, one
     * per fragment onCreate, are no-ops after the first.
     */
    fun init(
        selectedTabLiveData: LiveData<ReportsViewModel.ReportTabType>,
        reportFilterInfoWithCustomDate: LiveData<ReportFilterInfo?>,
    ) {
        if (viewStateInternal != null) return

        viewStateInternal = MediatorLiveData<ViewState>().apply {
            val reportingTimelineStyleEnabledLiveData =
                preferences.reportingTimelineStyleEnabledLiveData
            // Emits the filter only while the drive log tab is shown in timeline style
            val triple = MediatorLiveData<ReportFilterInfo?>().apply {
                // Each of the three sources recomputes from the latest values of all three and
                // emits nothing until all are non-null. The result is the filter itself when
                // timeline style is on, the filter allows the drive log timeline for the current
                // user and the drive log tab is selected; otherwise null. For example, switching
                // to another tab emits null.
                addSource(reportingTimelineStyleEnabledLiveData) {
                    val reportTabType = selectedTabLiveData.value
                    val reportFilterInfo = reportFilterInfoWithCustomDate.value
                    if (
                        it != null &&
                        reportTabType != null &&
                        reportFilterInfo != null
                    ) {
                        // The car count is read from the DAO on each emission, and only a count of
                        // exactly one is passed as true to allowsDriveLogInTimelineStyle.
                        value = Triple(
                            it,
                            reportTabType,
                            reportFilterInfo,
                        ).let { (b, reportTabType, reportFilterInfo) ->
                            val allowsDriveLogInTimelineStyle =
                                reportFilterInfo.allowsDriveLogInTimelineStyle(
                                    preferences.currentUserId,
                                    carDao.countOf() == 1L
                                )
                            reportFilterInfo.takeIf {
                                b &&
                                    allowsDriveLogInTimelineStyle &&
                                    reportTabType == ReportsViewModel.ReportTabType.DRIVE_LOG
                            }
                        }
                    }
                }
                // Same computation when the tab changes, using the current preference and filter.
                addSource(selectedTabLiveData) {
                    val b = reportingTimelineStyleEnabledLiveData.value
                    val reportFilterInfo = reportFilterInfoWithCustomDate.value
                    if (
                        it != null &&
                        b != null &&
                        reportFilterInfo != null
                    ) {
                        value = Triple(
                            b,
                            it,
                            reportFilterInfo,
                        ).let { (b, reportTabType, reportFilterInfo) ->
                            val allowsDriveLogInTimelineStyle =
                                reportFilterInfo.allowsDriveLogInTimelineStyle(
                                    preferences.currentUserId,
                                    carDao.countOf() == 1L
                                )
                            reportFilterInfo.takeIf {
                                b &&
                                    allowsDriveLogInTimelineStyle &&
                                    reportTabType == ReportsViewModel.ReportTabType.DRIVE_LOG
                            }
                        }
                    }
                }
                // Same computation when the filter changes, testing the new filter directly.
                addSource(reportFilterInfoWithCustomDate) {
                    val b = reportingTimelineStyleEnabledLiveData.value
                    val reportTabType = selectedTabLiveData.value
                    if (
                        it != null &&
                        b != null &&
                        reportTabType != null
                    ) {
                        value = Triple(
                            b,
                            reportTabType,
                            it,
                        ).let { (b, reportTabType, reportFilterInfo) ->
                            val allowsDriveLogInTimelineStyle =
                                reportFilterInfo.allowsDriveLogInTimelineStyle(
                                    preferences.currentUserId,
                                    carDao.countOf() == 1L
                                )
                            reportFilterInfo.takeIf {
                                b &&
                                    allowsDriveLogInTimelineStyle &&
                                    reportTabType == ReportsViewModel.ReportTabType.DRIVE_LOG
                            }
                        }
                    }
                }
            }

            // Downstream only needs filter changes; the extension sits between the triple mediator
            // and the pairing with the reload event.
            val reportFilterInfoChange = triple.distinctUntilChangedNotNull()

            val reloadDataChange = reloadDataEvent

            // Pairs the filter with the latest reload event; distinctUntilChanged drops a pair
            // equal to the previous one, so re-emitting the same values does not fetch twice.
            addSource(
                MediatorLiveData<Pair<ReportFilterInfo?, Event<Boolean>?>>().apply {
                    addSource(reportFilterInfoChange) {
                        value = Pair(it, reloadDataChange.value)
                    }
                    addSource(reloadDataChange) {
                        value = Pair(reportFilterInfoChange.value, it)
                    }
                }.distinctUntilChanged()
            ) { (reportFilterInfo, event) ->
                if (reportFilterInfo != null && event != null) {
                    // Nothing loads until a passing filter and a reload event both exist.
                    // peekContent reads the flag without marking the event handled, so the last
                    // reload's flag applies again when only the filter changes.
                    val showLoadingLayout = event.peekContent()

                    val isError = viewStateInternal?.value is ViewState.Error
                    // true, or a current Error state, selects InitialLoading. Error hides the list
                    // container, so Loading's spinner there would not be seen; the full loading
                    // layout is shown instead.
                    val viewState = if (showLoadingLayout != false || isError) {
                        logger.debug(
                            "fetching data for timeline - current state is {}, showLoadingLayout is {}, setting state to InitialLoading",
                            viewStateInternal?.value?.javaClass?.simpleName,
                            showLoadingLayout,
                        )
                        ViewState.InitialLoading
                    } else {
                        logger.debug(
                            "fetching data for timeline - current state is {}, setting state to Loading",
                            viewStateInternal?.value?.javaClass?.simpleName
                        )
                        ViewState.Loading
                    }

                    fetchDataJob?.cancel()
                    fetchDataJob = viewModelScope.launch(Dispatchers.IO) {
                        // The result is posted from the IO thread. The loading state set just
                        // below happens synchronously on the main thread, so observers always see
                        // it before the posted result.
                        viewStateInternal?.postValue(fetchData(reportFilterInfo = reportFilterInfo))
                    }

                    value = viewState
                }
            }
        }
    }
}
