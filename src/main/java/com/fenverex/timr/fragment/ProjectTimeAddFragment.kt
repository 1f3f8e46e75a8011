/*
 * Adds a project time by hand: the user picks a task, start and end, a break, a billable flag,
 * notes and custom fields, and the entry is validated and saved through projectTimeService before
 * a success overlay appears. Values come from fragment arguments and saved state, which
 * onViewCreated and onActivityCreated apply to the views. Task selection, recent notes and the
 * scanner return through onActivityResult, routed by request code. The task budget view model is
 * recomputed whenever dates, break, billable flag or the clock tick change. Those listeners and
 * the tick stay registered only between onResume and onPause, and the binding only lives between
 * onCreateView and onDestroyView.
 */
package com.fenverex.timr.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.SpinnerAdapter
import androidx.fragment.app.viewModels
import com.fenverex.timr.R
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.FragmentProjectTimeAddBinding
import com.fenverex.timr.extensions.view.setAppearance
import com.fenverex.timr.listener.TimeTickListener
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.ProjectTimeService
import com.fenverex.timr.service.RecordingDateTimes
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.ui.ConfirmAnimationView
import com.fenverex.timr.ui.ScannerActivity
import com.fenverex.timr.ui.TimrDateTimeButton
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity
import com.fenverex.timr.ui.taskbudget.TaskBudgetViewModel
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity
import com.fenverex.timr.ui.taskselection.TaskAdapterMode
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity
import com.fenverex.timr.util.TaskAdapter
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrUtils
import java.util.Calendar
import javax.inject.Inject
import org.slf4j.LoggerFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity

private val logger = LoggerFactory.getLogger(ProjectTimeAddFragment::class.java)

// Request codes for activities started from this fragment
private const val ACTIVITY_REQUEST_CODE_TASKSELECTION = 1
/**
 * onActivityResult and handleScanResult choose their branch by request code alone, so each code
 * must differ from the others; any code not listed here goes to the superclass.
 */
private const val ACTIVITY_REQUEST_CODE_RECENT_NOTES = 1337
private const val ACTIVITY_REQUEST_CODE_SCAN_NOTES = 1338
private const val ACTIVITY_REQUEST_CODE_SCAN_CUSTOMFIELDS = 1339

/**
 * Implements TimeTickListener so the budget display follows the growing duration of a running
 * project time while the fragment is resumed.
 */
class ProjectTimeAddFragment : RecordingAddFragment(), TimeTickListener {

  companion object {
    /**
     * Stores only the non-null values, so onViewCreated skips missing keys and keeps its defaults;
     * both success-overlay buttons use this variant.
     */
    fun newInstance(startDate: Calendar?, endDate: Calendar?, task: Task?): ProjectTimeAddFragment {
      val f = ProjectTimeAddFragment()
      val args = Bundle()
      if (startDate != null) args.putSerializable("startDate", startDate)
      if (endDate != null) args.putSerializable("endDate", endDate)
      if (task != null) args.putSerializable("task", task)
      f.arguments = args
      return f
    }

    /**
     * Adds billable, break and notes to the bundle for onViewCreated to read back; the billable
     * value there is applied only when the options allow changing it.
     */
    fun newInstance(
      startDate: Calendar,
      endDate: Calendar,
      task: Task,
      billable: Boolean,
      breakTimeInMinutes: Int,
      notes: String
    ): ProjectTimeAddFragment {
      val f = ProjectTimeAddFragment()
      val args = Bundle()
      args.putSerializable("startDate", startDate)
      args.putSerializable("endDate", endDate)
      args.putSerializable("task", task)
      args.putBoolean("billable", billable)
      args.putInt("breakTime", breakTimeInMinutes)
      args.putString("description", notes)
      f.arguments = args
      return f
    }
  }

  private var _binding: FragmentProjectTimeAddBinding? = null

  /**
   * Throws NullPointerException if used before onCreateView or after onDestroyView, so view access
   * in callbacks must stay within that window.
   */
  private val binding get() = _binding!!

