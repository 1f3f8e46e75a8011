/*
 * Turns Calendar, Date, LocalDate, ZonedDateTime and Duration values into display text: relative
 * day labels such as today or yesterday, localized dates and times, signed hh:mm durations,
 * break-time summaries and ISO-8601 timestamps with offsets. It also computes calendar-day and
 * whole-minute differences, work durations minus break minutes, and start and end bounds for
 * report periods. The relative formatters share one pattern: they call getDayDifference against
 * the current date, pick a string resource for 0, 1 or -1, and otherwise fall back to DateUtils.
 * Duration text goes from calculateDuration (milliseconds) through a java.time Duration into
 * formatDuration, and running or paused records add pause minutes via calculateBreakTime. The
 * object keeps no state; each call reads the clock, default zone and locale itself.
 */
package com.fenverex.timr.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import com.fenverex.timr.R
import com.fenverex.timr.data.model.Record
import com.fenverex.timr.extensions.dateAtNoon
import com.fenverex.timr.extensions.localDate
import com.fenverex.timr.ui.reporting.filter.TimeSpan
import java.math.BigDecimal
import java.text.NumberFormat
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@Suppress("TooManyFunctions")
object TimeHelper {

    /**
     * Each value maps one to one onto a TimeSpan constant through convertToTimeSpan.
     */
    enum class ReportPeriod {
        DAY, WEEK, MONTH, YEAR
    }

    /**
     * Only the ReportPeriod overload of getReportDateStartEnd calls this.
     */
    private fun convertToTimeSpan(period: ReportPeriod): TimeSpan {
        return when (period) {
            ReportPeriod.DAY -> TimeSpan.DAY
            ReportPeriod.WEEK -> TimeSpan.WEEK
            ReportPeriod.MONTH -> TimeSpan.MONTH
            ReportPeriod.YEAR -> TimeSpan.YEAR
        }
    }

    /**
     * The date and time formatted with the default system format.
     */
    @JvmStatic
    fun formatDateTime(date: Calendar, context: Context) =
        "${formatDateString(date, context)}, ${formatTimeString(date, context)}"

    /**
     * The Date becomes a Calendar in the default zone, so the time part is shown in device time
     * and the relative label compares against the current day.
     */
    @JvmStatic
    fun formatDateTime(date: Date, context: Context): String {
        val calendar = Calendar.getInstance().apply {
            time = date
        }
        return formatDateTime(calendar, context)
    }

    /**
     * Returns a formatted string depending on the difference between the date and today.
     *
     * Dates will be formatted depending on whether they are today, yesterday, tomorrow
     * or another day. The format is taken from the system settings, and even though you can choose
     * from several formats depending on the region settings, instead of parsing the date format,
     * always the weekday, day of month, month and year are displayed. For example:
     *
     * - Today
     * - Yesterday
     * - Tomorrow
     * - Wed, Aug 12, 2021
     */
    @JvmStatic
    fun formatDateString(date: Calendar, context: Context): String {
        // The difference runs from date to now, so a positive value means the date is in the past:
        // 1 gives yesterday and -1 gives tomorrow.
        val nowCalendar = Calendar.getInstance()

        return when (getDayDifference(date, nowCalendar)) {
            0L -> context.getString(R.string.today)
            1L -> context.getString(R.string.yesterday)
            -1L -> context.getString(R.string.tomorrow)
            else -> DateUtils.formatDateTime(
                context,
                date.time.time,
                DateUtils.FORMAT_SHOW_DATE or
                        DateUtils.FORMAT_SHOW_WEEKDAY or
                        DateUtils.FORMAT_SHOW_YEAR or
                        DateUtils.FORMAT_ABBREV_WEEKDAY or
                        DateUtils.FORMAT_ABBREV_MONTH
            )
        }
    }

