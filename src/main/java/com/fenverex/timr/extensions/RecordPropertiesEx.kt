package com.fenverex.timr.extensions

import com.fenverex.timr.api.model.Record
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Calendar

/*
 * Property forms of the record accessors in RecordKt.kt and RecordEx.kt, for the callers that read
 * them as properties.
 */

val Record.startTime: Calendar
    get() = getStartTime()

val Record.endTime: Calendar?
    get() = getEndTime()

val Record.startZonedDateTime: ZonedDateTime
    get() = getStartZonedDateTime()

val Record.endZonedDateTime: ZonedDateTime?
    get() = getEndZonedDateTime()

val Record.day: LocalDate
    get() = getDay()

val Record.durationForReporting: Long
    get() = getDurationForReporting()

val List<Record>.allValidationIds: List<String>
    get() = getAllValidationIds()
