/*
 * Checks that with an expired trial plan a tap on the working time status shows
 * AccountInfoDialogFragment under the tag dialog and starts no activity. It also checks that the
 * dialog returns after the activity is recreated. The options are stored after the fragment is
 * added, so onResume is called again by hand to let the fragment read them before the tap.
 */
package com.fenverex.timr.ui.recording

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fenverex.timr.R
import com.fenverex.timr.data.model.PlanCategory
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.fragment.AccountInfoDialogFragment
import com.fenverex.timr.ui.login.BackendLogin.tap
import com.fenverex.timr.ui.login.BackendLogin.waitFor
import com.fenverex.timr.ui.recording.status.StatusFragment
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlanExpiredTest {

    @Test
    fun expiredPlanShowsDialogInsteadOfStartingWorkingTime() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        // The theme is set between get and setup, before the activity is created.
        activity.setTheme(R.style.Theme_Timr)
        controller.setup()
        val fragment = StatusFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.preferences.timrOptions = TimrOptions().apply {
            workingTimeEnabled = true
            planWorkingTimeRecordingAllowed = true
            planExpired = true
            planCategory = PlanCategory.TRIAL
            owner = true // the trial's owner sees working time before any type is synced
        }
        fragment.onResume()
        shadowOf(Looper.getMainLooper()).idle()

        // waitFor retries until the status view is shown, and only then is it tapped.
        tap(waitFor { fragment.requireView().findViewById<View>(R.id.working_time_status).takeIf { it.isShown } })
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fragment.parentFragmentManager.findFragmentByTag("dialog") is AccountInfoDialogFragment)
        assertNull(shadowOf(activity).nextStartedActivity)

        // the dialog is restored when the activity is recreated, e.g. on rotation
        controller.recreate()
        // After recreate, controller.get() returns the new activity, so the tag is looked up in
        // its fragment manager.
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("dialog") is AccountInfoDialogFragment)
    }
}
