/*
 * Lets the user enter an identifier, checks it against the server while they type, and then opens
 * either the credential screen or the enterprise screen. Each edit in the identifier field resets
 * identifierExists and refreshes the options menu. It then shows the enterprise button, starts a
 * debounced validation through StartConnectViewModel, or shows a format error. The view model's
 * identifierValidationState, observed from onCreate, drives the progress indicator, checkmark and
 * message, and sets identifierExists, which onPrepareOptionsMenu and validateAndPersist both read.
 * The view binding is only valid between onCreateView and onDestroyView.
 */
package com.fenverex.timr.connect

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.fenverex.timr.R
import com.fenverex.timr.api.model.exception.ConnectionException
import com.fenverex.timr.api.model.exception.JsonException
import com.fenverex.timr.connect.StartConnectViewModel.IdentifierValidationState
import com.fenverex.timr.databinding.ConnectStartBinding
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.util.Constants
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimrUtils
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class StartConnectFragment : DaggerTimrBaseFragment() {

    /**
     * Set only from a Success state and reset to false on every text change, so it reflects a
     * server answer for the current text or nothing.
     */
    internal var identifierExists: Boolean = false
    /**
     * Pending debounced validation, kept so a later keystroke, invalid input or an empty field can
     * cancel it before its delay ends.
     */
    internal var identifierValidationDeferred: Deferred<Any>? = null

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Throws if read while no view exists, that is, before onCreateView or after onDestroyView.
     */
    internal val binding get() = _binding!!

    private var _binding: ConnectStartBinding? = null

    private lateinit var viewModel: StartConnectViewModel

    /**
     * Shared by the Next menu item and the keyboard's done action; it navigates only after
     * validateAndPersist succeeds.
     */
    private fun onNextClick() {
        if (validateAndPersist()) {
            val fragmentManager =
                parentFragmentManager.beginTransaction()
            // Reuses a fragment the manager still holds under the "credentials" tag, otherwise
            // creates one. The same name is added to the back stack, so Back returns to this
            // screen.
            var fragment = parentFragmentManager.findFragmentByTag("credentials")
            if (fragment == null) {
                fragment = ConnectCredentialFragment()
            }
            fragmentManager.replace(R.id.fragment_container, fragment, "credentials")
            fragmentManager.addToBackStack("credentials")
            fragmentManager.commit()
        }
    }

    /**
     * Returns true only when the field is non-empty and identifierExists is set. For example,
     * "abc" with identifierExists false returns false and stores nothing. An empty field also gets
     * an error on the field itself.
     */
    private fun validateAndPersist(): Boolean {
        var hasError = false

        var identifier = binding.editTextIdentifier.text.toString()
        if (identifier.isEmpty()) {
            binding.editTextIdentifier.error = getString(R.string.error_no_timr_url)
            hasError = true
        } else {
            binding.editTextIdentifier.error = null
        }

        if (!hasError && identifierExists) {
            // Storing the identifier and clearing enterpriseSettingsEnabled makes onViewCreated
            // prefill this identifier the next time the screen is created fresh.
            preferences.identifier = identifier
            preferences.enterpriseSettingsEnabled = false
            return true
        } else {
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The view model comes from the injected factory and is scoped to this fragment.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(StartConnectViewModel::class.java)
        viewModel.identifierValidationState.observe(this, Observer {
            it?.let {
                when (it) {
                    is IdentifierValidationState.Loading -> {
                        binding.progressIndicator.visibility = View.VISIBLE
                        binding.validImageView.visibility = View.INVISIBLE
                        binding.messageTextview.visibility = View.INVISIBLE
                        binding.buttonTimrUrlForgotten.visibility = View.INVISIBLE
                    }
                    is IdentifierValidationState.Success -> {
                        identifierExists = it.identifierExists
                        // Rebuilds the menu so onPrepareOptionsMenu enables or disables Next with
                        // the new identifierExists.
                        requireActivity().invalidateOptionsMenu()
                        binding.progressIndicator.visibility = View.INVISIBLE
                        // The enterprise keyword takes precedence over the server result, matching
                        // how onTextChanged treats the same trimmed text.
                        if (binding.editTextIdentifier.text.toString().trim() == "1enterprise") {
                            binding.buttonEnterpriseSettings.visibility = View.VISIBLE
                            binding.messageTextview.visibility = View.GONE
                            binding.buttonTimrUrlForgotten.visibility = View.GONE
                        } else if (identifierExists) {
                            binding.validImageView.visibility = View.VISIBLE
                            binding.messageTextview.visibility = View.GONE
                            binding.buttonTimrUrlForgotten.visibility = View.GONE
                        } else if (!identifierExists) {
                            binding.validImageView.visibility = View.INVISIBLE
                            binding.messageTextview.visibility = View.VISIBLE
                            binding.buttonTimrUrlForgotten.visibility = View.VISIBLE
                            binding.messageTextview.setText(R.string.connect_timr_url_not_valid)
                            binding.messageTextview.setTextColor(ContextCompat.getColor(requireContext(), R.color.error_red))
                        }
                    }
                    is IdentifierValidationState.Error -> {
                        // Message text depends on the exception type. A ConnectionException is
                        // mapped from its error code through TimrUtils, and a JsonException shows
                        // its localized message. Any other exception keeps the previous text but
                        // still shows it in red.
                        if (it.exception is ConnectionException) {
                            binding.messageTextview.text = TimrUtils.getTitleAndMessageForResponseCode(it.exception.errorCode, requireContext()).message
                        } else if (it.exception is JsonException) {
                            binding.messageTextview.text = it.exception.localizedMessage
                        }
                        binding.messageTextview.visibility = View.VISIBLE
                        binding.messageTextview.setTextColor(ContextCompat.getColor(requireContext(), R.color.error_red))
                        binding.progressIndicator.visibility = View.INVISIBLE
                        binding.validImageView.visibility = View.INVISIBLE
                    }
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_connect, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Clears FLAG_SECURE on the activity window, so this screen can appear in screenshots and
        // the recent-apps preview.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        _binding = ConnectStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy. After this, binding throws
        // until the next onCreateView.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.button_next -> {
                onNextClick()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Next stays disabled until the server has confirmed the current identifier.
        menu.findItem(R.id.button_next).apply {
            isEnabled = identifierExists
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets any links in the message text respond to taps.
        binding.messageTextview.movementMethod = LinkMovementMethod()

        binding.buttonEnterpriseSettings.setOnClickListener {
            val fragmentManager = parentFragmentManager.beginTransaction()
            var fragment = parentFragmentManager.findFragmentByTag("enterprise")
            if (fragment == null) {
                fragment = EnterpriseConnectFragment()
            }
            fragmentManager.replace(R.id.fragment_container, fragment, "enterprise")
            fragmentManager.addToBackStack("enterprise")
            fragmentManager.commit()
        }

        // Opens the password-forgotten page in a custom tab using the activity.
        binding.buttonTimrUrlForgotten.setOnClickListener {
            TimrUtils.getCustomTabIntent(activity).launchUrl(
                    requireContext(),
                    Uri.parse("https://login.timr.com/timr/passwordForgotten.html")
            )
        }
        // Focus on the prefix or postfix field is moved to the identifier field and the keyboard
        // is shown, so typing always lands in the identifier.
        binding.editTextPrefix.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.editTextIdentifier.requestFocus()

                val imm: InputMethodManager =
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.editTextIdentifier, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        binding.editTextPostfix.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.editTextIdentifier.requestFocus()

                val imm: InputMethodManager =
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.editTextIdentifier, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        // The keyboard's done action follows the same path as the Next menu item. Other actions
        // are left unhandled.
        binding.editTextIdentifier.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onNextClick()
                true
            } else false
        }
        binding.editTextIdentifier.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs on every change, including the programmatic setText that restores the saved
            // identifier. That setText therefore also triggers validation.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                requireActivity().invalidateOptionsMenu()
                // Any edit invalidates an earlier confirmation until a new Success arrives.
                identifierExists = false
                binding.validImageView.visibility = View.INVISIBLE
                if (s.toString().isNotEmpty()) {
                    // The hint is cleared while there is text and restored when the field becomes
                    // empty.
                    binding.editTextIdentifier.hint = ""
                    if ("1enterprise" == s.toString().trim()) {
                        binding.buttonEnterpriseSettings.visibility = View.VISIBLE
                        binding.messageTextview.visibility = View.GONE
                        binding.buttonTimrUrlForgotten.visibility = View.GONE
                    } else if (Constants.IDENTIFIER_REGEX_PATTERN.matcher(s.toString().trim()).matches()) {
                        binding.buttonEnterpriseSettings.visibility = View.GONE
                        // Cancelling first gives a debounce. For example, typing "a", "ab", "abc"
                        // less than 500 ms apart cancels the first two jobs, and only "abc"
                        // reaches validateIdentifier, 500 ms after the last keystroke.
                        identifierValidationDeferred?.cancel()
                        // Debounce typing before asking the server whether the identifier exists
                        identifierValidationDeferred = lifecycleScope.async {
                            delay(500)
                            viewModel.validateIdentifier(s.toString())
                        }
                    } else {
                        // For text that fails the pattern, the pending check is cancelled so a
                        // result for earlier text cannot arrive after the format error is shown.
                        identifierValidationDeferred?.cancel()
                        binding.buttonEnterpriseSettings.visibility = View.GONE
                        binding.messageTextview.visibility = View.VISIBLE
                        binding.messageTextview.setText(R.string.identifier_not_valid)
                        binding.messageTextview.setTextColor(ContextCompat.getColor(requireContext(), R.color.error_red))
                        binding.buttonTimrUrlForgotten.visibility = View.VISIBLE
                    }
                } else {
                    // Empty field: cancel any pending check and hide the message, the forgot
                    // button and the enterprise button.
                    identifierValidationDeferred?.cancel()
                    binding.editTextIdentifier.setHint(R.string.connect_timr_url_hint)
                    binding.messageTextview.visibility = View.GONE
                    binding.buttonTimrUrlForgotten.visibility = View.GONE
                    binding.buttonEnterpriseSettings.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


        // Only on first creation. On recreation the framework restores the field's own state, so
        // the saved identifier is not written over it.
        if (savedInstanceState == null) {
            // When enterprise settings are active, the field is not prefilled.
            if (!preferences.enterpriseSettingsEnabled) {
                // Restore the saved identifier
                binding.editTextIdentifier.setText(preferences.identifier)
                // Places the cursor at the end of the restored text before the keyboard is shown.
                binding.editTextIdentifier.setSelection(binding.editTextIdentifier.text.length)
                val imm: InputMethodManager =
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.editTextIdentifier, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
