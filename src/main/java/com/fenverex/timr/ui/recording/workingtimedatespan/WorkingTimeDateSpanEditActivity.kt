/*
 * An Android screen for editing a working-time date span: its dates, half-day flags, notes and,
 * when the span needs one, a substitute. The update is sent through
 * WorkingTimeDateSpanEditViewModel. onCreate reads the span from the intent, hands it to the view
 * model, then observes two LiveData streams. viewState drives loading, errors, rendering and the
 * final result. substituteDataState drives the substitute section. Changing a date button keeps
 * start on or before end, asks the view model to refetch substitute data for the new range, and
 * reshapes the half-day cards. Picking a substitute goes through SingleSelectionActivity and comes
 * back via the result launcher. The primary button collects the current UI values for the update,
 * and a successful update returns the new span to the caller and finishes.
 */
package com.fenverex.timr.ui.recording.workingtimedatespan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.model.DurationUnit
import com.fenverex.timr.api.model.WorkingTimeDateSpan
import com.fenverex.timr.databinding.ActivityWorkingTimeDateSpanEditBinding
import com.fenverex.timr.extensions.getAbsenceBulletPoints
import com.fenverex.timr.extensions.getAbsenceMessage
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.getMultipleAbsencesMessage
import com.fenverex.timr.extensions.localDate
import com.fenverex.timr.extensions.toCalendarStartOfDay
import com.fenverex.timr.extensions.zonedDateTime
import com.fenverex.timr.extensions.view.consumeBottomInset
import com.fenverex.timr.extensions.view.consumeTopInsets
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanEditViewModel.SubstituteErrorState
import com.fenverex.timr.ui.selection.SingleSelectionActivity
import com.fenverex.timr.util.TimrErrorDialogBuilder
import java.time.LocalDate
import javax.inject.Inject

