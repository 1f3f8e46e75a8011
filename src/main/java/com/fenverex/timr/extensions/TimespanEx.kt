/*
 * Turns a report time span into a concrete start and end date pair.
 */
package com.fenverex.timr.extensions

import com.fenverex.timr.ui.reporting.filter.TimeSpan
import com.fenverex.timr.util.TimeHelper
import java.time.DayOfWeek
import java.time.LocalDate

fun TimeSpan.toStartAndEndDate(firstDayOfWeek: DayOfWeek, startDate: LocalDate?, endDate: LocalDate?): Pair<LocalDate?, LocalDate?> {
    // FREE has no fixed period, so it maps to null.
    val reportPeriod = when(this) {
        TimeSpan.DAY -> TimeHelper.ReportPeriod.DAY
        TimeSpan.WEEK -> TimeHelper.ReportPeriod.WEEK
        TimeSpan.MONTH -> TimeHelper.ReportPeriod.MONTH
        TimeSpan.YEAR -> TimeHelper.ReportPeriod.YEAR
        TimeSpan.FREE -> null
    }

    // The computed range is used only for a fixed span with both dates null. If either date is
    // given, the caller's pair is returned as it is, even when one side is null.
    return if (reportPeriod != null && startDate == null && endDate == null) {
        val (start, end) =
            TimeHelper.getReportDateStartEnd(
                firstDayOfWeek,
                reportPeriod
            )

        Pair(start.localDate, end.localDate)
    } else {
        Pair(startDate, endDate)
    }
}
