/*
 * Handles taps on message notifications and their dismissals. TimrMessageService wires each
 * notification to this service with the message type as an extra and the action "messageClicked"
 * or "messageDeleted". Both actions are logged to analytics, and a click also opens a screen
 * chosen by the type. Intents are handled one at a time on the intent service's worker thread.
 */
package com.fenverex.timr.messages

import android.content.Intent
import com.fenverex.timr.activity.HomeActivity
import com.fenverex.timr.activity.SplashScreenActivity
import com.fenverex.timr.diagnostics.Log
import com.fenverex.timr.json.model.TimrMessageType
import com.fenverex.timr.ui.signup.SignupActivity
import com.fenverex.timr.util.AnalyticsService
import dagger.android.DaggerIntentService
import javax.inject.Inject

class TimrMessageIntentService : DaggerIntentService("TimrMessageIntentService") {

    @Inject lateinit var analyticsService: AnalyticsService

    override fun onHandleIntent(intent: Intent?) {
        val messageType = intent?.getSerializableExtra("messageType") as TimrMessageType?
        // messageType is null when the intent or its extra is missing
        if (messageType != null) {
            // Any action other than the two below is ignored and not logged.
            when (intent?.action) {
                "messageClicked" -> {
                    analyticsService.logTimrMessageEvent("notification_clicked", messageType, true)
                    // Reminders about tracking time open HomeActivity, the signup reminder opens
                    // SignupActivity, and the verification and wizard reminders go through
                    // SplashScreenActivity.
                    when (messageType) {
                        TimrMessageType.START_REMINDER, TimrMessageType.STOP_REMINDER, TimrMessageType.AFTER_WIZARD_START_REMINDER -> {
                            val homeIntent = Intent(this, HomeActivity::class.java)
                            // A service has no task of its own, so starting an activity from it
                            // needs FLAG_ACTIVITY_NEW_TASK; every branch below sets the same flag.
                            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(homeIntent)
                        }

                        TimrMessageType.ACCOUNT_VERIFICATION_NOT_COMPLETED_REMINDER -> {
                            val splashIntent = Intent(
                                this,
                                SplashScreenActivity::class.java
                            )
                            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(splashIntent)
                        }

                        TimrMessageType.SIGNUP_NOT_COMPLETED_REMINDER -> {
                            val signupIntent = Intent(this, SignupActivity::class.java)
                            signupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(signupIntent)
                        }

                        TimrMessageType.SETUP_WIZARD_NOT_COMPLETED_REMINDER -> {
                            val splashIntent = Intent(
                                this,
                                SplashScreenActivity::class.java
                            )
                            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(splashIntent)
                        }
                    }
                }

                "messageDeleted" -> analyticsService.logTimrMessageEvent(
                    "notification_deleted",
                    messageType,
                    true
                )
            }
        } else {
            // Reached when the intent is null or carries no messageType extra; nothing goes to
            // analytics then.
            Log.getLogger().warn("No TimrMessageType passed to the Intent")
        }
    }
}
