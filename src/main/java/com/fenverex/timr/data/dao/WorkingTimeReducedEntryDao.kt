/*
 * Runs ORMLite queries for reduced-working-time entries through the query builder from BaseDao.
 * Each method returns either one entry or a list. The time filters compare against the moment of
 * the call, so entries that start or end in the future are left out. The note queries select only
 * the description column, so the other fields of the entries they return stay unfilled.
 */
package com.fenverex.timr.data.dao

import com.j256.ormlite.dao.Dao
import com.fenverex.timr.data.model.WorkingTimeReducedEntry
import java.util.Date

class WorkingTimeReducedEntryDao(dao: Dao<WorkingTimeReducedEntry, String>): BaseDao<WorkingTimeReducedEntry, String>(dao) {

    fun getFirstReducedWorkingTimeEntryForToday(): WorkingTimeReducedEntry? {
        // start is stored in epoch milliseconds; both sides are compared as local dates
        return queryBuilder().where().raw("date(datetime(start / 1000 , 'unixepoch', 'localtime')) = date('now', 'localtime')")
            .queryForFirst()
    }

    /**
     * Sorts by end, newest first, and keeps only entries that have already ended. Returns null
     * when no entry qualifies.
     */
    fun getLastWorkingTimeReducedEntry(): WorkingTimeReducedEntry? {
        return queryBuilder().orderBy("end", false)
                .where().lt("end", Date())
                .queryForFirst()
    }

    /**
     * Returns at most five distinct non-empty notes for one type. Each group of equal notes is
     * ranked by its latest start, so a note used again recently moves to the front.
     */
    fun getRecentNotesForWorkingTimeType(workingTimeTypeId: String): List<WorkingTimeReducedEntry> {
        return queryBuilder().limit(5L)
            .selectColumns("description")
            .groupBy("description")
            .orderByRaw("max(start) DESC")
            .where()
            .ne("description", "")
            .and()
            .lt("start", Date())
            .and()
            .eq("workingTimeType_id", workingTimeTypeId)
            .query()
    }

    /**
     * Works like the per-type query but covers all types. It also drops every note listed in
     * excludedNotes.
     */
    fun getRecentWorkingTimeNotes(excludedNotes: List<String>): List<WorkingTimeReducedEntry> {
        return queryBuilder().limit(5L)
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

    /**
     * Returns every entry of the given types that has already ended, newest end first. No limit
     * applies.
     */
    fun getWorkingTimeReducedEntriesForWorkingTimeTypes(workingTimeTypeIds: List<String>?): List<WorkingTimeReducedEntry> {
        return queryBuilder().orderBy("end", false)
            .where().lt("end", Date())
            .and().`in`("workingTimeType_id", workingTimeTypeIds)
            .query()
    }
}
