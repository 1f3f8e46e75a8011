/*
 * Marks a task as a favourite in its own table. The database generates the id, and the unique
 * foreign key allows at most one row per task.
 */
package com.fenverex.timr.data.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "favoriteTask")
class FavoriteTask: Serializable {
    @DatabaseField(generatedId = true)
    var id = 0
    @DatabaseField(foreign = true, unique = true)
    var task: Task? = null
}
