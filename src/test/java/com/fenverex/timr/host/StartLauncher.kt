package com.fenverex.timr.host

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenverex.timr.activity.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The host's part of a start, and no more: Robolectric creates the Application from the manifest,
 * this starts the launcher activity, follows each activity that the app starts, and prints what
 * each screen shows. The README's start command runs it; `startScreens` returns the chain for tests.
 */
@RunWith(RobolectricTestRunner::class)
class StartLauncher {

    @Test
    fun start() {
        startScreens(Integer.getInteger("launcher.steps", 6)).forEach { screen ->
            println("=== ${screen.activity.javaClass.name}")
            screen.texts.forEach { println("  $it") }
        }
    }

    class Screen(val activity: Activity, val texts: List<String>)

    companion object {
        fun startScreens(maxSteps: Int = 6): List<Screen> {
            val screens = mutableListOf<Screen>()
            var activity: Activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            repeat(maxSteps) {
                ShadowLooper.idleMainLooper()
                screens += Screen(activity, visibleTexts(activity.window.decorView))
                val next = shadowOf(activity).nextStartedActivity ?: return screens
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(cls, next).setup().get()
            }
            return screens
        }

        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
