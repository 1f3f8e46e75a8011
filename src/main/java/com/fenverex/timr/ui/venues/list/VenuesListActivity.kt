/*
 * Lets the user pick a venue for a stopover or destination from saved venues, nearby places or
 * search results, and hands it back to the caller through setResult with "venue" and "launch_type"
 * extras. onCreate builds two VenueAdapters and observes the view model's places, venues,
 * currentLocation and isLoading LiveData, switching headers, cards and the no-content view on and
 * off. Search text from the toolbar SearchView drives viewModel.load and hides the stopover
 * section while non-blank. A saved venue is returned at once. A Google place or prediction is
 * first resolved in a coroutine, then saved and returned, or an error with a retry button is
 * shown.
 */
package com.fenverex.timr.ui.venues.list

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.data.model.Venue
import com.fenverex.timr.databinding.ActivityVenuesListBinding
import com.fenverex.timr.dependencyinjection.ViewModelFactory
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.venues.VenueAdapter
import com.fenverex.timr.ui.venues.add.EditMode
import com.fenverex.timr.ui.venues.add.VenueDetailActivity
import com.fenverex.timr.ui.viewelements.DividerItemDecorationBetween
import com.fenverex.timr.util.getSerializableExtra
import javax.inject.Inject
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
class VenuesListActivity : DaggerTimrBaseActivity(), SearchView.OnQueryTextListener {
    companion object {
        /**
         * Request codes tell onActivityResult apart: an added venue is forwarded to the caller as
         * the selection, while an edit only refreshes the list.
         */
        internal const val ADD_VENUE_REQUEST_CODE = 1
        internal const val EDIT_VENUE_REQUEST_CODE = 2
    }

    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var analyticsService: AnalyticsService

    internal val viewModel: VenuesListViewModel by viewModels { viewModelFactory }
    private lateinit var searchView: SearchView
    internal lateinit var binding: ActivityVenuesListBinding
    /**
     * Set in onCreate from the intent and put into each RESULT_OK intent, so the caller knows
     * whether a stopover or destination was chosen.
     */
    internal lateinit var launchType: LaunchType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVenuesListBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing "launch_type" extra falls back to STOPOVER.
        launchType = getSerializableExtra(intent, "launch_type", LaunchType::class.java) ?: LaunchType.STOPOVER

        // Any other LaunchType value leaves the header and button with the layout's default texts.
        if (launchType == LaunchType.STOPOVER) {
            binding.stopoverHeader.text = getString(R.string.select_venue_stopover_section_title)
            binding.buttonAddStopoverDestination.text = getString(R.string.recording_row_add_stopover_title)
        }

        if (launchType == LaunchType.DESTINATION) {
            binding.stopoverHeader.text = getString(R.string.select_venue_destination_section_title)
            binding.buttonAddStopoverDestination.text = getString(R.string.recording_row_add_destination_title)
        }

        // Only the saved-venues list gets edit and delete callbacks; the places list below is
        // wired for selection alone.
        val venuesAdapter = VenueAdapter(this::venueSelected, true, this::editVenue, this::deleteVenue)
        binding.recyclerViewVenues.adapter = venuesAdapter
        binding.recyclerViewVenues.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewVenues.addItemDecoration(DividerItemDecorationBetween(this))

        val placesAdapter = VenueAdapter(this::venueSelected)
        binding.recyclerViewPlaces.adapter = placesAdapter
        binding.recyclerViewPlaces.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewPlaces.addItemDecoration(DividerItemDecorationBetween(this))

        // Show or hide Venue UI Elements
        viewModel.places.observe(this) { places ->
            if (places.isNullOrEmpty()) {
                binding.placesHeader.isVisible = false
                binding.cardViewPlaces.isVisible = false
                binding.googleAttributionsFooter.isVisible = false

                val localVenues = viewModel.venues.value
                // The no-results layout appears only when both lists are known to be empty; for
                // example, with places empty but venues still null, the places header and the "no
                // nearby places" text are shown instead. A null places value also lands in this
                // branch.
                if (places != null && places.isEmpty() && localVenues != null && localVenues.isEmpty()) {
                    showNoContentLayoutNoResults()
                } else {
                    binding.placesHeader.isVisible = true
                    binding.textNoNearbyPlacesFound.isVisible = true
                }
            } else {
                binding.placesHeader.isVisible = true
                binding.googleAttributionsFooter.isVisible = true
                binding.cardViewPlaces.isVisible = true
                binding.noContentView.isVisible = false
                placesAdapter.setVenues(places)
            }
        }

