/*
 * Serializable immutable snapshot pairing day, week and month work durations with last-period,
 * current-period and vacation-year figures.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class TimeAccountStatus(
    val day: WorkDuration,
    val week: WorkDuration,
    val month: WorkDuration,
    val lastPeriod: LastPeriod,
    val currentPeriod: CurrentPeriod,
    val currentVacationYear: CurrentVacationYear
) : Serializable
