/*
 * Shows a searchable single-choice list of (key, display name) pairs passed in through an intent,
 * and returns the chosen key as the activity result. Callers build the intent with getIntent.
 * onCreate reads the extras, seeds the view model, and observes its filtered list, so each
 * emission either rebuilds the adapter or shows the empty view. The toolbar search field sends
 * every text change to the view model, which emits a newly filtered list through the same
 * observer. Tapping an item sets RESULT_OK with its key and finishes, while the close button
 * finishes without setting a result.
 */
package com.fenverex.timr.ui.selection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.MenuProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.databinding.ActivitySubstituteSelectionBinding
import com.fenverex.timr.databinding.LayoutSearchActionBinding
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.extensions.view.setDpMargins
import com.fenverex.timr.ui.SectionedAdapter
import javax.inject.Inject

class SingleSelectionActivity : DaggerTimrBaseActivity() {

    private lateinit var binding: ActivitySubstituteSelectionBinding
    private lateinit var selectionAdapter: SelectionAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory lambda runs only when viewModel is first read, so the injected factory must be
     * set by then; onCreate first reads it after super.onCreate.
     */
    private val viewModel by viewModels<SingleSelectionViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySubstituteSelectionBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
        addMenuProvider(menuProvider)

        // Title is null if the extra is missing.
        title = intent.getStringExtra(EXTRA_TITLE)

        // Null when getIntent was given selected = null, and then no row is marked selected.
        val currentId = intent.getStringExtra(EXTRA_SELECTED_ITEM)
        // getIntent stores the list as an ArrayList so it can travel as a Serializable extra; the
        // cast cannot check the element type, and a missing extra throws, so the activity must be
        // started through getIntent.
        val availableItems = IntentCompat.getSerializableExtra(
            intent,
            EXTRA_AVAILABLE_ITEMS,
            ArrayList::class.java,
        ) as ArrayList<Pair<String, String>>?
            ?: throw IllegalArgumentException("EXTRA_AVAILABLE_ITEMS was not passed to the activity")

        // After recreation the surviving view model gets the list again, and the mediator
        // reapplies whatever search text it still holds.
        viewModel.initViewModel(availableItems)

        selectionAdapter = SelectionAdapter(null, ::onItemClicked)
        binding.itemRecyclerView.adapter = selectionAdapter
        binding.itemRecyclerView.layoutManager = LinearLayoutManager(this)

