package com.fenverex.timr.ui.reporting

import com.fenverex.timr.api.model.CurrentPeriod
import com.fenverex.timr.api.model.CurrentVacationYear
import com.fenverex.timr.api.model.LastPeriod
import com.fenverex.timr.api.model.TimeAccountBaseAccount
import com.fenverex.timr.api.model.TimeAccountOverTime
import com.fenverex.timr.api.model.TimeAccountStatus
import com.fenverex.timr.api.model.WorkDuration
import com.fenverex.timr.extensions.currentPeriodSum
import com.fenverex.timr.extensions.lastPeriodSum
import com.fenverex.timr.extensions.plusCurrentRunningTime
import com.fenverex.timr.extensions.totalSum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class TimeAccountSumsTest {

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
        assertEquals(100L, accounts.lastPeriodSum)
        assertEquals(180L, accounts.currentPeriodSum)
        assertEquals(200L, accounts.totalSum)
    }

    @Test
    fun dashboardDayAndPeriodSumsIncludeTheRunningTime() {
        val status = TimeAccountStatus(
            day = WorkDuration(28_800_000, 3_600_000),
            week = WorkDuration(144_000_000, 36_000_000),
            month = WorkDuration(576_000_000, 100_000_000),
            lastPeriod = LastPeriod(null, null, 0, 0, BigDecimal.ZERO),
            currentPeriod = CurrentPeriod(null, null, null, null, null, null, null, null, null),
            currentVacationYear = CurrentVacationYear(null, null, null, null, null),
        )
        val running = status.plusCurrentRunningTime(60_000)
        assertEquals(3_660_000L, running.day.workDurationActual)
        assertEquals(36_060_000L, running.week.workDurationActual)
        assertEquals(100_060_000L, running.month.workDurationActual)
        assertEquals(28_800_000L, running.day.workDurationTarget)
    }
}
