/*
 * Drives signup and account verification. The first test starts at the welcome screen and moves
 * through the signup pages using editor actions and taps, waiting for each page with waitFor. It
 * reaches the verification screen, opens the verification link at the BackendStub and follows on
 * into the setup wizard, checking the stored login state at each hand-over. The other two tests
 * write the verification-needed state and an unreachable on-premise address straight into the
 * preferences. They then check the verification screen's background check: that it stops after
 * pausing, and that its network error clears once a server answers.
 */
package com.fenverex.timr.ui.signup

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import backendstub.BackendStub
import com.fenverex.timr.R
import com.fenverex.timr.TimrApplication
import com.fenverex.timr.api.TimrApiBuilder
import com.fenverex.timr.api.model.RegistrationData
import com.fenverex.timr.host.StartLauncher
import com.fenverex.timr.service.TimrApiProvider
import com.fenverex.timr.ui.accountverification.AccountVerificationActivity
import com.fenverex.timr.ui.accountverification.AccountVerificationViewModel
import com.fenverex.timr.ui.login.BackendLogin.tap
import com.fenverex.timr.ui.login.BackendLogin.waitFor
import com.fenverex.timr.ui.setupwizard.SetupWizardActivity
import com.fenverex.timr.util.Preferences
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The signup job from the program's start: welcome, the signup pages (name, e-mail and password,
 * identifier, start trial) against the backend stand-in at the app's own address, the account
 * verification, and once the link of the verification e-mail is opened, the setup wizard.
 */
