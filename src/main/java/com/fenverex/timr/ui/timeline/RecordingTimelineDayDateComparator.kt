/*
 * Used to sort WorkingTimeTimelineDay lists; compareValues with swapped arguments inverts the
 * natural ordering of the date field.
 */
package com.fenverex.timr.ui.timeline

import com.fenverex.timr.service.timeline.WorkingTimeTimelineDay

// Orders days by date, newest first.
class RecordingTimelineDayDateComparator : Comparator<WorkingTimeTimelineDay> {
  override fun compare(o1: WorkingTimeTimelineDay, o2: WorkingTimeTimelineDay): Int {
    return compareValues(o2.date, o1.date)
  }
}
