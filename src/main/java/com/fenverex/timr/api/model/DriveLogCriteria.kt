/*
 * Adds drive-log filters to BaseCriteria and passes users, time bounds and changed up to it.
 */
package com.fenverex.timr.api.model

import java.util.Date

/**
 * Marked open so that report criteria can extend it; every filter defaults to an empty list or
 * null.
 */
open class DriveLogCriteria(
    users: List<UserIdWrapper> = listOf(),
    startTime: Date? = null,
    endTime: Date? = null,
    changed: Boolean? = null,
    val cars: List<CarIdWrapper> = listOf(),
    val business: Boolean? = null,
    val statuses: List<DriveLogStatus> = listOf(),
    val routePurposeVisited: String? = null
) : BaseCriteria(users, startTime, endTime, changed)
