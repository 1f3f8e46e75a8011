/*
 * Shows a form for recording a timed working-time entry, a day-based date span or a request, and
 * hands every input to WorkingTimeAddViewModel. Initial values come from fragment arguments built
 * by the two newInstance factories, are applied in onViewCreated, and are then pushed into the
 * view model along with the current start and end dates. The fragment observes the view model's
 * type list, view state, date validation, vacation amount and substitute data, and redraws the
 * matching views on each emission. Date listeners, half-day checkboxes and results from the
 * selection, scanner and recent-notes screens feed changes back into the view model. On success an
 * overlay offers to record another entry by replacing this fragment with a fresh instance whose
 * dates are shifted.
 */
package com.fenverex.timr.ui.recording.workingtime

import org.slf4j.LoggerFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.fenverex.timr.R
import com.fenverex.timr.api.model.WorkingTimeDateSpan
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.data.model.DurationUnit
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.data.model.WorkingTimeTypeRecordingMode
import com.fenverex.timr.databinding.FragmentWorkingTimeAddBinding
import com.fenverex.timr.databinding.ListItemWorkingtimetypeBinding
import com.fenverex.timr.extensions.autoCorrectDate
import com.fenverex.timr.extensions.getAbsenceBulletPoints
import com.fenverex.timr.extensions.getAbsenceMessage
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.getMultipleAbsencesMessage
import com.fenverex.timr.extensions.localDate
import com.fenverex.timr.extensions.supportsCustomFields
import com.fenverex.timr.extensions.view.applyBottomInset
import com.fenverex.timr.extensions.view.applyTopInsets
import com.fenverex.timr.extensions.view.bind
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.extensions.view.set
import com.fenverex.timr.extensions.view.setAppearance
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.fragment.ValidationDialogFragment
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.WorkingTimeAddError
import com.fenverex.timr.service.WorkingTimeDateSpanAddError
import com.fenverex.timr.ui.ConfirmAnimationView
import com.fenverex.timr.ui.ScannerActivity
import com.fenverex.timr.ui.selection.SingleSelectionActivity
import com.fenverex.timr.ui.TimrDateTimeButton
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddViewModel.ErrorState
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddViewModel.SubstituteDataState
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddViewModel.SubstituteErrorState
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddViewModel.ViewState
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.DurationAutoCorrectDialogBuilder
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrErrorDialogBuilder
import com.fenverex.timr.util.TimrUtils
import com.fenverex.timr.util.getParcelable
import com.fenverex.timr.util.getParcelableArrayList
import com.fenverex.timr.util.getParcelableExtra
import com.fenverex.timr.util.getSerializable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * File-level logger. Info messages only say that a note or field was filled, while the matching
 * debug messages also include the inserted or scanned text.
 */
private val logger = LoggerFactory.getLogger(WorkingTimeAddFragment::class.java)

class WorkingTimeAddFragment : DaggerTimrBaseFragment() {

    // Colors the rows of the working time type list and the success animation, based on a working
    // time type.
    @Inject
    lateinit var colorHelper: ColorHelper

    // Receives the recent-note and custom-field scan events. Note scans are also passed to the
    // shared scan-append helper along with this service.
    @Inject
    lateinit var analyticsService: AnalyticsService

    // Consumed by the viewModels delegate below to build WorkingTimeAddViewModel.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Supplies the URL that is inserted into the message shown when no working time type is
    // available.
    @Inject
    lateinit var preferences: Preferences

    // Backing view binding. It is non-null only between onCreateView and onDestroyView, and it is
    // cleared there so the fragment does not hold on to a destroyed view hierarchy.
    private var _binding: FragmentWorkingTimeAddBinding? = null

    // Non-null accessor for the binding. The !! throws NullPointerException if it is used outside
    // the onCreateView–onDestroyView window, for example from a callback that runs after the view
    // is gone.
    internal val binding get() = _binding!!

    // Fragment-scoped view model that outlives configuration changes. Because of that, onCreate
    // checks whether the categories are already present before it sets them from the arguments.
    private val viewModel: WorkingTimeAddViewModel by viewModels { viewModelFactory }

    // Set to true by the notes TextWatcher that onViewCreated adds. Text placed from the
    // description argument before the watcher exists does not count, but later appends from recent
    // notes or scans do. The flag is sent with addWorkingTime.
    private var hasUserChangedNotes = false

    // The wrapper is kept in a field so that onPause removes the same instance that onResume
    // added. The second callback argument is ignored.
    private val startDateChangedListener =
        TimrDateTimeButton.OnDateChangedListener { startCalendar, _ -> startDateChangedListener(startCalendar) }

    // Same pattern as the start listener. It forwards only the new end calendar to
    // endDateChangedListener.
    private val endDateChangedListener =
        TimrDateTimeButton.OnDateChangedListener { endCalendar, _ -> endDateChangedListener(endCalendar) }

