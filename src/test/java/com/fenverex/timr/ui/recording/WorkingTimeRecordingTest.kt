/*
 * Records one working time end to end while logged in to a BackendStub. It starts through
 * WorkingTimeStartViewModel, pauses and stops through WorkingTimeRunningViewModel, then reads the
 * record back from the server. Each view model comes from a factory injected into a fragment that
 * is never attached, and the injected DAO holder checks the local records between steps. The
 * server starts before and stops after each test, and BackendLogin.logIn runs first so the app's
 * upload reaches this server.
 */
package com.fenverex.timr.ui.recording

import backendstub.BackendStub
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.model.WorkingTimeCriteria
import com.fenverex.timr.location.LocationBasedGeofenceBroadcastReceiver
import com.fenverex.timr.service.TimeValidationState
import com.fenverex.timr.ui.login.BackendLogin
import com.fenverex.timr.ui.login.BackendLogin.waitFor
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeRunningFragment
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeRunningViewModel
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeStartFragment
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeStartViewModel
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkingTimeRecordingTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub.start(0)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    /** Recorded while logged in, the working time reaches the stand-in through the app's own sync job. */
    @Test
    fun startPauseAndStopWorkingTimeUploadsIt() {
        BackendLogin.logIn(backend)
        val app = RuntimeEnvironment.getApplication()
        val daos = LocationBasedGeofenceBroadcastReceiver()
        AndroidInjection.inject(daos, app)
        val startFragment = WorkingTimeStartFragment()
        (app as HasAndroidInjector).androidInjector().inject(startFragment)

        // start from the start screen's view model
        val startViewModel = startFragment.viewModelFactory.create(WorkingTimeStartViewModel::class.java)
        // Starting needs the types loaded, so waitFor polls until workingTimeTypes holds a value.
        waitFor { startViewModel.workingTimeTypes.value }
        // Start two hours ago, pause one hour ago, and end now, all in order.
        val start = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -2) }
        // A null return means the start went through, and the running record checked next confirms
        // it.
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
        // initialize must report true before pause and stop are called.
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
        val stopped = daos.workingTimeDao.queryForAll().single { it.description == "planning" }
        // Compared in whole seconds: 12,345 ms and 12,999 ms both give 12.
        assertEquals(end.timeInMillis / 1000, stopped.endTime.timeInMillis / 1000)

        val api = BackendLogin.api(backend)
        // The upload happens in the background, so the server is queried again until one record
        // with the same id and an end exists; singleOrNull also yields null while several match.
        val uploaded = waitFor {
            val atBackend = runBlocking { api.filterWorkingTimes(WorkingTimeCriteria(description = "planning")) }
            (atBackend as? Result.Success)?.response?.singleOrNull { it.recordId == stopped.recordId && it.end != null }
        }
        // uploaded.end is a Date in milliseconds, compared in seconds like the local record.
        assertEquals(end.timeInMillis / 1000, uploaded.end!!.time / 1000)
    }
}
