/*
 * Shows a search field above a list of groups and returns the group the user taps. Each text
 * change goes to the activity-scoped GroupSelectionViewModel through searchForGroup. The view
 * model's groups LiveData then decides whether the list or an empty-state view is shown. A tapped
 * Group is posted to the parent fragment manager as the "group_selected" result. The soft keyboard
 * is raised whenever the fragment resumes and hidden when Enter is pressed.
 */
package com.fenverex.timr.ui.presenceboard

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenverex.timr.R
import com.fenverex.timr.data.model.Group
import com.fenverex.timr.databinding.FragmentGroupSearchBinding
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.ui.viewelements.DividerItemDecorationBetween
import javax.inject.Inject

class GroupSearchFragment : DaggerTimrBaseFragment() {

    private lateinit var binding: FragmentGroupSearchBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the host activity, so this is the same view model instance that
     * GroupSelectionActivity reads through viewModels with the same factory.
     */
    private val viewModel: GroupSelectionViewModel by activityViewModels {
        viewModelFactory
    }

    /**
     * Created once per fragment instance rather than per view, so onViewCreated attaches this same
     * adapter to each new RecyclerView.
     */
    private val groupSearchItemAdapter = GroupAdapter(null, ::onGroupClicked, true)

    private fun onGroupClicked(group: Group) {
        val bundle = Bundle()
        // The whole Group is stored, not an id, under the key GroupSelectionActivity reads back;
        // putSerializable needs Group to be Serializable.
        bundle.putSerializable("selectedGroupId", group)
        // Received by the "group_selected" listener that GroupSelectionActivity registers on its
        // supportFragmentManager.
        parentFragmentManager.setFragmentResult("group_selected", bundle)
    }

    @Suppress("DEPRECATION")
    private fun showKeyboard() {
        val imm: InputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.searchTextInput, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGroupSearchBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Runs on every resume, so coming back to this screen refocuses the field and reopens the
     * keyboard; binding is already set because onCreateView runs first.
     */
    override fun onResume() {
        activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )

        binding.searchTextInput.requestFocus()
        showKeyboard()

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = groupSearchItemAdapter
            addItemDecoration(DividerItemDecorationBetween(requireContext()))
        }

        // Three outcomes: no groups while a search is flagged shows a "not found" text, no groups
        // otherwise shows a search prompt, and any groups replace the adapter data.
        viewModel.groups.observe(viewLifecycleOwner) { state ->
            if (state.groups.isEmpty() && state.search) {
                binding.recyclerView.visibility = View.GONE
                binding.noContentView.visibility = View.VISIBLE
                binding.noContentView.setDescriptionText(getString(R.string.no_organization_found))
            } else if (state.groups.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.noContentView.visibility = View.VISIBLE
                binding.noContentView.setDescriptionText(getString(R.string.organization_search))
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.noContentView.visibility = View.GONE
                groupSearchItemAdapter.setData(state.groups)
            }
        }

        binding.searchTextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Blank text such as "   " hides the clear button just like empty text, but the
                // raw string is still passed to searchForGroup.
                if (s.isNullOrBlank()) {
                    binding.clearSearchButton.visibility = View.GONE
                } else {
                    binding.clearSearchButton.visibility = View.VISIBLE
                }
                viewModel.searchForGroup(searchText = s.toString())
            }
        })
        binding.searchTextInput.setOnKeyListener { _, keyCode, event ->
            // Hide keyboard when enter is pressed
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                val imm: InputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.searchTextInput.windowToken, 0)
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles Enter
            // after the keyboard is hidden.
            false
        }

        binding.backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Setting empty text fires afterTextChanged, which hides this button and searches with an
        // empty string.
        binding.clearSearchButton.setOnClickListener {
            binding.searchTextInput.setText("")
            binding.searchTextInput.requestFocus()
            showKeyboard()
        }
    }

    companion object
}
