/*
 * Screen for starting a working time. WorkingTimeStartViewModel holds the type list, the
 * selection, the location requirement and the running-recording check. The fragment renders these
 * and turns the view model's error LiveData into dialogs. When the primary button is pressed, it
 * collects start time, notes and custom fields. While resumed, it ticks the start button, checks
 * again for a running recording on each UiUpdate broadcast, and forwards accurate location fixes
 * to the view model and any open location dialog.
 */
package com.fenverex.timr.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.fenverex.timr.R
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.FragmentWorkingTimeStartBinding
import com.fenverex.timr.extensions.setPrimaryButtonLocationRequirementFulfilled
import com.fenverex.timr.interfaces.OnBackPressedListener
import com.fenverex.timr.location.LocationBasedReminderStatus
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.location.LocationPermissionRequestModule
import com.fenverex.timr.location.LocationRequiredDialogFragment
import com.fenverex.timr.location.RecordingAction
import com.fenverex.timr.receiver.LocationReceiver
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.ReducedRecordsService
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.ui.ScannerActivity
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeStartViewModel
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeStartViewModel.Error
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeAdapter
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(WorkingTimeStartFragment::class.java)

/**
 * Request codes passed to startActivityForResult and matched again in onActivityResult.
 */
private const val REQUEST_CODE_SELECT_WORKINGTIMETYPE = 2
private const val REQUEST_CODE_RECENT_NOTES = 1337
private const val REQUEST_CODE_SCANNER_RECORDING_NOTE = 1338
private const val REQUEST_CODE_SCANNER_CUSTOM_FIELD = 1339

/**
 * Codes handed to ValidationDialogFragment for the matching errors.
 */
private const val VALIDATION_NO_WORKINGTIME_TYPE = 23
private const val VALIDATION_NO_CUSTOM_FIELD = 25
private const val VALIDATION_NO_RUNNING_RECORDING = 26
private const val VALIDATION_RECORD_DESCRIPTION_TOO_LONG = 34
private const val VALIDATION_TIME_STATE_MANIPULATED = 38
private const val VALIDATION_TIME_STATE_NOT_DETERMINED = 39

class WorkingTimeStartFragment : DaggerTimrBaseFragment(), LocationRequiredDialogFragment.StartRecordingActionCallback, OnBackPressedListener {
    private var _binding: FragmentWorkingTimeStartBinding? = null
    private val binding get() = _binding!!

    @Inject
    protected lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    protected lateinit var colorHelper: ColorHelper

    @Inject
    protected lateinit var analyticsService: AnalyticsService

    @Inject
    protected lateinit var reducedRecordsService: ReducedRecordsService

    @Inject
    protected lateinit var timeValidationService: TimeValidationService

    @Inject
    protected lateinit var localBroadcastManager: LocalBroadcastManager

    @Inject
    protected lateinit var locationListener: LocationListener

    @Inject
    protected lateinit var locationPermissionRequestModule: LocationPermissionRequestModule

    @Inject
    lateinit var preferences: Preferences

    private lateinit var viewModel: WorkingTimeStartViewModel
    private lateinit var workingTimeTypeAdapter: WorkingTimeTypeAdapter

    private lateinit var requestLocationPermissionLauncher: ActivityResultLauncher<String>
    private var locationRequiredDialogFragment: LocationRequiredDialogFragment? = null

