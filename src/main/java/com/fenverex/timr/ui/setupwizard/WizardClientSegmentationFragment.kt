/*
 * Shows three radio buttons for how the client will use the app, pre-checks one from the
 * activity-scoped SetupWizardViewModel, and writes the checked choice back when saveChanges runs.
 * isValid reports whether any button is checked, and showErrorDialog explains that one is missing.
 * saveChanges throws when nothing is checked, so callers should only call it after isValid
 * returned true.
 */
package com.fenverex.timr.ui.setupwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.fenverex.timr.R
import com.fenverex.timr.databinding.WizardClientSegmentationBinding

class WizardClientSegmentationFragment : WizardFragment() {

    private var _binding: WizardClientSegmentationBinding? = null
    /**
     * Only usable between onCreateView and onDestroyView; at any other time _binding is null and
     * this getter throws.
     */
    private val binding get() = _binding!!

    /**
     * activityViewModels returns the same instance to every fragment of the hosting activity, so
     * the choice persists across wizard pages.
     */
    private val viewModel: SetupWizardViewModel by activityViewModels {
        viewModelFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WizardClientSegmentationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be freed while the fragment
        // itself stays alive.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        analyticsService.setScreen(requireActivity(), this::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If clientSegmentation matches none of the three values, all buttons stay unchecked and
        // isValid returns false until the user picks one.
        binding.radioButtonFreelancer.isChecked =
            viewModel.clientSegmentation == ClientSegmentation.FREELANCER
        binding.radioButtonCompanyMyselfOnly.isChecked =
            viewModel.clientSegmentation == ClientSegmentation.COMPANY_MYSELF_ONLY
        binding.radioButtonCompanyTeam.isChecked =
            viewModel.clientSegmentation == ClientSegmentation.COMPANY_TEAM
    }

    override fun saveChanges() {
        super.saveChanges()

        viewModel.clientSegmentation =
            when {
                // Checked in this order, so if several buttons were checked at once, the first
                // match wins.
                binding.radioButtonFreelancer.isChecked -> ClientSegmentation.FREELANCER
                binding.radioButtonCompanyMyselfOnly.isChecked -> ClientSegmentation.COMPANY_MYSELF_ONLY
                binding.radioButtonCompanyTeam.isChecked -> ClientSegmentation.COMPANY_TEAM
                else -> error("No role selected")
            }
    }

    override fun isValid() =
        binding.radioButtonFreelancer.isChecked ||
            binding.radioButtonCompanyMyselfOnly.isChecked ||
            binding.radioButtonCompanyTeam.isChecked

    override fun showErrorDialog() {
        createAndShowDialog(R.string.wizard_no_sign_up_role_dialog_title, R.string.wizard_no_sign_up_role_dialog_text)
    }
}
