/*
 * Opens a screen for adding a working-time entry. The companion builds launch intents, and
 * onCreate reads their extras back and hands them to WorkingTimeAddFragment in the fragment
 * container. The extras are the title, categories, start and end Calendar, type, break time and
 * description. Builders and onCreate share plain string keys, so a key renamed on one side yields
 * null on the other. Any extra a builder leaves unset reaches the fragment as null.
 */
package com.fenverex.timr.ui.recording.add

import java.io.Serializable

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.fenverex.timr.R
import com.fenverex.timr.activity.TimrBaseActivity
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.fragment.WorkingTimeAddFragment
import java.time.LocalDate
import java.time.ZoneId
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class WorkingTimeAddActivity : TimrBaseActivity() {

    companion object {

        /**
         * Builds an intent carrying every field the form accepts; endDate, workingTimeType and
         * description may be null and then reach the fragment as null.
         */
        fun getIntentPrefilled(
            context: Context,
            title: String,
            workingTimeTypeCategory: ArrayList<WorkingTimeTypeCategory>,
            startDate: Calendar,
            endDate: Calendar?,
            workingTimeType: WorkingTimeType?,
            breakTime: Int,
            description: String?,
        ): Intent {
            return Intent(context, WorkingTimeAddActivity::class.java).apply {
                putExtra("title", title)
                putParcelableArrayListExtra("workingTimeTypeCategory", workingTimeTypeCategory)
                putExtra("startDate", startDate)
                putExtra("endDate", endDate)
                // The cast selects the Serializable overload of putExtra, matching the
                // getSerializableExtra read in onCreate.
                putExtra("workingTimeType", workingTimeType as Serializable?)
                // Stored as a boxed Integer, which is why onCreate can read it back through
                // getSerializableExtra as Int?.
                putExtra("breakTime", breakTime)
                putExtra("description", description)
            }
        }

        /**
         * Prefills only the dates, using the device's default time zone: a given day becomes 08:00
         * to 16:00 on that same day. Type, break time and description stay unset.
         */
        fun getIntentForDateDefaultStartStopTime(
            context: Context,
            title: String,
            workingTimeTypeCategories: ArrayList<WorkingTimeTypeCategory>,
            date: LocalDate
        ): Intent {
            return Intent(context, WorkingTimeAddActivity::class.java).apply {
                putExtra("title", title)
                putParcelableArrayListExtra("workingTimeTypeCategory", workingTimeTypeCategories)
                putExtra("startDate", Calendar.getInstance().apply {
                    time = Date.from(date.atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant())
                })
                putExtra("endDate", Calendar.getInstance().apply {
                    time = Date.from(date.atTime(16, 0).atZone(ZoneId.systemDefault()).toInstant())
                })
            }
        }

        /**
         * Launches directly with only a title and categories, so the fragment receives null for
         * both dates and every other field.
         */
        fun start(
            activity: Activity,
            title: String,
            workingTimeTypeCategories: ArrayList<WorkingTimeTypeCategory>
        ) {
            activity.startActivity(
                Intent(activity, WorkingTimeAddActivity::class.java).apply {
                    putExtra("title", title)
                    putParcelableArrayListExtra(
                        "workingTimeTypeCategory",
                        workingTimeTypeCategories
                    )
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_container)
        val actionBar = supportActionBar
        actionBar?.title = this.intent.getStringExtra("title")
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // On recreation the fragment manager restores the existing fragment; replacing it again
        // would swap in a fresh instance built only from the intent.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(
                    R.id.fragment_container, WorkingTimeAddFragment.newInstance(
                        this@WorkingTimeAddActivity.intent.getParcelableArrayListExtra(
                            "workingTimeTypeCategory",
                        ),
                        this@WorkingTimeAddActivity.intent.getSerializableExtra(
                            "startDate",
                        ) as Calendar?,
                        this@WorkingTimeAddActivity.intent.getSerializableExtra(
                            "endDate",
                        ) as Calendar?,
                        this@WorkingTimeAddActivity.intent.getSerializableExtra(
                            "workingTimeType",
                        ) as WorkingTimeType?,
                        this@WorkingTimeAddActivity.intent.getSerializableExtra(
                            "breakTime",
                        ) as Int?,
                        this@WorkingTimeAddActivity.intent.getSerializableExtra(
                            "description",
                        ) as String?,

                    ), "fragment"
                )
                commit()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow enabled above behaves like the back button, and the event is reported
            // as consumed.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
