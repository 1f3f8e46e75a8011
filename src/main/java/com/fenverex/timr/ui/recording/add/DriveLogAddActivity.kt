/*
 * Hosts the drive log entry form inside a fragment container. getIntent packs the optional prefill
 * values into extras, and onCreate reads them back and passes them to
 * DriveLogAddFragment.newInstance. Both sides use the same private keys, so a key added to one
 * must be added to the other. The short getIntent carries only the event source, so every other
 * value falls back to its default.
 */
package com.fenverex.timr.ui.recording.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.IntentCompat
import com.fenverex.timr.R
import com.fenverex.timr.activity.TimrBaseActivity
import com.fenverex.timr.data.model.Car
import com.fenverex.timr.data.model.DriveLogCategory
import com.fenverex.timr.databinding.ContainerFragmentBinding
import com.fenverex.timr.ui.recording.drivelog.DriveLogAddFragment
import java.util.Calendar

class DriveLogAddActivity : TimrBaseActivity() {
    private lateinit var binding: ContainerFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ContainerFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs only on first creation: after recreation the FragmentManager restores the existing
        // fragment, and adding another one would duplicate it.
        if (savedInstanceState == null) {
            val startDate = IntentCompat.getSerializableExtra(intent, EXTRA_START_DATE, Calendar::class.java)
            val endDate = IntentCompat.getSerializableExtra(intent, EXTRA_END_DATE, Calendar::class.java)
            val driveLogCategory =
                IntentCompat.getSerializableExtra(intent, EXTRA_DRIVE_LOG_CATEGORY, DriveLogCategory::class.java)
            val car =
                IntentCompat.getSerializableExtra(intent, EXTRA_CAR, Car::class.java)
            val route = intent.getStringExtra(EXTRA_ROUTE)
            val visited = intent.getStringExtra(EXTRA_VISITED)
            val purpose = intent.getStringExtra(EXTRA_PURPOSE)
            // A missing mileage extra defaults to the car's lastEndMileage, or to -1 without a
            // car; for example, the short getIntent has no car, so start and end mileage are both
            // -1.
            val startMileage = intent.getLongExtra(EXTRA_START_MILEAGE, car?.lastEndMileage ?: -1L)
            val endMileage = intent.getLongExtra(EXTRA_END_MILEAGE, car?.lastEndMileage ?: -1L)
            val eventSource = intent.getStringExtra(EXTRA_EVENT_SOURCE)

            val fragment =
                DriveLogAddFragment.newInstance(
                    startDate,
                    endDate,
                    driveLogCategory,
                    car,
                    route,
                    visited,
                    purpose,
                    startMileage,
                    endMileage,
                    eventSource
                )

            // Tagged "fragment" so the form can be looked up later in the fragment manager.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, "fragment")
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button behaves like back and closes this screen.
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
        private const val EXTRA_DRIVE_LOG_CATEGORY = "driveLogCategory"
        private const val EXTRA_CAR = "car"
        private const val EXTRA_ROUTE = "route"
        private const val EXTRA_VISITED = "visited"
        private const val EXTRA_PURPOSE = "purpose"
        private const val EXTRA_START_MILEAGE = "startMileage"
        private const val EXTRA_END_MILEAGE = "endMileage"
        private const val EXTRA_EVENT_SOURCE = "eventSource"

        /**
         * Only startDate and startMileage are non-null; each other value may be null and is stored
         * as a null extra.
         */
        fun getIntent(
            context: Context,
            startDate: Calendar,
            endDate: Calendar?,
            driveLogCategory: DriveLogCategory?,
            car: Car?,
            route: String?,
            visited: String?,
            purpose: String?,
            startMileage: Long,
            endMileage: Long?,
            eventSource: String?
        ): Intent {
            val intent = Intent(context, DriveLogAddActivity::class.java)
            intent.putExtra(EXTRA_START_DATE, startDate)
            intent.putExtra(EXTRA_END_DATE, endDate)
            intent.putExtra(EXTRA_DRIVE_LOG_CATEGORY, driveLogCategory)
            intent.putExtra(EXTRA_CAR, car)
            intent.putExtra(EXTRA_ROUTE, route)
            intent.putExtra(EXTRA_VISITED, visited)
            intent.putExtra(EXTRA_PURPOSE, purpose)
            intent.putExtra(EXTRA_START_MILEAGE, startMileage)
            // When endMileage is null, getLongExtra in onCreate returns its car-based default
            // instead.
            intent.putExtra(EXTRA_END_MILEAGE, endMileage)
            intent.putExtra(EXTRA_EVENT_SOURCE, eventSource)
            return intent
        }

        /**
         * Opens an empty form that records only where it was launched from.
         */
        fun getIntent(context: Context, eventSource: String): Intent {
            val intent = Intent(context, DriveLogAddActivity::class.java)
            intent.putExtra(EXTRA_EVENT_SOURCE, eventSource)
            return intent
        }
    }
}
