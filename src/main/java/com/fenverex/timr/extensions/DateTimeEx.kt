/*
 * Conversion and arithmetic helpers bridging java.util Calendar/Date and java.time types, plus
 * date auto-correction and weekday counting. Calendar-to-ZonedDateTime goes through TimeHelper's
 * zone string for the Calendar, while ZonedDateTime-to-Calendar passes the offset id, not a region
 * id, to TimeHelper.
 */
package com.fenverex.timr.extensions

import com.fenverex.timr.util.TimeHelper

import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

fun Calendar.autoCorrectDate(other: Calendar): Calendar = this.zonedDateTime.autoCorrectDate(other.zonedDateTime).calendar

fun ZonedDateTime.autoCorrectDate(other: ZonedDateTime): ZonedDateTime {
    var corrected: ZonedDateTime = this.with(other.toLocalDate())

    // if resulting date time would occur before other, auto increase date by one
    if (corrected < other) {
        corrected = corrected.plusDays(1L)
    }

    return corrected
}

fun ZonedDateTime.atStartOfDay(): ZonedDateTime = this.with(LocalTime.MIN)

fun ZonedDateTime.atStartOfNextDay(): ZonedDateTime = this.plusDays(1L).atStartOfDay()

val ZonedDateTime.calendar: Calendar
    get() {
        return Calendar.getInstance(TimeHelper.getTimezoneFromString(this.offset.id)).apply {
            time = Date.from(this@calendar.toInstant())
        }
    }

fun getCalendarForTimezone(date: Date, timezoneString: String?): Calendar {
    return Calendar.getInstance(
        timezoneString?.let {
            TimeHelper.getTimezoneFromString(it)
        } ?: TimeZone.getDefault()
    ).apply {
        time = date
    }
}

val LocalDateTime.date: Date
    get() {
        return Date.from(this.atZone(ZoneId.systemDefault()).toInstant())
    }

val LocalDate.dateAtNoon: Date
    get() {
        return Date.from(this.atTime(LocalTime.NOON).atZone(ZoneId.systemDefault()).toInstant())
    }

val Calendar.localDate: LocalDate
    get() {
        return Instant.ofEpochMilli(this.time.time)
            .atZone(ZoneId.of(TimeHelper.getTimezoneString(this)))
            .toLocalDate()
    }

/**
 * Uses the system default zone both for the start-of-day instant and for the Calendar.
 */
val LocalDate.toCalendarStartOfDay: Calendar
    get() {
        return Calendar.getInstance().apply {
            time = Date.from(this@toCalendarStartOfDay.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant())
        }
    }

val Calendar.zonedDateTime: ZonedDateTime
    get() {
        return Instant.ofEpochMilli(this.time.time)
            .atZone(ZoneId.of(TimeHelper.getTimezoneString(this)))
    }

/**
 * Steps back one day at a time, counting only Monday to Friday; e.g. Monday minus 1 gives Friday,
 * and days <= 0 returns this unchanged.
 */
fun LocalDate.minusWeekdays(days: Int): LocalDate {
    var date = this
    var counter = 0

    while (counter < days) {
        date = date.minusDays(1)

        if (date.dayOfWeek !in listOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)) {
            counter++
        }
    }

    return date
}

/**
 * An empty list gives Duration.ZERO.
 */
fun List<Duration>.sum(): Duration = reduceOrNull { d1, d2 -> d1.plus(d2) } ?: Duration.ZERO

fun Date.toLocalDate(timeZone: ZoneId): LocalDate =
    this.toInstant().atZone(timeZone).toLocalDate()
