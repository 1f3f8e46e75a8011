/*
 * Runs the screen that starts a new working time. The user picks a type from the recent chips or
 * the full list, sets the start time, notes and custom fields, and presses start. startRecording
 * builds a StartWorkingTime action and passes the widget values to WorkingTimeStartViewModel. It
 * finishes the activity when the view model returns null and hands any error to handleError.
 * Errors from the view model, from a UiUpdate broadcast about another started recording, and from
 * the activity intent all end in dialogs. A start that lacked location is re-run by
 * updateLocation.
 */
package com.fenverex.timr.ui.recording.workingtime

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import android.app.Activity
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
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.fenverex.timr.R
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.FragmentWorkingTimeStartBinding
import com.fenverex.timr.databinding.ListItemWorkingtimetypeBinding
import com.fenverex.timr.extensions.calendar
import com.fenverex.timr.extensions.setFilledButtonLocationRequirementFulfilled
import com.fenverex.timr.extensions.view.bind
import com.fenverex.timr.extensions.view.consumeBottomInset
import com.fenverex.timr.extensions.view.setAppearance
import com.fenverex.timr.extensions.zonedDateTime
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.location.LocationBasedReminderStatus
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.location.LocationPermissionRequestModule
import com.fenverex.timr.location.LocationRequiredDialogFragment
import com.fenverex.timr.location.RecordingAction
import com.fenverex.timr.receiver.LocationReceiver
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.RecordingErrors
import com.fenverex.timr.service.ReducedRecordsService
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.service.WorkingTimeStartError
import com.fenverex.timr.ui.ScannerActivity
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimrErrorDialogBuilder
import com.fenverex.timr.util.TimrUtils
import com.fenverex.timr.util.getParcelableExtra

import java.time.ZonedDateTime

import javax.inject.Inject

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * File-private logger for this fragment.
 */
private val logger: Logger = LoggerFactory.getLogger(WorkingTimeStartFragment::class.java)

class WorkingTimeStartFragment : DaggerTimrBaseFragment() {
    // Request codes routed in onActivityResult. Both scanner codes go to handleScanResult, which
    // tells them apart.
    companion object {
        private const val RECENT_NOTES_REQUEST_CODE = 1337 // Unique code for "Recent Notes"
        private const val SCANNER_REQUEST_CODE_NOTE = 1338 // Unique code for QR scan for Notes
        private const val SCANNER_REQUEST_CODE_CUSTOM_FIELD = 1339 // Unique code for QR scan Custom fields
        private const val WORKING_TIME_TYPE_SELECTION_REQUEST_CODE = 2 // Unique code for WorkingTimeType Selection
    }

    private var hasUserChangedNotes = false // Tracks whether the user changed the notes.

    private lateinit var requestLocationPermissionLauncher: ActivityResultLauncher<String> // Handles location permission requests.
    @Inject
    lateinit var colorHelper: ColorHelper
    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager
    @Inject
    lateinit var locationPermissionRequestModule: LocationPermissionRequestModule
    @Inject
    lateinit var reducedRecordsService: ReducedRecordsService
    @Inject
    lateinit var timeValidationService: TimeValidationService
    @Inject
    lateinit var locationListener: LocationListener
    @Inject
    lateinit var analyticsService: AnalyticsService
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    // Created on first access in onViewCreated. The view model's init already sets the initial
    // type or an error, and LiveData hands the latest value to the observers added there.
    private val viewModel: WorkingTimeStartViewModel by viewModels { viewModelFactory }

