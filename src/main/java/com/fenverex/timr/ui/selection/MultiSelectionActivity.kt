/*
 * Lets the user pick any number of integer keys from a labelled set and hands them back to the
 * caller. getIntent packs a title, the key-to-label map and the preselected keys. onCreate reads
 * them back, seeds MultiSelectionViewModel and observes its selectedItems. Each change to that
 * list rebuilds the adapter through updateList, while row taps go back to the view model. The
 * apply menu entry finishes with RESULT_OK and the current selection.
 */
package com.fenverex.timr.ui.selection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.databinding.ActivityReportFilterStatusSelectionBinding
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.ui.SectionedAdapter
import com.fenverex.timr.util.getSerializableExtra
import java.io.Serializable
import javax.inject.Inject

class MultiSelectionActivity : DaggerTimrBaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built lazily through the injected factory, so viewModelFactory must be set before onCreate
     * first reads viewModel.
     */
    private val viewModel: MultiSelectionViewModel by viewModels { viewModelFactory }

    private lateinit var binding: ActivityReportFilterStatusSelectionBinding

    private lateinit var selectionAdapter: SelectionAdapter

    private fun onAllItemSelected() {
        viewModel.resetSelectedItems()
    }

    /**
     * updateList builds only SingleItemInt rows, so any other SingleItem throws
     * IllegalArgumentException; a tap toggles that key in the view model.
     */
    private fun onItemClicked(item: SelectionAdapter.Item.SingleItem) {
        if (item is SelectionAdapter.Item.SingleItem.SingleItemInt) viewModel.setSelectedItem(item.key)
        else throw IllegalArgumentException("Item is not of type SingleItemInt")
    }

    /**
     * Rebuilds both sections from the selection: the "all" row is checked only when the list is
     * empty, and each available entry is checked when its key is in the list. With available {1:
     * "Open", 2: "Done"} and selection [2], only "Done" shows a checkmark.
     */
    private fun updateList(selectedItems: List<Int>) {
        val allItemSection = SectionedAdapter.Section<SelectionAdapter.Item, String>(
            header = null,
            items = listOf(
                SelectionAdapter.Item.AllItem(
                    displayName = getString(R.string.all),
                    selected = selectedItems.isEmpty()
                )
            )
        )

        val statusItemsSection = SectionedAdapter.Section<SelectionAdapter.Item, String>(
            header = null,
            items = viewModel.availableItems.map { entry ->
                SelectionAdapter.Item.SingleItem.SingleItemInt(
                    key = entry.key,
                    displayName = entry.value,
                    selected = selectedItems.contains(entry.key)
                )
            }
        )

        selectionAdapter.setSections(listOf(allItemSection, statusItemsSection))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReportFilterStatusSelectionBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = intent.getStringExtra(EXTRA_TITLE)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
        }

        // Both extras are required and a missing one throws; getIntent always writes them.
        val selectedItems = IntentCompat.getParcelableArrayListExtra(intent, EXTRA_SELECTED_ITEMS, Int::class.java)
            ?: throw IllegalArgumentException("EXTRA_SELECTED_ITEMS was not passed to the activity")

        // The map comes back as a raw HashMap, so the cast to Int keys and String values is
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        val availableItems = getSerializableExtra(intent, EXTRA_AVAILABLE_ITEMS, HashMap::class.java) as HashMap<Int, String>?
            ?: throw IllegalArgumentException("EXTRA_AVAILABLE_ITEMS was not passed to the activity")

        viewModel.initViewModel(
            selectedItems = selectedItems,
            availableItems = availableItems
        )

        selectionAdapter = SelectionAdapter(
            allItemSelected = { onAllItemSelected() },
            itemSelected = { onItemClicked(it) }
        )

        binding.statusRecyclerView.apply {
            adapter = selectionAdapter
            layoutManager = LinearLayoutManager(this@MultiSelectionActivity)
        }

        // Null values are skipped; any other value redraws the whole list.
        viewModel.selectedItems.observe(this) {
            it?.run {
                updateList(it)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_report_filter, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The close icon acts as back, so no selection is returned to the caller.
                onBackPressed()
            }
            R.id.menu_apply -> {
                val returnIntent = Intent()
                // The selection goes back under the same key that carried it in; the cast needs a
                // non-null value.
                returnIntent.putExtra(EXTRA_SELECTED_ITEMS, viewModel.selectedItems.value as Serializable)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    companion object {
        const val EXTRA_AVAILABLE_ITEMS = "availableStatus"
        const val EXTRA_SELECTED_ITEMS = "selectedStatus"
        const val EXTRA_TITLE = "title"

        /**
         * Copies into HashMap and ArrayList, both Serializable, so the extras can be written
         * whatever Map and List types the caller passes.
         */
        fun getIntent(context: Context, title: String, availableItems: Map<Int, String>, selected: List<Int>): Intent {
            return Intent(context, MultiSelectionActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_AVAILABLE_ITEMS, HashMap(availableItems))
                putExtra(EXTRA_SELECTED_ITEMS, ArrayList(selected))
            }
        }
    }
}
