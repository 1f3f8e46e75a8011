/*
 * No-work-day entry listing the user's working days as java.time DayOfWeek values.
 */
package com.fenverex.timr.api.model

import java.time.DayOfWeek

data class PresenceBoardUserNoWorkDay(
    override val fullName: String,
    override val groups: List<PresenceBoardGroup>?,
    val workingDays: List<DayOfWeek>
) : PresenceBoardUser
