/*
 * Covers time account figures in three ways. The first is the list extensions that add
 * last-period, current-period and total sums. The second is the running-time extension on the
 * dashboard status. The third is three screens fed by a BackendStub: the accounts overview, the
 * base account screen it opens, and the month detail. The screen test seeds last month's working
 * times through the app's API before logging in, so the overview loads them on its first fetch.
 * Each next screen is built from the intent Robolectric recorded, and lists that fill after setup
 * are laid out by hand with layOut.
 */
package com.fenverex.timr.ui.reporting

import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
import com.fenverex.timr.R
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.model.CurrentPeriod
import com.fenverex.timr.api.model.CurrentVacationYear
import com.fenverex.timr.api.model.LastPeriod
import com.fenverex.timr.api.model.TimeAccountBaseAccount
import com.fenverex.timr.api.model.TimeAccountOverTime
import com.fenverex.timr.api.model.TimeAccountStatus
import com.fenverex.timr.api.model.TimeAccountsCriteria
import com.fenverex.timr.api.model.WorkDuration
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.extensions.currentPeriodSum
import com.fenverex.timr.extensions.lastPeriodSum
import com.fenverex.timr.extensions.plusCurrentRunningTime
import com.fenverex.timr.extensions.totalSum
import com.fenverex.timr.ui.login.BackendLogin
import com.fenverex.timr.ui.login.BackendLogin.tap
import com.fenverex.timr.ui.login.BackendLogin.waitFor
import com.fenverex.timr.ui.login.ConnectAndLoginTest.Companion.logInToHome
import com.fenverex.timr.ui.reporting.detail.TimeAccountDetailActivity
import com.fenverex.timr.ui.reporting.list.TimeAccountsOverviewActivity
import com.fenverex.timr.ui.timeaccount.BaseAccountActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters.dayOfWeekInMonth
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TimeAccountSumsTest {

    /**
     * Only the last, current and total account durations and the last and current allowance
     * durations are set. Every other field is null, so the sums below see just these.
     */
    private fun overtime(last: Long?, lastAllowance: Long?, current: Long?, allowance: Long?, total: Long?) =
        TimeAccountOverTime(
            id = 1, version = 1, percentage = BigDecimal(50),
            lastAllowanceDurationTotal = lastAllowance, allowanceForDuration = null, allowanceDuration = allowance,
            deductedAllowanceDuration = null, allowanceCorrections = null, allowancePayoffs = null,
            allowanceTransfers = null, allowanceDurationTotal = null, lastTimeAccountDurationTotal = null,
            timeAccountDuration = null, timeAccountCorrections = null, timeAccountDurationTotal = null,
            deductedAccountDuration = null, lastAccountDurationTotal = last, accountTransfers = null,
            accountPayoffs = null, accountDuration = current, accountCorrections = null,
            accountDurationTotal = total, totalDuration = null, overtimeRule = null,
        )

    @Test
    fun currentAndLastPeriodSumsAddAccountsAndAllowances() {
        val accounts: List<TimeAccountBaseAccount> = listOf(
            overtime(last = 60, lastAllowance = 30, current = 120, allowance = 15, total = 200),
            overtime(last = null, lastAllowance = 10, current = 45, allowance = null, total = null),
        )
        // The last period adds account and allowance durations over both accounts and skips nulls:
        // 60 + 30 + 10 = 100.
        assertEquals(100L, accounts.lastPeriodSum)
        // The current period is 120 + 15 + 45 = 180, with the second account's missing allowance
        // adding nothing.
        assertEquals(180L, accounts.currentPeriodSum)
        // The total uses only account totals: 200 from the first account and nothing from the null
        // of the second.
        assertEquals(200L, accounts.totalSum)
    }

    @Test
    fun dashboardDayAndPeriodSumsIncludeTheRunningTime() {
        // Values are in milliseconds. The day has a target of 8 h and 1 h actual, the week 40 h
        // and 10 h, and the month 160 h and about 27.8 h.
        val status = TimeAccountStatus(
            day = WorkDuration(28_800_000, 3_600_000),
            week = WorkDuration(144_000_000, 36_000_000),
            month = WorkDuration(576_000_000, 100_000_000),
            lastPeriod = LastPeriod(null, null, 0, 0, BigDecimal.ZERO),
            currentPeriod = CurrentPeriod(null, null, null, null, null, null, null, null, null),
            currentVacationYear = CurrentVacationYear(null, null, null, null, null),
        )
        // One minute is added to the actual value of the day, week and month alike, for example
        // 3,600,000 + 60,000 = 3,660,000. The targets stay unchanged.
        val running = status.plusCurrentRunningTime(60_000)
        assertEquals(3_660_000L, running.day.workDurationActual)
        assertEquals(36_060_000L, running.week.workDurationActual)
        assertEquals(100_060_000L, running.month.workDurationActual)
        assertEquals(28_800_000L, running.day.workDurationTarget)
    }

    @Test
    fun overtimeAndTravellingTimeAccountsShowInTheOverviewTheirScreenAndTheMonth() {
        val backend = BackendStub.start(0)
        try {
            val api = BackendLogin.api(backend)
            // The stub's working time types are looked up by id, so the seeded records reference
            // types the server knows.
            val types = (runBlocking { api.fullRefresh() } as Result.Success).response.workingTimeTypes!!
            val lastMonth = YearMonth.now().minusMonths(1)
            // Each record starts at 08:00 in the default zone and lasts the given hours, with that
            // moment's offset id sent for both ends. The recordId is wt-<typeId>, so there is one
            // record per type.
            fun record(typeId: String, day: LocalDate, hours: Long) = runBlocking {
                val type = types.single { it.workingTimeTypeId == typeId }
                val start = day.atTime(8, 0).atZone(ZoneId.systemDefault())
                api.createWorkingTime(WorkingTime("wt-$typeId", start = Date.from(start.toInstant()), startTimeZone = start.offset.id,
                    end = Date.from(start.plusHours(hours).toInstant()), endTimeZone = start.offset.id, workingTimeType = type,
                    editUnit = type.editUnit, validationResults = null, workingTimeDateSpan = null, workingTimeRequest = null))
            }
            // last month: two hours of work on a Saturday (the 50 % rule) and an hour of driving on a Tuesday
            record("wtt-work", lastMonth.atDay(1).with(dayOfWeekInMonth(2, DayOfWeek.SATURDAY)), 2)
            // dayOfWeekInMonth(2, TUESDAY) picks the second Tuesday, which always falls inside
            // last month.
            record("wtt-driving", lastMonth.atDay(1).with(dayOfWeekInMonth(2, DayOfWeek.TUESDAY)), 1)
            logInToHome(backend)

            val overview = Robolectric.buildActivity(TimeAccountsOverviewActivity::class.java).setup().get()
            val overtime = waitFor { overview.findViewById<View>(R.id.overtime_detail_container).takeIf { it.isShown } }
            val travelling = overview.findViewById<View>(R.id.travelling_time_detail_container)
            fun figures(view: View) = listOf(R.id.text_last_period, R.id.text_current_period, R.id.text_total)
                .map { view.findViewById<TextView>(it).text.toString() }
            // Overtime shows 03:00h for last period and total and nothing for the current one.
            // That is the two Saturday hours plus one allowance hour at 50 %, which the Saturday
            // row below breaks down. Travelling time shows the single driving hour in the same
            // way.
            assertEquals(listOf("03:00h", "00:00h", "03:00h"), figures(overtime))
            assertEquals(listOf("01:00h", "00:00h", "01:00h"), figures(travelling))

            tap(overtime)
            // Tapping the overtime container starts BaseAccountActivity. Its intent is taken from
            // the overview's started activities and built by hand.
            val accounts = Robolectric.buildActivity(BaseAccountActivity::class.java, shadowOf(overview).nextStartedActivity).setup().get()
            assertEquals(listOf("03:00h", "00:00h", "03:00h"), figures(accounts.findViewById(R.id.base_account_detail_container)))
            val rows = accounts.findViewById<RecyclerView>(R.id.recycler_view_base_accounts)
            // A RecyclerView adds its children only during layout, so getChildAt(0) would be null
            // before this call.
            layOut(rows, accounts.window.decorView.width)
            assertFalse(rows.getChildAt(0).findViewById<View>(R.id.last_period_account_duration_label).isShown) // rows start collapsed
            tap(rows.getChildAt(0)) // the Saturday rule's row opens its figures
            // The tap changes the row, so a second layout is needed to bind the expanded views
            // before they are read.
            layOut(rows, accounts.window.decorView.width)
            val saturday = rows.findViewHolderForAdapterPosition(0)!!.itemView
            // A view that is not shown maps to the text "null" and fails the match. The row
            // therefore has to show all four figures.
            assertEquals(listOf("SAT", "02:00h", "01:00h", "03:00h"),
                listOf(R.id.main_label, R.id.last_period_account_duration_label, R.id.last_period_allowance_duration_label, R.id.total_sum_label)
                    .map { saturday.findViewById<TextView>(it).takeIf { view -> view.isShown }?.text.toString() })

            // The wait is for exactly two months, so the child indices used below are fixed.
            val months = waitFor { overview.findViewById<RecyclerView>(R.id.time_accounts_list_view).takeIf { (it.adapter?.itemCount ?: 0) == 2 } }
            layOut(months, overview.window.decorView.width)
            tap(months.getChildAt(1)) // last month
            val month = Robolectric.buildActivity(TimeAccountDetailActivity::class.java, shadowOf(overview).nextStartedActivity).setup().get()
            // The month detail must repeat the figures: 3 h of overtime with the same allowance
            // balance, and 1 h of travelling time with the same balance.
            assertEquals(listOf("03:00h", "03:00h", "01:00h", "01:00h"),
                listOf(R.id.text_overtime_sum, R.id.text_overtime_allowance_balance_sum, R.id.text_travelling_time_sum, R.id.text_travelling_time_balance_sum)
                    .map { month.findViewById<TextView>(it).text.toString() })
            assertFalse(month.findViewById<View>(R.id.text_vacation_payoff).isShown) // only an exit shows the vacation payoff
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aMonthWithoutACreatedTimeZoneOpensItsDetails() {
        val backend = BackendStub.start(0)
        try {
            logInToHome(backend)
            // The first month from the API is copied with createdTimeZone set to null. It is
            // passed under the extra key that the detail screen reads.
            val month = (runBlocking { BackendLogin.api(backend).getTimeAccounts(TimeAccountsCriteria()) } as Result.Success)
                .response.data.first().copy(createdTimeZone = null)
            val intent = Intent(RuntimeEnvironment.getApplication(), TimeAccountDetailActivity::class.java).putExtra("extraTimeAccount", month)
            val detail = Robolectric.buildActivity(TimeAccountDetailActivity::class.java, intent).setup().get()
            // The created-at text must still be filled when the month carries no time zone.
            assertFalse(detail.findViewById<TextView>(R.id.text_created_at).text.isEmpty())
        } finally {
            backend.stop()
        }
    }

    /** The host lays a screen out once; a list that fills later is laid out here, as a device's next frame would. */
    private fun layOut(list: RecyclerView, width: Int) {
        // The width is fixed and the height unspecified, so the list grows to hold every row.
        // layout then places it at the origin at that size.
        list.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, width, list.measuredHeight)
    }
}
