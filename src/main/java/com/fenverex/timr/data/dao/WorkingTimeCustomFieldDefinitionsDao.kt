/*
 * Lists work time custom field definitions sorted by ascending fieldNumber.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.fenverex.timr.data.model.WorkTimeCustomFieldDefinition

class WorkingTimeCustomFieldDefinitionsDao(dao: Dao<WorkTimeCustomFieldDefinition, String>) :
    BaseDao<WorkTimeCustomFieldDefinition, String>(dao) {
        fun getAll(): List<WorkTimeCustomFieldDefinition> {
            return queryBuilder().orderBy("fieldNumber", true).query()
        }

}
