package com.fenverex.timr.service.timeline

import java.time.Duration
import java.time.ZonedDateTime

sealed interface TimelineItem {
    val start: ZonedDateTime
    val end: ZonedDateTime
    val duration: Duration
}

/**
 * Orders by wall-clock time, ignoring zone offsets.
 */
fun <T : TimelineItem> List<T>.sortedByLocalStartDate(): List<T> {
    return sortedBy { it.start.toLocalDateTime() }
}

/**
 * True when the two spans share time; items that only touch at an end do not intersect.
 */
fun TimelineItem.intersects(other: TimelineItem): Boolean = start < other.end && other.start < end
