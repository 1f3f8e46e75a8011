/*
 * Adds optional record uuids and a time zone to the working-time query, forwarding every other
 * filter unchanged to WorkingTimeCriteria.
 */
package com.fenverex.timr.api.model

import java.util.Date

/**
 * timeZone has no default, so every caller must supply it.
 */
class WorkingTimeReportCriteria (

    users: List<UserIdWrapper> = emptyList(),
    startTime: Date? = null,
    endTime: Date? = null,
    changed: Boolean? = null,

    workingTimeTypes: List<WorkingTimeTypeIdWrapper> = emptyList(),
    statuses: List<WorkingTimeStatus> = emptyList(),
    description: String? = null,

    val uuids: List<String>? = null,
    val timeZone: String

): WorkingTimeCriteria(users, startTime, endTime, changed, workingTimeTypes, statuses, description) {
}
