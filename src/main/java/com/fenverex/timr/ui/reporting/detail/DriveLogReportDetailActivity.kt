/*
 * Shows a read-only detail screen for one drive log handed over in the launching intent, and
 * offers delete, edit and duplicate actions from the options menu. onCreate reads the drive log
 * extra, fills the views through initViews, and observes the view model's view state to toggle the
 * progress indicator, rebuild the menu, show errors and close the screen after a confirmed delete.
 * Edits go to EditDriveLogActivity with request code 1337 and come back through onActivityResult,
 * which swaps in the updated drive log and redraws the views. The reloadNecessary flag, set after
 * a confirmed delete succeeds or an edit returns RESULT_OK, is handed back to the caller in the
 * result intent that finish builds.
 */
package com.fenverex.timr.ui.reporting.detail

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.model.DriveLog
import com.fenverex.timr.api.model.DriveLogStatus
import com.fenverex.timr.api.model.Platform
import com.fenverex.timr.databinding.ActivityDriveLogReportDetailBinding
import com.fenverex.timr.dependencyinjection.ViewModelFactory
import com.fenverex.timr.extensions.endTime
import com.fenverex.timr.extensions.getDisplayName
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.isOnline
import com.fenverex.timr.extensions.showDisabled
import com.fenverex.timr.extensions.showEnabled
import com.fenverex.timr.extensions.startTime
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.mapper.CarMapper
import com.fenverex.timr.mapper.DriveLogCategoryMapper
import com.fenverex.timr.ui.customfields.CustomFieldsAdapter
import com.fenverex.timr.ui.editing.drivelog.EditDriveLogActivity
import com.fenverex.timr.ui.recording.add.DriveLogAddActivity
import com.fenverex.timr.ui.viewelements.DividerItemDecorationBetween
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.getSerializableExtra
import javax.inject.Inject

/**
 * Screen state is split between the drive log held here and the view state, permission flags and
 * custom field definitions supplied by the view model.
 */
class DriveLogReportDetailActivity : DaggerTimrBaseActivity() {

        /**
         * Inflated in onCreate; every view access goes through it, so no view code may run before
         * that point.
         */
        private lateinit var binding: ActivityDriveLogReportDetailBinding

        @Inject
        lateinit var colorHelper: ColorHelper

        @Inject
        lateinit var driveLogCategoryMapper: DriveLogCategoryMapper

        @Inject
        lateinit var carMapper: CarMapper

        @Inject
        lateinit var viewModelFactory: ViewModelFactory
        /**
         * The delegate reads viewModelFactory only when viewModel is first used, so the injected
         * factory must be set by then; the first use is the observe call in onCreate.
         */
        private val viewModel: DriveLogReportDetailViewModel by viewModels { viewModelFactory }

        /**
         * The record currently shown; it starts as the intent extra, is replaced after a
         * successful edit, and is what every menu action reads.
         */
        private lateinit var driveLog: DriveLog
        /**
         * Becomes true only when the user confirms a delete, so that a later Success state means
         * the delete finished and the screen should close; other Success states leave the screen
         * open.
         */
        private var shouldConsumeDeleteEvent = false
        /**
         * Reported to the caller by finish so it knows whether its list must be refreshed.
         */
        private var reloadNecessary = false

        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // A fresh start has a null bundle, so the flag defaults to false; after recreation
                // it is restored so a pending delete still closes the screen.
                shouldConsumeDeleteEvent = savedInstanceState?.getBoolean("shouldConsumeDeleteEvent") ?: false
                binding = ActivityDriveLogReportDetailBinding.inflate(layoutInflater)
                window.decorView.consumeInsets()
                setContentView(binding.root)
                setSupportActionBar(binding.toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)

                // The screen cannot work without a record, so a missing extra aborts the start
                // with an exception; getIntent below always puts this key.
                driveLog = getSerializableExtra(intent, "driveLog", DriveLog::class.java)
                    ?: throw IllegalArgumentException("EXTRA_DRIVE_LOG was not passed to the activity")
                initViews()

