/*
 * Finds the running drive log, meaning one with no end that is not deleted. If several match, only
 * the first is returned.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.fenverex.timr.data.model.DriveLog

class DriveLogDao(dao: Dao<DriveLog, String>) : BaseDao<DriveLog, String>(dao) {
    val runningDriveLog: DriveLog?
        get() = queryBuilder().where().isNull("end").and().eq("deleted", false).queryForFirst()
}
