/*
 * Turns the stored 1-based ordinal (1 = Sunday … 7 = Saturday) into a DayOfWeek; any other value
 * falls back to Monday.
 */
@file:JvmName("TimrOptionsKt")

package com.fenverex.timr.json.model

import java.time.DayOfWeek

val TimrOptions.firstDayOfWeek: DayOfWeek
    get() = when (firstDayOfWeekOrdinal) {
        1 -> DayOfWeek.SUNDAY
        2 -> DayOfWeek.MONDAY
        3 -> DayOfWeek.TUESDAY
        4 -> DayOfWeek.WEDNESDAY
        5 -> DayOfWeek.THURSDAY
        6 -> DayOfWeek.FRIDAY
        7 -> DayOfWeek.SATURDAY
        else -> DayOfWeek.MONDAY
    }
