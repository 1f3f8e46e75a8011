/*
 * Adds the durations of currently running recordings onto stored project time statistics and
 * returns a new statistics object.
 */
package com.fenverex.timr.extensions

import com.fenverex.timr.api.model.ProjectTimeStatistics

fun ProjectTimeStatistics.plusCurrentRunningTime(
    runningProjectTimeDuration: ProjectTimeDuration,
    runningWorkingTimeDuration: Long): ProjectTimeStatistics {

    // Arguments are positional and must follow the constructor's order: billable and non-billable
    // pairs for day, week and month, then totals, then attendance. The same running amount is
    // added to the day, week and month fields alike.
    return ProjectTimeStatistics(
        durationBillableDay + runningProjectTimeDuration.billableDuration,
        durationNotBillableDay + runningProjectTimeDuration.notBillableDuration,
        durationBillableWeek + runningProjectTimeDuration.billableDuration,
        durationNotBillableWeek + runningProjectTimeDuration.notBillableDuration,
        durationBillableMonth + runningProjectTimeDuration.billableDuration,
        durationNotBillableMonth + runningProjectTimeDuration.notBillableDuration,

        durationDay + runningProjectTimeDuration.totalDuration,
        durationWeek + runningProjectTimeDuration.totalDuration,
        durationMonth + runningProjectTimeDuration.totalDuration,

        attendanceTimeDurationDay + runningWorkingTimeDuration,
        attendanceTimeDurationWeek + runningWorkingTimeDuration,
        attendanceTimeDurationMonth + runningWorkingTimeDuration)
}
