/*
 * Finds working times that are still running or have changes not yet synced. The unsynced queries
 * compare two columns of the same row and return rows oldest change first; one of them joins
 * working time types to leave out break-time entries.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.ColumnArg
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeTypeCategory

class WorkingTimeDao(dao: Dao<WorkingTime, String>) : BaseDao<WorkingTime, String>(dao) {

    fun getRunningWorkingTime(): WorkingTime? {
        // A running working time is one with no end that is not deleted; if several match, which
        // one comes first is not fixed by an ORDER BY.
        return queryBuilder().where().isNull("end").and().eq("deleted", false).queryForFirst()
    }

    /**
     * The inner query on working time types filters the join, so only entries whose type category
     * is not BREAK_TIME take part.
     */
    fun getUnsyncedNotDeletedAndRunningNotBreakTime(workingTimeTypeDao: WorkingTimeTypeDao): List<WorkingTime> {
        val innerQuery = workingTimeTypeDao.queryBuilder()
        innerQuery.where()
            .not()
            .eq("category", WorkingTimeTypeCategory.BREAK_TIME)
        // ColumnArg makes the comparison against the row's own lastSyncTime column rather than a
        // literal value, and a null lastSyncTime marks a row never synced.
        return queryBuilder().orderBy("lastModified", true)
            .join(innerQuery)
            .where()
            .gt("lastModified", ColumnArg("lastSyncTime"))
            .or()
            .isNull("lastSyncTime")
            .and()
            .eq("deleted", false)
            .or()
            .isNull("end")
            .query()
    }

    /**
     * Same filter as getUnsyncedNotDeletedAndRunningNotBreakTime, without the join on working time
     * types, so break times are included.
     */
    fun getUnsyncedNotDeletedAndRunningWorkingTimes(): List<WorkingTime> {
        return queryBuilder().orderBy("lastModified", true)
            .where()
            .gt("lastModified", ColumnArg("lastSyncTime"))
            .or()
            .isNull("lastSyncTime")
            .and()
            .eq("deleted", false)
            .or()
            .isNull("end")
            .query()
    }

}
