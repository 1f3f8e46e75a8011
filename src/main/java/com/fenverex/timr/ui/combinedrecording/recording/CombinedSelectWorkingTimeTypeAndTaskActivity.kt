/*
 * Shows a screen for picking a working time type and, where allowed, a task for project time
 * before a recording switch, and returns the choice to the caller. A caller builds the launch
 * intent with getIntentPrefilled, and onCreate reads those extras back and hands them to the view
 * model's init. LiveData observers then rebuild the working time type rows, the task rows, the
 * project time switch and the project time section on each emission. The two selection screens
 * send their picks to the view model through result launchers. The switch button returns the
 * chosen working time type, the task only while project time is visible, and the original
 * recording action.
 */
package com.fenverex.timr.ui.combinedrecording.recording

import android.os.Parcelable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.databinding.ActivityCombinedSwitchBinding
import com.fenverex.timr.databinding.ListItemTaskCombinedRecordingBinding
import com.fenverex.timr.databinding.ListItemWorkingtimetypeBinding
import com.fenverex.timr.extensions.setFilledButtonLocationRequirementFulfilled
import com.fenverex.timr.extensions.view.bindForCombinedRecording
import com.fenverex.timr.extensions.view.bindTask
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.location.RecordingAction
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.getParcelableArrayListExtra
import javax.inject.Inject

class CombinedSelectWorkingTimeTypeAndTaskActivity : DaggerTimrBaseActivity() {

