/*
 * Drives the login screen, where each login call moves the exposed view state from Loading to one
 * final state. On an IO coroutine it clears user data, trades credentials or a token for an access
 * token, fetches account info and runs a full refresh sync. It stops at the first failure with
 * Error, SyncUnsuccessful or MalformedURLError. Only after the sync succeeds are the identifier
 * and LOGGED_IN saved and location updates started.
 */
package com.fenverex.timr.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.model.TokenAuthenticationRequestBody
import com.fenverex.timr.data.DatabaseHelper
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.TimrApiProvider
import com.fenverex.timr.service.TimrMessageService
import com.fenverex.timr.service.UserService
import com.fenverex.timr.syncservice.SyncOptions
import com.fenverex.timr.syncservice.SyncService
import com.fenverex.timr.util.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(LoginViewModel::class.java)

class LoginViewModel(
    val timrApiProvider: TimrApiProvider,
    val syncService: SyncService,
    val preferences: Preferences,
    val timrMessageService: TimrMessageService,
    val analyticsService: AnalyticsService,
    private val databaseHelper: DatabaseHelper,
    val locationListener: LocationListener,
    val userService: UserService
) : ViewModel() {
    // Set once the access token is saved and never reset, so later login calls on this instance
    // skip the token request even if different credentials are passed in.
    private var tokenFetchedSuccessfully: Boolean = false
    // Starts as Loading. It is written with value on the caller's thread and with postValue from
    // the IO coroutine.
    private val viewStateInternal: MutableLiveData<ViewState> = MutableLiveData(ViewState.Loading)

    val viewState: LiveData<ViewState> = viewStateInternal

    // Loading is transient, and every other state ends one login call. Error and MalformedURLError
    // hand the login input back to the observer.
    sealed class ViewState {
        object LoginSuccessful : ViewState()
        object SyncUnsuccessful : ViewState()
        object Loading : ViewState()
        data class Error(val error: BackendError, val loginInformation: LoginInformation) : ViewState()
        data class AlreadyLoggedIn(val username: String) : ViewState()
        data class MalformedURLError(val loginInformation: LoginInformation) : ViewState()
    }

    // The when has no else branch, so LoginInformation must be sealed over these two types. A
    // token login sends only the token and alias, while a username login sends login, password,
    // identifier and alias.
    private fun buildRequestBody(loginInformation: LoginInformation, deviceAlias: String?) = when (loginInformation) {
        is TokenLoginInformation -> TokenAuthenticationRequestBody(
            token = loginInformation.token,
            alias = deviceAlias
        )
        is UsernamePasswordLoginInformation -> TokenAuthenticationRequestBody(
            login = loginInformation.login,
            password = loginInformation.password,
            identifier = loginInformation.identifier,
            alias = deviceAlias
        )
    }

    fun login(loginInformation: LoginInformation, deviceAlias: String?) {
        // Set synchronously before the early return, so observers see Loading even in the
        // already-logged-in case.
        viewStateInternal.value = ViewState.Loading

        if (preferences.loginState == Preferences.LoginState.LOGGED_IN) {
            // Falls back to an empty name when no current user is stored.
            viewStateInternal.value = ViewState.AlreadyLoggedIn(userService.getCurrentUser()?.fullname ?: "")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Runs on every attempt, including retries that skip the token step.
                userService.clearUserData()

                // On a retry after an account-info or sync failure, the token and on-premise URL
                // saved earlier are reused.
                if (!tokenFetchedSuccessfully) {
                    val body = buildRequestBody(loginInformation, deviceAlias)
                    val getAccessTokenApi = timrApiProvider.getGetAccessTokenApi(loginInformation.onPremiseUrl)
                    val result = getAccessTokenApi.getAccessToken(body)
                    val response = when (result) {
                        is Result.Success -> {
                            logger.info("Successfully fetched access token")
                            result.response
                        }
                        is Result.Error -> {
                            logger.warn("Failed to fetch access token with error: {}", result.error)
                            if (result.error is BackendError.JsonException) {
                                analyticsService.logJsonException(
                                    result.error,
                                    AnalyticsService.JsonExceptionContext.UI,
                                    AnalyticsService.JsonExceptionEventSource.GET_ACCESS_TOKEN
                                )
                            }
                            viewStateInternal.postValue(ViewState.Error(result.error, loginInformation))
                            return@launch
                        }
                    }
                    // Token and URL are stored before account info is checked, so they stay in
                    // preferences even if later steps fail.
                    preferences.token = response.uuid
                    preferences.onPremiseUrl = loginInformation.onPremiseUrl
                    tokenFetchedSuccessfully = true
                }
                // Its response is kept for the identifier and user id used after a successful
                // sync.
                val result = timrApiProvider.getTimrOfflineApi().getAccountInfo()
                val response = when (result) {
                    is Result.Success -> result.response
                    is Result.Error -> {
                        logger.warn("Failed to get account info with error: {}", result.error)
                        if (result.error is BackendError.JsonException) {
                            analyticsService.logJsonException(
                                result.error,
                                AnalyticsService.JsonExceptionContext.UI,
                                AnalyticsService.JsonExceptionEventSource.GET_ACCOUNT_INFO
                            )
                        }
                        viewStateInternal.postValue(ViewState.Error(result.error, loginInformation))
                        return@launch
                    }
                }
                analyticsService.logConnectEvent(false)
                val success = syncService.sync(SyncOptions.FULL_REFRESH, false, true)
                // A failed sync forces LOGGED_OUT but leaves tokenFetchedSuccessfully true, so the
                // next attempt starts at account info.
                if (!success) {
                    preferences.loginState = Preferences.LoginState.LOGGED_OUT
                    viewStateInternal.postValue(ViewState.SyncUnsuccessful)
                    logger.warn("Full sync after login failed")
                    return@launch
                }

                // Login is only marked complete here, after the full sync, so a failing attempt
                // never leaves LOGGED_IN set.
                preferences.identifier = response.identifier
                preferences.loginState = Preferences.LoginState.LOGGED_IN
                timrMessageService.deleteOnboardingNotCompletedMessages()
                logger.info("Logged in successfully. User uuid: '{}'", response.currentUser.userId)
                analyticsService.updateUserPropertyUserStatus("logged_in")
                FirebaseCrashlytics.getInstance().log(preferences.connectionInfo)

                // Location registration is switched to the main thread, while the rest of the
                // block stays on IO.
                withContext(Dispatchers.Main) {
                    locationListener.registerLocationUpdates()
                }

                viewStateInternal.postValue(ViewState.LoginSuccessful)
            } catch (e: IllegalArgumentException) {
                // Any IllegalArgumentException raised in the block, from whichever step, is
                // reported as a malformed URL.
                logger.warn("IllegalArgumentException: {}", e.message)
                viewStateInternal.postValue(ViewState.MalformedURLError(loginInformation))
            }
        }
    }

    // Delegates to the user service without touching the view state or the token flag.
    fun logout() {
        userService.logout()
    }
}
