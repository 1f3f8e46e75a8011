package com.fenverex.timr.api.model

import java.io.Serializable

/**
 * Statistics for a given time period.
 */
data class ProjectTimePeriodStatistics(
    /** Sum of billable durations */
    val durationBillable: Long,

    /** Sum of non-billable durations */
    val durationNonBillable: Long,

    /** Sum of durations (billable + non-billable) */
    val duration: Long,

    /** Sum of attendance durations */
    val attendanceTimeDuration: Long,
) : Serializable