    // Receives the result of the single-selection screen opened from the substitute row. A
    // cancelled result or a result without data is ignored. An OK result without the
    // "selectedItem" extra throws.
    internal val substituteSelectionActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val selectedUserId = data.getStringExtra("selectedItem")
                    ?: throw IllegalArgumentException("SingleSelectionActivity.EXTRA_SELECTED_ITEM is null")
                // The chosen user id is passed together with the start and end dates currently
                // shown on the two date buttons.
                viewModel.setSelectedSubstitute(
                    selectedUserId,
                    binding.buttonContainerStartDate.calendar.localDate,
                    binding.buttonContainerEndDate.calendar.localDate
                )
            }
        }
    }

    // Dispatches the request codes used by this class's startActivityForResult calls: 1337 for
    // recent notes, 1338 and 1339 for the scanner, and 2 for type selection. Other codes go to the
    // superclass. Each branch acts only on RESULT_OK with non-null data.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // recent notes
            1337 -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    val freeNote = data.getStringExtra("recentNotes")
                    // Adds the note on a new line when the field already has non-blank text.
                    // Otherwise the note is appended as is. For example, "Meeting" plus "Call"
                    // gives "Meeting\nCall", while a field holding only "  " plus "Call" gives "
                    // Call" because the existing whitespace is kept.
                    binding.layoutNotes.editTextNotes.append(
                        if (binding.layoutNotes.editTextNotes.text.isNullOrBlank().not()) {
                            "\n$freeNote"
                        } else freeNote
                    )

                    // Sends an analytics event for the inserted recent note, with "WorkingTime" as
                    // the screen.
                    analyticsService.recentNotesSelected("WorkingTime")
                    logger.info("Recent note inserted")
                    logger.debug("Recent note inserted: $freeNote")
                }
            }

            // QR scanner for notes or custom fields
            1338, 1339 -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // A missing scan extra becomes an empty string, and a missing field number
                    // becomes -1. For code 1338 the number is not used.
                    handleScanResult(
                        requestCode = requestCode,
                        scannedText = data.getStringExtra("scannedCode") ?: "",
                        customFieldNumber = data.getIntExtra(
                            "extraCustomFieldNumber",
                            -1
                        )
                    )
                }
            }

            // working time type selection
            2 -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // The result stores the whole parcelable type under this key. If the extra is
                    // missing, this throws instead of leaving the current selection unchanged.
                    val workingTimeType = getParcelableExtra(data, "workingTimeTypeId", WorkingTimeType::class.java)
                        ?: throw IllegalArgumentException("EXTRA_WORKING_TIME_TYPE is not present in ActivityResult")
                    // The new type is handed over with the dates currently on the buttons, just
                    // like a tap on a row in updateWorkingTimeTypesLayout.
                    viewModel.setSelectedWorkingTimeType(
                        workingTimeType,
                        binding.buttonContainerStartDate.calendar.localDate,
                        binding.buttonContainerEndDate.calendar.localDate
                    )
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Turns on the options menu and seeds the view model with the allowed categories. The argument
    // is copied only when the view model has none yet, so a view model kept across recreation
    // keeps its value. A missing argument throws.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        if (viewModel.getWorkingTimeTypeCategories() == null) {
            viewModel.setWorkingTimeTypeCategories(
                arguments.getParcelableArrayList(
                    "workingTimeTypeCategory",
                    WorkingTimeTypeCategory::class.java
                )
                    ?: throw IllegalArgumentException("EXTRA_WORKING_TIME_TYPE_CATEGORIES is not present in arguments")
            )
        }
    }

    // Inflates the binding and applies window insets: the top inset to the form container and the
    // bottom inset to the button bar. The success overlay root has the consumeInsets extension
    // applied.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWorkingTimeAddBinding.inflate(inflater, container, false)

        binding.workingTimeAddContainer.applyTopInsets()
        binding.buttonBar.applyBottomInset()

        binding.successMessageOverlay.root.consumeInsets()

        return binding.root
    }

    // Drops the binding after the view is destroyed. From this point the binding getter throws, so
    // view-bound callbacks must not run later.
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Date listeners are attached only while the fragment is resumed. The setDate calls made in
    // onViewCreated therefore run before any listener exists and do not start substitute fetches
    // or validation.
    override fun onPause() {
        super.onPause()
        binding.buttonContainerStartDate.removeDateChangedListener(startDateChangedListener)
        binding.buttonContainerEndDate.removeDateChangedListener(endDateChangedListener)
    }

    // Re-attaches the fields' listener instances that onPause removed.
    override fun onResume() {
        super.onResume()
        binding.buttonContainerStartDate.addOnDateChangedListener(startDateChangedListener)
        binding.buttonContainerEndDate.addOnDateChangedListener(endDateChangedListener)
    }

    // Applies the initial values from the arguments, attaches the view-model observers and wires
    // the click and checkbox listeners. The order matters: the dates are set before the type
    // argument is applied, so the view model receives the final dates with the type.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val addWorkingTimeAllowed = viewModel.addWorkingTimeAllowed
        // When adding is not allowed, a dialog explains this and finishes the activity on dismiss,
        // whether through OK or any other way of closing it.
        if (!addWorkingTimeAllowed) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_title_error)
                .setMessage(R.string.add_time_not_possible_edit_time_not_allowed)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { requireActivity().finish() }
                .show()

            // The early return skips all remaining setup, so no observers or listeners are
            // attached in this case.
            return
        }

        // Sets the title from the arguments; it may be null. adaptToolbarTitle replaces it once
        // the types observer reports a selected type.
        binding.toolbar.title = arguments?.getString("title")

        // Add back button
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

        // Default duration equivalent to duration of default working time type
        binding.buttonContainerEndDate.setDate(
            Calendar.getInstance().apply {
                // The default end is the start button's time plus the view model's default
                // duration. For example, a start of 08:00 with 480 minutes gives an end of 16:00.
                // The start and end arguments below then overwrite these values when they are
                // present.
                time = binding.buttonContainerStartDate.calendar.time
                add(Calendar.MINUTE, viewModel.defaultDurationMinutes)
            },
            false
        )

        // Applies the optional start date from the arguments without going through the date
        // listeners, which are not attached yet.
        arguments.getSerializable("startDate", Calendar::class.java)?.let {
            binding.buttonContainerStartDate.setDate(it, false)
        }

        arguments.getSerializable("endDate", Calendar::class.java)?.let {
            binding.buttonContainerEndDate.setDate(it, false)
        }

        // Selects the type passed in, using the dates that were just applied, so the view model
        // receives the final range.
        arguments.getParcelable("workingTimeType", WorkingTimeType::class.java)?.let {
            viewModel.setSelectedWorkingTimeType(
                it,
                binding.buttonContainerStartDate.calendar.localDate,
                binding.buttonContainerEndDate.calendar.localDate
            )
        }

        // When present, puts the passed break minutes into the break field as text. The first
        // newInstance never stores this key, so in that case the field is left untouched.
        arguments.getSerializable("breakTime", Int::class.java)?.let {
            binding.editTextBreakTime.setText(it.toString())
        }

        // Fills the notes field with the passed description. This happens before the TextWatcher
        // is added, so hasUserChangedNotes stays false.
        arguments?.let {
            it.getString("description")?.let { notes ->
                binding.layoutNotes.editTextNotes.setText(notes)
            }
        }

        // On each emission of the type list, this re-checks whether the dates may be changed,
        // recomputes the vacation amount, updates the views that depend on the type, and rebuilds
        // the row list. A null value is skipped.
        viewModel.workingTimeTypes.observe(viewLifecycleOwner) { workingTimeTypesAndSelectedWorkingTimeType ->
            workingTimeTypesAndSelectedWorkingTimeType?.let { types ->
                // validate date time changeable for selected working time type
                viewModel.validateDateTimeChangeable(
                    binding.buttonContainerStartDate.calendar,
                    binding.buttonContainerEndDate.calendar
                )

                viewModel.calculateVacationAmount(
                    binding.buttonContainerStartDate.calendar,
                    binding.buttonContainerEndDate.calendar,
                    binding.checkboxStartHalfday.isChecked,
                    binding.checkboxEndHalfday.isChecked
                )

                // Reads the selected type from the LiveData's current value, then applies the
                // type-dependent layout first.
                viewModel.workingTimeTypes.value?.run {
                    selectedWorkingTimeType?.let { selectedWorkingTimeType ->
                        selectedWorkTimeTypeChanged(selectedWorkingTimeType)
                        // Refines the break row that selectedWorkTimeTypeChanged set. The row is
                        // shown only when minute-based break time is active, the type is not a
                        // break type, and the type is edited in minutes. For example, a
                        // minute-based BREAK_TIME type hides the row here even though the earlier
                        // call made it visible.
                        binding.breakTimeContainer.visibility =
                            if (viewModel.isMinuteBasedBreakTimeActive &&
                                selectedWorkingTimeType.category != WorkingTimeTypeCategory.BREAK_TIME &&
                                selectedWorkingTimeType.editUnit == DurationUnit.MINUTES
                            ) View.VISIBLE else View.GONE
                    }
                }

                // Rebuilds the row list after the type-specific layout is applied. The "more
                // types" link below depends on types.hasMore.
                updateWorkingTimeTypesLayout(types)

                // Visible when there are more working time types to select
                binding.selectWorkingtimetypeText.visibility =
                    if (types.hasMore) View.VISIBLE else View.GONE
            }
        }
        // Opens the full type list with request code 2. It passes the view model's same-day types
        // and the current selection; the result is handled in onActivityResult.
        binding.selectWorkingtimetypeText.setOnClickListener {
            startActivityForResult(
                WorkingTimeTypeSelectionActivity.getIntent(
                    requireContext(),
                    getString(R.string.working_time_type),
                    viewModel.sameDayWorkingTimeTypes,
                    viewModel.workingTimeTypes.value?.selectedWorkingTimeType
                ),
                2
            )
        }

        // Turns the view state into the visibility of the spinner and the primary button. Error
        // shows a dialog and then hands control back to editing. Each success state opens the
        // matching success overlay.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            viewState?.let {
                when (it) {
                    is ViewState.Loading -> showLoadingAnimation(true)
                    is ViewState.Error -> {
                        showLoadingAnimation(false)
                        handleError(it.error)
                        // Called after the error dialog is shown. LiveData redelivers its latest
                        // value to a new observer, so leaving the state as Error would bring the
                        // dialog back when the view is recreated.
                        viewModel.returnToEditing()
                    }
                    is ViewState.Editing -> showLoadingAnimation(false)
                    is ViewState.SuccessAddWorkingTime -> {
                        showLoadingAnimation(false)
                        displaySuccessMessageForWorkingTime(it.workingTime)
                    }
                    is ViewState.SuccessAddWorkingTimeDateSpan -> {
                        showLoadingAnimation(false)
                        displaySuccessMessageForWorkingTimeDateSpan(it.workingTimeDateSpan)
                    }
                    is ViewState.SuccessAddRequest -> {
                        showLoadingAnimation(false)
                        displaySuccessMessageForWorkingTimeRequest(it.workingTimeRequest)
                    }
                }

                // These listeners are set again on every view-state emission. Setting a listener
                // replaces the previous one, so taps never fire twice.
                binding.buttonPrimaryAction.setOnClickListener {
                    addWorkingTime()
                }

                binding.buttonCancel.setOnClickListener {
                    requireActivity().finish()
                }

                // Tapping the minutes label next to the break field moves focus into the field.
                binding.textViewBreakTimeMinuteText.setOnClickListener {
                    binding.editTextBreakTime.requestFocus()
                }
            }
        }

        // Applies the validation result to the warning. The divider then copies the warning root's
        // visibility, which is why this must run after setAppearance.
        viewModel.dateTimeChangeableValidationState.observe(viewLifecycleOwner) { result ->
            result?.let {
                binding.dateTimeChangeableWarning.setAppearance(it)
                binding.dividerAboveWarning.visibility = binding.dateTimeChangeableWarning.root.visibility
            }
        }

        // The state is passed as is, including null, to the layout's set extension. The divider
        // then mirrors the layout root's visibility.
        viewModel.calculateVacationAmountState.observe(viewLifecycleOwner) { state ->
            binding.requiredVacationAmountLayout.set(state)
            binding.dividerAboveVacationAmount.visibility = binding.requiredVacationAmountLayout.root.visibility
        }

        // Renders the substitute section for the three states: Loading, Success and Unsuccessful.
        // A null value is ignored.
        viewModel.substituteDataState.observe(viewLifecycleOwner) { substituteState ->
            substituteState?.run {
                when (this) {
                    // While loading, shows the spinner and hides the selected-name text and the
                    // error text until the outcome is known.
                    SubstituteDataState.Loading -> {
                        binding.substituteSelectionContainer.substituteProgressBar.visibility = View.VISIBLE
                        // hide views initially until the status is known
                        binding.substituteSelectionContainer.selectedSubstituteText.visibility = View.GONE
                        binding.substituteSelectionContainer.substituteErrorText.visibility = View.GONE
                    }
                    is SubstituteDataState.Success -> {
                        val selectedSubstitute = substituteData.selectedSubstitute

                        binding.substituteSelectionContainer.substituteProgressBar.visibility = View.GONE
                        // hide error view initially until the status is known
                        binding.substituteSelectionContainer.substituteErrorText.visibility = View.GONE

                        // The selection row and the unavailability warning are shown only when the
                        // selected type requires a substitute. Otherwise the row stops reacting to
                        // taps.
                        if (workingTimeTypeRequiresSubstitute) {
                            // show substitute views
                            binding.substituteSelectionContainer.substituteSelectionLabel.visibility = View.VISIBLE
                            binding.substituteSelectionContainer.selectedSubstituteContainer.visibility = View.VISIBLE

                            // show selected substitute
                            binding.substituteSelectionContainer.selectedSubstituteText.visibility = View.VISIBLE
                            // Shows the selected person's full name, or the "select substitute"
                            // prompt when nobody is selected yet.
                            binding.substituteSelectionContainer.selectedSubstituteText.text = selectedSubstitute?.fullname
                                ?: getString(R.string.select_substitute)

                            val absencesOfSelectedSubstitute = substituteData.absencesOfSelectedSubstitute
                            if (absencesOfSelectedSubstitute.isNotEmpty()) {
                                // replacement employee is not available
                                // show warning
                                binding.substituteSelectionContainer.warningSubstituteNotAvailableContainer.visibility = View.VISIBLE

                                // One absence gives a single message and hides the bullet list.
                                // Two or more give a summary message plus a bullet list. For
                                // example, three absences show the summary and three bullet
                                // entries.
                                if (absencesOfSelectedSubstitute.size == 1) {
                                    // only one absence period of substitute
                                    binding.substituteSelectionContainer.warningSubstituteNotAvailableBulletPointsTextView.visibility = View.GONE
                                    binding.substituteSelectionContainer.warningSubstituteNotAvailableTextView.text =
                                        absencesOfSelectedSubstitute[0].getAbsenceMessage(requireContext())
                                } else {
                                    // multiple absence periods of substitute
                                    binding.substituteSelectionContainer.warningSubstituteNotAvailableTextView.text =
                                        absencesOfSelectedSubstitute.getMultipleAbsencesMessage(requireContext())
                                    binding.substituteSelectionContainer.warningSubstituteNotAvailableBulletPointsTextView.visibility = View.VISIBLE
                                    binding.substituteSelectionContainer.warningSubstituteNotAvailableBulletPointsTextView.text = absencesOfSelectedSubstitute.getAbsenceBulletPoints(
                                        requireContext()
                                    )
                                }
                            } else {
                                // replacement employee is available
                                // hide warning
                                binding.substituteSelectionContainer.warningSubstituteNotAvailableContainer.visibility = View.GONE
                            }

                            // The listener captures the substitute data of this emission; the next
                            // Success state replaces it. The available items are (userId,
                            // fullname) pairs, and the current choice is preselected. The result
                            // comes back through substituteSelectionActivityLauncher.
                            binding.substituteSelectionContainer.selectedSubstituteContainer.setOnClickListener {
                                val title = getString(R.string.select_substitute)
                                val intent = SingleSelectionActivity.getIntent(
                                    context = requireContext(),
                                    title = title,
                                    searchHint = getString(R.string.search_substitute),
                                    noContentDescription = getString(R.string.no_teammates_available),
                                    availableItems = substituteData.listOfSubstitutes.map { it.userId to it.fullname },
                                    selected = selectedSubstitute?.userId
                                )

                                substituteSelectionActivityLauncher.launch(intent)
                            }
                        } else {
                            // no substitutes required, hide substitute views
                            binding.substituteSelectionContainer.substituteSelectionLabel.visibility = View.GONE
                            binding.substituteSelectionContainer.selectedSubstituteContainer.setOnClickListener(null)
                            binding.substituteSelectionContainer.warningSubstituteNotAvailableContainer.visibility = View.GONE
                        }

                        // handle information about substitution of current user
                        val absencesOfCurrentUser = substituteData.absencesOfCurrentUser
                        // Warns when the current user is already substituting for someone. Names
                        // are de-duplicated in first-seen order and joined with ", ". For example,
                        // ["X", "Y", "X"] becomes "X, Y".
                        if (absencesOfCurrentUser.isNotEmpty()) {
                            binding.substituteSelectionContainer.warningUserAlreadySubstitutingContainer.visibility = View.VISIBLE

                            binding.substituteSelectionContainer.warningUserAlreadySubstitutingTextView.text = getString(
                                R.string.substitute_warning_current_user_is_already_substitute,
                                absencesOfCurrentUser.map { it.userFullname }.distinct().joinToString(", ")
                            )
                        } else {
                            binding.substituteSelectionContainer.warningUserAlreadySubstitutingContainer.visibility = View.GONE
                        }
                    }
                    is SubstituteDataState.Unsuccessful -> {
                        // On failure, hides the spinner. When a substitute is required, it shows
                        // the selection row but hides the selected name if fetching the substitute
                        // list failed. It then shows one message per error.
                        binding.substituteSelectionContainer.substituteProgressBar.visibility = View.GONE

                        val errors = errors
                        if (workingTimeTypeRequiresSubstitute) {
                            // show substitute views
                            binding.substituteSelectionContainer.substituteSelectionLabel.visibility = View.VISIBLE
                            binding.substituteSelectionContainer.selectedSubstituteContainer.visibility = View.VISIBLE

                            // only show selected substitute if there is no error
                            if (errors.none { it is SubstituteErrorState.ErrorFetchSubstitutes }) {
                                binding.substituteSelectionContainer.selectedSubstituteText.visibility = View.VISIBLE
                            } else {
                                binding.substituteSelectionContainer.selectedSubstituteText.visibility = View.GONE
                            }
                        } else {
                            // no substitutes required, hide substitute views
                            binding.substituteSelectionContainer.substituteSelectionLabel.visibility = View.GONE
                            binding.substituteSelectionContainer.selectedSubstituteContainer.visibility = View.GONE
                        }

                        // show error message(s)
                        errors.forEach {
                            when (it) {
                                SubstituteErrorState.ErrorFetchSubstitutes.GeneralError -> {
                                    binding.substituteSelectionContainer.substituteErrorText.visibility = View.VISIBLE
                                    binding.substituteSelectionContainer.substituteErrorText.text =
                                        getString(R.string.substitute_warning_general_error_fetch_substitutes)
                                }
                                SubstituteErrorState.ErrorFetchSubstitutes.NetworkError -> {
                                    binding.substituteSelectionContainer.substituteErrorText.visibility = View.VISIBLE
                                    binding.substituteSelectionContainer.substituteErrorText.text =
                                        getString(R.string.substitute_warning_internet_connection_needed_to_fetch_substitutes)
                                }
                                SubstituteErrorState.ErrorFetchSubstitutes.NoSubstitutesAvailable -> {
                                    binding.substituteSelectionContainer.substituteErrorText.visibility = View.VISIBLE
                                    binding.substituteSelectionContainer.substituteErrorText.text =
                                        getString(R.string.substitute_warning_no_substitute_available)
                                }
                                // Absence-lookup failures reuse the "substitute not available"
                                // warning container to show the error text.
                                SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.GeneralError -> {
                                    binding.substituteSelectionContainer.warningSubstituteNotAvailableContainer.visibility = View.VISIBLE
                                    binding.substituteSelectionContainer.warningSubstituteNotAvailableTextView.text = getString(
                                        R.string.substitute_warning_general_error_fetch_absences_of_substitute
                                    )
                                }
                                SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.NetworkError -> {
                                    binding.substituteSelectionContainer.warningSubstituteNotAvailableContainer.visibility = View.VISIBLE
                                    binding.substituteSelectionContainer.warningSubstituteNotAvailableTextView.text = getString(
                                        R.string.substitute_warning_internet_connection_needed_to_fetch_absences_of_substitute
                                    )
                                }
                                // Failures while loading the current user's substitutions reuse
                                // the "already substituting" warning container.
                                SubstituteErrorState.ErrorGetSubstitutionsForUser.GeneralError -> {
                                    binding.substituteSelectionContainer.warningUserAlreadySubstitutingContainer.visibility = View.VISIBLE
                                    binding.substituteSelectionContainer.warningUserAlreadySubstitutingTextView.text = getString(
                                        R.string.substitute_warning_general_error_fetch_absences_of_current_user
                                    )
                                }
                                SubstituteErrorState.ErrorGetSubstitutionsForUser.NetworkError -> {
                                    binding.substituteSelectionContainer.warningUserAlreadySubstitutingContainer.visibility = View.VISIBLE
                                    binding.substituteSelectionContainer.warningUserAlreadySubstitutingTextView.text = getString(
                                        R.string.substitute_warning_internet_connection_needed_to_fetch_absences_of_current_user
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // Custom fields get their initial state only when there is no saved instance state. The
        // view model returns a pair whose two parts are passed to initializeContainer.
        if (savedInstanceState == null) {
            with(viewModel.generateCustomFieldsInitialState()) {
                binding.customfieldsContainer.initializeContainer(first, second)
            }
        }

        // Opens recent notes for the selected type with request code 1337, using the heading and
        // notes returned by the view model. Nothing happens while no type is selected.
        binding.layoutNotes.buttonRecentNotes.setOnClickListener {
            viewModel.workingTimeTypes.value?.selectedWorkingTimeType?.let { selectedWorkingTimeType ->
                val (heading, notes) = viewModel.getRecentNotes(selectedWorkingTimeType)
                RecentNotesActivity.start(
                    this,
                    selectedWorkingTimeType.name,
                    heading,
                    notes,
                    1337
                )
            }
        }

        // The QR scanner icon for notes is shown only while the notes field has focus.
        binding.layoutNotes.editTextNotes.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                binding.layoutNotes.imageViewQrScanner.visibility = if (hasFocus) View.VISIBLE else View.GONE
            }

        binding.layoutNotes.editTextNotes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Any edit after this point, whether typed, appended or scanned, marks the notes as
            // changed.
            override fun afterTextChanged(s: Editable?) {
                hasUserChangedNotes = true
            }
        })

        // Opens the scanner for the notes field with request code 1338. The scanned text is
        // appended by handleScanResult.
        binding.layoutNotes.imageViewQrScanner.setOnClickListener {
            startActivityForResult(
                ScannerActivity.getIntent(
                    requireContext(),
                    title = getString(R.string.scanner_scan_note)
                ),
                1338
            )
        }

        // Each custom text field gets its own scanner launch with request code 1339. It sends the
        // field's name as the title and its number, which comes back in the result so
        // handleScanResult can find the field.
        binding.customfieldsContainer.customFieldStringViews.forEach { view ->
            view.setQrCodeScannerClickListener {
                startActivityForResult(
                    ScannerActivity.getIntent(
                        requireContext(),
                        title = view.fieldName,
                        customFieldNumber = view.fieldNumber
                    ),
                    1339
                )
            }
        }

        // For a single-day range, checking the start half-day relabels the start as "day" and
        // hides the end date row. For a multi-day range the layout is left as is. The vacation
        // amount is recomputed in both cases.
        binding.checkboxStartHalfday.setOnCheckedChangeListener { _, checked ->
            if (binding.buttonContainerStartDate.calendar.localDate == binding.buttonContainerEndDate.calendar.localDate) {
                binding.starttimeLabel.setText(if (checked) R.string.day else R.string.start)
                binding.endDateContainer.visibility = if (checked) View.GONE else View.VISIBLE
            }

            viewModel.calculateVacationAmount(
                binding.buttonContainerStartDate.calendar,
                binding.buttonContainerEndDate.calendar,
                checked,
                binding.checkboxEndHalfday.isChecked
            )
        }

        // Recomputes the vacation amount using the end half-day flag that was just set.
        binding.checkboxEndHalfday.setOnCheckedChangeListener { _, checked ->
            viewModel.calculateVacationAmount(
                binding.buttonContainerStartDate.calendar,
                binding.buttonContainerEndDate.calendar,
                binding.checkboxStartHalfday.isChecked,
                checked
            )
        }
    }

    // Picks the toolbar title from the user's recording mode and the type's category. Under
    // ALLOWED a break type gets its own title; under BY_REQUEST there is none, so a break type
    // falls back to the generic add title. Any other recording mode throws.
    private fun adaptToolbarTitle(selectedWorkingTime: WorkingTimeType) {
        binding.toolbar.title = when (selectedWorkingTime.recordingModeUser) {
            WorkingTimeTypeRecordingMode.ALLOWED -> {
                when (selectedWorkingTime.category) {
                    WorkingTimeTypeCategory.ATTENDANCE_TIME -> getString(R.string.add_working_time)
                    WorkingTimeTypeCategory.BREAK_TIME -> getString(R.string.add_break_time)
                    WorkingTimeTypeCategory.PAID_TIME_OFF, WorkingTimeTypeCategory.UNPAID_TIME_OFF -> getString(R.string.add_absence_time)
                    WorkingTimeTypeCategory.VACATION -> getString(R.string.add_vacation)
                    else -> getString(R.string.add)
                }
            }
            WorkingTimeTypeRecordingMode.BY_REQUEST -> {
                when (selectedWorkingTime.category) {
                    WorkingTimeTypeCategory.ATTENDANCE_TIME -> getString(R.string.request_working_time)
                    WorkingTimeTypeCategory.PAID_TIME_OFF, WorkingTimeTypeCategory.UNPAID_TIME_OFF -> getString(R.string.request_absence_time)
                    WorkingTimeTypeCategory.VACATION -> getString(R.string.request_vacation)
                    else -> getString(R.string.add)
                }
            }
            else -> { throw RuntimeException("User not allowed to add or request selected working time") }
        }
    }

    // Sends the form through one of three view-model calls. BY_REQUEST types create a request with
    // both half-day flags. Minute-based types create a timed entry with break, notes and custom
    // fields. Everything else, including the case where no type is selected, creates a date span.
    // The DurationTooLong dialog also calls this again.
    internal fun addWorkingTime() {
        if (viewModel.workingTimeTypes.value?.selectedWorkingTimeType?.recordingModeUser == WorkingTimeTypeRecordingMode.BY_REQUEST) {
            viewModel.addWorkingTimeRequest(
                binding.buttonContainerStartDate.calendar,
                binding.buttonContainerEndDate.calendar,
                binding.layoutNotes.editTextNotes.text.toString(),
                binding.checkboxStartHalfday.isChecked,
                binding.checkboxEndHalfday.isChecked,
                arguments?.getString("eventSource")
            )
        } else if (viewModel.workingTimeTypes.value?.selectedWorkingTimeType?.editUnit == DurationUnit.MINUTES) {
            // The isDateChanged flags tell the view model whether the user changed each date
            // button.
            viewModel.addWorkingTime(
                startDate = binding.buttonContainerStartDate.calendar,
                startDateChanged = binding.buttonContainerStartDate.isDateChanged,
                endDate = binding.buttonContainerEndDate.calendar,
                endDateChanged = binding.buttonContainerEndDate.isDateChanged,
                breakTime = if (viewModel.isMinuteBasedBreakTimeActive) {
                    // The break is read from the field only when minute-based breaks are active;
                    // otherwise 0 is sent.
                    getBreakTime()
                } else {
                    0
                },
                description = binding.layoutNotes.editTextNotes.text.toString(),
                halfDay = binding.checkboxStartHalfday.isChecked,
                customFields = binding.customfieldsContainer.customFieldValues,
                customFieldDefinitions = binding.customfieldsContainer.customFieldDefinitionList,
                hasUserChangedNotes = hasUserChangedNotes,
                eventSource = arguments?.getString("eventSource")
            )
        } else {
            viewModel.addWorkingTimeDateSpan(
                startTime = binding.buttonContainerStartDate.calendar,
                endTime = binding.buttonContainerEndDate.calendar,
                description = binding.layoutNotes.editTextNotes.text.toString(),
                startHalfDay = binding.checkboxStartHalfday.isChecked,
                endHalfDay = binding.checkboxEndHalfday.isChecked,
                eventSource = arguments?.getString("eventSource")
            )
        }
    }

    // Keeps start no later than end. For example, with a start of 10:00, moving the end to 09:00
    // pulls the start to 09:00. It then refreshes the half-day checkboxes for half-day types,
    // refetches substitutes, re-validates the range and recomputes the vacation amount.
    private fun endDateChangedListener(endCalendar: Calendar) {
        val startCalendar = binding.buttonContainerStartDate.calendar
        if (endCalendar < startCalendar) {
            // Changes the start button's own calendar object and then sets it back on the button
            // without triggering the start listener logic here.
            startCalendar.time = endCalendar.time
            binding.buttonContainerStartDate.setDate(startCalendar, false)
        }

        // The half-day checkbox layout is updated only for half-day types. The check compares the
        // local dates, not the times.
        if (viewModel.workingTimeTypes.value?.selectedWorkingTimeType?.editUnit == DurationUnit.HALF_DAYS) {
            configureCheckBoxesVisibility(isSameDayStartAndEnd = endCalendar.localDate == startCalendar.localDate)
        }

        viewModel.fetchSubstituteData(
            startDate = binding.buttonContainerStartDate.calendar.localDate,
            endDate = endCalendar.localDate
        )

        // validate date time changeable for entered date time range
        viewModel.validateDateTimeChangeable(binding.buttonContainerStartDate.calendar, endCalendar)

        viewModel.calculateVacationAmount(
            binding.buttonContainerStartDate.calendar,
            endCalendar,
            binding.checkboxStartHalfday.isChecked,
            binding.checkboxEndHalfday.isChecked
        )
    }

    // Keeps end no earlier than start. For example, with an end of 17:00, moving the start to
    // 08:00 on the next day sets the end to that same 08:00, which gives a zero-length range. The
    // remaining steps mirror endDateChangedListener.
    private fun startDateChangedListener(startCalendar: Calendar) {
        if (startCalendar.after(binding.buttonContainerEndDate.calendar)) {
            binding.buttonContainerEndDate.setDate(startCalendar, false)
        }

        // Here the checkbox layout is updated only for half-day types that are recorded by
        // request.
        viewModel.workingTimeTypes.value?.let {
            if (it.selectedWorkingTimeType?.editUnit == DurationUnit.HALF_DAYS &&
                it.selectedWorkingTimeType?.recordingModeUser == WorkingTimeTypeRecordingMode.BY_REQUEST
            ) {
                configureCheckBoxesVisibility(startCalendar.localDate == binding.buttonContainerEndDate.calendar.localDate)
            }
        }

        viewModel.fetchSubstituteData(
            startDate = startCalendar.localDate,
            endDate = binding.buttonContainerEndDate.calendar.localDate
        )

        // validate date time changeable for entered date time range
        viewModel.validateDateTimeChangeable(startCalendar, binding.buttonContainerEndDate.calendar)

        viewModel.calculateVacationAmount(
            startCalendar,
            binding.buttonContainerEndDate.calendar,
            binding.checkboxStartHalfday.isChecked,
            binding.checkboxEndHalfday.isChecked
        )
    }

    // Updates every view that depends on the selected type: the toolbar title, the time pickers,
    // the break row, custom fields, the half-day checkboxes, the substitute section and the label
    // of the primary button.
    private fun selectedWorkTimeTypeChanged(workingTime: WorkingTimeType) {
        adaptToolbarTitle(workingTime)
        // hide duration and break time elements unless a minute based working time type is selected
        if (workingTime.editUnit == DurationUnit.MINUTES) {
            // Minute-based types show the time pickers and a break row that depends on the flag.
            // The types observer then hides the break row again for break types.
            binding.breakTimeContainer.visibility = if (viewModel.isMinuteBasedBreakTimeActive) View.VISIBLE else View.GONE
            binding.buttonContainerStartDate.setTimeButtonVisibility(View.VISIBLE)
            binding.buttonContainerEndDate.setTimeButtonVisibility(View.VISIBLE)
        } else {
            binding.breakTimeContainer.visibility = View.GONE
            binding.buttonContainerStartDate.setTimeButtonVisibility(View.GONE)
            binding.buttonContainerEndDate.setTimeButtonVisibility(View.GONE)
        }

        binding.customfieldsContainer.visibility =
            if (workingTime.supportsCustomFields) View.VISIBLE else View.GONE

        // Half-day types by request: the start checkbox is shown, and the end checkbox only for
        // multi-day ranges. Unlike configureCheckBoxesVisibility, a single-day range here does not
        // clear the end checkbox.
        if (workingTime.editUnit == DurationUnit.HALF_DAYS &&
            workingTime.recordingModeUser == WorkingTimeTypeRecordingMode.BY_REQUEST
        ) {
            binding.durationStartHalfdayContainer.visibility = View.VISIBLE
            if (binding.buttonContainerStartDate.calendar.localDate != binding.buttonContainerEndDate.calendar.localDate) {
                binding.durationEndHalfdayContainer.visibility = View.VISIBLE
                binding.startWithHalfDayText.text = getString(R.string.start_half_day)
            } else {
                binding.durationEndHalfdayContainer.visibility = View.GONE
                binding.startWithHalfDayText.text = getString(R.string.add_half_day)
            }
        } else if (workingTime.editUnit == DurationUnit.HALF_DAYS) {
            binding.durationStartHalfdayContainer.visibility = View.VISIBLE
            configureCheckBoxesVisibility(isSameDayStartAndEnd = binding.buttonContainerStartDate.calendar.localDate == binding.buttonContainerEndDate.calendar.localDate)
        } else {
            // Types without half days hide both checkboxes and uncheck them. Otherwise hidden
            // half-day flags would still be read by addWorkingTime and calculateVacationAmount.
            binding.durationStartHalfdayContainer.visibility = View.GONE
            binding.durationEndHalfdayContainer.visibility = View.GONE
            binding.checkboxStartHalfday.isChecked = false
            binding.checkboxEndHalfday.isChecked = false
        }

        // Whether the substitute section is shown depends on the view model's flag, not on the
        // type passed in.
        binding.substituteSelectionContainer.root.visibility = if (viewModel.substitutesAllowed) View.VISIBLE else View.GONE

        if (workingTime.recordingModeUser == WorkingTimeTypeRecordingMode.BY_REQUEST) {
            binding.buttonPrimaryAction.setText(R.string.request_button)
        } else {
            binding.buttonPrimaryAction.setText(R.string.add)
        }
    }

    // Parses the break field as whole minutes. Non-numeric, empty or out-of-range text gives 0;
    // for example "" gives 0, "45" gives 45, and "99999999999" gives 0. A negative value such as
    // "-5" parses as -5.
    private fun getBreakTime(): Int {
        return try { binding.editTextBreakTime.text.toString().toInt() } catch (e: NumberFormatException) { 0 }
    }

    // For a same-day range, clears and hides the end half-day checkbox and labels the start
    // checkbox "add half day". For a multi-day range, shows the end checkbox and labels the start
    // "start half day". The start checkbox itself is never changed here.
    private fun configureCheckBoxesVisibility(isSameDayStartAndEnd: Boolean) {
        if (isSameDayStartAndEnd) {
            binding.checkboxEndHalfday.isChecked = false
            binding.durationEndHalfdayContainer.visibility = View.GONE
            binding.startWithHalfDayText.text = getString(R.string.add_half_day)
        } else {
            binding.durationEndHalfdayContainer.visibility = View.VISIBLE
            binding.startWithHalfDayText.text = getString(R.string.start_half_day)
        }
    }

    // Shows the dialog that matches the error type. Only DurationTooLong offers recovery actions;
    // the other validation errors share the standard error dialog.
    private fun handleError(error: ErrorState) {
        when (error) {
            is ErrorState.NoWorkingTimeTypeAvailable -> {
                // The configured URL is formatted into the message, and the dialog is shown on the
                // activity's fragment manager under the tag "dialog".
                val title = getString(R.string.no_working_time_type_available, preferences.getTimrUrl())
                ValidationDialogFragment.newInstance(
                    23,
                    title
                ).show(requireActivity().supportFragmentManager, "dialog")
            }
            is ErrorState.Error -> {
                // General errors show their localized title and message with a single OK button.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(error.error.getLocalizedTitle(requireContext()))
                    .setMessage(error.error.getLocalizedMessage(requireContext()))
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                    .show()
            }
            is ErrorState.ValidationError ->
                when (error.error) {
                    // Duration warning with three choices. Save sets the ignore flag and
                    // resubmits. Ignore only closes the dialog so the form can be edited.
                    // Auto-correct sets the ignore flag, moves the end to the date that
                    // autoCorrectDate computes against the start, and resubmits.
                    WorkingTimeAddError.DurationTooLong -> {
                        DurationAutoCorrectDialogBuilder(requireContext(), error.error)
                            .setSaveCallback {
                                it.dismiss()
                                viewModel.setIgnoreDurationWarning(true)
                                addWorkingTime()
                            }
                            .setIgnoreCallback {
                                it.dismiss()
                            }
                            .setAutoCorrectCallback {
                                it.dismiss()
                                viewModel.setIgnoreDurationWarning(true)
                                binding.buttonContainerEndDate.setDate(
                                    binding.buttonContainerEndDate.calendar.autoCorrectDate(
                                        other = binding.buttonContainerStartDate.calendar
                                    ), true
                                )
                                addWorkingTime()
                            }
                            .show()
                    }
                    // The remaining timed-entry validation errors are shown with the standard
                    // error dialog and need no further handling.
                    WorkingTimeAddError.BreakTimeLongerThanRecordingTime,
                    WorkingTimeAddError.DateTimeChangeableNotAllowed,
                    WorkingTimeAddError.DateTimeChangeableNotAllowedTimeInFuture,
                    WorkingTimeAddError.DateTimeChangeableNotAllowedTimeOutsideDayRange,
                    WorkingTimeAddError.DescriptionTooLong,
                    is WorkingTimeAddError.CustomFieldInputInvalid,
                    is WorkingTimeAddError.CustomFieldIsMandatory,
                    is WorkingTimeAddError.CustomFieldInputTooLong,
                    is WorkingTimeAddError.NoWorkingTimeTypeSelected,
                    WorkingTimeAddError.RecordingNotAllowed,
                    WorkingTimeAddError.EndTimeBeforeStartTime,
                    WorkingTimeAddError.TimeValidationStateManipulated,
                    WorkingTimeAddError.TimeValidationStateNotDetermined,
                    WorkingTimeAddError.WorkingTimeTypeIsArchived,
                    WorkingTimeAddError.WorkingTimeTypeNotMinuteBased ->
                        TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error.error).show()
                }
            is ErrorState.ValidationDateSpanError ->
                when (error.error) {
                    // Both date-span validation errors use the same standard error dialog.
                    WorkingTimeDateSpanAddError.DescriptionTooLong,
                    WorkingTimeDateSpanAddError.EndTimeBeforeStartTime ->
                        TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error.error).show()
                }
        }
    }

    // Hides the keyboard, fills in and shows the success overlay, and colors its animation for the
    // type. Tapping the overlay returns RESULT_OK. The "add another" buttons replace this fragment
    // in R.id.fragment_container with a new pre-filled instance.
    private fun displaySuccessMessage(
        workingTimeType: WorkingTimeType,
        successMessageText: String,
        successDetailMessageText: String,
        addAnotherRecordingText: String
    ) {
        // If the fragment is no longer attached, the activity is null and the keyboard is not
        // hidden.
        val activity = activity as AppCompatActivity?
        activity?.currentFocus?.let {
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(it.windowToken, 0)
        }

        binding.successMessageOverlay.successMessageTextView.text = successMessageText
        binding.successMessageOverlay.successMessageDetailTextView.text = successDetailMessageText
        binding.successMessageOverlay.addAnotherRecordingTextView.text = addAnotherRecordingText
        binding.successMessageOverlay.root.visibility = View.VISIBLE

        // Tapping anywhere on the overlay sets RESULT_OK with an empty intent on the activity,
        // then triggers back navigation.
        binding.successMessageOverlay.root.setOnClickListener {
            this.activity?.setResult(Activity.RESULT_OK, Intent())
            this.activity?.onBackPressed()
        }

        binding.successMessageOverlay.successAnimation
            .findViewById<ConfirmAnimationView>(R.id.success_animation)
            .setColor(colorHelper.getColorForWorkingTimeType(workingTimeType))

        binding.successMessageOverlay.successAnimation.visibility = View.VISIBLE

        // Day-based units hide the next-day button, and the same-day button opens a new form with
        // the same dates and type. Minute-based entries get both the same-day and the next-day
        // options.
        if (workingTimeType.editUnit == DurationUnit.HALF_DAYS ||
            workingTimeType.editUnit == DurationUnit.DAYS
        ) {
            binding.successMessageOverlay.buttonAddNextDay.visibility = View.GONE
            binding.successMessageOverlay.buttonAddSameDay.text = getString(R.string.add_another_working_time_button)
            binding.successMessageOverlay.buttonAddSameDay.setOnClickListener {
                // If the view model has no categories, this falls back to ATTENDANCE_TIME alone.
                // The list is wrapped in an ArrayList because newInstance takes that type.
                val workingTimeTypeCategories = ArrayList(
                    viewModel.getWorkingTimeTypeCategories() ?: listOf(
                        WorkingTimeTypeCategory.ATTENDANCE_TIME
                    )
                )
                val startDate = binding.buttonContainerStartDate.calendar
                val endDate = binding.buttonContainerEndDate.calendar
                val fragment = newInstance(
                    workingTimeTypeCategories,
                    startDate,
                    endDate,
                    workingTimeType,
                    eventSource = arguments?.getString("eventSource")
                )
                parentFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
            }
        } else {
            // Only allow adding a same or next day shift, if we don't deal with DAYS or HALF_DAYS
            binding.successMessageOverlay.buttonAddSameDay.setOnClickListener {
                // Add another shift for same day
                val workingTimeTypeCategories = ArrayList(
                    viewModel.getWorkingTimeTypeCategories() ?: listOf(
                        WorkingTimeTypeCategory.ATTENDANCE_TIME
                    )
                )
                // A follow-up shift starts where this one ended and lasts the default duration.
                // For example, 08:00–12:00 with 240 minutes gives 12:00–16:00.
                val startDate = binding.buttonContainerEndDate.calendar
                val endDate = Calendar.getInstance().apply {
                    time = binding.buttonContainerEndDate.calendar.time
                    add(Calendar.MINUTE, viewModel.defaultDurationMinutes)
                }

                val fragment = newInstance(workingTimeTypeCategories, startDate, endDate, workingTimeType, eventSource = arguments?.getString("eventSource"))
                parentFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
            }

            binding.successMessageOverlay.buttonAddNextDay.setOnClickListener {
                val workingTimeTypeCategories = ArrayList(
                    viewModel.getWorkingTimeTypeCategories() ?: listOf(
                        WorkingTimeTypeCategory.ATTENDANCE_TIME
                    )
                )
                // Next day: both start and end move forward by one calendar day. For example,
                // Monday 08:00–16:00 becomes Tuesday 08:00–16:00.
                val fragment = newInstance(
                    workingTimeTypeCategories,
                    startDate = Calendar.getInstance().apply {
                        time = binding.buttonContainerStartDate.calendar.time
                        add(Calendar.DATE, 1)
                    },
                    endDate = Calendar.getInstance().apply {
                        time = binding.buttonContainerEndDate.calendar.time
                        add(Calendar.DATE, 1)
                    },
                    workingTimeType,
                    eventSource = arguments?.getString("eventSource")
                )
                parentFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
            }
        }
    }

    // Builds the three overlay texts for a saved timed or day-based entry. The headline and the
    // "add another" text depend on the category (the latter is empty for unknown categories); the
    // detail line depends on the edit unit.
    private fun displaySuccessMessageForWorkingTime(workingTime: WorkingTime) {
        val successString = when (workingTime.workingTimeType.category) {
            WorkingTimeTypeCategory.ATTENDANCE_TIME -> getString(R.string.working_time_added)
            WorkingTimeTypeCategory.BREAK_TIME -> getString(R.string.break_time_added)
            WorkingTimeTypeCategory.PAID_TIME_OFF,
            WorkingTimeTypeCategory.UNPAID_TIME_OFF,
            WorkingTimeTypeCategory.SUSPENSION -> {
                getString(R.string.absence_time_added)
            }
            WorkingTimeTypeCategory.VACATION -> getString(R.string.vacation_added)
            else -> { getString(R.string.add) }
        }

        // The detail line stays empty when start or end is null, or when the unit is neither
        // minutes nor days.
        val detailsText = workingTime.startTime?.let { startTime ->
            workingTime.endTime?.let { endTime ->
                when (workingTime.workingTimeType.editUnit) {
                    DurationUnit.MINUTES -> {
                        // Minute-based: the duration is computed from start, end and the break
                        // field's current value, then the type name is added, and the start date
                        // is the second argument. An unformattable date becomes an empty string.
                        val detailsDurationText = "${TimeHelper.formatDuration(startTime, endTime, getBreakTime())} ${workingTime.workingTimeType.name}"
                        getString(R.string.working_time_added_success_message, detailsDurationText, TimeHelper.formatDate(requireContext(), startTime) ?: "")
                    }
                    DurationUnit.HALF_DAYS, DurationUnit.DAYS -> {
                        // Day-based: a single day shows its date, with the half-day label added
                        // when the start checkbox is checked. A range shows the formatted date
                        // range instead. Here the type name is the first argument.
                        if (startTime.localDate == endTime.localDate) {
                            if (binding.checkboxStartHalfday.isChecked) {
                                getString(
                                    R.string.working_time_added_success_message,
                                    workingTime.workingTimeType.name,
                                    "${TimeHelper.formatDate(
                                        requireContext(),
                                        startTime
                                    )} (${getString(R.string.add_half_day)})"
                                )
                            } else {
                                getString(
                                    R.string.working_time_added_success_message,
                                    workingTime.workingTimeType.name,
                                    "${TimeHelper.formatDate(requireContext(), startTime)}"
                                )
                            }
                        } else {
                            getString(
                                R.string.working_time_added_success_message,
                                workingTime.workingTimeType.name,
                                TimeHelper.formatDateRange(requireContext(), startTime, endTime)
                            )
                        }
                    }
                    else -> ""
                }
            }
        } ?: ""

        val addAnotherRecordingText = when (workingTime.workingTimeType.category) {
            WorkingTimeTypeCategory.ATTENDANCE_TIME -> getString(R.string.add_another_working_time)
            WorkingTimeTypeCategory.BREAK_TIME -> getString(R.string.add_another_break_time)
            WorkingTimeTypeCategory.PAID_TIME_OFF,
            WorkingTimeTypeCategory.UNPAID_TIME_OFF,
            WorkingTimeTypeCategory.SUSPENSION -> {
                getString(R.string.add_another_absence_time)
            }
            WorkingTimeTypeCategory.VACATION -> getString(R.string.add_another_vacation)
            else -> { "" }
        }

        displaySuccessMessage(workingTime.workingTimeType, successString, detailsText, addAnotherRecordingText)
    }

    // Builds the overlay texts for a saved date span. If no type is selected, it returns without
    // showing the overlay. The span's start and end are parsed as ISO local dates, so text in
    // another format throws.
    private fun displaySuccessMessageForWorkingTimeDateSpan(workingTimeDateSpan: WorkingTimeDateSpan) {
        val selectedWorkingTime = viewModel.workingTimeTypes.value?.selectedWorkingTimeType ?: return

        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        val startLocalDate = LocalDate.parse(workingTimeDateSpan.start)
        val endLocalDate = LocalDate.parse(workingTimeDateSpan.end)

        // Single day: short weekday, a comma, then the medium localized date. Otherwise: the two
        // medium dates joined by " - ".
        val startEndText = if (startLocalDate == endLocalDate) {
            "${startLocalDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())}, ${startLocalDate.format(formatter)}"
        } else {
            "${startLocalDate.format(formatter)} - ${endLocalDate.format(formatter)}"
        }

        // These categories come from the API model package, which is a different enum from the
        // data-model categories used elsewhere in this class.
        val addedString = when (workingTimeDateSpan.workingTimeType.category) {
            com.fenverex.timr.api.model.WorkingTimeTypeCategory.ATTENDANCE_TIME -> getString(R.string.working_time_added)
            com.fenverex.timr.api.model.WorkingTimeTypeCategory.BREAK_TIME -> getString(R.string.break_time_added)
            com.fenverex.timr.api.model.WorkingTimeTypeCategory.PAID_TIME_OFF,
            com.fenverex.timr.api.model.WorkingTimeTypeCategory.UNPAID_TIME_OFF,
            com.fenverex.timr.api.model.WorkingTimeTypeCategory.SUSPENSION -> {
                getString(R.string.absence_time_added)
            }
            com.fenverex.timr.api.model.WorkingTimeTypeCategory.VACATION -> getString(R.string.vacation_added)
            else -> { getString(R.string.add) }
        }
        val successString =
            getString(R.string.working_time_added_success_message, workingTimeDateSpan.workingTimeType.name, startEndText)

        val addAnotherRecordingText = when (workingTimeDateSpan.workingTimeType.category) {
            com.fenverex.timr.api.model.WorkingTimeTypeCategory.ATTENDANCE_TIME -> getString(R.string.add_another_working_time)
            com.fenverex.timr.api.model.WorkingTimeTypeCategory.BREAK_TIME -> getString(R.string.add_another_break_time)
            com.fenverex.timr.api.model.WorkingTimeTypeCategory.PAID_TIME_OFF,
            com.fenverex.timr.api.model.WorkingTimeTypeCategory.UNPAID_TIME_OFF,
            com.fenverex.timr.api.model.WorkingTimeTypeCategory.SUSPENSION -> {
                getString(R.string.add_another_absence_time)
            }
            com.fenverex.timr.api.model.WorkingTimeTypeCategory.VACATION -> getString(R.string.add_another_vacation)
            else -> { "" }
        }

        // The animation color comes from the selected data-model type, not from the span's API
        // type.
        displaySuccessMessage(selectedWorkingTime, addedString, successString, addAnotherRecordingText)
    }

    // Builds the overlay texts for a submitted request. It uses the same date text as the
    // date-span version and shows the request duration in days, with a null duration shown as 0.
    // If no type is selected, it returns without showing the overlay.
    private fun displaySuccessMessageForWorkingTimeRequest(workingTimeRequest: WorkingTimeRequest) {
        val selectedWorkingTime = viewModel.workingTimeTypes.value?.selectedWorkingTimeType ?: return

        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        val startLocalDate = LocalDate.parse(workingTimeRequest.start)
        val endLocalDate = LocalDate.parse(workingTimeRequest.end)

        val startEndText = if (startLocalDate == endLocalDate) {
            "${startLocalDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())}, ${startLocalDate.format(formatter)}"
        } else {
            "${startLocalDate.format(formatter)} - ${endLocalDate.format(formatter)}"
        }

        val addedString = getString(R.string.working_time_requested_successfully)
        val successString =
            getString(
                R.string.working_time_requested_message,
                TimeHelper.formatDurationInDays(requireContext(), workingTimeRequest.duration?.toFloat() ?: 0f),
                selectedWorkingTime.name,
                startEndText
            )

        val addAnotherRecordingText = getString(R.string.add_another_working_time_request)

        displaySuccessMessage(selectedWorkingTime, addedString, successString, addAnotherRecordingText)
    }

    // Swaps the primary button and the progress bar. While loading, the button is GONE and cannot
    // be tapped again.
    private fun showLoadingAnimation(show: Boolean) {
        if (show) {
            binding.buttonPrimaryAction.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.buttonPrimaryAction.visibility = View.VISIBLE
        }
    }

    // Code 1338 appends to notes through the shared helper, which also gets the analytics service.
    // Code 1339 appends to the custom text field whose number matches; if none matches, nothing is
    // appended but the scan is still logged. Other codes throw.
    private fun handleScanResult(requestCode: Int, scannedText: String, customFieldNumber: Int) {
        when (requestCode) {
            1338 -> {
                TimrUtils.appendScanResult(binding.layoutNotes.editTextNotes, scannedText, analyticsService, "WorkingTimeAdd", "note")
            }

            1339 -> {
                binding.customfieldsContainer.customFieldStringViews.find {
                    it.fieldNumber == customFieldNumber
                }?.appendText(scannedText)

                analyticsService.qrCodeTextScanned("WorkingTimeAdd", "customField")
                logger.info("Text for custom field scanned")
                logger.debug("Text for custom field scanned: $scannedText")
            }

            else -> throw IllegalArgumentException("Unknown request code: $requestCode")
        }
    }

    // Rebuilds the row list from scratch. A row is marked selected by comparing type ids. Tapping
    // a row hands it to the view model with the current dates, and the list is redrawn when
    // workingTimeTypes emits again.
    private fun updateWorkingTimeTypesLayout(workingTimeTypes: WorkingTimeAddViewModel.WorkingTimeTypes) {
        val containerWorkingtimetypes = binding.containerWorkingtimetypes
        containerWorkingtimetypes.removeAllViews()

        workingTimeTypes.list.forEachIndexed { index, item ->
            val itemBinding = ListItemWorkingtimetypeBinding.inflate(layoutInflater)
            itemBinding.bind(
                workingTimeType = item,
                colorHelper = colorHelper,
                isSelected = item.workingTimeTypeId == workingTimeTypes.selectedWorkingTimeType?.workingTimeTypeId,
                alwaysShowTypeIndicator = true
            )
            itemBinding.root.setOnClickListener {
                viewModel.setSelectedWorkingTimeType(
                    item,
                    binding.buttonContainerStartDate.calendar.localDate,
                    binding.buttonContainerEndDate.calendar.localDate
                )
            }
            // Each row is inserted at its list index and gets the container's own layout params.
            containerWorkingtimetypes.addView(
                itemBinding.root,
                index,
                containerWorkingtimetypes.layoutParams
            )
        }
    }

    companion object {
        /**
         * Used by the success overlay. Dates and type are stored only when they are non-null, and
         * no title, break or description is stored, so onViewCreated leaves those views untouched.
         */
        fun newInstance(
            workingTimeTypeCategories: ArrayList<WorkingTimeTypeCategory>,
            startDate: Calendar?,
            endDate: Calendar?,
            workingTimeType: WorkingTimeType?,
            eventSource: String?
        ): WorkingTimeAddFragment {
            return WorkingTimeAddFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("workingTimeTypeCategory", workingTimeTypeCategories)
                    startDate?.let { putSerializable("startDate", startDate) }
                    endDate?.let { putSerializable("endDate", endDate) }
                    workingTimeType?.let { putParcelable("workingTimeType", workingTimeType) }
                    putString("eventSource", eventSource)
                }
            }
        }

        /**
         * Stores every key, including null dates, type, title and description. A null break time
         * is stored as 0.
         */
        fun newInstance(
            title: String?,
            workingTimeTypeCategories: ArrayList<WorkingTimeTypeCategory>,
            startDate: Calendar?,
            endDate: Calendar?,
            workingTimeType: WorkingTimeType?,
            breakTime: Int?,
            description: String?,
            eventSource: String?
        ): WorkingTimeAddFragment {
            return WorkingTimeAddFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putParcelableArrayList("workingTimeTypeCategory", workingTimeTypeCategories)
                    putSerializable("startDate", startDate)
                    putSerializable("endDate", endDate)
                    putParcelable("workingTimeType", workingTimeType)
                    putInt("breakTime", breakTime ?: 0)
                    putString("description", description)
                    putString("eventSource", eventSource)
                }
            }
        }
    }
}
