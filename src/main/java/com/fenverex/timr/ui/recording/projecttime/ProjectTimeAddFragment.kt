/*
 * Lets the user enter and save one project time record with a task, start and end date-times,
 * break minutes, a billable flag, notes and custom fields. onCreate chooses the task: it is
 * restored from saved state or is the last used or first bookable task for today. onViewCreated
 * fills the form from defaults and then from fragment arguments. addProjectTime sends the form to
 * ProjectTimeService and then shows a success overlay or an error dialog. While the fragment is
 * resumed, the date listeners and the time tick keep the task budget view model and the
 * date-changeable warning in step with the form. Task selection, recent notes and QR scans come
 * back through onActivityResult, keyed by request code.
 */
package com.fenverex.timr.ui.recording.projecttime

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.ComponentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.fenverex.timr.R
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.BreakTimeRecordingMode
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.FragmentProjectTimeAddBinding
import com.fenverex.timr.extensions.autoCorrectDate
import com.fenverex.timr.extensions.shouldPresentBillableChangedDialog
import com.fenverex.timr.extensions.view.applyBottomInset
import com.fenverex.timr.extensions.view.applyTopInsets
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.extensions.view.setAppearance
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.listener.TimeTickListener
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.ProjectTimeAddError
import com.fenverex.timr.service.ProjectTimeService
import com.fenverex.timr.service.RecordResult
import com.fenverex.timr.service.RecordingDateTimes
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.ui.ConfirmAnimationView
import com.fenverex.timr.ui.ScannerActivity
import com.fenverex.timr.ui.TimrDateTimeButton
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity
import com.fenverex.timr.ui.taskbudget.TaskBudgetViewModel
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity
import com.fenverex.timr.ui.taskselection.TaskAdapterMode
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.DurationAutoCorrectDialogBuilder
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrErrorDialogBuilder
import com.fenverex.timr.util.TimrUtils
import com.fenverex.timr.util.getParcelable
import com.fenverex.timr.util.getParcelableExtra
import com.fenverex.timr.util.getSerializable
import java.time.LocalDate
import java.util.Calendar
import java.util.GregorianCalendar
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * File-level logger for this fragment; note text and scanned text are logged only at debug level,
 * while other events are logged at info or error.
 */
private val logger = LoggerFactory.getLogger(ProjectTimeAddFragment::class.java)

/**
 * Implements TimeTickListener so the application can drive budget refreshes, but only between
 * onResume and onPause.
 */
class ProjectTimeAddFragment : DaggerTimrBaseFragment(), TimeTickListener {

    @Inject
    lateinit var preferences: Preferences

    // onCreate calls taskService right after super.onCreate, so injection must be finished by
    // then.
    @Inject
    lateinit var taskService: TaskService

    // Used only to check that a task passed in the arguments still exists.
    @Inject
    lateinit var taskDao: TaskDao

    // Decides whether adding is allowed at all and whether the break-time input is shown.
    @Inject
    lateinit var permissionService: PermissionService

    @Inject
    lateinit var projectTimeService: ProjectTimeService

    @Inject
    lateinit var timeValidationService: TimeValidationService

    @Inject
    lateinit var colorHelper: ColorHelper

    // Read lazily by the viewModels delegate below, so it is first needed on the first access to
    // taskBudgetViewModel.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsService: AnalyticsService

    // updateTaskDependencies gives the view model the task through updateTask; after that,
    // updateTaskBudget only sends a new duration and billable flag.
    private val taskBudgetViewModel: TaskBudgetViewModel by viewModels { viewModelFactory }
    // Stays uninitialized only when no bookable task exists; onViewCreated checks isInitialized
    // before it touches the task.
    private lateinit var selectedTask: Task
    // Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
    // window.
    private var _binding: FragmentProjectTimeAddBinding? = null
    private val binding get() = _binding!!

    // Read from resources on every access; it sets the gap between the default start and end and
    // between the end and the new end in the add-same-day follow-up.
    private val defaultDurationInMinutes: Int
        get() = resources.getInteger(R.integer.add_recording_duration_in_minutes)

