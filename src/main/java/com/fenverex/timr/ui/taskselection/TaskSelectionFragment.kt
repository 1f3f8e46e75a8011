/*
 * Shows task selection as a tabbed ViewPager2, one page per TaskSelectionMode enabled in
 * preferences, plus a search overlay. Each page and the search post "taskSelected" to
 * childFragmentManager. onTaskSelected then applies the selection rules in a fixed order, and
 * onTaskSelectedInternal posts "taskSelectedResult" to the parent fragment manager, where the
 * hosting activity reads it. The mode flags live in the fragment arguments and are re-read through
 * requireArguments on each use. The preference LiveData drives the adapter's page list, the
 * starting tab and the toolbar menu. usedSearch and autoNavigationToAllTasksFragment carry state
 * between search navigation, menu updates and analytics.
 */
package com.fenverex.timr.ui.taskselection

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenverex.timr.R
import com.fenverex.timr.activity.HomeActivity
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.FragmentTaskSelectionBinding
import com.fenverex.timr.databinding.LayoutTextSizeAwareTabViewBinding
import com.fenverex.timr.extensions.hideKeyboardAndClearFocus
import com.fenverex.timr.extensions.location
import com.fenverex.timr.extensions.locationRestrictionEnabled
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.location.LocationPermissionRequestModule
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.ui.addtask.AddTaskActivity
import com.fenverex.timr.ui.settings.TaskSelectionMode
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity
import com.fenverex.timr.ui.taskselection.favorite.FavoriteTasksFragment
import com.fenverex.timr.ui.taskselection.location.LocationBasedTasksFragment
import com.fenverex.timr.ui.taskselection.scanner.ScannerTasksFragment
import com.fenverex.timr.util.Preferences
import java.time.LocalDate
import javax.inject.Inject
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(TaskSelectionFragment::class.java)

class TaskSelectionFragment : DaggerTimrBaseFragment() {
    @Inject
    lateinit var taskService: TaskService

    private lateinit var requestLocationPermissionLauncher: ActivityResultLauncher<String>

    @Inject
    lateinit var locationListener: LocationListener

    // A snapshot of the listener's last broadcast location, taken once in onCreate and not
    // refreshed afterwards. It feeds both the distance check in switch mode and the location tab.
    private var currentLocation: Location? = null

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var locationPermissionRequestModule: LocationPermissionRequestModule

    @Inject
    lateinit var preferences: Preferences

    private lateinit var viewBinding: FragmentTaskSelectionBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var taskDao: TaskDao

    private val isAddTaskMenuItemVisible: Boolean
        get() {
            // The default here is the view model's permission, while taskAdapterMode falls back to
            // true for the same key; both agree whenever the key is present, as it always is when
            // the fragment is created by TaskSelectionActivity.
            return requireArguments().getBoolean("addTaskMenuItemVisible", viewModel.addTaskAllowed)
        }

    val taskAdapterMode: TaskAdapterMode?
        get() {
            // Precedence: viewOnlyMode wins with TASKS_NOT_SELECTABLE. Otherwise any of
            // recordingRunning, addMode or editMode gives GEOFENCE_TASKS_NOT_SELECTABLE. With none
            // of them, a hidden add item gives GEOFENCE_DOES_NOT_MATTER and a visible one gives
            // null. Example: the parent-selection intent sets addTaskMenuItemVisible false and no
            // mode flags, so the result is GEOFENCE_DOES_NOT_MATTER.
            val recordingRunning = requireArguments().getBoolean("recordingRunning", false)
            val addMode = requireArguments().getBoolean("addMode", false)
            val addTaskMenuItemVisible = requireArguments().getBoolean("addTaskMenuItemVisible", true)
            val viewOnlyMode = requireArguments().getBoolean("viewOnlyMode", false)
            val editMode = requireArguments().getBoolean("editMode", false)
            if (viewOnlyMode) {
                return TaskAdapterMode.TASKS_NOT_SELECTABLE
            }
            if (!recordingRunning && !addMode && !editMode) {
                if (!addTaskMenuItemVisible) {
                    return TaskAdapterMode.GEOFENCE_DOES_NOT_MATTER
                }
                return null
            }
            return TaskAdapterMode.GEOFENCE_TASKS_NOT_SELECTABLE
        }

