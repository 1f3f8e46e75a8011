/*
 * Builds the form for adding a working time or, for types recorded by request, for submitting a
 * request. WorkingTimeAddViewModel owns the selected type, the type list and the categories. It
 * publishes view, validation and vacation-amount states, which this fragment renders. On submit,
 * the fragment reads dates, break, notes, custom fields and half-day boxes straight from the
 * views. Date listeners, attached only while resumed, keep the end from preceding the start and
 * move the end along with the start. After success, an overlay can open a fresh instance
 * pre-filled with the same, following or next-day dates.
 */
package com.fenverex.timr.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.data.model.DurationUnit
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.data.model.WorkingTimeTypeRecordingMode
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.localDate
import com.fenverex.timr.extensions.supportsCustomFields
import com.fenverex.timr.extensions.view.set
import com.fenverex.timr.extensions.view.setAppearance
import com.fenverex.timr.fragment.ValidationDialogFragment.ButtonType
import com.fenverex.timr.fragment.ValidationDialogFragment.RecordingTooLongCallback
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.ConfirmAnimationView
import com.fenverex.timr.ui.ScannerActivity
import com.fenverex.timr.ui.TimrDateTimeButton
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddViewModel
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddViewModel.ErrorState
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddViewModel.ViewState
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeAdapter
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrUtils
import com.fenverex.timr.databinding.FragmentWorkingTimeAddBinding
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(WorkingTimeAddFragment::class.java)

class WorkingTimeAddFragment : DaggerTimrBaseFragment(), RecordingTooLongCallback {