        // A null emission is skipped and leaves the screen as it was.
        viewModel.availableItems.observe(
            this,
            Observer<List<Pair<String, String>>?> { items ->
                if (items != null) {
                    // Empty means either no items were passed or the search matched nothing; both
                    // cases show the same no-content view with the caller's description.
                    if (items.isEmpty()) {
                        binding.noContentView.setIconViewImageResource(R.drawable.ic_search_24dp)
                        binding.noContentView.hideButton(true)
                        binding.noContentView.setDescriptionText(
                            intent.getStringExtra(EXTRA_NO_CONTENT_DESCRIPTION) ?: "",
                        )
                        binding.itemRecyclerView.visibility = View.GONE
                        binding.noContentView.visibility = View.VISIBLE

                        // Returning here skips the adapter update, so the adapter keeps its
                        // previous rows behind the hidden list.
                        return@Observer
                    }
                    binding.itemRecyclerView.visibility = View.VISIBLE
                    binding.noContentView.visibility = View.GONE

                    // The whole content is replaced by one section with a null header. The
                    // selected flag compares each key with the key from the launch intent, so for
                    // currentId "b" and items [("a","A"),("b","B")] only the second row is marked.
                    selectionAdapter.setSections(
                        listOf(
                            SectionedAdapter.Section(
                                null,
                                items.map { item ->
                                    SelectionAdapter.Item.SingleItem.SingleItemString(
                                        key = item.first,
                                        displayName = item.second,
                                        selected = item.first == currentId,
                                    )
                                },
                            ),
                        ),
                    )
                }
            },
        )
    }

    /**
     * The adapter calls this on a tap. Only SingleItemString is accepted because onCreate builds
     * only that type, and its key is returned under the same extra name used for the input
     * selection.
     */
    fun onItemClicked(item: SelectionAdapter.Item) {
        if (item !is SelectionAdapter.Item.SingleItem.SingleItemString) {
            throw IllegalArgumentException("Item must be of type SingleItemString")
        }
        val returnIntent =
            Intent().apply {
                putExtra(EXTRA_SELECTED_ITEM, item.key)
            }
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Created when the activity is constructed, but intent and layoutInflater are read only when
     * the menu is built, which happens after onCreate registers this provider.
     */
    private val menuProvider =
        object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // android.R.id.home is the close icon set in onCreate; finishing without setResult
                // leaves the result as canceled.
                if (menuItem.itemId == android.R.id.home) {
                    finish()
                    return true
                }
                // Returning false lets other handlers process items this provider does not handle.
                return false
            }

            override fun onCreateMenu(
                menu: Menu,
                menuInflater: MenuInflater,
            ) {
                menuInflater.inflate(R.menu.menu_single_selection, menu)

                val searchBinding = LayoutSearchActionBinding.inflate(layoutInflater)
                // Starts hidden because the field is empty; afterTextChanged toggles it from then
                // on.
                searchBinding.clearButton.visibility = View.GONE
                searchBinding.editText.hint = intent.getStringExtra(EXTRA_SEARCH_HINT)
                searchBinding.editText.addTextChangedListener(
                    object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            // Every edit, including clearing, is forwarded, and empty text
                            // restores the full list.
                            val input = s.toString()
                            searchBinding.clearButton.visibility =
                                if (input.isNotEmpty()) View.VISIBLE else View.GONE
                            viewModel.searchItem(input)
                        }

                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {
                            // no functionality needed here
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {
                            // no functionality needed here
                        }
                    },
                )
                searchBinding.clearButton.setOnClickListener {
                    // Clearing fires afterTextChanged with empty text, which hides this button and
                    // resets the filter.
                    searchBinding.editText.text.clear()
                }

                val search = menu.findItem(R.id.menu_item_search)
                search.actionView = searchBinding.root
                searchBinding.editText.setDpMargins(top = 16)
                searchBinding.clearButton.setDpMargins(top = 16)
                search.setOnActionExpandListener(
                    object : MenuItem.OnActionExpandListener {
                        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                            // focus the search field programmatically and show the keyboard
                            WindowCompat.getInsetsController(window, searchBinding.editText).show(WindowInsetsCompat.Type.ime())
                            // Focus is requested so typing goes straight into the search field
                            // once the keyboard is shown.
                            searchBinding.editText.requestFocus()
                            logger.info("Opened single selection search")
                            return true
                        }

                        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                            // Clearing on collapse removes the filter, so the full list is visible
                            // again after the search closes.
                            searchBinding.editText.text.clear()
                            WindowCompat.getInsetsController(window, searchBinding.editText).hide(WindowInsetsCompat.Type.ime())
                            logger.info("Closed single selection search")
                            return true
                        }
                    },
                )
            }
        }

    /**
     * Extra keys shared by getIntent and onCreate; EXTRA_SELECTED_ITEM also carries the result
     * back.
     */
    companion object {
        private const val EXTRA_SELECTED_ITEM = "selectedItem"
        private const val EXTRA_AVAILABLE_ITEMS = "availableItems"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_SEARCH_HINT = "searchHint"
        private const val EXTRA_NO_CONTENT_DESCRIPTION = "noContentDescription"

        /**
         * availableItems holds (key, display name) pairs, and only the display name is searched.
         * The list is copied into an ArrayList, which together with kotlin.Pair is Serializable.
         */
        fun getIntent(
            context: Context,
            title: String,
            searchHint: String,
            noContentDescription: String,
            availableItems: List<Pair<String, String>>,
            selected: String?,
        ): Intent =
            Intent(context, SingleSelectionActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_SEARCH_HINT, searchHint)
                putExtra(EXTRA_NO_CONTENT_DESCRIPTION, noContentDescription)
                putExtra(EXTRA_AVAILABLE_ITEMS, ArrayList(availableItems))
                // A null selected is stored as a null extra, which leaves every row unselected.
                putExtra(EXTRA_SELECTED_ITEM, selected)
            }
    }
}
