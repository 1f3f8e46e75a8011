/*
 * Shows the running working time, and any running project time, of combined recording, and turns
 * button taps, sheet results and picker results into record operations on the parent
 * CombinedRecordingFragment. The parent pushes state in through setData, setRunningWorkingTime and
 * setRunningProjectTime; each call stores values in CombinedRunningViewModel and then redraws
 * through updateUI. Most user actions build RecordingTime values from view-model fields and either
 * call the parent at once or pre-validate through the parent and then launch a selection activity.
 * That activity returns a RecordingAction, and one of the registered launchers uses it to finish
 * the operation. After a successful start or switch, resetEndTime calls the view model's
 * resetEndTime and redraws the end-time field.
 */
package com.fenverex.timr.ui.combinedrecording.recording

import android.app.Activity
import android.location.Location
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.fenverex.timr.R
import com.fenverex.timr.data.model.BreakTimeRecordingMode
import com.fenverex.timr.data.model.CustomFieldDefinition
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.ProjectTimeValidationCategory
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.FragmentCombinedRunningBinding
import com.fenverex.timr.extensions.addOnPositiveButtonClickListener
import com.fenverex.timr.extensions.forTime
import com.fenverex.timr.extensions.calendar
import com.fenverex.timr.extensions.setFilledButtonLocationRequirementFulfilled
import com.fenverex.timr.extensions.setSelection
import com.fenverex.timr.extensions.setTextButtonLocationRequirementFulfilled
import com.fenverex.timr.extensions.setTonalButtonLocationRequirementFulfilled
import com.fenverex.timr.extensions.view.updateUI
import com.fenverex.timr.fragment.AccountInfoDialogFragment
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.location.RecordingAction
import com.fenverex.timr.ui.combinedrecording.CombinedRecordingFragment
import com.fenverex.timr.ui.combinedrecording.CombinedRecordingTodayState
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import com.fenverex.timr.ui.combinedrecording.actions.combined_switch.CombinedRecordingSwitchBottomSheet
import com.fenverex.timr.ui.combinedrecording.actions.stop.CombinedRecordingStopBottomSheet
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeActivity
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeActivity
import com.fenverex.timr.ui.taskbudget.TaskBudgetStatus
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.TimeHelper
import java.time.ZoneId
import java.time.LocalDate
import java.time.ZonedDateTime
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * Shared by every instance of the fragment. It is used in just two places: for a break-type result
 * carrying an unexpected action, and when a resume finds no last used working time type.
 */
private val logger = LoggerFactory.getLogger(CombinedRunningFragment::class.java)

/**
 * Child fragment that must be hosted by CombinedRecordingFragment. statusFragment casts
 * parentFragment on each access, so hosting it under any other parent, or calling a record
 * operation while detached, throws on the first delegated call.
 */
class CombinedRunningFragment : DaggerTimrBaseFragment() {

    private var _binding: FragmentCombinedRunningBinding? = null
    // This throws NullPointerException whenever _binding is null. _binding is set in onCreateView
    // and cleared in onDestroyView, so any path that may run without a view has to check _binding
    // itself, as resetEndTime does.
    private val binding get() = _binding!!

    // Field-injected. updateUI uses it to color the project card and the start button by billable
    // state, and to color the type indicator by working time type.
    @Inject
    lateinit var colorHelper: ColorHelper

    // Must be injected before viewModel is first read, because the viewModels delegate calls this
    // factory lazily on first access, not at construction.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    // Scoped to this fragment instance, so it outlives onDestroyView. It holds the original and
    // edited end time, the running record fields and the lists that updateUI and every parent call
    // read, while the binding itself is dropped with the view.
    private val viewModel: CombinedRunningViewModel by viewModels { viewModelFactory }

    // Every record operation in this fragment goes through this getter. parentFragment is read
    // fresh each time, and a null parent or a parent of another type fails the cast.
    private val statusFragment: CombinedRecordingFragment
        get() = parentFragment as CombinedRecordingFragment

