/*
 * Holds the state of a two-page signup flow. The credentials page stores a validated name, email
 * and password through validateInput. The identifier page checks a chosen identifier through
 * timrUrlValidation, waiting for input to settle first. signUp then joins the stored credentials
 * with that identifier into one registration request. Results reach the screens only through
 * LiveData values posted from IO coroutines, and validateInput must succeed before signUp, or
 * signUp does nothing.
 */
package com.fenverex.timr.ui.signup.alternative

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.fenverex.timr.R
import com.fenverex.timr.exceptions.ConnectionException
import com.fenverex.timr.json.model.ValidationResponse
import com.fenverex.timr.json.service.IdentifierValidationService
import com.fenverex.timr.legacy.model.RegistrationData
import com.fenverex.timr.legacy.service.TimrRegistrationApi
import com.fenverex.timr.util.AnalyticsService
import com.fenverex.timr.util.Constants
import com.fenverex.timr.util.TimrSettings
import com.fenverex.timr.util.TimrUtils

import f.c.b.j.c

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

private val logger: Logger = LoggerFactory.getLogger(AlternativeSignupViewModel::class.java)

class AlternativeSignupViewModel @Inject constructor(
        private val context: Context,
        private val timrRegistrationApi: TimrRegistrationApi,
        private val identifierValidationService: IdentifierValidationService,
        private val analyticsService: AnalyticsService
) : ViewModel() {

    // Set only by validateInput when all three fields pass, and stored trimmed;
    // prepareRegistrationData reads them.
    private var username: String? = null
    private var email: String? = null
    private var password: String? = null
    // The pending validation coroutine; each call to timrUrlValidation cancels it, so only the
    // latest input can post a status.
    private var timrUrlValidationJob: Job? = null

    private val timrUrlValidInternal = MutableLiveData<TimrUrlValidationStatus>()
    val timrUrlValid: LiveData<TimrUrlValidationStatus> = timrUrlValidInternal

    // Page index: 0 is the credentials page and 1 is the identifier page, as posted by the goTo
    // methods.
    private val currentPageInternal = MutableLiveData<Int>()
    val currentPage: LiveData<Int> = currentPageInternal

    private val signupCompletedInternal = c<SignupCompletedStatus>()
    // Receives SignupSuccessful or SignupFailed from signUp.
    val signupCompleted: LiveData<SignupCompletedStatus> = signupCompletedInternal

    // Posted true when the signup coroutine starts; posted false only in the ConnectionException
    // branch.
    private val signingUpInternal = MutableLiveData<Boolean>()
    val signingUp: LiveData<Boolean> = signingUpInternal

    private val validatingTimrUrlInternal = MutableLiveData<Boolean>()
    val validatingTimrUrl: LiveData<Boolean> = validatingTimrUrlInternal

    // Returns null unless validateInput has stored all three credentials; otherwise takes language
    // and time zone from the device defaults, splits the name, and uses the email as both email
    // and login.
    private fun prepareRegistrationData(identifier: String): RegistrationData? {
        val username = username
        val email = email
        val password = password

        if (username == null || email == null || password == null) {
            return null
        }

        val registrationData = RegistrationData()
        registrationData.preselectedPlan = context.getString(R.string.registrationPreselectedPlan)
        val language = Locale.getDefault().language
        registrationData.language = language
        // rawOffset is the zone's standard offset in milliseconds, without daylight saving.
        registrationData.timeZoneOffset = TimeZone.getDefault().rawOffset
        // The first word of the name is the first name, the rest (if not blank) the last name
        val whitespace = username.indexOf(" ")
        if (whitespace == -1) {
            registrationData.firstname = username
        } else {
            // Example: "Ann Lee" gives index 3, first name "Ann" and last name "Lee"; "Ann  Lee"
            // (two spaces) keeps last name " Lee" with its leading space, since only the blank
            // check trims.
            val firstname = username.substring(0, whitespace)
            registrationData.firstname = firstname
            val lastname = username.substring(whitespace + 1)
            if (lastname.trim().isNotEmpty()) {
                registrationData.lastname = lastname
            }
        }
        registrationData.email = email
        registrationData.login = email
        registrationData.password = password
        registrationData.identifier = identifier
        return registrationData
    }

    // Returns a success flag and one message per field, where null means that field passed; the
    // name and password checks reject whitespace-only input.
    fun validateInput(username: String, email: String, password: String): Pair<Boolean, Triple<String?, String?, String?>> {
        val usernameErrorMessage: String? = if (username.isBlank()) {
            context.getString(R.string.signup_no_name)
        } else {
            null
        }

        val emailErrorMessage: String? = if (!TimrUtils.EMAIL_PATTERN.matcher(email).matches()) {
            context.getString(R.string.signup_invalid_email_regex)
        } else {
            null
        }

        val passwordErrorMessage: String? = if (password.isBlank()) {
            context.getString(R.string.signup_empty_password)
        } else {
            null
        }

        val validationSuccessful = usernameErrorMessage == null && emailErrorMessage == null && passwordErrorMessage == null

        // Stores only on success, so a failed attempt leaves earlier stored credentials in place.
        if (validationSuccessful) {
            this.username = username.trim()
            this.email = email.trim()
            this.password = password.trim()
        }
        return validationSuccessful to Triple(usernameErrorMessage, emailErrorMessage, passwordErrorMessage)
    }

    fun goToCredentialsFragment() {
        // postValue lets this run from any thread; the value reaches observers later on the main
        // thread.
        currentPageInternal.postValue(0)
    }

    fun goToIdentifierFragment() {
        currentPageInternal.postValue(1)
    }

    // The identifier is the timrUrl text; with no stored credentials no coroutine is launched and
    // nothing is posted.
    fun signUp(activity: Activity, timrUrl: String) {
        val registrationData = prepareRegistrationData(timrUrl)
        if (registrationData != null) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    signingUpInternal.postValue(true)

                    timrRegistrationApi.registrationWithoutSetup(registrationData)

                    // Runs only after the registration call returns without throwing, and before
                    // success is posted, so observers of SignupSuccessful find the settings
                    // already written.
                    TimrSettings.setEnterpriseSettingsEnabled(context, false)
                    TimrSettings.setIdentifier(context, registrationData.identifier)
                    TimrSettings.setUsername(context, registrationData.email)
                    TimrSettings.setPassword(context, registrationData.password)
                    TimrSettings.setLoginState(context, TimrSettings.LoginState.VERIFICATION_NEEDED)

                    // Reads the username back from settings, which was just set to the email.
                    logger.info("Signup Successful. Login: " + TimrSettings.getUsername(context))

                    f.c.a.a.a.a(activity)

                    analyticsService.logEvent("sign_up")
                    analyticsService.updateUserPropertyUserStatus("setup_wizard")

                    signupCompletedInternal.postValue(SignupSuccessful)
                } catch (e: ConnectionException) {
                    logger.error("Error while signing up: " + e.message, e)

                    // The failure event goes straight to FirebaseAnalytics with method
                    // "Setupwizard" and success false, while the success path logs through
                    // analyticsService.
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

                    val bundle = Bundle()
                    bundle.putString("method", "Setupwizard")
                    bundle.putBoolean("success", false)
                    firebaseAnalytics.logEvent("sign_up", bundle)

                    signingUpInternal.postValue(false)

                    signupCompletedInternal.postValue(SignupFailed(e.localizedMessage))
                }
            }
        }
    }

    // Debounce: a new call within 500 ms cancels the waiting job, so fast typing validates only
    // the last value.
    fun timrUrlValidation(timrUrl: String) {
        timrUrlValidationJob?.cancel()
        timrUrlValidationJob = viewModelScope.launch(Dispatchers.IO) {
            // Debounce the input before validating it
            delay(500)

            // A null status clears the shown result; it stays null for empty input that fails the
            // pattern, or a response that neither reports an existing identifier nor success.
            var status: TimrUrlValidationStatus? = null
            if (Constants.IDENTIFIER_REGEX_PATTERN.matcher(timrUrl).matches()) {
                if (!TimrUtils.isNetworkAvailable(context)) {
                    status = TimrUrlInvalid(context.getString(R.string.error_network_required_for_action))
                } else {
                    // The validating flag spans only the service call.
                    validatingTimrUrlInternal.postValue(true)

                    val validationResult: ValidationResponse? = identifierValidationService.validateIdentifier(timrUrl)

                    validatingTimrUrlInternal.postValue(false)

                    // The existing-identifier check comes first, so such a response is reported
                    // invalid with the server's message even if it also reports success.
                    status = when {
                        validationResult != null && validationResult.identifierAlreadyExists() -> TimrUrlInvalid(validationResult.message)
                        validationResult != null && validationResult.isSuccess -> TimrUrlValid
                        else -> null
                    }
                }
            } else if (timrUrl.isNotEmpty()) {
                // Non-empty input that fails the pattern is rejected locally without a network
                // call.
                status = TimrUrlInvalid(context.getString(R.string.identifier_not_valid))
            }

            timrUrlValidInternal.postValue(status)
        }
    }
}
