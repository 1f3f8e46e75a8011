/*
 * Holiday entry whose holiday description is a required, non-null string.
 */
package com.fenverex.timr.api.model

data class PresenceBoardUserHoliday(
    override val fullName: String,
    override val groups: List<PresenceBoardGroup>?,
    val holidayDescription: String
) : PresenceBoardUser
