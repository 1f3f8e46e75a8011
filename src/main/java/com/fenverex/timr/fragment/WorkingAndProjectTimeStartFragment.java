/*
 * Starts a working-time recording and, for attendance-type working-time types, a project-time
 * recording on the chosen task, all from one form. onCreate picks the location requirement and
 * registers the permission launcher. onViewCreated fills the working-time-type and task spinners,
 * the custom field containers and the billable checkbox, and restores the task and the
 * manual-billable flag after recreation. onResume registers a UI-update receiver and, when
 * location matters, a location receiver. Both receivers update shared fields (location,
 * locationForGeofence, address, locationRequirement), which startRecording checks before it calls
 * the services and finishes the activity. Task selection and QR scanner results return through
 * onActivityResult, routed by request code.
 */
package com.fenverex.timr.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.fenverex.timr.R;
import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.data.model.DateTimeChangeable;
import com.fenverex.timr.data.model.LocationRequirement;
import com.fenverex.timr.data.model.ProjectTime;
import com.fenverex.timr.data.model.Task;
import com.fenverex.timr.data.model.WorkingTime;
import com.fenverex.timr.data.model.WorkingTimeType;
import com.fenverex.timr.data.model.WorkingTimeTypeCategory;
import com.fenverex.timr.databinding.FragmentWorkingProjectStartBinding;
import com.fenverex.timr.extensions.AddressServiceExKt;
import com.fenverex.timr.extensions.ButtonExKt;
import com.fenverex.timr.extensions.TaskExKt;
import com.fenverex.timr.interfaces.OnBackPressedListener;
import com.fenverex.timr.location.LocationBasedReminderStatus;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.location.LocationRequiredDialogFragment;
import com.fenverex.timr.location.RecordingAction;
import com.fenverex.timr.receiver.LocationReceiver;
import com.fenverex.timr.receiver.UIUpdateReceiver;
import com.fenverex.timr.service.AddressService;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.TimeValidationState;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.ui.ScannerActivity;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;
import com.fenverex.timr.ui.customfields.CustomFieldStringView;
import com.fenverex.timr.ui.taskbudget.TaskBudgetStatus;
import com.fenverex.timr.ui.taskbudget.TaskBudgetViewModel;
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity;
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity;
import com.fenverex.timr.ui.viewelements.SelectionSourceAwareSpinner;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.util.TaskAdapter;
import com.fenverex.timr.util.TimrUtils;
import com.fenverex.timr.util.WorkingTimeTypeAdapter;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the back-press listener and the location-required dialog's callback, so that dialog
 * can call startRecording again once a good enough location has arrived.
 */
public class WorkingAndProjectTimeStartFragment extends DaggerTimrBaseFragment implements OnBackPressedListener, LocationRequiredDialogFragment.StartRecordingActionCallback {

    private static final Logger logger = LoggerFactory.getLogger(WorkingAndProjectTimeStartFragment.class);

    /**
     * Used once in onCreate to obtain the TaskBudgetViewModel that drives the budget view.
     */
    @Inject
    protected ViewModelProvider.Factory viewModelFactory;
    @Inject
    protected DatabaseManager databaseManager;
    @Inject
    protected WorkingTimeService workingTimeService;
    @Inject
    protected ProjectTimeService projectTimeService;
    @Inject
    protected Preferences preferences;
    @Inject
    protected TimeValidationService timeValidationService;
    @Inject
    protected LocalBroadcastManager localBroadcastManager;
    @Inject
    protected PermissionService permissionService;
    @Inject
    protected AnalyticsService analyticsService;
    @Inject
    protected LocationListener locationListener;
    @Inject
    protected AddressService addressService;
    @Inject
    protected LocationPermissionRequestModule locationPermissionRequestModule;

