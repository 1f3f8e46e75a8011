/*
 * Runs the screen for starting a project time recording: the user picks a task, adjusts the start
 * time, billable flag, notes and custom fields, and startRecording hands these to
 * ProjectTimeService and then closes the host activity. The task is chosen through
 * TaskSelectionActivity, and results from it, from the recent notes screen and from the scanner
 * all come back through onActivityResult, told apart by request code. Location arrives from a
 * broadcast receiver that is registered in onResume and unregistered in onPause, and each fix
 * passes through updateLocation. updateLocation keeps the fields that startRecording checks for
 * accuracy and task radius, and it sets the colour of the primary button. The manual billable flag
 * and the selected task are saved in the instance state bundle and restored in onViewCreated.
 */
package com.fenverex.timr.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fenverex.timr.R;
import com.fenverex.timr.data.model.DateTimeChangeable;
import com.fenverex.timr.data.model.LocationRequirement;
import com.fenverex.timr.data.model.Task;
import com.fenverex.timr.databinding.FragmentProjectTimeStartBinding;
import com.fenverex.timr.extensions.AddressServiceExKt;
import com.fenverex.timr.extensions.ButtonExKt;
import com.fenverex.timr.extensions.TaskExKt;
import com.fenverex.timr.location.LocationBasedReminderStatus;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.location.LocationRequiredDialogFragment;
import com.fenverex.timr.location.RecordingAction;
import com.fenverex.timr.receiver.LocationReceiver;
import com.fenverex.timr.service.AddressService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.RecentNotes;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.TimeValidationState;
import com.fenverex.timr.ui.ScannerActivity;
import com.fenverex.timr.ui.customfields.CustomFieldStringView;
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity;
import com.fenverex.timr.ui.taskbudget.TaskBudgetStatus;
import com.fenverex.timr.ui.taskbudget.TaskBudgetViewModel;
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity;
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.util.TaskAdapter;
import com.fenverex.timr.util.TimrUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Passed as `this` to LocationRequiredDialogFragment.showDialog, so it acts as that dialog's
 * StartRecordingActionCallback.
 */
public class ProjectTimeStartFragment extends RecordingStartFragment implements LocationRequiredDialogFragment.StartRecordingActionCallback {

    private static final Logger logger = LoggerFactory.getLogger(ProjectTimeStartFragment.class);

    @Inject
    protected ProjectTimeService projectTimeService;

    @Inject
    protected ReducedRecordsService reducedRecordsService;

    @Inject
    protected TimeValidationService timeValidationService;

    @Inject
    protected LocationListener locationListener;

    @Inject
    protected LocationPermissionRequestModule locationPermissionRequestModule;

    @Inject
    protected ViewModelProvider.Factory viewModelFactory;

    @Inject
    protected PermissionService permissionService;

    @Inject
    protected AddressService addressService;

    @Inject
    protected Preferences preferences;

    private FragmentProjectTimeStartBinding binding;
    private LocationRequiredDialogFragment locationRequiredDialogFragment;
    /**
     * Set when the user taps the billable checkbox. When it is set and the user picks a task whose
     * billable value differs, a confirmation dialog is shown instead of silently overwriting the
     * checkbox.
     */
    boolean billableChangedManually = false;
    /**
     * Read from preferences in onCreate and used without a null check afterwards, for example by
     * isOptional in onViewCreated and accuracyIsValid in updateLocation.
     */
    private LocationRequirement locationRequirement;
    /**
     * Holds the latest location whatever its accuracy and is used only for the task radius checks.
     */
    private Location locationForGeofence;
    /**
     * Holds only locations that satisfy locationRequirement's accuracy check. This is the value
     * passed to startProjectTime, and it stays null until such a fix arrives.
     */
    private Location location;
    /**
     * Cleared for every accepted location and filled by the asynchronous lookup in updateLocation,
     * so it may still be null when recording starts.
     */
    private String address;
    private ActivityResultLauncher<String> requestLocationPermissionLauncher;
    /**
     * Forwards every broadcast location to updateLocation; the lambda returns null to satisfy the
     * listener's return type.
     */
    private final LocationReceiver locationReceiver = new LocationReceiver(location -> {
        updateLocation(location);
        return null;
    });
    private TaskBudgetViewModel taskBudgetViewModel;

