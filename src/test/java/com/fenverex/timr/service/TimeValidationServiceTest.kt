/*
 * Tests TimeValidationService in two ways: comparing the device clock with a synced time, and
 * spotting a reboot through a stored boot id. The synced time is set up by writing a cached sync
 * result into the time library's own shared preferences rather than asking the network. setUp
 * builds a new service for each test on the same application context and Preferences that the test
 * writes to.
 */
package com.fenverex.timr.service

import android.app.Application
import android.content.Context
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import com.fenverex.timr.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeValidationServiceTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val preferences = Preferences(context)
    private lateinit var service: TimeValidationService

    @Before
    fun setUp() {
        service = TimeValidationService(context, preferences)
    }

    /**
     * Stands for a successful time sync that happened just now: the time library keeps its last
     * result in these preferences, and with a fresh result it answers without going to the network.
     */
    private fun syncedClockSaysDeviceIsAheadBy(offsetMs: Long) {
        // The offset is stored negated, so a device that runs 2 minutes ahead writes -120,000. The
        // cached wall-clock and elapsed times are taken now, so the result counts as fresh. commit
        // writes synchronously, so the values are stored before the next checkTime call.
        context.getSharedPreferences("com.lyft.kronos.shared_preferences", Context.MODE_PRIVATE).edit()
            .putLong("com.lyft.kronos.cached_current_time", System.currentTimeMillis())
            .putLong("com.lyft.kronos.cached_elapsed_time", SystemClock.elapsedRealtime())
            .putLong("com.lyft.kronos.cached_offset", -offsetMs)
            .commit()
    }

    @Test
    fun deviceClockIsComparedWithTheSyncedTime() {
        // A gap of 2 minutes counts as Valid and a gap of 10 minutes counts as Manipulated, so the
        // limit lies between the two.
        syncedClockSaysDeviceIsAheadBy(TimeUnit.MINUTES.toMillis(2))
        assertTrue(service.checkTime() is TimeValidationState.Valid)

        syncedClockSaysDeviceIsAheadBy(TimeUnit.MINUTES.toMillis(10))
        val manipulated = service.checkTime()
        assertTrue(manipulated is TimeValidationState.Manipulated)
        // The reported interval is at least the 10 minutes that were set up.
        assertTrue((manipulated as TimeValidationState.Manipulated).timeIntervalMs >= TimeUnit.MINUTES.toMillis(10))

        // A clock that runs 10 minutes behind is also Manipulated, so the check works in both
        // directions.
        syncedClockSaysDeviceIsAheadBy(-TimeUnit.MINUTES.toMillis(10))
        assertTrue(service.checkTime() is TimeValidationState.Manipulated)
    }

    @Test
    fun rebootInvalidatesTheSavedBaselineOnlyOnce() {
        // An offset of 0 keeps the clock valid, so only the reboot path is tested. The stored boot
        // id is one the device does not report.
        syncedClockSaysDeviceIsAheadBy(0)
        preferences.bootId = "boot-before"
        preferences.setTimeTuple(TimeTuple(System.currentTimeMillis(), SystemClock.elapsedRealtimeNanos()))

        // checkRebooted replaces the boot id and resets the saved tuple's elapsedTime to 0,
        // because elapsed time from an earlier boot means nothing after a reboot.
        service.checkRebooted()
        assertNotEquals("boot-before", preferences.bootId)
        assertEquals(0L, preferences.getTimeTuple()!!.elapsedTime)

        // same boot: a baseline saved afterwards is kept
        val baseline = TimeTuple(System.currentTimeMillis(), SystemClock.elapsedRealtimeNanos())
        preferences.setTimeTuple(baseline)
        // The boot id now matches the current boot, so the second call leaves the new baseline
        // untouched.
        service.checkRebooted()
        assertEquals(baseline.elapsedTime, preferences.getTimeTuple()!!.elapsedTime)
    }
}