    // Each UiUpdate broadcast triggers a check for a recording started elsewhere. A hit reaches
    // the error observer, which unregisters this receiver.
    private val uiUpdateReceiver = object : UIUpdateReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            logger.debug("UI update received") // Log when a UI update is received.
            viewModel.checkRunningRecording() // Trigger a check for running recordings.
        }
    }
    // Registered in onResume only when a location requirement or location-based reminders are on.
    private val locationReceiver = LocationReceiver { location: Location ->
        logger.debug("location received: $location") // Log when a new location is received.
        updateLocation(location) // Handle the new location.
    }

    private var _binding: FragmentWorkingTimeStartBinding? = null
    // Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWorkingTimeStartBinding.inflate(layoutInflater) // Inflate the layout with ViewBinding.
        binding.buttonBar.consumeBottomInset() // Adjust button bar for system insets.
        return binding.root // Return the root view of the binding.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Registered in onCreate, before the fragment starts, as activity-result launchers
        // require. onResume uses it, so the lateinit field is set by then.
        requestLocationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                logger.debug("permission granted")
                locationListener.registerLocationUpdates()
            } else {
                // A denial is stored in the module, which onResume consults before asking again.
                locationPermissionRequestModule.setPermissionWasDenied(true)
                logger.debug("permission denied")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState) // Call the superclass method to ensure proper view setup.
        // A recording started elsewhere ends input here. A missing working time type leaves
        // nothing to start, so the dialog's OK button closes the activity.
        viewModel.error.observe(viewLifecycleOwner) {
            val error = it ?: return@observe // Return if the error object is null.
            when (error) {
                is WorkingTimeStartViewModel.Error.RecordingAlreadyStarted -> {
                    localBroadcastManager.unregisterReceiver(uiUpdateReceiver) // Unregister the UI update receiver.
                    TimrErrorDialogBuilder(requireContext())
                        .getRecordUpdatedInBackgroundDialog(
                            requireActivity(),
                            RecordingErrors.RecordingAlreadyStarted
                        ) // Show error dialog if the recording has already started.
                        .show()
                }

                is WorkingTimeStartViewModel.Error.NoWorkingTimeTypeAvailable -> {
                    // Show error dialog if no working time type is available.
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.dialog_title_error)
                        .setMessage(getString(R.string.no_working_time_type_available, error.timrUrl))
                        .setPositiveButton(R.string.button_ok_title) { _, _ -> requireActivity().finish() }
                        .show()
                }
            }
        }
        // Values are posted with postValue, so this may run on a later main-thread pass after
        // setSelectedWorkingTimeType returns.
        viewModel.workingTimeTypes.observe(viewLifecycleOwner) {
            val workingTimeTypes = it ?: return@observe // Return if the workingTimeTypes object is null.
            // Update the visibility of the custom fields container based on the category of the selected working time type.
            binding.customfieldsContainer.isVisible =
                workingTimeTypes.selectedWorkingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME
            // Update the appearance settings of the area that displays information about the selected working time type.
            binding.workingTimeTypeInformation.setAppearance(workingTimeTypes.selectedWorkingTimeType)
            updateWorkingTimeTypesLayout(workingTimeTypes) // Update the layout for working time types.
            // Show or hide the "select working time type" text based on whether there are more working time types.
            binding.selectWorkingtimetypeText.isVisible = workingTimeTypes.hasMore
            // Final result: When the selected WorkingTimeType changes, the section displaying the information of the currently selected type is updated.
        }
        // For a non-optional requirement, the start button begins in the unfulfilled style until a
        // qualifying location arrives.
        if (!viewModel.getLocationRequirement().isOptional()) {
            locationListener.testLocationSettings(requireActivity())
            binding.buttonPrimaryAction.setFilledButtonLocationRequirementFulfilled(false)
        }
        viewModel.locationRequirementFulfilled.observe(viewLifecycleOwner) {
            it?.let {
                binding.buttonPrimaryAction.setFilledButtonLocationRequirementFulfilled(it)
            }
        }
        // The start time is editable unless the permission is NOT_ALLOWED.
        binding.buttonContainerStartDate.setEditAllowed(viewModel.getEditTimeAllowed())

        // Opens the list from getWorkingTimeTypes with the current selection marked. The result
        // arrives under WORKING_TIME_TYPE_SELECTION_REQUEST_CODE.
        binding.selectWorkingtimetypeText.setOnClickListener { _ ->
            startActivityForResult(
                WorkingTimeTypeSelectionActivity.getIntent(
                    requireContext(),
                    getString(R.string.working_time_type),
                    viewModel.getWorkingTimeTypes(),
                    viewModel.workingTimeTypes.value?.selectedWorkingTimeType
                ),
                WORKING_TIME_TYPE_SELECTION_REQUEST_CODE
            )
        }
        // Custom fields are built from their definitions only on first creation, not after
        // recreation.
        if (savedInstanceState == null) {
            val (customFields, customFieldDefinitions) = viewModel.generateCustomFieldsInitialState()

            binding
                .customfieldsContainer
                .initializeContainer(
                    customFields,
                    customFieldDefinitions
                )
        }
        binding.layoutNotes.buttonRecentNotes.setOnClickListener {
            // Check if the selected working time type is not null.
            val selectedWorkingTimeType = viewModel.workingTimeTypes.value?.selectedWorkingTimeType ?: return@setOnClickListener
            // Retrieve the recent notes from the ViewModel and start the RecentNotesActivity.
            val (recentPersonalNotes, recentGroupNotes) = viewModel.getRecentNotes(selectedWorkingTimeType)
            RecentNotesActivity.start(
                this,
                selectedWorkingTimeType.name,
                recentPersonalNotes,
                recentGroupNotes,
                RECENT_NOTES_REQUEST_CODE
            )
        }

        // The note scanner icon is visible only while the notes field has focus.
        binding.layoutNotes.editTextNotes.setOnFocusChangeListener { _, hasFocus ->
            binding.layoutNotes.imageViewQrScanner.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        // Appended recent notes and scan results also set the flag, since they change the text.
        binding.layoutNotes.editTextNotes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                hasUserChangedNotes = true // Mark that the user has modified the notes.
            }
        })

        // Note scans pass no field number, unlike the custom-field scans below.
        binding.layoutNotes.imageViewQrScanner.setOnClickListener {
            startActivityForResult(
                ScannerActivity.getIntent(requireContext(), getString(R.string.scanner_scan_note)),
                SCANNER_REQUEST_CODE_NOTE
            )
        }

        // Each string custom field's number travels through the scanner, so handleScanResult can
        // append the text to the same field. Only the views present at this moment get listeners.
        binding.customfieldsContainer.getCustomFieldStringViews().forEach { customFieldView ->
            customFieldView.setQrCodeScannerClickListener {
                startActivityForResult(ScannerActivity.getIntent(requireContext(), customFieldView.fieldName, customFieldView.fieldNumber), SCANNER_REQUEST_CODE_CUSTOM_FIELD)
            }
        }

        // Captures the start-date button's time, whether it was changed, and the last accurate
        // location at the moment of the tap.
        binding.buttonPrimaryAction.setOnClickListener {
            logger.info("start button clicked")
            val time = RecordingTime(binding.buttonContainerStartDate.calendar.zonedDateTime, binding.buttonContainerStartDate.isDateChanged)
            val action = RecordingAction.StartWorkingTime(time, viewModel.location)
            startRecording(action)
        }
    }

    // Reconnects permission, time ticks, broadcasts and location whenever the screen returns.
    override fun onResume() {
        super.onResume()
        if (locationPermissionRequestModule.isRequestLocationPermissionNecessary(viewModel.getLocationRequirement())) {
            locationPermissionRequestModule.requestLocationPermission(requireActivity(), requestLocationPermissionLauncher, viewModel.getLocationRequirement())
        }
        // vn App wieder geöffnet wird, updated trotzdem die Zeit
        application.registerForTimeTick(binding.buttonContainerStartDate)
        // vn App wieder geöffnet wird, reregistred die Benachrichtigungen
        localBroadcastManager.registerReceiver(uiUpdateReceiver, IntentFilter("UiUpdate"))
        // Checks at once for a recording started while the screen was away.
        viewModel.checkRunningRecording()
        // Same condition as isLocationRequired in the running view model: a requirement or
        // location-based reminders not OFF.
        if (viewModel.getLocationRequirement() != LocationRequirement.OFF ||
            preferences.locationBasedReminder != LocationBasedReminderStatus.OFF
        ) {
            localBroadcastManager.registerReceiver(locationReceiver, IntentFilter("LOCATION_CHANGED"))
            // Seeds from the best fix or else the last broadcast one. With neither, nothing
            // changes.
            val location = locationListener.bestLocation(viewModel.getLocationRequirement()) ?: locationListener.lastBroadcastedLocation
            if (location != null) {
                updateLocation(location)
            }
        }
    }

    // Undoes onResume. LocalBroadcastManager ignores receivers that are not registered, so the
    // location receiver can be removed unconditionally.
    override fun onPause() {
        super.onPause()
        application.unregisterFromTimeTick(binding.buttonContainerStartDate)
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
        localBroadcastManager.unregisterReceiver(locationReceiver)
    }


    // Routes results of the recent-notes, scanner and type-selection activities. Cancelled or
    // data-less results are ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            RECENT_NOTES_REQUEST_CODE -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    val result = data.getStringExtra("recentNotes")
                    // A blank field, including one with only whitespace, gets the note without a
                    // newline. Two spaces plus Call stay on one line, while Meeting plus Call get
                    // a line break between them.
                    binding.layoutNotes.editTextNotes.append(if (binding.layoutNotes.editTextNotes.text?.isBlank() == true) result else "\n" + result)
                    analyticsService.recentNotesSelected("WorkingTime")
                    logger.info("Recent note inserted")
                    logger.debug("Recent note inserted: $result")
                }
            }
            // A missing scanned text becomes an empty string, and a missing field number becomes
            // -1.
            SCANNER_REQUEST_CODE_NOTE, SCANNER_REQUEST_CODE_CUSTOM_FIELD -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    val scannedText = data.getStringExtra("scannedCode")
                    val customFieldNumber = data.getIntExtra("extraCustomFieldNumber", -1)
                    handleScanResult(requestCode, scannedText.orEmpty(), customFieldNumber)
                }
            }
            // requireNotNull throws IllegalArgumentException with the given message when the type
            // extra is missing.
            WORKING_TIME_TYPE_SELECTION_REQUEST_CODE -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    val workingTimeType: WorkingTimeType = requireNotNull(getParcelableExtra(data, "workingTimeTypeId", WorkingTimeType::class.java)) {
                        "WorkingTimeType must not be null"
                    }
                    viewModel.setSelectedWorkingTimeType(workingTimeType)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Shows a start error handed over in the activity intent under errorCode. Without the extra,
    // the method returns early.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val displayableError: DisplayableError =
            IntentCompat.getParcelableExtra(requireActivity().intent, "errorCode", DisplayableError::class.java) ?: return

        // Posted so the handling runs after the current lifecycle callbacks. The action is rebuilt
        // from the start-date button so a location dialog can re-run it.
        Handler(Looper.getMainLooper()).post {
            when (displayableError) {
                is WorkingTimeStartError -> {
                    val time = RecordingTime(binding.buttonContainerStartDate.calendar.zonedDateTime, binding.buttonContainerStartDate.isDateChanged)
                    handleError(displayableError, RecordingAction.StartWorkingTime(time, viewModel.location))
                }
                else -> {
                    logger.error("invalid Error received in WorkingTimeRunningFragment, errorClass: {}", displayableError.javaClass)
                }
            }
        }
    }

    // Stores the location in the view model if it is accurate. If a LocationRequiredDialogFragment
    // is open and this location is acceptable, its held start is re-run with the current time in
    // place of the picked time, and the dialog is cancelled.
    private fun updateLocation(location: Location) {
        viewModel.updateLocation(location)
        val locationRequiredDialog =
            parentFragmentManager.findFragmentByTag("LocationRequiredDialogFragmentTag") as LocationRequiredDialogFragment?

        locationRequiredDialog?.let { dialog ->
            dialog.updateLocation(location)
            if (dialog.locationRequirement.accuracyIsValid(location) == null) {
                when (val action = dialog.recordingAction) {
                    is RecordingAction.StartWorkingTime -> {
                        startRecording(action.withTimeAndLocation(ZonedDateTime.now(), location))
                        dialog.cancel()
                    }
                    else -> {
                        // Only start actions are shown in this fragment's dialog, so anything else
                        // throws.
                        throw UnsupportedOperationException("LocationRequiredDialogFragment action not supported: $action")
                    }
                }
            }
        }
    }

    // An unmatched custom-field number appends nothing, but the scan is still logged.
    private fun handleScanResult(requestCode: Int, scannedText: String, customFieldNumber: Int) {
        when (requestCode) {
            SCANNER_REQUEST_CODE_NOTE -> {
                TimrUtils.appendScanResult(
                    binding.layoutNotes.editTextNotes,
                    scannedText,
                    analyticsService,
                    "WorkingTimeStart",
                    "note"
                )
            }
            SCANNER_REQUEST_CODE_CUSTOM_FIELD -> {
                val customFieldView = binding.customfieldsContainer.getCustomFieldStringViews()
                    .find { it.fieldNumber == customFieldNumber }
                customFieldView?.appendText(scannedText)
                analyticsService.qrCodeTextScanned("WorkingTimeStart", "customField")
                logger.info("Text for custom field scanned")
                logger.debug("Text for custom field scanned: $scannedText")
            }
            else -> throw IllegalArgumentException("Unknown request code: $requestCode")
        }
    }

    // Maps start errors to dialogs. Validation errors use the standard dialog, AlreadyRunning the
    // background-update dialog and RecordingNotAllowed its own dialog. Location errors use the
    // location dialog when Google Play services are available.
    private fun handleError(error: WorkingTimeStartError, recordingAction: RecordingAction.StartWorkingTime) {
        when (error) {
            is WorkingTimeStartError.NoneAttendanceTime,
            is WorkingTimeStartError.DescriptionTooLong,
            is WorkingTimeStartError.WorkingTimeTypeIsArchived,
            is WorkingTimeStartError.TimeValidationStateNotDetermined,
            is WorkingTimeStartError.TimeValidationStateManipulated,
            is WorkingTimeStartError.WorkingTimeTypeNotMinuteBased,
            is WorkingTimeStartError.StrictModeViolation,
            is WorkingTimeStartError.NoWorkingTimeTypeSelected,
            is WorkingTimeStartError.CustomFieldInputInvalid,
            is WorkingTimeStartError.CustomFieldInputTooLong -> {
                TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show()
            }
            is WorkingTimeStartError.AlreadyRunning -> {
                TimrErrorDialogBuilder(requireContext())
                    .getRecordUpdatedInBackgroundDialog(requireActivity(), error).show()
            }
            WorkingTimeStartError.RecordingNotAllowed -> {
                TimrErrorDialogBuilder(requireContext())
                    .getMobileRecordingNotAllowedDialog(requireActivity(), error).show()
            }
            is WorkingTimeStartError.LocationTooOld,
            is WorkingTimeStartError.LocationAccuracyTooLow,
            is WorkingTimeStartError.NoLocation -> {
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
                    logger.info("Cancel Start: Current location not sufficient for location requirement, showing LocationRequirementDialog")
                    LocationRequiredDialogFragment.newInstance(recordingAction, viewModel.getLocationRequirement())
                        .show(parentFragmentManager, "LocationRequiredDialogFragmentTag")
                } else {
                    logger.info("Cancel start: Location required but no google play services available")
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show()
                }
            }
        }
    }

    private fun startRecording(recordingAction: RecordingAction.StartWorkingTime) {
        // The time validation state is taken at the moment of starting.
        val timeValidationState = timeValidationService.checkTime()
        val error = viewModel.startWorkingTime(
            startTime = recordingAction.startTime.time.calendar,
            startTimeChanged = recordingAction.startTime.manuallyChanged,
            description = binding.layoutNotes.editTextNotes.text.toString(),
            location = recordingAction.startLocation,
            customFields = binding.customfieldsContainer.getCustomFieldValues(),
            customFieldDefinitions = binding.customfieldsContainer.getCustomFieldDefinitionList(),
            timeValidationState = timeValidationState,
            changedRecordingItems = generateChangedRecordingItems()
        )
        // also returns the non-null error, so the activity is finished only when startWorkingTime
        // returns null. When the fragment is detached, nothing is finished.
        error?.also {
            handleError(it, recordingAction)
        } ?: activity?.finish()
    }

    // Analytics list for a start: type, start time and note. A start screen has no end time.
    private fun generateChangedRecordingItems(): List<AnalyticsService.ChangedRecordingItem> {
        val changedItems = mutableListOf<AnalyticsService.ChangedRecordingItem>()

        if (viewModel.hasUserChangedWorkingTimeType) {
            changedItems.add(AnalyticsService.ChangedRecordingItem.WORKING_TIME_TYPE)
        }

        if (binding.buttonContainerStartDate.isDateChanged) {
            changedItems.add(AnalyticsService.ChangedRecordingItem.START_TIME)
        }

        if (hasUserChangedNotes) {
            changedItems.add(AnalyticsService.ChangedRecordingItem.WORKING_TIME_NOTE)
        }

        return changedItems
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Rebuilds all chips for each value. A tap selects the type, which posts a new value and
    // rebuilds the row again.
    private fun updateWorkingTimeTypesLayout(workingTimeTypes: WorkingTimeStartViewModel.WorkingTimeTypes) {
        binding.containerWorkingtimetypes.apply {
            removeAllViews()
            workingTimeTypes.list.forEachIndexed { index, workingTimeType ->
                val listItemBinding = ListItemWorkingtimetypeBinding.inflate(layoutInflater)
                listItemBinding.bind(
                    workingTimeType,
                    colorHelper,
                    isSelected = workingTimeType.workingTimeTypeId == workingTimeTypes.selectedWorkingTimeType.workingTimeTypeId,
                    alwaysShowTypeIndicator = true
                )
                listItemBinding.root.setOnClickListener {
                    viewModel.setSelectedWorkingTimeType(workingTimeType)
                }
                addView(listItemBinding.root, index, layoutParams)
            }
        }
    }

}
