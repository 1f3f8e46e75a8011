/*
 * Builds a working-time query: the user, time-range and changed filters pass straight to
 * BaseCriteria, and working-time types, statuses and description add to them.
 */
package com.fenverex.timr.api.model

import java.util.Date

open class WorkingTimeCriteria (

    users: List<UserIdWrapper> = emptyList(),
    startTime: Date? = null,
    endTime: Date? = null,
    changed: Boolean? = null,

    val workingTimeTypes: List<WorkingTimeTypeIdWrapper> = emptyList(),
    val statuses: List<WorkingTimeStatus> = emptyList(),
    val description: String? = null

): BaseCriteria(users, startTime, endTime, changed) {
}
