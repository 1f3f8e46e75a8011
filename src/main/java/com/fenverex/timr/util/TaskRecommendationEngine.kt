/*
 * Ranks the distinct tasks found in recent recordings by how well their past start times match a
 * reference date. The list is first cut to one entry per task id, keeping the first occurrence.
 * Each task is then scored three ways against the full, unfiltered list: closeness of start times
 * on the same weekday, a capped count of same-weekday starts, and same-weekday starts weighed
 * against starts on other weekdays. The results are sorted by total score, highest first.
 */
package com.fenverex.timr.util

import com.fenverex.timr.data.model.ProjectTimeReducedEntry
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

class TaskRecommendationEngine {

    /**
     * Minutes since midnight in the device's default time zone, from 0 to 1439; seconds are
     * dropped.
     */
    private fun getMinuteOfDay(date: Date) =
            Calendar.getInstance().run {
                time = date;
                get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE)
            }

    /**
     * Measured within a single day, so 23:50 and 00:10 come out 1420 minutes apart, not 20.
     */
    private fun getMinuteDifference(date1: Date, date2: Date) =
        abs(getMinuteOfDay(date1) - getMinuteOfDay(date2))

    // Compares only the day of the week, not the calendar date
    private fun isSameDay(date1: Date, date2: Date) =
            Calendar.getInstance().run {
                time = date1; get(Calendar.DAY_OF_WEEK)
            } == Calendar.getInstance().run {
                time = date2; get(Calendar.DAY_OF_WEEK)
            }

    /**
     * The total score is recomputed on each read rather than stored.
     */
    data class RecommendationResult(
        val timeOfDayScore: Double,
        val weekdayBonus: Double,
        val weekdayScore: Double,
        val taskId: String,
        val breadCrumbs: String?
    ) { val score: Double get() =  timeOfDayScore + weekdayBonus + weekdayScore
    }

    /**
     * HashSet.add returns false for an id already seen, so later records of a task are skipped and
     * its breadCrumbs come from its first record. An empty input gives an empty list. Ties in
     * score sort by breadCrumbs, with null first.
     */
    fun calculate(recentProjectRecordings: List<ProjectTimeReducedEntry>, referenceDate: Date) =
            recentProjectRecordings
                    .fold(HashSet<String>() to listOf<ProjectTimeReducedEntry>()) { (taskIdSet, recordings), record ->
                        taskIdSet to (record.takeIf { taskIdSet.add(it.task.taskId) }?.let { recordings + it } ?: recordings)
                    }.second.map { RecommendationResult(
                    getScoreByTimeOfDay(it.task.taskId, recentProjectRecordings, referenceDate),
                    getWeekdayBonus(it.task.taskId, recentProjectRecordings, referenceDate),
                    getScoreByWeekday(it.task.taskId, recentProjectRecordings, referenceDate),
                    it.task.taskId,
                    it.task.breadCrumbs
            )}.sortedWith(compareByDescending<RecommendationResult> { it.score }.thenBy { it.breadCrumbs })

    /**
     * Each same-weekday start adds ((90 - minutes apart) / 10)^2, so 30 minutes apart adds 36 and
     * 90 or more adds 0.
     */
    fun getScoreByTimeOfDay(taskId: String, recentProjectRecordings: List<ProjectTimeReducedEntry>, referenceDate: Date) =
            recentProjectRecordings.filter { it.task.taskId == taskId }
                    .filter { isSameDay(it.start, referenceDate) }
                    .map { getMinuteDifference(it.start, referenceDate) }
                    .map { max(0.0, 90.0 - it) / 10 }
                    .map { it.pow(2.0) }
                    .sum()

    /**
     * Four times the same-weekday starts minus the starts on other weekdays, floored at 0; e.g. 2
     * same and 5 other gives 8 - 5 = 3.
     */
    fun getScoreByWeekday(taskId: String, recentProjectTimes: List<ProjectTimeReducedEntry>, referenceDate: Date) =
        recentProjectTimes.filter { it.task.taskId == taskId }
            .filter { isSameDay(it.start, referenceDate) }
                .size.toDouble().run {
                    max(0.0, 4 * this - (
                            recentProjectTimes.filter { it.task.taskId == taskId }
                                    .filterNot { isSameDay(it.start, referenceDate) }
                        ).size
                )
            }

    /**
     * The count of same-weekday starts for the task, capped at 30.
     */
    fun getWeekdayBonus(taskId: String, recentProjectTimes: List<ProjectTimeReducedEntry>, referenceDate: Date) =
        min(recentProjectTimes.filter { it.task.taskId == taskId }
            .filter { isSameDay(it.start, referenceDate) }
                .size.toDouble(), 30.0
        )
}
