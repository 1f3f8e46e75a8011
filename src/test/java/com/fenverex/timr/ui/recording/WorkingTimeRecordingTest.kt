package com.fenverex.timr.ui.recording

import android.os.Looper
import com.fenverex.timr.data.model.DurationUnit
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.data.model.WorkingTimeTypeRecordingMode
import com.fenverex.timr.location.LocationBasedGeofenceBroadcastReceiver
import com.fenverex.timr.service.TimeValidationState
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeRunningFragment
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeRunningViewModel
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeStartFragment
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeStartViewModel
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkingTimeRecordingTest {

    @Test
    fun startPauseAndStopWorkingTime() {
        val app = RuntimeEnvironment.getApplication()
        val daos = LocationBasedGeofenceBroadcastReceiver()
        AndroidInjection.inject(daos, app)
        val startFragment = WorkingTimeStartFragment()
        (app as HasAndroidInjector).androidInjector().inject(startFragment)
        startFragment.preferences.timrOptions = TimrOptions().apply {
            workingTimeEnabled = true
            planWorkingTimeRecordingAllowed = true
        }
        daos.workingTimeTypeDao.create(WorkingTimeType().apply {
            workingTimeTypeId = "wtt-office"
            name = "Office"
            category = WorkingTimeTypeCategory.ATTENDANCE_TIME
            editUnit = DurationUnit.MINUTES
            recordingModeUser = WorkingTimeTypeRecordingMode.ALLOWED
        })

        // start from the start screen's view model
        val startViewModel = startFragment.viewModelFactory.create(WorkingTimeStartViewModel::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Office", startViewModel.workingTimes().selectedWorkingTimeType.name)
        val start = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -2) }
        assertNull(
            startViewModel.startWorkingTime(
                start, true, "planning", null, emptyMap(), emptyList(),
                TimeValidationState.NotDetermined, emptyList()
            )
        )
        assertNotNull(daos.workingTimeDao.getRunningWorkingTime())

        // pause, then stop it from the running screen's view model
        val runningFragment = WorkingTimeRunningFragment()
        app.androidInjector().inject(runningFragment)
        val runningViewModel = runningFragment.viewModelFactory.create(WorkingTimeRunningViewModel::class.java)
        assertTrue(runningViewModel.initialize())
        val pausedAt = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -1) }
        assertEquals(
            WorkingTimeRunningViewModel.PauseOrResumeResult.Success,
            runningViewModel.pauseOrResumeRecording(
                start, pausedAt, true, "planning", 0, emptyMap(), emptyList(),
                TimeValidationState.NotDetermined, emptyList()
            )
        )
        assertNotNull(daos.workingTimeDao.getRunningWorkingTime()?.pausedAt)

        val end = Calendar.getInstance()
        assertNull(
            runningViewModel.stopRecording(
                start, end, true, true, runningViewModel.calculateBreakTime(), "planning", null, end,
                false, emptyMap(), emptyList(), TimeValidationState.NotDetermined, emptyList()
            )
        )
        assertNull(daos.workingTimeDao.getRunningWorkingTime())
        val stopped = daos.workingTimeDao.queryForAll().single()
        assertEquals(end.timeInMillis / 1000, stopped.endTime.timeInMillis / 1000)
    }

    private fun WorkingTimeStartViewModel.workingTimes() = workingTimeTypes.value!!
}
