/*
 * Checks that TimeAccountsOverviewActivity holds a receiver for the system minute tick while it is
 * resumed, and that the receiver is gone after pause. Receivers are counted from the application's
 * registered receivers, keeping only those for ACTION_TIME_TICK whose class is declared inside
 * that activity.
 */
package com.fenverex.timr.ui.reporting

import android.content.Intent
import com.fenverex.timr.ui.reporting.list.TimeAccountsOverviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimeAccountsOverviewTickTest {

    @Test
    fun overviewReceivesTheSystemsMinuteTickWhileResumed() {
        val controller = Robolectric.buildActivity(TimeAccountsOverviewActivity::class.java).setup()
        fun tickReceivers() = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
            .filter { it.intentFilter.hasAction(Intent.ACTION_TIME_TICK) }
            .filter { it.broadcastReceiver.javaClass.enclosingClass == TimeAccountsOverviewActivity::class.java }

        // Exactly one receiver is expected, so a second registration on resume would fail this
        // check.
        assertEquals(1, tickReceivers().size)
        controller.pause()
        assertEquals(0, tickReceivers().size)
    }
}
