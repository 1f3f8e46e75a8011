package com.fenverex.timr.ui.login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import backendstub.BackendStub
import com.fenverex.timr.R
import com.fenverex.timr.activity.HomeActivity
import com.fenverex.timr.data.DatabaseHelper
import com.fenverex.timr.dependencyinjection.DataModule
import com.fenverex.timr.host.StartLauncher
import com.fenverex.timr.util.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The login job from the program's start: welcome, the connect screens with the identifier and the
 * enterprise server URL pointed at the backend stand-in, the password, the full refresh, home.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectAndLoginTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub.start(0)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun connectingWithIdentifierServerUrlAndPasswordFillsTheDatabaseAndOpensHome() {
        val (connect, loginIntent) = connectAndSubmit(backend, "anna", "anna-2024")
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()

        val next = waitFor { shadowOf(login).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val preferences = Preferences(connect)
        assertEquals(Preferences.LoginState.LOGGED_IN, preferences.loginState)
        assertEquals(backend.url(), preferences.onPremiseUrl)
        assertEquals("demo", preferences.identifier)
        assertFalse(preferences.token.isNullOrEmpty())
        val taskDao = DataModule().provideTaskDao(DatabaseHelper(preferences, connect))
        assertTrue(taskDao.countOf() > 0)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        assertTrue(StartLauncher.visibleTexts(home.window.decorView).isNotEmpty())
    }

    @Test
    fun wrongPasswordReturnsToTheCredentialsWithTheAppsError() {
        val (connect, loginIntent) = connectAndSubmit(backend, "anna", "wrong")
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()

        waitFor { login.isFinishing.takeIf { it } }
        shadowOf(connect).receiveResult(loginIntent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        idle()

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(connect.getString(R.string.error_authentication_failed), message.text.toString())
        assertEquals(Preferences.LoginState.LOGGED_OUT, Preferences(connect).loginState)
    }

    companion object {
        /** Logs anna in against the stand-in through the screens, from the start; returns home's intent. */
        fun logInToHome(backend: BackendStub): Intent {
            val (_, loginIntent) = connectAndSubmit(backend, "anna", "anna-2024")
            val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()
            return waitFor { shadowOf(login).nextStartedActivity }
        }

        /** Welcome's connect button, the enterprise screen, then login and password; returns LoginActivity's intent. */
        private fun connectAndSubmit(backend: BackendStub, user: String, password: String): Pair<FragmentActivity, Intent> {
            val welcome = StartLauncher.startScreens(2).last().activity
            welcome.findViewById<View>(R.id.button_connect).performClick()
            val connectIntent = shadowOf(welcome).nextStartedActivityForResult.intent
            val connect = Robolectric.buildActivity(ConnectActivity::class.java, connectIntent).setup().get()

            connect.findViewById<View>(R.id.button_enterprise_settings).performClick()
            idle()
            connect.findViewById<EditText>(R.id.edit_text_identifier).setText("demo")
            connect.findViewById<EditText>(R.id.edit_text_host).setText(backend.url())
            connect.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.button_next, 0)

            waitFor { connect.supportFragmentManager.findFragmentByTag("credentials")?.view }
            connect.findViewById<EditText>(R.id.edit_text_login).setText(user)
            connect.findViewById<EditText>(R.id.edit_text_password).setText(password)
            connect.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.button_login, 0)

            val loginIntent = shadowOf(connect).nextStartedActivityForResult.intent
            assertEquals(LoginActivity::class.java.name, loginIntent.component!!.className)
            shadowOf(connect).clearNextStartedActivities()
            return connect to loginIntent
        }

        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Network answers come on background threads and are posted to the main looper. */
        fun <T> waitFor(value: () -> T?): T {
            val deadline = System.currentTimeMillis() + 30_000
            while (System.currentTimeMillis() < deadline) {
                idle()
                value()?.let { return it }
                Thread.sleep(20)
            }
            throw AssertionError("timed out")
        }
    }
}
