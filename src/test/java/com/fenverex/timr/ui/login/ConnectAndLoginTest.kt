/*
 * Drives the login screens under Robolectric against a BackendStub. Each test goes from welcome to
 * ConnectActivity to LoginActivity, building each next activity from the intent the previous one
 * recorded, because Robolectric records started intents instead of launching them.
 * connectAndSubmit is the shared path and returns the ConnectActivity with LoginActivity's intent.
 * The caller then builds LoginActivity and either waits for HomeActivity's intent or hands the
 * login's result back to ConnectActivity. The backend field is shared with the @After hook, so a
 * started server is stopped even when an assertion fails, and logInToHome offers the same path to
 * other tests.
 */
package com.fenverex.timr.ui.login

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import backendstub.BackendStub
import com.fenverex.timr.R
import com.fenverex.timr.activity.HomeActivity
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrApiBuilder
import com.fenverex.timr.api.model.UsernamePasswordAuthentication
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.data.DatabaseHelper
import com.fenverex.timr.dependencyinjection.DataModule
import com.fenverex.timr.host.StartLauncher
import com.fenverex.timr.service.TimrApiProvider
import com.fenverex.timr.ui.login.BackendLogin.assertLaidOutWithASize
import com.fenverex.timr.ui.login.BackendLogin.tap
import com.fenverex.timr.ui.terminaltoken.TerminalTokenActivity
import com.fenverex.timr.ui.login.BackendLogin.waitFor
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The login job from the program's start: welcome, the connect screen with the identifier, the
 * password, the full refresh, home. The ordinary login reaches the backend stand-in at the app's own
 * address; the enterprise connect screen reaches one at the server URL entered there.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectAndLoginTest {

    /**
     * Set by each test to the server it starts so stopBackend can stop it; the safe call in
     * stopBackend covers the case where it was never assigned.
     */
    private var backend: BackendStub? = null

    @After
    fun stopBackend() {
        backend?.stop()
    }

    @Test
    fun connectingWithIdentifierAndPasswordFillsTheDatabaseAndOpensHome() {
        // Started at the app's default address because this test passes serverUrl = null below, so
        // no host is typed and the ordinary login path is taken.
        backend = BackendStub.startAtAppAddress()
        // a working time runs at the stand-in: the login's refresh still reaches home
        val api = TimrApiBuilder("https://android.service.example/api/", TimrApiProvider.userAgentInfo)
            .getOfflineApi(UsernamePasswordAuthentication("anna", "anna-2024", "demo"), null, null)
        // runBlocking makes the record exist at the server before any screen opens, so the full
        // refresh during login finds a running working time.
        runBlocking {
            // The first type from a full refresh supplies both the type and its edit unit; the
            // cast or first() fails the test if the refresh is not a success or returns no types.
            val type = (api.fullRefresh() as Result.Success).response.workingTimeTypes!!.first()
            api.createWorkingTime(
                WorkingTime(UUID.randomUUID().toString(), start = Date(), startTimeZone = TimeHelper.getTimezoneString(Calendar.getInstance()),
                    workingTimeType = type, editUnit = type.editUnit, validationResults = null, workingTimeDateSpan = null,
                    workingTimeRequest = null)
            )
        }
        val (connect, loginIntent) = connectAndSubmit("anna", "anna-2024", serverUrl = null)
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()

        // waitFor polls until LoginActivity has recorded a started activity, since the intent may
        // only appear after the login's work completes.
        val next = waitFor { shadowOf(login).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val preferences = Preferences(connect)
        assertEquals(Preferences.LoginState.LOGGED_IN, preferences.loginState)
        assertNull(preferences.onPremiseUrl)
        assertEquals("demo", preferences.identifier)
        assertFalse(preferences.token.isNullOrEmpty())
        // A DatabaseHelper over the same preferences opens the app's database; a positive task
        // count shows the login's refresh wrote data.
        val taskDao = DataModule().provideTaskDao(DatabaseHelper(preferences, connect))
        assertTrue(taskDao.countOf() > 0)
        // frames wait for the clock, or the running record's endless pulse animation keeps the main looper busy
        ShadowChoreographer.setPaused(true)
        // HomeActivity is built from the exact intent LoginActivity started, so any extras it
        // carries reach home.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        assertTrue(StartLauncher.visibleTexts(home.window.decorView).isNotEmpty())

        // the status screen's terminal QR: with no server URL stored, the link ends with the token
        waitFor { home.findViewById<Toolbar>(R.id.toolbar) }.also { assertLaidOutWithASize(it) }.menu.performIdentifierAction(R.id.menu_qr_code, 0)
        // The QR menu action starts TerminalTokenActivity, and its intent is picked up from the
        // home activity's recorded starts.
        val terminal = Robolectric.buildActivity(TerminalTokenActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val qr = (terminal.findViewById<ImageView>(R.id.image_qrcode).drawable as BitmapDrawable).bitmap
        // Copies the bitmap's ARGB pixels row by row with stride = width into one array (a 200×200
        // code gives 40,000 ints), the form RGBLuminanceSource takes.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // PURE_BARCODE tells ZXing the image holds only the code, unrotated and without other
        // content, so it decodes without searching; text is the encoded link.
        val link = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
        assertEquals("https://terminal.example/login/${preferences.terminalLoginToken}", link)
    }

    @Test
    fun wrongPasswordAtTheEnterpriseServerReturnsToTheCredentialsWithTheAppsError() {
        val server = BackendStub.start(0).also { backend = it }
        // The server's url() is typed into the enterprise host field, so this login goes to that
        // server rather than to the app's default address.
        val (connect, loginIntent) = connectAndSubmit("anna", "wrong", server.url())
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()

        // A failed login finishes LoginActivity instead of starting home; takeIf turns false into
        // null, so waitFor keeps polling until isFinishing is true.
        waitFor { login.isFinishing.takeIf { it } }
        // Robolectric does not deliver activity results by itself, so the login's result code and
        // data are handed to ConnectActivity as the answer to its recorded request.
        shadowOf(connect).receiveResult(loginIntent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        // Idling lets ConnectActivity handle the result and show its dialog before the dialog is
        // read.
        idle()

        // The newest dialog is taken, and its android.R.id.message view holds the shown text.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(connect.getString(R.string.error_authentication_failed), message.text.toString())
        assertEquals(Preferences.LoginState.LOGGED_OUT, Preferences(connect).loginState)
    }

    companion object {
        /** Logs anna in through the screens from the start, at the stand-in's URL on the enterprise screen; returns home's intent. */
        fun logInToHome(backend: BackendStub): Intent {
            // Unlike the first test, the host is set to the given backend's URL, so callers can
            // use a server on any address.
            val (_, loginIntent) = connectAndSubmit("anna", "anna-2024", backend.url())
            val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()
            return waitFor { shadowOf(login).nextStartedActivity }
        }

        /**
         * Welcome's connect button, the identifier (on the enterprise screen with the server URL, if
         * one is given), then login and password; returns LoginActivity's intent.
         */
        private fun connectAndSubmit(user: String, password: String, serverUrl: String?): Pair<FragmentActivity, Intent> {
            // The last of the screens from startScreens(2) is used as the welcome activity whose
            // connect button is tapped.
            val welcome = StartLauncher.startScreens(2).last().activity
            tap(welcome.findViewById<View>(R.id.button_connect))
            // The connect screen is started for a result, so its intent is read from
            // nextStartedActivityForResult.
            val connectIntent = shadowOf(welcome).nextStartedActivityForResult.intent
            val connect = Robolectric.buildActivity(ConnectActivity::class.java, connectIntent).setup().get()

            if (serverUrl != null) {
                // the enterprise settings button shows for the on-premise identifier
                connect.findViewById<EditText>(R.id.edit_text_identifier).setText("1enterprise")
                tap(connect.findViewById<View>(R.id.button_enterprise_settings))
                // The host field is filled only after idling, so the tap's queued work has run
                // first.
                idle()
                connect.findViewById<EditText>(R.id.edit_text_host).setText(serverUrl)
            }
            // The ordinary identifier is entered last on both paths, after the enterprise host
            // when there is one.
            connect.findViewById<EditText>(R.id.edit_text_identifier).setText("demo")
            if (serverUrl == null) {
                // Only the default path waits for valid_image_view to be shown before going on.
                waitFor { connect.findViewById<View>(R.id.valid_image_view).takeIf { it.isShown } }
            }
            // The next button is a toolbar menu item; assertLaidOutWithASize checks the toolbar
            // was laid out before its action is triggered.
            connect.findViewById<Toolbar>(R.id.toolbar).also { assertLaidOutWithASize(it) }.menu.performIdentifierAction(R.id.button_next, 0)

            // waitFor returns once the fragment tagged credentials has a view, so the login and
            // password fields exist.
            waitFor { connect.supportFragmentManager.findFragmentByTag("credentials")?.view }
            connect.findViewById<EditText>(R.id.edit_text_login).setText(user)
            connect.findViewById<EditText>(R.id.edit_text_password).setText(password)
            connect.findViewById<Toolbar>(R.id.toolbar).also { assertLaidOutWithASize(it) }.menu.performIdentifierAction(R.id.button_login, 0)

            // Only LoginActivity's intent is returned, because the caller builds the activity
            // itself and, on failure, needs this intent to hand back the result.
            val loginIntent = shadowOf(connect).nextStartedActivityForResult.intent
            assertEquals(LoginActivity::class.java.name, loginIntent.component!!.className)
            // Clearing the recorded starts keeps later reads of ConnectActivity's started
            // activities from returning this login again.
            shadowOf(connect).clearNextStartedActivities()
            return connect to loginIntent
        }

        /**
         * Runs every task queued on the main looper before returning.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
    }
}
