/*
 * Turns a task id from the launch intent into a screen: the view model looks the task up, and if
 * it exists, the task detail screen is started and this one closes at once. Otherwise a no-content
 * view stays shown. Each outcome is logged as a task-link analytics event, "task_found" or
 * "task_not_found". Callers should build the intent with getIntent so the id sits under the key
 * onCreate reads.
 */
package com.fenverex.timr.ui.tasklink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.databinding.ActivityTaskLinkBinding
import com.fenverex.timr.dependencyinjection.ViewModelFactory
import com.fenverex.timr.extensions.view.applyTopInsets
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity
import javax.inject.Inject

class TaskLinkActivity: DaggerTimrBaseActivity() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: TaskLinkViewModel by viewModels { viewModelFactory }

    private lateinit var binding: ActivityTaskLinkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTaskLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.applyTopInsets()
        binding.root.consumeInsets()

        setSupportActionBar(binding.toolbar)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
        }

        // A missing extra throws and stops the Activity during onCreate; getIntent always sets it.
        val taskId = intent.getStringExtra(EXTRA_TASK_ID) ?: throw IllegalArgumentException("EXTRA_TASK_ID must be passed to this Activity")

        val task = viewModel.getTaskById(taskId)

        if (task != null) {
            startActivity(TaskDetailActivity.getIntent(this, task).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            // finish() only marks the Activity to close, so the analytics call after it still
            // runs.
            finish()
            analyticsService.logTaskLinkEvent("task_found")
        } else {
            // The Activity stays open so the no-content view remains visible until its button or
            // the toolbar close icon dismisses it.
            binding.noContentView.visibility = View.VISIBLE
            binding.noContentView.setButtonClickListener { finish() }
            analyticsService.logTaskLinkEvent("task_not_found")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home shows a close icon, so it finishes instead of navigating up.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {

        private const val EXTRA_TASK_ID = "extraTaskId"

        fun getIntent(context: Context, taskId: String): Intent {
            return Intent(context, TaskLinkActivity::class.java).also {
                it.putExtra(EXTRA_TASK_ID, taskId)
            }
        }
    }
}
