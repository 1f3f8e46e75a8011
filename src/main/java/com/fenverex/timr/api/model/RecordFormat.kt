package com.fenverex.timr.api.model

import com.fenverex.timr.util.TimeHelper
import java.util.Calendar
import java.util.Date

/**
 * ISO 8601 text of date in the zone named by timeZone (the default zone when timeZone is null or empty),
 * or null when date is null. Used by the toString of WorkingTime, ProjectTime and DriveLog.
 */
internal fun formatIsoDateTimeString(date: Date?, timeZone: String?): String? {
    if (date == null) return null
    val calendar = if (timeZone.isNullOrEmpty()) Calendar.getInstance() else Calendar.getInstance(TimeHelper.getTimezoneFromString(timeZone))
    calendar.time = date
    return TimeHelper.formatIsoDateTimeString(calendar)
}
