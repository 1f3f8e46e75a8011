/*
 * Both tests drive real activities under Robolectric, using the application's preferences and a
 * separately opened DatabaseHelper that is closed at the end. The first test seeds a car, a
 * business category and a drive log that started an hour ago and has no end. It opens the venue
 * list from the drive log's add-destination button, picks a searched place, and passes the list's
 * result back to the drive log screen. The second test saves a venue that has a street but no
 * name. Posted work is flushed with ConnectAndLoginTest's idle or awaited with BackendLogin's
 * waitFor before each check.
 */
package com.fenverex.timr.ui.venues

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R
import com.fenverex.timr.TimrApplication
import com.fenverex.timr.data.DatabaseHelper
import com.fenverex.timr.data.model.Car
import com.fenverex.timr.data.model.DriveLog
import com.fenverex.timr.data.model.DriveLogCategory
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.dependencyinjection.DataModule
import com.fenverex.timr.host.StartLauncher
import com.fenverex.timr.ui.login.BackendLogin.tap
import com.fenverex.timr.ui.login.ConnectAndLoginTest.Companion.idle
import com.fenverex.timr.ui.login.BackendLogin.waitFor
import com.fenverex.timr.ui.recording.drivelog.DriveLogActivity
import com.fenverex.timr.ui.venues.add.EditMode
import com.fenverex.timr.ui.venues.add.VenueDetailActivity
import com.fenverex.timr.ui.venues.list.LaunchType
import com.fenverex.timr.ui.venues.list.VenuesListActivity
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A running drive log's destination, searched among the Places stand-in's places from the venue list. */
@RunWith(RobolectricTestRunner::class)
class VenueDestinationTest {

    @Test
    fun placeFoundBySearchIsSavedAsVenueAndBecomesTheDriveLogsEnd() {
        val app = RuntimeEnvironment.getApplication() as TimrApplication
        // Drive logs must be enabled before DriveLogActivity is built, so that it reads these
        // options.
        app.preferences.timrOptions = TimrOptions().apply {
            driveLogEnabled = true
            planDriveLogRecordingAllowed = true
        }
        // Opened on the app's own preferences so the DAOs below reach the app's database; closed
        // at the end.
        val helper = DatabaseHelper(app.preferences, app)
        val car = Car().apply { carId = "car-1"; name = "Van"; plate = "W-123"; isUsable = true }
        DataModule().provideCarDao(helper).create(car)
        val business = DriveLogCategory().apply { categoryId = "business"; name = "Business" }
        DataModule().provideDriveLogCategoryDao(helper).create(business)
        DataModule().provideDriveLogDao(helper).create(DriveLog().apply {
            recordId = "dl-running"
            this.car = car
            category = business
            startMileage = 1200L
            // A start one hour ago and no end make this the drive log the activity opens.
            startTime = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -1) }
        })
        val driveLog = Robolectric.buildActivity(DriveLogActivity::class.java).setup().get()
        idle()

        tap(driveLog.findViewById<View>(R.id.button_add_destination))
        // Tapping the button starts an activity for a result. That request's intent launches the
        // venue list, so the list gets the same extras.
        val request = shadowOf(driveLog).nextStartedActivityForResult
        val venues = Robolectric.buildActivity(VenuesListActivity::class.java, request.intent).setup().get()
        val search = venues.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search_menu_item).actionView as SearchView
        // The query is only typed, not submitted (false).
        search.setQuery("Stephans", false)
        val places = venues.findViewById<RecyclerView>(R.id.recyclerViewPlaces)
        // Waits until the first search result row is bound.
        waitFor { places.findViewHolderForAdapterPosition(0) }
        assertTrue(StartLauncher.visibleTexts(places).contains("Stephansdom"))
        // Tapping the row saves the place as a venue and closes the list, as the two checks after
        // the wait show.
        tap(places.findViewHolderForAdapterPosition(0)!!.itemView)
        waitFor { venues.isFinishing.takeIf { it } }
        // Exactly one venue is stored, and it carries the picked place's name.
        assertEquals(listOf("Stephansdom"), DataModule().provideVenueDao(helper).queryForAll().map { it.name })

        // Hands the list's result code and intent back to the drive log under the original
        // request.
        shadowOf(driveLog).receiveResult(request.intent, shadowOf(venues).resultCode, shadowOf(venues).resultIntent)
        idle()
        // Once a venue is chosen, the free-text end position is hidden and the visited field shows
        // the venue's name.
        assertEquals(View.GONE, driveLog.findViewById<View>(R.id.edit_text_end_position).visibility)
        assertEquals("Stephansdom", driveLog.findViewById<TextView>(R.id.edit_text_visited).text.toString())
        helper.close()
    }

    @Test
    fun placeAddedWithAStreetButNoNameIsStored() {
        val app = RuntimeEnvironment.getApplication() as TimrApplication
        val helper = DatabaseHelper(app.preferences, app)
        // The extra puts the detail screen in add mode for a destination, with no venue to start
        // from.
        val add = Intent(app, VenueDetailActivity::class.java).putExtra("editMode", EditMode.Add(null, LaunchType.DESTINATION))
        val detail = Robolectric.buildActivity(VenueDetailActivity::class.java, add).setup().get()
        detail.findViewById<EditText>(R.id.editTextStreet).setText("Stephansplatz")
        shadowOf(detail).clickMenuItem(R.id.action_save)
        idle()
        // an address that the geocoder can't place asks first; the user saves it anyway
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        idle()
        // The venue is stored by street alone, and the screen closes after saving.
        assertEquals(listOf("Stephansplatz"), DataModule().provideVenueDao(helper).queryForAll().map { it.street })
        assertTrue(detail.isFinishing)
        helper.close()
    }
}
