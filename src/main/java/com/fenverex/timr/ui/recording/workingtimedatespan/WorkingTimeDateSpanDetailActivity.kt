/*
 * Shows one working time date span, and lets the user delete it or open an editor for it, after
 * checks on editability, recording mode, mobile tracking permission and network. The span enters
 * through the intent extras built by getIntent and is handed to the view model in onCreate. The
 * screen then redraws from the view model's LiveData states. A successful delete or a returned
 * edit sets workingTimeDateSpanWasEdited, which is kept across recreation by onSaveInstanceState.
 * The back callback registered in onCreate turns that flag into RESULT_OK for the caller.
 */
package com.fenverex.timr.ui.recording.workingtimedatespan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.model.DurationUnit
import com.fenverex.timr.api.model.WorkingTimeDateSpan
import com.fenverex.timr.api.model.WorkingTimeType
import com.fenverex.timr.api.model.WorkingTimeTypeRecordingMode
import com.fenverex.timr.databinding.ActivityWorkingTimeDateSpanDetailBinding
import com.fenverex.timr.extensions.editable
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.isOnline
import com.fenverex.timr.extensions.showDisabled
import com.fenverex.timr.extensions.showEnabled
import com.fenverex.timr.extensions.toCalendarStartOfDay
import com.fenverex.timr.extensions.view.applyTopInsets
import com.fenverex.timr.extensions.view.consumeBottomInset
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.getSerializableExtra
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject

