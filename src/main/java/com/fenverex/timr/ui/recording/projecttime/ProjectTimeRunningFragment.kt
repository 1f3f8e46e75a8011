/*
 * Lets the user edit the running project time and then save, stop, switch, pause, resume or delete
 * it. onCreate loads the record and the task either from ProjectTimeService or from the saved
 * bundle, onViewCreated fills the views and attaches listeners, and onResume registers ticks,
 * broadcasts and date listeners that onPause removes again. Each action reads the current view
 * values, hands them to ProjectTimeService and finishes the activity on RecordResult.Success,
 * while errors go to a handleError overload for that action's error type. Stop and switch pass
 * RecordingAction objects so that dialogs can repeat them with changed flags, and a switch runs in
 * two phases: pre-validation, then a task picker whose result arrives in onActivityResult.
 * runningProjectTime, selectedTask, both locations and the two change flags are shared by all
 * steps and survive recreation through onSaveInstanceState.
 */
package com.fenverex.timr.ui.recording.projecttime

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.data.DatabaseManager
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.BreakTimeRecordingMode
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.FragmentProjectTimeRunningBinding
import com.fenverex.timr.extensions.GeofenceValidationResult
import com.fenverex.timr.extensions.calendar
import com.fenverex.timr.extensions.locationRestrictionEnabled
import com.fenverex.timr.extensions.setFilledButtonLocationRequirementFulfilled
import com.fenverex.timr.extensions.setSwitchButtonLocationRequirementFulfilled
import com.fenverex.timr.extensions.shouldPresentBillableChangedDialog
import com.fenverex.timr.extensions.validateLocationRestrictionRadius
import com.fenverex.timr.extensions.view.consumeBottomInset
import com.fenverex.timr.extensions.view.setAppearance
import com.fenverex.timr.extensions.view.setPhoneEmailLinkMovementMethodClickableParent
import com.fenverex.timr.extensions.view.showChangeButtonDisabled
import com.fenverex.timr.extensions.zonedDateTime
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.listener.TimeTickListener
import com.fenverex.timr.location.LocationBasedReminderStatus
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.location.LocationPermissionRequestModule
import com.fenverex.timr.location.LocationRequiredDialogFragment
import com.fenverex.timr.location.RecordingAction
import com.fenverex.timr.receiver.LocationReceiver
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.DateTimeChangeableResult
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.ProjectTimeDeleteError
import com.fenverex.timr.service.ProjectTimePauseError
import com.fenverex.timr.service.ProjectTimePreSwitchError
import com.fenverex.timr.service.ProjectTimeResumeError
import com.fenverex.timr.service.ProjectTimeService
import com.fenverex.timr.service.ProjectTimeStopError
import com.fenverex.timr.service.ProjectTimeSwitchError
import com.fenverex.timr.service.ProjectTimeUpdateError
import com.fenverex.timr.service.RecordResult
import com.fenverex.timr.service.RecordService
import com.fenverex.timr.service.RecordingDateTimes
import com.fenverex.timr.service.RecordingErrors
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.service.WorkingTimeService
import com.fenverex.timr.ui.ScannerActivity
import com.fenverex.timr.ui.TimrDateTimeButton
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity
import com.fenverex.timr.ui.recording.RecordingActionItem
import com.fenverex.timr.ui.taskbudget.TaskBudgetViewModel
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.DurationAutoCorrectDialogBuilder
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrErrorDialogBuilder
import com.fenverex.timr.util.TimrUtils
import com.fenverex.timr.util.getParcelableArrayList
import java.time.ZonedDateTime
import java.util.Calendar
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * This logger is file-private, so each file in this package declares its own logger.
 */
private val logger: Logger = LoggerFactory.getLogger(ProjectTimeRunningFragment::class.java)

/**
 * Edit screen of the running project time: start time, task, billable flag, break, notes and
 * custom fields. It saves, stops, switches the task, pauses, resumes or deletes the recording
 * through ProjectTimeService and closes the activity once the service reports success.
 */
