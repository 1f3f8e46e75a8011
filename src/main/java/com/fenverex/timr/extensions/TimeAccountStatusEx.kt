/*
 * Derives duration totals from lists of time-account base accounts and shows a running timer
 * inside a time-account status. The three sum properties treat a missing duration as zero.
 * plusCurrentRunningTime builds a new status with the running milliseconds added to every actual
 * figure. Targets, the last period and the vacation year are carried over as they are.
 */
package com.fenverex.timr.extensions

import com.fenverex.timr.api.model.CurrentPeriod
import com.fenverex.timr.api.model.CurrentVacationYear
import com.fenverex.timr.api.model.TimeAccountBaseAccount
import com.fenverex.timr.api.model.TimeAccountStatus
import com.fenverex.timr.api.model.WorkDuration

/**
 * Sums account plus allowance duration per entry, with null counting as 0; entries (60, null) and
 * (30, 15) give 105.
 */
val List<TimeAccountBaseAccount>.currentPeriodSum
    get() = this.sumOf { (it.accountDuration ?: 0) + (it.allowanceDuration ?: 0) }

/**
 * Same null-as-zero sum as currentPeriodSum, but over the last-period totals.
 */
val List<TimeAccountBaseAccount>.lastPeriodSum
    get() = this.sumOf { (it.lastAccountDurationTotal ?: 0) + (it.lastAllowanceDurationTotal ?: 0) }

/**
 * True as soon as any of the five fields is null, so false means all five are present.
 */
val CurrentVacationYear.missingValues
    get() =
        this.left == null ||
                this.planned == null ||
                this.consumed == null ||
                this.startDate == null ||
                this.endDate == null

/**
 * Same null-as-zero sum, over the overall account and allowance totals.
 */
val List<TimeAccountBaseAccount>.totalSum
    get() = this.sumOf { (it.accountDurationTotal ?: 0) + (it.allowanceDurationTotal ?: 0) }

fun TimeAccountStatus.plusCurrentRunningTime(milliseconds: Long): TimeAccountStatus {

    // Only the actual duration grows and the target stays fixed; target 8h, actual 6h and 1h
    // running gives actual 7h.
    val day =
        WorkDuration(this.day.workDurationTarget, this.day.workDurationActual + milliseconds)
    val week =
        WorkDuration(
            this.week.workDurationTarget,
            this.week.workDurationActual + milliseconds
        )
    val month =
        WorkDuration(
            this.month.workDurationTarget,
            this.month.workDurationActual + milliseconds
        )

    // The period is rebuilt only when all five nullable fields are present, and is otherwise
    // returned untouched, so no field is ever partly updated. This check is what keeps the !!
    // below from throwing. Balances grow by the same amount as actual: a balance of -30 min with
    // 10 min running becomes -20 min.
    val currentPeriod =
        if (
            this.currentPeriod.startDate == null ||
            this.currentPeriod.workDurationTarget == null ||
            this.currentPeriod.workDurationActual == null ||
            this.currentPeriod.workDurationBalance == null ||
            this.currentPeriod.workDurationTotalBalance == null
        ) this.currentPeriod
        else
            CurrentPeriod(
                this.currentPeriod.startDate,
                this.currentPeriod.workDurationTarget,
                this.currentPeriod.workDurationActual!! + milliseconds,
                this.currentPeriod.workDurationBalance!! + milliseconds,
                this.currentPeriod.workDurationTotalBalance!! + milliseconds,
                flexTimeIndicator = this.currentPeriod.flexTimeIndicator,
                overtimes = this.currentPeriod.overtimes,
                allowancesOnly = this.currentPeriod.allowancesOnly,
                travellingTimes = this.currentPeriod.travellingTimes,
            )

    // The last period and the vacation year get no running time and pass through unchanged.
    val lastPeriod =
        this.lastPeriod

    val currentVacationYear =
        this.currentVacationYear

    return TimeAccountStatus(day, week, month, lastPeriod, currentPeriod, currentVacationYear)
}
