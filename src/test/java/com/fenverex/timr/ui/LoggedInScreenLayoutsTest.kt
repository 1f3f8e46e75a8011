/*
 * Tests screens of a logged-in user against a BackendStub server that starts before each test and
 * stops after it. Most tests log in through logIn or logInToHome, open one screen or tab and drive
 * it with tap. They then wait with waitFor for a condition that returns null until it holds, and
 * check the visible texts collected by StartLauncher.visibleTexts. Data the app stored after login
 * is read through DAOs from DataModule on a new DatabaseHelper. Several tests also check the local
 * database after a button press.
 */
package com.fenverex.timr.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backendstub.BackendStub
import com.fenverex.timr.R
import com.fenverex.timr.activity.HomeActivity
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.model.DurationUnit
import com.fenverex.timr.api.model.UserIdWrapper
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.api.model.WorkingTimeCriteria
import com.fenverex.timr.api.model.WorkingTimeType
import com.fenverex.timr.api.model.WorkingTimeTypeCategory
import com.fenverex.timr.data.DatabaseHelper
import com.fenverex.timr.data.model.WorkingTimeTypeCategory as StoredCategory
import com.fenverex.timr.dependencyinjection.DataModule
import com.fenverex.timr.host.StartLauncher
import com.fenverex.timr.ui.login.BackendLogin
import com.fenverex.timr.ui.login.BackendLogin.assertLaidOutWithASize
import com.fenverex.timr.ui.login.BackendLogin.tap
import com.fenverex.timr.ui.login.BackendLogin.waitFor
import com.fenverex.timr.ui.login.ConnectAndLoginTest.Companion.logInToHome
import com.fenverex.timr.ui.recording.drivelog.DriveLogActivity
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeActivity
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddActivity
import com.fenverex.timr.ui.reporting.ReportsFragment
import com.fenverex.timr.ui.reporting.ReportsViewModel
import com.fenverex.timr.ui.reporting.list.StaticReportActivity
import com.fenverex.timr.ui.reporting.list.TimeAccountsOverviewActivity
import com.fenverex.timr.ui.settings.PreferencesActivity
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity
import com.fenverex.timr.ui.timeline.TimelineViewModel
import com.fenverex.timr.util.Preferences
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Screens of a logged-in user whose layout or menu kept them from doing their part. */
@RunWith(RobolectricTestRunner::class)
class LoggedInScreenLayoutsTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub.start(0)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun activeNowListsTheUsersWhoAreRecording() {
        // An API client for a second user creates a working time on the server before the app logs
        // in, so the active-now list has a recording to show.
        val ben = BackendLogin.api(backend, "ben", "ben-2024", "device-ben")
        val work = WorkingTimeType("wtt-work", 1, "Work", null, WorkingTimeTypeCategory.ATTENDANCE_TIME, DurationUnit.MINUTES,
            nonCreditableDeductible = null, creditability = BigDecimal.ONE, initiated = true, archived = false)
        // The current time in ms is rounded down to the whole minute (integer /60,000 then
        // *60,000), and 3,600,000 is subtracted. For example, 10:17:42.5 becomes 10:17:00, and the
        // start is 09:17:00.
        val hourAgo = Date(System.currentTimeMillis() / 60_000 * 60_000 - 3_600_000)
        val created = runBlocking {
            ben.createWorkingTime(WorkingTime(recordId = "wt-ben", start = hourAgo, startTimeZone = "+01:00", workingTimeType = work, editUnit = DurationUnit.MINUTES,
                validationResults = null, workingTimeDateSpan = null, workingTimeRequest = null))
        }
        // The creation must succeed on the server; otherwise the list check below would fail for
        // an unrelated reason.
        assertTrue(created is Result.Success)
        val home = logIn()

        tap(home.findViewById<View>(R.id.dashboard_bottom_navigation))
        // The dashboard is ready once its tab layout has three tabs, and the third one, at index
        // 2, is selected.
        val tabs = waitFor { home.findViewById<TabLayout>(R.id.dashboard_tab_layout)?.takeIf { it.tabCount == 3 } }
        tabs.getTabAt(2)!!.select()

