package com.fenverex.timr.extensions

import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.api.model.ProjectTimeCriteria
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.api.model.WorkingTimeCriteria
import java.time.LocalDateTime

/**
 * Only start.date and end.date reach the criteria, not the full timestamps. The user list is left
 * at its default, empty.
 */
suspend fun TimrOfflineAPI.filterProjectTimes(start: LocalDateTime, end: LocalDateTime): Result<List<ProjectTime>> {
    return this.filterProjectTimes(ProjectTimeCriteria(startTime = start.date, endTime = end.date))
}

suspend fun TimrOfflineAPI.filterWorkingTimes(start: LocalDateTime, end: LocalDateTime): Result<List<WorkingTime>> {
    return this.filterWorkingTimes(WorkingTimeCriteria(startTime = start.date, endTime = end.date))
}
