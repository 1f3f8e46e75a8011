package com.fenverex.timr.ui.recording.add

import com.fenverex.timr.api.model.WorkingTimeDateSpan
import java.time.LocalDate

class WorkingTimeDateSpanItem(
    val workingTimeDateSpan: WorkingTimeDateSpan
): WorkingTimeRecordInterface {
    /**
     * start and end must be ISO local dates (yyyy-MM-dd); any other format throws
     * DateTimeParseException.
     */
    override fun getStartDate() =
        LocalDate.parse(workingTimeDateSpan.start)

    fun getEndDate() =
        LocalDate.parse(workingTimeDateSpan.end)
}
