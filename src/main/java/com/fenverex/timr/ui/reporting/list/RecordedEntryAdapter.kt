package com.fenverex.timr.ui.reporting.list

import com.fenverex.timr.legacy.model.DriveLog
import com.fenverex.timr.legacy.model.ProjectTime
import com.fenverex.timr.legacy.model.RecordedEntry

private fun sumUpDistances(
    recordedEntries: List<RecordedEntry>,
    includeBusiness: Boolean,
    includeNonBusiness: Boolean
): Long {
    var sum = 0L
    for (it in recordedEntries) {
        // Only DriveLog entries count, and only those whose business flag is included. With both
        // flags false the sum is 0.
        sum += if (it is DriveLog &&
                ((it.isBusiness && includeBusiness) || (!it.isBusiness && includeNonBusiness))) {
            it.distance
        } else {
            0L
        }
    }
    return sum
}

private fun sumUpTimes(recordedEntries: List<RecordedEntry>): Long {
    var sum = 0L
    for (it in recordedEntries) {
        // For example, a duration of 3,600,000 ms with breakTime 15 adds 2,700,000 ms.
        sum += it.getDurationNet()
    }
    return sum
}

private fun sumUpProjectTimes(
    recordedEntries: List<RecordedEntry>,
    isBillable: Boolean
): Long {
    var sum = 0L
    for (it in recordedEntries) {
        // Non-ProjectTime entries and entries with the other billable flag add 0.
        sum += if (it is ProjectTime && it.isBillable == isBillable) {
            it.getDurationNet()
        } else {
            0L
        }
    }
    return sum
}

// break time is stored in minutes, duration in milliseconds
private fun RecordedEntry.getDurationNet(): Long =
        (duration - (breakTime * 60000))
