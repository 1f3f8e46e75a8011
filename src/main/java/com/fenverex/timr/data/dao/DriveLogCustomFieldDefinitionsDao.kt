/*
 * Gives the drive log custom field definitions in ascending fieldNumber order, queried again on
 * each read of all.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.fenverex.timr.data.model.DriveLogCustomFieldDefinition

class DriveLogCustomFieldDefinitionsDao(dao: Dao<DriveLogCustomFieldDefinition, Int>) :
    BaseDao<DriveLogCustomFieldDefinition, Int>(dao) {
    val all: List<DriveLogCustomFieldDefinition>
        get() = queryBuilder().orderBy("fieldNumber", true).query()
}
