/*
 * Holds the setup wizard's choices as mutable fields and submits them from one background job
 * started by saveSetupWizardInfo. The job posts Loading, fetches the account info, and uploads the
 * wizard data only while the account's wizard status is OPEN. Any other status posts
 * SetupWizardAlreadyCompleted and the job carries on. A failed fetch or upload posts Error and
 * ends the job. Otherwise analytics user properties are updated, refreshes are triggered,
 * follow-up messages are scheduled and FullRefreshSuccessful is posted.
 */
package com.fenverex.timr.ui.setupwizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.SetupWizardAPI
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.SetupWizardInformation
import com.fenverex.timr.api.model.SetupWizardStatus
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.ProjectTimeService
import com.fenverex.timr.service.ReducedRecordsService
import com.fenverex.timr.service.RefreshStatusService
import com.fenverex.timr.service.TimrApiProvider
import com.fenverex.timr.service.TimrMessageService
import com.fenverex.timr.service.WorkingTimeService
import com.fenverex.timr.util.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale

class SetupWizardViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val setupWizardAPI: SetupWizardAPI,
    private val analyticsService: AnalyticsService,
    private val refreshStatusService: RefreshStatusService,
    private val reducedRecordsService: ReducedRecordsService,
    private val timrMessageService: TimrMessageService,
    private val preferences: Preferences,
    private val workingTimeService: WorkingTimeService,
    private val projectTimeService: ProjectTimeService,
) : ViewModel() {
    /**
     * These defaults are overwritten by the wizard pages, for example carName and carPlate in
     * WizardCarFragment.saveChanges.
     */
    var clientSegmentation: ClientSegmentation? = null
    var holidayCalculator: String? = null
    /**
     * Evaluated once, when the view model is created, as today at 08:00:00.000 in the system zone;
     * created at 14:37, it still holds 08:00 of that day.
     */
    var startTimeToday: ZonedDateTime = ZonedDateTime.now().withHour(8).withMinute(0).withSecond(0).withNano(0)
    var workingHoursPerWeek: BigDecimal = BigDecimal("40.0")
    var carName: String = "Mini"
    var carPlate: String = "Love - 1"
    var workingTimeEnabled: Boolean = true
    var projectTimeEnabled: Boolean = true
    var driveLogEnabled: Boolean = true
    var budgets: Boolean = true
    var extendedStructures: Boolean = true
    var projectCustomerName: String = ""
    var projectName: String = ""
    var taskName: String = ""

    /**
     * Mutable backing field; observers only get the read-only setupWizardState.
     */
    private val _setupWizardState = MutableLiveData<SetupWizardState>()

    val setupWizardState: LiveData<SetupWizardState> = _setupWizardState

    fun saveSetupWizardInfo() {
        // Set synchronously on the calling main thread, so Loading is visible before the job
        // starts; the later updates run on the IO dispatcher and therefore use postValue.
        _setupWizardState.value = SetupWizardState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = timrOfflineAPI.getAccountInfo()) {
                is Result.Error -> {
                    val error = response.error

                    logger.warn("Failed to get account info with error: {}", error)
                    // Only JSON errors go to analytics; every other backend error is just logged.
                    if (error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.GET_ACCOUNT_INFO,
                        )
                    }

                    _setupWizardState.postValue(SetupWizardState.Error(error))
                    // Returning here skips the refresh block, so Error stays the final state.
                    return@launch
                }
                is Result.Success -> {
                    val accountInfo = response.response
                    if (accountInfo.setupWizardStatus == SetupWizardStatus.OPEN) {
                        // The start time is sent twice: once as an absolute Date and once as its
                        // offset text, for example "+02:00", or "Z" for UTC.
                        val setupWizardInformation =
                            SetupWizardInformation(
                                Date.from(startTimeToday.toInstant()),
                                startTimeToday.offset.toString(),
                                workingTimeEnabled,
                                projectTimeEnabled,
                                driveLogEnabled,
                                budgets,
                                extendedStructures,
                                workingHoursPerWeek,
                                Locale.getDefault().language,
                                holidayCalculator ?: "undefined",
                                clientSegmentation?.name,
                                projectCustomerName,
                                projectName,
                                taskName,
                                carName,
                                carPlate,
                                TimrApiProvider.userAgentInfo,
                            )

                        // holidayCalculator falls back to "undefined" and a missing
                        // clientSegmentation sends a null name, so the upload never waits for
                        // those pages.
                        when (val saveResult = setupWizardAPI.saveSetupWizardInfo(setupWizardInformation)) {
                            is Result.Error -> {
                                val error = saveResult.error

                                logger.warn("Failed to upload setup wizard information with error: {}", error)
                                if (error is BackendError.JsonException) {
                                    analyticsService.logJsonException(
                                        error,
                                        AnalyticsService.JsonExceptionContext.UI,
                                        AnalyticsService.JsonExceptionEventSource.SAVE_SETUP_WIZARD,
                                    )
                                }

                                _setupWizardState.postValue(SetupWizardState.Error(error))
                                return@launch
                            }
                            is Result.Success -> {
                                // Remembers the currently running working and project time records
                                // in preferences; if nothing is running, the earlier stored values
                                // stay as they were.
                                analyticsService.logSetupWizardEvent(clientSegmentation)
                                val workingTime = workingTimeService.runningWorkingTime
                                if (workingTime != null) {
                                    preferences.setupWizardWorkingTimeRecordId = workingTime.recordId
                                    preferences.setupWizardWorkingTimeDescription = workingTime.description
                                }

                                val projectTime = projectTimeService.getRunningProjectTime()
                                if (projectTime != null) {
                                    preferences.setupWizardProjectTimeRecordId = projectTime.recordId
                                    preferences.setupWizardProjectTimeDescription = projectTime.description
                                }
                            }
                        }
                    } else {
                        // Because of postValue, an observer may see only the later
                        // FullRefreshSuccessful if both posts happen before the main thread
                        // dispatches.
                        _setupWizardState.postValue(SetupWizardState.SetupWizardAlreadyCompleted)
                        // do not return, because a full refresh is fine
                    }
                }
            }

            // Reached after a successful upload or on an already completed wizard, never after an
            // error.
            analyticsService.updateUserPropertyClientSegmentation(clientSegmentation)
            analyticsService.updateUserPropertyUserStatus("signed_up")

            refreshStatusService.doFullRefresh(true)
            reducedRecordsService.triggerReducedRecordUpdate(true)
            // Reuses the same start time that was uploaded as the reference for the scheduled
            // messages.
            timrMessageService.scheduleAfterWizardStartMessages(Date.from(startTimeToday.toInstant()), 5)
            timrMessageService.deleteOnboardingNotCompletedMessages()
            // Posted only after all the refresh and message calls above have returned.
            _setupWizardState.postValue(SetupWizardState.FullRefreshSuccessful)
        }
    }
}
