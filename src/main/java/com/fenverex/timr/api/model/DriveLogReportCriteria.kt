/*
 * Extends the drive-log criteria with report options and forwards the eight shared filters
 * unchanged to the parent.
 */
package com.fenverex.timr.api.model

import java.util.Date

/**
 * timeZone has no default, so every caller must supply it; uuids stays null and revisions false
 * unless given.
 */
class DriveLogReportCriteria(
    users: List<UserIdWrapper> = listOf(),
    startTime: Date? = null,
    endTime: Date? = null,
    changed: Boolean? = null,
    cars: List<CarIdWrapper> = listOf(),
    business: Boolean? = null,
    statuses: List<DriveLogStatus> = listOf(),
    routePurposeVisited: String? = null,
    val uuids: List<String>? = null,
    val revisions: Boolean = false,
    val timeZone: String
) : DriveLogCriteria(users, startTime, endTime, changed, cars, business, statuses, routePurposeVisited)