class ProjectTimeRunningFragment : DaggerTimrBaseFragment(),
    TimeTickListener {

    // Field-injected and lateinit, so reading any of these before injection throws
    // UninitializedPropertyAccessException. This one receives the recent-notes, scan and recording
    // events.
    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var colorHelper: ColorHelper

    // Used only in updateUI, to load the custom field definitions for the record's class.
    @Inject
    lateinit var databaseManager: DatabaseManager

    // Carries the "UiUpdate" and "LOCATION_CHANGED" broadcasts. They are registered in onResume
    // and in checkRecordingChangedState, and dropped in onPause.
    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    // Supplies the first fix in onResume and tests location settings for a non-optional
    // requirement. Location updates are registered here once permission is granted.
    @Inject
    lateinit var locationListener: LocationListener

    // Decides in onResume whether the permission request is needed and records a denial from the
    // launcher.
    @Inject
    lateinit var locationPermissionRequestModule: LocationPermissionRequestModule

    // Source of the date-time changeability and the break recording mode. Both are read each time
    // setPermissionsForTimrOptions or isEditTimeAllowed runs, so a changed permission shows up on
    // the next check.
    @Inject
    lateinit var permissionService: PermissionService

    // Provides the location requirement, the location based reminder status and the timr options
    // that decide whether the billable flag can change.
    @Inject
    lateinit var preferences: Preferences

    // Every read and write of the recording goes through this service: loading, validation, change
    // detection and all six actions.
    @Inject
    lateinit var projectTimeService: ProjectTimeService

    // Queried only in onResume, to decide whether task geofences make location updates necessary.
    @Inject
    lateinit var taskDao: TaskDao

    // checkTime is called once per action. The same state is then passed to the service and to
    // analytics so both see one value.
    @Inject
    lateinit var timeValidationService: TimeValidationService

    // Read only inside the createViewModelLazy lambda, so it is first used when
    // taskBudgetViewModel is first accessed, which happens after injection.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Only its runningWorkingTime is used, as input to the switch pre-validation.
    @Inject
    lateinit var workingTimeService: WorkingTimeService

    /**
     * The budget view model is scoped to this fragment, as `by viewModels` would scope it.
     */
    private val viewModelStoreOwner: Lazy<ViewModelStoreOwner> = lazy(
        LazyThreadSafetyMode.NONE,
        ProjectTimeRunningOwnerProvider(ProjectTimeRunningFragmentProvider(this))
    )

    // Created on first access. The factory lambda returns the injected factory, and the owner and
    // extras come from the lazy viewModelStoreOwner above.
    private val taskBudgetViewModel: TaskBudgetViewModel by createViewModelLazy(
        TaskBudgetViewModel::class,
        ProjectTimeRunningStoreProvider(viewModelStoreOwner),
        ProjectTimeRunningExtrasProvider(null, viewModelStoreOwner)
    ) { viewModelFactory }

    // Non-null only while a view exists. Callbacks that run after onDestroyView must not reach
    // binding.
    private var _binding: FragmentProjectTimeRunningBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    // The record being edited. When it is null, onCreate finishes the activity and every lifecycle
    // step and action below returns early. checkRecordingChangedState replaces it when the stored
    // recording changed remotely.
    private var runningProjectTime: ProjectTime? = null
    // The task that the next save will use. It starts as the record's task, is replaced by the
    // change-task result, and is reset by updateUI.
    private var selectedTask: Task? = null
    // Actions the host allows. A null list means no restriction: the buttons and the delete menu
    // entry keep their layout defaults, and pause or resume stays possible through the ?: true
    // below.
    private var recordingActionItems: List<RecordingActionItem>? = null
    // Read once in onCreate and not refreshed while the fragment lives. It decides which fixes
    // count as accurate and which dialogs appear.
    private lateinit var locationRequirement: LocationRequirement

    /**
     * location holds the last fix that met the accuracy requirement and is stored with the
     * recording. locationForGeofence holds the newest fix and is used for the task geofence.
     */
    private var location: Location? = null
    private var locationForGeofence: Location? = null

    // True when the chosen task differs from the task the record started with. It is used only to
    // report TASK to analytics.
    private var isDifferentTaskSelected: Boolean = false
    // Set by the notes TextWatcher. The first updateUI in onViewCreated runs before that watcher
    // is attached, so loading the stored notes does not set it.
    private var hasUserChangedNotes: Boolean = false

    // registerForActivityResult must run during fragment initialisation, so the launcher is
    // created as a property. The launcher is used only by requestLocationPermission in onResume.
    private val requestLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                logger.debug("permission granted")
                // Updates start as soon as permission is granted. The fixes then arrive through
                // locationReceiver if it is registered.
                locationListener.registerLocationUpdates()
            } else {
                // The denial is stored in the module, which makes the next
                // isRequestLocationPermissionNecessary decision.
                locationPermissionRequestModule.setPermissionWasDenied(true)
                logger.debug("permission denied")
            }
        }

    // Each "UiUpdate" broadcast compares the screen with the stored recording.
    // checkRecordingChangedState decides whether this receiver is registered again.
    private val uiUpdateReceiver = object : UIUpdateReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            logger.debug("UI update received")
            checkRecordingChangedState()
        }
    }

    // Fed by "LOCATION_CHANGED" broadcasts. onResume registers it only when a requirement, a task
    // geofence or a location reminder needs fixes.
    private val locationReceiver = LocationReceiver { location ->
        logger.debug("location received: {}", location)
        updateLocation(location)
    }

    /**
     * A changed start or end date changes the budget relevant duration and may change the warning.
     */
    private val onDateChangedListener = TimrDateTimeButton.OnDateChangedListener { _, _ ->
        updateTaskBudget()
        updateDateTimeChangeableWarningLayout()
    }

    // Dispatches on the request code alone. Each branch ignores cancelled results and results
    // without data. A missing task or action extra throws IllegalArgumentException instead of
    // going on without it.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_CHANGE_TASK -> {
                if (data != null && resultCode == RESULT_OK) {
                    val task = IntentCompat.getParcelableExtra(data, "taskId", Task::class.java)
                        ?: throw IllegalArgumentException("TaskSelectionActivity did not return EXTRA_TASK")
                    logger.info("Selected {}", task)
                    // Compared before selectedTask is replaced, because the check needs the
                    // previous task's billable flag.
                    val showBillableChangedDialog = task.shouldPresentBillableChangedDialog(
                        selectedTask?.isBillable == true,
                        binding.checkboxBillable.isChecked
                    )
                    selectedTask = task
                    // Compared with the record's original task, not with the previous selection,
                    // so choosing the original task again clears the flag.
                    isDifferentTaskSelected = task.taskId != runningProjectTime?.task?.taskId
                    // Refreshes the info row, change button, geofence colours and budget for the
                    // new task before the billable checkbox changes. A later checkbox change runs
                    // updateTaskBudget again through its listener, because a CompoundButton
                    // reports only actual changes.
                    updateTaskDependencies()
                    // When the dialog is needed, the checkbox takes the task's billable flag only
                    // if the dialog's callback runs. Otherwise the user's current choice stays.
                    if (showBillableChangedDialog) {
                        TimrUtils.createBillableFlagChangedDialog(requireContext()) { _, _ ->
                            binding.checkboxBillable.isChecked = task.isBillable
                        }.show()
                    } else {
                        binding.checkboxBillable.isChecked = task.isBillable
                    }
                }
            }

            REQUEST_CODE_SWITCH_TASK -> {
                if (data != null && resultCode == RESULT_OK) {
                    val task = IntentCompat.getParcelableExtra(data, "taskId", Task::class.java)
                        ?: throw IllegalArgumentException("TaskSelectionActivity did not return EXTRA_TASK")
                    val recordingAction =
                        IntentCompat.getParcelableExtra(data, "recordingAction", RecordingAction::class.java)
                            ?: throw IllegalArgumentException("EXTRA_RECORDING_ACTION must not be null")

                    // The selection activity hands back the action it was started with, so the
                    // switch time, locations and flags are those of the switch click.
                    if (recordingAction is RecordingAction.SelectTaskForSwitch) {
                        // Rebuilt as SwitchProjectTime with the picked task. The switch time,
                        // locations, duration flag and validation categories stay those of the
                        // original switch click, not the time the picker returned.
                        switchRecording(
                            RecordingAction.SwitchProjectTime(
                                recordingAction.switchTime,
                                recordingAction.switchLocation,
                                recordingAction.locationForGeofence,
                                task,
                                recordingAction.ignoreDurationWarning,
                                recordingAction.projectTimeValidationCategories
                            )
                        )
                    } else {
                        // Only SelectTaskForSwitch is ever sent to the picker by
                        // selectTaskForSwitch, so any other action type aborts.
                        throw IllegalArgumentException("Unexpected RecordingAction $recordingAction, must be SelectTaskForSwitch")
                    }
                }
            }

            REQUEST_CODE_INSERT_RECENT_NOTE -> {
                if (data != null && resultCode == RESULT_OK) {
                    val note = data.getStringExtra("recentNotes")
                    // An empty notes field takes the note as is; otherwise it goes on a new line.
                    binding.layoutNotes.editTextNotes.append(
                        if (binding.layoutNotes.editTextNotes.text.isNullOrEmpty()) note else "\n$note"
                    )
                    // The info log leaves out the content; the note text itself goes only to the
                    // debug log.
                    analyticsService.recentNotesSelected("ProjectTime")
                    logger.info("Recent note inserted")
                    logger.debug("Recent note inserted: {}", note)
                }
            }

            // Notes scans and custom field scans share this branch. A missing code becomes empty
            // text and a missing field number becomes -1, and handleScanResult chooses the target
            // by request code.
            REQUEST_CODE_NOTES_SCAN, REQUEST_CODE_CUSTOM_FIELD_SCAN -> {
                if (data != null && resultCode == RESULT_OK) {
                    handleScanResult(
                        requestCode,
                        data.getStringExtra("scannedCode") ?: "",
                        data.getIntExtra("extraCustomFieldNumber", -1)
                    )
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // State is set in a fixed order: arguments, then location requirement, then the record and the
    // task. onViewCreated and onResume rely on all three being set.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null list stays null when the argument was never stored; newInstance stores it only
        // for a non-null list.
        recordingActionItems = arguments.getParcelableArrayList(
            ARGUMENT_RECORDING_ACTION_ITEMS,
            RecordingActionItem::class.java
        )
        locationRequirement = preferences.getLocationRequirementProjectTime()

        // A fresh start reads the record from the service. After recreation the saved copy,
        // selection, flags and fixes are used, so a task change that was not saved yet survives
        // rotation.
        if (savedInstanceState == null) {
            runningProjectTime = projectTimeService.getRunningProjectTime()
            selectedTask = runningProjectTime?.task
        } else {
            runningProjectTime = BundleCompat.getSerializable(savedInstanceState, STATE_RUNNING_PROJECT_TIME, ProjectTime::class.java)
            selectedTask = BundleCompat.getParcelable(savedInstanceState, STATE_TASK, Task::class.java)
            isDifferentTaskSelected = savedInstanceState.getBoolean(STATE_TASK_CHANGED)
            hasUserChangedNotes = savedInstanceState.getBoolean(STATE_NOTES_CHANGED)
            location = BundleCompat.getParcelable(savedInstanceState, STATE_LOCATION, Location::class.java)
            locationForGeofence = BundleCompat.getParcelable(savedInstanceState, STATE_LOCATION_FOR_GEOFENCE, Location::class.java)
        }

        // Without a running project time there is nothing to edit; the host activity is closed.
        if (runningProjectTime == null) {
            logger.info("No running project time found")
            // finish() does not halt the current lifecycle, so the view is still created.
            // onViewCreated, onResume and each action therefore check runningProjectTime
            // themselves.
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned root.
        _binding = FragmentProjectTimeRunningBinding.inflate(inflater, container, false)
        binding.buttonBar.consumeBottomInset()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the view hierarchy is destroyed before the fragment. Any later binding
        // access throws.
        _binding = null
    }

    // Mirrors onResume, so ticks, broadcasts and date callbacks reach the fragment only while it
    // is resumed.
    override fun onPause() {
        super.onPause()
        application.unregisterFromTimeTick(this)
        application.unregisterFromTimeTick(binding.buttonContainerEndDate)
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
        localBroadcastManager.unregisterReceiver(locationReceiver)
        binding.buttonContainerStartDate.removeDateChangedListener(onDateChangedListener)
        binding.buttonContainerEndDate.removeDateChangedListener(onDateChangedListener)
    }

    override fun onResume() {
        super.onResume()
        // Matches the early return in onViewCreated. Without a record the activity is closing and
        // no registrations are needed.
        if (runningProjectTime == null) {
            return
        }

        // Asked on every resume, so the module can decide again after the user returns from
        // settings.
        if (locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement)) {
            locationPermissionRequestModule.requestLocationPermission(
                requireActivity(),
                requestLocationPermissionLauncher,
                locationRequirement
            )
        }

        // The fragment's own tick drives timeTick for a paused recording. The end date button is
        // registered as a separate tick listener.
        application.registerForTimeTick(this)
        application.registerForTimeTick(binding.buttonContainerEndDate)
        localBroadcastManager.registerReceiver(uiUpdateReceiver, IntentFilter("UiUpdate"))
        // Run on each resume, because local broadcasts sent while the receiver was unregistered
        // are not delivered later.
        checkRecordingChangedState()

        // Locations are needed for the location requirement, task geofences and location based
        // reminders.
        if (
            locationRequirement != LocationRequirement.OFF ||
            taskDao.hasTasksWithLocationOrGeohash() ||
            preferences.locationBasedReminder != LocationBasedReminderStatus.OFF
        ) {
            localBroadcastManager.registerReceiver(locationReceiver, IntentFilter("LOCATION_CHANGED"))

            // Prefers the best fix for the requirement and falls back to the last broadcast fix.
            // When both are null, the stored fixes and button colours stay as they are.
            val location =
                locationListener.bestLocation(locationRequirement)
                    ?: locationListener.lastBroadcastedLocation

            location?.let(::updateLocation)
        }

        // Attached after the first updateUI, so loading the start date does not count as a user
        // change through this listener.
        binding.buttonContainerStartDate.addOnDateChangedListener(onDateChangedListener)
        binding.buttonContainerEndDate.addOnDateChangedListener(onDateChangedListener)
    }

    // Only values the views do not keep themselves are saved: the record, the selection, both
    // change flags and both fixes.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STATE_RUNNING_PROJECT_TIME, runningProjectTime)
        outState.putParcelable(STATE_TASK, selectedTask)
        outState.putBoolean(STATE_TASK_CHANGED, isDifferentTaskSelected)
        outState.putBoolean(STATE_NOTES_CHANGED, hasUserChangedNotes)
        outState.putParcelable(STATE_LOCATION, location)
        outState.putParcelable(STATE_LOCATION_FOR_GEOFENCE, locationForGeofence)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No view setup without a record; the activity is already finishing.
        val projectTime = runningProjectTime ?: return

        // After recreation the views restore their own state, so edits not yet saved are kept.
        if (savedInstanceState == null) {
            // Runs before the text, checkbox and break listeners below are attached, so filling
            // the fields neither sets hasUserChangedNotes nor recomputes the budget field by
            // field.
            updateUI(projectTime)

            // A missing argument bundle or flag counts as false.
            if (arguments?.getBoolean(ARGUMENT_FOCUS_ON_NOTE_ON_APPEAR, false) == true) {
                // Posting delays focus and keyboard until the view is laid out.
                binding.layoutNotes.editTextNotes.post {
                    binding.layoutNotes.editTextNotes.apply {
                        requestFocus()
                        // Puts the cursor after the existing notes, so typing continues them.
                        setSelection(text?.length ?: 0)
                        val imgr =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imgr.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
        }
        // Also runs after recreation, with the restored task and fix.
        binding.taskInfoContainer.setUp(selectedTask, location, null)
        // First access to taskBudgetViewModel happens here when a task is selected; otherwise the
        // observe call below creates it.
        updateTaskDependencies()

        // Bound to viewLifecycleOwner, so budget updates stop when the view is destroyed and
        // resume with a new view.
        taskBudgetViewModel.taskBudgetStatus.observe(viewLifecycleOwner) {
            binding.taskBudget.updateValues(it)
        }

        // For a non-optional requirement the buttons start in the unfulfilled look until
        // updateLocation receives a fix that meets it.
        if (!locationRequirement.isOptional()) {
            // Settings are tested only for a non-optional requirement. An optional requirement
            // leaves the buttons in their layout look until a fix arrives.
            locationListener.testLocationSettings(requireActivity())
            binding.buttonPrimaryAction.setFilledButtonLocationRequirementFulfilled(false)
            binding.buttonSwitch.setSwitchButtonLocationRequirementFulfilled(false)
        }

        // Back saves the current edits; the activity closes only when saving succeeds.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    updateProjectTime()
                }
            })

        // Tied to viewLifecycleOwner, so the menu entries disappear with the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_recording_running, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                // Without action items the delete entry keeps the visibility from the menu
                // resource.
                recordingActionItems?.let { actionItems ->
                    menu.findItem(R.id.menu_delete).isVisible = actionItems.contains(RecordingActionItem.DELETE)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.menu_delete -> {
                        // Deletion needs a confirmation; only the positive button calls
                        // deleteRecording.
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle(R.string.dialog_confirm_delete_title)
                            .setMessage(R.string.dialog_confirm_delete_message)
                            .setPositiveButton(getString(R.string.delete)) { _, _ ->
                                deleteRecording()
                            }
                            .setNegativeButton(android.R.string.cancel, null)
                            .create()
                            .show()
                        // Consuming the delete item stops it from reaching other menu handlers.
                        return true
                    }
                }
                // Any other item is left to the rest of the menu chain.
                return false
            }
        }, viewLifecycleOwner)

        // Runs after updateUI, because it reads the pause state and the break that updateUI has
        // just shown.
        setPermissionsForTimrOptions()

        binding.layoutNotes.buttonRecentNotes.setOnClickListener {
            // Without a selected task the click does nothing. Recent notes are fetched for the
            // currently selected task, which may differ from the record's task.
            selectedTask?.let {
                val recentNotes = projectTimeService.getRecentNotes(it.taskId)
                RecentNotesActivity.start(
                    this,
                    it.name,
                    recentNotes.specific,
                    recentNotes.general,
                    REQUEST_CODE_INSERT_RECENT_NOTE
                )
            }
        }

        // The scanner icon is shown only while the notes field has focus.
        binding.layoutNotes.editTextNotes.setOnFocusChangeListener { _, hasFocus ->
            binding.layoutNotes.imageViewQrScanner.visibility = if (hasFocus) VISIBLE else GONE
        }

        binding.layoutNotes.editTextNotes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                /* do nothing */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                /* do nothing */
            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit counts, even one that restores the original text.
                hasUserChangedNotes = true
            }
        })

        // A null field number marks a notes scan. The result comes back under
        // REQUEST_CODE_NOTES_SCAN.
        binding.layoutNotes.imageViewQrScanner.setOnClickListener {
            startActivityForResult(
                ScannerActivity.getIntent(requireContext(), getString(R.string.scanner_scan_note), null),
                REQUEST_CODE_NOTES_SCAN
            )
        }
        binding.layoutNotes.editTextNotes.setPhoneEmailLinkMovementMethodClickableParent()
        // Each string custom field gets its own scanner. Its field number goes with the intent,
        // and handleScanResult compares the returned extraCustomFieldNumber against fieldNumber.
        binding.customfieldsContainer.customFieldStringViews.forEach { customFieldStringView ->
            customFieldStringView.setQrCodeScannerClickListener {
                startActivityForResult(
                    ScannerActivity.getIntent(
                        requireContext(),
                        customFieldStringView.fieldName,
                        customFieldStringView.fieldNumber
                    ),
                    REQUEST_CODE_CUSTOM_FIELD_SCAN
                )
            }
        }

        // The info row and the change button open the same picker, and the same location
        // restriction check applies to both.
        binding.taskInfoContainer.setOnClickListener { startTaskSelectionActivity() }
        binding.taskDetailAndChangeButtonBar.buttonChangeTask.setOnClickListener { startTaskSelectionActivity() }
        // Opens details of the selected task, not necessarily the record's task.
        binding.taskDetailAndChangeButtonBar.buttonTaskDetail.setOnClickListener {
            selectedTask?.let { startActivity(TaskDetailActivity.getIntent(requireContext(), it)) }
        }

        // The end time and its manual-change flag are read at the click. The action starts with
        // the duration warning active and no validation categories; handleError builds retries
        // from changed copies of it.
        binding.buttonPrimaryAction.setOnClickListener {
            logger.info("stop button clicked")
            stopRecording(
                RecordingAction.StopProjectTime(
                    RecordingTime(
                        binding.buttonContainerEndDate.calendar.zonedDateTime,
                        binding.buttonContainerEndDate.isDateChanged
                    ),
                    location,
                    locationForGeofence,
                    false,
                    emptyList()
                )
            )
        }
        // Uses the same end-date reading as stop, but as the switch time. Only pre-validation runs
        // now; the record changes after a task is picked.
        binding.buttonSwitch.setOnClickListener {
            logger.info("switch button clicked")
            // The switch is validated first; the new task is picked afterwards.
            selectTaskForSwitch(
                RecordingAction.SelectTaskForSwitch(
                    RecordingTime(
                        binding.buttonContainerEndDate.calendar.zonedDateTime,
                        binding.buttonContainerEndDate.isDateChanged
                    ),
                    location,
                    locationForGeofence,
                    false,
                    emptyList()
                )
            )
        }
        // The action depends on pausedAtTime and is decided inside pauseOrResumeRecording.
        binding.buttonPauseOrResume.setOnClickListener {
            logger.info("pauseOrResumeRecording button clicked")
            pauseOrResumeRecording()
        }
        // Host restrictions are applied after the listeners are attached. A null list leaves both
        // buttons as laid out.
        recordingActionItems?.let { actionItems ->
            binding.buttonPrimaryAction.isVisible = actionItems.contains(RecordingActionItem.STOP)
            binding.buttonSwitch.isVisible = actionItems.contains(RecordingActionItem.SWITCH)
        }
        // Tapping the minutes label focuses the break field.
        binding.textViewBreakTimeMinuteText.setOnClickListener {
            TimrUtils.focusEditText(binding.editTextBreakTime)
        }
        // The billable flag and the break are part of the budget relevant duration.
        binding.checkboxBillable.setOnCheckedChangeListener { _, _ -> updateTaskBudget() }
        binding.editTextBreakTime.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                /* do nothing */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every keystroke. Text that is not an integer counts as 0 through
                // getBreakTime.
                updateTaskBudget()
            }

            override fun afterTextChanged(s: Editable?) {
                /* do nothing */
            }
        })
        // Shows the initial warning for the loaded dates. Later date changes go through
        // onDateChangedListener.
        updateDateTimeChangeableWarningLayout()
    }

    /**
     * While paused, the break field shows the running break time and the budget follows it.
     */
    override fun timeTick() {
        // Acts only while paused. A running recording leaves the break field to the user.
        runningProjectTime?.let { projectTime ->
            projectTime.pausedAtTime?.let {
                // Uses the current time, so the shown break grows with each tick. setText also
                // fires the break TextWatcher.
                binding.editTextBreakTime.setText(
                    TimeHelper.calculateBreakTime(projectTime.breakTimeManual, it, Calendar.getInstance()).toString()
                )
                updateTaskBudget()
            }
        }
    }

    // Writes a record's values into the views. It runs at first creation and after a remote
    // change, and it overwrites unsaved edits including the selected task.
    private fun updateUI(projectTime: ProjectTime) {
        logger.info("updateUI with {}", projectTime)

        binding.buttonContainerStartDate.setDate(projectTime.startTime, false)
        binding.customfieldsContainer.initializeContainer(
            projectTime.customFields.toList(),
            databaseManager.getCustomFieldDefinitionsByRecordType(projectTime.javaClass)
        )
        // Set programmatically. Its listener may be attached already when this runs again after a
        // remote change.
        binding.checkboxBillable.isChecked = projectTime.isBillable
        selectedTask = projectTime.task

        // Text and icon follow the pause state, so the same button resumes a paused record and
        // pauses a running one.
        if (projectTime.pausedAtTime != null) {
            binding.buttonPauseOrResume.text = getString(R.string.resume)
            binding.buttonPauseOrResume.setIconResource(R.drawable.ic_round_play_circle_filled_24)
        } else {
            binding.buttonPauseOrResume.text = getString(R.string.pause)
            binding.buttonPauseOrResume.setIconResource(R.drawable.ic_round_pause_circle_24)
        }
        // A zero break leaves the field empty; it is read back as 0.
        TimeHelper.calculateBreakTime(projectTime.breakTimeManual, projectTime.pausedAtTime, null).let {
            binding.editTextBreakTime.setText(if (it > 0) it.toString() else "")
        }

        // Stored description as is; a null description leaves the field empty.
        binding.layoutNotes.editTextNotes.setText(projectTime.description)
    }

    // Any value other than NOT_ALLOWED allows editing the dates and the break.
    private fun isEditTimeAllowed(): Boolean =
        permissionService.projectTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED

    // Repeated after each recording check, because permissions and the pause state can change
    // while the screen is open.
    private fun setPermissionsForTimrOptions() {
        val projectTime = runningProjectTime ?: return
        val editTimeAllowed = isEditTimeAllowed()
        binding.buttonContainerStartDate.setEditAllowed(editTimeAllowed)

        // A missing flag or a missing bundle shows the end date.
        if (arguments?.getBoolean(ARGUMENT_HIDE_END_TIME) == true) {
            binding.dividerAboveEndDate.isVisible = false
            binding.endDateContainer.isVisible = false
        } else {
            binding.dividerAboveEndDate.isVisible = true
            binding.endDateContainer.isVisible = true
            // Edit permission is applied to the end date only when it is visible.
            binding.buttonContainerEndDate.setEditAllowed(editTimeAllowed)
        }

        val breakTimeRecordingMode = permissionService.breakTimeRecordingMode
        // The break field takes no focus while paused, because timeTick rewrites it.
        binding.editTextBreakTime.isFocusable = projectTime.pausedAtTime == null && editTimeAllowed
        // Focusability and enabled state are separate: the field is enabled only in
        // RECORD_NO_POSITION, and focusable only when not paused and editing is allowed. Example:
        // a paused record in RECORD_NO_POSITION shows an enabled but unfocusable field.
        binding.editTextBreakTime.isEnabled = breakTimeRecordingMode == BreakTimeRecordingMode.RECORD_NO_POSITION
        // A paused recording can always be resumed, even when breaks are no longer enabled.
        binding.buttonPauseOrResume.isVisible =
            (breakTimeRecordingMode.isEnabled() || projectTime.pausedAtTime != null) &&
                recordingActionItems?.contains(RecordingActionItem.PAUSE_OR_RESUME) ?: true
        // Shown when a break exists or can be recorded. Example: a 0-minute break in any mode
        // other than RECORD_NO_POSITION hides the section.
        binding.breakTimeContainer.isVisible =
            TimeHelper.calculateBreakTime(projectTime.breakTimeManual, projectTime.pausedAtTime, null) != 0 ||
                breakTimeRecordingMode == BreakTimeRecordingMode.RECORD_NO_POSITION
        // Null timr options count as not changeable.
        binding.checkboxBillable.isEnabled = preferences.timrOptions?.billableChangeable == true
    }

    private fun startTaskSelectionActivity() {
        // Does nothing without a selected task.
        val task = selectedTask ?: return
        // A location restricted task cannot be exchanged on this screen.
        if (task.locationRestrictionEnabled) {
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.change_task_not_allowed_for_location_restriction_task_title)
                .setMessage(R.string.change_task_not_allowed_for_location_restriction_task_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        } else {
            // The current task id goes to the picker; the result returns under
            // REQUEST_CODE_CHANGE_TASK.
            startActivityForResult(
                TaskSelectionActivity.getIntentForTaskSelectionRunningMode(requireContext(), task.taskId),
                REQUEST_CODE_CHANGE_TASK
            )
        }
    }

    // Collects everything that depends on the selected task: info row, change button, geofence
    // colours and budget. The budget gets the task, the current duration and the billable flag.
    private fun updateTaskDependencies() {
        val task = selectedTask ?: return
        binding.taskInfoContainer.setTask(task)
        // A location restricted task shows the change button disabled, matching the refusal in
        // startTaskSelectionActivity.
        binding.taskDetailAndChangeButtonBar.showChangeButtonDisabled(task.locationRestrictionEnabled)
        updateButtonTextColorForLocationRadius(task)
        taskBudgetViewModel.updateTask(
            task.taskId,
            task.isBudgetSpecified,
            currentTaskBudgetRelevantDuration(),
            binding.checkboxBillable.isChecked,
            0L,
            false
        )
    }

    // Keeps the task and refreshes only the duration and billable values. It is called on date,
    // billable, break and tick changes.
    private fun updateTaskBudget() {
        taskBudgetViewModel.updateWithDuration(
            currentTaskBudgetRelevantDuration(),
            binding.checkboxBillable.isChecked,
            0L,
            false
        )
    }

    /**
     * Start to end minus the break minutes in the field.
     */
    private fun currentTaskBudgetRelevantDuration(): Long =
        TimeHelper.calculateDuration(
            binding.buttonContainerStartDate.calendar.timeInMillis,
            binding.buttonContainerEndDate.calendar.timeInMillis,
            getBreakTime()
        )

    // Without edit permission no warning is needed, so ALLOWED is used directly. Otherwise the
    // service checks the chosen start and end against the current time.
    private fun updateDateTimeChangeableWarningLayout() {
        val result =
            if (isEditTimeAllowed()) {
                projectTimeService.validateProjectTimeDateTimeChangeable(
                    RecordingDateTimes(
                        null,
                        null,
                        binding.buttonContainerStartDate.calendar,
                        binding.buttonContainerEndDate.calendar,
                        null,
                        null
                    ),
                    Calendar.getInstance()
                )
            } else {
                DateTimeChangeableResult.ALLOWED
            }
        binding.dateTimeChangeableWarning.setAppearance(result)
        // Read after setAppearance, so the divider takes the visibility that the warning has just
        // received.
        binding.dividerAboveWarning.visibility = binding.dateTimeChangeableWarning.root.visibility
    }

    /**
     * Every fix feeds the geofence check, but only a fix that meets the accuracy requirement
     * becomes the recording location. An open location dialog gets the fix, and once it meets
     * the dialog's requirement its held-back action is retried with the current time.
     */
    private fun updateLocation(location: Location) {
        locationForGeofence = location
        // A null result from accuracyIsValid counts as accurate. Any other result keeps the
        // previous accurate fix.
        if (locationRequirement.accuracyIsValid(location) == null) {
            this.location = location
        }

        // Looked up by tag, so a dialog that survived recreation is found too.
        val fragment = parentFragmentManager.findFragmentByTag(
            LOCATION_REQUIRED_DIALOG_FRAGMENT_TAG
        ) as LocationRequiredDialogFragment?

        fragment?.let {
            it.updateLocation(location)

            // Checked against the dialog's own requirement, not against the fragment's
            // locationRequirement.
            if (it.locationRequirement.accuracyIsValid(location) == null) {
                when (val recordingAction = it.recordingAction) {
                    is RecordingAction.StopProjectTime ->
                        stopRecording(recordingAction.withTimeAndLocation(ZonedDateTime.now(), location))

                    is RecordingAction.SelectTaskForSwitch ->
                        selectTaskForSwitch(recordingAction.withTimeAndLocation(ZonedDateTime.now(), location))

                    is RecordingAction.SwitchProjectTime ->
                        switchRecording(recordingAction.withTimeAndLocation(ZonedDateTime.now(), location))

                    else -> throw UnsupportedOperationException("LocationRequiredDialogFragment action $recordingAction not supported")
                }
                // Cancelled after the retry has started. A retry that fails again reaches
                // handleError through the action method.
                it.cancel()
            }
        }

        // The info row gets every fix, accurate or not.
        binding.taskInfoContainer.updateLocation(location)
        // Tested on the stored accurate fix, not on the one just received. Example: an inaccurate
        // fix after an accurate one checks the earlier fix again.
        updateButtonTextColor(locationRequirement.accuracyIsValid(this.location) == null)
    }

    // A fulfilled requirement can still be overridden by the geofence check; an unfulfilled one is
    // shown as is.
    private fun updateButtonTextColor(locationRequirementFulfilled: Boolean) {
        binding.buttonPrimaryAction.setFilledButtonLocationRequirementFulfilled(locationRequirementFulfilled)
        binding.buttonSwitch.setSwitchButtonLocationRequirementFulfilled(locationRequirementFulfilled)
        // A met accuracy requirement still shows unfulfilled buttons outside the task's geofence.
        if (locationRequirementFulfilled) {
            selectedTask?.let { updateButtonTextColorForLocationRadius(it) }
        }
    }

    // Only GeofenceValidationResult.VALID gives the fulfilled look. Every other result, also with
    // a null geofence fix, shows the buttons unfulfilled.
    private fun updateButtonTextColorForLocationRadius(task: Task) {
        val isTaskInGeofenceArea =
            task.validateLocationRestrictionRadius(locationForGeofence) == GeofenceValidationResult.VALID
        binding.buttonPrimaryAction.setFilledButtonLocationRequirementFulfilled(isTaskInGeofenceArea)
        binding.buttonSwitch.setSwitchButtonLocationRequirementFulfilled(isTaskInGeofenceArea)
    }

    // The request code chooses the target field; unknown codes throw.
    private fun handleScanResult(requestCode: Int, scannedText: String, customFieldNumber: Int) {
        when (requestCode) {
            REQUEST_CODE_NOTES_SCAN -> TimrUtils.appendScanResult(
                binding.layoutNotes.editTextNotes,
                scannedText,
                analyticsService,
                "ProjectTimeRunning",
                "note"
            )

            REQUEST_CODE_CUSTOM_FIELD_SCAN -> {
                // If no string field has the returned number, for example -1, the text is dropped.
                // The scan is still counted in analytics.
                binding.customfieldsContainer.customFieldStringViews
                    .firstOrNull { it.fieldNumber == customFieldNumber }
                    ?.appendText(scannedText)
                analyticsService.qrCodeTextScanned("ProjectTimeRunning", "customField")
                logger.info("Text for custom field scanned")
                logger.debug("Text for custom field scanned: {}", scannedText)
            }

            else -> throw IllegalArgumentException("Unknown request code: $requestCode")
        }
    }

    /**
     * The end time comes from the action; it keeps the time of the click, or now() after a
     * location retry.
     */
    private fun stopRecording(recordingAction: RecordingAction.StopProjectTime) {
        // Nothing is stopped without a record.
        val projectTime = runningProjectTime ?: return
        // Computed once, so the service call and the analytics event get the same state.
        val timeValidationState = timeValidationService.checkTime()

        // The start values come from the start button and the end values from the action. The
        // current time is passed separately, so a retry keeps the action's end time.
        when (
            val result = projectTimeService.stopProjectTime(
                projectTime,
                selectedTask,
                binding.buttonContainerStartDate.calendar,
                recordingAction.endTime.time.calendar,
                binding.buttonContainerStartDate.isDateChanged,
                recordingAction.endTime.manuallyChanged,
                binding.checkboxBillable.isChecked,
                getBreakTime(),
                binding.layoutNotes.editTextNotes.text.toString(),
                recordingAction.endLocation,
                recordingAction.projectTimeValidationCategories,
                recordingAction.ignoreDurationWarning,
                Calendar.getInstance(),
                recordingAction.locationForGeofence,
                binding.customfieldsContainer.customFieldValues,
                binding.customfieldsContainer.customFieldDefinitionList,
                timeValidationState
            )
        ) {
            is RecordResult.Success -> {
                // The changed items are computed after success, from the views as they are at that
                // moment.
                analyticsService.logRecordingEvent(
                    "recording_stop",
                    "ProjectTime",
                    ProjectTimeRunningFragment::class.java.simpleName,
                    timeValidationState,
                    generateChangedRecordingItems()
                )
                // Only success closes the screen. Every error leaves it open with a dialog.
                requireActivity().finish()
            }

            is RecordResult.Error -> handleError(result.error, recordingAction)
        }
    }

    /**
     * Validates the stop part of the switch before the task picker opens. The action travels
     * with the intent and comes back under REQUEST_CODE_SWITCH_TASK.
     */
    private fun selectTaskForSwitch(recordingAction: RecordingAction.SelectTaskForSwitch) {
        // Nothing is validated without a record.
        val projectTime = runningProjectTime ?: return

        // Unlike stop, this passes the running working time and calls checkTime inline. A null
        // result means no error.
        when (
            val error = projectTimeService.preValidateForSwitch(
                projectTime,
                workingTimeService.runningWorkingTime,
                selectedTask,
                binding.buttonContainerStartDate.calendar,
                recordingAction.switchTime.time.calendar,
                binding.layoutNotes.editTextNotes.text.toString(),
                getBreakTime(),
                binding.checkboxBillable.isChecked,
                recordingAction.ignoreDurationWarning,
                Calendar.getInstance(),
                recordingAction.switchLocation,
                recordingAction.locationForGeofence,
                recordingAction.projectTimeValidationCategories,
                binding.customfieldsContainer.customFieldValues,
                binding.customfieldsContainer.customFieldDefinitionList,
                timeValidationService.checkTime()
            )
        ) {
            // The picker title shows the switch time. The action goes with the intent and comes
            // back in onActivityResult.
            null -> startActivityForResult(
                TaskSelectionActivity.getIntentForSwitch(
                    requireContext(),
                    getString(
                        R.string.switch_task,
                        TimeHelper.formatTimeString(recordingAction.switchTime.time.calendar, requireContext())
                    ),
                    selectedTask?.taskId,
                    recordingAction
                ),
                REQUEST_CODE_SWITCH_TASK
            )

            else -> handleError(error, recordingAction)
        }
    }

    // Called from onActivityResult with the picked task or from a retry dialog. Both keep the
    // original switch time unless the action was rebuilt.
    private fun switchRecording(recordingAction: RecordingAction.SwitchProjectTime) {
        val projectTime = runningProjectTime ?: return
        // One state for both the service call and analytics.
        val timeValidationState = timeValidationService.checkTime()

        when (
            val result = projectTimeService.switchProjectTime(
                projectTime,
                selectedTask,
                recordingAction.switchToTask,
                binding.buttonContainerStartDate.calendar,
                recordingAction.switchTime.time.calendar,
                binding.checkboxBillable.isChecked,
                recordingAction.projectTimeValidationCategories,
                getBreakTime(),
                binding.layoutNotes.editTextNotes.text.toString(),
                recordingAction.ignoreDurationWarning,
                Calendar.getInstance(),
                recordingAction.switchLocation,
                recordingAction.locationForGeofence,
                binding.buttonContainerStartDate.isDateChanged,
                recordingAction.switchTime.manuallyChanged,
                binding.customfieldsContainer.customFieldValues,
                binding.customfieldsContainer.customFieldDefinitionList,
                timeValidationState
            )
        ) {
            is RecordResult.Success -> {
                analyticsService.logRecordingEvent(
                    "recording_switched",
                    "ProjectTime",
                    ProjectTimeRunningFragment::class.java.simpleName,
                    timeValidationState,
                    generateChangedRecordingItems()
                )
                // The activity closes after a successful switch; the new recording is not shown
                // here.
                requireActivity().finish()
            }

            is RecordResult.Error -> handleError(result.error, recordingAction)
        }
    }

    /**
     * A paused recording is resumed, a running one paused, both at the current time.
     */
    private fun pauseOrResumeRecording() {
        // Nothing to pause or resume without a record.
        val projectTime = runningProjectTime ?: return
        val timeValidationState = timeValidationService.checkTime()

        // The stored pausedAtTime decides the direction, not the button text. After a remote
        // change both come from the same record.
        if (projectTime.pausedAtTime != null) {
            // Resume and pause take the current time and no location. They pass only
            // validCustomFieldValues, while stop and switch pass customFieldValues.
            when (
                val result = projectTimeService.resumeProjectTime(
                    projectTime,
                    selectedTask,
                    binding.buttonContainerStartDate.calendar,
                    Calendar.getInstance(),
                    binding.buttonContainerStartDate.isDateChanged,
                    binding.layoutNotes.editTextNotes.text.toString(),
                    getBreakTime(),
                    binding.checkboxBillable.isChecked,
                    binding.customfieldsContainer.validCustomFieldValues,
                    binding.customfieldsContainer.customFieldDefinitionList,
                    timeValidationState
                )
            ) {
                is RecordResult.Success -> {
                    analyticsService.logRecordingEvent(
                        "recording_resume",
                        "ProjectTime",
                        ProjectTimeRunningFragment::class.java.simpleName,
                        timeValidationState,
                        generateChangedRecordingItems()
                    )
                    // The activity closes after resuming, so the screen never shows the recording
                    // running again.
                    requireActivity().finish()
                }

                is RecordResult.Error -> handleError(result.error)
            }
        } else {
            when (
                val result = projectTimeService.pauseProjectTime(
                    projectTime,
                    selectedTask,
                    binding.buttonContainerStartDate.calendar,
                    Calendar.getInstance(),
                    binding.buttonContainerStartDate.isDateChanged,
                    binding.checkboxBillable.isChecked,
                    getBreakTime(),
                    binding.layoutNotes.editTextNotes.text.toString(),
                    binding.customfieldsContainer.validCustomFieldValues,
                    binding.customfieldsContainer.customFieldDefinitionList,
                    timeValidationState
                )
            ) {
                is RecordResult.Success -> {
                    analyticsService.logRecordingEvent(
                        "recording_pause",
                        "ProjectTime",
                        ProjectTimeRunningFragment::class.java.simpleName,
                        timeValidationState,
                        generateChangedRecordingItems()
                    )
                    // The activity closes after pausing as well. timeTick only updates the break
                    // while the screen stays open.
                    requireActivity().finish()
                }

                is RecordResult.Error -> handleError(result.error)
            }
        }
    }

    /**
     * Also called by the back callback. It saves the start time, task, billable flag, break,
     * notes and custom fields without ending the recording.
     */
    fun updateProjectTime() {
        // Without a record the activity just closes; the return expression calls finish and
        // returns Unit.
        val projectTime = runningProjectTime ?: return requireActivity().finish()

        // The custom field definitions here come from the service, not from the container as in
        // the other actions.
        when (
            val result = projectTimeService.updateProjectTime(
                projectTime,
                selectedTask,
                binding.buttonContainerStartDate.calendar,
                binding.buttonContainerStartDate.isDateChanged,
                binding.checkboxBillable.isChecked,
                getBreakTime(),
                binding.layoutNotes.editTextNotes.text.toString(),
                binding.customfieldsContainer.validCustomFieldValues,
                projectTimeService.getCustomFieldDefinitions()
            )
        ) {
            is RecordResult.Success -> requireActivity().finish()
            is RecordResult.Error -> handleError(result.error)
        }
    }

    // Runs only after the confirmation dialog.
    private fun deleteRecording() {
        logger.info("delete recording clicked")
        // Logged before the null check, so the click is recorded even without a record.
        val projectTime = runningProjectTime ?: return

        when (
            val result = projectTimeService.deleteProjectTime(
                projectTime,
                selectedTask,
                binding.buttonContainerStartDate.calendar,
                getBreakTime(),
                binding.layoutNotes.editTextNotes.text.toString(),
                binding.checkboxBillable.isChecked,
                binding.customfieldsContainer.validCustomFieldValues
            )
        ) {
            is RecordResult.Success -> {
                // This event has no time validation state, unlike the other recording events.
                analyticsService.logRecordingEvent(
                    "recording_delete",
                    "ProjectTime",
                    ProjectTimeRunningFragment::class.java.simpleName,
                    generateChangedRecordingItems()
                )
                requireActivity().finish()
            }

            is RecordResult.Error -> handleError(result.error)
        }
    }

    /**
     * Location errors open the location dialog with the action, which updateLocation retries;
     * without Play services only a notice is shown.
     */
    private fun showLocationRequiredDialog(recordingAction: RecordingAction, error: DisplayableError) {
        // Play services availability decides between the location dialog, which holds the action,
        // and a plain notice without retry.
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
        ) {
            LocationRequiredDialogFragment.newInstance(recordingAction, locationRequirement)
                .show(parentFragmentManager, LOCATION_REQUIRED_DIALOG_FRAGMENT_TAG)
            // Logged at info; the action and error text are part of the message.
            logger.info("Cancel {}: Current location not sufficient for location requirement: {}", recordingAction, error)
        } else {
            TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show()
            logger.info("Cancel {}: Location required but no google play services available: {}", recordingAction, error)
        }
    }

    // Each recoverable error opens a dialog whose callback calls stopRecording again with a
    // changed copy of the action. Repeated failures can loop until success or until the user gives
    // up.
    private fun handleError(error: ProjectTimeStopError, recordingAction: RecordingAction.StopProjectTime) {
        when (error) {
            // All three location problems open the same dialog, which updateLocation answers once
            // a fix meets the requirement.
            ProjectTimeStopError.LocationAccuracyTooLow,
            ProjectTimeStopError.LocationTooOld,
            ProjectTimeStopError.NoLocation -> showLocationRequiredDialog(recordingAction, error)

            ProjectTimeStopError.RecordingNotAllowed -> showRecordingNotAllowedDialog(error)

            // After the user confirms, the stop is repeated without the geofence check.
            ProjectTimeStopError.TaskNotInGeofence ->
                TimrErrorDialogBuilder(requireContext())
                    .getStopOutsideGeofenceDialog { _, _ ->
                        stopRecording(recordingAction.withStoppedOutsideGeofenceValidation())
                    }
                    .show()

            ProjectTimeStopError.DurationTooLong ->
                DurationAutoCorrectDialogBuilder(requireContext(), error)
                    .setAutoCorrectCallback {
                        // Auto-correct hands the start time to the action copy. Ignore only
                        // dismisses, and Save repeats with the duration warning ignored.
                        it.dismiss()
                        stopRecording(
                            recordingAction.withAutoCorrectedProjectTimeEndTime(
                                binding.buttonContainerStartDate.calendar.zonedDateTime
                            )
                        )
                    }
                    .setIgnoreCallback { it.dismiss() }
                    .setSaveCallback {
                        it.dismiss()
                        stopRecording(recordingAction.withIgnoreProjectTimeDurationWarning())
                    }
                    .show()

            // Both mean the stored recording no longer matches this screen.
            ProjectTimeStopError.NotRunning,
            ProjectTimeStopError.RecordingUpdated -> showRecordUpdatedInBackgroundDialog(error)

            else -> TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
        }
    }

    // Retries call selectTaskForSwitch, so a pre-validation that passes on retry still opens the
    // task picker.
    private fun handleError(error: ProjectTimePreSwitchError, recordingAction: RecordingAction.SelectTaskForSwitch) {
        when (error) {
            ProjectTimePreSwitchError.LocationAccuracyTooLow,
            ProjectTimePreSwitchError.LocationTooOld,
            ProjectTimePreSwitchError.NoLocation -> showLocationRequiredDialog(recordingAction, error)

            // After confirmation, pre-validation runs again without the geofence check.
            ProjectTimePreSwitchError.TaskNotInGeofence ->
                TimrErrorDialogBuilder(requireContext())
                    .getStopOutsideGeofenceDialog { _, _ ->
                        selectTaskForSwitch(recordingAction.withStoppedOutsideGeofenceValidation())
                    }
                    .show()

            ProjectTimePreSwitchError.DurationTooLong ->
                DurationAutoCorrectDialogBuilder(requireContext(), error)
                    .setAutoCorrectCallback {
                        // Auto-correct keeps the dialog flow of stop; only the retried method
                        // differs.
                        it.dismiss()
                        selectTaskForSwitch(
                            recordingAction.withAutoCorrectedProjectTimeEndTime(
                                binding.buttonContainerStartDate.calendar.zonedDateTime
                            )
                        )
                    }
                    .setIgnoreCallback { it.dismiss() }
                    .setSaveCallback {
                        it.dismiss()
                        selectTaskForSwitch(recordingAction.withIgnoreProjectTimeDurationWarning())
                    }
                    .show()

            ProjectTimePreSwitchError.NotRunning,
            ProjectTimePreSwitchError.RecordingUpdated -> showRecordUpdatedInBackgroundDialog(error)

            else -> TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
        }
    }

    // Retries call switchRecording directly. The picked task travels inside the action, so the
    // picker does not open again.
    private fun handleError(error: ProjectTimeSwitchError, recordingAction: RecordingAction.SwitchProjectTime) {
        when (error) {
            ProjectTimeSwitchError.LocationAccuracyTooLow,
            ProjectTimeSwitchError.LocationTooOld,
            ProjectTimeSwitchError.NoLocation -> showLocationRequiredDialog(recordingAction, error)

            ProjectTimeSwitchError.RecordingNotAllowed -> showRecordingNotAllowedDialog(error)

            // After confirmation the switch repeats without the stop geofence validation.
            ProjectTimeSwitchError.TaskNotInGeofenceStop ->
                TimrErrorDialogBuilder(requireContext())
                    .getStopOutsideGeofenceDialog { _, _ ->
                        switchRecording(recordingAction.withStoppedOutsideGeofenceValidation())
                    }
                    .show()

            ProjectTimeSwitchError.DurationTooLong ->
                DurationAutoCorrectDialogBuilder(requireContext(), error)
                    .setAutoCorrectCallback {
                        // The auto-corrected time is derived from the current start button value,
                        // not from the start stored in the record.
                        it.dismiss()
                        switchRecording(
                            recordingAction.withAutoCorrectedProjectTimeEndTime(
                                binding.buttonContainerStartDate.calendar.zonedDateTime
                            )
                        )
                    }
                    .setIgnoreCallback { it.dismiss() }
                    .setSaveCallback {
                        it.dismiss()
                        switchRecording(recordingAction.withIgnoreProjectTimeDurationWarning())
                    }
                    .show()

            ProjectTimeSwitchError.NotRunning,
            ProjectTimeSwitchError.RecordingUpdated -> showRecordUpdatedInBackgroundDialog(error)

            else -> TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
        }
    }

    /**
     * Pause, resume, update and delete errors carry no action to repeat. NotRunning and
     * RecordingUpdated mean the recording changed in the background.
     */
    private fun handleError(error: ProjectTimePauseError) {
        // Pause errors get no retry: the only recovery is the not-allowed or background dialog.
        when (error) {
            ProjectTimePauseError.RecordingNotAllowed -> showRecordingNotAllowedDialog(error)
            ProjectTimePauseError.NotRunning,
            ProjectTimePauseError.RecordingUpdated -> showRecordUpdatedInBackgroundDialog(error)
            else -> TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
        }
    }

    // Same handling as pause; resume errors carry no action to repeat.
    private fun handleError(error: ProjectTimeResumeError) {
        when (error) {
            ProjectTimeResumeError.RecordingNotAllowed -> showRecordingNotAllowedDialog(error)
            ProjectTimeResumeError.NotRunning,
            ProjectTimeResumeError.RecordingUpdated -> showRecordUpdatedInBackgroundDialog(error)
            else -> TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
        }
    }

    // Update has no not-allowed branch; anything besides a background change gets the standard
    // dialog.
    private fun handleError(error: ProjectTimeUpdateError) {
        when (error) {
            ProjectTimeUpdateError.NotRunning,
            ProjectTimeUpdateError.RecordingUpdated -> showRecordUpdatedInBackgroundDialog(error)
            else -> TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
        }
    }

    // No else branch, so only the three listed errors lead to a dialog.
    private fun handleError(error: ProjectTimeDeleteError) {
        when (error) {
            ProjectTimeDeleteError.RecordingNotAllowed -> showRecordingNotAllowedDialog(error)
            ProjectTimeDeleteError.NotRunning,
            ProjectTimeDeleteError.RecordingUpdated -> showRecordUpdatedInBackgroundDialog(error)
        }
    }

    // Shared by stop, switch, pause, resume and delete errors.
    private fun showRecordingNotAllowedDialog(error: DisplayableError) {
        TimrErrorDialogBuilder(requireContext())
            .getMobileRecordingNotAllowedDialog(requireActivity(), error)
            .show()
    }

    // Shared by all actions and by nothing else in checkRecordingChangedState, which builds the
    // dialog itself.
    private fun showRecordUpdatedInBackgroundDialog(error: DisplayableError) {
        TimrErrorDialogBuilder(requireContext())
            .getRecordUpdatedInBackgroundDialog(requireActivity(), error)
            .show()
    }

    /**
     * The UI update receiver is registered again only while the screen stays in sync with the
     * stored recording.
     */
    private fun checkRecordingChangedState() {
        // Unregistered first so no broadcast is handled while the check runs. For
        // LocallyAndRemotely and Stopped only a dialog is shown and the receiver stays off.
        val projectTime = runningProjectTime ?: return
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)

        // The hash covers the record id, start, task, break, notes, billable flag, pause time and
        // valid custom field values. The end date is not part of it.
        val currentPropertyHash = ProjectTime.calculateTimrHashCode(
            projectTime.recordId,
            binding.buttonContainerStartDate.calendar,
            selectedTask?.taskId,
            getBreakTime(),
            binding.layoutNotes.editTextNotes.text.toString(),
            binding.checkboxBillable.isChecked,
            projectTime.pausedAtTime,
            binding.customfieldsContainer.validCustomFieldValues
        )

        // The service compares the stored recording with this hash and with the record the screen
        // holds.
        when (val state = projectTimeService.checkRunningProjectTimeChanged(projectTime, currentPropertyHash)) {
            is RecordService.RunningRecordingChangedState.Remotely -> {
                localBroadcastManager.registerReceiver(uiUpdateReceiver, IntentFilter("UiUpdate"))
                // After a remote change the screen takes the newer record and fills all fields
                // from it, then refreshes task-dependent views and permissions.
                runningProjectTime = state.currentlyRunningRecording
                updateUI(state.currentlyRunningRecording)
                updateTaskDependencies()
                setPermissionsForTimrOptions()
            }

            is RecordService.RunningRecordingChangedState.LocallyAndRemotely ->
                TimrErrorDialogBuilder(requireContext()).getRecordUpdatedInBackgroundDialog(
                    requireActivity(),
                    RecordingErrors.RecordingUpdatedInBackground
                ).show()

            is RecordService.RunningRecordingChangedState.Locally,
            is RecordService.RunningRecordingChangedState.Nothing -> {
                // Local edits or no change keep the screen as it is. Permissions are reapplied
                // because they may have changed.
                localBroadcastManager.registerReceiver(uiUpdateReceiver, IntentFilter("UiUpdate"))
                setPermissionsForTimrOptions()
            }

            is RecordService.RunningRecordingChangedState.Stopped ->
                TimrErrorDialogBuilder(requireContext()).getRecordUpdatedInBackgroundDialog(
                    requireActivity(),
                    RecordingErrors.RecordingNotRunningAnymore
                ).show()
        }
    }

    /**
     * Empty or non-integer text counts as zero minutes.
     */
    private fun getBreakTime(): Int {
        // Examples: "45" gives 45, "" gives 0, "4.5" gives 0, "-3" gives -3 and "99999999999"
        // gives 0, because it does not fit an Int.
        return binding.editTextBreakTime.text.toString().toIntOrNull() ?: 0
    }

    /**
     * Lists which parts of the recording the user changed, for analytics.
     */
    private fun generateChangedRecordingItems(): List<AnalyticsService.ChangedRecordingItem> {
        // Items are added in a fixed order. Example: a changed end date and changed notes give
        // END_TIME, PROJECT_TIME_NOTE.
        val changedRecordingItems = mutableListOf<AnalyticsService.ChangedRecordingItem>()

        if (isDifferentTaskSelected) {
            changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.TASK)
        }
        // isDateChanged comes from the buttons and reflects user edits, not differences from the
        // stored record.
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

    // newInstance is the only place that writes the arguments read in onCreate, onViewCreated and
    // setPermissionsForTimrOptions.
    companion object {
        /**
         * The action items are stored only when not null. Focus and hide-end flags are always
         * stored.
         */
        fun newInstance(
            recordingActionItems: List<RecordingActionItem>?,
            focusOnNoteOnAppear: Boolean,
            hideEndTime: Boolean
        ): ProjectTimeRunningFragment {
            val fragment = ProjectTimeRunningFragment()
            val bundle = Bundle()
            recordingActionItems?.let {
                // Copied into an ArrayList, because putParcelableArrayList takes only that type.
                bundle.putParcelableArrayList(ARGUMENT_RECORDING_ACTION_ITEMS, ArrayList(it))
            }
            bundle.putBoolean(ARGUMENT_FOCUS_ON_NOTE_ON_APPEAR, focusOnNoteOnAppear)
            bundle.putBoolean(ARGUMENT_HIDE_END_TIME, hideEndTime)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Argument keys; newInstance writes them and the lifecycle methods read them.
         */
        private const val ARGUMENT_RECORDING_ACTION_ITEMS = "recordingActionItems"
        private const val ARGUMENT_FOCUS_ON_NOTE_ON_APPEAR = "focusOnNoteOnAppear"
        private const val ARGUMENT_HIDE_END_TIME = "hideEndTime"

        /**
         * Saved-state keys; onSaveInstanceState writes and onCreate reads exactly these six.
         */
        private const val STATE_RUNNING_PROJECT_TIME = "runningProjectTime"
        private const val STATE_TASK = "task"
        private const val STATE_TASK_CHANGED = "taskChanged"
        private const val STATE_NOTES_CHANGED = "hasUserChangedNotes"
        private const val STATE_LOCATION = "location"
        private const val STATE_LOCATION_FOR_GEOFENCE = "locationForGeofence"

        /**
         * The same tag is used to show the dialog and to find it again in updateLocation.
         */
        private const val LOCATION_REQUIRED_DIALOG_FRAGMENT_TAG =
            "locationRequiredDialogFragmentTag"

        /**
         * Request codes must stay distinct, because onActivityResult dispatches on them alone.
         */
        private const val REQUEST_CODE_CHANGE_TASK = 1
        private const val REQUEST_CODE_SWITCH_TASK = 2
        private const val REQUEST_CODE_INSERT_RECENT_NOTE = 1337
        private const val REQUEST_CODE_NOTES_SCAN = 1338
        private const val REQUEST_CODE_CUSTOM_FIELD_SCAN = 1339
    }
}
