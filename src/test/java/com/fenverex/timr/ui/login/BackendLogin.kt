package com.fenverex.timr.ui.login

import android.os.Looper
import android.view.View
import backendstub.BackendStub
import com.fenverex.timr.api.TimrApiBuilder
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.UserAgentInfo
import com.fenverex.timr.api.model.UsernamePasswordAuthentication
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: logs in as the stand-in's user through LoginActivity, as the connect screens start it
 * (ConnectAndLoginTest runs those), and waits until the app hands on to home.
 */
object BackendLogin {

    fun logIn(backend: BackendStub) {
        val information = UsernamePasswordLoginInformation("anna", "anna-2024", "demo", backend.url())
        val intent = LoginActivity.getIntent(RuntimeEnvironment.getApplication(), information)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        waitFor { shadowOf(login).nextStartedActivity }
    }

    /** The API client of one of the stand-in's users, for a test's own calls beside the app's. */
    fun api(backend: BackendStub, user: String = "anna", password: String = "anna-2024", device: String = "device-1"): TimrOfflineAPI =
        TimrApiBuilder(backend.url(), UserAgentInfo("Test", "1.0", null, "Android", "1"))
            .getOfflineApi(UsernamePasswordAuthentication(user, password, "demo"), device, null)

    /**
     * Network answers and WorkManager's jobs come on background threads and post to the main looper, whose
     * clock runs on meanwhile (the identifier checks wait on it).
     */
    fun <T> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** A finger reaches only a view that is laid out with a size. */
    fun assertLaidOutWithASize(view: View) {
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
        assertTrue("$name is ${view.width}x${view.height}, shown: ${view.isShown}", view.width > 0 && view.height > 0)
    }

    /** A finger's tap: on a view with a size, once the screen has drawn what is pending. */
    fun tap(view: View): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        assertLaidOutWithASize(view)
        return view.performClick()
    }
}
