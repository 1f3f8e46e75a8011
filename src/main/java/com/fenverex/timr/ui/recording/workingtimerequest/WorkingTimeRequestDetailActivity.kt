/*
 * Shows one working time request passed in by intent extra, and lets the user edit it, request its
 * cancellation or delete it. The activity observes the view model's viewState and reacts to each
 * state. Viewing redraws every field, the success states show a full-screen overlay, and errors
 * show a dialog before returning to Viewing. The requestWasEdited flag is set by any successful
 * change and is kept across recreation in the saved-instance bundle. When it is set, back
 * navigation returns RESULT_OK. Editing opens the edit activity with request code 1337, and the
 * request it returns re-initialises the view model.
 */
package com.fenverex.timr.ui.recording.workingtimerequest

import com.google.android.material.dialog.MaterialAlertDialogBuilder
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
import com.google.android.material.textfield.TextInputEditText
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.model.DurationUnit
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.api.model.WorkingTimeRequestStatus
import com.fenverex.timr.api.model.WorkingTimeType
import com.fenverex.timr.databinding.ActivityWorkingTimeRequestDetailBinding
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.view.applyTopInsets
import com.fenverex.timr.extensions.view.consumeBottomInset
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.extensions.view.setRequestStatus
import com.fenverex.timr.util.getSerializableExtra
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject

/**
 * Detail screen for a single working time request; all data shown comes from viewModel, which must
 * be initialised from the intent extra before anything is observed.
 */
class WorkingTimeRequestDetailActivity : DaggerTimrBaseActivity() {

    /**
     * Read by the viewModels delegate only when viewModel is first accessed, which happens in
     * onCreate after super.onCreate, so the field must be injected by then or lateinit access
     * throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: ActivityWorkingTimeRequestDetailBinding

    val viewModel: WorkingTimeRequestDetailViewModel by viewModels {
        viewModelFactory
    }
    /**
     * True once a delete, cancellation request or edit has succeeded; decides whether back
     * navigation reports RESULT_OK to the caller.
     */
    private var requestWasEdited = false

    /**
     * Keeps the layout's original start-half-day label, because the single-day branch of
     * setStartAndEndWithHalfDayCheckbox overwrites that text and the multi-day branch has to put
     * it back.
     */
    private lateinit var startHalfDayLabel: CharSequence

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWorkingTimeRequestDetailBinding.inflate(layoutInflater)
        // Captured right after inflation, before any setUpView call can replace the text.
        startHalfDayLabel = binding.startWithHalfDayText.text
        // Restores the flag after recreation; a fresh launch has no bundle and starts at false.
        requestWasEdited = savedInstanceState?.getBoolean("requestWasEdited") ?: false

        binding.toolbar.applyTopInsets()
        binding.workingTimeRequestDetailContainer.consumeBottomInset()
        binding.successMessageOverlay.root.consumeInsets()

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra ends the activity with IllegalArgumentException, so callers are expected
        // to build the intent through getIntent.
        intent.getSerializableExtra("workingTimeRequest", WorkingTimeRequest::class.java)?.let {
            viewModel.initViewModel(it)
        }
            ?: throw java.lang.IllegalArgumentException("WORKING_TIME_REQUEST_EXTRA was not passed to the activity")

        // Registered with the activity as lifecycle owner, so updates arrive only while it is
        // started and the observer is removed on destroy.
        viewModel.viewState.observe(
            this,
            Observer<WorkingTimeRequestDetailViewModel.ViewState?> {
                // Null states are ignored, leaving the screen as it was.
                if (it != null) {
                    when (it) {
                        is WorkingTimeRequestDetailViewModel.ViewState.Viewing -> {
                            showLoadingAnimation(false)
                            setUpView(it.workingTimeRequest)
                        }

                        is WorkingTimeRequestDetailViewModel.ViewState.Loading -> {
                            showLoadingAnimation(true)
                        }

                        is WorkingTimeRequestDetailViewModel.ViewState.SuccessDeleteRequest -> {
                            showLoadingAnimation(false)
                            // Set before the overlay appears so that tapping it, which triggers
                            // back, already returns RESULT_OK.
                            requestWasEdited = true
                            displaySuccessMessage(
                                getString(
                                    R.string.working_time_request_success_request_deleted,
                                    viewModel.workingTimeRequest.workingTimeType.name
                                )
                            )
                        }

                        is WorkingTimeRequestDetailViewModel.ViewState.SuccessCancellationRequested -> {
                            showLoadingAnimation(false)
                            requestWasEdited = true
                            displaySuccessMessage(
                                getString(R.string.working_time_request_status_cancellation_requested)
                            )
                        }

                        is WorkingTimeRequestDetailViewModel.ViewState.Error -> {
                            showLoadingAnimation(false)
                            handleError(it)
                            // After the dialog, the state is pushed back to Viewing with the
                            // unchanged request, which hides the progress bar and redraws through
                            // setUpView.
                            viewModel.backToViewing(viewModel.workingTimeRequest)
                        }
                    }
                }
            }
        )

