/*
 * Each test starts a BackendStub and seeds one shared tree of four tasks: Site, which is not
 * bookable, with Survey and Audit under it by path, plus Office. The FavoriteTasksFragment is
 * never shown. It is injected by hand only so the tests can borrow its taskDao, taskService,
 * preferences and viewModelFactory from the application's graph. Search, scanning, favourites and
 * recent tasks are checked through services and view models directly. The subtask and settings
 * tests build real activities and idle the main looper so that posted work runs before each
 * assertion.
 */
package com.fenverex.timr.ui.taskselection

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
import com.fenverex.timr.R
import com.fenverex.timr.ui.login.BackendLogin
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenverex.timr.data.DatabaseHelper
import com.fenverex.timr.data.model.ProjectTimeReducedEntry
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.dependencyinjection.DataModule
import com.fenverex.timr.mapper.TaskMapperImpl
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.addtask.AddTaskViewModel
import com.fenverex.timr.ui.addtask.AddTaskViewModel_Factory
import com.fenverex.timr.ui.settings.TaskSelectionMode
import com.fenverex.timr.ui.settings.TaskSelectionModeModel
import com.fenverex.timr.ui.settings.TaskSelectionSettingsActivity
import com.fenverex.timr.ui.taskselection.favorite.FavoriteTasksFragment
import com.fenverex.timr.ui.taskselection.favorite.FavoriteTasksViewModel
import com.fenverex.timr.ui.taskselection.scanner.ScannerTasksViewModel
import dagger.android.HasAndroidInjector
import java.time.LocalDate
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Task selection through the app's own graph: search by name and by a scanned code, the order of
 * favourites and of recently used tasks, and adding a task against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TaskSelectionTest {

    /**
     * Started anew in setUp and stopped in tearDown; only the add-task test sends requests to it,
     * through BackendLogin.api.
     */
    private lateinit var backend: BackendStub
    /**
     * Never attached to an activity; its injected fields are the only reason it exists.
     */
    private lateinit var fragment: FavoriteTasksFragment

    /**
     * Builds a task marked as used. breadCrumbs holds the path text that the favourites order is
     * checked against, for example "Site > Audit".
     */
    private fun task(taskId: String, name: String, breadCrumbs: String, bookable: Boolean = true) = Task().apply {
        this.taskId = taskId
        this.name = name
        this.breadCrumbs = breadCrumbs
        isBookable = bookable
        isUsed = true
    }

    @Before
    fun setUp() {
        backend = BackendStub.start(0)
        // The injection on the next line casts the Robolectric application to HasAndroidInjector,
        // so the test needs the app's own Application class to be the one running.
        fragment = FavoriteTasksFragment()
        (RuntimeEnvironment.getApplication() as HasAndroidInjector).androidInjector().inject(fragment)
        // Site is the only task that cannot be booked. The other three are bookable leaves, so a
        // search or scan that returns exactly one of them shows what matched.
        listOf(
            task("t-site", "Site", "Site", bookable = false),
            task("t-site-survey", "Survey", "Site > Survey"),
            task("t-site-audit", "Audit", "Site > Audit"),
            task("t-office", "Office", "Office"),
        ).forEach { fragment.taskDao.createOrUpdate(it) }
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun searchFindsTasksByNameAndByScannedCode() {
        // Two lower-case words. "surv" occurs only in Survey, and the name Survey alone holds no
        // "site", so finding t-site-survey and nothing else means the words are matched against
        // more than the name.
        val found = fragment.taskService.getTasksBySearchValue("site surv", LocalDate.now())
        assertEquals(listOf("t-site-survey"), found.map { it.task.taskId })

        val scanner = fragment.viewModelFactory.create(ScannerTasksViewModel::class.java)
        // The raw scanned value equals the Audit task's name. The cast below fails with a
        // ClassCastException if the scan ends in any state other than ScanSuccessful.
        scanner.barcodeResultListener(listOf("Audit"))
        val state = scanner.scanningState.value as TaskScanningState.ScanSuccessful
        assertEquals(listOf("t-site-audit"), state.tasks.map { it.task.taskId })
    }

    @Test
    fun favouritesAreOrderedByPathAndRecentTasksByLastUse() {
        val taskService = fragment.taskService
        // Audit is added before Office, yet the expected list starts with Office: "Office" sorts
        // before "Site > Audit" by path.
        taskService.addTaskToFavorites(fragment.taskDao.queryForId("t-site-audit"))
        taskService.addTaskToFavorites(fragment.taskDao.queryForId("t-office"))
        val favorites = fragment.viewModelFactory.create(FavoriteTasksViewModel::class.java).loadTaskModels()
        assertEquals(listOf("Office", "Site > Audit"), favorites.map { it.task.breadCrumbs })

        // A second helper over the same preferences and application, used only to reach the
        // reduced-entry DAO; it is closed at the end of the test.
        val helper = DatabaseHelper(fragment.preferences, RuntimeEnvironment.getApplication())
        val reducedEntries = DataModule().provideProjectTimeReducedEntryDao(helper)
        val now = System.currentTimeMillis()
        // An entry that ends hoursAgo hours before now and lasts one hour. For hoursAgo = 5: start
        // = now − 6 × 3,600,000 ms and end = now − 5 × 3,600,000 ms.
        fun used(id: String, taskId: String, hoursAgo: Long) = ProjectTimeReducedEntry().apply {
            this.id = id
            task = fragment.taskDao.queryForId(taskId)
            start = Date(now - (hoursAgo + 1) * 3_600_000)
            end = Date(now - hoursAgo * 3_600_000)
            description = ""
        }
        // Survey is used twice, ending 5 h and 3 h ago, and Office once, ending 1 h ago.
        reducedEntries.createOrUpdate(used("e1", "t-site-survey", 5))
        reducedEntries.createOrUpdate(used("e2", "t-office", 1))
        reducedEntries.createOrUpdate(used("e3", "t-site-survey", 3))
        // Office's last use is newer than Survey's newest use, so it comes first. Survey appears
        // only once despite its two entries.
        assertEquals(listOf("t-office", "t-site-survey"), taskService.getRecentTasks(LocalDate.now()).map { it.task.taskId })
        helper.close()
    }

    @Test
    fun pickingATaskWithSubtasksWithoutTheAllTabKeepsTheScreen() {
        val site = fragment.taskDao.queryForId("t-site")
        // Making Survey a child of Site gives Site a subtask for the selection below.
        fragment.taskDao.createOrUpdate(fragment.taskDao.queryForId("t-site-survey").apply { parentTask = site })
        // the all-tasks tab is left out, as a server's task selection may do
        fragment.preferences.taskSelectionSettings = listOf(
            TaskSelectionModeModel(TaskSelectionMode.ALL, false),
            TaskSelectionModeModel(TaskSelectionMode.RECOMMENDED_AND_RECENT, true),
            TaskSelectionModeModel(TaskSelectionMode.FAVORITE, true),
        )
        // Built only after the mode list is stored, so the activity reads the list without the ALL
        // tab when it is created.
        val activity = Robolectric.buildActivity(TaskSelectionActivity::class.java).setup().get()
        // Lets the fragment transactions commit; otherwise findFragmentByTag may still return null
        // and the cast fails.
        shadowOf(Looper.getMainLooper()).idle()
        val selection = activity.supportFragmentManager.findFragmentByTag("taskSelectionFragmentTag") as TaskSelectionFragment

        // Delivers the same result key and bundle keys that a favourite pick sends to the
        // selection fragment, naming the parent task Site.
        selection.childFragmentManager.setFragmentResult("taskSelected", Bundle().apply {
            putParcelable("selectedTask", site)
            putString("selectionSource", "favorite")
        })
        shadowOf(Looper.getMainLooper()).idle()
        // The screen must stay open after a task with subtasks is picked while the all-tasks tab
        // is hidden.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theOpenSearchChoiceStaysWhenTheModeListIsBoundAgain() {
        val activity = Robolectric.buildActivity(TaskSelectionSettingsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.task_selection_mode_recycler_view)
        // Among the bound rows, exactly one shows the open-search checkbox; single throws if none
        // or several are visible.
        fun openSearch() = (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.checkbox_open_search_automatically) }
            .single { it.visibility == View.VISIBLE }
        // The opposite of the stored value, so the tap must flip the preference to pass.
        val chosen = !fragment.preferences.taskSelectionOpenSearchInAll
        BackendLogin.tap(openSearch())
        assertEquals(chosen, fragment.preferences.taskSelectionOpenSearchInAll)

        // the camera grant for the barcode mode binds the list again
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Measuring and laying out again at the current size makes the RecyclerView bind its rows
        // anew after the permission result.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        // Both the stored preference and the rebound checkbox must still show the value chosen
        // before the rebinding.
        assertEquals(chosen, fragment.preferences.taskSelectionOpenSearchInAll)
        assertEquals(chosen, openSearch().isChecked)
    }

    @Test
    fun addingATaskStoresItAndRefusesANameTakenOnTheSameLevel() {
        val context = RuntimeEnvironment.getApplication()
        val api = BackendLogin.api(backend)
        val analyticsService = AnalyticsService(FirebaseAnalytics.getInstance(context), fragment.permissionService, fragment.preferences)
        // The view model is built through the generated factory with the api pointed at the test
        // backend, instead of the graph's own api.
        val viewModel = AddTaskViewModel_Factory.newInstance(api, TaskMapperImpl(), analyticsService, fragment.preferences, fragment.taskDao)

        // "office" differs from the seeded top-level "Office" only in case, and the parent is
        // null. ErrorTaskExists carrying the typed name shows that the name check ignores case; a
        // single idle is enough to reach that state.
        viewModel.addTask("office", null, true, true, "", false, "", "", "", "test")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AddTaskViewModel.AddTaskState.ErrorTaskExists("office"), viewModel.addTaskState.value)

        viewModel.addTask("Inspection", null, true, true, "walk through", false, "", "", "", "test")
        // This name is free, so the add goes through the backend. The test polls for up to 30 s,
        // idling the looper and sleeping 20 ms per round, until the state leaves Loading.
        val deadline = System.currentTimeMillis() + 30_000
        while (viewModel.addTaskState.value is AddTaskViewModel.AddTaskState.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The cast fails if the state is still Loading at the deadline or ended in an error.
        val added = (viewModel.addTaskState.value as AddTaskViewModel.AddTaskState.Success).task
        assertEquals("Inspection", added.name)
        // The task is expected in the local DAO under the id it came back with.
        assertNotNull(fragment.taskDao.queryForId(added.taskId))
    }
}
