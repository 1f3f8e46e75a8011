/*
 * Opens a screen that hosts AddTaskFragment and hands it a source string and an optional parent
 * Task through the launching Intent. start() writes both extras, and onCreate reads them back
 * under the same keys, "source" and "parentTask". The fragment is added only on first creation,
 * and the action-bar up button acts like back.
 */
package com.fenverex.timr.ui.recording.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.fenverex.timr.R
import com.fenverex.timr.activity.TimrBaseActivity
import com.fenverex.timr.fragment.AddTaskFragment
import com.fenverex.timr.json.model.Task

class AddTaskActivity : TimrBaseActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context, source: String, task: Task? = null) {
            val intent = Intent(context, AddTaskActivity::class.java)
            intent.putExtra("source", source)
            intent.putExtra("parentTask", task)
            context.startActivity(intent)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // A non-null saved state means the fragment manager restores the earlier fragment itself,
        // so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // The cast to Task? lets a launch without a parent task arrive as null.
            fragmentTransaction.add(R.id.fragment_container, AddTaskFragment.newInstance(intent.getStringExtra("source"), intent.getSerializableExtra("parentTask") as Task?), "fragment")
            fragmentTransaction.commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