    companion object {

        /**
         * The extra keys written here must match the ones onCreate reads back. The lists are
         * copied into ArrayList instances so they can be stored as list extras.
         */
        fun getIntentPrefilled(
            context: Context,
            recordingMode: RecordingMode,
            title: String,
            availableWorkingTimeTypes: List<WorkingTimeType>,
            lastUsedWorkingTimeTypes: List<WorkingTimeType>,
            recommendedTasks: List<Task>,
            projectTimeEnabled: Boolean,
            recordingAction: RecordingAction.SelectWorkingTimeTypeAndTaskForSwitch
        ): Intent {
            return Intent(
                context,
                CombinedSelectWorkingTimeTypeAndTaskActivity::class.java
            ).apply {
                // onCreate reads this back with getSerializableExtra and throws if it is missing.
                putExtra("EXTRA_RECORDING_MODE", recordingMode)
                putExtra("EXTRA_TITLE", title)
                putExtra("EXTRA_AVAILABLE_WORKING_TIME_TYPES", ArrayList(availableWorkingTimeTypes))
                putExtra("EXTRA_LAST_USED_WORKING_TIME_TYPES", ArrayList(lastUsedWorkingTimeTypes))
                putExtra("EXTRA_RECOMMENDED_TASKS", ArrayList(recommendedTasks))
                // When this extra is absent, onCreate falls back to true.
                putExtra("EXTRA_PROJECT_TIME_ENABLED", projectTimeEnabled)
                putExtra("EXTRA_RECORDING_ACTION", recordingAction)
            }
        }

    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model is created lazily from the injected factory on first access, which happens
     * when onCreate registers its observers.
     */
    private val viewModel: CombinedSelectWorkingTimeTypeAndTaskViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var colorHelper: ColorHelper

    /**
     * Assigned first thing in onCreate, before any observer or listener can touch it.
     */
    private lateinit var binding: ActivityCombinedSwitchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCombinedSwitchBinding.inflate(layoutInflater)
        binding.root.consumeInsets()
        setContentView(binding.root)

        // The pair holds the list of working time types to show and the currently selected one,
        // despite the name of the first component. Each emission rebuilds the whole list.
        viewModel.workingTimeTypesAndSelectedLiveData.observe(this) { (selected, selectedWorkingTimeType) ->
            updateWorkingTimeTypesLayout(selected, selectedWorkingTimeType)
        }

        viewModel.tasksAndSelectedLiveData.observe(this) { (tasks, selectedTask) ->
            updateTaskLayout(tasks, selectedTask)
            // Every task list update keeps the switch in line with the view model's project time
            // state. LiveData delivers only once the activity is started, so the listener set
            // below is already attached.
            binding.projectTimeSwitch.isChecked =
                viewModel.projectTimeEnabledLiveData.value ?: binding.projectTimeSwitch.isChecked
        }

        // Setting isChecked fires the switch listener only when the state actually changes.
        // Echoing the same value back therefore does not call setProjectTimeEnabled again.
        viewModel.projectTimeEnabledLiveData.observe(this) { projectTimeEnabled ->
            binding.projectTimeSwitch.isChecked = projectTimeEnabled
        }

        // A null state is ignored, so the section keeps its last layout. Each visibility value
        // maps to four flags. For example, NON_ATTENDANCE_WORKING_TIME_TYPE hides the task list
        // and the switch, shows the info text, and makes the task label unclickable.
        viewModel.projectTimeStateLiveData.observe(this) {
            if (it == null) return@observe
            when (it.visibility) {
                ProjectTimeVisibility.VISIBLE -> updateProjectTimeView(
                    true,
                    it.switchVisible,
                    null,
                    true
                )

                ProjectTimeVisibility.HIDDEN -> updateProjectTimeView(
                    false,
                    it.switchVisible,
                    null,
                    true
                )

                ProjectTimeVisibility.NON_ATTENDANCE_WORKING_TIME_TYPE -> updateProjectTimeView(
                    false,
                    false,
                    getString(R.string.combined_recording_project_time_only_tracked_for_attendance_time),
                    false
                )
            }
        }

        // Only restyles the button. The actual blocking happens in the switch button's click
        // handler.
        viewModel.locationRequirementFulfilledLiveData.observe(this) {
            binding.buttonSwitch.setFilledButtonLocationRequirementFulfilled(it)
        }

        // Required extras that are absent throw IllegalStateException, so a wrongly built intent
        // fails at startup instead of showing an empty screen.
        val recordingMode =
            IntentCompat.getSerializableExtra(intent, "EXTRA_RECORDING_MODE", RecordingMode::class.java)
                ?: throw IllegalStateException("EXTRA_RECORDING_MODE was not passed to the activity")

        val availableWorkingTimeTypes =
            intent.getParcelableArrayListExtra(
                "EXTRA_AVAILABLE_WORKING_TIME_TYPES",
                WorkingTimeType::class.java
            )
                ?: throw IllegalStateException("EXTRA_AVAILABLE_WORKING_TIME_TYPES was not passed to the activity")

        val lastUsedWorkingTimeTypes =
            intent.getParcelableArrayListExtra(
                "EXTRA_LAST_USED_WORKING_TIME_TYPES",
                WorkingTimeType::class.java
            )
                ?: throw IllegalStateException("EXTRA_LAST_USED_WORKING_TIME_TYPES was not passed to the activity")

        val recommendedTasks =
            intent.getParcelableArrayListExtra("EXTRA_RECOMMENDED_TASKS", Task::class.java)
                ?: throw IllegalStateException("EXTRA_RECOMMENDED_TASKS was not passed to the activity")

        // The default of true applies when the caller did not set this extra.
        val projectTimeEnabled = intent.getBooleanExtra("EXTRA_PROJECT_TIME_ENABLED", true)

        val recordingAction =
            IntentCompat.getParcelableExtra(
                intent,
                "EXTRA_RECORDING_ACTION",
                RecordingAction.SelectWorkingTimeTypeAndTaskForSwitch::class.java
            )
                ?: throw IllegalStateException("EXTRA_RECORDING_ACTION was not passed to the activity")

        // Only the last used working time types go to the view model. The full available list is
        // kept locally and used only to launch the working time type selection screen.
        viewModel.init(
            recordingMode,
            lastUsedWorkingTimeTypes,
            recommendedTasks,
            projectTimeEnabled,
            recordingAction.location
        )

        // A missing title extra yields null, which leaves the title text empty.
        binding.title.text = intent.getStringExtra("EXTRA_TITLE")

        binding.backButton.setOnClickListener {
            finish()
        }

        // Passes the current selection so the selection screen can mark it. The result arrives in
        // selectWorkingTimeTypeActivityLauncher.
        binding.workingTimeLabel.setOnClickListener {
            selectWorkingTimeTypeActivityLauncher.launch(
                WorkingTimeTypeSelectionActivity.getIntent(
                    this,
                    getString(R.string.working_time_type),
                    availableWorkingTimeTypes,
                    viewModel.selectedWorkingTimeType
                )
            )
        }

        // Passes null as the task id when no task is selected yet.
        binding.projectTimeLabel.setOnClickListener {
            selectTaskActivityLauncher.launch(
                TaskSelectionActivity.getIntentForTaskSelectionSwitchMode(
                    this,
                    viewModel.selectedTask?.taskId
                )
            )
        }

        binding.projectTimeSwitch.setOnCheckedChangeListener { _, isEnabled ->
            viewModel.setProjectTimeEnabled(isEnabled)
        }

        binding.buttonSwitch.setOnClickListener {
            // switching is blocked while the location requirement is not fulfilled
            if (viewModel.locationRequirementFulfilledLiveData.value == false) {
                MaterialAlertDialogBuilder(this).setTitle(R.string.project_time_switch_not_allowed)
                    .setMessage(R.string.error_task_selection_too_far_away)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
                return@setOnClickListener
            }

            val intent = Intent()
            // Returning with no working time type selected throws rather than sending an
            // incomplete result.
            val selectedWorkingTimeType = viewModel.selectedWorkingTimeType
                ?: throw IllegalStateException("No working time type selected")
            intent.putExtra("SELECTED_WORKING_TIME_TYPE", selectedWorkingTimeType as Parcelable)

            // The task is attached only in the VISIBLE state, and even then it may be null. For
            // the HIDDEN or non-attendance states, or a null state, the result carries no
            // SELECTED_TASK extra.
            if (viewModel.projectTimeStateLiveData.value?.visibility == ProjectTimeVisibility.VISIBLE) {
                intent.putExtra("SELECTED_TASK", viewModel.selectedTask as Parcelable?)
            }

            // Echoes back the same action the activity was started with, so the caller can tell
            // which switch request this result answers.
            intent.putExtra("EXTRA_RECORDING_ACTION", recordingAction)

            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the result API requires. A cancelled result or one without data is ignored. A result without
     * the working time type under this key throws.
     */
    private val selectWorkingTimeTypeActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let { resultIntent ->
                    viewModel.setSelectedWorkingTimeType(
                        IntentCompat.getParcelableExtra(resultIntent, "workingTimeTypeId", WorkingTimeType::class.java)
                            ?: throw IllegalStateException("No EXTRA_WORKING_TIME_TYPE provided in result of WorkingTimeTypeSelectionActivity")
                    )
                }
            }
        }

