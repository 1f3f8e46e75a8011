/*
 * Shows a screen whose title depends on the recording mode, with three buttons that open
 * working-time or project-time recording or explain that recording is not allowed. The host passes
 * the mode and both permission flags through set, which stores them in the view model and redraws
 * the title at once. Click handlers read the flags from the view model on each tap, so a later set
 * call changes their behaviour without rebinding listeners. The title is written only by set,
 * never on view creation.
 */
package com.fenverex.timr.ui.combinedrecording.actions.error

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.fenverex.timr.R
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.FragmentCombinedNoWorkingTimeRunningErrorBinding
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.ui.recording.RecordingActionItem
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeActivity
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeActivity
import com.fenverex.timr.util.ColorHelper
import javax.inject.Inject

class CombinedNoWorkingTimeRunningErrorFragment : DaggerTimrBaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var colorHelper: ColorHelper

    /**
     * Built lazily with the injected factory on first access, so viewModelFactory must already be
     * injected by then or the lateinit read throws.
     */
    private val viewModel: CombinedNoWorkingTimeRunningErrorViewModel by viewModels { viewModelFactory }

    /**
     * Non-null only while the view exists; the binding getter asserts non-null, so any read
     * outside onCreateView..onDestroyView throws NullPointerException.
     */
    private var _binding: FragmentCombinedNoWorkingTimeRunningErrorBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Call only between onCreateView and onDestroyView, because updateUI reads binding, which throws
     * while _binding is null.
     */
    fun set(recordingMode: RecordingMode, recordWorkingTimeAllowed: Boolean, recordProjectTimeAllowed: Boolean) {
        viewModel.set(recordingMode, recordWorkingTimeAllowed, recordProjectTimeAllowed)
        updateUI()
    }

    private fun updateUI() {
        // A null mode throws and CLASSIC is rejected, so only COMBINED and STRICT yield a title;
        // each maps to its own string resource.
        binding.title.text = when (
            viewModel.recordingMode ?: throw IllegalArgumentException("Recording mode is null")
        ) {
            RecordingMode.CLASSIC -> {
                throw IllegalArgumentException("Recording mode CLASSIC is not supported")
            }
            RecordingMode.COMBINED -> getString(
                R.string.combined_recording_state_error_no_working_time_running_combined_mode
            )

            RecordingMode.STRICT -> getString(
                R.string.combined_recording_state_error_no_working_time_running_strict_mode
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentCombinedNoWorkingTimeRunningErrorBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the old view hierarchy is not kept alive while the fragment
        // instance outlives its view, for example on the back stack.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The start button gets the colour ColorHelper assigns to attendance time, obtained by
        // passing a temporary WorkingTimeType with only its category set.
        binding.startWorkingTime.setBackgroundColor(
            colorHelper.getBackgroundColorForWorkingTimeType(
                WorkingTimeType().apply { category = WorkingTimeTypeCategory.ATTENDANCE_TIME }
            )
        )
        // The stop button uses the non-billable colour.
        binding.stopProjectTime.setBackgroundColor(colorHelper.getBackgroundColorForBillable(false))

        // When project-time recording is allowed, opens ProjectTimeActivity prefilled with the
        // STOP and DELETE actions; otherwise shows a dialog whose OK button only dismisses it.
        binding.stopProjectTime.setOnClickListener {
            if (viewModel.recordProjectTimeAllowed) {
                startActivity(
                    ProjectTimeActivity.getIntentPrefilled(
                        requireContext(),
                        listOf(RecordingActionItem.STOP, RecordingActionItem.DELETE),
                        false,
                        true
                    )
                )
            } else {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.project_time_recording_not_allowed_title)
                    .setMessage(R.string.project_time_recording_not_allowed_message)
                    .setPositiveButton(R.string.button_ok_title, null)
                    .show()
            }
        }

        // When working-time recording is allowed, opens WorkingTimeActivity with no extras;
        // otherwise shows the matching not-allowed dialog.
        binding.startWorkingTime.setOnClickListener {
            if (viewModel.recordWorkingTimeAllowed) {
                startActivity(
                    Intent(requireContext(), WorkingTimeActivity::class.java)
                )
            } else {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.working_time_recording_not_allowed_title)
                    .setMessage(R.string.working_time_recording_not_allowed_message)
                    .setPositiveButton(R.string.button_ok_title, null)
                    .show()
            }
        }

        // Same permission check, intent and dialog as the stop button, so both buttons lead to the
        // same place.
        binding.showProjectTime.setOnClickListener {
            if (viewModel.recordProjectTimeAllowed) {
                startActivity(
                    ProjectTimeActivity.getIntentPrefilled(
                        requireContext(),
                        listOf(RecordingActionItem.STOP, RecordingActionItem.DELETE),
                        false,
                        true
                    )
                )
            } else {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.project_time_recording_not_allowed_title)
                    .setMessage(R.string.project_time_recording_not_allowed_message)
                    .setPositiveButton(R.string.button_ok_title, null)
                    .show()
            }
        }
    }
}
