/*
 * Runs WorkingTimeService.validateWorkingTimeDateTimeChangeable from a ServiceGraph built for each
 * check with the given setting and day range. The fixed now is 15 May 2024 at noon. newRecord
 * gives new records from 08:00 to 16:00 on the given May days. RecordingDateTimes built with more
 * arguments also carry the earlier times, so edits of existing records can be checked.
 */
package com.fenverex.timr.service

import android.app.Application
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.TimrOptions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

/**
 * A plain Application replaces the app's own, so results depend only on the ServiceGraph built
 * here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateTimeChangeableTest {

    // Wednesday, 15 May 2024, noon
    private val now = at(15, 12)

    /**
     * clear zeroes every field, including minutes, seconds and milliseconds, so the same day and
     * hour always give an equal Calendar.
     */
    private fun at(dayOfMay: Int, hour: Int): Calendar = Calendar.getInstance().apply {
        clear()
        set(2024, Calendar.MAY, dayOfMay, hour, 0)
    }

    /**
     * Each check gets a fresh graph; the finally block closes it even when validation throws.
     */
    private fun check(setting: DateTimeChangeable, dayRange: Int?, dateTimes: RecordingDateTimes): DateTimeChangeableResult {
        val graph = ServiceGraph(TimrOptions().apply {
            workingTimeDateTimeChangeable = setting
            workingTimeDateTimeDayRange = dayRange
        })
        try {
            return graph.workingTimeService.validateWorkingTimeDateTimeChangeable(dateTimes, now)
        } finally {
            graph.close()
        }
    }

    /**
     * Start is 08:00 on startDay and end is 16:00 on endDay.
     */
    private fun newRecord(startDay: Int, endDay: Int) =
        RecordingDateTimes(startTime = at(startDay, 8), endTime = at(endDay, 16))

    @Test
    fun allowedAndNotAllowed() {
        assertEquals(DateTimeChangeableResult.ALLOWED, check(DateTimeChangeable.ALLOWED, null, newRecord(2, 2)))
        assertEquals(DateTimeChangeableResult.NOT_ALLOWED, check(DateTimeChangeable.NOT_ALLOWED, null, newRecord(15, 15)))
        // an existing record whose times are untouched is always allowed
        val untouched = RecordingDateTimes(at(15, 8), at(15, 16), at(15, 8), at(15, 16), 30, 30)
        assertEquals(DateTimeChangeableResult.ALLOWED, check(DateTimeChangeable.NOT_ALLOWED, null, untouched))
    }

    @Test
    fun dayRangeCountsWeekdaysAndWarnsOrRefuses() {
        // two weekdays back from Wednesday is Monday the 13th
        assertEquals(DateTimeChangeableResult.ALLOWED, check(DateTimeChangeable.ALLOWED_DAY_RANGE, 2, newRecord(13, 13)))
        // Friday the 10th is the third weekday back, because the weekend of the 11th and 12th is
        // skipped, so it lies outside a range of 2.
        assertEquals(DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE, check(DateTimeChangeable.ALLOWED_DAY_RANGE, 2, newRecord(10, 10)))
        assertEquals(
            DateTimeChangeableResult.ALLOWED_WITH_WARNING,
            check(DateTimeChangeable.ALLOWED_DAY_RANGE_WITH_WARNING, 2, newRecord(10, 10))
        )
        // moving an old record into the range is refused as well
        val moved = RecordingDateTimes(at(10, 8), at(10, 16), at(14, 8), at(14, 16))
        assertEquals(DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE, check(DateTimeChangeable.ALLOWED_DAY_RANGE, 2, moved))
    }

    @Test
    fun endInTheFutureIsRefusedUnderADayRange() {
        assertEquals(
            DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE,
            check(DateTimeChangeable.ALLOWED_DAY_RANGE_WITH_WARNING, 2, newRecord(15, 16))
        )
        // a later hour of the same day is not in the future for this rule
        assertEquals(DateTimeChangeableResult.ALLOWED, check(DateTimeChangeable.ALLOWED_DAY_RANGE, 2, newRecord(15, 15)))
    }
}
