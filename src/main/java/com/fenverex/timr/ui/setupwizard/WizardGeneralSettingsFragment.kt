/*
 * Lets the user pick a holiday calculator from a list built by pairing two parallel string-array
 * resources of keys and display names. onViewCreated chooses the preselected key and wires a
 * CountryListAdapter into the RecyclerView. saveChanges later copies the adapter's selected key
 * into the activity-scoped SetupWizardViewModel. The binding is only usable between onCreateView
 * and onDestroyView, and countryAdapter only after onViewCreated has run.
 */
package com.fenverex.timr.ui.setupwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenverex.timr.R
import com.fenverex.timr.databinding.WizardGeneralSettingsBinding
import com.fenverex.timr.ui.countryselection.CountryListAdapter
import com.fenverex.timr.ui.viewelements.DividerItemDecorationBetween
import java.util.Locale

class WizardGeneralSettingsFragment : WizardFragment() {
    // keep the backing property inside a certain scope (between onCreateView() and onDestroyView())
    // to avoid null checks and to help the GC
    private var _binding: WizardGeneralSettingsBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so every wizard page shares one SetupWizardViewModel and values
     * written in saveChanges outlive this page's view.
     */
    val viewModel by activityViewModels<SetupWizardViewModel> { viewModelFactory }
    /**
     * Assigned in onViewCreated; saveChanges reads it, so saving before the view exists would
     * fail.
     */
    private lateinit var countryAdapter: CountryListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = WizardGeneralSettingsBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        analyticsService.setScreen(requireActivity(), WizardGeneralSettingsFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val calculatorKeys = resources.getStringArray(R.array.holiday_calculator_array_keys)
        val calculatorISO3Keys = resources.getStringArray(R.array.holiday_calculator_iso3_keys)
        val calculatorArray = resources.getStringArray(R.array.holiday_calculator_array)
        // The keys and ISO3 arrays are read as parallel: the index of the device's three-letter
        // country code in the ISO3 array selects the key at the same index, and indexOf gives -1
        // when no code matches.
        val selectedKey = calculatorISO3Keys.indexOf(Locale.getDefault().isO3Country)

        // prefer the stored calculator, then the one matching the device country, then the first entry
        val defaultValue = if (viewModel.holidayCalculator != null && viewModel.holidayCalculator!!.isNotEmpty()) {
            viewModel.holidayCalculator
        } else if (selectedKey > -1) {
            calculatorKeys[selectedKey]
        } else {
            calculatorKeys[0]
        }

        // zip pairs each key with the display name at the same index, stopping at the shorter
        // array.
        countryAdapter = CountryListAdapter(calculatorKeys zip calculatorArray, defaultValue)
        binding.recyclerViewCountries.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = countryAdapter
            addItemDecoration(DividerItemDecorationBetween(requireContext()))
        }

        // The scroll position is found by looking the default key up in calculatorKeys, so the
        // preselected row is brought into view.
        binding.recyclerViewCountries.layoutManager?.scrollToPosition(calculatorKeys.indexOf(defaultValue))
    }

    override fun saveChanges() {
        // Only the key is stored, not the display name.
        viewModel.holidayCalculator = countryAdapter.selectedItemKey
    }
}