    /**
     * Uses the same relative labels as formatDateString, but other days leave out the year, for
     * example "Wed, Aug 12".
     */
    @JvmStatic
    fun formatDateStringWithoutYear(date: Calendar, context: Context): String {
        val nowCalendar = Calendar.getInstance()

        return when (getDayDifference(date, nowCalendar)) {
            0L -> context.getString(R.string.today)
            1L -> context.getString(R.string.yesterday)
            -1L -> context.getString(R.string.tomorrow)
            else -> DateUtils.formatDateTime(
                context,
                date.time.time,
                DateUtils.FORMAT_SHOW_DATE or
                        DateUtils.FORMAT_SHOW_WEEKDAY or
                        DateUtils.FORMAT_ABBREV_WEEKDAY or
                        DateUtils.FORMAT_ABBREV_MONTH
            )
        }
    }

    /**
     * Returns a formatted date prefix depending on the difference between the date and today.
     *
     * Today yields an empty string; yesterday, tomorrow or another day are followed by ", ".
     * For another day the weekday, day of month, month and year are displayed. For example:
     *
     * - Yesterday,
     * - Tomorrow,
     * - Wed, Aug 12, 2021,
     */
    @JvmStatic
    fun formatDateStringWidget(date: Calendar, context: Context): String {
        // Today yields an empty prefix, so formatDateTimeWidget shows only the time.
        val nowCalendar = Calendar.getInstance()

        return when (getDayDifference(date, nowCalendar)) {
            0L -> ""
            1L -> context.getString(R.string.yesterday) + ", "
            -1L -> context.getString(R.string.tomorrow) + ", "
            else -> DateUtils.formatDateTime(
                context,
                date.time.time,
                DateUtils.FORMAT_SHOW_DATE or
                        DateUtils.FORMAT_SHOW_WEEKDAY or
                        DateUtils.FORMAT_SHOW_YEAR or
                        DateUtils.FORMAT_ABBREV_WEEKDAY or
                        DateUtils.FORMAT_ABBREV_MONTH
            ) + ", "
        }
    }

    /**
     * Returns a formatted string of the given date and time depending on the difference
     * between the date and today. The relative date prefix is returned first, followed
     * by the time; for today only the time is returned. Example output:
     *
     * `Yesterday, 12:32 PM`
     */
    @JvmStatic
    fun formatDateTimeWidget(date: Calendar, context: Context): String {
        // Every non-empty prefix already ends in ", ", so plain concatenation gives "Yesterday,
        // 12:32 PM" or just "12:32 PM" for today.
        return formatDateStringWidget(date, context) + formatTimeString(date, context)
    }

    /**
     * Returns a string representation of the time. The format will depend on the system's
     * time format and timezone setting.
     */
    @JvmStatic
    fun formatTimeString(date: Calendar, context: Context): String {
        // The formatter follows the system 12/24-hour setting. Giving it the calendar's zone shows
        // the wall time of that calendar rather than of the device zone.
        val fmt = android.text.format.DateFormat.getTimeFormat(context).apply {
            timeZone = date.timeZone
        }
        return fmt.format(date.time)
    }

    /**
     * Returns formatted duration string.
     */
    @JvmStatic
    fun formatDuration(startDate: Calendar, endDate: Calendar, breakTime: Int): String {
        // breakTime is in minutes; for example 08:00 to 17:00 with 30 break minutes gives 8.5
        // hours, which formats as "08:30h".
        return formatDuration(
            calculateDuration(
                startDate.timeInMillis,
                endDate.timeInMillis,
                breakTime
            )
        )
    }

    /**
     * Returns a formatted string representing a duration in hours and minutes as hh:mmh.
     *
     * @param durationMillis the duration in milliseconds
     * @return formatted duration string
     */
    @JvmStatic
    fun formatDuration(durationMillis: Long): String {
        return formatDuration(Duration.of(durationMillis, ChronoUnit.MILLIS))
    }

    /**
     * Hours are total hours and are not wrapped at 24, so 26h 5m gives "26:05h". Seconds are
     * truncated. The sign is written once and both parts are made absolute, so -90 minutes gives
     * "-01:30h" rather than "-01:-30h".
     */
    fun formatDuration(duration: Duration): String {
        val sign = if (duration.isNegative) "-" else ""
        val hours = abs(duration.toHours())
        val minutes = abs(duration.toMinutes() % 60)
        return "$sign" + String.format(Locale.getDefault(), "%02d:%02dh", hours, minutes)
    }

