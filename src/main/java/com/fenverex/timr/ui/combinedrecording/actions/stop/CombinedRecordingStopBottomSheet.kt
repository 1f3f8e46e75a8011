/*
 * Shows a bottom sheet that asks how to stop a combined recording at a given time: stop only the
 * project time, or stop both working and project time. newInstance stores the time and an optional
 * location in the fragment arguments. onViewCreated reads them back, fails if the time is missing,
 * and puts the formatted time in the title. Each stop button sends the same time and location to
 * the parent fragment manager under its own result key, then dismisses. Cancel dismisses without
 * sending any result.
 */
package com.fenverex.timr.ui.combinedrecording.actions.stop

import dagger.android.support.AndroidSupportInjection
import android.location.Location
import android.os.Bundle
import androidx.core.os.BundleCompat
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
import java.time.ZonedDateTime
import javax.inject.Inject

class CombinedRecordingStopBottomSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var colorHelper: ColorHelper

    private var _binding: BottomSheetFragmentCombinedStopSwitchBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy has cleared _binding, so use it only
     * while _binding is set.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills colorHelper, which onViewCreated needs for both button colors, so this must run
        // before the view is created.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding =
            BottomSheetFragmentCombinedStopSwitchBinding.inflate(
                inflater,
                container,
                false,
            )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        dialog?.setCanceledOnTouchOutside(true)

        // The time is required and a missing value throws IllegalStateException, while the
        // location may be null and is passed on unchanged in both results.
        val time = BundleCompat.getSerializable(requireArguments(), "EXTRA_TIME", ZonedDateTime::class.java)
            ?: throw IllegalStateException("No time passed to CombinedRecordingStopBottomSheet")
        val location = BundleCompat.getParcelable(requireArguments(), "EXTRA_LOCATION", Location::class.java)

        binding.textViewTitle.text =
            getString(
                R.string.combined_recording_stop_with_time,
                TimeHelper.formatTimeString(time),
            )

        // The project-only button takes the non-billable color.
        binding.projectTimeButton.setBackgroundColor(
            colorHelper.getBackgroundColorForBillable(false),
        )

        // This type exists only to look up a color: only its category is set to ATTENDANCE_TIME,
        // so the combined button gets the attendance color.
        val workingTimeType =
            WorkingTimeType().apply {
                category = WorkingTimeTypeCategory.ATTENDANCE_TIME
            }
        binding.workingAndProjectTimeButton.setBackgroundColor(
            colorHelper.getBackgroundColorForWorkingTimeType(
                workingTimeType,
            ),
        )

        binding.buttonCancel.setOnClickListener {
            dismiss()
        }
        binding.projectTimeButton.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_TIME", time)
            bundle.putParcelable("EXTRA_LOCATION", location)
            // The result bundle reuses the argument keys, so the listener for either result key
            // reads "EXTRA_TIME" and "EXTRA_LOCATION".
            parentFragmentManager.setFragmentResult("RESULT_STOP_PROJECT_TIME", bundle)
            dismiss()
        }

        binding.workingAndProjectTimeButton.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_TIME", time)
            bundle.putParcelable("EXTRA_LOCATION", location)
            parentFragmentManager.setFragmentResult("RESULT_STOP_WORKING_AND_PROJECT_TIME", bundle)
            dismiss()
        }
    }

    companion object {
        /**
         * A null location is allowed and stored as null, which is why onViewCreated reads it as
         * nullable.
         */
        fun newInstance(
            time: ZonedDateTime,
            location: Location?,
        ): CombinedRecordingStopBottomSheet {
            val bottomSheetDialogFragment =
                CombinedRecordingStopBottomSheet()
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_TIME", time)
            bundle.putParcelable("EXTRA_LOCATION", location)
            bottomSheetDialogFragment.arguments = bundle
            return bottomSheetDialogFragment
        }
    }
}
