/*
 * Logs in against a BackendStub and seeds one finished project time and one drive log through the
 * stub's HTTP API. It then deletes each record from its report detail screen and checks through
 * the app's API that the backend no longer lists it. The stub is started before each test and
 * stopped after it. The test therefore sees only the records it posts. confirmDelete drives the
 * screen: it builds the activity named by the detail intent, fires the toolbar's delete, confirms
 * the dialog and waits until the activity finishes.
 */
package com.fenverex.timr.ui.reporting

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import backendstub.BackendStub
import com.fenverex.timr.R
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.model.DriveLogCriteria
import com.fenverex.timr.api.model.ProjectTimeCriteria
import com.fenverex.timr.ui.login.BackendLogin
import com.fenverex.timr.ui.login.BackendLogin.assertLaidOutWithASize
import com.fenverex.timr.ui.login.BackendLogin.tap
import com.fenverex.timr.ui.login.ConnectAndLoginTest.Companion.logInToHome
import com.fenverex.timr.ui.login.BackendLogin.waitFor
import com.fenverex.timr.ui.reporting.detail.DriveLogReportDetailActivity
import com.fenverex.timr.ui.reporting.detail.ProjectTimeReportDetailActivity
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Deleting a stopped project time and a drive log from their report detail screens reaches the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReportDetailDeleteTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        // start is given 0, and the test never uses a fixed port: it reaches the server only
        // through backend.url() and helpers that take the backend.
        backend = BackendStub.start(0)
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun projectTimeAndDriveLogAreDeletedAtTheBackend() {
        logInToHome(backend)
        // Both records end an hour ago and last an hour. For example, if it is 10:00 now, they run
        // from 08:00 to 09:00, so both are stopped and in the past.
        val end = System.currentTimeMillis() - 3_600_000
        val start = end - 3_600_000
        // This fragment holds epoch milliseconds and a UTC offset for both ends, and both bodies
        // below include it. The two records therefore cover the same span.
        val times = """"start":$start,"startTimeZone":"+00:00","end":$end,"endTimeZone":"+00:00""""
        post("createProjectTime", """{"recordId":"pt-report",$times,"task":{"taskId":"t-alpine-planning"}}""")
        post("createDriveLog", """{"recordId":"dl-report",$times,"car":{"carId":"car-van"},"startMileage":48210,"endMileage":48250,"business":true,"purpose":"Site visit"}""")
        val api = BackendLogin.api(backend)
        val app = RuntimeEnvironment.getApplication()

        // single() fails unless exactly one project time comes back, so the stub must hold no
        // other project time for this login.
        val projectTime = runBlocking { api.filterProjectTimes(ProjectTimeCriteria()) }.response().single()
        confirmDelete(ProjectTimeReportDetailActivity.getIntent(app, projectTime, "report"))
        // The deletion is checked at the backend, not on screen: an unfiltered query must now
        // return nothing.
        assertTrue(runBlocking { api.filterProjectTimes(ProjectTimeCriteria()) }.response().isEmpty())

        val driveLog = runBlocking { api.filterDriveLogs(DriveLogCriteria()) }.response().single()
        confirmDelete(DriveLogReportDetailActivity.getIntent(app, driveLog, "report"))
        assertTrue(runBlocking { api.filterDriveLogs(DriveLogCriteria()) }.response().isEmpty())
    }

    /** The toolbar's delete, then the confirmation; the screen closes once the stand-in has deleted the record. */
    private fun confirmDelete(intent: Intent) {
        // The activity class is read from the intent's component, so one helper serves both detail
        // screens. setup() takes it through create, start and resume.
        val activity: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        // The toolbar must first be laid out with a size. The delete item is then fired through
        // the menu rather than by tapping a view.
        activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).also { assertLaidOutWithASize(it) }.menu.performIdentifierAction(R.id.action_delete, 0)
        // The latest dialog is cast to the AppCompat confirmation dialog. If another dialog is
        // open, the cast fails the test.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // waitFor keeps polling while its lambda gives null. takeIf turns false into null, so the
        // wait lasts until finish has been called.
        waitFor { activity.isFinishing.takeIf { it } }
    }

    private fun post(action: String, json: String) {
        // The address is built as url() + "api/" + action, so url() has to end with a slash.
        val connection = URL(backend.url() + "api/" + action).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // HTTP Basic authentication requires the user:password pair to be Base64-encoded in the
        // header.
        connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("anna:anna-2024".toByteArray()))
        connection.setRequestProperty("X-TIMR-Identifier", "demo")
        connection.outputStream.use { it.write(json.toByteArray()) }
        // Reading responseCode sends the request. Any status other than 200 stops the test here,
        // before the UI is touched.
        assertEquals(200, connection.responseCode)
    }

    /**
     * This unwraps a Result by casting it. An error result makes the cast throw, which fails the
     * test.
     */
    private fun <T> Result<T>.response() = (this as Result.Success<T>).response
}
