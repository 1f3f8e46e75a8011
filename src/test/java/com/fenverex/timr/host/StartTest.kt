/*
 * Runs the app's start through StartLauncher.startScreens with two steps: the splash screen and
 * the one activity it opens. One test checks that a fresh install reaches WelcomeActivity and
 * shows the connect and sign-up buttons. The other test first sets the login state and database
 * version in the app's preferences and expects HomeActivity to show some text.
 */
package com.fenverex.timr.host

import com.fenverex.timr.R
import com.fenverex.timr.TimrApplication
import com.fenverex.timr.activity.HomeActivity
import com.fenverex.timr.activity.SplashScreenActivity
import com.fenverex.timr.ui.welcome.WelcomeActivity
import com.fenverex.timr.util.Preferences.LoginState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The program's start, as the README's start command runs it. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * A getter, so each access fetches the Application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TimrApplication

    @Test
    fun freshInstallGoesFromTheSplashScreenToWelcome() {
        // Two steps cover the splash screen plus the single activity it starts.
        val screens = StartLauncher.startScreens(2)
        assertEquals(listOf(SplashScreenActivity::class.java, WelcomeActivity::class.java), screens.map { it.activity.javaClass })
        assertTrue(screens.last().texts.containsAll(listOf(app.getString(R.string.button_connect), app.getString(R.string.button_signup))))
    }

    @Test
    fun loggedInUserWithCompletedSetupOpensHome() {
        app.preferences.loginState = LoginState.LOGGED_IN
        // Both values are set before the start; the expectation of HomeActivity rests on the two
        // together.
        app.preferences.databaseVersion = 47
        val screens = StartLauncher.startScreens(2)
        assertEquals(HomeActivity::class.java, screens.last().activity.javaClass)
        // Only checks that the home screen shows at least one visible text.
        assertTrue(screens.last().texts.isNotEmpty())
    }
}
