/*
 * Tests WorkingTimeService on ServiceGraph's real database. It covers starting, refusing a second
 * start, stopping with a break and checking the day's totals through TimelineBuilder. It also
 * covers two refusals: a break longer than the recording, and a switch of working time type while
 * a project time runs in COMBINED mode. Each test instance has its own graph and an "office"
 * attendance type already stored. Records are placed three days ago so they lie in the past.
 */
package com.fenverex.timr.service

import android.app.Application
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.DurationUnit
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.data.model.WorkingTimeTypeRecordingMode
import com.fenverex.timr.service.timeline.TimelineBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.ZoneId
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkingTimeServiceTest {

    /**
     * This property is declared before office, so the graph exists when office's initializer
     * writes to its DAO.
     */
    private val graph = ServiceGraph(TimrOptions().apply {
        planWorkingTimeRecordingAllowed = true
        workingTimeEnabled = true
        workingTimeDateTimeChangeable = DateTimeChangeable.ALLOWED
    })

    /**
     * An attendance type measured in minutes, stored once for each test instance and used by every
     * test.
     */
    private val office = WorkingTimeType().apply {
        workingTimeTypeId = "office"
        name = "Office"
        category = WorkingTimeTypeCategory.ATTENDANCE_TIME
        editUnit = DurationUnit.MINUTES
    }.also { graph.workingTimeTypeDao.create(it) }

    @After
    fun tearDown() = graph.close()

    /**
     * Seconds and milliseconds are zeroed so spans come out exact. For example, threeDaysAgoAt(8)
     * to threeDaysAgoAt(16, 30) is 510 minutes.
     */
    private fun threeDaysAgoAt(hour: Int, minute: Int = 0): Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -3)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    @Test
    fun startAndStopWithBreakGivesTheDaysNetTotal() {
        val service = graph.workingTimeService
        val valid = TimeValidationState.Valid(0)

        val started = service.startWorkingTime(
            office, threeDaysAgoAt(8), false, null, null, emptyList(), emptyMap(), valid
        )
        assertTrue(started is RecordResult.Success)
        val running = service.runningWorkingTime
        assertNotNull(running)

        // a second start is refused while one is running
        val again = service.startWorkingTime(office, threeDaysAgoAt(9), false, null, null, emptyList(), emptyMap(), valid)
        // The second start is refused with AlreadyRunning, so at most one working time runs at a
        // time.
        assertEquals(WorkingTimeStartError.AlreadyRunning, (again as RecordResult.Error).error)

        // From 8:00 to 16:30 is 510 minutes, and 30 minutes of it is passed as break time.
        val stopped = service.stopWorkingTime(
            running!!, office, threeDaysAgoAt(8), threeDaysAgoAt(16, 30), false, false,
            30, "desk work", null, Calendar.getInstance(), false, emptyMap(), emptyList(), valid
        )
        assertTrue(stopped is RecordResult.Success)
        assertNull(service.runningWorkingTime)

        // day is midnight three days ago in the system zone. The timeline runs from that day to
        // the next, so it holds exactly one day and single() succeeds.
        val day = threeDaysAgoAt(0).toInstant().atZone(ZoneId.systemDefault())
        // Only the stored working times are passed in; every other list is empty.
        val timeline = TimelineBuilder.generateTimeline(
            graph.workingTimeDao.queryForAll(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(),
            timelineMaxDate = day.plusDays(1), timelineMinDate = day
        )
        val statistics = timeline.single().statistics
        // Net total: 510 minutes minus the 30-minute break is 480 minutes, which is 8 hours. The
        // break itself is reported on its own as 30 minutes.
        assertEquals(Duration.ofHours(8), statistics.workingTimesDuration)
        assertEquals(Duration.ofMinutes(30), statistics.workingTimeBreakTimesDuration)
    }

    @Test
    fun combinedModeRefusesAWorkingTimeSwitchWhileAProjectTimeRuns() {
        // The options are replaced on the graph's shared Preferences after the graph was built.
        // This adds project time and COMBINED mode, and the assertion on recordingMode below
        // confirms that PermissionService reads the new value.
        graph.preferences.timrOptions = TimrOptions().apply {
            planWorkingTimeRecordingAllowed = true
            workingTimeEnabled = true
            workingTimeDateTimeChangeable = DateTimeChangeable.ALLOWED
            planProjectTimeRecordingAllowed = true
            projectTimeEnabled = true
            projectTimeDateTimeChangeable = DateTimeChangeable.ALLOWED
            recordingMode = RecordingMode.COMBINED
        }
        // Both types allow recordingModeUser. Office is updated in the database so the service
        // sees the change, and field is created with the same setting.
        office.recordingModeUser = WorkingTimeTypeRecordingMode.ALLOWED
        graph.workingTimeTypeDao.update(office)
        val field = WorkingTimeType().apply {
            workingTimeTypeId = "field"
            name = "Field service"
            category = WorkingTimeTypeCategory.ATTENDANCE_TIME
            editUnit = DurationUnit.MINUTES
            recordingModeUser = WorkingTimeTypeRecordingMode.ALLOWED
        }.also { graph.workingTimeTypeDao.create(it) }
        val task = Task().apply {
            taskId = "task-1"
            name = "Website relaunch"
            isBookable = true
        }.also { graph.taskDao.create(it) }
        val service = graph.workingTimeService
        val valid = TimeValidationState.Valid(0)
        // The working time starts at 8:00 and a project time starts inside it at 9:00, so a
        // project time is running when the switch is attempted.
        service.startWorkingTime(office, threeDaysAgoAt(8), false, null, null, emptyList(), emptyMap(), valid)
        graph.projectTimeService.startProjectTime(task, threeDaysAgoAt(9), false, false, null, null, null, emptyMap(), emptyList(), valid)
        assertEquals(RecordingMode.COMBINED, graph.permissionService.recordingMode)

        // The attempted switch at 10:00 is from office to field.
        val switched = service.switchWorkingTime(
            service.runningWorkingTime!!, office, null, threeDaysAgoAt(8), threeDaysAgoAt(10), field, false, false,
            Calendar.getInstance(), null, 0, false, emptyMap(), emptyList(), valid
        )
        assertEquals(WorkingTimeSwitchError.CombinedModeViolation, (switched as RecordResult.Error).error)
        // The refused switch leaves the running record on the office type.
        assertEquals("office", service.runningWorkingTime!!.workingTimeType.workingTimeTypeId)
    }

    @Test
    fun stopIsRefusedWhenTheBreakIsLongerThanTheRecording() {
        val service = graph.workingTimeService
        val valid = TimeValidationState.Valid(0)
        service.startWorkingTime(office, threeDaysAgoAt(8), false, null, null, emptyList(), emptyMap(), valid)

        // The recording runs from 8:00 to 9:00, which is 60 minutes, but the break passed is 90
        // minutes.
        val stopped = service.stopWorkingTime(
            service.runningWorkingTime!!, office, threeDaysAgoAt(8), threeDaysAgoAt(9), false, false,
            90, null, null, Calendar.getInstance(), false, emptyMap(), emptyList(), valid
        )
        assertEquals(WorkingTimeStopError.BreakTimeLongerThanRecordingTime, (stopped as RecordResult.Error).error)
        // After the refusal the working time is still running, so a failed stop changes nothing.
        assertNotNull(service.runningWorkingTime)
    }
}
