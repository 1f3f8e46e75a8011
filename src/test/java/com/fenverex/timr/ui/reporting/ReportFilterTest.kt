/*
 * Checks report filtering at two levels. First, ReportFilterInfo's criteria builders are tested on
 * their own. Second, the filter and drive log screens are reached from HomeActivity's reporting
 * section against a BackendStub. The screen tests log in, open reporting, and select a tab by
 * matching its tag to a ReportTabType. They then wait with waitFor until asynchronous loading
 * yields the needed view. Each screen test starts its own stub in try/finally, so a failed
 * assertion still stops the server.
 */
package com.fenverex.timr.ui.reporting

import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
import com.fenverex.timr.R
import com.fenverex.timr.activity.HomeActivity
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.model.DriveLog
import com.fenverex.timr.ui.login.BackendLogin
import com.fenverex.timr.ui.login.BackendLogin.tap
import com.fenverex.timr.ui.login.BackendLogin.waitFor
import com.fenverex.timr.ui.login.ConnectAndLoginTest.Companion.logInToHome
import com.fenverex.timr.ui.reporting.ReportsViewModel.ReportTabType
import com.fenverex.timr.ui.reporting.filter.ReportFilterActivity
import com.fenverex.timr.ui.reporting.filter.ReportFilterInfo
import com.fenverex.timr.ui.reporting.filter.TimeSpan
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.util.Date
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class ReportFilterTest {

    /**
     * This converts in the JVM's default zone, the same zone LocalDate.now() uses below, so the
     * day borders agree.
     */
    private fun Date.toLocalDate(): LocalDate = toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    @Test
    fun thisWeekAndCustomSpanSelectTheirDaysAndUsers() {
        // This gives today if it is Monday, otherwise the Monday before. For example, Wednesday 6
        // March 2024 gives 4 March, and that week ends on Sunday 10 March.
        val monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        // WEEK with Monday as the first day must give a span from Monday to Sunday.
        val thisWeek = ReportFilterInfo(reportUserIds = listOf(7L), timespan = TimeSpan.WEEK)
            .getWorkTimeCriteria(DayOfWeek.MONDAY)
        assertEquals(monday, thisWeek.startTime!!.toLocalDate())
        assertEquals(monday.plusDays(6), thisWeek.endTime!!.toLocalDate())
        assertEquals(listOf(7L), thisWeek.users.map { it.id })

        // FREE takes the given dates as they are: Monday 4 to Tuesday 12 March 2024, which is
        // longer than a week.
        val customSpan = ReportFilterInfo(
            reportUserIds = listOf(7L, 8L),
            timespan = TimeSpan.FREE,
            startDate = LocalDate.of(2024, 3, 4),
            endDate = LocalDate.of(2024, 3, 12),
            isBillable = true,
        ).getProjectTimeCriteria(DayOfWeek.MONDAY)
        assertEquals(LocalDate.of(2024, 3, 4), customSpan.startTime!!.toLocalDate())
        assertEquals(LocalDate.of(2024, 3, 12), customSpan.endTime!!.toLocalDate())
        assertEquals(listOf(7L, 8L), customSpan.users.map { it.id })
        // isBillable must carry over into the project time criteria's billable value.
        assertEquals(true, customSpan.billable)
    }

    @Test
    fun onlyTheProjectTimeFilterShowsTheTaskRowAndOnlyTheWorkingTimeFilterTheType() {
        val backend = BackendStub.start(0)
        try {
            // logInToHome returns the intent that starts the home screen once login is done.
            val home = Robolectric.buildActivity(HomeActivity::class.java, logInToHome(backend)).setup().get()
            tap(home.findViewById<View>(R.id.reporting_bottom_navigation))
            // Tabs fill asynchronously. Waiting for a non-zero count keeps single() below from
            // searching an empty layout.
            val tabs = waitFor { home.findViewById<TabLayout>(R.id.tab_layout)?.takeIf { it.tabCount > 0 } }
            // the reports' date range opens the filter of the selected tab
            fun filterOf(type: ReportTabType): ReportFilterActivity {
                (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.tag == type }.select()
                // The tap is repeated inside the wait until the date range starts an activity for
                // result. The tab change may not have taken effect on the first try.
                val intent = waitFor {
                    tap(home.findViewById<View>(R.id.textDateRange))
                    shadowOf(home).nextStartedActivityForResult?.intent
                }
                // Robolectric records started intents but does not launch them, so the filter
                // screen is built from the captured intent.
                return Robolectric.buildActivity(ReportFilterActivity::class.java, intent).setup().get()
            }
            val workingTime = filterOf(ReportTabType.WORKING_TIME)
            // isShown is true only when the view and all its ancestors are visible, so these
            // checks cover the whole row.
            assertTrue(workingTime.findViewById<View>(R.id.all_working_time_type_text).isShown)
            assertFalse(workingTime.findViewById<View>(R.id.all_tasks_text).isShown)
            val projectTime = filterOf(ReportTabType.PROJECT_TIME)
            assertTrue(projectTime.findViewById<View>(R.id.all_tasks_text).isShown)
            assertFalse(projectTime.findViewById<View>(R.id.all_working_time_type_text).isShown)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aDriveLogWithACategoryButNoDistanceIsSummedInTheDriveLogReport() {
        val backend = BackendStub.start(0)
        try {
            val api = BackendLogin.api(backend)
            // A full refresh supplies the cars and drive log categories that the new drive log has
            // to reference.
            val refresh = (runBlocking { api.fullRefresh() } as Result.Success).response
            val end = System.currentTimeMillis() - 3_600_000
            runBlocking {
                // This drive log has no distance and no end mileage. Its category is the first one
                // marked business, so the report must sum it without any distance.
                api.createDriveLog(DriveLog(recordId = "dl-no-distance", start = Date(end - 3_600_000), startTimeZone = "+00:00", end = Date(end),
                    endTimeZone = "+00:00", car = refresh.cars!!.first(), startMileage = 48210, endMileage = null, route = null, purpose = "Site visit",
                    visited = null, distance = null, business = true, category = refresh.driveLogCategories!!.first { it.business }))
            }
            val home = Robolectric.buildActivity(HomeActivity::class.java, logInToHome(backend)).setup().get()
            tap(home.findViewById<View>(R.id.reporting_bottom_navigation))
            val tabs = waitFor { home.findViewById<TabLayout>(R.id.tab_layout)?.takeIf { it.tabCount > 0 } }
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.tag == ReportTabType.DRIVE_LOG }.select()
            // the host lays a screen out once: the list is laid out here, which binds its header and day rows
            waitFor {
                // The width is fixed to the window and the height left unspecified, so every row
                // gets bound. The lambda gives null, and the wait goes on, until the first subsum
                // label shows the business-only sum text.
                home.findViewById<RecyclerView>(R.id.recyclerView)?.let { list ->
                    list.measure(MeasureSpec.makeMeasureSpec(home.window.decorView.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                    list.layout(0, 0, list.measuredWidth, list.measuredHeight)
                    list.findViewById<TextView>(R.id.textview_subsum1_label)?.takeIf { it.text == home.getString(R.string.sum_only_business) }
                }
            }
        } finally {
            backend.stop()
        }
    }
}
