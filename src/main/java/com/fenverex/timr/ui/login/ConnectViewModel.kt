/*
 * Holds the login screen's inputs and checks a typed company identifier against the backend,
 * reporting each outcome through one LiveData of IdentifierValidationState. Typed text goes
 * through validateIdentifier(String), which settles empty, special-case and non-matching input at
 * once and otherwise starts a delayed request. The private suspend overload makes that request and
 * posts a success, error or malformed-URL state. validateIdentifierEnterprise takes the same path
 * against a given base URL. getLoginInformation gathers login, password, identifier and on-premise
 * URL, all seeded from Preferences except the password.
 */
package com.fenverex.timr.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrClientAPI
import com.fenverex.timr.api.model.AuthMethods
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.TimrApiProvider
import com.fenverex.timr.util.Constants
import com.fenverex.timr.util.Preferences
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import java.util.concurrent.CancellationException

private val logger = LoggerFactory.getLogger(ConnectViewModel::class.java)

class ConnectViewModel(
    private val timrClientAPI: TimrClientAPI,
    private val timrApiProvider: TimrApiProvider,
    private val analyticsService: AnalyticsService,
    preferences: Preferences
) : ViewModel() {

    // Pending debounced check, kept so the next keystroke can cancel it before another one starts.
    private var identifierValidationDeferred: Deferred<Unit>? = null
    private val identifierValidationStateInternal: MutableLiveData<IdentifierValidationState> =
        MutableLiveData()

    val identifierValidationState: LiveData<IdentifierValidationState> =
        identifierValidationStateInternal
    // Seeded once from Preferences at construction, and this class never writes these values back.
    var login: String? = preferences.username
    var onPremiseUrl: String? = preferences.onPremiseUrl
    var identifier: String? = preferences.identifier

    var password: String? = null

    sealed class IdentifierValidationState {
        object OnPremiseIdentifier : IdentifierValidationState()
        object Loading : IdentifierValidationState()
        object DoesNotMatchRegex : IdentifierValidationState()
        data class IdentifierExists(val authMethods: AuthMethods) : IdentifierValidationState()
        data class Error(val error: BackendError) : IdentifierValidationState()
        object MalformedOnPremiseURL : IdentifierValidationState()
        object Empty : IdentifierValidationState()
    }

    // Cancels any pending check first, so only the latest input can post a result; for example,
    // typing three characters within 500 ms sends just one request.
    fun validateIdentifier(identifier: String) {
        identifierValidationDeferred?.cancel()
        if (identifier.trim().isNotEmpty()) {
            // Compares the untrimmed text, so this literal with surrounding spaces falls through
            // to the regex check instead.
            if (identifier == "1enterprise") {
                identifierValidationStateInternal.value =
                    IdentifierValidationState.OnPremiseIdentifier
            } else if (Constants.IDENTIFIER_REGEX_PATTERN.matcher(identifier.trim()).matches()) {
                identifierValidationStateInternal.value = IdentifierValidationState.Loading
                identifierValidationDeferred = viewModelScope.async {
                    // Delay the validation by 0.5s to avoid too many requests when typing
                    delay(500)
                    validateIdentifier(identifier.trim(), null)
                }
            } else {
                identifierValidationStateInternal.value =
                    IdentifierValidationState.DoesNotMatchRegex
            }
        } else {
            identifierValidationStateInternal.value = IdentifierValidationState.Empty
        }
    }

    // With a baseUrl the request goes through a client that timrApiProvider builds for that URL;
    // with null it uses the injected timrClientAPI. Results are posted rather than set because
    // this runs inside a coroutine.
    private suspend fun validateIdentifier(identifier: String, baseUrl: String?) {
        try {
            val result = baseUrl?.let { timrApiProvider.getTimrClientApi(baseUrl) }
                ?.authMethods(identifier) ?: timrClientAPI.authMethods(identifier)
            when (result) {
                is Result.Success -> {
                    identifierValidationStateInternal.postValue(
                        IdentifierValidationState.IdentifierExists(
                            result.response
                        )
                    )
                }
                is Result.Error -> {
                    val error = result.error
                    logger.warn("Failed to get auth methods with error: {}", error)
                    // Only JSON parsing failures are reported to analytics, but every error still
                    // ends in the Error state.
                    if (error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.GET_AUTH_METHODS
                        )
                    }
                    identifierValidationStateInternal.postValue(
                        IdentifierValidationState.Error(
                            error
                        )
                    )
                }
            }
        } catch (cancellationException: CancellationException) {
            // The validation was cancelled, the state is left unchanged
        } catch (illegalArgumentException: IllegalArgumentException) {
            // Any IllegalArgumentException from the call is reported as a malformed on-premise
            // URL, even when no baseUrl was given.
            identifierValidationStateInternal.postValue(
                IdentifierValidationState.MalformedOnPremiseURL
            )
        }
    }

    // Copies the mutable properties into locals so the null checks smart-cast. Returns null unless
    // login, password and identifier are all set, while onPremiseUrl may stay null.
    fun getLoginInformation(): UsernamePasswordLoginInformation? {
        val login = login
        val password = password
        val identifier = identifier

        if (login == null || password == null || identifier == null) {
            return null
        }

        return UsernamePasswordLoginInformation(login, password, identifier, onPremiseUrl)
    }

    fun resetIdentifierValidationState() {
        // Resetting returns to OnPremiseIdentifier rather than Empty.
        identifierValidationStateInternal.value = IdentifierValidationState.OnPremiseIdentifier
    }

    fun validateIdentifierEnterprise(identifier: String, baseUrl: String) {
        // Stores the identifier and URL before the request, so getLoginInformation uses them even
        // if validation then fails.
        this.identifier = identifier
        this.onPremiseUrl = baseUrl
        identifierValidationStateInternal.value = IdentifierValidationState.Loading
        // This job is not kept in identifierValidationDeferred, so a later
        // validateIdentifier(String) call does not cancel it, and there is no 500 ms delay.
        viewModelScope.launch {
            validateIdentifier(identifier, baseUrl)
        }
    }
}
