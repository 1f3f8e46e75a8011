package com.fenverex.timr.ui.recording.add

import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.extensions.getCalendarForTimezone
import com.fenverex.timr.extensions.getLocalDate
import java.time.LocalDate

class WorkingTimeItem(
    val workingTime: WorkingTime
) : WorkingTimeRecordInterface {

    /**
     * Converted in the start's own time zone, so the date is the calendar day where the record
     * began.
     */
    override fun getStartDate() =
        getCalendarForTimezone(workingTime.start, workingTime.startTimeZone).getLocalDate()

    /**
     * end must be non-null here; a record without an end throws NullPointerException.
     */
    fun getEndDate() =
        getCalendarForTimezone(workingTime.end!!, workingTime.endTimeZone).getLocalDate()
}
