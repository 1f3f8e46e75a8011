/*
 * Shows a map of now-active users and bookable tasks with a location, in one of two modes read
 * from the launching intent, and lists the items of a tapped marker or tight cluster in a bottom
 * sheet. onCreate reads the extras, builds the two adapters and the sheet, then sets up the map;
 * its ready callback wires cluster, item and map clicks and loads the first data by mode and
 * stored preferences. The options menu toggles the second layer and saves that choice in
 * preferences. The lifecycle overrides pass each callback on to the map view. In task map mode,
 * tapping a task returns it to the caller.
 */
package com.fenverex.timr.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.model.NowActiveUser
import com.fenverex.timr.data.dao.FavoriteTaskDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.ActivityUserAndTaskMapBinding
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.SharingService
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.ui.UserTaskMapView.NowActiveUserClusterItem
import com.fenverex.timr.ui.UserTaskMapView.TaskClusterItem
import com.fenverex.timr.ui.reporting.dashboard.nowactive.NowActiveUserAdapter
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity
import com.fenverex.timr.ui.taskselection.TaskAdapter
import com.fenverex.timr.ui.taskselection.TaskAdapterMode
import com.fenverex.timr.ui.taskselection.TaskPopupMenuListenerImpl
import com.fenverex.timr.ui.viewelements.DividerItemDecorationBetween
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.Preferences
import java.io.Serializable
import java.time.LocalDate
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * Used only to log failures while zooming to the bounds of a large cluster.
 */
private val logger = LoggerFactory.getLogger(UserAndTaskMapActivity::class.java)

