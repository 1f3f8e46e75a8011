/*
 * Shows a working time request passed in the launching intent, lets the user change its dates,
 * half-day flags, notes and substitute, and returns the updated request as the activity result.
 * Three LiveData observers drive the screen: viewState for loading, errors, display and success;
 * substituteDataState for the substitute panel; and calculateVacationAmountState for the required
 * vacation amount. Date pickers, half-day checkboxes and the substitute picker all write to the
 * shared startDate and endDate and then ask the view model to reload substitute data or
 * recalculate the amount. startDate and endDate are only assigned when a Viewing state arrives, so
 * every handler that reads them depends on that state having been delivered first.
 */
package com.fenverex.timr.ui.recording.workingtimerequest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.datepicker.MaterialDatePicker
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.model.DurationUnit
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.api.model.WorkingTimeRequestStatus
import com.fenverex.timr.databinding.ActivityWorkingTimeRequestEditBinding
import com.fenverex.timr.extensions.addOnPositiveButtonClickListener
import com.fenverex.timr.extensions.getAbsenceBulletPoints
import com.fenverex.timr.extensions.getAbsenceMessage
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.getMultipleAbsencesMessage
import com.fenverex.timr.extensions.setSelection
import com.fenverex.timr.extensions.view.applyTopInsets
import com.fenverex.timr.extensions.view.consumeBottomInset
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.extensions.view.set
import com.fenverex.timr.extensions.view.setRequestStatus
import com.fenverex.timr.fragment.ValidationDialogFragment
import com.fenverex.timr.ui.selection.SingleSelectionActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject

/**
 * Screen for editing an existing working time request; start it through startForResult so that the
 * required extras are present.
 */
class WorkingTimeRequestEditActivity : DaggerTimrBaseActivity() {

    /**
     * Injected factory used by the viewModels delegate; the view model is created lazily on first
     * access, which happens in onCreate after super.onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel: WorkingTimeRequestEditViewModel by viewModels { viewModelFactory }

    private lateinit var binding: ActivityWorkingTimeRequestEditBinding

    /**
     * The user's working copy of the request range. It is seeded from each Viewing state and
     * changed by the date pickers, which keep startDate no later than endDate.
     */
    private lateinit var startDate: LocalDate
    private lateinit var endDate: LocalDate

