/*
 * Error screen with three ways out: start project time, stop working time, or show working time.
 * Its view model holds two permission flags that the owner supplies through set. Each button
 * checks the matching flag when clicked, opening ProjectTimeActivity or WorkingTimeActivity when
 * it is allowed and a Material alert otherwise. Both flags start false, so until set runs every
 * button shows the not-allowed dialog. Button colors come from the injected ColorHelper, using
 * non-billable project time and an attendance working time type.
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
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.FragmentCombinedNoProjectTimeRunningErrorBinding
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.ui.recording.RecordingActionItem
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeActivity
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeActivity
import com.fenverex.timr.util.ColorHelper

import javax.inject.Inject

class CombinedNoProjectTimeRunningErrorFragment : DaggerTimrBaseFragment() {
  @Inject
  lateinit var colorHelper: ColorHelper

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * The flags live in the view model, so values passed to set outlive the recreation of the view.
   */
  private val viewModel: CombinedNoProjectTimeRunningErrorViewModel by viewModels { viewModelFactory }

  private var _binding: FragmentCombinedNoProjectTimeRunningErrorBinding? = null
  private val binding
    get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Cleared in both onDestroyView and onDestroy, so binding throws if it is touched after the
    // view is gone.
    _binding =
      FragmentCombinedNoProjectTimeRunningErrorBinding.inflate(inflater, container, false)
    val view = binding.root

    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onDestroy() {
    super.onDestroy()
    _binding = null
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    binding.startProjectTime.setBackgroundColor(colorHelper.getBackgroundColorForBillable(billable = false))

    // A WorkingTimeType built only to carry the attendance category supplies the color.
    binding.stopWorkingTime.setBackgroundColor(
      colorHelper.getBackgroundColorForWorkingTimeType(
        workingTimeType =
        WorkingTimeType().apply {
          category = WorkingTimeTypeCategory.ATTENDANCE_TIME
        }
      )
    )

    binding.startProjectTime.setOnClickListener {
      // The flag is checked on each click rather than once, so a later set call takes effect
      // without rebuilding the view.
      if (viewModel.recordProjectTimeAllowed) {
        val intent = Intent(requireContext(), ProjectTimeActivity::class.java)
        startActivity(intent)
      } else {
        // The OK button has no listener; it only closes the dialog.
        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.project_time_recording_not_allowed_title)
          .setMessage(R.string.project_time_recording_not_allowed_message)
          .setPositiveButton(R.string.button_ok_title, null)
          .show()
      }
    }

    binding.stopWorkingTime.setOnClickListener {
      if (viewModel.recordWorkingTimeAllowed) {
        // Opens working time with stop and delete offered, the note not focused and the end time
        // hidden.
        val intent =
          WorkingTimeActivity.getIntentPrefilled(
            requireContext(),
            listOf(RecordingActionItem.STOP, RecordingActionItem.DELETE),
            false,
            true
          )
        startActivity(intent)
      } else {
        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.working_time_recording_not_allowed_title)
          .setMessage(R.string.working_time_recording_not_allowed_message)
          .setPositiveButton(R.string.button_ok_title, null)
          .show()
      }
    }

    // Starts the same prefilled working-time intent as stopWorkingTime, behind the same flag.
    binding.showWorkingTime.setOnClickListener {
      if (viewModel.recordWorkingTimeAllowed) {
        val intent =
          WorkingTimeActivity.getIntentPrefilled(
            requireContext(),
            listOf(RecordingActionItem.STOP, RecordingActionItem.DELETE),
            false,
            true
          )
        startActivity(intent)
      } else {
        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.working_time_recording_not_allowed_title)
          .setMessage(R.string.working_time_recording_not_allowed_message)
          .setPositiveButton(R.string.button_ok_title, null)
          .show()
      }
    }
  }

  /**
   * Forwards to the view model; the viewModels delegate creates it lazily with viewModelFactory on
   * first access, which may be this call.
   */
  fun set(
    recordWorkingTimeAllowed: Boolean,
    recordProjectTimeAllowed: Boolean
  ) {
    viewModel.set(recordWorkingTimeAllowed, recordProjectTimeAllowed)
  }
}
