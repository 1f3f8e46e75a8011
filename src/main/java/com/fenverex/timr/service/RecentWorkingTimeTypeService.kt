/*
 * Picks up to three working time types to offer as quick items, ranking them by the latest end
 * time found in stored entries and in the last-used record. A currently recorded type is forced
 * into those three, and if nothing has been used the first given type is offered. Ids are resolved
 * back to types through the database manager only at the end.
 */
package com.fenverex.timr.service

import com.fenverex.timr.data.DatabaseManager
import com.fenverex.timr.data.model.WorkingTimeType
import java.util.Date

class RecentWorkingTimeTypeService(private val databaseManager: DatabaseManager) {

  fun calculateRecentWorkingTimeTypes(
    workingTimeTypes: List<WorkingTimeType>,
    currentlyRecordedWorkingTimeType: WorkingTimeType?
  ): List<WorkingTimeType> {

    val availableWorkingTypeIds = workingTimeTypes.map { it.workingTimeTypeId }

    // Entries are reduced to (type id, end) pairs, and pairs whose entry has no type are dropped.
    val recentlyUsedWorkingTimeTypeAndsEndTimes = databaseManager.getWorkingTimeReducedEntriesForWorkingTimeTypes(availableWorkingTypeIds)
      .map { it.workingTimeType?.workingTimeTypeId to it.end }
      .filter { it.first != null }
      .toMutableList()

    val lastUsedInfo = databaseManager.lastUsedInfo

    if (lastUsedInfo?.lastUsedWorkingTimeTypeId != null && workingTimeTypes.any { it.workingTimeTypeId == lastUsedInfo.lastUsedWorkingTimeTypeId }) {
      // The last-used record only joins the ranking when its type is among the offered types, and
      // it competes by its own end time.
      recentlyUsedWorkingTimeTypeAndsEndTimes.add(lastUsedInfo.lastUsedWorkingTimeTypeId to lastUsedInfo.lastWorkingTimeEnd)
    }

    // Sorting before distinctBy keeps each id's newest end, since distinctBy keeps the first
    // occurrence; A ending at 10:00 and 12:00 stays once, at 12:00.
    val recentWorkingTimes = recentlyUsedWorkingTimeTypeAndsEndTimes
      .sortedByDescending { it.second }
      .distinctBy { it.first }
      .toMutableList()

    // if we are currently running a WorkingTimeType we want to make certain that it's among the first three quick items
    if (currentlyRecordedWorkingTimeType != null) {
      val runningWorkingTimeTypePosition = recentWorkingTimes.indexOfFirst { it.first == currentlyRecordedWorkingTimeType.workingTimeTypeId }

      if (runningWorkingTimeTypePosition == -1) {
        recentWorkingTimes.add(0, currentlyRecordedWorkingTimeType.workingTimeTypeId to Date())
      } else if (runningWorkingTimeTypePosition > 2) {
        recentWorkingTimes.add(0, recentWorkingTimes[runningWorkingTimeTypePosition])
        recentWorkingTimes.removeAt(runningWorkingTimeTypePosition + 1)
      }
    }

    if (recentWorkingTimes.isEmpty()) {
      // if we have no recent used working time types just choose the first
      workingTimeTypes.firstOrNull()?.workingTimeTypeId?.let { recentWorkingTimes.add(it to Date()) }
    }

    return recentWorkingTimes.take(3).map { databaseManager.getWorkingTimeTypeById(it.first) }
  }
}
