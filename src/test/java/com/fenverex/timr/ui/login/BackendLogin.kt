package com.fenverex.timr.ui.login

import android.os.Looper
import backendstub.BackendStub
import java.time.Duration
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
}
