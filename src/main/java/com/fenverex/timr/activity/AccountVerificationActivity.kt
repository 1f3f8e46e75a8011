/*
 * Shows that a verification e-mail was sent, then polls for verification by running a FullRefresh
 * every two seconds while the screen is resumed and no cancel dialog is open. A self-rescheduling
 * Runnable drives the polling. The refreshInProgress flag allows one refresh at a time, and this
 * activity gets that refresh's preExecute and postExecute callbacks as its RefreshCallback. A
 * response code of 0 completes the login and opens the next app flow. Canceling clears the
 * password, logs out and also moves on.
 */
package com.fenverex.timr.activity

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.timr.R
import com.fenverex.timr.diagnostics.Log
import com.fenverex.timr.interfaces.RefreshCallback
import com.fenverex.timr.json.service.RefreshStatusService
import com.fenverex.timr.messages.TimrMessageSchedulerService
import com.fenverex.timr.service.ReducedRecordsService
import com.fenverex.timr.sql.DatabaseHelper
import com.fenverex.timr.syncservice.FullRefresh
import com.fenverex.timr.ui.AppFlowUtils
import com.fenverex.timr.ui.launchWithFadingAnimation
import com.fenverex.timr.util.AnalyticsService
import com.fenverex.timr.util.TimrSettings
import com.fenverex.timr.util.TimrUtils
import javax.inject.Inject

class AccountVerificationActivity : DaggerTimrBaseActivity(), RefreshCallback {
    @BindView
    lateinit var emailImageView: ImageView

    @BindView
    lateinit var emailSentLabel: TextView

    @BindView
    lateinit var progressAnimation: ProgressBar

    /**
     * Started in onResume and cancelled in onPause, so the icon pulses only while the screen is
     * visible.
     */
    lateinit var emailIconScaleAnimation: ObjectAnimator

    @Inject
    lateinit var timrMessageSchedulerService: TimrMessageSchedulerService

    @Inject
    lateinit var refreshStatusService: RefreshStatusService

    @Inject
    lateinit var databaseHelper: DatabaseHelper

    @Inject
    lateinit var reducedRecordsService: ReducedRecordsService

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * Only hideProgressBarRunnable is ever posted here, so hasMessages(0) in postExecute tells
     * whether the minimum spinner time is still running.
     */
    private val progressHideHandler = Handler()

    private val backgroundVerificationCheckHandler = Handler()

    private val backgroundVerificationCheckInterval = 2000L // 2 seconds

    private val minProgressVisibleDuration = 700L

    /**
     * Keeps onResume from restarting polling behind an open cancel dialog. The dialog's dismiss
     * listener clears it and resumes polling.
     */
    private var cancelDialogShowing = false

