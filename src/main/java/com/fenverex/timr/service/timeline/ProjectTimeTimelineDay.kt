/*
 * Holds one calendar day of the timeline: its items with gap and overlap markers, an optional
 * holiday, and summed durations.
 */
package com.fenverex.timr.service.timeline

import com.fenverex.timr.data.model.Holiday
import java.time.Duration
import java.time.LocalDate

data class ProjectTimeTimelineDay(
    val date: LocalDate,
    val items: List<ProjectTimeTimelineItem>,
    val holiday: Holiday?,
    val statistics: Statistics,
) {
    data class Statistics(
        val billableProjectTimesDuration: Duration,
        val notBillableProjectTimesDuration: Duration,
        val projectTimeBreakTimesDuration: Duration,
    ) {
        /**
         * Break time is not included: 5h billable plus 2h not billable gives 7h.
         */
        val projectTimesDuration: Duration get() = billableProjectTimesDuration + notBillableProjectTimesDuration
    }
}