  @Inject
  lateinit var projectTimeService: ProjectTimeService

  @Inject
  lateinit var timeValidationService: TimeValidationService

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Created lazily with the injected factory, so injection must happen before the first access.
   */
  private val taskBudgetViewModel by viewModels<TaskBudgetViewModel> { viewModelFactory }

  @Inject
  lateinit var permissionService: PermissionService

  @Inject
  lateinit var analyticsService: AnalyticsService

  /**
   * Set once the user taps the checkbox; while true, picking a task with a different billable flag
   * asks through a dialog instead of overwriting the choice. It is kept across recreation in the
   * saved state.
   */
  private var billableChangedManually = false

  /**
   * Called from the validation dialog; setting the flag before retrying lets validateForAdd accept
   * the duration it warned about.
   */
  override fun setIgnoreDurationWarning(buttonType: ValidationDialogFragment.ButtonType) {
    ignoreDurationWarning = true
    addProjectTime()
  }

  override fun getDefaultDurationInMinutes(): Int {
    return resources.getInteger(R.integer.add_recording_duration_in_minutes)
  }

  override fun getSpinnerAdapter(): SpinnerAdapter = TaskAdapter(activity)

  /**
   * Replaces the end with the date TimeHelper.autoCorrectDate derives from start and end, then
   * retries the save with the warning suppressed.
   */
  override fun correctDuration(buttonType: ValidationDialogFragment.ButtonType) {
    ignoreDurationWarning = true
    binding.buttonContainerEndDate.setDate(
        TimeHelper.autoCorrectDate(
          binding.buttonContainerStartDate.calendar,
          binding.buttonContainerEndDate.calendar
      ), true
    )
    addProjectTime()
  }

  override fun getLastUsedItemId(): String? = null

