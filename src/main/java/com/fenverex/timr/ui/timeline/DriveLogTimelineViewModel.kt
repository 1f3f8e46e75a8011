package com.fenverex.timr.ui.timeline

import com.fenverex.timr.service.timeline.DriveLogTimelineDay
import com.fenverex.timr.service.timeline.DriveLogTimelineItem

import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(DriveLogTimelineViewModel::class.java)

val List<DriveLogTimelineDay>.hasHolidays: Boolean
  get() {
    // An empty list has no holidays.
    if (this.isEmpty()) return false
    this.forEach { day ->
      day.holiday?.let {
        return true
      }
    }
    return false
  }

val List<DriveLogTimelineDay>.recordIds: List<String>
  get() {
    val recordIds = mutableListOf<String>()
    forEach { day ->
      recordIds.addAll(day.items.filterIsInstance<DriveLogTimelineItem.RecordedDriveLogTimelineItem.RemoteDriveLogTimelineItem>().map { it.driveLog.recordId })
    }
    return recordIds
  }
