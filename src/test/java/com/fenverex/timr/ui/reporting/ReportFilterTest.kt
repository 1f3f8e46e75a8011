package com.fenverex.timr.ui.reporting

import com.fenverex.timr.ui.reporting.filter.ReportFilterInfo
import com.fenverex.timr.ui.reporting.filter.TimeSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ReportFilterTest {

    private fun Date.toLocalDate(): LocalDate = toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    @Test
    fun thisWeekAndCustomSpanSelectTheirDaysAndUsers() {
        val monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val thisWeek = ReportFilterInfo(reportUserIds = listOf(7L), timespan = TimeSpan.WEEK)
            .getWorkTimeCriteria(DayOfWeek.MONDAY)
        assertEquals(monday, thisWeek.startTime!!.toLocalDate())
        assertEquals(monday.plusDays(6), thisWeek.endTime!!.toLocalDate())
        assertEquals(listOf(7L), thisWeek.users.map { it.id })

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
        assertEquals(true, customSpan.billable)
    }
}
