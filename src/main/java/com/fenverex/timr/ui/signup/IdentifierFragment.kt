/*
 * Collects a signup identifier, checks its format locally and has the SignupViewModel it shares
 * with the hosting activity validate it on the server. Each edit goes to onIdentifierTextChanged,
 * which either cancels validation and shows a local error or starts a server check. The view
 * model's validation state then drives the spinner, the status icon, the message and
 * lastValidationResponse. That stored answer decides whether the Next menu item is enabled, and
 * both Next and the keyboard's Next action run isValid before moving to the next page. The text is
 * saved to the view model in onPause and put back in onViewCreated.
 */
package com.fenverex.timr.ui.signup

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import com.fenverex.timr.R
import com.fenverex.timr.api.model.IdentifierRegistrationResponse
import com.fenverex.timr.databinding.FragmentSignupIdentifierBinding
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.resolveColor
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.util.Constants

import javax.inject.Inject

class IdentifierFragment : DaggerTimrBaseFragment() {

    private var _binding: FragmentSignupIdentifierBinding? = null

    /**
     * Throws between onDestroyView and the next onCreateView, because _binding is null then, so
     * use it only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so this is the same SignupViewModel instance the activity observes
     * to change pages.
     */
    private val viewModel: SignupViewModel by activityViewModels { viewModelFactory }

