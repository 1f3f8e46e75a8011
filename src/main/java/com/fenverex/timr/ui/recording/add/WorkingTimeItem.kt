/*
 * Adapts a working time record to WorkingTimeRecordInterface. Each date comes from the record's
 * instant, read in its own time zone and computed again on every read.
 */
package com.fenverex.timr.ui.recording.add

import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.extensions.getCalendarForTimezone
import com.fenverex.timr.extensions.localDate
import java.time.LocalDate

class WorkingTimeItem(
    val workingTime: WorkingTime
) : WorkingTimeRecordInterface {

    override val startDate: LocalDate
        get() =
        getCalendarForTimezone(workingTime.start, workingTime.startTimeZone).localDate

    val endDate: LocalDate
        get() =
        getCalendarForTimezone(workingTime.end!!, workingTime.endTimeZone).localDate
}
