package com.fenverex.timr.api.model

import java.io.Serializable

/**
 * Defines some key statistics like overall work times for day, week, and month.
 */
data class ProjectTimeStatistics(
    val durationBillableDay: Long,
    val durationNotBillableDay: Long,
    val durationBillableWeek: Long,
    val durationNotBillableWeek: Long,
    val durationBillableMonth: Long,
    val durationNotBillableMonth: Long,
    val durationDay: Long,
    val durationWeek: Long,
    val durationMonth: Long,
    val attendanceTimeDurationDay: Long,
    val attendanceTimeDurationWeek: Long,
    val attendanceTimeDurationMonth: Long,
) : Serializable
