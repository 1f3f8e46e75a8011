/*
 * Converts an API record's start and end into Calendar or ZonedDateTime values in their stored
 * zones, and picks the duration used for reporting.
 */
package com.fenverex.timr.extensions

import com.fenverex.timr.api.model.Record
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar

fun Record.getStartTime(): Calendar {
    return getCalendarForTimezone(start, startTimeZone)
}

fun Record.getStartZonedDateTime(): ZonedDateTime {
    // ZoneId.of throws if the stored zone ID is not valid.
    return start.toInstant().atZone(ZoneId.of(startTimeZone))
}

fun Record.getEndTime(): Calendar? {
    return end?.let {
        getCalendarForTimezone(it, endTimeZone)
    }
}

/**
 * Returns null when either the end time or its zone is missing.
 */
fun Record.getEndZonedDateTime(): ZonedDateTime? {
    return endTimeZone?.let {
        end?.toInstant()?.atZone(ZoneId.of(it))
    }
}

fun Record.getDay(): LocalDate {
    return getStartTime().localDate
}

fun Record.getDurationForReporting(): Long {
    // Prefers the rounded net duration, falls back to the raw duration, then to 0.
    return durationNetRounded ?: duration ?: 0
}
