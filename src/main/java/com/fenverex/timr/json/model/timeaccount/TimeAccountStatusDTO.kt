/*
 * Groups the vacation year, the current and last periods, and day, week and month durations; any
 * section may be null.
 */
package com.fenverex.timr.json.model.timeaccount

class TimeAccountStatusDTO {
    var currentVacationYear: VacationYearDTO? = null
    var currentPeriod: TimeAccountCurrentPeriodDTO? = null
    var lastPeriod: TimeAccountLastPeriodDTO? = null
    var day: WorkDurationDTO? = null
    var week: WorkDurationDTO? = null
    var month: WorkDurationDTO? = null
}
