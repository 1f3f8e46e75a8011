/*
 * Reads groups: all of them, one by id, or the root groups.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.fenverex.timr.data.model.Group

class GroupDao(dao: Dao<Group, String?>) : BaseDao<Group, String?>(dao) {
    val allGroups: List<Group>
        get() = queryForAll()

    fun getGroupForId(groupId: String): Group? {
        return queryForId(groupId)
    }

    /**
     * Root groups are those with no parent, found by a null parentGroup_id column.
     */
    val rootGroups: List<Group>
        get() = queryBuilder().where().isNull("parentGroup_id").query()
}
