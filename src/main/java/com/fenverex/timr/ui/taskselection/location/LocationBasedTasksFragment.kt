/*
 * Shows tasks around a location as a map preview above a list split into near, surrounding and far
 * sections, and passes the chosen task to the host as a fragment result. newInstance stores the
 * starting location, adapter mode and two flags as arguments, which are read throughout. The
 * adapter is built in onCreate, gets the map header in onCreateView and is attached in
 * onViewCreated. updateTasksAndMap is the central path: onResume, the unused-task-count observer
 * and, outside switch task mode, the location broadcast receiver all call it. The header's MapView
 * is forwarded each lifecycle event by hand, and a tap on the map opens a full map whose chosen
 * task goes through the same result as a list tap.
 */
package com.fenverex.timr.ui.taskselection.location

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.fenverex.timr.R
import com.fenverex.timr.data.dao.FavoriteTaskDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.FragmentLocationBasedTasksBinding
import com.fenverex.timr.databinding.LayoutLocationBasedTasksHeaderBinding
import com.fenverex.timr.extensions.location
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.receiver.LocationReceiver
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.SharingService
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.ui.SectionedAdapter
import com.fenverex.timr.ui.UserAndTaskMapActivity
import com.fenverex.timr.ui.taskselection.TaskAdapter
import com.fenverex.timr.ui.taskselection.TaskAdapterMode
import com.fenverex.timr.ui.taskselection.TaskPopupMenuListenerImpl
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.getParcelable
import com.fenverex.timr.util.getParcelableExtra
import com.fenverex.timr.util.getSerializable
import javax.inject.Inject

class LocationBasedTasksFragment : DaggerTimrBaseFragment() {

