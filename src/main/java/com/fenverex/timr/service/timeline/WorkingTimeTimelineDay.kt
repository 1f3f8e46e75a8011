/*
 * Bundles one date's timeline items, day-based working times, requests, validation results,
 * optional holiday and duration statistics into an immutable value. Construction validates the
 * day-based working times, and Statistics derives a combined break-and-gap total for working time.
 */
package com.fenverex.timr.service.timeline

import com.fenverex.timr.api.model.DurationUnit
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.data.model.Holiday
import java.time.Duration
import java.time.LocalDate

/**
 * Holds timeline data for a single date.
 */
data class WorkingTimeTimelineDay(
    val date: LocalDate,
    val items: List<WorkingTimeTimelineItem>,
    val dayBasedWorkingTimes: List<WorkingTime>,
    val workingTimeRequests: List<WorkingTimeRequest>,
    val recordingValidationResults: List<RecordingValidationResult>,
    val holiday: Holiday?,
    val statistics: Statistics
) {
    /**
     * Throws IllegalArgumentException at the first day-based working time whose edit unit is
     * neither DAYS nor HALF_DAYS; an empty list passes.
     */
    init {
        if (dayBasedWorkingTimes.isNotEmpty()) {
            dayBasedWorkingTimes.forEach {
                if (it.editUnit != DurationUnit.DAYS && it.editUnit != DurationUnit.HALF_DAYS) {
                    throw IllegalArgumentException("All dayBasedWorkingTimes must have edit unit of DAYS or HALF_DAYS")
                }
            }
        }
    }

    /**
     * Gap durations are private, so callers reach them only through the combined total.
     */
    data class Statistics(
        val workingTimesDuration: Duration,
        val workingTimeBreakTimesDuration: Duration,
        private val workingTimeGapsDuration: Duration,
        val projectTimesDuration: Duration,
        val projectTimeBreakTimesDuration: Duration,
        private val projectTimeGapsDuration: Duration,
    ) {
        /**
         * Computed once at construction: 30 minutes of breaks plus 15 minutes of gaps gives 45
         * minutes.
         */
        val workingTimeBreakTimesAndGapsDuration: Duration =
            workingTimeBreakTimesDuration.plus(workingTimeGapsDuration)
    }
}
