/*
 * Runs one login attempt from the LoginInformation in the launching intent and shows the view
 * model's states on screen: a loading animation, an error panel with an optional retry, or a
 * dialog when a user is already logged in. onCreate inflates the binding and registers the
 * observer before the first login() call, so every state finds views to update. Success and
 * pending verification hand off to the screen from AppIntentHelper.getNextFlowIntent.
 * Unauthorized, 400 and 403 responses log out and finish with RESULT_CANCELED, putting the error
 * in the result under "error". Cancel, back and the dialog's logout button all call
 * viewModel.logout().
 */
package com.fenverex.timr.ui.login

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.fenverex.android.changelog.Changelog
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.databinding.ActivityLoginBinding
import com.fenverex.timr.extensions.deviceAlias
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.ui.AppIntentHelper
import com.fenverex.timr.ui.launchWithFadingAnimation
import com.fenverex.timr.ui.login.LoginViewModel.ViewState
import com.fenverex.timr.util.Preferences
import java.net.HttpURLConnection
import javax.inject.Inject

class LoginActivity : DaggerTimrBaseActivity() {

    private lateinit var binding: ActivityLoginBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var changelogBuilder: Changelog.ChangelogBuilder

    @Inject
    lateinit var preferences: Preferences

    private val viewModel: LoginViewModel by viewModels { viewModelFactory }

    private fun login() {
        // Reads the extra under the same key that getIntent writes. The activity throws if that
        // extra is missing, so it has to be started with that intent. Retry calls this again and
        // reuses the same extra.
        val loginInformation = IntentCompat.getSerializableExtra(
            intent,
            "loginInformation",
            LoginInformation::class.java
        ) ?: throw IllegalArgumentException("No LoginInformation passed to Activity")
        viewModel.login(loginInformation, this.deviceAlias)
    }

