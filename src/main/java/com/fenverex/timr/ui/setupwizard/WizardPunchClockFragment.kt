/*
 * Collects weekly working hours and today's start time for the wizard. The hours field is
 * prefilled from the view model and checked by isValid, which requires non-blank text that parses
 * as a double. saveChanges then stores the hours as a BigDecimal. The start time is edited through
 * a MaterialTimePicker and written to the view model as soon as the picker is confirmed, not in
 * saveChanges. The fragment is its own TextWatcher so it can clear the field error while the user
 * types.
 */
package com.fenverex.timr.ui.setupwizard

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.timepicker.MaterialTimePicker
import com.fenverex.timr.R
import com.fenverex.timr.databinding.WizardPunchClockBinding
import com.fenverex.timr.util.TimrUtils
import java.text.NumberFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoField

class WizardPunchClockFragment : WizardFragment(), TextWatcher {
    // keep the backing property inside a certain scope (between onCreateView() and onDestroyView())
    // in order to avoid null checks, and to help the GC
    private var _binding: WizardPunchClockBinding? = null
    private val binding get() = _binding!!

    private val viewModel by activityViewModels<SetupWizardViewModel> { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = WizardPunchClockBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        analyticsService.setScreen(requireActivity(), WizardPunchClockFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The format is locale-dependent with at least two fraction digits, so 38.5 shows as
        // "38.50" in an English locale and with a comma separator in locales that use one.
        val numberFormat = NumberFormat.getInstance().apply {
            minimumFractionDigits = 2
        }

        binding.editTextHoursPerWeek.setText(numberFormat.format(viewModel.workingHoursPerWeek))
        binding.editTextHoursPerWeek.addTextChangedListener(this)

        // MEDIUM localized time style, matching the text written after the picker is confirmed.
        binding.editTextWorkingTimeStart.setText(viewModel.startTimeToday.toLocalTime().format(
            DateTimeFormatter.ofLocalizedTime(
                FormatStyle.MEDIUM)))
        binding.editTextWorkingTimeStart.setOnClickListener {
            // The picker follows the device's 24-hour setting so it matches the system clock
            // style.
            val is24HourFormat = DateFormat.is24HourFormat(context)
            val picker = MaterialTimePicker.Builder()
                    .setHour(viewModel.startTimeToday.get(ChronoField.HOUR_OF_DAY))
                    .setMinute(viewModel.startTimeToday.get(ChronoField.MINUTE_OF_HOUR))
                    // time format: 1 = 24-hour clock, 0 = 12-hour clock
                    .setTimeFormat(if (is24HourFormat) 1 else 0)
                    // input mode: 0 = clock
                    .setInputMode(0)
                    .build()
            picker.addOnPositiveButtonClickListener {
                // Takes the current date and zone and replaces the hour and minute with the picked
                // ones, zeroing seconds and nanos; picking 8:30 gives today at 08:30:00.
                val startTime = ZonedDateTime.now()
                        .withHour(picker.hour)
                        .withMinute(picker.minute)
                        .withSecond(0)
                        .withNano(0)
                viewModel.startTimeToday = startTime

                binding.editTextWorkingTimeStart.setText(startTime.toLocalTime()
                        .format(DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM)))
                // Moves focus to focusBait so the start-time field no longer holds focus after the
                // picker closes.
                binding.focusBait.requestFocus()
            }

            picker.show(childFragmentManager, "timePicker")
        }
    }

    override fun saveChanges() {
        // Empty text leaves the previously stored hours unchanged.
        if (binding.editTextHoursPerWeek.text.toString().isNotEmpty()) {
            viewModel.workingHoursPerWeek = TimrUtils.parseBigDecimal(binding.editTextHoursPerWeek.text.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Any error shown on the hours layout is removed as soon as the text changes.
        binding.textInputLayoutHoursPerWeek.error = null
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun isValid(): Boolean {
        // Validation uses parseDouble, while saveChanges stores the value through parseBigDecimal.
        return !TimrUtils.isBlank(binding.editTextHoursPerWeek) &&
                TimrUtils.parseDouble(binding.editTextHoursPerWeek.text.toString()) != null
    }

    override fun showErrorDialog() {
        createAndShowDialog(R.string.dialog_title_error, R.string.wizard_no_hours_per_week_text)
    }
}
