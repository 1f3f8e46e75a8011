/*
 * Hosts the project time entry form and fills its fragment from intent extras. getIntentPrefilled
 * writes start and end date, task, billable flag, break time and description under private keys,
 * and onCreate reads them with the same keys and passes them to
 * ProjectTimeAddFragment.newInstance. getIntent sets only the event source, so every other value
 * falls back to a default.
 */
package com.fenverex.timr.ui.recording.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.core.content.IntentCompat
import com.fenverex.timr.R
import com.fenverex.timr.activity.TimrBaseActivity
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.ContainerFragmentBinding
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeAddFragment
import com.fenverex.timr.util.getParcelableExtra
import java.util.Calendar

class ProjectTimeAddActivity : TimrBaseActivity() {

    private lateinit var binding: ContainerFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ContainerFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only on first creation; a recreated activity keeps the fragment the FragmentManager
        // restored.
        if (savedInstanceState == null) {
            val startDate = IntentCompat.getSerializableExtra(intent, EXTRA_START_DATE, Calendar::class.java)
            val endDate = IntentCompat.getSerializableExtra(intent, EXTRA_END_DATE, Calendar::class.java)
            val task = getParcelableExtra(intent, EXTRA_TASK, Task::class.java)
            // When the extra is absent, billable follows the task's isBillable, and is false
            // without a task. getIntentPrefilled always sets it, so this fallback applies only to
            // the short getIntent.
            val billable = intent.getBooleanExtra(EXTRA_BILLABLE, task?.isBillable ?: false)
            // Break time is 0 when the extra is absent.
            val breakTime = intent.getIntExtra(EXTRA_BREAKTIME, 0)
            val description = intent.getStringExtra(EXTRA_DESCRIPTION)
            val eventSource = intent.getStringExtra(EXTRA_EVENT_SOURCE)

            val fragment =
                ProjectTimeAddFragment.newInstance(
                    startDate,
                    endDate,
                    task,
                    billable,
                    breakTime,
                    description,
                    eventSource
                )

            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, "fragment")
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val EXTRA_START_DATE = "startDate"
        private const val EXTRA_END_DATE = "endDate"
        private const val EXTRA_TASK = "task"
        private const val EXTRA_BILLABLE = "billable"
        private const val EXTRA_BREAKTIME = "breakTime"
        private const val EXTRA_DESCRIPTION = "description"
        private const val EXTRA_EVENT_SOURCE = "eventSource"

        fun getIntent(context: Context, eventSource: String): Intent {
            val intent = Intent(context, ProjectTimeAddActivity::class.java)
            intent.putExtra(EXTRA_EVENT_SOURCE, eventSource)
            return intent
        }

        fun getIntentPrefilled(
            context: Context,
            startDate: Calendar,
            endDate: Calendar?,
            task: Task?,
            billable: Boolean,
            breakTime: Int,
            description: String?,
            eventSource: String?
        ): Intent {
            val intent = Intent(context, ProjectTimeAddActivity::class.java)
            intent.putExtra(EXTRA_START_DATE, startDate)
            intent.putExtra(EXTRA_END_DATE, endDate)
            // The cast selects the Parcelable overload of putExtra, matching the
            // getParcelableExtra read in onCreate; a null task is stored as a null extra.
            intent.putExtra(EXTRA_TASK, task as Parcelable?)
            intent.putExtra(EXTRA_BILLABLE, billable)
            intent.putExtra(EXTRA_BREAKTIME, breakTime)
            intent.putExtra(EXTRA_DESCRIPTION, description)
            intent.putExtra(EXTRA_EVENT_SOURCE, eventSource)
            return intent
        }
    }
}
