/*
 * Hosts a TaskSelectionFragment and turns its choice into this activity's result. On first
 * creation, onCreate copies the launch intent's extras into the fragment's arguments. It then
 * listens for the fragment's "taskSelectedResult", sets the activity result from it and finishes.
 * The companion builders each set the subset of extras that selects one launch variant, and every
 * other flag falls back to its default in onCreate. Back always ends the activity as cancelled.
 */
package com.fenverex.timr.ui.taskselection

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.ActivityTaskselectionBinding
import com.fenverex.timr.dependencyinjection.ViewModelFactory
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.location.RecordingAction
import com.fenverex.timr.ui.settings.TaskSelectionMode
import com.fenverex.timr.util.getParcelable as getParcelableCompat
import javax.inject.Inject

class TaskSelectionActivity : DaggerTimrBaseActivity() {
    private lateinit var binding: ActivityTaskselectionBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily through the injected factory; its first access is the addTaskMenuItemVisible
     * default in onCreate, so viewModelFactory must already be set by then.
     */
    private val viewModel by viewModels<TaskSelectionViewModel> { viewModelFactory }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTaskselectionBinding.inflate(layoutInflater)

        window.decorView.consumeInsets()

        setContentView(binding.root)

        // Only on first creation; after recreation the fragment manager restores the fragment with
        // its saved arguments, and replacing it again would discard that restored state.
        if (savedInstanceState == null) {
            val fragmentArgs = Bundle()
            // Every boolean extra defaults to false when absent, which is why each builder below
            // only sets the flags its variant needs.
            fragmentArgs.putBoolean("switchToMode", intent.getBooleanExtra("switchToMode", false))
            fragmentArgs.putBoolean(
                "recordingRunning",
                intent.getBooleanExtra("recordingRunning", false)
            )
            fragmentArgs.putBoolean("editMode", intent.getBooleanExtra("editMode", false))
            fragmentArgs.putBoolean("addMode", intent.getBooleanExtra("addMode", false))
            fragmentArgs.putString("title", intent.getStringExtra("title"))
            fragmentArgs.putString("rootTaskName", intent.getStringExtra("rootTaskName"))
            fragmentArgs.putString("taskId", intent.getStringExtra("taskId"))
            fragmentArgs.putBoolean(
                "addTaskMenuItemVisible",
                intent.getBooleanExtra("addTaskMenuItemVisible", viewModel.addTaskAllowed)
            )
            fragmentArgs.putBoolean(
                "isParentTaskSelection",
                intent.getBooleanExtra("isParentTaskSelection", false)
            )
            fragmentArgs.putBoolean(
                "viewOnlyMode",
                intent.getBooleanExtra("viewOnlyMode", false)
            )
            // Null unless the caller set a mode; the fragment then falls back to the last selected
            // tab or ALL.
            fragmentArgs.putSerializable(
                "taskSelectionMode",
                IntentCompat.getSerializableExtra(
                    intent,
                    "taskSelectionMode",
                    TaskSelectionMode::class.java
                )
            )
            // Always true from this activity, so the toolbar shows a close icon that sends a
            // cancel result; the fragment's own default is false.
            fragmentArgs.putBoolean("showNavigationIcon", true)

            val fragment = TaskSelectionFragment()
            fragment.arguments = fragmentArgs
            supportFragmentManager.beginTransaction()
                .replace(R.id.task_selection_fragment_container, fragment, "taskSelectionFragmentTag").commit()
        }

