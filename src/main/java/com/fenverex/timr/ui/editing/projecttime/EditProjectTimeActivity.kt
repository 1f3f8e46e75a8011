/*
 * Lets the user edit an existing project time that arrives in the intent, and returns the updated
 * one as the activity result. onCreate fills the form from the ProjectTime and calls
 * EditProjectTimeViewModel.initialize. It then observes that view model's selectedTask, viewState
 * and dateTimeChangeableValidationState to update the screen. Saving reads every field back out of
 * the views and hands them to viewModel.saveProjectTime; a Success state finishes the activity
 * with RESULT_OK. TaskBudgetViewModel is fed the current duration whenever the dates, break time,
 * billable flag or a time tick change. Task selection, recent notes and QR scanning run as child
 * activities with fixed request codes that onActivityResult routes back into the form.
 */
package com.fenverex.timr.ui.editing.projecttime

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.TimrApplication
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.data.model.BreakTimeRecordingMode
import com.fenverex.timr.data.model.CustomField
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.ActivityProjectTimeEditBinding
import com.fenverex.timr.dependencyinjection.ViewModelFactory
import com.fenverex.timr.extensions.getEndTime
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.getStartTime
import com.fenverex.timr.extensions.shouldPresentBillableChangedDialog
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.extensions.view.setAppearance
import com.fenverex.timr.extensions.view.setPhoneEmailLinkMovementMethodClickableParent
import com.fenverex.timr.listener.TimeTickListener
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.ProjectTimeEditError
import com.fenverex.timr.ui.ScannerActivity
import com.fenverex.timr.ui.TimrDateTimeButton
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity
import com.fenverex.timr.ui.taskbudget.TaskBudgetViewModel
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.DurationAutoCorrectDialogBuilder
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrErrorDialogBuilder
import com.fenverex.timr.util.TimrUtils
import com.fenverex.timr.util.getParcelableExtra
import com.fenverex.timr.util.getSerializableExtra
import java.util.Calendar
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * Shared by all instances; the debug lines log the full note and scanned text, while the info
 * lines log only that the event happened.
 */
private val logger = LoggerFactory.getLogger(EditProjectTimeActivity::class.java)

/**
 * Receives timeTick calls only while registered with TimrApplication, which happens between
 * onResume and onPause.
 */
class EditProjectTimeActivity : DaggerTimrBaseActivity(), TimeTickListener {

    // region Vars

    @Inject
    lateinit var analyticsService: AnalyticsService

    // Read lazily by both viewModels delegates on first access, so it must be injected before
    // viewModel or taskBudgetViewModel is first touched.
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var colorHelper: ColorHelper

    // Its timrOptions?.billableChangeable decides whether the billable checkbox is editable and
    // whether a selected task overwrites it.
    @Inject
    lateinit var preferences: Preferences

    // Decides whether start, end and break time may be edited and whether the break time field is
    // shown at all.
    @Inject
    lateinit var permissionService: PermissionService

    // Both view models come from the same factory and are scoped to this activity, so they survive
    // configuration changes.
    private val viewModel: EditProjectTimeViewModel by viewModels { viewModelFactory }
    private val taskBudgetViewModel: TaskBudgetViewModel by viewModels { viewModelFactory }

    // Set to true when Save is tapped and back to false after a Success state.
    private var shouldConsumeSaveEvent: Boolean = false
    // Assigned first thing in onCreate; every listener and timeTick dereferences it, so none of
    // them may run before onCreate.
    private lateinit var binding: ActivityProjectTimeEditBinding

    // endregion

    private val onDateChangedListener: TimrDateTimeButton.OnDateChangedListener =
        TimrDateTimeButton.OnDateChangedListener { _: Calendar, _: Calendar ->
            val startCalendar = binding.buttonStartDate.calendar
            // The callback's own calendar arguments are ignored; both buttons are read afresh so a
            // change to either start or end revalidates the whole range.
            val endCalendar = binding.buttonEndDate.calendar
            // Empty or non-numeric break text becomes null and is validated as 0 minutes: "" gives
            // 0, "30" gives 30.
            val breakTimeMinutes = binding.editTextBreakTime.text.toString().toIntOrNull()
            viewModel.validateDateTimeChangeable(startCalendar, endCalendar, breakTimeMinutes ?: 0)
            // The budget duration is recomputed from the same views, but its break time is parsed
            // separately through getBreakTime.
            val duration = getCurrentTaskBudgetRelevantDuration()
            // The trailing true is the same constant passed at every updateWithDuration and
            // updateTask call in this activity.
            taskBudgetViewModel.updateWithDuration(
                duration,
                binding.checkboxBillable.isChecked,
                viewModel.originalDurationRounded,
                true
            )
        }

