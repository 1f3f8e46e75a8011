/*
 * Offers a bottom sheet with two choices, adding a working time or adding an absence. Each choice
 * opens WorkingTimeAddActivity with a different set of categories and a different title. A factory
 * method stores either one date or a start/end range in the arguments, and onViewCreated picks the
 * intent builder from whichever is present. When the activity returns RESULT_OK, the sheet posts
 * the fragment result "result_recording_added" and dismisses itself. Any other result leaves the
 * sheet open.
 */
package com.fenverex.timr.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenverex.timr.R
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.BottomSheetFragmentWorkingTimeGapBinding
import com.fenverex.timr.extensions.calendar
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddActivity
import com.fenverex.timr.util.getSerializable
import java.time.LocalDate
import java.time.ZonedDateTime

class AddWorkingTimeBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * With only a date, the add screen uses its default start and stop times for that day.
         */
        fun newInstance(date: LocalDate): AddWorkingTimeBottomSheetDialogFragment {
            val fragment = AddWorkingTimeBottomSheetDialogFragment()
            val args = Bundle()

            args.putSerializable("date", date)

            fragment.arguments = args

            return fragment
        }

        /**
         * A range takes precedence over a date in onViewCreated, and both ends are needed for it
         * to be used.
         */
        fun newInstance(startDate: ZonedDateTime, endDate: ZonedDateTime): AddWorkingTimeBottomSheetDialogFragment {
            val fragment = AddWorkingTimeBottomSheetDialogFragment()
            val args = Bundle()

            args.putSerializable("startDate", startDate)
            args.putSerializable("endDate", endDate)

            fragment.arguments = args

            return fragment
        }
    }

    /**
     * The binding is set in onCreateView and cleared in onDestroy, and reading it outside that
     * span throws NullPointerException.
     */
    private var _binding: BottomSheetFragmentWorkingTimeGapBinding? = null

    private val binding
        get() = _binding!!

    /**
     * The launcher is registered as a property initializer, because AndroidX requires registration
     * before the fragment is created.
     */
    private val addRecordingActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // The bundle is empty, so listeners can react only to the key.
            setFragmentResult("result_recording_added", Bundle())

            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BottomSheetFragmentWorkingTimeGapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(true)

        val args = arguments

        // These values may be null, and the click handlers below test them to choose a branch.
        val date = args.getSerializable("date", LocalDate::class.java)
        val startDate = args.getSerializable("startDate", ZonedDateTime::class.java)
        val endDate = args.getSerializable("endDate", ZonedDateTime::class.java)

        binding.containerAddWorkingTime.setOnClickListener {
            // Arguments are checked only on a click. For example, a sheet built with a startDate
            // but no endDate and no date opens normally, and then throws the
            // IllegalArgumentException below when the user taps.
            val intent = if (startDate != null && endDate != null) {
                // Both ZonedDateTime values are converted to Calendar by the calendar extension
                // before they are passed on.
                WorkingTimeAddActivity.getIntentPrefilled(
                    requireContext(),
                    getString(R.string.add_working_time),
                    WorkingTimeTypeCategory.attendanceCategories,
                    startDate.calendar,
                    endDate.calendar,
                    null,
                    0,
                    null,
                    "timeline"
                )
            } else if (date != null) {
                WorkingTimeAddActivity.getIntentForDateDefaultStartStopTime(
                    requireContext(),
                    getString(R.string.add_working_time),
                    WorkingTimeTypeCategory.attendanceCategories,
                    date,
                    "timeline"
                )
            } else {
                throw IllegalArgumentException("Either date or startDate and endDate must be passed as intent extra")
            }

            addRecordingActivityLauncher.launch(intent)
        }

        binding.containerAddVacationOrAbsence.setOnClickListener {
            // The branching matches the working-time handler, but it uses the absence categories
            // and the absence title.
            val intent = if (startDate != null && endDate != null) {
                WorkingTimeAddActivity.getIntentPrefilled(
                    requireContext(),
                    getString(R.string.add_absence_time),
                    WorkingTimeTypeCategory.absenceCategories,
                    startDate.calendar,
                    endDate.calendar,
                    null,
                    0,
                    null,
                    "timeline"
                )
            } else if (date != null) {
                WorkingTimeAddActivity.getIntentForDateDefaultStartStopTime(
                    requireContext(),
                    getString(R.string.add_absence_time),
                    WorkingTimeTypeCategory.absenceCategories,
                    date,
                    "timeline"
                )
            } else {
                throw IllegalArgumentException("Either date or startDate and endDate must be passed as intent extra")
            }

            addRecordingActivityLauncher.launch(intent)
        }

        binding.buttonCancel.setOnClickListener {
            // Closing through this button posts no fragment result.
            dismiss()
        }
    }
}
