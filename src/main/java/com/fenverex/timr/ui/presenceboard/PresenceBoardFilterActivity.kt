/*
 * Presents the presence board filter screen and hands the chosen values to
 * PresenceBoardFilterViewModel. Initial spinner selections come from Preferences through
 * refreshView, while the chosen group lives in the view model's selectedGroup LiveData and a
 * second activity picks it. That LiveData drives the group row, and the visibility spinner hides
 * or shows the group row as it changes. Nothing is applied until the apply menu item passes both
 * spinner values to updateFilter; the close button leaves without calling it.
 */
package com.fenverex.timr.ui.presenceboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.annotation.StringRes
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.data.model.Group
import com.fenverex.timr.data.model.PresenceBoardVisibility
import com.fenverex.timr.databinding.ActivityPresenceBoardFilterBinding
import com.fenverex.timr.extensions.path
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.getSerializableExtra
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val logger: Logger = LoggerFactory.getLogger(PresenceBoardFilterActivity::class.java)

/**
 * Maps each category filter to its label resource for the user status spinner; the when is
 * exhaustive, so a new enum constant will not compile until it gets a label here.
 */
@StringRes
fun Preferences.PresenceBoardCategoryFilter.stringResId(): Int {
    return when (this) {
        Preferences.PresenceBoardCategoryFilter.ALL -> R.string.all
        Preferences.PresenceBoardCategoryFilter.ACTIVE -> R.string.presence_board_user_status_active
        Preferences.PresenceBoardCategoryFilter.BREAK -> R.string.presence_board_user_status_break
        Preferences.PresenceBoardCategoryFilter.INACTIVE -> R.string.presence_board_inactive
    }
}

/**
 * Returns null for OFF because that visibility has no label, so callers must handle a missing
 * resource.
 */
@StringRes
fun PresenceBoardVisibility.stringResId(): Int? {
    return when (this) {
        PresenceBoardVisibility.GROUP -> R.string.presence_board_visibility_filter_team
        PresenceBoardVisibility.ALL -> R.string.all
        PresenceBoardVisibility.OFF -> null
    }
}

/**
 * Lets the user filter the presence board by
 * * visibility (all or team)
 * * group
 * * user status
 */
class PresenceBoardFilterActivity : DaggerTimrBaseActivity() {

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var analyticsService: AnalyticsService

    private lateinit var binding: ActivityPresenceBoardFilterBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Resolved lazily on first access, so viewModelFactory has to be injected before any code
     * touches viewModel.
     */
    private val viewModel: PresenceBoardFilterViewModel by viewModels { viewModelFactory }

