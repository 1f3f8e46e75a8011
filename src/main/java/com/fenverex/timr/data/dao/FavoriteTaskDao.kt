/*
 * Looks up, removes and fetches favorites by the task_id column.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.fenverex.timr.data.model.FavoriteTask

class FavoriteTaskDao(dao: Dao<FavoriteTask, Int>) : BaseDao<FavoriteTask, Int>(dao) {
    fun isFavoriteTask(taskId: String): Boolean {
        return queryBuilder()
            .where()
            .eq("task_id", taskId)
            .queryForFirst() != null
    }

    /**
     * Deletes every row for the task and returns how many were removed, so 0 means it was not a
     * favorite.
     */
    fun removeTaskFromFavorites(taskId: String): Int {
        val deleteBuilder = deleteBuilder()
        deleteBuilder.where()
            .eq("task_id", taskId)
        return deleteBuilder.delete()
    }

    /**
     * Returns the first favorite row for the task, or null. isFavoriteTask is the same query
     * reduced to a boolean.
     */
    fun taskFavouriteExists(taskId: String): FavoriteTask? {
        return queryBuilder()
            .where()
            .eq("task_id", taskId)
            .queryForFirst()
    }
}