    /**
     * Created lazily in onViewCreated and kept across view recreations. It holds the selected task
     * and receives every location update so it can rate tasks by distance.
     */
    private TaskAdapter taskAdapter;
    private WorkingTimeTypeAdapter workingTimeTypeAdapter;
    /**
     * Its budget status LiveData is observed with the view lifecycle owner. updateTaskId is fed
     * each time the selected task changes.
     */
    private TaskBudgetViewModel taskBudgetViewModel;
    /**
     * Set only when the location-required dialog is shown from startRecording. updateLocation
     * forwards accepted fixes to it while it is set.
     */
    private LocationRequiredDialogFragment locationRequiredDialogFragment;
    /**
     * Holds only the last location that passed locationRequirement's accuracy check. This is the
     * value passed to the services on start and the one against which the address is matched.
     */
    private Location location;
    /**
     * Holds every received location, accurate or not. Used only for the task geofence radius
     * checks.
     */
    private Location locationForGeofence;
    /**
     * Initialised in onCreate and switched by workingTimeTypeSelected between the both-screens
     * requirement and the working-time-only requirement. Every accuracy check reads the current
     * value.
     */
    private LocationRequirement locationRequirement;
    /**
     * Resolved asynchronously from location. It is reset to null on each accepted fix, so a start
     * right after a new fix may pass a null address.
     */
    private String address;
    /**
     * Registered in onCreate. Used both from onResume and from the start flow when a task has a
     * location restriction.
     */
    private ActivityResultLauncher<String> requestLocationPermissionLauncher;

    /**
     * Leaves the screen by finishing the host activity, without starting or saving anything.
     */
    @Override
    public void backPressed() {
        getActivity().finish();
    }

    /**
     * Listens for "UiUpdate" broadcasts between onResume and onPause. Each broadcast checks again
     * whether a recording was started elsewhere, then rebuilds the options menu.
     */
    private final UIUpdateReceiver uiUpdateReceiver = new UIUpdateReceiver() {
        // Called when the BroadcastReceiver gets an Intent it's registered to receive.
        @Override
        public void onReceive(Context context, Intent intent) {
            checkIfRecordingRunning();

            getActivity().invalidateOptionsMenu();
        }
    };

    /**
     * If the database reports a running working time or project time, the receiver is unregistered
     * first, so further broadcasts cannot open a second warning. Warning 26 is then shown and
     * logged. onResume also calls this method, which catches recordings started while the screen
     * was paused.
     */
    private void checkIfRecordingRunning() {
        WorkingTime workingTime = databaseManager.getRunningWorkingTime();
        ProjectTime projectTime = databaseManager.getRunningProjectTime();
        if (workingTime != null || projectTime != null) {
            localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
            showWarningDialog(26);
            logger.info("working- or project-time recording has been started in background. show warning dialog");
            analyticsService.recordUpdatedInBackground("started");
        }
    }