    /**
     * Set in checkAccount just before a refresh starts and cleared only in postExecute.
     */
    private var refreshInProgress = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_verification)
        ButterKnife.bind(this)

        val email = TimrSettings.getUsername(this)

        // The address is shown in bold only when the stored username matches the e-mail pattern.
        // Otherwise the label keeps its layout text.
        if (TimrUtils.EMAIL_PATTERN.matcher(email).matches()) {
            val prefix = getString(R.string.verification_email_sent_with_address, email)
            emailSentLabel.text = TimrUtils.getStringBuilderWithSpannableStyle(prefix, email, StyleSpan(Typeface.BOLD))
        }

        // Scales both axes up to 1.2 over 800 ms, then reverses, endlessly, so one grow-and-shrink
        // cycle takes 1600 ms.
        emailIconScaleAnimation = ObjectAnimator.ofPropertyValuesHolder(
            emailImageView,
            PropertyValuesHolder.ofFloat("scaleX", 1.2f),
            PropertyValuesHolder.ofFloat("scaleY", 1.2f)
        )
        emailIconScaleAnimation.duration = 800
        emailIconScaleAnimation.repeatCount = ObjectAnimator.INFINITE
        emailIconScaleAnimation.repeatMode = ObjectAnimator.REVERSE
    }

    override fun onPause() {
        super.onPause()
        Log.getLogger().info("onPause")
        stopVerificationCheckingInBackground()
        // The spinner was just hidden, so the pending hide is dropped. A refresh still running
        // keeps refreshInProgress set until its postExecute arrives.
        progressHideHandler.removeCallbacks(hideProgressBarRunnable)
        emailIconScaleAnimation.cancel()
    }

    override fun onResume() {
        super.onResume()
        Log.getLogger().info("onResume")
        if (!cancelDialogShowing) {
            startVerificationCheckingInBackground()
        }
        emailIconScaleAnimation.start()
    }

    private fun cancelVerification() {
        analyticsService.logEvent("verification_canceled")

        TimrSettings.setPassword(this, null)
        TimrSettings.setLoginState(this, TimrSettings.LoginState.LOGGED_OUT)
        launchWithFadingAnimation(AppFlowUtils.getNextFlowIntent(this, true))
    }

    @OnClick
    fun cancelVerificationProcess() {
        // Polling pauses while the dialog is open.
        stopVerificationCheckingInBackground()

        val cancelVerificationDialog = AlertDialog.Builder(this@AccountVerificationActivity)
        cancelVerificationDialog.setTitle(R.string.verification_cancel_title)
        cancelVerificationDialog.setMessage(R.string.verification_cancel_message)

        cancelVerificationDialog.setPositiveButton(R.string.yes) { dialog, _ ->
            dialog.cancel()
            cancelVerification()
        }

        cancelVerificationDialog.setNegativeButton(R.string.no) { dialog, _ -> dialog.cancel() }
        // Both buttons cancel the dialog, and canceling dismisses it, so this listener runs
        // however the dialog closes and polling always resumes.
        cancelVerificationDialog.setOnDismissListener {
            cancelDialogShowing = false
            startVerificationCheckingInBackground()
        }
        cancelDialogShowing = true
        cancelVerificationDialog.create().show()
    }

    private fun startVerificationCheckingInBackground() {
        // Removing first keeps at most one tick pending, so calls from both onResume and the
        // dismiss listener never double the polling rate.
        backgroundVerificationCheckHandler.removeCallbacks(backgroundVerficiationCheckRunnable)
        backgroundVerificationCheckHandler.postDelayed(
            backgroundVerficiationCheckRunnable,
            backgroundVerificationCheckInterval
        )
    }

    private fun stopVerificationCheckingInBackground() {
        backgroundVerificationCheckHandler.removeCallbacks(backgroundVerficiationCheckRunnable)
        progressAnimation.visibility = View.INVISIBLE
    }

    /**
     * Example: resumed at 0 s, ticks fire at 2, 4, 6 and 8 s. A refresh started at 2 s that ends
     * at 7 s makes the 4 s and 6 s ticks skip, and the next refresh starts at 8 s.
     */
    private val backgroundVerficiationCheckRunnable = object : Runnable {
        override fun run() {
            checkAccount()
            // Reschedules after every tick without waiting for the started FullRefresh; a tick
            // is skipped while a refresh is still running.
            backgroundVerificationCheckHandler.postDelayed(this, backgroundVerificationCheckInterval)
        }
    }

    private fun checkAccount() {
        // While the previous refresh is still running the tick is skipped.
        if (refreshInProgress) {
            return
        }
        // Without a network the tick only logs, and the next tick 2 s later tries again.
        if (TimrUtils.isNetworkAvailable(this)) {
            Log.getLogger().info("start checking verification status")
            val fullRefresh = FullRefresh(
                this, this,
                databaseHelper,
                reducedRecordsService,
                refreshStatusService
            )
            // Runs on the thread pool executor; only one refresh is in flight at a time.
            refreshInProgress = true
            fullRefresh.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            Log.getLogger().info("no network available to check verification status")
        }
    }

    private val hideProgressBarRunnable = Runnable {
        progressAnimation.visibility = View.INVISIBLE
    }

    override fun preExecute() {
        // The spinner shows for at least 700 ms. A refresh ending at 300 ms leaves it until the
        // posted hide at 700 ms, while one ending at 1200 ms hides it in postExecute.
        progressAnimation.visibility = View.VISIBLE
        progressHideHandler.postDelayed(hideProgressBarRunnable, minProgressVisibleDuration)
    }

    override fun postExecute(responseCode: Int) {
        refreshInProgress = false
        // only hide progress bar if the minimum time it is visible is over
        if (!progressHideHandler.hasMessages(0)) {
            progressAnimation.visibility = View.INVISIBLE
        }

        // Any nonzero code is only logged, and polling keeps retrying on the next tick.
        if (responseCode == 0) {
            f.c.a.a.a.a(this)
            FirebaseCrashlytics.getInstance().setUserId(TimrSettings.getConnectionInfo(this))
            timrMessageSchedulerService.scheduleSetupWizardNotCompletedReminder()
            launchWithFadingAnimation(AppFlowUtils.getNextFlowIntent(this, true))
            Log.getLogger().info(
                "Login Successful after Account validation. Identifier:" + TimrSettings.getIdentifier(
                    this
                ) + " Login:" + TimrSettings.getUsername(this)
            )
            analyticsService.logEvent("verification_successful")
        } else {
            Log.getLogger().info("Full Refresh not successful, responseCode: $responseCode")
        }
    }
}