    /**
     * The server's answer for the text being shown: null while a check runs and after an error,
     * which keeps the Next item disabled.
     */
    private var lastValidationResponse: IdentifierRegistrationResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignupIdentifierBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releasing the binding here stops the fragment from holding on to the destroyed view
        // hierarchy.
        _binding = null
    }

    /**
     * Checks run in order: blank text, then the trimmed text against the pattern, then the last
     * server answer. The first check that fails shows its message and returns false. With no
     * stored server answer the third check passes, so well-formed text counts as valid.
     */
    fun isValid(): Boolean {
        if (binding.editTextIdentifier.text.toString().isBlank()) {
            setMessage(getString(R.string.signup_identifier_empty), false)
            return false
        }
        if (!Constants.IDENTIFIER_REGEX_PATTERN.matcher(binding.editTextIdentifier.text.toString().trim()).matches()) {
            setMessage(getString(R.string.identifier_not_valid), false)
            return false
        }
        // Check server response
        lastValidationResponse?.let {
            if (!it.valid) {
                // A missing server message is shown as an empty red line.
                setMessage(it.message ?: "", false)
                return false
            }
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_connect, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Enabled only when there is an answer that says valid; the null during a check or after
        // an error disables Next.
        menu.findItem(R.id.button_next).isEnabled = this.lastValidationResponse?.valid ?: false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.button_next -> {
                if (isValid()) {
                    hideKeyboard()
                    viewModel.nextPage()
                }
                // Returns true even when validation fails, so the click is consumed and the shown
                // error explains why the page did not change.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The text is set before the watcher is added below, so this does not start validation;
        // checkIfIdentifierIsSet in onResume does that.
        binding.editTextIdentifier.setText(viewModel.identifier)
        binding.textViewTimrCom.text = ".tracker.example"

        viewModel.identifierValidationState.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            when (it) {
                is SignupViewModel.IdentifierValidationState.Loading -> {
                    // The answer for the earlier text doesn't hold for the text now being checked.
                    lastValidationResponse = null
                    // Rebuilds the menu so onPrepareOptionsMenu disables Next while the check
                    // runs.
                    requireActivity().invalidateOptionsMenu()
                    binding.progressIndicator.isVisible = true
                    binding.imageValidationStatus.isVisible = false
                }
                is SignupViewModel.IdentifierValidationState.Success -> {
                    requireActivity().invalidateOptionsMenu()
                    binding.progressIndicator.isInvisible = true
                    // Stored for isValid and onPrepareOptionsMenu. A valid answer shows the help
                    // text with a green check, and an invalid one shows the server message in red.
                    lastValidationResponse = it.identifierRegistrationResponse
                    setMessage(it.identifierRegistrationResponse.message ?: "", it.identifierRegistrationResponse.valid)
                }
                is SignupViewModel.IdentifierValidationState.Error -> {
                    // lastValidationResponse is still null from Loading, so Next stays disabled
                    // after an error.
                    binding.progressIndicator.isInvisible = true
                    val errorMessage = it.error.getLocalizedMessage(requireContext())
                    setMessage(errorMessage, false)
                }
            }
        }

        binding.editTextIdentifier.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // Every edit, including each keystroke, goes through the local format check
                    // and may start a server check.
                    onIdentifierTextChanged(s)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Works the same as the Next menu item. Other editor actions return false and are left to
        // default handling.
        binding.editTextIdentifier.setOnEditorActionListener { _, actionId, _ ->
            if (EditorInfo.IME_ACTION_NEXT == actionId) {
                if (isValid()) {
                    hideKeyboard()
                    viewModel.nextPage()
                }
                true
            } else
                false
        }
    }

    override fun onPause() {
        super.onPause()
        // Saved trimmed, so leading and trailing spaces are gone when the text is restored.
        viewModel.identifier = binding.editTextIdentifier.text.toString().trim()
    }

    override fun onResume() {
        super.onResume()
        // Runs validation again for text already in the field, such as text restored from the view
        // model before the watcher existed.
        checkIfIdentifierIsSet()
        // Posted to the view's queue, so focus and the keyboard are requested after the current
        // resume work has finished.
        binding.editTextIdentifier.post {
            binding.editTextIdentifier.requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.editTextIdentifier, InputMethodManager.SHOW_FORCED)
        }
        analyticsService.setScreen(requireActivity(), IdentifierFragment::class.java.simpleName)
    }

    private fun checkIfIdentifierIsSet() {
        if (binding.editTextIdentifier.text.toString().isNotBlank()) {
            onIdentifierTextChanged(binding.editTextIdentifier.text)
        }
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * Empty text cancels any pending check and restores the hint, the help message and the hidden
     * icon and spinner. Non-empty text clears the hint. If the untrimmed text fails the pattern,
     * it cancels and shows a local error; otherwise it asks the server to check it.
     */
    private fun onIdentifierTextChanged(s: CharSequence) {
        if (s.toString().isNotEmpty()) {
            binding.editTextIdentifier.hint = ""
            // Check identifier string format first
            if (!Constants.IDENTIFIER_REGEX_PATTERN.matcher(s.toString()).matches()) {
                viewModel.cancelIdentifierValidation()
                setMessage(getString(R.string.identifier_not_valid), false)
            } else {
                viewModel.triggerIdentifierValidation(s.toString())
            }
        } else {
            viewModel.cancelIdentifierValidation()
            binding.editTextIdentifier.setHint(R.string.reg_identifier)
            binding.textMessage.setText(R.string.connect_timr_url_help)
            binding.textMessage.setTextColor(
                requireContext().resolveColor(android.R.attr.textColorPrimary
                )
            )
            binding.imageValidationStatus.isVisible = false
            binding.progressIndicator.isVisible = false
        }
    }

    /**
     * On success the message argument is ignored: the fixed help text is shown with a green check.
     * On failure the message is shown in red with a red-tinted close icon. Both paths end with the
     * icon visible and the spinner hidden.
     */
    private fun setMessage(message: String, success: Boolean) {
        if (success) {
            binding.textMessage.setText(R.string.connect_timr_url_help)
            binding.textMessage.setTextColor(
                requireContext().resolveColor(android.R.attr.textColorPrimary
                )
            )
            binding.imageValidationStatus.setImageResource(R.drawable.ic_check_green_24dp)
        } else {
            binding.textMessage.text = message
            binding.textMessage.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.error_red
                )
            )
            val d = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_close_white_24dp)
            if (d != null) {
                // Wrapped so DrawableCompat can apply the tint across API levels.
                val wrapped = DrawableCompat.wrap(d)
                DrawableCompat.setTint(
                    wrapped,
                    ContextCompat.getColor(requireActivity(), R.color.error_red)
                )
                binding.imageValidationStatus.setImageDrawable(wrapped)
            }
        }
        binding.imageValidationStatus.isVisible = true
        binding.progressIndicator.isVisible = false
    }
}
