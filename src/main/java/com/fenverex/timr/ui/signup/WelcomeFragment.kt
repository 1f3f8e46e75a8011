/*
 * First signup page: it collects the name into the shared SignupViewModel. The field is filled
 * from the view model, and typing clears its error. The Next menu item and the IME Next and Done
 * actions all run next. next rejects a blank name, stores the trimmed name and moves to the next
 * page. The name is written to the view model only when next succeeds, so leaving the page any
 * other way leaves the stored name unchanged.
 */
package com.fenverex.timr.ui.signup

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
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.fenverex.timr.R
import com.fenverex.timr.databinding.FragmentSignupWelcomeBinding
import com.fenverex.timr.extensions.hideKeyboardAndClearFocus
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.service.AnalyticsService
import javax.inject.Inject

/**
 * First signup page: asks for the user's name.
 */
class WelcomeFragment : DaggerTimrBaseFragment() {

    /**
     * Set in onCreateView and reset to null in onDestroyView.
     */
    private var _binding: FragmentSignupWelcomeBinding? = null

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
     * Scoped to the activity, so the name stored here is the one the later pages and the
     * registration read.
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
        _binding = FragmentSignupWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.editTextName.setText(viewModel.name)
        // Added after setText, so restoring the name does not fire it.
        binding.editTextName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                nameChanged()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // The listener returns whether the action was consumed.
        binding.editTextName.setOnEditorActionListener { _, actionId, _ -> onEditorAction(actionId) }
    }

    override fun onResume() {
        super.onResume()
        analyticsService.setScreen(requireActivity(), WelcomeFragment::class.java.simpleName)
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
     * The error shown for an empty name goes away as soon as the user types.
     */
    fun nameChanged() {
        binding.textInputLayout.error = null
    }

    /**
     * IME Next behaves like the Next menu item.
     */
    fun onEditorAction(actionId: Int): Boolean {
        // Any other action returns false, so the default handling runs.
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            next()
            return true
        }
        return false
    }

    private fun next() {
        // The text is trimmed, so a name made only of spaces counts as empty and shows the error.
        val name = binding.editTextName.text.toString().trim()
        if (name.isEmpty()) {
            binding.textInputLayout.error = getString(R.string.signup_no_name)
            return
        }
        viewModel.name = name
        // The keyboard is hidden and focus cleared before the page changes.
        binding.root.hideKeyboardAndClearFocus()
        viewModel.nextPage()
    }
}