    @JvmStatic
    fun formatMinuteDuration(duration: BigDecimal): String {
        // BigDecimal.toLong drops any fraction, so 90.9 minutes becomes 90 and formats as
        // "01:30h".
        return formatDuration(Duration.of(duration.toLong(), ChronoUnit.MINUTES))
    }

    /**
     * Handles sign and absolute parts the same way as formatDuration(Duration), only without the
     * trailing "h"; for example 125 minutes gives "02:05".
     */
    @JvmStatic
    fun formatDurationWithoutHourSuffix(duration: Duration): String {
        val sign = if (duration.isNegative) "-" else ""
        val hours = abs(duration.toHours())
        val minutes = abs(duration.toMinutes() % 60)
        return "$sign" + String.format(Locale.getDefault(), "%02d:%02d", hours, minutes)
    }

    /**
     * Zero or negative values count as absent, and null comes back when neither break is positive.
     * Example: manual 30 and automatic 15 minutes give "00:45h (00:15h autom.)".
     */
    fun formatBreakTime(breakTimeManual: Duration?, breakTimeAutomatic: Duration?): String? {
        // The case where both are positive must be tested first, or the manual-only branch would
        // catch it and drop the automatic part.
        return if (breakTimeManual != null && breakTimeAutomatic != null && breakTimeManual > Duration.ZERO && breakTimeAutomatic > Duration.ZERO) {
            val total = breakTimeManual.plus(breakTimeAutomatic)
            "${formatDuration(total)} (${formatDuration(breakTimeAutomatic)} autom.)"
        } else if (breakTimeManual != null && breakTimeManual > Duration.ZERO) {
            formatDuration(breakTimeManual)
        } else if (breakTimeAutomatic != null && breakTimeAutomatic > Duration.ZERO) {
            "${formatDuration(breakTimeAutomatic)} (autom.)"
        } else {
            null
        }
    }

    /**
     * Both Ints are minutes; a null stays null, so it falls into the absent case of the Duration
     * overload.
     */
    fun formatBreakTime(breakTimeManual: Int?, breakTimeAutomatic: Int?) =
        formatBreakTime(
            breakTimeManual?.let { Duration.ofMinutes(it.toLong()) },
            breakTimeAutomatic?.let { Duration.ofMinutes(it.toLong()) }
        )

    /**
     * Builds the notification "since" text for a record. It shows the time only when the start is
     * on today's calendar day, a date plus time otherwise, and an empty string when there is no
     * start time.
     */
    @JvmStatic
    fun formatRunningSince(record: Record, context: Context): String {
        if (record.startTime != null) {
            val today = Calendar.getInstance()
            // Copied to a local so that the null check and the later uses see the same value.
            val startTime = record.startTime
            return if (startTime != null) {
                // 0 here means the start lies on the same calendar day as now, judged by year and
                // day of year.
                if (getDayDifference(startTime, today) == 0L) {
                    context.getString(
                        R.string.notification_time_since,
                        formatTimeString(startTime, context)
                    )
                } else {
                    context.getString(
                        R.string.notification_time_since,
                        formatDateTime(startTime, context)
                    )
                }
            } else {
                ""
            }
        }
        return ""
    }

    /**
     * SHORT localized style, rendered in the value's own zone with the formatter's default locale.
     */
    fun formatZoneDateTimeString(zonedDateTime: ZonedDateTime): String {
        return zonedDateTime.format(
            DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
        )
    }

    fun formatTimeString(zonedDateTime: ZonedDateTime): String {
        return zonedDateTime.format(
            DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        )
    }

    /**
     * Positive when to is after from; for example 2021-01-01 to 2021-01-03 gives 2.
     */
    @JvmStatic
    fun getDayDifference(from: LocalDate, to: LocalDate): Long {
        return ChronoUnit.DAYS.between(from, to)
    }

    /**
     * Both strings must be ISO yyyy-MM-dd, otherwise LocalDate.parse throws
     * DateTimeParseException.
     */
    @JvmStatic
    fun getDayDifference(from: String, to: String): Long {
        val fromDate = LocalDate.parse(from)
        val toDate = LocalDate.parse(to)
        return getDayDifference(fromDate, toDate)
    }