@RunWith(RobolectricTestRunner::class)
class SignupTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub.startAtAppAddress()
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun signingUpACompanyAccountLeadsThroughVerificationToTheSetupWizard() {
        // The last of the start screens is the welcome activity. The intent started by its signup
        // button is then built by hand.
        val welcome = StartLauncher.startScreens(2).last().activity
        tap(welcome.findViewById<View>(R.id.button_signup))
        val signup = Robolectric.buildActivity(SignupActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()

        // IME_ACTION_NEXT on the name field moves on to the e-mail and password page, which is why
        // the e-mail field is awaited.
        signup.findViewById<EditText>(R.id.edit_text_name).apply { setText("Clara Weiss") }.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        waitFor { signup.findViewById<EditText>(R.id.edit_text_email) }.setText("clara@weiss.invalid")
        // Done on the password field moves on to the identifier page.
        signup.findViewById<EditText>(R.id.edit_text_password).apply { setText("clara-2024") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val identifier = waitFor { signup.findViewById<EditText>(R.id.edit_text_identifier) }
        identifier.setText("weissreisen")
        // The validation icon appears once the check for the typed identifier has answered.
        waitFor { signup.findViewById<View>(R.id.image_validation_status).takeIf { it.isShown } }
        // the answer for the earlier text lets Next pass no other text before its own check
        identifier.setText("weisstours")
        // Idling the main looper processes the text change. Next must then stay disabled until the
        // new identifier has its own answer.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(signup.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.button_next).isEnabled)
        waitFor { signup.findViewById<View>(R.id.image_validation_status).takeIf { it.isShown } }
        // Next on the identifier field moves on to the page with the start trial button.
        signup.findViewById<EditText>(R.id.edit_text_identifier).onEditorAction(EditorInfo.IME_ACTION_NEXT)
        tap(waitFor { signup.findViewById<View>(R.id.button_start_trial) })

        val verificationIntent = waitFor { shadowOf(signup).nextStartedActivity }
        assertEquals(AccountVerificationActivity::class.java.name, verificationIntent.component!!.className)
        // The state is read through a fresh Preferences on the same context, so this checks what
        // was actually stored.
        assertEquals(Preferences.LoginState.VERIFICATION_NEEDED, Preferences(signup).loginState)
        val verification = Robolectric.buildActivity(AccountVerificationActivity::class.java, verificationIntent).setup().get()
        assertTrue(StartLauncher.visibleTexts(verification.window.decorView).any { "clara@weiss.invalid" in it })

        // Fetching the link verifies the e-mail at the stub. The screen's own check then has to
        // notice this and start the wizard.
        URL(backend.verificationLink("clara@weiss.invalid")).readText()
        val wizardIntent = waitFor { shadowOf(verification).nextStartedActivity }
        assertEquals(SetupWizardActivity::class.java.name, wizardIntent.component!!.className)
        assertEquals(Preferences.LoginState.LOGGED_IN, Preferences(signup).loginState)
        val wizard = Robolectric.buildActivity(SetupWizardActivity::class.java, wizardIntent).setup().get()
        assertTrue(StartLauncher.visibleTexts(wizard.window.decorView).isNotEmpty())
    }

    @Test
    fun aPauseWhileTheCancelQuestionIsOpenLeavesNoCheckRunningAfterTheNextPause() {
        (RuntimeEnvironment.getApplication() as TimrApplication).preferences.apply {
            // The preferences are written before the activity is built, so the screen opens in the
            // verification state with credentials.
            loginState = Preferences.LoginState.VERIFICATION_NEEDED
            identifier = "weisstours"
            username = "clara@weiss.invalid"
            password = "clara-2024"
            onPremiseUrl = "http://127.0.0.1:1/" // nothing answers there
        }
        val controller = Robolectric.buildActivity(AccountVerificationActivity::class.java).setup()
        val verification = controller.get()
        tap(verification.findViewById<View>(R.id.cancel_image_button))
        // The cancel question stays open across a pause and resume. After it is cancelled, one
        // more pause must leave no check running.
        controller.pause().resume()
        ShadowDialog.getLatestDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause()

        // a running check shows its progress every 2 s
        val checks = mutableListOf<AccountVerificationViewModel.FullRefreshStatus>()
        // observeForever is not tied to a lifecycle, so it also sees values set while the screen
        // is paused. clear() drops the current value that LiveData delivers on registration.
        verification.viewModel.fullRefreshStatus.observeForever { checks.add(it) }
        checks.clear()
        // 4.5 s spans at least two 2 s intervals. Main-looper time and real time both advance in
        // 20 ms steps, so posted tasks and background work can run.
        val until = System.currentTimeMillis() + 4_500
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // Any Loading(true) seen during that time means a check was still running after the pause.
        assertEquals(emptyList<Any>(), checks.filter { it == AccountVerificationViewModel.FullRefreshStatus.Loading(true) })
    }

    @Test
    fun theVerificationScreensNetworkErrorGoesWhenTheServerAnswersAgain() {
        runBlocking {
            // The account is first registered without setup through the registration API, so the
            // check has an unverified account to ask about.
            TimrApiBuilder("https://android.service.example/api/", TimrApiProvider.userAgentInfo).getRegistrationApi(null)
                .registrationWithoutSetup(RegistrationData(identifier = "weisstours", email = "clara@weiss.invalid", password = "clara-2024", acceptTerms = true))
        }
        val preferences = (RuntimeEnvironment.getApplication() as TimrApplication).preferences.apply {
            loginState = Preferences.LoginState.VERIFICATION_NEEDED
            identifier = "weisstours"
            username = "clara@weiss.invalid"
            password = "clara-2024"
            onPremiseUrl = "http://127.0.0.1:1/" // nothing answers there
        }
        val verification = Robolectric.buildActivity(AccountVerificationActivity::class.java).setup().get()
        val error = verification.findViewById<TextView>(R.id.error_message)
        // The check against the unreachable address must show a non-empty error.
        waitFor { error.takeIf { it.isShown && it.text.isNotEmpty() } }

        // the stand-in answers that the account is not verified yet
        preferences.onPremiseUrl = null
        // With the on-premise address cleared, the next check gets an answer and the error hides.
        // The account is still unverified, so the screen must stay open.
        waitFor { error.takeUnless { it.isShown } }
        assertFalse(verification.isFinishing)
    }
}
