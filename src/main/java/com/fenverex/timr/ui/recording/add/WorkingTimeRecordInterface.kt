/*
 * Gives both working time item types a shared start date.
 */
package com.fenverex.timr.ui.recording.add

import java.time.LocalDate

interface WorkingTimeRecordInterface {
    val startDate: LocalDate
}
