/*
 * Chooses up to three working time types to show as recent choices. It merges the end times of
 * reduced entries for the given types with the stored last-used info, then keeps the newest entry
 * per type. The selected type is moved or inserted to the front, and the first given type is the
 * fallback. It also resolves the last-used type directly.
 */
package com.fenverex.timr.service

import com.fenverex.timr.data.dao.LastUsedInfoDao
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.WorkingTimeType
import java.util.Date

class WorkingTimeTypeService(
    private val workingTimeTypeDao: WorkingTimeTypeDao,
    private val lastUsedInfoDao: LastUsedInfoDao,
    private val workingTimeReducedEntryDao: WorkingTimeReducedEntryDao
) {

    fun calculateRecentWorkingTimeTypes(
        workingTimeTypes: List<WorkingTimeType>,
        selectedWorkingTimeType: WorkingTimeType?,
        includeArchived: Boolean
    ): List<WorkingTimeType> {
        // Pairs each entry's type id with its end time and drops entries without a type, so each
        // later step works on (id, end) pairs.
        val list = workingTimeReducedEntryDao.getWorkingTimeReducedEntriesForWorkingTimeTypes(workingTimeTypes.map { it.workingTimeTypeId }).asSequence()
            .map { it.workingTimeType?.workingTimeTypeId to it.end }
            .filter { it.first != null }
            .toMutableList()

        lastUsedInfoDao.getLastUsedInfo()?.let {
            // The last-used info counts only when it names one of the given types, so an id from
            // outside the list cannot appear in the result.
            if(it.lastUsedWorkingTimeTypeId != null && workingTimeTypes.isNotEmpty() && workingTimeTypes.any { wtt -> wtt.workingTimeTypeId == it.lastUsedWorkingTimeTypeId }) list.add(it.lastUsedWorkingTimeTypeId to it.lastWorkingTimeEnd)
        }

        // most recent first, one entry per working time type
        val workingTimeTypeIds =
            list.sortedByDescending { it.second }
                .distinctBy { it.first }.toMutableList()

        // An archived selection is brought forward only when includeArchived is set.
        if(selectedWorkingTimeType != null && (includeArchived || !selectedWorkingTimeType.isArchived)) {
            val index = workingTimeTypeIds.indexOfFirst { it.first == selectedWorkingTimeType.workingTimeTypeId }
            if (index == -1) {
                // A selected type with no recorded use is placed first, with the current time as a
                // placeholder.
                workingTimeTypeIds.add(0, selectedWorkingTimeType.workingTimeTypeId to Date())
            } else if (index > 0) {
                // Inserting the copy at 0 shifts the original to index+1, which is then removed.
                // With B, A, C and A selected, this gives A, B, C. Index 0 needs no change.
                workingTimeTypeIds.add(0, workingTimeTypeIds[index])
                workingTimeTypeIds.removeAt(index + 1)
            }
        }

        // This happens when there is no history and no usable selection. The first given type is
        // then used, and an empty input list gives an empty result.
        if(workingTimeTypeIds.isEmpty()) {
            workingTimeTypes.firstOrNull()?.workingTimeTypeId?.let {
                workingTimeTypeIds.add(it to Date())
            }
        }
        // At most three ids are kept, in their current order, and each is loaded by id.
        return workingTimeTypeIds.take(3).map { workingTimeTypeDao.queryForId(it.first) }
    }

    fun getLastUsedWorkingTimeType(): WorkingTimeType? {
        // Returns null when there is no last-used info or it has no type id.
        return lastUsedInfoDao.getLastUsedInfo()?.lastUsedWorkingTimeTypeId?.let {
            workingTimeTypeDao.queryForId(it)
        }
    }

}
