/*
 * Shows the start screen for combined recording as a child of CombinedRecordingFragment, which
 * pushes its data in through setData. The fragment hands that data to CombinedStartViewModel and
 * rebuilds the start time, working time type rows, task rows, project time section and primary
 * button from the view model's LiveData. User choices from inline rows, the time picker, the
 * switch or the selection activities go back into the view model. The primary button, or
 * performRecordAction called from outside, then calls the parent's startWorkingTime or
 * startWorkingAndProjectTime with the values the view model currently holds. The view binding
 * exists only between onCreateView and onDestroyView, so every binding access must fall inside
 * that window.
 */
package com.fenverex.timr.ui.combinedrecording.recording

import android.app.Activity
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.timepicker.MaterialTimePicker
import com.fenverex.timr.R
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.databinding.FragmentCombinedStartBinding
import com.fenverex.timr.databinding.ListItemTaskCombinedRecordingBinding
import com.fenverex.timr.databinding.ListItemWorkingtimetypeBinding
import com.fenverex.timr.extensions.forTime
import com.fenverex.timr.extensions.setFilledButtonLocationRequirementFulfilled
import com.fenverex.timr.extensions.view.bindForCombinedRecording
import com.fenverex.timr.extensions.view.bindTask
import com.fenverex.timr.extensions.view.updateUI
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.location.RecordingAction
import com.fenverex.timr.ui.combinedrecording.CombinedRecordingFragment
import com.fenverex.timr.ui.combinedrecording.CombinedRecordingTodayState
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.getParcelableExtra
import java.time.ZoneId
import java.time.ZonedDateTime
import javax.inject.Inject

class CombinedStartFragment : DaggerTimrBaseFragment() {

    @Inject
    lateinit var colorHelper: ColorHelper

    private var _binding: FragmentCombinedStartBinding? = null
    /**
     * Throws a NullPointerException if read while no view exists, for example from setData before
     * onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily on first access, so the injected factory must already be set by then; the
     * instance is scoped to this fragment, not to the parent.
     */
    private val viewModel: CombinedStartViewModel by viewModels { viewModelFactory }

    /**
     * Read again on every use and cast without a check, so this fragment only works when its
     * direct parent is a CombinedRecordingFragment; otherwise it throws a ClassCastException.
     */
    private val statusFragment: CombinedRecordingFragment
        get() = parentFragment as CombinedRecordingFragment

