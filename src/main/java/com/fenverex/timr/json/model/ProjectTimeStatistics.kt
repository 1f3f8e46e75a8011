/*
 * Holds day, week and month durations, split into total, billable, not-billable and attendance
 * time; every value stays zero until assigned.
 */
package com.fenverex.timr.json.model

class ProjectTimeStatistics {
    var durationDay: Long = 0
    var durationWeek: Long = 0
    var durationMonth: Long = 0

    var durationBillableDay: Long = 0
    var durationBillableWeek: Long = 0
    var durationBillableMonth: Long = 0

    var durationNotBillableDay: Long = 0
    var durationNotBillableWeek: Long = 0
    var durationNotBillableMonth: Long = 0

    var attendanceTimeDurationDay: Long = 0
    var attendanceTimeDurationWeek: Long = 0
    var attendanceTimeDurationMonth: Long = 0
}
