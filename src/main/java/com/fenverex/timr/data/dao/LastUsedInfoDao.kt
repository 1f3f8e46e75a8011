/*
 * Keeps last-used info as a single row: every createOrUpdate forces id 1 and overwrites the
 * previous row. getLastUsedInfo reads that row back and returns null until the first save.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.fenverex.timr.data.model.LastUsedInfo

class LastUsedInfoDao(dao: Dao<LastUsedInfo, Int>) : BaseDao<LastUsedInfo, Int>(dao) {
    private val STATIC_ID_ONE = 1

    override fun createOrUpdate(data: LastUsedInfo): Dao.CreateOrUpdateStatus {
        data.id = STATIC_ID_ONE
        return super.createOrUpdate(data)
    }

    fun getLastUsedInfo(): LastUsedInfo? {
        return queryForId(STATIC_ID_ONE)
    }
}
