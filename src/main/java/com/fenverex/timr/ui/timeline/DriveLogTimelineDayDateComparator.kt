/*
 * Used to sort DriveLogTimelineDay lists; compareValues with swapped arguments inverts the natural
 * ordering of the date field.
 */
package com.fenverex.timr.ui.timeline

import com.fenverex.timr.service.timeline.DriveLogTimelineDay

// Orders days by date, newest first.
class DriveLogTimelineDayDateComparator : Comparator<DriveLogTimelineDay> {
    override fun compare(o1: DriveLogTimelineDay, o2: DriveLogTimelineDay): Int {
        return compareValues(o2.date, o1.date)
    }
}
