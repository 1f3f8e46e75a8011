/*
 * Runs the screen for a working time that is already recording. There the user edits the start
 * time, break minutes, notes, custom fields and type, then stops, switches, pauses, resumes,
 * deletes or saves the record. Each action reads the widgets and hands them to
 * WorkingTimeRunningViewModel. It gets back null, after which the activity is finished, or an
 * error that a handleError overload shows as a dialog. Switching and starting a break first
 * pre-validate, then open a type-selection activity whose result returns through onActivityResult
 * with the pending RecordingAction. Receivers, time ticks and date listeners live from onResume to
 * onPause.
 */
package com.fenverex.timr.ui.recording.workingtime

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.fenverex.timr.R
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.FragmentWorkingTimeRunningBinding
import com.fenverex.timr.databinding.ListItemWorkingtimetypeBinding
import com.fenverex.timr.extensions.calendar
import com.fenverex.timr.extensions.zonedDateTime
import com.fenverex.timr.extensions.setFilledButtonLocationRequirementFulfilled
import com.fenverex.timr.extensions.setSwitchButtonLocationRequirementFulfilled
import com.fenverex.timr.extensions.setTextButtonLocationRequirementFulfilled
import com.fenverex.timr.extensions.view.bind
import com.fenverex.timr.extensions.view.consumeBottomInset
import com.fenverex.timr.extensions.view.setAppearance
import com.fenverex.timr.extensions.view.setPhoneEmailLinkMovementMethodClickableParent
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.listener.TimeTickListener
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.location.LocationPermissionRequestModule
import com.fenverex.timr.location.LocationRequiredDialogFragment
import com.fenverex.timr.location.RecordingAction
import com.fenverex.timr.receiver.LocationReceiver
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.RecordService
import com.fenverex.timr.service.RecordingErrors
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.service.WorkingTimeDeleteError
import com.fenverex.timr.service.WorkingTimePauseError
import com.fenverex.timr.service.WorkingTimePreSwitchError
import com.fenverex.timr.service.WorkingTimePreSwitchToBreakTimeError
import com.fenverex.timr.service.WorkingTimeResumeError
import com.fenverex.timr.service.WorkingTimeStopError
import com.fenverex.timr.service.WorkingTimeSwitchError
import com.fenverex.timr.service.WorkingTimeSwitchToBreakTimeError
import com.fenverex.timr.service.WorkingTimeUpdateError
import com.fenverex.timr.ui.ScannerActivity
import com.fenverex.timr.ui.TimrDateTimeButton
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity
import com.fenverex.timr.ui.recording.RecordingActionItem
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.DurationAutoCorrectDialogBuilder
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
 * File-private logger. Every file in this package declares its own private logger, and private
 * top-level declarations are visible only inside their file, so the names do not clash.
 */
private val logger: Logger = LoggerFactory.getLogger(WorkingTimeRunningFragment::class.java)

/**
 * Implements TimeTickListener so that, while registered between onResume and onPause, timeTick can
 * refresh the running break minutes of a paused record.
 */