    companion object {
        /**
         * Stores each value under the key this class reads back; a null location stays null, and
         * updateTasksAndMap then shows the no-current-location message.
         */
        @JvmStatic
        fun newInstance(
            location: Location?,
            taskAdapterMode: TaskAdapterMode?,
            switchTaskMode: Boolean,
            allowSelectionOfNotBookableTask: Boolean,
        ): LocationBasedTasksFragment {
            val fragment = LocationBasedTasksFragment()
            val args = Bundle()
            args.putParcelable("location", location)
            args.putSerializable("taskAdapterMode", taskAdapterMode)
            args.putBoolean("switchTaskMode", switchTaskMode)
            args.putBoolean("allowSelectionOfNotBookableTask", allowSelectionOfNotBookableTask)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only set between onCreateView and onDestroyView; reading binding outside that window throws.
     */
    private var _binding: FragmentLocationBasedTasksBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var taskDao: TaskDao

    @Inject
    lateinit var favoriteTaskDao: FavoriteTaskDao

    @Inject
    lateinit var sharingService: SharingService

    @Inject
    lateinit var colorHelper: ColorHelper

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    @Inject
    lateinit var taskService: TaskService

    @Inject
    lateinit var locationListener: LocationListener

    @Inject
    lateinit var permissionService: PermissionService

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Inflated again in each onCreateView but not cleared in onDestroyView, so the map lifecycle
     * calls reach the header of the latest view.
     */
    private lateinit var mapHeaderBinding: LayoutLocationBasedTasksHeaderBinding
    /**
     * Reset in onCreateView so a recreated MapView gets its listeners set up again.
     */
    private var mapIsInitialized = false
    private lateinit var taskAdapter: TaskAdapter
    /**
     * Scoped to the host activity, so the same instance outlives this fragment's view.
     */
    val viewModel: LocationBasedTasksViewModel by activityViewModels { viewModelFactory }
    /**
     * Registered in onCreate, before the fragment starts; only the map click listeners launch it.
     */
    private lateinit var mapActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * Registered in onResume and unregistered in onPause, so broadcast locations are only applied
     * while the fragment is resumed.
     */
    private val locationReceiver =
        LocationReceiver { location ->
            updateTasksAndMap(location)
        }

    /**
     * Result key "taskSelected"; position is the list position for a list tap, or the index
     * returned by the map activity, which is -1 when that extra is absent.
     */
    fun taskSelected(
        task: Task,
        position: Int,
    ) {
        setFragmentResult(
            "taskSelected",
            Bundle().apply {
                putParcelable("selectedTask", task)
                putString("selectionSource", "location")
                putInt("taskIndex", position)
            },
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter was created in onCreate and already holds the map header row from
        // onCreateView.
        binding.recyclerView.adapter = taskAdapter
        // Opens this app's system settings page, where the user can grant the missing location
        // permission.
        binding.buttonLocationSettings.setOnClickListener {
            startActivity(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:com.fenverex.timr"),
                ),
            )
        }
        // Every non-null count reloads with the starting location from the arguments, not the last
        // broadcast one, so a view moved by broadcasts jumps back to the starting location when
        // the count changes.
        taskService.getUnusedTaskCount().observe(viewLifecycleOwner) { count ->
            if (count != null) {
                updateTasksAndMap(arguments.getParcelable("location", Location::class.java))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentLocationBasedTasksBinding.inflate(inflater, container, false)
        // Inflated without attaching; the adapter places it as its header row.
        mapHeaderBinding = LayoutLocationBasedTasksHeaderBinding.inflate(inflater, container, false)
        // The MapView gets no lifecycle events on its own, so each one is forwarded, beginning
        // with the saved state here.
        mapHeaderBinding.mapView.onCreate(savedInstanceState)
        mapIsInitialized = false
        taskAdapter.setHeaderView(mapHeaderBinding.root)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is destroyed before the binding is cleared.
        mapHeaderBinding.mapView.onDestroy()
        // The adapter lives as long as the fragment, so detaching it here stops it keeping the old
        // RecyclerView attached.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // The map of a destroyed view is left alone.
        if (_binding != null) {
            mapHeaderBinding.mapView.onLowMemory()
        }
    }

    override fun onPause() {
        super.onPause()
        mapHeaderBinding.mapView.onPause()
        // Paired with the registration in onResume, so no location updates arrive while paused.
        localBroadcastManager.unregisterReceiver(locationReceiver)
    }

    override fun onResume() {
        super.onResume()
        mapHeaderBinding.mapView.onResume()
        // Without permission only the no-location group is shown; no receiver is registered and no
        // tasks are loaded.
        if (!locationListener.checkLocationPermission()) {
            binding.recyclerView.visibility = View.GONE
            binding.noTasksFoundGroup.visibility = View.GONE
            binding.noLocationGroup.visibility = View.VISIBLE
        } else {
            // In switch task mode the list stays on the starting location; a missing arguments
            // bundle gives null, which is not false, so it registers no receiver either.
            if (arguments?.getBoolean("switchTaskMode") == false) {
                localBroadcastManager.registerReceiver(locationReceiver, IntentFilter("LOCATION_CHANGED"))
            }
            // Loads on every resume from the starting location, even when the receiver will later
            // deliver newer ones.
            updateTasksAndMap(arguments.getParcelable("location", Location::class.java))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state can be saved after onDestroyView, e.g. while on the back stack.
        if (_binding != null) {
            mapHeaderBinding.mapView.onSaveInstanceState(outState)
        }
    }

    override fun onStart() {
        super.onStart()
        mapHeaderBinding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapHeaderBinding.mapView.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built once per fragment rather than per view, so it survives view recreation and keeps
        // its sections.
        taskAdapter =
            TaskAdapter(
                taskSelected = this::taskSelected,
                null,
                permissionService.addTaskAllowed,
                allowSelectionOfNotBookableTask = arguments?.getBoolean("allowSelectionOfNotBookableTask") ?: false,
                showDistance = true,
                taskAdapterMode = arguments.getSerializable("taskAdapterMode", TaskAdapterMode::class.java),
                taskPopupMenuListener =
                    TaskPopupMenuListenerImpl(
                        requireContext(),
                        favoriteTaskDao,
                        locationListener,
                        taskService,
                        sharingService,
                    ),
            )

        // Only RESULT_OK with a non-null task extra selects a task; anything else is ignored.
        mapActivityLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    if (intent != null) {
                        val task = intent.getParcelableExtra("extraSelectedTask", Task::class.java)
                        val taskIndex = intent.getIntExtra("extraSelectedTaskIndex", -1)
                        if (task != null) {
                            taskSelected(task, taskIndex)
                        }
                    }
                }
            }
    }

    /**
     * Null locations are skipped; in this class the list always ends with the user's location, so
     * the builder has at least one point.
     */
    private fun getLatLngBounds(latLngList: List<Location?>): LatLngBounds {
        val bounds = LatLngBounds.builder()
        for (latLng in latLngList) {
            latLng ?: continue
            bounds.include(LatLng(latLng.latitude, latLng.longitude))
        }
        return bounds.build()
    }

    /**
     * Runs once per view; the async callback receives the map and a cluster manager, then sets the
     * controls, camera, listeners and markers.
     */
    private fun initializeMap(
        tasksWithDistances: LocationBasedTasksViewModel.TasksWithDistances,
        location: Location,
    ) {
        mapHeaderBinding.mapView.setUpUserTaskMapAsync(location) { map, clusterManager ->
            // Switch off the map's built-in UI controls for the preview
            map.uiSettings.setAllGesturesEnabled(false)
            map.uiSettings.isMyLocationButtonEnabled = false
            map.uiSettings.isMapToolbarEnabled = false

            updateMapCamera(map, tasksWithDistances, location)

            // The mode is passed on so the full map offers tasks in the same mode as this list.
            val taskAdapterMode = arguments.getSerializable("taskAdapterMode", TaskAdapterMode::class.java)

            // Returning true marks the click as handled by this listener.
            clusterManager.setOnClusterItemClickListener {
                mapActivityLauncher.launch(
                    UserAndTaskMapActivity.getIntentForTaskMap(requireContext(), map.cameraPosition, taskAdapterMode),
                )
                true
            }

            clusterManager.setOnClusterClickListener {
                mapActivityLauncher.launch(
                    UserAndTaskMapActivity.getIntentForTaskMap(requireContext(), map.cameraPosition, taskAdapterMode),
                )
                true
            }

            // A tap on the map background opens the same full map, starting at the preview's
            // current camera position.
            map.setOnMapClickListener {
                mapActivityLauncher.launch(
                    UserAndTaskMapActivity.getIntentForTaskMap(requireContext(), map.cameraPosition, taskAdapterMode),
                )
            }
            // The markers come from allTasks, while the camera fits only one distance group.
            mapHeaderBinding.mapView.setTasks(tasksWithDistances.allTasks)
        }
    }

    /**
     * Fits the camera to the closest non-empty group plus the user. For example, with near empty
     * and three surrounding tasks, the bounds cover those three tasks and the user with 100 px
     * padding; when all groups are empty, the camera centres on the user at zoom 16.5.
     */
    private fun updateMapCamera(
        map: GoogleMap,
        tasksWithDistances: LocationBasedTasksViewModel.TasksWithDistances,
        userLocation: Location,
    ) {
        val latLongList =
            if (tasksWithDistances.near.isNotEmpty()) {
                // A task whose location is null is dropped later in getLatLngBounds.
                tasksWithDistances.near.map { it.task.location }
            } else if (tasksWithDistances.surrounding.isNotEmpty()) {
                tasksWithDistances.surrounding.map { it.task.location }
            } else if (tasksWithDistances.far.isNotEmpty()) {
                tasksWithDistances.far.map { it.task.location }
            } else {
                null
            }

        if (latLongList != null) {
            map.moveCamera(
                CameraUpdateFactory.newLatLngBounds(getLatLngBounds(latLongList + userLocation), 100),
            )
        } else {
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(LatLng(userLocation.latitude, userLocation.longitude), 16.5f)
            )
        }
    }

    private fun updateTasksAndMap(userLocation: Location?) {
        // No location from the arguments or the broadcast: an explanatory message replaces the
        // list, and the map is left untouched.
        if (userLocation == null) {
            binding.recyclerView.visibility = View.GONE
            binding.noLocationGroup.visibility = View.GONE
            binding.noTasksFoundGroup.visibility = View.VISIBLE
            binding.textNoTasksFound.text = getString(R.string.location_based_tasks_no_current_location)
            return
        }

        binding.noLocationGroup.visibility = View.GONE
        binding.noTasksFoundGroup.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE

        // Returns at once with the tasks already grouped by distance from userLocation.
        val tasksWithDistances = viewModel.loadTasks(userLocation)

        // All three sections are passed even when empty, in near, surrounding, far order.
        taskAdapter.setSections(
            listOf(
                SectionedAdapter.Section(
                    TaskAdapter.SectionHeader(getString(R.string.location_based_task_near_section_header)),
                    tasksWithDistances.near,
                ),
                SectionedAdapter.Section(
                    TaskAdapter.SectionHeader(getString(R.string.location_based_task_surrounding_section_header)),
                    tasksWithDistances.surrounding,
                ),
                SectionedAdapter.Section(
                    TaskAdapter.SectionHeader(getString(R.string.location_based_task_far_section_header)),
                    tasksWithDistances.far,
                ),
            ),
        )

        // The first call for each view sets up the map and its click listeners. Later calls only refit the
        // camera, so listeners are never added twice. The flag is set before the async setup has
        // finished.
        if (!mapIsInitialized) {
            initializeMap(tasksWithDistances, userLocation)
            mapIsInitialized = true
        } else {
            // Later calls only move the camera; the markers set in initializeMap are not refreshed
            // here.
            mapHeaderBinding.mapView.getMapAsync { map -> updateMapCamera(map, tasksWithDistances, userLocation) }
        }

        // Overrides the visibility set above when every group is empty; the map header sits inside
        // the RecyclerView, so it is hidden as well.
        if (tasksWithDistances.near.isEmpty() &&
            tasksWithDistances.surrounding.isEmpty() &&
            tasksWithDistances.far.isEmpty()
        ) {
            binding.recyclerView.visibility = View.GONE
            binding.noLocationGroup.visibility = View.GONE
            binding.noTasksFoundGroup.visibility = View.VISIBLE
            binding.textNoTasksFound.text = getString(R.string.no_location_tasks_found)
        } else {
            binding.noLocationGroup.visibility = View.GONE
            binding.noTasksFoundGroup.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }
}
