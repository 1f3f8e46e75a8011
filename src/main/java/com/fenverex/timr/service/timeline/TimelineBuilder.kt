/*
 * Builds a per-day timeline from local and remote working times and project times, plus working
 * time requests, recording validation results and holidays. combineRecords wraps the raw records
 * as timeline items, and intersect hangs each project time under a working time, creating a
 * NoneWorkingTimeTimelineItem when nothing fits. generateTimeline groups these items and the other
 * inputs by local date. It then runs each day's items through
 * insertNoneWorkingTimesGapsAndOverlaps, combineConnectedGaps and
 * insertProjectTimeGapsAndOverlaps, in that order, before computing statistics. The last step
 * mutates subitems lists in place, so the returned days share item objects with the lists built
 * along the way.
 */
package com.fenverex.timr.service.timeline

import com.fenverex.timr.api.model.DurationUnit
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.api.model.WorkingTimeRequestStatus
import com.fenverex.timr.data.model.Holiday
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.extensions.allValidationIds
import com.fenverex.timr.extensions.atStartOfDay
import com.fenverex.timr.extensions.atStartOfNextDay
import com.fenverex.timr.extensions.durationForReporting
import com.fenverex.timr.extensions.endLocalDate
import com.fenverex.timr.extensions.filterForReporting
import com.fenverex.timr.extensions.localDate
import com.fenverex.timr.extensions.startLocalDate
import com.fenverex.timr.extensions.startZonedDateTime
import com.fenverex.timr.extensions.zonedDateTime
import com.fenverex.timr.service.timeline.WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems
import java.time.Duration
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * Holds no state; results depend only on the arguments and, in generateTimeline, on
 * LocalDate.now().
 */
object TimelineBuilder {

    /**
     * Both ends are inclusive, so 2024-03-01 to 2024-03-03 gives three dates, and a start after
     * the end gives an empty list.
     */
    private fun datesBetween(start: LocalDate, end: LocalDate): List<LocalDate> {
        val result = mutableListOf<LocalDate>()
        var current = start
        while (current <= end) {
            result.add(current)
            current = current.plusDays(1)
        }
        return result
    }

    /**
     * Intersect all overlapping working times with project times
     *
     * @param workingTimes List of potentially empty working times (none working times), which will be extended with project time subitems
     * @param projectTimes List of existing project times
     *
     * @return List of working times with contained project time subitem
     */
    private fun intersect(
        workingTimes: List<WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems>,
        projectTimes: List<ProjectTimeTimelineItem>
    ): List<WorkingTimeTimelineItem> {

        // Make shallow copy for stable iterations
        val localWorkingTimes = workingTimes.toMutableList()

        // Project times are handled in start order, so a NoneWorkingTimeTimelineItem created for
        // an earlier project time is already in localWorkingTimes and can absorb later ones.
        projectTimes
            .sortedByLocalStartDate()
            .forEach sortedProjectTimes@ { projectTime ->

                localWorkingTimes
                    .sortedByLocalStartDate()
                    .filter { it !is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.NoneWorkingTimeTimelineItem } // Only combine with actual working times
                    .find { it.intersects(projectTime) }?.apply {

                        // The first pass skips NoneWorkingTimeTimelineItem entries, so a real
                        // working time that intersects always wins over a placeholder, and the
                        // earliest such working time in sortedByLocalStartDate order gets the
                        // project time.
                        subitems.add(projectTime)

                        // The labelled return acts as a continue for the forEach and skips the
                        // fallback search below.
                        return@sortedProjectTimes // Project time is added, continue with next project time
                }

                // Now find latest working time, which colliding with ProjectTime
                localWorkingTimes
                    .sortedByLocalStartDate()
                    .run {
                        // Drop all working times up to the last one that ends before the current project time starts
                        indexOfLast { it.end <= projectTime.start }.let { startRemoving ->
                            if (startRemoving == -1)
                                // No item ends at or before the project start, so every item stays
                                // a candidate.
                                this.toList()
                            else {
                                // Example: with items ending 09:00, 10:00 and 13:00 and a project
                                // time starting 10:00, indexOfLast returns 1, so only the item
                                // ending 13:00 and any after it remain candidates.
                                this.subList(startRemoving + 1, this.size).toList()
                            }
                        }
                    }
                    .findLast { it.intersects(projectTime) } // Find latest item
                    ?.let {

                        // The project time is attached to the last remaining candidate that
                        // intersects it.
                        it.subitems.add(projectTime)
                        // if we add a subentry to a none-working-time, it is no longer empty, so we need to check, if we have to adjust the end date
                        if (it is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.NoneWorkingTimeTimelineItem
                            && it.end < projectTime.end
                        ) {
                            // Example: a None item 10:00–11:00 that takes a project time
                            // 10:30–12:00 is stretched to end at 12:00, so later project times up
                            // to 12:00 can also land in it.
                            it.end = projectTime.end
                        }

                    } ?: localWorkingTimes.add(
                    WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.NoneWorkingTimeTimelineItem(
                        start = projectTime.start,
                        end = projectTime.end,
                        subitems = mutableListOf(projectTime),
                    )
                )
            }
        // The returned list is the copy with any new None items appended at the end, so it is not
        // ordered; combineRecords sorts it.
        return localWorkingTimes
    }

