/*
 * Handles an incoming app link by turning the intent's data URI into an AppLink and dispatching on
 * its kind. Connect links open the token login screen, the diagnostic links each call one
 * DiagnosticService method, and task links open the task screen only for a logged-in user. Every
 * path, including an unresolvable link, ends in finish(), so the activity never shows its own UI.
 */
package com.fenverex.timr.activity

import dagger.android.DaggerActivity
import android.os.Bundle
import com.fenverex.timr.AppLink
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.DiagnosticService
import com.fenverex.timr.ui.AppIntentHelper
import com.fenverex.timr.ui.login.IntentLoginActivity
import com.fenverex.timr.ui.login.TokenLoginInformation
import com.fenverex.timr.ui.tasklink.TaskLinkActivity
import com.fenverex.timr.util.Preferences
import javax.inject.Inject
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(AppLinkActivity::class.java)

class AppLinkActivity : DaggerActivity() {
    @Inject
    lateinit var diagnosticService: DiagnosticService

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var preferences: Preferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing data URI and a URI that getAppLink cannot resolve both land in the null branch
        // below.
        when (val appLink = intent?.data?.let { AppLink.getAppLink(it) }) {
            is AppLink.Connect -> {
                // The token and onPremiseURL from the link are handed to IntentLoginActivity
                // together as one TokenLoginInformation.
                val intent = IntentLoginActivity.getIntent(
                    this,
                    TokenLoginInformation(
                        appLink.token,
                        appLink.onPremiseURL,
                    ),
                )
                startActivity(intent)
            }

            AppLink.ForceCrash -> diagnosticService.forceCrash()
            AppLink.DiagnoseEnable -> diagnosticService.enableDiagnose()
            AppLink.DiagnoseDisable -> diagnosticService.disableDiagnose()
            AppLink.DiagnoseSend -> diagnosticService.upload(this)
            AppLink.DiagnoseShare -> diagnosticService.shareDiagnostics()
            AppLink.CheckDiagnoseMode -> diagnosticService.checkStatus()
            is AppLink.Task -> {
                val taskId = appLink.taskId

                // Any login state other than LOGGED_IN takes the else path, which logs an
                // analytics event instead of opening the task.
                if (preferences.loginState == Preferences.LoginState.LOGGED_IN) {
                    logger.info("Received task link with taskId: $taskId")
                    startActivity(TaskLinkActivity.getIntent(this, taskId))
                } else {
                    logger.info("Received task link but not logged in")
                    analyticsService.logTaskLinkEvent("user_not_logged_in")

                    // The named local labels the boolean argument passed to getNextFlowIntent.
                    val loggedOut = true
                    startActivity(AppIntentHelper.getNextFlowIntent(this, loggedOut, preferences))
                }
            }

            null -> logger.warn("Failed to resolve invalid app link: ${intent?.data}")
        }
        // Runs after every branch, so the activity is removed once it has dispatched, whatever the
        // outcome.
        finish()
    }
}