    // Empty or non-numeric text such as "" or "1a" gives 0, and so does a number past Int range,
    // because toInt throws NumberFormatException for all of these.
    private val breakTime: Int
        get() = try {
            binding.editTextBreakTime.text.toString().toInt()
        } catch (e: NumberFormatException) {
            0
        }

    // Recomputed on every read from the two date buttons and the break field, so it always
    // reflects what the form shows at that moment.
    private val currentTaskBudgetRelevantDuration: Long
        get() = TimeHelper.calculateDuration(
            binding.buttonContainerStartDate.calendar.timeInMillis,
            binding.buttonContainerEndDate.calendar.timeInMillis,
            breakTime,
        )

    // True when the task picked on the selection screen has a different id from the previous one;
    // it is kept across recreation and reported to analytics.
    private var isDifferentTaskSelected: Boolean = false
    // Set to true by the save and auto-correct choices of the duration dialog and passed to the
    // service on every later attempt; nothing in this fragment sets it back to false.
    private var ignoreDurationWarning = false
    // Set by the notes TextWatcher. Text from ARG_DESCRIPTION is set before the watcher is
    // attached and does not count; recent notes and scans appended later do count.
    private var hasUserChangedNotes = false

    // Restores the task and the three flags after recreation; on a fresh start it picks the last
    // used or first bookable task for today.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // With no task, the error dialog is shown and onCreate returns early, so selectedTask
            // stays uninitialized.
            selectedTask = taskService.getLastUsedOrFirstBookableTask(LocalDate.now())
                ?: return handleNoTaskAvailable()
        } else {
            // A saved bundle without the task is treated as a broken state, and this throws.
            selectedTask = savedInstanceState.getParcelable(SAVED_STATE_TASK, Task::class.java)
                ?: throw IllegalArgumentException("SAVED_STATE_TASK is not present in savedInstanceState")
            isDifferentTaskSelected = savedInstanceState.getBoolean(SAVED_STATE_TASK_CHANGED)
            // The flag is stored as a byte, so any non-zero byte reads as true;
            // onSaveInstanceState writes only 1 or 0.
            ignoreDurationWarning = savedInstanceState.getByte(SAVED_STATE_IGNORE_DURATION_WARNING) != 0.toByte()
            hasUserChangedNotes = savedInstanceState.getBoolean(SAVED_STATE_HAS_USER_CHANGED_NOTES)
        }
    }

    // Undoes exactly what onResume registers, so ticks and date callbacks reach the fragment only
    // while it is resumed and its binding exists.
    override fun onPause() {
        super.onPause()
        application.unregisterFromTimeTick(this)
        binding.buttonContainerStartDate.removeDateChangedListener(startDateChangedListener)
        binding.buttonContainerEndDate.removeDateChangedListener(endDateChangedListener)
    }

    override fun onResume() {
        super.onResume()
        application.registerForTimeTick(this)
        binding.buttonContainerStartDate.addOnDateChangedListener(startDateChangedListener)
        binding.buttonContainerEndDate.addOnDateChangedListener(endDateChangedListener)
    }

    // Uses the same keys that onCreate reads; ignoreDurationWarning is written as byte 1 or 0 to
    // match the getByte read there.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(SAVED_STATE_TASK, selectedTask)
        outState.putBoolean(SAVED_STATE_TASK_CHANGED, isDifferentTaskSelected)
        outState.putByte(SAVED_STATE_IGNORE_DURATION_WARNING, (if (ignoreDurationWarning) 1 else 0).toByte())
        outState.putBoolean(SAVED_STATE_HAS_USER_CHANGED_NOTES, hasUserChangedNotes)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentProjectTimeAddBinding.inflate(inflater, container, false)
        binding.projectTimeAddContainer.applyTopInsets()
        binding.buttonBar.applyBottomInset()
        // The success overlay takes the window insets itself, while the form container and button
        // bar pad for the top and bottom insets.
        binding.successMessageOverlay.root.consumeInsets()
        return binding.root
    }

    // Order matters here: the permission check runs first, then the fresh-start defaults, then the
    // fragment arguments, so arguments override defaults because they are applied later.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without permission to add, the dialog closes the activity when dismissed, and none of
        // the listeners below are installed.
        if (!permissionService.addProjectTimeAllowed) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_title_error)
                .setMessage(R.string.add_time_not_possible_edit_time_not_allowed)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { requireActivity().finish() }
                .show()
            return
        }
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        // Without a task, onCreate has already shown the error dialog, so setup stops here.
        if (!::selectedTask.isInitialized) {
            return
        }
        // Defaults apply only on a fresh start. The start is now and the end is now plus
        // defaultDurationInMinutes; with 30 minutes, 10:00 gives an end of 10:30. Billable comes
        // from the task, and the custom fields are new.
        if (savedInstanceState == null) {
            // Set default start date
            binding.buttonContainerStartDate.setDate(GregorianCalendar.getInstance(), true)
            val endDate = GregorianCalendar.getInstance()
            endDate.add(GregorianCalendar.MINUTE, defaultDurationInMinutes)
            binding.buttonContainerEndDate.setDate(endDate, true)

            // Set default billable option
            binding.checkboxBillable.isChecked = selectedTask.isBillable

            // Set up and initialize custom fields
            binding.customfieldsContainer.initializeContainer(
                projectTimeService.generateCustomFields(),
                projectTimeService.getCustomFieldDefinitions(),
            )
        }

        // Shows the current task; updateTaskDependencies then hands that task to the budget view
        // model.
        binding.taskInfoContainer.setUp(
            selectedTask,
            null,
            TaskAdapterMode.GEOFENCE_TASKS_NOT_SELECTABLE,
        )
        updateTaskDependencies()

        // The checkbox is editable only when the options exist and billableChangeable is true;
        // null options disable it.
        binding.checkboxBillable.isEnabled = preferences.timrOptions?.billableChangeable == true

        // Observed with viewLifecycleOwner, so budget updates stop reaching the binding once the
        // view is destroyed.
        taskBudgetViewModel.taskBudgetStatus.observe(viewLifecycleOwner) { taskBudget ->
            binding.taskBudget.updateValues(taskBudget)
        }

        // Argument dates are applied whether or not there is saved state, after the defaults
        // above.
        arguments?.getSerializable(ARG_START_DATE, Calendar::class.java)?.let {
            binding.buttonContainerStartDate.setDate(it, false)
        }

        arguments?.getSerializable(ARG_END_DATE, Calendar::class.java)?.let {
            binding.buttonContainerEndDate.setDate(it, false)
        }

        // A task passed in the arguments must be bookable and still present in taskDao; otherwise
        // the user is told, and the last used or first bookable task is used instead.
        arguments?.getParcelable(ARG_TASK, Task::class.java)?.let {
            selectedTask = if (!it.isBookable || taskDao.queryForId(it.taskId) == null) {
                // show dialog if the passed task is not bookable or doesn't exist
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.dialog_title_error)
                    .setMessage(getString(R.string.dialog_task_not_bookable, it.name))
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
                // If there is no fallback task either, handleNoTaskAvailable shows its dialog and
                // the rest of onViewCreated is skipped.
                taskService.getLastUsedOrFirstBookableTask(LocalDate.now()) ?: return handleNoTaskAvailable()
            } else {
                it
            }
            // Called again because the task may differ from the one chosen in onCreate.
            updateTaskDependencies()

            // When billable is changeable, ARG_BILLABLE is used only if present, and the
            // four-argument newInstance never puts it. When billable is not changeable, the
            // checkbox always follows the task.
            if (preferences.timrOptions?.billableChangeable == true) {
                if (arguments?.containsKey(ARG_BILLABLE) == true) {
                    arguments?.let { args ->
                        binding.checkboxBillable.isChecked = args.getBoolean(ARG_BILLABLE)
                    }
                }
            } else {
                binding.checkboxBillable.isChecked = selectedTask.isBillable
            }
        }

        // Only the seven-argument newInstance puts a break time; without it, the field keeps its
        // current text.
        arguments?.getSerializable(ARG_BREAK_TIME, Int::class.java)?.let {
            binding.editTextBreakTime.setText(it.toString())
        }

        arguments?.getString(ARG_DESCRIPTION)?.let {
            binding.layoutNotes.editTextNotes.setText(it)
        }

        // the break time input is only shown when break time is recorded without a position
        binding.breakTimeContainer.visibility = if (permissionService.breakTimeRecordingMode !=
            BreakTimeRecordingMode.RECORD_NO_POSITION
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Recent notes are loaded for the task selected at click time, so they follow task
        // changes; the choice comes back under REQUEST_CODE_RECENT_NOTE.
        binding.layoutNotes.buttonRecentNotes.setOnClickListener {
            val (projectTimeRecordsWithNotes, absenceTimeRecordsWithNotes) = projectTimeService.getRecentNotes(selectedTask.taskId)
            RecentNotesActivity.start(
                this,
                selectedTask.name,
                projectTimeRecordsWithNotes,
                absenceTimeRecordsWithNotes,
                REQUEST_CODE_RECENT_NOTE,
            )
        }

        // The QR scanner icon is visible only while the notes field has focus.
        binding.layoutNotes.editTextNotes.setOnFocusChangeListener { _, hasFocus ->
            binding.layoutNotes.imageViewQrScanner.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        binding.layoutNotes.editTextNotes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                hasUserChangedNotes = true
            }
        })

        // The scanned text comes back in onActivityResult under REQUEST_CODE_SCANNER_NOTE.
        binding.layoutNotes.imageViewQrScanner.setOnClickListener {
            startActivityForResult(
                ScannerActivity.getIntent(requireContext(), getString(R.string.scanner_scan_note)),
                REQUEST_CODE_SCANNER_NOTE,
            )
        }

        // Each string custom field opens the scanner with its own field number; handleScanResult
        // later matches the returned extraCustomFieldNumber against fieldNumber.
        binding.customfieldsContainer.customFieldStringViews.forEach { customFieldStringView ->
            customFieldStringView.setQrCodeScannerClickListener {
                startActivityForResult(
                    ScannerActivity.getIntent(
                        requireContext(),
                        customFieldStringView.fieldName,
                        customFieldStringView.fieldNumber,
                    ),
                    REQUEST_CODE_SCANNER_CUSTOMFIELD,
                )
            }
        }

        binding.taskDetailAndChangeButtonBar.buttonChangeTask.setOnClickListener {
            startTaskSelectionActivity()
        }
        binding.taskDetailAndChangeButtonBar.buttonTaskDetail.setOnClickListener {
            startActivity(
                TaskDetailActivity.getIntent(requireContext(), selectedTask),
            )
        }
        binding.buttonPrimaryAction.setOnClickListener { addProjectTime() }
        // Cancel goes through the activity's back handling rather than calling finish directly.
        binding.buttonCancel.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.buttonPrimaryAction.setOnClickListener { addProjectTime() }

        // Tapping the minutes label focuses the break-time field.
        binding.textViewBreakTimeMinuteText.setOnClickListener { TimrUtils.focusEditText(binding.editTextBreakTime) }

        // Every edit of the break minutes changes the duration, so the budget is recomputed.
        binding.editTextBreakTime.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                updateTaskBudget()
            }
        })

        // The billable state is part of every budget update, so toggling it recomputes the budget
        // too.
        binding.checkboxBillable.setOnCheckedChangeListener { _, _ ->
            updateTaskBudget()
        }

        // Tapping the task info opens task selection, the same as the change button.
        binding.taskInfoContainer.setOnClickListener { startTaskSelectionActivity() }

        // Runs once here with the current dates; later runs come from the date listeners.
        updateDateTimeChangeableWarningLayout()
    }

    // Sends the current form duration to the budget on every tick from the application.
    override fun timeTick() {
        updateTaskBudget()
    }

    // Checks the device time first and passes that state to both the service and analytics. On
    // success, it logs an event and shows the overlay. DurationTooLong opens a three-choice
    // dialog, and any other error shows the standard error dialog.
    private fun addProjectTime() {
        val state = timeValidationService.checkTime()

        when (
            val result =
                projectTimeService.addProjectTime(
                    selectedTask,
                    binding.buttonContainerStartDate.calendar,
                    binding.buttonContainerEndDate.calendar,
                    binding.checkboxBillable.isChecked,
                    breakTime,
                    binding.layoutNotes.editTextNotes.text.toString(),
                    ignoreDurationWarning,
                    GregorianCalendar.getInstance(),
                    binding.customfieldsContainer.customFieldValues,
                    binding.customfieldsContainer.customFieldDefinitionList,
                    state,
                )
        ) {
            is RecordResult.Success -> {
                analyticsService.logRecordingEvent(
                    "recording_add",
                    "ProjectTime",
                    arguments?.getString("eventSource"),
                    state,
                    generateChangedRecordingItems(),
                )
                displaySuccessMessage(result.record)
            }

            is RecordResult.Error ->
                when (val error = result.error) {
                    // Ignore only closes the dialog and saves nothing. Save retries with
                    // ignoreDurationWarning set. Auto-correct moves the end with autoCorrectDate
                    // relative to the start, then retries with the flag set.
                    ProjectTimeAddError.DurationTooLong ->
                        DurationAutoCorrectDialogBuilder(requireContext(), error)
                            .setIgnoreCallback {
                                it.dismiss()
                            }.setSaveCallback {
                                it.dismiss()
                                ignoreDurationWarning = true
                                addProjectTime()
                            }.setAutoCorrectCallback {
                                it.dismiss()
                                ignoreDurationWarning = true
                                val endDate = binding
                                    .buttonContainerEndDate
                                    .calendar
                                    .autoCorrectDate(
                                        binding
                                            .buttonContainerStartDate
                                            .calendar,
                                    )
                                binding.buttonContainerEndDate.setDate(endDate, true)
                                addProjectTime()
                            }.show()
                    else ->
                        TimrErrorDialogBuilder(requireContext())
                            .getStandardErrorDialog(error)
                            .show()
                }
        }
    }

    // Hides the keyboard, fills and shows the overlay, and wires the follow-up buttons; it runs
    // only after a successful save.
    private fun displaySuccessMessage(projectTime: ProjectTime) {
        // Hide the keyboard
        (activity as AppCompatActivity?)?.let { activity ->
            activity.currentFocus?.let { view ->
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        binding.successMessageOverlay.root.visibility = View.VISIBLE

        // set success message
        binding.successMessageOverlay.successMessageTextView.text = getString(R.string.project_time_added)

        // set detailed success message
        val duration: String = projectTime.startTime?.let { starTime ->
            TimeHelper.formatDuration(starTime, projectTime.endTime, breakTime)
        }.orEmpty()
        val projectName = projectTime.task.name
        val durationAndProject = "$duration $projectName"
        val day: String = projectTime.startTime?.let { startTime ->
            TimeHelper.formatDate(requireContext(), startTime)
        }.orEmpty()
        binding.successMessageOverlay.successMessageDetailTextView.text =
            getString(
                R.string.working_time_added_success_message,
                durationAndProject,
                day,
            )

        // Tapping the overlay returns RESULT_OK with an empty Intent and goes back.
        binding.successMessageOverlay.root.setOnClickListener {
            activity?.setResult(AppCompatActivity.RESULT_OK, Intent())
            (activity as ComponentActivity?)?.onBackPressed()
        }

        // The animation colour depends on the billable flag of the saved record, not on the
        // checkbox.
        binding.successMessageOverlay.root.findViewById<ConfirmAnimationView>(R.id.success_animation).apply {
            setColor(colorHelper.getColorForBillable(projectTime.isBillable))
        }

        binding.successMessageOverlay.root.visibility = View.VISIBLE

        binding.successMessageOverlay.addAnotherRecordingTextView.text = getString(R.string.add_another_project_time)
        // For the same day, the new start is the end button's calendar and the new end is a copy
        // of it plus defaultDurationInMinutes; an end of 12:00 with 30 minutes gives 12:00 to
        // 12:30. The new fragment replaces this one with the same task and event source.
        binding.successMessageOverlay.buttonAddSameDay.setOnClickListener {
            val startDate = binding.buttonContainerEndDate.calendar
            val endDate = GregorianCalendar.getInstance()
            endDate.time = binding.buttonContainerEndDate.calendar.time
            endDate.add(GregorianCalendar.MINUTE, defaultDurationInMinutes)
            val fragment = newInstance(startDate, endDate, selectedTask, arguments?.getString("eventSource"))
            parentFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, "fragment")
                .commit()
        }
        // For the next day, copies of the start and end each move by one DAY_OF_MONTH, so 9:00 to
        // 17:00 on the 3rd becomes 9:00 to 17:00 on the 4th; Calendar.add rolls over month ends.
        binding.successMessageOverlay.buttonAddNextDay.setOnClickListener {
            val startDate = GregorianCalendar.getInstance()
            startDate.time = binding.buttonContainerStartDate.calendar.time
            startDate.add(GregorianCalendar.DAY_OF_MONTH, 1)
            val endDate = GregorianCalendar.getInstance()
            endDate.time = binding.buttonContainerEndDate.calendar.time
            endDate.add(GregorianCalendar.DAY_OF_MONTH, 1)
            val fragment = newInstance(startDate, endDate, selectedTask, arguments?.getString("eventSource"))
            parentFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, "fragment")
                .commit()
        }
    }

    // Lists what the user changed for the analytics event, in the order task, start, end, notes;
    // the list is empty if nothing changed.
    private fun generateChangedRecordingItems(): MutableList<AnalyticsService.ChangedRecordingItem> {
        val changedRecordingItems = mutableListOf<AnalyticsService.ChangedRecordingItem>()
        if (isDifferentTaskSelected) {
            changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.TASK)
        }
        if (binding.buttonContainerStartDate.isDateChanged) {
            changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.START_TIME)
        }
        if (binding.buttonContainerEndDate.isDateChanged) {
            changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.END_TIME)
        }
        if (hasUserChangedNotes) {
            changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.PROJECT_TIME_NOTE)
        }
        return changedRecordingItems
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // An OK result without the task extra throws.
            REQUEST_CODE_TASK ->
                if (data != null && resultCode == AppCompatActivity.RESULT_OK) {
                    val task = data.getParcelableExtra(
                        "taskId",
                        Task::class.java,
                    )
                        ?: throw IllegalArgumentException("EXTRA_TASK is not present in ActivityResult")
                    logger.info("Selected {}", task)
                    // Computed before selectedTask is replaced, because it needs the old task's
                    // billable flag and the checkbox as the user left it.
                    val showBillableChangedDialog = task.shouldPresentBillableChangedDialog(
                        selectedTask.isBillable,
                        binding.checkboxBillable.isChecked,
                    )
                    // Picking the same task again leaves this false.
                    isDifferentTaskSelected = task.taskId != selectedTask.taskId
                    selectedTask = task
                    // Runs before the checkbox changes, so the budget first sees the old billable
                    // state; the checkbox listener then calls updateTaskBudget with the new one.
                    updateTaskDependencies()
                    // If the dialog is needed, the checkbox follows the new task only when its
                    // button is pressed; otherwise it switches at once.
                    if (showBillableChangedDialog) {
                        TimrUtils.createBillableFlagChangedDialog(activity) { _, _ ->
                            binding.checkboxBillable.isChecked = task.isBillable
                        }.show()
                    } else {
                        binding.checkboxBillable.isChecked = task.isBillable
                    }
                }

            REQUEST_CODE_RECENT_NOTE ->
                if (data != null && resultCode == AppCompatActivity.RESULT_OK) {
                    val selectedNote = data.getStringExtra("recentNotes")
                    // Appends the note, putting a newline first only when the field already has
                    // text; "a" plus "b" gives "a\nb".
                    binding.layoutNotes.editTextNotes.append(
                        if (binding.layoutNotes.editTextNotes.text.isNullOrEmpty()) {
                            selectedNote
                        } else {
                            "\n$selectedNote"
                        },
                    )
                    analyticsService.recentNotesSelected(
                        "ProjectTime",
                    )
                    logger.info("Recent note inserted")
                    logger.debug("Recent note inserted: $selectedNote")
                }

            // Both scan requests share this branch. A missing code becomes "" and a missing field
            // number becomes -1, which matches no field view.
            REQUEST_CODE_SCANNER_NOTE, REQUEST_CODE_SCANNER_CUSTOMFIELD ->
                if (data != null && resultCode == AppCompatActivity.RESULT_OK) {
                    val scannedCode = data.getStringExtra("scannedCode")
                    val customFieldNumber = data.getIntExtra("extraCustomFieldNumber", -1)
                    handleScanResult(
                        requestCode,
                        scannedCode ?: "",
                        customFieldNumber,
                    )
                }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Pressing OK closes the activity. Callers return right after this, so selectedTask keeps
    // whatever value it had.
    private fun handleNoTaskAvailable() {
        logger.error("No Task available")
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_title_error)
            .setMessage(R.string.no_task_available)
            .setPositiveButton(android.R.string.ok) { _, _ -> requireActivity().finish() }
            .show()
    }

    private fun handleScanResult(
        requestCode: Int,
        scannedText: String,
        customFieldNumber: Int,
    ) {
        when (requestCode) {
            REQUEST_CODE_SCANNER_NOTE -> {
                TimrUtils.appendScanResult(
                    binding.layoutNotes.editTextNotes,
                    scannedText,
                    analyticsService,
                    "ProjectTimeAdd",
                    "note",
                )
            }
            REQUEST_CODE_SCANNER_CUSTOMFIELD -> {
                // Only the first view with the returned field number gets the text; if none
                // matches, nothing is appended, but the scan is still logged.
                val customField = binding.customfieldsContainer.customFieldStringViews.firstOrNull { it.fieldNumber == customFieldNumber }
                customField?.appendText(scannedText)
                analyticsService.qrCodeTextScanned("ProjectTimeAdd", "customField")
                logger.info("Text for custom field scanned")
                logger.debug("Text for custom field scanned: $scannedText")
            }
            else -> throw IllegalArgumentException("Unknown request code: $requestCode")
        }
    }

    // Sends the current task id to the selection screen; the chosen task comes back under
    // REQUEST_CODE_TASK.
    private fun startTaskSelectionActivity() {
        startActivityForResult(
            TaskSelectionActivity.getIntentForTaskSelectionAddMode(
                requireContext(),
                selectedTask.taskId,
            ),
            REQUEST_CODE_TASK,
        )
    }

    // Only the third and fourth positions of RecordingDateTimes are set, to the form's start and
    // end. The service checks them against now and returns a status that sets the warning's
    // appearance; the divider copies the warning's visibility.
    private fun updateDateTimeChangeableWarningLayout() {
        val recordingDateTimes =
            RecordingDateTimes(
                null,
                null,
                binding.buttonContainerStartDate.calendar,
                binding.buttonContainerEndDate.calendar,
                null,
                null,
            )
        val warningStatus =
            projectTimeService.validateProjectTimeDateTimeChangeable(
                recordingDateTimes,
                GregorianCalendar.getInstance(),
            )
        binding.dateTimeChangeableWarning.setAppearance(warningStatus)
        binding.dividerAboveWarning.visibility = binding.dateTimeChangeableWarning.root.visibility
    }

    // Shows the task and gives the view model its id, budget flag, current duration and billable
    // state; the last two arguments are constants here.
    private fun updateTaskDependencies() {
        binding.taskInfoContainer.setTask(selectedTask)
        taskBudgetViewModel.updateTask(
            selectedTask.taskId,
            selectedTask.isBudgetSpecified,
            currentTaskBudgetRelevantDuration,
            binding.checkboxBillable.isChecked,
            0L,
            false,
        )
    }

    // If the new start is after the end, the end moves to the same time, so the end is never
    // before the start. Moving the start to 18:00 with an end of 17:00 sets the end to 18:00.
    private val startDateChangedListener =
        TimrDateTimeButton.OnDateChangedListener { calendar, _ ->
            if (calendar.after(binding.buttonContainerEndDate.calendar)) {
                binding.buttonContainerEndDate.setDate(calendar, false)
            }
            updateTaskBudget()
            updateDateTimeChangeableWarningLayout()
        }

    // If the new end is before the start, the start's calendar is changed in place to the same
    // time and set back on its button.
    private val endDateChangedListener =
        TimrDateTimeButton.OnDateChangedListener { calendar, _ ->
            val startDate = binding.buttonContainerStartDate.calendar
            if (calendar < startDate) {
                startDate.time = calendar.time
                binding.buttonContainerStartDate.setDate(startDate, false)
            }
            updateTaskBudget()
            updateDateTimeChangeableWarningLayout()
        }

    // Sends the duration and billable state with the same 0L as updateTaskDependencies but true as
    // the last flag.
    private fun updateTaskBudget() {
        taskBudgetViewModel.updateWithDuration(
            currentTaskBudgetRelevantDuration,
            binding.checkboxBillable.isChecked,
            0L,
            true,
        )
    }

    // Clears the binding so the destroyed view is not held; any later binding access throws.
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val SAVED_STATE_TASK = "task"
        private const val SAVED_STATE_TASK_CHANGED = "taskChanged"
        private const val SAVED_STATE_IGNORE_DURATION_WARNING = "ignoreDurationWarning"
        private const val SAVED_STATE_HAS_USER_CHANGED_NOTES = "hasUserChangedNotes"
        /**
         * onActivityResult dispatches on these codes, so they must differ from each other; unknown
         * codes go to super.
         */
        private const val REQUEST_CODE_TASK = 1
        private const val REQUEST_CODE_RECENT_NOTE = 1337
        private const val REQUEST_CODE_SCANNER_NOTE = 1338
        private const val REQUEST_CODE_SCANNER_CUSTOMFIELD = 1339

        /**
         * ARG_TASK and SAVED_STATE_TASK share the string "task" but live in different bundles, the
         * arguments and the saved state.
         */
        private const val ARG_START_DATE = "startDate"
        private const val ARG_END_DATE = "endDate"
        private const val ARG_BREAK_TIME = "breakTime"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_BILLABLE = "billable"
        private const val ARG_TASK = "task"
        /**
         * Matches the literal "eventSource" read for analytics and for the follow-up fragments.
         */
        private const val ARG_EVENT_SOURCE = "eventSource"

        /**
         * Puts every key, including billable and break time, so ARG_BILLABLE is present and can
         * override the task's flag when billable is changeable. Null dates or a null task are
         * stored as nulls, and onViewCreated skips them.
         */
        fun newInstance(
            startDate: Calendar?,
            endDate: Calendar?,
            task: Task?,
            billable: Boolean,
            breakTime: Int,
            description: String?,
            eventSource: String?,
        ): ProjectTimeAddFragment {
            val args = Bundle()
            args.putSerializable(ARG_START_DATE, startDate)
            args.putSerializable(ARG_END_DATE, endDate)
            args.putParcelable(ARG_TASK, task)
            args.putBoolean(ARG_BILLABLE, billable)
            args.putInt(ARG_BREAK_TIME, breakTime)
            args.putString(ARG_DESCRIPTION, description)
            args.putString(ARG_EVENT_SOURCE, eventSource)
            val fragment = ProjectTimeAddFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Used for the follow-ups after a save. Only non-null values are put, and there is no
         * billable or break time, so the checkbox follows the task and the break field keeps its
         * text.
         */
        fun newInstance(
            startDate: Calendar?,
            endDate: Calendar?,
            task: Task?,
            eventSource: String?,
        ): ProjectTimeAddFragment {
            val args = Bundle()
            if (startDate != null) {
                args.putSerializable(ARG_START_DATE, startDate)
            }
            if (endDate != null) {
                args.putSerializable(ARG_END_DATE, endDate)
            }
            if (task != null) {
                args.putParcelable(ARG_TASK, task)
            }
            args.putString(ARG_EVENT_SOURCE, eventSource)
            val fragment = ProjectTimeAddFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
