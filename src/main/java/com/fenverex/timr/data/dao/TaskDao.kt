/*
 * Reads and updates tasks through ORMLite query builders, filtering almost every lookup by the
 * extension isWithinTimeSpan for a given date. Most list queries also require bookable = true and
 * sort by breadCrumbs, name or assignedAt, with case-insensitive collation where raw ordering is
 * used. Favorites and recently used tasks come from joins with the FavoriteTask and
 * ProjectTimeReducedEntry tables, whose DAOs are built once from the same connection source.
 * Writes are limited to the used flag and the notification date.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import com.j256.ormlite.stmt.SelectArg
import com.fenverex.timr.data.dao.extensions.isWithinTimeSpan
import com.fenverex.timr.data.model.FavoriteTask
import com.fenverex.timr.data.model.ProjectTimeReducedEntry
import com.fenverex.timr.data.model.Task
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

class TaskDao(dao: Dao<Task, String>) : BaseDao<Task, String>(dao) {

    /**
     * Only used as the join target in getFavoriteTasks, so only tasks with a favorite row are
     * returned there.
     */
    private val favoriteTaskDao: Dao<FavoriteTask, *> = DaoManager.createDao(connectionSource, FavoriteTask::class.java)
    /**
     * Join target for getRecentlyUsedTasks, which needs the end column of each project time entry.
     */
    private val projectTimeReducedEntryDao: Dao<ProjectTimeReducedEntry, *> = DaoManager.createDao(connectionSource, ProjectTimeReducedEntry::class.java)

    /**
     * Appended to raw ORDER BY terms so that SQLite sorts text without regard to case, for example
     * "alpha" before "Beta".
     */
    private val COLLATE_NOCASE = " COLLATE NOCASE"

    /**
     * Counts rather than loads rows, so the check stays cheap; true as soon as one bookable task
     * is valid on referenceDate.
     */
    fun areBookableTasksAvailable(referenceDate: LocalDate): Boolean {
        return with(queryBuilder().where()) {
            and(
                this.isWithinTimeSpan(referenceDate),
                eq("bookable", true)
            )
        }.countOf() > 0
    }

    fun disableNotification(task: Task) {
        task.notificationDate = null
        update(task)
    }

    /**
     * Most recently assigned tasks come first, and ties are ordered by path.
     */
    fun getAllBookableTasksOrderedByAssignedAt(referenceDate: LocalDate): List<Task> {
        return with(queryBuilder().orderBy("assignedAt", false).orderByRaw("breadCrumbs" + COLLATE_NOCASE).where()) {
            and(
                this.isWithinTimeSpan(referenceDate),
                eq("bookable", true)
            )
        }.query()
    }

    fun getAllBookableTasksOrderedByName(referenceDate: LocalDate): List<Task> {
        return with(queryBuilder().orderByRaw("name" + COLLATE_NOCASE).orderByRaw("breadCrumbs" + COLLATE_NOCASE).where()) {
            and(
                this.isWithinTimeSpan(referenceDate),
                eq("bookable", true)
            )
        }.query()
    }

    fun getAllBookableTasksOrderedByPath(referenceDate: LocalDate): List<Task> {
        return with(queryBuilder().orderByRaw("breadCrumbs" + COLLATE_NOCASE).where()) {
            and(
                this.isWithinTimeSpan(referenceDate),
                eq("bookable", true)
            )
        }.query()
    }

    /**
     * Returns null when the id is unknown, the task is not bookable or it falls outside the time
     * span.
     */
    fun getBookableTaskById(id: String, referenceDate: LocalDate): Task? {
        return with(queryBuilder().where()) {
            and(
                eq("bookable", true),
                eq("taskId", id),
                this.isWithinTimeSpan(referenceDate)
            )
        }.queryForFirst()
    }

    /**
     * Both coordinates must be present; a task with only one of them is left out.
     */
    fun getBookableTasksWithLocation(referenceDate: LocalDate): List<Task> {
        return with(queryBuilder().where()) {
            and(
                this.isWithinTimeSpan(referenceDate),
                isNotNull("latitude"),
                isNotNull("longitude"),
                eq("bookable", true)
            )
        }.query()
    }

    /**
     * Unlike most queries here, this one does not require bookable.
     */
    fun getFavoriteTasks(currentDate: LocalDate): List<Task> {
        return with(
            queryBuilder().join(favoriteTaskDao.queryBuilder())
                .orderBy("breadCrumbs", true)
                .where()
        ) {
            this.isWithinTimeSpan(currentDate)
        }.query()
    }

    fun getFirstBookableTask(currentDate: LocalDate): Task? {
        return with(queryBuilder().orderBy("breadCrumbs", true).where()) {
            and(
                this.isWithinTimeSpan(currentDate),
                eq("bookable", true)
            )
        }.queryForFirst()
    }

    /**
     * The join yields one row per entry, so grouping by taskId and keeping the row whose end
     * equals the group maximum leaves each task's latest use; sorting by that end descending and
     * cutting at limit gives the newest tasks first.
     */
    fun getRecentlyUsedTasks(limit: Long, currentDate: LocalDate): List<Task> {
        // one row per task, taken from its latest project time entry
        return with(
            queryBuilder()
                .join(projectTimeReducedEntryDao.queryBuilder())
                .groupBy("taskId")
                .having("MAX(`projectTimeReducedEntry`.`end`) = `projectTimeReducedEntry`.`end`")
                .orderByRaw("`projectTimeReducedEntry`.`end` DESC")
        ) {
            // The where clause is attached to the outer query builder, so the limit below still
            // applies to the same statement.
            with(where()) {
                and(
                    this.isWithinTimeSpan(currentDate),
                    eq("bookable", true)
                )
            }
            limit(limit)
        }.query()
    }

    fun getRootTasks(referenceDate: LocalDate): List<Task> {
        return with(queryBuilder().orderByRaw("name" + COLLATE_NOCASE).where()) {
            and(
                isNull("parentTask_id"),
                this.isWithinTimeSpan(referenceDate)
            )
        }.query()
    }

    /**
     * A null taskId makes eq compare against null, which does not match the root tasks found by
     * getRootTasks.
     */
    fun getSubTasks(taskId: String?, referenceDate: LocalDate): List<Task> {
        return with(queryBuilder().apply { orderByRaw("name" + COLLATE_NOCASE) }.where()) {
            and(
                eq("parentTask_id", taskId),
                this.isWithinTimeSpan(referenceDate)
            )
        }.query()
    }

    /**
     * Returns up to limit tasks assigned after midnight, system time zone, of the day lying days
     * before referenceDate; with days = 7 the cutoff is midnight seven days before referenceDate.
     */
    fun getTasksAssignedAtDays(limit: Long, days: Long, referenceDate: LocalDate): List<Task> {
        return with(
            queryBuilder()
                .orderBy("assignedAt", false)
                .orderByRaw("breadCrumbs" + COLLATE_NOCASE)
                .orderByRaw("name" + COLLATE_NOCASE)
                .limit(limit)
                .where()
        ) {
            and(
                this.isWithinTimeSpan(referenceDate),
                gt("assignedAt", Date.from(referenceDate.atStartOfDay().minusDays(days).atZone(ZoneId.systemDefault()).toInstant()))
            )
        }.query()
    }

    fun getTasksBySearchValue(search: String, referenceDate: LocalDate) : List<Task> {
        // Starts the combined clause with the time span check followed by an and(), so the token
        // clauses added below are joined to it.
        val where = with(queryBuilder().orderBy("breadCrumbs", true).where()) {
            this.isWithinTimeSpan(referenceDate).and()
        }

        // every space separated word of the search has to occur in the bread crumbs
        val normalizedSearch = search.trim { it <= ' ' }.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
        // Without tokens the search falls back to every task valid on referenceDate.
        if (normalizedSearch.isEmpty()) {
            return with(queryBuilder().orderBy("breadCrumbs", true).where()) {
                this.isWithinTimeSpan(referenceDate)
            }.query()
        }
        normalizedSearch.forEach { searchToken ->
            with(SelectArg()) {
                setValue("%$searchToken%")
                where.like("breadCrumbs", this)
            }
        }
        with(where) {
            // Joins the last normalizedSearch.size clauses, one per token, with AND.
            and(normalizedSearch.size)
        }
        return where.query()
    }

    /**
     * The column is compared with LocalDate.toString(), which gives the ISO form yyyy-MM-dd.
     */
    fun getTasksForNotification(referenceDate: LocalDate): List<Task> {
        return queryBuilder().where()
            .eq("notificationDate", referenceDate.toString())
            .query()
    }

    fun getTasksWithNotificationDate(): List<Task> {
        return queryBuilder().where()
            .isNotNull("notificationDate")
            .query()
    }

    /**
     * Counts tasks not yet marked used whose assignedAt lies strictly after instant.
     */
    fun getUnusedTaskCount(instant: Instant, referenceDate: LocalDate): Long {
        return with(queryBuilder().where()) {
            return@with and(
                eq("used", false),
                gt("assignedAt", Date.from(instant)),
                this.isWithinTimeSpan(referenceDate)
            )
        }.countOf()
    }

    /**
     * The task object itself is passed as the foreign key value for parentTask_id.
     */
    fun hasSubTasks(task: Task, referenceDate: LocalDate): Boolean {
        return with(queryBuilder().where()) {
            and(
                eq("parentTask_id", task),
                this.isWithinTimeSpan(referenceDate)
            )
        }.countOf() > 0
    }

    /**
     * A task qualifies with a geohash alone or with both coordinates; the time span is not checked
     * here.
     */
    fun hasTasksWithLocationOrGeohash(): Boolean {
        return with(queryBuilder().where()) {
            or(
                isNotNull("geohash"),
                and(
                    isNotNull("latitude"),
                    isNotNull("longitude")
                )
            )
        }.countOf() > 0
    }

    /**
     * Marks every row used in one UPDATE and returns the number of rows changed.
     */
    fun setAllUsed(): Int {
        return updateBuilder().updateColumnValue("used", true).update()
    }

    fun setTaskUsed(task: Task) {
        task.isUsed = true
        update(task)
    }

}
