package com.fenverex.timr.service.timeline

/**
 * True for a running working time and for a recorded (local or remote) one; gaps, overlaps and
 * none-working-time items give false.
 */
fun isRunningOrRecordedWorkingTime(item: WorkingTimeTimelineItem): Boolean {
    return item is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RunningWorkingTimeTimelineItem ||
        item is WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RecordedWorkingTimeTimelineItem
}
