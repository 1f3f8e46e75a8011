/*
 * Runs the screen for a project time that is already recording. The user can edit the task, dates,
 * break, billable flag, notes and custom fields, then stop, switch to another task, pause or
 * resume, delete, or go back. Stop and switch pass the same checks in order: time and custom-field
 * validation, location accuracy, location permission for location-restricted tasks, then the
 * task's geofence radius. Any failing check shows a dialog and returns. While resumed, location
 * fixes arrive through a local broadcast receiver. A switch is split across a
 * TaskSelectionActivity round trip, with geofence categories kept in a field in between. Each
 * completed action goes to ProjectTimeService and then finishes the activity.
 */
package com.fenverex.timr.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.SpinnerAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.ProjectTimeValidationCategory
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.databinding.FragmentProjectTimeRunningBinding
import com.fenverex.timr.extensions.getAddress
import com.fenverex.timr.extensions.locationRestrictionEnabled
import com.fenverex.timr.extensions.setFilledButtonLocationRequirementFulfilled
import com.fenverex.timr.extensions.setSwitchButtonLocationRequirementFulfilled
import com.fenverex.timr.extensions.validateLocationRestrictionRadius
import com.fenverex.timr.extensions.view.setAppearance
import com.fenverex.timr.extensions.view.showChangeButtonDisabled
import com.fenverex.timr.listener.TimeTickListener
import com.fenverex.timr.location.LocationBasedReminderStatus
import com.fenverex.timr.location.LocationPermissionRequestModule
import com.fenverex.timr.location.LocationRequiredDialogFragment
import com.fenverex.timr.location.RecordingAction
import com.fenverex.timr.receiver.LocationReceiver
import com.fenverex.timr.service.AddressService
import com.fenverex.timr.service.DateTimeChangeableResult
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.ProjectTimeService
import com.fenverex.timr.service.RecordingDateTimes
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.service.TimeValidationState
import com.fenverex.timr.service.WorkingTimeService
import com.fenverex.timr.ui.ScannerActivity
import com.fenverex.timr.ui.TimrDateTimeButton
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity
import com.fenverex.timr.ui.taskbudget.TaskBudgetViewModel
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TaskAdapter
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable
import java.util.Calendar
import javax.inject.Inject
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(ProjectTimeRunningFragment::class.java)

/**
 * Registers itself for time ticks and location broadcasts in onResume and drops both in onPause,
 * so timeTick and updateLocation from broadcasts only run while the screen is resumed.
 */
