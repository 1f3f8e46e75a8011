/*
 * Collects an enterprise identifier and an on-premise host URL, asks the activity-shared
 * ConnectViewModel to validate them, and moves to the next login step based on the result. Both
 * the toolbar "next" item and the keyboard Done action go through persistAndTriggerValidation,
 * which checks the fields, normalises the URL and calls validateIdentifierEnterprise. The view
 * model's identifierValidationState LiveData is observed and drives the progress indicator, the
 * error dialogs or showNextFragment. showNextFragment swaps in either the auth-providers screen or
 * the credentials screen and then resets the validation state, so a redelivered success does not
 * navigate twice.
 */
package com.fenverex.timr.ui.login

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.fenverex.timr.R
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.model.AuthMethods
import com.fenverex.timr.databinding.FragmentConnectEnterpriseBinding
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.service.AnalyticsService
import javax.inject.Inject

class ConnectEnterpriseFragment : DaggerTimrBaseFragment() {
    private var _binding: FragmentConnectEnterpriseBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView, when _binding is
     * null.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * Scoped to the activity, so other fragments of that activity see the same identifier,
     * onPremiseUrl and validation state. The injected factory must be set before the first access.
     */
    private val viewModel: ConnectViewModel by activityViewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConnectEnterpriseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view while on the back stack, so the binding is dropped to
        // release the view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.inflateMenu(R.menu.menu_connect)
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.button_next -> {
                    persistAndTriggerValidation()
                    true
                }
                else -> false
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Prefills only on a fresh start; after a restore the EditTexts bring back their own text,
        // and prefilling would overwrite what the user typed.
        if (savedInstanceState == null) {
            binding.editTextIdentifier.setText(viewModel.identifier)
            // Puts the caret after the prefilled text; a null identifier gives position 0.
            binding.editTextIdentifier.setSelection(viewModel.identifier?.length ?: 0)
            binding.editTextHost.setText(viewModel.onPremiseUrl)
        }

        analyticsService.setScreen(
            requireActivity(),
            ConnectEnterpriseFragment::class.java.simpleName
        )