        // A null value means venues are not loaded yet and is ignored. Both observers read the
        // other LiveData's current value, so whichever list arrives empty second triggers the
        // no-results layout.
        viewModel.venues.observe(this) { venues ->
            if (venues == null) return@observe

            if (venues.isEmpty()) {
                val places = viewModel.places.value
                if (places != null && places.isEmpty()) {
                    showNoContentLayoutNoResults()
                }
                binding.venuesHeader.isVisible = false
                binding.cardViewVenues.isVisible = false
            } else {
                binding.venuesHeader.isVisible = true
                binding.cardViewVenues.isVisible = true
                binding.noContentView.isVisible = false
                venuesAdapter.setVenues(venues)
            }
        }

        // The current-location row shows the venue's visitedInfo, and the row is hidden when there
        // is no location.
        viewModel.currentLocation.observe(this) { venue ->
            if (venue != null) {
                binding.layoutCurrentLocation.isVisible = true
                binding.textViewCurrentLocation.text = venue.visitedInfo
            } else {
                binding.layoutCurrentLocation.isVisible = false
            }
        }

        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading == null) return@observe

            binding.progressIndicator.isVisible = isLoading

            // Ending a load shows the places card and footer again regardless of the current
            // places value.
            if (isLoading) {
                binding.cardViewPlaces.isVisible = false
                binding.googleAttributionsFooter.isVisible = false
                binding.noContentView.isVisible = false
                binding.textNoNearbyPlacesFound.isVisible = false
            } else {
                binding.cardViewPlaces.isVisible = true
                binding.googleAttributionsFooter.isVisible = true
            }
        }

        binding.imageEdit.setOnClickListener {
            // Opens the detail screen in Add mode, prefilled with the typed name; its result
            // arrives in onActivityResult under ADD_VENUE_REQUEST_CODE.
            VenueDetailActivity.startForResult(
                this,
                ADD_VENUE_REQUEST_CODE,
                EditMode.Add(binding.textInputVenueName.text.toString(), launchType)
            )
        }

        binding.buttonAddStopoverDestination.setOnClickListener {
            // Cases: name typed and location known saves a new venue from both, but returns the
            // current-location venue; name typed and no location returns an unsaved Venue holding
            // only the name; blank name returns the current location as is, or cancels when there
            // is none.
            var venue = viewModel.currentLocation.value

            // A null text makes the safe call yield null, which is not equal to false, so null
            // counts as blank.
            if (binding.textInputVenueName.text?.isNullOrBlank() == false) {
                if (venue != null) {
                    viewModel.createVenue(venue, binding.textInputVenueName.text.toString())
                    analyticsService.logVenueCreatedEvent("quick")
                } else {
                    venue = Venue().apply {
                        name = binding.textInputVenueName.text.toString()
                    }
                }
            }

            if (venue != null) {
                val data = Intent()
                data.putExtra("venue", venue)
                data.putExtra("launch_type", launchType)

                setResult(RESULT_OK, data)
                analyticsService.logVenueSelectedEvent("currentAddress")
            } else {
                setResult(RESULT_CANCELED)
            }

            finish()
        }

        binding.noContentView.setButtonClickListener {
            binding.noContentView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.text_view_pulse))
            // Retries with the current search text; searchView is assigned only in
            // onCreateOptionsMenu, so this relies on the menu having been created.
            viewModel.reloadPlaces(searchView.query.toString(), true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_venues, menu)
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu.findItem(R.id.search_menu_item).actionView as SearchView
        // The SearchView is kept for the retry button, and the activity receives its query
        // callbacks.
        searchView = searchMenuItem
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setOnQueryTextListener(this)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called by both adapters for any tapped row, so it must handle every VenueViewModel subtype
     * it can receive.
     */
    internal fun venueSelected(venue: VenueViewModel) {
        when (venue) {
            is LocalVenueViewModel -> {
                val data = Intent()
                data.putExtra("venue", venue.venue)
                data.putExtra("launch_type", launchType)

                setResult(RESULT_OK, data)

                analyticsService.logVenueSelectedEvent("local")
                finish()
            }
            is GooglePlaceVenueViewModel, is GooglePlacePredictionViewModel -> lifecycleScope.launch {
                val placeId = when (venue) {
                    is GooglePlaceVenueViewModel -> {
                        venue.place.id ?: return@launch
                    }
                    is GooglePlacePredictionViewModel -> {
                        venue.autoCompletePrediction.placeId
                    }
                    else -> return@launch
                }

                // The indicator's bottom constraint is released during the lookup and tied back to
                // the parent only when the lookup fails.
                binding.progressIndicator.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                }

                val placeVenue = viewModel.getVenueForPlaceId(placeId)
                // A null venue is treated as a network failure: every list and header is hidden
                // and the no-content view shows the error with a retry button.
                if (placeVenue == null) {
                    binding.progressIndicator.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    // could not load place from api
                    binding.noContentView.setDescriptionText(getString(R.string.error_missing_network_general))
                    binding.noContentView.hideButton(false)
                    binding.noContentView.setButtonText(getString(R.string.retry_button))

                    binding.placesHeader.isVisible = false
                    binding.cardViewPlaces.isVisible = false
                    binding.googleAttributionsFooter.isVisible = false
                    binding.venuesHeader.isVisible = false
                    binding.cardViewVenues.isVisible = false
                    binding.noContentView.isVisible = true
                } else {
                    // The resolved place is stored as a local venue before being returned.
                    viewModel.createVenue(placeVenue)
                    val data = Intent()
                    data.putExtra("venue", placeVenue)
                    data.putExtra("launch_type", launchType)

                    setResult(RESULT_OK, data)

                    analyticsService.logVenueSelectedEvent("searchResults")
                    finish()
                }
            }
        }
    }

    /**
     * Unlike the network error state, the no-results state hides the retry button, since reloading
     * would find nothing new.
     */
    private fun showNoContentLayoutNoResults() {
        binding.noContentView.setDescriptionText(getString(R.string.no_places_found))
        binding.noContentView.hideButton(true)
        binding.noContentView.isVisible = true
        binding.textNoNearbyPlacesFound.isVisible = false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        updateLayoutVisibility(query)
        // Both a submit and each text change reload with the query. Returning false leaves the
        // SearchView's default handling in place.
        viewModel.load(query, true)
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        updateLayoutVisibility(newText)
        viewModel.load(newText, true)
        return false
    }

    private fun updateLayoutVisibility(query: String) {
        // A blank query shows the stopover section with the current location and quick-add button;
        // any other text hides it so search results take the screen.
        if (query.isBlank()) {
            binding.stopoverHeader.isVisible = true
            binding.stopoverContainer.isVisible = true
            return
        } else {
            binding.stopoverHeader.isVisible = false
            binding.stopoverContainer.isVisible = false
        }
    }

    internal fun deleteVenue(venue: Venue) {
        // The venue is deleted only after the positive button is pressed. The neutral cancel
        // button just dismisses the dialog.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.delete_venue_dialog_title)
            .setMessage(R.string.delete_venue_dialog_message)
            .setPositiveButton(R.string.delete) { _, _ ->
                viewModel.deleteLocalVenue(venue.id)
                analyticsService.logEvent("venue_deleted")
            }
            .setNeutralButton(android.R.string.cancel, null)
            .show()
    }

    internal fun editVenue(venue: Venue) {
        // Edit mode passes only the venue id. No result goes back to the caller; the list is
        // refreshed in onActivityResult.
        VenueDetailActivity.startForResult(this, EDIT_VENUE_REQUEST_CODE, EditMode.Edit(venue.id))
    }

    @Suppress("ReturnCount")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            ADD_VENUE_REQUEST_CODE -> {
                // A cancelled add leaves this activity open so the user can still pick another
                // venue.
                if (resultCode != RESULT_OK) return

                val venue = getSerializableExtra(data, "venue", Venue::class.java)

                val result = Intent()
                result.putExtra("venue", venue)
                result.putExtra("launch_type", launchType)
                setResult(RESULT_OK, result)
                analyticsService.logVenueSelectedEvent("currentAddress")
                finish()
            }
            EDIT_VENUE_REQUEST_CODE -> {
                // Runs whatever the result code, reloading saved venues with a null query so edits
                // show up.
                viewModel.reloadLocalVenuesForSearchQuery(null)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