class WorkingTimeDateSpanDetailActivity : DaggerTimrBaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The lazy delegate reads viewModelFactory on first access, so the view model must not be
     * touched before the injected factory is set.
     */
    private val viewModel: WorkingTimeDateSpanDetailViewModel by viewModels { viewModelFactory }
    private lateinit var binding: ActivityWorkingTimeDateSpanDetailBinding
    /**
     * Set after a successful delete or edit. The back callback reads it to decide whether to report
     * RESULT_OK.
     */
    private var workingTimeDateSpanWasEdited = false

    /**
     * Hides the toolbar and keyboard and shows the full-screen success overlay tinted with the
     * type colour; the screen offers no way back to the detail view except leaving.
     */
    private fun displaySuccessMessage(message: String) {
        supportActionBar?.hide()

        // currentFocus is null when no view holds focus, in which case there is no keyboard to
        // hide.
        currentFocus?.let { view ->
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
        with(binding.successMessageOverlay) {
            root.setOnClickListener {
                // Goes through the back dispatcher, so the registered callback still sets
                // RESULT_OK after a delete.
                onBackPressed()
            }
            with(successAnimation) {
                // The "add another" action of the shared success animation is hidden here.
                addAnotherRecordingGroup.visibility = View.GONE
                setColor(viewModel.colorForWorkingTimeType)
            }
            successMessageTextView.text = message
            root.visibility = View.VISIBLE
        }
    }

    /**
     * Picks one of three layouts. A half-day type spanning several days shows separate start and
     * end half-day boxes. A half-day type on a single day shows only one "add half day" box, with
     * the end box forced off. Any other unit hides both.
     */
    private fun setStartAndEndWithHalfDayCheckbox(
        workingTimeDateSpan: WorkingTimeDateSpan,
        workingTimeType: WorkingTimeType
    ) {
        when {
            // Example: start "2024-03-04", end "2024-03-06" with HALF_DAYS takes this branch;
            // equal start and end fall to the next one.
            workingTimeType.editUnit == DurationUnit.HALF_DAYS && workingTimeDateSpan.start != workingTimeDateSpan.end -> {
                binding.checkboxStartHalfday.isChecked = workingTimeDateSpan.startHalfDay
                binding.checkboxEndHalfday.isChecked = workingTimeDateSpan.endHalfDay
                binding.startWithHalfDayText.setText(R.string.start_half_day)
                binding.durationEndHalfdayContainer.visibility = View.VISIBLE
            }
            workingTimeType.editUnit == DurationUnit.HALF_DAYS -> {
                binding.startWithHalfDayText.setText(R.string.add_half_day)
                binding.checkboxStartHalfday.isChecked = workingTimeDateSpan.startHalfDay
                // The end box is cleared so a stale tick cannot make setUpView treat the duration
                // as fractional.
                binding.checkboxEndHalfday.isChecked = false
                binding.durationEndHalfdayContainer.visibility = View.GONE
            }
            else -> {
                binding.durationStartHalfdayContainer.visibility = View.GONE
                binding.durationEndHalfdayContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Renders every field from the given span; it runs both for view model Viewing states and
     * directly after an edit result. The half-day boxes must be set before the duration, because
     * the duration format reads them.
     */
    private fun setUpView(workingTimeDateSpan: WorkingTimeDateSpan) {
        val color = viewModel.colorForWorkingTimeType
        with(binding) {
            user.text = workingTimeDateSpan.user?.fullname
            textViewWorkingTimeTypeName.text = workingTimeDateSpan.workingTimeType.name
            typeIndicatorView.setBackgroundColor(color)
            if (workingTimeDateSpan.workingTimeType.description.isNullOrBlank()) {
                textViewWorkingTimeTypeDescription.visibility = View.GONE
            } else {
                textViewWorkingTimeTypeDescription.visibility = View.VISIBLE
                textViewWorkingTimeTypeDescription.text =
                    workingTimeDateSpan.workingTimeType.description
            }
            // The notes field is set to an empty text when there is no description, so a redraw
            // after an edit does not keep older notes.
            if (!workingTimeDateSpan.description.isNullOrBlank()) {
                binding.editTextNotes.setText(workingTimeDateSpan.description)
            } else {
                binding.editTextNotes.setText("")
            }
            // start and end are parsed as ISO local dates, for example "2024-03-04"; any other
            // format makes LocalDate.parse throw.
            binding.startDateButton.text = TimeHelper.formatDateString(
                LocalDate.parse(workingTimeDateSpan.start).toCalendarStartOfDay,
                applicationContext
            )
            binding.endDateButton.text = TimeHelper.formatDateString(
                LocalDate.parse(workingTimeDateSpan.end).toCalendarStartOfDay,
                applicationContext
            )
            setStartAndEndWithHalfDayCheckbox(workingTimeDateSpan, workingTimeDateSpan.workingTimeType)

            // The number of decimals depends on the half-day boxes. For 1.5 days with a box ticked
            // the text is "1.5" in the default locale's decimal style. For 2.0 days with no box
            // ticked it is "2". The plural form is chosen from the truncated value, so 1.5 uses
            // the form for 1.
            workingTimeDateSpan.duration?.let { duration ->
                val showHalfDay = binding.checkboxStartHalfday.isChecked || binding.checkboxEndHalfday.isChecked
                val datePostFix = resources?.getQuantityString(R.plurals.day_postfix, duration.toInt())
                val formattedDuration = if (showHalfDay) {
                    "%.1f".format(duration)
                } else {
                    "%d".format(duration.toInt())
                }
                binding.textViewDuration.text = getString(R.string.text_duration, formattedDuration, datePostFix)
            } ?: run {
                binding.textViewDuration.text = ""
            }

            // requiresSubstitute is nullable; only an explicit true shows the substitute section.
            if (workingTimeDateSpan.requiresSubstitute == true) {
                substituteTitle.visibility = View.VISIBLE
                substituteContainer.visibility = View.VISIBLE
                textViewSubstitute.text = workingTimeDateSpan.substitute?.fullname
            } else {
                substituteTitle.visibility = View.GONE
                substituteContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Toggles only the progress bar; the content stays visible underneath while loading.
     */
    private fun showLoadingAnimation(show: Boolean) {
        if (show) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Handles only the edit screen started with request code 1337; every other code goes to the
     * superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1337) {
            when (resultCode) {
                // A result code other than RESULT_OK, such as a cancel, leaves the screen
                // unchanged.
                RESULT_OK -> {
                    val updatedWorkingTimeDateSpan: WorkingTimeDateSpan? = getSerializableExtra(
                        data,
                        "updatedWorkingTimeDateSpan",
                        WorkingTimeDateSpan::class.java
                    )
                    // An OK result without an updated span closes this screen through finish().
                    // That path does not run the back callback, so no result is set here.
                    if (updatedWorkingTimeDateSpan == null) {
                        finish()
                    } else {
                        // The view model is re-seeded first so later menu checks and deletes use
                        // the updated span, not the one from the launching intent.
                        viewModel.initViewModel(updatedWorkingTimeDateSpan)
                        setUpView(updatedWorkingTimeDateSpan)
                        // Marks the change so leaving the screen reports RESULT_OK.
                        workingTimeDateSpanWasEdited = true
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWorkingTimeDateSpanDetailBinding.inflate(layoutInflater)
        // Restores the flag before anything else, so an edit or delete made before a recreation is
        // still reported on back.
        workingTimeDateSpanWasEdited = savedInstanceState?.getBoolean("workingTimeDateSpanWasEdited") ?: false
        binding.toolbar.applyTopInsets()
        binding.workingTimeDateSpanDetailContainer.consumeBottomInset()
        binding.successMessageOverlay.root.consumeInsets()
        // Insets are attached before setContentView so they apply on the first layout pass.
        setContentView(binding.root)

        // A missing span extra is a caller error and ends the activity with an exception.
        val workingTimeDateSpan = getSerializableExtra(
            intent,
            "workingTimeDateSpan",
            WorkingTimeDateSpan::class.java
        ) ?: throw IllegalArgumentException("WORKING_TIME_DATE_SPAN_EXTRA was not passed to the activity")
        viewModel.initViewModel(workingTimeDateSpan)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = workingTimeDateSpan.workingTimeType.name

        // Observing with this activity as lifecycle owner delivers states only while the screen is
        // at least started, and replays the latest state after recreation.
        viewModel.viewState.observe(
            this,
            Observer { viewState ->
                when (viewState) {
                    is WorkingTimeDateSpanDetailViewModel.ViewState.Viewing -> {
                        showLoadingAnimation(false)
                        setUpView(viewState.workingTimeDateSpan)
                    }
                    is WorkingTimeDateSpanDetailViewModel.ViewState.Loading -> {
                        showLoadingAnimation(true)
                    }
                    is WorkingTimeDateSpanDetailViewModel.ViewState.BackendError -> {
                        showLoadingAnimation(false)
                        MaterialAlertDialogBuilder(this)
                            .setTitle(viewState.error.getLocalizedTitle(this))
                            .setMessage(viewState.error.getLocalizedMessage(this))
                            .setPositiveButton(android.R.string.ok, null)
                            .create()
                            .show()
                        // Returns the view model to Viewing after an error is shown, which redraws
                        // the current span and hides the progress bar again.
                        viewModel.backToViewing(viewModel.workingTimeDateSpan)
                    }
                    // After a delete there is nothing left to show, so the success overlay
                    // replaces the content, and back reports RESULT_OK.
                    WorkingTimeDateSpanDetailViewModel.ViewState.SuccessDeleteDateSpan -> {
                        showLoadingAnimation(false)
                        workingTimeDateSpanWasEdited = true
                        displaySuccessMessage(
                            getString(
                                R.string.delete_working_time_date_span_successfully,
                                viewModel.workingTimeDateSpan.workingTimeType.name
                            )
                        )
                    }
                }
            }
        )

        // Intercepts every back press, including the toolbar home button and an overlay tap, so
        // the edit flag becomes RESULT_OK before the screen closes.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (workingTimeDateSpanWasEdited) {
                        setResult(RESULT_OK, Intent())
                    }

                    // The callback disables itself before re-dispatching; otherwise onBackPressed
                    // would call it again and loop instead of reaching the default finish.
                    this.isEnabled = false
                    onBackPressed()
                }
            }
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("workingTimeDateSpanWasEdited", workingTimeDateSpanWasEdited)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_recording_detail, menu)
        // Delete and edit look enabled only when the span is editable, the user's recording mode
        // allows edits, and mobile tracking is allowed. Disabled items stay tappable, so
        // onOptionsItemSelected explains why the action is refused.
        if (viewModel.workingTimeDateSpan.editable &&
            viewModel.workingTimeDateSpan.workingTimeType.recordingModeUser.editable &&
            viewModel.isWorkingTimeTrackingAllowed
        ) {
            menu.findItem(R.id.menu_delete)?.showEnabled()
            menu.findItem(R.id.menu_edit)?.showEnabled()
        } else {
            menu.findItem(R.id.menu_delete)?.showDisabled()
            menu.findItem(R.id.menu_edit)?.showDisabled()
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for home, delete and edit; other items go to the superclass.
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_delete -> {
                // The checks run in a fixed order, and the first failing one shows its own dialog:
                // the span is not editable, user recording is NOT_ALLOWED, it is BY_REQUEST, or
                // mobile tracking is off. Only when all pass does a confirmation dialog appear.
                if (viewModel.workingTimeDateSpan.editable.not()) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.delete_working_time_date_span_not_possible_title)
                        .setMessage(R.string.delete_working_time_date_span_not_possible_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (viewModel.workingTimeDateSpan.workingTimeType.recordingModeUser == WorkingTimeTypeRecordingMode.NOT_ALLOWED) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.delete_working_time_not_allowed_title)
                        .setMessage(R.string.recording_mode_user_not_allowed_to_delete_working_time_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (viewModel.workingTimeDateSpan.workingTimeType.recordingModeUser == WorkingTimeTypeRecordingMode.BY_REQUEST) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.delete_working_time_not_allowed_title)
                        .setMessage(R.string.recording_mode_user_by_request_not_allowed_to_delete_working_time_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else if (viewModel.isWorkingTimeTrackingAllowed.not()) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.dialog_recording_working_time_via_mobile_allowed_title)
                        .setMessage(R.string.dialog_recording_working_time_via_mobile_allowed_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else {
                    // The confirmation names the type and both dates in the locale's medium date
                    // style. Only its positive button starts the delete, which passes on the
                    // eventSource extra from the launching intent.
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.delete_working_time_date_span_confirmation_title)
                        .setMessage(
                            getString(
                                R.string.delete_working_time_date_span_confirmation_message,
                                viewModel.workingTimeDateSpan.workingTimeType.name,
                                LocalDate.parse(viewModel.workingTimeDateSpan.start)
                                    .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
                                LocalDate.parse(viewModel.workingTimeDateSpan.end)
                                    .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
                            )
                        )
                        .setPositiveButton(getString(R.string.delete)) { _, _ ->
                            viewModel.deleteWorkingTimeDateSpan(intent.getStringExtra("eventSource"))
                        }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                }
            }
            R.id.menu_edit -> {
                // Edit is refused first when the span is not editable. It then needs a network
                // connection before the recording mode and mobile tracking checks.
                if (viewModel.workingTimeDateSpan.editable.not()) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.edit_record_not_possible_title)
                        .setMessage(R.string.edit_working_time_date_span_not_possible_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else {
                    if (isOnline()) {
                        // Each mode dialog needs both a non-editable recording mode and a match to
                        // the specific mode. A mode that is editable skips straight to the
                        // tracking permission check.
                        if (viewModel.workingTimeDateSpan.workingTimeType.recordingModeUser.editable.not() &&
                            viewModel.workingTimeDateSpan.workingTimeType.recordingModeUser == WorkingTimeTypeRecordingMode.NOT_ALLOWED
                        ) {
                            MaterialAlertDialogBuilder(this)
                                .setTitle(R.string.edit_working_time_not_allowed_title)
                                .setMessage(R.string.recording_mode_user_not_allowed_to_edit_working_time_message)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        } else if (viewModel.workingTimeDateSpan.workingTimeType.recordingModeUser.editable.not() &&
                            viewModel.workingTimeDateSpan.workingTimeType.recordingModeUser == WorkingTimeTypeRecordingMode.BY_REQUEST
                        ) {
                            MaterialAlertDialogBuilder(this)
                                .setTitle(R.string.edit_working_time_not_allowed_title)
                                .setMessage(R.string.recording_mode_user_by_request_not_allowed_to_edit_working_time_message)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        } else if (viewModel.isWorkingTimeTrackingAllowed.not()) {
                            MaterialAlertDialogBuilder(this)
                                .setTitle(R.string.dialog_recording_working_time_via_mobile_allowed_title)
                                .setMessage(R.string.dialog_recording_working_time_via_mobile_allowed_message)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        } else {
                            // The request code must match the one checked in onActivityResult, or
                            // the updated span is never applied.
                            WorkingTimeDateSpanEditActivity.startForResult(
                                this,
                                viewModel.workingTimeDateSpan,
                                intent.getStringExtra("eventSource"),
                                1337
                            )
                        }
                    } else {
                        MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.error_headline_missing_network_connection)
                            .setMessage(R.string.error_missing_network_general)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    companion object {
        /**
         * Builds the launch intent; the extra keys must match those read in onCreate and in the
         * delete and edit handlers. eventSource may be null.
         */
        fun getIntent(
            context: Context,
            workingTimeDateSpan: WorkingTimeDateSpan,
            eventSource: String?
        ): Intent {
            val intent = Intent(context, WorkingTimeDateSpanDetailActivity::class.java)
            intent.putExtra("workingTimeDateSpan", workingTimeDateSpan)
            intent.putExtra("eventSource", eventSource)
            return intent
        }
    }
}