    /**
     * The cast holds because getSpinnerAdapter creates a TaskAdapter.
     */
    private TaskAdapter getTaskAdapter() {
        return (TaskAdapter) spinnerAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment creation, so a changed preference takes effect only when the
        // fragment is created again.
        locationRequirement = preferences.getLocationRequirementProjectTime();
        taskBudgetViewModel = new ViewModelProvider(this, viewModelFactory).get(TaskBudgetViewModel.class);
        // Registered in onCreate because activity result launchers have to be registered before
        // the fragment is started.
        requestLocationPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                    if (Boolean.TRUE.equals(isGranted)) {
                        logger.debug("permission granted");
                        locationListener.registerLocationUpdates();
                    } else {
                        // On denial the module records it; if it then reports that no request is
                        // needed for this requirement, it is asked once more with a null
                        // requirement.
                        locationPermissionRequestModule.setPermissionWasDenied(true);
                        if (!locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement)) {
                            locationPermissionRequestModule.requestLocationPermission(requireActivity(), requestLocationPermissionLauncher, null);
                        }
                        logger.debug("permission denied");
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is valid only between onCreateView and onDestroyView; clearing it in
        // onDestroyView stops the fragment from holding on to a destroyed view.
        binding = FragmentProjectTimeStartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    protected boolean isNoRecordingItemAvailable() {
        // Answers from the inherited databaseManager whether any task exists at all.
        return databaseManager.isTaskListEmpty();
    }

    @Override
    protected SpinnerAdapter getSpinnerAdapter() {
        return new TaskAdapter(getActivity());
    }

    @Override
    protected String getLastUsedItemId() {
        // No stored id is returned; onViewCreated picks the initial task itself through
        // getLastSelectedOrFirstBookableTask.
        return null;
    }

    @Override
    protected String getNoItemsDialogText() {
        return getString(R.string.no_task_available);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 comes from startTaskSelectionActivity, 1337 from the recent notes button, 1338
        // from the notes scanner and 1339 from a custom field scanner; any other code goes to the
        // superclass.
        switch (requestCode) {
            case 1:  // task selection
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // The extra named taskId carries the whole serialized Task, not just an id.
                    var task = (Task) data.getSerializableExtra("taskId");
                    logger.info("selected task changed to taskId= " + task.getTaskId());
                    // Passes true here, while the initial and restored selections in onViewCreated
                    // pass false.
                    getTaskAdapter().setTask(task, binding.spinnerItems, true);
                    updateButtonTextColorForLocationRadius(task);
                }
                break;
            case 1337: // recent notes
                if (data != null && resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("recentNotes");
                    // A newline is added only when notes already exist: with empty notes, "abc"
                    // gives "abc", and with notes "x", it gives "x\nabc".
                    String note = binding.layoutNotes.editTextNotes.getText().length() < 1 ? result : "\n" + result;
                    binding.layoutNotes.editTextNotes.append(note);
                    analyticsService.recentNotesSelected("ProjectTime");
                    logger.info("Recent note inserted");
                    logger.debug("Recent note inserted: " + result);
                }
                break;
            case 1338: // scan code into notes
            case 1339: // scan code into a custom field
                if (data != null && resultCode == Activity.RESULT_OK) {
                    String scannedCode = data.getStringExtra("scannedCode");
                    // Defaults to -1 when the extra is absent; the notes scan (1338) ignores this
                    // value.
                    int customFieldNumber = data.getIntExtra("extraCustomFieldNumber", -1);
                    handleScanResult(requestCode, scannedCode, customFieldNumber);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only reached with 1338 or 1339 from onActivityResult; any other code throws.
     */
    private void handleScanResult(int requestCode, String scannedCode, int customFieldNumber) {
        switch (requestCode) {
            case 1338: // scan code into notes
                TimrUtils.appendScanResult(binding.layoutNotes.editTextNotes, scannedCode,
                        analyticsService, "ProjectTimeStart", "note");
                break;
            case 1339: // scan code into a custom field
                // The text goes only to the first view whose field number matches; if none
                // matches, the text is dropped, but the analytics event and the logs below still
                // run.
                customFieldContainer.getCustomFieldStringViews()
                        .stream().filter(field -> field.getFieldNumber() == customFieldNumber)
                        .findFirst()
                        .ifPresent(field -> field.appendText(scannedCode));
                analyticsService.qrCodeTextScanned("ProjectTimeStart", "customField");
                logger.info("Text for custom field scanned");
                logger.debug("Text for custom field scanned: " + scannedCode);
                break;
            default:
                throw new IllegalArgumentException("Unknown request code: " + requestCode);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stored as 1 or 0 and read back in onViewCreated by comparing with 0.
        savedInstanceState.putByte("billableChangedManually", (byte) (billableChangedManually ? 1 : 0));
        // The whole Task is serialized, so restoring needs no database lookup; a null task is
        // stored as null.
        savedInstanceState.putSerializable("task", getTaskAdapter().getTask());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observe task budget and update it on change
        var budgetObserver =
                new Observer<TaskBudgetStatus>() {
                    @Override
                    public void onChanged(TaskBudgetStatus taskBudgetStatus) {
                        binding.taskBudget.updateValues(taskBudgetStatus);
                    }
                };
        // Bound to the view lifecycle, so onChanged only runs while the binding it writes to still
        // exists.
        taskBudgetViewModel.getTaskBudgetStatus().observe(getViewLifecycleOwner(), budgetObserver);

        // The checkbox is enabled only when timr options exist and allow changing the billable
        // flag.
        binding.checkboxBillable.setEnabled(preferences.getTimrOptions() != null && preferences.getTimrOptions().getBillableChangeable());
        startDate.setEditAllowed(isEditTimeAllowed());

        // set task state
        if (savedInstanceState == null) {
            // On a fresh start, the last selected task is used, or else the first bookable one;
            // the budget, billable box and description follow this task.
            Task taskToSelect = databaseManager.getLastSelectedOrFirstBookableTask();
            if (taskToSelect != null) {
                getTaskAdapter().setTask(taskToSelect, binding.spinnerItems, false);
                updateButtonTextColorForLocationRadius(taskToSelect);
                taskBudgetViewModel.updateTaskId(taskToSelect.getTaskId(), taskToSelect.isBudgetSpecified(), 0);
                binding.checkboxBillable.setChecked(taskToSelect.isBillable());
                TimrUtils.toggleDescription(binding.taskDescription.getRoot(), taskToSelect.getDescription());
            } else {
                // With no task, the budget view model gets an empty id and no budget.
                taskBudgetViewModel.updateTaskId("", false, 0);
            }

            // Initialize custom fields
            customFieldContainer.initializeContainer(new ArrayList<>(projectTimeService.generateCustomFields()),
                    projectTimeService.getCustomFieldDefinitions());
        } else {
            // After recreation, the saved flag and task replace the database choice; the billable
            // box and budget are not set here.
            billableChangedManually = savedInstanceState.getByte("billableChangedManually") != 0;
            Task restoredTask = (Task) savedInstanceState.getSerializable("task");
            getTaskAdapter().setTask(restoredTask, binding.spinnerItems, false);
            updateButtonTextColorForLocationRadius(restoredTask);
            // The restored task can be null, in which case a null description is passed.
            TimrUtils.toggleDescription(binding.taskDescription.getRoot(), restoredTask != null ? restoredTask.getDescription() : null);
        }

        binding.layoutNotes.buttonRecentNotes.setOnClickListener(v -> {
            // Recent notes follow whatever task is currently selected; the button does nothing
            // while no task is selected.
            Task task = (Task) binding.spinnerItems.getSelectedItem();
            if (task != null) {
                RecentNotes recentNotes = projectTimeService.getRecentNotes(task.getTaskId());
                RecentNotesActivity.start(ProjectTimeStartFragment.this, task.getName(), recentNotes.getSpecific(), recentNotes.getGeneral(), 1337);
            }
        });

        // When location is required, the button starts in the unfulfilled state until
        // updateLocation receives an accurate enough fix.
        if (!locationRequirement.isOptional()) {
            locationListener.testLocationSettings(getActivity());
            ButtonExKt.setPrimaryButtonLocationRequirementFulfilled(buttonPrimaryAction, false);
        }

        // Show QR code scanner button for written notes when the editText is focused
        binding.layoutNotes.editTextNotes.setOnFocusChangeListener((v, hasFocus) -> {
            binding.layoutNotes.imageViewQrScanner.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });

        // Set QR code scanner button click listener for written notes
        binding.layoutNotes.imageViewQrScanner.setOnClickListener(v -> {
            var intent = ScannerActivity.getIntent(requireContext(), getString(R.string.scanner_scan_note), null);
            startActivityForResult(intent, 1338);
        });

        // Set QR code scanner button click listeners for custom fields
        for (CustomFieldStringView customFieldView : customFieldContainer.getCustomFieldStringViews()) {
            customFieldView.setQrCodeScannerClickListener(v -> {
                var intent = ScannerActivity.getIntent(requireContext(), customFieldView.getFieldName(), customFieldView.getFieldNumber());
                startActivityForResult(intent, 1339);
            });
        }

        // Opens task selection right away if the preference asks for it; the result arrives
        // through request code 1.
        if (preferences.getOpenTaskSelectionInStartProjectTime()) {
            startTaskSelectionActivity();
        }

        binding.taskDetailAndChangeButtonBar.buttonChangeTask.setOnClickListener(view1 -> startTaskSelectionActivity());

        binding.taskDetailAndChangeButtonBar.buttonTaskDetail.setOnClickListener(view1 -> startActivity(TaskDetailActivity.getIntent(requireContext(), (Task) binding.spinnerItems.getSelectedItem())));

        binding.checkboxBillable.setOnClickListener(view1 -> onBillableClicked());

        binding.buttonPrimaryAction.setOnClickListener(view1 -> startRecording());

        binding.spinnerItems.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final Task task = (Task) binding.spinnerItems.getItemAtPosition(position);

                // Reacts only to user selections, so the setTask calls made in code do not touch
                // the billable box, description or budget here.
                if (task != null && binding.spinnerItems.isUserActionOnSpinner()) {

                    // Example: the user ticked billable by hand and then picks a task that is not
                    // billable; the dialog appears, and confirming unticks the box and clears the
                    // manual flag.
                    if (billableChangedManually && (binding.checkboxBillable.isChecked() != task.isBillable())) {
                        TimrUtils.createBillableFlagChangedDialog(getActivity(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                binding.checkboxBillable.setChecked(task.isBillable());
                                billableChangedManually = false;
                            }
                        }).show();
                    } else {
                        binding.checkboxBillable.setChecked(task.isBillable());
                        // Starting automatically after a selection happens only in this branch,
                        // never while the billable dialog is pending.
                        if (preferences.getStartProjectTimeAfterTaskSelection()) {
                            buttonPrimaryAction.callOnClick();
                        }
                    }

                    TimrUtils.toggleDescription(binding.taskDescription.getRoot(), task.getDescription());

                    taskBudgetViewModel.updateTaskId(task.getTaskId(), task.isBudgetSpecified(), 0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Returning true consumes every touch, so the spinner's own dropdown never opens; lifting
        // the finger opens TaskSelectionActivity instead.
        binding.spinnerItems.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                startTaskSelectionActivity();
            }
            return true;
        });
    }

    private void startTaskSelectionActivity() {
        final Task task = (Task) binding.spinnerItems.getSelectedItem();
        Intent intent = new Intent(getActivity(), TaskSelectionActivity.class);
        // The parent task id for the selection screen is derived from the current task through
        // TimrUtils and databaseManager.
        intent.putExtra("parentTaskId", TimrUtils.getEntryTaskForTaskSelection(task, databaseManager));
        startActivityForResult(intent, 1);
    }

    protected boolean isEditTimeAllowed() {
        // Time editing is allowed for any permission value except NOT_ALLOWED.
        return permissionService.getProjectTimeDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED;
    }

    @Override
    public void startRecording() {
        logger.info("start button clicked");
        TimeValidationState timeValidationState = timeValidationService.checkTime();
        if (validateRunningProjectTime(timeValidationState)) {
            // A non-null result means the current location fails the accuracy check; the dialog
            // reference is kept so that updateLocation can pass later fixes on to it.
            if (locationRequirement.accuracyIsValid(location) != null) {
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
                    locationRequiredDialogFragment = LocationRequiredDialogFragment.showDialog(RecordingAction.START,
                            locationRequirement, this);
                    logger.info("Cancel Start: Current location not sufficient for location requirement");
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show();
                    logger.info("Cancel start: Location required but no google play services available");
                }
                return;
            }

            Task selectedTask = (Task) binding.spinnerItems.getSelectedItem();

            // Without permission the start is dropped after the request, and the launcher callback
            // only registers location updates.
            if (TaskExKt.getLocationRestrictionEnabled(selectedTask) &&
                    !locationListener.checkLocationPermission()) {
                locationPermissionRequestModule.requestLocationPermission(requireActivity(), requestLocationPermissionLauncher, null);
                return;
            }
            // Only an explicit FALSE blocks the start; a null result lets recording proceed.
            if (Boolean.FALSE.equals(TaskExKt.validateLocationRestrictionRadius(selectedTask, locationForGeofence))) {
                new MaterialAlertDialogBuilder(requireActivity())
                        .setTitle(R.string.start_project_time_location_task_not_in_geofence)
                        .setMessage(R.string.error_task_selection_too_far_away)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                logger.info("Cancel Start: Current location outside of task area");
                return;
            }
            // Location and address come from the fields set by updateLocation, and either may be
            // null at this point.
            projectTimeService.startProjectTime((Task) binding.spinnerItems.getSelectedItem(),
                    startDate.getCalendar(),
                    startDate.isDateChanged(),
                    binding.checkboxBillable.isChecked(),
                    binding.layoutNotes.editTextNotes.getText().toString(),
                    customFieldContainer.getCustomFieldValues(),
                    location,
                    address
            );
            analyticsService.logRecordingStartEvent("ProjectTime", ProjectTimeStartFragment.class.getSimpleName(), timeValidationState,
                    binding.spinnerItems.isUserChangedSelection(), startDate.getCalendar().getTimeInMillis(), reducedRecordsService.getLastProjectTimeEndTime());
            getActivity().finish();
        }
    }

    void onBillableClicked() {
        billableChangedManually = true;
    }

    /*
    return
        true if custom fields and notes are valid
        false if validation failed, with showing the validation dialog
     */
    private boolean validateRunningProjectTime(TimeValidationState timeValidationState) {
        // validate custom fields
        if (!customFieldContainer.isInputValid()) {
            // The custom field error text is shown in a validation dialog with a fixed id, and no
            // further checks run.
            String customFieldErrorMessage = customFieldContainer.getErrorMessage(true);
            DialogFragment dialog
                    = ValidationDialogFragment.newInstance(25, customFieldErrorMessage);

            dialog.show(getActivity().getSupportFragmentManager(), "dialog");
            logger.info("Cancel Start: Custom fields are invalid: " + customFieldErrorMessage);
            return false;
        }

        // Validate notes
        int errorId = projectTimeService.validateRunningProjectTime(binding.layoutNotes.editTextNotes.getText().toString(), timeValidationState);
        if (errorId != 0) {
            DialogFragment dialog = ValidationDialogFragment.newInstance(errorId);
            dialog.show(getActivity().getSupportFragmentManager(), "dialog");
            logger.info("Validate project time: invalid, errorCode = " + errorId);
            return false;
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so no location broadcasts arrive while the
        // fragment is paused.
        localBroadcastManager.unregisterReceiver(locationReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the permission request can come back each time the screen is
        // shown again.
        if (locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement)) {
            locationPermissionRequestModule.requestLocationPermission(requireActivity(), requestLocationPermissionLauncher, locationRequirement);
        }
        // Register location receiver
        if (locationRequirement != LocationRequirement.OFF ||
                databaseManager.hasTasksWithLocationOrGeohash() || preferences.getLocationBasedReminder() != LocationBasedReminderStatus.OFF) {
            localBroadcastManager.registerReceiver(locationReceiver, new IntentFilter("LOCATION_CHANGED"));
            Location bestLocation = locationListener.bestLocation(locationRequirement);
            Location lastBroadcastedLocation = locationListener.getLastBroadcastedLocation();

            // The best location is preferred over the last broadcast one; with neither, the state
            // waits for the first broadcast.
            if (bestLocation != null) {
                updateLocation(bestLocation);
            } else if (lastBroadcastedLocation != null) {
                updateLocation(lastBroadcastedLocation);
            }
        }
    }

    private void updateLocation(Location location) {
        // Updated for every fix, even an inaccurate one, so the radius checks always use the
        // latest position.
        locationForGeofence = location;
        // A null result from accuracyIsValid means the fix is accurate enough.
        if (locationRequirement.accuracyIsValid(location) == null) {
            this.location = location;
            if (locationRequiredDialogFragment != null) {
                locationRequiredDialogFragment.updateLocation(location);
            }

            // Cleared first so that an older address is never paired with the new location; the
            // reference check in the callback drops a late result for a location that has since
            // been replaced.
            this.address = null;
            AddressServiceExKt.getAddress(addressService, getViewLifecycleOwner(), location, resolvedAddress -> {
                logger.debug("Resolved address: " + resolvedAddress);
                if (this.location == location) {
                    this.address = resolvedAddress;
                }
                return null;
            });
        }
        // The adapter gets every fix, accurate or not.
        getTaskAdapter().updateLocation(location);
        // The button shows whether accuracy is met, and updateButtonTextColor narrows this by the
        // selected task's radius.
        updateButtonTextColor(locationRequirement.accuracyIsValid(location) == null);
    }

    /**
     * When accuracy fails, the button stays unfulfilled and the task radius is not checked.
     */
    public void updateButtonTextColor(boolean isLocationValid) {
        ButtonExKt.setPrimaryButtonLocationRequirementFulfilled(buttonPrimaryAction, isLocationValid);
        if (isLocationValid) {
            updateButtonTextColorForLocationRadius(getTaskAdapter().getTask());
        }
    }

    private void updateButtonTextColorForLocationRadius(Task task) {
        // Unlike startRecording, where only FALSE blocks, a null radius result here is shown as
        // unfulfilled, because only TRUE counts.
        Boolean isLocationValid = TaskExKt.validateLocationRestrictionRadius(task, locationForGeofence);
        ButtonExKt.setPrimaryButtonLocationRequirementFulfilled(buttonPrimaryAction, Boolean.TRUE.equals(isLocationValid));
    }
}
