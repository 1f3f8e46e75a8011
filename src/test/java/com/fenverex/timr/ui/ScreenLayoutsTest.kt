/*
 * Robolectric tests that open single screens and check that their layouts, menus and permission
 * flows work. The screens covered are the QR-code connect tab through camera permission and login,
 * the scanner screen's result, the time-account, map and settings screens, the setup wizard's
 * requirement row, location onboarding and the time-account error label. Each test builds an
 * activity with Robolectric and drains the main looper with idle() so posted work runs. It then
 * reads view state or the shadow's started intents and results. Taps go through BackendLogin.tap,
 * which drains the looper and asserts the view has a size before clicking.
 */
package com.fenverex.timr.ui

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import backendstub.BackendStub
import com.fenverex.timr.R
import com.fenverex.timr.activity.HomeActivity
import com.fenverex.timr.host.StartLauncher
import com.fenverex.timr.ui.login.BackendLogin
import com.fenverex.timr.ui.login.BackendLogin.tap
import com.fenverex.timr.ui.login.ConnectActivity
import com.fenverex.timr.ui.login.ConnectQRCodeFragment
import com.fenverex.timr.ui.login.LoginActivity
import com.fenverex.timr.ui.permission.PermissionOnboardingActivity
import com.fenverex.timr.ui.reporting.timeaccount.TimeAccountDetailView
import com.fenverex.timr.ui.settings.PreferencesActivity
import com.fenverex.timr.ui.setupwizard.SetupWizardActivity
import com.fenverex.timr.ui.timeaccount.BaseAccountActivity
import com.fenverex.timr.util.Preferences
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Robolectric.buildAttributeSet
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** Screens whose layout, menu or manifest kept them from opening or from doing their part. */
@RunWith(RobolectricTestRunner::class)
class ScreenLayoutsTest {

