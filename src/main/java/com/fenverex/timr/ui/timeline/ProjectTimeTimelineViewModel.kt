package com.fenverex.timr.ui.timeline

import com.fenverex.timr.service.timeline.ProjectTimeTimelineDay
import com.fenverex.timr.service.timeline.ProjectTimeTimelineItem

import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(ProjectTimeTimelineViewModel::class.java)

val List<ProjectTimeTimelineDay>.hasHolidays: Boolean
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

val List<ProjectTimeTimelineDay>.recordIds: List<String>
  get() {
    val recordIds = mutableListOf<String>()
    forEach { day ->
      recordIds.addAll(day.items.filterIsInstance<ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.RemoteProjectTimeTimelineItem>().map { it.projectTime.recordId })
    }
    return recordIds
  }
