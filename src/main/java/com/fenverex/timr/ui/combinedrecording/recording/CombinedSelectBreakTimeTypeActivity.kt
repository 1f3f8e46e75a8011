/*
 * Lets the user pick one break time type from a list passed in the starting intent, and returns it
 * to the caller together with the recording action it was given. getIntentPrefilled builds that
 * intent. onCreate reads the extras, hands the list to the view model, and observes its combined
 * list-plus-selection LiveData to rebuild the rows. Tapping a row changes the selection in the
 * view model, which triggers a redraw. The pause button finishes with RESULT_OK, carrying the
 * selected type and the recording action unchanged.
 */
package com.fenverex.timr.ui.combinedrecording.recording

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.databinding.ActivityCombinedSelectBreakTimeTypeBinding
import com.fenverex.timr.databinding.ListItemWorkingtimetypeBinding
import com.fenverex.timr.extensions.view.bind
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.location.RecordingAction
import com.fenverex.timr.util.ColorHelper
import javax.inject.Inject

class CombinedSelectBreakTimeTypeActivity : DaggerTimrBaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var colorHelper: ColorHelper

    private lateinit var binding: ActivityCombinedSelectBreakTimeTypeBinding

    private val viewModel by viewModels<CombinedSelectBreakTimeTypeViewModel> {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCombinedSelectBreakTimeTypeBinding.inflate(layoutInflater)

        window.decorView.consumeInsets()

        setContentView(binding.root)

        // Registered before viewModel.init, so the initial selection set by init reaches this
        // observer once the activity starts; every later selection re-emits the whole list with
        // the new selection.
        viewModel.breakTimeTypesAndSelectedLiveData.observe(this) {
            it?.let {
                updateWorkingTimeTypesLayout(it.first, it.second)
            }
        }

        // A missing list fails here; an empty list gets past this check but is rejected by
        // viewModel.init.
        val availableWorkingTimeTypes = IntentCompat.getParcelableArrayListExtra(
            intent,
            EXTRA_AVAILABLE_BREAK_TIME_TYPES,
            WorkingTimeType::class.java,
        )
            ?: throw IllegalArgumentException("No available break time was passed to the activity")
        // The recording action is never shown on screen; it is only handed back unchanged in the
        // result.
        val recordingAction = IntentCompat.getParcelableExtra(
            intent,
            EXTRA_RECORDING_ACTION,
            RecordingAction::class.java,
        )
            ?: throw IllegalStateException("${EXTRA_RECORDING_ACTION} was not passed to the activity")

        viewModel.init(availableWorkingTimeTypes)

        binding.title.text = intent.getStringExtra(EXTRA_TITLE)

        binding.backButton.setOnClickListener {
            finish()
        }

        // init always sets a selection, so the null check throws only if init never ran.
        binding.buttonPause.setOnClickListener {
            val intent = Intent().apply {
                val selectedBreakTimeType = viewModel.selectedBreakTimeType
                    ?: throw IllegalStateException("No working time type selected")
                // The cast makes Kotlin pick the Parcelable overload of putExtra for the selected
                // type.
                putExtra(SELECTED_BREAK_TIME_TYPE, selectedBreakTimeType as Parcelable)
                putExtra(EXTRA_RECORDING_ACTION, recordingAction)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Rebuilds every row on each emission, and colors the pause button with the selected type's
     * color. Rows are matched to the selection by workingTimeTypeId, not by object identity.
     */
    private fun updateWorkingTimeTypesLayout(
        workingTimeTypes: List<WorkingTimeType>,
        selectedWorkingTimeType: WorkingTimeType,
    ) {
        binding.buttonPause.setBackgroundColor(colorHelper.getColorForWorkingTimeType(selectedWorkingTimeType))

        val viewGroup = binding.containerWorkingtimetypes
        // Without clearing first, each selection change would append a second copy of every row.
        viewGroup.removeAllViews()
        workingTimeTypes.forEachIndexed { index, workingtimetime ->
            val itemBinding = ListItemWorkingtimetypeBinding.inflate(layoutInflater)
            itemBinding.bind(
                workingtimetime,
                colorHelper,
                workingtimetime.workingTimeTypeId == selectedWorkingTimeType.workingTimeTypeId,
                false,
            )
            itemBinding.root.setOnClickListener {
                // Only the view model changes here; the redraw comes back through the observed
                // LiveData.
                viewModel.updateSelectedBreakTimeType(workingtimetime)
            }
            // Inserting at the loop index keeps the rows in the same order as the list.
            viewGroup.addView(
                itemBinding.root,
                index,
                ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.MATCH_PARENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ),
            )
        }
    }

    companion object {
        private const val EXTRA_RECORDING_ACTION = "EXTRA_RECORDING_ACTION"
        private const val SELECTED_BREAK_TIME_TYPE = "SELECTED_BREAK_TIME_TYPE"
        private const val EXTRA_AVAILABLE_BREAK_TIME_TYPES = "EXTRA_AVAILABLE_BREAK_TIME_TYPES"
        private const val EXTRA_TITLE = "EXTRA_TITLE"

        /**
         * Builds the intent this activity expects; onCreate throws if the list or the recording
         * action is missing.
         */
        fun getIntentPrefilled(
            context: Context,
            title: String,
            availableBreakTimeTypes: List<WorkingTimeType>,
            recordingAction: RecordingAction,
        ) = Intent(context, CombinedSelectBreakTimeTypeActivity::class.java).apply {
            putExtra(EXTRA_TITLE, title)
            // Copied into an ArrayList because onCreate reads it back with
            // getParcelableArrayListExtra.
            putExtra(EXTRA_AVAILABLE_BREAK_TIME_TYPES, ArrayList(availableBreakTimeTypes))
            putExtra(EXTRA_RECORDING_ACTION, recordingAction)
        }
    }
}
