/*
 * Runs the first step of a connect flow. The user types an identifier, every edit is sent to the
 * activity-shared ConnectViewModel for validation, and each resulting IdentifierValidationState is
 * shown through the toolbar's Next item, the progress and valid/invalid icons, and a message line.
 * The state observer is registered in onCreate with the fragment as lifecycle owner, so it only
 * becomes active once the fragment starts, after onViewCreated has created the binding. Next, from
 * the toolbar or the keyboard's Done action, proceeds only when the current state is
 * IdentifierExists. It then stores the trimmed identifier and swaps in a credentials or
 * auth-providers fragment, chosen from the returned AuthMethods. The enterprise and QR buttons
 * swap in their own fragments the same way, each reused by tag and added to the back stack.
 */
package com.fenverex.timr.ui.login

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.model.AuthMethods
import com.fenverex.timr.databinding.FragmentConnectStartBinding
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.launchUrlWithFallbackDialog
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.ui.CustomLinkMovementMethod
import com.fenverex.timr.ui.login.ConnectViewModel.IdentifierValidationState
import com.fenverex.timr.util.TimrUtils
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * File-level logger, used only by showNextFragment to record which branch of the connect flow was
 * taken.
 */
private val logger = LoggerFactory.getLogger(ConnectStartFragment::class.java)

class ConnectStartFragment : DaggerTimrBaseFragment() {

    // Backing field for binding; it is non-null only between onCreateView and onDestroyView.
    private var _binding: FragmentConnectStartBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Scoped to the activity, so the other connect fragments in the same activity share this
    // identifier, onPremiseUrl and validation state. viewModelFactory must already be injected
    // when this is first read.
    private val viewModel by activityViewModels<ConnectViewModel> { viewModelFactory }

