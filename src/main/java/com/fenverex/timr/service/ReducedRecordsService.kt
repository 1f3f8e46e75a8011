/*
 * Keeps a local cache of the current user's working times and project times, and uses it to work
 * out when to send start and stop reminders. updateReducedRecordEntries fetches both lists from
 * the offline API, starting both requests before awaiting either. Only when both succeed does it
 * wipe and refill the two reduced-entry tables, recompute reminders and record the sync time. Any
 * failure leaves the cache untouched and is logged, and JSON errors also go to analytics. Reminder
 * times come from per-weekday statistics over cached attendance working times, and each one is
 * scheduled for the next occurrence of that weekday unless it falls on a holiday.
 */
package com.fenverex.timr.service

import android.text.format.DateUtils
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.api.model.ProjectTimeCriteria
import com.fenverex.timr.api.model.UserIdWrapper
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.api.model.WorkingTimeCriteria
import com.fenverex.timr.data.dao.HolidayDao
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.dao.TimrMessageDao
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.ProjectTimeReducedEntry
import com.fenverex.timr.data.model.WorkingTimeReducedEntry
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.extensions.toLocalDate
import com.fenverex.timr.util.Preferences
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(ReducedRecordsService::class.java)

class ReducedRecordsService(
    private val timrMessageService: TimrMessageService,
    private val timrApiProvider: TimrApiProvider,
    private val preferences: Preferences,
    private val analyticsService: AnalyticsService,
    internal val workingTimeTypeDao: WorkingTimeTypeDao,
    private val taskDao: TaskDao,
    private val holidayDao: HolidayDao,
    private val timrMessageDao: TimrMessageDao,
    internal val workingTimeReducedEntryDao: WorkingTimeReducedEntryDao,
    private val projectTimeReducedEntryDao: ProjectTimeReducedEntryDao,
) {

    // Refreshes at most once per calendar day unless triggeredFromFullRefresh is true. A failed
    // update never sets the sync timestamp, so the next call tries again.
    fun triggerReducedRecordUpdate(triggeredFromFullRefresh: Boolean) {
        if (DateUtils.isToday(preferences.lastRecordInfoSyncTimestamp) && !triggeredFromFullRefresh) return
        updateReducedRecordEntries()
    }

    // Returns the end of whichever entry the DAO treats as last, in epoch milliseconds. Returns
    // null when the table is empty or that entry has no end.
    fun getLastWorkingTimeEndTime(): Long? {
        return workingTimeReducedEntryDao.getLastWorkingTimeReducedEntry()?.end?.time
    }

    fun getLastProjectTimeEndTime(): Long? {
        return projectTimeReducedEntryDao.lastProjectTimeReducedEntry?.end?.time
    }

    // Both windows are relative to the current moment in the default time zone. Project times
    // cover three months back to one month ahead, and working times reach four months back.
    private fun updateReducedRecordEntries() {
        logger.info("updating local ReducedEntries entries")
        val timrOfflineApi = timrApiProvider.getTimrOfflineApi()
        val from = Calendar.getInstance().also { it.add(Calendar.MONTH, -3) }.time
        val to = Calendar.getInstance().also { it.add(Calendar.MONTH, 1) }.time

        val projectTimeCriteria = ProjectTimeCriteria(
            users = listOf(UserIdWrapper(preferences.currentUserId)),
            startTime = from,
            endTime = to,
        )

        val fromWorkingTime = Calendar.getInstance().also { it.add(Calendar.MONTH, -4) }.time
        val toWorkingTime = Calendar.getInstance().also { it.add(Calendar.MONTH, 1) }.time

        val workingTimeCriteria = WorkingTimeCriteria(
            users = listOf(UserIdWrapper(preferences.currentUserId)),
            startTime = fromWorkingTime,
            endTime = toWorkingTime
        )
        // runBlocking blocks the calling thread until both results are in. Starting both async
        // blocks before the first await lets the two requests overlap.
        runBlocking {
            val deferredWorkingTimes = async {
                timrOfflineApi.filterWorkingTimes(workingTimeCriteria)
            }
            val deferredProjectTimes = async {
                timrOfflineApi.filterProjectTimes(projectTimeCriteria)
            }
            val workingTimesResult = deferredWorkingTimes.await()
            val projectTimesResult = deferredProjectTimes.await()
            // Nothing is deleted unless both fetches succeeded, so a single failure leaves both
            // tables as they were.
            if (workingTimesResult is Result.Success && projectTimesResult is Result.Success) {
                // start with a clean list
                workingTimeReducedEntryDao.deleteAll()
                createOrUpdateWorkingTimeReducedEntries(workingTimesResult.response)
                logger.debug("updated " + workingTimesResult.response.size + " local WorkingTimeReducedEntries")
                // start with a clean list
                projectTimeReducedEntryDao.deleteAll()
                createOrUpdateProjectTimeReducedEntries(projectTimesResult.response)
                logger.debug("updated " + projectTimesResult.response.size + " local ProjectTimeReducedEntries")
                // Reminders are computed from the rows just written to workingTimeReducedEntryDao,
                // so this call must come after the refill.
                calculateStartAndStopMessages()
                // Runs only on full success, so triggerReducedRecordUpdate skips only days with a
                // completed sync.
                preferences.lastRecordInfoSyncTimestamp = Date().time
            } else {
                // The two results are checked independently because both fetches can fail in the
                // same run.
                if (workingTimesResult is Result.Error) {
                    val errorWork = workingTimesResult.error
                    logger.warn("Failed to filter working times with error: {}", errorWork)
                    if (errorWork is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            jsonException = errorWork,
                            context = AnalyticsService.JsonExceptionContext.REDUCED_RECORDS_SERVICE,
                            eventSource = AnalyticsService.JsonExceptionEventSource.FILTER_WORKING_TIMES
                        )
                    }
                }

                if (projectTimesResult is Result.Error) {
                    val errorProject = projectTimesResult.error
                    logger.warn("Failed to filter project times with error: {}", errorProject)
                    if (errorProject is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            jsonException = errorProject,
                            context = AnalyticsService.JsonExceptionContext.REDUCED_RECORDS_SERVICE,
                            eventSource = AnalyticsService.JsonExceptionEventSource.FILTER_PROJECT_TIMES
                        )
                    }
                }
            }
        }
    }

    // A null list does nothing. A project time whose task id is not in taskDao is skipped without
    // logging. All writes go through one callBatchTasks call. Because the table was just cleared,
    // createOrUpdate acts as an insert, and a repeated id overwrites the earlier row.
    private fun createOrUpdateProjectTimeReducedEntries(legacyProjectTimes: List<ProjectTime>?) {
        if (legacyProjectTimes == null) return
        projectTimeReducedEntryDao.callBatchTasks {
            for (legacyProjectTime in legacyProjectTimes) {
                val task = taskDao.queryForId(legacyProjectTime.task.taskId)
                if (task != null) {
                    projectTimeReducedEntryDao.createOrUpdate(
                        ProjectTimeReducedEntry(legacyProjectTime, task)
                    )
                }
            }
        }
    }

    // Mirrors the project-time version. Working times whose type id is unknown locally are
    // dropped, and they then never count toward reminder statistics.
    private fun createOrUpdateWorkingTimeReducedEntries(legacyWorkTimes: List<WorkingTime>?) {
        if (legacyWorkTimes == null) return
        workingTimeReducedEntryDao.callBatchTasks {
            for (legacyWorkTime in legacyWorkTimes) {
                val workingTimeType =
                    workingTimeTypeDao.queryForId(legacyWorkTime.workingTimeType.workingTimeTypeId)
                if (workingTimeType != null) {
                    workingTimeReducedEntryDao.createOrUpdate(
                        WorkingTimeReducedEntry(legacyWorkTime, workingTimeType)
                    )
                }
            }
        }
    }

    // Uses the default-zone Calendar, so the result runs from 1 for Sunday to 7 for Saturday.
    private fun getWeekdayForDate(date: Date): Int {
        val c = Calendar.getInstance()
        c.setTime(date)
        return c.get(Calendar.DAY_OF_WEEK)
    }

    // Stored start and stop messages are deleted even when reminders are disabled, so turning the
    // setting off clears them on the next successful update. Only working time types in the
    // ATTENDANCE_TIME category feed the statistics.
    private fun calculateStartAndStopMessages() {
        timrMessageDao.deleteStartAndStopMessages()

        if (!preferences.startStopRemindersEnabled) return

        val workingTimeTypes = workingTimeTypeDao.queryForAll()
            .filter { type: WorkingTimeType -> type.category == WorkingTimeTypeCategory.ATTENDANCE_TIME }
        val attendanceWorkingTimeTypeIds = workingTimeTypes
            .map { it.workingTimeTypeId }

        // A weekday needs at least this many distinct dates with attendance data before a reminder
        // is scheduled for it.
        val messageSamples = 4

        // weekdays as Calendar.DAY_OF_WEEK values (SUNDAY = 1 .. SATURDAY = 7)
        for (weekDay in 1..7) {
            val startStatistic = getStartStatisticForDay(weekDay, attendanceWorkingTimeTypeIds)

            if (startStatistic.n >= messageSamples) {
                // Median plus one standard deviation places the reminder after the usual time. For
                // example, a median of 480 (08:00) plus a deviation of 15 gives 495, which is
                // 08:15. toInt truncates any fraction of a minute.
                val nextTime: Date = getMessageTime(
                    (startStatistic.getPercentile(50.0) + startStatistic.standardDeviation).toInt(), weekDay
                ).time
                // The holiday lookup uses the reminder's own date in the system zone, not today's
                // date.
                if (holidayDao.getHolidayByDate(nextTime.toLocalDate(ZoneId.systemDefault())) == null) {
                    timrMessageService.scheduleRecordingStartReminder(nextTime)
                } else {
                    logger.debug("not scheduling a start reminder for " + nextTime + " because there is a holiday")
                }
            }
            // Stop reminders are evaluated separately, so a weekday can get a start reminder
            // without a stop reminder, or the other way round.
            val stopStatistic = getEndStatisticForDay(weekDay, attendanceWorkingTimeTypeIds)
            if (stopStatistic.n >= messageSamples) {
                val nextTime: Date = getMessageTime(
                    (stopStatistic.getPercentile(50.0) + stopStatistic.standardDeviation).toInt(), weekDay
                ).time
                if (holidayDao.getHolidayByDate(nextTime.toLocalDate(ZoneId.systemDefault())) == null) {
                    timrMessageService.scheduleRecordingStopReminder(nextTime)
                } else {
                    logger.debug("not scheduling a stop reminder for " + nextTime + " because there is a holiday")
                }
            }
        }
    }


    // Collects one value per date: the minute of day at which the earliest attendance entry on
    // that weekday started.
    private fun getStartStatisticForDay(
        dayOfWeek: Int, attendanceWorkingTimeTypeIds: List<String>
    ): DescriptiveStatistics {
        val statistics = DescriptiveStatistics()

        val allWorkingTimes = workingTimeReducedEntryDao.queryForAll()

        // Every cached entry must have a non-null start, or the !! throws before the type filter
        // is applied.
        val dailyAttendanceWorkingTimes = allWorkingTimes
            .filter { getWeekdayForDate(it.start!!) == dayOfWeek }
            .filter { attendanceWorkingTimeTypeIds.contains(it.workingTimeType?.workingTimeTypeId) }

        // Grouping by DAY_OF_YEAR puts each calendar date in its own bucket. Sorting by start and
        // taking the first element keeps the day's earliest entry.
        val dailyFirstStartTimes = dailyAttendanceWorkingTimes
            .groupBy { entry: WorkingTimeReducedEntry ->
                Calendar.getInstance()
                    .apply { time = entry.start }.get(Calendar.DAY_OF_YEAR)
            }
            .map { it.value.sortedBy(WorkingTimeReducedEntry::start).first() }

        // Converts to minutes since midnight; for example, 08:30 becomes 8 * 60 + 30 = 510.
        val startTimesInMinutes = dailyFirstStartTimes
            .map { workingTime: WorkingTimeReducedEntry ->
                val cal = Calendar.getInstance()
                cal.setTime(workingTime.start)
                cal[Calendar.HOUR_OF_DAY] * 60 + cal[Calendar.MINUTE]
            }

        startTimesInMinutes
            .forEach { time: Int -> statistics.addValue(time.toDouble()) }

        return statistics
    }

    // Mirrors getStartStatisticForDay using end times. Entries are matched to a weekday by the day
    // they end on, and each date keeps the entry with the latest end.
    private fun getEndStatisticForDay(
        dayOfWeek: Int, attendanceWorkingTimeTypeIds: List<String>
    ): DescriptiveStatistics {
        val statistics = DescriptiveStatistics()

        val allWorkingTimes = workingTimeReducedEntryDao.queryForAll()

        // Every cached entry must have a non-null end here, or the !! throws.
        val dailyAttendanceWorkingTimes = allWorkingTimes
            .filter { getWeekdayForDate(it.end!!) == dayOfWeek }
            .filter { attendanceWorkingTimeTypeIds.contains(it.workingTimeType?.workingTimeTypeId) }

        val dailyFirstStartTimes = dailyAttendanceWorkingTimes
            .groupBy { entry: WorkingTimeReducedEntry ->
                Calendar.getInstance()
                    .apply { time = entry.end }.get(Calendar.DAY_OF_YEAR)
            }
            .map { it.value.sortedBy(WorkingTimeReducedEntry::end).last() }

        // Same minute-of-day conversion as for starts; for example, 17:45 becomes 1065.
        val endTimesInMinutes = dailyFirstStartTimes
            .map { workingTime: WorkingTimeReducedEntry ->
                val cal = Calendar.getInstance()
                cal.setTime(workingTime.end)
                cal[Calendar.HOUR_OF_DAY] * 60 + cal[Calendar.MINUTE]
            }

        endTimesInMinutes
            .forEach { time: Int -> statistics.addValue(time.toDouble()) }

        return statistics
    }

    // Builds a Calendar for the next date that falls on weekday, at startMinuteOfDay. For example,
    // 495 becomes 08:15. Seconds and milliseconds keep their current values.
    private fun getMessageTime(startMinuteOfDay: Int, weekday: Int): Calendar {
        val todayCalendar = Calendar.getInstance()
        todayCalendar[Calendar.HOUR_OF_DAY] = startMinuteOfDay / 60
        todayCalendar[Calendar.MINUTE] = startMinuteOfDay % 60
        val currentWeekday = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
        // When today already is the target weekday, 0 days are added, so the reminder is set for
        // today even if that time has passed.
        if (currentWeekday <= weekday) {
            val daysToDest: Int = weekday - currentWeekday
            todayCalendar.add(Calendar.DATE, daysToDest)
        } else {
            // For example, today Friday (6) and a target of Monday (2) give 2 - 6 + 7 = 4 days
            // ahead.
            val daysToDest: Int = weekday - currentWeekday + 7
            todayCalendar.add(Calendar.DATE, daysToDest)
        }
        return todayCalendar
    }
}
