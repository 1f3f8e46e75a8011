/*
 * Shows a waiting screen while the user's account verification is pending, and routes the user
 * onward once it completes. onResume starts background checks in the view model and a pulsing
 * email icon, and onPause stops both, so checks run only while the screen is in the foreground.
 * Each fullRefreshStatus value drives the UI: Loading toggles the progress indicator, and
 * Successful leaves for the next flow. Error either keeps waiting, shows a reachability message,
 * or stops checks behind a blocking dialog. The cancel button pauses checks while a confirmation
 * dialog is open.
 */
package com.fenverex.timr.ui.accountverification

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.android.changelog.Changelog
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.databinding.ActivityAccountVerificationBinding
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.view.applyTopInsets
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.AppIntentHelper
import com.fenverex.timr.ui.accountverification.AccountVerificationViewModel.FullRefreshStatus.Error
import com.fenverex.timr.ui.accountverification.AccountVerificationViewModel.FullRefreshStatus.Loading
import com.fenverex.timr.ui.accountverification.AccountVerificationViewModel.FullRefreshStatus.Successful
import com.fenverex.timr.ui.launchWithFadingAnimation
import com.fenverex.timr.ui.welcome.WelcomeActivity
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimrUtils
import javax.inject.Inject

class AccountVerificationActivity : DaggerTimrBaseActivity() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var changelogBuilder: Changelog.ChangelogBuilder

    /**
     * Built in onCreate and started or cancelled in onResume and onPause, which the lifecycle
     * always runs after onCreate.
     */
    private lateinit var emailIconScaleAnimation: ObjectAnimator

    val viewModel: AccountVerificationViewModel by viewModels {
        viewModelFactory
    }

    private lateinit var binding: ActivityAccountVerificationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAccountVerificationBinding.inflate(layoutInflater).also {
            it.root.applyTopInsets()
            setContentView(it.root)
        }

        // When the view model has an email, the message includes it with the email in bold; when
        // it returns null, a generic message without an address is used.
        binding.textEmailMessage.text = viewModel.getEmail()?.let {
            TimrUtils.getStringBuilderWithSpannableStyle(
                getString(R.string.verification_email_sent, it),
                it,
                StyleSpan(Typeface.BOLD)
            )
        } ?: run { getString(R.string.verification_email_sent_no_email) }

        // Scales the icon up to 1.2 times its size over 800 ms and back again, repeating until
        // onPause cancels it.
        emailIconScaleAnimation = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivEmail,
            PropertyValuesHolder.ofFloat("scaleX", 1.2f),
            PropertyValuesHolder.ofFloat("scaleY", 1.2f)
        ).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        binding.cancelImageButton.setOnClickListener {
            cancelVerificationProcess()
        }

        viewModel.fullRefreshStatus.observe(this) {
            if (it != null) {
                run {
                    when (it) {
                        is Loading -> {
                            if (it.showProgressBar) {
                                binding.progressAnimation.visibility = View.VISIBLE
                            } else {
                                binding.progressAnimation.visibility = View.INVISIBLE
                            }
                        }
                        // Hides the progress indicator, marks the changelog as seen, then opens
                        // whichever screen getNextFlowIntent returns.
                        Successful -> {
                            binding.progressAnimation.visibility = View.INVISIBLE
                            changelogBuilder.build().markSeen(this)
                            launchWithFadingAnimation(
                                this,
                                AppIntentHelper.getNextFlowIntent(this, true, preferences)
                            )
                        }
                        is Error -> {
                            // This is the normal waiting state, so any earlier error is hidden and
                            // checks are not stopped.
                            if (it.error == BackendError.UserVerificationNotCompleted) {
                                binding.progressAnimation.visibility = View.INVISIBLE
                                binding.errorMessageLayout.visibility = View.GONE
                            } else if (it.error == BackendError.ServerNotReachable) {
                                // An unreachable server keeps the progress indicator and shows the
                                // localized error, but checks keep running, so a later successful
                                // check can still move on.
                                binding.progressAnimation.visibility = View.VISIBLE
                                binding.errorMessageLayout.visibility = View.VISIBLE
                                binding.errorMessage.text = it.error.getLocalizedMessage(this)
                            } else {
                                // Any other error stops checks first. The dialog cannot be
                                // cancelled, so OK is the only way out, and it opens
                                // WelcomeActivity; checks stay stopped until onResume restarts
                                // them.
                                stopVerificationCheckingInBackground()
                                MaterialAlertDialogBuilder(this)
                                    .setTitle(it.error.getLocalizedTitle(this))
                                    .setMessage(it.error.getLocalizedMessage(this))
                                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                                        dialog.dismiss()
                                        startActivity(
                                            Intent(
                                                this,
                                                WelcomeActivity::class.java
                                            )
                                        )
                                    }
                                    .setCancelable(false)
                                    .show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks are paused while the confirmation is open. Both buttons cancel the dialog, so the
     * cancel listener restarts checks whichever answer is chosen.
     */
    private fun cancelVerificationProcess() {
        stopVerificationCheckingInBackground()
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.verification_cancel_title)
            .setMessage(R.string.verification_cancel_message)
            .setPositiveButton(R.string.yes) { dialog: DialogInterface, _: Int ->
                dialog.cancel()
                // Only the Yes answer goes on to log out.
                cancelVerification()
            }
            .setNegativeButton(R.string.no) { dialog, _ ->
                dialog.cancel()
            }
            // Also runs when a button cancels the dialog
            .setOnCancelListener {
                startVerificationCheckingInBackground()
            }
            .create()
            .show()
    }

    /**
     * Stops checks and the icon animation whenever the screen leaves the foreground, including
     * when another screen is opened from the dialogs.
     */
    override fun onPause() {
        super.onPause()
        stopVerificationCheckingInBackground()
        emailIconScaleAnimation.cancel()
    }

    /**
     * Restarts both each time the screen returns, so the view model's checks run only between
     * onResume and onPause.
     */
    override fun onResume() {
        super.onResume()
        startVerificationCheckingInBackground()
        emailIconScaleAnimation.start()
    }

    private fun startVerificationCheckingInBackground() {
        viewModel.startVerificationChecking()
    }

    /**
     * Hides the progress indicator together with the stop, since no check is running for it to
     * reflect.
     */
    private fun stopVerificationCheckingInBackground() {
        viewModel.stopVerificationChecking()
        binding.progressAnimation.visibility = View.INVISIBLE
    }

    /**
     * Logs the cancel event, logs out through the view model, and then routes through
     * getNextFlowIntent, the same helper used on success.
     */
    private fun cancelVerification() {
        analyticsService.logEvent("verification_canceled")
        viewModel.logout()
        launchWithFadingAnimation(
            this,
            AppIntentHelper.getNextFlowIntent(this, true, preferences)
        )
    }
}
