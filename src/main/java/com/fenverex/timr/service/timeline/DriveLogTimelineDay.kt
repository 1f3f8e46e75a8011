package com.fenverex.timr.service.timeline

import com.fenverex.timr.data.model.Holiday
import java.time.Duration
import java.time.LocalDate

data class DriveLogTimelineDay(
    val date: LocalDate,
    val items: List<DriveLogTimelineItem>,
    val holiday: Holiday?,
    val statistics: Statistics,
) {
    /**
     * driveLogDistances is the sum of business and non-business distances; as a body property it
     * plays no part in data class equality.
     */
    data class Statistics(
        val businessDriveLogDistances: Long,
        val notBusinessDriveLogDistances: Long,
        val driveLogDurations: Duration,
    ) {
        val driveLogDistances = businessDriveLogDistances + notBusinessDriveLogDistances
    }
}
