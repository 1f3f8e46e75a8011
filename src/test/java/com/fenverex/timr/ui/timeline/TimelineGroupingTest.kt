/*
 * Builds timelines straight from model objects placed on one fixed day in the system time zone,
 * with no database or backend. TimelineBuilder is checked for how it nests project times under
 * their working time, fills gaps and counts working and break time. DriveLogTimelineBuilder is
 * checked for how it orders drive logs, inserts a mileage gap and splits distances into business
 * and private. The last test runs ProjectTimeTimelineViewModel over a ServiceGraph instead, with a
 * reflective proxy as its api, and waits on the main looper until the view state becomes Success.
 */
package com.fenverex.timr.ui.timeline

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.data.model.DriveLog
import com.fenverex.timr.data.model.DriveLogCategory
import com.fenverex.timr.data.model.DurationUnit
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.dependencyinjection.DataModule
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.ServiceGraph
import com.fenverex.timr.service.timeline.DriveLogTimelineBuilder
import com.fenverex.timr.service.timeline.DriveLogTimelineItem
import com.fenverex.timr.service.timeline.ProjectTimeTimelineItem
import com.fenverex.timr.service.timeline.TimelineBuilder
import com.fenverex.timr.service.timeline.WorkingTimeTimelineItem.WorkingTimeTimelineItemWithSubitems
import com.fenverex.timr.ui.reporting.ReportsViewModel.ReportTabType
import com.fenverex.timr.ui.reporting.filter.ReportFilterInfo
import com.fenverex.timr.ui.reporting.filter.TimeSpan
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Calendar
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class TimelineGroupingTest {

    /**
     * A fixed day keeps at() independent of when the test runs. The same zone is used for the
     * timeline bounds, so they enclose exactly this day.
     */
    private val day = LocalDate.of(2024, 3, 4)
    private val zone = ZoneId.systemDefault()

    /**
     * A calendar at the given local time on the test day; at(9, 30) is half past nine.
     */
    private fun at(hour: Int, minute: Int = 0): Calendar =
        GregorianCalendar.from(day.atTime(hour, minute).atZone(zone))

    /**
     * Every project time gets the same task, so only the times tell them apart in the assertions.
     */
    private fun projectTime(id: String, start: Calendar, end: Calendar) = ProjectTime().apply {
        recordId = id
        task = Task().apply { taskId = "task-1"; name = "Planning" }
        startTime = start
        endTime = end
    }

    /**
     * Builds a working time whose type carries the given id, also used as its name, and category;
     * the edit unit is minutes.
     */
    private fun workingTime(id: String, type: String, category: WorkingTimeTypeCategory, start: Calendar, end: Calendar) =
        WorkingTime().apply {
            recordId = id
            workingTimeType = WorkingTimeType().apply {
                workingTimeTypeId = type
                name = type
                this.category = category
            }
            editUnit = DurationUnit.MINUTES
            startTime = start
            endTime = end
        }

    /** The timeline of the test day from local records only. */
    private fun timelineOfTheDay(workingTimes: List<WorkingTime>, projectTimes: List<ProjectTime> = emptyList()) =
        TimelineBuilder.generateTimeline(
            localWorkingTimes = workingTimes,
            remoteWorkingTimes = emptyList(),
            localProjectTimes = projectTimes,
            remoteProjectTimes = emptyList(),
            workingTimeRequests = emptyList(),
            recordingValidationResults = emptyList(),
            holidays = emptyList(),
            timelineMaxDate = day.atTime(LocalTime.MAX).atZone(zone),
            timelineMinDate = day.atStartOfDay(zone),
        )

    /**
     * The category id follows the flag ("c-true" or "c-false"), so business and private logs get
     * different categories.
     */
    private fun driveLog(id: String, start: Calendar, end: Calendar, from: Long, to: Long, business: Boolean) =
        DriveLog().apply {
            recordId = id
            category = DriveLogCategory().apply { categoryId = "c-$business"; this.business = business }
            startTime = start
            endTime = end
            startMileage = from
            endMileage = to
        }

    @Test
    fun projectTimesAreGroupedUnderTheirWorkingTimeInOrder() {
        // A working time from 08:00 to 12:00.
        val workingTime = workingTime("wt-1", "wtt-office", WorkingTimeTypeCategory.ATTENDANCE_TIME, at(8), at(12))
        // Given out of order: the timeline sorts them by start.
        val later = projectTime("pt-2", at(10), at(12))
        // 08:00–09:30, followed by 10:00–12:00 in the later entry above.
        val earlier = projectTime("pt-1", at(8), at(9, 30))

        val days = timelineOfTheDay(listOf(workingTime), listOf(later, earlier))

        assertEquals(listOf(day), days.map { it.date })
        val items = days.single().items
        // The working time plus a filler item before and after it: the parts of the day it leaves
        // uncovered become NoneWorkingTimeTimelineItems.
        assertEquals(3, items.size)
        assertTrue(items[0] is WorkingTimeTimelineItemWithSubitems.NoneWorkingTimeTimelineItem)
        assertTrue(items[2] is WorkingTimeTimelineItemWithSubitems.NoneWorkingTimeTimelineItem)

        val recorded = items[1] as WorkingTimeTimelineItemWithSubitems.RecordedWorkingTimeTimelineItem.LocalWorkingTimeTimelineItem
        assertEquals(workingTime, recorded.workingTime)
        val subitems = recorded.subitems
        // Earlier entry, then the gap, then the later entry, in start order even though the input
        // list was reversed.
        assertEquals(3, subitems.size)
        assertEquals(earlier, (subitems[0] as ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.LocalProjectTimeTimelineItem).projectTime)
        val gap = subitems[1] as ProjectTimeTimelineItem.ProjectTimeGapTimelineItem
        // From 09:30, when the earlier entry ends, to 10:00, when the later one starts.
        assertEquals(Duration.ofMinutes(30), gap.duration)
        assertEquals(later, (subitems[2] as ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.LocalProjectTimeTimelineItem).projectTime)

        // Four hours, the span of the working time from 08:00 to 12:00, not the 3.5 h the project
        // times add up to.
        assertEquals(Duration.ofHours(4), days.single().statistics.workingTimesDuration)
    }

    @Test
    fun aLocalBreakEntryCountsAsBreakTimeOfItsDay() {
        val breakEntry = workingTime("wt-break", "wtt-lunch", WorkingTimeTypeCategory.BREAK_TIME, at(12), at(12, 30))

        val days = timelineOfTheDay(listOf(breakEntry))

        // The half hour from 12:00 to 12:30 is counted as break time because of the BREAK_TIME
        // category.
        assertEquals(Duration.ofMinutes(30), days.single().statistics.workingTimeBreakTimesDuration)
    }

    @Test
    fun driveLogsOfADayAreOrderedWithTheirMileageGap() {
        // Passed evening first; the morning log is expected first in the output.
        val evening = driveLog("dl-2", at(17), at(17, 30), from = 1050, to = 1070, business = false)
        val morning = driveLog("dl-1", at(7), at(7, 30), from = 1000, to = 1020, business = true)

        val days = DriveLogTimelineBuilder.generateTimeline(
            localDriveLogs = listOf(evening, morning),
            remoteDriveLogs = emptyList(),
            holidays = emptyList(),
            timelineMaxDate = day.atTime(LocalTime.MAX).atZone(zone),
        )

        val items = days.single().items
        assertEquals(3, items.size)
        assertEquals(morning, (items[0] as DriveLogTimelineItem.RecordedDriveLogTimelineItem.LocalDriveLogTimelineItem).driveLog)
        // The gap runs from the morning log's end mileage (1020) to the evening log's start
        // mileage (1050).
        val gap = items[1] as DriveLogTimelineItem.DriveLogMileageGapTimelineItem
        assertEquals(1020L, gap.startMileage)
        assertEquals(1050L, gap.endMileage)
        assertEquals(evening, (items[2] as DriveLogTimelineItem.RecordedDriveLogTimelineItem.LocalDriveLogTimelineItem).driveLog)

        val statistics = days.single().statistics
        // Business 1020 − 1000 = 20 and private 1070 − 1050 = 20; the 30 in the gap counts toward
        // neither.
        assertEquals(20L, statistics.businessDriveLogDistances)
        assertEquals(20L, statistics.notBusinessDriveLogDistances)
    }

    @Test
    fun aProjectTimeReportWhoseTimespanGivesNoEndDateShowsItsTimeline() {
        val graph = ServiceGraph(null)
        // The user id matches the filter's reportUserIds below, and the timeline style is switched
        // on for reports.
        val preferences = graph.preferences.apply { currentUserId = 1L; reportingTimelineStyleEnabledLiveData.value = true }
        // the backend answers the filter with no project times
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TimrOfflineAPI::class.java)) { _, method, _ ->
            if (method.name == "filterProjectTimes") Result.Success(emptyList<com.fenverex.timr.api.model.ProjectTime>())
            else throw UnsupportedOperationException(method.name)
        } as TimrOfflineAPI
        // Used only to get the DAOs the view model needs over the graph's database helper.
        val dataModule = DataModule()
        val viewModel = ProjectTimeTimelineViewModel(
            api, AnalyticsService(FirebaseAnalytics.getInstance(graph.context), graph.permissionService, preferences),
            preferences, graph.permissionService,
            dataModule.provideProjectTimeCustomFieldDefinitions(graph.databaseHelper), dataModule.provideHolidayDao(graph.databaseHelper),
        )
        // a week given by its first day alone
        val filter = ReportFilterInfo(reportUserIds = listOf(1L), timespan = TimeSpan.WEEK, startDate = day)
        // Both inputs are fixed LiveData: the project-time tab and a week filter that has only a
        // start date.
        viewModel.init(MutableLiveData(ReportTabType.PROJECT_TIME), MutableLiveData(filter))
        val states = mutableListOf<ProjectTimeTimelineViewModel.ViewState>()
        // observeForever needs no lifecycle and records every state in order. The !! throws if no
        // view state LiveData exists yet.
        viewModel.getViewState()!!.observeForever { states += it }
        // Polls for up to 5 s, idling the main looper and sleeping 10 ms per round, until the
        // newest state is Success.
        val deadline = System.currentTimeMillis() + 5_000
        while (states.lastOrNull() !is ProjectTimeTimelineViewModel.ViewState.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If the deadline passed first, the last state seen is not Success and this fails.
        assertTrue(states.last() is ProjectTimeTimelineViewModel.ViewState.Success)
        graph.close()
    }
}
