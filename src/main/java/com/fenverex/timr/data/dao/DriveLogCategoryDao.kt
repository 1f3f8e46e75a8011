/*
 * Reads drive log categories, sorted by name without regard to case.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.fenverex.timr.data.model.DriveLogCategory

class DriveLogCategoryDao(dao: Dao<DriveLogCategory, String>) : BaseDao<DriveLogCategory, String>(dao) {
    fun getDriveLogCategories(): List<DriveLogCategory> {
        // NOCASE is SQLite's collation, so, for example, "alpha" sorts before "Beta".
        return queryBuilder().orderByRaw("name COLLATE NOCASE").query()
    }

    fun getDriveLogCategoryById(categoryId: String): DriveLogCategory? {
        return queryForId(categoryId)
    }

    fun getFirstDriveLogCategory(): DriveLogCategory? {
        // Uses the same order as the list, so this is its first element, or null when the table is
        // empty.
        return queryBuilder().orderByRaw("name COLLATE NOCASE").queryForFirst()
    }
}
