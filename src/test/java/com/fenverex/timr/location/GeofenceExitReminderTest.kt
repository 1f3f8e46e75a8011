/*
 * Builds the intent of a geofence exit and passes it straight to
 * LocationBasedGeofenceBroadcastReceiver.onReceive. It then reads the stop reminder that the
 * receiver posts under notification id 2. Before each test the receiver is injected and a site
 * working-time type is stored through its DAOs. The tests then optionally store a running working
 * time of that type. The request ids take the form "WORKING_TIME_STOP-" followed by the type id.
 */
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GeofenceExitReminderTest {

    /** The intent Play services sends when the device leaves the given geofences. */
    private fun geofenceExitIntent(vararg requestIds: String): Intent {
        // Each geofence travels as the marshalled bytes of its Parcel, one entry per request id,
        // in the order given.
        val geofenceList = ArrayList<ByteArray>()
        for (requestId in requestIds) {
            // Coordinates, radius and expiry are the same for every geofence; the tests vary only
            // the request ids.
            val geofence = Geofence.Builder()
                .setRequestId(requestId)
                .setCircularRegion(48.2, 16.37, 100f)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                .build()
            // A fresh pooled Parcel for each geofence; marshall copies its bytes, so recycling it
            // afterwards leaves the list intact.
            val parcel = Parcel.obtain()
            (geofence as Parcelable).writeToParcel(parcel, 0)
            geofenceList.add(parcel.marshall())
            parcel.recycle()
        }
        // Only the transition and geofence list are set, with no action or component, since the
        // tests call onReceive directly.
        return Intent()
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_EXIT)
            .putExtra("com.google.android.location.intent.extra.geofence_list", geofenceList)
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Created directly, not by the system, so its DAO fields exist only after the injection in
     * storeTheSiteType.
     */
    private val receiver = LocationBasedGeofenceBroadcastReceiver()
    /**
     * The id "wtt-site" is the suffix of the request id that the tests send.
     */
    private val siteType = WorkingTimeType().apply {
        workingTimeTypeId = "wtt-site"
        name = "Site"
        category = WorkingTimeTypeCategory.ATTENDANCE_TIME
    }

    /** The stop reminder that the receiver shows, or null. */
    private fun stopReminder() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2)

    /**
     * Throws NullPointerException when no reminder was posted, so it is called only where one is
     * expected.
     */
    private fun stopReminderTitle() = stopReminder().extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    @Before
    fun storeTheSiteType() {
        // Injection must precede the DAO access on the next line.
        AndroidInjection.inject(receiver, app)
        receiver.workingTimeTypeDao.create(siteType)
    }

    private fun startWorkingTimeAtTheSite() {
        receiver.workingTimeDao.create(WorkingTime().apply {
            recordId = "wt-site"
            workingTimeType = siteType
            // A start time of now with no end time set is the state the tests treat as running.
            startTime = Calendar.getInstance()
        })
    }

    @Test
    fun exitEventForRunningWorkingTimeShowsStopReminder() {
        val exitIntent = geofenceExitIntent("WORKING_TIME_STOP-wtt-site")

        // nothing running: no reminder
        receiver.onReceive(app, exitIntent)
        // With no running working time, the same exit posts no notification under id 2.
        assertNull(stopReminder())

        startWorkingTimeAtTheSite()
        receiver.onReceive(app, exitIntent)

        assertEquals(app.getString(R.string.location_notification_working_time_exit_title), stopReminderTitle())
        // The body is formatted with the type's name, "Site".
        assertEquals(
            app.getString(R.string.location_notification_working_time_exit_body, "Site"),
            stopReminder().extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        )
    }

    @Test
    fun invalidGeofenceIdDoesNotSuppressReminderOfLaterGeofence() {
        // The working time runs before the exit, so only the parsing of the request ids decides
        // whether a reminder appears.
        startWorkingTimeAtTheSite()

        // the first geofence's id has no separator; the second one is valid
        receiver.onReceive(app, geofenceExitIntent("legacyid", "WORKING_TIME_STOP-wtt-site"))

        // The reminder still appears, which shows that the malformed first id does not stop the
        // handling of the second geofence.
        assertEquals(app.getString(R.string.location_notification_working_time_exit_title), stopReminderTitle())
    }
}
