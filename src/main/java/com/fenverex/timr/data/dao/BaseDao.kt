/*
 * Base for the app's DAOs: wraps an ORMLite Dao so database errors surface as unchecked
 * exceptions.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.RuntimeExceptionDao

abstract class BaseDao<T, D>(dao: Dao<T, D>) : RuntimeExceptionDao<T, D>(dao) {
    /**
     * A delete builder with no where clause removes every row of the table.
     */
    fun deleteAll() {
        val deleteBuilder = deleteBuilder()
        deleteBuilder.delete()
    }
}
