/*
 * Bottom sheet that asks which kind of recording to switch to at a given time. newInstance packs
 * the switch time and an optional location into the fragment arguments. onViewCreated reads them
 * back, shows the time in the title and colors the two choice buttons. Either choice posts a
 * fragment result to the parent fragment manager with the same time and location under its own
 * result key, so the receiver tells the choices apart by key. Cancel or a tap outside dismisses
 * the sheet without posting a result.
 */
package com.fenverex.timr.ui.combinedrecording.actions.combined_switch

import dagger.android.support.AndroidSupportInjection

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenverex.timr.R
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.BottomSheetFragmentCombinedStopSwitchBinding
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.TimeHelper

import androidx.core.os.BundleCompat

import java.time.ZonedDateTime

import javax.inject.Inject

class CombinedRecordingSwitchBottomSheet : BottomSheetDialogFragment() {
  companion object {
    fun newInstance(
      switchToTime: ZonedDateTime,
      location: Location?,
    ): CombinedRecordingSwitchBottomSheet {
      val fragment = CombinedRecordingSwitchBottomSheet()

      val bundle = Bundle()
      // These argument keys are read back in onViewCreated, so renaming one here without the other
      // makes the time lookup fail.
      bundle.putSerializable("EXTRA_SWITCH_TO_TIME", switchToTime)
      // Location may be null; in that case both results pass null on as well.
      bundle.putParcelable("EXTRA_LOCATION", location)

      fragment.arguments = bundle

      return fragment
    }
  }

  @Inject
  lateinit var colorHelper: ColorHelper

  /**
   * Set in onCreateView and cleared in onDestroy; binding throws if it is read outside that span.
   */
  private var _binding: BottomSheetFragmentCombinedStopSwitchBinding? = null
  private val binding
    get() = _binding!!

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection fills colorHelper here, before onViewCreated uses it for the button colors.
    AndroidSupportInjection.inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View =
    BottomSheetFragmentCombinedStopSwitchBinding.inflate(inflater, container, false)
      .apply {
        _binding = this
      }
      .root

  override fun onDestroy() {
    super.onDestroy()
    _binding = null
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    dialog?.setCanceledOnTouchOutside(true)

    // Throws IllegalStateException when the arguments lack the time, since the title and both
    // results need it.
    val switchToTime =
      BundleCompat.getSerializable(requireArguments(), "EXTRA_SWITCH_TO_TIME", ZonedDateTime::class.java) ?: throw IllegalStateException(
        "No switchToTime passed to CombinedRecordingSwitchBottomSheet"
      )

    val location = BundleCompat.getParcelable(requireArguments(), "EXTRA_LOCATION", Location::class.java)

    binding.textViewTitle.text =
      getString(
        R.string.combined_recording_switch_with_time,
        TimeHelper.formatTimeString(switchToTime)
      )

    // color the switch buttons like non-billable project time and attendance working time
    binding.apply {
      projectTimeButton.setBackgroundColor(
        colorHelper.getBackgroundColorForBillable(billable = false)
      )

      workingAndProjectTimeButton.setBackgroundColor(
        colorHelper.getBackgroundColorForWorkingTimeType(
          workingTimeType = WorkingTimeType().apply {
            category = WorkingTimeTypeCategory.ATTENDANCE_TIME
          }
        )
      )
    }

    binding.buttonCancel.setOnClickListener {
      this.dismiss()
    }

    binding.projectTimeButton.setOnClickListener {
      val result = Bundle()
      result.putSerializable("EXTRA_SWITCH_TO_TIME", switchToTime)
      result.putParcelable("EXTRA_LOCATION", location)

      // The result keys and the extra keys must match what the parent's listener reads; the sheet
      // itself stays open after posting.
      parentFragmentManager.setFragmentResult("RESULT_SWITCH_PROJECT_TIME", result)
    }

    binding.workingAndProjectTimeButton.setOnClickListener {
      val result = Bundle()
      result.putSerializable("EXTRA_SWITCH_TO_TIME", switchToTime)
      result.putParcelable("EXTRA_LOCATION", location)

      parentFragmentManager.setFragmentResult("RESULT_SWITCH_WORKING_AND_PROJECT_TIME", result)
    }
  }
}
