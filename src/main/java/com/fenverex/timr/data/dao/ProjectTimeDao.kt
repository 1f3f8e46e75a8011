/*
 * Queries project times for the one now running and for those sync still has to handle.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.ColumnArg
import com.fenverex.timr.data.model.ProjectTime

class ProjectTimeDao(dao: Dao<ProjectTime, String>) : BaseDao<ProjectTime, String>(dao) {
    val runningProjectTime: ProjectTime?
        get() = queryBuilder().where().isNull("end").and().eq("deleted", false).queryForFirst()

    fun getUnsyncedNotDeletedAndRunningProjectTimes(): List<ProjectTime> {
        // ORMLite combines the chained conditions left to right: ((modified after last sync or
        // never synced) and not deleted) or no end. Running entries are therefore always included,
        // with the oldest change first.
        return queryBuilder()
            .orderBy("lastModified", true)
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
