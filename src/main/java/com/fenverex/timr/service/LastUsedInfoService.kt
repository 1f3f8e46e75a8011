/*
 * Keeps, in one LastUsedInfo row, the working time type, car or task used last and the end of the
 * last record of that kind. The row is loaded, patched for the given record's subtype and written
 * back through the DAO.
 */
package com.fenverex.timr.service

import com.fenverex.timr.data.dao.LastUsedInfoDao
import com.fenverex.timr.data.model.DriveLog
import com.fenverex.timr.data.model.LastUsedInfo
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.Record
import com.fenverex.timr.data.model.WorkingTime

class LastUsedInfoService(private val lastUsedInfoDao: LastUsedInfoDao ) {

    fun updateLastUsedInfo(record: Record) {
        // When no row exists yet, a fresh LastUsedInfo is used, so the first save creates the row.
        val lastUsedInfo = lastUsedInfoDao.getLastUsedInfo() ?: LastUsedInfo()
        // Only the fields of the matching subtype change; values for the other kinds are kept from
        // the loaded row. Any other Record type changes nothing, but the row is still written.
        when (record) {
            is WorkingTime -> {
                lastUsedInfo.lastUsedWorkingTimeTypeId = record.workingTimeType.workingTimeTypeId
                lastUsedInfo.lastWorkingTimeEnd = record.endTime.time
            }
            is DriveLog -> {
                lastUsedInfo.lastUsedCarId = record.car.carId
                lastUsedInfo.lastDriveLogEnd = record.endTime.time
            }
            is ProjectTime -> {
                lastUsedInfo.lastUsedTaskId = record.task.taskId
                lastUsedInfo.lastProjectTimeEnd = record.endTime.time
            }
        }
        lastUsedInfoDao.createOrUpdate(lastUsedInfo)
    }
}
