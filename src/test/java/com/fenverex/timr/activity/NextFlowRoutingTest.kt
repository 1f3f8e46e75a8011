package com.fenverex.timr.activity

import android.content.Intent
import android.view.View
import com.fenverex.timr.R
import com.fenverex.timr.TimrApplication
import com.fenverex.timr.data.model.SetupWizardStatus
import com.fenverex.timr.data.model.TimrMessageType
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.ui.AppIntentHelper
import com.fenverex.timr.ui.accountverification.AccountVerificationActivity
import com.fenverex.timr.ui.login.BackendLogin.waitFor
import com.fenverex.timr.ui.setupwizard.SetupWizardActivity
import com.fenverex.timr.ui.signup.SignupActivity
import com.fenverex.timr.ui.welcome.WelcomeActivity
import com.fenverex.timr.util.Preferences
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NextFlowRoutingTest {

    private val app = RuntimeEnvironment.getApplication()
    private val preferences = Preferences(app)

    private fun nextScreen(): String? =
        AppIntentHelper.getNextFlowIntent(app, false, preferences).component?.className

    @Test
    fun eachLoginStateLeadsToItsScreen() {
        preferences.loginState = Preferences.LoginState.LOGGED_OUT
        assertEquals(WelcomeActivity::class.java.name, nextScreen())

        preferences.loginState = Preferences.LoginState.VERIFICATION_NEEDED
        assertEquals(AccountVerificationActivity::class.java.name, nextScreen())

        preferences.loginState = Preferences.LoginState.LOGGED_IN
        preferences.databaseVersion = 38
        assertEquals(AppUpgradeActivity::class.java.name, nextScreen())

        preferences.databaseVersion = 47
        preferences.timrOptions = TimrOptions().apply { setupWizardStatus = SetupWizardStatus.OPEN }
        assertEquals(SetupWizardActivity::class.java.name, nextScreen())

        preferences.timrOptions = TimrOptions().apply { setupWizardStatus = SetupWizardStatus.DONE }
        assertEquals(HomeActivity::class.java.name, nextScreen())
    }

    @Test
    fun splashScreenSendsLoggedOutUserToWelcomeAndSignupReminderToSignup() {
        preferences.loginState = Preferences.LoginState.LOGGED_OUT

        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        assertEquals(WelcomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        val reminder = Intent(app, SplashScreenActivity::class.java)
            .putExtra("messageType", TimrMessageType.SIGNUP_NOT_COMPLETED_REMINDER)
        Robolectric.buildActivity(SplashScreenActivity::class.java, reminder).setup()
        assertEquals(SignupActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun theUpgradeScreenOffersTryAgainOnlyAfterTheRefreshFailed() {
        preferences.loginState = Preferences.LoginState.LOGGED_IN
        preferences.databaseVersion = 38
        val retry = ServerSocket(0).use { silent ->
            (app as TimrApplication).preferences.onPremiseUrl = "http://127.0.0.1:${silent.localPort}/"
            val upgrade = Robolectric.buildActivity(AppUpgradeActivity::class.java, AppIntentHelper.getNextFlowIntent(app, false, preferences)).setup().get()
            // the refresh waits for an answer
            upgrade.findViewById<View>(R.id.button_retry).also { assertFalse(it.isShown) }
        }
        // the connection closes unanswered
        waitFor { retry.takeIf { it.isShown } }
    }
}
