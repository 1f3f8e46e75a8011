/*
 * Tests combined recording of working and project time. One test drives CombinedRecordingViewModel
 * against the local database; the other opens the working-and-project start screen when no task
 * exists. The first reaches the DAOs by injecting a LocationBasedGeofenceBroadcastReceiver and
 * gets the view model factory from a CombinedRecordingFragment that is injected but never
 * attached. Options are stored before records and the view model are created, and refreshLocalData
 * runs before the switch so the view model sees the running records.
 */
package com.fenverex.timr.ui.recording

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fenverex.timr.R
import com.fenverex.timr.TimrApplication
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.location.LocationBasedGeofenceBroadcastReceiver
import com.fenverex.timr.service.RecordResult
import com.fenverex.timr.ui.combinedrecording.CombinedRecordingFragment
import com.fenverex.timr.ui.combinedrecording.CombinedRecordingViewModel
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeStartFragment
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CombinedTaskSwitchTest {

    /**
     * Every task made here is bookable, so both the old and the new task can take project time.
     */
    private fun task(id: String, name: String) = Task().apply {
        taskId = id
        this.name = name
        isBookable = true
    }

    @Test
    fun switchingTaskStopsTheRunningProjectTimeAndStartsOneForTheNewTask() {
        val app = RuntimeEnvironment.getApplication() as TimrApplication
        // Used only as an injection target: after inject, its DAO fields write the records the
        // view model reads and read back what it writes.
        val daos = LocationBasedGeofenceBroadcastReceiver()
        AndroidInjection.inject(daos, app)
        // Combined mode with working and project time both enabled and allowed by the plan, stored
        // before the fragment is injected.
        app.preferences.timrOptions = TimrOptions().apply {
            workingTimeEnabled = true
            planWorkingTimeRecordingAllowed = true
            projectTimeEnabled = true
            planProjectTimeRecordingAllowed = true
            recordingMode = RecordingMode.COMBINED
        }
        val type = WorkingTimeType().apply {
            workingTimeTypeId = "wtt-office"
            name = "Office"
            category = WorkingTimeTypeCategory.ATTENDANCE_TIME
        }
        daos.workingTimeTypeDao.create(type)
        // Two hours ago; the start of both the running working time and the running project time.
        val start = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -2) }
        daos.workingTimeDao.create(WorkingTime().apply {
            recordId = "wt-running"
            workingTimeType = type
            startTime = start
        })
        val planning = task("task-planning", "Planning")
        val review = task("task-review", "Review")
        daos.taskDao.create(planning)
        daos.taskDao.create(review)
        daos.projectTimeDao.create(ProjectTime().apply {
            recordId = "pt-running"
            task = planning
            startTime = start
        })

        val fragment = CombinedRecordingFragment()
        (app as HasAndroidInjector).androidInjector().inject(fragment)
        // The fragment is only a holder for its injected factory and is never attached to an
        // activity.
        val viewModel = fragment.viewModelFactory.create(CombinedRecordingViewModel::class.java)
        viewModel.refreshLocalData()

        // The switch lies 30 minutes ago, between the start two hours ago and now.
        val switchTime = ZonedDateTime.now().minusMinutes(30)
        // The first RecordingTime is the running record's start converted into switchTime's zone
        // so both times share one zone; the second carries switchTime, and the final argument is
        // the task to continue with.
        val result = viewModel.switchProjectTime(
            RecordingTime(start.toInstant().atZone(switchTime.zone), false), 0, false, planning, false,
            "planning done", null, null, emptyMap(), emptyList(), RecordingTime(switchTime, false), review
        )

        assertTrue(result is RecordResult.Success)
        val switched = (result as RecordResult.Success).record
        assertEquals("task-planning", switched.stoppedRecording.task.taskId)
        // Records keep their times to the minute.
        assertEquals(switchTime.truncatedTo(ChronoUnit.MINUTES).toEpochSecond(), switched.stoppedRecording.endTime.timeInMillis / 1000)
        val running = daos.projectTimeDao.runningProjectTime
        assertNotNull(running)
        assertEquals("task-review", running!!.task.taskId)
        // Two rows, the stopped planning record plus the running review one, show that the switch
        // kept the old record rather than overwriting it.
        assertEquals(2, daos.projectTimeDao.queryForAll().size)
    }

    @Test
    fun startScreenWithoutBookableTaskShowsTheNoTaskErrorInsteadOfCrashing() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set on the not yet created activity, before setup, so the fragment's views
        // inflate with the app's theme.
        controller.get().setTheme(R.style.Theme_Timr)
        val activity = controller.setup().get()
        val fragment = WorkingAndProjectTimeStartFragment.newInstance(null)

        // commitNow adds the fragment synchronously; idling then runs posted work such as showing
        // the dialog.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // A resumed fragment shows the screen survived having no task; all shown dialogs are
        // searched, not only the latest.
        assertTrue(fragment.isResumed)
        val message = activity.getString(R.string.no_task_available)
        assertTrue(ShadowDialog.getShownDialogs().any {
            it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message
        })
    }
}
