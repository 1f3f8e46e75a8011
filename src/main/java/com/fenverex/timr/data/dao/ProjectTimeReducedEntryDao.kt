/*
 * Reads project time entries to suggest recent work: the latest finished entry, entries on
 * bookable tasks active around a date, and recent distinct notes. A second Task DAO, which throws
 * checked exceptions and shares this connection source, supplies the join.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import com.fenverex.timr.data.dao.extensions.isWithinTimeSpan
import com.fenverex.timr.data.model.ProjectTimeReducedEntry
import com.fenverex.timr.data.model.Task
import java.time.LocalDate
import java.util.Date

class ProjectTimeReducedEntryDao(dao: Dao<ProjectTimeReducedEntry, String>) :
    BaseDao<ProjectTimeReducedEntry, String>(dao) {
    private val taskDao: Dao<Task, String> = DaoManager.createDao(connectionSource, Task::class.java)

    /**
     * Sorted by end, newest first, and limited to ends before now, so the first row is the most
     * recently finished entry.
     */
    val lastProjectTimeReducedEntry: ProjectTimeReducedEntry?
        get() = queryBuilder()
                .orderBy("end", false)
                .where()
                .lt("end", Date())
                .queryForFirst()

    fun getProjectTimeReducedEntriesForRecommendedTasks(referenceDateForTaskTimeSpan: LocalDate): List<ProjectTimeReducedEntry> {
        // Only entries whose task is bookable and passes isWithinTimeSpan for the reference date
        // survive the inner join on the task.
        val startEndJoinQb = queryBuilder()
        val taskQb = taskDao.queryBuilder()
        val where = taskQb.where()
        val taskWhere = where.eq("bookable", true)
        where.and(
            taskWhere,
            where.isWithinTimeSpan(referenceDateForTaskTimeSpan)
        )
        val taskQBQuery = taskQb
        startEndJoinQb.join(taskQBQuery)
        return startEndJoinQb.query()
    }

    fun getRecentNotesForTask(taskId: String): List<ProjectTimeReducedEntry> {
        // Groups by description so each note appears once, ordered by its latest start. Returns at
        // most five past, non-empty notes of the task, with only description filled in.
        return queryBuilder()
                .limit(5L)
                .selectColumns("description")
                .groupBy("description")
                .orderByRaw("max(start) DESC")
                .where()
                .ne("description", "")
                .and()
                .lt("start", Date())
                .and()
                .eq("task_id", taskId)
                .query()
    }

    /**
     * Works like getRecentNotesForTask but across all tasks, and leaves out the notes passed in.
     */
    fun getRecentProjectTimeNotes(excludedNotes: List<String>): List<ProjectTimeReducedEntry> {
        return queryBuilder()
                .limit(5L)
                .selectColumns("description")
                .groupBy("description")
                .orderByRaw("max(start) DESC")
                .where()
                .notIn("description", excludedNotes)
                .and()
                .ne("description", "")
                .and()
                .lt("start", Date())
                .query()
    }
}