    /**
     * Works like the working time type launcher but reads a Task under the "taskId" key and passes
     * it to setSelectedTask.
     */
    private val selectTaskActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let { resultIntent ->
                    viewModel.setSelectedTask(
                        IntentCompat.getParcelableExtra(
                            resultIntent,
                            "taskId",
                            Task::class.java
                        )
                            ?: throw IllegalStateException("No EXTRA_TASK provided in result of TaskSelectionActivity")
                    )
                }
            }
        }

    /**
     * Applies the four flags from the project time state. The divider and task container share one
     * visibility, the info text shows only when it is non-blank, and the clickable flag covers the
     * label together with its arrow icon.
     */
    private fun updateProjectTimeView(
        projectTimeVisible: Boolean,
        projectTimeSwitchVisible: Boolean,
        infoText: String?,
        projectTimeSelectionClickable: Boolean
    ) {
        if (projectTimeVisible) {
            binding.dividerTasks.visibility = VISIBLE
            binding.containerTasks.visibility = VISIBLE
        } else {
            binding.dividerTasks.visibility = GONE
            binding.containerTasks.visibility = GONE
        }

        binding.projectTimeSwitch.visibility = if (projectTimeSwitchVisible) VISIBLE else GONE

        // Passing null or a blank string hides the info view and leaves its previous text in
        // place.
        if (infoText.isNullOrBlank()) {
            binding.projectTimeInfo.visibility = GONE
        } else {
            binding.projectTimeInfo.text = infoText
            binding.projectTimeInfo.visibility = VISIBLE
        }

        // INVISIBLE, unlike GONE, keeps the arrow's space in the layout while the label cannot be
        // clicked.
        if (projectTimeSelectionClickable) {
            binding.projectTimeLabel.isClickable = true
            binding.projectTimeMoreTaskImageView.visibility = VISIBLE
        } else {
            binding.projectTimeLabel.isClickable = false
            binding.projectTimeMoreTaskImageView.visibility = INVISIBLE
        }
    }

    /**
     * Rebuilds the task rows from scratch and marks at most one row as selected by comparing task
     * ids. For tasks [A, B, C] with B selected, the selected index is 1 and only the second row is
     * highlighted. If no task's id matches, the index is -1 and no row is highlighted.
     */
    private fun updateTaskLayout(tasks: List<Task>, selectedTask: Task?) {
        val selectedTaskIndex = tasks.indexOfFirst { it.taskId == selectedTask?.taskId }
        // Clearing first prevents rows from earlier emissions from piling up, since every emission
        // adds all rows again.
        binding.containerTasks.removeAllViews()

        tasks.forEachIndexed { index, task ->
            val taskBinding =
                ListItemTaskCombinedRecordingBinding.inflate(
                    layoutInflater,
                    binding.containerTasks,
                    false
                )
            taskBinding.bindTask(
                task,
                index == selectedTaskIndex,
                colorHelper.getColorForBillable(task.isBillable),
                colorHelper.getBackgroundColorForBillable(task.isBillable)
            )
            taskBinding.root.setOnClickListener {
                // A tap goes to updateSelectedTask. The resulting emission from
                // tasksAndSelectedLiveData then redraws the list with the new highlight.
                viewModel.updateSelectedTask(task)
            }
            binding.containerTasks.addView(
                taskBinding.root,
                index,
                MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
            )
        }
    }

    /**
     * Rebuilds the working time type rows from scratch. A row is highlighted when its id equals
     * the selected type's id, so when nothing is selected no row is highlighted.
     */
    private fun updateWorkingTimeTypesLayout(workingTimeTypes: List<WorkingTimeType>, selectedWorkingTimeType: WorkingTimeType?) {
        binding.containerWorkingtimetypes.removeAllViews()
        workingTimeTypes.forEachIndexed { index, workingTimeType ->
            val workingTimeTypeBinding = ListItemWorkingtimetypeBinding.inflate(layoutInflater)
            workingTimeTypeBinding.bindForCombinedRecording(
                workingTimeType,
                colorHelper,
                workingTimeType.workingTimeTypeId == selectedWorkingTimeType?.workingTimeTypeId
            )
            workingTimeTypeBinding.root.setOnClickListener {
                // A tap updates the view model's selection, and the next emission from
                // workingTimeTypesAndSelectedLiveData redraws the rows with the new highlight.
                viewModel.updateSelectedWorkingTimeType(workingTimeType)
            }
            binding.containerWorkingtimetypes.addView(
                workingTimeTypeBinding.root,
                index,
                MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
            )
        }
    }
}
