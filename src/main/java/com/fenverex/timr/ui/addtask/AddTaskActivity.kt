/*
 * Hosts the task creation fragment, passing it the launch extras that getIntent puts on the
 * intent. Callers build the intent with getIntent, onCreate reads the same four keys back into
 * AddTaskFragment.newInstance, and the up button reports a cancelled result before going back.
 */
package com.fenverex.timr.ui.addtask

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.fragment.app.commit
import com.fenverex.timr.R
import com.fenverex.timr.activity.TimrBaseActivity
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.ContainerFragmentBinding
import com.fenverex.timr.util.getParcelableExtra

/**
 * Activity that contains the task creation fragment
 */
class AddTaskActivity: TimrBaseActivity() {
    private lateinit var binding: ContainerFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContainerFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Skipped after a configuration change, so the fragment restored by the fragment manager
        // keeps its state instead of being replaced by a fresh one.
        if (savedInstanceState == null) {
            // taskSelectable falls back to true when the extra is missing, matching the default in
            // getIntent.
            val fragment = AddTaskFragment.newInstance(
                intent.getStringExtra(ARG_SOURCE),
                intent.getParcelableExtra(ARG_PARENT_TASK, Task::class.java),
                intent.getStringExtra(ARG_TASK_NAME),
                intent.getBooleanExtra(ARG_TASK_SELECTABLE, true)
            )
            supportFragmentManager.commit {
                replace(R.id.fragment_container, fragment, "fragment")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The result is set before going back, so the caller sees RESULT_CANCELED when the
                // up button closes the screen.
                setResult(Activity.RESULT_CANCELED)
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val ARG_SOURCE = "source"
        private const val ARG_PARENT_TASK = "parentTask"
        private const val ARG_TASK_NAME = "taskName"
        private const val ARG_TASK_SELECTABLE = "taskSelectable"

        /**
         * The keys here must match those read in onCreate. parentTask is cast to Parcelable? so
         * that the Parcelable overload of putExtra is chosen, which also lets a null parent be
         * stored.
         */
        fun getIntent(
            context: Context,
            source: String,
            taskName: String? = null,
            parentTask: Task? = null,
            taskSelectable: Boolean = true
        ): Intent {
            return Intent(context, AddTaskActivity::class.java).apply {
                putExtra(ARG_SOURCE, source)
                putExtra(ARG_PARENT_TASK, parentTask as Parcelable?)
                putExtra(ARG_TASK_NAME, taskName)
                putExtra(ARG_TASK_SELECTABLE, taskSelectable)
            }
        }
    }
}
