package com.fenverex.timr.location

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.fenverex.timr.R
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.google.android.gms.location.Geofence
import dagger.android.AndroidInjection
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GeofenceExitReminderTest {

    /** The intent Play services sends when the device leaves the given geofences. */
    private fun geofenceExitIntent(vararg requestIds: String): Intent {
        val geofenceList = ArrayList<ByteArray>()
        for (requestId in requestIds) {
            val geofence = Geofence.Builder()
                .setRequestId(requestId)
                .setCircularRegion(48.2, 16.37, 100f)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                .build()
            val parcel = Parcel.obtain()
            (geofence as Parcelable).writeToParcel(parcel, 0)
            geofenceList.add(parcel.marshall())
            parcel.recycle()
        }
        return Intent()
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_EXIT)
            .putExtra("com.google.android.location.intent.extra.geofence_list", geofenceList)
    }

    @Test
    fun exitEventForRunningWorkingTimeShowsStopReminder() {
        val app = RuntimeEnvironment.getApplication()
        val notificationManager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val receiver = LocationBasedGeofenceBroadcastReceiver()
        AndroidInjection.inject(receiver, app)
        val type = WorkingTimeType().apply {
            workingTimeTypeId = "wtt-site"
            name = "Site"
            category = WorkingTimeTypeCategory.ATTENDANCE_TIME
        }
        receiver.workingTimeTypeDao.create(type)
        val exitIntent = geofenceExitIntent("WORKING_TIME_STOP-wtt-site")

        // nothing running: no reminder
        receiver.onReceive(app, exitIntent)
        assertNull(notificationManager.getNotification(2))

        receiver.workingTimeDao.create(WorkingTime().apply {
            recordId = "wt-site"
            workingTimeType = type
            startTime = Calendar.getInstance()
        })
        receiver.onReceive(app, exitIntent)

        val reminder = notificationManager.getNotification(2)
        assertEquals(
            app.getString(R.string.location_notification_working_time_exit_title),
            reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString()
        )
        assertEquals(
            app.getString(R.string.location_notification_working_time_exit_body, "Site"),
            reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        )
    }

    @Test
    fun invalidGeofenceIdDoesNotSuppressReminderOfLaterGeofence() {
        val app = RuntimeEnvironment.getApplication()
        val notificationManager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val receiver = LocationBasedGeofenceBroadcastReceiver()
        AndroidInjection.inject(receiver, app)
        val type = WorkingTimeType().apply {
            workingTimeTypeId = "wtt-site"
            name = "Site"
            category = WorkingTimeTypeCategory.ATTENDANCE_TIME
        }
        receiver.workingTimeTypeDao.create(type)
        receiver.workingTimeDao.create(WorkingTime().apply {
            recordId = "wt-site"
            workingTimeType = type
            startTime = Calendar.getInstance()
        })

        // the first geofence's id has no separator; the second one is valid
        receiver.onReceive(app, geofenceExitIntent("legacyid", "WORKING_TIME_STOP-wtt-site"))

        val reminder = notificationManager.getNotification(2)
        assertEquals(
            app.getString(R.string.location_notification_working_time_exit_title),
            reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString()
        )
    }
}
