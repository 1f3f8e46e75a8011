/*
 * Moves SetupWizardActivity's ViewPager through its pages with the next and home menu items. Each
 * next click is followed by idling the main looper, so any page change posted there is done before
 * the pager's currentItem is read. The test checks that a page without a valid choice holds the
 * pager in place. It also checks that checking only project time skips the punch clock page going
 * forward and going back.
 */
package com.fenverex.timr.setupwizard

import android.os.Looper
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.viewpager.widget.ViewPager
import com.fenverex.timr.R
import com.fenverex.timr.ui.setupwizard.SetupWizardActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class SetupWizardStepsTest {

    @Test
    fun nextNeedsAValidPageAndSkipsTheStepsOfRecordingKindsNotChosen() {
        val activity = Robolectric.buildActivity(SetupWizardActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        // Sends the next menu item to the activity, then runs whatever that posted to the main
        // looper.
        fun next() {
            activity.onOptionsItemSelected(RoboMenuItem(R.id.button_next))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Lets the work posted during setup finish before the first click.
        shadowOf(Looper.getMainLooper()).idle()

        next()
        assertEquals(1, pager.currentItem)

        // No segmentation chosen: the page stays.
        next()
        assertEquals(1, pager.currentItem)

        // The radio button is checked directly rather than clicked, and that is enough for page 1
        // to count as valid.
        activity.findViewById<RadioButton>(R.id.radio_button_freelancer).isChecked = true
        next()
        assertEquals(2, pager.currentItem)

        next()
        assertEquals(3, pager.currentItem)

        // Only project times: the punch clock step (5) is skipped, the task step (6) follows.
        activity.findViewById<CheckBox>(R.id.check_box_project_time).isChecked = true
        next()
        assertEquals(4, pager.currentItem)
        next()
        assertEquals(6, pager.currentItem)

        // Back skips the punch clock step as well.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertEquals(4, pager.currentItem)
    }
}