    // Throws a NullPointerException if used before onCreateView or after onDestroyView, so
    // callbacks that touch views must only run while the view exists.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Allow ScreenShots again
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        _binding = FragmentConnectStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so a fragment kept on the back stack does not hold on to its destroyed
        // views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Supplies the button_next item that the validation observer enables and disables.
        binding.toolbar.inflateMenu(R.menu.menu_connect)
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.button_next) {
                onNextClick()
                true
            } else {
                false
            }
        }
        // Delegates to the activity's back handling, so it behaves like the system back button.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // The postfix field only displays a fixed suffix; validateAndPersist reads just
        // editTextIdentifier, so this text is never part of the stored identifier.
        binding.editTextPostfix.setText(".service.example")
        // Clearing the field fires onTextChanged, which sends an empty string to
        // validateIdentifier.
        binding.invalidImageView.setOnClickListener {
            binding.editTextIdentifier.setText("")
        }

        // Make the links in the text view clickable.
        binding.messageTextview.movementMethod = CustomLinkMovementMethod()

        // An existing fragment with the same tag is reused; otherwise a new one is created. Adding
        // to the back stack lets back return to this screen.
        binding.buttonEnterpriseSettings.setOnClickListener {
            val connectEnterpriseFragment =
                parentFragmentManager.findFragmentByTag(TAG_ENTERPRISE)
                    ?: ConnectEnterpriseFragment()
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, connectEnterpriseFragment, TAG_ENTERPRISE)
                .addToBackStack(TAG_ENTERPRISE)
                .commit()
        }

        binding.buttonTimrUrlForgotten.setOnClickListener {
            val customTabsIntent =
                TimrUtils.getCustomTabIntent()
            customTabsIntent.launchUrlWithFallbackDialog(
                requireContext(),
                Uri.parse("https://login.service.example/app/passwordForgotten.html")
            )
        }

        // The prefix and postfix fields are not meant to be edited: focusing either one moves
        // focus to the identifier field and asks for the keyboard there.
        binding.editTextPrefix.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.editTextIdentifier.requestFocus()
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.editTextIdentifier, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        binding.editTextPostfix.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.editTextIdentifier.requestFocus()
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.editTextIdentifier, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // The keyboard's Done action behaves like the toolbar Next item. Returning false for other
        // actions leaves them to the default editor handling.
        binding.editTextIdentifier.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onNextClick()
                true
            } else {
                false
            }
        }

        binding.editTextIdentifier.addTextChangedListener(object : TextWatcher {
            // Fires for every change, including the programmatic setText calls in the prefill and
            // the clear button, so each of them also triggers a validation.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Remove the hint when the user starts entering text
                binding.editTextIdentifier.hint = ""
                viewModel.validateIdentifier(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        // Uses the same reuse-by-tag pattern as the enterprise button, with its own tag.
        binding.buttonScanQrCode.setOnClickListener {
             val qrCodeLoginFragment = parentFragmentManager.findFragmentByTag(TAG_QR_CODE_LOGIN)
             parentFragmentManager.beginTransaction().replace(
                 R.id.fragment_container,
                 qrCodeLoginFragment ?: ConnectQRCodeFragment(),
                 TAG_QR_CODE_LOGIN
             ).addToBackStack(TAG_QR_CODE_LOGIN).commit()
        }

        // Prefill the identifier unless state is restored or an on-premise URL is used
        if (savedInstanceState == null && viewModel.onPremiseUrl == null) {
            // setText triggers validation through the watcher. When savedInstanceState exists, the
            // field is left as the framework restored it.
            binding.editTextIdentifier.setText(viewModel.identifier)
            // Puts the cursor after the prefilled text so typing continues at the end.
            binding.editTextIdentifier.setSelection(binding.editTextIdentifier.text.length)
        }

        // To always show keyboard on fragment without dismiss
        binding.editTextIdentifier.post {
            // Posted so the focus and keyboard request runs after the view has been attached and
            // laid out.
            binding.editTextIdentifier.requestFocus()
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.editTextIdentifier, InputMethodManager.SHOW_FORCED)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // observe identifier validation state after change
        viewModel.identifierValidationState.observe(this) { state ->
            when (state) {
                is IdentifierValidationState.Loading -> {
                    // While loading, Next is disabled and only the spinner remains visible; the
                    // other indicators and buttons are hidden.
                    binding.toolbar.menu.findItem(R.id.button_next).isEnabled = false
                    binding.progressIndicator.visibility = View.VISIBLE
                    binding.validImageView.visibility = View.INVISIBLE
                    binding.messageTextview.visibility = View.GONE
                    binding.buttonEnterpriseSettings.visibility = View.GONE
                    binding.buttonTimrUrlForgotten.visibility = View.GONE
                    binding.invalidImageView.visibility = View.INVISIBLE
                }
                is IdentifierValidationState.IdentifierExists -> {
                    // Enables Next, the only state that does. buttonEnterpriseSettings is left as
                    // it was.
                    binding.toolbar.menu.findItem(R.id.button_next).isEnabled = true
                    binding.progressIndicator.visibility = View.INVISIBLE
                    binding.validImageView.visibility = View.VISIBLE
                    binding.messageTextview.visibility = View.GONE
                    binding.buttonTimrUrlForgotten.visibility = View.GONE
                    binding.invalidImageView.visibility = View.INVISIBLE
                }
                is IdentifierValidationState.Error -> {
                    // Known backend errors show their localized message. For Unexpected, a 404
                    // also disables Next and shows the not-valid text and the forgotten-URL
                    // button; any other status code falls back to the localized message.
                    when (val error = state.error) {
                        BackendError.EmptyBody, is BackendError.JsonException, BackendError.ServerNotReachable, BackendError.IncorrectHost, BackendError.Unauthorized, BackendError.UserVerificationNotCompleted ->
                            binding.messageTextview.text =
                                error.getLocalizedMessage(requireContext())
                        is BackendError.Unexpected -> {
                            when (error.statusCode) {
                                404 -> {
                                    binding.toolbar.menu.findItem(R.id.button_next).isEnabled = false
                                    binding.progressIndicator.visibility = View.INVISIBLE
                                    binding.validImageView.visibility = View.INVISIBLE
                                    binding.messageTextview.visibility = View.VISIBLE
                                    binding.buttonTimrUrlForgotten.visibility = View.VISIBLE
                                    binding.messageTextview.text =
                                        getString(R.string.connect_timr_url_not_valid)
                                    binding.messageTextview.setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.error_red
                                        )
                                    )
                                }
                                else -> binding.messageTextview.text =
                                    error.getLocalizedMessage(requireContext())
                            }
                        }
                    }
                    // Shared by every error branch, and runs after the when: the message is always
                    // shown in red with the invalid icon, so these lines win over anything set
                    // above.
                    binding.messageTextview.visibility = View.VISIBLE
                    binding.messageTextview.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.error_red
                        )
                    )
                    binding.progressIndicator.visibility = View.INVISIBLE
                    binding.validImageView.visibility = View.INVISIBLE
                    binding.invalidImageView.visibility = View.VISIBLE
                }
                is IdentifierValidationState.OnPremiseIdentifier -> {
                    // Reveals the enterprise settings button. Next's enabled state and the valid
                    // icon are not changed here.
                    binding.progressIndicator.visibility = View.INVISIBLE
                    binding.buttonEnterpriseSettings.visibility = View.VISIBLE
                    binding.messageTextview.visibility = View.GONE
                    binding.buttonTimrUrlForgotten.visibility = View.GONE
                    binding.invalidImageView.visibility = View.INVISIBLE
                }
                IdentifierValidationState.Empty -> {
                    binding.progressIndicator.visibility = View.INVISIBLE
                    // Restores the hint that onTextChanged clears as soon as text is entered.
                    binding.editTextIdentifier.hint =
                        getString(R.string.connect_timr_url_hint)
                    binding.messageTextview.visibility = View.GONE
                    binding.buttonTimrUrlForgotten.visibility = View.GONE
                    binding.buttonEnterpriseSettings.visibility = View.GONE
                    binding.validImageView.visibility = View.INVISIBLE
                    binding.invalidImageView.visibility = View.INVISIBLE
                }
                IdentifierValidationState.DoesNotMatchRegex -> {
                    binding.progressIndicator.visibility = View.INVISIBLE
                    binding.buttonEnterpriseSettings.visibility = View.GONE
                    binding.messageTextview.visibility = View.VISIBLE
                    // A format failure from validateIdentifier. It shows the forgotten-URL button
                    // but leaves Next's enabled state untouched; validateAndPersist still blocks
                    // navigation.
                    binding.messageTextview.text =
                        getString(R.string.identifier_not_valid)
                    binding.messageTextview.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.error_red
                        )
                    )
                    binding.buttonTimrUrlForgotten.visibility = View.VISIBLE
                    binding.validImageView.visibility = View.INVISIBLE
                    binding.invalidImageView.visibility = View.VISIBLE
                }
                IdentifierValidationState.MalformedOnPremiseURL -> {
                    // Shown as a dialog without changing any view state; OK simply dismisses it.
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.error_headline_server_unreachable)
                        .setMessage(R.string.error_server_unreachable)
                        .setPositiveButton(android.R.string.ok, null /* do nothing */).show()
                }
            }
        }
    }

    private fun onNextClick() {
        // validateAndPersist returns true only when the state is IdentifierExists, so the state
        // read below normally yields authMethods. Any other state gives null, and nothing happens.
        if (validateAndPersist()) {
            val authMethods = when (val validName = viewModel.identifierValidationState.value) {
                is IdentifierValidationState.IdentifierExists -> validName.authMethods
                else -> null
            }
            if (authMethods != null) {
                showNextFragment(authMethods)
            }
        }
    }

    private fun showNextFragment(authMethods: AuthMethods) {
        // The credentials screen is used only when there are no mobile auth providers and password
        // login is enabled. For example, empty providers with passwordEnabled false still goes to
        // the providers screen.
        val (frag, tag) = if (authMethods.mobileAuthProviders.isEmpty() && authMethods.passwordEnabled) {
            logger.info("No auth providers available, continuing with ConnectCredentialFragment")
            Pair(
                parentFragmentManager.findFragmentByTag(TAG_CREDENTIALS)
                    ?: ConnectCredentialFragment(), TAG_CREDENTIALS
            )
        } else {
            logger.info("Auth providers available, continuing with ConnectAuthProvidersFragment")
            // newInstance runs only when no fragment with this tag exists; a reused instance keeps
            // the AuthMethods it was created with.
            Pair(
                parentFragmentManager.findFragmentByTag(TAG_CONNECT_AUTH_PROVIDERS)
                    ?: ConnectAuthProvidersFragment.newInstance(
                        authMethods
                    ), TAG_CONNECT_AUTH_PROVIDERS
            )
        }

        // Replacing the container and adding to the back stack under the same tag lets back return
        // to this screen.
        parentFragmentManager.beginTransaction().replace(
            R.id.fragment_container,
            frag, tag
        ).addToBackStack(tag).commit()
    }

    private fun validateAndPersist(): Boolean {
        // Trims the text, so an input of "  team " is stored as "team". The validation state,
        // however, comes from the untrimmed text that onTextChanged passed on.
        val identifier = binding.editTextIdentifier.text.toString().trim()
        if (identifier.isEmpty()) {
            // An empty or whitespace-only input shows an error on the field and returns false
            // without looking at the validation state.
            binding.editTextIdentifier.error = getString(R.string.error_no_timr_url)
        } else {
            binding.editTextIdentifier.error = null
            val identifierValidationState = viewModel.identifierValidationState
            if (identifierValidationState.value is IdentifierValidationState.IdentifierExists) {
                viewModel.identifier = identifier
                // Clearing onPremiseUrl marks the cloud identifier as the chosen target. It also
                // lets onViewCreated prefill the identifier again when this screen is recreated.
                viewModel.onPremiseUrl = null
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Each tag names both the fragment, for findFragmentByTag reuse, and its back-stack entry.
         */
        private const val TAG_ENTERPRISE = "enterprise"
        private const val TAG_QR_CODE_LOGIN = "qrCodeLogin"
        private const val TAG_CREDENTIALS = "credentials"
        private const val TAG_CONNECT_AUTH_PROVIDERS = "connectAuthProvidersFragment"
    }
}
