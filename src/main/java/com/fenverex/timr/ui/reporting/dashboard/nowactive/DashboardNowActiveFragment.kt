/*
 * Shows the people who are currently recording working time, project time or drive logs, as a
 * list, a small preview map and toggle buttons for filtering by recording type. The fragment reads
 * everything from an activity-scoped view model and observes three LiveData streams in
 * onViewCreated: the available and selected recording types drive the buttons, the filtered state
 * drives the list and the empty, error and loading views, and nowActiveUsers drives the map. Data
 * is reloaded in onResume and on swipe-to-refresh. The hosted MapView gets each fragment lifecycle
 * call passed on to it, and a minute-tick receiver redraws the list only while the fragment is
 * resumed.
 */
package com.fenverex.timr.ui.reporting.dashboard.nowactive

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.fenverex.timr.R
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.model.NowActiveUser
import com.fenverex.timr.databinding.FragmentDashboardNowActiveBinding
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.ui.UserAndTaskMapActivity
import com.fenverex.timr.ui.reporting.dashboard.nowactive.DashboardNowActiveViewModel.RecordingType
import com.fenverex.timr.ui.taskselection.TaskAdapterMode
import com.fenverex.timr.util.ColorHelper
import javax.inject.Inject

class DashboardNowActiveFragment : DaggerTimrBaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var colorHelper: ColorHelper

    @Inject
    lateinit var locationListener: LocationListener

    /**
     * The view model is scoped to the host activity, so it is shared with that activity and
     * survives view recreation. The factory lambda runs lazily on first access, so viewModel must
     * not be read before injection has set viewModelFactory.
     */
    val viewModel: DashboardNowActiveViewModel by activityViewModels { viewModelFactory }

    /**
     * Created once in onCreate instead of per view, so the same adapter is reattached to each new
     * RecyclerView in onViewCreated.
     */
    private lateinit var nowActiveUserAdapter: NowActiveUserAdapter

    /**
     * ACTION_TIME_TICK is a system broadcast sent once a minute, so every row is rebound each
     * minute and anything drawn from the current time stays current. The receiver is registered in
     * onResume and unregistered in onPause.
     */
    private val timeTickReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            nowActiveUserAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * hierarchy after its view is destroyed.
     */
    private var _binding: FragmentDashboardNowActiveBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Passed to the adapter as its click callback in onCreate, and opens the reporting screen for
     * the tapped user.
     */
    internal fun onNowActiveUserClicked(nowActiveUser: NowActiveUser) {
        NowActiveReportingActivity.start(requireContext(), nowActiveUser)
    }

    /**
     * The map's keys are the recording types available to choose, and each value says whether that
     * type is selected. A button for an available type is put back at its fixed index if it was
     * removed, and its checked state is synced. A button for an unavailable type is taken out of
     * the group. The caller passes indices 0, 1 and 2 in that order.
     */
    private fun updateFilterButton(
        selectedAvailableRecordingTypes: Map<RecordingType, Boolean>,
        button: MaterialButton,
        index: Int,
        recordingType: RecordingType
    ) {
        if (selectedAvailableRecordingTypes.containsKey(recordingType)) {
            if (binding.recordingTypeFilterButtons.indexOfChild(button) == -1) {
                binding.recordingTypeFilterButtons.addView(button, index)
            }
            // The lookup yields Boolean?, so a null value counts as unchecked. When the checked
            // state changes, the listener from onViewCreated fires and sends the value back
            // through setSelectedRecordingType.
            button.isChecked = selectedAvailableRecordingTypes[recordingType] == true
        } else {
            binding.recordingTypeFilterButtons.removeView(button)
        }

    }

    /**
     * The map appears only when fine location permission is granted and at least one user has a
     * start position on their working time, project time or drive log. Otherwise it is hidden.
     */
    private fun updateMap(nowActiveUsers: List<NowActiveUser>) {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            if (nowActiveUsers.isNotEmpty()
                && nowActiveUsers.any { it.workingTime?.startPosition != null || it.projectTime?.startPosition != null || it.driveLog?.startPosition != null }
            ) {
                binding.mapView.isVisible = true
                // The first call sets up the map asynchronously, attaching listeners and placing
                // markers. Later calls only replace the markers and animate the camera to them.
                if (binding.mapView.isInitialized()) {
                    binding.mapView.setNowActiveUsers(nowActiveUsers)
                    binding.mapView.updateCamera(animate = true)
                } else binding.mapView.setUpUserTaskMapAsync(locationListener.lastBroadcastedLocation) {
                        map, clusterManager ->

                    map.uiSettings.setAllGesturesEnabled(false)
                    map.uiSettings.isMyLocationButtonEnabled = false


                    /**
                     * Show UserAndTaskMap if user clicks on a cluster
                     */
                    clusterManager.setOnClusterClickListener {
                        // The full map opens at the preview's current camera position and receives
                        // the view model's current list, or an empty list if it has no value yet.
                        requireContext().startActivity(
                            UserAndTaskMapActivity.getIntentForNowActiveUserMap(
                                requireContext(),
                                binding.mapView.cameraPosition,
                                viewModel.nowActiveUsers.value ?: emptyList(),
                                TaskAdapterMode.TASKS_NOT_SELECTABLE
                            )
                        )

                        // Returning true consumes the click, so the cluster manager's default
                        // cluster handling does not run.
                        true
                    }

                    /**
                     * Show UserAndTaskMap if user clicks on single marker
                     */
                    clusterManager.setOnClusterItemClickListener {
                        requireContext().startActivity(
                            UserAndTaskMapActivity.getIntentForNowActiveUserMap(
                                requireContext(),
                                binding.mapView.cameraPosition,
                                viewModel.nowActiveUsers.value ?: emptyList(),
                                TaskAdapterMode.TASKS_NOT_SELECTABLE
                            )
                        )
                        // As with clusters, returning true consumes the marker click and
                        // suppresses the default marker behaviour.
                        true
                    }

                    /**
                     * Show UserAndTaskMap if user clicks on the map
                     */
                    map.setOnMapClickListener {
                        requireContext().startActivity(
                            UserAndTaskMapActivity.getIntentForNowActiveUserMap(
                                requireContext(),
                                binding.mapView.cameraPosition,
                                viewModel.nowActiveUsers.value ?: emptyList(),
                                TaskAdapterMode.TASKS_NOT_SELECTABLE
                            )
                        )
                    }

                    // On first display the camera jumps straight to the users without animating.
                    // Later updates from the branch above animate.
                    binding.mapView.setNowActiveUsers(nowActiveUsers)
                    binding.mapView.updateCamera(animate = false)
                }
            } else binding.mapView.isVisible = false
        } else binding.mapView.isVisible = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        nowActiveUserAdapter =
            NowActiveUserAdapter(colorHelper, { nowActiveUser ->
                onNowActiveUserClicked(
                    nowActiveUser
                )
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardNowActiveBinding.inflate(inflater, container, false)
        // MapView needs its lifecycle calls passed on by hand, starting here with the saved state.
        // Every later lifecycle override in this fragment passes on its matching call.
        binding.mapView.onCreate(savedInstanceState)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map must be destroyed before _binding is cleared, because binding throws once it is
        // null.
        binding.mapView.onDestroy()
        _binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Uses a safe call because this callback can arrive when no view exists.
        _binding?.mapView?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        // This pairs with the registration in onResume, so the receiver is registered only while
        // the fragment is resumed.
        requireActivity().unregisterReceiver(timeTickReceiver)

    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        ContextCompat.registerReceiver(
            requireContext(),
            timeTickReceiver,
            IntentFilter(Intent.ACTION_TIME_TICK),
            ContextCompat.RECEIVER_EXPORTED
        )
        // Update active users data
        viewModel.loadNowActiveUsers()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses a safe call because state can be saved after onDestroyView has cleared the binding.
        _binding?.mapView?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set up recording type filtering. If the last checked button is unchecked,
        // re-check it so at least one recording type stays selected.
        val filterButtons = listOf(
            binding.buttonWorkingTime,
            binding.buttonProjectTime,
            binding.buttonDriveLog
        )
        filterButtons.forEach {
            it.addOnCheckedChangeListener { button, isChecked ->
                val newState: Boolean
                if (!isChecked) {
                    // Example: only working time is checked and the user unchecks it. No other
                    // button is checked, so the button is re-checked and the handler returns
                    // without telling the view model. The re-check fires this listener again with
                    // isChecked true, which reports the type as selected.
                    val allOtherButtons = filterButtons.minus(button)
                    if (allOtherButtons.isNotEmpty() && allOtherButtons.any { it.isChecked }) {
                        // Other button is enabled, we are good
                        newState = isChecked
                    } else {
                        // All buttons are disabled. Re-enable the old one.
                        newState = true
                        button.isChecked = newState
                        return@addOnCheckedChangeListener
                    }

                } else newState = isChecked

                // Listeners are attached only to the three filter buttons, so the else branch
                // cannot be reached from them.
                val recordingType = when (button) {
                    binding.buttonWorkingTime -> {
                        RecordingType.WORKING_TIME
                    }
                    binding.buttonProjectTime -> {
                        RecordingType.PROJECT_TIME
                    }
                    binding.buttonDriveLog -> {
                        RecordingType.DRIVE_LOG
                    }
                    else -> {
                        throw IllegalArgumentException("Can't map Button to RecordingType. Button is not part of filter Buttons.")
                    }
                }
                viewModel.setSelectedRecordingType(recordingType, newState)
            }
        }

        binding.nowActiveUserRecyclerView.adapter = nowActiveUserAdapter
        binding.nowActiveUserRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // The refresh spinner is stopped by the state observer below when a Success, NoActiveUsers
        // or Error state arrives.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadNowActiveUsers()
        }

        viewModel.selectedAvailableRecordingTypes.observe(viewLifecycleOwner) { selectedAvailableRecordingTypes ->
            selectedAvailableRecordingTypes?.let {
                updateFilterButton(
                    selectedAvailableRecordingTypes,
                    binding.buttonWorkingTime,
                    0,
                    RecordingType.WORKING_TIME
                )
                updateFilterButton(
                    selectedAvailableRecordingTypes,
                    binding.buttonProjectTime,
                    1,
                    RecordingType.PROJECT_TIME
                )
                updateFilterButton(
                    selectedAvailableRecordingTypes,
                    binding.buttonDriveLog,
                    2,
                    RecordingType.DRIVE_LOG
                )
            }
        }

        // Success and NoActiveUsers leave the map's visibility alone, because updateMap decides it
        // from the nowActiveUsers observer. InitialLoading and Error hide the map directly.
        viewModel.filteredNowActiveUsersState.observe(viewLifecycleOwner) { state ->
            state?.let {
                when (it) {
                    is DashboardNowActiveViewModel.NowActiveUsersState.InitialLoading -> {
                        binding.recordingTypeFilterButtons.isGone = true
                        binding.nowActiveUserRecyclerView.isGone = true
                        binding.initialLoadingLayout.isVisible = true
                        binding.noContentView.isGone = true
                        binding.mapView.isGone = true
                    }
                    is DashboardNowActiveViewModel.NowActiveUsersState.Success -> {
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.recordingTypeFilterButtons.isVisible = true
                        binding.nowActiveUserRecyclerView.isVisible = true
                        binding.initialLoadingLayout.isGone = true
                        binding.noContentView.isGone = true
                        nowActiveUserAdapter.setActiveUsers(it.nowActiveUsers)
                    }
                    is DashboardNowActiveViewModel.NowActiveUsersState.NoActiveUsers -> {
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.recordingTypeFilterButtons.isVisible = true
                        binding.nowActiveUserRecyclerView.isGone = true
                        binding.initialLoadingLayout.isGone = true
                        binding.noContentView.isVisible = true
                        binding.noContentView.hideButton(true)
                        // The empty-state message names the selected recording types. Example:
                        // WORKING_TIME and DRIVE_LOG selected gives the two-type string filled
                        // with both labels. Any count other than one or two, including all three,
                        // uses the generic string.
                        val text = it.selectedRecordingTypes.map { recordingType ->
                            when (recordingType) {
                                RecordingType.WORKING_TIME -> getString(R.string.working_time)
                                RecordingType.PROJECT_TIME -> getString(R.string.project_time)
                                RecordingType.DRIVE_LOG -> getString(R.string.drive_log)
                            }
                        }.let { list ->
                            if (list.size == 1) {
                                getString(R.string.now_active_no_running_recordings_one_recording_type, list[0])
                            } else if (list.size == 2) {
                                getString(R.string.now_active_no_running_recordings_two_recording_types, list[0], list[1])
                            } else {
                                getString(R.string.now_active_no_running_recordings_all_recording_types)
                            }
                        }
                        binding.noContentView.setDescriptionText(text)
                    }
                    is DashboardNowActiveViewModel.NowActiveUsersState.Error -> {
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.recordingTypeFilterButtons.isGone = true
                        binding.nowActiveUserRecyclerView.isGone = true
                        binding.initialLoadingLayout.isGone = true
                        binding.mapView.isGone = true
                        binding.noContentView.isVisible = true
                        binding.noContentView.setDescriptionText(it.error.getLocalizedMessage(requireContext()))
                        // The no-content view's button is hidden only for
                        // BackendError.JsonException and shown for every other error.
                        binding.noContentView.hideButton(it.error is BackendError.JsonException)
                    }
                }
            }
        }

        // The map is fed from nowActiveUsers, a separate LiveData from the filtered state that
        // fills the list. Each new value re-checks permission and visibility in updateMap.
        viewModel.nowActiveUsers.observe(viewLifecycleOwner) { it ->
            it?.let {
                updateMap(it)
            }
        }

    }
}
