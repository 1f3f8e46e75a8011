/*
 * Shows the second requirements step of the setup wizard, whose budget option appears only when
 * the project-time flag on the shared SetupWizardViewModel is true. updateView reads that flag,
 * and saveChanges copies both checkboxes back into the view model. onViewCreated makes every view
 * in each constraint group toggle its group's checkbox when tapped. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.fenverex.timr.ui.setupwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.fenverex.timr.R
import com.fenverex.timr.databinding.WizardRequirementsDetailBinding

class WizardRequirementDetailFragment : WizardFragment() {

    /**
     * Scoped to the activity, so this step reads the projectTimeEnabled value that
     * WizardRequirementFragment.saveChanges stored on the same instance.
     */
    val viewModel: SetupWizardViewModel by activityViewModels { viewModelFactory }
    private var _binding: WizardRequirementsDetailBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Hiding the budget group and checkbox leaves the checkbox's checked state unchanged, and
     * saveChanges still copies that state.
     */
    override fun updateView() {
        if (viewModel.projectTimeEnabled) {
            binding.groupBudgets.visibility = View.VISIBLE
            binding.checkBoxBudget.visibility = View.VISIBLE
        } else {
            binding.groupBudgets.visibility = View.GONE
            binding.checkBoxBudget.visibility = View.GONE
        }
    }

    override fun saveChanges() {
        viewModel.budgets = binding.checkBoxBudget.isChecked
        viewModel.extendedStructures = binding.checkBoxExtendedStructures.isChecked
    }

    override fun showErrorDialog() {
        createAndShowDialog(
            R.string.wizard_req_dialog_title,
            R.string.wizard_req_dialog_text
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = WizardRequirementsDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment holding views after its view is destroyed.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        analyticsService.setScreen(requireActivity(), javaClass.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val groupExtendedStructures = binding.groupExtendedStructures
        // Each view the group references gets a listener that flips the checkbox, so tapping the
        // label area also toggles the option.
        groupExtendedStructures.referencedIds.forEach { id ->
            groupExtendedStructures.rootView.findViewById<View>(id).setOnClickListener {
                binding.checkBoxExtendedStructures.toggle()
            }
        }

        val groupBudgets = binding.groupBudgets
        groupBudgets.referencedIds.forEach { id ->
            groupBudgets.rootView.findViewById<View>(id).setOnClickListener {
                binding.checkBoxBudget.toggle()
            }
        }
    }
}
