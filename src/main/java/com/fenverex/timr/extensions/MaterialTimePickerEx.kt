/*
 * Builds a Material time picker preset to a given time that follows the device's 12/24-hour
 * setting. On confirmation, it reports that time back with the picked hour and minute.
 */
package com.fenverex.timr.extensions

import android.content.Context
import android.text.format.DateFormat
import com.google.android.material.timepicker.MaterialTimePicker
import java.time.ZonedDateTime

fun MaterialTimePicker.Builder.forTime(
    time: ZonedDateTime,
    context: Context,
    timePickedListener: (pickedTime: ZonedDateTime) -> Unit
): MaterialTimePicker {
    val picker = setHour(time.hour)
        .setMinute(time.minute)
        // 1 = 24-hour clock, 0 = 12-hour clock
        .setTimeFormat(if (DateFormat.is24HourFormat(context)) 1 else 0)
        .setInputMode(0)
        .build()
    picker.addOnPositiveButtonClickListener {
        // Keeps the date and zone of the original time and zeroes seconds and nanos, so 08:15:42
        // picked as 09:30 becomes 09:30:00 on the same day and zone.
        val pickedTime = time.withHour(picker.hour).withMinute(picker.minute).withSecond(0).withNano(0)
        timePickedListener(pickedTime)
    }

    return picker
}