    /**
     * Running local records (no endTime) end at the later of their start and timelineMaxDate, or
     * at timelineMaxDate when startTime is null. They are always kept, while recorded local and
     * remote items are kept only if they start before timelineMaxDate.
     */
    fun combineRecords(
        localWorkingTimes: List<WorkingTime>,
        remoteWorkingTimes: List<com.fenverex.timr.api.model.WorkingTime>,

        localProjectTimes: List<ProjectTime>,
        remoteProjectTimes: List<com.fenverex.timr.api.model.ProjectTime>,

        timelineMaxDate: ZonedDateTime,
    ): List<WorkingTimeTimelineItem> {

        // Running records end at the timeline max date, or at their start if that is later

        // Main records
        val workingTimeTimelineItems =
            localWorkingTimes
                .map { workingTime ->
                    if (workingTime.endTime == null) WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RunningWorkingTimeTimelineItem(
                        workingTime = workingTime,
                        subitems = mutableListOf(),
                        end = listOfNotNull(workingTime.startTime?.zonedDateTime, timelineMaxDate).max()
                    )
                    else WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RecordedWorkingTimeTimelineItem.LocalWorkingTimeTimelineItem(
                        workingTime = workingTime,
                        subitems = mutableListOf()
                    )
                }
                .filter { it is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RunningWorkingTimeTimelineItem || it.start < timelineMaxDate }
                .plus(
                    remoteWorkingTimes.map { remoteWorkingTime ->
                        WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RecordedWorkingTimeTimelineItem.RemoteWorkingTimeTimelineItem(
                            workingTime = remoteWorkingTime,
                            subitems = mutableListOf()
                        )
                    }
                    .filter { it.start < timelineMaxDate },
                )

        // Sub records
        val projectTimeTimes =
            localProjectTimes.map { record ->
                if (record.endTime == null)
                    // Same end rule as running working times, so a running project time spans up
                    // to the timeline's max date.
                    ProjectTimeTimelineItem.RunningProjectTimeTimelineItem(
                        projectTime = record,
                        end = listOfNotNull(record.startTime?.zonedDateTime, timelineMaxDate).max(),
                    )
                else
                    ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.LocalProjectTimeTimelineItem(
                        projectTime = record,
                    )
            }
                .filter { it is ProjectTimeTimelineItem.RunningProjectTimeTimelineItem || it.start < timelineMaxDate }
                .plus(
                    remoteProjectTimes.map { remoteProjectTime ->
                        ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.RemoteProjectTimeTimelineItem(
                            projectTime = remoteProjectTime,
                        )
                    }
                        .filter { it.start < timelineMaxDate },
                )

        // The result is sorted because intersect appends new None items at the end.
        return intersect(workingTimeTimelineItems, projectTimeTimes).sortedByLocalStartDate()
    }

