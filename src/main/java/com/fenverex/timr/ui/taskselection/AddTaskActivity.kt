/*
 * Hosts AddTaskFragment, the screen for creating a task. Both companion launchers put the same
 * three extras ("source", "parentTask", "taskName") into the intent, and onCreate reads them back
 * to build the fragment. A null parent task or name is stored as a null extra and reaches the
 * fragment as null. Pressing the action-bar Up button sets a cancelled result before going back.
 */
package com.fenverex.timr.ui.taskselection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.fragment.app.FragmentActivity

import com.fenverex.timr.R
import com.fenverex.timr.activity.TimrBaseActivity
import com.fenverex.timr.json.model.Task

class AddTaskActivity : TimrBaseActivity() {

    companion object {
        /**
         * @parentTask - Task if given should be the parent task for the new created task.
         * @taskName - Task name which should be filled.
         */
        fun start(context: Context, source: String, taskName: String? = null, parentTask: Task? = null) {
            // These extra keys must match the ones onCreate reads, or the fragment gets null
            // values.
            val intent = Intent(context, AddTaskActivity::class.java).apply {
                putExtra("source", source)
                putExtra("parentTask", parentTask)
                putExtra("taskName", taskName)
            }
            context.startActivity(intent)
        }

        /**
         * @parentTask - Task if given should be the parent task for the new created task.
         * @taskName - Task name which should be filled.
         */
        @JvmStatic
        fun startForResult(activity: FragmentActivity, requestCode: Int, source: String, taskName: String?, parentTask: Task?) {
            val intent = Intent(activity, AddTaskActivity::class.java).apply {
                putExtra("source", source)
                putExtra("parentTask", parentTask)
                putExtra("taskName", taskName)
            }
            // The outcome comes back to the calling activity's onActivityResult under requestCode.
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // On recreation the fragment manager restores the earlier fragment, so a new one is added
        // only on first creation and its state is kept.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            // The "source" extra must be present because of the !!. Both launchers always set it
            // from a non-null parameter.
            transaction.replace(
                    R.id.fragment_container,
                    AddTaskFragment.newInstance(
                            intent.getStringExtra("source")!!,
                            intent.getSerializableExtra("parentTask") as Task?,
                            intent.getStringExtra("taskName")
                    ),
                    "fragment"
            )
            transaction.commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Setting the result before onBackPressed means a startForResult caller receives
                // RESULT_CANCELED.
                setResult(Activity.RESULT_CANCELED)
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