class UserAndTaskMapActivity : DaggerTimrBaseActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var colorHelper: ColorHelper

    @Inject
    lateinit var taskService: TaskService

    @Inject
    lateinit var taskDao: TaskDao

    @Inject
    lateinit var favoriteTaskDao: FavoriteTaskDao

    @Inject
    lateinit var permissionService: PermissionService

    @Inject
    lateinit var sharingService: SharingService

    @Inject
    lateinit var locationListener: LocationListener

    private lateinit var binding: ActivityUserAndTaskMapBinding
    // Created lazily through the injected factory on first access, so nothing may read it before
    // viewModelFactory has been injected.
    private val viewModel: UserAndTaskMapViewModel by viewModels { viewModelFactory }
    private lateinit var userAdapter: NowActiveUserAdapter
    private lateinit var taskAdapter: TaskAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>
    // Set in onCreate from the intent; onCreateOptionsMenu and the setup callback branch on it, so
    // both rely on onCreate having run first.
    private lateinit var mapMode: MapMode
    // Null when the intent has no user extra; getIntentForTaskMap never sets one.
    private var nowActiveUsers: List<NowActiveUser>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserAndTaskMapBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // An intent built without the companion helpers has no mode, and the activity then fails
        // at once instead of drawing an undefined map.
        mapMode = IntentCompat.getSerializableExtra(intent, EXTRA_MAP_MODE, MapMode::class.java)
            ?: throw IllegalArgumentException("No MapMode passed to Activity")

        // Only the users map supplies this list; in task mode it stays null and users come from
        // the view model instead.
        nowActiveUsers = IntentCompat.getParcelableArrayListExtra(intent, EXTRA_USER_CLUSTER_ITEMS, NowActiveUser::class.java)

        supportActionBar?.title =
            when (mapMode) {
                MapMode.NOW_ACTIVE_USER_MAP -> getString(R.string.now_active_map_title)
                MapMode.TASK_MAP -> getString(R.string.location_based_tasks_map_title)
            }
        // Both extras may be null: the camera is only moved when a position is present, and the
        // adapter mode is handed to TaskAdapter as it is.
        val cameraPosition = IntentCompat.getParcelableExtra(intent, EXTRA_CAMERA_POSITION, CameraPosition::class.java)
        val taskAdapterMode = IntentCompat.getSerializableExtra(intent, EXTRA_TASK_ADAPTER_MODE, TaskAdapterMode::class.java)

        // Picked once per mode. On the users map a task tap opens its detail screen. On the task
        // map it returns the task and its adapter position to the caller and closes.
        val clickListener: (task: Task, position: Int) -> Unit =
            when (mapMode) {
                MapMode.NOW_ACTIVE_USER_MAP -> { task: Task, _: Int ->
                    startActivity(
                        TaskDetailActivity.getIntent(this, task),
                    )
                }
                MapMode.TASK_MAP -> { task: Task, position: Int ->
                    val intent = Intent()
                    // The cast picks the Parcelable overload of putExtra, so Task must implement
                    // Parcelable or this throws ClassCastException; the caller reads both values
                    // with the public keys.
                    intent.putExtra(EXTRA_SELECTED_TASK, task as Parcelable)
                    intent.putExtra(EXTRA_SELECTED_TASK_INDEX, position)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

        // Fed by viewModel.loadNowActiveUsers from the setup callback and the menu toggle. Null or
        // empty results are skipped, so an empty load leaves the markers already shown in place.
        viewModel.nowActiveUsers.observe(
            this,
            Observer { activeUsers ->
                if (activeUsers == null || activeUsers.isEmpty()) {
                    return@Observer
                }
                binding.mapView.setNowActiveUsers(activeUsers)
            },
        )

        userAdapter = NowActiveUserAdapter(
            colorHelper,
            null,
        )
        taskAdapter =
            TaskAdapter(
                clickListener,
                null,
                permissionService.addTaskAllowed,
                true,
                false,
                taskAdapterMode,
                TaskPopupMenuListenerImpl(
                    this,
                    favoriteTaskDao,
                    locationListener,
                    taskService,
                    sharingService,
                ),
            )

        // The sheet sizes itself to its content, and the callback moves the camera when the sheet
        // expands and clears the highlight when it hides.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.root)
        bottomSheetBehavior.apply {
            isFitToContents = true
            addBottomSheetCallback(bottomSheetCallback)
        }

        binding.bottomSheet.userRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = userAdapter
        }

        binding.bottomSheet.taskRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecorationBetween(context))
            adapter = taskAdapter
        }

        // mapView.onCreate must get the saved state before the map is set up; the lambda receives
        // the map and its cluster manager, and all marker wiring happens there.
        binding.mapView.apply {
            onCreate(savedInstanceState)
            this.setUpUserTaskMapAsync(locationListener.lastBroadcastedLocation) { googleMap, clusterManager ->
                googleMap.uiSettings.isCompassEnabled = true

                // The intent's camera is applied first; on the users map, updateCamera further
                // down may move it again.
                cameraPosition?.let {
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(it))
                }

                // Measures how far the cluster's items spread in metres. A tight cluster is listed
                // in the sheet; a wide one is zoomed into and the sheet hidden. Returning true
                // marks the click as handled.
                clusterManager.setOnClusterClickListener { cluster ->
                    val (latDiff, lngDiff) = calculateClusterDimensions(cluster)

                    // Example: items spread 12 m north-south by 25 m east-west open the sheet; 12
                    // m by 45 m zoom in instead.
                    if (latDiff < 30.0 && lngDiff < 30.0) {
                        // The cluster is small (both dimensions less than 30 meters), show the sheet
                        val nowActiveUserClusterItems =
                            cluster.items.mapNotNull { it as? NowActiveUserClusterItem }
                        val taskClusterItems =
                            cluster.items.mapNotNull { it as? TaskClusterItem }
                        var clusteredUsers = nowActiveUserClusterItems.map { it.nowActiveUser }
                        // One user can appear in several cluster items, so entries are merged by
                        // userId. The first user object is kept, plus the first non-null
                        // workingTime, projectTime and driveLog. Two items for one user, one with
                        // a working time and one with a drive log, become one row carrying both.
                        clusteredUsers =
                            clusteredUsers
                                .groupBy { it.user.userId }
                                .values
                                .map { collatedUsers ->
                                    NowActiveUser(
                                        user = collatedUsers.first().user,
                                        workingTime =
                                            collatedUsers.firstOrNull { it.workingTime != null }
                                                ?.workingTime,
                                        projectTime =
                                            collatedUsers.firstOrNull { it.projectTime != null }
                                                ?.projectTime,
                                        driveLog =
                                            collatedUsers.firstOrNull { it.driveLog != null }
                                                ?.driveLog,
                                    )
                                }

                        // Collapsing first and expanding at the end means the sheet changes state
                        // even if it was already expanded, so the callback runs again and centres
                        // the camera on the new highlight.
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        // With no users only the task section shows, with no tasks only the user
                        // section; with both, both sections show.
                        if (clusteredUsers.isEmpty()) {
                            with(binding) {
                                bottomSheet.headerTasks.isVisible = true
                                bottomSheet.taskRecyclerView.isVisible = true
                                bottomSheet.headerUsers.isVisible = false
                                bottomSheet.userRecyclerView.isVisible = false
                            }
                        } else if (taskClusterItems.isEmpty()) {
                            with(binding) {
                                bottomSheet.headerUsers.isVisible = true
                                bottomSheet.userRecyclerView.isVisible = true
                                bottomSheet.headerTasks.isVisible = false
                                bottomSheet.taskRecyclerView.isVisible = false
                            }
                        } else {
                            with(binding) {
                                bottomSheet.headerTasks.isVisible = true
                                bottomSheet.headerUsers.isVisible = true
                                bottomSheet.userRecyclerView.isVisible = true
                                bottomSheet.taskRecyclerView.isVisible = true
                            }
                        }
                        // Both headers are set even when their section is hidden; the count
                        // chooses the plural form, for example 1 task or 3 tasks.
                        binding.bottomSheet.headerTasks.text =
                            resources.getQuantityString(
                                R.plurals.plural_tasks,
                                taskClusterItems.size,
                            )
                        binding.bottomSheet.headerUsers.text =
                            resources.getQuantityString(
                                R.plurals.plural_active_users,
                                clusteredUsers.size,
                            )
                        // Each tap replaces both adapters' contents completely, so no rows remain
                        // from a previous selection.
                        userAdapter.setActiveUsers(clusteredUsers)
                        taskAdapter.setItems(taskClusterItems.map { it.taskModel })

                        binding.mapView.highlightCluster(cluster)
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    } else {
                        // The cluster is large, zoom in
                        try {
                            // On failure the exception is only logged; the sheet is hidden and the
                            // click still counts as handled.
                            val bounds = getClusterBounds(cluster)

                            // This padding stays on the map for later camera moves; the bounds are
                            // then fitted with a further 140 px margin.
                            googleMap.setPadding(0, 70, 0, 0)
                            googleMap.animateCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    bounds,
                                    140,
                                ),
                            )
                        } catch (exception: Exception) {
                            logger.error(exception.message, exception)
                        }

                        // Hiding the sheet makes the callback reset any highlighted marker.
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                    true
                }

                // A single marker shows only its own section and empties the other adapter; the
                // same collapse-then-expand order makes the callback re-centre the camera.
                clusterManager.setOnClusterItemClickListener { clusterItem ->
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    when (clusterItem) {
                        is NowActiveUserClusterItem -> {
                            with(binding) {
                                bottomSheet.headerTasks.isVisible = false
                                bottomSheet.headerUsers.isVisible = true
                                bottomSheet.headerUsers.text =
                                    resources.getQuantityString(R.plurals.plural_active_users, 1)
                                userAdapter.setActiveUsers(listOf(clusterItem.nowActiveUser))
                                taskAdapter.setItems(emptyList())
                                bottomSheet.userRecyclerView.isVisible = true
                                bottomSheet.taskRecyclerView.isVisible = false
                            }
                        }
                        is TaskClusterItem -> {
                            with(binding) {
                                bottomSheet.headerTasks.isVisible = true
                                bottomSheet.headerUsers.isVisible = false
                                bottomSheet.headerTasks.text =
                                    resources.getQuantityString(R.plurals.plural_tasks, 1)
                                taskAdapter.setItems(listOf(clusterItem.taskModel))
                                userAdapter.setActiveUsers(emptyList())
                                bottomSheet.taskRecyclerView.isVisible = true
                                bottomSheet.userRecyclerView.isVisible = false
                            }
                        }
                    }

                    binding.mapView.highlightClusterItem(clusterItem)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    true
                }
                // Tapping empty map hides the sheet, which in turn clears the highlight through
                // the callback.
                googleMap.setOnMapClickListener {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }

                // The users map shows the users from the intent and fits the camera to them
                // without animation, and adds tasks only when the preference is on and the view
                // model permits the menu item. The task map always shows today's bookable tasks
                // and starts loading users only under the matching preference and flag; those
                // arrive later through the observer.
                when (mapMode) {
                    MapMode.NOW_ACTIVE_USER_MAP -> {
                        nowActiveUsers?.let {
                            this.setNowActiveUsers(it)
                            updateCamera(animate = false)
                        }

                        if (preferences.showTasksInNowActiveUserMap && viewModel.displayShowTasksMenuItem) {
                            // Tasks are fetched for the date when the map is set up and are not
                            // refreshed if the day changes while the screen is open.
                            this.setTasks(taskService.getBookableTasksWithLocation(LocalDate.now()))
                        }
                    }
                    MapMode.TASK_MAP -> {
                        this.setTasks(taskService.getBookableTasksWithLocation(LocalDate.now()))
                        if (preferences.showNowActiveUsersInTaskMap && viewModel.displayShowNowActiveUserMenuItem) {
                            viewModel.loadNowActiveUsers()
                        }
                    }
                }
            }
        }

        // Posting defers this until after layout, when the map's height is known. A map 1800 px
        // high gives a peek height of 1400 px.
        binding.mapView.post {
            val maxHeight = binding.mapView.height - 400
            bottomSheetBehavior.peekHeight = maxHeight
        }
    }

    // The menu is inflated only when the view model permits the toggle; otherwise it stays empty.
    // The checked state, and on the users map the filter icon, are restored from preferences.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        when (mapMode) {
            MapMode.NOW_ACTIVE_USER_MAP -> {
                if (viewModel.displayShowTasksMenuItem) {
                    menuInflater.inflate(R.menu.menu_now_active_map, menu)
                    menu.findItem(R.id.show_tasks).isChecked = preferences.showTasksInNowActiveUserMap
                    // Shows the active filter icon while tasks are shown and the plain one
                    // otherwise; the toggle below keeps it in step.
                    binding.toolbar.menu.findItem(R.id.view_mode).icon =
                        AppCompatResources.getDrawable(
                            this,
                            if (preferences.showTasksInNowActiveUserMap) {
                                R.drawable.ic_filter_active
                            } else {
                                R.drawable.ic_filter
                            },
                        )
                }
            }
            MapMode.TASK_MAP -> {
                if (viewModel.displayShowNowActiveUserMenuItem) {
                    menuInflater.inflate(R.menu.menu_task_map, menu)
                    menu.findItem(R.id.show_now_active_users).isChecked =
                        preferences.showNowActiveUsersInTaskMap
                }
            }
        }

        return true
    }

    // These lifecycle overrides each call super and then pass the event on to the map view, which
    // needs every one of them to run its map.
    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    // Up closes without a result, so a caller waiting for a task receives RESULT_CANCELED.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            // The sheet is hidden before the layer changes so it never lists markers that have
            // been removed. Passing null clears the tasks, and the saved preference decides
            // whether the next setup shows them.
            R.id.show_tasks -> {
                if (item.isChecked) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    binding.mapView.setTasks(null)
                    preferences.showTasksInNowActiveUserMap = false
                    item.isChecked = false
                    binding.toolbar.menu.findItem(R.id.view_mode).icon =
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.ic_filter,
                        )
                } else {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    binding.mapView.setTasks(taskService.getBookableTasksWithLocation(LocalDate.now()))
                    preferences.showTasksInNowActiveUserMap = true
                    item.isChecked = true
                    binding.toolbar.menu.findItem(R.id.view_mode).icon =
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.ic_filter_active,
                        )
                }
                true
            }
            // Turning users off clears the markers at once; turning them on only starts a load,
            // and markers appear when the view model emits a non-empty list.
            R.id.show_now_active_users -> {
                if (item.isChecked) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    binding.mapView.setNowActiveUsers(null)
                    preferences.showNowActiveUsersInTaskMap = false
                    item.isChecked = false
                } else {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    viewModel.loadNowActiveUsers()
                    preferences.showNowActiveUsersInTaskMap = true
                    item.isChecked = true
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    // Returns the cluster's north-south and east-west extent in metres. The first value runs along
    // the east edge from the north-east to the south-east corner, the second along the south edge
    // from the south-west to that same corner. A cluster whose items share one position gives (0,
    // 0).
    private fun calculateClusterDimensions(cluster: Cluster<out ClusterItem>): Pair<Double, Double> {
        val bounds = getClusterBounds(cluster)
        val latDiff =
            SphericalUtil.computeDistanceBetween(
                bounds.northeast,
                LatLng(bounds.southwest.latitude, bounds.northeast.longitude),
            )
        val lngDiff =
            SphericalUtil.computeDistanceBetween(
                bounds.southwest,
                LatLng(bounds.southwest.latitude, bounds.northeast.longitude),
            )
        return Pair(latDiff, lngDiff)
    }

    // Builds the smallest box holding every item's position; LatLngBounds.Builder.build throws if
    // no position was included.
    private fun getClusterBounds(cluster: Cluster<out ClusterItem>): LatLngBounds {
        val builder = LatLngBounds.Builder()
        for (item in cluster.items) {
            builder.include(item.position)
        }
        return builder.build()
    }

    // Only the expanded and hidden states are handled; the others and sliding are ignored.
    private val bottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int,
            ) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // The height of the sheet that covers the map: with a 1800 px map and the
                        // sheet top at 1400, markerY is 400, and 470 is passed so the highlighted
                        // marker sits above the sheet.
                        val markerY: Int =
                            binding.mapView.height - bottomSheet.top
                        binding.mapView.animateCameraToHighlightedMarker((markerY + 70))
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        binding.mapView.resetHighlightedMarker()
                    }
                }
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float,
            ) {
                // ignore
            }
        }

    // The private keys are only written by the builders below; the two public ones are how a
    // caller reads the returned task and index.
    companion object {
        private const val EXTRA_MAP_MODE = "extraMapMode"
        private const val EXTRA_USER_CLUSTER_ITEMS = "extraUserClusterItems"
        private const val EXTRA_CAMERA_POSITION = "extraCameraPosition"
        private const val EXTRA_TASK_ADAPTER_MODE = "extraTaskAdapterMode"
        const val EXTRA_SELECTED_TASK = "extraSelectedTask"
        const val EXTRA_SELECTED_TASK_INDEX = "extraSelectedTaskIndex"

        /**
         * Builds the intent for the users map; the user list is stored as Serializable under the
         * user key.
         */
        fun getIntentForNowActiveUserMap(
            context: Context,
            cameraPosition: CameraPosition,
            nowActiveUsers: List<NowActiveUser>,
            taskAdapterMode: TaskAdapterMode?,
        ) = Intent(context, UserAndTaskMapActivity::class.java).apply {
            putExtra(EXTRA_MAP_MODE, MapMode.NOW_ACTIVE_USER_MAP)
            putExtra(EXTRA_CAMERA_POSITION, cameraPosition)
            putExtra(EXTRA_USER_CLUSTER_ITEMS, nowActiveUsers as Serializable)
            putExtra(EXTRA_TASK_ADAPTER_MODE, taskAdapterMode)
        }

        /**
         * Builds the intent for the task map; no user list is added, so users are loaded by the
         * view model if the preference allows.
         */
        fun getIntentForTaskMap(
            context: Context,
            cameraPosition: CameraPosition,
            taskAdapterMode: TaskAdapterMode?,
        ) = Intent(context, UserAndTaskMapActivity::class.java).apply {
            putExtra(EXTRA_MAP_MODE, MapMode.TASK_MAP)
            putExtra(EXTRA_CAMERA_POSITION, cameraPosition)
            putExtra(EXTRA_TASK_ADAPTER_MODE, taskAdapterMode)
        }

        /**
         * An enum is Serializable, which lets it travel as an intent extra.
         */
        private enum class MapMode { NOW_ACTIVE_USER_MAP, TASK_MAP }
    }
}