class WorkingTimeRunningFragment : DaggerTimrBaseFragment(),
    TimeTickListener {

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var colorHelper: ColorHelper

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    @Inject
    lateinit var locationListener: LocationListener

    @Inject
    lateinit var locationPermissionRequestModule: LocationPermissionRequestModule

    @Inject
    lateinit var timeValidationService: TimeValidationService

    // Factory for the viewModels delegate below. The view model is created lazily on its first
    // access, which happens in onCreate, so this field must already be injected by then.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Scoped to this fragment, so it survives configuration changes and keeps workingTime, the
    // selected type and recordingActionItems across a recreated view.
    private val viewModel: WorkingTimeRunningViewModel by viewModels { viewModelFactory }

    // Holds the view binding only between onCreateView and onDestroyView.
    private var _binding: FragmentWorkingTimeRunningBinding? = null
    // Throws a NullPointerException when read outside that window, for example from a callback
    // that fires after onDestroyView.
    private val binding get() = _binding!!
    // Feeds WORKING_TIME_NOTE in generateChangedRecordingItems. The watcher that sets it is added
    // after the first updateUI call, so the initial text does not count. Any later text change
    // does count, including appended recent notes, scan results and the setText in updateUI after
    // a remote change. The flag is never reset.
    private var hasUserChangedNotes: Boolean = false

    // Registered as a field initializer because activity-result launchers must be registered
    // before the fragment reaches the started state. onResume hands it to the permission module
    // when a request is needed.
    private val requestLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                logger.debug("permission granted")
                // Location updates are started only after the user grants the permission.
                locationListener.registerLocationUpdates()
            } else {
                // A denial is stored in the permission module, which onResume consults through
                // isRequestLocationPermissionNecessary.
                locationPermissionRequestModule.setPermissionWasDenied(true)
                logger.debug("permission denied")
            }
        }

    // Listens for the UiUpdate broadcast. checkRecordingChangedState unregisters it on every run
    // and re-registers it only for some states. After a conflict or a background stop, no further
    // updates arrive until the next onResume.
    private val uiUpdateReceiver = object : UIUpdateReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            logger.debug("UI update received")
            checkRecordingChangedState()
        }
    }

    // Receives LOCATION_CHANGED broadcasts. It is registered in onResume only when
    // isLocationRequired is true.
    private val locationReceiver = LocationReceiver { location ->
        logger.debug("location received: {}", location)
        updateLocation(location)
    }

    // Re-evaluates the date-time-changeable warning whenever the start or end date changes. It is
    // attached in onResume and detached in onPause.
    private val onDateChangedListener = TimrDateTimeButton.OnDateChangedListener { _, _ ->
        updateDateTimeChangeableWarningLayout()
    }

    // Shows an error that arrives in the hosting activity's intent under errorCode. This runs
    // after onViewCreated, so the binding already exists.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Can't use not null notation here. ErrorCode will be null if not present.
        val errorCode: DisplayableError? =
            IntentCompat.getSerializableExtra(
                requireActivity().intent,
                "errorCode",
                DisplayableError::class.java
            )
        // Without the extra, the screen stays as it is.
        errorCode?.let {
            // Posting defers the handling to a later main-thread message, so the current lifecycle
            // callbacks have returned before a dialog is shown.
            Handler(Looper.getMainLooper()).post {
                // Stop and switch errors get a RecordingAction rebuilt from the end-date button
                // and the current location, so the location and duration dialogs can re-run the
                // action. The rebuilt switch action has no target type. Pause, resume and update
                // errors only need a dialog. Every other error type is logged and otherwise
                // ignored.
                when (it) {
                    is WorkingTimeStopError -> handleError(
                        it,
                        RecordingAction.StopWorkingTime(
                            RecordingTime(
                                binding.buttonContainerEndDate.calendar.zonedDateTime,
                                binding.buttonContainerEndDate.isDateChanged
                            ),
                            viewModel.location,
                            false
                        )
                    )

                    is WorkingTimePauseError -> handleError(it)
                    is WorkingTimeResumeError -> handleError(it)
                    is WorkingTimeUpdateError -> handleError(it)
                    is WorkingTimeSwitchError -> handleError(
                        it,
                        RecordingAction.SwitchWorkingTime(
                            RecordingTime(
                                binding.buttonContainerEndDate.calendar.zonedDateTime,
                                binding.buttonContainerEndDate.isDateChanged
                            ),
                            viewModel.location,
                            null,
                            false
                        )
                    )

                    else -> logger.error(
                        "invalid Error received in WorkingTimeRunningFragment, errorClass: {}",
                        it.javaClass
                    )
                }
            }
        }
    }

    // Receives the results of the type-selection, scanner and recent-notes activities started by
    // this fragment. Every branch ignores cancelled results and results without data.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Plain type change from the selection text. The chosen type only becomes the
            // selection, and nothing is saved until an action runs.
            REQUEST_CODE_WORKING_TIME_TYPE_UPDATE -> {
                if (data != null && resultCode == RESULT_OK) {
                    // A successful result that lacks the type extra cannot be handled and throws.
                    val workingTimeType =
                        IntentCompat.getParcelableExtra(data, "workingTimeTypeId", WorkingTimeType::class.java)
                            ?: throw IllegalArgumentException("WorkingTimeType must not be null")
                    viewModel.setSelectedWorkingTimeType(workingTimeType)
                }
            }

            // Second step of a switch. The selection activity returns the
            // SelectWorkingTimeTypeForSwitch action that selectWorkingTimeTypeForSwitch attached
            // to its intent.
            REQUEST_CODE_SWITCH_WORKING_TIME_TYPE -> {
                if (data != null && resultCode == RESULT_OK) {
                    val workingTimeType =
                        IntentCompat.getParcelableExtra(data, "workingTimeTypeId", WorkingTimeType::class.java)
                            ?: throw IllegalArgumentException("WorkingTimeType must not be null")
                    val switchWorkingTimeTypeForSwitch =
                        IntentCompat.getParcelableExtra(
                            data,
                            "recordingAction",
                            RecordingAction::class.java
                        )
                            ?: throw IllegalArgumentException("EXTRA_RECORDING_ACTION must not be null")

                    // The pending action's time, location and duration-warning flag carry over
                    // unchanged, and only the chosen type is added. The switch therefore uses the
                    // time captured when the switch button was pressed, not the time the user
                    // returned.
                    if (switchWorkingTimeTypeForSwitch is RecordingAction.SelectWorkingTimeTypeForSwitch) {
                        switchRecording(
                            RecordingAction.SwitchWorkingTime(
                                switchWorkingTimeTypeForSwitch.switchTime,
                                switchWorkingTimeTypeForSwitch.switchLocation,
                                workingTimeType,
                                switchWorkingTimeTypeForSwitch.ignoreDurationWarning
                            )
                        )
                    } else {
                        // Any other action type in the extra is treated as a programming error.
                        throw IllegalArgumentException("Unexpected RecordingAction $switchWorkingTimeTypeForSwitch, must be SelectWorkingTimeTypeForSwitch")
                    }
                }
            }

            // Second step of starting a break. It mirrors the switch branch, using
            // SelectBreakTimeTypeForSwitchToBreakTime and the chosen break type.
            REQUEST_CODE_START_BREAK_TIME -> {
                if (data != null && resultCode == RESULT_OK) {
                    val workingTimeType =
                        IntentCompat.getParcelableExtra(data, "workingTimeTypeId", WorkingTimeType::class.java)
                            ?: throw IllegalArgumentException("EXTRA_WORKING_TIME_TYPE must not be null")
                    val switchWorkingTimeRecording =
                        IntentCompat.getParcelableExtra(
                            data,
                            "recordingAction",
                            RecordingAction::class.java
                        )
                            ?: throw IllegalArgumentException("EXTRA_RECORDING_ACTION must not be null")

                    if (switchWorkingTimeRecording is RecordingAction.SelectBreakTimeTypeForSwitchToBreakTime) {
                        startBreakTimeRecording(
                            RecordingAction.SwitchWorkingTimeToBreakTime(
                                switchWorkingTimeRecording.switchTime,
                                switchWorkingTimeRecording.switchLocation,
                                workingTimeType,
                                switchWorkingTimeRecording.ignoreDurationWarning
                            )
                        )
                    } else {
                        throw IllegalArgumentException("Unexpected RecordingAction $switchWorkingTimeRecording, must be SelectBreakTimeTypeForSwitchToBreakTime")
                    }
                }
            }

            // Both scan codes pass their own request code on, so handleScanResult can tell note
            // scans from custom-field scans. A missing field number arrives as -1.
            REQUEST_CODE_NOTES_SCAN -> {
                if (data != null && resultCode == RESULT_OK) {
                    handleScanResult(
                        requestCode,
                        data.getStringExtra("scannedCode"),
                        data.getIntExtra("extraCustomFieldNumber", -1)
                    )
                }
            }

            REQUEST_CODE_CUSTOM_FIELD_SCAN -> {
                if (data != null && resultCode == RESULT_OK) {
                    handleScanResult(
                        requestCode,
                        data.getStringExtra("scannedCode"),
                        data.getIntExtra("extraCustomFieldNumber", -1)
                    )
                }
            }

            // Appends the chosen recent note on its own line. Into an empty field it goes as it
            // is. Otherwise it follows a newline, so existing text Meeting plus note Call gives
            // Meeting, a line break, then Call.
            REQUEST_CODE_INSERT_RECENT_NOTE -> {
                if (data != null && resultCode == RESULT_OK) {
                    val note = data.getStringExtra("recentNotes")
                    binding.layoutNotes.editTextNotes.append(
                        if (binding.layoutNotes.editTextNotes.text.toString()
                                .isEmpty()
                        ) note else "\n$note"
                    )
                    analyticsService.recentNotesSelected("WorkingTime")
                    logger.info("Recent note inserted")
                    logger.debug("Recent note inserted: {}", note)
                }
            }

            else -> {
                // Request codes not handled here go to the default Fragment handling.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    // Loads the running record before any view exists, so updateUI in onViewCreated can read it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null list means no restriction. The delete item and the stop and switch buttons are
        // adjusted only when a list is present, and the pause button then counts as permitted.
        viewModel.recordingActionItems = arguments.getParcelableArrayList(
            ARGUMENT_RECORDING_ACTION_ITEMS,
            RecordingActionItem::class.java
        )

        // Without a running working time there is nothing to edit, so the hosting activity is
        // finished.
        if (!viewModel.initialize()) {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. The fragment manager attaches the returned root.
        _binding = FragmentWorkingTimeRunningBinding.inflate(layoutInflater)
        binding.buttonBar.consumeBottomInset()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive. Any binding access
        // after this throws.
        _binding = null
    }

    // Undoes every registration made in onResume.
    override fun onPause() {
        super.onPause()
        // Both the fragment and the end-date button stop receiving time ticks while the screen is
        // not resumed.
        application.unregisterFromTimeTick(this)
        application.unregisterFromTimeTick(binding.buttonContainerEndDate)
        // LocalBroadcastManager ignores receivers that are not registered. Both receivers can
        // therefore be removed unconditionally, even when onResume skipped the location receiver
        // or checkRecordingChangedState left the UI receiver off.
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
        localBroadcastManager.unregisterReceiver(locationReceiver)
        binding.buttonContainerStartDate.removeDateChangedListener(onDateChangedListener)
        binding.buttonContainerEndDate.removeDateChangedListener(onDateChangedListener)
    }

    // Reconnects the screen to permissions, time ticks, broadcasts and location each time it
    // returns to the foreground.
    override fun onResume() {
        super.onResume()

        // Read once per resume so that the permission check and the best-location lookup use the
        // same requirement. The getter re-reads preferences on every access.
        val locationRequirement = viewModel.locationRequirement

        // The permission request is made only when the module reports it is needed for this
        // requirement.
        if (locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement)) {
            locationPermissionRequestModule.requestLocationPermission(
                requireActivity(),
                requestLocationPermissionLauncher,
                locationRequirement
            )
        }

        // Time ticks are delivered both to this fragment's timeTick and to the end-date button.
        application.registerForTimeTick(this)
        application.registerForTimeTick(binding.buttonContainerEndDate)
        // Registered before the check, but checkRecordingChangedState unregisters it first and
        // re-registers it only for Remotely, Locally and Nothing. It stays off when the record
        // changed on both sides or was stopped.
        localBroadcastManager.registerReceiver(uiUpdateReceiver, IntentFilter("UiUpdate"))
        // Compares the current widget values with the stored record to detect changes made while
        // the screen was paused.
        checkRecordingChangedState()

        // Also true when only location-based reminders are on, not just when a location
        // requirement exists.
        if (viewModel.isLocationRequired()) {
            localBroadcastManager.registerReceiver(
                locationReceiver,
                IntentFilter("LOCATION_CHANGED")
            )

            // Seeds the location from the best known fix or, failing that, the last broadcast one,
            // so the buttons can show a fulfilled requirement before a new broadcast arrives. If
            // both are null, nothing is updated.
            val location =
                locationListener.bestLocation(locationRequirement)
                    ?: locationListener.lastBroadcastedLocation

            location?.let(::updateLocation)
        }

        // Keeps the date-time warning in sync while resumed. onPause removes these listeners
        // again.
        binding.buttonContainerStartDate.addOnDateChangedListener(onDateChangedListener)
        binding.buttonContainerEndDate.addOnDateChangedListener(onDateChangedListener)
    }

    // Wires the widgets once per view. Listeners set here live as long as the view.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For a non-optional requirement, the action buttons start in the unfulfilled style until
        // locationRequirementFulfilled reports true.
        if (!viewModel.locationRequirement.isOptional()) {
            locationListener.testLocationSettings(requireActivity())
            binding.buttonPrimaryAction.setFilledButtonLocationRequirementFulfilled(false)
            binding.buttonSwitch.setSwitchButtonLocationRequirementFulfilled(false)

            // The pause button is styled only when break-time recording is enabled, matching
            // updateButtonTextColor.
            if (viewModel.isBreakTimeRecordingEnabled()) {
                binding.buttonPauseOrResume.setTextButtonLocationRequirementFulfilled(false)
            }
        }

        // The widgets are filled from the record only on first creation. After recreation,
        // updateUI is not called here.
        if (savedInstanceState == null) {
            updateUI()

            val focusOnNoteOnAppear =
                arguments?.getBoolean(ARGUMENT_FOCUS_ON_NOTE_ON_APPEAR, false)

            // When the fragment was opened to edit the note, focus and keyboard are requested in a
            // task posted to the edit text. The field is then attached before focus is requested,
            // and the cursor goes to the end of the existing text.
            if (focusOnNoteOnAppear == true) {
                binding.layoutNotes.editTextNotes.post {
                    binding.layoutNotes.editTextNotes.apply {
                        requestFocus()
                        setSelection(text?.length ?: 0)
                        val imgr =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imgr.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
        }

        // Back saves the edits through updateWorkingTime instead of simply leaving, so a failed
        // update keeps the screen open with an error dialog. The callback is removed together with
        // the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    updateWorkingTime()
                }
            })

        // The delete item is always inflated. onPrepareMenu hides it unless the action items
        // contain DELETE, and leaves it as inflated when no list was given.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_recording_running, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                viewModel.recordingActionItems?.let { actionItems ->
                    val menuItemDelete = menu.findItem(R.id.menu_delete)
                    menuItemDelete.isVisible = actionItems.contains(RecordingActionItem.DELETE)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.menu_delete -> {
                        // Deletion happens only after the user confirms. Cancel just closes the
                        // dialog.
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle(R.string.dialog_confirm_delete_title)
                            .setMessage(R.string.dialog_confirm_delete_message)
                            .setPositiveButton(
                                getString(R.string.delete)
                            ) { _, _ ->
                                deleteRecording()
                            }
                            .setNegativeButton(
                                android.R.string.cancel,
                                null
                            )
                            .create()
                            .show()
                        // True marks the delete item as handled. Any other item returns false so
                        // that other menu providers can handle it.
                        return true
                    }
                }
                return false
            }
        })

        // Applies edit and break-time permissions. checkRecordingChangedState applies them again
        // after state checks.
        setPermissionsForTimrOptions()

        // Opens the full type list with the current selection marked. When the running record is
        // itself a break, the list holds the break-time types. The result lands in the
        // REQUEST_CODE_WORKING_TIME_TYPE_UPDATE branch.
        binding.selectWorkingTimeTypeText.setOnClickListener {
            startActivityForResult(
                WorkingTimeTypeSelectionActivity.getIntent(
                    requireContext(),
                    getString(R.string.working_time_type),
                    viewModel.getWorkingTimeTypesForSelection(),
                    viewModel.workingTimeTypes.value?.selectedWorkingTimeType
                ),
                REQUEST_CODE_WORKING_TIME_TYPE_UPDATE
            )
        }

        // Recent notes belong to the selected type. With no selection, the tap does nothing.
        binding.layoutNotes.buttonRecentNotes.setOnClickListener {
            viewModel.workingTimeTypes.value?.selectedWorkingTimeType?.let {
                val (notesHistory, notesList) = viewModel.getRecentNotes()
                RecentNotesActivity.start(
                    this,
                    it.name,
                    notesHistory,
                    notesList,
                    REQUEST_CODE_INSERT_RECENT_NOTE
                )
            }
        }

        // The note scanner icon shows only while the notes field has focus.
        binding.layoutNotes.editTextNotes.setOnFocusChangeListener { _, hasFocus ->
            binding.layoutNotes.imageViewQrScanner.setVisibility(if (hasFocus) VISIBLE else GONE)
        }

        binding.layoutNotes.editTextNotes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                /* do nothing */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                /* do nothing */
            }

            override fun afterTextChanged(s: Editable?) {
                hasUserChangedNotes = true
            }
        })

        // Scans text into the notes. The null field number marks this as a note scan, unlike the
        // custom-field scans below.
        binding.layoutNotes.imageViewQrScanner.setOnClickListener {
            startActivityForResult(
                ScannerActivity.getIntent(
                    requireContext(),
                    getString(R.string.scanner_scan_note),
                    null
                ),
                REQUEST_CODE_NOTES_SCAN
            )
        }
        binding.layoutNotes.editTextNotes.setPhoneEmailLinkMovementMethodClickableParent()
        // Each string custom field gets its own scanner button. Its field number travels through
        // the scanner activity, so handleScanResult can append the result to the same field. Only
        // the views present at this moment get listeners.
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
        // Stop uses the end-date button's time, whether the user changed it, and the last accurate
        // location. The duration warning is not yet ignored.
        binding.buttonPrimaryAction.setOnClickListener {
            logger.info("stop button clicked")

            stopRecording(
                RecordingAction.StopWorkingTime(
                    RecordingTime(
                        binding.buttonContainerEndDate.calendar.zonedDateTime,
                        binding.buttonContainerEndDate.isDateChanged
                    ),
                    viewModel.location,
                    false
                )
            )
        }
        // Switch first pre-validates the running record and only then asks for the target type.
        // The action captures the end time at the moment of the tap.
        binding.buttonSwitch.setOnClickListener {
            logger.info("switch button clicked")

            selectWorkingTimeTypeForSwitch(
                RecordingAction.SelectWorkingTimeTypeForSwitch(
                    RecordingTime(
                        binding.buttonContainerEndDate.calendar.zonedDateTime,
                        binding.buttonContainerEndDate.isDateChanged
                    ),
                    viewModel.location,
                    false
                )
            )
        }
        binding.buttonPauseOrResume.setOnClickListener {
            logger.info("pauseOrResumeRecording button clicked")

            triggerPauseOrResumeRecording()
        }
        // With a restricting list, stop and switch are visible only when listed. Without a list,
        // both keep their layout visibility.
        viewModel.recordingActionItems?.let { actionItems ->
            binding.buttonPrimaryAction.setVisibility(if (actionItems.contains(RecordingActionItem.STOP)) VISIBLE else GONE)
            binding.buttonSwitch.setVisibility(if (actionItems.contains(RecordingActionItem.SWITCH)) VISIBLE else GONE)
        }
        // Tapping the minute label moves focus into the break-minutes field.
        binding.textViewBreakTimeMinuteText.setOnClickListener {
            TimrUtils.focusEditText(binding.editTextBreakTime)
        }
        // Restyles the action buttons whenever the location fulfilment changes.
        viewModel.locationRequirementFulfilled.observe(viewLifecycleOwner) { locationRequirementFulfilled ->
            locationRequirementFulfilled?.let { updateButtonTextColor(it) }
        }
        // Runs on every selection change. LiveData delivers to it only once the view lifecycle has
        // started, so the custom-field visibility set here overrides the one set by updateUI for a
        // break-time record.
        viewModel.workingTimeTypes.observe(viewLifecycleOwner) { workingTimeTypes ->
            workingTimeTypes?.let {
                updateWorkingTimeTypesLayout(it)

                // Custom fields are shown only for types in the ATTENDANCE_TIME category.
                binding.customfieldsContainer.isVisible =
                    it.selectedWorkingTimeType.category === WorkingTimeTypeCategory.ATTENDANCE_TIME

                binding.workingTimeTypeInformation.setAppearance(it.selectedWorkingTimeType)

                // The more-types text appears only when the chip list leaves some types out.
                binding.selectWorkingTimeTypeText.isVisible = it.hasMore
            }
        }
        // Sets the initial warning state for the dates shown.
        updateDateTimeChangeableWarningLayout()
    }

    // Called on each time tick while resumed.
    override fun timeTick() {
        // while paused, show the running break time in the UI
        viewModel.workingTime.pausedAtTime?.let {
            // While the record is paused, the break field is rewritten on every tick with the
            // minutes from the view model, including the running pause. isBreakTimeEditable also
            // disables the field in that state.
            binding.editTextBreakTime.setText(viewModel.calculateBreakTime().toString())
        }
    }

    // Applies one fulfilment state to stop and switch, and to pause only when break-time recording
    // is enabled.
    private fun updateButtonTextColor(locationRequirementFulfilled: Boolean) {
        binding.buttonPrimaryAction.setFilledButtonLocationRequirementFulfilled(
            locationRequirementFulfilled
        )
        binding.buttonSwitch.setSwitchButtonLocationRequirementFulfilled(
            locationRequirementFulfilled
        )
        if (viewModel.isBreakTimeRecordingEnabled()) {
            binding.buttonPauseOrResume.setTextButtonLocationRequirementFulfilled(
                locationRequirementFulfilled
            )
        }
    }

    // Shows the warning for the current start and end dates checked against the present time.
    private fun updateDateTimeChangeableWarningLayout() {
        val dateTimeChangeableWarningLayout = binding.dateTimeChangeableWarning

        dateTimeChangeableWarningLayout.setAppearance(
            viewModel.validateWorkingTimeDateTimeChangeable(
                binding.buttonContainerStartDate.calendar,
                binding.buttonContainerEndDate.calendar,
                Calendar.getInstance()
            )
        )

        // The divider copies the warning's visibility after setAppearance, so it appears only
        // together with the warning.
        binding.dividerAboveWarning.visibility = binding.dateTimeChangeableWarning.root.visibility
    }

    // Handles each new location, whether it comes from the receiver or is seeded in onResume.
    private fun updateLocation(location: Location) {
        // The view model keeps the location only when it meets the accuracy requirement.
        viewModel.updateLocation(location)

        // A LocationRequiredDialogFragment shown by a handleError overload holds the action that
        // failed for lack of location.
        val fragment = parentFragmentManager.findFragmentByTag(
            LOCATION_REQUIRED_DIALOG_FRAGMENT_TAG
        ) as LocationRequiredDialogFragment?

        fragment?.let {
            it.updateLocation(location)

            // accuracyIsValid returns null when the location is acceptable. Only then is the held
            // action re-run, with the current time replacing its time and this location replacing
            // its location.
            if (it.locationRequirement.accuracyIsValid(location) == null) {
                val recordingAction = fragment.recordingAction

                if (recordingAction is RecordingAction.StopWorkingTime) {
                    stopRecording(recordingAction.withTimeAndLocation(ZonedDateTime.now(), location))
                } else if (recordingAction is RecordingAction.SwitchWorkingTime) {
                    switchRecording(
                        recordingAction.withTimeAndLocation(
                            ZonedDateTime.now(),
                            location
                        )
                    )
                } else if (recordingAction is RecordingAction.SelectWorkingTimeTypeForSwitch) {
                    selectWorkingTimeTypeForSwitch(
                        recordingAction.withTimeAndLocation(
                            ZonedDateTime.now(),
                            location
                        )
                    )
                } else if (recordingAction is RecordingAction.SwitchWorkingTimeToBreakTime) {
                    startBreakTimeRecording(
                        recordingAction.withTimeAndLocation(
                            ZonedDateTime.now(),
                            location
                        )
                    )
                } else if (recordingAction is RecordingAction.SelectBreakTimeTypeForSwitchToBreakTime) {
                    selectBreakTimeTypeForStartBreakTime(
                        recordingAction.withTimeAndLocation(
                            ZonedDateTime.now(),
                            location
                        )
                    )
                } else {
                    // Any other action type in the dialog throws, since this screen cannot re-run
                    // it.
                    throw UnsupportedOperationException("LocationRequiredDialogFragment action ${fragment.recordingAction} not supported")
                }

                // Runs after the retry. Only the old dialog, held in fragment, is cancelled here;
                // a dialog that the retry's error handling may have shown stays open.
                fragment.cancel()
            }
        }
    }

    // Fills the widgets from viewModel.workingTime. It is called on first creation and again after
    // a remote change.
    private fun updateUI() {
        val workingTime = viewModel.workingTime

        logger.info("updateUI with {}", workingTime)

        binding.buttonContainerStartDate.setDate(workingTime.startTime, false)

        (binding.customfieldsContainer).initializeContainer(
            workingTime.customFields.toList(),
            viewModel.getCustomFieldDefinitions()
        )

        // Three layouts follow. A break-time record hides the custom fields and the stop button
        // and offers resuming the break. A paused record offers resume, and a running record
        // offers pause.
        if (workingTime.workingTimeType.category == WorkingTimeTypeCategory.BREAK_TIME) {
            binding.customfieldsContainer.isVisible = false
            binding.buttonPrimaryAction.isVisible = false
            binding.buttonPauseOrResume.setText(getString(R.string.break_time_recording_resume))
            binding.buttonPauseOrResume.setIconResource(R.drawable.ic_round_play_circle_filled_24)
        } else {
            if (workingTime.pausedAtTime != null) {
                binding.customfieldsContainer.isVisible = true
                binding.buttonPrimaryAction.isVisible = true
                binding.buttonPauseOrResume.setText(getString(R.string.resume))
                binding.buttonPauseOrResume.setIconResource(R.drawable.ic_round_play_circle_filled_24)
                // Break minutes of a paused record include the running pause. A negative result
                // leaves the field as it was.
                TimeHelper.calculateBreakTime(workingTime.breakTimeManual, workingTime.pausedAtTime, null)
                    .let { breakTimeMinutes ->
                        if (breakTimeMinutes >= 0) {
                            binding.editTextBreakTime.setText(breakTimeMinutes.toString())
                        }
                    }
            } else {
                binding.customfieldsContainer.isVisible = true
                binding.buttonPrimaryAction.isVisible = true
                binding.buttonPauseOrResume.setText(getString(R.string.pause))
                binding.buttonPauseOrResume.setIconResource(R.drawable.ic_round_pause_circle_24)
                // Negative manual minutes also leave the field unchanged. For example, a
                // breakTimeManual of 15 shows as 15.
                if (workingTime.breakTimeManual >= 0) {
                    binding.editTextBreakTime.setText(workingTime.breakTimeManual.toString())
                }
            }
        }

        binding.layoutNotes.editTextNotes.setText(workingTime.description)
    }

    // Rebuilds the chip row from scratch for each new WorkingTimeTypes value, matching the
    // selection by id. A tap sets the selection, which emits a new value and rebuilds the row
    // again.
    private fun updateWorkingTimeTypesLayout(workingTimeTypes: WorkingTimeRunningViewModel.WorkingTimeTypes) {
        binding.containerWorkingTimeTypes.apply {
            removeAllViews()

            workingTimeTypes.list.forEachIndexed { index, workingTimeType ->
                ListItemWorkingtimetypeBinding.inflate(layoutInflater).apply {
                    bind(
                        workingTimeType,
                        colorHelper,
                        workingTimeType.workingTimeTypeId == workingTimeTypes.selectedWorkingTimeType.workingTimeTypeId,
                        true
                    )

                    root.setOnClickListener { viewModel.setSelectedWorkingTimeType(workingTimeType) }

                    // Inserting at the list index keeps the chips in list order.
                    addView(
                        root,
                        index,
                        layoutParams
                    )
                }
            }
        }
    }

    // First step of starting a break with a chosen type. It pre-validates the running record
    // against the action's end time. On success it opens the break-type list with the action
    // attached; otherwise it shows the error.
    private fun selectBreakTimeTypeForStartBreakTime(recordingAction: RecordingAction.SelectBreakTimeTypeForSwitchToBreakTime) {
        val timeValidationState = timeValidationService.checkTime()
        when (
            val error = viewModel.preValidateForSwitchToBreakTime(
                Calendar.getInstance(),
                timeValidationState,
                binding.buttonContainerStartDate.calendar,
                recordingAction.switchTime.time.calendar,
                binding.layoutNotes.editTextNotes.text.toString(),
                recordingAction.switchLocation,
                recordingAction.ignoreDurationWarning,
                getBreakTime(),
                binding.customfieldsContainer.customFieldValues,
                binding.customfieldsContainer.customFieldDefinitionList
            )
        ) {
            // The title shows the end-date button's current time. The
            // REQUEST_CODE_START_BREAK_TIME result continues in onActivityResult.
            null -> startActivityForResult(
                WorkingTimeTypeSelectionActivity.getIntentForSwitch(
                    requireContext(),
                    getString(
                        R.string.switch_to_break_time_recording,
                        TimeHelper.formatTimeString(binding.buttonContainerEndDate.calendar, requireContext())
                    ),
                    viewModel.getListOfBreakTimeTypes(),
                    null,
                    recordingAction
                ),
                REQUEST_CODE_START_BREAK_TIME
            )

            else -> this.handleError(error, recordingAction)
        }
    }

    // Same two-step pattern for switching. It pre-validates, then opens the list from
    // getWorkingTimeTypesForRecordingWithoutArchived with the current selection preselected.
    private fun selectWorkingTimeTypeForSwitch(recordingAction: RecordingAction.SelectWorkingTimeTypeForSwitch) {
        val timeValidationState = timeValidationService.checkTime()
        when (
            val error = viewModel.preValidateForSwitch(
                binding.buttonContainerStartDate.calendar,
                recordingAction.switchTime.time.calendar,
                Calendar.getInstance(),
                getBreakTime(),
                binding.layoutNotes.editTextNotes.text.toString(),
                recordingAction.switchLocation,
                recordingAction.ignoreDurationWarning,
                binding.customfieldsContainer.customFieldValues,
                binding.customfieldsContainer.customFieldDefinitionList,
                timeValidationState = timeValidationState
            )
        ) {
            null -> startActivityForResult(
                WorkingTimeTypeSelectionActivity.getIntentForSwitch(
                    requireContext(),
                    getString(
                        R.string.switch_working_time_type,
                        TimeHelper.formatTimeString(binding.buttonContainerEndDate.calendar, requireContext())
                    ),
                    viewModel.getWorkingTimeTypesForRecordingWithoutArchived(),
                    viewModel.workingTimeTypes.value?.selectedWorkingTimeType,
                    recordingAction
                ),
                REQUEST_CODE_SWITCH_WORKING_TIME_TYPE
            )

            else -> this.handleError(error, recordingAction)
        }
    }

    // Sets every permission-driven state from scratch, so repeated calls from onViewCreated and
    // checkRecordingChangedState give the same result for the same inputs.
    private fun setPermissionsForTimrOptions() {
        val editTimeAllowed = viewModel.isEditTimeAllowed()
        binding.buttonContainerStartDate.setEditAllowed(editTimeAllowed)
        // A missing argument counts as false. Hiding the end time also skips setting its edit
        // permission.
        val hideEnd = arguments?.getBoolean(ARGUMENT_HIDE_END_TIME) ?: false

        if (hideEnd) {
            binding.dividerAboveEndTime.isVisible = false
            binding.endTimeContainer.isVisible = false
        } else {
            binding.dividerAboveEndTime.isVisible = true
            binding.endTimeContainer.isVisible = true
            binding.buttonContainerEndDate.setEditAllowed(editTimeAllowed)
        }

        // The break field's enabled state follows isBreakTimeEditable, which is false while the
        // record is paused.
        binding.editTextBreakTime.setEnabled(viewModel.isBreakTimeEditable())

        val breakCategory = viewModel.isBreakTimeEnabled()
        // No action-item list counts as permission to pause or resume.
        val breakCategoryPermission =
            viewModel.recordingActionItems?.contains(RecordingActionItem.PAUSE_OR_RESUME) ?: true
        // Pause is shown only when break time is enabled and the action is permitted.
        binding.buttonPauseOrResume.isVisible = breakCategory && breakCategoryPermission

        // The minute-based break row follows isMinuteBasedBreakTimeVisible.
        binding.breakTimeContainer.isVisible = viewModel.isMinuteBasedBreakTimeVisible()
    }

    // Performs the switch to the chosen break type. Success finishes the activity; failure keeps
    // the screen and shows a dialog.
    private fun startBreakTimeRecording(recordingAction: RecordingAction.SwitchWorkingTimeToBreakTime) {
        // The time validation state is taken at the moment of the call, as in the other save
        // methods.
        val timeValidationState = timeValidationService.checkTime()
        when (
            val error =
                viewModel.startBreakTimeRecording(
                    Calendar.getInstance(),
                    timeValidationState,
                    binding.buttonContainerStartDate.calendar,
                    recordingAction.switchTime.time.calendar,
                    recordingAction.switchToBreakTimeType,
                    binding.buttonContainerStartDate.isDateChanged,
                    recordingAction.switchTime.manuallyChanged,
                    binding.layoutNotes.editTextNotes.text.toString(),
                    recordingAction.switchLocation,
                    getBreakTime(),
                    recordingAction.ignoreDurationWarning,
                    binding.customfieldsContainer.customFieldValues,
                    binding.customfieldsContainer.customFieldDefinitionList,
                    generateChangedRecordingItems()
                )
        ) {
            null -> requireActivity().finish()
            else -> this.handleError(error, recordingAction)
        }
    }

    // Stops the record using the widget values and the action's end time and location.
    private fun stopRecording(recordingAction: RecordingAction.StopWorkingTime) {
        val timeValidationState = timeValidationService.checkTime()

        when (
            val error =
                viewModel.stopRecording(
                    binding.buttonContainerStartDate.calendar,
                    recordingAction.endTime.time.calendar,
                    binding.buttonContainerStartDate.isDateChanged,
                    recordingAction.endTime.manuallyChanged,
                    getBreakTime(),
                    binding.layoutNotes.editTextNotes.text.toString(),
                    recordingAction.endLocation,
                    Calendar.getInstance(),
                    recordingAction.ignoreDurationWarning,
                    binding.customfieldsContainer.customFieldValues,
                    binding.customfieldsContainer.customFieldDefinitionList,
                    timeValidationState,
                    generateChangedRecordingItems()
                )
        ) {
            // A null error means the record was stopped, so the screen closes.
            null -> requireActivity().finish()
            else -> this.handleError(error, recordingAction)
        }
    }

    // Sends the switch at the action's switch time to the action's target type, together with the
    // current widget values.
    private fun switchRecording(recordingAction: RecordingAction.SwitchWorkingTime) {
        val timeValidationState = timeValidationService.checkTime()

        when (
            val error =
                viewModel.switchWorkingTimeRecording(
                    binding.buttonContainerStartDate.calendar,
                    recordingAction.switchTime.time.calendar,
                    recordingAction.switchToWorkingTimeType,
                    binding.buttonContainerStartDate.isDateChanged,
                    recordingAction.switchTime.manuallyChanged,
                    Calendar.getInstance(),
                    binding.layoutNotes.editTextNotes.text.toString(),
                    recordingAction.switchLocation,
                    getBreakTime(),
                    recordingAction.ignoreDurationWarning,
                    binding.customfieldsContainer.customFieldValues,
                    binding.customfieldsContainer.customFieldDefinitionList,
                    timeValidationState,
                    generateChangedRecordingItems()
                )
        ) {
            null -> requireActivity().finish()
            else -> this.handleError(error, recordingAction)
        }
    }

    // Pauses or resumes at the end-date button's time, or turns into a break start or stop. The
    // view model chooses the outcome, and each result is mapped here.
    private fun triggerPauseOrResumeRecording() {
        val result = viewModel.pauseOrResumeRecording(
            binding.buttonContainerStartDate.calendar,
            binding.buttonContainerEndDate.calendar,
            binding.buttonContainerStartDate.isDateChanged,
            binding.layoutNotes.editTextNotes.text.toString(),
            getBreakTime(),
            binding.customfieldsContainer.customFieldValues,
            binding.customfieldsContainer.customFieldDefinitionList,
            timeValidationService.checkTime(),
            generateChangedRecordingItems()
        )

        // StopBreakTime and StartBreakTime go straight to the save call with the type the view
        // model picked. The Select results first run pre-validation and open a selection list.
        // Every new action starts with the duration warning not ignored.
        when (result) {
            is WorkingTimeRunningViewModel.PauseOrResumeResult.ResumeError -> {
                return handleError(result.error)
            }
            is WorkingTimeRunningViewModel.PauseOrResumeResult.SelectBreakTimeTypeForStartBreakTime -> {
                selectBreakTimeTypeForStartBreakTime(
                    RecordingAction.SelectBreakTimeTypeForSwitchToBreakTime(
                        RecordingTime(
                            binding.buttonContainerEndDate.calendar.zonedDateTime,
                            binding.buttonContainerEndDate.isDateChanged
                        ),
                        viewModel.location,
                        false
                    )
                )
            }
            is WorkingTimeRunningViewModel.PauseOrResumeResult.SelectWorkingTimeTypeForStopBreakTime -> {
                selectWorkingTimeTypeForSwitch(
                    RecordingAction.SelectWorkingTimeTypeForSwitch(
                        RecordingTime(
                            binding.buttonContainerEndDate.calendar.zonedDateTime,
                            binding.buttonContainerEndDate.isDateChanged
                        ),
                        viewModel.location,
                        false
                    )
                )
            }
            is WorkingTimeRunningViewModel.PauseOrResumeResult.PauseError -> {
                return handleError(result.error)
            }
            // A plain pause or resume succeeded, so the screen closes.
            WorkingTimeRunningViewModel.PauseOrResumeResult.Success -> return requireActivity().finish()
            is WorkingTimeRunningViewModel.PauseOrResumeResult.StopBreakTime -> {
                return switchRecording(
                    RecordingAction.SwitchWorkingTime(
                        RecordingTime(
                            binding.buttonContainerEndDate.calendar.zonedDateTime,
                            binding.buttonContainerEndDate.isDateChanged
                        ),
                        viewModel.location,
                        result.workingTimeType,
                        false
                    )
                )
            }
            is WorkingTimeRunningViewModel.PauseOrResumeResult.StartBreakTime -> {
                return startBreakTimeRecording(
                    RecordingAction.SwitchWorkingTimeToBreakTime(
                        RecordingTime(
                            binding.buttonContainerEndDate.calendar.zonedDateTime,
                            binding.buttonContainerEndDate.isDateChanged
                        ),
                        viewModel.location,
                        result.breakTimeType,
                        false
                    )
                )
            }
        }
    }

    // Saves edits without stopping and is used by the back button. Only the start time, break
    // minutes, notes, custom fields and selected type are passed, so a changed end date is not
    // saved here.
    fun updateWorkingTime() {
        when (
            val error =
                viewModel.updateWorkingTime(
                    binding.buttonContainerStartDate.calendar,
                    binding.buttonContainerStartDate.isDateChanged,
                    getBreakTime(),
                    binding.layoutNotes.editTextNotes.text.toString(),
                    binding.customfieldsContainer.customFieldValues,
                    binding.customfieldsContainer.customFieldDefinitionList
                )
        ) {
            null -> requireActivity().finish()
            else -> this.handleError(error)
        }
    }

    // Handles stop errors. The action is kept so that the location dialog and the duration dialog
    // can re-run the stop.
    private fun handleError(
        error: WorkingTimeStopError,
        recordingAction: RecordingAction.StopWorkingTime
    ) {
        when (error) {
            is WorkingTimeStopError.LocationAccuracyTooLow,
            is WorkingTimeStopError.LocationTooOld,
            is WorkingTimeStopError.NoLocation -> {
                // The location dialog is used only when Google Play services are available.
                // Otherwise an informational dialog is shown and the stop is dropped.
                if (GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                ) {
                    LocationRequiredDialogFragment.newInstance(
                        recordingAction,
                        viewModel.locationRequirement
                    )
                        .show(
                            parentFragmentManager,
                            LOCATION_REQUIRED_DIALOG_FRAGMENT_TAG
                        )

                    logger.info(
                        "Cancel stop: Current location not sufficient for location requirement: {}",
                        error
                    )
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext())
                        .show()

                    logger.info(
                        "Cancel stop: Location required but no google play services available: {}",
                        error
                    )
                }
            }

            is WorkingTimeStopError.RecordingNotAllowed -> {
                // Recording-not-allowed gets its own dialog, which is tied to the activity.
                TimrErrorDialogBuilder(requireContext()).getMobileRecordingNotAllowedDialog(
                    requireActivity(),
                    error
                ).show()
            }

            // All remaining validation errors share the standard error dialog.
            WorkingTimeStopError.BreakTimeLongerThanRecordingTime,
            WorkingTimeStopError.CombinedModeViolation,
            is WorkingTimeStopError.CustomFieldInputInvalid,
            is WorkingTimeStopError.CustomFieldInputTooLong,
            is WorkingTimeStopError.CustomFieldIsMandatory,
            WorkingTimeStopError.DateTimeChangeableNotAllowedTimeInFuture,
            WorkingTimeStopError.DateTimeChangeableNotAllowedTimeOutsideDayRange,
            WorkingTimeStopError.DescriptionTooLong,
            WorkingTimeStopError.EndTimeBeforeStartTime,
            WorkingTimeStopError.NotRunning,
            WorkingTimeStopError.RecordingUpdated,
            WorkingTimeStopError.StrictModeViolation,
            WorkingTimeStopError.TimeValidationStateManipulated,
            WorkingTimeStopError.TimeValidationStateNotDetermined,
            WorkingTimeStopError.WorkingTimeTypeIsArchived,
            is WorkingTimeStopError.NoWorkingTimeTypeSelected,
            WorkingTimeStopError.WorkingTimeTypeNotMinuteBased ->
                TimrErrorDialogBuilder(requireContext())
                    .getStandardErrorDialog(error)
                    .show()

            is WorkingTimeStopError.DurationTooLong ->
                DurationAutoCorrectDialogBuilder(requireContext(), error)
                    .setAutoCorrectCallback {
                        // Auto-correct re-runs the stop with the action returned by
                        // withAutoCorrectedWorkingTimeEndTime for the current start time. Ignore
                        // only closes the dialog. Save re-runs the stop with the action from
                        // withIgnoreWorkingTimeDurationWarning.
                        it.dismiss()
                        stopRecording(
                            recordingAction.withAutoCorrectedWorkingTimeEndTime(
                                binding.buttonContainerStartDate.calendar.zonedDateTime
                            )
                        )
                    }
                    .setIgnoreCallback {
                        it.dismiss()
                    }
                    .setSaveCallback {
                        it.dismiss()
                        stopRecording(recordingAction.withIgnoreWorkingTimeDurationWarning())
                    }
                    .show()
        }
    }

    // Handles pre-switch errors like stop errors, but retries call selectWorkingTimeTypeForSwitch,
    // so a retry goes through validation and the type list again.
    private fun handleError(
        error: WorkingTimePreSwitchError,
        recordingAction: RecordingAction.SelectWorkingTimeTypeForSwitch
    ) {
        when (error) {
            is WorkingTimePreSwitchError.LocationAccuracyTooLow,
            is WorkingTimePreSwitchError.LocationTooOld,
            is WorkingTimePreSwitchError.NoLocation -> {
                if (GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                ) {
                    LocationRequiredDialogFragment.newInstance(
                        recordingAction,
                        viewModel.locationRequirement
                    )
                        .show(
                            parentFragmentManager,
                            LOCATION_REQUIRED_DIALOG_FRAGMENT_TAG
                        )

                    logger.info(
                        "Cancel {}: Current location not sufficient for location requirement: {}",
                        recordingAction,
                        error
                    )
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext())
                        .show()

                    logger.info(
                        "Cancel {}: Location required but no google play services available: {}",
                        recordingAction,
                        error
                    )
                }
            }

            // Here RecordingNotAllowed uses the standard dialog rather than the dedicated one used
            // for stop errors.
            WorkingTimePreSwitchError.RecordingNotAllowed,
            WorkingTimePreSwitchError.BreakTimeLongerThanRecordingTime,
            WorkingTimePreSwitchError.CombinedModeViolation,
            is WorkingTimePreSwitchError.CustomFieldInputInvalid,
            is WorkingTimePreSwitchError.CustomFieldInputTooLong,
            is WorkingTimePreSwitchError.CustomFieldIsMandatory,
            WorkingTimePreSwitchError.DateTimeChangeableNotAllowedTimeInFuture,
            WorkingTimePreSwitchError.DateTimeChangeableNotAllowedTimeOutsideDayRange,
            WorkingTimePreSwitchError.DescriptionTooLong,
            WorkingTimePreSwitchError.EndTimeBeforeStartTime,
            WorkingTimePreSwitchError.NotRunning,
            WorkingTimePreSwitchError.RecordingUpdated,
            WorkingTimePreSwitchError.StrictModeViolation,
            WorkingTimePreSwitchError.TimeValidationStateManipulated,
            WorkingTimePreSwitchError.TimeValidationStateNotDetermined,
            WorkingTimePreSwitchError.WorkingTimeTypeIsArchived,
            is WorkingTimePreSwitchError.NoWorkingTimeTypeSelected,
            WorkingTimePreSwitchError.NoneAttendanceTime,
            WorkingTimePreSwitchError.WorkingTimeTypeNotMinuteBased ->
                TimrErrorDialogBuilder(requireContext())
                    .getStandardErrorDialog(error)
                    .show()

            is WorkingTimePreSwitchError.DurationTooLong ->
                DurationAutoCorrectDialogBuilder(requireContext(), error)
                    .setAutoCorrectCallback {
                        it.dismiss()
                        selectWorkingTimeTypeForSwitch(
                            recordingAction.withAutoCorrectedWorkingTimeEndTime(
                                binding.buttonContainerStartDate.calendar.zonedDateTime
                            )
                        )
                    }
                    .setIgnoreCallback {
                        it.dismiss()
                    }
                    .setSaveCallback {
                        it.dismiss()
                        selectWorkingTimeTypeForSwitch(recordingAction.withIgnoreWorkingTimeDurationWarning())
                    }
                    .show()
        }
    }

    // Deletes the running record using the current widget values. let returns Unit for a non-null
    // error, so the activity is finished only when the view model returns null.
    private fun deleteRecording() {
        logger.info("delete button clicked")
        viewModel.deleteWorkingTime(
            binding.buttonContainerStartDate.calendar,
            getBreakTime(),
            binding.layoutNotes.editTextNotes.text.toString(),
            binding.customfieldsContainer.customFieldValues,
            generateChangedRecordingItems()
        )?.let {
            handleError(it)
        } ?: return requireActivity().finish()
    }

    // Handles pre-break errors. Retries call selectBreakTimeTypeForStartBreakTime, which reopens
    // the break-type list.
    private fun handleError(
        error: WorkingTimePreSwitchToBreakTimeError,
        recordingAction: RecordingAction.SelectBreakTimeTypeForSwitchToBreakTime
    ) {
        when (error) {
            is WorkingTimePreSwitchToBreakTimeError.LocationAccuracyTooLow,
            is WorkingTimePreSwitchToBreakTimeError.LocationTooOld,
            is WorkingTimePreSwitchToBreakTimeError.NoLocation -> {
                if (GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                ) {
                    LocationRequiredDialogFragment.newInstance(
                        recordingAction,
                        viewModel.locationRequirement
                    )
                        .show(
                            parentFragmentManager,
                            LOCATION_REQUIRED_DIALOG_FRAGMENT_TAG
                        )

                    logger.info(
                        "Cancel start: Current location not sufficient for location requirement: {}",
                        error
                    )
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext())
                        .show()

                    logger.info(
                        "Cancel start: Location required but no google play services available: {}",
                        error
                    )
                }
            }

            WorkingTimePreSwitchToBreakTimeError.BreakTimeLongerThanRecordingTime,
            WorkingTimePreSwitchToBreakTimeError.CombinedModeViolation,
            is WorkingTimePreSwitchToBreakTimeError.CustomFieldInputInvalid,
            is WorkingTimePreSwitchToBreakTimeError.CustomFieldInputTooLong,
            is WorkingTimePreSwitchToBreakTimeError.CustomFieldIsMandatory,
            WorkingTimePreSwitchToBreakTimeError.DateTimeChangeableNotAllowedTimeInFuture,
            WorkingTimePreSwitchToBreakTimeError.DateTimeChangeableNotAllowedTimeOutsideDayRange,
            WorkingTimePreSwitchToBreakTimeError.DescriptionTooLong,
            WorkingTimePreSwitchToBreakTimeError.EndTimeBeforeStartTime,
            WorkingTimePreSwitchToBreakTimeError.NotRunning,
            WorkingTimePreSwitchToBreakTimeError.RecordingUpdated,
            WorkingTimePreSwitchToBreakTimeError.StrictModeViolation,
            WorkingTimePreSwitchToBreakTimeError.TimeValidationStateManipulated,
            WorkingTimePreSwitchToBreakTimeError.TimeValidationStateNotDetermined,
            WorkingTimePreSwitchToBreakTimeError.WorkingTimeTypeIsArchived,
            WorkingTimePreSwitchToBreakTimeError.WorkingTimeTypeNotMinuteBased,
            is WorkingTimePreSwitchToBreakTimeError.NoWorkingTimeTypeSelected,
            WorkingTimePreSwitchToBreakTimeError.NoBreakTimeTypeAvailable,
            WorkingTimePreSwitchToBreakTimeError.RecordingNotAllowed ->
                TimrErrorDialogBuilder(requireContext())
                    .getStandardErrorDialog(error)
                    .show()

            is WorkingTimePreSwitchToBreakTimeError.DurationTooLong ->
                DurationAutoCorrectDialogBuilder(requireContext(), error)
                    .setAutoCorrectCallback {
                        it.dismiss()
                        selectBreakTimeTypeForStartBreakTime(
                            recordingAction.withAutoCorrectedWorkingTimeEndTime(
                                binding.buttonContainerStartDate.calendar.zonedDateTime
                            )
                        )
                    }
                    .setIgnoreCallback {
                        it.dismiss()
                    }
                    .setSaveCallback {
                        it.dismiss()
                        selectBreakTimeTypeForStartBreakTime(recordingAction.withIgnoreWorkingTimeDurationWarning())
                    }
                    .show()
        }
    }

    // Delete, pause, resume and update errors have no retry path, so they only show the standard
    // dialog.
    private fun handleError(error: WorkingTimeDeleteError) {
        TimrErrorDialogBuilder(requireContext())
            .getStandardErrorDialog(error)
            .show()
    }

    private fun handleError(error: WorkingTimePauseError) {
        TimrErrorDialogBuilder(requireContext())
            .getStandardErrorDialog(error)
            .show()
    }

    private fun handleError(error: WorkingTimeResumeError) {
        TimrErrorDialogBuilder(requireContext())
            .getStandardErrorDialog(error)
            .show()
    }

    private fun handleError(error: WorkingTimeUpdateError) {
        TimrErrorDialogBuilder(requireContext())
            .getStandardErrorDialog(error)
            .show()
    }

    // Handles switch errors. The duration callbacks are registered in a different order than for
    // stop but have the same meaning; retries call switchRecording directly.
    private fun handleError(
        error: WorkingTimeSwitchError,
        recordingAction: RecordingAction.SwitchWorkingTime
    ) {
        when (error) {
            is WorkingTimeSwitchError.LocationAccuracyTooLow,
            is WorkingTimeSwitchError.LocationTooOld,
            is WorkingTimeSwitchError.NoLocation -> {
                if (GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                ) {
                    LocationRequiredDialogFragment.newInstance(
                        recordingAction,
                        viewModel.locationRequirement
                    )
                        .show(
                            parentFragmentManager,
                            LOCATION_REQUIRED_DIALOG_FRAGMENT_TAG
                        )

                    logger.info(
                        "Cancel switch: Current location not sufficient for location requirement: {}",
                        error
                    )
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext())
                        .show()

                    logger.info(
                        "Cancel switch: Location required but no google play services available: {}",
                        error
                    )
                }
            }

            WorkingTimeSwitchError.CombinedModeViolation,
            WorkingTimeSwitchError.BreakTimeLongerThanRecordingTime,
            is WorkingTimeSwitchError.CustomFieldInputInvalid,
            is WorkingTimeSwitchError.CustomFieldInputTooLong,
            is WorkingTimeSwitchError.CustomFieldIsMandatory,
            WorkingTimeSwitchError.DateTimeChangeableNotAllowedTimeInFuture,
            WorkingTimeSwitchError.DateTimeChangeableNotAllowedTimeOutsideDayRange,
            WorkingTimeSwitchError.DescriptionTooLong,
            WorkingTimeSwitchError.EndTimeBeforeStartTime,
            WorkingTimeSwitchError.NotRunning,
            WorkingTimeSwitchError.RecordingUpdated,
            WorkingTimeSwitchError.StrictModeViolation,
            WorkingTimeSwitchError.TimeValidationStateManipulated,
            WorkingTimeSwitchError.TimeValidationStateNotDetermined,
            is WorkingTimeSwitchError.NoWorkingTimeTypeSelected,
            WorkingTimeSwitchError.NoneAttendanceTime,
            WorkingTimeSwitchError.RecordingNotAllowed,
            WorkingTimeSwitchError.WorkingTimeTypeIsArchivedStart,
            WorkingTimeSwitchError.WorkingTimeTypeIsArchivedStop,
            WorkingTimeSwitchError.WorkingTimeTypeNotMinuteBasedStart,
            WorkingTimeSwitchError.WorkingTimeTypeNotMinuteBasedStop ->
                TimrErrorDialogBuilder(requireContext())
                    .getStandardErrorDialog(error)
                    .show()

            is WorkingTimeSwitchError.DurationTooLong ->
                DurationAutoCorrectDialogBuilder(requireContext(), error)
                    .setSaveCallback {
                        it.dismiss()
                        switchRecording(recordingAction.withIgnoreWorkingTimeDurationWarning())
                    }
                    .setIgnoreCallback {
                        it.dismiss()
                    }
                    .setAutoCorrectCallback {
                        it.dismiss()
                        switchRecording(
                            recordingAction.withAutoCorrectedWorkingTimeEndTime(
                                binding.buttonContainerStartDate.calendar.zonedDateTime
                            )
                        )
                    }
                    .show()
        }
    }

    // Handles break-start errors. Retries call startBreakTimeRecording directly, without another
    // type selection.
    private fun handleError(
        error: WorkingTimeSwitchToBreakTimeError,
        recordingAction: RecordingAction.SwitchWorkingTimeToBreakTime
    ) {
        when (error) {
            is WorkingTimeSwitchToBreakTimeError.LocationAccuracyTooLow,
            is WorkingTimeSwitchToBreakTimeError.LocationTooOld,
            is WorkingTimeSwitchToBreakTimeError.NoLocation -> {
                if (GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                ) {
                    LocationRequiredDialogFragment.newInstance(
                        recordingAction,
                        viewModel.locationRequirement
                    )
                        .show(
                            parentFragmentManager,
                            LOCATION_REQUIRED_DIALOG_FRAGMENT_TAG
                        )

                    logger.info(
                        "Cancel switch: Current location not sufficient for location requirement: {}",
                        error
                    )
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext())
                        .show()

                    logger.info(
                        "Cancel switch: Location required but no google play services available: {}",
                        error
                    )
                }
            }

            WorkingTimeSwitchToBreakTimeError.CombinedModeViolation,
            WorkingTimeSwitchToBreakTimeError.BreakTimeLongerThanRecordingTime,
            is WorkingTimeSwitchToBreakTimeError.CustomFieldInputInvalid,
            is WorkingTimeSwitchToBreakTimeError.CustomFieldInputTooLong,
            is WorkingTimeSwitchToBreakTimeError.CustomFieldIsMandatory,
            WorkingTimeSwitchToBreakTimeError.DateTimeChangeableNotAllowedTimeInFuture,
            WorkingTimeSwitchToBreakTimeError.DateTimeChangeableNotAllowedTimeOutsideDayRange,
            WorkingTimeSwitchToBreakTimeError.DescriptionTooLong,
            WorkingTimeSwitchToBreakTimeError.EndTimeBeforeStartTime,
            WorkingTimeSwitchToBreakTimeError.NotRunning,
            WorkingTimeSwitchToBreakTimeError.RecordingNotAllowed,
            WorkingTimeSwitchToBreakTimeError.RecordingUpdated,
            WorkingTimeSwitchToBreakTimeError.SelectedWorkingTimeTypeNoBreakTime,
            WorkingTimeSwitchToBreakTimeError.StrictModeViolation,
            WorkingTimeSwitchToBreakTimeError.TimeValidationStateManipulated,
            WorkingTimeSwitchToBreakTimeError.TimeValidationStateNotDetermined,
            is WorkingTimeSwitchToBreakTimeError.NoWorkingTimeTypeSelected,
            WorkingTimeSwitchToBreakTimeError.WorkingTimeTypeNotMinuteBasedStart,
            WorkingTimeSwitchToBreakTimeError.WorkingTimeTypeIsArchivedStart,
            WorkingTimeSwitchToBreakTimeError.WorkingTimeTypeIsArchivedStop,
            WorkingTimeSwitchToBreakTimeError.WorkingTimeTypeNotMinuteBasedStop ->
                TimrErrorDialogBuilder(requireContext())
                    .getStandardErrorDialog(error)
                    .show()

            is WorkingTimeSwitchToBreakTimeError.DurationTooLong ->
                DurationAutoCorrectDialogBuilder(requireContext(), error)
                    .setSaveCallback {
                        it.dismiss()
                        startBreakTimeRecording(recordingAction.withIgnoreWorkingTimeDurationWarning())
                    }
                    .setIgnoreCallback {
                        it.dismiss()
                    }
                    .setAutoCorrectCallback {
                        it.dismiss()
                        startBreakTimeRecording(
                            recordingAction.withAutoCorrectedWorkingTimeEndTime(
                                binding.buttonContainerStartDate.calendar.zonedDateTime
                            )
                        )
                    }
                    .show()
        }
    }

    // Routes a scanner result by the request code it was started with.
    private fun handleScanResult(
        requestCode: Int,
        scannedText: String?,
        customFieldNumber: Int
    ) {
        when (requestCode) {
            REQUEST_CODE_NOTES_SCAN -> {
                TimrUtils.appendScanResult(
                    binding.layoutNotes.editTextNotes,
                    scannedText,
                    analyticsService,
                    "WorkingTimeRunning",
                    "note"
                )
            }

            REQUEST_CODE_CUSTOM_FIELD_SCAN -> {
                // Appends to the first string custom field with a matching number. With no match
                // nothing is appended, but the scan is still logged.
                binding.customfieldsContainer.customFieldStringViews.stream()
                    .filter { customView -> customView.fieldNumber == customFieldNumber }
                    .findFirst()
                    .ifPresent { customView -> customView.appendText(scannedText) }
                analyticsService.qrCodeTextScanned("WorkingTimeRunning", "customField")
                logger.info("Text for custom field scanned")
                logger.debug("Text for custom field scanned: {}", scannedText)
            }

            else -> {
                // Only the two scan codes are passed here, so any other code is a programming
                // error.
                throw IllegalArgumentException("Unknown request code: $requestCode")
            }
        }
    }

    // Compares the widget values with the stored record and reacts to changes made elsewhere.
    private fun checkRecordingChangedState() {
        // Unregistering first stops further UiUpdate broadcasts from re-entering while the outcome
        // is handled. The branches below decide whether the receiver comes back.
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
        when (
            viewModel.checkRecordingChangedState(
                binding.buttonContainerStartDate.calendar,
                getBreakTime(),
                binding.layoutNotes.editTextNotes.text.toString(),
                binding.customfieldsContainer.customFieldValues
            )
        ) {
            is RecordService.RunningRecordingChangedState.Remotely -> {
                // Remotely: the view model has already swapped in the remote record, so the
                // widgets are refilled and the permissions applied again.
                localBroadcastManager.registerReceiver(uiUpdateReceiver, IntentFilter("UiUpdate"))
                updateUI()
                setPermissionsForTimrOptions()
            }
            is RecordService.RunningRecordingChangedState.LocallyAndRemotely -> {
                // Local edits conflict with a remote change. A dialog is shown, and the receiver
                // stays off until the next onResume.
                TimrErrorDialogBuilder(requireContext()).getRecordUpdatedInBackgroundDialog(
                    requireActivity(),
                    RecordingErrors.RecordingUpdatedInBackground
                ).show()
            }
            is RecordService.RunningRecordingChangedState.Locally,
            is RecordService.RunningRecordingChangedState.Nothing -> {
                // Only local edits, or none at all. The widgets keep the user's input and the
                // receiver comes back.
                localBroadcastManager.registerReceiver(uiUpdateReceiver, IntentFilter("UiUpdate"))
                setPermissionsForTimrOptions()
            }
            is RecordService.RunningRecordingChangedState.Stopped -> {
                // The record was stopped elsewhere. A dialog is shown and the receiver stays off.
                TimrErrorDialogBuilder(requireContext()).getRecordUpdatedInBackgroundDialog(
                    requireActivity(),
                    RecordingErrors.RecordingNotRunningAnymore
                ).show()
            }
        }
    }

    // Empty or non-numeric break text counts as 0. For example, 30 gives 30 and a blank field
    // gives 0.
    private fun getBreakTime(): Int {
        return binding.editTextBreakTime.text.toString().toIntOrNull() ?: 0
    }

    // Lists what the user changed, for analytics, in the order type, start, end, note. Each flag
    // is read at the moment of the call.
    private fun generateChangedRecordingItems(): List<AnalyticsService.ChangedRecordingItem> {
        val changedRecordingItems = mutableListOf<AnalyticsService.ChangedRecordingItem>()

        if (viewModel.hasUserChangedWorkingTimeType) {
            changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.WORKING_TIME_TYPE)
        }
        if (binding.buttonContainerStartDate.isDateChanged) {
            changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.START_TIME)
        }
        if (binding.buttonContainerEndDate.isDateChanged) {
            changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.END_TIME)
        }
        if (hasUserChangedNotes) {
            changedRecordingItems.add(AnalyticsService.ChangedRecordingItem.WORKING_TIME_NOTE)
        }

        return changedRecordingItems
    }

    companion object {
        /**
         * Builds the fragment with its arguments. The action-item list is stored only when one is
         * given.
         */
        fun newInstance(
            recordingActionItems: List<RecordingActionItem>?,
            focusOnNoteOnAppear: Boolean,
            hideEndTime: Boolean
        ): WorkingTimeRunningFragment {
            val fragment = WorkingTimeRunningFragment()
            val bundle = Bundle()
            recordingActionItems?.let {
                bundle.putSerializable(
                    ARGUMENT_RECORDING_ACTION_ITEMS,
                    ArrayList(recordingActionItems)
                )
            }

            bundle.putBoolean(ARGUMENT_FOCUS_ON_NOTE_ON_APPEAR, focusOnNoteOnAppear)
            bundle.putBoolean(ARGUMENT_HIDE_END_TIME, hideEndTime)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Argument keys written by newInstance and read in onCreate, onViewCreated and
         * setPermissionsForTimrOptions.
         */
        private const val ARGUMENT_RECORDING_ACTION_ITEMS = "recordingActionItems"
        private const val ARGUMENT_FOCUS_ON_NOTE_ON_APPEAR = "focusOnNoteOnAppear"
        private const val ARGUMENT_HIDE_END_TIME = "hideEndTime"

        /**
         * Tag shared by every show call and by the lookup in updateLocation, so an open dialog can
         * be found again.
         */
        private const val LOCATION_REQUIRED_DIALOG_FRAGMENT_TAG =
            "locationRequiredDialogFragmentTag"

        /**
         * Request codes routed in onActivityResult. They must stay distinct within this fragment.
         */
        private const val REQUEST_CODE_WORKING_TIME_TYPE_UPDATE = 1
        private const val REQUEST_CODE_SWITCH_WORKING_TIME_TYPE = 2
        private const val REQUEST_CODE_START_BREAK_TIME = 3
        private const val REQUEST_CODE_NOTES_SCAN = 1338
        private const val REQUEST_CODE_CUSTOM_FIELD_SCAN = 1339
        private const val REQUEST_CODE_INSERT_RECENT_NOTE = 1337
    }
}