    /**
     * Hides the loading views and shows the title and message in their place. The retry button is
     * visible only when showRetryButton is true, so errors that cannot be retried leave only
     * Cancel.
     */
    private fun showErrorScreen(title: String, message: String, showRetryButton: Boolean) {
        binding.loadingAnimation.isVisible = false
        binding.loadingText.isVisible = false
        binding.errorHeaderText.text = title
        binding.subText.text = message
        binding.errorHeaderText.isVisible = true
        binding.subText.isVisible = true
        when (showRetryButton) {
            true -> binding.buttonRetry.isVisible = true
            false -> binding.buttonRetry.isVisible = false
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Logout runs after the default back handling, so going back also drops the session.
        viewModel.logout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)

        // States are handled on the main thread through LiveData. Each branch sets every view it
        // depends on, so a retry can switch between the loading state and the error state in
        // either direction.
        viewModel.viewState.observe(this) {
            // Null states are ignored
            if (it == null) return@observe
            when (it) {
                is ViewState.Loading -> {
                    binding.loadingAnimation.isVisible = true
                    binding.loadingText.isVisible = true
                    binding.errorHeaderText.isVisible = false
                    binding.subText.isVisible = false
                    binding.buttonRetry.isVisible = false
                }
                is ViewState.AlreadyLoggedIn -> {
                    // Logout is followed by a new login with the same extra, which replaces the
                    // existing session. Cancel keeps the current session and moves on to the next
                    // screen.
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.token_login_already_logged_in_dialog_title)
                        .setMessage(
                            getString(
                                R.string.token_login_already_logged_in_dialog_message,
                                it.username
                            )
                        )
                        .setPositiveButton(R.string.menu_logout) { _, _ ->
                            viewModel.logout()
                            login()
                        }
                        .setNegativeButton(android.R.string.cancel) { _, _ ->
                            startActivity(
                                AppIntentHelper.getNextFlowIntent(
                                    this,
                                    true,
                                    preferences
                                )
                            )
                            finish()
                        }
                        .show()
                }
                is ViewState.LoginSuccessful -> {
                    // The changelog is marked as seen right after a successful login.
                    changelogBuilder.build().markSeen(this)
                    launchWithFadingAnimation(
                        this,
                        AppIntentHelper.getNextFlowIntent(this, true, preferences)
                    )
                }
                is ViewState.SyncUnsuccessful -> {
                    val title = getString(R.string.error_headline_internal_server_error)
                    val message = getString(R.string.error_internal_server_error)
                    showErrorScreen(title, message, true)
                }
                is ViewState.MalformedURLError -> {
                    val message = when {
                        // A non-null onPremiseUrl selects the enterprise wording. Otherwise the
                        // message for the hosted service is used.
                        it.loginInformation.onPremiseUrl != null -> {
                            getString(R.string.error_server_unreachable_enterprise)
                        }
                        else -> getString(R.string.error_timr_service_unreachable)
                    }
                    val title = getString(R.string.error_timr_service_unreachable_title)
                    showErrorScreen(title, message, true)
                }
                is ViewState.Error -> {
                    when (it.error) {
                        is BackendError.JsonException -> {
                            // JSON errors get their localized text but no retry button.
                            showErrorScreen(
                                it.error.getLocalizedTitle(this),
                                it.error.getLocalizedMessage(this), false
                            )
                        }
                        BackendError.UserVerificationNotCompleted -> {
                            // User has not completed verification yet
                            preferences.loginState = Preferences.LoginState.VERIFICATION_NEEDED
                            launchWithFadingAnimation(
                                this,
                                AppIntentHelper.getNextFlowIntent(this, true, preferences)
                            )
                            finish()
                        }
                        BackendError.Unauthorized -> {
                            viewModel.logout()
                            // Passes the BackendError back to the caller, which can inspect the
                            // failure when this screen closes with RESULT_CANCELED.
                            setResult(RESULT_CANCELED, Intent().putExtra("error", it.error))
                            finish()
                        }

                        is BackendError.Unexpected -> {
                            // A 400 or 403 response is handled the same way as Unauthorized: log
                            // out and return the error. Any other status, such as 500, shows the
                            // unreachable screen with a retry button. For on-premise logins, the
                            // message includes the onPremiseUrl.
                            if (
                                it.error.statusCode == HttpURLConnection.HTTP_FORBIDDEN ||
                                it.error.statusCode == HttpURLConnection.HTTP_BAD_REQUEST
                            ) {
                                viewModel.logout()
                                setResult(RESULT_CANCELED, Intent().putExtra("error", it.error))
                                finish()
                            } else {
                                // We got an unexpected error from the server
                                val message = when {
                                    it.loginInformation.onPremiseUrl != null -> {
                                        getString(
                                            R.string.error_timr_service_on_premise_unreachable,
                                            it.loginInformation.onPremiseUrl
                                        )
                                    }
                                    else -> getString(R.string.error_timr_service_unreachable)
                                }
                                val title =
                                    getString(R.string.error_timr_service_unreachable_title)
                                showErrorScreen(title, message, true)
                            }
                        }
                        else -> {
                            // All other backend errors use their own localized title and message
                            // and offer a retry.
                            showErrorScreen(
                                it.error.getLocalizedTitle(this),
                                it.error.getLocalizedMessage(this), true
                            )
                        }
                    }
                }
            }
        }

        // The color is looked up once and captured by the Lottie callback below.
        val timrBlue = getColor(R.color.timr_blue)

        // The trailing "**" makes the filter apply to every element under that fill path, which
        // tints that part of the animation with timrBlue.
        binding.loadingAnimation.addValueCallback(
            KeyPath("Layer 2 Outlines", "Group 1", "Fill 1", "**"),
            LottieProperty.COLOR_FILTER
        ) {
            SimpleColorFilter(timrBlue)
        }

        // Cancel logs out before closing, so a partly finished login does not leave a session
        // behind.
        binding.buttonCancel.setOnClickListener {
            viewModel.logout()
            finish()
        }

        binding.buttonRetry.setOnClickListener {
            // Retry starts a new attempt. The resulting Loading state hides the error panel again.
            login()
        }

        // The first attempt starts only after the observer and listeners are in place.
        login()
    }

    companion object {
        /**
         * Builds the only kind of intent that login() accepts, with the LoginInformation stored as
         * a Serializable extra.
         */
        fun getIntent(context: Context, loginInformation: LoginInformation): Intent =
            Intent(context, LoginActivity::class.java).also {
                it.putExtra("loginInformation", loginInformation)
            }
    }
}