    /**
     * Registered in a property initializer, so it runs during construction, before the fragment is
     * created, which registerForActivityResult requires.
     */
    private val selectWorkingTimeTypeActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled result or a result with no Intent is ignored. An OK result whose Intent
            // lacks the extra throws and crashes instead of being ignored.
            result.data?.let {
                // The "workingTimeTypeId" key carries the whole WorkingTimeType parcelable, not
                // just an id.
                val workingTimeType = it.getParcelableExtra("workingTimeTypeId", WorkingTimeType::class.java)
                    ?: throw IllegalArgumentException("EXTRA_WORKING_TIME_TYPE is not present in ActivityResult")
                viewModel.setSelectedWorkingTimeType(workingTimeType)
            }
        }
    }

    private val selectTaskActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                // Like the working time type result, the "taskId" key carries the full Task
                // parcelable.
                val task = it.getParcelableExtra("taskId", Task::class.java)
                    ?: throw IllegalArgumentException("EXTRA_TASK is not present in ActivityResult")
                viewModel.setSelectedTask(task)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentCombinedStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the old view hierarchy be collected while the fragment
        // itself stays alive, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All observers use viewLifecycleOwner, so they stop before onDestroyView nulls the
        // binding. A null emission is skipped and leaves the previous text in place.
        viewModel.currentStartTimeLiveData.observe(viewLifecycleOwner) {
            it?.let {
                binding.startTimeButton.text = TimeHelper.formatTimeString(it)
            }
        }

        viewModel.workingTimeTypesAndSelectedLiveData.observe(viewLifecycleOwner) {
            it?.let {
                val (availableWorkingTimeTypes, selectedWorkingTimeType) = it
                updateWorkingTimeTypesLayout(availableWorkingTimeTypes, selectedWorkingTimeType)
            }
        }

        viewModel.tasksAndSelectedLiveData.observe(viewLifecycleOwner) {
            it?.let {
                val (tasks, selectedTask) = it
                updateTaskLayout(tasks, selectedTask)
                // Every new task list re-checks the switch. Because this is a programmatic change,
                // the listener's isPressed guard keeps it from being written back to the view
                // model.
                binding.projectTimeSwitch.isChecked = true
            }
        }

        viewModel.projectTimeStateLiveData.observe(viewLifecycleOwner) {
            it?.let {
                val (status, enabledIfAdditionalInfoIsMissing) = it
                // VISIBLE shows the task rows, and HIDDEN hides them. In both cases the switch
                // appears only when enabledIfAdditionalInfoIsMissing is true. NON_ATTENDANCE hides
                // rows and switch, shows an explanatory text and disables task selection.
                when (status) {
                    ProjectTimeVisibility.VISIBLE -> updateProjectTimeView(
                        taskLayoutVisible = true,
                        taskSwitchVisible = enabledIfAdditionalInfoIsMissing,
                        additionalInfoText = null,
                        taskSelectionEnabled = true
                    )
                    ProjectTimeVisibility.NON_ATTENDANCE_WORKING_TIME_TYPE -> updateProjectTimeView(
                        taskLayoutVisible = false,
                        taskSwitchVisible = false,
                        additionalInfoText = getString(R.string.combined_recording_project_time_only_tracked_for_attendance_time),
                        taskSelectionEnabled = false
                    )
                    ProjectTimeVisibility.HIDDEN -> updateProjectTimeView(
                        taskLayoutVisible = false,
                        taskSwitchVisible = enabledIfAdditionalInfoIsMissing,
                        additionalInfoText = null,
                        taskSelectionEnabled = true
                    )
                }
            }
        }

        viewModel.locationRequirementFulfilledLiveData.observe(viewLifecycleOwner) {
            it?.let {
                binding.buttonPrimaryAction.setFilledButtonLocationRequirementFulfilled(it)
            }
        }

        // Checked once per view creation, so a later change in what the view model allows only
        // takes effect when the view is recreated.
        if (viewModel.isEditTimeAllowed()) {
            binding.startTimeButton.isEnabled = true
            binding.startTimeButton.setOnClickListener {
                // Falls back to the current time when no start time is set yet.
                val picker = MaterialTimePicker.Builder().forTime(viewModel.currentStartTimeLiveData.value ?: ZonedDateTime.now(), requireContext()) {
                    viewModel.setCurrentStartTime(it)

                    // Read after setCurrentStartTime, so it reflects the time just picked. The
                    // reset label shows "now" as of the moment of picking and is not refreshed
                    // later.
                    if (viewModel.startTimeChanged) {
                        binding.imageViewResetStartTime.visibility = View.VISIBLE
                        binding.imageViewResetStartTime.text = getString(
                            R.string.combined_recording_running_now,
                            TimeHelper.formatTimeString(ZonedDateTime.now(ZoneId.systemDefault()))
                        )
                    } else {
                        binding.imageViewResetStartTime.visibility = View.GONE
                    }
                }
                picker.show(childFragmentManager, "timePicker")
            }
        } else {
            binding.startTimeButton.isEnabled = false
            binding.startTimeButton.setOnClickListener(null)
        }

        // Resetting hides the label at once, without waiting for the view model to report that the
        // start time is unchanged.
        binding.imageViewResetStartTime.setOnClickListener {
            viewModel.resetStartTime()
            binding.imageViewResetStartTime.visibility = View.GONE
        }

        binding.projectTimeSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (compoundButton.isPressed) { // Only handle user actions, not when setChecked is called programmatically
                viewModel.setProjectTimeEnabled(isChecked)
            }
        }

        binding.workingTimeLabel.setOnClickListener {
            val intent = WorkingTimeTypeSelectionActivity.getIntent(
                requireContext(),
                getString(R.string.working_time_type),
                viewModel.getAvailableWorkingTimeTypes(),
                viewModel.selectedWorkingTimeType)
            selectWorkingTimeTypeActivityLauncher.launch(intent)
        }

        binding.projectTimeLabel.setOnClickListener {
            // Passes a null id when no task is selected.
            val intent = TaskSelectionActivity.getIntentForTaskSelectionStartMode(requireContext(), viewModel.selectedTask?.taskId)
            selectTaskActivityLauncher.launch(intent)
        }

        binding.buttonPrimaryAction.setOnClickListener {
            // Throws if the view model has no start time yet, for example when the button is
            // tapped before setData has supplied one.
            val startTime = viewModel.currentStartTimeLiveData.value
                ?: throw IllegalStateException("No start time selected")

            // A task is started only when the state is VISIBLE. HIDDEN,
            // NON_ATTENDANCE_WORKING_TIME_TYPE and a missing state all start working time alone.
            if (viewModel.projectTimeStateLiveData.value?.visibility == ProjectTimeVisibility.VISIBLE) {
                // From the button, the same view model location is used both as start location and
                // as the location for the task geofence.
                startWorkingAndProjectTime(RecordingTime(startTime, viewModel.startTimeChanged), viewModel.location, viewModel.location)
            } else {
                startWorkingTime(RecordingTime(startTime, viewModel.startTimeChanged), viewModel.location)
            }
        }
    }

    private fun startWorkingAndProjectTime(time: RecordingTime, location: Location?, locationForTaskGeofence: Location?) {
        val selectedWorkingTimeType = viewModel.selectedWorkingTimeType
        val selectedTask = viewModel.selectedTask
        // A missing task is passed on as null, and its billable flag defaults to false.
        statusFragment.startWorkingAndProjectTime(
            time,
            selectedWorkingTimeType,
            selectedTask,
            selectedTask?.isBillable ?: false,
            location,
            locationForTaskGeofence
        )
    }

    private fun startWorkingTime(time: RecordingTime, location: Location?) {
        statusFragment.startWorkingTime(time, viewModel.selectedWorkingTimeType, location)
    }

    private fun updateProjectTimeView(taskLayoutVisible: Boolean, taskSwitchVisible: Boolean, additionalInfoText: String?, taskSelectionEnabled: Boolean) {
        // The label stays visible if any part of the section shows. Example: HIDDEN with the
        // switch disabled and no info text gives false || false || false, so the label is GONE.
        val isProjectTimeLabelVisible = taskLayoutVisible || taskSwitchVisible || !additionalInfoText.isNullOrBlank()
        binding.projectTimeLabel.visibility = if (isProjectTimeLabelVisible) View.VISIBLE else View.GONE

        binding.dividerTasks.visibility = if (taskLayoutVisible) View.VISIBLE else View.GONE
        binding.containerTasks.visibility = if (taskLayoutVisible) View.VISIBLE else View.GONE
        binding.projectTimeSwitch.visibility = if (taskSwitchVisible) View.VISIBLE else View.GONE

        // A null text becomes empty; visibility is decided separately from the blank check, so
        // whitespace-only text is hidden too.
        binding.projectTimeInfo.text = additionalInfoText ?: ""
        binding.projectTimeInfo.visibility = if (additionalInfoText.isNullOrBlank()) View.GONE else View.VISIBLE

        binding.projectTimeLabel.isClickable = taskSelectionEnabled
        // INVISIBLE rather than GONE keeps the arrow's space, so the label layout does not shift
        // when selection is disabled.
        binding.projectTimeMoreTaskImageView.visibility = if (!taskSelectionEnabled) View.INVISIBLE else View.VISIBLE
    }

    private fun updateTaskLayout(tasks: List<Task>, selectedTask: Task?) {
        // Yields -1 when nothing is selected or the selected task is not in the list, and then no
        // row is marked active.
        val activeTaskIndex = tasks.indexOfFirst { it.taskId == selectedTask?.taskId }

        // Rows are rebuilt from scratch on every emission. Each click listener captures its own
        // task, so no old row can report a stale selection.
        binding.containerTasks.removeAllViews()
        tasks.forEachIndexed { index, task ->
            val taskLayoutBinding = ListItemTaskCombinedRecordingBinding.inflate(layoutInflater, binding.containerTasks, false)
            taskLayoutBinding.bindTask(task, index == activeTaskIndex, colorHelper.getColorForBillable(task.isBillable), colorHelper.getBackgroundColorForBillable(task.isBillable))
            taskLayoutBinding.root.setOnClickListener {
                viewModel.updateSelectedTask(task)
            }
            // The explicit index and MATCH_PARENT/WRAP_CONTENT params keep rows in list order and
            // full width whatever the item XML declares.
            binding.containerTasks.addView(taskLayoutBinding.root, index, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun updateWorkingTimeTypesLayout(workingTimeTypes: List<WorkingTimeType>, selectedWorkingTimeType: WorkingTimeType?) {
        binding.containerWorkingtimetypes.removeAllViews()
        workingTimeTypes.forEachIndexed { index, workingTimeType ->
            val workingTimeTypeLayoutBinding = ListItemWorkingtimetypeBinding.inflate(layoutInflater)
            workingTimeTypeLayoutBinding.bindForCombinedRecording(workingTimeType, colorHelper, workingTimeType.workingTimeTypeId == selectedWorkingTimeType?.workingTimeTypeId)
            workingTimeTypeLayoutBinding.root.setOnClickListener {
                viewModel.updateSelectedWorkingTimeType(workingTimeType)
            }
            binding.containerWorkingtimetypes.addView(workingTimeTypeLayoutBinding.root, index, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Uses the time and locations stored in the action rather than the screen's current values.
     * The working time type and task are still read from the view model when the action is
     * handled.
     */
    fun performRecordAction(recordingAction: RecordingAction.CombinedStart) {
        when (recordingAction) {
            is RecordingAction.StartWorkingAndProjectTime -> {
                startWorkingAndProjectTime(
                    recordingAction.startTime,
                    recordingAction.startLocation,
                    recordingAction.locationForGeofence
                )
            }
            is RecordingAction.StartWorkingTime -> {
                startWorkingTime(recordingAction.startTime, recordingAction.startLocation)
            }
        }
    }

    fun setData(
        recordingMode: RecordingMode,
        todayState: CombinedRecordingTodayState,
        currentTime: ZonedDateTime,
        availableWorkingTimeTypes: List<WorkingTimeType>,
        lastUsedWorkingTimeTypes: List<WorkingTimeType>,
        recommendedTasks: List<Task>,
        location: Location?,
        workingTimeLocationRequirement: LocationRequirement,
        projectTimeLocationRequirement: LocationRequirement
    ) {
        // Touches the binding directly, so this must only be called while the view exists. The
        // view model receives the rest, and its LiveData then redraws the screen.
        binding.todayState.updateUI(todayState)
        // The argument order differs from setData's parameters: currentTime is passed after
        // recommendedTasks.
        viewModel.set(
            recordingMode,
            availableWorkingTimeTypes,
            lastUsedWorkingTimeTypes,
            recommendedTasks,
            currentTime,
            location,
            workingTimeLocationRequirement,
            projectTimeLocationRequirement)
    }
}
