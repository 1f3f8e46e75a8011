/*
 * Adapts a date span to WorkingTimeRecordInterface. Both dates are parsed as ISO yyyy-MM-dd
 * strings on every read, and an unparsable value throws.
 */
package com.fenverex.timr.ui.recording.add

import com.fenverex.timr.api.model.WorkingTimeDateSpan
import java.time.LocalDate

class WorkingTimeDateSpanItem(
    val workingTimeDateSpan: WorkingTimeDateSpan
): WorkingTimeRecordInterface {
    override val startDate: LocalDate
        get() =
        LocalDate.parse(workingTimeDateSpan.start)

    val endDate: LocalDate
        get() =
        LocalDate.parse(workingTimeDateSpan.end)
}
