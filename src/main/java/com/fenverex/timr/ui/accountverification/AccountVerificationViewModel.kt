/*
 * Polls a full backend refresh until the account counts as verified, and publishes each attempt's
 * progress as LiveData for the screen. startVerificationChecking runs a loop on the default
 * dispatcher that posts Loading(true), starts a timer that switches to Loading(false) after 700 ms
 * if still loading, runs performFullRefresh, and then waits 2 s. On success, login state and app
 * services are set up in a separate coroutine and the loop is cancelled. On error, an Error status
 * is posted and the loop carries on. The loop, the timer and the refresh all write to the same
 * status LiveData.
 */
package com.fenverex.timr.ui.accountverification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.EmptyResult
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.ReducedRecordsService
import com.fenverex.timr.service.RefreshStatusService
import com.fenverex.timr.service.TimrMessageService
import com.fenverex.timr.service.UserService
import com.fenverex.timr.util.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(AccountVerificationViewModel::class.java)

class AccountVerificationViewModel(
    private val refreshStatusService: RefreshStatusService,
    private val reducedRecordsService: ReducedRecordsService,
    private val timrMessageService: TimrMessageService,
    private val locationListener: LocationListener,
    private val analyticsService: AnalyticsService,
    private val preferences: Preferences,
    private val userService: UserService
) : ViewModel() {

    // States the screen renders; Loading(false) means a refresh is still running but its minimum
    // progress display time has passed.
    sealed class FullRefreshStatus {
        data object Successful : FullRefreshStatus()
        data class Error(val error: BackendError) : FullRefreshStatus()
        data class Loading(val showProgressBar: Boolean) : FullRefreshStatus()
    }

    // Milliseconds the progress bar stays shown at the start of each attempt.
    private val minProgressVisibleDuration = 700L

    // Holds the single polling loop; the timer and refresh run as its children, so cancelling it
    // stops them too.
    private var checkVerificationParentJob: Job? = null

    private val backgroundVerificationCheckInterval = 2000L // 2sec

    // Starts as Loading(true), so progress shows before the first poll posts anything.
    private val fullRefreshStatusInternal =
        MutableLiveData<FullRefreshStatus>(FullRefreshStatus.Loading(true))

    val fullRefreshStatus: LiveData<FullRefreshStatus> = fullRefreshStatusInternal

    private suspend fun performFullRefresh() {
        logger.debug("full refresh started")
        val fullRefreshResult = refreshStatusService.doFullRefresh(true)
        when (fullRefreshResult) {
            is EmptyResult.Success -> {
                // Launched on viewModelScope rather than inside the polling job, so the
                // stopVerificationChecking call below does not cancel this setup work.
                viewModelScope.launch(Dispatchers.Default) {
                    reducedRecordsService.triggerReducedRecordUpdate(true)

                    preferences.loginState = Preferences.LoginState.LOGGED_IN
                    preferences.email = null

                    fullRefreshStatusInternal.postValue(FullRefreshStatus.Successful)

                    FirebaseCrashlytics.getInstance().setUserId(preferences.connectionInfo)

                    timrMessageService.scheduleSetupWizardNotCompletedReminder()

                    withContext(Dispatchers.Main) { locationListener.registerLocationUpdates() }
                    analyticsService.logEvent("verification_successful")

                    logger.info("Login Successful after Account validation. User: '${preferences.currentUserUUID}'.")
                    logger.debug("Login Successful after Account validation: Identifier: '${preferences.identifier}' User: '${preferences.username}'.")
                }
                // This refresh runs inside the polling job, so this also cancels the loop and any
                // pending progress-bar timer.
                stopVerificationChecking()
            }
            is EmptyResult.Error -> {
                val error = fullRefreshResult.error
                logger.warn("Full Refresh failed with error: {}", error)
                // Only JSON errors set the login state to logged out; other errors leave it
                // unchanged, and the next poll tries again.
                if (error is BackendError.JsonException) {
                    preferences.loginState = Preferences.LoginState.LOGGED_OUT
                    analyticsService.logJsonException(
                        error,
                        AnalyticsService.JsonExceptionContext.UI,
                        AnalyticsService.JsonExceptionEventSource.FULL_REFRESH
                    )
                }

                // After the main thread delivers this Error, the pending timer sees a non-Loading
                // value and skips its Loading(false) post.
                fullRefreshStatusInternal.postValue(FullRefreshStatus.Error(error))
            }
        }
    }

    fun getEmail() = preferences.email

    fun logout() {
        userService.logout()
    }

    /**
     * Here we start checking in the background (every [backgroundVerificationCheckInterval])
     * if the user verified its email address
     */
    fun startVerificationChecking() {
        // Cancels any earlier loop, so calling this twice never runs two loops at once.
        checkVerificationParentJob?.cancel()
        checkVerificationParentJob = viewModelScope.launch(Dispatchers.Default) {
            while (true) {
                fullRefreshStatusInternal.postValue(FullRefreshStatus.Loading(true))
                launch {
                    // after the minimum visible duration, hide the progress bar if the refresh is still running
                    delay(minProgressVisibleDuration)
                    // value only reflects postValue calls the main thread has already delivered,
                    // so a result posted just before this check can still be overwritten.
                    if (fullRefreshStatus.value is FullRefreshStatus.Loading) {
                        fullRefreshStatusInternal.postValue(
                            FullRefreshStatus.Loading(showProgressBar = false)
                        )
                    }
                }
                // The next tick waits for this refresh, so only one refresh is in flight at a
                // time.
                performFullRefresh()
                // The interval counts from the end of a refresh, so a 1.5 s refresh gives 3.5 s
                // between attempt starts.
                delay(backgroundVerificationCheckInterval)
            }
        }
    }

    fun stopVerificationChecking() {
        logger.debug("cancel account verification")
        checkVerificationParentJob?.cancel()
    }

}