class ProjectTimeRunningFragment : RecordingRunningFragment(),
    TimeTickListener,
    LocationRequiredDialogFragment.StopRecordingActionCallback,
    LocationRequiredDialogFragment.SwitchRecordingActionCallback {

    companion object {
        /**
         * Instance-state keys. onSaveInstanceState writes them and onActivityCreated reads them
         * back.
         */
        private const val PARAM_BILLABLE_CHANGED_MANUALLY = "billableChangedManually"
        private const val PARAM_TASK = "task"
        private const val PARAM_SWITCH_CATEGORIES = "switchProjectTimeValidationCategories"
    }

    private var _binding: FragmentProjectTimeRunningBinding? = null
    // Valid only between onCreateView and onDestroyView; outside that window _binding is null and
    // the !! throws.
    private val binding get() = _binding!!

    private val taskBudgetViewModel: TaskBudgetViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var timeValidationService: TimeValidationService

    @Inject
    lateinit var projectTimeService: ProjectTimeService

    @Inject
    lateinit var preferences: Preferences

    // Set when the user taps the billable checkbox. onItemSelected then asks before replacing the
    // user's choice with a new task's default, and confirming that dialog clears the flag again.
    private var billableChangedManually = false
    // Kept so that later location fixes can be pushed into the open dialog through updateLocation.
    private var locationRequiredDialogFragment: LocationRequiredDialogFragment? = null
    // Last fix that passed the accuracy check of locationRequirement. Stop and switch store this
    // fix with the project time, and their accuracy check reads it. It stays null until an
    // accurate fix arrives.
    private var location: Location? = null
    // Last fix of any accuracy. It is used only for the task geofence radius checks.
    private var locationForGeofence: Location? = null
    // Loaded from preferences in onCreate. It must be set before onViewCreated, onResume or any
    // location update reads it.
    private lateinit var locationRequirement: LocationRequirement

    @Inject
    lateinit var addressService: AddressService

    @Inject
    lateinit var taskDao: TaskDao

    @Inject
    lateinit var workingTimeService: WorkingTimeService

    // Address for location. updateLocation resets it to null whenever location changes and fills
    // it in asynchronously, so a stop made before the lookup finishes stores no address.
    private var address: String? = null

    // Geofence categories accepted in the first half of a switch. onActivityResult reads them for
    // request 2 when it stops the old recording. onSaveInstanceState also persists them.
    private var switchProjectTimeValidationCategories: List<ProjectTimeValidationCategory>? =
        null

    @Inject
    lateinit var permissionService: PermissionService

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var locationPermissionRequestModule: LocationPermissionRequestModule

    // Registered in onCreate, because registerForActivityResult must be called before the fragment
    // is started.
    private lateinit var requestLocationPermissionLauncher: ActivityResultLauncher<String>

    // Receives LOCATION_CHANGED broadcasts only while it is registered between onResume and
    // onPause.
    private val locationReceiver = LocationReceiver { location -> updateLocation(location) }

    // Added to both date buttons in onResume and removed in onPause.
    private val onDateChangedListener = TimrDateTimeButton.OnDateChangedListener { _, _ ->
        // reload task budget if start or end date were changed
        updateTaskBudget()
        // The date-time-changeable warning depends on both start and end, so every date change
        // checks it again.
        updateDateTimeChangeableWarningLayout()
    }

    private val taskAdapter: TaskAdapter
        get() = spinnerAdapter as TaskAdapter

    // No last-used item is offered; onViewCreated sets the running recording's own task instead.
    override fun getLastUsedItemId(): String? = null

    override fun getSpinnerAdapter(): SpinnerAdapter = TaskAdapter(activity)

    // Entry point for the stop button. A null category list means no geofence exception has been
    // accepted yet.
    override fun stopRecording() {
        logger.info("stop button clicked")
        stopRecording(null)
    }

    // Each early return leaves the recording running. The outside-geofence dialog can call this
    // method again with STOPPED_OUTSIDE_GEOFENCE as categories, and those categories then pass
    // through validateTaskLocationRestriction into stopProjectTime.
    private fun stopRecording(categories: List<ProjectTimeValidationCategory>?) {
        // The time validation state is read once here. The same state feeds both
        // validateStoppedProjectTime and the analytics event.
        timeValidationService.checkTime().let {
            if (validateStoppedProjectTime(ValidationDialogFragment.ButtonType.BUTTON_PRIMARY, it)) {
                // updateLocation stores a fix in location only when accuracyIsValid returns null.
                // A non-null result here therefore means the stored fix, or the lack of one, does
                // not meet the requirement.
                if (locationRequirement.accuracyIsValid(location) != null) {
                    val apiAvailability = GoogleApiAvailability.getInstance()
                    val resultCode = apiAvailability.isGooglePlayServicesAvailable(requireContext())
                    // With Play Services available, the location dialog for the STOP action is
                    // shown and kept, so that updateLocation can feed it new fixes. Without Play
                    // Services only the no-Play-Services dialog appears and the stop is abandoned.
                    if (resultCode == ConnectionResult.SUCCESS) {
                        locationRequiredDialogFragment = LocationRequiredDialogFragment.showDialog(
                            RecordingAction.STOP,
                            locationRequirement,
                            this
                        )
                        logger.info("Cancel stop: Current location not sufficient for location requirement")
                        return
                    } else {
                        TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext())
                            .show()
                        logger.info(
                            "Cancel stop: Location required but no google play services available"
                        )
                        return
                    }
                }

                // Unchecked cast; the spinner is filled by TaskAdapter.
                val task = binding.spinnerItems.selectedItem as Task
                if (task.locationRestrictionEnabled) {
                    // A location-restricted task needs the permission before the radius check. The
                    // launcher's callback in onCreate only registers location updates, so the user
                    // has to press stop again after granting.
                    if (!locationListener.checkLocationPermission()) {
                        locationPermissionRequestModule.requestLocationPermission(
                            requireActivity(),
                            requestLocationPermissionLauncher,
                            null,
                        )
                        return
                    }
                }
                // Returns false after showing the outside-geofence dialog. Confirming that dialog
                // runs this stop again with the geofence category set.
                if (!validateTaskLocationRestriction(task, categories, RecordingAction.STOP)) {
                    return
                }

                val projectTime = runningRecording as ProjectTime

                val startCalendar = binding.buttonContainerStartDate.calendar
                val endCalendar = binding.buttonContainerEndDate.calendar
                // The times count as manually edited if either date button was changed.
                val isDateChanged = binding.buttonContainerStartDate.isDateChanged || binding.buttonContainerEndDate.isDateChanged
                val isBillable = binding.checkboxBillable.isChecked
                val breakTime = this.breakTime
                val notes = binding.layoutNotes.editTextNotes.text.toString()
                val customFieldValues = customFieldContainer.customFieldValues

                // Receives location and address only from fixes that passed the accuracy check
                // (see updateLocation), plus any accepted geofence categories.
                projectTimeService.stopProjectTime(
                    projectTime,
                    task,
                    startCalendar,
                    endCalendar,
                    isDateChanged,
                    isBillable,
                    breakTime,
                    notes,
                    customFieldValues,
                    location,
                    address,
                    categories
                )
                val fragmentName = ProjectTimeRunningFragment::class.java.simpleName
                analyticsService.logRecordingEvent(
                    "recording_stop",
                    "ProjectTime",
                    fragmentName,
                    it,
                    binding.spinnerItems.isUserChangedSelection
                )

                // The screen is left as soon as the recording has been stopped.
                activity?.finish()
            }
        }
    }

    // Called on every time tick while the screen is resumed. During a pause the break field shows
    // calculateBreakTime over the stored total and pausedAtTime, so the displayed break grows
    // while the pause lasts. The task budget is refreshed on every tick, paused or not.
    @SuppressLint("SetTextI18n")
    override fun timeTick() {
        if (runningRecording != null && runningRecording.pausedAtTime != null) {
            binding.editTextBreakTime.setText(
                TimeHelper.calculateBreakTime(
                    runningRecording.getBreakTimeTotal(),
                    runningRecording.pausedAtTime,
                    null,
                ).toString()
            )
        }

        updateTaskBudget()
    }

    // False only when date-time editing is NOT_ALLOWED. Every other DateTimeChangeable value
    // allows editing, and updateDateTimeChangeableWarningLayout judges the chosen times.
    protected open val isEditTimeAllowed: Boolean
        get() = permissionService.projectTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED

    override fun setPermissionsForTimrOptions() {
        super.setPermissionsForTimrOptions()
        binding.buttonContainerStartDate.setEditAllowed(isEditTimeAllowed)
        binding.buttonContainerEndDate.setEditAllowed(isEditTimeAllowed)
        // During a pause timeTick overwrites the break value, so typing into the field is blocked
        // then.
        binding.editTextBreakTime.isFocusable =
            runningRecording.pausedAtTime == null && isEditTimeAllowed
        binding.editTextBreakTime.isEnabled = isManualBreaksEnabled
        // A paused recording keeps the button visible, so it can be resumed even when manual
        // breaks are off.
        binding.buttonPauseOrResume.visibility =
            if (isManualBreaksEnabled || runningRecording.pausedAtTime != null) View.VISIBLE else View.GONE
        // Only an explicit true enables the checkbox; a null timrOptions leaves it disabled.
        binding.checkboxBillable.isEnabled = preferences.timrOptions?.billableChangeable == true
        // Hide break time container if break time == 0 and manual breaks are not enabled.
        if (TimeHelper.calculateBreakTime(
                runningRecording.getBreakTimeTotal(),
                runningRecording.pausedAtTime,
                null
            ) == 0 && !isManualBreaksEnabled
        ) {
            binding.breakTimeContainer.visibility = View.GONE
        } else {
            binding.breakTimeContainer.visibility = View.VISIBLE
        }
    }

    // Entry point for the switch button, with no geofence categories.
    override fun switchRecording() {
        logger.info("switch button clicked")
        switchRecording(null)
    }

    // First half of a switch. It runs the same checks as stopRecording and then opens
    // TaskSelectionActivity. The actual stop of the old project time and start of the new one
    // happen in onActivityResult for request 2.
    private fun switchRecording(switchCategories: List<ProjectTimeValidationCategory>?) {
        timeValidationService.checkTime().let {
            if (validateStoppedProjectTime(ValidationDialogFragment.ButtonType.BUTTON_SWITCH, it)) {
                if (locationRequirement.accuracyIsValid(location) != null) {
                    val apiAvailability = GoogleApiAvailability.getInstance()
                    val resultCode = apiAvailability.isGooglePlayServicesAvailable(requireContext())
                    if (resultCode == ConnectionResult.SUCCESS) {
                        locationRequiredDialogFragment = LocationRequiredDialogFragment.showDialog(
                            RecordingAction.SWITCH,
                            locationRequirement,
                            this,
                        )
                        logger.info("Cancel switch: Current location not sufficient for location requirement")
                        return
                    } else {
                        TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext())
                            .show()
                        logger.info(
                            "Cancel switch: Location required but no google play services available"
                        )
                        return
                    }
                }
                val task = binding.spinnerItems.selectedItem as Task
                if (task.locationRestrictionEnabled) {
                    if (!locationListener.checkLocationPermission()) {
                        locationPermissionRequestModule.requestLocationPermission(
                            requireActivity(),
                            requestLocationPermissionLauncher,
                            null,
                        )
                        return
                    }
                }
                if (!validateTaskLocationRestriction(task, switchCategories, RecordingAction.SWITCH)) {
                    return
                }

                // The categories have to survive the activity round trip, so they are kept in a
                // field, which onSaveInstanceState also persists.
                switchProjectTimeValidationCategories = switchCategories
                val intent = Intent(activity, TaskSelectionActivity::class.java)
                intent.putExtra("parentTaskId", TimrUtils.getEntryTaskForTaskSelection(task, databaseManager))
                intent.putExtra("switchToMode", true)
                // The end date is passed to the selection screen as the switch time.
                // onActivityResult later uses the same end date as the start of the new recording.
                val endCalendar = binding.buttonContainerEndDate.calendar
                val context = requireContext()
                intent.putExtra(
                    "switchTime",
                    TimeHelper.formatTimeString(endCalendar, context)
                )
                // Answered in onActivityResult under request code 2.
                startActivityForResult(intent, 2)
            }
        }
    }

    // Opens task selection to change the running recording's task. The result comes back as
    // request 1 in onActivityResult.
    private fun startTaskSelectionActivity() {
        val currentTask = binding.spinnerItems.selectedItem as Task
        // The task of a location-restricted recording cannot be changed; only an information
        // dialog is shown.
        if (currentTask.locationRestrictionEnabled) {
            MaterialAlertDialogBuilder(requireActivity()).setTitle(R.string.change_task_not_allowed_for_location_restriction_task_title).setMessage(
                R.string.change_task_not_allowed_for_location_restriction_task_message
            )
                .setPositiveButton(android.R.string.ok, null)
                .show()
            return
        }
        val intentTaskSelection = Intent(activity, TaskSelectionActivity::class.java)
        intentTaskSelection.putExtra(
            "parentTaskId",
            TimrUtils.getEntryTaskForTaskSelection(currentTask, databaseManager)
        )
        intentTaskSelection.putExtra("recordingRunning", true)
        startActivityForResult(intentTaskSelection, 1)
    }

    // Code 1338 appends the text to the notes and 1339 appends it to the custom field with the
    // matching fieldNumber. onActivityResult only routes these two codes here, so the exception
    // branch is not reached from there.
    private fun handleScanResult(requestCode: Int, scannedText: String, fieldNumber: Int) {
        when (requestCode) {
            1338 -> {
                TimrUtils.appendScanResult(
                    binding.layoutNotes.editTextNotes,
                    scannedText,
                    analyticsService,
                    "ProjectTimeRunning",
                    "note"
                )
            }

            1339 -> {
                // fieldNumber is -1 when the result carried none. If no string view has that
                // number, nothing is appended, but the scan is still counted and logged.
                customFieldContainer.customFieldStringViews.firstOrNull { it.fieldNumber == fieldNumber }
                    ?.appendText(scannedText)
                analyticsService.qrCodeTextScanned("ProjectTimeRunning", "customField")
                logger.info("Text for custom field scanned")
                logger.debug("Text for custom field scanned: $scannedText")
            }

            else -> throw IllegalArgumentException("Unknown request code: $requestCode")
        }
    }

    // The break value as typed by the user. Empty or non-integer text such as "" or "1.5" yields
    // 0, while "15" yields 15.
    private val breakTime: Int
        get() {
            var break_time = 0
            try {
                break_time = binding.editTextBreakTime.text.toString().toInt()
            } catch (_: NumberFormatException) {
            }
            return break_time
        }

    // Only a tap sets this flag. onItemSelected changes isChecked in code, and setChecked does not
    // fire a click listener.
    private fun onBillableClicked() {
        billableChangedManually = true
    }

    // Consumes every touch on the spinner, so the spinner's own dropdown never opens. Lifting the
    // finger opens TaskSelectionActivity instead.
    private fun onTouch(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            startTaskSelectionActivity()
        }
        return true
    }

    // Tapping the minute label moves focus into the break field.
    private fun workingTimeMinuteLabelClicked() {
        TimrUtils.focusEditText(binding.editTextBreakTime)
    }

    // Pauses or resumes at the current time. Only validateRunningProjectTime is checked here, so
    // the location and geofence checks of stop and switch do not apply.
    private fun pauseOrResumeRecording() {
        logger.info("pauseOrResumeRecording button clicked")
        val timeValidationState = timeValidationService.checkTime()
        if (validateRunningProjectTime(timeValidationState)) {
            // The running project time is read again from the service to decide the direction. If
            // the service reports none, nothing happens and the screen stays open.
            val projectTime = projectTimeService.getRunningProjectTime()
            if (projectTime != null) {
                if (projectTime.pausedAtTime == null) {
                    // Pausing saves the edited fields, including the typed break, together with
                    // the pause start. Unlike stop, it passes validCustomFieldValues.
                    projectTimeService.pauseProjectTime(
                        runningRecording as ProjectTime,
                        binding.spinnerItems.selectedItem as Task,
                        binding.buttonContainerStartDate.calendar,
                        Calendar.getInstance(),
                        binding.buttonContainerStartDate.isDateChanged,
                        binding.checkboxBillable.isChecked,
                        breakTime,
                        binding.layoutNotes.editTextNotes.text.toString(),
                        customFieldContainer.validCustomFieldValues
                    )
                    val fragmentName = ProjectTimeRunningFragment::class.java.simpleName
                    analyticsService.logRecordingEvent(
                        "recording_pause",
                        "ProjectTime",
                        fragmentName,
                        timeValidationState
                    )
                } else {
                    // Resuming passes no break value, so the service alone handles the break of
                    // the finished pause.
                    projectTimeService.resumeProjectTime(
                        runningRecording as ProjectTime,
                        binding.spinnerItems.selectedItem as Task,
                        binding.buttonContainerStartDate.calendar,
                        Calendar.getInstance(),
                        binding.buttonContainerStartDate.isDateChanged,
                        binding.checkboxBillable.isChecked,
                        binding.layoutNotes.editTextNotes.text.toString(),
                        customFieldContainer.validCustomFieldValues
                    )
                    val fragmentName = ProjectTimeRunningFragment::class.java.simpleName
                    analyticsService.logRecordingEvent(
                        "recording_resume",
                        "ProjectTime",
                        fragmentName,
                        timeValidationState,
                        binding.spinnerItems.isUserChangedSelection
                    )
                }
                // Both pause and resume close the screen afterwards.
                activity?.finish()
            }
        }
    }

    // Deletes with no validation or confirmation in this method, logs the event and closes the
    // screen.
    override fun deleteRecording() {
        logger.info("delete button clicked")
        projectTimeService.deleteProjectTime(runningRecording as ProjectTime)
        val fragmentName = ProjectTimeRunningFragment::class.java.simpleName
        analyticsService.logRecordingEvent(
            "recording_delete",
            "ProjectTime",
            fragmentName,
            binding.spinnerItems.isUserChangedSelection
        )
        activity?.finish()
    }

    // Callback from the duration warning. It sets ignoreDurationWarning so that the next
    // validateForStop passes the warning over, then runs the action named by buttonType again. The
    // rerun starts with no geofence categories.
    override fun setIgnoreDurationWarning(buttonType: ValidationDialogFragment.ButtonType) {
        ignoreDurationWarning = true
        if (buttonType == ValidationDialogFragment.ButtonType.BUTTON_SWITCH) {
            switchRecording()
        } else {
            stopRecording()
        }
    }

    // Works like setIgnoreDurationWarning, but first replaces the end date with
    // TimeHelper.autoCorrectDate's result for the current start and end.
    override fun correctDuration(buttonType: ValidationDialogFragment.ButtonType) {
        ignoreDurationWarning = true
        binding.buttonContainerEndDate.setDate(
            TimeHelper.autoCorrectDate(
                binding.buttonContainerStartDate.calendar,
                binding.buttonContainerEndDate.calendar
            ),
            true
        )
        if (buttonType == ValidationDialogFragment.ButtonType.BUTTON_SWITCH) {
            switchRecording()
        } else {
            stopRecording()
        }
    }

    // Saves the edits to the running recording and closes the screen. It validates with a fixed
    // TimeValidationState.Valid(0) instead of calling checkTime. If validation fails, a dialog
    // appears and the screen stays open.
    override fun backPressed() {
        if (validateRunningProjectTime(TimeValidationState.Valid(0))) {
            val projectTime = runningRecording as ProjectTime
            val task = binding.spinnerItems.selectedItem as Task
            val startCalendar = binding.buttonContainerStartDate.calendar
            val isDateChanged = binding.buttonContainerStartDate.isDateChanged
            val isBillable = binding.checkboxBillable.isChecked
            val breakTime = this.breakTime
            val notes = binding.layoutNotes.editTextNotes.text.toString()
            val customFieldValues = customFieldContainer.validCustomFieldValues

            // No end time is passed, so the recording keeps running.
            projectTimeService.updateProjectTime(
                projectTime,
                task,
                startCalendar,
                isDateChanged,
                isBillable,
                breakTime,
                notes,
                customFieldValues
            )
            activity?.finish()
        }
    }

    // Returns true only when the service reports error code 0. Any other code is logged and shown
    // in a ValidationDialogFragment.
    private fun validateRunningProjectTime(timeValidationState: TimeValidationState): Boolean {
        val errorCode =
            projectTimeService.validateRunningProjectTime(
                binding.layoutNotes.editTextNotes.text.toString(),
                timeValidationState
            )
        if (errorCode != 0) {
            logger.info("Validate project time: invalid, errorCode = $errorCode")
            activity?.let {
                ValidationDialogFragment.newInstance(errorCode).show(it.supportFragmentManager, "dialog")
            }
            return false
        }
        return true
    }

    // Checks custom fields locally first. Invalid input is reported as code 25 with the field
    // message and never reaches validateForStop.
    private fun validateStoppedProjectTime(
        buttonType: ValidationDialogFragment.ButtonType,
        timeValidationState: TimeValidationState,
    ): Boolean {
        if (!customFieldContainer.isInputValid) {
            val errorMessage = customFieldContainer.getErrorMessage(true)
            logger.debug("Custom fields are invalid: $errorMessage")

            activity?.let {
                ValidationDialogFragment.newInstance(
                    25,
                    errorMessage
                )
                    .show(it.supportFragmentManager, "dialog")
            }

            return false
        }

        // Receives the task as nullable, both dates, the break, the notes, the custom fields, the
        // warning flag and the current time. After setIgnoreDurationWarning or correctDuration,
        // the flag lets the duration warning pass.
        val errorCode =
            projectTimeService.validateForStop(
                binding.spinnerItems.selectedItem as Task?,
                binding.buttonContainerStartDate.calendar,
                binding.buttonContainerEndDate.calendar,
                breakTime,
                binding.layoutNotes.editTextNotes.text.toString(),
                customFieldContainer.customFieldValues,
                ignoreDurationWarning,
                timeValidationState,
                Calendar.getInstance()
            )
        if (errorCode != 0) {
            logger.info("Validate project time: invalid, errorCode = $errorCode")
            activity?.let {
                when (errorCode) {
                    25 -> {
                        ValidationDialogFragment.newInstance(
                            errorCode,
                            customFieldContainer.errorMessage
                        )
                            .show(it.supportFragmentManager, "dialog")
                    }

                    // Only code 3 is created with buttonType. setIgnoreDurationWarning and
                    // correctDuration receive a ButtonType and use it to choose between switch and
                    // stop.
                    3 ->
                        ValidationDialogFragment.newInstance(errorCode, buttonType)
                            .show(it.supportFragmentManager, "dialog")

                    else ->
                        ValidationDialogFragment.newInstance(errorCode)
                            .show(it.supportFragmentManager, "dialog")
                }
            }
            return false
        }
        return true
    }

    // Returns true only when the task's radius check against locationForGeofence returns true;
    // both false and null show the outside-geofence dialog and return false. Confirming the dialog
    // runs stop or switch again with STOPPED_OUTSIDE_GEOFENCE as categories. Any other
    // RecordingAction does nothing.
    private fun validateTaskLocationRestriction(
        task: Task,
        categories: List<ProjectTimeValidationCategory>?,
        action: RecordingAction
    ): Boolean {
        val validateLocationRestrictionRadius =
            task.validateLocationRestrictionRadius(locationForGeofence, categories)
        if (validateLocationRestrictionRadius != true) {
            TimrUtils.getStopOutsideGeofenceDialog(
                requireContext(),
            ) { _, _ ->
                when (action) {
                    RecordingAction.STOP -> {
                        stopRecording(listOf(ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE))
                    }

                    RecordingAction.SWITCH -> {
                        switchRecording(listOf(ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE))
                    }

                    else -> {
                        // do not handle
                    }
                }
            }
                .show()
            return false
        }
        return true
    }

    // Runs before any view exists, so locationRequirement and the permission launcher are ready
    // for onViewCreated and onResume.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationRequirement = preferences.getLocationRequirementProjectTime()
        requestLocationPermissionLauncher =
            registerForActivityResult<String, Boolean>(
                ActivityResultContracts.RequestPermission()
            ) { isGranted: Boolean ->
                if (isGranted) {
                    logger.debug("permission granted")
                    // A granted permission starts location updates, whose fixes later arrive
                    // through locationReceiver.
                    locationListener.registerLocationUpdates()
                } else {
                    // The denial is recorded before isRequestLocationPermissionNecessary is asked.
                    locationPermissionRequestModule.setPermissionWasDenied(true)
                    if (
                        !locationPermissionRequestModule
                            .isRequestLocationPermissionNecessary(locationRequirement)
                    ) {
                        locationPermissionRequestModule.requestLocationPermission(
                            requireActivity(),
                            requestLocationPermissionLauncher,
                            null
                        )
                    }
                    logger.debug("permission denied")
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, because the fragment manager adds the returned root itself.
        _binding = FragmentProjectTimeRunningBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Fills the views from the running recording only on first creation. After recreation,
    // onActivityCreated restores the task, billable flag and categories. Listeners and observers
    // are attached on every creation. If the base class reports the recording as already stopped
    // or updated, nothing is set up.
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isRecordingStopped || isRecordingUpdated) {
            return
        }
        if (savedInstanceState == null) {
            val task = (runningRecording as ProjectTime).task
            taskAdapter.setTask(task, binding.spinnerItems, false)
            updateButtonTextColorForLocationRadius(taskAdapter.task)
            binding.checkboxBillable.isChecked = (runningRecording as ProjectTime).isBillable
            TimrUtils.toggleDescription(binding.taskDescription.root, task.description)
            // A paused recording shows the resume label and icon, and the break field holds the
            // live break including the current pause.
            if (runningRecording.pausedAtTime != null) {
                binding.buttonPauseOrResume.text = getString(R.string.resume)
                binding.buttonPauseOrResume.setIconResource(R.drawable.ic_round_play_circle_filled_24)
                val breakTime = TimeHelper.calculateBreakTime(
                    runningRecording.getBreakTimeTotal(),
                    runningRecording.pausedAtTime,
                    null,
                )
                // A zero break leaves the field empty instead of showing 0.
                if (breakTime > 0) {
                    binding.editTextBreakTime.setText(breakTime.toString())
                }
            } else {
                binding.buttonPauseOrResume.text = getString(R.string.pause)
                binding.buttonPauseOrResume.setIconResource(R.drawable.ic_round_pause_circle_24)
                if (runningRecording.breakTimeTotal > 0) {
                    binding.editTextBreakTime.setText(runningRecording.getBreakTimeTotal().toString())
                }
            }
            // Seeds the budget view model with the task and the current billable duration. Later
            // changes go through updateWithRunningTime.
            taskBudgetViewModel.updateTaskId(
                task.taskId,
                task.isBudgetSpecified,
                currentTaskBudgetRelevantDuration
            )
            binding.layoutNotes.editTextNotes.setText(runningRecording.description)
            binding.taskDetailAndChangeButtonBar.showChangeButtonDisabled(task.locationRestrictionEnabled)
        }

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        taskBudgetViewModel.taskBudgetStatus.observe(viewLifecycleOwner) {
            binding.taskBudget.updateValues(it)
        }

        // With a mandatory requirement, both action buttons start with the unfulfilled look.
        // updateLocation changes them once an accurate fix arrives.
        if (!locationRequirement.isOptional()) {
            locationListener.testLocationSettings(requireActivity())
            buttonPrimaryAction.setFilledButtonLocationRequirementFulfilled(false)
            binding.buttonSwitch.setSwitchButtonLocationRequirementFulfilled(false)
        }

        setPermissionsForTimrOptions()

        // The result comes back under request 1337, and onActivityResult appends the chosen note.
        binding.layoutNotes.buttonRecentNotes.setOnClickListener {
            val selectedTask = binding.spinnerItems.selectedItem as Task?
            if (selectedTask != null) {
                val (notesForTask, notesForAllTasks) = projectTimeService.getRecentNotes(selectedTask.taskId)
                RecentNotesActivity.start(
                    this@ProjectTimeRunningFragment,
                    selectedTask.name,
                    notesForTask,
                    notesForAllTasks,
                    1337
                )
            }
        }

        // The scanner icon is visible only while the notes field has focus.
        binding.layoutNotes.editTextNotes.setOnFocusChangeListener { _, hasFocus ->
            binding.layoutNotes.imageViewQrScanner.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
        binding.layoutNotes.imageViewQrScanner.setOnClickListener {
            startActivityForResult(ScannerActivity.getIntent(requireContext(), getString(R.string.scanner_scan_note)), 1338)
        }

        // Each string custom field opens the scanner with its own fieldNumber. The result comes
        // back as request 1339 carrying that number.
        customFieldContainer.customFieldStringViews.forEach { customFieldStringView ->
            customFieldStringView.setQrCodeScannerClickListener {
                startActivityForResult(
                    ScannerActivity.getIntent(requireContext(), customFieldStringView.fieldName, customFieldStringView.fieldNumber),
                    1339
                )
            }
        }

        binding.taskDetailAndChangeButtonBar.buttonTaskDetail.setOnClickListener {
            startActivity(
                TaskDetailActivity.getIntent(
                    requireContext(),
                    binding.spinnerItems.selectedItem as Task
                )
            )
        }
        binding.taskDetailAndChangeButtonBar.buttonChangeTask.setOnClickListener { startTaskSelectionActivity() }
        binding.buttonPrimaryAction.setOnClickListener { stopRecording() }
        binding.buttonSwitch.setOnClickListener { switchRecording() }
        binding.buttonPauseOrResume.setOnClickListener { pauseOrResumeRecording() }
        binding.checkboxBillable.setOnClickListener { onBillableClicked() }
        binding.textViewBreakTimeMinuteText.setOnClickListener { workingTimeMinuteLabelClicked() }
        // Delegates to onItemSelected, which ignores selections the user did not make.
        binding.spinnerItems.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    this@ProjectTimeRunningFragment.onItemSelected(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // do nothing
                }
            }
        binding.spinnerItems.setOnTouchListener { _, event: MotionEvent -> onTouch(event) }
        // Every edit of the break changes the billable duration, so the budget is refreshed.
        binding.editTextBreakTime.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // do nothing
                }

                override fun afterTextChanged(editable: Editable) {
                    updateTaskBudget()
                }
            }
        )

        // Toggling billable switches the budget duration between the computed value and 0.
        binding.checkboxBillable.setOnCheckedChangeListener { _, _ -> updateTaskBudget() }

        updateDateTimeChangeableWarningLayout()
    }

    // Restores the state saved in onSaveInstanceState, then handles extras on the hosting
    // activity's intent. errorCode and locationRequired are the extra names that
    // NotificationActionActivity puts on its ProjectTimeActivity intent when a stop from the
    // notification cannot complete.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            // The flag is stored as a byte: 1 means true, 0 means false.
            billableChangedManually = savedInstanceState.getByte(
                PARAM_BILLABLE_CHANGED_MANUALLY
            ) != 0.toByte()
            val savedTask = savedInstanceState.getSerializable(PARAM_TASK) as Task?
            taskAdapter.setTask(savedTask, binding.spinnerItems, false)
            updateButtonTextColorForLocationRadius(savedTask)
            TimrUtils.toggleDescription(binding.taskDescription.root, savedTask?.description)

            @Suppress("UNCHECKED_CAST")
            switchProjectTimeValidationCategories =
                savedInstanceState.getSerializable(
                    PARAM_SWITCH_CATEGORIES
                ) as List<ProjectTimeValidationCategory>?
            binding.taskDetailAndChangeButtonBar
                .showChangeButtonDisabled(savedTask?.locationRestrictionEnabled == true)
        }
        // Without an activity there is no intent to read.
        val activity = activity ?: return
        // 0 means no error. Code 25 is shown with the custom-field error message; every other code
        // is shown on its own.
        val errorCode = activity.intent.getIntExtra("errorCode", 0)
        val locationRequired = activity.intent.getBooleanExtra("locationRequired", false)
        if (errorCode != 0) {
            if (errorCode == 25) {
                ValidationDialogFragment.newInstance(errorCode, customFieldContainer.errorMessage)
                    .show(activity.supportFragmentManager, "dialog")
            } else {
                ValidationDialogFragment.newInstance(errorCode)
                    .show(activity.supportFragmentManager, "dialog")
            }
        }
        // The spinner gets the task adapter before the location dialog for the STOP action opens.
        if (locationRequired) {
            binding.spinnerItems.adapter = taskAdapter
            locationRequiredDialogFragment = LocationRequiredDialogFragment.showDialog(
                RecordingAction.STOP,
                locationRequirement,
                this
            )
        }
    }

    // Requests location permission when the module says it is needed, and starts time ticks and
    // date listeners. If any location consumer is active, it also listens for location fixes.
    override fun onResume() {
        super.onResume()
        if (
            locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement)
        ) {
            locationPermissionRequestModule.requestLocationPermission(
                requireActivity(),
                requestLocationPermissionLauncher,
                locationRequirement
            )
        }
        application.registerForTimeTick(this)
        binding.buttonContainerStartDate.addOnDateChangedListener(onDateChangedListener)
        binding.buttonContainerEndDate.addOnDateChangedListener(onDateChangedListener)
        // Fixes are only needed when project time requires location, when some task has a location
        // or geohash, or when location-based reminders are on.
        if (
            locationRequirement != LocationRequirement.OFF ||
            databaseManager.hasTasksWithLocationOrGeohash() ||
            preferences.locationBasedReminder != LocationBasedReminderStatus.OFF
        ) {
            localBroadcastManager.registerReceiver(
                locationReceiver,
                IntentFilter("LOCATION_CHANGED")
            )
            // Seeds the state at once with the best known fix for the requirement, or else the
            // last broadcast fix. With neither, the state waits for the first broadcast.
            val bestLocation = locationListener.bestLocation(locationRequirement)

            if (bestLocation != null) {
                updateLocation(bestLocation)
            } else {
                val broadCastedLocation = locationListener.lastBroadcastedLocation
                if (broadCastedLocation != null) {
                    updateLocation(broadCastedLocation)
                }
            }
        }
    }

    // Undoes every registration made in onResume, so no tick, date or location callback reaches
    // the fragment while it is paused.
    override fun onPause() {
        super.onPause()
        application.unregisterFromTimeTick(this)
        binding.buttonContainerStartDate.removeDateChangedListener(onDateChangedListener)
        binding.buttonContainerEndDate.removeDateChangedListener(onDateChangedListener)
        localBroadcastManager.unregisterReceiver(locationReceiver)
    }

    // Saves the billable flag as 1 or 0 and the selected task, and saves the categories only while
    // a switch is in progress.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putByte(
            PARAM_BILLABLE_CHANGED_MANUALLY,
            if (billableChangedManually) 1 else 0
        )
        outState.putSerializable(PARAM_TASK, taskAdapter.task)
        // Skipped when null; onActivityCreated then reads back null.
        switchProjectTimeValidationCategories?.let {
            outState.putSerializable(
                PARAM_SWITCH_CATEGORIES,
                switchProjectTimeValidationCategories as Serializable
            )
        }
    }

    // Drops the binding so the destroyed view is no longer held.
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private val currentTaskBudgetRelevantDuration: Long
        // returns the duration if the checkbox "billable" is checked. The duration calculation takes
        // start, end and break time into consideration. If the checkbox "billable" is not
        // checked 0 is returned.
        get() {
            if (binding.checkboxBillable.isChecked) {
                return TimeHelper.calculateDuration(
                    binding.buttonContainerStartDate.calendar.timeInMillis,
                    binding.buttonContainerEndDate.calendar.timeInMillis,
                    breakTime
                )
            }
            return 0
        }

    // Called for every spinner selection, but only user selections update the budget, billable
    // flag and description. Example: the user unchecked billable and then picks a task whose
    // isBillable is true. A dialog asks first, and confirming it checks the box and clears
    // billableChangedManually. Without a manual change, the box simply follows the task.
    internal fun onItemSelected(position: Int) {
        val task = binding.spinnerItems.getItemAtPosition(position) as Task
        if (binding.spinnerItems.isUserActionOnSpinner) {
            taskBudgetViewModel.updateTaskId(
                task.taskId,
                task.isBudgetSpecified,
                currentTaskBudgetRelevantDuration
            )
            if (billableChangedManually && binding.checkboxBillable.isChecked != task.isBillable) {
                TimrUtils.createBillableFlagChangedDialog(activity) { _, _ ->
                    binding.checkboxBillable.isChecked = task.isBillable
                    billableChangedManually = false
                }.show()
            } else {
                binding.checkboxBillable.isChecked = task.isBillable
            }
            TimrUtils.toggleDescription(binding.taskDescription.root, task.description)
        }
    }

    // Pushes the current billable-relevant duration into the budget view model.
    private fun updateTaskBudget() {
        taskBudgetViewModel.updateWithRunningTime(currentTaskBudgetRelevantDuration)
    }

    // When date-time editing is NOT_ALLOWED, the warning gets the ALLOWED appearance, since both
    // date buttons are then not editable. Otherwise the service judges the chosen start and end
    // against the current time. The divider copies the warning's visibility.
    private fun updateDateTimeChangeableWarningLayout() {
        val result =
            if (permissionService.projectTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED) {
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
        binding.dividerAboveWarning.visibility = binding.dateTimeChangeableWarning.root.visibility
    }

    // Every fix updates the geofence location, the task adapter and the button look. Only fixes
    // that pass the accuracy check replace location, reset the address and reach the location
    // dialog.
    private fun updateLocation(location: Location) {
        locationForGeofence = location
        // only locations with sufficient accuracy are kept for the recording
        if (locationRequirement.accuracyIsValid(location) == null) {
            this.location = location
            locationRequiredDialogFragment?.updateLocation(location)
            // Cleared first, so an address that belongs to the previous fix is never stored with
            // this one.
            address = null
            addressService.getAddress(viewLifecycleOwner, location) {
                logger.debug("Resolved address: $it")
                // The identity check drops late results. If fix B arrives before fix A's address
                // resolves, A's callback finds location === B and discards its address.
                if (this.location === location) {
                    address = it
                }
            }
        }
        taskAdapter.updateLocation(location)
        // The button look follows the accuracy of this fix, even when the fix was not kept.
        updateButtonTextColor(locationRequirement.accuracyIsValid(location) == null)
    }

    // Sets both buttons from the accuracy result. When the fix is accurate, the task radius check
    // then overrides that result, so a fix that is accurate but outside the task's radius still
    // shows as unfulfilled.
    fun updateButtonTextColor(locationRequirementIsFulfilled: Boolean) {
        buttonPrimaryAction.setFilledButtonLocationRequirementFulfilled(
            locationRequirementIsFulfilled
        )
        binding.buttonSwitch.setSwitchButtonLocationRequirementFulfilled(
            locationRequirementIsFulfilled
        )
        if (locationRequirementIsFulfilled) {
            val currentTask = taskAdapter.task
            updateButtonTextColorForLocationRadius(currentTask)
        }
    }

    // Uses locationForGeofence whatever its accuracy. Only a true result counts as fulfilled.
    private fun updateButtonTextColorForLocationRadius(currentTask: Task?) {
        val validateLocationRestrictionRadius =
            currentTask.validateLocationRestrictionRadius(locationForGeofence) == true
        buttonPrimaryAction.setFilledButtonLocationRequirementFulfilled(
            validateLocationRestrictionRadius
        )
        binding.buttonSwitch.setSwitchButtonLocationRequirementFulfilled(
            validateLocationRestrictionRadius
        )
    }

    // Request codes are 1 for a task change, 2 for the second half of a switch, 1337 for a recent
    // note, and 1338 and 1339 for scans. Any other code goes to the base class. Each handled code
    // ignores results that are not RESULT_OK or carry no data.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    val task = data.getSerializableExtra("taskId") as Task
                    logger.info("selected task changed to taskId= ${task.taskId}")
                    taskAdapter.setTask(task, binding.spinnerItems, true)
                    updateButtonTextColorForLocationRadius(task)
                }
            }

            2 -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    timeValidationService.checkTime().let {
                        // Validates again with a fresh checkTime, because time has passed while
                        // the selection screen was open. The stopped and updated flags block the
                        // switch if the recording already ended in the meantime.
                        if (
                            validateStoppedProjectTime(
                                ValidationDialogFragment.ButtonType.BUTTON_SWITCH,
                                it
                            ) &&
                            !isRecordingStopped &&
                            !isRecordingUpdated
                        ) {
                            logger.info("switching projecttime")
                            // Stops the old recording at the end date, with the geofence
                            // categories stored before selection.
                            projectTimeService.stopProjectTime(
                                runningRecording as ProjectTime,
                                binding.spinnerItems.selectedItem as Task,
                                binding.buttonContainerStartDate.calendar,
                                binding.buttonContainerEndDate.calendar,
                                binding.buttonContainerStartDate.isDateChanged || binding.buttonContainerEndDate.isDateChanged,
                                binding.checkboxBillable.isChecked,
                                breakTime,
                                binding.layoutNotes.editTextNotes.text.toString(),
                                customFieldContainer.customFieldValues,
                                location,
                                address,
                                switchProjectTimeValidationCategories
                            )
                            val selectedTask = data.getSerializableExtra("taskId") as Task
                            // The new recording starts at that same end date and takes its
                            // billable default from the selected task. It starts with empty notes
                            // and empty custom field values but keeps the same location and
                            // address.
                            projectTimeService.startProjectTime(
                                selectedTask,
                                binding.buttonContainerEndDate.calendar,
                                binding.buttonContainerEndDate.isDateChanged,
                                selectedTask.isBillable,
                                "",
                                customFieldContainer.emptyCustomFieldValues,
                                location,
                                address,
                            )
                            val fragmentName = ProjectTimeRunningFragment::class.java.simpleName
                            analyticsService.logRecordingEvent(
                                "recording_switched",
                                "ProjectTime",
                                fragmentName,
                                it,
                                binding.spinnerItems.isUserChangedSelection
                            )
                            activity?.finish()
                        } else {
                            logger.info("switching projecttime failed!")
                        }
                    }
                }
            }

            1337 -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    val recentNotes = data.getStringExtra("recentNotes")
                    // A newline separates the note from existing text; an empty field takes the
                    // note alone.
                    binding.layoutNotes.editTextNotes.append(
                        if (binding.layoutNotes.editTextNotes.text.isNullOrEmpty()) {
                            recentNotes
                        } else {
                            "\n$recentNotes"
                        },
                    )
                    analyticsService.recentNotesSelected("ProjectTime")
                    logger.info("Recent note inserted")
                    logger.debug("Recent note inserted: $recentNotes")
                }
            }

            1338, 1339 -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // A missing scan text becomes an empty string and a missing field number
                    // becomes -1.
                    val scanResult = data.getStringExtra("scannedCode") ?: ""
                    val fieldNumber = data.getIntExtra("extraCustomFieldNumber", -1)
                    handleScanResult(requestCode, scanResult, fieldNumber)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