    // Set once a search hit was turned into navigation in the ALL tab; a later selection from
    // "all" is then logged as "search_and_navigation".
    private var usedSearch: Boolean = false
    private var autoNavigationToAllTasksFragment: Boolean = false
    // Kept so that each preference emission can remove the previous listener before adding a new
    // one, rather than stacking duplicates.
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    // Scoped to the activity, so it is the same instance that TaskSelectionActivity gets from
    // viewModels when it hosts this fragment.
    val viewModel: TaskSelectionViewModel by activityViewModels { viewModelFactory }

    private lateinit var addTaskActivityLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentLocation = locationListener.lastBroadcastedLocation

        // Registered in onCreate on the child manager because the pages and the search post here.
        // A missing source counts as "all", a missing index reads as 0, and a bundle without a
        // task is ignored.
        childFragmentManager.setFragmentResultListener("taskSelected", this) { _, bundle ->
            val selected = BundleCompat.getParcelable(bundle, "selectedTask", Task::class.java)
            val selectionSource = bundle.getString("selectionSource", "all")
            val taskIndex = bundle.getInt("taskIndex")
            selected?.let {
                onTaskSelected(selected, selectionSource, taskIndex)
            }
        }

        // Reverses openSearch: it hides the overlay, restores HomeActivity's bottom navigation
        // when hosted there, and hides the keyboard.
        childFragmentManager.setFragmentResultListener("searchClosed", this) { _, _ ->
            // show parent navigation
            viewBinding.searchFragmentContainer.visibility = View.GONE
            (activity as? HomeActivity)?.binding?.let {
                it.navigation.visibility = View.VISIBLE
                it.dividerNavigation.visibility = View.VISIBLE
            }
            viewBinding.searchFragmentContainer.hideKeyboardAndClearFocus()

            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }

