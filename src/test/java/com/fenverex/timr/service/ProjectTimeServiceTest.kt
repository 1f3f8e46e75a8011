/*
 * Runs ProjectTimeService through a start, stop and switch on the Robolectric database built by
 * ServiceGraph. The options allow project time and allow the date and time to be changed. Tasks
 * are written through taskDao before the service sees them. Records are placed yesterday, so every
 * start and end lies in the past. The outcome is read back through getRunningProjectTime and
 * projectTimeDao.
 */
package com.fenverex.timr.service

import android.app.Application
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.TimrOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProjectTimeServiceTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own graph. tearDown
     * closes it after the test.
     */
    private val graph = ServiceGraph(TimrOptions().apply {
        planProjectTimeRecordingAllowed = true
        projectTimeEnabled = true
        projectTimeDateTimeChangeable = DateTimeChangeable.ALLOWED
    })

    @After
    fun tearDown() = graph.close()

    /**
     * Each call returns a new Calendar, so a start and an end never share an object. Seconds and
     * milliseconds are zeroed so spans are whole hours. For example, yesterdayAt(9) to
     * yesterdayAt(12) is exactly 10,800,000 ms.
     */
    private fun yesterdayAt(hour: Int): Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -1)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * The `more` block runs before create, so any fields it sets are stored together with the id,
     * the name and the bookable flag. Tasks are bookable unless the caller says otherwise.
     */
    private fun storedTask(taskId: String, name: String, bookable: Boolean = true, more: Task.() -> Unit = {}) =
        Task().apply {
            this.taskId = taskId
            this.name = name
            isBookable = bookable
            more()
        }.also { graph.taskDao.create(it) }

    @Test
    fun projectTimeStartsOnABookableTaskAndStops() {
        val task = storedTask("task-1", "Website relaunch") { isBillable = true }
        val service = graph.projectTimeService
        val valid = TimeValidationState.Valid(0)

        val started = service.startProjectTime(
            task, yesterdayAt(9), false, true, null, null, null, emptyMap(), emptyList(), valid
        )
        // A successful start must also leave a running record whose task is the one that was
        // started.
        assertTrue(started is RecordResult.Success)
        val running = service.getRunningProjectTime()
        assertNotNull(running)
        assertEquals("task-1", running!!.task.taskId)

        val stopped = service.stopProjectTime(
            running, task, yesterdayAt(9), yesterdayAt(12), false, false, true, 15, "layout",
            null, null, false, Calendar.getInstance(), null, emptyMap(), emptyList(), valid
        )
        assertTrue(stopped is RecordResult.Success)
        assertNull(service.getRunningProjectTime())
        val stored = graph.projectTimeDao.queryForId(running.recordId)
        // Worked example: 9:00 to 12:00 is 10,800,000 ms. The 15 passed to stopProjectTime takes
        // off 900,000 ms, so the stored duration is 9,900,000 ms.
        assertEquals(3 * 60 * 60 * 1000L - 15 * 60 * 1000L, stored.durationInMillis)
    }

    @Test
    fun aRecordStartedYesterdaySwitchesTodayToATaskStartingToday() {
        val running = storedTask("task-3", "Support")
        // task-4 gets today's ISO date as its start, while the running record began at 20:00
        // yesterday. The switch happens at the current time, so the new task's record starts
        // today.
        val startingToday = storedTask("task-4", "New project") { start = LocalDate.now().toString() }
        val service = graph.projectTimeService
        val valid = TimeValidationState.Valid(0)
        service.startProjectTime(running, yesterdayAt(20), false, false, null, null, null, emptyMap(), emptyList(), valid)

        val now = Calendar.getInstance()
        val result = service.switchProjectTime(
            service.getRunningProjectTime()!!, running, startingToday, yesterdayAt(20), now, false, null, 0, null,
            true, now, null, null, false, false, emptyMap(), emptyList(), valid
        )
        // The switch succeeds and the running record now belongs to the task that starts today.
        assertTrue(result is RecordResult.Success)
        assertEquals("task-4", service.getRunningProjectTime()!!.task.taskId)
    }

    @Test
    fun noProjectTimeStartsOnATaskThatIsNotBookable() {
        // The task is stored with isBookable false, so starting on it must fail.
        val task = storedTask("task-2", "Archived project", bookable = false)

        val result = graph.projectTimeService.startProjectTime(
            task, yesterdayAt(9), false, false, null, null, null, emptyMap(), emptyList(), TimeValidationState.Valid(0)
        )
        // The refused start comes back as an Error with TaskIsNotBookable and leaves no running
        // record behind.
        assertEquals(ProjectTimeStartError.TaskIsNotBookable, (result as RecordResult.Error).error)
        assertNull(graph.projectTimeService.getRunningProjectTime())
    }
}
