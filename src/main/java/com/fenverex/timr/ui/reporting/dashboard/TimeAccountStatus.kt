/*
 * Holds the dashboard's time-account figures: worked durations for day, week and month, plus last-
 * and current-period data. Each starts as an empty DTO, and a manual-refresh flag starts false.
 */
package com.fenverex.timr.ui.reporting.dashboard

import com.fenverex.timr.json.model.timeaccount.TimeAccountCurrentPeriodDTO
import com.fenverex.timr.json.model.timeaccount.TimeAccountLastPeriodDTO
import com.fenverex.timr.json.model.timeaccount.WorkDurationDTO

class TimeAccountStatus {

    var day = WorkDurationDTO()
    var week = WorkDurationDTO()
    var month = WorkDurationDTO()
    var lastPeriod: TimeAccountLastPeriodDTO = TimeAccountLastPeriodDTO()
    var currentPeriod: TimeAccountCurrentPeriodDTO =
        TimeAccountCurrentPeriodDTO()
    var manuallyRefreshed = false
}
