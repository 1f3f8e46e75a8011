/*
 * Holds the signup state across the pager pages and runs the two network steps. The current page
 * is a LiveData stepped by ordinal. The pages write name, email, password and identifier into
 * plain fields, which are read when the registration data is built. The identifier check is
 * debounced and its result published as IdentifierValidationState. performRegistration registers
 * the account, fetches a token, stores the login in preferences and publishes RegistrationState.
 * Both network steps run in viewModelScope, so they end when the view model is cleared.
 */
package com.fenverex.timr.ui.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.EmptyResult
import com.fenverex.timr.api.GetAccessTokenAPI
import com.fenverex.timr.api.RegistrationAPI
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrClientAPI
import com.fenverex.timr.api.model.IdentifierRegistrationResponse
import com.fenverex.timr.api.model.RegistrationData
import com.fenverex.timr.api.model.TokenAuthenticationRequestBody
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.TimrMessageService
import com.fenverex.timr.util.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import java.time.LocalDate
import java.util.Locale
import java.util.TimeZone

/**
 * One logger at file level, used for the failure and success messages below.
 */
private val logger = LoggerFactory.getLogger(SignupViewModel::class.java)

/**
 * Shared by SignupActivity and its pages: it holds the entered values, the current page, the
 * server check of the identifier and the registration.
 */
