/*
 * Starts a working time for a second login through the API, then logs in and opens the dashboard's
 * third tab. There the working time, project time and drive log toggle buttons must all start
 * checked and filter the active-user list. Unchecking working time must empty the list and show
 * the no-content view. The buttons must stay shown, so the filter can be switched back on. A
 * BackendStub is started before each test and stopped after it.
 */
package com.fenverex.timr.ui.reporting.dashboard

import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
import com.fenverex.timr.R
import com.fenverex.timr.activity.HomeActivity
import com.fenverex.timr.api.model.DurationUnit
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.api.model.WorkingTimeType
import com.fenverex.timr.api.model.WorkingTimeTypeCategory
import com.fenverex.timr.ui.login.BackendLogin
import com.fenverex.timr.ui.login.BackendLogin.tap
import com.fenverex.timr.ui.login.BackendLogin.waitFor
import com.fenverex.timr.ui.login.ConnectAndLoginTest.Companion.logInToHome
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The dashboard's Active now: its recording-type filter buttons keep their state and filter the list. */
@RunWith(RobolectricTestRunner::class)
class NowActiveFilterTest {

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
    fun unselectingWorkingTimeLeavesNobodyWhoOnlyRecordsWorkingTime() {
        // A minimal working time type counted in minutes, matched to the stub by its id.
        val work = WorkingTimeType("wtt-work", 1, "Work", null, WorkingTimeTypeCategory.ATTENDANCE_TIME, DurationUnit.MINUTES,
            nonCreditableDeductible = null, creditability = BigDecimal.ONE, initiated = true, archived = false)
        runBlocking {
            // The record is created under a second login and device. It has a start but no end, so
            // that user has a running working time and nothing else.
            BackendLogin.api(backend, "ben", "ben-2024", "device-ben").createWorkingTime(WorkingTime(recordId = "wt-ben", start = Date(),
                startTimeZone = "+01:00", workingTimeType = work, editUnit = DurationUnit.MINUTES, validationResults = null,
                workingTimeDateSpan = null, workingTimeRequest = null))
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java, logInToHome(backend)).setup().get()
        tap(home.findViewById<View>(R.id.dashboard_bottom_navigation))
        // The wait is for all three tabs before the third one is selected.
        waitFor { home.findViewById<TabLayout>(R.id.dashboard_tab_layout)?.takeIf { it.tabCount == 3 } }.getTabAt(2)!!.select()
        // The wait lasts until the list has at least one row.
        val list = waitFor { home.findViewById<RecyclerView>(R.id.now_active_user_recycler_view)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }

        val filters = listOf(R.id.button_working_time, R.id.button_project_time, R.id.button_drive_log).map { home.findViewById<MaterialButton>(it) }
        assertEquals(listOf(true, true, true), filters.map { it.isChecked })
        // The buttons' grandparent is laid out before the tap, because the host laid the screen
        // out only once, before the buttons appeared.
        layOut(filters[0].parent.parent as View)
        tap(filters[0])
        assertEquals(listOf(false, true, true), filters.map { it.isChecked })
        // With working time unchecked, the one user who records only working time drops out, and
        // the list hides.
        assertFalse(list.isShown)
        assertTrue(home.findViewById<View>(R.id.no_content_view).isShown)
        // with nobody left in the list, the buttons still take the filter back
        assertTrue(filters[0].isShown)
        tap(filters[0])
        assertTrue(list.isShown)
    }

    /** The host lays a screen out once; views shown later are laid out here, in place, as a device's next frame would. */
    private fun layOut(view: View) {
        // The view is re-measured at its own current size and laid out at its current bounds, so
        // it neither moves nor resizes.
        view.measure(MeasureSpec.makeMeasureSpec(view.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(view.height, MeasureSpec.EXACTLY))
        view.layout(view.left, view.top, view.right, view.bottom)
    }
}
