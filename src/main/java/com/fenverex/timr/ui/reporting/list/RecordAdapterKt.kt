package com.fenverex.timr.ui.reporting.list

import com.fenverex.timr.api.model.DriveLog
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.api.model.Record
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val logger: Logger = LoggerFactory.getLogger(RecordAdapter::class.java)

/**
 * For example, given business 12, private 30 and an uncategorized 5, the flags (true, false) give
 * 12, (false, true) give 30 and (true, true) give 42.
 */
internal fun sumUpDistances(
    recordedEntries: List<Record>,
    countBusiness: Boolean,
    countPrivate: Boolean
): Long {
    var sum = 0L
    recordedEntries.forEach {
        if (it is DriveLog) {
            // A drive log with a null category is left out of every sum. A counted log with a null
            // distance throws.
            if (it.category?.business == true && countBusiness) {
                sum += it.distance!!
            } else if (it.category?.business == false && countPrivate) {
                sum += it.distance!!
            }
        }
    }
    return sum
}

internal fun sumUpProjectTimes(recordedEntries: List<Record>, isBillable: Boolean): Long {
    var sum = 0L
    recordedEntries.forEach {
        val projectTime = it as? ProjectTime

        // A record that is not a ProjectTime gives null here, and null never equals isBillable, so
        // it is skipped. A null billable flag is skipped as well.
        if (projectTime?.billable == isBillable) {
            sum += projectTime.durationNetRounded ?: 0
        }
    }
    return sum
}

internal fun sumUpTimes(recordedEntries: List<Record>): Long {
    var sum = 0L
    recordedEntries.forEach {
        // This counts records of every type. A null duration counts as zero.
        sum += it.durationNetRounded ?: 0
    }
    return sum
}
