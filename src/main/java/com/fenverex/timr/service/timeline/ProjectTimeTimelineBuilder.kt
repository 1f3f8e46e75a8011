/*
 * Turns local and remote project time records into a per-day timeline capped at a maximum date.
 * generateTimeline merges both sources through combineRecords, then buckets the items by start
 * date together with holidays up to the same cap. For each day it sorts the items, inserts gap and
 * overlap markers between neighbours, and sums the durations into the day's statistics.
 */
package com.fenverex.timr.service.timeline

import com.fenverex.timr.data.model.Holiday
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.extensions.localDate
import com.fenverex.timr.extensions.zonedDateTime
import com.fenverex.timr.service.timeline.ProjectTimeTimelineItem.ProjectTimeGapTimelineItem
import com.fenverex.timr.service.timeline.ProjectTimeTimelineItem.ProjectTimeOverlapTimelineItem
import com.fenverex.timr.service.timeline.ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.LocalProjectTimeTimelineItem
import com.fenverex.timr.service.timeline.ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.RemoteProjectTimeTimelineItem
import com.fenverex.timr.service.timeline.ProjectTimeTimelineItem.RunningProjectTimeTimelineItem
import java.time.Duration
import java.time.ZonedDateTime

object ProjectTimeTimelineBuilder {

    /**
     * Wraps every local and remote record in a timeline item and drops finished records that start
     * at or after timelineMaxDate. The two lists are concatenated unsorted, so ordering happens
     * later, per day.
     */
    private fun combineRecords(
        localProjectTimes: List<ProjectTime>,
        remoteProjectTimes: List<com.fenverex.timr.api.model.ProjectTime>,
        timelineMaxDate: ZonedDateTime
    ): List<ProjectTimeTimelineItem> {
        val localProjectTimeItems = localProjectTimes.map {
            if (it.endTime == null) {
                // Project time is still running
                val endTime = listOfNotNull(
                    it.startTime?.zonedDateTime,
                    timelineMaxDate
                ).max() // Never empty since timelineMaxDate is always in the list

                // A running item ends at the later of its start and timelineMaxDate: started 09:00
                // with a 17:00 cap, it ends at 17:00; a start after the cap gives a zero-length
                // item.
                RunningProjectTimeTimelineItem(it, endTime)
            } else {
                LocalProjectTimeTimelineItem(it)
            }
        }.filter {
            // Running items are kept even when they start after the cap, while recorded ones must
            // start strictly before it.
            it is RunningProjectTimeTimelineItem || it.start < timelineMaxDate
        }

        val remoteProjectTimeItems = remoteProjectTimes.map {
            RemoteProjectTimeTimelineItem(it)
        }.filter {
            it.start < timelineMaxDate
        }

        // Create items list that combines both, local storage and remote api items
        return localProjectTimeItems + remoteProjectTimeItems
    }

    /**
     * Walks the sorted items, comparing each start only with the end of the item just before it,
     * and adds a marker before the current item when the two differ. Items that exactly touch get
     * no marker.
     */
    private fun List<ProjectTimeTimelineItem>.insertGapsAndOverlaps(): List<ProjectTimeTimelineItem> {
        return buildList {
            var prev: ProjectTimeTimelineItem? = null
            this@insertGapsAndOverlaps.sortedByLocalStartDate().forEach {
                val prevEnd = prev?.end

                if (prevEnd != null) {
                    val diff = Duration.between(prevEnd, it.start)
                    // If the previous item ends at 10:00, a start of 10:30 adds a gap from 10:00
                    // to 10:30, and a start of 09:45 adds an overlap from 09:45 to 10:00.
                    if (diff > Duration.ZERO) {
                        // Gap of free time between items
                        add(ProjectTimeGapTimelineItem(prevEnd, it.start))
                    } else if (diff < Duration.ZERO) {
                        // Current items starts before prev item ended, overlap!
                        add(ProjectTimeOverlapTimelineItem(it.start, prevEnd))
                    }
                }

                add(it)

                prev = it
            }
        }
    }

    fun generateTimeline(
        localProjectTimes: List<ProjectTime>,
        remoteProjectTimes: List<com.fenverex.timr.api.model.ProjectTime>,
        holidays: List<Holiday>,
        timelineMaxDate: ZonedDateTime
    ): List<ProjectTimeTimelineDay> {
        val combinedList = combineRecords(localProjectTimes, remoteProjectTimes, timelineMaxDate)

        // Group timeline items by the date they start on
        val groupedTimelineItems = combinedList.groupBy {
            // Items take the calendar date of their start in that timestamp's own zone, so an item
            // crossing midnight stays on its start day.
            it.start.toLocalDate()
        }

        // Only take holidays that might intersect with the project times (before timelineMaxDate)
        val holidaysBeforeMaxDate = holidays.filter {
            it.localDate <= timelineMaxDate.toLocalDate()
        }

        // Group the days so we can also consider that are completely empty but are public holidays
        val groupedHolidaysTimeDays = holidaysBeforeMaxDate.groupBy {
            it.localDate
        }

        // The union keeps days that have only a holiday; such days get an empty item list.
        val allTimeDays = (groupedTimelineItems.keys union groupedHolidaysTimeDays.keys).toList()
        return allTimeDays.map {
            val groupItems = groupedTimelineItems[it] ?: emptyList()
            val groupHolidays = groupedHolidaysTimeDays[it] ?: emptyList()

            val sortedItems = groupItems.sortedByLocalStartDate()

            val itemsWithGapsAndOverlaps = sortedItems.insertGapsAndOverlaps()

            ProjectTimeTimelineDay(
                date = it,
                items = itemsWithGapsAndOverlaps,
                holiday = groupHolidays.firstOrNull(),
                statistics = ProjectTimeTimelineDay.Statistics(
                    billableProjectTimesDuration = itemsWithGapsAndOverlaps.billableProjectTimesDuration,
                    notBillableProjectTimesDuration = itemsWithGapsAndOverlaps.notBillableProjectTimesDuration,
                    projectTimeBreakTimesDuration = itemsWithGapsAndOverlaps.projectTimeBreakTimesDuration,
                )
            )
        }.sortedBy { it.date }
    }
}