        // Replaces default back handling so that the result can be set before the activity
        // finishes.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (requestWasEdited) {
                        // Without an edit no result is set here, so the caller receives the
                        // default result.
                        setResult(RESULT_OK, Intent())
                    }
                    // The callback disables itself before calling onBackPressed, so the dispatcher
                    // falls through to the default finishing behaviour instead of re-entering this
                    // callback.
                    isEnabled = false
                    onBackPressed()
                }
            }
        )
    }

    /**
     * Maps each error state to a dialog; both kinds only offer an OK button that dismisses it.
     */
    private fun handleError(error: WorkingTimeRequestDetailViewModel.ViewState.Error) {
        when (error) {
            is WorkingTimeRequestDetailViewModel.ViewState.Error.BackendError -> {
                MaterialAlertDialogBuilder(this)
                    .setTitle(error.error.getLocalizedTitle(this))
                    .setMessage(error.error.getLocalizedMessage(this))
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                    .show()
            }

            is WorkingTimeRequestDetailViewModel.ViewState.Error.ReasonTooLongError -> {
                MaterialAlertDialogBuilder(this)
                    .setTitle(getString(R.string.dialog_title_error))
                    .setMessage(String.format(getString(R.string.error_request_status_comment_too_long), 10000))
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                    .show()
            }
        }
    }

    /**
     * Runs on every Viewing state, so each optional view is set both visible and gone in turn;
     * otherwise a previous request's state would stay on screen.
     */
    private fun setUpView(workingTimeRequest: WorkingTimeRequest) {
        val color = viewModel.colorForWorkingTimeType

        binding.user.text = workingTimeRequest.user?.fullname
        binding.requestStatusChip.setRequestStatus(workingTimeRequest)
        binding.textViewWorkingTimeTypeName.text = workingTimeRequest.workingTimeType.name
        binding.typeIndicatorView.setBackgroundColor(color)

        if (workingTimeRequest.workingTimeType.description.isNullOrBlank()) {
            binding.textViewWorkingTimeTypeDescription.visibility = View.GONE
        } else {
            binding.textViewWorkingTimeTypeDescription.visibility = View.VISIBLE
            binding.textViewWorkingTimeTypeDescription.text = workingTimeRequest.workingTimeType.description
        }

        // A blank description clears the field explicitly, because the view may still show text
        // from an earlier draw.
        if (workingTimeRequest.description.isNullOrBlank()) {
            binding.editTextNotes.setText("")
        } else {
            binding.editTextNotes.setText(workingTimeRequest.description)
        }

        // Only the section's visibility changes for a blank comment; the earlier text stays in the
        // hidden field.
        if (workingTimeRequest.statusComment.isNullOrBlank()) {
            binding.reasonTextSection.visibility = View.GONE
        } else {
            binding.reasonTextSection.visibility = View.VISIBLE
            binding.editTextReason.setText(workingTimeRequest.statusComment)
        }

        // start and end must be ISO local-date strings for LocalDate.parse, otherwise
        // DateTimeParseException is thrown; the output uses the device locale's medium date style.
        binding.startDateButton.text =
            LocalDate.parse(workingTimeRequest.start).format(
                DateTimeFormatter.ofLocalizedDate(
                    FormatStyle.MEDIUM
                )
            )
        binding.endDateButton.text =
            LocalDate.parse(workingTimeRequest.end).format(
                DateTimeFormatter.ofLocalizedDate(
                    FormatStyle.MEDIUM
                )
            )

        // The toolbar title reflects the status; every listed enum value has its own string.
        when (workingTimeRequest.status) {
            WorkingTimeRequestStatus.APPROVAL_REQUESTED -> {
                supportActionBar?.setTitle(
                    getString(
                        R.string.working_time_request_status_requested
                    )
                )
            }

            WorkingTimeRequestStatus.APPROVED -> {
                supportActionBar?.setTitle(getString(R.string.working_time_request_status_approved))
            }

            WorkingTimeRequestStatus.CANCELLATION_REQUESTED -> {
                supportActionBar?.setTitle(
                    getString(
                        R.string.working_time_request_status_cancellation_requested
                    )
                )
            }

            WorkingTimeRequestStatus.REJECTED -> {
                supportActionBar?.setTitle(getString(R.string.working_time_request_status_rejected))
            }

            WorkingTimeRequestStatus.CANCELLED -> {
                supportActionBar?.setTitle(getString(R.string.working_time_request_status_cancelled))
            }
        }

        // Must run before the duration text, because isHalfday below reads the checkbox states
        // this call sets.
        setStartAndEndWithHalfDayCheckbox(workingTimeRequest, workingTimeRequest.workingTimeType)

        // A half-day request shows one decimal and otherwise a truncated whole number, for example
        // 2.5 gives "2.5" and 3.0 gives "3". The plural unit always uses the truncated value, so
        // 2.5 picks the quantity for 2. The decimal separator follows the default locale.
        workingTimeRequest.duration?.let {
            val isHalfday = binding.checkboxStartHalfday.isChecked || binding.checkboxEndHalfday.isChecked
            val unit = resources?.getQuantityString(R.plurals.day_postfix, it.toInt())
            binding.textViewDuration.text =
                getString(R.string.text_duration, if (isHalfday) { "%.1f".format(it) } else { "%d".format(it.toInt()) }, unit)
        } ?: run {
            binding.textViewDuration.text = ""
        }

        // requiresSubstitute is nullable, and comparing with true treats null as not required.
        if (workingTimeRequest.requiresSubstitute == true) {
            binding.substituteTitle.visibility = View.VISIBLE
            binding.substituteContainer.visibility = View.VISIBLE

            binding.textViewSubstitute.text = workingTimeRequest.substitute?.fullname
        } else {
            binding.substituteTitle.visibility = View.GONE
            binding.substituteContainer.visibility = View.GONE
        }
    }

    /**
     * Three cases decide the half-day controls. A half-day type spanning different dates shows
     * both checkboxes. A half-day type on a single date, where start equals end as strings,
     * relabels the start checkbox and hides the end one. Any other type hides both.
     */
    private fun setStartAndEndWithHalfDayCheckbox(
        workingTimeRequest: WorkingTimeRequest,
        workingTimeType: WorkingTimeType
    ) {
        when {
            workingTimeType.editUnit == DurationUnit.HALF_DAYS && workingTimeRequest.start != workingTimeRequest.end -> {
                binding.startWithHalfDayText.text = startHalfDayLabel
                binding.durationStartHalfdayContainer.visibility = View.VISIBLE
                binding.durationEndHalfdayContainer.visibility = View.VISIBLE
                binding.checkboxStartHalfday.isChecked = workingTimeRequest.startHalfDay
                binding.checkboxEndHalfday.isChecked = workingTimeRequest.endHalfDay
            }

            workingTimeType.editUnit == DurationUnit.HALF_DAYS -> {
                binding.startWithHalfDayText.setText(R.string.add_half_day)
                binding.checkboxStartHalfday.isChecked = workingTimeRequest.startHalfDay
                // End is forced unchecked on a single-day request, so isHalfday in setUpView
                // depends only on the start checkbox.
                binding.checkboxEndHalfday.isChecked = false
                binding.durationEndHalfdayContainer.visibility = View.GONE
            }

            else -> {
                binding.durationStartHalfdayContainer.visibility = View.GONE
                binding.durationEndHalfdayContainer.visibility = View.GONE
            }
        }
    }

    private fun showLoadingAnimation(show: Boolean) {
        if (show) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Only approval-requested requests get both edit and delete; approved ones keep edit but hide
     * delete; every other status shows no menu. The menu reflects the status at the time it is
     * created.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        when {
            viewModel.workingTimeRequest.status == WorkingTimeRequestStatus.APPROVAL_REQUESTED -> {
                menuInflater.inflate(R.menu.menu_recording_detail, menu)
            }

            viewModel.workingTimeRequest.status == WorkingTimeRequestStatus.APPROVED -> {
                menuInflater.inflate(R.menu.menu_recording_detail, menu)
                menu?.findItem(R.id.menu_delete)?.setVisible(false)
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The edit item does different things by status: a pending request opens the edit screen,
     * while an approved one asks for a cancellation reason.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_edit -> {
                val workingTimeRequest = viewModel.workingTimeRequest

                if (workingTimeRequest.status == WorkingTimeRequestStatus.APPROVAL_REQUESTED) {
                    // The request code 1337 must match the check in onActivityResult for the
                    // edited request to be picked up.
                    WorkingTimeRequestEditActivity.startForResult(
                        this,
                        workingTimeRequest,
                        intent.getStringExtra("eventSource"),
                        1337
                    )
                } else if (workingTimeRequest.status == WorkingTimeRequestStatus.APPROVED) {
                    // Inflated without a parent because the dialog takes ownership of the view
                    // through setView.
                    val alertLayout =
                        layoutInflater.inflate(R.layout.dialog_request_cancellation_reason, null)
                    val editTextReason =
                        alertLayout.findViewById<TextInputEditText>(R.id.edit_text_reason)
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.working_time_request_request_cancellation)
                        .setView(alertLayout)
                        .setPositiveButton(R.string.working_time_request_request_cancellation) { _, _ ->
                            viewModel.requestCancellation(
                                editTextReason.text.toString(),
                                intent.getStringExtra("eventSource")
                            )
                        }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                }
                return true
            }

            R.id.menu_delete -> {
                // Deletion happens only after the user confirms, and its outcome arrives as a
                // viewState update.
                MaterialAlertDialogBuilder(this)
                    .setTitle(getString(R.string.dialog_confirm_delete_request_title))
                    .setMessage(getString(R.string.dialog_confirm_delete_request_message))
                    .setPositiveButton(getString(R.string.delete)) { _, _ ->
                        viewModel.deleteWorkingTimeRequest(intent.getStringExtra("eventSource"))
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
                return true
            }

            android.R.id.home -> {
                // Routed through onBackPressed so that the registered callback runs and sets the
                // result just as a hardware back press would.
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Shown after a successful change; it hides the toolbar and keyboard and covers the screen
     * until the user taps it.
     */
    private fun displaySuccessMessage(message: String) {
        supportActionBar?.hide()

        // The keyboard is hidden only if some view holds focus, since its window token is needed.
        currentFocus?.let { focusedView ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }

        // A tap on the overlay leaves the screen through the back callback, which returns
        // RESULT_OK because the flag is already set.
        binding.successMessageOverlay.root.setOnClickListener { onBackPressed() }

        val successOverlay = binding.successMessageOverlay.successAnimation
        // The add-another group in the shared overlay layout is hidden here.
        binding.successMessageOverlay.addAnotherRecordingGroup.visibility = View.GONE
        successOverlay.setColor(viewModel.colorForWorkingTimeType)
        binding.successMessageOverlay.successMessageTextView.text = message
        binding.successMessageOverlay.root.visibility = View.VISIBLE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persisted so that a result from a change made before recreation is not lost.
        outState.putBoolean("requestWasEdited", requestWasEdited)
    }

    /**
     * Handles only request code 1337. A cancelled edit, or one whose result lacks the extra,
     * leaves the screen unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1337) {
            if (resultCode == RESULT_OK) {
                getSerializableExtra(
                    data,
                    "updatedWorkingTimeRequest",
                    WorkingTimeRequest::class.java
                )?.let {
                    // Re-initialising the view model is expected to emit a new Viewing state that
                    // redraws the screen with the updated request.
                    viewModel.initViewModel(it)
                    requestWasEdited = true
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Builds the launch intent; its two extra keys are the ones read in onCreate and passed on
         * by the menu actions.
         */
        fun getIntent(
            context: Context,
            workingTimeRequest: WorkingTimeRequest,
            eventSource: String?
        ) =
            Intent(context, WorkingTimeRequestDetailActivity::class.java).apply {
                putExtra("workingTimeRequest", workingTimeRequest)
                putExtra("eventSource", eventSource)
            }
    }
}
