/*
 * Covers adding a past working time through WorkingTimeAddViewModel and a tap on the add screen's
 * break label. storeOfficeType prepares both tests: it injects the DAO holder, stores options that
 * enable working time and allow a changed date and time, and saves one office type edited in
 * minutes. A test can add options through its lambda, which runs after the defaults and so can
 * override them. The first test uses the view model from an injected but unattached fragment; the
 * second hosts the real fragment in a themed FragmentActivity.
 */
package com.fenverex.timr.ui.recording

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.fenverex.timr.R
import com.fenverex.timr.TimrApplication
import com.fenverex.timr.data.model.BreakTimeRecordingMode
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.DurationUnit
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.data.model.WorkingTimeTypeRecordingMode
import com.fenverex.timr.extensions.localDate
import com.fenverex.timr.location.LocationBasedGeofenceBroadcastReceiver
import com.fenverex.timr.ui.login.BackendLogin.tap
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddFragment
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddViewModel
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PastWorkingTimeAddTest {

    /**
     * A getter, so each use reads the current test application rather than one captured when the
     * test instance was made.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TimrApplication
    /**
     * JUnit makes a new instance for each test; the DAO fields here are filled only once
     * storeOfficeType injects it.
     */
    private val daos = LocationBasedGeofenceBroadcastReceiver()

    /** Working times may be recorded with a changed date and time, and an office type is stored. */
    private fun storeOfficeType(options: TimrOptions.() -> Unit = {}): WorkingTimeType {
        AndroidInjection.inject(daos, app)
        app.preferences.timrOptions = TimrOptions().apply {
            workingTimeEnabled = true
            planWorkingTimeRecordingAllowed = true
            workingTimeDateTimeChangeable = DateTimeChangeable.ALLOWED
            options()
        }
        return WorkingTimeType().apply {
            workingTimeTypeId = "wtt-office"
            name = "Office"
            category = WorkingTimeTypeCategory.ATTENDANCE_TIME
            editUnit = DurationUnit.MINUTES
            recordingModeUser = WorkingTimeTypeRecordingMode.ALLOWED
        }.also { daos.workingTimeTypeDao.create(it) }
    }

    @Test
    fun workingTimeOfYesterdayIsAddedAsStoppedRecord() {
        val type = storeOfficeType()

        val fragment = WorkingTimeAddFragment()
        (app as HasAndroidInjector).androidInjector().inject(fragment)
        val viewModel = fragment.viewModelFactory.create(WorkingTimeAddViewModel::class.java)
        // Yesterday at 08:00 and 12:00 on the same day, a four-hour span; seconds and milliseconds
        // stay those of now because only hour and minute are set.
        val start = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -1)
            set(Calendar.HOUR_OF_DAY, 8)
            set(Calendar.MINUTE, 0)
        }
        val end = (start.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 12) }
        // The categories and the selected type are set before addWorkingTime; the type is chosen
        // for the local dates of start and end.
        viewModel.setWorkingTimeTypeCategories(listOf(WorkingTimeTypeCategory.ATTENDANCE_TIME))
        viewModel.setSelectedWorkingTimeType(type, start.localDate, end.localDate)

        // The 30 given here is read back below as breakTimeManual.
        viewModel.addWorkingTime(
            start, true, end, true, 30, "inventory", false, emptyMap(), emptyList(), true, null
        )

        assertTrue(viewModel.viewState.value is WorkingTimeAddViewModel.ViewState.SuccessAddWorkingTime)
        // No running record means the time was stored as already stopped.
        assertNull(daos.workingTimeDao.getRunningWorkingTime())
        // single() fails unless exactly one working time was stored.
        val added = daos.workingTimeDao.queryForAll().single()
        assertEquals("wtt-office", added.workingTimeType.workingTimeTypeId)
        assertEquals(start.timeInMillis / 1000, added.startTime.timeInMillis / 1000)
        assertEquals(end.timeInMillis / 1000, added.endTime.timeInMillis / 1000)
        assertEquals(30, added.breakTimeManual)
    }

    @Test
    fun tappingTheBreakMinuteLabelKeepsTheAddScreenOpen() {
        // The lambda adds break recording mode RECORD_NO_POSITION on top of the default options.
        val type = storeOfficeType { breakTimeRecordingMode = BreakTimeRecordingMode.RECORD_NO_POSITION }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_Timr)
        val activity = controller.setup().get()
        val fragment = WorkingTimeAddFragment.newInstance(
            arrayListOf(WorkingTimeTypeCategory.ATTENDANCE_TIME), null, null, type, null
        )
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        tap(fragment.requireView().findViewById(R.id.text_view_break_time_minute_text))

        // The activity still running after the tap shows the add screen stayed open.
        assertFalse(activity.isFinishing)
    }
}
