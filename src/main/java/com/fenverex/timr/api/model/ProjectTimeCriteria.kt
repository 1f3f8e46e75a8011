/*
 * Search filter for project times, adding task, status, description, billable and child-task
 * options to the base criteria.
 */
package com.fenverex.timr.api.model

import java.util.Date

/**
 * users, startTime, endTime and changed are plain parameters handed to BaseCriteria, not
 * properties here; includeChildTasks defaults to true.
 */
open class ProjectTimeCriteria(
    users: List<UserIdWrapper> = listOf(),
    startTime: Date? = null,
    endTime: Date? = null,
    changed: Boolean? = null,

    val task: TaskIdWrapper? = null,
    val statuses: List<ProjectTimeStatus> = listOf(),
    val description: String? = null,
    val billable: Boolean? = null,
    val includeChildTasks: Boolean = true
) : BaseCriteria(
    users = users,
    startTime = startTime,
    endTime = endTime,
    changed = changed
)
