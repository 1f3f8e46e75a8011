package com.fenverex.timr.host

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import backendstub.BackendStub
import com.fenverex.timr.R
import com.fenverex.timr.TimrApplication
import com.fenverex.timr.activity.HomeActivity
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.model.StatsRequest
import com.fenverex.timr.api.model.TimeAccountStatus
import com.fenverex.timr.push.FcmListenerService
import com.fenverex.timr.ui.login.BackendLogin
import com.fenverex.timr.ui.login.BackendLogin.tap
import com.fenverex.timr.ui.login.BackendLogin.waitFor
import com.fenverex.timr.ui.login.ConnectAndLoginTest.Companion.logInToHome
import com.fenverex.timr.util.NetworkCallback
import com.fenverex.timr.util.TimeHelper
import com.github.mikephil.charting.charts.PieChart
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs of a logged-in user that rest on what the host does as a device: the sticky network broadcast and the job scheduler. */
@RunWith(RobolectricTestRunner::class)
class DeviceServicesTest {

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
    fun dashboardShowsTheWorkingTimeFiguresOfTheBackend() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, logInToHome(backend)).setup().get()
        tap(home.findViewById<View>(R.id.dashboard_bottom_navigation))

        // The figures arrive asynchronously, so waitFor keeps polling until the chart's center
        // text is no longer empty.
        val week = waitFor { home.findViewById<PieChart>(R.id.chart_week)?.centerText?.takeIf { it.isNotEmpty() } }
        // If the call does not return Result.Success, the cast throws and the test fails.
        val status = (runBlocking { BackendLogin.api(backend).getTimeAccountStatus(StatsRequest(TimeHelper.getTimezoneString(Calendar.getInstance()))) }
            as Result.Success<TimeAccountStatus>).response
        // The expected center text has two lines: the week's actual work duration, then its
        // target.
        assertEquals(TimeHelper.formatDuration(status.week.workDurationActual) + "\n" + TimeHelper.formatDuration(status.week.workDurationTarget), week.toString())
        assertEquals(TimeHelper.formatDuration(status.currentPeriod.workDurationBalance!!),
            home.findViewById<View>(R.id.time_account_detail_container).findViewById<TextView>(R.id.text_current_period).text.toString())
        // Starting at the figures' container, this walks up through the parents and takes the
        // first ancestor whose subtree holds a no_content_view. If no ancestor has one,
        // firstNotNullOf throws.
        assertFalse(generateSequence(home.findViewById<View>(R.id.time_account_detail_container)) { it.parent as? View } // no error view beside the figures
            .firstNotNullOf { it.findViewById<View>(R.id.no_content_view) }.isShown)
    }

    @Test
    fun aNewPushTokenIsRegisteredForTheUserAndDevice() {
        logInToHome(backend)
        val device = (RuntimeEnvironment.getApplication() as TimrApplication).preferences.uuid!! // handed out by the stand-in at login
        Robolectric.buildService(FcmListenerService::class.java).create().get().onNewToken("token-1")

        val registered = waitFor { backend.pushTokens("anna").takeIf { it.isNotEmpty() } }
        assertEquals(mapOf("token-1" to device), registered)
    }

    @Test
    fun aScreenOpenedOfflineReloadsWhenTheNetworkComesBack() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        // HostProcessStart gives the network INTERNET capability at process start; removing it
        // here makes the device look offline when the callback registers.
        shadowOf(connectivity.getNetworkCapabilities(network)!!).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        var reloads = 0
        val screen = object : NetworkCallback() {
            override fun onAvailable(network: Network) { reloads++ }
        }
        // This snapshot of the callbacks that were already registered lets the difference below
        // isolate the screen's callback. single() fails if registering adds none or more than one.
        val others = shadowOf(connectivity).networkCallbacks.toSet()
        screen.register(app) // as a timeline's onResume does while the device is offline

        (shadowOf(connectivity).networkCallbacks - others).single().onAvailable(network) // the network comes back
        // Idling lets anything posted to the main looper run before the reload count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, reloads)
        screen.unregister(app)
    }
}