class SignupViewModel(
    private val timrClientAPI: TimrClientAPI,
    private val registrationAPI: RegistrationAPI,
    private val getAccessTokenAPI: GetAccessTokenAPI,
    private val preferences: Preferences,
    private val analyticsService: AnalyticsService,
    private val timrMessageService: TimrMessageService,
) : ViewModel() {

    /**
     * The pages in the order they are shown. The pager position is the ordinal.
     */
    enum class SignupPage {
        /**
         * The declaration order is the page order; reordering the constants changes both the pager
         * positions and what nextPage and previousPage step to.
         */
        WELCOME,
        EMAIL_PASSWORD,
        IDENTIFIER,
        FINISH,
    }

    // Loading is set at once when a check starts; Success or Error is set later from the
    // coroutine.
    sealed class IdentifierValidationState {
        object Loading : IdentifierValidationState()
        data class Success(val identifierRegistrationResponse: IdentifierRegistrationResponse) : IdentifierValidationState()
        data class Error(val error: BackendError) : IdentifierValidationState()
    }

    // Loading is set on the calling thread; Success and Error are posted from the IO coroutine.
    sealed class RegistrationState {
        object Loading : RegistrationState()
        object Success : RegistrationState()
        data class Error(val error: BackendError) : RegistrationState()
    }

    // Plain fields, not observable: each page reads them when it shows and writes them itself.
    var name: String = ""
    var email: String = ""
    var password: String = ""
    var identifier: String = ""

    /**
     * Null once the flow is left by going back from the first page.
     */
    private val currentPageInternal = MutableLiveData<SignupPage?>(SignupPage.WELCOME)

    private val identifierValidationStateInternal = MutableLiveData<IdentifierValidationState>()
    val identifierValidationState: LiveData<IdentifierValidationState> = identifierValidationStateInternal

    private val registrationStateInternal = MutableLiveData<RegistrationState>()
    val registrationStateLiveData: LiveData<RegistrationState> = registrationStateInternal

    // Only the latest check is kept, so that it can be cancelled.
    private var identifierValidationJob: Job? = null

    fun getCurrentPageLiveData(): LiveData<SignupPage?> = currentPageInternal

    fun nextPage() {
        // A null page means the flow has been left, so both navigation methods then do nothing.
        val currentPage = currentPageInternal.value ?: return
        // The last page has no next page; it ends the flow with the registration instead.
        if (currentPage.ordinal < SignupPage.values().lastIndex) {
            // For example, EMAIL_PASSWORD (1) moves to IDENTIFIER (2); at FINISH (3) the page
            // stays the same.
            currentPageInternal.value = SignupPage.values()[currentPage.ordinal + 1]
        }
    }

    fun previousPage() {
        val currentPage = currentPageInternal.value ?: return
        // Going back from WELCOME (0) sets null, which observers see as leaving the flow.
        currentPageInternal.value = if (currentPage.ordinal > 0) {
            SignupPage.values()[currentPage.ordinal - 1]
        } else {
            null
        }
    }

    fun cancelIdentifierValidation() {
        // Cancelling does not reset the published state, so it keeps its last value.
        identifierValidationJob?.cancel()
    }

    /**
     * Asks the server whether the identifier can be registered. Only the latest input is checked:
     * each call cancels the previous check, and the request waits 0.5 s for further typing.
     */
    fun triggerIdentifierValidation(identifier: String) {
        identifierValidationJob?.cancel()
        identifierValidationStateInternal.value = IdentifierValidationState.Loading
        // viewModelScope runs on the main dispatcher, so the results below are set with value, not
        // postValue.
        identifierValidationJob = viewModelScope.launch {
            // A job cancelled during the delay sends no request. If "ab" and then "abc" are typed
            // within 0.5 s, only "abc" is checked.
            delay(500)
            when (val result = timrClientAPI.checkIdentifierForRegistration(identifier)) {
                is Result.Success -> identifierValidationStateInternal.value =
                    IdentifierValidationState.Success(result.response)
                is Result.Error -> {
                    logger.warn("Failed to validate identifier with error: {}", result.error)
                    identifierValidationStateInternal.value = IdentifierValidationState.Error(result.error)
                }
            }
        }
    }

    private fun buildRegistrationData(): RegistrationData {
        // The first word of the name is the first name, the rest (if not blank) the last name.
        val trimmedName = name.trim()
        // For example, "  Anna Maria  Berg " trims to "Anna Maria  Berg", giving firstname "Anna"
        // and lastname "Maria  Berg" with the inner spaces kept. "Anna" gives a null lastname.
        // Only a space splits the name, not other whitespace.
        val whitespace = trimmedName.indexOf(" ")
        val firstname = if (whitespace == -1) trimmedName else trimmedName.substring(0, whitespace)
        val lastname = if (whitespace == -1) null else trimmedName.substring(whitespace + 1).trim().ifEmpty { null }
        // The entered e-mail is sent as both login and email. rawOffset is the zone's standard
        // offset in milliseconds, without daylight saving.
        return RegistrationData(
            identifier = identifier,
            login = email,
            firstname = firstname,
            lastname = lastname,
            email = email,
            password = password,
            acceptTerms = true,
            language = Locale.getDefault().language,
            timeZoneOffset = TimeZone.getDefault().rawOffset,
            referrer = preferences.installReferrer,
        )
    }

    /**
     * Registers the account, then fetches a token for it. The account still has to be verified,
     * so the login state becomes VERIFICATION_NEEDED.
     */
    fun performRegistration(deviceAlias: String?) {
        registrationStateInternal.value = RegistrationState.Loading
        // Runs on the IO dispatcher, so states are published with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            // Built inside the coroutine, so it holds the field values as they are when the
            // coroutine starts.
            val registrationData = buildRegistrationData()
            val registrationResult = registrationAPI.registrationWithoutSetup(registrationData)
            // A failed registration stops here, before any token is requested.
            if (registrationResult is EmptyResult.Error) {
                logger.warn("Registration failed with error: {}", registrationResult.error)
                registrationStateInternal.postValue(RegistrationState.Error(registrationResult.error))
                return@launch
            }

            // The token is requested with the same credentials that were just registered; the
            // device alias may be null.
            val tokenResult = getAccessTokenAPI.getAccessToken(
                TokenAuthenticationRequestBody(
                    login = registrationData.login,
                    password = registrationData.password,
                    identifier = registrationData.identifier,
                    alias = deviceAlias,
                )
            )
            val tokenResponse = when (tokenResult) {
                is Result.Success -> tokenResult.response
                is Result.Error -> {
                    logger.warn("Failed to fetch access token after registration with error: {}", tokenResult.error)
                    registrationStateInternal.postValue(RegistrationState.Error(tokenResult.error))
                    return@launch
                }
            }

            // Preferences are written only after both the registration and the token request
            // succeed; onPremiseUrl is cleared.
            preferences.token = tokenResponse.uuid
            preferences.onPremiseUrl = null
            preferences.identifier = registrationData.identifier
            preferences.username = registrationData.login
            preferences.email = registrationData.email
            // Stored as the ISO-8601 text of the device's current local date.
            preferences.signupDate = LocalDate.now().toString()
            preferences.loginState = Preferences.LoginState.VERIFICATION_NEEDED

            timrMessageService.scheduleAccountVerificationNotCompletedReminder()
            analyticsService.logEvent("sign_up")
            analyticsService.updateUserPropertyUserStatus("verification_needed")
            logger.info("Signup successful for identifier '{}'", registrationData.identifier)

            // Success is posted last, after the preferences are written, so an observer acting on
            // it finds the stored login.
            registrationStateInternal.postValue(RegistrationState.Success)
        }
    }
}
