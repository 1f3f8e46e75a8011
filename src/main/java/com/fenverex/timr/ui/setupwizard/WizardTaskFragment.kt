/*
 * Collects a starter customer, project and task name in the setup wizard and stores them on the
 * activity-scoped SetupWizardViewModel. onViewCreated pre-fills template texts when the customer
 * field is blank. isValid passes if any one of the three fields has content. saveChanges stores
 * each field, turning blank input into an empty string.
 */
package com.fenverex.timr.ui.setupwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.fenverex.timr.R
import com.fenverex.timr.databinding.WizardTaskBinding
import com.fenverex.timr.util.TimrUtils

class WizardTaskFragment : WizardFragment() {

    private val viewModel: SetupWizardViewModel by activityViewModels { viewModelFactory }

    /**
     * Only one field needs content: for example, customer "  ", project "Alpha" and task "" is
     * valid because of the project field.
     */
    override fun isValid(): Boolean = !TimrUtils.isBlank(binding.editTextCustomer)
            || !TimrUtils.isBlank(binding.editTextProject)
            || !TimrUtils.isBlank(binding.editTextTask)
    /**
     * Declared after isValid, which still works because the getter is evaluated only when called.
     */
    private var _binding: WizardTaskBinding? = null
    private val binding get() = _binding!!


    /**
     * Whitespace-only input such as "   " becomes "", while other text is stored exactly as typed,
     * without trimming.
     */
    override fun saveChanges() {
        viewModel.projectCustomerName =
            if (binding.editTextCustomer.text.isNullOrBlank())
                ""
            else
                binding.editTextCustomer.text.toString()
        viewModel.projectName = if (binding.editTextProject.text.isNullOrBlank())
            ""
        else
            binding.editTextProject.text.toString()
        viewModel.taskName = if (binding.editTextTask.text.isNullOrBlank())
            ""
        else
            binding.editTextTask.text.toString()
    }


    /**
     * Uses the no-tasks strings rather than the requirement strings used by the other steps.
     */
    override fun showErrorDialog() {
        createAndShowDialog(
            R.string.wizard_no_tasks_dialog_title,
            R.string.wizard_no_tasks_dialog_text
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WizardTaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        analyticsService.setScreen(requireActivity(), javaClass.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the customer field is checked, so if it is blank, all three fields are overwritten
        // with templates, even ones that already hold text.
        if (TimrUtils.isBlank(binding.editTextCustomer)) {
            binding.editTextCustomer.setText(R.string.wizard_customer_template)
            binding.editTextProject.setText(R.string.wizard_project_template)
            binding.editTextTask.setText(R.string.wizard_task_template)
        }
    }
}
