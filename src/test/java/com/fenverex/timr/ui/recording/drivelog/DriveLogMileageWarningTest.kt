/*
 * Two drive log checks: the add screen refuses an end mileage below the start mileage and shows a
 * warning dialog, and routeInfo built from an Address skips missing fields. The first test stores
 * options, a car, the last used car and a category through DAOs taken from an injected, unattached
 * DriveLogAddFragment. It then opens DriveLogAddActivity with an intent carrying the start and end
 * mileage.
 */
package com.fenverex.timr.ui.recording.drivelog

import android.location.Address
import android.os.Looper
import android.widget.TextView
import com.fenverex.timr.R
import com.fenverex.timr.TimrApplication
import com.fenverex.timr.data.model.Car
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.DriveLogCategory
import com.fenverex.timr.data.model.LastUsedInfo
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.extensions.routeInfo
import com.fenverex.timr.ui.login.BackendLogin.tap
import com.fenverex.timr.ui.recording.add.DriveLogAddActivity
import dagger.android.HasAndroidInjector
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DriveLogMileageWarningTest {

    @Test
    fun endMileageBelowStartMileageShowsWarningInsteadOfSaving() {
        val app = RuntimeEnvironment.getApplication() as TimrApplication
        app.preferences.timrOptions = TimrOptions().apply {
            driveLogEnabled = true
            planDriveLogRecordingAllowed = true
            driveLogDateTimeChangeable = DateTimeChangeable.ALLOWED
        }
        val injected = DriveLogAddFragment()
        (app as HasAndroidInjector).androidInjector().inject(injected)
        val car = Car().apply {
            carId = "car-1"
            name = "Van"
            plate = "W-123"
            // The car's last end mileage equals the start mileage passed below, so only the end
            // mileage is out of order.
            lastEndMileage = 1200L
            isUsable = true
        }
        injected.carDao.create(car)
        injected.lastUsedInfoDao.createOrUpdate(LastUsedInfo().apply { lastUsedCarId = car.carId })
        val category = DriveLogCategory().apply { categoryId = "business" }
        injected.driveLogCategoryDao.create(category)

        val start = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -2) }
        val end = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -1) }
        // Start mileage 1200 and end mileage 1150 put the end 50 below the start, which the
        // primary action must reject.
        val intent = DriveLogAddActivity.getIntent(
            app, start, end, category, car, "Vienna - Linz", null, "delivery", 1200L, 1150L, null
        )
        val activity = Robolectric.buildActivity(DriveLogAddActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Idling after the tap lets the click's work show the dialog before it is read.
        tap(activity.findViewById<android.view.View>(R.id.button_primary_action))
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(
            app.getString(R.string.dialog_message_end_mileage_must_be_after_start_mileage),
            dialog.findViewById<TextView>(android.R.id.message).text.toString()
        )
    }

    @Test
    fun theRouteFilledFromAnAddressLeavesOutThePartsItLacks() {
        // a house number without a street, a postal code without a city
        val address = Address(Locale.GERMANY).apply { featureName = "12"; postalCode = "8010" }
        // With featureName 12 and postalCode 8010 set, only 8010 remains, with no separator left
        // over.
        assertEquals("8010", address.routeInfo)
    }
}