  /**
   * Runs after onViewCreated, so on recreation the task restored here replaces any task that
   * onViewCreated set from the arguments, and its description is shown again.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val activity = activity as AppCompatActivity
    val actionBar = activity.supportActionBar
    actionBar?.setTitle(R.string.add_project_time)
    if (savedInstanceState != null) {
      billableChangedManually = savedInstanceState.getBoolean("billableChangedManually")
      val descriptionTask = savedInstanceState.getSerializable("task") as Task
      (spinnerAdapter as TaskAdapter).setTask(descriptionTask, binding.spinnerItems, false)
      TimrUtils.toggleDescription(binding.taskDescription.root, descriptionTask.description)
    }
  }

  /**
   * Each branch acts only on RESULT_OK with data, so a cancelled child activity leaves the form
   * unchanged.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      ACTIVITY_REQUEST_CODE_TASKSELECTION -> {
        if (data != null && resultCode == Activity.RESULT_OK) {
          // The selected task comes back as a serialized Task under the "taskId" extra, not as a
          // bare id.
          val task = data.getSerializableExtra("taskId") as Task
          (spinnerAdapter as TaskAdapter).setTask(task, binding.spinnerItems, true)
          taskBudgetViewModel.updateTaskId(task.taskId, task.isBudgetSpecified, getRunningProjectTimeDuration())
        }
      }
      ACTIVITY_REQUEST_CODE_RECENT_NOTES -> {
        if (data == null || resultCode != Activity.RESULT_OK) return
        val selectedRecentNotes = data.getStringExtra("recentNotes")
        // Puts a new note on its own line: "Call" plus a selected "Review" becomes "Call\nReview",
        // while an empty field becomes just "Review".
        binding.layoutNotes.editTextNotes.append(
          if (!binding.layoutNotes.editTextNotes.text.isNullOrEmpty())
            "\n$selectedRecentNotes"
          else
            selectedRecentNotes
        )

        analyticsService.recentNotesSelected("ProjectTime")
        logger.info("Recent note inserted")
        logger.debug("Recent note inserted: $selectedRecentNotes")
      }
      ACTIVITY_REQUEST_CODE_SCAN_NOTES, ACTIVITY_REQUEST_CODE_SCAN_CUSTOMFIELDS -> {
        if (data == null || resultCode != Activity.RESULT_OK) return
        // A missing code becomes an empty string; a missing field number becomes -1, and
        // handleScanResult then appends the text only to a field with that number.
        val scannedCode = data.getStringExtra("scannedCode") ?: ""
        handleScanResult(requestCode, scannedCode, data.getIntExtra("extraCustomFieldNumber", -1))
      }
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  /**
   * The else branch can only be hit by a direct call, since onActivityResult passes just the two
   * scan codes here.
   */
  private fun handleScanResult(requestCode: Int, scannedCode: String, customFieldNumber: Int) {
    when (requestCode) {
      ACTIVITY_REQUEST_CODE_SCAN_NOTES -> {
        TimrUtils.appendScanResult(binding.layoutNotes.editTextNotes, scannedCode, analyticsService, "ProjectTimeAdd", "note")
      }
      ACTIVITY_REQUEST_CODE_SCAN_CUSTOMFIELDS -> {
        // The field number was sent to the scanner in onViewCreated and comes back in the result,
        // which is how the text reaches the field that asked for it.
        val targetField = customFieldContainer.customFieldStringViews.firstOrNull { it.fieldNumber == customFieldNumber }
        targetField?.appendText(scannedCode)

        analyticsService.qrCodeTextScanned("ProjectTimeAdd", "customField")
        logger.info("Text for custom field scanned")
        logger.debug("Text for custom field scanned: $scannedCode")
      }
      else -> throw IllegalArgumentException("Unknown request code: $requestCode")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentProjectTimeAddBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  /**
   * Mirrors onResume: the tick and both date listeners are removed, so no budget work runs while
   * the fragment is not in the foreground.
   */
  override fun onPause() {
    super.onPause()
    application.unregisterFromTimeTick(this)
    binding.buttonContainerStartDate.removeDateChangedListener(dateChangedListener)
    binding.buttonContainerEndDate.removeDateChangedListener(dateChangedListener)
  }

  override fun onResume() {
    super.onResume()
    application.registerForTimeTick(this)
    binding.buttonContainerStartDate.addOnDateChangedListener(dateChangedListener)
    binding.buttonContainerEndDate.addOnDateChangedListener(dateChangedListener)
  }

  internal fun onBillableClicked() {
    billableChangedManually = true
  }

  /**
   * The task stored here is what onActivityCreated casts back to Task on recreation.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean("billableChangedManually", billableChangedManually)
    outState.putSerializable("task", (spinnerAdapter as TaskAdapter).task)
  }

  /**
   * Consumes every touch and opens task selection on ACTION_UP, so the spinner's own dropdown
   * never opens.
   */
  internal fun onTouch(event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_UP) {
      startTaskSelectionActivity()
    }
    return true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Without permission to add, only an error dialog is shown and the activity finishes on
    // dismissal; the early return leaves every listener unwired.
    if (!permissionService.addProjectTimeAllowed) {
      MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.dialog_title_error)
        .setMessage(R.string.add_time_not_possible_edit_time_not_allowed)
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener { requireActivity().finish() }
        .show()
      return
    }
    // Defaults apply on first creation only: the last selected or first bookable task, its
    // billable flag, the budget and the custom fields.
    if (savedInstanceState == null) {
      val defaultTask = databaseManager.lastSelectedOrFirstBookableTask
      (spinnerAdapter as TaskAdapter).setTask(defaultTask, binding.spinnerItems, false)
      binding.checkboxBillable.isChecked = defaultTask.isBillable
      taskBudgetViewModel.updateTaskId(defaultTask.taskId, defaultTask.isBudgetSpecified, getRunningProjectTimeDuration())
      customFieldContainer.initializeContainer(projectTimeService.generateCustomFields(), projectTimeService.customFieldDefinitions)
      TimrUtils.toggleDescription(binding.taskDescription.root, defaultTask.description)
    }

    // The checkbox is enabled only when options exist and allow changing the flag; without options
    // it stays disabled.
    binding.checkboxBillable.apply {
      preferences.timrOptions?.let {
        isEnabled = it.billableChangeable
      } ?: run {
        isEnabled = false
      }
    }


    // Bound to the view lifecycle, so updates stop once the view is destroyed.
    taskBudgetViewModel.taskBudgetStatus.observe(viewLifecycleOwner) { viewState ->
      binding.taskBudget.updateValues(viewState)
    }

    (arguments?.getSerializable("startDate") as Calendar?)?.let {
      binding.buttonContainerStartDate.setDate(it, false)
    }

    (arguments?.getSerializable("endDate") as Calendar?)?.let {
      binding.buttonContainerEndDate.setDate(it, false)
    }

    (arguments?.getSerializable("task") as Task?)?.let { task ->
      (spinnerAdapter as TaskAdapter).setTask(task, binding.spinnerItems, true)
      taskBudgetViewModel.updateTaskId(task.taskId, task.isBudgetSpecified, getRunningProjectTimeDuration())
      // An explicit billable argument wins only when the flag may be changed; otherwise the task's
      // own flag is forced.
      if (preferences.timrOptions?.billableChangeable == true) {
        val billable = arguments?.getSerializable("billable") as Boolean?
        if (billable != null) binding.checkboxBillable.isChecked = billable
      } else {
        binding.checkboxBillable.isChecked = task.isBillable
      }
    }

    (arguments?.getSerializable("breakTime") as Int?)?.let {
      binding.editTextBreakTime.setText(it.toString())
    }

    (arguments?.getSerializable("description") as String?)?.let {
      binding.layoutNotes.editTextNotes.setText(it)
    }

    // With manual breaks off, the field is hidden and getBreakTime reads whatever text it still
    // holds.
    binding.breakTimeContainer.visibility = if (!isManualBreaksEnabled()) View.GONE else View.VISIBLE

    binding.layoutNotes.apply {
      buttonRecentNotes.setOnClickListener {
        // Does nothing when no task is selected.
        val selectedTask = binding.spinnerItems.selectedItem as Task? ?: return@setOnClickListener
        val (notes, vmName) =
          projectTimeService.getRecentNotes(selectedTask.taskId)

        RecentNotesActivity.start(
          this@ProjectTimeAddFragment,
          selectedTask.name,
          notes,
          vmName,
          ACTIVITY_REQUEST_CODE_RECENT_NOTES
        )
      }

      // The scanner icon shows only while the notes field has focus.
      editTextNotes.setOnFocusChangeListener { view, hasFocus ->
        imageViewQrScanner.visibility = if (hasFocus) View.VISIBLE else View.GONE
      }

      imageViewQrScanner.setOnClickListener {
        startActivityForResult(
          ScannerActivity.getIntent(requireContext(), getString(R.string.scanner_scan_note)),
          ACTIVITY_REQUEST_CODE_SCAN_NOTES
        )
      }
    }

    // Each string custom field opens the scanner with its own name and number, routed back through
    // ACTIVITY_REQUEST_CODE_SCAN_CUSTOMFIELDS.
    customFieldContainer.customFieldStringViews.forEach {
      it.setQrCodeScannerClickListener { view ->
        startActivityForResult(
          ScannerActivity.getIntent(
            requireContext(),
            it.fieldName,
            it.fieldNumber
          ), ACTIVITY_REQUEST_CODE_SCAN_CUSTOMFIELDS
        )
      }
    }

    binding.taskDetailAndChangeButtonBar.buttonChangeTask.setOnClickListener {
      startTaskSelectionActivity()
    }

    binding.taskDetailAndChangeButtonBar.buttonTaskDetail.setOnClickListener {
      startActivity(
        TaskDetailActivity.getIntent(
          requireContext(),
          binding.spinnerItems.selectedItem as Task
        )
      )
    }

    binding.buttonPrimaryAction.setOnClickListener(View.OnClickListener { addProjectTime() })
    binding.buttonDelete.setOnClickListener { deleteButtonClicked() }
    (spinnerAdapter as TaskAdapter).taskAdapterMode =
      TaskAdapterMode.GEOFENCE_TASKS_NOT_SELECTABLE
    binding.buttonPrimaryAction.setOnClickListener { addProjectTime() }
    binding.textViewBreakTimeMinuteText.setOnClickListener { workingTimeMinuteLabelClicked() }
    binding.checkboxBillable.setOnClickListener { onBillableClicked() }
    // Every edit of the break changes the billable duration, so the budget is recomputed after
    // each change.
    binding.editTextBreakTime.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        updateTaskBudget()
      }

    })

    binding.checkboxBillable.setOnCheckedChangeListener { buttonView, isChecked ->
      updateTaskBudget()
    }

    // Passes only the position on; onItemSelected decides whether the change came from the user.
    binding.spinnerItems.onItemSelectedListener =
      object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
          onItemSelected(p2)
        }

        override fun onNothingSelected(p0: AdapterView<*>?) {}
      }
    binding.spinnerItems.setOnTouchListener { v, event -> onTouch(event) }

    // Sets the warning for the initial dates; later changes refresh it through
    // dateChangedListener.
    updateDateTimeChangeableWarningLayout()
  }

  private fun updateTaskBudget() {
    taskBudgetViewModel.updateWithRunningTime(getRunningProjectTimeDuration())
  }

  /**
   * Empty or non-numeric text counts as 0: "" gives 0, "30" gives 30.
   */
  private fun getBreakTime(): Int {
    return try {
      Integer.parseInt(binding.editTextBreakTime.text.toString())
    } catch (e: NumberFormatException) {
      0
    }
  }

  /**
   * Only a billable entry counts toward the budget; an unbillable one contributes 0 whatever its
   * length.
   */
  private fun getCurrentTaskBudgetRelevantDuration(): Long {
    return if (binding.checkboxBillable.isChecked)
      TimeHelper.calculateDuration(
        binding.buttonContainerStartDate.calendar.timeInMillis,
        binding.buttonContainerEndDate.calendar.timeInMillis,
        getBreakTime())
    else 0
  }

  /**
   * A running project time adds its duration only when it is on the selected task and billable.
   * Example: a billable timer running 2 hours on that task with an unbillable entry gives 2 hours
   * in milliseconds plus 0. With no running time the safe calls make the condition false and only
   * the current entry counts.
   */
  private fun getRunningProjectTimeDuration(): Long {
    val selectedTask = (binding.spinnerItems.adapter as TaskAdapter).task
    val runningProjectTime = databaseManager.runningProjectTime
    val runningProjectTimeDuration =
      if (runningProjectTime?.task?.id == selectedTask?.id && runningProjectTime?.isBillable == true) {
        runningProjectTime.durationInMillis
      } else 0L

    return runningProjectTimeDuration + getCurrentTaskBudgetRelevantDuration()
  }

  /**
   * Added in onResume and removed in onPause; each date change refreshes both the budget and the
   * changeable warning.
   */
  private val dateChangedListener =
    TimrDateTimeButton.OnDateChangedListener { schedule, calendarValue ->
      taskBudgetViewModel.updateWithRunningTime(getRunningProjectTimeDuration())
      updateDateTimeChangeableWarningLayout()
    }

  /**
   * The running time grows between ticks, so the budget is recomputed on every tick.
   */
  override fun timeTick() {
    taskBudgetViewModel.updateWithRunningTime(getRunningProjectTimeDuration())
  }

  fun workingTimeMinuteLabelClicked() {
    TimrUtils.focusEditText(binding.editTextBreakTime)
  }

  /**
   * Custom fields are checked before anything else so no time validation runs on invalid fields.
   * After that validateForAdd runs against the current time, and only code 0 saves. Without a
   * fragment manager no dialog is shown and the attempt ends silently. setIgnoreDurationWarning
   * and correctDuration call this again after the user answers a warning.
   */
  fun addProjectTime() {
    if (!customFieldContainer.isInputValid) {
      val errorMessage = customFieldContainer.errorMessage
      val fm = activity?.supportFragmentManager
      if (fm != null)
        // 25: custom field validation failed
        ValidationDialogFragment.newInstance(25, errorMessage)
          .show(fm, "dialog")
      logger.debug("Custom fields are invalid: {}", errorMessage)
      return
    }

    // The same state feeds both validation and the analytics event, so both see one check.
    val state = timeValidationService.checkTime()

    val validationErrorCode = projectTimeService.validateForAdd(
      binding.spinnerItems.selectedItem as Task,
      binding.buttonContainerStartDate.calendar,
      binding.buttonContainerEndDate.calendar,
      getBreakTime(),
      binding.layoutNotes.editTextNotes.text.toString(),
      customFieldContainer.customFieldValues,
      ignoreDurationWarning,
      state,
      Calendar.getInstance()
    )
    // 0: input is valid
    if (validationErrorCode == 0) {
      val projectTime = projectTimeService.addProjectTime(
        binding.spinnerItems.selectedItem as Task,
        binding.buttonContainerStartDate.calendar,
        binding.buttonContainerEndDate.calendar,
        binding.checkboxBillable.isChecked,
        getBreakTime(),
        binding.layoutNotes.editTextNotes.text.toString(),
        customFieldContainer.customFieldValues
      )
      analyticsService.logRecordingEvent(
        "recording_add",
        "ProjectTime",
        ProjectTimeAddFragment::class.java.simpleName,
        state,
        (binding.spinnerItems).isUserChangedSelection
      )
      displaySuccessMessage(projectTime)
    } else {
      val fm = activity?.supportFragmentManager
      // This code from validateForAdd also needs the container's message, so its dialog gets the
      // text as well.
      if (validationErrorCode == 25) {
        if (fm != null)
          ValidationDialogFragment.newInstance(validationErrorCode, customFieldContainer.errorMessage)
            .show(fm, "dialog")
      } else {
        if (fm != null)
          ValidationDialogFragment.newInstance(validationErrorCode)
            .show(fm, "dialog")
      }
    }
  }

  /**
   * Hides the action bar and the keyboard, then fills the overlay with duration, task name and
   * date; a missing start time leaves both texts empty. The duration uses the break currently in
   * the field.
   */
  private fun displaySuccessMessage(projectTime: ProjectTime) {
    (activity as AppCompatActivity?)?.apply {
      supportActionBar?.hide()
      currentFocus?.let {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(it.windowToken, 0)
      }
    }
    binding.successMessageOverlay.root.visibility = View.VISIBLE

    binding.successMessageOverlay.successMessageTextView.setText(
      getString(R.string.project_time_added)
    )
    val formattedDuration =
      projectTime.startTime?.let {
        TimeHelper.formatDuration(
          it,
          projectTime.endTime,
          getBreakTime()
        )
      }
        .orEmpty()
    binding.successMessageOverlay.successMessageDetailTextView.setText(
      getString(
        R.string.working_time_added_success_message,
        "$formattedDuration ${projectTime.task.name}",
        projectTime.startTime?.let
          {
            TimeHelper.formatDate(
              requireContext(),
              it
            )
          }.orEmpty()
      )
    )

    // Tapping anywhere on the overlay leaves the screen through a back press.
    binding.successMessageOverlay.root.setOnClickListener {
      activity?.onBackPressed()
    }
    (binding.successMessageOverlay.root.findViewById<ConfirmAnimationView>(R.id.success_animation))
      .setColor(colorHelper.getColorForBillable(projectTime.isBillable))
    binding.successMessageOverlay.root.visibility = View.VISIBLE

    binding.successMessageOverlay.addAnotherRecordingTextView.text =
      getString(R.string.add_another_project_time)
    // The next entry starts where this one ended and lasts the default duration: an end of 17:00
    // with a default of 30 minutes gives 17:00 to 17:30. Only dates and task carry over, not break
    // or notes. The action bar hidden by the overlay is shown again.
    binding.successMessageOverlay.buttonAddSameDay.setOnClickListener {
      val currentStart =
        binding.buttonContainerEndDate.calendar
      val currentEnd = Calendar.getInstance()
      currentEnd.time = binding.buttonContainerEndDate.calendar.time
      currentEnd.add(Calendar.MINUTE, getDefaultDurationInMinutes())
      val fragment = newInstance(
        currentStart,
        currentEnd,
        (binding.spinnerItems).selectedItem as Task
      )
      parentFragmentManager.beginTransaction()
          .replace(R.id.fragment_container, fragment, "fragment")
          .commit()
      (activity as? AppCompatActivity)?.apply {
        supportActionBar?.show()
      }
    }
    // Shifts both ends by one day and keeps the times: Monday 9:00 to 17:00 becomes Tuesday 9:00
    // to 17:00. Calendar.add rolls over month ends, so 31 January becomes 1 February.
    binding.successMessageOverlay.buttonAddNextDay.setOnClickListener {
      val startTime = Calendar.getInstance()
      startTime.time = binding.buttonContainerStartDate.calendar.time
      startTime.add(Calendar.DAY_OF_MONTH, 1)
      val endTime = Calendar.getInstance()
      endTime.time = binding.buttonContainerEndDate.calendar.time
      endTime.add(Calendar.DAY_OF_MONTH, 1)
      val fragment =
        newInstance(
          startTime,
          endTime,
          (binding.spinnerItems).selectedItem as Task
        )
      parentFragmentManager.beginTransaction()
        .replace(R.id.fragment_container, fragment, "fragment")
        .commit()
      (activity as? AppCompatActivity)?.apply {
        supportActionBar?.show()
      }
    }
  }


  /**
   * The result arrives in onActivityResult under ACTIVITY_REQUEST_CODE_TASKSELECTION. "addMode"
   * marks the selection as being for a new entry, and the parent id decides where the selection
   * starts.
   */
  private fun startTaskSelectionActivity() {
    val intent = Intent(activity, TaskSelectionActivity::class.java)
    val currentTask = binding.spinnerItems.selectedItem as Task
    intent.putExtra(
      "parentTaskId",
      TimrUtils.getEntryTaskForTaskSelection(
        currentTask,
        databaseManager
      )
    )
    intent.putExtra("addMode", true)
    startActivityForResult(
      intent,
      ACTIVITY_REQUEST_CODE_TASKSELECTION
    )
  }

  /**
   * Ignores selections that were not a user action, so setTask calls never touch the checkbox.
   * Example: after the user unticks billable and then picks a billable task, a dialog asks first.
   * Confirming ticks the box and clears the manual flag.
   */
  internal fun onItemSelected(position: Int) {
    val item = binding.spinnerItems.getItemAtPosition(position) as Task
    if (binding.spinnerItems.isUserActionOnSpinner) {
      if (billableChangedManually && binding.checkboxBillable.isChecked != item.isBillable) {
        TimrUtils.createBillableFlagChangedDialog(
          activity
        ) { dialog, which ->
          binding.checkboxBillable.isChecked = item.isBillable
          billableChangedManually = false
        }.show()
      } else {
        binding.checkboxBillable.isChecked = item.isBillable
      }
      TimrUtils.toggleDescription(binding.taskDescription.root, item.description)
    }
  }

  /**
   * Only the new start and end are filled in; the other four slots stay null, and the check runs
   * against the current time. The divider copies the warning's visibility so both appear or hide
   * together.
   */
  private fun updateDateTimeChangeableWarningLayout() {
    val projectTime = RecordingDateTimes(
      null,
      null,
      binding.buttonContainerStartDate.calendar,
      binding.buttonContainerEndDate.calendar,
      null,
      null
    )

    val validationResult =
      projectTimeService.validateProjectTimeDateTimeChangeable(
          projectTime,
        Calendar.getInstance()
      )

    binding.dateTimeChangeableWarning.setAppearance(validationResult)
    binding.dividerAboveWarning.visibility = binding.dateTimeChangeableWarning.root.visibility
  }
}
