/*
 * Presents a list of working time types for the user to pick one, and returns the choice to the
 * calling activity as a result. The companion builders put the title, the list, the current
 * selection and, for switches, a RecordingAction into Intent extras. onCreate reads these back
 * under the same keys and feeds the adapter. A tap finishes with RESULT_OK, carrying the chosen
 * type and echoing the launching intent's RecordingAction. The toolbar close button finishes with
 * RESULT_CANCELED.
 */
package com.fenverex.timr.ui.workingtimetypeselection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem

import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.databinding.ActivityWorkingtimetypeSelectionBinding
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.location.RecordingAction
import com.fenverex.timr.util.ColorHelper

import javax.inject.Inject

class WorkingTimeTypeSelectionActivity : DaggerTimrBaseActivity() {

    private lateinit var binding: ActivityWorkingtimetypeSelectionBinding
    /**
     * Assigned in onCreate; the tap callback passed to it is onWorkingTimeTypeSelected.
     */
    private lateinit var workingTimeTypeAdapter: WorkingTimeTypeAdapter

    @Inject
    lateinit var colorHelper: ColorHelper

    companion object {
        fun getIntent(
            context: Context,
            title: String,
            workingTimeTypes: List<WorkingTimeType>,
            selectedWorkingTimeType: WorkingTimeType?
        ): Intent {
            // These extra keys must match the ones read in onCreate and onWorkingTimeTypeSelected.
            return Intent(context, WorkingTimeTypeSelectionActivity::class.java).apply {
                putExtra("title", title)
                // Copied into an ArrayList because putParcelableArrayListExtra accepts only that
                // type.
                putParcelableArrayListExtra("workingTimeTypes", ArrayList(workingTimeTypes))
                // The cast picks the Parcelable overload of putExtra. A null selection is stored
                // as null and reads back as null in onCreate.
                putExtra("selectedWorkingTimeType", selectedWorkingTimeType as Parcelable?)
            }
        }

        fun getIntentForSwitch(
            context: Context,
            title: String,
            workingTimeTypes: List<WorkingTimeType>,
            selectedWorkingTimeType: WorkingTimeType?,
            recordingAction: RecordingAction
        ): Intent {
            // Same extras plus recordingAction. Intents built by plain getIntent lack it, so their
            // result carries a null recordingAction.
            return getIntent(context, title, workingTimeTypes, selectedWorkingTimeType)
                .apply { putExtra("recordingAction", recordingAction) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWorkingtimetypeSelectionBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
        // A missing title extra yields null here.
        title = intent.getStringExtra("title")
        val selectedWorkingTimeType =
            IntentCompat.getParcelableExtra(intent, "selectedWorkingTimeType", WorkingTimeType::class.java)
        // A missing list fails immediately instead of showing an empty screen.
        val workingTimeTypes =
            IntentCompat.getParcelableArrayListExtra(
                intent,
                "workingTimeTypes",
                WorkingTimeType::class.java
            ) ?: throw IllegalArgumentException("workingTimeTypes must not be null")

        // Passing true makes every row show its type indicator.
        workingTimeTypeAdapter =
            WorkingTimeTypeAdapter(
                colorHelper,
                this::onWorkingTimeTypeSelected,
                true
            )
        binding.workingTimeTypeRecyclerView.adapter = workingTimeTypeAdapter
        binding.workingTimeTypeRecyclerView.layoutManager = LinearLayoutManager(this)

        // Without a selected type, the adapter's selection stays null and no row receives the
        // selected id.
        selectedWorkingTimeType?.let {
            workingTimeTypeAdapter.setSelectedWorkingTimeType(it)
        }

        workingTimeTypeAdapter.setWorkingTimeTypes(workingTimeTypes)
    }

    fun onWorkingTimeTypeSelected(workingTimeType: WorkingTimeType) {
        val intent = Intent().apply {
            // Despite the key name, the whole WorkingTimeType is stored, not just its id.
            putExtra("workingTimeTypeId", workingTimeType as Parcelable)
            // Read from the launching intent, so it is null unless the activity was started
            // through getIntentForSwitch.
            putExtra(
                "recordingAction",
                IntentCompat.getParcelableExtra(
                    this@WorkingTimeTypeSelectionActivity.intent,
                    "recordingAction",
                    RecordingAction::class.java
                )
            )
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is the close icon set in onCreate, so it cancels; the call still falls through to
        // super and returns its value.
        if (item.itemId == android.R.id.home) {
            setResult(RESULT_CANCELED)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