    private lateinit var presenceBoardVisibilityAdapter: PresenceBoardVisibilityAdapter
    private lateinit var presenceBoardCategoryFilterAdapter: PresenceBoardCategoryFilterAdapter

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; launching it from a click listener is then allowed.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val intent: Intent? = result.data
        if (result.resultCode == Activity.RESULT_OK) {
            // The result carries a Group under the same key used for the outgoing id; if it is
            // absent the view model gets null, which the observer shows as "All".
            viewModel.setSelectedGroup(getSerializableExtra(intent, "selectedGroupId", Group::class.java))
        }
    }

    /**
     * Syncs the controls with the saved Preferences, not with pending spinner edits, so it also
     * serves as the reset path.
     */
    private fun refreshView() {
        val isTeamAndGroupFilterVisible = viewModel.isTeamAndGroupFilterVisible
        if (isTeamAndGroupFilterVisible) {
            binding.textTitleAllOrTeam.visibility = View.VISIBLE
            binding.spinnerItemAllOrTeam.visibility = View.VISIBLE
            binding.textTitleGroups.visibility = View.VISIBLE
            binding.organizationFilter.visibility = View.VISIBLE
            // Setting the selection makes the spinner call onItemSelected afterwards, and that
            // listener decides the final group row visibility; for a saved GROUP value the row
            // shown here ends up hidden.
            binding.spinnerItemAllOrTeam.setSelection(
                presenceBoardVisibilityAdapter.getPosition(preferences.presenceBoardVisibilityFilter)
            )
        } else {
            binding.textTitleAllOrTeam.visibility = View.GONE
            binding.spinnerItemAllOrTeam.visibility = View.GONE
            binding.textTitleGroups.visibility = View.GONE
            binding.organizationFilter.visibility = View.GONE
        }
        // The user status spinner is always visible, so its selection is restored in both
        // branches.
        binding.spinnerItemUserStatus.setSelection(
            presenceBoardCategoryFilterAdapter.getPosition(preferences.presenceBoardCategoryFilter)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsService.logEvent("presence_board_filter_opened")

        // The binding must exist before setContentView and before any refreshView call, since both
        // use it.
        binding = ActivityPresenceBoardFilterBinding.inflate(layoutInflater)

        window.decorView.consumeInsets()

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
        }

        // Adapters are created and attached before refreshView, which calls getPosition on them;
        // calling it earlier would throw because they are lateinit.
        presenceBoardVisibilityAdapter = PresenceBoardVisibilityAdapter(this)
        presenceBoardCategoryFilterAdapter = PresenceBoardCategoryFilterAdapter(this)

        binding.spinnerItemAllOrTeam.adapter = presenceBoardVisibilityAdapter
        binding.spinnerItemUserStatus.adapter = presenceBoardCategoryFilterAdapter

        refreshView()
        binding.resetFilter.setOnClickListener {

            logger.info("reset PresenceBoard filter")

            analyticsService.logEvent("presence_board_filter_reset")

            // refreshView then reads Preferences again, so the spinners show whatever the reset
            // left stored there.
            viewModel.resetFilter()
            refreshView()
        }
        binding.organizationFilter.setOnClickListener {
            // start groupselection
            val intent = Intent(this, GroupSelectionActivity::class.java)
            // Sends the current group id, or null when no group is chosen.
            intent.putExtra("selectedGroupId", viewModel.selectedGroup.value?.groupId)
            activityLauncher.launch(intent)
        }

        // Sets the "All" state directly and then clears the view model, whose observer applies the
        // same state again.
        binding.organizationRemoveGroupIcon.setOnClickListener {
            binding.organizationName.setText(getString(R.string.all))
            binding.organizationBreadCrumbs.visibility = View.GONE
            binding.organizationRemoveGroupIcon.visibility = View.GONE
            binding.organizationFilterIcon.visibility = View.VISIBLE
            viewModel.setSelectedGroup(null)
        }

        // the group filter is only shown while all users are visible
        binding.spinnerItemAllOrTeam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Casts the item because the visibility adapter holds PresenceBoardVisibility
                // values; any other item type would throw here.
                val selectedItem = binding.spinnerItemAllOrTeam.adapter.getItem(position) as PresenceBoardVisibility
                if (selectedItem == PresenceBoardVisibility.ALL) {
                    binding.textTitleGroups.visibility = View.VISIBLE
                    binding.organizationFilter.visibility = View.VISIBLE
                } else {
                    binding.textTitleGroups.visibility = View.GONE
                    binding.organizationFilter.visibility = View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // nothing to do
            }
        }

        // Runs on every group change, for example a group whose path is empty shows only its name
        // and keeps the breadcrumb line hidden.
        viewModel.selectedGroup.observe(this) { group ->
            if (group == null) {
                binding.organizationName.setText(getString(R.string.all))
                binding.organizationBreadCrumbs.visibility = View.GONE
                binding.organizationRemoveGroupIcon.visibility = View.GONE
                binding.organizationFilterIcon.visibility = View.VISIBLE
            } else {
                binding.organizationName.setText(group.name)
                binding.organizationRemoveGroupIcon.visibility = View.VISIBLE
                binding.organizationFilterIcon.visibility = View.GONE
                val path = group.path
                if (path.isNotEmpty()) {
                    binding.organizationBreadCrumbs.setText(group.path)
                    binding.organizationBreadCrumbs.visibility = View.VISIBLE
                } else {
                    binding.organizationBreadCrumbs.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The apply branch below reacts to the menu_apply item this resource supplies.
        menuInflater.inflate(com.fenverex.timr.R.menu.menu_report_filter, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                analyticsService.logEvent("presence_board_filter_cancel")
                // Returns without updateFilter, so spinner and group changes made on this screen
                // are not applied.
                onBackPressed() // Ignore filter changes in this case
                return true
            }
            R.id.menu_apply -> {
                // Reads the spinner even when it is hidden, so its last selection is still passed
                // on; the group is not passed because the view model already holds it.
                val selectedPresenceBoardVisibility = binding.spinnerItemAllOrTeam.selectedItem as PresenceBoardVisibility
                val selectedPresenceBoardCategoryFilter = binding.spinnerItemUserStatus.selectedItem as Preferences.PresenceBoardCategoryFilter
                viewModel.updateFilter(selectedPresenceBoardVisibility, selectedPresenceBoardCategoryFilter)
                // Closes the screen right after handing the filter over, with no result set for
                // the caller.
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