    /**
     * The new calendar keeps the zone and the instant. Stripping seconds from it therefore leaves
     * the caller's calendar untouched.
     */
    private fun copy(calendar: Calendar): Calendar {
        return Calendar.getInstance(calendar.timeZone).apply {
            time = calendar.time
        }
    }

    /**
     * Returns the time difference between two Calendar objects in minutes.
     *
     * Seconds and milliseconds are ignored. The result is negative if toCalendar
     * lies before fromCalendar.
     */
    @JvmStatic
    fun getMinuteDifference(fromCalendar: Calendar, toCalendar: Calendar): Long {
        // Copies are needed because stripToMinutes mutates its argument in place.
        val fromCopy = copy(fromCalendar)
        val toCopy = copy(toCalendar)
        val minutesFrom = stripToMinutes(fromCopy)
        val minutesTo = stripToMinutes(toCopy)
        val millisDiff = minutesTo.timeInMillis - minutesFrom.timeInMillis
        // Both values are already truncated to the minute, so the millisecond difference converts
        // exactly: 10:15:59 to 10:17:01 becomes 10:15 to 10:17, giving 2.
        return TimeUnit.MINUTES.convert(millisDiff, TimeUnit.MILLISECONDS)
    }

    /**
     * Returns the difference in calendar days between two calendars.
     *
     * Only the day of year and the year are compared, the time of day is irrelevant.
     * The result is negative if toCalendar lies before fromCalendar.
     *
     * Example: Jan, 1st 2015 1 am -> January, 2 2015 at 10am -> +1
     */
    @JvmStatic
    fun getDayDifference(fromCalendar: Calendar, toCalendar: Calendar): Long {
        // Within one year, plain day-of-year subtraction suffices. Each calendar is read in its
        // own zone.
        if (fromCalendar.get(Calendar.YEAR) == toCalendar.get(Calendar.YEAR)) {
            return toCalendar.get(Calendar.DAY_OF_YEAR).toLong() - fromCalendar.get(Calendar.DAY_OF_YEAR).toLong()
        }

        // Count in chronological order and negate the result if the order was swapped
        val flipped = (toCalendar.timeInMillis < fromCalendar.timeInMillis)
        // Swapping the two calendars lets the count below always run forward in time.
        val from = if (flipped) toCalendar else fromCalendar
        val to = if (flipped) fromCalendar else toCalendar

        // This is the days left in from's year plus to's day of year. For example, Dec 30 2015
        // (day 364 of 365) to Jan 2 2016 gives (365 - 364) + 2 = 3.
        var daysDiff: Long =
            (from.getActualMaximum(Calendar.DAY_OF_YEAR).toLong() - from.get(Calendar.DAY_OF_YEAR).toLong()) + to.get(
                Calendar.DAY_OF_YEAR
            )
        // Each full year strictly between the two adds its own length of 365 or 366, read through
        // a scratch calendar. For example, 2015 to 2018 adds 366 for 2016 and 365 for 2017.
        val tempCal = Calendar.getInstance()
        for (i in from.get(Calendar.YEAR) + 1 until to.get(Calendar.YEAR)) {
            tempCal.set(Calendar.YEAR, i)
            daysDiff += tempCal.getActualMaximum(Calendar.DAY_OF_YEAR).toLong()
        }
        return if (flipped) {
            -daysDiff
        } else {
            daysDiff
        }
    }

    /**
     * from and to are epoch milliseconds, breakTime is minutes, and the result is milliseconds and
     * may be negative. For example, 0 to 3,600,000 with 15 break minutes gives 2,700,000, which is
     * 45 minutes.
     */
    @JvmStatic
    fun calculateDuration(from: Long, to: Long, breakTime: Int): Long {
        return to - from - breakTime * 60 * 1000
    }

    /**
     * A numeric, locale-ordered date including the year.
     */
    @JvmStatic
    fun formatDate(context: Context, date: Calendar): String {
        return DateUtils.formatDateTime(
            context,
            date.timeInMillis,
            DateUtils.FORMAT_NUMERIC_DATE or
                    DateUtils.FORMAT_SHOW_YEAR
        )
    }

