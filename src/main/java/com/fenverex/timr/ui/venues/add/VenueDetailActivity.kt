/*
 * Runs the screen for adding a new venue or editing an existing one, backed by
 * VenueDetailViewModel. onCreate reads the EditMode extra, turns it into a venue id for
 * viewModel.initialize, fills the form from the venue LiveData and then reacts to viewState.
 * Choosing save sets shouldConsumeSaveEvent and sends the trimmed fields to the view model. A
 * Success state then returns the venue to the caller, while error states open dialogs. The
 * no-location dialog can retry the save with ignoreNoLocation set, and delete is offered only in
 * Edit mode.
 */
package com.fenverex.timr.ui.venues.add

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.databinding.ActivityAddVenueBinding
import com.fenverex.timr.dependencyinjection.ViewModelFactory
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.ui.venues.list.addResourceId
import javax.inject.Inject

@Suppress("TooManyFunctions")
class VenueDetailActivity : DaggerTimrBaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The factory lambda runs only when viewModel is first read, which in this class happens after
     * super.onCreate.
     */
    private val viewModel: VenueDetailViewModel by viewModels { viewModelFactory }

    private lateinit var binding: ActivityAddVenueBinding
    /**
     * Set in onCreate before any menu callback reads it in onPrepareOptionsMenu,
     * onOptionsItemSelected or saveVenue.
     */
    private lateinit var editMode: EditMode
    /**
     * Lets a Success state finish the screen only after the user asked to save. It stays true
     * through the no-location retry, so the retried save also finishes the screen.
     */
    private var shouldConsumeSaveEvent = false

    @Suppress("MagicNumber")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddVenueBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // The extra must be stored under the same key that startForResult uses. Without it the
        // activity crashes at once.
        val editMode = IntentCompat.getSerializableExtra(intent, "editMode", EditMode::class.java)
            ?: throw IllegalArgumentException("No EditMode passed to Activity")
        this.editMode = editMode

        // In Add mode the id is -1; in Edit mode it is the id taken from the extra.
        val venueId = when (editMode) {
            is EditMode.Add -> {
                supportActionBar?.setTitle(getString(editMode.launchType.addResourceId))
                val venueName = editMode.name
                // A name given in the Add extra prefills the field, and a blank one is ignored.
                if (!venueName.isNullOrBlank()) {
                    binding.editTextName.setText(venueName, TextView.BufferType.EDITABLE)
                }
                // -1: a new venue, nothing to load
                -1
            }
            is EditMode.Edit -> {
                supportActionBar?.setTitle(getString(R.string.venue_edit_title))
                editMode.venueId
            }
        }

        viewModel.initialize(venueId)

        binding.autoCompleteCountry.setAdapter(
            ArrayAdapter(
                this,
                android.R.layout.simple_dropdown_item_1line,
                viewModel.countryMap.keys.toList()
            )
        )

        viewModel.venue.observe(this) { venue ->
            if (venue != null) {
                // Only fills the name when it is blank, so a name already in the field is not
                // overwritten when the venue arrives.
                if (binding.editTextName.text.isNullOrBlank()) {
                    binding.editTextName.setText(venue.name, TextView.BufferType.EDITABLE)
                }
                binding.editTextStreet.setText(venue.street, TextView.BufferType.EDITABLE)
                binding.editTextStreetNumber.setText(venue.streetNumber, TextView.BufferType.EDITABLE)
                binding.editTextCityNr.setText(venue.cityNumber, TextView.BufferType.EDITABLE)
                binding.editTextCity.setText(venue.city, TextView.BufferType.EDITABLE)
                binding.autoCompleteCountry.setText(venue.country, TextView.BufferType.EDITABLE)
            }
        }

        viewModel.viewState.observe(this) { viewState ->
            if (viewState != null) {
                when (viewState) {
                    is VenueDetailViewModel.ViewState.Success -> {
                        // Success states that arrive without a pending save, for example before
                        // the user taps save, are ignored.
                        if (shouldConsumeSaveEvent) {
                            // The caller reads the saved venue from the "venue" extra when it gets
                            // RESULT_OK.
                            val returnIntent = Intent().apply { putExtra("venue", viewState.venue) }
                            setResult(Activity.RESULT_OK, returnIntent)
                            finish()
                            // Clearing the flag stops a later Success delivery from calling
                            // setResult and finish again.
                            shouldConsumeSaveEvent = false
                        }
                    }

                    is VenueDetailViewModel.ViewState.Error.NoLocation -> {
                        MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.save_venue_dialog_without_location_title)
                            .setMessage(R.string.save_venue_dialog_without_location_message)
                            .setPositiveButton(R.string.save_venue_dialog_without_location_save_title) { _, _ ->
                                saveVenue(ignoreNoLocation = true)
                            }
                            .setNegativeButton(android.R.string.cancel, null)
                            .show()
                    }

                    is VenueDetailViewModel.ViewState.Error.NameOrStreetNameNotSet -> {
                        MaterialAlertDialogBuilder(this).setTitle(R.string.dialog_title_warning)
                            .setMessage(R.string.save_venue_error_name_or_street_name_not_set)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_venue_detail, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            R.id.action_delete -> {
                // Delete does nothing outside Edit mode; onPrepareOptionsMenu also hides the item
                // there.
                val editMode = (editMode as? EditMode.Edit) ?: return true

                MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.delete_venue_dialog_title)
                    .setMessage(R.string.delete_venue_dialog_message)
                    .setPositiveButton(R.string.delete) { _, _ ->
                        viewModel.deleteVenue(editMode.venueId)
                        // Finishes right after asking the view model to delete, without waiting
                        // for it and without setting a result, so the caller receives
                        // RESULT_CANCELED.
                        finish()
                    }
                    .setNeutralButton(android.R.string.cancel, null)
                    .show()

                return true
            }

            R.id.action_save -> {
                // Set before saveVenue so that the Success state the save produces is acted on.
                shouldConsumeSaveEvent = true
                saveVenue()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (editMode !is EditMode.Edit) {
            // Assumes menu_venue_detail contains action_delete; in Add mode the item is hidden.
            menu.findItem(R.id.action_delete).isVisible = false
        }
        return super.onPrepareOptionsMenu(menu)
    }

    private fun saveVenue(ignoreNoLocation: Boolean = false) {
        val name = binding.editTextName.text?.trim().toString()
        val street = binding.editTextStreet.text?.trim().toString()
        val streetNumber = binding.editTextStreetNumber.text.trim().toString()
        val cityNumber = binding.editTextCityNr.text?.trim().toString()
        val city = binding.editTextCity.text?.trim().toString()
        // The view model's country map is keyed by the name shown in the dropdown. Text that is
        // not a key, such as a misspelled name, gives an empty country code, while the raw text is
        // still passed as the country.
        val country = viewModel.countryMap[binding.autoCompleteCountry.text.trim().toString()] ?: ""

        viewModel.saveVenue(
            editMode = editMode,
            name = name,
            street = street,
            streetNumber = streetNumber,
            cityNumber = cityNumber,
            city = city,
            countryCode = country,
            country = binding.autoCompleteCountry.text.trim().toString(),
            ignoreNoLocation = ignoreNoLocation
        )
    }

    companion object {
        /**
         * The result comes back to the launching activity with the given requestCode: RESULT_OK
         * plus the venue after a save, or no data after delete or back.
         */
        fun startForResult(activity: Activity, requestCode: Int, editMode: EditMode) {
            val intent = Intent(activity, VenueDetailActivity::class.java)
            intent.putExtra("editMode", editMode)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
