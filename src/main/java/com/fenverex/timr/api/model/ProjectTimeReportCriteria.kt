package com.fenverex.timr.api.model

import java.util.Date

/**
 * Report filter whose shared fields are passed unchanged to ProjectTimeCriteria. Only timeZone is
 * required, and child tasks are included unless includeChildTasks is false.
 */
class ProjectTimeReportCriteria(
    users: List<UserIdWrapper> = emptyList(),
    startTime: Date? = null,
    endTime: Date? = null,
    changed: Boolean? = null,
    task: TaskIdWrapper? = null,
    statuses: List<ProjectTimeStatus> = emptyList(),
    description: String? = null,
    billable: Boolean? = null,
    includeChildTasks: Boolean = true,

    /** Only include entries with the given uuids */
    val uuids: List<String?>? = null,

    /** Defines how the result should be aggregated*/
    val grouping: ProjectTimeReportGrouping? = null,

    /** The time zone to be applied to user aggregates */
    val timeZone: String,
) : ProjectTimeCriteria(
    users,
    startTime,
    endTime,
    changed,
    task,
    statuses,
    description,
    billable,
    includeChildTasks
)
