/*
 * Gives the project time custom field definitions sorted by ascending fieldNumber, queried again
 * on every read of all.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.fenverex.timr.data.model.ProjectTimeCustomFieldDefinition

class ProjectTimeCustomFieldDefinitionsDao(dao: Dao<ProjectTimeCustomFieldDefinition, String>) :
    BaseDao<ProjectTimeCustomFieldDefinition, String>(dao) {
    val all: List<ProjectTimeCustomFieldDefinition>
        get() = queryBuilder().orderBy("fieldNumber", true).query()
}
