/*
 * Loads a user's time-account data from `TimrOfflineAPI` and exposes each result as LiveData: the
 * account status, the account list, a payroll preview PDF, the count of working-time validation
 * findings and the count of open working-time requests. `updateData` is the usual entry point: it
 * starts the status load (or marks it `NotInitialized`), the validation and the request count, and
 * each of these runs in its own `viewModelScope` coroutine. The raw status feeds a
 * `MediatorLiveData`, which adds the running record's duration and a manual-refresh flag before
 * the UI sees it. Every failed call is logged, and JSON parse failures are also reported to
 * `analyticsService`.
 */
package com.fenverex.timr.ui.reporting.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.GetTimesheetPreviewRequest
import com.fenverex.timr.api.model.StatsRequest
import com.fenverex.timr.api.model.TimeAccount
import com.fenverex.timr.api.model.TimeAccountsCriteria
import com.fenverex.timr.api.model.ValidateRecordingsRequest
import com.fenverex.timr.api.model.WorkingTimeRequestStatus
import com.fenverex.timr.api.model.WorkingTimeRequestsCriteria
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.extensions.plusCurrentRunningTime
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.reporting.dashboard.TimeAccountStatusState
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper

import java.time.LocalDate
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

/**
 * One file-level logger is shared by all loaders; its messages name the failed call and the
 * `BackendError`.
 */
private val logger = LoggerFactory.getLogger(TimeAccountsOverviewViewModel::class.java)

/**
 * `workingTimeDao` is read on every recalculation of the mediator below, to find the currently
 * running working time.
 */
class TimeAccountsOverviewViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val preferences: Preferences,
    private val analyticsService: AnalyticsService,
    val workingTimeDao: WorkingTimeDao,
) : ViewModel() {

    // Starts as `Loading`, so an observer sees the loading state even before `loadTimeAccounts`
    // has run.
    private val timeAccountsStateInternal = MutableLiveData<TimeAccountsState>(TimeAccountsState.Loading)
    val timeAccountsState: LiveData<TimeAccountsState> get() = timeAccountsStateInternal

    // Has no initial value, so observers receive nothing until `loadPayrollPreview` is called.
    private val payrollPreviewStateInternal = MutableLiveData<PayrollPreviewState>()
    val payrollPreviewState: LiveData<PayrollPreviewState> get() = payrollPreviewStateInternal

    // Holds the number of validation findings after a successful call, or null after a failed one,
    // so failure can be told apart from zero findings.
    private val workingTimeValidationsInternal = MutableLiveData<Int?>()
    val workingTimeValidations: LiveData<Int?> get() = workingTimeValidationsInternal

    // Stays without a value while planning working-time requests is not allowed, because
    // `loadWorkingTimeRequest` then returns early.
    private val openRequestsCountInternal = MutableLiveData<Int>()
    val openRequestsCount: LiveData<Int> get() = openRequestsCountInternal

    // Yesterday's date, computed once when the ViewModel is created; it does not move on if the
    // instance outlives midnight.
    val defaultDueDate = LocalDate.now().minusDays(1)
    // `loadPayrollPreview` reads this date when it builds its request, so callers must set it
    // before calling that method.
    var timesheetPreviewDate: LocalDate = defaultDueDate

    // Holds the status exactly as the API returned it, before any running time is added; only
    // `recalculatedTimeAccountStatusState` republishes it to the UI.
    private val timeAccountStatusStateInternal =
        MutableLiveData<TimeAccountStatusState>(TimeAccountStatusState.InitialLoading)
    // Starts as true; `recalculateData` sets it to false, and `loadTimeAccountStatus` posts the
    // caller's flag.
    private val manuallyRefreshedInternal = MutableLiveData(true)

    // Recomputes whenever either source changes, and builds a fresh `Success` so the running
    // record's time is added to the stored raw status each time, not to an already adjusted one.
    // As with any `MediatorLiveData`, the sources are only observed while this LiveData itself has
    // active observers.
    val recalculatedTimeAccountStatusState: LiveData<TimeAccountStatusState?> = MediatorLiveData<TimeAccountStatusState?>().apply {
        addSource(timeAccountStatusStateInternal) {
            var timeAccountStatusState = it

            if (it is TimeAccountStatusState.Success) {
                // The DAO is queried synchronously inside the observer callback, which LiveData
                // delivers on the main thread; with no running record, 0 ms is added.
                val runningRecord = workingTimeDao.getRunningWorkingTime()
                val timeAccountStatus = it.timeAccountStatus
                val newTimeAccountStatus = timeAccountStatus.plusCurrentRunningTime(runningRecord?.durationInMillis ?: 0L)

                // The refresh flag comes from the other source's current value; null counts as
                // false.
                timeAccountStatusState = TimeAccountStatusState.Success(
                    newTimeAccountStatus,
                    manuallyRefreshedInternal.value == true,
                    it.trustBasedWorkingTimeEnabled,
                    it.workingTimeRequestsEnabled,
                    it.workingTimeTrackingEnabled,
                    it.vacationAccountEnabled,
                )
            }
            value = timeAccountStatusState
        }

        // Setting the flag re-runs this block even when the value is unchanged, because `setValue`
        // always dispatches. So each `recalculateData` call re-adds the latest running duration
        // without a network request.
        addSource(manuallyRefreshedInternal) {
            var timeAccountStatusState = timeAccountStatusStateInternal.value
            if (timeAccountStatusState is TimeAccountStatusState.Success) {
                val runningRecord = workingTimeDao.getRunningWorkingTime()
                val timeAccountStatus = timeAccountStatusState.timeAccountStatus
                val newTimeAccountStatus = timeAccountStatus.plusCurrentRunningTime(runningRecord?.durationInMillis ?: 0L)

                timeAccountStatusState = TimeAccountStatusState.Success(
                    newTimeAccountStatus,
                    it == true,
                    timeAccountStatusState.trustBasedWorkingTimeEnabled,
                    timeAccountStatusState.workingTimeRequestsEnabled,
                    timeAccountStatusState.workingTimeTrackingEnabled,
                    timeAccountStatusState.vacationAccountEnabled,
                )
            }

            // Any state other than `Success` (initial loading, not initialised, error or null)
            // passes through unchanged.
            value = timeAccountStatusState
        }
    }

    // These four getters read `preferences` on every access and return false when `timrOptions` is
    // null.
    val vacationAccountEnabled get() = preferences.timrOptions?.vacationAccountEnabled == true
    val trustBasedWorkingTimeEnabled get() = preferences.timrOptions?.trustBasedWorkingTimeEnabled == true
    val workingTimeTrackingEnabled get() = preferences.timrOptions?.workingTimeTrackingEnabled == true
    val workingTimeRequestsEnabled get() = preferences.timrOptions?.workingTimeRequestsEnabled == true

    sealed class TimeAccountsState {
        object Loading : TimeAccountsState()
        data class Success(val result: List<TimeAccount>) : TimeAccountsState()
        data class Error(val error: BackendError) : TimeAccountsState()
    }

    // `Success` carries the whole preview as raw bytes, read from the response body.
    sealed class PayrollPreviewState {
        object Loading : PayrollPreviewState()
        data class Error(val error: BackendError) : PayrollPreviewState()
        data class Success(val payrollPreviewBytes: ByteArray) : PayrollPreviewState()
    }

    // Shows `InitialLoading` only while no `Success` exists yet, so a refresh keeps the last good
    // status on screen until the new result arrives.
    fun loadTimeAccountStatus(manuallyRefreshed: Boolean) {
        if (timeAccountStatusStateInternal.value !is TimeAccountStatusState.Success) {
            timeAccountStatusStateInternal.value = TimeAccountStatusState.InitialLoading
        }
        // Runs on the IO dispatcher, so every result is published with `postValue` rather than by
        // setting the value directly.
        viewModelScope.launch(Dispatchers.IO) {
            // The request carries the device's current time zone, taken from a fresh `Calendar`.
            val timeZoneString = TimeHelper.getTimezoneString(Calendar.getInstance())
            when (val result = timrOfflineAPI.getTimeAccountStatus(StatsRequest(timeZoneString))) {
                is Result.Success -> {
                    // The flag is posted before the status; since both posts run on the main
                    // thread in order, the status source then reads the new flag when it rebuilds
                    // `Success`.
                    manuallyRefreshedInternal.postValue(manuallyRefreshed)
                    timeAccountStatusStateInternal.postValue(
                        TimeAccountStatusState.Success(
                            timeAccountStatus = result.response,
                            trustBasedWorkingTimeEnabled = preferences.timrOptions?.trustBasedWorkingTimeEnabled == true,
                            workingTimeRequestsEnabled = preferences.timrOptions?.workingTimeRequestsEnabled == true,
                            workingTimeTrackingEnabled = preferences.timrOptions?.workingTimeTrackingEnabled == true,
                            vacationAccountEnabled = preferences.timrOptions?.vacationAccountEnabled == true,
                        )
                    )
                }
                is Result.Error -> {
                    logger.warn("Failed to get time account status with error: {}", result.error)
                    // Every failure is logged, but only JSON parse failures are also sent to
                    // analytics.
                    if (result.error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            result.error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.GET_TIME_ACCOUNT_STATUS
                        )
                    }
                    // An `Error` replaces any earlier `Success`, so the mediator passes the error
                    // on as it is.
                    timeAccountStatusStateInternal.postValue(TimeAccountStatusState.Error(result.error))
                }
            }
        }
    }

    fun loadTimeAccounts() {
        // Unlike the status load, this always resets to `Loading`, so a previous list is hidden
        // during the reload.
        timeAccountsStateInternal.value = TimeAccountsState.Loading
        // Launched without a dispatcher, so the coroutine starts on `viewModelScope`'s main
        // dispatcher; `postValue` is still used to publish.
        viewModelScope.launch {
            // Both criteria are left null, so the request sets neither filter.
            val timeAccountsCriteria = TimeAccountsCriteria(
                null,
                null,
            )
            when (val result = timrOfflineAPI.getTimeAccounts(timeAccountsCriteria)) {
                is Result.Success -> {
                    timeAccountsStateInternal.postValue(
                        TimeAccountsState.Success(
                            result.response.data.sortedByDescending { it.date }
                        )
                    )
                }
                is Result.Error -> {
                    // Every listed error leads to the same `Error` state; only the JSON branch
                    // also reports to analytics.
                    when (result.error) {
                        BackendError.UserVerificationNotCompleted,
                        BackendError.Unauthorized,
                        BackendError.IncorrectHost,
                        BackendError.ServerNotReachable,
                        is BackendError.Unexpected,
                        BackendError.EmptyBody,
                        -> {
                            logger.warn(
                                "Failed to get time account status with error: {}",
                                result.error
                            )
                            timeAccountsStateInternal.postValue(TimeAccountsState.Error(result.error))
                        }
                        is BackendError.JsonException -> {
                            logger.warn("Failed to get time account status with error: {}", result.error)
                            timeAccountsStateInternal.postValue(TimeAccountsState.Error(result.error))

                            analyticsService.logJsonException(
                                result.error,
                                AnalyticsService.JsonExceptionContext.UI,
                                AnalyticsService.JsonExceptionEventSource.GET_TIME_ACCOUNTS
                            )
                        }
                    }
                }
            }
        }
    }

    fun loadPayrollPreview() {
        payrollPreviewStateInternal.value = PayrollPreviewState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            // `LocalDate.toString` gives the ISO form, for example 2024-03-05, for the default
            // date of yesterday.
            when (val result = timrOfflineAPI.getTimesheetPreview(GetTimesheetPreviewRequest(timesheetPreviewDate.toString()))) {
                is Result.Success -> {
                    // The whole preview body is read into memory before it is posted.
                    val payrollPreviewBytes = result.response.bytes()
                    payrollPreviewStateInternal.postValue(PayrollPreviewState.Success(payrollPreviewBytes))
                    // The analytics event is logged only after a preview has been fetched
                    // successfully.
                    analyticsService.logEvent("timeaccount_preview_generated")
                }
                is Result.Error -> {
                    when (result.error) {
                        is BackendError.JsonException -> {
                            logger.warn("Failed to download and save payroll preview PDF with error: {}", result.error)
                            payrollPreviewStateInternal.postValue(PayrollPreviewState.Error(result.error))

                            analyticsService.logJsonException(
                                result.error,
                                AnalyticsService.JsonExceptionContext.UI,
                                AnalyticsService.JsonExceptionEventSource.GET_CURRENT_PAYROLL_PREVIEW
                            )
                        }
                        BackendError.UserVerificationNotCompleted,
                        BackendError.Unauthorized,
                        BackendError.IncorrectHost,
                        BackendError.ServerNotReachable,
                        is BackendError.Unexpected,
                        BackendError.EmptyBody,
                        -> {
                            logger.warn("get current payroll preview not successful: {}", result.error)
                            payrollPreviewStateInternal.postValue(PayrollPreviewState.Error(result.error))
                        }
                    }
                }
            }
        }
    }

    // Called only from `updateData`. It publishes nothing unless `planWorkingTimeRequestsAllowed`
    // is exactly true, so a null `timrOptions` also skips it.
    private fun loadWorkingTimeRequest() {
        viewModelScope.launch {
            if (preferences.timrOptions?.planWorkingTimeRequestsAllowed != true) {
                return@launch
            }

            when (val response = timrOfflineAPI.getWorkingTimeRequests(WorkingTimeRequestsCriteria())) {
                is Result.Success -> {
                    // Counts only requests still awaiting a decision; for example, statuses
                    // APPROVAL_REQUESTED, another status and CANCELLATION_REQUESTED give 2.
                    val requestsCount = response.response.count { it.status == WorkingTimeRequestStatus.APPROVAL_REQUESTED || it.status == WorkingTimeRequestStatus.CANCELLATION_REQUESTED }
                    openRequestsCountInternal.postValue(requestsCount)
                }
                is Result.Error -> {
                    logger.warn("Failed to get working time requests with error: {}", response.error)

                    if (response.error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            response.error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.GET_WORKING_TIME_REQUESTS
                        )
                    }

                    // On failure the count becomes 0 rather than keeping an older value.
                    openRequestsCountInternal.postValue(0)
                }
            }
        }
    }

    // Triggers the mediator's second source, so the current status is re-emitted with fresh
    // running time and the manual-refresh flag set to false.
    fun recalculateData() {
        manuallyRefreshedInternal.value = false
    }

    fun updateData(manuallyRefreshed: Boolean) {
        // Time Accounts
        val timrOptions = preferences.timrOptions

        // The status is loaded only when the time account is both available and initialised;
        // otherwise `NotInitialized` is set synchronously and passed straight through the
        // mediator.
        if (timrOptions?.timeAccountAvailable == true && timrOptions.timeAccountInitialized) {
            loadTimeAccountStatus(manuallyRefreshed)
        } else {
            timeAccountStatusStateInternal.value = TimeAccountStatusState.NotInitialized
        }

        // Working time validator
        validateWorkingTimes()

        // The three loads run in separate coroutines, so their results may arrive in any order.
        loadWorkingTimeRequest()
    }

    fun validateWorkingTimes() {
        logger.debug("loading working time validations")
        viewModelScope.launch(Dispatchers.IO) {
            // Validates recordings up to today's ISO date, passing true as the request's second
            // argument.
            val recordingsRequest = ValidateRecordingsRequest(LocalDate.now().toString(), true)
            when (val response = timrOfflineAPI.validateRecordings(recordingsRequest)) {
                is Result.Success -> {
                    // Only the number of returned findings is published, not their contents.
                    workingTimeValidationsInternal.postValue(response.response.size)
                }
                is Result.Error -> {
                    logger.warn("Failed to validate recordings with error: {}", response.error)

                    if (response.error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            response.error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.VALIDATE_RECORDINGS
                        )
                    }

                    // Posting null, rather than 0, marks the validation as failed.
                    workingTimeValidationsInternal.postValue(null)
                }
            }
        }
    }
}
