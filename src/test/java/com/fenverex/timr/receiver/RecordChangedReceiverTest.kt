/*
 * Calls RecordChangedReceiver.onReceive directly, twice. The first call runs with nothing
 * recorded; the second runs after a running working time was stored through DAOs borrowed from an
 * injected LocationBasedGeofenceBroadcastReceiver. After each call the main looper is idled, then
 * the test checks the recording notification under id 0 and the local "RecordChanged" broadcasts
 * that a registered receiver has collected so far.
 */
package com.fenverex.timr.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.location.LocationBasedGeofenceBroadcastReceiver
import dagger.android.AndroidInjection
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecordChangedReceiverTest {

    @Test
    fun recordChangeUpdatesRecordingNotificationAndBroadcastsLocally() {
        val app = RuntimeEnvironment.getApplication()
        val notificationManager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Collects actions in delivery order; the elements are nullable because Intent.action may
        // be null.
        val received = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received += intent.action
            }
        }, IntentFilter("RecordChanged"))

        // An empty intent: the receiver runs with no action or extras.
        RecordChangedReceiver().onReceive(app, Intent())
        // LocalBroadcastManager delivers on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing is running yet, so no recording notification is posted under id 0.
        assertNull(notificationManager.getNotification(0))
        // Exactly one local broadcast arrives per onReceive call.
        assertEquals(listOf<String?>("RecordChanged"), received)

        // a working time starts running
        val daos = LocationBasedGeofenceBroadcastReceiver()
        AndroidInjection.inject(daos, app)
        val type = WorkingTimeType().apply {
            workingTimeTypeId = "wtt-office"
            name = "Office"
            category = WorkingTimeTypeCategory.ATTENDANCE_TIME
        }
        daos.workingTimeTypeDao.create(type)
        daos.workingTimeDao.create(WorkingTime().apply {
            recordId = "wt-1"
            workingTimeType = type
            // Start time is now and no end time is set, the same running state as in the geofence
            // tests.
            startTime = Calendar.getInstance()
        })

        RecordChangedReceiver().onReceive(app, Intent())
        shadowOf(Looper.getMainLooper()).idle()

        // The running working time now produces a notification under id 0.
        assertNotNull(notificationManager.getNotification(0))
        // The registration stays in place, so the second call appends a second delivery.
        assertEquals(listOf<String?>("RecordChanged", "RecordChanged"), received)
    }
}