class WorkingTimeDateSpanEditActivity : DaggerTimrBaseActivity() {
  /**
   * The viewModels delegate below is lazy and first reads this factory when onCreate calls
   * initViewModel, so the factory must be injected before that point or lateinit access throws.
   */
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
  private val viewModel: WorkingTimeDateSpanEditViewModel by viewModels { viewModelFactory }
  /**
   * Assigned in onCreate; the result callback and all listeners read it, which is valid because
   * they can only fire after onCreate has run.
   */
  private lateinit var binding: ActivityWorkingTimeDateSpanEditBinding
  /**
   * registerForActivityResult has to be called before the activity reaches STARTED, which
   * initializing it as a property guarantees; a cancelled result leaves the current substitute
   * unchanged.
   */
  private val substituteSelectionActivityLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == Activity.RESULT_OK) {
        // A RESULT_OK carrying no data is silently ignored, while data without the selected id
        // throws, so a malformed result crashes instead of clearing the selection.
        result.data?.let { data ->
          val substituteId =
            data.getStringExtra("selectedItem")
              ?: throw IllegalArgumentException(
                "SingleSelectionActivity.EXTRA_SELECTED_ITEM is null",
              )
          // Dates are read from the buttons, not the original span, so the chosen substitute's
          // absences are checked against the range currently on screen.
          val newStart = binding.startDateButton.calendar.localDate
          val newEnd = binding.endDateButton.calendar.localDate

          // Update the selected substitute in the ViewModel
          viewModel.setSelectedSubstitute(substituteId, newStart, newEnd)
        }
      }
    }

  /**
   * Validation errors go through the shared error dialog builder, backend errors get a dialog with
   * localized title and message whose OK button only dismisses it.
   */
  private fun handleError(error: WorkingTimeDateSpanEditViewModel.ViewState.Error) {
    when (error) {
      is WorkingTimeDateSpanEditViewModel.ViewState.Error.ValidationError ->
        TimrErrorDialogBuilder(this).getStandardErrorDialog(error.error).show()

      is WorkingTimeDateSpanEditViewModel.ViewState.Error.BackendError ->
        MaterialAlertDialogBuilder(this)
          .setTitle(error.error.getLocalizedTitle(this))
          .setMessage(error.error.getLocalizedMessage(this))
          .setPositiveButton(android.R.string.ok, null)
          .create()
          .show()
    }
  }

  /**
   * Chooses the half-day cards from the type's edit unit and whether the range covers more than
   * one day. With HALF_DAYS and start 3rd, end 5th, the start card reads start_half_day and the
   * end card is shown; with start and end both on the 3rd, the start card reads add_half_day and
   * the end card is hidden; any other unit hides both cards.
   */
  private fun setStartAndEndWithHalfDayCheckbox(
    startDate: LocalDate,
    endDate: LocalDate,
  ) {
    if (viewModel.workingTimeDateSpan.workingTimeType.editUnit == DurationUnit.HALF_DAYS &&
      startDate != endDate
    ) {
      // multi day select, set Start, but also End Half day unused cards
      binding.startWithHalfDayText.setText(com.fenverex.timr.R.string.start_half_day)
      binding.durationEndHalfdayContainer.visibility = View.VISIBLE
    } else if (viewModel.workingTimeDateSpan.workingTimeType.editUnit == DurationUnit.HALF_DAYS) {
      // single day, show only first card
      binding.startWithHalfDayText.setText(com.fenverex.timr.R.string.add_half_day)
      binding.durationEndHalfdayContainer.visibility = View.GONE
      // The end checkbox is cleared because updateWorkingTimeDateSpan reads isChecked regardless
      // of visibility, so a hidden but checked box would still be sent.
      binding.checkboxEndHalfday.isChecked = false
    } else {
      // full days, don't show
      binding.durationStartHalfdayContainer.visibility = View.GONE
      binding.durationEndHalfdayContainer.visibility = View.GONE
    }
  }

  /**
   * Runs on every Viewing state, so it overwrites notes and checkboxes with the span's stored
   * values each time it is called.
   */
  private fun setUpView(workingTimeDateSpan: WorkingTimeDateSpan) {
    val color = viewModel.colorForWorkingTimeType

    binding.textViewWorkingTimeTypeName.setText(workingTimeDateSpan.workingTimeType.name)
    binding.typeIndicatorView.setBackgroundColor(color)

    // Hiding a blank or null description avoids leaving an empty text row under the type name.
    if (!viewModel.workingTimeDateSpan.workingTimeType.description.isNullOrBlank()) {
      binding.textViewWorkingTimeTypeDescription.visibility = View.VISIBLE
      binding.textViewWorkingTimeTypeDescription.setText(workingTimeDateSpan.workingTimeType.description)
    } else {
      binding.textViewWorkingTimeTypeDescription.visibility = View.GONE
    }

    // Setting an explicit empty string clears any note left from a previous render.
    if (!workingTimeDateSpan.description.isNullOrBlank()) {
      binding.editTextNotes.setText(workingTimeDateSpan.description)
    } else {
      binding.editTextNotes.setText("")
    }

    // Only whole dates are edited here, so the time pickers on both buttons are hidden.
    binding.startDateButton.setTimeButtonVisibility(View.GONE)
    binding.endDateButton.setTimeButtonVisibility(View.GONE)
    binding.noteTextSection.visibility = View.VISIBLE
    binding.buttonBar.visibility = View.VISIBLE
    binding.buttonPrimaryAction.text = getString(R.string.working_time_request_update)
    // requiresSubstitute is a nullable Boolean; null is treated the same as false and hides the
    // section.
    binding.substituteSelectionContainer.root.visibility =
      if (workingTimeDateSpan.requiresSubstitute == true) {
        View.VISIBLE
      } else {
        View.GONE
      }

    // LocalDate.parse expects ISO dates such as 2024-03-05 and throws DateTimeParseException on
    // any other format.
    val start = LocalDate.parse(workingTimeDateSpan.start)
    val end = LocalDate.parse(workingTimeDateSpan.end)
    // The checkboxes are set before the card logic runs, because for a single-day HALF_DAYS span
    // that logic then unchecks the end box.
    binding.checkboxStartHalfday.isChecked = viewModel.workingTimeDateSpan.startHalfDay
    binding.checkboxEndHalfday.isChecked = viewModel.workingTimeDateSpan.endHalfDay
    setStartAndEndWithHalfDayCheckbox(start, end)
  }

  /**
   * Swapping the button for the spinner prevents a second submit while a request is in flight.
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

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityWorkingTimeDateSpanEditBinding.inflate(layoutInflater)

    binding.buttonBar.consumeBottomInset()
    window.decorView.consumeTopInsets()

    setContentView(binding.root)

    // IntentCompat reads the parcelable across API levels; launching without it (anything but
    // startForResult) throws here.
    val workingTimeDateSpan =
      IntentCompat.getParcelableExtra(intent, WORKING_TIME_DATE_SPAN_EXTRA, WorkingTimeDateSpan::class.java)
        ?: throw IllegalArgumentException("WORKING_TIME_DATE_SPAN_EXTRA was not passed to the activity")

    // Other members later read viewModel.workingTimeDateSpan, so the view model receives the span
    // before any of them run.
    viewModel.initViewModel(workingTimeDateSpan)

    setSupportActionBar(binding.toolbar)

    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      title = workingTimeDateSpan.workingTimeType.name
    }

    // Null states are skipped; each non-null state first settles the loading indicator, then acts.
    viewModel.viewState.observe(this) { viewState ->
      viewState?.let {
        when (it) {
          is WorkingTimeDateSpanEditViewModel.ViewState.Viewing -> {
            showLoadingAnimation(false)
            setUpView(it.workingTimeDateSpan)
          }

          is WorkingTimeDateSpanEditViewModel.ViewState.Error -> {
            showLoadingAnimation(false)
            handleError(it)
          }

          is WorkingTimeDateSpanEditViewModel.ViewState.Loading -> {
            showLoadingAnimation(true)
          }

          is WorkingTimeDateSpanEditViewModel.ViewState.SuccessUpdateDateSpan -> {
            showLoadingAnimation(false)
            // The updated span goes back to the caller under the result key with RESULT_OK, and
            // finishing delivers it to the caller's onActivityResult with its request code.
            val result = Intent()
            result.putExtra(
              WORKING_TIME_DATE_SPAN_AFTER_UPDATED_RETURN,
              it.workingTimeDateSpan,
            )
            setResult(RESULT_OK, result)
            finish()
          }
        }
      }
    }

    // Null emissions are ignored so the substitute section keeps its last rendering.
    viewModel.substituteDataState.observe(this) { substituteState ->
      if (substituteState == null) return@observe

      when (substituteState) {
        is WorkingTimeDateSpanEditViewModel.SubstituteDataState.Success -> {

          val substituteData = substituteState.substituteData

          // Reset views for success state
          binding.substituteSelectionContainer.substituteProgressBar.isVisible = false
          binding.substituteSelectionContainer.substituteErrorText.isVisible = false

          if (substituteState.workingTimeDateSpanRequiresSubstitute) {
            binding.substituteSelectionContainer.substituteSelectionLabel.isVisible = true
            binding.substituteSelectionContainer.selectedSubstituteContainer.isVisible = true

            // selectedSubstitute may be null, in which case the text is set to null and the
            // TextView shows nothing.
            val selectedSubstitute = substituteData.selectedSubstitute
            binding.substituteSelectionContainer.selectedSubstituteText.isVisible = true
            binding.substituteSelectionContainer.selectedSubstituteText.text =
              selectedSubstitute?.fullname

            val absencesOfSelectedSubstitute = substituteData.absencesOfSelectedSubstitute

            // One absence gives a single message and hides the bullets; several, say three, give a
            // summary message plus a bulleted list of all three.
            if (absencesOfSelectedSubstitute.isNotEmpty()) {
              binding.substituteSelectionContainer.warningSubstituteNotAvailableContainer.isVisible =
                true
              if (absencesOfSelectedSubstitute.size == 1) {
                binding.substituteSelectionContainer
                  .warningSubstituteNotAvailableBulletPointsTextView.isVisible = false
                binding.substituteSelectionContainer.warningSubstituteNotAvailableTextView.text =
                  absencesOfSelectedSubstitute.first().getAbsenceMessage(context = this@WorkingTimeDateSpanEditActivity)
              } else {
                binding.substituteSelectionContainer.warningSubstituteNotAvailableTextView.text =
                  absencesOfSelectedSubstitute.getMultipleAbsencesMessage(context = this@WorkingTimeDateSpanEditActivity)
                binding.substituteSelectionContainer
                  .warningSubstituteNotAvailableBulletPointsTextView.isVisible = true
                binding.substituteSelectionContainer
                  .warningSubstituteNotAvailableBulletPointsTextView.text =
                  absencesOfSelectedSubstitute.getAbsenceBulletPoints(
                    context = this@WorkingTimeDateSpanEditActivity,
                  )
              }
            } else {
              binding.substituteSelectionContainer.warningSubstituteNotAvailableContainer.isVisible =
                false
            }

            // The listener is replaced on every Success, capturing the newest substitute list and
            // selection so the picker opens with current data and the current pick preselected.
            binding.substituteSelectionContainer.selectedSubstituteContainer.setOnClickListener {
              // Open SingleSelectionActivity using ActivityResultLauncher
              val context = this@WorkingTimeDateSpanEditActivity

              val intent =
                SingleSelectionActivity.getIntent(
                  context,
                  title = context.getString(R.string.select_substitute),
                  searchHint = context.getString(R.string.search_substitute),
                  noContentDescription = context.getString(R.string.no_teammates_available),
                  availableItems =
                    substituteData.listOfSubstitutes.map { substitute ->
                      substitute.userId to substitute.fullname
                    },
                  selected = selectedSubstitute?.userId,
                )
              substituteSelectionActivityLauncher.launch(intent)
            }
          } else {
            binding.substituteSelectionContainer.substituteSelectionLabel.isVisible = false
            // Removing the listener stops taps from opening the picker when no substitute is
            // required.
            binding.substituteSelectionContainer.selectedSubstituteContainer.setOnClickListener(null)
            binding.substituteSelectionContainer.warningSubstituteNotAvailableContainer.isVisible =
              false
          }

          // Whether the current user is already substituting is checked even when this span needs
          // no substitute.
          val absencesOfCurrentUser = substituteData.absencesOfCurrentUser

          if (absencesOfCurrentUser.isNotEmpty()) {
            binding.substituteSelectionContainer.warningUserAlreadySubstitutingContainer.isVisible =
              true
            binding.substituteSelectionContainer.warningUserAlreadySubstitutingTextView.text =
              getString(
                R.string.substitute_warning_current_user_is_already_substitute,
                absencesOfCurrentUser
                  .map { substituteAbsence ->
                    substituteAbsence.userFullname
                  }.distinct()
                  .joinToString(", "),
              )
          } else {
            binding.substituteSelectionContainer.warningUserAlreadySubstitutingContainer.isVisible =
              false
          }
        }

        // While loading, the selected name and any old error text are hidden behind the spinner.
        WorkingTimeDateSpanEditViewModel.SubstituteDataState.Loading -> {
          binding.substituteSelectionContainer.substituteProgressBar.isVisible = true
          binding.substituteSelectionContainer.selectedSubstituteText.isVisible = false
          binding.substituteSelectionContainer.substituteErrorText.isVisible = false
        }

        is WorkingTimeDateSpanEditViewModel.SubstituteDataState.Unsuccessful -> {

          binding.substituteSelectionContainer.substituteProgressBar.isVisible = false

          // errors is a collection, so several failures from different fetches can be shown at
          // once.
          val errors = substituteState.errors

          if (substituteState.workingTimeDateSpanRequiresSubstitute) {
            binding.substituteSelectionContainer.substituteSelectionLabel.isVisible = true
            binding.substituteSelectionContainer.selectedSubstituteContainer.isVisible = true

            // Without a substitute list there is nothing to display as a selection, so the name is
            // hidden only for fetch-substitutes errors.
            if (errors.any { it is SubstituteErrorState.ErrorFetchSubstitutes }) {
              binding.substituteSelectionContainer.selectedSubstituteText.isVisible = false
            } else {
              binding.substituteSelectionContainer.selectedSubstituteText.isVisible = true
            }
          } else {
            binding.substituteSelectionContainer.substituteSelectionLabel.isVisible = false
            binding.substituteSelectionContainer.selectedSubstituteContainer.isVisible = false
          }

          // Handle specific error cases
          errors.forEach { error ->
            when (error) {
              SubstituteErrorState.ErrorFetchSubstitutes.GeneralError -> {
                binding.substituteSelectionContainer.substituteErrorText.isVisible = true
                binding.substituteSelectionContainer.substituteErrorText.text =
                  getString(R.string.substitute_warning_general_error_fetch_substitutes)
              }

              SubstituteErrorState.ErrorFetchSubstitutes.NetworkError -> {
                binding.substituteSelectionContainer.substituteErrorText.isVisible = true
                binding.substituteSelectionContainer.substituteErrorText.text =
                  getString(R.string.substitute_warning_internet_connection_needed_to_fetch_substitutes)
              }

              SubstituteErrorState.ErrorFetchSubstitutes.NoSubstitutesAvailable -> {
                binding.substituteSelectionContainer.substituteErrorText.isVisible = true
                binding.substituteSelectionContainer.substituteErrorText.text =
                  getString(R.string.substitute_warning_no_substitute_available)
              }

              SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.GeneralError -> {
                binding.substituteSelectionContainer.warningSubstituteNotAvailableContainer.isVisible =
                  true
                binding.substituteSelectionContainer.warningSubstituteNotAvailableTextView.text =
                  getString(R.string.substitute_warning_general_error_fetch_absences_of_substitute)
              }

              SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.NetworkError -> {
                binding.substituteSelectionContainer.warningSubstituteNotAvailableContainer.isVisible =
                  true
                binding.substituteSelectionContainer.warningSubstituteNotAvailableTextView.text =
                  getString(R.string.substitute_warning_internet_connection_needed_to_fetch_absences_of_substitute)
              }

              SubstituteErrorState.ErrorGetSubstitutionsForUser.GeneralError -> {
                binding.substituteSelectionContainer.warningUserAlreadySubstitutingContainer.isVisible =
                  true
                binding.substituteSelectionContainer.warningUserAlreadySubstitutingTextView.text =
                  getString(R.string.substitute_warning_general_error_fetch_absences_of_current_user)
              }

              SubstituteErrorState.ErrorGetSubstitutionsForUser.NetworkError -> {
                binding.substituteSelectionContainer.warningUserAlreadySubstitutingContainer.isVisible =
                  true
                binding.substituteSelectionContainer.warningUserAlreadySubstitutingTextView.text =
                  getString(R.string.substitute_warning_internet_connection_needed_to_fetch_absences_of_current_user)
              }
            }
          }
        }
      }
    }

    binding.buttonPrimaryAction.setOnClickListener {
      updateWorkingTimeDateSpan()
    }

    // The buttons start from the span's stored dates before the change listeners are attached.
    val start = LocalDate.parse(workingTimeDateSpan.start)

    binding.startDateButton.setDate(start.toCalendarStartOfDay, false)
    val end = LocalDate.parse(workingTimeDateSpan.end)
    binding.endDateButton.setDate(end.toCalendarStartOfDay, false)
    // Keeps start on or before end: with end on the 10th, choosing start on the 12th moves end to
    // the 12th too; substitute data is then refetched and the half-day cards redrawn for the new
    // range.
    binding.startDateButton.addOnDateChangedListener { date, _ ->
      date.zonedDateTime.toLocalDate().let { newStartDate ->
        binding.startDateButton.setDate(newStartDate.toCalendarStartOfDay, false)
        val endDate = binding.endDateButton.calendar.localDate

        if (endDate < newStartDate) {
          binding.endDateButton.setDate(newStartDate.toCalendarStartOfDay, false)
        }
        viewModel.fetchSubstituteData(date.localDate, binding.endDateButton.calendar.localDate)
        setStartAndEndWithHalfDayCheckbox(newStartDate, binding.endDateButton.calendar.localDate)
      }
    }
    // Mirror of the start listener: an end earlier than start pulls start back to the same day
    // before refetching and redrawing.
    binding.endDateButton.addOnDateChangedListener { date, _ ->
      date.zonedDateTime.toLocalDate().let { newEndDate ->
        binding.endDateButton.setDate(newEndDate.toCalendarStartOfDay, false)
        val startDate = binding.startDateButton.calendar.localDate
        if (newEndDate < startDate) {
          binding.startDateButton.setDate(newEndDate.toCalendarStartOfDay, false)
        }
        viewModel.fetchSubstituteData(binding.startDateButton.calendar.localDate, date.localDate)
        setStartAndEndWithHalfDayCheckbox(binding.startDateButton.calendar.localDate, newEndDate)
      }
    }
  }

  /**
   * Inside with(viewModel), the unqualified updateWorkingTimeDateSpan call resolves to the view
   * model's method with these arguments, not to this private function.
   */
  private fun updateWorkingTimeDateSpan() {
    return with(viewModel) {
      val newStart = binding.startDateButton.calendar.localDate
      val newEnd = binding.endDateButton.calendar.localDate
      val notes = binding.editTextNotes.text.toString()
      // Both checkboxes are read whether or not their cards are visible; the card logic unchecks
      // the end box when it hides it.
      val startHalfDay = binding.checkboxStartHalfday.isChecked
      val endHalfDay = binding.checkboxEndHalfday.isChecked

      updateWorkingTimeDateSpan(
        start = newStart,
        end = newEnd,
        description = notes,
        startHalfDay = startHalfDay,
        endHalfDay = endHalfDay,
        intent.getStringExtra(EXTRA_EVENT_SOURCE),
      )
    }
  }

  /**
   * The toolbar up arrow acts like the back button.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
      return true
    }

    return super.onOptionsItemSelected(item)
  }

  companion object {
    /**
     * These keys are private, so the span and event source reach this screen correctly only
     * through startForResult.
     */
    private const val WORKING_TIME_DATE_SPAN_EXTRA = "workingTimeDateSpan"
    private const val EXTRA_EVENT_SOURCE = "eventSource"
    private const val WORKING_TIME_DATE_SPAN_AFTER_UPDATED_RETURN = "updatedWorkingTimeDateSpan"

    /**
     * eventSource may be null; it is stored in the intent and passed unchanged to the view model's
     * update call.
     */
    fun startForResult(
      activity: Activity,
      workingTimeDateSpan: WorkingTimeDateSpan,
      eventSource: String?,
      requestCode: Int,
    ) {
      activity.startActivityForResult(
        Intent(activity, WorkingTimeDateSpanEditActivity::class.java).apply {
          putExtra(WORKING_TIME_DATE_SPAN_EXTRA, workingTimeDateSpan)
          putExtra(EXTRA_EVENT_SOURCE, eventSource)
        },
        requestCode,
      )
    }
  }
}
