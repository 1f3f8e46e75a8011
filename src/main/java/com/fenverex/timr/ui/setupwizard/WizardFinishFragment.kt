/*
 * Final wizard page: the Finish button asks the view model to save the collected wizard data, and
 * the page reacts only through the setupWizardState LiveData. Loading shows a progress dialog,
 * success dismisses it, marks the changelog as seen and starts the next flow, Error dismisses it
 * and shows a dialog, and an already-completed wizard shows a toast. The progress dialog is
 * located by tag in parentFragmentManager, so showDialog and dismissDialog must use the same tag
 * and manager.
 */
package com.fenverex.timr.ui.setupwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.android.changelog.Changelog
import com.fenverex.timr.R
import com.fenverex.timr.databinding.WizardFinishBinding
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.fragment.ProgressDialogFragment
import com.fenverex.timr.ui.AppIntentHelper
import com.fenverex.timr.ui.launchWithFadingAnimation
import com.fenverex.timr.util.Preferences
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class WizardFinishFragment : WizardFragment() {

    @Inject
    lateinit var preferences: Preferences

    private var _binding: WizardFinishBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var changelogBuilder: Changelog.ChangelogBuilder

    private val viewModel: SetupWizardViewModel by activityViewModels {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so the @Inject fields are set before any
        // lifecycle code uses them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = WizardFinishBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes a progress dialog that may still be showing, because the observer that would
        // dismiss it stops together with the view.
        dismissDialog()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        analyticsService.setScreen(requireActivity(), this::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnFinished.setOnClickListener {
            onFinishClicked(it)
        }
        // Bound to viewLifecycleOwner, so it stops at onDestroyView; a new observer receives the
        // current value, so the latest state is handled again when the view is recreated.
        viewModel.setupWizardState.observe(viewLifecycleOwner) { state ->
            // null states are ignored
            if (state == null) return@observe
            when (state) {
                SetupWizardState.FullRefreshSuccessful -> {
                    dismissDialog()
                    changelogBuilder.build().markSeen(requireContext())
                    // Leaves the wizard with a fading transition, using the intent AppIntentHelper
                    // builds from the context and preferences.
                    launchWithFadingAnimation(
                        requireActivity(),
                        AppIntentHelper.getNextFlowIntent(requireContext(), true, preferences),
                    )
                }
                is SetupWizardState.Error -> {
                    dismissDialog()
                    // The OK button has no listener and only closes the dialog, leaving the user
                    // on this page to press Finish again.
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(state.error.getLocalizedTitle(requireContext()))
                        .setMessage(state.error.getLocalizedMessage(requireContext()))
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }
                SetupWizardState.Loading -> showDialog()
                SetupWizardState.SetupWizardAlreadyCompleted -> Toast.makeText(
                    context,
                    R.string.setup_wizard_already_completed,
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }

    private fun onFinishClicked(v: View) {
        // The result is not returned here; it arrives later as a setupWizardState value handled by
        // the observer in onViewCreated.
        viewModel.saveSetupWizardInfo()
    }

    private fun showDialog() {
        val message = getString(R.string.progress_dialog_message)
        ProgressDialogFragment.newInstance(message).show(parentFragmentManager, PROGRESS_DIALOG_TAG)
    }

    private fun dismissDialog() {
        parentFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG)?.let {
            // commitAllowingStateLoss keeps the removal from throwing when the fragment manager
            // has already saved its state, for example during teardown.
            parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Shared key that lets dismissDialog find the fragment that showDialog added.
         */
        private const val PROGRESS_DIALOG_TAG = "progressDialog"
    }
}