        // A task created through AddTaskActivity is returned as the selection right away, looked
        // up by its id, without passing through onTaskSelected's bookable or location rules. The
        // keyboard is forced hidden only on RESULT_OK.
        addTaskActivityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let {
                        val selected = taskDao.queryForId(it.getStringExtra("taskId"))
                        val result = Bundle()
                        result.putInt("resultCode", Activity.RESULT_OK)
                        result.putParcelable("resultIntent", selected)
                        setFragmentResult("taskSelectedResult", result)
                    }
                    requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                }
            }

        // When granted, location updates start, and in switch mode the activity finishes without
        // setting a result, so the caller receives the platform default RESULT_CANCELED. When
        // denied, the denial is recorded before asking again, so the module sees it on the next
        // request.
        this.requestLocationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) {
                    logger.debug("location permission granted")
                    locationListener.registerLocationUpdates()
                    if (arguments?.getBoolean("switchToMode") == true) {
                        logger.info("Location permission has been granted in task selection in 'switch' mode. Finishing TaskSelectionActivity")
                        requireActivity().finish()
                    }
                } else {
                    locationPermissionRequestModule.setPermissionWasDenied(true)
                    requestLocationPermission()
                    logger.debug("location permission denied")
                }
            }
    }

    /**
     * The flag must be set before the page switch, because the switch selects the ALL tab and
     * updateMenuItemsAndSearch would otherwise auto-open search again. That method clears the flag
     * the next time it runs for the ALL tab. Without an ALL tab nothing happens and false is
     * returned.
     */
    private fun navigateToTaskInAllTasksFragment(task: Task): Boolean {
        val allTasksTabIndex = sectionsPagerAdapter.getIndexForTaskSelectionMode(TaskSelectionMode.ALL)
        if (allTasksTabIndex == -1) {
            return false
        }
        autoNavigationToAllTasksFragment = true
        // Switch to ALL tab without smooth scroll
        viewBinding.viewPager.setCurrentItem(allTasksTabIndex, false)
        // Null when ViewPager2 has not created the ALL page yet; the adapter then holds the id
        // until createFragment builds that page.
        val allTasksFragment = sectionsPagerAdapter.getCurrentFragment(childFragmentManager, allTasksTabIndex) as AllTasksFragment?
        if (allTasksFragment != null) {
            allTasksFragment.navigateToTask(task)
        } else {
            // Fragment not created yet - store the task id for createFragment() to handle
            sectionsPagerAdapter.setNavigateToTaskId(task.taskId)
        }
        return true
    }

    // Rules in order: a search hit in HIERARCHICAL style may become navigation; view-only opens
    // the detail screen; parent selection returns any task; a non-bookable task with subtasks is
    // opened in ALL; a bookable task passes the location rules. Example: in switch mode with
    // permission, a restricted task 80 units away with radius 100 is selected, while at 120 a
    // dialog is shown.
    private fun onTaskSelected(selectedTask: Task, selectionSource: String, taskIndex: Int) {
        // In HIERARCHICAL mode, after searching, navigate to task instead of selecting it
        // if the task has subtasks or tasks are not selectable.
        if (selectionSource == "search") {
            val listStyle = preferences.allTasksListStyle
            if (listStyle == AllTasksFragment.ListStyle.HIERARCHICAL) {
                val today = LocalDate.now()
                // Subtasks are queried as of today's date, so the result can change from day to
                // day.
                val hasSubtasks = taskDao.getSubTasks(selectedTask.taskId, today).isNotEmpty()
                val isNotSelectable = taskAdapterMode == TaskAdapterMode.TASKS_NOT_SELECTABLE

                // Without an ALL tab the search hit goes on to the selection below.
                if ((hasSubtasks || isNotSelectable) && navigateToTaskInAllTasksFragment(selectedTask)) {
                    usedSearch = true
                    return
                }
            }
        }

        // If tasks are not selectable at all, just open task detail
        if (taskAdapterMode == TaskAdapterMode.TASKS_NOT_SELECTABLE) {
            startActivity(TaskDetailActivity.getIntent(requireContext(), selectedTask))
            return
        }

        // additional selection for parent tasks
        val parentTaskSelection = requireArguments().getString("rootTaskName", null) != null
        if (parentTaskSelection) {
            onTaskSelectedInternal(selectionSource, selectedTask, taskIndex)

            return
        }

        // If task is not bookable, navigate to it
        if (!selectedTask.isBookable) {
            val today = LocalDate.now()
            val hasSubtasks = taskDao.getSubTasks(selectedTask.taskId, today).isNotEmpty()
            if (hasSubtasks) {
                navigateToTaskInAllTasksFragment(selectedTask)
                return
            }
        }

        if (selectedTask.isBookable) {
            val taskRadius = selectedTask.locationRestrictionRadius
            val coordinates = selectedTask.location
            val lastKnownLocation = currentLocation
            val switchMode = requireArguments().getBoolean("switchToMode", false)
            val recordingRunning = requireArguments().getBoolean("recordingRunning", false)
            val isEditTimeEntry = requireArguments().getBoolean("editMode", false)
            val presetAddTimeMode = requireArguments().getBoolean("addMode", false)
            // Only restricted tasks reach the branches below. Edit, add and running modes each
            // refuse with their own dialog, in that order, and switch mode applies the permission
            // and distance check.
            if (!selectedTask.locationRestrictionEnabled) {
                onTaskSelectedInternal(selectionSource, selectedTask, taskIndex)
                return
            } else if (isEditTimeEntry) {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.cannot_select_location_task_title)
                    .setMessage(R.string.edit_project_time_cannot_select_location_task_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
                return
            } else if (presetAddTimeMode) {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.cannot_select_location_task_title)
                    .setMessage(R.string.add_project_time_cannot_select_location_task_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
                return
            } else if (recordingRunning) {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.cannot_select_location_task_title)
                    .setMessage(R.string.error_task_selection_location)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
                return
            } else if (switchMode) {
                if (!locationListener.checkLocationPermission()) {
                    // The tap is dropped after asking; in switch mode, granting the permission
                    // finishes the activity, as handled by the launcher in onCreate.
                    requestLocationPermission()
                    return
                } else if (coordinates != null && lastKnownLocation != null && taskRadius != null &&
                    lastKnownLocation.distanceTo(coordinates) < taskRadius
                ) {
                    onTaskSelectedInternal(selectionSource, selectedTask, taskIndex)
                    return
                } else {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.project_time_switch_not_allowed)
                        .setMessage(R.string.error_task_selection_too_far_away)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                    return
                }
            } else {
                // Restricted tasks outside edit, add, running and switch modes are selected
                // without any distance check.
                onTaskSelectedInternal(selectionSource, selectedTask, taskIndex)
            }
        }
    }

    // Every accepted selection passes through here: the task is marked as used, the selection is
    // logged with its source, and the result is posted for the host.
    private fun onTaskSelectedInternal(selectionSource: String, selectedTask: Task, taskIndex: Int) {
        logger.info("Selected {} from {}", selectedTask, selectionSource)

        taskService.setTaskUsed(selectedTask)

        // Example: after a search led to navigation, a tap in the ALL list arrives as "all" and is
        // logged as "search_and_navigation"; "search" or "favorite" sources are logged unchanged.
        val from = if (selectionSource == "all" && usedSearch) {
            "search_and_navigation"
        } else {
            selectionSource
        }
        analyticsService.logTaskSelected(from, taskIndex)

        val result = Bundle()
        result.putInt("resultCode", Activity.RESULT_OK)
        result.putParcelable("resultIntent", selectedTask)
        setFragmentResult("taskSelectedResult", result)
    }

    // Hides HomeActivity's bottom navigation, which the "searchClosed" handler restores. The
    // search is added to the back stack and receives the current adapter mode and parent-selection
    // flag.
    private fun openSearch() {
        (activity as? HomeActivity)?.binding?.let {
            it.navigation.visibility = View.GONE
            it.dividerNavigation.visibility = View.GONE
        }

        viewBinding.searchFragmentContainer.visibility = View.VISIBLE

        val parentTaskSelection = requireArguments().getString("rootTaskName", null) != null
        childFragmentManager.beginTransaction().replace(
            R.id.search_fragment_container,
            TaskSearchFragment().apply {
                arguments = bundleOf("taskAdapterMode" to taskAdapterMode, "isParentTaskSelection" to parentTaskSelection)
            },
            "taskSearchFragmentTag"
        ).addToBackStack(null)
            .commit()
    }

    private fun requestLocationPermission() {
        // The final callback covers a trip to the system settings; in switch mode the activity is
        // finished at that point.
        locationPermissionRequestModule.requestLocationPermission(
            requireActivity(),
            requestLocationPermissionLauncher,
            null
        ) {
            // In 'switch' mode the TaskSelectionActivity is finished after navigating to the settings
            if (arguments?.getBoolean("switchToMode") == true) {
                logger.info("User navigated to settings from task selection in 'switch' mode (to grant location permission). Finishing TaskSelectionActivity")
                requireActivity().finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentTaskSelectionBinding.inflate(inflater)

        return viewBinding.root
    }

    // Created in setupView, which onViewCreated calls before registering the observers that use
    // it.
    private lateinit var sectionsPagerAdapter: SectionsPagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the observers below, because they read sectionsPagerAdapter.
        setupView()

        // The requested mode is only applied when the fragment is created for the first time
        val openSpecificTaskSelectionMode: TaskSelectionMode? = if (savedInstanceState == null) {
            BundleCompat.getSerializable(requireArguments(), "taskSelectionMode", TaskSelectionMode::class.java)
        } else {
            null
        }

        preferences.taskSelectionSettingsLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // The enabled modes keep the order of the settings list. With exactly one, the tab
            // strip is hidden; with none, the strip stays visible and the pager has no pages.
            val selectedItems = it.mapNotNull { r -> if (r.selected) r.type else null }
            viewBinding.tabLayout.visibility = if (selectedItems.size == 1) View.GONE else View.VISIBLE

            sectionsPagerAdapter.setTaskSelectionModes(selectedItems)

            // Runs before the new tab listener is added, so this page change does not reach that
            // listener.
            setInitialTaskSelectionMode(openSpecificTaskSelectionMode, preferences.lastSelectedTaskSelectionMode, selectedItems)

            tabSelectedListener?.let { l -> viewBinding.tabLayout.removeOnTabSelectedListener(l) }
            tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val mode = sectionsPagerAdapter.getTaskSelectionModeForPosition(tab.position)
                    updateMenuItemsAndSearch(mode == TaskSelectionMode.ALL)

                    preferences.lastSelectedTaskSelectionMode = mode
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val fragment = sectionsPagerAdapter.getCurrentFragment(childFragmentManager, tab.position)
                    // A scanner page stops its scanner when its tab is left, so it does not keep
                    // running off-screen.
                    if (fragment is ScannerTasksFragment) {
                        fragment.stopScanner()
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            }.also { l -> viewBinding.tabLayout.addOnTabSelectedListener(l) }

            // The listener only reacts to later changes, so the menu and search state for the tab
            // just chosen are applied here.
            val mode = sectionsPagerAdapter.getTaskSelectionModeForPosition(viewBinding.tabLayout.selectedTabPosition)
            updateMenuItemsAndSearch(mode == TaskSelectionMode.ALL)
        }

        logger.info("Current TaskSelection AllTasks list style is: ${preferences.allTasksListStyle.name}")
        preferences.allTasksListStyleLiveData.observe(viewLifecycleOwner) { style ->
            if (style == null) return@observe
            // Each style has an inline and an overflow menu item; both items of the active style
            // are checked and both items of every other style are cleared.
            when (style) {
                AllTasksFragment.ListStyle.HIERARCHICAL -> {
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_by_name_menu_item_overflow)
                        .setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_by_name_menu_item).setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_by_path_menu_item_overflow)
                        .setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_by_path_menu_item).setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_assigned_at_menu_item_overflow)
                        .setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_assigned_at_menu_item).setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.hierarchical_menu_item_overflow)
                        .setChecked(true)
                    viewBinding.toolbar.menu.findItem(R.id.hierarchical_menu_item).setChecked(true)
                }
                AllTasksFragment.ListStyle.LIST_BY_NAME -> {
                    viewBinding.toolbar.menu.findItem(R.id.hierarchical_menu_item_overflow)
                        .setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.hierarchical_menu_item).setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_by_path_menu_item_overflow)
                        .setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_by_path_menu_item).setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_assigned_at_menu_item_overflow)
                        .setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_assigned_at_menu_item).setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_by_name_menu_item_overflow)
                        .setChecked(true)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_by_name_menu_item).setChecked(true)
                }
                AllTasksFragment.ListStyle.LIST_BY_PATH -> {
                    viewBinding.toolbar.menu.findItem(R.id.hierarchical_menu_item_overflow)
                        .setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.hierarchical_menu_item).setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_by_name_menu_item_overflow)
                        .setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_by_name_menu_item).setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_assigned_at_menu_item_overflow)
                        .setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_assigned_at_menu_item).setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_by_path_menu_item_overflow)
                        .setChecked(true)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_by_path_menu_item).setChecked(true)
                }
                AllTasksFragment.ListStyle.LIST_BY_ASSIGNED_DATE -> {
                    viewBinding.toolbar.menu.findItem(R.id.hierarchical_menu_item_overflow)
                        .setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.hierarchical_menu_item).setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_by_name_menu_item_overflow)
                        .setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_by_name_menu_item).setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_by_path_menu_item_overflow)
                        .setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_by_path_menu_item).setChecked(false)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_assigned_at_menu_item_overflow)
                        .setChecked(true)
                    viewBinding.toolbar.menu.findItem(R.id.flat_list_assigned_at_menu_item).setChecked(true)
                }
            }
        }
    }

    private fun setInitialTaskSelectionMode(
        openSpecificTaskSelectionMode: TaskSelectionMode?,
        lastSelectedTaskSelectionMode: TaskSelectionMode?,
        selectedItems: List<TaskSelectionMode>
    ) {
        // Candidates are tried in order: the requested mode, the last used mode, then ALL; the
        // first one that is enabled decides, else page 0. Example: enabled
        // [RECOMMENDED_AND_RECENT, ALL], no request, last BARCODE, which is disabled, so ALL at
        // index 1 is chosen.
        val modesToTry = listOfNotNull(openSpecificTaskSelectionMode, lastSelectedTaskSelectionMode, TaskSelectionMode.ALL)
        val initialIndex = modesToTry
            .firstNotNullOfOrNull { selectedItems.indexOf(it).takeIf { index -> index != -1 } }
            ?: 0
        viewBinding.viewPager.setCurrentItem(initialIndex, false)
    }

    private fun setupView() {
        viewBinding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.task_search_menu_item -> {
                    openSearch()
                }
                R.id.add_task_menu_item,
                R.id.add_task_menu_item_overflow -> {
                    // The last argument is false only in view-only mode.
                    val intent = AddTaskActivity.getIntent(
                        requireActivity(),
                        "taskSelection",
                        null,
                        null,
                        taskAdapterMode != TaskAdapterMode.TASKS_NOT_SELECTABLE
                    )
                    addTaskActivityLauncher.launch(intent)
                }
                // List style menu
                R.id.flat_list_by_name_menu_item_overflow,
                R.id.flat_list_by_name_menu_item -> {
                    preferences.allTasksListStyle = AllTasksFragment.ListStyle.LIST_BY_NAME
                    logger.info("AllTasks list style LIST_BY_NAME selected")
                }
                R.id.flat_list_assigned_at_menu_item_overflow,
                R.id.flat_list_assigned_at_menu_item -> {
                    preferences.allTasksListStyle = AllTasksFragment.ListStyle.LIST_BY_ASSIGNED_DATE
                    logger.info("AllTasks list style LIST_BY_ASSIGNED_DATE selected")
                }
                R.id.flat_list_by_path_menu_item_overflow,
                R.id.flat_list_by_path_menu_item -> {
                    preferences.allTasksListStyle = AllTasksFragment.ListStyle.LIST_BY_PATH
                    logger.info("AllTasks list style LIST_BY_PATH selected")
                }
                R.id.hierarchical_menu_item_overflow,
                R.id.hierarchical_menu_item -> {
                    preferences.allTasksListStyle = AllTasksFragment.ListStyle.HIERARCHICAL
                    logger.info("AllTasks list style HIERARCHICAL selected")
                }
            }

            // Every click is reported as consumed, including ids not matched above.
            return@setOnMenuItemClickListener true
        }

        val showNavigationIcon = requireArguments().getBoolean("showNavigationIcon", false)
        if (showNavigationIcon) {
            viewBinding.toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp)
            viewBinding.toolbar.setNavigationOnClickListener {
                // The close icon always cancels without a task.
                val result = Bundle()
                result.putInt("resultCode", Activity.RESULT_CANCELED)
                setFragmentResult("taskSelectedResult", result)
            }
        }

        val viewOnlyMode = requireArguments().getBoolean("viewOnlyMode", false)
        val isParentTaskSelection = requireArguments().getBoolean("isParentTaskSelection", false)
        // Title precedence: an explicit title, then the parent-selection title, then the view-only
        // title, then the default.
        val titleArg = requireArguments().getString("title")
        if (titleArg != null) {
            viewBinding.toolbar.setTitle(titleArg)
        } else if (isParentTaskSelection) {
            viewBinding.toolbar.setTitle(R.string.select_parent_task)
        } else if (viewOnlyMode) {
            viewBinding.toolbar.setTitle(R.string.title_tasks)
        } else {
            viewBinding.toolbar.setTitle(R.string.select_task)
        }
        val rootTaskName = requireArguments().getString("rootTaskName")
        val taskId = requireArguments().getString("taskId")
        // The ALL page opens at this parent; without a taskId it stays null.
        val parentTaskId = taskId?.let { viewModel.getParentTaskIdForTaskSelection(it) }
        val switchMode = requireArguments().getBoolean("switchToMode", false)

        val allowSelectionOfNotBookableTask = viewOnlyMode || isParentTaskSelection

        // taskAdapterMode, currentLocation and the flags are fixed when the adapter is built, so
        // argument or location changes after this point do not reach new pages.
        sectionsPagerAdapter =
            SectionsPagerAdapter(taskAdapterMode, currentLocation, rootTaskName, parentTaskId, switchMode, allowSelectionOfNotBookableTask, childFragmentManager, lifecycle)
        viewBinding.viewPager.adapter = sectionsPagerAdapter

        // Tab labels follow the adapter's current mode list; a position without a mode gets an
        // empty tab view.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager) { tab, position ->
            val taskSelectionMode = sectionsPagerAdapter.getTaskSelectionModeForPosition(position)
            val tabView = LayoutTextSizeAwareTabViewBinding.inflate(layoutInflater).root
            when (taskSelectionMode) {
                TaskSelectionMode.ALL -> {
                    tabView.setText(R.string.text_all_task_tab)
                }
                TaskSelectionMode.RECOMMENDED_AND_RECENT -> {
                    tabView.setText(R.string.recommended_task_label)
                }
                TaskSelectionMode.BARCODE -> {
                    tabView.setText(R.string.barcode_scanner_task_label)
                }
                TaskSelectionMode.LOCATION -> {
                    tabView.setText(R.string.task_selection_location_title)
                }
                TaskSelectionMode.FAVORITE -> {
                    tabView.setText(R.string.task_selection_type_favorite_title)
                }
                null -> {}
            }
            tab.customView = tabView
        }.attach()
    }

    internal fun updateMenuItemsAndSearch(allTabVisible: Boolean) {
        if (allTabVisible) {
            // Search auto-opens on the ALL tab only when the preference is on, the screen is not
            // view-only, and the tab was not reached through navigateToTaskInAllTasksFragment.
            // That navigation flag is consumed here, so the next visit to ALL behaves normally.
            if (preferences.taskSelectionOpenSearchInAll && taskAdapterMode != TaskAdapterMode.TASKS_NOT_SELECTABLE && !autoNavigationToAllTasksFragment) {
                openSearch()
            } else if (autoNavigationToAllTasksFragment) {
                autoNavigationToAllTasksFragment = false
            }

            // On ALL, the overflow menu is shown when adding is allowed, otherwise just the
            // list-style item. On other tabs, only the add item can show, and only when allowed.
            if (isAddTaskMenuItemVisible) {
                viewBinding.toolbar.menu.findItem(R.id.add_task_menu_item).isVisible = false
                viewBinding.toolbar.menu.findItem(R.id.list_style_menu_item).isVisible = false
                viewBinding.toolbar.menu.findItem(R.id.overflow_menu).isVisible = true
            } else {
                viewBinding.toolbar.menu.findItem(R.id.overflow_menu).isVisible = false
                viewBinding.toolbar.menu.findItem(R.id.add_task_menu_item).isVisible = false
                viewBinding.toolbar.menu.findItem(R.id.list_style_menu_item).isVisible = true
            }
        } else {
            viewBinding.toolbar.menu.findItem(R.id.overflow_menu).isVisible = false
            viewBinding.toolbar.menu.findItem(R.id.list_style_menu_item).isVisible = false
            viewBinding.toolbar.menu.findItem(R.id.add_task_menu_item).isVisible = isAddTaskMenuItemVisible
        }
    }

    // Page ids are the mode's enum ordinal, not the position, so a page keeps its fragment when
    // the mode list is reordered. containsItem lets FragmentStateAdapter drop fragments whose mode
    // was removed.
    internal class SectionsPagerAdapter(
        private val taskAdapterMode: TaskAdapterMode?,
        private val currentLocation: Location?,
        private val rootTaskName: String?,
        private val parentTaskId: String?,
        private val switchTaskMode: Boolean,
        private val allowSelectionOfNotBookableTask: Boolean,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        private val taskSelectionModes = mutableListOf<TaskSelectionMode>()
        /**
         * A one-shot target for the ALL page, used by the next createFragment call in place of
         * parentTaskId and then cleared.
         */
        private var navigateToTaskId: String? = null

        override fun containsItem(itemId: Long): Boolean {
            return if (taskSelectionModes.isEmpty()) {
                false
            } else {
                taskSelectionModes.any { it.ordinal.toLong() == itemId }
            }
        }

        override fun createFragment(position: Int): Fragment {
            when (taskSelectionModes[position]) {
                TaskSelectionMode.RECOMMENDED_AND_RECENT -> {
                    return RecentTasksFragment.newInstance(taskAdapterMode, allowSelectionOfNotBookableTask)
                }
                TaskSelectionMode.BARCODE -> {
                    return ScannerTasksFragment.newInstance(taskAdapterMode, allowSelectionOfNotBookableTask)
                }
                TaskSelectionMode.LOCATION -> {
                    return LocationBasedTasksFragment.newInstance(currentLocation, taskAdapterMode, switchTaskMode, allowSelectionOfNotBookableTask)
                }
                TaskSelectionMode.FAVORITE -> {
                    return FavoriteTasksFragment.newInstance(taskAdapterMode, allowSelectionOfNotBookableTask)
                }
                TaskSelectionMode.ALL -> {
                    val fragment = AllTasksFragment.newInstance(
                        rootTaskName = rootTaskName,
                        parentTaskId = navigateToTaskId ?: parentTaskId,
                        taskAdapterMode = taskAdapterMode,
                        allowSelectionOfNotBookableTask = allowSelectionOfNotBookableTask
                    )
                    // Clear navigateToTaskId after fragment creation
                    navigateToTaskId = null
                    return fragment
                }
            }
        }

        override fun getItemId(position: Int): Long {
            return taskSelectionModes[position].ordinal.toLong()
        }

        override fun getItemCount(): Int {
            return taskSelectionModes.size
        }

        fun getCurrentFragment(fragmentManager: FragmentManager, position: Int): Fragment? {
            // "f" followed by the item id is the tag FragmentStateAdapter gives the page fragments
            // it adds, so this finds only pages already created.
            return fragmentManager.findFragmentByTag("f${getItemId(position)}")
        }

        fun getTaskSelectionModeForPosition(position: Int): TaskSelectionMode? {
            // Positions past the end of the list give null.
            return if (position >= taskSelectionModes.size) {
                null
            } else {
                taskSelectionModes[position]
            }
        }

        fun getIndexForTaskSelectionMode(taskSelectionMode: TaskSelectionMode): Int {
            return taskSelectionModes.indexOf(taskSelectionMode)
        }

        fun setNavigateToTaskId(navigateToTaskId: String) {
            this.navigateToTaskId = navigateToTaskId
        }

        /**
         * Replaces the whole list and refreshes every page, because the list may have changed in
         * any way.
         */
        fun setTaskSelectionModes(taskSelectionModes: List<TaskSelectionMode>) {
            this.taskSelectionModes.clear()
            this.taskSelectionModes.addAll(taskSelectionModes)
            notifyDataSetChanged()
        }
    }

    companion object
}
