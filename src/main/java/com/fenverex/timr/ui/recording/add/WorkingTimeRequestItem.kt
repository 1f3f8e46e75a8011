/*
 * Wraps a WorkingTimeRequest so it can serve as a WorkingTimeRecordInterface.
 */
package com.fenverex.timr.ui.recording.add

import com.fenverex.timr.api.model.WorkingTimeRequest

import java.time.LocalDate

class WorkingTimeRequestItem(val workingTimeRequest: WorkingTimeRequest) :
    WorkingTimeRecordInterface {
    /**
     * Parsed on every read; a start value not in ISO yyyy-MM-dd form throws
     * DateTimeParseException.
     */
    override val startDate: LocalDate
        get() = LocalDate.parse(workingTimeRequest.start)
}
