/*
 * Lets the user edit one working time record (start and end, manual break minutes, notes, custom
 * fields and working time type), asks EditWorkingTimeViewModel to save it, and hands the updated
 * record back to the caller. A caller launches the screen through startForResult. onCreate reads
 * the passed WorkingTime and WorkingTimeType, fills the views, wires click handlers and LiveData
 * observers, and calls viewModel.initialize last. The view model drives the screen through three
 * streams: workingTimeTypes rebuilds the type list, viewState shows progress and errors or closes
 * the screen after a save, and dateTimeChangeableValidationState shows a warning. Date and break
 * edits trigger validation only between onResume and onPause, and the type picker, recent notes
 * and scanner screens report back through onActivityResult by request code.
 */
package com.fenverex.timr.ui.editing.workingtime

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.model.DurationUnit
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.data.model.BreakTimeRecordingMode
import com.fenverex.timr.data.model.CustomField
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.ActivityWorkingTimeEditBinding
import com.fenverex.timr.databinding.ListItemWorkingtimetypeBinding
import com.fenverex.timr.dependencyinjection.ViewModelFactory
import com.fenverex.timr.extensions.getEndTime
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.getStartTime
import com.fenverex.timr.extensions.view.bind
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.extensions.view.setAppearance
import com.fenverex.timr.extensions.view.setPhoneEmailLinkMovementMethodClickableParent
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.WorkingTimeEditError
import com.fenverex.timr.ui.ScannerActivity
import com.fenverex.timr.ui.TimrDateTimeButton
import com.fenverex.timr.ui.editing.workingtime.EditWorkingTimeViewModel.ViewState
import com.fenverex.timr.ui.editing.workingtime.EditWorkingTimeViewModel.WorkingTimeTypes
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.DurationAutoCorrectDialogBuilder
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrErrorDialogBuilder
import com.fenverex.timr.util.TimrUtils
import com.fenverex.timr.util.getParcelableExtra
import com.fenverex.timr.util.getSerializableExtra
import java.util.Calendar
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * File-wide logger: info lines only name an event, while debug lines also carry the scanned text
 * or inserted note.
 */
private val logger = LoggerFactory.getLogger(EditWorkingTimeActivity::class.java)

class EditWorkingTimeActivity : DaggerTimrBaseActivity() {
    // Created lazily on first access through the injected viewModelFactory, so no code may touch
    // viewModel before injection has run.
    private val viewModel: EditWorkingTimeViewModel by viewModels { viewModelFactory }

    private lateinit var binding: ActivityWorkingTimeEditBinding
    // True only from a save tap until the next Success state; the viewState observer finishes the
    // screen only while this is set, so a Success that did not follow a save leaves the user on
    // the screen.
    private var shouldConsumeSaveEvent = false

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var permissionService: PermissionService

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var colorHelper: ColorHelper

    // Revalidates with the current start, end and break whenever either date button changes. A
    // break field that is empty or not a number counts as 0 minutes, so "" and "abc" both give 0.
    private val onDateChangedListener =
        TimrDateTimeButton.OnDateChangedListener { _, _ ->
            viewModel.validateDateTimeChangeable(
                binding.buttonStartDate.getCalendar(),
                binding.buttonEndDate.getCalendar(),
                binding.editTextBreakTime.text.toString().toIntOrNull() ?: 0,
            )
        }

