/*
 * Shows the first requirements step of the setup wizard, where the user picks working time,
 * project time or drive log. isValid accepts the step only when at least one box is ticked.
 * saveChanges writes all three flags into the activity-scoped SetupWizardViewModel. The
 * projectTimeEnabled value stored there is later read by
 * WizardRequirementDetailFragment.updateView. onViewCreated wires each constraint group so that
 * tapping any of its views toggles the matching checkbox.
 */
package com.fenverex.timr.ui.setupwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.fenverex.timr.R
import com.fenverex.timr.databinding.WizardRequirementBinding

class WizardRequirementFragment : WizardFragment() {

    private val viewModel: SetupWizardViewModel by activityViewModels { viewModelFactory }
    private var _binding: WizardRequirementBinding? = null
    private val binding get() = _binding!!

    /**
     * At least one module must be chosen: for example, only drive log ticked gives true, while
     * nothing ticked gives false.
     */
    override fun isValid(): Boolean {
        return binding.checkBoxWorkingTime.isChecked
                || binding.checkBoxProjectTime.isChecked
                || binding.checkBoxDriveLog.isChecked
    }

    /**
     * All three flags are written, including the false ones, so unticking a box on a later visit
     * clears the stored value.
     */
    override fun saveChanges() {
        viewModel.workingTimeEnabled = binding.checkBoxWorkingTime.isChecked
        viewModel.projectTimeEnabled = binding.checkBoxProjectTime.isChecked
        viewModel.driveLogEnabled = binding.checkBoxDriveLog.isChecked
    }

    /**
     * Uses the same title and text strings as the detail requirements step.
     */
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

        _binding = WizardRequirementBinding.inflate(inflater, container, false)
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

        // Every view referenced by a group is looked up from the root view and given a listener
        // that flips that group's checkbox.
        val groupWorkingTime = binding.workingTimeGroup
        groupWorkingTime.referencedIds.forEach { id ->
            groupWorkingTime.rootView.findViewById<View>(id).setOnClickListener {
                binding.checkBoxWorkingTime.toggle()
            }
        }

        val groupProjectTime = binding.projectTimeGroup
        groupProjectTime.referencedIds.forEach { id ->
            groupProjectTime.rootView.findViewById<View>(id).setOnClickListener {
                binding.checkBoxProjectTime.toggle()
            }
        }

        val groupDriveLog = binding.driveLogGroup
        groupDriveLog.referencedIds.forEach { id ->
            groupDriveLog.rootView.findViewById<View>(id).setOnClickListener {
                binding.checkBoxDriveLog.toggle()
            }
        }

    }
}
