/*
 * Loads the dashboard's working-time data: the time account status, recording validations, a
 * merged list of requests and time-off entries, and an on-demand payroll preview. updateData is
 * the entry point that starts each load. The loads run in viewModelScope coroutines and post their
 * results into private MutableLiveData exposed read-only. The time account status goes through a
 * MediatorLiveData that adds the duration of the currently running non-break working time from the
 * local DAO. That MediatorLiveData recomputes whenever either the raw status or the manual-refresh
 * flag changes, so recalculateData can refresh the running time without a network call.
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
import com.fenverex.timr.api.model.GetTimesheetPreviewRequest
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.StatsRequest
import com.fenverex.timr.api.model.UserIdWrapper
import com.fenverex.timr.api.model.ValidateRecordingsRequest
import com.fenverex.timr.api.model.WorkingTimeCriteria
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.api.model.WorkingTimeRequestStatus
import com.fenverex.timr.api.model.WorkingTimeRequestsCriteria
import com.fenverex.timr.api.model.WorkingTimeTypeIdWrapper
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.extensions.plusCurrentRunningTime
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.recording.add.WorkingTimeDateSpanItem
import com.fenverex.timr.ui.recording.add.WorkingTimeItem
import com.fenverex.timr.ui.recording.add.WorkingTimeRecordInterface
import com.fenverex.timr.ui.recording.add.WorkingTimeRequestItem
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * File-level logger; warnings from every failed backend call in this view model go through it.
 */
private val logger = LoggerFactory.getLogger(DashboardWorkingTimeViewModel::class.java)

/**
 * Backend calls go through timrOfflineAPI, feature flags come from preferences.timrOptions, and
 * the two DAOs supply local working-time data. analyticsService receives only JSON errors and the
 * preview event.
 */
class DashboardWorkingTimeViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val preferences: Preferences,
    private val analyticsService: AnalyticsService,
    private val workingTimeTypeDao: WorkingTimeTypeDao,
    private val workingTimeDao: WorkingTimeDao,
) : ViewModel() {
    /// TimeAccountStatus
    private val timeAccountStatusStateInternal =
        MutableLiveData<TimeAccountStatusState>(TimeAccountStatusState.InitialLoading)
    // Starts as true and is posted by loadTimeAccountStatus or set to false by recalculateData.
    // Every set re-runs the mediator's second source, even when the value does not change.
    private val manuallyRefreshedInternal = MutableLiveData(true)

    // Adds the currently running (non-break) working time to the loaded time account status
    val recalculatedTimeAccountStatusState: LiveData<TimeAccountStatusState> =
        MediatorLiveData<TimeAccountStatusState>().apply {
            // The raw server status stays unadjusted in timeAccountStatusStateInternal, and each
            // recomputation builds a fresh Success from it. Because of this, the running time is
            // added once per emission and never stacks across recalculations. States other than
            // Success pass through unchanged.
            addSource(timeAccountStatusStateInternal) {
                this.value =
                    if (it is TimeAccountStatusState.Success) {
                        // A running break contributes nothing, and so does the case where nothing
                        // is running. For example, a work entry running for 30 minutes adds
                        // 1,800,000 ms, while a running break adds 0L.
                        val duration = workingTimeDao.getRunningWorkingTime()?.let { workingTime ->
                            if (workingTime.workingTimeType.category == WorkingTimeTypeCategory.BREAK_TIME) {
                                null
                            } else {
                                workingTime
                            }
                        }?.durationInMillis ?: 0L
                        // The manual flag is read from the other source's current value.
                        // loadTimeAccountStatus posts that flag before the status, so by the time
                        // the status arrives here the flag already holds the new value.
                        TimeAccountStatusState.Success(
                            it.timeAccountStatus.plusCurrentRunningTime(duration),
                            manuallyRefreshedInternal.value == true,
                            it.trustBasedWorkingTimeEnabled,
                            it.workingTimeRequestsEnabled,
                            it.workingTimeTrackingEnabled,
                            it.vacationAccountEnabled
                        )
                    } else it
            }
            // Triggered by recalculateData or by a successful load. It recomputes the running
            // duration at that moment from the last raw Success, or mirrors the raw state if no
            // Success has arrived yet.
            addSource(manuallyRefreshedInternal) {
                this.value =
                    if (timeAccountStatusStateInternal.value is TimeAccountStatusState.Success) {
                        // Safe cast because the branch has just checked the type. The value is
                        // read again rather than captured.
                        val refreshed = timeAccountStatusStateInternal.value as TimeAccountStatusState.Success
                        val duration = workingTimeDao.getRunningWorkingTime()?.let { workingTime ->
                            if (workingTime.workingTimeType.category == WorkingTimeTypeCategory.BREAK_TIME) {
                                null
                            } else {
                                workingTime
                            }
                        }?.durationInMillis ?: 0L

                        TimeAccountStatusState.Success(
                            refreshed.timeAccountStatus.plusCurrentRunningTime(duration),
                            it == true,
                            refreshed.trustBasedWorkingTimeEnabled,
                            refreshed.workingTimeRequestsEnabled,
                            refreshed.workingTimeTrackingEnabled,
                            refreshed.vacationAccountEnabled
                        )
                    } else timeAccountStatusStateInternal.value
            }
        }

    // No initial value, so observers see nothing until loadPayrollPreview is called.
    private val payrollPreviewStateInternal = MutableLiveData<PayrollPreviewState>()
    val payrollPreviewState: LiveData<PayrollPreviewState> = payrollPreviewStateInternal

    /// WorkingTimeValidations
    private val workingTimeValidationsInternal = MutableLiveData<List<RecordingValidationResult>?>()
    // Holds null both before the first load and after a failed validation call, which clears any
    // earlier results.
    val workingTimeValidations: LiveData<List<RecordingValidationResult>?> = workingTimeValidationsInternal

    /// WorkingTimeRequests
    private val workingTimeRequestsStateInternal =
        MutableLiveData<WorkingTimeRequestsState>()
    val workingTimeRequestsState: LiveData<WorkingTimeRequestsState> = workingTimeRequestsStateInternal

    // Yesterday's date, fixed when the view model is created. timesheetPreviewDate starts there
    // and may be reassigned before loadPayrollPreview reads it.
    val defaultDueDate = LocalDate.now().minusDays(1)
    var timesheetPreviewDate: LocalDate = defaultDueDate

    // Restricts the query to the current user, to entries up to the present moment, and to the IDs
    // of the locally stored types in the four time-off categories. If the DAO finds no such types,
    // an empty type list is sent as is.
    private fun createCriteria(): WorkingTimeCriteria {
        val now = Date()
        val userIdWrappers =
            listOf(UserIdWrapper(preferences.currentUserId))

        val timeOffCategories = listOf(
            WorkingTimeTypeCategory.VACATION,
            WorkingTimeTypeCategory.PAID_TIME_OFF,
            WorkingTimeTypeCategory.UNPAID_TIME_OFF,
            WorkingTimeTypeCategory.SUSPENSION,
        )
        val timeOffTypes = workingTimeTypeDao.getWorkingTimeTypesForCategories(
            workingTimeTypeCategories = timeOffCategories
        )

        val timeOffIdWrappers = timeOffTypes.map { wType ->
            WorkingTimeTypeIdWrapper(wType.workingTimeTypeId)
        }

        return WorkingTimeCriteria(
            users = userIdWrappers,
            endTime = now,
            workingTimeTypes = timeOffIdWrappers,
        )
    }

    // Builds one list from the open requests (only when planning requests is allowed) and from
    // time-off working times and date spans. The list is posted as a single Success sorted by
    // start date.
    private fun loadAbsenceRequests(manuallyRefreshed: Boolean) {
        // Only show loading if we need anything to show at all, or if it is a manual refresh
        if (manuallyRefreshed || workingTimeRequestsStateInternal.value is WorkingTimeRequestsState.Error) {
            workingTimeRequestsStateInternal.value = WorkingTimeRequestsState.Loading
        }
        viewModelScope.launch(Dispatchers.IO) {
            val records = ArrayList<WorkingTimeRecordInterface>()

            // formerDate is exactly 24 hours ago, keeping the time of day, and is used for working
            // times. now is yesterday's date, used for request end dates.
            val formerDate = Calendar.getInstance().apply {
                add(Calendar.DATE, -1)
            }.time
            val now = LocalDate.now().minusDays(1)

            var workingTimeRequests = listOf<WorkingTimeRequest>()
            var openRequestsCount = 0
            // When the option is not true, the list stays empty and the count stays 0. Working
            // times are then still loaded.
            if (preferences.timrOptions?.planWorkingTimeRequestsAllowed == true) {
                // fetch working time requests
                val workingTimeRequestsCriteria = WorkingTimeRequestsCriteria()
                when (val workingTimeRequestsResponse =
                    timrOfflineAPI.getWorkingTimeRequests(workingTimeRequestsCriteria)) {
                    is Result.Success -> {
                        // A request is kept if its ISO end date is today or later, or if it is
                        // still awaiting approval or cancellation. For example, with today as day
                        // D, a request ending on D stays, while one ending on D-1 is dropped
                        // unless it is pending.
                        val filteredWorkingTimeRequests =
                            workingTimeRequestsResponse.response.filter {
                                LocalDate.parse(it.end)
                                    .isAfter(now) || it.status == WorkingTimeRequestStatus.APPROVAL_REQUESTED || it.status == WorkingTimeRequestStatus.CANCELLATION_REQUESTED
                            }
                        // Counted over the full response, but every pending request also passes
                        // the filter above, so the count matches the pending entries in the list.
                        openRequestsCount = workingTimeRequestsResponse.response.count {
                            it.status == WorkingTimeRequestStatus.APPROVAL_REQUESTED || it.status == WorkingTimeRequestStatus.CANCELLATION_REQUESTED
                        }
                        records.addAll(
                            filteredWorkingTimeRequests.map { WorkingTimeRequestItem(it) }
                        )
                        workingTimeRequests = filteredWorkingTimeRequests
                    }

                    is Result.Error -> {
                        val error = workingTimeRequestsResponse.error
                        logger.warn("Failed to get working time requests with error: {}", error)
                        if (error is BackendError.JsonException) {
                            analyticsService.logJsonException(
                                error,
                                AnalyticsService.JsonExceptionContext.UI,
                                AnalyticsService.JsonExceptionEventSource.GET_WORKING_TIME_REQUESTS
                            )
                        }
                        workingTimeRequestsStateInternal.postValue(WorkingTimeRequestsState.Error)
                        // A request failure ends the whole load: working times are not fetched and
                        // the list is replaced by Error.
                        return@launch
                    }
                }
            }

            // fetch working times
            val workingTimesCriteria = createCriteria()
            when (val workingTimesResponse =
                timrOfflineAPI.filterWorkingTimes(workingTimesCriteria)) {
                is Result.Success -> {
                    // Extracts the date spans and keeps the first occurrence of each span ID,
                    // because set.add returns false for an ID it already holds. For example, three
                    // working times sharing span S yield one S.
                    val filteredWorkingTimeSpans =
                        workingTimesResponse.response.mapNotNull { it.workingTimeDateSpan }.run {
                            mutableSetOf<String>().let { set ->
                                filter { set.add(it.workingTimeDateSpanId) }
                            }
                        }

                    // A working time is dropped if a kept request or a kept span already lists its
                    // record ID, so each record appears only once in the list. It is also dropped
                    // if its end is null or not after formerDate.
                    val filteredWorkingTimes =
                        workingTimesResponse.response.filter { workingTime ->
                            workingTimeRequests.firstOrNull { request ->
                                request.recordIds?.contains(workingTime.recordId) == true
                            } == null &&
                                    filteredWorkingTimeSpans.firstOrNull { spans ->
                                        spans.recordIds?.contains(workingTime.recordId) == true
                                    } == null &&
                                    workingTime.end?.after(formerDate) == true
                        }

                    records.addAll(
                        filteredWorkingTimes.map { WorkingTimeItem(it) }
                    )
                    records.addAll(
                        filteredWorkingTimeSpans.map { WorkingTimeDateSpanItem(it) }
                    )

                    // Sorted ascending by startDate across all three item kinds. openRequestsCount
                    // comes only from the request fetch.
                    workingTimeRequestsStateInternal.postValue(
                        WorkingTimeRequestsState.Success(
                            records.sortedBy { it.startDate },
                            openRequestsCount
                        )
                    )
                    logger.debug("received working time requests")
                }

                is Result.Error -> {
                    val error = workingTimesResponse.error
                    logger.warn("Failed to filter working times with error: {}", error)
                    if (error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.FILTER_WORKING_TIMES
                        )
                    }
                    workingTimeRequestsStateInternal.postValue(WorkingTimeRequestsState.Error)
                }
            }
        }
    }

    // InitialLoading is shown only while no Success exists yet, so refreshes keep the last numbers
    // visible until new ones arrive.
    private fun loadTimeAccountStatus(manuallyRefreshed: Boolean) {
        if (timeAccountStatusStateInternal.value is TimeAccountStatusState.Success == false) {
            timeAccountStatusStateInternal.value = TimeAccountStatusState.InitialLoading
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The timezone string is derived from a Calendar in the device's default zone and sent
            // with the request.
            val tz = Calendar.getInstance()
            val timezone = TimeHelper.getTimezoneString(tz)
            when (val status = timrOfflineAPI.getTimeAccountStatus(
                StatsRequest(timezone)
            )) {
                is Result.Success -> {
                    // Posted before the status so the mediator's status source reads the new flag.
                    // The flag's own source may briefly recompute with the older status first.
                    manuallyRefreshedInternal.postValue(manuallyRefreshed)
                    timeAccountStatusStateInternal.postValue(
                        TimeAccountStatusState.Success(
                            timeAccountStatus = status.response,
                            trustBasedWorkingTimeEnabled = preferences.timrOptions?.trustBasedWorkingTimeEnabled == true,
                            workingTimeRequestsEnabled = preferences.timrOptions?.workingTimeRequestsEnabled == true,
                            workingTimeTrackingEnabled = preferences.timrOptions?.workingTimeTrackingEnabled == true,
                            vacationAccountEnabled = preferences.timrOptions?.vacationAccountEnabled == true,
                        )
                    )
                }

                is Result.Error -> {
                    val error = status.error
                    logger.warn("Failed to get time account status with error: {}", error)
                    if (error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.GET_TIME_ACCOUNT_STATUS
                        )
                    }
                    timeAccountStatusStateInternal.postValue(TimeAccountStatusState.Error(error))
                }
            }
        }
    }

    private fun validateWorkingTimes() {
        logger.debug("loading working time validations")
        viewModelScope.launch(Dispatchers.IO) {
            // Validates recordings up to today's date in ISO format.
            val toDate = LocalDate.now().toString()
            when (val validations = timrOfflineAPI.validateRecordings(
                ValidateRecordingsRequest(
                    toDate,
                    true
                )
            )) {
                is Result.Success -> {
                    workingTimeValidationsInternal.postValue(validations.response)
                }

                is Result.Error -> {
                    val error = validations.error
                    logger.warn("Failed to validate recordings with error: {}", error)
                    if (error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.VALIDATE_RECORDINGS
                        )
                    }
                    // On failure, null clears any previously shown validations.
                    workingTimeValidationsInternal.postValue(null)
                }
            }
        }
    }

    // Unlike the other loads, this one launches on the scope's default dispatcher, not on IO.
    // Loading is set synchronously first. The date sent is whatever timesheetPreviewDate holds at
    // call time.
    fun loadPayrollPreview() {
        payrollPreviewStateInternal.value = PayrollPreviewState.Loading
        viewModelScope.launch {
            when (val response = timrOfflineAPI.getTimesheetPreview(
                GetTimesheetPreviewRequest(
                    date = timesheetPreviewDate.toString()
                )
            )) {
                is Result.Success -> {
                    payrollPreviewStateInternal.postValue(
                        PayrollPreviewState.Success(
                            response.response.bytes(),
                        )
                    )
                    // The analytics event is logged only after a successful preview.
                    analyticsService.logEvent("timeaccount_preview_generated")
                }

                is Result.Error -> {
                    val error = response.error
                    logger.warn("Failed to get current payroll preview with error: {}", error)
                    if (error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.GET_CURRENT_PAYROLL_PREVIEW
                        )
                    }
                    payrollPreviewStateInternal.postValue(
                        PayrollPreviewState.Error(
                            error
                        )
                    )
                }
            }
        }
    }

    // Refreshes the running-time addition from the local DAO alone, with no backend call, and
    // marks the result as not manually refreshed. It uses setValue, so it must be called on the
    // main thread.
    fun recalculateData() {
        manuallyRefreshedInternal.value = false
    }

    // The time account is requested only when the account is both available and initialized;
    // otherwise the state becomes NotInitialized. Validations and the request list load in every
    // case. The three coroutines run independently, so their results can arrive in any order.
    fun updateData(manuallyRefreshed: Boolean) {
        if (preferences.timrOptions?.timeAccountAvailable == true
            && preferences.timrOptions?.timeAccountInitialized == true
        ) {
            loadTimeAccountStatus(manuallyRefreshed)
        } else {
            timeAccountStatusStateInternal.value = TimeAccountStatusState.NotInitialized
        }
        validateWorkingTimes()
        loadAbsenceRequests(manuallyRefreshed)
    }

    // The preview's lifecycle: Loading is set at call time, then either Success with the response
    // bytes or Error with the backend error.
    sealed class PayrollPreviewState {
        object Loading : PayrollPreviewState()

        data class Success(
            val payrollPreviewBytes: ByteArray,
        ) : PayrollPreviewState()

        data class Error(val error: BackendError) : PayrollPreviewState()
    }

    // Error carries no detail; the cause is only logged and, for JSON errors, reported to
    // analytics.
    sealed class WorkingTimeRequestsState {
        object Loading : WorkingTimeRequestsState()
        data class Success(
            val workingTimeRecords: List<WorkingTimeRecordInterface>,
            val openRequestsCount: Int
        ) :
            WorkingTimeRequestsState()

        object Error : WorkingTimeRequestsState()
    }
}
