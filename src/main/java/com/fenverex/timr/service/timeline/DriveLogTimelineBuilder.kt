/*
 * Builds a per-day drive log timeline from local and remote drive logs plus holidays. Records are
 * merged and cut off at a maximum date, then walked in start order so that marker items can be
 * inserted between neighbours whose mileages or times do not line up. The result is grouped by
 * start date, joined with holiday dates, and each day gets distance and duration statistics. Only
 * generateTimeline is public; it calls the two private steps in order.
 */
package com.fenverex.timr.service.timeline

import com.fenverex.timr.api.model.DriveLog as RemoteDriveLog
import com.fenverex.timr.data.model.DriveLog
import com.fenverex.timr.data.model.Holiday
import com.fenverex.timr.extensions.localDate
import com.fenverex.timr.extensions.zonedDateTime
import com.fenverex.timr.service.timeline.DriveLogTimelineItem.DriveLogMileageGapTimelineItem
import com.fenverex.timr.service.timeline.DriveLogTimelineItem.DriveLogMileageOverlapTimelineItem
import com.fenverex.timr.service.timeline.DriveLogTimelineItem.DriveLogTimeOverlapTimelineItem
import com.fenverex.timr.service.timeline.DriveLogTimelineItem.RecordedDriveLogTimelineItem
import com.fenverex.timr.service.timeline.DriveLogTimelineItem.RunningDriveLogTimelineItem
import java.time.Duration
import java.time.ZonedDateTime

object DriveLogTimelineBuilder {

    /**
     * Local logs without an end time become running items and all others become recorded items;
     * remote logs are always recorded items. Items starting at or after timelineMaxDate are
     * dropped from both lists.
     */
    private fun combineRecords(
        localDriveLogs: List<DriveLog>,
        remoteDriveLogs: List<RemoteDriveLog>,
        timelineMaxDate: ZonedDateTime,
    ): List<DriveLogTimelineItem> {
        val dr1 = localDriveLogs.map { driveLog ->
            driveLog.run {
                if (endTime == null) {
                    // The second argument is the later of the start time and timelineMaxDate; with
                    // a null start time it is timelineMaxDate alone.
                    RunningDriveLogTimelineItem(
                        this,
                        listOfNotNull(
                            startTime?.zonedDateTime,
                            timelineMaxDate,
                        ).max()
                    )
                } else {
                    RecordedDriveLogTimelineItem.LocalDriveLogTimelineItem(this)
                }
            }
        }.filter { it.start < timelineMaxDate }
        val dr2 = remoteDriveLogs.map { driveLog ->
            RecordedDriveLogTimelineItem.RemoteDriveLogTimelineItem(driveLog)
        }.filter { it.start < timelineMaxDate }

        return dr1 + dr2
    }

    /**
     * Compares each item only with the item directly before it in start order, not with the
     * furthest end seen so far, and emits markers before the item itself.
     */
    private fun insertGapsAndOverlaps(items: List<DriveLogTimelineItem>): List<DriveLogTimelineItem> = buildList {
        var previousItem: DriveLogTimelineItem? = null
        items.sortedByLocalStartDate().forEach { child ->
            val itemEnd = previousItem?.end
            val itemEndMileage = previousItem?.endMileage
            val childStartMileage = child.startMileage
            // Mileage markers need both mileages and the previous end time; equal mileages add
            // nothing. With a previous end mileage of 1200, a next start of 1250 gives a gap from
            // 1200 to 1250, and a next start of 1180 gives an overlap from 1180 to 1200, the lower
            // value first.
            if (itemEndMileage != null && childStartMileage != null && itemEnd != null) {
                if (childStartMileage - itemEndMileage > 0) {
                    // gap
                    add(
                        DriveLogMileageGapTimelineItem(
                            itemEnd,
                            child.start,
                            itemEndMileage,
                            childStartMileage,
                        )
                    )
                } else if (childStartMileage - itemEndMileage < 0) {
                    // overlap
                    add(
                        DriveLogMileageOverlapTimelineItem(
                            itemEnd,
                            child.start,
                            childStartMileage,
                            itemEndMileage
                        )
                    )
                }
            }
            // A time overlap exists when the next item starts before the previous one ends; its
            // marker runs from that start to the previous end, with both mileages set to 0.
            if (itemEnd != null && Duration.between(itemEnd, child.start) < Duration.ZERO) {
                add(
                    DriveLogTimeOverlapTimelineItem(
                        child.start,
                        itemEnd,
                        0,
                        0
                    )
                )
            }
            add(child)
            previousItem = child
        }
    }

    fun generateTimeline(
        localDriveLogs: List<DriveLog>,
        remoteDriveLogs: List<RemoteDriveLog>,
        holidays: List<Holiday>,
        timelineMaxDate: ZonedDateTime
    ): List<DriveLogTimelineDay> {
        val flattened = insertGapsAndOverlaps(
            combineRecords(localDriveLogs, remoteDriveLogs, timelineMaxDate).sortedByLocalStartDate()
        )
        // Markers are keyed by their own start, so a gap or mileage overlap lands on the previous
        // item's end date. A time overlap lands on the next item's start date.
        val itemsMap = flattened.groupBy {
            it.start.toLocalDate()
        }
        // Holidays after the max date are left out, so they cannot create days of their own.
        val holidaysMap = holidays.filter { it.localDate <= timelineMaxDate.toLocalDate() }.groupBy { it.localDate }

        // The union of dates keeps days that have only a holiday, with an empty item list; if
        // several holidays share a date, only the first is kept.
        return (itemsMap.keys.union(holidaysMap.keys)).toList().map { date ->
            val items = itemsMap[date].orEmpty()
            val dates = holidaysMap[date].orEmpty().firstOrNull()

            val businessDriveLogDistances = items.billableDistance
            val normalDriveLogDistances = items.notBillableDistance
            val driveLogDurations = items.driveLogDurations

            val statistics = DriveLogTimelineDay.Statistics(
                businessDriveLogDistances,
                normalDriveLogDistances,
                driveLogDurations
            )

            DriveLogTimelineDay(
                date,
                items,
                dates,
                statistics
            )
        }.sortedBy { it.date }
    }
}
