/*
 * Keeps a log of working time action locations. Reads return them newest first, and trimming
 * deletes all but the newest offset rows.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.fenverex.timr.data.model.WorkingTimeActionLocation
import java.util.stream.Collectors

class WorkingTimeActionLocationDao(dao: Dao<WorkingTimeActionLocation, Int>) : BaseDao<WorkingTimeActionLocation, Int>(dao) {

    fun getWorkingTimeActionLocations(): List<WorkingTimeActionLocation> {
        return with(queryBuilder()) {
            orderBy("timeStamp", false)
            query()
        }
    }

    /**
     * Returns the number of deleted rows; with offset 100 and 130 stored rows, the 30 oldest are
     * removed.
     */
    fun trimOldestWorkingTimeActionLocations(offset: Long): Int {
        return with(deleteBuilder()) {
            where().`in`(
                "id",
                queryBuilder()
                    .selectColumns("id")
                    .orderBy("timeStamp", false)
                    .limit(-1L)
                    .offset(offset)
                    .query()
                    .stream()
                    .map { it.id }
                    .collect(Collectors.toList())
            )
            delete()
        }
    }
}
