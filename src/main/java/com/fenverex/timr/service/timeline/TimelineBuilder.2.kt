package com.fenverex.timr.service.timeline

import com.fenverex.timr.extensions.atStartOfDay
import com.fenverex.timr.extensions.atStartOfNextDay
import com.fenverex.timr.service.timeline.WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems
import java.time.Duration

/**
 * Merges runs of gap items that are neighbours after sorting by start. Their times are not
 * compared, so any two consecutive gaps collapse into one.
 */
fun List<WorkingTimeTimelineItem>.combineConnectedGaps(): List<WorkingTimeTimelineItem> {
    val mergedItems = mutableListOf<WorkingTimeTimelineItem>()
    val sortedItems = sortedByLocalStartDate()

    sortedItems.forEachIndexed { itemIndex, currentItem ->
        val lastItem = mergedItems.lastOrNull()

        // If both items are gaps (either WorkingTimeGapTimelineItem or NoneWorkingTimeTimelineItem)
        if (lastItem.isGapOrNoneWorkingTime() && currentItem.isGapOrNoneWorkingTime()) {
            // The merged span runs from the earliest start to the latest end, and the subitems of
            // both are concatenated.
            val castedLastItem = lastItem as WorkingTimeTimelineItemWithSubitems
            val mergedStartDate =
                if (castedLastItem.start > currentItem.start) currentItem.start else castedLastItem.start
            val mergedEndDate = if (castedLastItem.end < currentItem.end) currentItem.end else castedLastItem.end
            val mergedSubitems =
                (castedLastItem).subitems + (currentItem as WorkingTimeTimelineItemWithSubitems).subitems

            // Replacing the last entry lets a third consecutive gap merge into the already merged
            // one.
            mergedItems.removeAt(mergedItems.lastIndex)
            // The result is a none working time if the previous entry was one or this is the
            // list's final item, otherwise a working time gap.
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
 * Rebuilds subitems in place: sorted subitems, plus a gap or overlap at the start, between
 * neighbours, and a gap at the end. Empty subitems stay empty.
 */
fun WorkingTimeTimelineItemWithSubitems.insertGapsAndOverlaps() {
    val sortedSubitems = subitems.sortedByLocalStartDate()

    subitems.clear()

    // Insert overlap or gap item at the start if applicable.
    sortedSubitems.firstOrNull()?.let { firstItem ->
        if (firstItem.start != start) {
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

    // Each subitem is compared only with its immediate predecessor. For example, 9:00-10:00
    // followed by 9:30-11:00 yields an overlap from 9:30 to 10:00.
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
    // This uses the last sorted subitem, not the latest end. A subitem running past this end adds
    // nothing.
    if (lastSubitemEnd != null && lastSubitemEnd != this.end) {
        val duration = Duration.between(lastSubitemEnd, this.end)
        if (duration > Duration.ZERO) {
            subitems.add(ProjectTimeTimelineItem.ProjectTimeGapTimelineItem(lastSubitemEnd, this.end))
        }
    }
}

/**
 * Treats first() as the day's earliest item and pairs neighbours in list order, so the input is
 * expected sorted by start.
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

    // Partial windows make the last item a one-element window, so every item is added once. For
    // example, 8:00-12:00 and 13:00-17:00 get a gap from 12:00 to 13:00.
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
                    // Overlaps are recorded only when the earlier item is running or recorded
                    // working time.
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
    val endOfDay = firstItem.start.atStartOfNextDay()
    // Uses the latest end, since an earlier item can end later. Nothing is added once items reach
    // midnight of the next day.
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
 * Mutates subitems of running or recorded working times and returns the same list. A working time
 * without subitems gets one gap over its whole span.
 */
fun List<WorkingTimeTimelineItem>.insertProjectTimeGapsAndOverlaps(): List<WorkingTimeTimelineItem> {
    for (workingTime in this) {
        if (workingTime.isRunningOrRecordedWorkingTime()) {
            when ((workingTime as WorkingTimeTimelineItemWithSubitems).subitems.isEmpty()) {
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
    return this
}