    companion object {
        /**
         * Packs the request and the optional event source under the keys "workingTimeRequest" and
         * "eventSource", which onCreate and onPrimaryButtonClick read back. On success the caller
         * receives RESULT_OK with the updated request under "updatedWorkingTimeRequest".
         */
        fun startForResult(activity: Activity, workingTimeRequest: WorkingTimeRequest, eventSource: String?, requestCode: Int) {
            val intent = Intent(activity, WorkingTimeRequestEditActivity::class.java)
            intent.putExtra("workingTimeRequest", workingTimeRequest)
            intent.putExtra("eventSource", eventSource)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWorkingTimeRequestEditBinding.inflate(layoutInflater)
        // Window insets are attached to the views before setContentView: bottom inset to the
        // button bar, top inset to the toolbar, and all insets to the success overlay.
        binding.buttonBar.consumeBottomInset()
        binding.toolbar.applyTopInsets()
        binding.successMessageOverlay.root.consumeInsets()

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // IntentCompat reads the Serializable with its class on every API level; if the extra is
        // missing, the activity crashes immediately instead of running without a request.
        val workingTimeRequest = IntentCompat.getSerializableExtra(intent, "workingTimeRequest", WorkingTimeRequest::class.java)
            ?: throw IllegalArgumentException("WORKING_TIME_REQUEST_EXTRA was not passed to the activity")

        // The request is handed to the view model before any observer is attached; the states it
        // emits afterwards drive the whole screen.
        viewModel.initViewModel(workingTimeRequest)

        viewModel.viewState.observe(this) {
            // Null states are skipped, so a cleared LiveData value leaves the current UI
            // unchanged.
            if (it == null) return@observe
            when (it) {
                is WorkingTimeRequestEditViewModel.ViewState.Loading -> {
                    showLoadingAnimation(true)
                }

                is WorkingTimeRequestEditViewModel.ViewState.Error -> {
                    showLoadingAnimation(false)
                    handleError(it)
                }

                is WorkingTimeRequestEditViewModel.ViewState.Viewing -> {
                    showLoadingAnimation(false)
                    // Both dates must be ISO-8601 local date strings, otherwise LocalDate.parse
                    // throws DateTimeParseException. Every Viewing state overwrites any dates the
                    // user has already picked.
                    startDate = LocalDate.parse(it.workingTimeRequest.start)
                    endDate = LocalDate.parse(it.workingTimeRequest.end)
                    setUpView(it.workingTimeRequest)
                }

                is WorkingTimeRequestEditViewModel.ViewState.SuccessUpdateRequest -> {
                    showLoadingAnimation(false)
                    // The success text takes the type name from the view model's current request
                    // rather than from the request carried by the state.
                    val message = getString(
                        R.string.working_time_request_success_request_updated,
                        viewModel.workingTimeRequest.workingTimeType.name
                    )
                    displaySuccessMessage(message, it.workingTimeRequest)
                }

            }
        }

        // Rebuilds the substitute panel. Loading shows only the spinner, Success shows the
        // selection and absence warnings, and Unsuccessful routes each error to its matching text
        // slot.
        viewModel.substituteDataState.observe(this) {
            if (it == null) return@observe
            when (it) {
                WorkingTimeRequestEditViewModel.SubstituteDataState.Loading -> {
                    // Loading hides the selected name and the error text but leaves both warning
                    // containers as they were.
                    binding.substituteSelectionContainer.substituteProgressBar.visibility = View.VISIBLE
                    binding.substituteSelectionContainer.selectedSubstituteText.visibility = View.GONE
                    binding.substituteSelectionContainer.substituteErrorText.visibility = View.GONE
                }

                is WorkingTimeRequestEditViewModel.SubstituteDataState.Success -> {
                    val substituteData = it.substituteData

                    binding.substituteSelectionContainer.substituteProgressBar.visibility = View.GONE
                    binding.substituteSelectionContainer.substituteErrorText.visibility = View.GONE

                    // The selector is only shown and made clickable when the request needs a
                    // substitute; otherwise its label, click handler and the not-available warning
                    // are removed.
                    if (it.workingTimeRequestRequiresSubstitute) {
                        binding.substituteSelectionContainer.substituteSelectionLabel.visibility = View.VISIBLE
                        binding.substituteSelectionContainer.selectedSubstituteContainer.visibility = View.VISIBLE

                        val selectedSubstitute = substituteData.selectedSubstitute
                        binding.substituteSelectionContainer.selectedSubstituteText.visibility = View.VISIBLE
                        // A null selectedSubstitute leaves the name text empty while the row stays
                        // visible.
                        binding.substituteSelectionContainer.selectedSubstituteText.text = selectedSubstitute?.fullname

                        val absencesOfSelectedSubstitute = substituteData.absencesOfSelectedSubstitute
                        if (absencesOfSelectedSubstitute.isNotEmpty()) {
                            binding.substituteSelectionContainer.warningSubstituteNotAvailableContainer.visibility = View.VISIBLE

                            // One absence produces a single sentence and the bullet list is
                            // hidden. With, for example, three absences, a summary sentence is
                            // shown above a bullet list built from all three.
                            if (absencesOfSelectedSubstitute.size == 1) {
                                binding.substituteSelectionContainer.warningSubstituteNotAvailableBulletPointsTextView.visibility = View.GONE
                                binding.substituteSelectionContainer.warningSubstituteNotAvailableTextView.text =
                                    absencesOfSelectedSubstitute[0].getAbsenceMessage(this)
                            } else {
                                binding.substituteSelectionContainer.warningSubstituteNotAvailableTextView.text =
                                    absencesOfSelectedSubstitute.getMultipleAbsencesMessage(this)

                                binding.substituteSelectionContainer.warningSubstituteNotAvailableBulletPointsTextView.visibility = View.VISIBLE
                                binding.substituteSelectionContainer.warningSubstituteNotAvailableBulletPointsTextView.text =
                                    absencesOfSelectedSubstitute.getAbsenceBulletPoints(this)
                            }
                        } else binding.substituteSelectionContainer.warningSubstituteNotAvailableContainer.visibility = View.GONE

                        // The click handler is replaced on every Success, so it always captures
                        // the latest substitute list and selection. The list goes to the picker as
                        // an ArrayList of userId-to-fullname pairs, with the current selection's
                        // id, or null, preselected. The result comes back through
                        // substituteSelectionActivityLauncher.
                        binding.substituteSelectionContainer.selectedSubstituteContainer.setOnClickListener {
                            substituteSelectionActivityLauncher.launch(
                                SingleSelectionActivity.getIntent(
                                    this,
                                    getString(R.string.select_substitute),
                                    getString(R.string.search_substitute),
                                    getString(R.string.no_teammates_available),
                                    ArrayList(substituteData.listOfSubstitutes.map { it.userId to it.fullname }),
                                    selectedSubstitute?.userId
                                )
                            )
                        }
                    } else {
                        binding.substituteSelectionContainer.substituteSelectionLabel.visibility = View.GONE
                        binding.substituteSelectionContainer.selectedSubstituteContainer.setOnClickListener(null)

                        binding.substituteSelectionContainer.warningSubstituteNotAvailableContainer.visibility = View.GONE
                    }

                    // Warns when the current user is already a substitute for others during the
                    // range; this runs whether or not the request itself needs a substitute.
                    val absencesOfCurrentUser = substituteData.absencesOfCurrentUser
                    if (absencesOfCurrentUser.isNotEmpty()) {
                        binding.substituteSelectionContainer.warningUserAlreadySubstitutingContainer.visibility = View.VISIBLE
                        // Names are deduplicated before joining, so absences belonging to A, A and
                        // B are shown as "A, B".
                        binding.substituteSelectionContainer.warningUserAlreadySubstitutingTextView.text =
                            getString(
                                R.string.substitute_warning_current_user_is_already_substitute,
                                absencesOfCurrentUser.map { it.userFullname }.distinct().joinToString(", ")
                            )
                    } else binding.substituteSelectionContainer.warningUserAlreadySubstitutingContainer.visibility = View.GONE

                }
                is WorkingTimeRequestEditViewModel.SubstituteDataState.Unsuccessful -> {
                    binding.substituteSelectionContainer.substituteProgressBar.visibility = View.GONE
                    val errorStates = it.errors

                    // This branch mirrors the Success layout, but here both the label and the row
                    // are hidden when no substitute is required.
                    if (it.workingTimeRequestRequiresSubstitute) {
                        binding.substituteSelectionContainer.substituteSelectionLabel.visibility = View.VISIBLE
                        binding.substituteSelectionContainer.selectedSubstituteContainer.visibility = View.VISIBLE

                        // With no errors the selected name stays visible. If any error concerns
                        // fetching the substitute list, the name is hidden because there is
                        // nothing valid to show. Any other error keeps the name visible.
                        if (errorStates?.isNotEmpty() != true) {
                            binding.substituteSelectionContainer.selectedSubstituteText.visibility = View.VISIBLE
                        } else if (errorStates.any { it is WorkingTimeRequestEditViewModel.SubstituteErrorState.ErrorFetchSubstitutes })
                            binding.substituteSelectionContainer.selectedSubstituteText.visibility = View.GONE
                        else binding.substituteSelectionContainer.selectedSubstituteText.visibility = View.VISIBLE
                    } else {
                        binding.substituteSelectionContainer.substituteSelectionLabel.visibility = View.GONE
                        binding.substituteSelectionContainer.selectedSubstituteContainer.visibility = View.GONE
                    }


                    // Each error writes to one of three slots: list-fetch errors to
                    // substituteErrorText, substitute-absence errors to the not-available warning,
                    // and current-user substitution errors to the already-substituting warning.
                    // When two errors share a slot, the later one in the list overwrites the
                    // earlier text.
                    errorStates.forEach { error ->
                        when (error) {
                            WorkingTimeRequestEditViewModel.SubstituteErrorState.ErrorFetchSubstitutes.GeneralError -> {
                                binding.substituteSelectionContainer.substituteErrorText.visibility = View.VISIBLE
                                binding.substituteSelectionContainer.substituteErrorText.text =
                                    getString(R.string.substitute_warning_general_error_fetch_substitutes)
                            }
                            WorkingTimeRequestEditViewModel.SubstituteErrorState.ErrorFetchSubstitutes.NetworkError -> {
                                binding.substituteSelectionContainer.substituteErrorText.visibility = View.VISIBLE
                                binding.substituteSelectionContainer.substituteErrorText.text =
                                    getString(R.string.substitute_warning_internet_connection_needed_to_fetch_substitutes)
                            }
                            WorkingTimeRequestEditViewModel.SubstituteErrorState.ErrorFetchSubstitutes.NoSubstitutesAvailable -> {
                                binding.substituteSelectionContainer.substituteErrorText.visibility = View.VISIBLE
                                binding.substituteSelectionContainer.substituteErrorText.text =
                                    getString(R.string.substitute_warning_no_substitute_available)
                            }
                            WorkingTimeRequestEditViewModel.SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.GeneralError -> {
                                binding.substituteSelectionContainer.warningSubstituteNotAvailableContainer.visibility = View.VISIBLE
                                binding.substituteSelectionContainer.warningSubstituteNotAvailableTextView.text =
                                    getString(R.string.substitute_warning_general_error_fetch_absences_of_substitute)
                            }
                            WorkingTimeRequestEditViewModel.SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.NetworkError -> {
                                binding.substituteSelectionContainer.warningSubstituteNotAvailableContainer.visibility = View.VISIBLE
                                binding.substituteSelectionContainer.warningSubstituteNotAvailableTextView.text =
                                    getString(R.string.substitute_warning_internet_connection_needed_to_fetch_absences_of_substitute)
                            }
                            WorkingTimeRequestEditViewModel.SubstituteErrorState.ErrorGetSubstitutionsForUser.GeneralError -> {
                                binding.substituteSelectionContainer.warningUserAlreadySubstitutingContainer.visibility = View.VISIBLE
                                binding.substituteSelectionContainer.warningUserAlreadySubstitutingTextView.text =
                                    getString(R.string.substitute_warning_general_error_fetch_absences_of_current_user)
                            }
                            WorkingTimeRequestEditViewModel.SubstituteErrorState.ErrorGetSubstitutionsForUser.NetworkError -> {
                                binding.substituteSelectionContainer.warningUserAlreadySubstitutingContainer.visibility = View.VISIBLE
                                binding.substituteSelectionContainer.warningUserAlreadySubstitutingTextView.text =
                                    getString(R.string.substitute_warning_internet_connection_needed_to_fetch_absences_of_current_user)
                            }
                        }
                    }

                }
            }
        }

        // set must run first because the divider copies the layout's resulting visibility, so the
        // two are always shown or hidden together.
        viewModel.calculateVacationAmountState.observe(this) { requiredVacationAmountState ->
            binding.requiredVacationAmountLayout.set(requiredVacationAmountState)
            binding.dividerAboveVacationAmount.visibility = binding.requiredVacationAmountLayout.root.visibility
        }

        binding.buttonPrimaryAction.setOnClickListener { onPrimaryButtonClick() }
        binding.startDateButton.setOnClickListener { onStartDateButtonClick() }
        binding.endDateButton.setOnClickListener { onEndDateButtonClick() }
        // Each checkbox recalculates with its own new value and the other box's current state.
        // Both read startDate and endDate, so they rely on a Viewing state having set those dates.
        binding.checkboxStartHalfday.setOnCheckedChangeListener {
                _, isChecked ->
            viewModel.calculateVacationAmount(startDate, endDate, isChecked,
                binding.checkboxEndHalfday.isChecked)
        }
        binding.checkboxEndHalfday.setOnCheckedChangeListener {
                _, isChecked ->
            viewModel.calculateVacationAmount(startDate, endDate, binding.checkboxStartHalfday.isChecked,
                isChecked)
        }
    }

    /**
     * Only a request still waiting for approval can be updated. Clicks in every other status are
     * ignored without feedback.
     */
    private fun onPrimaryButtonClick() {
        when (viewModel.workingTimeRequest.status) {
            WorkingTimeRequestStatus.APPROVED ->  {
                return
            }
            WorkingTimeRequestStatus.REJECTED ,
            WorkingTimeRequestStatus.CANCELLATION_REQUESTED ,
            WorkingTimeRequestStatus.CANCELLED -> {
                return
            }
            WorkingTimeRequestStatus.APPROVAL_REQUESTED -> {
                val notes = binding.editTextNotes.text.toString()
                // Sends the working dates, the notes text, both half-day flags and the event
                // source from the launching intent. The outcome comes back through viewState as
                // Loading, Error or SuccessUpdateRequest.
                viewModel.updateWorkingTimeRequest(startDate, endDate, notes, binding.checkboxStartHalfday.isChecked, binding.checkboxEndHalfday.isChecked,
                    intent.getStringExtra("eventSource"))
            }
        }
    }

    /**
     * Opens a picker preset to the current start. On confirm it updates the start label and, if
     * the end is now earlier, moves the end to the same day; for example, moving the start to day
     * 10 while the end is day 8 sets both to day 10. It then adjusts the end half-day row, reloads
     * substitute data and recalculates the amount.
     */
    private fun onStartDateButtonClick() {
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(startDate)
            .build()
        picker.addOnPositiveButtonClickListener { selectedDate: LocalDate ->
            startDate = selectedDate
            binding.startDateButton.text = startDate.format(
                DateTimeFormatter.ofLocalizedDate(
                    FormatStyle.MEDIUM
                )
            )

            if (endDate < startDate) {
                endDate = startDate
                binding.endDateButton.text = endDate.format(
                    DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
            }

            // A single-day range hides and clears the end half-day option.
            hideEndWithHalfDayCheckbox(startDate == endDate)

            // selectedDate equals startDate here; the end date is the value after any adjustment
            // above.
            viewModel.fetchSubstituteData(selectedDate, endDate)
            viewModel.calculateVacationAmount(startDate, endDate, binding.checkboxStartHalfday.isChecked,
                binding.checkboxEndHalfday.isChecked)
        }
        picker.show(supportFragmentManager, "datePicker")
    }

    /**
     * Mirror of onStartDateButtonClick. If the new end is earlier than the start, the start is
     * pulled back to the end, so the range never inverts.
     */
    private fun onEndDateButtonClick() {
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(endDate)
            .build()
        picker.addOnPositiveButtonClickListener { selectedDate: LocalDate ->
            endDate = selectedDate
            binding.endDateButton.text = endDate.format(
                DateTimeFormatter.ofLocalizedDate(
                    FormatStyle.MEDIUM
                )
            )

            if (endDate < startDate) {
                startDate = endDate
                binding.startDateButton.text = startDate.format(
                    DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
            }

            hideEndWithHalfDayCheckbox(startDate == endDate)
            // selectedDate equals endDate here; the start date is the value after any adjustment
            // above.
            viewModel.fetchSubstituteData(startDate, selectedDate)
            viewModel.calculateVacationAmount(startDate, endDate, binding.checkboxStartHalfday.isChecked,
                binding.checkboxEndHalfday.isChecked)
        }
        picker.show(supportFragmentManager, "datePicker")
    }

    /**
     * The primary button and the progress bar swap places, which prevents a second submit while a
     * request is loading.
     */
    private fun showLoadingAnimation(show: Boolean) {
        if (show) {
            binding.buttonPrimaryAction.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.buttonPrimaryAction.visibility = View.VISIBLE
        }
    }

    /**
     * Ends the edit flow: hides the toolbar and keyboard, sets RESULT_OK with the updated request,
     * and shows the success overlay. Tapping the overlay navigates back, which delivers that
     * result to the caller.
     */
    private fun displaySuccessMessage(message: String,  workingTimeRequest: WorkingTimeRequest) {
        supportActionBar?.hide()

        // The keyboard can only be dismissed through a focused view's window token, so nothing is
        // done when no view has focus.
        currentFocus?.let { currentView ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentView.windowToken, 0)
        }

        val intent = Intent()
        intent.putExtra("updatedWorkingTimeRequest", workingTimeRequest)
        // The result is set before the overlay appears, so any way of leaving the screen after
        // this point returns the update.
        setResult(Activity.RESULT_OK, intent)

        binding.successMessageOverlay.root.setOnClickListener { onBackPressed() }

        val successAnimation = binding.successMessageOverlay.successAnimation
        // The "add another" action belongs to the shared overlay layout and is not offered here.
        binding.successMessageOverlay.addAnotherRecordingGroup.visibility = View.GONE
        successAnimation.setColor(viewModel.colorForWorkingTimeType)
        binding.successMessageOverlay.successMessageTextView.text = message
        binding.successMessageOverlay.root.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The toolbar's up arrow behaves like the back button, so returning by either route yields
        // the same result.
        return if (id == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Registered as a property initializer, which means it is created during construction, before
     * the activity is started, as registerForActivityResult requires. A cancelled pick or missing
     * data is ignored. A successful pick must carry the chosen user id under "selectedItem", or
     * the activity crashes. The id is passed along with the current range so the view model can
     * look up that user's absences.
     */
    internal val substituteSelectionActivityLauncher =
        registerForActivityResult(
            /**
             * Run [SingleSelectionActivity] and return [String]
             */
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    val selectedUserId = data.getStringExtra("selectedItem")
                        ?: throw IllegalArgumentException("SingleSelectionActivity.EXTRA_SELECTED_ITEM is null")
                    viewModel.setSelectedSubstitute(selectedUserId, startDate, endDate)
                }
            }
        }

    /**
     * Fills every field from the request, shows the notes section and the update button, and
     * toggles the substitute panel according to substitutesAllowed.
     */
    private fun setUpView(workingTimeRequest: WorkingTimeRequest) {
        val colorForType = viewModel.colorForWorkingTimeType

        binding.requestStatusChip.setRequestStatus(workingTimeRequest)
        binding.textViewWorkingTimeTypeName.text = workingTimeRequest.workingTimeType.name
        binding.typeIndicatorView.setBackgroundColor(colorForType)

        // The description view is shown or hidden based on the view model's request, while its
        // text comes from the request argument.
        if (!viewModel.workingTimeRequest.workingTimeType.description.isNullOrBlank()) {
            binding.textViewWorkingTimeTypeDescription.visibility = View.VISIBLE
            binding.textViewWorkingTimeTypeDescription.text = workingTimeRequest.workingTimeType.description
        } else {
            binding.textViewWorkingTimeTypeDescription.visibility = View.GONE
        }

        if (!workingTimeRequest.description.isNullOrBlank()) {
            binding.editTextNotes.setText(workingTimeRequest.description)
        } else {
            binding.editTextNotes.setText("")
        }

        // The status-comment section is hidden when the comment is blank; this method never makes
        // it visible again.
        if (!workingTimeRequest.statusComment.isNullOrBlank()) {
            binding.editTextReason.setText(workingTimeRequest.statusComment)
        } else {
            binding.reasonTextSection.visibility = View.GONE
        }

        binding.startDateButton.text = startDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
        binding.endDateButton.text = endDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

        // The title is the same for every status.
        supportActionBar?.setTitle(getString(R.string.working_time_request_status_requested))
        binding.noteTextSection.visibility = View.VISIBLE
        binding.buttonBar.visibility = View.VISIBLE
        binding.buttonPrimaryAction.text = getString(R.string.working_time_request_update)

        binding.substituteSelectionContainer.root.visibility = if (viewModel.substitutesAllowed) View.VISIBLE else View.GONE

        // Setting a checkbox only notifies its listener when the checked value actually changes,
        // so the explicit calculation below still runs when both flags keep their current values.
        setStartAndEndWithHalfDayCheckbox()
        viewModel.calculateVacationAmount(startDate, endDate, binding.checkboxStartHalfday.isChecked,
            binding.checkboxEndHalfday.isChecked)
    }

    /**
     * Three layouts are possible. For a half-day type spanning several days, both checkboxes are
     * shown and set from the request. For a half-day type on a single day, only the start checkbox
     * is shown, relabelled as adding a half day. For any other unit, both rows are hidden. The
     * checkboxes are disabled unless the request is still awaiting approval.
     */
    private fun setStartAndEndWithHalfDayCheckbox() {
        if (viewModel.workingTimeRequest.workingTimeType.editUnit == DurationUnit.HALF_DAYS &&
            startDate != endDate
        ) {
            binding.checkboxStartHalfday.isChecked = viewModel.workingTimeRequest.startHalfDay
            binding.checkboxEndHalfday.isChecked = viewModel.workingTimeRequest.endHalfDay

        } else if (viewModel.workingTimeRequest.workingTimeType.editUnit == DurationUnit.HALF_DAYS) {
            binding.startWithHalfDayText.setText(R.string.add_half_day)
            binding.checkboxStartHalfday.isChecked = viewModel.workingTimeRequest.startHalfDay
            binding.durationEndHalfdayContainer.visibility = View.GONE
        } else {
            binding.durationStartHalfdayContainer.visibility = View.GONE
            binding.durationEndHalfdayContainer.visibility = View.GONE
        }

        if (viewModel.workingTimeRequest.status != WorkingTimeRequestStatus.APPROVAL_REQUESTED) {
            binding.checkboxStartHalfday.isEnabled = false
            binding.checkboxEndHalfday.isEnabled = false
        }
    }

    /**
     * Has no effect unless the type is edited in half days. Hiding the end row also unchecks it,
     * so a single-day range never keeps a stale end half-day flag. If the box was checked,
     * unchecking it fires its listener and triggers one more recalculation.
     */
    private fun hideEndWithHalfDayCheckbox(hide: Boolean) {
        if (viewModel.workingTimeRequest.workingTimeType.editUnit == DurationUnit.HALF_DAYS) {
            if (hide) {
                binding.startWithHalfDayText.setText(R.string.add_half_day)
                binding.durationEndHalfdayContainer.visibility = View.GONE
                binding.checkboxEndHalfday.isChecked = false
            } else {
                binding.startWithHalfDayText.setText(R.string.start_half_day)
                binding.durationEndHalfdayContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Validation errors open a dialog chosen by error code. Backend errors open an alert with a
     * localized title and message whose OK button only dismisses it. The screen stays editable in
     * both cases.
     */
    private fun handleError(error: WorkingTimeRequestEditViewModel.ViewState.Error) {
        when (error) {
            is WorkingTimeRequestEditViewModel.ViewState.Error.ValidationError -> {
                val dialog = ValidationDialogFragment.newInstance(error.errorCode)
                dialog.show(supportFragmentManager, "dialog")
            }
            is WorkingTimeRequestEditViewModel.ViewState.Error.BackendError -> {
                val builder = MaterialAlertDialogBuilder(this)
                builder
                    .setTitle(error.error.getLocalizedTitle(this))
                    .setMessage(error.error.getLocalizedMessage(this))
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                    .show()
            }
        }
    }
}