    companion object {
        /**
         * Puts only non-null values into the arguments; onViewCreated then leaves each missing one
         * at its default.
         */
        fun newInstance(
            workingTimeTypeCategories: ArrayList<WorkingTimeTypeCategory>?,
            startDate: Calendar?,
            endDate: Calendar?,
            workingTimeType: WorkingTimeType?
        ):
            WorkingTimeAddFragment {

                val fragment = WorkingTimeAddFragment()
                val bundle = Bundle()
                bundle.putParcelableArrayList("workingTimeTypeCategory", workingTimeTypeCategories)
                startDate?.let {bundle.putSerializable("startDate", it)}
                endDate?.let {bundle.putSerializable("endDate", it)}
                workingTimeType?.let {bundle.putSerializable("workingTimeType", it)}
                fragment.arguments = bundle
                return fragment
            }

        /**
         * Variant that also carries break time and description. Null dates and type are stored as
         * null, and a null break is stored as 0.
         */
        fun newInstance(
            workingTimeTypeCategories: ArrayList<WorkingTimeTypeCategory>?,
            startDate: Calendar?,
            endDate: Calendar?,
            workingTimeType: WorkingTimeType?,
            breakTime: Int?,
            description: String?
        ):
                WorkingTimeAddFragment {

            val fragment = WorkingTimeAddFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("workingTimeTypeCategory", workingTimeTypeCategories)
            bundle.putSerializable("startDate", startDate)
            bundle.putSerializable("endDate", endDate)
            bundle.putSerializable("workingTimeType", workingTimeType)
            bundle.putInt("breakTime", breakTime?: 0)
            bundle.putString("description", description)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var analyticsService: AnalyticsService
    @Inject
    lateinit var colorHelper: ColorHelper
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    // Scoped to this fragment through the viewModels delegate, so it outlives configuration
    // changes of the fragment.
    private val viewModel: WorkingTimeAddViewModel by viewModels { viewModelFactory }

    private var _binding: FragmentWorkingTimeAddBinding? = null
    private val binding get() = _binding!!
    // Created once in onCreate. updateWorkingTimeTypesLayout rebuilds its views into the
    // container.
    private lateinit var workingTimeTypeAdapter: WorkingTimeTypeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        workingTimeTypeAdapter = WorkingTimeTypeAdapter(colorHelper)

        // Retrieve and store the array in viewmodel when the fragment is created for the first time.
        // After that, the viewmodel will be used to access the data.
        if (viewModel.workingTimeTypeCategories == null) {
            viewModel.workingTimeTypeCategories = arguments?.getParcelableArrayList("workingTimeTypeCategory")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWorkingTimeAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Handles back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Callback from the duration warning. It marks the warning as accepted in the view model and
    // submits again.
    override fun setIgnoreDurationWarning(buttonType: ButtonType) {
        viewModel.ignoreDurationWarning = true
        addWorkingTime()
    }

    // Marks the warning as accepted before the adjusted end date is submitted again.
    override fun correctDuration(buttonType: ButtonType) {
        viewModel.ignoreDurationWarning = true

        // "correct" the duration by adjusting the end date
        binding.buttonContainerEndDate.setDate(
            TimeHelper.autoCorrectDate(
                binding.buttonContainerStartDate.calendar,
                binding.buttonContainerEndDate.calendar
            ), true
        )
        addWorkingTime()
    }

    // Keeps the duration when the start moves by shifting the end by the same number of minutes.
    // Example: moving the start from 09:00 to 10:00 gives 60 minutes, so an end of 17:00 becomes
    // 18:00. The end is then passed to setDate with false.
    private val startDateChangedListener = TimrDateTimeButton.OnDateChangedListener { date, prevDate ->
        val durationDifferenceMinutes = TimeHelper.getMinuteDifference(prevDate, date).toInt()
        val newEndDate = binding.buttonContainerEndDate.calendar
        newEndDate.add(Calendar.MINUTE, durationDifferenceMinutes)

        binding.buttonContainerEndDate.setDate(newEndDate, false)

        // Check start date to hide/show half day checkbox if one day working time is selected
        val selectedWorkingTimeType = viewModel.workingTimeType.value
        // Only half-day types recorded by request have separate start and end half-day boxes. The
        // end box is hidden when start and end fall on the same day.
        if (selectedWorkingTimeType?.editUnit == DurationUnit.HALF_DAYS &&
            selectedWorkingTimeType?.recordingModeUser == WorkingTimeTypeRecordingMode.BY_REQUEST) {
            hideEndWithHalfDayCheckbox(date.localDate == binding.buttonContainerEndDate.calendar.localDate)
        }

        // Revalidates with the new start and the shifted end.
        viewModel.validateDateTimeChangeable(date, binding.buttonContainerEndDate.calendar)

        // Calculate Request Amount Accordingly
        viewModel.calculateVacationAmount(
            date,
            binding.buttonContainerEndDate.calendar,
            binding.checkboxStartHalfday.isChecked,
            binding.checkboxEndHalfday.isChecked,
            binding.checkboxHalfday.isChecked
        )
    }

    // Handles changes of the end date. An end earlier than the start pulls the start back to the
    // same instant; for example, with a start of 14:00 and the end moved to 13:00, both end up at
    // 13:00.
    private val endDateChangedListener = TimrDateTimeButton.OnDateChangedListener { date, _ ->
        val startDate = binding.buttonContainerStartDate.calendar
        // Check if the start date and end date are the same date
        // If yes, then set the visibility of the "End Half Day" checkbox to "GONE".
        val selectedWorkingTimeType = viewModel.workingTimeType.value

        // If end date is set to a date before start date, then set start date to the same as end date
        if (date < startDate) {
            startDate.time = date.time
            binding.buttonContainerStartDate.setDate(startDate, false)
        }

        if (selectedWorkingTimeType?.editUnit == DurationUnit.HALF_DAYS
            && selectedWorkingTimeType?.recordingModeUser == WorkingTimeTypeRecordingMode.BY_REQUEST) {
            hideEndWithHalfDayCheckbox(date.localDate == binding.buttonContainerStartDate.calendar.localDate)
        }

        viewModel.validateDateTimeChangeable(binding.buttonContainerStartDate.calendar, date)

        viewModel.calculateVacationAmount(
            binding.buttonContainerStartDate.calendar,
            date,
            binding.checkboxStartHalfday.isChecked,
            binding.checkboxEndHalfday.isChecked,
            binding.checkboxHalfday.isChecked
        )
    }

    // Request 2 returns the chosen working time type, which goes to recalculateWorkingTimeTypes.
    // Request 1337 appends a recent note, and 1338 and 1339 deliver scan results. Results without
    // data or not RESULT_OK are ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // working time type selection
            2 -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    val workingTimeType = data.getSerializableExtra("workingTimeTypeId") as WorkingTimeType
                    viewModel.recalculateWorkingTimeTypes(workingTimeType)
                }
            }

            // recent notes
            1337 -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    val note = data.getStringExtra("recentNotes")
                    val text = binding.layoutNotes.editTextNotes.text
                    // A blank field gets the note alone; otherwise the note goes on a new line.
                    val appendedText = if (text?.isBlank() == true) note else "\n$note"
                    binding.layoutNotes.editTextNotes.append(appendedText)
                    analyticsService.recentNotesSelected("WorkingTime")
                    logger.info("Recent note inserted")
                    logger.debug("Recent note inserted: $note")
                }
            }

            // scanner for notes and custom fields
            1338, 1339 -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    val scannedCode = data.getStringExtra("scannedCode") ?: ""
                    val customFieldNumber = data.getIntExtra("extraCustomFieldNumber", -1)
                    handleScanResult(requestCode, scannedCode, customFieldNumber)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // If adding is no longer allowed, it stops at a dialog that finishes the activity when
    // dismissed. Otherwise the order matters: the end date is first defaulted from the current
    // start, and then the start, end and type from the arguments replace those defaults.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Check if adding a working time is still allowed
        if (!viewModel.addWorkingTimeAllowed) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_title_error)
                .setMessage(R.string.add_time_not_possible_edit_time_not_allowed)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { requireActivity().finish() }
                .show()
            return
        }

        // The default end is the start plus the view model's defaultDurationMinutes, set before
        // any argument is applied.
        binding.buttonContainerEndDate.setDate(Calendar.getInstance().apply {
            time = binding.buttonContainerStartDate.calendar.time
            add(Calendar.MINUTE, viewModel.defaultDurationMinutes)
        }, false)

        val startDate: Calendar? = arguments?.getSerializable("startDate") as Calendar?
        startDate?.let { binding.buttonContainerStartDate.setDate(it, false) }
        val endDate: Calendar? = arguments?.getSerializable("endDate") as Calendar?
        endDate?.let {  binding.buttonContainerEndDate.setDate(it, false) }
        // A type passed in the arguments goes through recalculateWorkingTimeTypes, the same path
        // as a type chosen in the selection screen.
        val workingTimeType: WorkingTimeType? = arguments?.getSerializable("workingTimeType") as WorkingTimeType?
        workingTimeType?.let { viewModel.recalculateWorkingTimeTypes(it) }

        val breakTime: Int? = arguments?.getSerializable("breakTime") as Int?
        breakTime?.let { binding.editTextBreakTime.setText(it.toString()) }

        val description: String? = arguments?.getSerializable("description") as String?
        description?.let { binding.layoutNotes.editTextNotes.setText(it) }

        // Initial visibility only; selectedWorkTimeTypeChanged recomputes it for each selected
        // type.
        binding.breakTimeContainer.visibility = if (isManualBreaksEnabled()) View.VISIBLE else View.GONE

        // Each new list replaces the adapter data and rebuilds the type views.
        viewModel.workingTimeTypes.observe(viewLifecycleOwner, { workingTimeTypes ->
            workingTimeTypes?.let {
                workingTimeTypeAdapter.updateWorkingTimeTypes(it)
                updateWorkingTimeTypesLayout()
            }
        })

        // Every selection change revalidates the dates and recomputes the vacation amount for the
        // new type, then updates the adapter, the labels and the layout.
        viewModel.workingTimeType.observe(viewLifecycleOwner,
            { selectedWorkingTimeType ->
                viewModel.validateDateTimeChangeable(binding.buttonContainerStartDate.calendar, binding.buttonContainerEndDate.calendar)

                //Calculate Request Amount Accordingly
                viewModel.calculateVacationAmount(binding.buttonContainerStartDate.calendar,
                    binding.buttonContainerEndDate.calendar,
                    binding.checkboxStartHalfday.isChecked,
                    binding.checkboxEndHalfday.isChecked,
                    binding.checkboxHalfday.isChecked
                )

                workingTimeTypeAdapter.setSelectedWorkingTimeType(selectedWorkingTimeType)
                selectedWorkingTimeType?.also {
                    selectedWorkTimeTypeChanged(it)
                    // Runs after selectedWorkTimeTypeChanged, so supportsCustomFields, not the
                    // category check inside that method, decides the container's final visibility.
                    binding.customfieldsContainer.visibility = if (it.supportsCustomFields) View.VISIBLE else View.GONE
                }
                updateWorkingTimeTypesLayout()
            }
        )

        //show WorkingTimeTypeSelection
        binding.selectWorkingtimetypeText.setOnClickListener {
            // The chosen type comes back under request 2 in onActivityResult.
            val intent = Intent(activity, WorkingTimeTypeSelectionActivity::class.java)
            intent.putParcelableArrayListExtra("workingTimeTypeCategories", viewModel.workingTimeTypeCategories?.let { ArrayList(it) })
            intent.putExtra("selectedWorkingTimeType", viewModel.workingTimeType.value)
            startActivityForResult(intent, 2)
        }

        viewModel.moreWorkingTimeTypesButtonInvisible.observe(viewLifecycleOwner, { buttonInvisible ->
            buttonInvisible?.let {
                binding.selectWorkingtimetypeTextContainer.visibility = if (it) View.GONE else View.VISIBLE
            }
        })

        // Maps each view state to the loading indicator and its outcome. Success shows the
        // overlay; an error is shown and the view model is put back into editing. The button
        // listeners are set again on every emission.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            state?.let {
                if (state is ViewState.Editing) {
                    showLoadingAnimation(false)
                } else if (state is ViewState.Loading) {
                    showLoadingAnimation(true)
                } else if (state is ViewState.SuccessAddWorkingTime) {
                    showLoadingAnimation(false)
                    displaySuccessMessageForWorkingTime(state.workingTime)
                } else if (state is ViewState.SuccessAddRequest) {
                    showLoadingAnimation(false)
                    displaySuccessMessageForWorkingTimeRequest(state.workingTimeRequest)
                } else if (state is ViewState.Error) {
                    showLoadingAnimation(false)
                    handleError(state.error)
                    viewModel.returnToEditing()
                }

                binding.buttonPrimaryAction.setOnClickListener { addWorkingTime() }
                binding.buttonDelete.setOnClickListener { deleteButtonClicked() }
                binding.textViewBreakTimeMinuteText.setOnClickListener {
                    workingTimeMinuteLabelClicked()
                }
            }
        }

        // The divider copies the warning's visibility.
        viewModel.dateTimeChangeableValidationState.observe(viewLifecycleOwner, { state ->
            state?.let {
                binding.dateTimeChangeableWarning.setAppearance(it)
                binding.dividerAboveWarning.visibility = binding.dateTimeChangeableWarning.root.visibility
            }
        })

        viewModel.calculateVacationAmountState.observe(viewLifecycleOwner, { state ->
            binding.requiredVacationAmountLayout.set(state)
            binding.dividerAboveVacationAmount.visibility = binding.requiredVacationAmountLayout.root.visibility
        })

        if (savedInstanceState == null) {
            val customFieldsInitialState = viewModel.generateCustomFieldsInitialState()
            binding.customfieldsContainer.initializeContainer(customFieldsInitialState.first, customFieldsInitialState.second)
        }

        // Does nothing until a working time type is selected. The chosen note returns as request
        // 1337.
        binding.layoutNotes.buttonRecentNotes.setOnClickListener {
            viewModel.workingTimeType.value?.let { workingTimeType ->
                val recentNotes = viewModel.getRecentNotes(workingTimeType)
                RecentNotesActivity.start(this, workingTimeType.name, recentNotes.component1(), recentNotes.component2(), 1337)
            }
        }

        binding.layoutNotes.editTextNotes.setOnFocusChangeListener { _, hasFocus ->
            binding.layoutNotes.imageViewQrScanner.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        binding.layoutNotes.imageViewQrScanner.setOnClickListener {
            startActivityForResult(
                ScannerActivity.getIntent(requireContext(), getString(R.string.scanner_scan_note)),
                1338
            )
        }

        // Each string custom field opens the scanner with its field number, and the result returns
        // as request 1339.
        binding.customfieldsContainer.customFieldStringViews.forEach { customFieldStringView ->
            customFieldStringView.setQrCodeScannerClickListener {
                startActivityForResult(
                    ScannerActivity.getIntent(
                        requireContext(),
                        customFieldStringView.fieldName,
                        customFieldStringView.fieldNumber
                    ),
                    1339
                )
            }
        }

        // The single half-day box also hides the end date and relabels the start before the
        // vacation amount is recomputed.
        binding.checkboxHalfday.setOnCheckedChangeListener { _, isChecked ->
            halfdayCheckedChanged(isChecked)
            viewModel.calculateVacationAmount(binding.buttonContainerStartDate.calendar,
                binding.buttonContainerEndDate.calendar,
                binding.checkboxStartHalfday.isChecked,
                binding.checkboxEndHalfday.isChecked,
                binding.checkboxHalfday.isChecked
            )
        }

        // Each half-day box recomputes the vacation amount from all three flags, using its own new
        // state directly.
        binding.checkboxStartHalfday.setOnCheckedChangeListener { _, isChecked ->
            viewModel.calculateVacationAmount(binding.buttonContainerStartDate.calendar,
                binding.buttonContainerEndDate.calendar,
                isChecked,
                binding.checkboxEndHalfday.isChecked,
                binding.checkboxHalfday.isChecked
            )
        }

        binding.checkboxEndHalfday.setOnCheckedChangeListener { _, isChecked ->
            viewModel.calculateVacationAmount(binding.buttonContainerStartDate.calendar,
                binding.buttonContainerEndDate.calendar,
                binding.checkboxStartHalfday.isChecked,
                isChecked,
                binding.checkboxHalfday.isChecked
            )
        }
    }

    // Sets the default button labels. LiveData observers on viewLifecycleOwner only deliver once
    // the view is started, which comes after this call, so selectedWorkTimeTypeChanged can still
    // replace the primary label with the request label.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.buttonDelete.setText(R.string.cancel)
        binding.buttonPrimaryAction.setText(R.string.add)
    }

    // The date listeners are attached only here, so the setDate calls made during onViewCreated do
    // not trigger them.
    override fun onResume() {
        super.onResume()
        activity?.invalidateOptionsMenu()
        binding.buttonContainerStartDate.addOnDateChangedListener(startDateChangedListener)
        binding.buttonContainerEndDate.addOnDateChangedListener(endDateChangedListener)
    }

    // Detaches the date listeners while paused, matching onResume.
    override fun onPause() {
        super.onPause()
        activity?.invalidateOptionsMenu()
        binding.buttonContainerStartDate.removeDateChangedListener(startDateChangedListener)
        binding.buttonContainerEndDate.removeDateChangedListener(endDateChangedListener)
    }

    // Adapts the form to the selected type. Minute types show the time buttons and, with manual
    // breaks enabled, the break field; all other units hide both. Half-day types recorded by
    // request get separate start and end boxes, the end box only across several days. Other
    // half-day types get a single box, and every other type clears all half-day boxes.
    private fun selectedWorkTimeTypeChanged(selectedWorkingTimeType: WorkingTimeType) {
        adaptToolbarTitle(selectedWorkingTimeType)

        // show time buttons and break time only for minute based working time types
        if (selectedWorkingTimeType.editUnit == DurationUnit.MINUTES) {
            binding.breakTimeContainer.visibility = if (isManualBreaksEnabled()) View.VISIBLE else View.GONE
            binding.buttonContainerStartDate.setTimeButtonVisibility(View.VISIBLE)
            binding.buttonContainerEndDate.setTimeButtonVisibility(View.VISIBLE)
        } else {
            binding.breakTimeContainer.visibility = View.GONE
            binding.buttonContainerStartDate.setTimeButtonVisibility(View.GONE)
            binding.buttonContainerEndDate.setTimeButtonVisibility(View.GONE)
        }

        if (selectedWorkingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
            binding.customfieldsContainer.visibility = View.VISIBLE
        } else {
            binding.customfieldsContainer.visibility = View.GONE
        }
        // Checks if the "Half Day" options need to be shown
        if (selectedWorkingTimeType.editUnit == DurationUnit.HALF_DAYS
            && selectedWorkingTimeType.recordingModeUser == WorkingTimeTypeRecordingMode.BY_REQUEST) {
            binding.durationHalfdayContainer.visibility = View.GONE
            // Clearing the single box keeps an old half-day flag out of calculateVacationAmount.
            binding.checkboxHalfday.isChecked = false
            binding.durationStartHalfdayContainer.visibility = View.VISIBLE
            if (binding.buttonContainerStartDate.calendar.localDate != binding.buttonContainerEndDate.calendar.localDate) {
                binding.durationEndHalfdayContainer.visibility = View.VISIBLE
                binding.startWithHalfDayText.text = getString(R.string.start_half_day)
            } else {
                binding.durationEndHalfdayContainer.visibility = View.GONE
                binding.startWithHalfDayText.text = getString(R.string.add_half_day)
            }
        } else {
            if (selectedWorkingTimeType.editUnit == DurationUnit.HALF_DAYS) {
                binding.durationHalfdayContainer.visibility = View.VISIBLE
            } else {
                binding.durationHalfdayContainer.visibility = View.GONE
                binding.checkboxHalfday.isChecked = false
            }
            binding.checkboxStartHalfday.isChecked = false
            binding.checkboxEndHalfday.isChecked = false
            binding.durationStartHalfdayContainer.visibility = View.GONE
            binding.durationEndHalfdayContainer.visibility = View.GONE
        }
        // Types recorded by request get the request label on the primary button; all other types
        // get the add label.
        val recordingModeUser = selectedWorkingTimeType.recordingModeUser
        if (recordingModeUser == WorkingTimeTypeRecordingMode.BY_REQUEST) {
            binding.buttonPrimaryAction.setText(R.string.request_button)
        } else {
            binding.buttonPrimaryAction.setText(R.string.add)
        }
    }

    // The title depends on recording mode and category. Any recording mode other than ALLOWED or
    // BY_REQUEST throws, so such a type must never become the selection.
    private fun adaptToolbarTitle(selectedWorkingTimeType: WorkingTimeType) {
        (activity as AppCompatActivity?)?.let {
            it.supportActionBar?.let { actionBar ->
                actionBar.title = selectedWorkingTimeType.recordingModeUser.let { recordingMode ->
                    when (recordingMode) {
                        WorkingTimeTypeRecordingMode.ALLOWED -> {
                            when (selectedWorkingTimeType.category) {
                                WorkingTimeTypeCategory.PAID_TIME_OFF,
                                WorkingTimeTypeCategory.UNPAID_TIME_OFF -> {
                                    getString(R.string.add_absence_time)
                                }
                                WorkingTimeTypeCategory.VACATION -> {
                                    getString(R.string.add_vacation)
                                }
                                WorkingTimeTypeCategory.ATTENDANCE_TIME -> {
                                    getString(R.string.add_working_time)
                                }
                                else -> {
                                    getString(R.string.add)
                                }
                            }
                        }

                        WorkingTimeTypeRecordingMode.BY_REQUEST -> {
                            when (selectedWorkingTimeType.category) {
                                WorkingTimeTypeCategory.PAID_TIME_OFF,
                                WorkingTimeTypeCategory.UNPAID_TIME_OFF -> {
                                    getString(R.string.request_absence_time)
                                }
                                WorkingTimeTypeCategory.VACATION -> {
                                    getString(R.string.request_vacation)
                                }
                                WorkingTimeTypeCategory.ATTENDANCE_TIME -> {
                                    getString(R.string.request_working_time)
                                }
                                else -> {
                                    getString(R.string.add)
                                }
                            }
                        }

                        else -> {
                            throw RuntimeException("User not allowed to add or request selected working time")
                        }
                    }
                }
            }
        }
    }

    // NoWorkingTimeTypeAvailable is shown as code 23 with a message containing the configured timr
    // URL. Validation errors use their own code, with the custom-field message for 25. Other
    // errors show their localized title and message.
    private fun handleError(error: ErrorState) {
        if (error is ErrorState.NoWorkingTimeTypeAvailable) {
            val message = getString(R.string.no_working_time_type_available, preferences.timrUrl)
            ValidationDialogFragment.newInstance(23, message).show(requireActivity().supportFragmentManager, "dialog")
        } else if (error is ErrorState.ValidationError) {
            // 25: validation error of a custom field
            if (error.errorCode == 25) {
                ValidationDialogFragment.newInstance(error.errorCode, binding.customfieldsContainer.errorMessage).show(requireFragmentManager(), "dialog")
            } else {
                ValidationDialogFragment.newInstance(error.errorCode).show(requireFragmentManager(), "dialog")
            }
        } else if (error is ErrorState.Error) {
            val apiError = error.error
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(apiError.getLocalizedTitle(requireContext()))
                .setMessage(apiError.getLocalizedMessage(requireContext()))
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show()
        }
    }

    // Request types submit only start, end, notes and the start and end half-day flags. Every
    // other case, including no selected type, submits start, end, break, notes, custom fields and
    // the single half-day flag. The outcome comes back through viewState.
    internal fun addWorkingTime() {
        val workingTimeType = viewModel.workingTimeType.value

        if (workingTimeType?.recordingModeUser == WorkingTimeTypeRecordingMode.BY_REQUEST) {
            val vacationFrom = binding.buttonContainerStartDate.calendar
            val vacationTo = binding.buttonContainerEndDate.calendar
            viewModel.addWorkingTimeRequest(
                vacationFrom,
                vacationTo,
                binding.layoutNotes.editTextNotes.text.toString(),
                binding.checkboxStartHalfday.isChecked,
                binding.checkboxEndHalfday.isChecked
            )
        } else {
            val startTime = binding.buttonContainerStartDate.calendar
            val endTime = binding.buttonContainerEndDate.calendar
            val pauseTime = getBreakTime()
            val notes = binding.layoutNotes.editTextNotes.text.toString()
            val customFieldValues = binding.customfieldsContainer.customFieldValues

            viewModel.addWorkingTime(startTime, endTime, pauseTime, notes, customFieldValues, binding.checkboxHalfday.isChecked)
        }
    }

    // Cancel simply navigates back.
    internal fun deleteButtonClicked() {
        activity?.onBackPressed()
    }

    // Empty or non-numeric text counts as 0; "30" gives 30.
    private fun getBreakTime(): Int {
        return try {
            Integer.parseInt(binding.editTextBreakTime.text.toString())
        } catch (e: NumberFormatException) {
            0
        }
    }

    internal fun workingTimeMinuteLabelClicked() {
        TimrUtils.focusEditText(binding.editTextBreakTime)
    }

    // Rebuilds every type view from the adapter. Tapping a view sets that type as the view model's
    // selection, which comes back through the workingTimeType observer.
    private fun updateWorkingTimeTypesLayout() {
        binding.containerWorkingtimetypes.run {
            removeAllViews()
            for (position in 0 until workingTimeTypeAdapter.count) {
                val workingTimeType = workingTimeTypeAdapter.getView(position, null, binding.containerWorkingtimetypes)
                workingTimeType.setOnClickListener { viewModel.selectedWorkingTimeType = workingTimeTypeAdapter.getWorkingTimeTypeByPosition(position) }
                addView(workingTimeType, position, layoutParams)
            }
        }
    }

    // Turns the screen into a success overlay. It hides the action bar and keyboard, fills in the
    // texts and colours the animation for the type. Tapping the overlay returns RESULT_OK with
    // reloadNecessary and navigates back. The add buttons replace this fragment with a new one for
    // the same type.
    private fun displaySuccessMessage(workingTimeType: WorkingTimeType, title: String, message: String, boardButton: String) {
        (activity as AppCompatActivity?)?.run {
            supportActionBar?.hide()
            currentFocus?.let {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
            }
        }

        binding.successMessageOverlay.successMessageTextView.text = title
        binding.successMessageOverlay.successMessageDetailTextView.text = message
        binding.successMessageOverlay.addAnotherRecordingTextView.text = boardButton
        binding.successMessageOverlay.root.visibility = View.VISIBLE

        binding.successMessageOverlay.root.setOnClickListener {
            activity?.setResult(Activity.RESULT_OK, Intent().apply { putExtra("reloadNecessary", true) })
            activity?.onBackPressed()
        }

        binding.successMessageOverlay.successAnimation.findViewById<ConfirmAnimationView>(R.id.success_animation)
            .setColor(colorHelper.getColorForWorkingTimeType(workingTimeType))
        binding.successMessageOverlay.successAnimation.visibility = View.VISIBLE

        // Day-based types offer one button, which repeats the same dates.
        if (workingTimeType.editUnit == DurationUnit.HALF_DAYS || workingTimeType.editUnit == DurationUnit.DAYS) {
            binding.successMessageOverlay.buttonAddNextDay.visibility = View.GONE

            binding.successMessageOverlay.buttonAddSameDay.text = getString(R.string.add_another_working_time_button)
            binding.successMessageOverlay.buttonAddSameDay.setOnClickListener {
                // Without stored categories, the new screen is limited to ATTENDANCE_TIME.
                val workingTimeTypeCategories =
                    ArrayList(viewModel.workingTimeTypeCategories ?: listOf(WorkingTimeTypeCategory.ATTENDANCE_TIME))
                val startDate = binding.buttonContainerStartDate.calendar
                val endDate = binding.buttonContainerEndDate.calendar

                parentFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_container,
                        newInstance(workingTimeTypeCategories,
                            startDate = startDate,
                            endDate = endDate,
                            workingTimeType = workingTimeType
                        )
                    ).commit()
                (getActivity() as? AppCompatActivity)?.supportActionBar?.show()
            }
        } else {
            // Minute-based types: "same day" starts at the previous end and lasts
            // defaultDurationMinutes, while "next day" moves both start and end forward by one
            // day. Example with a 60-minute default and 08:00 to 12:00: same day gives 12:00 to
            // 13:00, and next day gives 08:00 to 12:00 on the following day.
            binding.successMessageOverlay.buttonAddSameDay.setOnClickListener {
                val workingTimeTypeCategories =
                    ArrayList(viewModel.workingTimeTypeCategories ?: listOf(WorkingTimeTypeCategory.ATTENDANCE_TIME))
                val startDate = binding.buttonContainerEndDate.calendar
                val endDate : Calendar = Calendar.getInstance().apply {
                    time = binding.buttonContainerEndDate.calendar.time
                    add(Calendar.MINUTE, viewModel.defaultDurationMinutes)
                }

                parentFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_container,
                        newInstance(workingTimeTypeCategories,
                            startDate = startDate,
                            endDate = endDate,
                            workingTimeType = workingTimeType
                        )
                    ).commit()
                (getActivity() as? AppCompatActivity)?.supportActionBar?.show()
            }

            binding.successMessageOverlay.buttonAddNextDay.setOnClickListener {
                val workingTimeTypeCategories =
                    ArrayList(viewModel.workingTimeTypeCategories ?: listOf(WorkingTimeTypeCategory.ATTENDANCE_TIME))
                val startDate : Calendar = Calendar.getInstance().apply {
                    time = binding.buttonContainerStartDate.calendar.time
                    add(Calendar.DATE, 1)
                }
                val endDate : Calendar = Calendar.getInstance().apply {
                    time = binding.buttonContainerEndDate.calendar.time
                    add(Calendar.DATE, 1)
                }

                parentFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_container,
                        newInstance(workingTimeTypeCategories,
                            startDate = startDate,
                            endDate = endDate,
                            workingTimeType = workingTimeType
                        )
                    ).commit()
                (getActivity() as? AppCompatActivity)?.supportActionBar?.show()
            }
        }
    }

    // Shows nothing unless a type is selected. start and end are parsed as ISO local dates. A
    // single day reads as a short weekday plus a medium date, and a range as two medium dates. A
    // missing duration is shown as 0 days.
    private fun displaySuccessMessageForWorkingTimeRequest(workingTimeRequest: WorkingTimeRequest) {
        viewModel.workingTimeType.value?.let { workingTimeType ->
            val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
            val startDate = LocalDate.parse(workingTimeRequest.start)
            val endDate = LocalDate.parse(workingTimeRequest.end)
            val dateString = if (startDate == endDate) {
                "${startDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())}, ${startDate.format(dateFormatter)}"
            } else {
                "${startDate.format(dateFormatter)} - ${endDate.format(dateFormatter)}"
            }

            val title = getString(R.string.working_time_requested_successfully)
            val message = getString(R.string.working_time_requested_message,
                TimeHelper.formatDurationInDays(requireContext(), workingTimeRequest.duration?.toFloat() ?: 0f),
                workingTimeType.name,
                dateString
            )
            val boardButton = getString(R.string.add_another_working_time_request)

            displaySuccessMessage(workingTimeType, title, message, boardButton)
        }
    }

    // The title follows the category, and the message is empty when start or end is missing.
    // Minute types show the duration from start, end and the break currently in the field.
    // Day-based types show a date or a date range, and mark a single half day when that box is
    // checked.
    private fun displaySuccessMessageForWorkingTime(workingTime: WorkingTime) {
        val title = when (workingTime.workingTimeType.category) {
            WorkingTimeTypeCategory.PAID_TIME_OFF,
            WorkingTimeTypeCategory.UNPAID_TIME_OFF -> {
                getString(R.string.absence_time_added)
            }

            WorkingTimeTypeCategory.VACATION -> {
                getString(R.string.vacation_added)
            }

            WorkingTimeTypeCategory.ATTENDANCE_TIME -> {
                getString(R.string.working_time_added)
            }
            else -> {
                getString(R.string.add)
            }
        }
        val startDate = workingTime.startTime
        val endDate = workingTime.endTime
        val message = if (startDate != null && endDate != null) {
            when (workingTime.workingTimeType.editUnit) {
                DurationUnit.MINUTES -> {
                    val timeDifferenceString =
                        "${TimeHelper.formatDuration(startDate, endDate, getBreakTime())} ${workingTime.workingTimeType.name}"
                    val dateString = TimeHelper.formatDate(requireContext(), startDate) ?: ""
                    getString(R.string.working_time_added_success_message, timeDifferenceString, dateString)
                }
                DurationUnit.HALF_DAYS,
                DurationUnit.DAYS -> {
                    val dateString = if (startDate.localDate == endDate.localDate) {
                        if (binding.checkboxHalfday.isChecked) {
                            TimeHelper.formatDate(requireContext(), startDate) + " (" + getString(R.string.add_half_day) + ")"
                        } else {
                            TimeHelper.formatDate(requireContext(), startDate)
                        }
                    } else {
                        TimeHelper.formatDateRange(requireContext(), startDate, endDate)
                    }
                    getString(R.string.working_time_added_success_message, workingTime.workingTimeType.name, dateString)
                }
                else -> ""
            }
        } else {
            ""
        }
        val boardButton = getString(R.string.add_another_working_time)
        displaySuccessMessage(workingTime.workingTimeType, title, message, boardButton)
    }

    // While loading, the primary button is replaced by the progress bar, so it cannot be pressed
    // again.
    private fun showLoadingAnimation(loading: Boolean) {
        if (loading) {
            binding.buttonPrimaryAction.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.buttonPrimaryAction.visibility = View.VISIBLE
        }
    }

    /**
     * Handles a scan result, i.e for customFields or Notes
     */
    private fun handleScanResult(requestCode: Int, scannedCode: String, customFieldNumber: Int) {
        // 1339 appends to the string custom field with the matching number; if none matches,
        // nothing is appended but the scan is still logged. 1338 appends to the notes.
        when (requestCode) {
            // custom field scanner
            1339 -> {
                val customFieldEditTexts = binding.customfieldsContainer.customFieldStringViews
                val customFieldEditText = customFieldEditTexts.firstOrNull { it.fieldNumber == customFieldNumber }
                customFieldEditText?.appendText(scannedCode)
                analyticsService.qrCodeTextScanned("WorkingTimeAdd", "customField")
                logger.info("Text for custom field scanned")
                logger.debug("Text for custom field scanned: $scannedCode")
            }

            // note scanner
            1338 -> {
                TimrUtils.appendScanResult(
                    binding.layoutNotes.editTextNotes,
                    scannedCode,
                    analyticsService,
                    "WorkingTimeAdd",
                    "note")
            }

            else -> {
                throw IllegalArgumentException("Unknown request code: $requestCode")
            }
        }
    }

    // A single half day covers one day only, so the end date is hidden and the start is labelled
    // as the day.
    private fun halfdayCheckedChanged(checked: Boolean) {
        binding.starttimeLabel.setText(if (checked) R.string.day else R.string.start)
        binding.endDateContainer.visibility = if (checked) View.GONE else View.VISIBLE
    }

    // On a single day the end half-day box is cleared and hidden, and the start box is labelled as
    // a half day. Across several days both boxes are shown.
    private fun hideEndWithHalfDayCheckbox(sameDay: Boolean) {
        if (sameDay) {
            binding.checkboxEndHalfday.isChecked = false
            binding.durationEndHalfdayContainer.visibility = View.GONE
            binding.startWithHalfDayText.text = getString(R.string.add_half_day)
        } else {
            binding.durationEndHalfdayContainer.visibility = View.VISIBLE
            binding.startWithHalfDayText.text = getString(R.string.start_half_day)
        }
    }

    // Missing options count as disabled.
    private fun isManualBreaksEnabled(): Boolean = preferences.timrOptions?.manualBreaksEnabled ?: false
}