    // Only afterTextChanged does work; it runs the same validation as the date listener, so the
    // warning follows the break value as it is typed.
    private val onBreakTimeTextChangedListener =
        object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.validateDateTimeChangeable(
                    binding.buttonStartDate.getCalendar(),
                    binding.buttonEndDate.getCalendar(),
                    binding.editTextBreakTime.text.toString().toIntOrNull() ?: 0,
                )
            }
        }

    companion object {
        /**
         * Packs the record, its type and the optional event source under the keys that onCreate
         * and saveWorkingTime read back. The updated record later reaches the caller's
         * onActivityResult under requestCode.
         */
        fun startForResult(
            activity: Activity,
            workingTime: WorkingTime,
            workingTimeType: WorkingTimeType,
            eventSource: String?,
            requestCode: Int,
        ) {
            val intent =
                Intent(activity, EditWorkingTimeActivity::class.java).apply {
                    putExtra("workingTime", workingTime)
                    // The cast selects the Parcelable overload of putExtra, so the type travels as
                    // a parcelable, matching getParcelableExtra in onCreate; the record itself is
                    // read back with getSerializableExtra.
                    putExtra("workingTimeType", workingTimeType as Parcelable)
                    putExtra("eventSource", eventSource)
                }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    // All setup happens here, before onResume attaches the date and break listeners, so the
    // initial setDate and setText calls below do not trigger validation.
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWorkingTimeEditBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing or wrongly typed extra ends the screen with IllegalArgumentException instead
        // of showing an empty form.
        val workingTime =
            getSerializableExtra(intent, "workingTime", WorkingTime::class.java)
                ?: throw IllegalArgumentException("No valid WorkingTime passed to Activity")
        val workingTimeType =
            getParcelableExtra(intent, "workingTimeType", WorkingTimeType::class.java)
                ?: throw IllegalArgumentException("No valid WorkingTimeType passed to Activity")

        // The title follows only the category of the type passed in; choosing another type later
        // does not change it.
        supportActionBar?.setTitle(
            getString(
                if (workingTimeType.getCategory() ==
                    WorkingTimeTypeCategory.BREAK_TIME
                ) {
                    R.string.edit_break_time_title
                } else {
                    R.string.edit_working_time_title
                },
            ),
        )

        binding.buttonStartDate.setDate(workingTime.getStartTime(), false)
        binding.buttonEndDate.setDate(workingTime.getEndTime(), false)
        binding.layoutNotes.editTextNotes.setText(workingTime.description, TextView.BufferType.EDITABLE)
        // A break of zero or less leaves the field empty, and saveWorkingTime reads an empty field
        // back as 0.
        if (workingTime.breakTimeManual > 0) {
            binding.editTextBreakTime.setText(workingTime.breakTimeManual.toString(), TextView.BufferType.EDITABLE)
        }
        binding.layoutNotes.editTextNotes.setPhoneEmailLinkMovementMethodClickableParent()

        // If time cannot be changed, disable input
        if (permissionService.workingTimeDateTimeChangeable == DateTimeChangeable.NOT_ALLOWED) {
            binding.buttonStartDate.setEditAllowed(false)
            binding.buttonEndDate.setEditAllowed(false)
            binding.editTextBreakTime.setFocusable(false)
        } else {
            // Only when times are editable does tapping the minute label focus the break field;
            // when editing is not allowed, that field was made unfocusable above.
            binding.textBreakTimeMinuteText.setOnClickListener {
                TimrUtils.focusEditText(binding.editTextBreakTime)
            }
        }
        // Records not edited in minutes show only the start date and a read-only duration in days;
        // a null durationDays shows as 0 days. The start date is locked and its time button
        // hidden.
        if (DurationUnit.MINUTES != workingTime.editUnit) {
            binding.containerBreakTime.setVisibility(View.GONE)
            binding.containerEndDate.setVisibility(View.GONE)
            binding.dividerEndDate.setVisibility(View.GONE)
            binding.containerDuration.setVisibility(View.VISIBLE)
            binding.textDuration.setText(TimeHelper.formatDurationInDays(this, workingTime.durationDays?.toFloat() ?: 0f))
            binding.buttonStartDate.setEditAllowed(false)
            binding.buttonStartDate.hideTimeButton()
        }

        // The break field is shown only when all four conditions hold: the break recording mode is
        // RECORD_NO_POSITION, the type is not a break type, date and time changes are allowed, and
        // the record is edited in minutes. For example, a break type record never shows it.
        if (permissionService.breakTimeRecordingMode ==
            BreakTimeRecordingMode.RECORD_NO_POSITION &&
            workingTimeType.getCategory() != WorkingTimeTypeCategory.BREAK_TIME &&
            permissionService.workingTimeDateTimeChangeable !=
            DateTimeChangeable.NOT_ALLOWED &&
            DurationUnit.MINUTES == workingTime.editUnit
        ) {
            binding.containerBreakTime.setVisibility(View.VISIBLE)
        } else {
            binding.containerBreakTime.setVisibility(View.GONE)
        }

        // Custom fields appear only for attendance time types when field definitions exist. Each
        // stored value is copied into a new CustomField with the same field number.
        if (viewModel.getCustomFieldDefinitions().isEmpty() ||
            workingTimeType.getCategory() != WorkingTimeTypeCategory.ATTENDANCE_TIME
        ) {
            binding.customFieldContainer.setVisibility(View.GONE)
        } else {
            binding.customFieldContainer.initializeContainer(
                workingTime.customFields.map { customField ->
                    CustomField(customField.fieldNumber).apply { setValue(customField.value) }
                },
                viewModel.getCustomFieldDefinitions(),
            )
        }

        // Opens the type picker with the types from getSameWorkingTimeTypes and the current
        // selection, which is null if no types have loaded yet. The choice comes back in
        // onActivityResult under 1338.
        binding.textSelectWorkingTimeType.setOnClickListener {
            logger.debug("select working time type button clicked")
            val headline = getString(R.string.working_time_type)
            startActivityForResult(
                WorkingTimeTypeSelectionActivity.getIntent(
                    this,
                    headline,
                    viewModel.getSameWorkingTimeTypes(),
                    viewModel.workingTimeTypes.value?.selectedWorkingTimeType,
                ),
                1338,
            )
        }
        // Does nothing until types are loaded and one is selected. getRecentNotes returns a pair
        // that is split into notes and additional notes, and the picked note returns under 1337.
        binding.layoutNotes.buttonRecentNotes.setOnClickListener {
            logger.debug("recent notes button clicked")
            viewModel.workingTimeTypes.value?.let { workingTimeTypes ->
                workingTimeTypes.selectedWorkingTimeType?.let { workingTimeType ->
                    viewModel.getRecentNotes(workingTimeType).let { (notes, additionalNotes) ->
                        RecentNotesActivity.start(
                            this,
                            workingTimeType.getName(),
                            notes,
                            additionalNotes,
                            1337,
                        )
                    }
                }
            }
        }
        // The QR scanner icon is visible only while the notes field has focus.
        binding.layoutNotes.editTextNotes.setOnFocusChangeListener { _, hasFocus ->
            binding.layoutNotes.imageViewQrScanner.setVisibility(if (hasFocus) View.VISIBLE else View.GONE)
        }
        binding.layoutNotes.imageViewQrScanner.setOnClickListener {
            startActivityForResult(
                ScannerActivity.getIntent(
                    this,
                    getString(R.string.scanner_scan_note),
                ),
                1339,
            )
        }
        // Each string custom field opens the scanner with its own field number; onActivityResult
        // reads that number from extraCustomFieldNumber to find the view that receives the text.
        binding.customFieldContainer.getCustomFieldStringViews().forEach { customFieldStringView ->
            customFieldStringView.setQrCodeScannerClickListener {
                startActivityForResult(
                    ScannerActivity.getIntent(
                        this,
                        customFieldStringView.getFieldName(),
                        customFieldStringView.getFieldNumber(),
                    ),
                    1340,
                )
            }
        }

        // Each emission first revalidates with the current inputs and then rebuilds the list. The
        // link to the full picker is shown only when hasMore is set.
        viewModel.workingTimeTypes.observe(this) {
            if (it != null) {
                viewModel.validateDateTimeChangeable(
                    binding.buttonStartDate.getCalendar(),
                    binding.buttonEndDate.getCalendar(),
                    binding.editTextBreakTime.text.toString().toIntOrNull() ?: 0,
                )
                updateWorkingTimeTypesLayout(it)
                binding.textSelectWorkingTimeType.setVisibility(if (it.hasMore) View.VISIBLE else View.GONE)
            }
        }

        viewModel.viewState.observe(this) { viewState ->
            if (viewState != null) {
                // Makes onPrepareOptionsMenu run again, so the save action hides while Loading and
                // returns afterwards.
                invalidateOptionsMenu()
                binding.progressIndicator.setVisibility(if (viewState == ViewState.Loading) View.VISIBLE else View.GONE)
                when (viewState) {
                    ViewState.Loading -> { // Do nothing
                    }
                    is ViewState.Success ->
                        if (shouldConsumeSaveEvent) {
                            val resultIntent =
                                Intent().apply { putExtra("updatedWorkingTime", viewState.updatedWorkingTime) }
                            this.setResult(Activity.RESULT_OK, resultIntent)
                            this.finish()
                            shouldConsumeSaveEvent = false
                        }
                    is ViewState.BackendError ->
                        MaterialAlertDialogBuilder(this)
                            .setTitle(viewState.error.getLocalizedTitle(this))
                            .setMessage(viewState.error.getLocalizedMessage(this))
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    is ViewState.ValidationError ->
                        when (viewState.validationError) {
                            // For these errors the user only sees the standard error dialog and
                            // stays on the screen to correct the input.
                            WorkingTimeEditError.BreakTimeLongerThanRecordingTime,
                            is WorkingTimeEditError.CustomFieldInputInvalid,
                            is WorkingTimeEditError.CustomFieldIsMandatory,
                            is WorkingTimeEditError.CustomFieldInputTooLong,
                            is WorkingTimeEditError.NoWorkingTimeTypeSelected,
                            WorkingTimeEditError.DateTimeChangeableNotAllowedTimeInFuture,
                            WorkingTimeEditError.DateTimeChangeableNotAllowedTimeOutsideDayRange,
                            WorkingTimeEditError.DescriptionTooLong,
                            WorkingTimeEditError.EndTimeBeforeStartTime,
                            WorkingTimeEditError.WorkingTimeTypeIsArchived,
                            WorkingTimeEditError.WorkingTimeTypeNotMinuteBased,
                            WorkingTimeEditError.TimeValidationStateManipulated,
                            WorkingTimeEditError.TimeValidationStateNotDetermined,
                            WorkingTimeEditError.DateTimeChangeableNotAllowed,
                            WorkingTimeEditError.RecordingNotAllowed,
                            ->
                                TimrErrorDialogBuilder(this)
                                    .getStandardErrorDialog(viewState.validationError)
                                    .show()

                            // DurationTooLong offers three choices. Ignore only closes the dialog,
                            // save retries with the duration warning skipped, and auto-correct
                            // moves the end onto the start's day and saves again with the check
                            // still on. shouldConsumeSaveEvent is still set from the first tap, so
                            // a following Success closes the screen.
                            WorkingTimeEditError.DurationTooLong ->
                                DurationAutoCorrectDialogBuilder(
                                    this,
                                    viewState.validationError,
                                )
                                    .setIgnoreCallback {
                                        it.dismiss()
                                    }
                                    .setSaveCallback {
                                        it.dismiss()
                                        saveWorkingTime(true)
                                    }
                                    .setAutoCorrectCallback {
                                        it.dismiss()
                                        correctDuration()
                                        saveWorkingTime()
                                    }
                                    .show()
                        }
                }
            }
        }

        // setAppearance decides whether the warning is visible, and the divider copies that
        // visibility so both show or hide together.
        viewModel.dateTimeChangeableValidationState.observe(this) { validationState ->
            validationState?.let {
                binding.dateTimeChangeableWarning.setAppearance(validationState)
                binding.dividerAboveWarning.setVisibility(
                    binding.dateTimeChangeableWarning.root.getVisibility(),
                )
            }
        }
        // Called after all observers are registered, so the first emissions of the view model
        // already reach the views.
        viewModel.initialize(workingTime, workingTimeType)
    }

    // Listeners are added here and removed in onPause, so each resume adds exactly one of each.
    // Changes made while paused, such as results from other screens, do not revalidate.
    override fun onResume() {
        super.onResume()
        binding.buttonStartDate.addOnDateChangedListener(onDateChangedListener)
        binding.buttonEndDate.addOnDateChangedListener(onDateChangedListener)
        binding.editTextBreakTime.addTextChangedListener(onBreakTimeTextChangedListener)
    }

    override fun onPause() {
        super.onPause()
        binding.buttonStartDate.removeDateChangedListener(onDateChangedListener)
        binding.buttonEndDate.removeDateChangedListener(onDateChangedListener)
        binding.editTextBreakTime.removeTextChangedListener(onBreakTimeTextChangedListener)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit, menu)
        return true
    }

    // Hides save while a request is loading, so a second tap cannot start another save. A null
    // viewState counts as not loading, so save shows.
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_save).setVisible(viewModel.viewState.value != ViewState.Loading)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            // The up arrow behaves like back and sets no result, so the caller receives
            // RESULT_CANCELED.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_save -> {
                logger.debug("save clicked")
                // Set before saving so that the Success state from this save closes the screen.
                shouldConsumeSaveEvent = true
                saveWorkingTime()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    // Code 1339 hands the text to TimrUtils to append to the notes together with the analytics
    // event. Code 1340 appends it to the custom field with a matching number; if none matches (for
    // example when the number is -1), the text is dropped but the scan is still counted. Any other
    // code throws.
    private fun handleScanResult(
        requestCode: Int,
        scannedText: String,
        customFieldNumber: Int,
    ) {
        when (requestCode) {
            1339 ->
                TimrUtils.appendScanResult(
                    binding.layoutNotes.editTextNotes,
                    scannedText,
                    analyticsService,
                    "EditWorkingTime",
                    "note",
                )
            1340 -> {
                binding.customFieldContainer.getCustomFieldStringViews()
                    .find { customField -> customField.getFieldNumber() == customFieldNumber }?.appendText(scannedText)
                analyticsService.qrCodeTextScanned("EditWorkingTime", "customField")
                logger.info("Text for custom field scanned")
                logger.debug("Text for custom field scanned: $scannedText")
            }
            else -> throw IllegalArgumentException("Unknown request code: $requestCode")
        }
    }

    // Routes each result by the request code set in onCreate; unknown codes go to the base class.
    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        when (requestCode) {
            // A confirmed type choice is read from the extra workingTimeTypeId and passed to the
            // view model, and a missing extra throws. A cancelled picker changes nothing.
            1338 ->
                if (resultCode == Activity.RESULT_OK) {
                    val workingTimeType: WorkingTimeType =
                        getParcelableExtra(
                            data,
                            "workingTimeTypeId",
                            WorkingTimeType::class.java,
                        )
                            ?: throw IllegalArgumentException("EXTRA_WORKING_TIME_TYPE is not present in ActivityResult")
                    logger.debug("Changed to {}", workingTimeType)
                    viewModel.setSelectedWorkingTimeType(workingTimeType)
                }
            1337 ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val note = data.getStringExtra("recentNotes")
                    with(binding.layoutNotes.editTextNotes) {
                        // A newline is added only when the notes already hold non-blank text. An
                        // empty field plus "Meeting" gives "Meeting", and "A" plus "B" gives
                        // "A\nB".
                        append(if (text?.isBlank() == true) note else "\n$note")
                    }
                    analyticsService.recentNotesSelected("WorkingTime")
                    logger.info("Recent note inserted")
                    logger.debug("Recent note inserted: $note")
                }
            1339,
            1340,
            ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Missing scan text becomes an empty string. The field number defaults to -1
                    // and matters only for code 1340.
                    val scannedText =
                        data.getStringExtra(
                            "scannedCode",
                        ) ?: ""
                    val customFieldNumber =
                        data.getIntExtra("extraCustomFieldNumber", -1)
                    handleScanResult(requestCode, scannedText, customFieldNumber)
                }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Rebuilds every row on each emission and marks the row whose id equals the selected type's
    // id. A row tap reports to the view model, which emits again and triggers another rebuild.
    private fun updateWorkingTimeTypesLayout(workingTimeTypes: WorkingTimeTypes) {
        binding.containerWorkingTimeTypes.removeAllViews()
        workingTimeTypes.list.withIndex()
            .forEach {
                val index = it.index
                val workingTimeType = it.value

                // This local binding shadows the activity's binding, which is why the container
                // below is reached through this.binding. Each row is added with the container's
                // own layoutParams.
                val binding = ListItemWorkingtimetypeBinding.inflate(layoutInflater)
                binding.bind(
                    workingTimeType,
                    colorHelper,
                    workingTimeType.getWorkingTimeTypeId() ==
                        workingTimeTypes.selectedWorkingTimeType.getWorkingTimeTypeId(),
                    true,
                )
                binding.root.setOnClickListener {
                    viewModel.setSelectedWorkingTimeType(workingTimeType)
                }
                this.binding.containerWorkingTimeTypes.addView(
                    binding.root,
                    index,
                    this.binding.containerWorkingTimeTypes.layoutParams,
                )
            }
    }

    // Reads every input at call time: a non-numeric break becomes 0, notes are trimmed, and
    // dateChanged is true if either date button reports a change. eventSource comes from the
    // launching intent and may be null.
    private fun saveWorkingTime(ignoreDurationWarning: Boolean = false) {
        logger.debug("saveWorkingTime(ignoreDurationWarning=$ignoreDurationWarning)")
        viewModel.saveWorkingTime(
            breakTimeManual = binding.editTextBreakTime.getText().toString().toIntOrNull() ?: 0,
            start = binding.buttonStartDate.getCalendar(),
            end = binding.buttonEndDate.getCalendar(),
            description = binding.layoutNotes.editTextNotes.text.toString().trim(),
            customFields = binding.customFieldContainer.getCustomFieldValues(),
            dateChanged = binding.buttonStartDate.isDateChanged() || binding.buttonEndDate.isDateChanged(),
            ignoreDurationWarning = ignoreDurationWarning,
            eventSource = intent.getStringExtra("eventSource"),
        )
    }

    // Moves the end date onto the start date's day, keeping the end time
    private fun correctDuration() {
        logger.debug("correctDuration")
        // For example, a start on 3 March at 08:00 and an end on 5 March at 17:00 give an end on 3
        // March at 17:00.
        val startCalendar = binding.buttonStartDate.getCalendar()
        val endCalendar = binding.buttonEndDate.getCalendar()
        endCalendar.set(Calendar.YEAR, startCalendar.get(Calendar.YEAR))
        endCalendar.set(Calendar.MONTH, startCalendar.get(Calendar.MONTH))
        endCalendar.set(Calendar.DAY_OF_MONTH, startCalendar.get(Calendar.DAY_OF_MONTH))
        // The button only shows the corrected day once the changed calendar is passed back through
        // setDate.
        binding.buttonEndDate.setDate(
            endCalendar,
            true,
        )
    }
}
