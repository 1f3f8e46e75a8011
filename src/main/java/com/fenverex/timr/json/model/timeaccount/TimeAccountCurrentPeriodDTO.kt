/*
 * Holds the current period's start date with target, actual and balance durations, each defaulting
 * to zero.
 */
package com.fenverex.timr.json.model.timeaccount

import java.util.Date

data class TimeAccountCurrentPeriodDTO(
        var startDate: Date? = null,
        var workDurationTarget: Long = 0,
        var workDurationActual: Long = 0,
        var workDurationBalance: Long = 0,
        var workDurationTotalBalance: Long = 0
)