                viewModel.viewState.observe(
                    this,
                    Observer { viewState ->
                            if (viewState != null) {
                                    // Triggers onPrepareOptionsMenu for every state change, which
                                    // hides the actions while Loading and restores them
                                    // afterwards.
                                    invalidateOptionsMenu()
                                    binding.progressIndicator.visibility =
                                        when (viewState) {
                                                is DriveLogReportDetailViewModel.ViewState.Loading -> View.VISIBLE
                                                else -> View.GONE
                                        }

                                    when (viewState) {
                                            is DriveLogReportDetailViewModel.ViewState.Success -> {
                                                    // reloadNecessary must be set before finish, because
                                                    // finish reads it when building the result intent.
                                                    if (shouldConsumeDeleteEvent) {
                                                            reloadNecessary = true
                                                            finish()
                                                    }
                                            }
                                            is DriveLogReportDetailViewModel.ViewState.Error -> {
                                                    // Errors only show a dialog; the screen stays open
                                                    // with the old data.
                                                    MaterialAlertDialogBuilder(this)
                                                        .setTitle(viewState.error.getLocalizedTitle(this))
                                                        .setMessage(viewState.error.getLocalizedMessage(this))
                                                        .setPositiveButton(android.R.string.ok, null)
                                                        .show()
                                            }
                                            is DriveLogReportDetailViewModel.ViewState.Loading -> {
                                                    // No-op, progress indicator handled above
                                            }
                                    }
                            }
                    }
                )
        }

        private fun initViews() {
                // A null user passes null to setText, which a TextView shows as empty text; the
                // same holds for the end time of an unfinished log below.
                binding.user.text = driveLog.user?.fullname
                binding.start.text = TimeHelper.formatDateTime(driveLog.startTime, this)
                binding.end.text = driveLog.endTime?.let { TimeHelper.formatDateTime(it, this) }
                // A missing rounded net duration is shown as a zero duration rather than left
                // blank.
                binding.duration.text = TimeHelper.formatDuration(driveLog.durationNetRounded ?: 0L)

                // Only the six listed statuses get a label; a null status leaves the status view
                // empty.
                val status =
                    when (driveLog.status) {
                            DriveLogStatus.CHANGEABLE -> getString(R.string.changeable)
                            DriveLogStatus.LOCKED -> getString(R.string.locked)
                            DriveLogStatus.APPROVED -> getString(R.string.approved)
                            DriveLogStatus.CLEARED -> getString(R.string.cleared)
                            DriveLogStatus.CLOSED -> getString(R.string.closed)
                            DriveLogStatus.ARCHIVED -> getString(R.string.archived)
                            else -> null
                    }
                binding.recordingStatus.text = status

                // The changed flag is shown as a localized yes or no.
                binding.changed.text = getString(if (driveLog.changed) R.string.yes else R.string.no)

                binding.car.text = driveLog.car.name
                binding.route.text = driveLog.route
                binding.purpose.text = driveLog.purpose
                binding.visited.text = driveLog.visited

                // Distance and both mileages are shown through toString, without units or number
                // formatting.
                val distanceText = driveLog.distance.toString()
                binding.distance.text = distanceText

                val category = driveLog.category
                if (category != null) {
                        binding.chipCategory.visibility = View.VISIBLE
                        binding.chipCategory.text = category.name
                        // Color.parseColor throws IllegalArgumentException for text it cannot
                        // read, which would abort initViews; the parsed colour is used for both
                        // the chip outline and its text.
                        val colorStateList = ColorStateList.valueOf(Color.parseColor(category.hexColor))
                        binding.chipCategory.chipStrokeColor = colorStateList
                        binding.chipCategory.setTextColor(colorStateList)
                } else {
                        binding.chipCategory.visibility = View.GONE
                }

                binding.startMileage.text = driveLog.startMileage.toString()
                binding.endMileage.text = driveLog.endMileage.toString()

                // Show the custom fields section only if custom field definitions exist
                val availableCustomFields =
                    viewModel.getCustomFieldDefinitions()
                // The section depends on the definitions from the view model, not on whether this
                // log has values; the adapter pairs each definition with the log's custom field
                // values.
                if (availableCustomFields.isNotEmpty()) {
                        binding.customFieldHeader.visibility = View.VISIBLE
                        val adapter =
                            CustomFieldsAdapter(availableCustomFields, driveLog.customFields)
                        binding.recyclerViewCustomFields.adapter = adapter
                        // initViews runs again after every edit, so this check keeps a single
                        // divider instead of adding another one on each call.
                        if (binding.recyclerViewCustomFields.itemDecorationCount == 0) {
                                binding.recyclerViewCustomFields.addItemDecoration(
                                    DividerItemDecorationBetween(this)
                                )
                        }
                        // A new layout manager is set on every call, together with the new
                        // adapter.
                        binding.recyclerViewCustomFields.layoutManager = LinearLayoutManager(this)
                } else {
                        // With no definitions both the header and its container are hidden.
                        binding.customFieldHeader.visibility = View.GONE
                        binding.customFieldsContainer.visibility = View.GONE
                }
        }

        override fun onSaveInstanceState(outState: Bundle) {
                super.onSaveInstanceState(outState)
                // Only the delete flag is saved; the drive log itself is read again from the
                // intent on recreation.
                outState.putBoolean("shouldConsumeDeleteEvent", shouldConsumeDeleteEvent)
        }

        /**
         * Every call to finish, whichever path leads to it, reports RESULT_OK, so the caller must
         * check the reloadNecessary extra instead of the result code.
         */
        override fun finish() {
                val intent = Intent()
                intent.putExtra("reloadNecessary", reloadNecessary)
                this.setResult(RESULT_OK, intent)
                super.finish()
        }

        override fun onActivityResult(
                requestCode: Int,
                resultCode: Int,
                data: Intent?
        ) {
                when (requestCode) {
                    // Matches the request code passed to EditDriveLogActivity.startForResult in
                    // the edit action; a cancelled edit leaves the shown record and the flag
                    // untouched.
                    1337 -> {
                            if (resultCode == RESULT_OK) {
                                    // Take over the updated drive log
                                    driveLog =
                                        getSerializableExtra(
                                            data,
                                            "updatedDriveLog",
                                            DriveLog::class.java
                                        )
                                            ?: throw IllegalArgumentException(
                                                "EXTRA_UPDATED_DRIVE_LOG was not present in the result intent"
                                            )

                                    // Update the UI
                                    initViews()
                                    // The record changed on the server side of the edit, so the
                                    // caller's data is stale.
                                    reloadNecessary = true
                            }
                    }
                    else -> {
                            // Other request codes keep the default handling.
                            super.onActivityResult(requestCode, resultCode, data)
                    }
                }
        }

        override fun onCreateOptionsMenu(menu: Menu): Boolean {
                menuInflater.inflate(R.menu.menu_record_detail, menu)
                // This only styles the three actions as enabled or disabled; the click handlers
                // check the same flag again and show the not-allowed dialog themselves.
                if (viewModel.isDriveLogRecordingAllowed) {
                        menu.findItem(R.id.action_delete)?.let { it.showEnabled() }
                        menu.findItem(R.id.action_edit)?.let { it.showEnabled() }
                        menu.findItem(R.id.action_duplicate)?.let { it.showEnabled() }
                } else {
                        menu.findItem(R.id.action_delete)?.let { it.showDisabled() }
                        menu.findItem(R.id.action_edit)?.let { it.showDisabled() }
                        menu.findItem(R.id.action_duplicate)?.let { it.showDisabled() }
                }
                // Returning true shows the menu.
                return true
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
                return when (item.itemId) {
                        android.R.id.home -> {
                                // navigate up
                                onBackPressed()
                                true
                        }
                        // Checks run in order: network, then status, then recording permission,
                        // and only then the confirmation dialog. For example, a LOCKED log opened
                        // online gets the not-allowed dialog naming that status and is never
                        // deleted.
                        R.id.action_delete -> {
                                @Suppress("DEPRECATION")
                                if (!isOnline()) {
                                        MaterialAlertDialogBuilder(this)
                                            .setTitle(R.string.error_headline_missing_network_connection)
                                            .setMessage(R.string.error_missing_network_general)
                                            .setPositiveButton(android.R.string.ok, null)
                                            .show()
                                } else {
                                        // Only CHANGEABLE logs can be deleted; a null status also
                                        // fails this check and shows the dialog with a null status
                                        // name.
                                        if (driveLog.status != DriveLogStatus.CHANGEABLE) {
                                                MaterialAlertDialogBuilder(this)
                                                    .setTitle(R.string.delete_drive_log_not_allowed_title)
                                                    .setMessage(
                                                        getString(
                                                            R.string.delete_record_not_possible_message,
                                                            driveLog.status?.getDisplayName(this, true)
                                                        )
                                                    )
                                                    .setPositiveButton(android.R.string.ok, null)
                                                    .show()
                                        } else {
                                                if (!viewModel.isDriveLogRecordingAllowed) {
                                                        showDriveLogRecordingNotAllowedDialog()
                                                } else {
                                                        MaterialAlertDialogBuilder(this)
                                                            .setTitle(R.string.delete_drive_log_confirmation)
                                                            .setPositiveButton(R.string.delete) { _, _ ->
                                                                    shouldConsumeDeleteEvent = true

                                                                    // The event source is forwarded unchanged from the
                                                                    // launching intent and may be null.
                                                                    viewModel.deleteDriveLog(
                                                                        driveLog.recordId,
                                                                        intent.getStringExtra("eventSource")
                                                                    )
                                                            }
                                                            .setNegativeButton(R.string.cancel, null)
                                                            .show()
                                                }
                                        }
                                }
                                // The item counts as handled whichever dialog was shown.
                                true
                        }
                        // Duplicating needs network and recording permission but, unlike delete
                        // and edit, no particular status.
                        R.id.action_duplicate -> {
                                @Suppress("DEPRECATION")
                                if (!isOnline()) {
                                        MaterialAlertDialogBuilder(this)
                                            .setTitle(R.string.error_headline_missing_network_connection)
                                            .setMessage(R.string.error_missing_network_general)
                                            .setPositiveButton(android.R.string.ok, null)
                                            .show()
                                } else {
                                        if (!viewModel.isDriveLogRecordingAllowed) {
                                                showDriveLogRecordingNotAllowedDialog()
                                        } else {
                                                val startTime = driveLog.startTime
                                                val endTime = driveLog.endTime
                                                // Category and car are converted by the injected
                                                // mappers into what the add screen takes; the other
                                                // fields are copied as they are.
                                                val driveLogCategory = driveLogCategoryMapper.map(driveLog.category)
                                                val car = carMapper.map(driveLog.car)
                                                val route = driveLog.route
                                                val visited = driveLog.visited
                                                val purpose = driveLog.purpose
                                                val startMileage = driveLog.startMileage
                                                val endMileage = driveLog.endMileage

                                                // Started without a request code, so a duplicate
                                                // never sets reloadNecessary on this screen.
                                                startActivity(
                                                        DriveLogAddActivity.getIntent(
                                                                this,
                                                                startTime,
                                                                endTime,
                                                                driveLogCategory,
                                                                car,
                                                                route,
                                                                visited,
                                                                purpose,
                                                                startMileage,
                                                                endMileage,
                                                                intent.getStringExtra("eventSource")
                                                            )
                                                )
                                        }
                                }

                                true
                        }
                        // Checks run in order: network, status, tour platform, then recording
                        // permission, before the edit screen opens.
                        R.id.action_edit -> {
                                @Suppress("DEPRECATION")
                                if (!isOnline()) {
                                        MaterialAlertDialogBuilder(this)
                                            .setTitle(R.string.error_headline_missing_network_connection)
                                            .setMessage(R.string.error_missing_network_general)
                                            .setPositiveButton(android.R.string.ok, null)
                                            .show()
                                } else {
                                        if (driveLog.status != DriveLogStatus.CHANGEABLE) {
                                                MaterialAlertDialogBuilder(this)
                                                    .setTitle(R.string.edit_record_not_possible_title)
                                                    .setMessage(
                                                        getString(
                                                            R.string.edit_record_not_possible_message,
                                                            driveLog.status?.getDisplayName(this, true)
                                                        )
                                                    )
                                                    .setPositiveButton(android.R.string.ok, null)
                                                    .show()
                                        } else if (driveLog.startPlatform == Platform.TOUR_MOBILE ||
                                                driveLog.endPlatform == Platform.TOUR_MOBILE
                                        ) {
                                                // A log started or ended on Platform.TOUR_MOBILE
                                                // cannot be edited here, even when it is CHANGEABLE.
                                                MaterialAlertDialogBuilder(this)
                                                    .setTitle(R.string.edit_record_not_possible_title)
                                                    .setMessage(R.string.edit_record_not_possible_tour_record_message)
                                                    .setPositiveButton(android.R.string.ok, null)
                                                    .show()
                                        } else {
                                                if (!viewModel.isDriveLogRecordingAllowed) {
                                                        showDriveLogRecordingNotAllowedDialog()
                                                } else {
                                                        // The updated record comes back through
                                                        // onActivityResult under request code 1337.
                                                        EditDriveLogActivity.startForResult(
                                                                this,
                                                                driveLog,
                                                                intent.getStringExtra("eventSource"),
                                                                1337
                                                        )
                                                }
                                        }
                                }
                                true
                        }
                        else -> super.onOptionsItemSelected(item)
                }
        }

        override fun onPrepareOptionsMenu(menu: Menu): Boolean {
                // While a request is loading all three actions are hidden, which blocks a second
                // delete or edit until the view state changes.
                if (viewModel.viewState.value is DriveLogReportDetailViewModel.ViewState.Loading) {
                        // findItem is used without a null check, so menu_record_detail must
                        // contain these three ids.
                        menu.findItem(R.id.action_delete).isVisible = false
                        menu.findItem(R.id.action_edit).isVisible = false
                        menu.findItem(R.id.action_duplicate).isVisible = false
                } else {
                        // Outside Loading, edit is always visible, while delete and duplicate
                        // depend on editDriveLogAllowed, a separate flag from the one used in
                        // onCreateOptionsMenu.
                        menu.findItem(R.id.action_delete).isVisible = viewModel.editDriveLogAllowed
                        menu.findItem(R.id.action_edit).isVisible = true
                        menu.findItem(R.id.action_duplicate).isVisible = viewModel.editDriveLogAllowed
                }
                // Returning true keeps the menu displayed.
                return true
        }

        /**
         * Shared by delete, duplicate and edit when the view model reports that drive log
         * recording is not allowed.
         */
        private fun showDriveLogRecordingNotAllowedDialog() {
                MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.dialog_edit_via_app_drive_log_not_allowed_title)
                    .setMessage(R.string.dialog_edit_via_app_drive_log_not_allowed_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
        }

        companion object {
                /**
                 * The keys must match the ones read in onCreate and the menu handlers; the drive
                 * log is stored as a Serializable extra and read back with getSerializableExtra.
                 */
                fun getIntent(
                        context: Context,
                        driveLog: DriveLog,
                        eventSource: String?
                ) =
                    Intent(context, DriveLogReportDetailActivity::class.java).apply {
                            putExtra("driveLog", driveLog)
                            putExtra("eventSource", eventSource)
                    }
        }
}
