/*
 * Holds the previous period's start date with work balances and a fractional vacation balance.
 */
package com.fenverex.timr.json.model.timeaccount

import java.util.Date

data class TimeAccountLastPeriodDTO(
        var startDate: Date? = null,
        var workDurationBalance: Long = 0,
        var workDurationTotalBalance: Long = 0,
        var vacationTotalBalance: Double = 0.0

)