    // Only afterTextChanged does work, and it repeats the date listener's steps so that typing a
    // break time revalidates and refreshes the budget the same way.
    private val onBreakTimeTextChangedListener = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            // Do nothing
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            // Do nothing
        }

        // Runs after every keystroke, so partial input such as "1" on the way to "15" is validated
        // and pushed to the budget in between.
        override fun afterTextChanged(editable: Editable?) {
            val startCalendar = binding.buttonStartDate.calendar
            val endCalendar = binding.buttonEndDate.calendar
            val breakTimeMinutes = binding.editTextBreakTime.text.toString().toIntOrNull()
            viewModel.validateDateTimeChangeable(startCalendar, endCalendar, breakTimeMinutes ?: 0)
            val duration = getCurrentTaskBudgetRelevantDuration()
            taskBudgetViewModel.updateWithDuration(
                duration,
                binding.checkboxBillable.isChecked,
                viewModel.originalDurationRounded,
                true
            )
        }
    }

    companion object {

        /**
         * The caller gets the "updatedProjectTime" extra back under requestCode only when a save
         * succeeds.
         */
        fun startForResult(
            activity: Activity,
            projectTime: ProjectTime,
            eventSource: String?,
            requestCode: Int
        ) {
            val intent = Intent(activity, EditProjectTimeActivity::class.java).apply {
                // onCreate reads this back as a Serializable extra under the same key and throws
                // if it is missing.
                putExtra("projectTime", projectTime)
                // May be null; it is not used while editing and is passed to
                // viewModel.saveProjectTime on every save.
                putExtra("eventSource", eventSource)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProjectTimeEditBinding.inflate(layoutInflater)

        getWindow().getDecorView().consumeInsets()

        setContentView(binding.root)

        // Set Toolbar as supportActionBar
        setSupportActionBar(binding.toolbar)

        // Show Up button in the action bar (left upper corner)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // A missing or wrong-typed extra throws, so the screen crashes rather than showing an
        // empty form.
        val projectTime = getSerializableExtra(intent, "projectTime", ProjectTime::class.java)
            ?: throw IllegalArgumentException("No valid ProjectTime passed to Activity")

        // Both the task row and the change button open task selection, which does nothing until
        // the view model has a selected task.
        binding.containerTask.setOnClickListener { startTaskSelectionActivity() }
        binding.taskDetailAndChangeButtonBar.buttonChangeTask.setOnClickListener { startTaskSelectionActivity() }
        // Also a no-op while no task is selected.
        binding.taskDetailAndChangeButtonBar.buttonTaskDetail.setOnClickListener {
            viewModel.selectedTask.value?.let { task ->
                startActivity(TaskDetailActivity.getIntent(this, task))
            }
        }

        // Enabled only when options exist and billableChangeable is exactly true; null timrOptions
        // leaves the checkbox disabled.
        binding.checkboxBillable.isEnabled = preferences.timrOptions?.billableChangeable == true
        binding.checkboxBillable.isChecked = projectTime.billable
        binding.buttonStartDate.setDate(projectTime.getStartTime(), false)
        binding.buttonEndDate.setDate(projectTime.getEndTime(), false)
        binding.notesTextIput.editTextNotes.setText(projectTime.description, TextView.BufferType.EDITABLE)
        // A break of 0 leaves the field empty rather than showing "0"; empty text is read back as
        // 0 everywhere.
        if (projectTime.breakTimeTotal > 0) {
            binding.editTextBreakTime.setText(projectTime.breakTimeTotal.toString(), TextView.BufferType.EDITABLE)
        }
        // When edits are not allowed, both date buttons are locked and the break field cannot take
        // focus. The tap-to-focus helper on the minutes label is installed only when editing is
        // allowed.
        if (permissionService.projectTimeDateTimeChangeable == DateTimeChangeable.NOT_ALLOWED) {
            binding.buttonStartDate.setEditAllowed(false)
            binding.buttonEndDate.setEditAllowed(false)
            binding.editTextBreakTime.setFocusable(false)
        } else {
            binding.textBreakTimeMinuteText.setOnClickListener { v ->
                TimrUtils.focusEditText(
                    binding.editTextBreakTime
                )
            }
        }
        // The break container stays visible only in RECORD_NO_POSITION mode with editing allowed.
        // A hidden field still holds the value set above and is read on save.
        if (permissionService.breakTimeRecordingMode != BreakTimeRecordingMode.RECORD_NO_POSITION || permissionService.projectTimeDateTimeChangeable == DateTimeChangeable.NOT_ALLOWED) {
            binding.containerBreakTime.visibility = View.GONE
        }

        // Custom field handling
        if (viewModel.getCustomFieldDefinitions().isNotEmpty()) {
            // Maps each API custom field by fieldNumber into a data-model CustomField carrying the
            // same value.
            binding.customFieldContainer.initializeContainer(
                // copy the API custom field values into data model custom fields
                projectTime.customFields.map {
                    CustomField(it.fieldNumber).apply {
                        value = it.value
                    }
                },
                viewModel.getCustomFieldDefinitions()
            )
        } else {
            // The container is hidden, but getCustomFieldValues is still called on save.
            binding.customFieldContainer.visibility = View.GONE
        }

        // Does nothing without a selected task; notes are fetched by the task id, and the chosen
        // note returns under request code 1337.
        binding.notesTextIput.buttonRecentNotes.setOnClickListener {
            logger.debug("recent notes button clicked")
            val task = viewModel.selectedTask.value
            task?.let {
                val (notes, additionalNotes) = viewModel.getRecentNotes(it.taskId)
                RecentNotesActivity.start(
                    this,
                    task.name,
                    notes,
                    additionalNotes,
                    1337
                )
            }
        }

        // The scanner icon is visible only while the notes field has focus.
        binding.notesTextIput.editTextNotes.setOnFocusChangeListener { _, hasFocus ->
            binding.notesTextIput.imageViewQrScanner.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        binding.notesTextIput.editTextNotes.setPhoneEmailLinkMovementMethodClickableParent()

        // A notes scan returns under 1339, which handleScanResult appends to the notes.
        binding.notesTextIput.imageViewQrScanner.setOnClickListener {
            startActivityForResult(
                ScannerActivity.getIntent(this, getString(R.string.scanner_scan_note)),
                1339
            )
        }

        // QR code scanner need to get set up after the CustomFields have been added to the layout
        binding.customFieldContainer.customFieldStringViews.forEach { customFieldStringView ->
            customFieldStringView.setQrCodeScannerClickListener {
                // Each string field passes its own fieldNumber. The result returns under 1340 with
                // that number, which handleScanResult uses to find the view again.
                startActivityForResult(
                    ScannerActivity.getIntent(
                        this,
                        customFieldStringView.fieldName,
                        customFieldStringView.fieldNumber
                    ),
                    1340
                )
            }
        }

        // Installed here rather than in onResume, so it also fires when the selectedTask observer
        // or a task selection sets isChecked in code.
        binding.checkboxBillable.setOnCheckedChangeListener { _, _ ->
            val duration = getCurrentTaskBudgetRelevantDuration()
            taskBudgetViewModel.updateWithDuration(
                duration,
                binding.checkboxBillable.isChecked,
                viewModel.originalDurationRounded,
                true
            )
        }

        // Runs before originalDurationRounded is first read by the updateTask call below.
        viewModel.initialize(projectTime)

        // Every status emitted by the budget view model is rendered by the taskBudget view.
        taskBudgetViewModel.taskBudgetStatus.observe(this) { status ->
            binding.taskBudget.updateValues(status)
        }
        // Seeds the budget with the original task and the duration from the already filled date
        // buttons and break field, which is why the form is populated first.
        taskBudgetViewModel.updateTask(
            projectTime.task.taskId,
            projectTime.task.budgetSpecified,
            getCurrentTaskBudgetRelevantDuration(),
            binding.checkboxBillable.isChecked,
            viewModel.originalDurationRounded,
            true
        )

        // Null tasks are skipped. When billable is not user editable, the checkbox follows the
        // task's own flag.
        viewModel.selectedTask.observe(this) { task ->
            if (task == null) {
                return@observe
            }
            if (preferences.timrOptions?.billableChangeable != true) {
                binding.checkboxBillable.isChecked = task.isBillable()
            }
            TimrUtils.toggleDescription(binding.textTaskDescription.root, task.getDescription())
            binding.textTask.text = task.getName()
            // The breadcrumb row is shown only for a non-empty path.
            if (!task.getPath().isNullOrEmpty()) {
                binding.textBreadcrumbs.text = task.getPath()
                binding.textBreadcrumbs.visibility = View.VISIBLE
            } else {
                binding.textBreadcrumbs.visibility = View.GONE
            }
            if (task.getDescription() != null && task.getDescription()!!.isNotEmpty()) {
                binding.textTaskDescription.root.visibility = View.VISIBLE
                binding.textTaskDescription.root.text = task.getDescription()
            } else {
                binding.textTaskDescription.root.visibility = View.GONE
            }
        }

        // Every non-null state calls invalidateOptionsMenu so onPrepareOptionsMenu can hide Save
        // during Loading. The progress indicator is shown only for Loading.
        viewModel.viewState.observe(this) { viewState ->
            if (viewState == null) {
                return@observe
            }

            invalidateOptionsMenu()
            binding.progressIndicator.visibility =
                if (viewState == EditProjectTimeViewModel.ViewState.Loading) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            when (viewState) {
                EditProjectTimeViewModel.ViewState.Loading -> {}

                is EditProjectTimeViewModel.ViewState.Success -> {
                    // The extra key matches what callers of startForResult read back.
                    val intent = Intent()
                    intent.putExtra("updatedProjectTime", viewState.updatedProjectTime)
                    setResult(RESULT_OK, intent)
                    finish()
                    shouldConsumeSaveEvent = false
                }

                is EditProjectTimeViewModel.ViewState.BackendError -> {
                    // A backend error only shows a dialog; the form stays open so the user can
                    // retry.
                    MaterialAlertDialogBuilder(this)
                        .setTitle(viewState.error.getLocalizedTitle(this))
                        .setMessage(viewState.error.getLocalizedMessage(this))
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }

                is EditProjectTimeViewModel.ViewState.ValidationError -> {
                    // Every validation error except DurationTooLong uses the same standard dialog
                    // with no further action.
                    val errorType = viewState.validationError
                    when (errorType) {
                        ProjectTimeEditError.EndTimeBeforeStartTime,
                        ProjectTimeEditError.StartBeforeTaskStartDate,
                        ProjectTimeEditError.StartAfterTaskEndDate,
                        ProjectTimeEditError.EndAfterTaskEndDate,
                        ProjectTimeEditError.DateTimeChangeableNotAllowed,
                        ProjectTimeEditError.DateTimeChangeableNotAllowedTimeInFuture,
                        ProjectTimeEditError.StartBeforeLockedUntilDate,
                        ProjectTimeEditError.BreakTimeLongerThanRecordingTime,
                        is ProjectTimeEditError.CustomFieldIsMandatory,
                        ProjectTimeEditError.DateTimeChangeableNotAllowedTimeOutsideDayRange,
                        is ProjectTimeEditError.CustomFieldInputTooLong,
                        is ProjectTimeEditError.CustomFieldInputInvalid,
                        ProjectTimeEditError.DescriptionIsRequired,
                        ProjectTimeEditError.DescriptionTooLong,
                        ProjectTimeEditError.TimeValidationStateManipulated,
                        ProjectTimeEditError.LocationRestrictedTaskCannotBeEdited,
                        ProjectTimeEditError.TimeValidationStateNotDetermined,
                        ProjectTimeEditError.NoTaskSelected,
                        ProjectTimeEditError.TaskIsNotBookable,
                        ProjectTimeEditError.RecordingNotAllowed -> TimrErrorDialogBuilder(this).getStandardErrorDialog(
                            errorType
                        ).show()

                        // Ignore only dismisses. Save resubmits with ignoreDurationWarning = true.
                        // Auto-correct moves the end onto the start's day and then saves again
                        // with the warning still checked.
                        ProjectTimeEditError.DurationTooLong -> DurationAutoCorrectDialogBuilder(
                            this,
                            errorType
                        )
                            .setIgnoreCallback(DialogInterface::dismiss)
                            .setSaveCallback {
                                it.dismiss()
                                saveProjectTime(ignoreDurationWarning = true)
                            }
                            .setAutoCorrectCallback {
                                it.dismiss()
                                correctDuration()
                                saveProjectTime()
                            }
                            .show()
                    }
                }
            }
        }

        // The divider copies the warning's visibility, so setAppearance has to run first.
        viewModel.dateTimeChangeableValidationState.observe(this) { result ->
            if (result == null) {
                return@observe
            }

            binding.dateTimeChangeableWarning.setAppearance(result)
            binding.dividerAboveWarning.visibility = binding.dateTimeChangeableWarning.root.visibility
        }
    }

    // Only the date changes: a start at 08:00 and an end at 17:00 the next day become an end at
    // 17:00 on the start's day. The adjusted calendar is written back through setDate.
    fun correctDuration() {
        logger.debug("correctDuration")
        // Move the end to the day of the start, keeping the end's time of day
        val startCalendar = binding.buttonStartDate.calendar
        val endCalendar = binding.buttonEndDate.calendar
        endCalendar.apply {
            set(Calendar.YEAR, startCalendar.get(Calendar.YEAR))
            set(Calendar.MONTH, startCalendar.get(Calendar.MONTH))
            set(Calendar.DAY_OF_MONTH, startCalendar.get(Calendar.DAY_OF_MONTH))
        }
        binding.buttonEndDate.setDate(endCalendar, true)
    }

    // menu_edit supplies the action_save item used below.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_edit, menu)
        return true
    }

    // Save is hidden while a request is loading, which keeps a second save from being sent. It is
    // re-evaluated on each viewState change.
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val menuItemSave = menu.findItem(R.id.action_save)
        val isSaveMenuItemEnabled = viewModel.viewState.value != EditProjectTimeViewModel.ViewState.Loading
        menuItemSave.isVisible = isSaveMenuItemEnabled
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> {
                logger.debug("save clicked")
                shouldConsumeSaveEvent = true
                saveProjectTime()
                return true
            }
            // Handled as Back, so unless a save already succeeded the caller receives no result
            // extra.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    // Collects the whole form, trims the notes, and flags dateTimeChanged if either button reports
    // a change. The outcome comes back asynchronously through viewState, not as a return value.
    fun saveProjectTime(ignoreDurationWarning: Boolean = false) {
        val billable = binding.checkboxBillable.isChecked
        // Uses toIntOrNull where getBreakTime catches an exception; both give 0 for empty or
        // non-numeric text.
        val breakTime = binding.editTextBreakTime.text.toString().toIntOrNull() ?: 0
        val startCalendar = binding.buttonStartDate.calendar
        val endCalendar = binding.buttonEndDate.calendar
        val notes = binding.notesTextIput.editTextNotes.text.toString().trim()
        val customFieldValues = binding.customFieldContainer.getCustomFieldValues()
        val dateTimeChanged = binding.buttonStartDate.isDateChanged() || binding.buttonEndDate.isDateChanged()
        viewModel.saveProjectTime(
            billable,
            breakTime,
            startCalendar,
            endCalendar,
            notes,
            customFieldValues,
            dateTimeChanged,
            ignoreDurationWarning,
            intent.getStringExtra("eventSource")
        )
    }

    // Returns silently without a current task; otherwise passes its id to the selection screen and
    // expects the result under 1338.
    private fun startTaskSelectionActivity() {
        val currentTask = viewModel.selectedTask.value ?: return
        startActivityForResult(
            TaskSelectionActivity.getIntentForTaskSelectionEditMode(
                this,
                currentTask.taskId
            ), 1338
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A RESULT_OK without a task extra throws. Other result codes leave the form
            // unchanged.
            1338 -> if (resultCode == RESULT_OK) {
                val selectedTask: Task = getParcelableExtra(data, "taskId", Task::class.java)
                    ?: throw IllegalArgumentException("EXTRA_TASK is not present in ActivityResult")

                logger.info("Selected {}", selectedTask)

                // True only when a task was selected and it is billable; read before
                // setSelectedTask replaces it.
                val oldBillable = viewModel.selectedTask.value?.takeIf { it.isBillable() } != null

                val shouldPresentBillableChangedDialog =
                    selectedTask.shouldPresentBillableChangedDialog(
                        oldBillable,
                        binding.checkboxBillable.isChecked
                    )
                // The selectedTask observer then updates the task labels and, if billable is not
                // editable, the checkbox.
                viewModel.setSelectedTask(selectedTask)

                // Switches the budget to the new task using the checkbox state from before the
                // billable dialog resolves; a later checkbox change refreshes it again.
                taskBudgetViewModel.updateTask(
                    selectedTask.taskId,
                    selectedTask.isBudgetSpecified(),
                    getCurrentTaskBudgetRelevantDuration(),
                    binding.checkboxBillable.isChecked,
                    viewModel.originalDurationRounded,
                    true
                )

                // With the dialog, the checkbox takes the new task's flag only from the dialog's
                // button callback; otherwise it is set at once.
                if (shouldPresentBillableChangedDialog) {
                    TimrUtils.createBillableFlagChangedDialog(this
                    ) { _, _ -> binding.checkboxBillable.isChecked = selectedTask.isBillable() }.show()
                } else {
                    binding.checkboxBillable.isChecked = selectedTask.isBillable()
                }
            }

            // A note is appended on its own line when text already exists: "A" plus "B" gives
            // "A\nB", and an empty field gives just "B".
            1337 -> if (resultCode == RESULT_OK && data != null) {
                val note = data.getStringExtra("recentNotes")
                val existingNote = binding.notesTextIput.editTextNotes.text
                binding.notesTextIput.editTextNotes.append(
                    if (existingNote.isNullOrEmpty()) note else "\n" + note
                )
                analyticsService.recentNotesSelected("ProjectTime")
                logger.info("Recent note inserted")
                logger.debug("Recent note inserted: $note")
            }

            // Both scanners share extraction. A missing code becomes "", and a missing field
            // number becomes -1, as in a notes scan.
            1339,
            1340 -> {
                if (resultCode == RESULT_OK && data != null) {
                    val scannedText = data.getStringExtra("scannedCode") ?: ""
                    val customFieldNumber = data.getIntExtra(
                        "extraCustomFieldNumber",
                        -1
                    )
                    handleScanResult(requestCode, scannedText, customFieldNumber)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Handles the scanned code with different code paths depending on the request code.
     * Note scans are appended to the notes, custom field scans are appended to the
     * custom field view with the given [customFieldNumber].
     */
    private fun handleScanResult(requestCode: Int, scannedText: String, customFieldNumber: Int) {

        // Reached only from onActivityResult with 1339 or 1340, so the else branch is not hit from
        // there.
        when (requestCode) {
            1339 -> {
                TimrUtils.appendScanResult(
                    binding.notesTextIput.editTextNotes, scannedText, analyticsService,
                    "EditProjectTime", "note"
                )
            }

            // If no view has that fieldNumber, for example -1, nothing is appended but the scan is
            // still reported to analytics.
            1340 -> {
                val customFieldView =
                    binding.customFieldContainer.customFieldStringViews.firstOrNull { it.fieldNumber == customFieldNumber }
                customFieldView?.appendText(scannedText)

                analyticsService.qrCodeTextScanned("EditProjectTime", "customField")
                logger.info("Text for custom field scanned")
                logger.debug("Text for custom field scanned: $scannedText")
            }

            else -> throw IllegalArgumentException("Unknown request code: $requestCode")
        }
    }

    // Each resume adds the tick registration and the three listeners once, and onPause removes
    // them, so they never stack up.
    override fun onResume() {
        super.onResume()
        (application as TimrApplication).registerForTimeTick(this)
        binding.buttonStartDate.addOnDateChangedListener(onDateChangedListener)
        binding.buttonEndDate.addOnDateChangedListener(onDateChangedListener)
        binding.editTextBreakTime.addTextChangedListener(onBreakTimeTextChangedListener)
    }

    override fun onPause() {
        super.onPause()
        (application as TimrApplication).unregisterFromTimeTick(this)
        binding.buttonStartDate.removeDateChangedListener(onDateChangedListener)
        binding.buttonEndDate.removeDateChangedListener(onDateChangedListener)
        binding.editTextBreakTime.removeTextChangedListener(onBreakTimeTextChangedListener)
    }

    // Both calendars are converted to epoch milliseconds, and the break is given in minutes via
    // getBreakTime.
    private fun getCurrentTaskBudgetRelevantDuration(): Long {
        val start = binding.buttonStartDate.calendar.timeInMillis
        val end = binding.buttonEndDate.calendar.timeInMillis
        val breakTime = getBreakTime()
        return TimeHelper.calculateDuration(start, end, breakTime)
    }

    // Empty or non-numeric text falls into the catch and yields 0, while "45" yields 45.
    private fun getBreakTime(): Int {
        return try {
            binding.editTextBreakTime.text.toString().toInt()
        } catch (ex: NumberFormatException) {
            0
        }
    }

    // Recomputes the duration from the current form values, with nothing changed by the user, and
    // pushes it to the budget view model on each tick.
    override fun timeTick() {
        val duration = getCurrentTaskBudgetRelevantDuration()
        taskBudgetViewModel.updateWithDuration(
            duration,
            binding.checkboxBillable.isChecked,
            viewModel.originalDurationRounded,
            true
        )
    }
}