    // Registered while the fragment is constructed, because activity result callers must be
    // registered before the fragment is created. Receives the task chosen in TaskSelectionActivity
    // from the start-project-time button. A result other than RESULT_OK does nothing, and so does
    // a RESULT_OK with no data intent.
    private val startProjectTimeActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Missing data is skipped silently, but a data intent without a Task under the
                // taskId key throws IllegalStateException from checkNotNull.
                result.data?.let { intent ->
                    val task = checkNotNull(
                        IntentCompat.getParcelableExtra(
                            intent,
                            "taskId",
                            Task::class.java,
                        ),
                    ) { "No EXTRA_TASK in result data of TaskSelectionActivity for startProjectTime" }

                    // The start time is the end time currently shown, read when the result
                    // arrives, paired with the view model's endTimeChanged flag. The same
                    // view-model location is used both as the start location and for the geofence.
                    startProjectTime(
                        recordingTime = RecordingTime(
                            viewModel.currentEndTime,
                            viewModel.endTimeChanged,
                        ),
                        startLocation = viewModel.location,
                        locationForGeofence = viewModel.location,
                        task = task,
                    )
                }
            }
        }

    // Finishes the project-time switch begun by selectTaskForSwitch. The switch time, location,
    // geofence location, warning flag and validation categories are not read from the view model
    // here. They come from the SelectTaskForSwitch action that was put into the
    // TaskSelectionActivity intent and returned in the result, so they are the values captured at
    // launch.
    private val switchProjectTimeActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    val task = checkNotNull(
                        IntentCompat.getParcelableExtra(
                            intent,
                            "taskId",
                            Task::class.java,
                        ),
                    ) { "No EXTRA_TASK in result data of TaskSelectionActivity" }

                    val recordingAction = checkNotNull(
                        IntentCompat.getParcelableExtra(
                            intent,
                            "recordingAction",
                            RecordingAction::class.java,
                        ),
                    ) { "No EXTRA_RECORDING_ACTION in result data of TaskSelectionActivity" }

                    // require throws IllegalArgumentException for any other action type, so this
                    // launcher only accepts results of intents built with a SelectTaskForSwitch
                    // action.
                    require(recordingAction is RecordingAction.SelectTaskForSwitch) {
                        "Unexpected RecordingAction $recordingAction, must be SelectTaskForSwitch"
                    }

                    // The explicit cast repeats what require has just checked. Every field read
                    // below comes from the action and not from the view model, so an end time
                    // edited after the picker opened is not used.
                    val selectTaskSelectForSwitch = recordingAction as RecordingAction.SelectTaskForSwitch
                    val switchTime = selectTaskSelectForSwitch.switchTime
                    val switchLocation = selectTaskSelectForSwitch.switchLocation
                    val locationForGeofence = selectTaskSelectForSwitch.locationForGeofence

                    switchProjectTime(
                        switchToTask = task,
                        switchTime = switchTime,
                        ignoreDurationWarning = selectTaskSelectForSwitch.ignoreDurationWarning,
                        location = switchLocation,
                        locationForGeofence = locationForGeofence,
                        projectTimeValidationCategories = selectTaskSelectForSwitch.projectTimeValidationCategories,
                    )

                    // Dismissed after switchProjectTime whatever that call returned. If no
                    // fragment carries this tag the let block is skipped. A fragment with this tag
                    // but another type would throw ClassCastException.
                    parentFragmentManager.findFragmentByTag("CombinedRecordingSwitchBottomSheet")?.let {
                        (
                            it as CombinedRecordingSwitchBottomSheet
                            ).dismiss()
                    }
                }
            }
        }

    // Receives CombinedSelectWorkingTimeTypeAndTaskActivity results.
    // selectWorkingTimeTypeAndTaskForSwitch launches that activity when recommended tasks exist. A
    // working time type is required, while a task is optional, and the task together with the
    // current project-time state picks one of four switch operations.
    private val combinedSelectWorkingTimeTypeAndTaskActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    val selectedWorkingTimeType = checkNotNull(
                        IntentCompat.getParcelableExtra(
                            intent,
                            "SELECTED_WORKING_TIME_TYPE",
                            WorkingTimeType::class.java,
                        ),
                    ) { "No EXTRA_SELECTED_WORKING_TIME_TYPE in result data of CombinedSelectWorkingTimeTypeAndTaskActivity" }

                    // Not wrapped in checkNotNull. A null task is valid and leads to the branches
                    // below that start no new project time.
                    val selectedTask =
                        IntentCompat.getParcelableExtra(
                            intent,
                            "SELECTED_TASK",
                            Task::class.java,
                        )

                    val recordingAction =
                        checkNotNull(
                            IntentCompat.getParcelableExtra(
                                intent,
                                "EXTRA_RECORDING_ACTION",
                                RecordingAction::class.java,
                            ),
                        ) { "No EXTRA_RECORDING_ACTION in result data of CombinedSelectWorkingTimeTypeAndTaskActivity" }

                    // Throws IllegalArgumentException for any other action type. The action
                    // supplies the switch time, location, both warning flags and the validation
                    // categories captured at launch.
                    require(recordingAction is RecordingAction.SelectWorkingTimeTypeAndTaskForSwitch) {
                        "Unexpected RecordingAction $recordingAction, must be SelectWorkingTimeTypeAndTaskForSwitch"
                    }

                    val selectWorkingTimeTypeAndTaskForSwitch =
                        recordingAction as RecordingAction.SelectWorkingTimeTypeAndTaskForSwitch

                    // Decision table. Task chosen and project time running: switch both. Task
                    // chosen, none running: switch working time and start a project time. No task,
                    // project time running: switch working time and stop the project time.
                    // Neither: switch working time only. projectTimeStartTime is read when the
                    // result arrives, not when the picker was launched.
                    if (selectedTask != null && viewModel.projectTimeStartTime != null) {
                        // The single location from the action serves as both switch location and
                        // geofence location, and each warning flag is forwarded separately.
                        switchWorkingAndProjectTime(
                            switchToWorkingTimeType = selectedWorkingTimeType,
                            switchToTask = selectedTask,
                            switchToTime = selectWorkingTimeTypeAndTaskForSwitch.switchTime,
                            workingTimeIgnoreDurationWarning = selectWorkingTimeTypeAndTaskForSwitch.workingTimeIgnoreDurationWarning,
                            projectTimeIgnoreDurationWarning = selectWorkingTimeTypeAndTaskForSwitch.projectTimeIgnoreDurationWarning,
                            projectTimeValidationCategories = selectWorkingTimeTypeAndTaskForSwitch.projectTimeValidationCategories,
                            switchToLocation = selectWorkingTimeTypeAndTaskForSwitch.location,
                            locationForGeofence = selectWorkingTimeTypeAndTaskForSwitch.location,
                        )
                    } else if (selectedTask != null && viewModel.projectTimeStartTime == null) {
                        // Only the working-time warning flag is forwarded, because no project time
                        // is being ended. The action's project-time flag and validation categories
                        // are not used on this path.
                        switchWorkingTimeAndStartProjectTime(
                            switchToWorkingTimeType = selectedWorkingTimeType,
                            switchToTask = selectedTask,
                            switchToTime = selectWorkingTimeTypeAndTaskForSwitch.switchTime,
                            ignoreDurationWarning = selectWorkingTimeTypeAndTaskForSwitch.workingTimeIgnoreDurationWarning,
                            location = selectWorkingTimeTypeAndTaskForSwitch.location,
                            locationForGeofence = selectWorkingTimeTypeAndTaskForSwitch.location,
                        )
                    } else if (selectedTask == null && viewModel.projectTimeStartTime != null) {
                        // Passes both warning flags and the validation categories, because the
                        // running project time is ended at the same switch time as the working
                        // time.
                        switchWorkingTimeAndStopProjectTime(
                            switchToWorkingTimeType = selectedWorkingTimeType,
                            switchToTime = selectWorkingTimeTypeAndTaskForSwitch.switchTime,
                            workingTimeIgnoreDurationWarning = selectWorkingTimeTypeAndTaskForSwitch.workingTimeIgnoreDurationWarning,
                            projectTimeIgnoreDurationWarning = selectWorkingTimeTypeAndTaskForSwitch.projectTimeIgnoreDurationWarning,
                            projectTimeValidationCategories = selectWorkingTimeTypeAndTaskForSwitch.projectTimeValidationCategories,
                            location = selectWorkingTimeTypeAndTaskForSwitch.location,
                            locationForGeofence = selectWorkingTimeTypeAndTaskForSwitch.location,
                        )
                    } else {
                        // The one branch without a geofence location. Only the working time type,
                        // switch time, working-time warning flag and location are sent.
                        switchWorkingTime(
                            switchToWorkingTimeType = selectedWorkingTimeType,
                            switchToTime = selectWorkingTimeTypeAndTaskForSwitch.switchTime,
                            ignoreDurationWarning = selectWorkingTimeTypeAndTaskForSwitch.workingTimeIgnoreDurationWarning,
                            location = selectWorkingTimeTypeAndTaskForSwitch.location,
                        )
                    }

                    // Runs after whichever switch branch was taken, whether or not that call
                    // succeeded.
                    parentFragmentManager.findFragmentByTag("CombinedRecordingSwitchBottomSheet")?.let {
                        (
                            it as CombinedRecordingSwitchBottomSheet
                            ).dismiss()
                    }
                }
            }
        }

    // Receives CombinedSelectBreakTimeTypeActivity results. Unlike the other switch launchers, it
    // accepts two action types and chooses between them with when. Any other type is only logged,
    // and this handler does not dismiss the switch bottom sheet.
    private val combinedSelectBreakTimeTypeActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    val selectedBreakTimeType = checkNotNull(
                        IntentCompat.getParcelableExtra(
                            intent,
                            "SELECTED_BREAK_TIME_TYPE",
                            WorkingTimeType::class.java,
                        ),
                    ) { "No EXTRA_SELECTED_BREAK_TIME_TYPE in result data of CombinedSelectBreakTimeTypeActivity" }

                    val recordingAction =
                        checkNotNull(
                            IntentCompat.getParcelableExtra(
                                intent,
                                "EXTRA_RECORDING_ACTION",
                                RecordingAction::class.java,
                            ),
                        ) { "No EXTRA_RECORDING_ACTION in result data of CombinedSelectBreakTimeTypeActivity" }

                    // The smart cast in each branch exposes that action's captured switch time,
                    // location and warning flags, so no view-model end time is read here.
                    when (recordingAction) {
                        is RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime -> {
                            // For a project time that was running at launch. The working time
                            // switches to the chosen break type and the project time is stopped at
                            // the same switch time, with both warning flags and the captured
                            // validation categories.
                            switchWorkingTimeToBreakTimeAndStopProjectTime(
                                switchToTime = recordingAction.switchTime,
                                switchToBreakTimeType = selectedBreakTimeType,
                                workingTimeIgnoreDurationWarning = recordingAction.workingTimeIgnoreDurationWarning,
                                runningProjectTimeValidationCategories = recordingAction.projectTimeValidationCategories,
                                location = recordingAction.switchLocation,
                                locationForGeofence = recordingAction.locationForGeofence,
                                projectTimeIgnoreDurationWarning = recordingAction.projectTimeIgnoreDurationWarning,
                            )
                        }

                        is RecordingAction.SelectBreakTimeTypeForSwitchToBreakTime -> {
                            // For working time alone, so no geofence location or project-time
                            // validation is involved.
                            switchWorkingTimeToBreakTime(
                                switchToTime = recordingAction.switchTime,
                                switchToBreakTimeType = selectedBreakTimeType,
                                ignoreDurationWarning = recordingAction.ignoreDurationWarning,
                                location = recordingAction.switchLocation,
                            )
                        }

                        else -> {
                            // The result is dropped without any record change. Only this log line
                            // shows it.
                            logger.warn("Unexpected RecordingAction $recordingAction, must be either SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime or SelectBreakTimeTypeForSwitchToBreakTime")
                        }
                    }
                }
            }
        }

    // Receives WorkingTimeTypeSelectionActivity results. selectWorkingTimeTypeAndTaskForSwitch
    // launches that picker when there are no recommended tasks, so only a working-time switch can
    // follow.
    private val workingTimeTypeSelectionActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    val workingTimeType = checkNotNull(
                        IntentCompat.getParcelableExtra(
                            intent,
                            "workingTimeTypeId",
                            WorkingTimeType::class.java,
                        ),
                    ) { "No EXTRA_WORKING_TIME_TYPE in result data of WorkingTimeTypeSelectionActivity" }
                    val recordingAction = checkNotNull(
                        IntentCompat.getParcelableExtra(
                            intent,
                            "recordingAction",
                            RecordingAction::class.java,
                        ),
                    ) { "No EXTRA_RECORDING_ACTION in result data of WorkingTimeTypeSelectionActivity" }
                    // Throws IllegalArgumentException for any other action type.
                    require(recordingAction is RecordingAction.SelectWorkingTimeTypeForSwitch) {
                        "Unexpected RecordingAction $recordingAction, must be SelectWorkingTimeTypeForSwitch"
                    }
                    val selectWorkingTimeTypeForSwitch = recordingAction as RecordingAction.SelectWorkingTimeTypeForSwitch

                    // Project-time state is not consulted on this path. A running project time is
                    // neither stopped nor switched by this call.
                    switchWorkingTime(
                        switchToWorkingTimeType = workingTimeType,
                        switchToTime = selectWorkingTimeTypeForSwitch.switchTime,
                        ignoreDurationWarning = selectWorkingTimeTypeForSwitch.ignoreDurationWarning,
                        location = selectWorkingTimeTypeForSwitch.switchLocation,
                    )

                    parentFragmentManager.findFragmentByTag("CombinedRecordingSwitchBottomSheet")?.let {
                        (
                            it as CombinedRecordingSwitchBottomSheet
                            ).dismiss()
                    }
                }
            }
        }

    // This and the three hash getters below read the view model on every access without caching,
    // so callers always see the view model's current values.
    val initialWorkingTimeHash: Int?
        get() = viewModel.initialWorkingTimeHash

    val initialProjectTimeHash: Int?
        get() = viewModel.initialProjectTimeHash

    val currentWorkingTimeHash: Int?
        get() = viewModel.currentWorkingTimeHash

    val currentProjectTimeHash: Int?
        get() = viewModel.currentProjectTimeHash

    // Registers four fragment result listeners on the parent fragment manager. The bottom sheets
    // opened by this fragment are shown on that manager. With this fragment as lifecycle owner,
    // results are delivered only while it is at least STARTED, and the listeners are removed when
    // it is destroyed. Registering in onCreate rather than with the view keeps the listeners
    // during view recreation.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stops only the project time, at the time carried in the bundle. A missing EXTRA_TIME
        // throws IllegalArgumentException from requireNotNull. A missing EXTRA_LOCATION gives a
        // null location, which is passed on unchanged.
        parentFragmentManager.setFragmentResultListener(
            "RESULT_STOP_PROJECT_TIME",
            this,
        ) { _, bundle ->
            val endTime = requireNotNull(
                BundleCompat.getSerializable(
                    bundle,
                    "EXTRA_TIME",
                    ZonedDateTime::class.java,
                ),
            ) { "EXTRA_TIME is not present in result bundle" }

            val location =
                BundleCompat.getParcelable(bundle, "EXTRA_LOCATION", Location::class.java)

            // The time comes from the bundle, but the changed flag is still the view model's
            // endTimeChanged. Duration warnings are not ignored, and an empty validation category
            // list is sent.
            stopProjectTime(
                RecordingTime(endTime, viewModel.endTimeChanged),
                ignoreDurationWarning = false,
                endLocation = location,
                locationForGeofence = location,
                projectTimeValidationCategories = emptyList(),
            )
        }

        // Ends both running records at the same bundle time and location, with both warning flags
        // false.
        parentFragmentManager.setFragmentResultListener(
            "RESULT_STOP_WORKING_AND_PROJECT_TIME",
            this,
        ) { _, bundle ->
            val endTime = requireNotNull(
                BundleCompat.getSerializable(
                    bundle,
                    "EXTRA_TIME",
                    ZonedDateTime::class.java,
                ),
            ) { "EXTRA_TIME is not present in result bundle" }
            val location =
                BundleCompat.getParcelable(bundle, "EXTRA_LOCATION", Location::class.java)

            stopWorkingAndProjectTime(
                endTime = RecordingTime(endTime, viewModel.endTimeChanged),
                workingTimeIgnoreDurationWarning = false,
                projectTimeIgnoreDurationWarning = false,
                endLocation = location,
                locationForGeofence = location,
                projectTimeValidationCategories = emptyList(),
            )
        }

        // Does not switch at once. selectTaskForSwitch first pre-validates the running project
        // time against the bundle time and then opens the task picker, and its result arrives in
        // switchProjectTimeActivityLauncher.
        parentFragmentManager.setFragmentResultListener(
            "RESULT_SWITCH_PROJECT_TIME",
            this,
        ) { _, bundle ->
            val switchTime = requireNotNull(
                BundleCompat.getSerializable(
                    bundle,
                    "EXTRA_SWITCH_TO_TIME",
                    ZonedDateTime::class.java,
                ),
            ) { "EXTRA_SWITCH_TO_TIME is not present in result bundle" }
            val location =
                BundleCompat.getParcelable(bundle, "EXTRA_LOCATION", Location::class.java)

            selectTaskForSwitch(
                switchTime = RecordingTime(switchTime, viewModel.endTimeChanged),
                ignoreDurationWarning = false,
                switchLocation = location,
                locationForGeofence = location,
                projectTimeValidationCategories = emptyList(),
            )
        }

        // Goes through selectWorkingTimeTypeAndTaskForSwitch, which validates and then opens one
        // of two pickers depending on whether recommended tasks exist.
        parentFragmentManager.setFragmentResultListener(
            "RESULT_SWITCH_WORKING_AND_PROJECT_TIME",
            this,
        ) { _, bundle ->
            val switchTime = requireNotNull(
                BundleCompat.getSerializable(
                    bundle,
                    "EXTRA_SWITCH_TO_TIME",
                    ZonedDateTime::class.java,
                ),
            ) { "EXTRA_SWITCH_TO_TIME is not present in result bundle" }
            val location =
                BundleCompat.getParcelable(bundle, "EXTRA_LOCATION", Location::class.java)

            selectWorkingTimeTypeAndTaskForSwitch(
                switchTime = RecordingTime(switchTime, viewModel.endTimeChanged),
                location = location,
                workingTimeIgnoreDurationWarning = false,
                projectTimeIgnoreDurationWarning = false,
                projectTimeValidationCategories = emptyList(),
            )
        }
    }

    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCombinedRunningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // After this point the binding getter throws until a new view is created.
        _binding = null
    }

    // Wires the location-requirement observer and the click listeners that do not depend on
    // permissions, once per view. Listeners that depend on permissions are set in updateUI
    // instead, because that re-runs on every data push.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so callbacks stop with the view and binding is non-null
        // inside them. A null value leaves the button styling unchanged.
        viewModel.locationRequirementFulfilledLiveData.observe(viewLifecycleOwner) {
            it?.let { locationRequirementFulfilled ->
                binding.buttonPrimaryAction.setTonalButtonLocationRequirementFulfilled(
                    locationRequirementFulfilled.stopButtonLocationRequirementFulfilled,
                )
                binding.buttonSwitch.setFilledButtonLocationRequirementFulfilled(
                    locationRequirementFulfilled.switchButtonLocationRequirementFulfilled,
                )
                binding.buttonPauseOrResume.setTextButtonLocationRequirementFulfilled(
                    locationRequirementFulfilled.pauseResumeButtonLocationRequirementFulfilled,
                )
            }
        }

        // The picker opens on the date of the current end time. with(LocalDate) replaces only the
        // date part and keeps the time of day and the zone, so an end time of 17:30 stays 17:30 on
        // the newly picked day.
        binding.endTimeDateButton.setOnClickListener {
            val datePickerBuilder =
                MaterialDatePicker.Builder.datePicker()
                    .setSelection(viewModel.currentEndTime.toLocalDate())

            val datePicker = datePickerBuilder.build()
            datePicker.addOnPositiveButtonClickListener { date: LocalDate ->
                updateEndTime(viewModel.currentEndTime.with(date))
            }

            datePicker.show(childFragmentManager, "datePicker")
        }

        // forTime receives the current end time as the initial value. Its callback hands a full
        // ZonedDateTime to updateEndTime, which stores it before redrawing.
        binding.endTimeTimeButton.setOnClickListener {
            val timePickerBuilder =
                MaterialTimePicker.Builder()
                    .forTime(viewModel.currentEndTime, requireContext()) { time ->
                        updateEndTime(endTime = time)
                    }

            timePickerBuilder.show(childFragmentManager, "timePicker")
        }

        // The link is visible only while the view model reports endTimeChanged, as set in
        // updateEndTimeField.
        binding.textViewResetEndTime.setOnClickListener {
            resetEndTime()
        }

        // Passes the current task id, or null when no task is set. The chosen task comes back
        // through startProjectTimeActivityLauncher.
        binding.startProjectTimeButton.setOnClickListener {
            val intent =
                TaskSelectionActivity.getIntentForTaskSelectionStartMode(
                    context = requireContext(),
                    taskId = viewModel.task?.taskId,
                )

            startProjectTimeActivityLauncher.launch(intent)
        }

        // Started with startActivity and not a launcher, so nothing returns to this fragment.
        // Edited notes show up once the view model's description changes, for example through
        // setRunningWorkingTime. This call passes true as the first flag, whereas the working time
        // area in updateUI passes false.
        binding.imageViewAddWorkingTimeNotes.setOnClickListener {
            val intent =
                WorkingTimeActivity.getIntentPrefilled(
                    requireContext(),
                    listOf(),
                    true,
                    true,
                )
            startActivity(intent)
        }

        // Same pattern as the working-time notes icon, but for the project time editor. No result
        // is received here.
        binding.imageViewAddProjectTimeNotes.setOnClickListener {
            val intent =
                ProjectTimeActivity.getIntentPrefilled(
                    requireContext(),
                    listOf(),
                    true,
                    true,
                )
            startActivity(intent)
        }

        // The action depends on the recording mode given in setData. CLASSIC throws
        // IllegalStateException through error().
        binding.buttonPrimaryAction.setOnClickListener {
            when (viewModel.recordingMode) {
                RecordingMode.CLASSIC -> {
                    error("Classic recording mode not supported")
                }

                // With a project time running, COMBINED opens CombinedRecordingStopBottomSheet on
                // the parent fragment manager with the current end time and location. onCreate's
                // result listeners are registered on that same manager. With working time alone,
                // the working time is stopped directly.
                RecordingMode.COMBINED -> {
                    if (viewModel.projectTimeRunning) {
                        CombinedRecordingStopBottomSheet.newInstance(
                            time = viewModel.currentEndTime,
                            location = viewModel.location,
                        ).show(parentFragmentManager, "CombinedRecordingStopSwitchBottomSheet")
                    } else {
                        stopWorkingTime(
                            endTime = RecordingTime(viewModel.currentEndTime, viewModel.endTimeChanged),
                            ignoreDurationWarning = false,
                            endLocation = viewModel.location,
                        )
                    }
                }

                // STRICT offers no choice. A running project time is stopped together with the
                // working time at one end time and location.
                RecordingMode.STRICT -> {
                    if (viewModel.projectTimeRunning) {
                        stopWorkingAndProjectTime(
                            endTime = RecordingTime(viewModel.currentEndTime, viewModel.endTimeChanged),
                            workingTimeIgnoreDurationWarning = false,
                            projectTimeIgnoreDurationWarning = false,
                            endLocation = viewModel.location,
                            locationForGeofence = viewModel.location,
                            projectTimeValidationCategories = emptyList(),
                        )
                    } else {
                        stopWorkingTime(
                            endTime = RecordingTime(viewModel.currentEndTime, viewModel.endTimeChanged),
                            ignoreDurationWarning = false,
                            endLocation = viewModel.location,
                        )
                    }
                }
            }
        }

        // With a project time running, STRICT deletes both records. Every other mode opens a popup
        // for deleting the project time alone or both. With no project time running, only the
        // working time is deleted.
        binding.imageViewDeleteRecording.setOnClickListener {
            if (viewModel.projectTimeRunning) {
                if (viewModel.recordingMode == RecordingMode.STRICT) {
                    deleteWorkingAndProjectTime()
                } else {
                    val popupMenu =
                        PopupMenu(requireContext(), binding.imageViewDeleteRecording)
                    popupMenu.menuInflater.inflate(
                        R.menu.popup_menu_combined_delete,
                        popupMenu.menu,
                    )

                    // Returning true consumes the click. Unknown item ids return false and change
                    // nothing.
                    popupMenu.setOnMenuItemClickListener { menuItem ->
                        when (menuItem.itemId) {
                            R.id.menu_delete_project_time -> {
                                deleteProjectTime()
                                true
                            }

                            R.id.menu_delete_working_and_project_time -> {
                                deleteWorkingAndProjectTime()
                                true
                            }

                            else -> {
                                false
                            }
                        }
                    }
                    popupMenu.show()
                }
            } else {
                deleteWorkingTime()
            }
        }

        // With a project time running, shows CombinedRecordingSwitchBottomSheet under the tag the
        // switch launchers later use to dismiss it. Otherwise the working-time switch flow starts
        // directly at the current end time.
        binding.buttonSwitch.setOnClickListener {
            if (viewModel.projectTimeRunning) {
                CombinedRecordingSwitchBottomSheet.newInstance(
                    switchToTime = viewModel.currentEndTime,
                    location = viewModel.location,
                ).show(parentFragmentManager, "CombinedRecordingSwitchBottomSheet")
            } else {
                selectWorkingTimeTypeAndTaskForSwitch(
                    switchTime = RecordingTime(viewModel.currentEndTime, viewModel.endTimeChanged),
                    location = viewModel.location,
                    workingTimeIgnoreDurationWarning = false,
                    projectTimeIgnoreDurationWarning = false,
                    projectTimeValidationCategories = emptyList(),
                )
            }
        }

        // updateUI hides this button when the mode is NOT_ALLOWED, and a click in that mode throws
        // IllegalStateException.
        binding.buttonPauseOrResume.setOnClickListener {
            when (viewModel.breakTimeRecordingMode) {
                BreakTimeRecordingMode.NOT_ALLOWED -> {
                    error("Break time recording is not allowed")
                }

                // RECORD_NO_POSITION pauses or resumes the existing records in place.
                // recordsPaused chooses between resume and pause, and projectTimeRunning chooses
                // whether the project time is included.
                BreakTimeRecordingMode.RECORD_NO_POSITION -> {
                    if (viewModel.recordsPaused) {
                        if (viewModel.projectTimeRunning) {
                            resumeWorkingAndProjectTime()
                        } else {
                            resumeWorkingTime()
                        }
                    } else {
                        if (viewModel.projectTimeRunning) {
                            pauseWorkingAndProjectTime()
                        } else {
                            pauseWorkingTime()
                        }
                    }
                }

                // RECORD_WITH_POSITION records a break as a working time of its own type. Resuming
                // switches back to the first entry of lastUsedWorkingTimeTypes, which updateUI
                // shows as the resume target. An empty list only logs a warning.
                BreakTimeRecordingMode.RECORD_WITH_POSITION -> {
                    if (viewModel.recordsPaused) {
                        val lastWorkingTimeType = viewModel.lastUsedWorkingTimeTypes.firstOrNull()
                        if (lastWorkingTimeType != null) {
                            switchWorkingTime(
                                switchToWorkingTimeType = lastWorkingTimeType,
                                switchToTime = RecordingTime(viewModel.currentEndTime, viewModel.endTimeChanged),
                                ignoreDurationWarning = false,
                                location = viewModel.location,
                            )
                        } else {
                            logger.warn("No working time type available to resume with")
                        }
                    } else if (viewModel.projectTimeRunning) {
                        // Exactly one break type switches at once. Zero or several open the
                        // break-type picker, even with an empty list. Example: with two break
                        // types, CombinedSelectBreakTimeTypeActivity opens and its result reaches
                        // combinedSelectBreakTimeTypeActivityLauncher.
                        if (viewModel.availableBreakTimeTypes.size == 1) {
                            val breakTimeType = viewModel.availableBreakTimeTypes.first()
                            switchWorkingTimeToBreakTimeAndStopProjectTime(
                                switchToTime = RecordingTime(viewModel.currentEndTime, viewModel.endTimeChanged),
                                switchToBreakTimeType = breakTimeType,
                                workingTimeIgnoreDurationWarning = false,
                                runningProjectTimeValidationCategories = emptyList(),
                                location = viewModel.location,
                                locationForGeofence = viewModel.location,
                                projectTimeIgnoreDurationWarning = false,
                            )
                        } else {
                            selectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime(
                                switchTime = RecordingTime(viewModel.currentEndTime, viewModel.endTimeChanged),
                                switchLocation = viewModel.location,
                                locationForGeofence = viewModel.location,
                                workingTimeIgnoreDurationWarning = false,
                                projectTimeIgnoreDurationWarning = false,
                                projectTimeValidationCategories = emptyList(),
                            )
                        }
                    } else {
                        // Same rule without a running project time: one type switches directly,
                        // and any other count goes through the picker.
                        if (viewModel.availableBreakTimeTypes.size == 1) {
                            val breakTimeType = viewModel.availableBreakTimeTypes.first()
                            switchWorkingTimeToBreakTime(
                                switchToTime = RecordingTime(viewModel.currentEndTime, viewModel.endTimeChanged),
                                switchToBreakTimeType = breakTimeType,
                                ignoreDurationWarning = false,
                                location = viewModel.location,
                            )
                        } else {
                            selectBreakTimeTypeForSwitchToBreakTime(
                                switchTime = RecordingTime(viewModel.currentEndTime, viewModel.endTimeChanged),
                                switchLocation = viewModel.location,
                                ignoreDurationWarning = false,
                            )
                        }
                    }
                }
            }
        }
    }

    // Public entry point that runs a RecordingAction.CombinedRunning given by a caller. Unlike the
    // button handlers, each branch uses the times, locations, warning flags and validation
    // categories stored in the action, not the view model's end time. Each action type maps to the
    // private method with the same meaning.
    fun performRecordAction(
        recordingAction: RecordingAction.CombinedRunning,
    ) {
        when (recordingAction) {
            is RecordingAction.StartProjectTime -> {
                startProjectTime(
                    recordingTime = recordingAction.startTime,
                    startLocation = recordingAction.startLocation,
                    locationForGeofence = recordingAction.locationForGeofence,
                    task = recordingAction.task,
                )
            }

            is RecordingAction.StopProjectTime -> {
                stopProjectTime(
                    endTime = recordingAction.endTime,
                    ignoreDurationWarning = recordingAction.ignoreDurationWarning,
                    endLocation = recordingAction.endLocation,
                    locationForGeofence = recordingAction.locationForGeofence,
                    projectTimeValidationCategories = recordingAction.projectTimeValidationCategories,
                )
            }

            is RecordingAction.StopWorkingTime -> {
                stopWorkingTime(
                    endTime = recordingAction.endTime,
                    ignoreDurationWarning = recordingAction.ignoreDurationWarning,
                    endLocation = recordingAction.endLocation,
                )
            }

            is RecordingAction.StopWorkingAndProjectTime -> {
                stopWorkingAndProjectTime(
                    endTime = recordingAction.endTime,
                    workingTimeIgnoreDurationWarning = recordingAction.workingTimeIgnoreDurationWarning,
                    projectTimeIgnoreDurationWarning = recordingAction.projectTimeIgnoreDurationWarning,
                    endLocation = recordingAction.endLocation,
                    locationForGeofence = recordingAction.locationForGeofence,
                    projectTimeValidationCategories = recordingAction.projectTimeValidationCategories,
                )
            }

            is RecordingAction.SwitchProjectTime -> {
                switchProjectTime(
                    switchToTask = recordingAction.switchToTask,
                    switchTime = recordingAction.switchTime,
                    ignoreDurationWarning = recordingAction.ignoreDurationWarning,
                    location = recordingAction.switchLocation,
                    locationForGeofence = recordingAction.locationForGeofence,
                    projectTimeValidationCategories = recordingAction.projectTimeValidationCategories,
                )
            }

            is RecordingAction.SwitchWorkingAndProjectTime -> {
                switchWorkingAndProjectTime(
                    switchToWorkingTimeType = recordingAction.switchToWorkingTimeType,
                    switchToTask = recordingAction.switchToTask,
                    switchToTime = recordingAction.switchTime,
                    workingTimeIgnoreDurationWarning = recordingAction.workingTimeIgnoreDurationWarning,
                    projectTimeIgnoreDurationWarning = recordingAction.projectTimeIgnoreDurationWarning,
                    projectTimeValidationCategories = recordingAction.projectTimeValidationCategories,
                    switchToLocation = recordingAction.switchLocation,
                    locationForGeofence = recordingAction.locationForGeofence,
                )
            }

            is RecordingAction.SwitchWorkingTime -> {
                // A working-time-only switch takes no geofence location, so the action's
                // switchLocation is the only location passed.
                switchWorkingTime(
                    switchToWorkingTimeType = recordingAction.switchToWorkingTimeType,
                    switchToTime = recordingAction.switchTime,
                    ignoreDurationWarning = recordingAction.ignoreDurationWarning,
                    location = recordingAction.switchLocation,
                )
            }

            is RecordingAction.SwitchWorkingTimeAndStartProjectTime -> {
                // The action's task field becomes switchToTask.
                switchWorkingTimeAndStartProjectTime(
                    switchToWorkingTimeType = recordingAction.switchToWorkingTimeType,
                    switchToTask = recordingAction.task,
                    switchToTime = recordingAction.switchTime,
                    ignoreDurationWarning = recordingAction.ignoreDurationWarning,
                    location = recordingAction.switchLocation,
                    locationForGeofence = recordingAction.locationForGeofence,
                )
            }

            is RecordingAction.SwitchWorkingTimeToBreakTime -> {
                switchWorkingTimeToBreakTime(
                    switchToTime = recordingAction.switchTime,
                    switchToBreakTimeType = recordingAction.switchToBreakTimeType,
                    ignoreDurationWarning = recordingAction.ignoreDurationWarning,
                    location = recordingAction.switchLocation,
                )
            }

            is RecordingAction.SwitchWorkingTimeAndStopProjectTime -> {
                switchWorkingTimeAndStopProjectTime(
                    switchToWorkingTimeType = recordingAction.switchToWorkingTimeType,
                    switchToTime = recordingAction.switchTime,
                    workingTimeIgnoreDurationWarning = recordingAction.workingTimeIgnoreDurationWarning,
                    projectTimeIgnoreDurationWarning = recordingAction.projectTimeIgnoreDurationWarning,
                    projectTimeValidationCategories = recordingAction.projectTimeValidationCategories,
                    location = recordingAction.switchLocation,
                    locationForGeofence = recordingAction.locationForGeofence,
                )
            }

            is RecordingAction.SwitchWorkingTimeToBreakTimeAndStopProjectTime -> {
                switchWorkingTimeToBreakTimeAndStopProjectTime(
                    switchToTime = recordingAction.switchTime,
                    switchToBreakTimeType = recordingAction.switchToBreakTimeType,
                    workingTimeIgnoreDurationWarning = recordingAction.workingTimeIgnoreDurationWarning,
                    projectTimeIgnoreDurationWarning = recordingAction.projectTimeIgnoreDurationWarning,
                    runningProjectTimeValidationCategories = recordingAction.projectTimeValidationCategories,
                    location = recordingAction.switchLocation,
                    locationForGeofence = recordingAction.locationForGeofence,
                )
            }

            is RecordingAction.SelectWorkingTimeTypeAndTaskForSwitch -> {
                // Select actions do not change records themselves. They repeat pre-validation and
                // relaunch a picker, whose result then arrives through one of the launchers.
                selectWorkingTimeTypeAndTaskForSwitch(
                    switchTime = recordingAction.switchTime,
                    location = recordingAction.location,
                    workingTimeIgnoreDurationWarning = recordingAction.workingTimeIgnoreDurationWarning,
                    projectTimeIgnoreDurationWarning = recordingAction.projectTimeIgnoreDurationWarning,
                    projectTimeValidationCategories = recordingAction.projectTimeValidationCategories,
                )
            }

            is RecordingAction.SelectTaskForSwitch -> {
                selectTaskForSwitch(
                    switchTime = recordingAction.switchTime,
                    ignoreDurationWarning = recordingAction.ignoreDurationWarning,
                    switchLocation = recordingAction.switchLocation,
                    locationForGeofence = recordingAction.locationForGeofence,
                    projectTimeValidationCategories = recordingAction.projectTimeValidationCategories,
                )
            }

            is RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime -> {
                selectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime(
                    switchTime = recordingAction.switchTime,
                    switchLocation = recordingAction.switchLocation,
                    locationForGeofence = recordingAction.locationForGeofence,
                    workingTimeIgnoreDurationWarning = recordingAction.workingTimeIgnoreDurationWarning,
                    projectTimeIgnoreDurationWarning = recordingAction.projectTimeIgnoreDurationWarning,
                    projectTimeValidationCategories = recordingAction.projectTimeValidationCategories,
                )
            }

            is RecordingAction.SelectBreakTimeTypeForSwitchToBreakTime -> {
                selectBreakTimeTypeForSwitchToBreakTime(
                    switchTime = recordingAction.switchTime,
                    switchLocation = recordingAction.switchLocation,
                    ignoreDurationWarning = recordingAction.ignoreDurationWarning,
                )
            }
        }
    }

    // Lets the parent drop the running project time from the view model and redraw. It needs a
    // live view, because updateUI reads the throwing binding getter.
    fun resetRunningProjectTime() {
        viewModel.resetRunningProjectTime()
        updateUI()
    }

    // Main data push from the parent. The original end time is stored before updateEndTimeField so
    // that the field shows viewModel.currentEndTime. The mode, lists, location and requirements
    // are stored before updateUI, which reads them. Calling this without a view throws, because
    // binding is read at once.
    fun setData(
        recordingMode: RecordingMode,
        todayState: CombinedRecordingTodayState,
        endTime: ZonedDateTime,
        availableWorkingTimeTypes: List<WorkingTimeType>,
        lastUsedWorkingTimeTypes: List<WorkingTimeType>,
        availableBreakTimeTypes: List<WorkingTimeType>,
        recommendedTasks: List<Task>,
        location: Location?,
        workingTimeLocationRequirement: LocationRequirement,
        projectTimeLocationRequirement: LocationRequirement,
        taskBudgetStatus: TaskBudgetStatus,
    ) {
        // An extension on the embedded today-state view, separate from this fragment's private
        // updateUI.
        binding.todayState.updateUI(todayState)
        // The field is redrawn from viewModel.currentEndTime, not from endTime, so the view model
        // decides whether an edited end time survives a new push.
        viewModel.setOriginalEndTime(endTime)
        updateEndTimeField(viewModel.currentEndTime)
        viewModel.setRecordingModeWorkingTimeTypesTasksAndLocations(
            recordingMode = recordingMode,
            availableWorkingTimeTypes = availableWorkingTimeTypes,
            lastUsedWorkingTimeTypes = lastUsedWorkingTimeTypes,
            availableBreakTimeTypes = availableBreakTimeTypes,
            recommendedTasks = recommendedTasks,
            location = location,
            workingTimeLocationRequirement = workingTimeLocationRequirement,
            projectTimeLocationRequirement = projectTimeLocationRequirement,
            taskBudgetStatus = taskBudgetStatus,
        )
        updateUI()
    }

    // Stores every field of the running project time. These values later feed each project-time
    // call to the parent (stop, switch, pause, resume, delete, update) and the project card drawn
    // by updateUI.
    fun setRunningProjectTime(
        recordId: String,
        task: Task,
        startTime: ZonedDateTime,
        billable: Boolean,
        changed: Boolean,
        editable: Boolean,
        pausedAt: ZonedDateTime?,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
    ) {
        viewModel.setRunningProjectTime(
            recordId,
            task,
            startTime,
            billable,
            changed,
            editable,
            pausedAt,
            breakTimeManual,
            description,
            customFields,
            customFieldDefinitions,
        )
        updateUI()
    }

    // Stores every field of the running working time, which the working-time calls to the parent
    // and updateUI read afterwards.
    fun setRunningWorkingTime(
        recordId: String,
        workingTimeType: WorkingTimeType,
        startTime: ZonedDateTime,
        changed: Boolean,
        editable: Boolean,
        pausedAt: ZonedDateTime?,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
    ) {
        viewModel.setRunningWorkingTime(
            recordId,
            workingTimeType,
            startTime,
            changed,
            editable,
            pausedAt,
            breakTimeManual,
            description,
            customFields,
            customFieldDefinitions,
        )
        updateUI()
    }

    // Sends the current record fields back to the parent without ending anything. Which update
    // runs depends only on projectTimeRunning.
    fun updateRunningRecordings() {
        if (viewModel.projectTimeRunning) {
            updateWorkingAndProjectTime()
        } else {
            updateWorkingTime()
        }
    }

    // Redraws the whole screen from the view model and replaces the click listeners that depend on
    // permissions. It reads binding through the throwing getter, so it must only run while a view
    // exists.
    private fun updateUI() {
        // Copied into locals so the null checks below can smart-cast them.
        val runningProjectTimeStartTime = viewModel.projectTimeStartTime
        val runningProjectTimeTask = viewModel.task
        val bindingSafe = binding

        // Without edit permission the buttons stay visible but ignore taps.
        if (viewModel.isEditTimeAllowed()) {
            bindingSafe.endTimeDateButton.isClickable = true
            bindingSafe.endTimeTimeButton.isClickable = true
        } else {
            bindingSafe.endTimeDateButton.isClickable = false
            bindingSafe.endTimeTimeButton.isClickable = false
        }

        // Listeners are replaced on every call, so a permission change takes effect at the next
        // updateUI. Without permission, a tap shows an AccountInfoDialogFragment explaining the
        // restriction instead of opening the editor.
        if (viewModel.isWorkingTimeMobileRecordingAllowed()) {
            bindingSafe.workingTimeClickableArea.setOnClickListener {
                val intent =
                    WorkingTimeActivity.getIntentPrefilled(
                        requireContext(),
                        listOf(),
                        false,
                        true,
                    )
                startActivity(intent)
            }
        } else {
            bindingSafe.workingTimeClickableArea.setOnClickListener {
                val dialogTitle = getString(R.string.dialog_tracking_working_time_not_allowed_title)
                val dialogText = getString(R.string.dialog_tracking_working_time_not_allowed_message)
                AccountInfoDialogFragment(dialogTitle, dialogText).show(parentFragmentManager, "dialog")
            }
        }

        val workingTimeDescription = viewModel.workingTimeDescription
        // Blank counts as empty, so whitespace-only notes hide the text. The add icon then appears
        // only when working time may be edited.
        if (workingTimeDescription.isNullOrBlank()) {
            bindingSafe.workingTimeNotesText.visibility = View.GONE
            bindingSafe.imageViewAddWorkingTimeNotes.visibility =
                if (viewModel.isWorkingTimeMobileRecordingAllowed()) View.VISIBLE else View.GONE
        } else {
            bindingSafe.workingTimeNotesText.visibility = View.VISIBLE
            bindingSafe.workingTimeNotesText.text = viewModel.workingTimeDescription
            bindingSafe.imageViewAddWorkingTimeNotes.visibility = View.GONE

            if (viewModel.isWorkingTimeMobileRecordingAllowed()) {
                // The trailing edit icon appears only with permission. The else branch clears it,
                // so a view that showed it before does not keep it.
                bindingSafe.workingTimeNotesText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_edit_24),
                    null,
                )

                bindingSafe.workingTimeNotesText.setOnClickListener {
                    val intent =
                        WorkingTimeActivity.getIntentPrefilled(
                            requireContext(),
                            listOf(),
                            true,
                            true,
                        )
                    startActivity(intent)
                }
            } else {
                bindingSafe.workingTimeNotesText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null,
                )

                bindingSafe.workingTimeNotesText.setOnClickListener {
                    val dialogTitle = getString(R.string.dialog_tracking_working_time_not_allowed_title)
                    val dialogText = getString(R.string.dialog_tracking_working_time_not_allowed_message)
                    AccountInfoDialogFragment(dialogTitle, dialogText).show(parentFragmentManager, "dialog")
                }
            }
        }

        // Same permission switch as the working time area: the editor with permission, otherwise
        // the explanatory dialog.
        if (viewModel.isProjectTimeMobileRecordingAllowed()) {
            bindingSafe.projectTimeRunningContainer.setOnClickListener {
                val intent =
                    ProjectTimeActivity.getIntentPrefilled(
                        requireContext(),
                        listOf(),
                        false,
                        true,
                    )
                startActivity(intent)
            }
        } else {
            bindingSafe.projectTimeRunningContainer.setOnClickListener {
                val dialogTitle = getString(R.string.dialog_tracking_project_time_not_allowed_title)
                val dialogText = getString(R.string.dialog_tracking_project_time_not_allowed_message)
                AccountInfoDialogFragment(dialogTitle, dialogText).show(parentFragmentManager, "dialog")
            }
        }

        // isDescriptionRequired is null when no task is set. Example: no task and no description
        // gives null, null != false is true, so the notes text is shown with an empty hint.
        val isDescriptionRequired = viewModel.task?.isDescriptionRequired
        val projectTimeDescription = viewModel.projectTimeDescription
        // The notes text stays visible unless there is no description and the task does not require one
        if (!projectTimeDescription.isNullOrBlank() || isDescriptionRequired != false) {
            bindingSafe.projectTimeNotesText.visibility = View.VISIBLE
            bindingSafe.imageViewAddProjectTimeNotes.visibility = View.GONE
            bindingSafe.projectTimeNotesText.text = viewModel.projectTimeDescription

            // The required hint shows only while the text is empty, and a task that does not
            // require notes gets an empty hint.
            if (isDescriptionRequired == true) {
                bindingSafe.projectTimeNotesText.hint = requireContext().getString(R.string.combined_recording_notes_required_project_time)
            } else {
                bindingSafe.projectTimeNotesText.hint = ""
            }

            // Mirrors the working-time notes: an edit icon and the editor with permission,
            // otherwise no icon and a dialog.
            if (viewModel.isProjectTimeMobileRecordingAllowed()) {
                bindingSafe.projectTimeNotesText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_edit_24),
                    null,
                )

                bindingSafe.projectTimeNotesText.setOnClickListener {
                    val intent =
                        ProjectTimeActivity.getIntentPrefilled(
                            requireContext(),
                            listOf(),
                            true,
                            true,
                        )
                    startActivity(intent)
                }
            } else {
                bindingSafe.projectTimeNotesText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null,
                )

                bindingSafe.projectTimeNotesText.setOnClickListener {
                    val dialogTitle = getString(R.string.dialog_tracking_project_time_not_allowed_title)
                    val dialogText = getString(R.string.dialog_tracking_project_time_not_allowed_message)
                    AccountInfoDialogFragment(dialogTitle, dialogText).show(parentFragmentManager, "dialog")
                }
            }
        } else {
            bindingSafe.projectTimeNotesText.visibility = View.GONE
            bindingSafe.imageViewAddProjectTimeNotes.visibility =
                if (viewModel.isProjectTimeMobileRecordingAllowed()) View.VISIBLE else View.GONE
        }

        // The card appears only when both a start time and a task are set. A start time without a
        // task is drawn as if no project time were running.
        if (runningProjectTimeStartTime != null && runningProjectTimeTask != null) {
            bindingSafe.projectTimeRunningContainer.visibility = View.VISIBLE
            bindingSafe.startProjectTimeButton.visibility = View.GONE

            bindingSafe.projectTimeRunningContainer.setCardBackgroundColor(
                colorHelper.getBackgroundColorForBillable(
                    viewModel.billable,
                ),
            )

            bindingSafe.projectTimeDuration.text = TimeHelper.formatDuration(viewModel.projectTimeDuration)

            // A record that spans several days shows its start date and time, while a same-day
            // record shows only the time.
            bindingSafe.projectTimeStartTime.text =
                if (viewModel.projectTimeSpansMultipleDays) {
                    TimeHelper.formatDateTime(runningProjectTimeStartTime.calendar, requireContext())
                } else {
                    TimeHelper.formatTimeString(runningProjectTimeStartTime)
                }
            bindingSafe.taskName.text = runningProjectTimeTask.name
            // A blank path hides the path line instead of showing an empty row.
            if (runningProjectTimeTask.path.isNullOrBlank()) {
                bindingSafe.taskPath.visibility = View.GONE
            } else {
                bindingSafe.taskPath.visibility = View.VISIBLE
                bindingSafe.taskPath.text = runningProjectTimeTask.path
            }
        } else {
            bindingSafe.projectTimeRunningContainer.visibility = View.GONE

            // The start button needs at least one recommended task and a working time type in the
            // ATTENDANCE_TIME category. It is colored as not billable, because no task has been
            // chosen yet.
            if (viewModel.recommendedTasks.isNotEmpty() &&
                viewModel.workingTimeType?.category == WorkingTimeTypeCategory.ATTENDANCE_TIME
            ) {
                bindingSafe.startProjectTimeButton.visibility = View.VISIBLE
                bindingSafe.startProjectTimeButton.setBackgroundColor(
                    colorHelper.getBackgroundColorForBillable(
                        false,
                    ),
                )
            } else {
                bindingSafe.startProjectTimeButton.visibility = View.GONE
            }
        }

        bindingSafe.workingTimeDuration.text = TimeHelper.formatDuration(viewModel.workingTimeDuration)

        // Hidden only for NOT_ALLOWED, which keeps the throwing branch in the pause click handler
        // out of reach through the visible button.
        bindingSafe.buttonPauseOrResume.visibility =
            if (viewModel.breakTimeRecordingMode != BreakTimeRecordingMode.NOT_ALLOWED) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // While paused, the button reads Resume, and both indicators show the pause icon. The
        // working time indicator is visible even when a project card is shown.
        if (viewModel.recordsPaused) {
            bindingSafe.buttonPauseOrResume.text = getString(R.string.resume)
            bindingSafe.buttonPauseOrResume.setIconResource(R.drawable.ic_round_play_circle_filled_24)
            bindingSafe.imageViewWorkingTimeRunning.visibility = View.VISIBLE
            bindingSafe.imageViewWorkingTimeRunning.setBackgroundResource(R.drawable.ic_pause_24)
            bindingSafe.imageViewProjectRunning.setBackgroundResource(R.drawable.ic_pause_24)
        } else {
            // While running, a visible project card hides the working time indicator and uses the
            // smaller duration dimension. getDimension already returns pixels, hence
            // COMPLEX_UNIT_PX.
            if (runningProjectTimeStartTime != null && runningProjectTimeTask != null) {
                bindingSafe.workingTimeDuration.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.working_time_duration_text_size_with_project_time),
                )
                bindingSafe.imageViewWorkingTimeRunning.visibility = View.GONE
            } else {
                bindingSafe.workingTimeDuration.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.working_time_duration_text_size_without_project_time),
                )
                bindingSafe.imageViewWorkingTimeRunning.visibility = View.VISIBLE
                bindingSafe.imageViewWorkingTimeRunning.setBackgroundResource(R.drawable.ic_recording_circle_24)
            }
            bindingSafe.buttonPauseOrResume.text = getString(R.string.pause)
            bindingSafe.buttonPauseOrResume.setIconResource(R.drawable.ic_round_pause_circle_24)
            bindingSafe.imageViewProjectRunning.setBackgroundResource(R.drawable.ic_recording_circle_24)
        }

        // In a RECORD_WITH_POSITION pause, the primary action gives way to the resume layout. It
        // names the type the pause button resumes with, and the name is empty when
        // lastUsedWorkingTimeTypes is empty.
        if (viewModel.recordsPaused && viewModel.breakTimeRecordingMode == BreakTimeRecordingMode.RECORD_WITH_POSITION) {
            bindingSafe.buttonPrimaryAction.visibility = View.GONE
            bindingSafe.resumeWorkingTimeTypeLayout.visibility = View.VISIBLE
            bindingSafe.resumeWorkingTimeTypeName.text = viewModel.lastUsedWorkingTimeTypes.firstOrNull()?.name
        } else {
            bindingSafe.buttonPrimaryAction.visibility = View.VISIBLE
            bindingSafe.resumeWorkingTimeTypeLayout.visibility = View.GONE
        }

        // A null working time type leaves the name empty, and the indicator color is whatever
        // colorHelper returns for null.
        bindingSafe.workingTimeType.text = viewModel.workingTimeType?.name

        bindingSafe.workingTimeStartTime.text =
            if (viewModel.workingTimeSpansMultipleDays) {
                TimeHelper.formatDateTime(viewModel.workingTimeStartTime.calendar, requireContext())
            } else {
                TimeHelper.formatTimeString(viewModel.workingTimeStartTime)
            }
        bindingSafe.typeIndicatorView.setBackgroundColor(
            colorHelper.getColorForWorkingTimeType(
                viewModel.workingTimeType,
            ),
        )

        // The budget view is shown and filled only when the view model has a status.
        if (viewModel.taskBudgetStatus != null) {
            bindingSafe.taskBudget.visibility = View.VISIBLE
            bindingSafe.taskBudget.updateValues(viewModel.taskBudgetStatus)
        } else {
            bindingSafe.taskBudget.visibility = View.GONE
        }
    }

    // The view model is updated first, because updateEndTimeField reads endTimeChanged and
    // recordingSpansMultipleDays from it.
    private fun updateEndTime(endTime: ZonedDateTime) {
        viewModel.setEndTime(endTime)
        updateEndTimeField(endTime)
    }

    // Called after each successful start or switch. Without a view it returns before resetting the
    // view model, which leaves the edited end time in place.
    private fun resetEndTime() {
        val bindingSafe = _binding ?: return
        viewModel.resetEndTime()
        updateEndTimeField(viewModel.currentEndTime)

        bindingSafe.textViewResetEndTime.visibility = View.GONE
    }

    // Draws the time from the argument but takes date visibility and the reset link from
    // view-model flags, so the view model must be updated before this is called.
    private fun updateEndTimeField(endTime: ZonedDateTime) {
        val bindingSafe = binding
        // The date button appears only for recordings that span several days. A same-day recording
        // shows the time alone.
        if (viewModel.recordingSpansMultipleDays) {
            bindingSafe.endTimeDateButton.text =
                TimeHelper.formatDateStringWithoutYear(endTime.calendar, requireContext())

            bindingSafe.endTimeDateButton.visibility = View.VISIBLE
        } else {
            bindingSafe.endTimeDateButton.visibility = View.GONE
        }

        bindingSafe.endTimeTimeButton.text = TimeHelper.formatTimeString(endTime)

        // Read once per call, so the link shows the clock time of the last redraw.
        val now = ZonedDateTime.now(ZoneId.systemDefault())

        if (viewModel.endTimeChanged) {
            bindingSafe.textViewResetEndTime.visibility = View.VISIBLE
            // Example: on a same-day record the end is edited to 16:00 while the clock reads
            // 17:05. The link then shows combined_recording_running_now formatted with 17:05.
            bindingSafe.textViewResetEndTime.text =
                getString(
                    R.string.combined_recording_running_now,
                    if (viewModel.recordingSpansMultipleDays) {
                        TimeHelper.formatDateTime(now.calendar, requireContext())
                    } else {
                        TimeHelper.formatTimeString(now)
                    },
                )
        } else {
            bindingSafe.textViewResetEndTime.visibility = View.GONE
        }
    }

    // Sends the task's own billable flag with the task. On success the end-time edit is cleared.
    // On failure the edited end time is kept for another attempt.
    private fun startProjectTime(
        recordingTime: RecordingTime,
        startLocation: Location?,
        locationForGeofence: Location?,
        task: Task,
    ) {
        val success =
            statusFragment.startProjectTime(
                start = recordingTime,
                task = task,
                billable = task.isBillable,
                location = startLocation,
                locationForGeofence = locationForGeofence,
            )

        if (success) {
            resetEndTime()
        }
    }

    // Two steps. First the running working time is pre-validated as if it ended at switchTime.
    // Only if that returns true is the break-type picker launched, with a
    // SelectBreakTimeTypeForSwitchToBreakTime action that carries the switch time, location and
    // warning flag back to the launcher. A false result launches nothing.
    private fun selectBreakTimeTypeForSwitchToBreakTime(
        switchTime: RecordingTime,
        switchLocation: Location?,
        ignoreDurationWarning: Boolean,
    ) {
        val validationResult =
            statusFragment.preValidateForSwitchToBreakTime(
                workingTimeType = viewModel.workingTimeType,
                startTime =
                    RecordingTime(
                        viewModel.workingTimeStartTime,
                        viewModel.workingTimeStartChanged,
                    ),
                endTime = switchTime,
                breakTimeManual = viewModel.workingTimeBreakTimeManual,
                description = viewModel.workingTimeDescription,
                location = switchLocation,
                ignoreDurationWarning = ignoreDurationWarning,
                customFields = viewModel.workingTimeCustomFields,
                customFieldDefinitions = viewModel.workingTimeCustomFieldDefinitions,
            )

        if (validationResult) {
            // The picker title embeds the switch time, and the action inside the intent carries it
            // back, so the launcher does not read the view model's end time.
            combinedSelectBreakTimeTypeActivityLauncher.launch(
                CombinedSelectBreakTimeTypeActivity.getIntentPrefilled(
                    context = requireContext(),
                    title =
                        getString(
                            R.string.switch_to_break_time_recording,
                            TimeHelper.formatTimeString(switchTime.time),
                        ),
                    availableBreakTimeTypes = viewModel.availableBreakTimeTypes,
                    recordingAction =
                        RecordingAction.SelectBreakTimeTypeForSwitchToBreakTime(
                            switchTime = switchTime,
                            switchLocation = switchLocation,
                            ignoreDurationWarning = ignoreDurationWarning,
                        ),
                ),
            )
        }
    }

    // Same two steps while a project time is running. It throws IllegalStateException if no
    // project start time is stored.
    private fun selectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime(
        switchTime: RecordingTime,
        switchLocation: Location?,
        locationForGeofence: Location?,
        workingTimeIgnoreDurationWarning: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
    ) {
        val runningProjectTimeStartTime =
            checkNotNull(viewModel.projectTimeStartTime) { "No project time start time selected" }

        // Arguments are positional, so their order must match the parent method's parameters
        // exactly. Swapping two values of the same type, such as the two descriptions or the two
        // warning flags, would still compile.
        val validationResult =
            statusFragment.preValidateForSwitchToBreakTimeAndStopProjectTime(
                viewModel.workingTimeType,
                viewModel.task,
                RecordingTime(
                    viewModel.workingTimeStartTime,
                    viewModel.workingTimeStartChanged,
                ),
                RecordingTime(
                    runningProjectTimeStartTime,
                    viewModel.projectTimeStartChanged,
                ),
                switchTime,
                viewModel.billable,
                viewModel.workingTimeBreakTimeManual,
                viewModel.projectTimeBreakTimeManual,
                viewModel.workingTimeDescription,
                viewModel.projectTimeDescription,
                switchLocation,
                locationForGeofence,
                workingTimeIgnoreDurationWarning,
                projectTimeIgnoreDurationWarning,
                projectTimeValidationCategories,
                viewModel.workingTimeCustomFields,
                viewModel.projectTimeCustomFields,
                viewModel.workingTimeCustomFieldDefinitions,
                viewModel.projectTimeCustomFieldDefinitions,
            )

        if (validationResult) {
            combinedSelectBreakTimeTypeActivityLauncher.launch(
                CombinedSelectBreakTimeTypeActivity.getIntentPrefilled(
                    context = requireContext(),
                    title =
                        getString(
                            R.string.switch_to_break_time_recording,
                            TimeHelper.formatTimeString(switchTime.time),
                        ),
                    availableBreakTimeTypes = viewModel.availableBreakTimeTypes,
                    recordingAction =
                        RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime(
                            switchTime = switchTime,
                            switchLocation = switchLocation,
                            locationForGeofence = locationForGeofence,
                            workingTimeIgnoreDurationWarning = workingTimeIgnoreDurationWarning,
                            projectTimeIgnoreDurationWarning = projectTimeIgnoreDurationWarning,
                            projectTimeValidationCategories = projectTimeValidationCategories,
                        ),
                ),
            )
        }
    }

    // Pre-validates ending the running project time at switchTime, then opens the task picker in
    // switch mode with the current task id. The SelectTaskForSwitch action returns with the
    // result. It throws IllegalStateException when no project start time is stored.
    private fun selectTaskForSwitch(
        switchTime: RecordingTime,
        ignoreDurationWarning: Boolean,
        switchLocation: Location?,
        locationForGeofence: Location?,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
    ) {
        val runningProjectTimeStartTime =
            checkNotNull(viewModel.projectTimeStartTime) { "No project time start time selected" }

        val validationResult =
            statusFragment.preValidateForProjectTimeSwitch(
                task = viewModel.task,
                startTime =
                    RecordingTime(
                        runningProjectTimeStartTime,
                        viewModel.projectTimeStartChanged,
                    ),
                endTime = switchTime,
                ignoreDurationWarning = ignoreDurationWarning,
                breakTimeManual = viewModel.projectTimeBreakTimeManual,
                description = viewModel.projectTimeDescription,
                billable = viewModel.billable,
                endLocation = switchLocation,
                locationForGeofence = locationForGeofence,
                validationCategories = projectTimeValidationCategories,
                customFields = viewModel.projectTimeCustomFields,
                customFieldDefinitions = viewModel.projectTimeCustomFieldDefinitions,
            )

        if (validationResult) {
            switchProjectTimeActivityLauncher.launch(
                TaskSelectionActivity.getIntentForSwitch(
                    context = requireContext(),
                    title =
                        requireContext().getString(
                            R.string.switch_task,
                            TimeHelper.formatTimeString(switchTime.time),
                        ),
                    taskId = viewModel.task?.taskId,
                    recordingAction =
                        RecordingAction.SelectTaskForSwitch(
                            switchTime = switchTime,
                            switchLocation = switchLocation,
                            locationForGeofence = locationForGeofence,
                            ignoreDurationWarning = ignoreDurationWarning,
                            projectTimeValidationCategories = projectTimeValidationCategories,
                        ),
                ),
            )
        }
    }

    // Validation covers both running records when a project time is running, and working time
    // alone otherwise. If it passes, recommended tasks choose the picker: the combined
    // type-and-task picker when some exist, or the plain working time type picker, which can only
    // switch working time, when none exist.
    private fun selectWorkingTimeTypeAndTaskForSwitch(
        switchTime: RecordingTime,
        location: Location?,
        workingTimeIgnoreDurationWarning: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
    ) {
        val switchTimeValidationResult =
            if (viewModel.projectTimeRunning) {
                val runningProjectTimeStartTime =
                    checkNotNull(viewModel.projectTimeStartTime) { "No project time start time selected" }

                statusFragment.preValidateForSwitchWorkingAndProjectTime(
                    switchToDate = switchTime,
                    location = location,
                    workingTimeStartTime =
                        RecordingTime(
                            viewModel.workingTimeStartTime,
                            viewModel.workingTimeStartChanged,
                        ),
                    workingTimeBreakTimeManual = viewModel.workingTimeBreakTimeManual,
                    runningWorkingTimeType = viewModel.workingTimeType,
                    workingTimeDescription = viewModel.workingTimeDescription,
                    workingTimeIgnoreDurationWarning = workingTimeIgnoreDurationWarning,
                    workingTimeCustomFields = viewModel.workingTimeCustomFields,
                    workingTimeCustomFieldDefinitions = viewModel.workingTimeCustomFieldDefinitions,
                    task = viewModel.task,
                    projectTimeStartTime =
                        RecordingTime(
                            runningProjectTimeStartTime,
                            viewModel.projectTimeStartChanged,
                        ),
                    projectTimeBreakTimeManual = viewModel.projectTimeBreakTimeManual,
                    projectTimeDescription = viewModel.projectTimeDescription,
                    billable = viewModel.billable,
                    projectTimeIgnoreDurationWarning = projectTimeIgnoreDurationWarning,
                    projectTimeValidationCategories = projectTimeValidationCategories,
                    projectTimeCustomFields = viewModel.projectTimeCustomFields,
                    projectTimeCustomFieldDefinitions = viewModel.projectTimeCustomFieldDefinitions,
                )
            } else {
                statusFragment.preValidateForSwitchOnlyWorkingTimeRunning(
                    switchToTime = switchTime,
                    location = location,
                    workingTimeStartTime =
                        RecordingTime(
                            viewModel.workingTimeStartTime,
                            viewModel.workingTimeStartChanged,
                        ),
                    breakTimeManual = viewModel.workingTimeBreakTimeManual,
                    runningWorkingTimeType = viewModel.workingTimeType,
                    description = viewModel.workingTimeDescription,
                    ignoreDurationWarning = workingTimeIgnoreDurationWarning,
                    customFields = viewModel.workingTimeCustomFields,
                    customFieldDefinitions = viewModel.workingTimeCustomFieldDefinitions,
                )
            }

        if (switchTimeValidationResult) {
            if (viewModel.recommendedTasks.isNotEmpty()) {
                // projectTimeEnabled tells the picker whether a project time was running at
                // launch. The packed action carries both warning flags and the validation
                // categories for the result handler.
                combinedSelectWorkingTimeTypeAndTaskActivityLauncher.launch(
                    CombinedSelectWorkingTimeTypeAndTaskActivity.getIntentPrefilled(
                        context = requireContext(),
                        recordingMode = viewModel.recordingMode,
                        title =
                            getString(
                                R.string.combined_recording_switch_with_time,
                                TimeHelper.formatTimeString(switchTime.time),
                            ),
                        availableWorkingTimeTypes = viewModel.availableWorkingTimeTypes,
                        lastUsedWorkingTimeTypes = viewModel.lastUsedWorkingTimeTypes,
                        recommendedTasks = viewModel.recommendedTasks,
                        projectTimeEnabled = viewModel.projectTimeRunning,
                        recordingAction =
                            RecordingAction.SelectWorkingTimeTypeAndTaskForSwitch(
                                switchTime = switchTime,
                                location = location,
                                workingTimeIgnoreDurationWarning = workingTimeIgnoreDurationWarning,
                                projectTimeIgnoreDurationWarning = projectTimeIgnoreDurationWarning,
                                projectTimeValidationCategories = projectTimeValidationCategories,
                            ),
                    ),
                )
            } else {
                // Only the working-time warning flag goes into this action, since this path cannot
                // end a project time.
                workingTimeTypeSelectionActivityLauncher.launch(
                    WorkingTimeTypeSelectionActivity.getIntentForSwitch(
                        context = requireContext(),
                        title =
                            getString(
                                R.string.combined_recording_switch_with_time,
                                TimeHelper.formatTimeString(switchTime.time),
                            ),
                        workingTimeTypes = viewModel.availableWorkingTimeTypes,
                        selectedWorkingTimeType = viewModel.workingTimeType,
                        recordingAction =
                            RecordingAction.SelectWorkingTimeTypeForSwitch(
                                switchTime = switchTime,
                                switchLocation = location,
                                ignoreDurationWarning = workingTimeIgnoreDurationWarning,
                            ),
                    ),
                )
            }
        }
    }

    // Ends only the project time. The start is rebuilt from view-model fields with its own changed
    // flag, and the end comes from the caller. On success the end-time edit is cleared.
    private fun stopProjectTime(
        endTime: RecordingTime,
        ignoreDurationWarning: Boolean,
        endLocation: Location?,
        locationForGeofence: Location?,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
    ) {
        val runningProjectTimeStartTime =
            checkNotNull(viewModel.projectTimeStartTime) { "No project time start time selected" }

        val success =
            statusFragment.stopProjectTime(
                start =
                    RecordingTime(
                        runningProjectTimeStartTime,
                        viewModel.projectTimeStartChanged,
                    ),
                end = endTime,
                breakTimeManual = viewModel.projectTimeBreakTimeManual,
                ignoreDurationWarning = ignoreDurationWarning,
                task = viewModel.task,
                billable = viewModel.billable,
                description = viewModel.projectTimeDescription,
                endLocation = endLocation,
                locationForGeofence = locationForGeofence,
                customFields = viewModel.projectTimeCustomFields,
                validationCategories = projectTimeValidationCategories,
            )

        if (success) {
            resetEndTime()
        }
    }

    // switchToTask may be null and is passed on unchanged. All running-record values come from the
    // view model, and the switch values come from the caller.
    private fun switchProjectTime(
        switchToTask: Task?,
        switchTime: RecordingTime,
        ignoreDurationWarning: Boolean,
        location: Location?,
        locationForGeofence: Location?,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
    ) {
        val runningProjectTimeStartTime =
            checkNotNull(viewModel.projectTimeStartTime) { "No project time start time selected" }

        val success =
            statusFragment.switchProjectTime(
                runningStart =
                    RecordingTime(
                        runningProjectTimeStartTime,
                        viewModel.projectTimeStartChanged,
                    ),
                runningBreakTimeManual = viewModel.projectTimeBreakTimeManual,
                ignoreDurationWarning = ignoreDurationWarning,
                runningTask = viewModel.task,
                runningBillable = viewModel.billable,
                runningRecordDescription = viewModel.projectTimeDescription,
                location = location,
                locationForGeofence = locationForGeofence,
                runningCustomFields = viewModel.projectTimeCustomFields,
                runningValidationCategories = projectTimeValidationCategories,
                switchToTime = switchTime,
                switchToTask = switchToTask,
            )

        if (success) {
            resetEndTime()
        }
    }

    // No success check or resetEndTime follows this call, unlike the start and switch operations.
    private fun stopWorkingTime(
        endTime: RecordingTime,
        ignoreDurationWarning: Boolean,
        endLocation: Location?,
    ) {
        statusFragment.stopWorkingTime(
            start =
                RecordingTime(
                    viewModel.workingTimeStartTime,
                    viewModel.workingTimeStartChanged,
                ),
            end = endTime,
            breakTimeManual = viewModel.workingTimeBreakTimeManual,
            ignoreDurationWarning = ignoreDurationWarning,
            workingTimeType = viewModel.workingTimeType,
            recordDescription = viewModel.workingTimeDescription,
            endLocation = endLocation,
            customFields = viewModel.workingTimeCustomFields,
        )
    }

    // Both records end at the same endTime and location. It throws IllegalStateException if no
    // project start time is stored. As with stopWorkingTime, no end-time reset follows.
    private fun stopWorkingAndProjectTime(
        endTime: RecordingTime,
        workingTimeIgnoreDurationWarning: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        endLocation: Location?,
        locationForGeofence: Location?,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
    ) {
        val runningProjectTimeStartTime =
            checkNotNull(viewModel.projectTimeStartTime) { "No project time start time selected" }

        statusFragment.stopWorkingAndProjectTime(
            workingTimeStart =
                RecordingTime(
                    viewModel.workingTimeStartTime,
                    viewModel.workingTimeStartChanged,
                ),
            projectTimeStart =
                RecordingTime(
                    runningProjectTimeStartTime,
                    viewModel.projectTimeStartChanged,
                ),
            end = endTime,
            workingTimeBreakTimeManual = viewModel.workingTimeBreakTimeManual,
            projectTimeBreakTimeManual = viewModel.projectTimeBreakTimeManual,
            workingTimeIgnoreDurationWarning = workingTimeIgnoreDurationWarning,
            projectTimeIgnoreDurationWarning = projectTimeIgnoreDurationWarning,
            workingTimeType = viewModel.workingTimeType,
            task = viewModel.task,
            billable = viewModel.billable,
            workingTimeDescription = viewModel.workingTimeDescription,
            projectTimeDescription = viewModel.projectTimeDescription,
            endLocation = endLocation,
            locationForGeofence = locationForGeofence,
            workingTimeCustomFields = viewModel.workingTimeCustomFields,
            projectTimeCustomFields = viewModel.projectTimeCustomFields,
            projectTimeValidationCategories = projectTimeValidationCategories,
        )
    }

    // changed is true if either the start or the end was edited. Example: start unchanged and end
    // edited gives false || true = true.
    private fun updateWorkingTime() {
        statusFragment.updateWorkingTime(
            start = viewModel.workingTimeStartTime,
            breakTimeManual = viewModel.workingTimeBreakTimeManual,
            changed = viewModel.workingTimeStartChanged || viewModel.endTimeChanged,
            workingTimeType = viewModel.workingTimeType,
            description = viewModel.workingTimeDescription,
            customFields = viewModel.workingTimeCustomFields,
        )
    }

    // Each changed flag combines its own start flag with the shared endTimeChanged, so an edited
    // end marks both records as changed.
    private fun updateWorkingAndProjectTime() {
        val runningProjectTimeStartTime =
            checkNotNull(viewModel.projectTimeStartTime) { "No project time start time selected" }

        statusFragment.updateWorkingAndProjectTime(
            workingTimeStart = viewModel.workingTimeStartTime,
            projectTimeStart = runningProjectTimeStartTime,
            workingTimeBreakTimeManual = viewModel.workingTimeBreakTimeManual,
            projectTimeBreakTimeManual = viewModel.projectTimeBreakTimeManual,
            workingTimeChanged = viewModel.workingTimeStartChanged || viewModel.endTimeChanged,
            projectTimeChanged = viewModel.projectTimeStartChanged || viewModel.endTimeChanged,
            workingTimeType = viewModel.workingTimeType,
            task = viewModel.task,
            billable = viewModel.billable,
            workingTimeDescription = viewModel.workingTimeDescription,
            projectTimeDescription = viewModel.projectTimeDescription,
            workingTimeCustomFields = viewModel.workingTimeCustomFields,
            projectTimeCustomFields = viewModel.projectTimeCustomFields,
        )
    }

    // Ends both running records at switchToTime and passes the parent the new working time type
    // and task. The end-time edit is cleared on success.
    private fun switchWorkingAndProjectTime(
        switchToWorkingTimeType: WorkingTimeType?,
        switchToTask: Task?,
        switchToTime: RecordingTime,
        workingTimeIgnoreDurationWarning: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
        switchToLocation: Location?,
        locationForGeofence: Location?,
    ) {
        val runningProjectTimeStartTime =
            checkNotNull(viewModel.projectTimeStartTime) { "No project time start time selected" }

        val success =
            statusFragment.switchWorkingAndProjectTime(
                runningWorkingTimeStart =
                    RecordingTime(
                        viewModel.workingTimeStartTime,
                        viewModel.workingTimeStartChanged,
                    ),
                runningProjectTimeStart =
                    RecordingTime(
                        runningProjectTimeStartTime,
                        viewModel.projectTimeStartChanged,
                    ),
                runningWorkingTimeBreakTimeManual = viewModel.workingTimeBreakTimeManual,
                runningProjectTimeBreakTimeManual = viewModel.projectTimeBreakTimeManual,
                workingTimeIgnoreDurationWarning = workingTimeIgnoreDurationWarning,
                projectTimeIgnoreDurationWarning = projectTimeIgnoreDurationWarning,
                runningWorkingTimeType = viewModel.workingTimeType,
                runningTask = viewModel.task,
                runningBillable = viewModel.billable,
                runningWorkingTimeDescription = viewModel.workingTimeDescription,
                runningProjectTimeDescription = viewModel.projectTimeDescription,
                switchToLocation = switchToLocation,
                locationForGeofence = locationForGeofence,
                runningWorkingTimeCustomFields = viewModel.workingTimeCustomFields,
                runningProjectTimeCustomFields = viewModel.projectTimeCustomFields,
                runningProjectTimeValidationCategories = projectTimeValidationCategories,
                switchToTime = switchToTime,
                switchToWorkingTimeType = switchToWorkingTimeType,
                switchToTask = switchToTask,
            )

        if (success) {
            resetEndTime()
        }
    }

    // No project time is running on this path, so only working-time fields of the running record
    // are sent, along with the task for the new project time.
    private fun switchWorkingTimeAndStartProjectTime(
        switchToWorkingTimeType: WorkingTimeType?,
        switchToTask: Task?,
        switchToTime: RecordingTime,
        ignoreDurationWarning: Boolean,
        location: Location?,
        locationForGeofence: Location?,
    ) {
        val success =
            statusFragment.switchWorkingTimeAndStartProjectTime(
                runningWorkingTimeStart =
                    RecordingTime(
                        viewModel.workingTimeStartTime,
                        viewModel.workingTimeStartChanged,
                    ),
                runningWorkingTimeBreakTimeManual = viewModel.workingTimeBreakTimeManual,
                ignoreDurationWarning = ignoreDurationWarning,
                runningWorkingTimeType = viewModel.workingTimeType,
                runningWorkingTimeDescription = viewModel.workingTimeDescription,
                switchToLocation = location,
                locationForGeofence = locationForGeofence,
                runningWorkingTimeCustomFields = viewModel.workingTimeCustomFields,
                switchToTime = switchToTime,
                switchToWorkingTimeType = switchToWorkingTimeType,
                task = switchToTask,
            )

        if (success) {
            resetEndTime()
        }
    }

    // Sends both running records because the project time ends at switchToTime. Only a working
    // time type is given as the target.
    private fun switchWorkingTimeAndStopProjectTime(
        switchToWorkingTimeType: WorkingTimeType?,
        switchToTime: RecordingTime,
        workingTimeIgnoreDurationWarning: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
        location: Location?,
        locationForGeofence: Location?,
    ) {
        val runningProjectTimeStartTime =
            checkNotNull(viewModel.projectTimeStartTime) { "No project time start time selected" }

        val success =
            statusFragment.switchWorkingTimeAndStopProjectTime(
                runningWorkingTimeStart =
                    RecordingTime(
                        viewModel.workingTimeStartTime,
                        viewModel.workingTimeStartChanged,
                    ),
                runningProjectTimeStart =
                    RecordingTime(
                        runningProjectTimeStartTime,
                        viewModel.projectTimeStartChanged,
                    ),
                runningWorkingTimeBreakTimeManual = viewModel.workingTimeBreakTimeManual,
                runningProjectTimeBreakTimeManual = viewModel.projectTimeBreakTimeManual,
                workingTimeIgnoreDurationWarning = workingTimeIgnoreDurationWarning,
                projectTimeIgnoreDurationWarning = projectTimeIgnoreDurationWarning,
                runningWorkingTimeType = viewModel.workingTimeType,
                runningTask = viewModel.task,
                runningBillable = viewModel.billable,
                runningWorkingTimeDescription = viewModel.workingTimeDescription,
                runningProjectTimeDescription = viewModel.projectTimeDescription,
                switchToLocation = location,
                locationForGeofence = locationForGeofence,
                runningWorkingTimeCustomFields = viewModel.workingTimeCustomFields,
                runningProjectTimeCustomFields = viewModel.projectTimeCustomFields,
                runningProjectTimeValidationCategories = projectTimeValidationCategories,
                switchToTime = switchToTime,
                switchToWorkingTimeType = switchToWorkingTimeType,
            )

        if (success) {
            resetEndTime()
        }
    }

    // The smallest switch: working-time fields, target type, time and location. resetEndTime runs
    // only on success.
    private fun switchWorkingTime(
        switchToWorkingTimeType: WorkingTimeType?,
        switchToTime: RecordingTime,
        ignoreDurationWarning: Boolean,
        location: Location?,
    ) {
        val success =
            statusFragment.switchWorkingTime(
                runningWorkingTimeStart =
                    RecordingTime(
                        viewModel.workingTimeStartTime,
                        viewModel.workingTimeStartChanged,
                    ),
                runningWorkingTimeBreakTimeManual = viewModel.workingTimeBreakTimeManual,
                ignoreDurationWarning = ignoreDurationWarning,
                runningWorkingTimeType = viewModel.workingTimeType,
                runningWorkingTimeDescription = viewModel.workingTimeDescription,
                location = location,
                runningWorkingTimeCustomFields = viewModel.workingTimeCustomFields,
                switchToTime = switchToTime,
                switchToWorkingTimeType = switchToWorkingTimeType,
            )

        if (success) {
            resetEndTime()
        }
    }

    // No success check follows, so an edited end time is kept after this switch.
    private fun switchWorkingTimeToBreakTime(
        switchToTime: RecordingTime,
        switchToBreakTimeType: WorkingTimeType?,
        ignoreDurationWarning: Boolean,
        location: Location?,
    ) {
        statusFragment.switchWorkingTimeToBreakTime(
            runningWorkingTimeStart =
                RecordingTime(
                    viewModel.workingTimeStartTime,
                    viewModel.workingTimeStartChanged,
                ),
            runningWorkingTimeBreakTimeManual = viewModel.workingTimeBreakTimeManual,
            ignoreDurationWarning = ignoreDurationWarning,
            runningWorkingTimeType = viewModel.workingTimeType,
            runningWorkingTimeDescription = viewModel.workingTimeDescription,
            location = location,
            runningWorkingTimeCustomFields = viewModel.workingTimeCustomFields,
            switchToTime = switchToTime,
            switchToBreakTimeType = switchToBreakTimeType,
        )
    }

    // Requires a stored project start time. Both records end at switchToTime, and working time
    // continues as the given break type.
    private fun switchWorkingTimeToBreakTimeAndStopProjectTime(
        switchToTime: RecordingTime,
        switchToBreakTimeType: WorkingTimeType?,
        workingTimeIgnoreDurationWarning: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        runningProjectTimeValidationCategories: List<ProjectTimeValidationCategory>,
        location: Location?,
        locationForGeofence: Location?,
    ) {
        val runningProjectTimeStartTime =
            checkNotNull(viewModel.projectTimeStartTime) { "No project time start time selected" }

        statusFragment.switchWorkingTimeToBreakTimeAndStopProjectTime(
            runningWorkingTimeStart =
                RecordingTime(
                    viewModel.workingTimeStartTime,
                    viewModel.workingTimeStartChanged,
                ),
            runningProjectTimeStart =
                RecordingTime(
                    runningProjectTimeStartTime,
                    viewModel.projectTimeStartChanged,
                ),
            runningWorkingTimeBreakTimeManual = viewModel.workingTimeBreakTimeManual,
            runningProjectTimeBreakTimeManual = viewModel.projectTimeBreakTimeManual,
            workingTimeIgnoreDurationWarning = workingTimeIgnoreDurationWarning,
            projectTimeIgnoreDurationWarning = projectTimeIgnoreDurationWarning,
            runningWorkingTimeType = viewModel.workingTimeType,
            runningTask = viewModel.task,
            runningBillable = viewModel.billable,
            runningWorkingTimeDescription = viewModel.workingTimeDescription,
            runningProjectTimeDescription = viewModel.projectTimeDescription,
            location = location,
            locationForGeofence = locationForGeofence,
            runningWorkingTimeCustomFields = viewModel.workingTimeCustomFields,
            runningProjectTimeCustomFields = viewModel.projectTimeCustomFields,
            runningProjectTimeValidationCategories = runningProjectTimeValidationCategories,
            switchToTime = switchToTime,
            switchToBreakTimeType = switchToBreakTimeType,
        )
    }

    // Unlike updateWorkingTime, changed here reflects only an edited start time. endTimeChanged is
    // not included.
    private fun pauseWorkingTime() {
        statusFragment.pauseWorkingTime(
            start = viewModel.workingTimeStartTime,
            breakTimeManual = viewModel.workingTimeBreakTimeManual,
            changed = viewModel.workingTimeStartChanged,
            workingTimeType = viewModel.workingTimeType,
            description = viewModel.workingTimeDescription,
            customFields = viewModel.workingTimeCustomFields,
        )
    }

    private fun resumeWorkingTime() {
        statusFragment.resumeWorkingTime(
            start = viewModel.workingTimeStartTime,
            breakTimeManual = viewModel.workingTimeBreakTimeManual,
            changed = viewModel.workingTimeStartChanged,
            workingTimeType = viewModel.workingTimeType,
            description = viewModel.workingTimeDescription,
            customFields = viewModel.workingTimeCustomFields,
        )
    }

    // Each changed flag here is the record's own start flag only, without the shared end-time
    // flag.
    private fun pauseWorkingAndProjectTime() {
        val runningProjectTimeStartTime =
            checkNotNull(viewModel.projectTimeStartTime) { "No project time start time selected" }

        statusFragment.pauseWorkingAndProjectTime(
            workingTimeStart = viewModel.workingTimeStartTime,
            projectTimeStart = runningProjectTimeStartTime,
            workingTimeBreakTimeManual = viewModel.workingTimeBreakTimeManual,
            projectTimeBreakTimeManual = viewModel.projectTimeBreakTimeManual,
            workingTimeChanged = viewModel.workingTimeStartChanged,
            projectTimeChanged = viewModel.projectTimeStartChanged,
            workingTimeType = viewModel.workingTimeType,
            task = viewModel.task,
            billable = viewModel.billable,
            workingTimeDescription = viewModel.workingTimeDescription,
            projectTimeDescription = viewModel.projectTimeDescription,
            workingTimeCustomFields = viewModel.workingTimeCustomFields,
            projectTimeCustomFields = viewModel.projectTimeCustomFields,
        )
    }

    private fun resumeWorkingAndProjectTime() {
        val runningProjectTimeStartTime =
            checkNotNull(viewModel.projectTimeStartTime) { "No project time start time selected" }

        statusFragment.resumeWorkingAndProjectTime(
            workingTimeStart = viewModel.workingTimeStartTime,
            projectTimeStart = runningProjectTimeStartTime,
            workingTimeBreakTimeManual = viewModel.workingTimeBreakTimeManual,
            projectTimeBreakTimeManual = viewModel.projectTimeBreakTimeManual,
            workingTimeChanged = viewModel.workingTimeStartChanged,
            projectTimeChanged = viewModel.projectTimeStartChanged,
            workingTimeType = viewModel.workingTimeType,
            task = viewModel.task,
            billable = viewModel.billable,
            workingTimeDescription = viewModel.workingTimeDescription,
            projectTimeDescription = viewModel.projectTimeDescription,
            workingTimeCustomFields = viewModel.workingTimeCustomFields,
            projectTimeCustomFields = viewModel.projectTimeCustomFields,
        )
    }

    // Identifies the running project time by its fields. No end time or location is sent.
    private fun deleteProjectTime() {
        val runningProjectTimeStartTime =
            checkNotNull(viewModel.projectTimeStartTime) { "No project time start time selected" }

        statusFragment.deleteProjectTime(
            startTime = runningProjectTimeStartTime,
            task = viewModel.task,
            breakTimeManual = viewModel.projectTimeBreakTimeManual,
            description = viewModel.projectTimeDescription,
            billable = viewModel.billable,
            customFields = viewModel.projectTimeCustomFields,
        )
    }

    // Sends the fields of both running records. It throws IllegalStateException when no project
    // start time is stored.
    private fun deleteWorkingAndProjectTime() {
        val runningProjectTimeStartTime =
            checkNotNull(viewModel.projectTimeStartTime) { "No project time start time selected" }

        statusFragment.deleteWorkingAndProjectTime(
            workingTimeStartTime = viewModel.workingTimeStartTime,
            workingTimeType = viewModel.workingTimeType,
            workingTimeBreakTimeManual = viewModel.workingTimeBreakTimeManual,
            workingTimeDescription = viewModel.workingTimeDescription,
            workingTimeCustomFields = viewModel.workingTimeCustomFields,
            projectTimeStartTime = runningProjectTimeStartTime,
            task = viewModel.task,
            projectTimeBreakTimeManual = viewModel.projectTimeBreakTimeManual,
            projectTimeDescription = viewModel.projectTimeDescription,
            billable = viewModel.billable,
            projectTimeCustomFields = viewModel.projectTimeCustomFields,
        )
    }

    // Used when no project time is running, so only working-time fields are sent.
    private fun deleteWorkingTime() {
        statusFragment.deleteWorkingTime(
            startTime = viewModel.workingTimeStartTime,
            workingTimeType = viewModel.workingTimeType,
            breakTimeManual = viewModel.workingTimeBreakTimeManual,
            description = viewModel.workingTimeDescription,
            customFields = viewModel.workingTimeCustomFields,
        )
    }

    companion object
}
