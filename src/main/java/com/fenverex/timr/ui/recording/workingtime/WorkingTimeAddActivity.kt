/*
 * Hosts the working-time entry form in a single fragment container. Callers build the launch
 * Intent through one of the companion factories. onCreate then unpacks those extras into a
 * WorkingTimeAddFragment. The extra keys are private constants, shared between the factories and
 * onCreate, so a key renamed in one place must be renamed in the other. Up-navigation from the
 * action bar goes to the same back handling as the system back button.
 */
package com.fenverex.timr.ui.recording.workingtime

import android.os.Parcelable

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.IntentCompat
import com.fenverex.timr.R
import com.fenverex.timr.activity.TimrBaseActivity
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.ContainerFragmentBinding
import com.fenverex.timr.util.getParcelableExtra
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

class WorkingTimeAddActivity : TimrBaseActivity() {
    /**
     * Assigned in onCreate before any use; holds the container layout that the fragment is placed
     * into.
     */
    private lateinit var binding: ContainerFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated and set as content before the transaction, so
        // R.id.fragment_container exists when the fragment is attached.
        binding = ContainerFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing fragment, so replacing it again would discard the restored
        // instance and its state.
        if (savedInstanceState == null) {
            // The category list is a precondition, and the !! throws if it is absent; every
            // factory below supplies it. Missing dates, type, description and event source arrive
            // as null, and a missing break time arrives as 0.
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container,
                    WorkingTimeAddFragment.newInstance(
                        title = intent.getStringExtra(KEY_TITLE),
                        workingTimeTypeCategories = IntentCompat.getParcelableArrayListExtra(
                            intent,
                            KEY_WORKING_TIME_TYPE_CATEGORY,
                            WorkingTimeTypeCategory::class.java
                        )!!,
                        startDate = IntentCompat.getSerializableExtra(
                            intent,
                            KEY_START_DATE,
                            Calendar::class.java
                        ),
                        endDate = IntentCompat.getSerializableExtra(
                            intent,
                            KEY_END_DATE,
                            Calendar::class.java
                        ),
                        workingTimeType = getParcelableExtra(
                            intent,
                            KEY_WORKING_TIME_TYPE,
                            WorkingTimeType::class.java
                        ),
                        breakTime = intent.getIntExtra(KEY_BREAK_TIME, 0),
                        description = intent.getStringExtra(KEY_DESCRIPTION),
                        eventSource = intent.getStringExtra(KEY_EVENT_SOURCE)
                    ),
                    TAG_FRAGMENT
                )
                .commit()
        }
    }

    /**
     * Only the home/up item is handled here, and returning true marks it consumed; all other items
     * go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    companion object {
        /**
         * Tag under which the fragment is registered with the fragment manager.
         */
        private const val TAG_FRAGMENT = "fragment"
        /**
         * onCreate reads each key back with the type the factories wrote. Title, description and
         * event source are strings, categories are a parcelable list, the dates are serializable
         * Calendars, the type is a Parcelable and the break time is an int.
         */
        private const val KEY_TITLE = "title"
        private const val KEY_WORKING_TIME_TYPE_CATEGORY = "workingTimeTypeCategory"
        private const val KEY_START_DATE = "startDate"
        private const val KEY_END_DATE = "endDate"
        private const val KEY_WORKING_TIME_TYPE = "workingTimeType"
        private const val KEY_BREAK_TIME = "breakTime"
        private const val KEY_DESCRIPTION = "description"
        private const val KEY_EVENT_SOURCE = "eventSource"

        /**
         * Prefills one day with a fixed span from 08:00 to 16:00 in the device's default time
         * zone, leaving type, break time and description unset. For any date D, the start is D at
         * 08:00 and the end is D at 16:00 local time, an eight-hour span.
         */
        @Suppress("unused")
        fun getIntentForDateDefaultStartStopTime(
            context: Context,
            title: String,
            workingTimeTypeCategories: List<WorkingTimeTypeCategory>,
            date: java.time.LocalDate,
            eventSource: String
        ): Intent =
            Intent(context, WorkingTimeAddActivity::class.java).apply {
                putExtra(KEY_TITLE, title)
                putParcelableArrayListExtra(
                    KEY_WORKING_TIME_TYPE_CATEGORY,
                    ArrayList(workingTimeTypeCategories)
                )
                // The LocalDate and time of day are resolved to an instant via the system zone and
                // wrapped in a Calendar, because onCreate reads these extras as Calendar. If 08:00
                // falls in a daylight-saving gap, atZone moves it forward by the gap's length.
                putExtra(KEY_START_DATE, Calendar.getInstance().apply {
                    time = Date.from(date.atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant())
                })
                putExtra(KEY_END_DATE, Calendar.getInstance().apply {
                    time = Date.from(date.atTime(16, 0).atZone(ZoneId.systemDefault()).toInstant())
                })
                putExtra(KEY_EVENT_SOURCE, eventSource)
            }

        /**
         * Prefills every field. endDate, type, description and event source may be null, and
         * onCreate then reads them back as null.
         */
        @Suppress("unused")
        fun getIntentPrefilled(
            context: Context,
            title: String,
            workingTimeTypeCategories: List<WorkingTimeTypeCategory>,
            startDate: Calendar,
            endDate: Calendar?,
            workingTimeType: WorkingTimeType?,
            breakTime: Int,
            description: String?,
            eventSource: String?
        ): Intent =
            Intent(context, WorkingTimeAddActivity::class.java).apply {
                putExtra(KEY_TITLE, title)
                putParcelableArrayListExtra(
                    KEY_WORKING_TIME_TYPE_CATEGORY,
                    ArrayList(workingTimeTypeCategories)
                )
                putExtra(KEY_START_DATE, startDate)
                putExtra(KEY_END_DATE, endDate)
                // The cast picks the Parcelable putExtra overload, so the value is found by the
                // parcelable lookup in onCreate, including when it is null.
                putExtra(KEY_WORKING_TIME_TYPE, workingTimeType as Parcelable?)
                // The break time is stored as an int; the other factories omit it, so onCreate
                // falls back to 0 for them.
                putExtra(KEY_BREAK_TIME, breakTime)
                putExtra(KEY_DESCRIPTION, description)
                putExtra(KEY_EVENT_SOURCE, eventSource)
            }

        /**
         * Starts an empty form carrying only the title, categories and event source. onCreate then
         * passes null dates, a null type and a break time of 0 to the fragment.
         */
        fun start(
            activity: Activity,
            title: String,
            workingTimeTypeCategories: List<WorkingTimeTypeCategory>,
            eventSource: String
        ) {
            val intent = Intent(activity, WorkingTimeAddActivity::class.java).apply {
                putExtra(KEY_TITLE, title)
                putParcelableArrayListExtra(
                    KEY_WORKING_TIME_TYPE_CATEGORY,
                    ArrayList(workingTimeTypeCategories)
                )
                putExtra(KEY_EVENT_SOURCE, eventSource)
            }
            // Launched with startActivity, so no result is delivered back to the calling activity.
            activity.startActivity(intent)
        }
    }
}