    @JvmStatic
    fun formatDateRange(context: Context, startDate: Calendar, endDate: Calendar): String {
        // DateUtils formats both bounds as one range string, with numeric dates and the year.
        return DateUtils.formatDateRange(
            context,
            startDate.timeInMillis,
            endDate.timeInMillis,
            DateUtils.FORMAT_NUMERIC_DATE or
                    DateUtils.FORMAT_SHOW_YEAR
        )
    }

    @JvmStatic
    fun formatLocalDateRange(context: Context, startDate: LocalDate, endDate: LocalDate): String {
        // Equal dates give a single MEDIUM date instead of a range naming the same day twice.
        return if (startDate.isEqual(endDate)) {
            startDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
        } else {
            context.getString(
                R.string.local_date_range_format,
                startDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
                endDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
            )
        }
    }

    @JvmStatic
    fun formatLong(value: Long): String {
        // With no locale argument, String.format uses the default locale.
        return String.format("%d", value)
    }

    @JvmStatic
    fun formatDurationWithoutSuffix(record: Record): String {
        // Now, truncated to the minute, serves both as the end of the duration and as the resume
        // time for any open pause.
        val pausedAt = Calendar.getInstance()
        pausedAt.set(Calendar.SECOND, 0)
        pausedAt.set(Calendar.MILLISECOND, 0)
        // If the record is paused, the minutes since pausedAtTime are added to the manual break,
        // so paused time does not count as work.
        val additionalBreakTime =
            calculateBreakTime(record.breakTimeManual, record.pausedAtTime, pausedAt)
        return formatDurationWithoutHourSuffix(
            Duration.of(
                calculateDuration(
                    record.startTime!!.timeInMillis,
                    pausedAt.timeInMillis,
                    additionalBreakTime
                ), ChronoUnit.MILLIS
            )
        )
    }

    @JvmStatic
    fun formatDurationInDays(context: Context, durationInDays: Float): String {
        // The plural form is picked from the truncated integer, so 1.5 selects the quantity for 1.
        val daysPostfix = context.resources
            .getQuantityString(R.plurals.day_postfix, durationInDays.toInt())
        val durationInLong = durationInDays.toLong()
        // Whole values print without decimals (3.0 gives "3" and the postfix), and others print
        // with one decimal (2.5 gives "2.5" and the postfix).
        return if (durationInDays == durationInLong.toFloat()) {
            String.format(Locale.getDefault(), "%d %s", durationInLong, daysPostfix)
        } else {
            String.format(Locale.getDefault(), "%.1f %s", durationInDays, daysPostfix)
        }
    }

    fun formatPercent(percent: Double): String {
        // The percent format multiplies by 100 and rounds to whole numbers, so 0.456 gives "46%".
        val nf = NumberFormat.getPercentInstance(Locale.getDefault())
        nf.maximumFractionDigits = 0

        return nf.format(percent)
    }

