/*
 * Turns absence ranges into localized text: a bulleted list with one line per range, a sentence
 * for one range, and a summary sentence for several. Each range's start and end are parsed as ISO
 * dates, and whether it is only requested decides the wording or adds a status marker.
 */
package com.fenverex.timr.extensions

import android.content.Context
import android.text.SpannableStringBuilder
import com.fenverex.timr.R
import com.fenverex.timr.api.model.AbsenceTimeRange
import com.fenverex.timr.api.model.AbsenceType
import com.fenverex.timr.util.TimeHelper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * An empty list returns an empty builder, because the loop body never runs.
 */
fun List<AbsenceTimeRange>.getAbsenceBulletPoints(context: Context): SpannableStringBuilder {
    val ssb = SpannableStringBuilder()

    forEach {
        ssb.append("\u2022 ")
        val from = LocalDate.parse(it.start)
        val to = LocalDate.parse(it.end)

        val text = TimeHelper.formatLocalDateRange(context, from, to)
        ssb.append(text)
        if (it.absenceType == AbsenceType.ABSENCE_REQUESTED) {
            val requestedText = context.getString(R.string.working_time_request_status_requested)
            ssb.append(" ($requestedText)")
        }
        // Puts a line break between entries but none after the final one; the check compares each
        // entry by equality with the list's last element.
        if (it != last()) {
            ssb.append("\n")
        }
    }
    return ssb
}


fun AbsenceTimeRange.getAbsenceMessage(context: Context): String {
    val from = LocalDate.parse(start)
    val to = LocalDate.parse(end)
    // When start and end fall on the same day, the single-day string gets one date; otherwise the
    // range string gets both dates, each in the locale's medium date style.
    return when(absenceType) {
        AbsenceType.ABSENT -> {
            if (from == to) {
                context.getString(R.string.selected_substitute_not_available_day, userFullname, from.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)))
            } else {
                context.getString(R.string.selected_substitute_not_available_range,
                    userFullname,
                    from.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
                    to.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)))
            }
        }
        AbsenceType.ABSENCE_REQUESTED -> {
            if (from == to) {
                context.getString(R.string.selected_substitute_not_available_day_requested, userFullname, from.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)))
            } else {
                context.getString(R.string.selected_substitute_not_available_range_requested,
                    userFullname,
                    from.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
                    to.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)))
            }
        }
    }
}

fun List<AbsenceTimeRange>.getMultipleAbsencesMessage(context: Context): String {
    // A single range that is not merely requested is enough to pick the firm wording, even if
    // every other range is a request.
    val hasFullAbsences = any { absence -> absence.absenceType != AbsenceType.ABSENCE_REQUESTED }
    return if (hasFullAbsences) {
        // The user's name comes from the first entry, so the list must not be empty; get(0) throws
        // on an empty list.
        context.getString(R.string.selected_substitute_not_available_multiple_times, get(0).userFullname)
    } else {
        context.getString(R.string.selected_substitute_not_available_multiple_times_requested, get(0).userFullname)
    }
}