    fun generateTimeline(
        localWorkingTimes: List<WorkingTime>,
        remoteWorkingTimes: List<com.fenverex.timr.api.model.WorkingTime>,

        localProjectTimes: List<ProjectTime>,
        remoteProjectTimes: List<com.fenverex.timr.api.model.ProjectTime>,

        workingTimeRequests: List<WorkingTimeRequest>,
        recordingValidationResults: List<RecordingValidationResult>,
        holidays: List<Holiday>,

        timelineMaxDate: ZonedDateTime,
        timelineMinDate: ZonedDateTime,
    ): List<WorkingTimeTimelineDay> {

        // Only remote working times edited in minutes become timed timeline items; those edited in
        // days or half days are kept separately below, and remote working times with any other
        // edit unit appear in neither list.
        val minutesBasedEditUnitWorkingTimes = remoteWorkingTimes.filter { it.editUnit == DurationUnit.MINUTES }
        val combinedRecords = combineRecords(localWorkingTimes, minutesBasedEditUnitWorkingTimes, localProjectTimes, remoteProjectTimes, timelineMaxDate)
        // Items are grouped by the local date of their start, so an item crossing midnight appears
        // only on its start day.
        val recordsMappedByDate = combinedRecords.groupBy { it.start.toLocalDate() }

        val dayAndHalfDayEditUnitWorkingTimes = remoteWorkingTimes.filter { it.editUnit == DurationUnit.DAYS || it.editUnit == DurationUnit.HALF_DAYS }
        // These day-based entries have no times on the timeline; their reported duration is added
        // to the day's statistics instead.
        val workingTimesMappedByDate = dayAndHalfDayEditUnitWorkingTimes.groupBy { it.startZonedDateTime.toLocalDate() }

        // A request counts if it starts by the max date and either has not ended before today or
        // still awaits approval or cancellation.
        val activeWorkingTimeRequests = workingTimeRequests.filter {
            it.startLocalDate <= timelineMaxDate.toLocalDate() &&
                    (it.endLocalDate >= LocalDate.now()
                            || it.status == WorkingTimeRequestStatus.APPROVAL_REQUESTED
                            || it.status == WorkingTimeRequestStatus.CANCELLATION_REQUESTED)
        }

        // Each request is listed under every day it covers after clamping to the timeline range,
        // so one request can appear on several days.
        val requestsMappedByDate = activeWorkingTimeRequests
            .flatMap { request ->
                // clamp request to min and max dates
                val padded = maxOf(request.startLocalDate, timelineMinDate.toLocalDate()) ..
                        minOf(request.endLocalDate, timelineMaxDate.toLocalDate())

                // Example: a request from the 1st to the 10th with min date the 3rd and max date
                // the 5th is listed on the 3rd, 4th and 5th; if clamping puts the start after the
                // end, it is listed on no day.
                datesBetween(padded.start, padded.endInclusive).map { it to request }
            }
            .groupBy({ it.first }, { it.second })

        // Results after the max date are dropped, then filterForReporting is given the validation
        // ids of all remote working and project times, including day-based ones.
        val recordingValidationResultsMappedByDate = recordingValidationResults
            .filter { record ->
                record.localDate <= timelineMaxDate.toLocalDate()
            }
            .filterForReporting(remoteWorkingTimes.allValidationIds + remoteProjectTimes.allValidationIds)
            .groupBy { it.localDate }

        // Holidays after the max date are dropped; there is no lower bound here.
        val holidaysMappedByDate = holidays
            .filter { it.localDate <= timelineMaxDate.toLocalDate() }
            .groupBy { it.localDate }

        // The key sets are combined as a set, so each date appears once even if several sources
        // have entries for it.
        val dates = (
                recordsMappedByDate.keys +
                        workingTimesMappedByDate.keys +
                        requestsMappedByDate.keys +
                        recordingValidationResultsMappedByDate.keys +
                        holidaysMappedByDate.keys).toList()

        return dates.map { date ->
            val records = recordsMappedByDate[date] ?: emptyList()
            val workingTimes = workingTimesMappedByDate[date] ?: emptyList()
            val requests = requestsMappedByDate[date] ?: emptyList()
            val recordingValidationResults = recordingValidationResultsMappedByDate[date] ?: emptyList()
            val holidays = holidaysMappedByDate[date] ?: emptyList()

            // The order matters: the day first gets None items and gaps between working times,
            // then adjacent gap items are merged, and only then are project gaps and overlaps
            // filled in against the final working time bounds.
            val timelineRecords =
                records
                    .sortedByLocalStartDate()
                    .insertNoneWorkingTimesGapsAndOverlaps()
                    .combineConnectedGaps()
                    .insertProjectTimeGapsAndOverlaps()

            // Working time totals add the reported duration of day-based working times, which is
            // read as milliseconds, to the durations computed from the timed items.
            val statistics = WorkingTimeTimelineDay.Statistics(
                workingTimesDuration = timelineRecords.workingTimesDuration.plus(Duration.ofMillis(workingTimes.sumOf { it.durationForReporting })),
                workingTimeBreakTimesDuration = timelineRecords.workingTimeBreakTimesDuration,
                workingTimeGapsDuration = timelineRecords.workingTimeGapsDuration,
                projectTimesDuration = timelineRecords.projectTimesDuration,
                projectTimeBreakTimesDuration = timelineRecords.projectTimeBreakTimesDuration,
                projectTimeGapsDuration = timelineRecords.projectTimeGapsDuration,
            )

            // Only the first holiday of a date is shown if several share it.
            WorkingTimeTimelineDay(
                date = date,

                items = timelineRecords,
                dayBasedWorkingTimes = workingTimes,

                workingTimeRequests = requests.sortedBy { it.startLocalDate },

                recordingValidationResults = recordingValidationResults,

                holiday = holidays.firstOrNull(),

                statistics = statistics,
            )
        }.sortedBy { it.date }
    }

}