    /**
     * NotificationActionActivity sends UiUpdate after acting on a recording, so on each broadcast
     * this screen checks again for a running recording and refreshes its menu.
     */
    private val uiUpdateReceiver: UIUpdateReceiver = object : UIUpdateReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.checkRunningRecording()
            setPermissionsForTimrOptions()
        }
    }

    /**
     * Only fixes that pass the requirement's accuracy check, where accuracyIsValid returns null,
     * reach the view model and the dialog. Other fixes are logged and dropped.
     */
    private val locationReceiver = LocationReceiver { location: Location ->
        logger.debug("location received: $location")

        if (viewModel.locationRequirement.accuracyIsValid(location) == null) {
            viewModel.updateLocation(location)
            locationRequiredDialogFragment?.updateLocation(location)
        }
    }

    /**
     * Back closes the activity without saving anything.
     */
    override fun backPressed() {
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Scoped to this fragment and created through the injected factory.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[WorkingTimeStartViewModel::class.java]
        workingTimeTypeAdapter = WorkingTimeTypeAdapter(colorHelper)

        // Registered in onCreate, as registerForActivityResult requires. A grant starts location
        // updates; a denial is recorded in the permission module.
        requestLocationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                logger.debug("permission granted")
                locationListener.registerLocationUpdates()
            } else {
                locationPermissionRequestModule.setPermissionWasDenied(true)
                logger.debug("permission denied")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWorkingTimeStartBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            activity?.finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


    /**
     * Undoes the tick and receiver registrations made in onResume.
     */
    override fun onPause() {
        super.onPause()
        getApplication().unregisterFromTimeTick(binding.buttonContainerStartDate)
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
        localBroadcastManager.unregisterReceiver(locationReceiver)
    }

    /**
     * Requests location permission when the module says it is needed. It keeps the start button
     * ticking, listens for UiUpdate and checks for a running recording right away. Location
     * broadcasts are only needed when the requirement is on or location-based reminders are
     * enabled.
     */
    override fun onResume() {
        super.onResume()

        if (locationPermissionRequestModule.isRequestLocationPermissionNecessary(viewModel.locationRequirement)) {
            locationPermissionRequestModule.requestLocationPermission(
                requireActivity(),
                requestLocationPermissionLauncher,
                viewModel.locationRequirement
            )
        }

        getApplication().registerForTimeTick(binding.buttonContainerStartDate)
        localBroadcastManager.registerReceiver(uiUpdateReceiver, IntentFilter("UiUpdate"))
        viewModel.checkRunningRecording()

        if (viewModel.locationRequirement != LocationRequirement.OFF || preferences.locationBasedReminder != LocationBasedReminderStatus.OFF) {
            localBroadcastManager.registerReceiver(locationReceiver, IntentFilter("LOCATION_CHANGED"))

            // Seeds the view model with the best fix for the requirement, or else the last
            // broadcast fix. The receiver's accuracy check is not applied to this seed.
            var location = locationListener.bestLocation(viewModel.locationRequirement)
            if (location == null) {
                location = locationListener.lastBroadcastedLocation
            }
            if (location != null) {
                viewModel.updateLocation(location)
                locationRequiredDialogFragment?.updateLocation(location)
            }
        }
    }

    /**
     * Routes the results of recent notes, type selection and the two scanners; any other code goes
     * to the base class. Results without data or not RESULT_OK are ignored.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_RECENT_NOTES -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    val recentNotes = data.getStringExtra("recentNotes")

                    // existing non-blank notes are separated from the inserted note by a line break
                    var delimiter = ""
                    // Example: with notes "A", the chosen note "B" gives "A\nB"; with empty notes
                    // it gives just "B".
                    if (binding.layoutNotes.editTextNotes.text?.isBlank() != true) {
                        delimiter = "\n"
                    }
                    binding.layoutNotes.editTextNotes.append(delimiter + recentNotes)

                    analyticsService.recentNotesSelected("WorkingTime")
                    logger.info("Recent note inserted")
                    logger.debug("Recent note inserted: $recentNotes")
                }
            }

            REQUEST_CODE_SELECT_WORKINGTIMETYPE -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    viewModel.recalculateWorkingTimeTypes(
                        data.getSerializableExtra("workingTimeTypeId") as WorkingTimeType
                    )
                }
            }

            REQUEST_CODE_SCANNER_RECORDING_NOTE, REQUEST_CODE_SCANNER_CUSTOM_FIELD -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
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

    /**
     * Notes receive the scanned text through TimrUtils. A custom field receives it only if a
     * string field has that number, but the scan is logged either way.
     */
    private fun handleScanResult(requestCode: Int, text: String, fieldNumber: Int) {
        when (requestCode) {
            REQUEST_CODE_SCANNER_RECORDING_NOTE -> {
                TimrUtils.appendScanResult(
                    binding.layoutNotes.editTextNotes,
                    text,
                    analyticsService,
                    "WorkingTimeStart",
                    "note"
                )
            }
            REQUEST_CODE_SCANNER_CUSTOM_FIELD -> {
                val fieldView = binding.customfieldsContainer.customFieldStringViews
                    .firstOrNull { it.fieldNumber == fieldNumber }
                fieldView?.appendText(text)

                analyticsService.qrCodeTextScanned("WorkingTimeStart", "customField")
                logger.info("Text for custom field scanned")
                logger.debug("Text for custom field scanned: $text")
            }
            else -> throw IllegalArgumentException("Unknown request code: $requestCode")
        }
    }

    /**
     * Only invalidates the options menu, so that it is rebuilt for the current state.
     */
    private fun setPermissionsForTimrOptions() {
        val activity = activity
        activity?.invalidateOptionsMenu()
    }

    /**
     * Rebuilds the type views. A tap selects that type in the view model, and the selection comes
     * back through the workingTimeType observer.
     */
    private fun updateWorkingTimeTypesLayout() {
        val workingTimeTypesContainer = binding.containerWorkingtimetypes
        workingTimeTypesContainer.removeAllViews()

        for (i in 0 until workingTimeTypeAdapter.count) {
            val workingTimeTypeView = workingTimeTypeAdapter.getView(i, null, workingTimeTypesContainer)
            workingTimeTypeView.setOnClickListener(
                { viewModel.setSelectedWorkingTimeType(workingTimeTypeAdapter.getWorkingTimeTypeByPosition(i)) }
            )
            workingTimeTypesContainer.addView(
                workingTimeTypeView,
                i,
                workingTimeTypesContainer.layoutParams
            )
        }
    }

    /**
     * Wires up the error dialogs, the type list and selection, the location requirement state, the
     * edit permission and the input listeners. Custom fields are initialised only on first
     * creation.
     */
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.error.observe(viewLifecycleOwner) { e: Error? ->
            if (e != null) {
                when (e) {
                    Error.NoWorkingTimeTypeAvailable -> {
                        ValidationDialogFragment.newInstance(
                            VALIDATION_NO_WORKINGTIME_TYPE,
                            getString(
                                R.string.no_working_time_type_available,
                                preferences.timrUrl
                            )
                        )
                            .show(requireActivity().supportFragmentManager, "dialog")
                    }
                    // With no running recording, UiUpdate broadcasts are no longer handled until
                    // onResume registers the receiver again.
                    Error.NoRunningRecording -> {
                        localBroadcastManager.unregisterReceiver(uiUpdateReceiver)
                        val dialog = ValidationDialogFragment.newInstance(VALIDATION_NO_RUNNING_RECORDING)
                        val transaction = requireActivity().supportFragmentManager.beginTransaction()
                        transaction.add(dialog, "dialog")
                        // commitAllowingStateLoss adds the dialog even after the activity has
                        // saved its state, where commit would throw.
                        transaction.commitAllowingStateLoss()
                    }
                    // With Play Services, the location dialog for START is shown and kept, so
                    // later fixes reach it. Without them, the no-Play-Services dialog is shown
                    // instead.
                    Error.LocationInsufficient -> {
                        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
                            locationRequiredDialogFragment = LocationRequiredDialogFragment.showDialog(
                                RecordingAction.START,
                                viewModel.locationRequirement,
                                this
                            )
                            logger.info("Cancel Start: Current location not sufficient for location requirement")
                        } else {
                            TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show()
                            logger.info("Cancel start: Location required but no google play services available")
                        }
                    }
                    Error.RecordingDescriptionTooLong -> {
                        val dialog = ValidationDialogFragment.newInstance(VALIDATION_RECORD_DESCRIPTION_TOO_LONG)
                        val transaction = requireActivity().supportFragmentManager.beginTransaction()
                        transaction.add(dialog, "dialog")
                        transaction.commitAllowingStateLoss()
                    }
                    Error.TimeValidationStateNotDetermined -> {
                        val dialog = ValidationDialogFragment.newInstance(VALIDATION_TIME_STATE_NOT_DETERMINED)
                        val transaction = requireActivity().supportFragmentManager.beginTransaction()
                        transaction.add(dialog, "dialog")
                        transaction.commitAllowingStateLoss()
                    }
                    Error.TimeValidationStateManipulated -> {
                        val dialog = ValidationDialogFragment.newInstance(VALIDATION_TIME_STATE_MANIPULATED)
                        val transaction = requireActivity().supportFragmentManager.beginTransaction()
                        transaction.add(dialog, "dialog")
                        transaction.commitAllowingStateLoss()
                    }
                    else -> {}
                }
            }
        }

        viewModel.workingTimeTypes.observe(viewLifecycleOwner) { workingTimeTypes: List<WorkingTimeType?>? ->
            if (workingTimeTypes != null) {
                workingTimeTypeAdapter.updateWorkingTimeTypes(workingTimeTypes)
                updateWorkingTimeTypesLayout()
            }
        }

        viewModel.workingTimeType.observe(viewLifecycleOwner) { workingTimeType ->
            workingTimeTypeAdapter.setSelectedWorkingTimeType(workingTimeType)
            updateWorkingTimeTypesLayout()

            // Custom fields are shown only for attendance-time types; a null type hides them.
            binding.customfieldsContainer.visibility =
                if (workingTimeType?.category == WorkingTimeTypeCategory.ATTENDANCE_TIME) View.VISIBLE
                else View.GONE
        }

        // A mandatory requirement shows the primary button as unfulfilled until the view model
        // reports otherwise.
        if (!viewModel.locationRequirement.isOptional) {
            locationListener.testLocationSettings(requireActivity())
            binding.buttonPrimaryAction.setPrimaryButtonLocationRequirementFulfilled(
                false
            )
        }

        viewModel.getLocationRequirementFulfilled()
            .observe(viewLifecycleOwner) { locationRequirementFulfilled: Boolean? ->
                if (locationRequirementFulfilled != null) {
                    binding.buttonPrimaryAction.setPrimaryButtonLocationRequirementFulfilled(
                        locationRequirementFulfilled
                    )
                }
            }

        // Editing the start time follows the view model's permission.
        binding.buttonContainerStartDate.setEditAllowed(viewModel.editTimeAllowed)

        binding.selectWorkingtimetypeText.setOnClickListener { view: View? ->
            val intent = Intent(
                activity,
                WorkingTimeTypeSelectionActivity::class.java
            )
            // Only the current type is sent, with no category list. The chosen type returns under
            // REQUEST_CODE_SELECT_WORKINGTIMETYPE.
            intent.putExtra(
                "selectedWorkingTimeType",
                viewModel.workingTimeType.value as Serializable?
            )
            startActivityForResult(intent,
                REQUEST_CODE_SELECT_WORKINGTIMETYPE
            )
        }

        viewModel.getMoreWorkingTimeTypesButtonInvisible()
            .observe(viewLifecycleOwner) { moreWorkingTimeTypesButtonIsInvisible: Boolean? ->
                if (moreWorkingTimeTypesButtonIsInvisible != null) {
                    binding.selectWorkingtimetypeText.visibility =
                        if (moreWorkingTimeTypesButtonIsInvisible) View.GONE else View.VISIBLE
                }
            }

        if (savedInstanceState == null) {
            val (customFields, customFieldDefinitions) = viewModel.generateCustomFieldsInitialState()
            binding.customfieldsContainer.initializeContainer(
                customFields,
                customFieldDefinitions
            )
        }

        // Does nothing until a type is selected.
        binding.layoutNotes.buttonRecentNotes.setOnClickListener({
            viewModel.workingTimeType.value?.let {
                val (recentNotes, recentCombinations) = viewModel.getRecentNotes(it)

                RecentNotesActivity.start(
                    this,
                    it.name,
                    recentNotes,
                    recentCombinations,
                    REQUEST_CODE_RECENT_NOTES
                )
            }
        })


        binding.layoutNotes.editTextNotes.setOnFocusChangeListener { _, hasFocus ->
            binding.layoutNotes.imageViewQrScanner.visibility =
                if (hasFocus) View.VISIBLE else View.GONE
        }

        binding.layoutNotes.imageViewQrScanner.setOnClickListener {
            ScannerActivity.getIntent(requireContext(), getString(R.string.scanner_scan_note))
                .let {
                    startActivityForResult(it, REQUEST_CODE_SCANNER_RECORDING_NOTE)
                }
        }

        binding.customfieldsContainer.customFieldStringViews.forEach { fieldView ->
            fieldView.setQrCodeScannerClickListener {
                ScannerActivity.getIntent(
                    requireContext(),
                    fieldView.fieldName,
                    fieldView.fieldNumber
                ).let { intent ->
                    startActivityForResult(intent, REQUEST_CODE_SCANNER_CUSTOM_FIELD)
                }
            }
        }

        binding.buttonPrimaryAction.setOnClickListener { startRecording() }
    }

    /**
     * Checks custom fields first, so invalid input never reaches the view model. The time
     * validation state is read once and used for both the start and the analytics event. The view
     * model reports success as a boolean, and the screen closes only on success.
     */
    override fun startRecording() {
        logger.info("start button clicked")

        if (!binding.customfieldsContainer.isInputValid) {
            val errorMessage = binding.customfieldsContainer.getErrorMessage(true)
            ValidationDialogFragment.newInstance(
                VALIDATION_NO_CUSTOM_FIELD,
                errorMessage
            )
                .show(requireActivity().supportFragmentManager, "dialog")
            logger.debug("Cancel Start: Custom fields are invalid: $errorMessage")
            return
        }

        val timeValidationState = timeValidationService.checkTime()

        val calendar = binding.buttonContainerStartDate.getCalendar()
        val adjustedTime = binding.buttonContainerStartDate.isDateChanged
        val notes = binding.layoutNotes.editTextNotes.text.toString()
        val customFieldValues = binding.customfieldsContainer.customFieldValues

        val startSuccessful = viewModel.startWorkingTime(
            calendar,
            adjustedTime,
            notes,
            customFieldValues,
            timeValidationState
        )

        if (startSuccessful) {
            val classSimpleName = WorkingTimeStartFragment::class.java.simpleName
            // Logs the chosen start time together with the end time of the last working time from
            // reducedRecordsService.
            analyticsService.
                logRecordingStartEvent(
                    "WorkingTime",
                    classSimpleName,
                    timeValidationState,
                    false,
                    binding.buttonContainerStartDate.calendar.timeInMillis,
                    reducedRecordsService.lastWorkingTimeEndTime
                )

            activity?.finish()
        }
    }

    companion object
}
