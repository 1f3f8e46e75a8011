/*
 * Wizard page for the car name and plate. It prefills template strings into empty fields, counts
 * as valid only when both fields are non-blank, and copies them into the activity-scoped
 * SetupWizardViewModel on saveChanges.
 */
package com.fenverex.timr.ui.setupwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.fenverex.timr.R
import com.fenverex.timr.databinding.WizardCarBinding
import com.fenverex.timr.util.TimrUtils

class WizardCarFragment : WizardFragment() {
    private var _binding: WizardCarBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; using it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Activity scope shares one instance with the other wizard pages.
     */
    val viewModel: SetupWizardViewModel by activityViewModels {
        viewModelFactory
    }

    override fun isValid(): Boolean = !TimrUtils.isBlank(binding.editTextCarName) &&
            !TimrUtils.isBlank(binding.editTextCarPlate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = WizardCarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        analyticsService.setScreen(requireActivity(), WizardCarFragment::class.java.simpleName)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Filled only when blank, so text that is already present is not overwritten.
        if (TimrUtils.isBlank(binding.editTextCarName)) {
            binding.editTextCarName.setText(getString(R.string.wizard_car_name_template))
        }

        if (TimrUtils.isBlank(binding.editTextCarPlate)) {
            binding.editTextCarPlate.setText(getString(R.string.wizard_car_plate_template))
        }
    }

    override fun saveChanges() {
        viewModel.carName = binding.editTextCarName.text.toString()
        viewModel.carPlate = binding.editTextCarPlate.text.toString()
    }

    /**
     * Shown when the page is not valid.
     */
    override fun showErrorDialog() {
        createAndShowDialog(R.string.wizard_no_car_dialog_title, R.string.wizard_no_car_dialog_text)
    }
}