    /**
     * A getter rather than a stored value, so each access asks ApplicationProvider for the
     * application of the test that is running.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Runs every task already queued on the main looper; tests call it after each action whose
     * effects are posted instead of done inline.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun qrCodeTabShowsItsInfoPagesAndLogsInWithAScannedCode() {
        // The connect button's started intent is taken from the welcome screen's shadow and used
        // to build ConnectActivity, so the connect screen opens with the extras the app itself
        // gives it.
        val welcome = StartLauncher.startScreens(2).last().activity
        tap(welcome.findViewById<View>(R.id.button_connect))
        // Reading nextStartedActivityForResult consumes that entry, so a second read would not
        // return the same intent.
        val connectIntent = shadowOf(welcome).nextStartedActivityForResult.intent
        val connect = Robolectric.buildActivity(ConnectActivity::class.java, connectIntent).setup().get()

        tap(connect.findViewById<View>(R.id.button_scan_qr_code))
        idle()
        // the camera question still open: no permission button, no "Scan again", no error card yet
        for (id in listOf(R.id.button_ask_permission, R.id.button_rescan, R.id.error_layout)) {
            assertFalse(connect.findViewById<View>(id).isShown)
        }
        // The permission is granted in the shadow application before the answer is delivered, so a
        // later permission check and the callback's result agree.
        shadowOf(context).grantPermissions(android.Manifest.permission.CAMERA)
        val question = shadowOf(connect).lastRequestedPermission
        // Answering with the recorded request's own code and permissions sends the result to the
        // handler that asked.
        connect.onRequestPermissionsResult(question.requestCode, question.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertTrue(connect.findViewById<View>(R.id.button_rescan).isShown)

        val pager = connect.findViewById<ViewPager2>(R.id.view_pager)
        // The pager holds three info pages, and the first page's text must be among the visible
        // texts.
        assertEquals(3, pager.adapter!!.itemCount)
        assertTrue(StartLauncher.visibleTexts(pager).contains(connect.getString(R.string.info_view_pager_qr_login_scan_screen_text1)))
        // single() fails unless exactly one ConnectQRCodeFragment is attached.
        val qrCode = connect.supportFragmentManager.fragments.filterIsInstance<ConnectQRCodeFragment>().single()
        assertTrue(qrCode.isResumed)

        // the camera's decoded code, as the scanner hands it on: anna's login link at a stand-in on a free port
        val backend = BackendStub.start(0)
        try {
            // Calling barcodeResultListener directly replaces the camera: the list holds one
            // decoded value, a timrauth link whose url parameter points at the BackendStub.
            qrCode.barcodeResultListener(listOf("timrauth://connect/link-anna-3c7e91?url=${backend.url()}"))
            val loginIntent = shadowOf(connect).nextStartedActivityForResult.intent
            // Cleared so that later reads on the connect screen's shadow do not return this login
            // intent again.
            shadowOf(connect).clearNextStartedActivities()
            val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()
            // waitFor polls for up to 30 seconds, idling the main looper, until LoginActivity
            // starts its next activity; login succeeded when that activity is HomeActivity.
            assertEquals(HomeActivity::class.java.name, BackendLogin.waitFor { shadowOf(login).nextStartedActivity }.component!!.className)
            // The url parameter from the scanned link must end up stored as the on-premise URL.
            assertEquals(backend.url(), Preferences(connect).onPremiseUrl)
        } finally {
            // In finally, so the server is stopped even when an assertion above fails.
            backend.stop()
        }
    }

    @Test
    fun qrCodeTabScansOnceTheCameraIsAllowedInTheSettings() {
        val welcome = StartLauncher.startScreens(2).last().activity
        tap(welcome.findViewById<View>(R.id.button_connect))
        val connectIntent = shadowOf(welcome).nextStartedActivityForResult.intent
        val controller = Robolectric.buildActivity(ConnectActivity::class.java, connectIntent).setup()
        val connect = controller.get()

        tap(connect.findViewById<View>(R.id.button_scan_qr_code))
        idle()
        val question = shadowOf(connect).lastRequestedPermission
        connect.onRequestPermissionsResult(question.requestCode, question.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertTrue(connect.findViewById<View>(R.id.button_ask_permission).isShown)

        // allowed in the app's settings, then back to the app
        shadowOf(context).grantPermissions(android.Manifest.permission.CAMERA)
        // The pause and resume cycle stands for leaving the app for its settings and coming back;
        // no permission callback is delivered this time.
        controller.pause().resume()
        idle()
        assertFalse(connect.findViewById<View>(R.id.error_layout).isShown)
        assertTrue(connect.findViewById<View>(R.id.button_rescan).isShown)
    }

    @Test
    fun scannerScreenStaysOpenWithTheCameraAndReturnsTheScannedCode() {
        // Granted before the screen is built, so the screen has the camera from its first start.
        shadowOf(context).grantPermissions(android.Manifest.permission.CAMERA)
        // The custom field number 2 passed here must come back in the result as
        // extraCustomFieldNumber.
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, ScannerActivity.getIntent(context, "Note", 2)).setup().get()
        idle()
        assertFalse(scanner.isFinishing)

        // the camera's decoded code, handed to the listener that the screen gave its scanner
        fun Any.field(name: String): Any = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        @Suppress("UNCHECKED_CAST")
        (scanner.field("barcodeScanner").field("barcodeResultListener") as (List<String>) -> Unit)(listOf("Audit"))
        // Handing on the code sets RESULT_OK and puts the code under "scannedCode".
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals("Audit", shadowOf(scanner).resultIntent.getStringExtra("scannedCode"))
        assertEquals(2, shadowOf(scanner).resultIntent.getIntExtra("extraCustomFieldNumber", -1))
    }

    @Test
    fun timeAccountMapAndSettingsScreensOpen() {
        // An empty account list and null arguments are enough for the overtime account screen to
        // open.
        val timeAccount = BaseAccountActivity.getIntent(
            context, emptyList(), null, null, BaseAccountActivity.Companion.TimeAccountType.OVERTIME
        )
        // The camera is placed at latitude 48.3, longitude 14.3, zoom 10, with tilt and bearing 0.
        val map = UserAndTaskMapActivity.getIntentForTaskMap(context, CameraPosition(LatLng(48.3, 14.3), 10f, 0f, 0f), null)
        for (intent in listOf(timeAccount, map)) {
            // The class is looked up from each intent's component so one loop builds both screens;
            // asSubclass throws if the named class is not an Activity.
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java), intent).setup().get()
            idle()
            // If the screen were finishing, it would have closed itself during setup.
            assertFalse(activity.isFinishing)
        }
        val settings = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        idle()
        // The settings screen must show at least one text once its pending work has run.
        assertTrue(StartLauncher.visibleTexts(settings.window.decorView).isNotEmpty())
    }

    @Test
    fun wizardRequirementRowTogglesFromItsTitle() {
        val activity = Robolectric.buildActivity(SetupWizardActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        // Presses the wizard's Next menu item through onOptionsItemSelected rather than through a
        // toolbar view, then lets the page change run.
        fun next() {
            activity.onOptionsItemSelected(RoboMenuItem(R.id.button_next))
            idle()
        }
        idle()
        next()
        // The freelancer choice is made on the page reached after the first Next, before moving
        // on.
        activity.findViewById<RadioButton>(R.id.radio_button_freelancer).isChecked = true
        next()
        next()
        // Three presses of Next lead to page index 3, the page holding the requirement rows.
        assertEquals(3, pager.currentItem)

        val checkBox = activity.findViewById<CheckBox>(R.id.check_box_project_time)
        // The starting state is read first, so the test holds whether the box begins checked or
        // unchecked.
        val checked = checkBox.isChecked
        tap(activity.findViewById<View>(R.id.text_project_time_title))
        assertEquals(!checked, checkBox.isChecked)
    }

    @Test
    fun locationOnboardingHidesTheReminderCheckBox() {
        val intent = PermissionOnboardingActivity.getIntent(context, PermissionOnboardingActivity.PermissionType.LOCATION)
        val activity = Robolectric.buildActivity(PermissionOnboardingActivity::class.java, intent).setup().get()

        // isShown is false when the view or any ancestor is not visible.
        assertFalse(activity.findViewById<View>(R.id.checkBox_start_stop_reminder).isShown)
    }

    @Test
    fun timeAccountErrorRowFollowsTheErrorCount() {
        // The theme wrapper lets the layout's themed attributes resolve; the attribute set is
        // empty.
        val view = TimeAccountDetailView(ContextThemeWrapper(context, R.style.Theme_Timr), buildAttributeSet().build())
        val label = view.findViewById<View>(R.id.possible_errors_label)

        // A count of 0 leaves the label INVISIBLE, which keeps its space in the layout; a count of
        // 2 makes it VISIBLE.
        view.setValidationErrorsCount(0)
        assertEquals(View.INVISIBLE, label.visibility)
        view.setValidationErrorsCount(2)
        assertEquals(View.VISIBLE, label.visibility)
    }
}