/**
 * Merges each run of consecutive gap or None items, after sorting, into a single item that spans
 * from the earliest start to the latest end and holds all their subitems. The merged item is a
 * NoneWorkingTimeTimelineItem when the run's earlier item was one or the run reaches the last
 * item; otherwise it is a WorkingTimeGapTimelineItem. Other items pass through unchanged.
 */
fun List<WorkingTimeTimelineItem>.combineConnectedGaps(): List<WorkingTimeTimelineItem> {
    val mergedItems = mutableListOf<WorkingTimeTimelineItem>()
    val sortedItems = sortedByLocalStartDate()

    sortedItems.forEachIndexed { itemIndex, currentItem ->
        val lastItem = mergedItems.lastOrNull()

        // If both items are gaps (either WorkingTimeGapTimelineItem or NoneWorkingTimeTimelineItem)
        if (lastItem.isGapOrNoneWorkingTime() && currentItem.isGapOrNoneWorkingTime()) {
            // The casts rely on isGapOrNoneWorkingTime accepting only items that carry subitems.
            val castedLastItem = lastItem as WorkingTimeTimelineItemWithSubitems
            val mergedStartDate =
                if (castedLastItem.start > currentItem.start) currentItem.start else castedLastItem.start
            val mergedEndDate = if (castedLastItem.end < currentItem.end) currentItem.end else castedLastItem.end
            val mergedSubitems =
                (castedLastItem).subitems + (currentItem as WorkingTimeTimelineItemWithSubitems).subitems

            // The previous merged item is replaced, so a run of three or more gaps folds into one
            // item step by step.
            mergedItems.removeAt(mergedItems.lastIndex)
            // Example: a gap 12:00–13:00 followed by a final None 13:00–24:00 becomes one None
            // 12:00–24:00, while two mid-day gaps stay a WorkingTimeGapTimelineItem.
            mergedItems.add(
                if (
                    lastItem is WorkingTimeTimelineItemWithSubitems.NoneWorkingTimeTimelineItem ||
                    itemIndex == sortedItems.lastIndex
                ) {
                    WorkingTimeTimelineItemWithSubitems.NoneWorkingTimeTimelineItem(
                        mergedStartDate,
                        mergedEndDate,
                        mergedSubitems.toMutableList()
                    )
                } else {
                    WorkingTimeTimelineItemWithSubitems.WorkingTimeGapTimelineItem(
                        mergedStartDate,
                        mergedEndDate,
                        mergedSubitems.toMutableList()
                    )
                }
            )
        } else {
            mergedItems.add(currentItem)
        }
    }

    return mergedItems
}

/**
 * Rebuilds this working time's subitems in start order, adding ProjectTimeGapTimelineItem entries
 * where time is not covered and ProjectTimeOverlapTimelineItem entries where a subitem starts
 * before the previous one ends or before the working time starts.
 */
fun WorkingTimeTimelineItemWithSubitems.insertGapsAndOverlaps() {
    val sortedSubitems = subitems.sortedByLocalStartDate()

    // The sorted copy is taken before clearing, because the loop below refills the same list.
    subitems.clear()

    // Insert overlap or gap item at the start if applicable.
    sortedSubitems.firstOrNull()?.let { firstItem ->
        if (firstItem.start != start) {
            // Example: a working time starting 08:00 whose first project time starts 08:30 gets a
            // gap 08:00–08:30; one starting 07:45 gets an overlap 07:45–08:00.
            val duration = Duration.between(start, firstItem.start)
            // Overlapping check
            if (duration > Duration.ZERO) {
                subitems.add(
                    ProjectTimeTimelineItem.ProjectTimeGapTimelineItem(
                        start,
                        firstItem.start
                    )
                )
            } else if (duration < Duration.ZERO) {
                subitems.add(
                    ProjectTimeTimelineItem.ProjectTimeOverlapTimelineItem(
                        firstItem.start,
                        start
                    )
                )
            }
        }
    }

    var lastItem: TimelineItem? = null

    // Each subitem is compared only with the end of the one just before it, not with the latest
    // end seen so far.
    for (currentItem in sortedSubitems) {
        // Check for overlap or gap with the last item.
        lastItem?.end?.let { lastEnd ->
            val duration = Duration.between(lastEnd, currentItem.start)

            // Overlapping check
            if (duration > Duration.ZERO) {
                subitems.add(ProjectTimeTimelineItem.ProjectTimeGapTimelineItem(lastEnd, currentItem.start))
            } else if (duration < Duration.ZERO) {
                subitems.add(ProjectTimeTimelineItem.ProjectTimeOverlapTimelineItem(currentItem.start, lastEnd))
            }
        }

        subitems.add(currentItem)
        lastItem = currentItem
    }

    // Check for a gap at the end.
    val lastSubitemEnd = subitems.lastOrNull()?.end
    // Only a trailing gap is added; a last subitem ending after the working time adds no overlap
    // item.
    if (lastSubitemEnd != null && lastSubitemEnd != this.end) {
        val duration = Duration.between(lastSubitemEnd, this.end)
        if (duration > Duration.ZERO) {
            subitems.add(ProjectTimeTimelineItem.ProjectTimeGapTimelineItem(lastSubitemEnd, this.end))
        }
    }
}