        // Waits until the adapter holds at least one item, since the rows arrive after the tab
        // opens.
        val list = waitFor { home.findViewById<RecyclerView>(R.id.now_active_user_recycler_view)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // The host lays home out once and no more (it keeps the window marked hidden from the app), so the
        // list that arrived later is laid out here, as a device's next frame would.
        val width = home.window.decorView.width
        // The width is exact and the height is UNSPECIFIED, so the list measures to its full
        // content height. Laying it out at that height gives every row a place where visibleTexts
        // can find it.
        list.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, width, list.measuredHeight)
        val texts = StartLauncher.visibleTexts(list)
        assertTrue(texts.toString(), texts.contains("Ben Novak"))
        // the row's duration runs from the record's start up to the current minute
        assertTrue(texts.toString(), texts.any { it.matches(Regex("01:0\\dh")) })
    }

    @Test
    fun presenceBoardSearchFiltersTheBoard() {
        val home = logIn()

        val tabs = openReportTab(home, ReportsViewModel.ReportTabType.PRESENCE_BOARD)
        // Waits until the board shows more than one child view, which means its content has
        // loaded.
        val list = waitFor { home.findViewById<RecyclerView>(R.id.list_presence_board)?.takeIf { it.childCount > 1 } }

        // The search item lives in the toolbar of the view that holds the tab layout.
        // expandActionView must return true for the EditText in the action view to exist.
        val search = (tabs.parent as View).findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_presence_board_search)
        assertTrue(search.expandActionView())
        search.actionView!!.findViewById<EditText>(R.id.edit_text).setText("Ben")
        // on a day off Ben stands under a heading of the absent, so rows are not counted
        waitFor { list.takeIf { StartLauncher.visibleTexts(it).none { text -> "Berger" in text } } }
        // Of the two surnames, only the match for the search remains.
        assertEquals(listOf("Ben Novak"), StartLauncher.visibleTexts(list).filter { it.contains("Novak") || it.contains("Berger") })
    }

    @Test
    fun timelinePullToRefreshStopsItsSpinnerWhenTheServerIsUnreachable() {
        val home = logIn()
        openReportTab(home, ReportsViewModel.ReportTabType.TIMELINE)
        // The timeline is found by its tag in the ReportsFragment's child fragment manager, and
        // the wait returns its view once it exists.
        val timeline = waitFor { home.supportFragmentManager.fragments.filterIsInstance<ReportsFragment>().firstOrNull()?.childFragmentManager?.findFragmentByTag("TimelineFragment")?.view }
        val viewModel = ViewModelProvider(home)[TimelineViewModel::class.java]
        // The first load must finish with Success, so that the refresh below is a reload and not
        // the first load.
        waitFor { viewModel.viewState.value as? TimelineViewModel.ViewState.Success }
        val swipe = timeline.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)

        // the server goes away while the app keeps its address; a pull shows the spinner and reloads
        backend.stop()
        // The new server is assigned to backend so that stopBackend shuts it down after the test.
        backend = BackendStub.start(0)
        // No real swipe happens, so the spinner is turned on by hand. The private listener is then
        // read by reflection and called, just as a pull would call it.
        swipe.isRefreshing = true
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        // Once the reload fails, the no-content view shows, and the spinner must be off by then.
        waitFor { timeline.findViewById<View>(R.id.no_content_view).takeIf { it.visibility == View.VISIBLE } }
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun vacationRequestShowsTheCalculatedAmount() {
        val home = logIn()
        // The vacation type is read from the data the app stored after login.
        val vacation = dataModule.provideWorkingTimeTypeDao(database(home)).queryForId("wtt-vacation")
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 7) }
        // The clone keeps start unchanged. The range starts a week from today and ends two days
        // later.
        val end = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 2) }
        val intent = WorkingTimeAddActivity.getIntentPrefilled(home, "Vacation", listOf(StoredCategory.VACATION),
            start, end, vacation, 0, null, "test")
        val activity = Robolectric.buildActivity(WorkingTimeAddActivity::class.java, intent).setup().get()

        // Loading hides the amounts; the answer shows them again through their group.
        waitFor { activity.findViewById<TextView>(R.id.vacation_required_amount).takeIf { it.isShown && it.text.isNotBlank() } }
        // The remaining vacation amount is shown together with the required amount.
        assertTrue(activity.findViewById<View>(R.id.vacation_left_amount).isShown)
        assertFalse(activity.findViewById<View>(R.id.text_view_break_time_minute_text).isShown) // a day-based type has no break time
    }

    @Test
    fun projectTimeStartsOnATaskWithABudget() {
        // Only the login runs here. ProjectTimeActivity is built directly rather than through
        // home.
        logInToHome(backend)
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(ProjectTimeActivity::class.java, Intent(app, ProjectTimeActivity::class.java)).setup()
        val activity = screen.get()
        val renovation = dataModule.provideTaskDao(database(app)).queryForId("t-alpine-renovation")
        // the task button's tap, and nothing before it, opens the task selection
        assertNull(shadowOf(activity).peekNextStartedActivity())
        tap(activity.findViewById(R.id.button_change_task))
        // Reading the next started activity for result uses up that intent. The result sent back
        // carries the Task object itself as a Parcelable under the key "taskId".
        val selection = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(TaskSelectionActivity::class.java.name, selection.component!!.className)
        shadowOf(activity).receiveResult(selection, Activity.RESULT_OK, Intent().putExtra("taskId", renovation as Parcelable))

        // the stand-in's budget answer tints the bars
        waitFor { activity.findViewById<TextView>(R.id.text_budget).takeIf { it.isShown && it.text.isNotBlank() } }
        tap(activity.findViewById(R.id.button_primary_action))
        // Pressing the primary action stores a running project time for the chosen task, not for
        // any task that was preselected.
        assertEquals("t-alpine-renovation", dataModule.provideProjectTimeDao(database(app)).runningProjectTime!!.task.taskId)
        // Runs the screen through the rest of its lifecycle before the test ends.
        screen.pause().stop().destroy()
    }

    @Test
    fun driveLogStoresTheChosenCategory() {
        logInToHome(backend)
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(DriveLogActivity::class.java, Intent(app, DriveLogActivity::class.java)).setup()
        // Waits until exactly two category rows are laid out.
        val categories = waitFor { screen.get().findViewById<RecyclerView>(R.id.recyclerViewCategories).takeIf { it.childCount == 2 } }

        // the first category by name is preselected; the user picks the other one
        tap((0 until categories.childCount).map { categories.getChildAt(it) }.single { StartLauncher.visibleTexts(it) == listOf("Private trip") })
        tap(screen.get().findViewById(R.id.button_primary_action))
        // The running drive log holds the category the user tapped, which confirms the choice
        // replaced the preselected one.
        assertEquals("dlc-private", dataModule.provideDriveLogDao(database(app)).runningDriveLog!!.category.categoryId)
        screen.pause().stop().destroy()
    }

    @Test
    fun timelineSheetShowsOnlyFromTheTimelineButton() {
        val home = logIn()
        val sheet = home.findViewById<View>(R.id.timeline_bottom_sheet)
        val behavior = BottomSheetBehavior.from(sheet)
        // at rest the sheet lies below home's tabs, so it covers none of them
        assertTrue("${sheet.top} of ${(sheet.parent as View).height}", sheet.top >= (sheet.parent as View).height)
        tap(home.findViewById(R.id.timeline_button))
        shadowOf(Looper.getMainLooper()).idle()
        // Idling the looper lets the sheet's state change finish before it is read.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        tap(home.findViewById(R.id.timeline_close_button))
        shadowOf(Looper.getMainLooper()).idle()
        // The close button returns the sheet to its collapsed resting state.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.state)
    }

    @Test
    fun workingTimeFormOffersAddAnotherOnlyAfterSaving() {
        val home = logIn()
        val work = dataModule.provideWorkingTimeTypeDao(database(home)).queryForId("wtt-work")
        // The prefilled range starts three hours ago and ends two hours ago, so it lies wholly in
        // the past.
        val start = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -3) }
        val end = (start.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 1) }
        val intent = WorkingTimeAddActivity.getIntentPrefilled(home, "Working time", listOf(StoredCategory.ATTENDANCE_TIME),
            start, end, work, 0, null, "test")
        val activity = Robolectric.buildActivity(WorkingTimeAddActivity::class.java, intent).setup().get()
        // The label of the add-another button is looked up among the visible texts.
        val addAnother = activity.getString(R.string.button_add_next_day)

        // The label is not visible before saving.
        assertFalse(StartLauncher.visibleTexts(activity.window.decorView).contains(addAnother))
        tap(activity.findViewById(R.id.button_primary_action))
        // Saving shows the success overlay, and after that the add-another label is visible.
        waitFor { activity.findViewById<View>(R.id.success_message_overlay).takeIf { it.isShown } }
        assertTrue(StartLauncher.visibleTexts(activity.window.decorView).contains(addAnother))
    }

    @Test
    fun settingsWeekReportAndTimeAccountsShowNoContradictingText() {
        val home = logIn()
        // The notification and location permissions are granted before PreferencesActivity is
        // built.
        shadowOf(home.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val settings = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        assertFalse(StartLauncher.visibleTexts(settings.window.decorView).contains(home.getString(R.string.layout_preference_error_text)))
        // a finger on the row's switch reaches the row, which stores the setting
        val row = settings.findViewById<View>(R.id.reporting_timeline_preference)
        val switch = row.findViewById<View>(R.id.preference_switch)
        assertLaidOutWithASize(switch)
        // Both positions are measured in the window, so subtracting them gives the switch's centre
        // in the row's coordinates. For example, a row at (0, 500) and a 100×60 switch at (900,
        // 520) give x = 950 and y = 50.
        val (rowAt, switchAt) = listOf(row, switch).map { IntArray(2).also(it::getLocationInWindow) }
        val x = switchAt[0] - rowAt[0] + switch.width / 2f
        val y = switchAt[1] - rowAt[1] + switch.height / 2f
        // The value before the touch is read from a new Preferences object, so the check
        // afterwards compares stored values rather than cached ones.
        val enabled = Preferences(home).reportingTimelineEnabled
        // A down event followed by an up event at the same point is a tap, sent to the row and not
        // to the switch.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { row.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(!enabled, Preferences(home).reportingTimelineEnabled)

        // Six days back plus today makes seven days. The report is for the current user.
        val weekStart = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -6) }
        StaticReportActivity.start(home, WorkingTimeCriteria(listOf(UserIdWrapper(Preferences(home).currentUserId)), weekStart.time, Date()), "test", "Week")
        // StaticReportActivity.start only fires an intent from home. That intent is taken from
        // home's shadow and used to build the report screen.
        val reportController = Robolectric.buildActivity(StaticReportActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val report = reportController.get()
        // Waits until the progress indicator is gone before the texts are checked.
        waitFor { report.findViewById<View>(R.id.progressIndicator).takeIf { !it.isShown } }
        assertFalse(StartLauncher.visibleTexts(report.window.decorView).contains(home.getString(R.string.now_active_no_running_recordings_all_recording_types)))
        // the exported report opens once: recreating the screen, e.g. on rotation, opens it no second time
        shadowOf(report).clickMenuItem(R.id.menu_report)
        // Waits for an ACTION_VIEW intent, which opens the exported report. Reading it also
        // removes it from the queue.
        waitFor { shadowOf(report).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        reportController.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After the screen is recreated and the looper is idle, no further activity has been
        // started.
        assertNull(shadowOf(reportController.get()).nextStartedActivity)

        val overview = Robolectric.buildActivity(TimeAccountsOverviewActivity::class.java).setup().get()
        // Waits until the initial loading layout is hidden.
        waitFor { overview.takeIf { !it.findViewById<View>(R.id.initial_loading_layout).isShown } }
        // The warning that a time account is not initialized must not show.
        assertFalse(StartLauncher.visibleTexts(overview.window.decorView).contains(home.getString(R.string.time_account_not_initialized_warning)))
    }

    /**
     * This property is declared below the tests but is set when the instance is constructed, so
     * every test method can use it.
     */
    private val dataModule = DataModule()

    /**
     * Every call opens a new DatabaseHelper on the given context.
     */
    private fun database(context: Context) = DatabaseHelper(Preferences(context), context)

    /** Opens the reports of the bottom navigation at the given tab. */
    private fun openReportTab(home: HomeActivity, type: ReportsViewModel.ReportTabType): TabLayout {
        tap(home.findViewById<View>(R.id.reporting_bottom_navigation))
        // Waits until the tab layout has tabs. The tab is then picked by its tag rather than its
        // position.
        val tabs = waitFor { home.findViewById<TabLayout>(R.id.tab_layout)?.takeIf { it.tabCount > 0 } }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.tag == type }.select()
        // Callers use the returned layout to reach the toolbar next to it.
        return tabs
    }

    /** Welcome, the enterprise connect screen pointed at the stand-in, anna's password, then home. */
    private fun logIn(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java, logInToHome(backend)).setup().get()
}
