package com.fenverex.timr.extensions

import android.content.Context
import android.text.format.DateFormat
import com.google.android.material.timepicker.d_2
import java.time.ZonedDateTime

fun d_2.d_3.forTime(
    time: ZonedDateTime,
    context: Context,
    timePickedListener: (pickedTime: ZonedDateTime) -> Unit
): d_2 {
    val picker = k(time.hour)
        .m(time.minute)
        // 1 = 24-hour clock, 0 = 12-hour clock
        .n(if (DateFormat.is24HourFormat(context)) 1 else 0)
        .l(0)
        .j()
    picker.w {
        // Keeps the date and zone of the given time, with seconds and nanos cleared so the result
        // always falls on a whole minute.
        val pickedTime = time.withHour(picker.y()).withMinute(picker.z()).withSecond(0).withNano(0)
        timePickedListener(pickedTime)
    }

    return picker
}
