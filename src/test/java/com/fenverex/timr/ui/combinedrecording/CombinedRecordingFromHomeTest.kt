/*
 * Robolectric tests of combined recording on the home screen, against a BackendStub whose seed
 * turns combined recording on. Before each test, the seed JSON is read and the first tenant's
 * options are rewritten. The seed is then written to a temp file and the server is started on it;
 * after each test the server is stopped. One test drives start, task switch and stop through the
 * screen's views and sheets. It then polls the backend's API until the app's sync has uploaded the
 * project times and a working time. The other stops the server and checks that the view model
 * still emits a new state on refresh.
 */
package com.fenverex.timr.ui.combinedrecording

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import backendstub.BackendStub
import com.fenverex.timr.ui.login.BackendLogin
import com.fenverex.timr.ui.login.BackendLogin.tap
import com.google.gson.JsonParser
import com.fenverex.timr.R
import com.fenverex.timr.activity.HomeActivity
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.ProjectTimeCriteria
import com.fenverex.timr.api.model.WorkingTimeCriteria
import com.fenverex.timr.location.LocationBasedGeofenceBroadcastReceiver
import com.fenverex.timr.ui.combinedrecording.recording.CombinedRunningFragment
import com.fenverex.timr.ui.combinedrecording.recording.CombinedStartFragment
import com.fenverex.timr.ui.login.ConnectAndLoginTest.Companion.idle
import com.fenverex.timr.ui.login.ConnectAndLoginTest.Companion.logInToHome
import com.fenverex.timr.ui.login.BackendLogin.waitFor
import dagger.android.AndroidInjection
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Combined recording from home, with the stand-in's options set to COMBINED recording. */
@RunWith(RobolectricTestRunner::class)
class CombinedRecordingFromHomeTest {

    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackendWithCombinedRecording() {
        // The path is relative to the directory the tests run in.
        val seed = JsonParser.parseString(File("stubs/backendstub/seed.json").readText()).asJsonObject
        seed.getAsJsonArray("tenants")[0].asJsonObject.getAsJsonObject("options").apply {
            addProperty("recordingMode", "COMBINED")
            addProperty("showCombinedRecording", true)
        }
        // deleteOnExit removes the file only when the JVM exits, not after each test.
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        backend = BackendStub.start(0, file.path)
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun startSwitchTaskAndStopReachTheBackend() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, logInToHome(backend)).setup().get()
        settle()
        // The recording fragment sits one level down, among the child fragments of home's
        // fragments; single() fails unless there is exactly one.
        val recording = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<CombinedRecordingFragment>().single()
        // The tag holds either the start or the running fragment, and the fragment is replaced on
        // each change, so it is looked up anew on every call.
        fun shown(): Fragment = recording.childFragmentManager.findFragmentByTag("startStopFragment")!!
        // This overload takes a fragment and an id; the one-argument call inside resolves to the
        // imported tap(View).
        fun tap(fragment: Fragment, id: Int) = tap(fragment.requireView().findViewById<View>(id)).also { settle() }
        // The last DialogFragment is the most recently shown sheet; requireDialog throws if it has
        // no dialog.
        fun sheet() = recording.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireDialog()

        // nothing runs yet: the welcome text shows, and the status card with its "Working time" header doesn't
        val today = shown().requireView()
        // Expected: the welcome text shown (true) and the working time header hidden (false).
        assertEquals(listOf(true, false), listOf(R.id.combined_recording_welcome_text, R.id.working_time_header).map { today.findViewById<View>(it).isShown })

        // start with the offered type and task
        tap(shown() as CombinedStartFragment, R.id.button_primary_action)
        // The cast fails unless starting replaced the start fragment with the running one.
        val running = shown() as CombinedRunningFragment

        // switch to another task: the sheet, then the task selection's answer
        tap(running, R.id.button_switch)
        tap(sheet().findViewById<View>(R.id.project_time_button))
        settle()
        val selection = shadowOf(home).nextStartedActivityForResult.intent
        // A receiver instance is injected only to reach a taskDao from the app's injector.
        val daos = LocationBasedGeofenceBroadcastReceiver()
        AndroidInjection.inject(daos, app)
        // Fails unless exactly one stored task is named "Planning".
        val planning = daos.taskDao.queryForAll().single { it.name == "Planning" }
        // The answer copies the selection intent and adds the chosen task under "taskId"; the cast
        // picks the Parcelable overload of putExtra.
        shadowOf(home).receiveResult(selection, Activity.RESULT_OK, Intent(selection).putExtra("taskId", planning as android.os.Parcelable))
        settle()

        // stop both
        tap(running, R.id.button_primary_action)
        // The sheet's combined button stops working time and project time together.
        tap(sheet().findViewById<View>(R.id.working_and_project_time_button))
        settle()
        assertNotNull(shown() as? CombinedStartFragment)

        // the app's own sync job uploads them: the offered task, then the one switched to, both stopped
        val api = BackendLogin.api(backend)
        waitFor {
            // takeIf yields null until the sorted task names match both expected names, so waitFor
            // keeps polling; a non-Success result makes response() throw and ends the wait.
            runBlocking { api.filterProjectTimes(ProjectTimeCriteria()) }.response().map { it.task.name }.sorted()
                .takeIf { it == listOf("Office renovation", "Planning") }
        }
        val workingTimes = waitFor { runBlocking { api.filterWorkingTimes(WorkingTimeCriteria()) }.response().takeIf { it.isNotEmpty() } }
        // Both project times must belong to exactly one uploaded working time.
        assertEquals(1, workingTimes.size)
    }

    @Test
    fun unreachableBackendStillRefreshesTheScreenState() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java, logInToHome(backend)).setup()
        settle()
        val recording = controller.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<CombinedRecordingFragment>().single()
        // Asked with the activity as owner and the fragment's factory, the provider returns the
        // activity-scoped instance, creating it with that factory if needed.
        val viewModel = ViewModelProvider(controller.get(), recording.viewModelFactory)[CombinedRecordingViewModel::class.java]
        // paused, so that no broadcast refreshes the screen in between
        controller.pause()
        // With the server stopped, the refresh's network calls fail.
        backend.stop()
        val states = mutableListOf<CombinedRecordingState>()
        // If the LiveData already holds a value, observeForever delivers it at once, so a second
        // entry means the refresh produced a new state.
        viewModel.recordingStateLiveData.observeForever { states.add(it) }

        viewModel.refreshRemoteData()
        // waitFor throws "timed out" if no further state arrives within 30 seconds.
        waitFor { states.takeIf { it.size > 1 } }
    }

    /**
     * Casts to Success and throws ClassCastException for any other result.
     */
    private fun <T> Result<T>.response() = (this as Result.Success<T>).response

    /**
     * Ten rounds of idling the main looper followed by a 30 ms sleep, about 300 ms in all, so work
     * posted from background threads lands.
     */
    private fun settle() = repeat(10) { idle(); Thread.sleep(30) }
}