    /**
     * Mutates the given calendar and returns that same instance.
     */
    @JvmStatic
    fun stripToMinutes(calendar: Calendar): Calendar {
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    /**
     * @param calendar the calendar to convert
     * @return an ISO8601 formatted timestamp
     */
    @SuppressLint("DefaultLocale")
    @JvmStatic
    fun formatIsoDateTimeString(calendar: Calendar?): String? {
        // A null calendar gives null. MONTH is zero-based, hence the + 1. Fields are read in the
        // calendar's own zone and followed by its offset, for example "2021-08-12T14:05:09+02:00".
        return calendar?.let {
            String.format(
                "%04d-%02d-%02dT%02d:%02d:%02d%s",
                it[Calendar.YEAR],
                it[Calendar.MONTH] + 1,
                it[Calendar.DAY_OF_MONTH],
                it[Calendar.HOUR_OF_DAY],
                it[Calendar.MINUTE],
                it[Calendar.SECOND],
                getTimezoneString(calendar)
            )
        }
    }

    @JvmStatic
    fun getTimezoneString(date: Calendar): String {
        // The offset is computed for the calendar's instant, so it reflects DST at that moment.
        val timeZone = date.timeZone
        // calculate offset to UTC in milliseconds
        var offset = timeZone.rawOffset
        // rawOffset excludes daylight saving, so dstSavings is added only when the instant falls
        // in DST.
        if (timeZone.inDaylightTime(date.time)) {
            offset += timeZone.dstSavings
        }

        // calculate absolute timezone offset for hour, minute
        val hours = abs(offset / 3600000)
        val minutes = abs(offset / 60000 % 60)

        val sign = if (offset < 0) "-" else "+"
        // Locale.ROOT keeps the digits ASCII whatever the device locale.
        return String.format(Locale.ROOT, "%s%02d:%02d", sign, hours, minutes)
    }

    /**
     * All values are minutes. A null pausedAt means no open pause, and a null resumedAt means now.
     * If resumedAt is before pausedAt, the added amount is negative.
     */
    @JvmStatic
    fun calculateBreakTime(currentBreakTime: Int, pausedAt: Calendar?, resumedAt: Calendar?): Int {
        val now = resumedAt ?: Calendar.getInstance()

        if (pausedAt == null) {
            return currentBreakTime
        }
        val addedBreakTime = getMinuteDifference(pausedAt, now).toInt()
        return currentBreakTime + addedBreakTime
    }

    @JvmStatic
    fun getTimezoneFromString(timezone: String): TimeZone {
        // Expects exactly "Z" or a sign followed by HH:MM. For example "+05:30" gives 19,800,000
        // ms. Any first character other than '+' counts as negative, and strings shorter than six
        // characters throw StringIndexOutOfBoundsException.
        val offset: Int = if (timezone == "Z") 0 else {
            val sign = if (timezone[0] == '+') 1 else -1
            val hours = timezone.substring(1, 3).toInt()
            val minutes = timezone.substring(4, 6).toInt()
            sign * (hours * 60 * 60 * 1000 + minutes * 60 * 1000)
        }
        // A SimpleTimeZone built this way has a fixed offset with no DST rules and an empty ID.
        return SimpleTimeZone(offset, "")
    }

    @JvmStatic
    fun getReportDateStartEnd(firstDayOfWeek: DayOfWeek, period: ReportPeriod)
            : Pair<Calendar, Calendar> {
        return getReportDateStartEnd(firstDayOfWeek, convertToTimeSpan(period))
    }

    /**
     * Returns the current period's first and last day. Where only the hour is set to 12, minutes
     * and seconds keep their current values.
     */
    @JvmStatic
    fun getReportDateStartEnd(firstDayOfWeek: DayOfWeek, timeSpan: TimeSpan)
            : Pair<Calendar, Calendar> {
        val from: Calendar
        val to: Calendar
        when (timeSpan) {
            TimeSpan.DAY -> {
                // Daily
                from = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 12)
                }
                // DAY returns the same Calendar instance twice, so changing one end changes the
                // other.
                to = from
            }
            TimeSpan.WEEK -> {
                // Weekly - from last firstDayOfWeek until next (firstDayOfWeek - 1)
                val weekStart = LocalDate.now().with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
                val weekEnd = weekStart.plusDays(6)

                from = Calendar.getInstance().apply {
                    time = weekStart.dateAtNoon
                }
                to = Calendar.getInstance().apply {
                    time = weekEnd.dateAtNoon
                }
            }
            TimeSpan.MONTH -> {
                // Monthly
                from = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, getActualMinimum(Calendar.DAY_OF_MONTH))
                    set(Calendar.HOUR_OF_DAY, 12)
                }
                // getActualMaximum follows the current month, so the end is day 28, 29, 30 or 31.
                to = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
                    set(Calendar.HOUR_OF_DAY, 12)
                }
            }
            TimeSpan.YEAR -> {
                // Yearly
                from = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_YEAR, getActualMinimum(Calendar.DAY_OF_YEAR))
                    set(Calendar.HOUR_OF_DAY, 12)
                }
                // The last day of the year is day 365 or 366, depending on the current year.
                to = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_YEAR, getActualMaximum(Calendar.DAY_OF_YEAR))
                    set(Calendar.HOUR_OF_DAY, 12)
                }
            }
            // Like DAY, this gives today for both ends, but as two separate instances.
            TimeSpan.FREE -> {
                from = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 12)
                }
                to = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 12)
                }
            }
        }
        return Pair(from, to)
    }

    fun getReportDateStartEndLocalDate(firstDayOfWeek: DayOfWeek, timeSpan: TimeSpan)
            : Pair<LocalDate, LocalDate> {
        // The same bounds as getReportDateStartEnd, reduced to dates.
        val (calStart, calEnd) = getReportDateStartEnd(firstDayOfWeek, timeSpan)

        return Pair(calStart.localDate, calEnd.localDate)
    }

    fun formatLocalDateString(date: LocalDate, context: Context): String {
        // Goes through ISO strings and back to dates. A positive value again means the date lies
        // before today.
        val days = getDayDifference(date.toString(), LocalDate.now().toString())

        return when (days) {
            0L -> context.getString(R.string.today)
            1L -> context.getString(R.string.yesterday)
            -1L -> context.getString(R.string.tomorrow)
            else -> DateUtils.formatDateTime(
                context,
                date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                DateUtils.FORMAT_SHOW_DATE or
                        DateUtils.FORMAT_SHOW_WEEKDAY or
                        DateUtils.FORMAT_SHOW_YEAR or
                        DateUtils.FORMAT_ABBREV_WEEKDAY or
                        DateUtils.FORMAT_ABBREV_MONTH
            )
        }
    }

    fun formatLocalDateStringWithDate(date: LocalDate, context: Context): String {
        // Holds the relative label or, for other days, the abbreviated weekday. The full date with
        // month and year is always appended after it.
        var prefix = ""

        val days = getDayDifference(date.toString(), LocalDate.now().toString())

        when (days) {
            0L -> prefix = context.getString(R.string.today) + ", "
            1L -> prefix = context.getString(R.string.yesterday) + ", "
            -1L -> prefix = context.getString(R.string.tomorrow) + ", "
            else -> prefix = DateUtils.formatDateTime(
                context,
                date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                DateUtils.FORMAT_SHOW_WEEKDAY or
                        DateUtils.FORMAT_ABBREV_WEEKDAY
            ) + ", "
        }

        return prefix + DateUtils.formatDateTime(
            context,
            date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
            DateUtils.FORMAT_SHOW_DATE or
                    DateUtils.FORMAT_ABBREV_MONTH or
                    DateUtils.FORMAT_SHOW_YEAR
        )
    }

    /**
     * Adds a number of days to the given date.
     *
     * @param date the "old" date
     * @param daysToAdd the days to add, must be positive
     * @param ignoreWeekends whether to ignore weekends, default is true
     * @return the new date
     */
    @JvmStatic
    fun addDaysToDate(date: Date, daysToAdd: Int, ignoreWeekends: Boolean = true): Date {
        // Zero returns the very same Date object, without the weekend shift applied below.
        if (daysToAdd == 0) {
            return date
        }

        val tmpCal = Calendar.getInstance().apply {
            time = date
        }
        // filter advances tmpCal one day per element as a side effect, counting the Saturdays and
        // Sundays among the next daysToAdd days. A negative daysToAdd gives an empty range and a
        // count of 0.
        val weekendDays =
            if (ignoreWeekends) {
                (1..daysToAdd).filter {
                    tmpCal.add(Calendar.DAY_OF_MONTH, 1)
                    listOf(
                        Calendar.SATURDAY,
                        Calendar.SUNDAY
                    ).contains(tmpCal[Calendar.DAY_OF_WEEK])
                }.size
            } else {
                0
            }

        val calendar = Calendar.getInstance().apply {
            time = date
            // Weekend days found are added as extra days. For example, Friday plus 1 finds
            // Saturday, adds 2 and lands on Sunday, which the loop below moves to Monday.
            add(Calendar.DAY_OF_MONTH, daysToAdd + weekendDays)
        }
        // Avoid end on weekend
        while (listOf(Calendar.SATURDAY, Calendar.SUNDAY).contains(calendar[Calendar.DAY_OF_WEEK])) {
            calendar.apply {
                add(Calendar.DAY_OF_MONTH, 1)
            }
        }
        return calendar.time
    }
}