    /**
     * Uses commitAllowingStateLoss because this can run from a broadcast after the state has been
     * saved. A plain commit would throw IllegalStateException in that case.
     */
    private void showWarningDialog(int errorCode) {
        ValidationDialogFragment dialog = ValidationDialogFragment.newInstance(errorCode);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(dialog, "dialog");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Valid only between onCreateView and onDestroyView. It is nulled in onDestroyView.
     */
    private FragmentWorkingProjectStartBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWorkingProjectStartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When no minute-based working time type or no task exists, dialog 23 explains which one
        // is missing. Setup still continues, so the spinners may be empty.
        if (databaseManager.getMinuteBasedWorkingTimeTypes().isEmpty() || databaseManager.isTaskListEmpty()) {
            DialogFragment dialog = ValidationDialogFragment.newInstance(23, getNoItemsDialogText());
            dialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }

        // These null checks keep the adapters, and with them the selected task, when the fragment
        // instance outlives its view.
        if (taskAdapter == null) {
            taskAdapter = new TaskAdapter(getActivity());
        }
        if (workingTimeTypeAdapter == null) {
            workingTimeTypeAdapter = new WorkingTimeTypeAdapter(getActivity(), databaseManager.getMinuteBasedWorkingTimeTypes());
        }
        binding.spinnerWorkingTimeTypes.setAdapter(workingTimeTypeAdapter);
        binding.spinnerTasks.setAdapter(taskAdapter);

        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so the nulled binding is never touched by late updates.
        taskBudgetViewModel.getTaskBudgetStatus().observe(getViewLifecycleOwner(), (TaskBudgetStatus taskBudgetStatus) -> {
            binding.taskBudget.updateValues(taskBudgetStatus);
        });

        // On a fresh start, defaults come from the database: last used working time type, last
        // selected or first bookable task, and the task's billable flag. On recreation, only the
        // keys written by onSaveInstanceState are read back.
        if (savedInstanceState == null) {
            selectLastUsedWorkingTimeType(binding.spinnerWorkingTimeTypes);

            // Selects last selected or first available (bookable) task at init.
            final Task selectedTask = databaseManager.getLastSelectedOrFirstBookableTask();
            if (selectedTask != null) {
                taskAdapter.setTask(selectedTask, binding.spinnerTasks, false);
                updateButtonTextColorForLocationRadius(taskAdapter.getTask());
                // The third argument is always 0L in this fragment.
                taskBudgetViewModel.updateTaskId(selectedTask.getTaskId(), selectedTask.isBudgetSpecified(), 0L);
                binding.checkboxBillable.setChecked(selectedTask.isBillable());
                TimrUtils.toggleDescription(binding.taskDescription.getRoot(), selectedTask.getDescription());
            }

            // Custom field containers are initialised only on a fresh start, from each service's
            // generated fields and definitions.
            binding.workingtimeCustomfieldsContainer.initializeContainer(workingTimeService.generateCustomFields(), workingTimeService.getCustomFieldDefinitions());
            binding.projecttimeCustomfieldsContainer.initializeContainer(projectTimeService.generateCustomFields(), projectTimeService.getCustomFieldDefinitions());
        } else {
            // The flag is stored as a byte, 1 or 0. Any nonzero value reads back as true.
            billableChangedManually = savedInstanceState.getByte("billableChangedManually") != 0;
            final Task savedTask = (Task) savedInstanceState.getSerializable("task");
            if (savedTask != null) {
                taskAdapter.setTask(savedTask, binding.spinnerTasks, false);
                updateButtonTextColorForLocationRadius(taskAdapter.getTask());
                TimrUtils.toggleDescription(binding.taskDescription.getRoot(), savedTask.getDescription());
            }
        }

        // Without timr options the billable flag cannot be edited. Otherwise the
        // billableChangeable option decides.
        if (preferences.getTimrOptions() == null) {
            binding.checkboxBillable.setEnabled(false);
        } else {
            binding.checkboxBillable.setEnabled(preferences.getTimrOptions().getBillableChangeable());
        }
        // The start date is editable only if neither working-time nor project-time permission is
        // NOT_ALLOWED. For example, working time allowed but project time NOT_ALLOWED locks the
        // date for both.
        binding.buttonContainerStartDate.setEditAllowed(
                permissionService.getWorkingTimeDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED &&
                permissionService.getProjectTimeDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED
        );

        // For a mandatory requirement, location settings are tested and the button starts in the
        // unfulfilled state. It changes only when updateLocation or workingTimeTypeSelected
        // recomputes it.
        if (!locationRequirement.isOptional()) {
            locationListener.testLocationSettings(getActivity());
            ButtonExKt.setPrimaryButtonLocationRequirementFulfilled(binding.buttonPrimaryAction, false);
        }

        // Each string field's scanner button opens ScannerActivity with the field's name and
        // number. Request code 1337 marks working-time fields and 1338 project-time fields, so
        // handleScanResult can pick the right container.
        binding.workingtimeCustomfieldsContainer.getCustomFieldStringViews().forEach(customFieldStringView -> {
            customFieldStringView.setQrCodeScannerClickListener(v -> {
                startActivityForResult(ScannerActivity.getIntent(requireContext(), customFieldStringView.getFieldName(), customFieldStringView.getFieldNumber()), 1337);
            });
        });

        binding.projecttimeCustomfieldsContainer.getCustomFieldStringViews().forEach(customFieldStringView -> {
            customFieldStringView.setQrCodeScannerClickListener(v -> {
                startActivityForResult(ScannerActivity.getIntent(requireContext(), customFieldStringView.getFieldName(), customFieldStringView.getFieldNumber()), 1338);
            });
        });

        // Wire up click listeners
        binding.taskDetailAndChangeButtonBar.buttonTaskDetail.setOnClickListener(v -> {
            Task selectedTask = (Task) binding.spinnerTasks.getSelectedItem();
            Intent intent = TaskDetailActivity.getIntent(requireContext(), selectedTask);
            startActivity(intent);
        });
        binding.taskDetailAndChangeButtonBar.buttonChangeTask.setOnClickListener(v -> startTaskSelectionActivity());

        binding.checkboxBillable.setOnClickListener(v -> billableCheckboxClicked());
        binding.buttonPrimaryAction.setOnClickListener(v -> startRecording());

        // Setup callbacks
        binding.spinnerTasks.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                startTaskSelectionActivity();
            }
            return true;
        });

        // Reacts only to user-driven selections, checked through isUserActionOnSpinner. Selections
        // set in code, such as setTask during setup, leave the billable flag, budget and
        // description as they are here.
        binding.spinnerTasks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // Only react when the selection was changed by the user.
                final Task newTask = (Task)binding.spinnerTasks.getItemAtPosition(position);
                if (newTask != null)  {
                    if (binding.spinnerTasks.isUserActionOnSpinner()) {
                        // A manual billable choice is overwritten only after confirmation.
                        // Example: the user unchecks billable, then picks a billable task. The
                        // dialog appears, and confirming checks the box and clears the manual
                        // flag. If the new task's default equals the current box state, the box is
                        // set silently.
                        if (billableChangedManually && binding.checkboxBillable.isChecked() != newTask.isBillable()) {
                            TimrUtils.createBillableFlagChangedDialog(getActivity(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    binding.checkboxBillable.setChecked(newTask.isBillable());

                                    billableChangedManually = false;
                                }
                            }).show();
                        } else {
                            binding.checkboxBillable.setChecked(newTask.isBillable());
                        }

                        // Budget and description follow the new task at once, whatever the
                        // billable dialog's outcome.
                        taskBudgetViewModel.updateTaskId(newTask.getTaskId(), newTask.isBudgetSpecified(), 0L);
                        TimrUtils.toggleDescription(binding.taskDescription.getRoot(), newTask.getDescription());

                        logger.info("selected task changed to taskId=" + newTask.getTaskId());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Any selection, including one made in code, runs workingTimeTypeSelected. That method
        // toggles the project-time section and swaps the location requirement.
        binding.spinnerWorkingTimeTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                workingTimeTypeSelected();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulling the binding stops the fragment from holding the destroyed view hierarchy while
        // it stays alive.
        binding = null;
    }

    @Override
    public void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);

        // Mirrors the restore branch in onViewCreated: the boolean as a 1/0 byte and the task
        // under "task" as a Serializable.
        outState.putByte("billableChangedManually", billableChangedManually ? (byte) 1 : 0);
        outState.putSerializable("task", taskAdapter.getTask());
    }

    /**
     * Missing working time types take priority over missing tasks. Only that message includes the
     * on-premise URL. The initial empty string is always replaced by one of the two branches.
     */
    private String getNoItemsDialogText() {
        String dialogText = "";
        if (databaseManager.getMinuteBasedWorkingTimeTypes().isEmpty()) {
            dialogText = getString(R.string.no_working_time_type_available, preferences.getOnPremiseUrl());
        } else {
            dialogText = getString(R.string.no_task_available);
        }
        return dialogText;
    }

    /**
     * Compares each adapter position's ID with the last used ID. The loop has no break, so with
     * duplicate IDs the last match wins. Without any match, the spinner keeps its current
     * selection.
     */
    private void selectLastUsedWorkingTimeType(SelectionSourceAwareSpinner spinner) {
        String lastUsedWorkingTimeTypeId = databaseManager.getLastUsedInfo().getLastUsedWorkingTimeTypeId();

        for (int i = 0; i < spinner.getCount(); ++i) {
            String workingTimeTypeId = workingTimeTypeAdapter.getStringItemId(i);
            if (workingTimeTypeId.equals(lastUsedWorkingTimeTypeId)) {
                spinner.setSelection(i, false, false);
            }
        }
    }

    /**
     * Read by the task selection listener and persisted in onSaveInstanceState, so a manual
     * billable choice survives recreation.
     */
    void billableCheckboxClicked() {
        billableChangedManually = true;
    }

    /**
     * Starts task selection with request code 1. The parent task ID comes from the current
     * selection, and the chosen task returns through onActivityResult case 1.
     */
    private void startTaskSelectionActivity() {
        Task taskItemSelected = (Task) binding.spinnerTasks.getSelectedItem();
        Intent intent = new Intent(getActivity(), TaskSelectionActivity.class);
        intent.putExtra("parentTaskId", TimrUtils.getEntryTaskForTaskSelection(taskItemSelected, databaseManager));
        startActivityForResult(intent, 1);
    }

    /**
     * Also called back from the location-required dialog. Attendance types start both a working
     * time and a project time, and every other category starts a working time only. Each check
     * either shows a dialog and returns, or lets the flow continue, and the activity finishes only
     * on success.
     */
    @Override
    public void startRecording() {
        logger.info("start button clicked");

        // Null when the spinner has no items, for example when no minute-based working time type
        // exists.
        WorkingTimeType timeType = (WorkingTimeType)binding.spinnerWorkingTimeTypes.getSelectedItem();
        if (timeType == null) {
            logger.info("Cancel Start: No working time type selected");
            return;
        }
        int validationErrorCode;
        String error;
        if (timeType.getCategory() == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
            // Both containers must be valid. If both are invalid, the working-time container's
            // message is the one shown.
            if (!binding.workingtimeCustomfieldsContainer.isInputValid() || ! binding.projecttimeCustomfieldsContainer.isInputValid()) {
                if (!binding.workingtimeCustomfieldsContainer.isInputValid()) {
                    error = binding.workingtimeCustomfieldsContainer.getErrorMessage(true);
                } else {
                    error = binding.projecttimeCustomfieldsContainer.getErrorMessage(true);
                }
                DialogFragment dialog = ValidationDialogFragment.newInstance(25, error);
                dialog.show(getActivity().getSupportFragmentManager(), "dialog");
                logger.debug("Cancel Start: Custom fields are invalid: " + error);
                return;
            }
            TimeValidationState timeValidationState = timeValidationService.checkTime();
            // The error variable now holds the task description text, which both validations
            // receive along with the same time check state.
            error = binding.taskDescription.getRoot().getText().toString();
            int workingTimeErrorCode = workingTimeService.validateRunningWorkingTime(error, timeValidationState);
            int projectTimeErrorCode = projectTimeService.validateRunningProjectTime(error, timeValidationState);
            // Both codes must be 0 to continue. Otherwise the working-time code is reported first,
            // and the project-time code only when the working-time code is 0.
            if (workingTimeErrorCode == 0 && projectTimeErrorCode == 0) {
                // A non-null result means the current location does not meet the requirement. With
                // Google Play services the location-required dialog opens, and it can call
                // startRecording again later. Without them only an explanatory dialog appears.
                if (locationRequirement.accuracyIsValid(location) != null) {
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
                        locationRequiredDialogFragment = LocationRequiredDialogFragment.showDialog(RecordingAction.START, locationRequirement, this);
                        logger.info("Cancel start: Current location not sufficient for location requirement");
                    } else {
                        TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show();
                        logger.info("Cancel start: Location required but no google play services available");
                    }
                    return;
                }

                Task task = (Task) binding.spinnerTasks.getSelectedItem();

                // For a location-restricted task without location permission, the permission is
                // requested and the start is aborted, so the user must press start again.
                if (TaskExKt.getLocationRestrictionEnabled(task)) {
                    if (!locationListener.checkLocationPermission()) {
                        locationPermissionRequestModule.requestLocationPermission(requireActivity(), requestLocationPermissionLauncher, null);
                        return;
                    }
                }
                // Only an explicit FALSE blocks the start. A null result from the radius check
                // lets the recording begin.
                if (Boolean.FALSE.equals(TaskExKt.validateLocationRestrictionRadius(task, locationForGeofence))) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity())
                            .setTitle(R.string.start_project_time_location_task_not_in_geofence)
                            .setMessage(R.string.error_task_selection_too_far_away)
                            .setPositiveButton(android.R.string.ok, null);
                    builder.show();
                    logger.info("Cancel Start: Current location outside of task area");
                    return;
                }

                // Both recordings receive the same calendar and date-changed flag, so they begin
                // at the same moment. They also receive the last accepted location and its
                // address, which may still be null.
                workingTimeService.startWorkingTime(timeType, binding.buttonContainerStartDate.getCalendar(),
                        binding.buttonContainerStartDate.isDateChanged(), "", binding.workingtimeCustomfieldsContainer.getCustomFieldValues(), location, address);
                projectTimeService.startProjectTime(task, binding.buttonContainerStartDate.getCalendar(), binding.buttonContainerStartDate.isDateChanged(),
                    binding.checkboxBillable.isChecked(), "", binding.projecttimeCustomfieldsContainer.getCustomFieldValues(), location, address);

                // Each recording is logged separately, with the user-changed flag of its own
                // spinner.
                analyticsService.logRecordingEvent("recording_start", "WorkingTime", WorkingAndProjectTimeStartFragment.class.getSimpleName(),
                        timeValidationState, binding.spinnerWorkingTimeTypes.isUserChangedSelection());
                analyticsService.logRecordingEvent("recording_start", "ProjectTime", WorkingAndProjectTimeStartFragment.class.getSimpleName(),
                        timeValidationState, binding.spinnerTasks.isUserChangedSelection());

                getActivity().finish();
            } else {
                if (workingTimeErrorCode != 0) {
                    DialogFragment dialog = ValidationDialogFragment.newInstance(workingTimeErrorCode);
                    dialog.show(getActivity().getSupportFragmentManager(), "dialog");
                    logger.info("Validate working time: invalid, errorCode =" + workingTimeErrorCode);
                } else {
                    DialogFragment dialog = ValidationDialogFragment.newInstance(projectTimeErrorCode);
                    dialog.show(getActivity().getSupportFragmentManager(), "dialog");
                    logger.info("Validate project time: invalid, errorCode =" + projectTimeErrorCode);
                }
            }
        } else {
            // Outside attendance, only working-time custom fields are validated, since
            // workingTimeTypeSelected hides the project-time section.
            if (!binding.workingtimeCustomfieldsContainer.isInputValid()) {
                error = binding.workingtimeCustomfieldsContainer.getErrorMessage(true);
                DialogFragment dialog = ValidationDialogFragment.newInstance(25, error);
                dialog.show(getActivity().getSupportFragmentManager(), "dialog");
                logger.debug("Cancel Start: Custom fields are invalid: " + error);
                return;
            }
            TimeValidationState timeValidationState = timeValidationService.checkTime();
            validationErrorCode = workingTimeService.validateRunningWorkingTime(binding.taskDescription.getRoot().getText().toString(), timeValidationState);
            if (validationErrorCode == 0) {
                if (locationRequirement.accuracyIsValid(location) != null) {
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
                        locationRequiredDialogFragment = LocationRequiredDialogFragment.showDialog(RecordingAction.START, locationRequirement, this);
                        logger.info("Cancel start: Current location not sufficient for location requirement");
                    } else {
                        TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show();
                        logger.info("Cancel start: Location required but no google play services available");
                    }
                    return;
                }

                workingTimeService.startWorkingTime(timeType, binding.buttonContainerStartDate.getCalendar(),
                        binding.buttonContainerStartDate.isDateChanged(), "", binding.workingtimeCustomfieldsContainer.getCustomFieldValues(), location, address);

                // In this branch the activity finishes before the analytics event is logged.
                getActivity().finish();

                analyticsService.logRecordingEvent("recording_start", "WorkingTime", WorkingAndProjectTimeStartFragment.class.getSimpleName(),
                        timeValidationState, binding.spinnerWorkingTimeTypes.isUserChangedSelection());
            } else {
                DialogFragment dialog = ValidationDialogFragment.newInstance(validationErrorCode);
                dialog.show(getActivity().getSupportFragmentManager(), "dialog");
                logger.info("Validate working time: invalid, errorCode =" + validationErrorCode);
            }
        }
    }

    private boolean billableChangedManually = false;

    /**
     * Sets the button from the location requirement result. For attendance types with the
     * requirement met, the task radius check then overrides it. Example: requirement met but the
     * radius check returns null gives an unfulfilled look, because only TRUE counts as fulfilled.
     */
    public void updateButtonTextColor(boolean locationRequirementFulFilled) {
        ButtonExKt.setPrimaryButtonLocationRequirementFulfilled(binding.buttonPrimaryAction, locationRequirementFulFilled);

        WorkingTimeType timeType = (WorkingTimeType)binding.spinnerWorkingTimeTypes.getSelectedItem();
        if (locationRequirementFulFilled && timeType != null && timeType.getCategory() == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
            Task selectedTask = taskAdapter.getTask();
            updateButtonTextColorForLocationRadius(selectedTask);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar home button behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            backPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes results by request code: 1 comes from task selection, 1337 and 1338 from the
        // scanner. For these codes a null data intent returns early, without calling super.
        switch (requestCode) {
            case 1:
                if (data == null) {
                    return;
                }
                if (resultCode == Activity.RESULT_OK) {
                    // Task selection returns the whole serialized Task under the "taskId" key.
                    // Here setTask is called with true, unlike the setup calls, which pass false.
                    final Task task = (Task) data.getSerializableExtra("taskId");

                    taskAdapter.setTask(task, binding.spinnerTasks, true);
                    updateButtonTextColorForLocationRadius(taskAdapter.getTask());
                }
                break;
            case 1337:
            case 1338:
                if (data == null) {
                    return;
                }
                if (resultCode == Activity.RESULT_OK) {
                    final String scannedCodeResult = data.getStringExtra("scannedCode");
                    // A missing field number defaults to -1. handleScanResult appends only to a
                    // view whose number equals the value received.
                    final int intExtra = data.getIntExtra("extraCustomFieldNumber", -1);
                    handleScanResult(requestCode, scannedCodeResult, intExtra);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * The default branch is unreachable from onActivityResult, which passes only 1337 and 1338. If
     * no view matches the field number, nothing is appended, but analytics and logging still run.
     */
    private void handleScanResult(int requestCode, String code, int extraCustomFieldNumber) {
        CustomFieldContainer customFieldContainer;
        switch (requestCode) {
            case 1337:
                customFieldContainer = binding.workingtimeCustomfieldsContainer;
                break;
            case 1338:
                customFieldContainer = binding.projecttimeCustomfieldsContainer;
                break;
            default:
                throw new IllegalArgumentException("Unknown request code: "
                        + requestCode);
        }
        // Only the first string view with a matching number receives the text, appended to its
        // existing content.
        customFieldContainer.getCustomFieldStringViews().stream().filter(
                customFieldStringView -> customFieldStringView.getFieldNumber() == extraCustomFieldNumber
        ).findFirst().ifPresent(
                customFieldStringView -> customFieldStringView.appendText(code)
        );
        analyticsService.qrCodeTextScanned("WorkingAndProjectTimeStart", "customField");
        logger.info("Text for custom field scanned");
        logger.debug("Text for custom field scanned: " + code);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Time tick registration keeps the start date display current while the screen is visible,
        // and onPause undoes it.
        getApplication().registerForTimeTick(binding.buttonContainerStartDate);
        localBroadcastManager.registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));
        checkIfRecordingRunning();
        // The permission request runs on every resume in which the module reports it as necessary
        // for the current requirement.
        if (locationPermissionRequestModule.isRequestLocationPermissionNecessary(this.locationRequirement)) {
            locationPermissionRequestModule.requestLocationPermission(requireActivity(), requestLocationPermissionLauncher, this.locationRequirement);
        }
        // Location updates are received only if some feature needs them: a requirement other than
        // OFF, tasks with a location or geohash, or location-based reminders. The best current
        // location is preferred, and the last broadcast location is the fallback, so the form is
        // rated right away.
        if (locationRequirement != LocationRequirement.OFF
                || databaseManager.hasTasksWithLocationOrGeohash()
                || preferences.getLocationBasedReminder() != LocationBasedReminderStatus.OFF) {
            localBroadcastManager.registerReceiver(locationReceiver, new IntentFilter("LOCATION_CHANGED"));
            Location bestLocation = locationListener.bestLocation(locationRequirement);
            Location lastBroadcastedLocation = locationListener.getLastBroadcastedLocation();
            if (bestLocation != null) {
                updateLocation(bestLocation);
            } else if (lastBroadcastedLocation != null) {
                updateLocation(lastBroadcastedLocation);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Both receivers are unregistered here, including the location receiver, which onResume
        // may have skipped registering.
        getApplication().unregisterFromTimeTick(binding.buttonContainerStartDate);
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
        localBroadcastManager.unregisterReceiver(locationReceiver);
    }

    /**
     * Sets the location requirement before the view exists, because onViewCreated reads isOptional
     * on it. The permission launcher is registered here because the Activity Result API requires
     * registration before the fragment is started.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        locationRequirement = preferences.getLocationRequirementForBothScreen();

        taskBudgetViewModel = new ViewModelProvider(this, viewModelFactory).get(TaskBudgetViewModel.class);
        requestLocationPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    // When permission is granted, location updates start. When denied, the denial
                    // is recorded. If the module then no longer considers a request necessary for
                    // this requirement, requestLocationPermission is called once more with a null
                    // requirement.
                    if(Boolean.TRUE.equals(isGranted)) {
                        logger.debug("permission granted");
                        locationListener.registerLocationUpdates();
                    } else {
                        locationPermissionRequestModule.setPermissionWasDenied(true);
                        if (!locationPermissionRequestModule.isRequestLocationPermissionNecessary(this.locationRequirement)) {
                            locationPermissionRequestModule.requestLocationPermission(requireActivity(), requestLocationPermissionLauncher, null);
                        }
                        logger.debug("permission denied");
                    }
                });
    }

    /**
     * Attendance types show the project-time section and use the both-screens requirement. Other
     * types hide it, show the absence info and use the working-time-only requirement. The button
     * is then recomputed against the stored location. A fix accepted under the old requirement is
     * judged again under the new one.
     */
    void workingTimeTypeSelected() {
        final WorkingTimeType workingTimeType =
                (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem();

        if (workingTimeType.getCategory() == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
            binding.workingtimeCustomfieldsContainer.setVisibility(View.VISIBLE);
            binding.projectTimeSection.setVisibility(View.VISIBLE);
            binding.infoAbsenceWorkingTimeTypeLayout.setVisibility(View.GONE);
            locationRequirement = preferences.getLocationRequirementForBothScreen();
        } else {
            binding.workingtimeCustomfieldsContainer.setVisibility(View.GONE);
            binding.projectTimeSection.setVisibility(View.GONE);
            binding.infoAbsenceWorkingTimeTypeLayout.setVisibility(View.VISIBLE);
            locationRequirement = preferences.getLocationRequirementWorkingTime();
        }
        // accuracyIsValid returning null means the requirement is fulfilled, so the negation
        // passes true exactly in that case.
        updateButtonTextColor(! (locationRequirement.accuracyIsValid(location) != null));

        TimrUtils.toggleDescription(binding.workingTimeTypeDescription.getRoot(), workingTimeType.getDescription());

        logger.info("changed workingTimeType selection to workingtimeTypeId=" + workingTimeType.getWorkingTimeTypeId());
    }

    /**
     * Forwards each "LOCATION_CHANGED" broadcast location to updateLocation. The null return
     * satisfies the callback's return type.
     */
    private final LocationReceiver locationReceiver = new LocationReceiver((location) -> {
        this.updateLocation(location);

        return null;
    });

    /**
     * Every fix updates locationForGeofence and the task adapter. Only fixes that pass the
     * accuracy check replace location, reach an open location dialog, reset the address and start
     * a new address lookup. The button state is recomputed in both cases.
     */
    private void updateLocation(Location location) {
        this.locationForGeofence = location;

        if (locationRequirement.accuracyIsValid(location) == null) {
            this.location = location;

            if (this.locationRequiredDialogFragment != null) {
                this.locationRequiredDialogFragment.updateLocation(location);
            }

            address = null;

            AddressServiceExKt.getAddress(addressService, getViewLifecycleOwner(), location, resolvedAddress -> {
                logger.debug("Resolved address: " + resolvedAddress);
                // The reference check drops stale results. Example: fix A arrives, then fix B
                // arrives before A's address resolves. A's callback sees location pointing to B
                // and discards its result.
                if (this.location == location) {
                    address = resolvedAddress;
                }
                return null;
            });
        }
        taskAdapter.updateLocation(location);
        updateButtonTextColor(! (locationRequirement.accuracyIsValid(location) != null));
    }

    /**
     * The button looks fulfilled only when the radius check returns TRUE, so null and FALSE both
     * look unfulfilled. startRecording blocks only on FALSE.
     */
    private void updateButtonTextColorForLocationRadius(Task selectedTask) {
        Boolean locationRestrictionLocationWithinRadius = TaskExKt.validateLocationRestrictionRadius(selectedTask, locationForGeofence);
        ButtonExKt.setPrimaryButtonLocationRequirementFulfilled(binding.buttonPrimaryAction, Boolean.TRUE.equals(locationRestrictionLocationWithinRadius));
    }
}
