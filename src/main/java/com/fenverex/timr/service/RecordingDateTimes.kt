/*
 * Pairs a recording's current start, end and break with optional original values. This lets
 * callers tell a new record from an edited one, and tell whether an edit changed anything.
 */
package com.fenverex.timr.service

import java.util.Calendar

data class RecordingDateTimes(
    val originalStartTime: Calendar? = null,
    private val originalEndTime: Calendar? = null,
    val startTime: Calendar,
    val endTime: Calendar,
    private val originalBreakTime: Int? = null,
    private val breakTime: Int? = null,
) {
    /**
     * A field counts as changed only when its original is set, so a null original never reports a
     * change. Calendar equality also compares settings such as the time zone, not only the
     * instant.
     */
    private val startTimeChanged: Boolean
        get() = originalStartTime != null && originalStartTime != startTime
    private val endTimeChanged: Boolean
        get() = originalEndTime != null && originalEndTime != endTime
    /**
     * With an original of 30 and a break of null, this is true.
     */
    private val breakTimeChanged: Boolean
        get() = originalBreakTime != null && originalBreakTime != breakTime
    val hasChanged: Boolean
        get() = startTimeChanged || endTimeChanged || breakTimeChanged
    /**
     * Break values are ignored here, so a record that has only an original break still counts as
     * new.
     */
    fun isNewRecord(): Boolean {
        return originalStartTime == null && originalEndTime == null
    }
}