        // Registered on every creation, including after recreation, and bound to this activity's
        // lifecycle; TaskSelectionFragment posts this key with setFragmentResult, which reaches
        // the activity's fragment manager.
        supportFragmentManager.setFragmentResultListener(
            "taskSelectedResult",
            this
        ) { _: String, result: Bundle ->
            val resultCode = result.getInt("resultCode", -1)
            // Null for the close-icon cancel, which only carries a result code.
            val resultTask = result.getParcelableCompat("resultIntent", Task::class.java)

            val taskSelectionResultIntent = Intent()
            // The cast selects the Parcelable overload so a null task can be stored; the key is
            // "taskId", but the value is the whole Task.
            taskSelectionResultIntent.putExtra("taskId", resultTask as Parcelable?)
            // Echoes the launch intent's RecordingAction back to the caller, so the caller can
            // match the result to its action; it is null unless the launch used
            // getIntentForSwitch.
            taskSelectionResultIntent.putExtra(
                "recordingAction",
                IntentCompat.getParcelableExtra(
                    intent,
                    "recordingAction",
                    RecordingAction::class.java
                )
            )

            setResult(resultCode, taskSelectionResultIntent)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun getIntentForTaskSelectionRunningMode(context: Context, taskId: String?): Intent {
            val startTaskIntent = Intent(context, TaskSelectionActivity::class.java)
            startTaskIntent.putExtra("taskId", taskId)
            startTaskIntent.putExtra("recordingRunning", true)

            return startTaskIntent
        }

        @JvmStatic
        fun getIntentForTaskSelectionStartMode(context: Context, taskId: String?): Intent {
            val startTaskIntent = Intent(context, TaskSelectionActivity::class.java)
            startTaskIntent.putExtra("taskId", taskId)
            return startTaskIntent
        }

        /**
         * Opens read-only, where tapping a task shows its details, and starts on the recommended
         * tab if that tab is enabled.
         */
        fun getIntentForNewlyAssignedTasks(context: Context): Intent {
            val taskSelectionIntent = Intent(context, TaskSelectionActivity::class.java)
            taskSelectionIntent.putExtra("viewOnlyMode", true)
            taskSelectionIntent.putExtra(
                "taskSelectionMode",
                TaskSelectionMode.RECOMMENDED_AND_RECENT
            )
            return taskSelectionIntent
        }

        /**
         * A non-null rootTaskName makes the fragment treat any selected task as a parent choice
         * and skip the bookable and location checks.
         */
        fun getIntentForParentTaskSelection(context: Context, taskId: String?): Intent {
            val startTaskIntent = Intent(context, TaskSelectionActivity::class.java)
            startTaskIntent.putExtra("taskId", taskId)
            startTaskIntent.putExtra("isParentTaskSelection", true)
            startTaskIntent.putExtra("addTaskMenuItemVisible", false)
            startTaskIntent.putExtra(
                "rootTaskName",
                context.resources.getString(R.string.root_task)
            )

            return startTaskIntent
        }

        /**
         * Only this builder passes a RecordingAction, which onCreate copies into the result
         * intent.
         */
        fun getIntentForSwitch(
            context: Context,
            title: String,
            taskId: String?,
            recordingAction: RecordingAction.SelectTaskForSwitch
        ): Intent {
            val startTaskIntent = Intent(context, TaskSelectionActivity::class.java)
            startTaskIntent.putExtra("switchToMode", true)
            startTaskIntent.putExtra("title", title)
            startTaskIntent.putExtra("taskId", taskId)
            startTaskIntent.putExtra("recordingAction", recordingAction)
            return startTaskIntent
        }

        fun getIntentForTaskSelectionAddMode(context: Context, taskId: String?): Intent {
            val startTaskIntent = Intent(context, TaskSelectionActivity::class.java)
            startTaskIntent.putExtra("taskId", taskId)
            startTaskIntent.putExtra("addMode", true)
            return startTaskIntent
        }

        fun getIntentForTaskSelectionEditMode(context: Context, taskId: String?): Intent {
            val startTaskIntent = Intent(context, TaskSelectionActivity::class.java)
            startTaskIntent.putExtra("taskId", taskId)
            startTaskIntent.putExtra("editMode", true)
            return startTaskIntent
        }

        /**
         * Also sets rootTaskName, so the fragment takes the same parent-selection shortcut here as
         * in getIntentForParentTaskSelection.
         */
        fun getIntentForTaskSelectionFilter(context: Context, taskId: String?): Intent {
            val startTaskIntent = Intent(context, TaskSelectionActivity::class.java)
            startTaskIntent.putExtra("taskId", taskId)
            startTaskIntent.putExtra("addTaskMenuItemVisible", false)
            startTaskIntent.putExtra(
                "rootTaskName",
                context.resources.getString(R.string.reports_all)
            )
            return startTaskIntent
        }

        /**
         * Switch mode without a title or RecordingAction; location-restricted tasks then need the
         * permission and the distance check.
         */
        fun getIntentForTaskSelectionSwitchMode(context: Context, taskId: String?): Intent {
            val startTaskIntent = Intent(context, TaskSelectionActivity::class.java)
            startTaskIntent.putExtra("taskId", taskId)
            startTaskIntent.putExtra("switchToMode", true)
            return startTaskIntent
        }
    }
}
