/*
 * Second signup page: it collects the e-mail address and password into the shared SignupViewModel.
 * The fields are filled from the view model when the view is created and written back on every
 * pause, so input survives paging back and forth. next checks the address against the e-mail
 * pattern and checks that the password is not empty. Only when both pass does it store the values
 * and ask the view model for the next page. Typing clears a field's error, and both the menu item
 * and the IME action lead to next.
 */
package com.fenverex.timr.ui.signup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.fenverex.timr.R
import com.fenverex.timr.databinding.FragmentSignupEmailPasswordBinding
import com.fenverex.timr.extensions.hideKeyboardAndClearFocus
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.service.AnalyticsService
import javax.inject.Inject

/**
 * Signup page for the e-mail address, which is also the login, and the password.
 */
class EmailPasswordFragment : DaggerTimrBaseFragment() {

    /**
     * Set in onCreateView and reset to null in onDestroyView.
     */
    private var _binding: FragmentSignupEmailPasswordBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Any other access throws.
     */
    private val binding get() = _binding!!

    /**
     * Read lazily by the activityViewModels delegate, so it must be injected before the view model
     * is first used.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * Scoped to the activity, so every signup page shares one instance and its entered values.
     */
    private val viewModel: SignupViewModel by activityViewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignupEmailPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.editTextEmail.setText(viewModel.email)
        binding.editTextPassword.setText(viewModel.password)
        // The watchers are added after setText, so restoring the text does not fire them.
        binding.editTextEmail.addTextChangedListener(errorClearingWatcher { emailChanged() })
        binding.editTextPassword.addTextChangedListener(errorClearingWatcher { passwordChanged() })
        // The listener returns whether the action was consumed.
        binding.editTextPassword.setOnEditorActionListener { _, actionId, _ -> onEditorAction(actionId) }
    }

    override fun onResume() {
        super.onResume()
        // The name is entered on the page before, so it is read each time this page shows.
        binding.textViewName.text = viewModel.name
        analyticsService.setScreen(requireActivity(), EmailPasswordFragment::class.java.simpleName)
    }

    override fun onPause() {
        super.onPause()
        // Saved even when the input is invalid, so a partial entry survives. The e-mail is trimmed
        // but the password is not, so spaces in a password are kept.
        viewModel.email = binding.editTextEmail.text.toString().trim()
        viewModel.password = binding.editTextPassword.text.toString()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // menu_connect holds the button_next item handled below.
        inflater.inflate(R.menu.menu_connect, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.button_next -> {
                next()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only onTextChanged forwards to the callback; the other two methods do nothing.
     */
    private fun errorClearingWatcher(onChanged: () -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onChanged()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Runs on every change, deletions included, so the error goes as soon as the text is edited.
     */
    fun emailChanged() {
        binding.textInputLayoutEmail.error = null
    }

    fun passwordChanged() {
        binding.textInputLayoutPassword.error = null
    }

    /**
     * IME Done on the password behaves like the Next menu item.
     */
    fun onEditorAction(actionId: Int): Boolean {
        // Next is accepted as well as Done; any other action returns false, so the default
        // handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            next()
            return true
        }
        return false
    }

    /**
     * Both fields are checked before returning, so both errors can show at once.
     */
    private fun next() {
        val email = binding.editTextEmail.text.toString().trim()
        val password = binding.editTextPassword.text.toString()
        var valid = true
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.textInputLayoutEmail.error = getString(R.string.signup_invalid_email_regex)
            valid = false
        }
        // Only an empty password is rejected; a password of spaces alone is accepted because it is
        // not trimmed.
        if (password.isEmpty()) {
            binding.textInputLayoutPassword.error = getString(R.string.signup_empty_password)
            valid = false
        }
        if (!valid) {
            return
        }
        // The values are stored only after both checks pass.
        viewModel.email = email
        viewModel.password = password
        binding.root.hideKeyboardAndClearFocus()
        viewModel.nextPage()
    }
}
