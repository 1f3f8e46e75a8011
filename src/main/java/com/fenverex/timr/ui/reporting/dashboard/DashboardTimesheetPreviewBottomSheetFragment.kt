/*
 * Shows a bottom sheet where the user confirms or changes a due date, and returns the chosen date
 * to the caller through the fragment result API. newInstance stores the starting date in the
 * arguments, and onViewCreated reads it back and displays it. Tapping the details area opens a
 * Material date picker. A date picked there is kept in selectedDate, which takes precedence over
 * the argument date both when the picker is reopened and when the primary button publishes
 * RESULT_DUE_DATE and dismisses the sheet.
 */
package com.fenverex.timr.ui.reporting.dashboard

import dagger.android.support.AndroidSupportInjection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.fenverex.timr.databinding.BottomSheetFragmentTimesheetPreviewBinding
import com.fenverex.timr.extensions.view.consumeBottomInset
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.getSerializable
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class DashboardTimesheetPreviewBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: BottomSheetFragmentTimesheetPreviewBinding? = null
    /**
     * Non-null accessor for _binding, valid only after onCreateView has assigned it; reading it
     * earlier throws NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Stays null until the user confirms a date in the picker, and while it is null the argument
     * date is used everywhere.
     */
    private var selectedDate: LocalDate? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetFragmentTimesheetPreviewBinding.inflate(inflater, container, false)
        binding.root.consumeBottomInset()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(true)

        AndroidSupportInjection.inject(this)

        // The sheet cannot work without a starting date, so it must be created through
        // newInstance, otherwise this throws.
        val initialDate = arguments.getSerializable(ARG_DUE_DATE, java.time.LocalDate::class.java)
            ?: throw IllegalArgumentException("DUE_DATE is not present in arguments")

        binding.textViewDate.text = TimeHelper.formatLocalDateString(initialDate, requireActivity())

        binding.detailsContainer.setOnClickListener {
            val materialDatePickerBuilder = MaterialDatePicker.Builder.datePicker()
            val dateSelection = selectedDate ?: initialDate
            // The picker's selection is milliseconds at UTC midnight, so the LocalDate is
            // converted at UTC here and converted back at UTC in the listener, which keeps the
            // same calendar day whatever the device time zone.
            materialDatePickerBuilder.setSelection(dateSelection.atStartOfDay(ZoneId.of("UTC")).toInstant().toEpochMilli())
            val datePicker = materialDatePickerBuilder.build()
            datePicker.addOnPositiveButtonClickListener { dateInMillis ->
                val date = Instant.ofEpochMilli(dateInMillis)
                    .atZone(ZoneId.of("UTC")).toLocalDate()
                selectedDate = date
                binding.textViewDate.text = TimeHelper.formatLocalDateStringWithDate(date, requireActivity())
            }
            datePicker.show(parentFragmentManager, "datePicker")
        }

        binding.buttonPrimaryAction.setOnClickListener {
            val result = Bundle()
            // The result uses the same key as the argument, and returns the picked date or the
            // unchanged starting date if nothing was picked.
            result.putSerializable(ARG_DUE_DATE, selectedDate ?: initialDate)
            setFragmentResult(RESULT_DUE_DATE, result)
            dismiss()
        }

    }

    companion object {
        private const val ARG_DUE_DATE = "due_date"
        const val RESULT_DUE_DATE = "result_due_date"

        fun newInstance(date: LocalDate): DashboardTimesheetPreviewBottomSheetFragment {
            return DashboardTimesheetPreviewBottomSheetFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_DUE_DATE, date) }
            }
        }
    }
}