/**
 * Fills a day's sorted items to full-day coverage: a None item from midnight to the first start,
 * WorkingTimeGapTimelineItem entries between items that do not touch, and a None item from the
 * latest end to the next midnight. Example: items 08:00–12:00 and 13:00–17:00 give None
 * 00:00–08:00, item, gap 12:00–13:00, item, None 17:00–24:00.
 */
fun List<WorkingTimeTimelineItem>.insertNoneWorkingTimesGapsAndOverlaps(): List<WorkingTimeTimelineItem> {
    if (isEmpty()) return this
    val resultList = mutableListOf<WorkingTimeTimelineItem>()

    // Handle start
    val firstItem = first()
    val startOfDay = firstItem.start.atStartOfDay()
    if (firstItem.start != startOfDay) {
        resultList.add(
            WorkingTimeTimelineItemWithSubitems.NoneWorkingTimeTimelineItem(
                startOfDay,
                firstItem.start,
                subitems = mutableListOf()
            )
        )
    }

    // partialWindows makes the last item arrive as a one-element window, so it is still added
    // although it has no next item.
    this.windowed(2, step = 1, partialWindows = true)
        .forEach { window ->
            val currentItem = window[0]
            val nextItem = window.getOrNull(1)
            resultList.add(currentItem)

            nextItem?.let {
                val duration = Duration.between(currentItem.end, nextItem.start)
                if (duration > Duration.ZERO) {
                    resultList.add(
                        WorkingTimeTimelineItemWithSubitems.WorkingTimeGapTimelineItem(
                            currentItem.end,
                            nextItem.start,
                            subitems = mutableListOf()
                        )
                    )
                } else if (duration < Duration.ZERO) {
                    // An overlap item is emitted only when the earlier item is a running or
                    // recorded working time, and it is placed right after that item.
                    if (currentItem.isRunningOrRecordedWorkingTime()) {
                        resultList.add(
                            WorkingTimeTimelineItem.WorkingTimeOverlapTimelineItem(
                                nextItem.start,
                                currentItem.end
                            )
                        )
                    }
                }
            }
        }

    // Handle end
    val maxEndItem = resultList.maxBy { it.end }
    // The day's end is taken from the first item's start, so all items are treated as belonging to
    // that day even if one runs past midnight.
    val endOfDay = firstItem.start.atStartOfNextDay()
    if (maxEndItem.end < endOfDay) {
        resultList.add(
            WorkingTimeTimelineItemWithSubitems.NoneWorkingTimeTimelineItem(
                maxEndItem.end,
                endOfDay,
                subitems = mutableListOf()
            )
        )
    }

    return resultList
}

/**
 * Fills in project time gaps and overlaps for each running or recorded working time, mutating the
 * items in place; gap, overlap and None items are left as they are.
 */
fun List<WorkingTimeTimelineItem>.insertProjectTimeGapsAndOverlaps(): List<WorkingTimeTimelineItem> {
    for (workingTime in this) {
        if (workingTime.isRunningOrRecordedWorkingTime()) {
            when ((workingTime as WorkingTimeTimelineItemWithSubitems).subitems.isEmpty()) {
                // A working time with no project times gets one gap covering its whole span.
                true -> {
                    workingTime.subitems.add(
                        ProjectTimeTimelineItem.ProjectTimeGapTimelineItem(
                            workingTime.start,
                            workingTime.end,
                        )
                    )
                }

                false -> workingTime.insertGapsAndOverlaps()
            }
        }
    }
    // The same list is returned, since only the items' subitems changed.
    return this
}