        binding.editTextHost.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Skips the request while one is already loading; the toolbar path is blocked
                // instead by hiding its button in showProgressIndicator.
                if (viewModel.identifierValidationState.value !is ConnectViewModel.IdentifierValidationState.Loading) {
                    persistAndTriggerValidation()
                }
                // Consumes Done even when skipped, so the keyboard does not run its default
                // action.
                return@setOnEditorActionListener true
            }
            false
        }

        // Bound to viewLifecycleOwner so the observer goes away with the view. LiveData hands the
        // latest value to a new observer, which is why showNextFragment resets the state.
        viewModel.identifierValidationState.observe(
            viewLifecycleOwner
        ) { state ->
            when (state) {
                is ConnectViewModel.IdentifierValidationState.DoesNotMatchRegex,
                is ConnectViewModel.IdentifierValidationState.Empty,
                is ConnectViewModel.IdentifierValidationState.OnPremiseIdentifier,
                null -> {
                    // NO OP
                }
                is ConnectViewModel.IdentifierValidationState.Loading -> {
                    showProgressIndicator(true)
                }
                is ConnectViewModel.IdentifierValidationState.IdentifierExists -> {
                    showProgressIndicator(false)
                    showNextFragment(state.authMethods)
                }
                is ConnectViewModel.IdentifierValidationState.MalformedOnPremiseURL -> {
                    showEnterpriseSettingsErrorDialog()
                }
                is ConnectViewModel.IdentifierValidationState.Error -> {
                    showProgressIndicator(false)
                    // For Unexpected errors the result depends on the status code. A 404 with a
                    // non-blank reason goes on to credentials without auth methods. Any non-404
                    // code, including a null one (null?.equals(404) is null, so "!= true" holds),
                    // shows a generic dialog. A 404 with a blank reason shows the enterprise
                    // settings dialog.
                    when (state.error) {
                        is BackendError.Unexpected ->
                            if (state.error.statusCode?.equals(404) == true &&
                                !state.error.reason.isNullOrBlank()
                            ) {
                                showNextFragment()
                            } else if (state.error.statusCode?.equals(404) != true) {
                                MaterialAlertDialogBuilder(requireContext())
                                    .setTitle(state.error.getLocalizedTitle(requireContext()))
                                    .setMessage(
                                        state.error.getLocalizedMessage(
                                            requireContext()
                                        )
                                    )
                                    .setPositiveButton(
                                        android.R.string.ok,
                                        null
                                    )
                                    .show()
                            } else {
                                showProgressIndicator(false)
                                showEnterpriseSettingsErrorDialog()
                            }
                        is BackendError.JsonException,
                        BackendError.UserVerificationNotCompleted,
                        BackendError.Unauthorized,
                        BackendError.IncorrectHost,
                        BackendError.ServerNotReachable,
                        BackendError.EmptyBody
                        -> MaterialAlertDialogBuilder(requireContext())
                            .setTitle(state.error.getLocalizedTitle(requireContext()))
                            .setMessage(
                                state.error.getLocalizedMessage(
                                    requireContext()
                                )
                            )
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                }
            }
        }
    }

    private fun persistAndTriggerValidation() {
        // A var because a trailing slash may be appended below.
        var onPremiseUrl = binding.editTextHost.text.toString().trim()
        val identifier = binding.editTextIdentifier.text.toString().trim()

        // Both fields are checked before returning, so both error messages can appear at once.
        var error = false
        if ("" == identifier) {
            binding.editTextIdentifier.error = getString(R.string.error_no_identifier)
            error = true
        } else {
            binding.editTextIdentifier.error = null
        }
        if ("" == onPremiseUrl) {
            binding.editTextHost.error = getString(R.string.error_enter_host)
            error = true
        } else {
            // For example, "myhost" becomes "myhost/", and "myhost/" stays the same.
            if (!onPremiseUrl.endsWith("/")) {
                onPremiseUrl += "/"
            }

            binding.editTextHost.error = null
        }

        if (error) {
            return
        }

        // Reached only when both trimmed fields are non-empty.
        viewModel.validateIdentifierEnterprise(identifier, onPremiseUrl)
    }

    private fun showEnterpriseSettingsErrorDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.error_headline_server_unreachable)
            .setMessage(R.string.error_server_unreachable_enterprise)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun showNextFragment(authMethods: AuthMethods? = null) {
        // Uses the providers screen only when authMethods is non-null and lists at least one
        // mobile auth provider, which also makes the later !! hold. A null authMethods, as on the
        // 404 path, leads to credentials.
        val (fragment, tag) = if (!authMethods?.mobileAuthProviders.isNullOrEmpty()) {
            val existingAuthProvidersFragment =
                parentFragmentManager.findFragmentByTag("connectAuthProvidersFragment")
            Pair(
                existingAuthProvidersFragment ?: ConnectAuthProvidersFragment.newInstance(
                    authMethods!!
                ), "connectAuthProvidersFragment"
            )
        } else {
            val existingCredentialFragment =
                parentFragmentManager.findFragmentByTag("credentials")
            Pair(
                existingCredentialFragment ?: ConnectCredentialFragment(),
                "credentials"
            )
        }

        // Added to the back stack under its tag, so back navigation returns to this screen.
        parentFragmentManager.beginTransaction().replace(
            R.id.fragment_container,
            fragment,
            tag
        )
            .addToBackStack(tag)
            .commit()
        // Clears IdentifierExists so that re-observing the LiveData after returning here does not
        // navigate again.
        viewModel.resetIdentifierValidationState()
    }

    /**
     * Hiding the "next" item while loading stops the toolbar from starting another validation.
     */
    private fun showProgressIndicator(show: Boolean) {
        if (show) {
            binding.progressIndicator.visibility = View.VISIBLE
            binding.toolbar.menu.findItem(R.id.button_next).isVisible = false
        } else {
            binding.progressIndicator.visibility = View.GONE
            binding.toolbar.menu.findItem(R.id.button_next).isVisible = true
        }
    }

    companion object
}
