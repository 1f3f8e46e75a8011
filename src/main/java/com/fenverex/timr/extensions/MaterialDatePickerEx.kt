/*
 * Converts between the picker's epoch-millisecond selections and LocalDate, using UTC in both
 * directions, so a chosen day maps back to the same calendar day regardless of the device zone.
 */
package com.fenverex.timr.extensions

import com.google.android.material.datepicker.MaterialDatePicker

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

fun MaterialDatePicker<Long>.addOnPositiveButtonClickListener(listener: (selectedDay: LocalDate) -> Unit) {
    addOnPositiveButtonClickListener {
        val localDate = Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()
        listener(localDate)
    }
}

fun MaterialDatePicker.Builder<Long>.setSelection(date: LocalDate): MaterialDatePicker.Builder<Long> {
    return setSelection(date.atStartOfDay().atZone(ZoneOffset.UTC).toInstant().toEpochMilli())
}
