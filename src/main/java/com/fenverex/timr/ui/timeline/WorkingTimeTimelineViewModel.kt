package com.fenverex.timr.ui.timeline

import com.fenverex.timr.service.timeline.WorkingTimeTimelineDay
import com.fenverex.timr.service.timeline.WorkingTimeTimelineItem

import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(WorkingTimeTimelineViewModel::class.java)

val List<WorkingTimeTimelineDay>.hasHolidays: Boolean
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

val List<WorkingTimeTimelineDay>.hasValidations: Boolean
  get() {
    // True when any day has at least one validation result.
    val validations = this.map { day -> day.recordingValidationResults }.flatten()
    return validations.isNotEmpty()
  }

val List<WorkingTimeTimelineDay>.hasWorkingTimeRequests: Boolean
  get() {
    // True when any day has at least one working time request.
    val requests = this.map { day -> day.workingTimeRequests }.flatten()
    return requests.isNotEmpty()
  }

val List<WorkingTimeTimelineDay>.recordIds: List<String>
  get() {
    val recordIds = mutableListOf<String>()
    forEach { day ->
      val tmpRecordIds = day.items.filterIsInstance<WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems.RecordedWorkingTimeTimelineItem.RemoteWorkingTimeTimelineItem>()
        .map { it.workingTime.recordId }
      val dayBasedRecordIds = day.dayBasedWorkingTimes.map {
        it.recordId
      }
      recordIds.addAll(tmpRecordIds + dayBasedRecordIds)
    }
    return recordIds
  }
