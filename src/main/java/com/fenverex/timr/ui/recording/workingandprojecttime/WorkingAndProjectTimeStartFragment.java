/*
 * Starts a recording. The user picks a working time type, a task, a start time, a billable flag
 * and custom field values, and the primary button starts one of two things: a combined working and
 * project time, or only a working time when the type is not an attendance type. The lifecycle
 * callbacks load the preselected, restored or last used task and wire the views. While resumed,
 * the screen listens for location broadcasts and for recordings changed in the background. Every
 * location fix goes through updateLocation, which updates the two stored locations, the button's
 * fulfilled look and any open location-required dialog. When that dialog is waiting,
 * updateLocation retries the start it holds once a fix is good enough. Start failures come back as
 * typed errors that the handleError overloads turn into dialogs; a successful start logs analytics
 * and finishes the activity.
 */
package com.fenverex.timr.ui.recording.workingandprojecttime;

import androidx.core.content.IntentCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.os.BundleCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.google.android.gms.common.GoogleApiAvailability;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.R;
import com.fenverex.timr.data.dao.LastUsedInfoDao;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.data.model.DateTimeChangeable;
import com.fenverex.timr.data.model.LocationRequirement;
import com.fenverex.timr.data.model.ProjectTime;
import com.fenverex.timr.data.model.Task;
import com.fenverex.timr.data.model.WorkingTime;
import com.fenverex.timr.data.model.WorkingTimeType;
import com.fenverex.timr.data.model.WorkingTimeTypeCategory;
import com.fenverex.timr.databinding.FragmentWorkingProjectStartBinding;
import com.fenverex.timr.extensions.ButtonExKt;
import com.fenverex.timr.extensions.DateTimeExKt;
import com.fenverex.timr.extensions.GeofenceValidationResult;
import com.fenverex.timr.extensions.TaskExKt;
import com.fenverex.timr.extensions.view.LayoutWorkingTimeInformationBindingExKt;
import com.fenverex.timr.extensions.view.ViewExKt;
import com.fenverex.timr.fragment.DaggerTimrBaseFragment;
import com.fenverex.timr.fragment.ValidationDialogFragment;
import com.fenverex.timr.interfaces.DisplayableError;
import com.fenverex.timr.location.LocationBasedReminderStatus;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.location.LocationRequiredDialogFragment;
import com.fenverex.timr.location.RecordingAction;
import com.fenverex.timr.receiver.LocationReceiver;
import com.fenverex.timr.receiver.UIUpdateReceiver;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.ProjectTimeStartError;
import com.fenverex.timr.service.RecordResult;
import com.fenverex.timr.service.RecordService;
import com.fenverex.timr.service.RecordingErrors;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.WorkingAndProjectTimeService;
import com.fenverex.timr.service.WorkingAndProjectTimeStartError;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.service.WorkingTimeStartError;
import com.fenverex.timr.ui.ScannerActivity;
import com.fenverex.timr.ui.combinedrecording.RecordingTime;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;
import com.fenverex.timr.ui.customfields.CustomFieldStringView;
import com.fenverex.timr.ui.taskbudget.TaskBudgetViewModel;
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity;
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity;
import com.fenverex.timr.ui.viewelements.SelectionSourceAwareSpinner;
import com.fenverex.timr.util.BundleHelperKt;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.util.TimrErrorDialogBuilder;
import com.fenverex.timr.util.TimrUtils;
import com.fenverex.timr.util.WorkingTimeTypeAdapter;

import androidx.activity.result.ActivityResultLauncher;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class WorkingAndProjectTimeStartFragment extends DaggerTimrBaseFragment {
    private static final Logger logger = LoggerFactory.getLogger(WorkingAndProjectTimeStartFragment.class);

    protected WorkingTimeTypeDao workingTimeTypeDao;
    protected LastUsedInfoDao lastUsedInfoDao;
    protected Preferences preferences;
    protected TaskDao taskDao;
    protected LocationListener locationListener;
    protected LocationPermissionRequestModule locationPermissionRequestModule;
    protected TimeValidationService timeValidationService;

    /**
     * Registered in onCreate, because activity result launchers must be registered before the
     * fragment is started. It is used from onResume and again from its own denial callback.
     */
    private ActivityResultLauncher<String> requestLocationPermissionLauncher;

    protected WorkingTimeDao workingTimeDao;
    protected ProjectTimeDao projectTimeDao;
    protected LocalBroadcastManager localBroadcastManager;

    protected WorkingTimeService workingTimeService;
    protected WorkingAndProjectTimeService workingAndProjectTimeService;
    protected ProjectTimeService projectTimeService;
    protected AnalyticsService analyticsService;
    protected PermissionService permissionService;
    protected TaskService taskService;

    protected ViewModelProvider.Factory viewModelFactory;

    private FragmentWorkingProjectStartBinding binding;
    /**
     * The location rule that currently applies. It holds the both-screen preference for attendance
     * types and the working-time-only preference otherwise, and workingTimeTypeSelected switches
     * between them. It stays null when onCreate finds no task.
     */
    private LocationRequirement locationRequirement;
    /**
     * The task the project time would be booked on. It is null only when onCreate found neither a
     * preselected nor a bookable task, and onResume and onViewCreated return early in that case.
     */
    private Task selectedTask;
    /**
     * Set when the user picks a task whose id differs from the one shown before. It is saved
     * across recreation and reported as a TASK change in the project time analytics.
     */
    private boolean isDifferentTaskSelected = false;
    /**
     * The last fix that satisfied locationRequirement, passed as the start location. A later fix
     * that fails the requirement leaves this value unchanged.
     */
    private Location location;
    /**
     * The latest fix of any accuracy. It is used for the task's geofence radius check and as the
     * geofence location of a combined start.
     */
    private Location locationForGeofence;
    private TaskBudgetViewModel taskBudgetViewModel;

    /**
     * Adapts the receiver's Kotlin callback: each broadcast location goes to updateLocation, and
     * Unit.INSTANCE is the return value the Kotlin function type requires.
     */
    private final LocationReceiver locationReceiver = new LocationReceiver(location -> {
        updateLocation(location);
        return Unit.INSTANCE;
    });
    private WorkingTimeTypeAdapter workingTimeTypeAdapter;

    /**
     * Re-checks for background-started recordings on each UiUpdate broadcast, but only while
     * onResume has it registered.
     */
    private final UIUpdateReceiver uiUpdateReceiver = new UIUpdateReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkIfRecordingRunning();
        }
    };

    /**
     * Stores the task under the key that onCreate reads on a fresh start. A null task makes
     * onCreate fall back to the last used or first bookable task for today.
     */
    public static WorkingAndProjectTimeStartFragment newInstance(Task preSelectedTask) {
        WorkingAndProjectTimeStartFragment fragment = new WorkingAndProjectTimeStartFragment();

        Bundle args = new Bundle();
        args.putParcelable("preSelectedTask", preSelectedTask);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The hosting activity's intent may carry an error code. Only the combined start error
        // type is handled; any other type is logged.
        var errorCode = IntentCompat.getSerializableExtra(requireActivity().getIntent(), "errorCode", DisplayableError.class);
        // The posted block runs on the main thread after this callback returns, so dialogs are
        // opened only once the current lifecycle step has finished.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (errorCode != null) {
                if(errorCode instanceof WorkingAndProjectTimeStartError workingAndProjectTimeStartError) {
                    // The action is rebuilt from the start date view and the current locations.
                    // This lets a location-required dialog opened by handleError retry the same
                    // start later.
                    var startDateTimes = DateTimeExKt.getZonedDateTime(binding.buttonContainerStartDate.getCalendar());
                    handleError(workingAndProjectTimeStartError,
                            new RecordingAction.StartWorkingAndProjectTime(
                                    new RecordingTime(startDateTimes, binding.buttonContainerStartDate.isDateChanged()),
                                    location,
                                    locationForGeofence
                            )
                    );
                } else {
                    logger.error("Invalid error received in WorkingTimeRunningFragment: {}", errorCode);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These request codes match the ones used by startTaskSelectionActivity and by the QR scan
        // listeners set up in onViewCreated.
        switch (requestCode) {
            case 1: // task selection
                if (data != null && resultCode == Activity.RESULT_OK) {
                    Task task = IntentCompat.getParcelableExtra(data, "taskId", Task.class);
                    if (task == null) {
                        // A successful task selection must carry the task, so a missing task fails
                        // loudly instead of leaving the old task in place silently.
                        throw new IllegalArgumentException("TaskSelectionActivity did not return EXTRA_TASK");
                    }
                    logger.info("Selected {}", task);
                    // Decided before selectedTask is replaced. It compares the new task against
                    // the old task's billable flag and the checkbox's current state.
                    boolean presentChangeDialog = TaskExKt.shouldPresentBillableChangedDialog(
                            task,
                            selectedTask.isBillable(),
                            binding.checkboxBillable.isChecked()
                    );

                    // Compare against the previously selected task before replacing it.
                    isDifferentTaskSelected = !Objects.equals(task.getTaskId(), selectedTask.getTaskId());
                    selectedTask = task;

                    // Refreshes the task info, the geofence look of the button and the budget for
                    // the new task before the billable flag is settled.
                    updateTaskDependencies();
                    if (presentChangeDialog) {
                        // With the dialog, the checkbox takes the new task's billable flag only
                        // when the dialog's callback runs. Without the dialog, it is set right
                        // away.
                        TimrUtils.createBillableFlagChangedDialog(getActivity(), (dialogInterface, which) -> binding.checkboxBillable.setChecked(task.isBillable()))
                                .show();
                    } else {
                        binding.checkboxBillable.setChecked(task.isBillable());
                    }
                }
                return;
            case 1337: // QR scan for a working time custom field
            case 1338: // QR scan for a project time custom field
                if (data != null && resultCode == Activity.RESULT_OK) {
                    var scannedText = data.getStringExtra("scannedCode");
                    // Defaults to -1 when the scanner returned no field number. No custom field
                    // view then matches in handleScanResult, so no text is appended.
                    var fieldNumber = data.getIntExtra("extraCustomFieldNumber", -1);

                    handleScanResult(requestCode, scannedText, fieldNumber);
                }
                return;
            default:
                break;
        }
        // Request codes not handled above are passed on to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Only a fresh start reads the arguments. After recreation the saved state wins, so a task
        // the user changed is not reset to the preselected one.
        if (savedInstanceState == null) {
            var preselectedTask = BundleHelperKt.getParcelable(getArguments(), "preSelectedTask", Task.class);
            if (preselectedTask != null) {
                selectedTask = preselectedTask;
            } else {
                // Falls back to the last used or first bookable task, evaluated for today's date.
                selectedTask = taskService.getLastUsedOrFirstBookableTask(LocalDate.now());

                if (selectedTask == null) {
                    logger.error("No task available");

                    // Without any task nothing can be started, so the dialog's OK button closes
                    // the whole activity.
                    new MaterialAlertDialogBuilder(requireContext())
                            .setTitle(R.string.dialog_title_error)
                            .setMessage(R.string.no_task_available)
                            .setPositiveButton(R.string.button_ok_title,
                                    (dialog, which) -> requireActivity().finish())
                            .show();

                    // The view model is still created and its budget reset, so the budget view
                    // observed in onViewCreated has a defined state. The rest of onCreate is
                    // skipped, which leaves locationRequirement, the adapter and the permission
                    // launcher null.
                    taskBudgetViewModel = new ViewModelProvider(this, viewModelFactory).get(TaskBudgetViewModel.class);
                    taskBudgetViewModel.resetTaskBudget();
                    return;
                }
            }

        } else {
            this.selectedTask = BundleCompat.getParcelable(savedInstanceState, "task", Task.class);
            this.isDifferentTaskSelected = savedInstanceState.getBoolean("taskChanged");
            this.location = BundleCompat.getParcelable(savedInstanceState, "location", Location.class);
            this.locationForGeofence = BundleCompat.getParcelable(savedInstanceState, "locationForGeofence", Location.class);
        }

        // Starts with the both-screen rule; workingTimeTypeSelected may replace it once a type is
        // reported as selected.
        this.locationRequirement = preferences.getLocationRequirementForBothScreen();

        if (!locationRequirement.isOptional()) {
            // For a non-optional requirement, the device location settings are tested up front,
            // before any start is attempted.
            locationListener.testLocationSettings(requireActivity());
        }

        // Scoped to this fragment, so the budget state survives configuration changes together
        // with the saved task.
        taskBudgetViewModel = new ViewModelProvider(this, viewModelFactory).get(TaskBudgetViewModel.class);

        // Built once per fragment instance from the types allowed for recording. onViewCreated
        // attaches it to the spinner, and selectLastUsedWorkingTimeType searches its ids.
        workingTimeTypeAdapter = new WorkingTimeTypeAdapter(
                getActivity(),
                workingTimeTypeDao.getForWorkingTimeRecording()
        );

        requestLocationPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isPermissionGranted -> {
                    // Boolean.TRUE.equals also treats a null result as a denial.
                    if (Boolean.TRUE.equals(isPermissionGranted)) {
                        logger.debug("permission granted");
                        // Once permission is granted, location updates start, and their broadcasts
                        // reach locationReceiver if onResume registered it.
                        locationListener.registerLocationUpdates();
                    } else {
                        // The denial is remembered in the shared module before it decides whether
                        // to ask again.
                        locationPermissionRequestModule.setPermissionWasDenied(true);
                        if (!locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement)) {
                            locationPermissionRequestModule.requestLocationPermission(requireActivity(), requestLocationPermissionLauncher, null);
                        }
                        logger.debug("permission denied");
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWorkingProjectStartBinding.inflate(inflater, container, false);
        // Keeps the button bar clear of the bottom system inset.
        ViewExKt.consumeBottomInset(binding.buttonBar);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references. The binding must not be used again until the next
        // onCreateView.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registrations made in onResume, so no tick or broadcast reaches the view
        // while the screen is paused.
        getApplication().unregisterFromTimeTick(binding.buttonContainerStartDate);
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
        localBroadcastManager.unregisterReceiver(locationReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate stops before the location requirement is read when no task is available.
        if (selectedTask == null) {
            return;
        }
        // Lets the start date view receive time ticks while the screen is resumed.
        getApplication().registerForTimeTick(binding.buttonContainerStartDate);
        localBroadcastManager.registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));

        // Catches a recording that was started in the background while this screen was not in the
        // foreground.
        checkIfRecordingRunning();

        // Asks for location permission when the module reports that the current requirement needs
        // it.
        if (locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement)) {
            locationPermissionRequestModule.requestLocationPermission(requireActivity(), requestLocationPermissionLauncher, locationRequirement);
        }

        // Location broadcasts are needed only when some feature uses the location: a requirement
        // other than OFF, tasks with a location or geohash, or location-based reminders.
        if (locationRequirement != LocationRequirement.OFF ||
                taskDao.hasTasksWithLocationOrGeohash() ||
                preferences.getLocationBasedReminder() != LocationBasedReminderStatus.OFF) {
            localBroadcastManager.registerReceiver(locationReceiver, new IntentFilter("LOCATION_CHANGED"));

            // The bestLocation result for the current requirement is tried first and the last
            // broadcast fix second. This gives the screen a location before the next broadcast
            // arrives.
            Location recentLocation = locationListener.bestLocation(locationRequirement);
            Location bestLocation = locationListener.getLastBroadcastedLocation();

            if (recentLocation != null) {
                updateLocation(recentLocation);
            } else if (bestLocation != null) {
                updateLocation(bestLocation);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Mirrors what onCreate restores: the task, the task-changed flag and both locations. The
        // spinner and custom field values are not written here.
        outState.putParcelable("task", selectedTask);
        outState.putBoolean("taskChanged", isDifferentTaskSelected);
        outState.putParcelable("location", location);
        outState.putParcelable("locationForGeofence", locationForGeofence);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shows the validation dialog if either no working time types are available for recording
        // or no task is bookable today. getNoItemsDialogText gives the missing working time types
        // priority in the message.
        if (!workingTimeTypeDao.areWorkingTimeTypesForRecordingAvailable() ||
                !taskDao.areBookableTasksAvailable(LocalDate.now())) {
            ValidationDialogFragment validationDialogFragment = ValidationDialogFragment.newInstance(23, getNoItemsDialogText());
            validationDialogFragment.show(requireActivity().getSupportFragmentManager(), "dialog");
        }

        binding.spinnerWorkingTimeTypes.setAdapter(workingTimeTypeAdapter);

        // Budget updates are bound to the view lifecycle, so the observer stops once the view is
        // destroyed.
        taskBudgetViewModel.getTaskBudgetStatus().observe(getViewLifecycleOwner(), taskBudgetStatus ->
                binding.taskBudget.updateValues(taskBudgetStatus)
        );

        // Without a task, onCreate has already shown the error dialog, so setup stops here.
        if (selectedTask == null) {
            return;
        }

        // Defaults are applied only to a fresh view: the last used working time type and new
        // custom field sets from the service definitions.
        if (savedInstanceState == null) {
            selectLastUsedWorkingTimeType(binding.spinnerWorkingTimeTypes);
            binding.workingtimeCustomfieldsContainer.initializeContainer(workingTimeService.generateCustomFields(),
                    workingTimeService.getCustomFieldDefinitions());
            binding.projecttimeCustomfieldsContainer.initializeContainer(projectTimeService.generateCustomFields(),
                    projectTimeService.getCustomFieldDefinitions());
        }

        // Shows the task together with whatever location is known at this point, which may be the
        // one restored from saved state.
        binding.taskInfoContainer.setUp(selectedTask, location, null);
        binding.checkboxBillable.setChecked(selectedTask.isBillable());

        // Runs the geofence check and the budget load for the initial task.
        updateTaskDependencies();

        // The billable checkbox can only be changed when the options are loaded and they allow it.
        binding.checkboxBillable.setEnabled(preferences.getTimrOptions() != null && preferences.getTimrOptions().getBillableChangeable());

        // One start can create both a working time and a project time, so editing the start time
        // needs both date-time permissions to be something other than NOT_ALLOWED.
        binding.buttonContainerStartDate.setEditAllowed(permissionService.getWorkingTimeDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED && permissionService.getProjectTimeDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED);

        // A required location starts with the button shown as unfulfilled until updateLocation
        // reports a valid fix.
        if (!locationRequirement.isOptional()) {
            ButtonExKt.setFilledButtonLocationRequirementFulfilled(binding.buttonPrimaryAction, false);
        }

        // Each working time field gets its own scanner launch that carries its field number under
        // request code 1337. handleScanResult uses that number to find the field again.
        for (CustomFieldStringView customFieldView : binding.workingtimeCustomfieldsContainer.getCustomFieldStringViews()) {
            customFieldView.setQrCodeScannerClickListener(v -> {
                startActivityForResult(ScannerActivity.getIntent(requireContext(), customFieldView.getFieldName(), customFieldView.getFieldNumber()), 1337);
            });
        }

        // Project time fields work the same way but use request code 1338, which routes the result
        // to the project time container.
        for (CustomFieldStringView customFieldView : binding.projecttimeCustomfieldsContainer.getCustomFieldStringViews()) {
            customFieldView.setQrCodeScannerClickListener(v -> {
                startActivityForResult(ScannerActivity.getIntent(requireContext(), customFieldView.getFieldName(), customFieldView.getFieldNumber()), 1338);
            });
        }

        // The detail screen gets the task selected at click time, not the one selected when the
        // listener was set.
        binding.taskDetailAndChangeButtonBar.buttonTaskDetail.setOnClickListener(v ->
                startActivity(TaskDetailActivity.getIntent(requireContext(), selectedTask)));

        binding.taskDetailAndChangeButtonBar.buttonChangeTask.setOnClickListener(v ->
                startTaskSelectionActivity());

        // The click only logs; triggerStartRecording decides which kind of recording to start.
        binding.buttonPrimaryAction.setOnClickListener(v -> {
            logger.info("start button clicked");

            triggerStartRecording();
        });

        binding.taskInfoContainer.setOnClickListener(v ->
                startTaskSelectionActivity());

        // Each selection the spinner reports runs workingTimeTypeSelected, which shows or hides
        // sections and switches the location rule.
        binding.spinnerWorkingTimeTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                workingTimeTypeSelected();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Shows the primary button as fulfilled or not. For attendance types, an in-fence result is
     * re-checked against the selected task's radius using locationForGeofence, which can turn the
     * button back to unfulfilled.
     */
    public void updateButtonTextColor(boolean isLocationInFence) {
        ButtonExKt.setFilledButtonLocationRequirementFulfilled(binding.buttonPrimaryAction, isLocationInFence);

        WorkingTimeType selectedWorkingTimeType = (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem();

        // A null selection counts as not working time, so only the accuracy result passed in
        // applies.
        boolean isWorkingTime = selectedWorkingTimeType != null && selectedWorkingTimeType.getCategory() == WorkingTimeTypeCategory.ATTENDANCE_TIME;
        if (isLocationInFence && isWorkingTime) {
            updateButtonTextColorForLocationRadius(selectedTask);
        }
    }

    void workingTimeTypeSelected() {
        WorkingTimeType workingTimeType = (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem();
        // Attendance types record working and project time together, so the project section and
        // the working time fields are shown and the both-screen rule applies. Other types hide
        // them, show the absence info and use the working-time-only rule.
        if (workingTimeType.getCategory() == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
            binding.workingtimeCustomfieldsContainer.setVisibility(View.VISIBLE);
            binding.projectTimeSection.setVisibility(View.VISIBLE);
            binding.infoAbsenceWorkingTimeTypeLayout.setVisibility(View.GONE);
            locationRequirement = preferences.getLocationRequirementForBothScreen();
        }
        else
        {
            binding.workingtimeCustomfieldsContainer.setVisibility(View.GONE);
            binding.projectTimeSection.setVisibility(View.GONE);
            binding.infoAbsenceWorkingTimeTypeLayout.setVisibility(View.VISIBLE);
            locationRequirement = preferences.getLocationRequirementWorkingTime();
        }
        // accuracyIsValid returns null for an acceptable location, which updateLocation also
        // relies on. Negating this value therefore shows the button as fulfilled exactly when the
        // stored location passes the newly chosen rule.
        boolean isValid = locationRequirement.accuracyIsValid(location) != null;
        updateButtonTextColor(!isValid);

        // The description view is toggled from the type's description.
        TimrUtils.toggleDescription(binding.workingTimeTypeDescription.getRoot(), workingTimeType.getDescription());
        logger.info("Selected {}", workingTimeType);

        LayoutWorkingTimeInformationBindingExKt.setAppearance(binding.workingTimeTypeInformation, workingTimeType);
    }

    /**
     * Show dialog if Background Service has started a WorkingTime or ProjectTime recording.
     */
    private void checkIfRecordingRunning() {
        // Both services are queried on every call, and either one reporting AnotherStarted is
        // enough to show the warning.
        RecordService.StartingRecordingChangedState<WorkingTime> workingTimeState = workingTimeService.checkStartedWorkingTimeChanged();
        RecordService.StartingRecordingChangedState<ProjectTime> projectTimeState = projectTimeService.checkStartedProjectTimeChanged();

        if (workingTimeState instanceof RecordService.StartingRecordingChangedState.AnotherStarted ||
                projectTimeState instanceof RecordService.StartingRecordingChangedState.AnotherStarted) {
            // Stops further UiUpdate checks so later broadcasts don't show the warning again;
            // onResume registers the receiver once more.
            localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
            new TimrErrorDialogBuilder(requireContext())
                    .getRecordUpdatedInBackgroundDialog(requireActivity(), RecordingErrors.RecordingAlreadyStarted.INSTANCE)
                    .show();
            logger.info("WorkingTime or ProjectTime recording has been started in background. show warning dialog");
            analyticsService.recordUpdatedInBackground(AnalyticsService.RecordChangedInBackground.STARTED);
        }
    }


    /**
     * For analytics purposes: If the project time is started with changes like Task or
     * Start Date change, we'll list those changes for analytics.
     * @return list with changed for analytics
     */
    private List<AnalyticsService.ChangedRecordingItem> generateProjectTimeChangedRecordingItems() {
        // Example: picking a new task while keeping the start date yields a list with only TASK,
        // and changing neither yields an empty list.
        var changedItems = new ArrayList<AnalyticsService.ChangedRecordingItem>();
        if (this.isDifferentTaskSelected) {
            changedItems.add(AnalyticsService.ChangedRecordingItem.TASK);
        }
        if (this.binding.buttonContainerStartDate.isDateChanged()) {
            changedItems.add(AnalyticsService.ChangedRecordingItem.START_TIME);
        }
        return changedItems;
    }

    /**
     * For analytics purposes: If the working time is started with changes like Working Time Type,
     * Start Date change, we'll list those changes for analytics.
     * @return list with changed for analytics
     */
    private List<AnalyticsService.ChangedRecordingItem> generateWorkingTimeChangedRecordingItems() {
        var changedItems = new ArrayList<AnalyticsService.ChangedRecordingItem>();
        // WORKING_TIME_TYPE is added only when the spinner reports a change made by the user.
        if (this.binding.spinnerWorkingTimeTypes.isUserChangedSelection()) {
            changedItems.add(AnalyticsService.ChangedRecordingItem.WORKING_TIME_TYPE);
        }
        if (this.binding.buttonContainerStartDate.isDateChanged()) {
            changedItems.add(AnalyticsService.ChangedRecordingItem.START_TIME);
        }
        return changedItems;
    }

    /**
     * Re-queries the DAO instead of reusing the earlier check, and formats the on-premise URL into
     * the working time type message.
     */
    private String getNoItemsDialogText() {
        if(!workingTimeTypeDao.areWorkingTimeTypesForRecordingAvailable()) {
            return getString(R.string.no_working_time_type_available, preferences.getOnPremiseUrl());
        }
        else
        {
            return getString(R.string.no_task_available);
        }
    }

    /**
     * Unwraps the combined error into its project time or working time part and hands that part to
     * the matching overload. A wrapper of neither kind shows no dialog.
     */
    private void handleError(WorkingAndProjectTimeStartError recordingError, RecordingAction.WorkingAndProjectTimeStart recordingAction) {
        if(recordingError instanceof WorkingAndProjectTimeStartError.ProjectTimeStartError) {
            var projectTimeBookingError = ((WorkingAndProjectTimeStartError.ProjectTimeStartError)recordingError).getProjectTimeStartError();
            handleError(projectTimeBookingError, recordingAction);
        }

        if(recordingError instanceof WorkingAndProjectTimeStartError.WorkingTimeStartError) {
            var workingTimeBookingError = ((WorkingAndProjectTimeStartError.WorkingTimeStartError)recordingError).getWorkingTimeStartError();
            handleError(workingTimeBookingError, recordingAction);
        }
    }

    /**
     * Used for combined starts and for working-time-only starts, since both action kinds are
     * passed as this type. The checks run in order: recording not allowed, location problems,
     * already running, and finally a standard error dialog for everything else.
     */
    private void handleError(WorkingTimeStartError recordingError, RecordingAction.WorkingAndProjectTimeStart recordingAction) {
        if(recordingError instanceof WorkingTimeStartError.RecordingNotAllowed) {
            var mobileRecordingNotAllowedErrorDialog = new TimrErrorDialogBuilder(requireContext()).getMobileRecordingNotAllowedDialog(requireActivity(), recordingError);

            mobileRecordingNotAllowedErrorDialog.show();
            return;
        }

        // Low accuracy, a stale fix or no fix all open the location-required dialog under its tag.
        // updateLocation looks the dialog up by that tag to retry the action once a good fix
        // arrives.
        if(recordingError instanceof WorkingTimeStartError.LocationAccuracyTooLow || recordingError instanceof WorkingTimeStartError.LocationTooOld || recordingError instanceof WorkingTimeStartError.NoLocation) {

            // 0: Google Play services are available
            int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext());
            if(result == 0) {
                LocationRequiredDialogFragment.newInstance(recordingAction, locationRequirement).show(getParentFragmentManager(), "locationRequiredDialogFragmentTag");
                logger.info("Cancel Start: Current location not sufficient for location requirement");
            } else {
                // Without Google Play services no dialog is left waiting for a fix, so the user
                // only sees an explanation and the start is abandoned.
                TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show();
                logger.info("Cancel start: Location required but no google play services available");
            }
            return;
        }


        // AlreadyRunning reuses the dialog that reports a record changed in the background.
        if(recordingError instanceof WorkingTimeStartError.AlreadyRunning) {
            var recordingNotRunningError = new TimrErrorDialogBuilder(requireContext()).getRecordUpdatedInBackgroundDialog(requireActivity(), recordingError);
            recordingNotRunningError.show();
            return;
        }

        var standardErrorDialog = new TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(recordingError);
        standardErrorDialog.show();
    }

    /**
     * Mirrors the working time overload for project time errors, with the same order of checks and
     * the same dialog tag, so updateLocation can retry either kind.
     */
    private void handleError(ProjectTimeStartError recordingError, RecordingAction.WorkingAndProjectTimeStart recordingAction) {
        if (recordingError instanceof ProjectTimeStartError.RecordingNotAllowed) {
            var mobileRecordingNotAllowedErrorDialog = new TimrErrorDialogBuilder(requireContext()).getMobileRecordingNotAllowedDialog(requireActivity(), recordingError);

            mobileRecordingNotAllowedErrorDialog.show();
            return;
        }

        if (recordingError instanceof ProjectTimeStartError.LocationAccuracyTooLow || recordingError instanceof ProjectTimeStartError.LocationTooOld || recordingError instanceof ProjectTimeStartError.NoLocation) {

            // 0: Google Play services are available
            int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext());
            if (result == 0) {
                LocationRequiredDialogFragment.newInstance(recordingAction, locationRequirement).show(getParentFragmentManager(), "locationRequiredDialogFragmentTag");
                logger.info("Cancel Start: Current location not sufficient for location requirement");
            } else {
                TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show();
                logger.info("Cancel start: Location required but no google play services available");
            }
            return;
        }

        if (recordingError instanceof ProjectTimeStartError.AlreadyRunning) {
            var recordingNotRunningError = new TimrErrorDialogBuilder(requireContext()).getRecordUpdatedInBackgroundDialog(requireActivity(), recordingError);
            recordingNotRunningError.show();
            return;
        }

        var standardErrorDialog = new TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(recordingError);
        standardErrorDialog.show();
    }

    /**
     * Loops over every position without breaking, so if several ids match, the last one wins. When
     * nothing matches, the spinner keeps its current selection.
     */
    private void selectLastUsedWorkingTimeType(SelectionSourceAwareSpinner workingTimeTypesSpinner) {
        // A null last used id matches nothing, because it appears only as the argument of equals.
        var lastUsedWorkingTimeTypeId = this.lastUsedInfoDao.getLastUsedInfo().getLastUsedWorkingTimeTypeId();

        for (int i = 0; i < workingTimeTypesSpinner.getCount(); i++) {
            if (this.workingTimeTypeAdapter.getStringItemId(i).equals(lastUsedWorkingTimeTypeId)) {
                workingTimeTypesSpinner.setSelection(i, false, false);
            }
        }
    }

    /**
     * The request code picks the container: 1337 for working time and 1338 for project time. Any
     * other code is a programming error.
     */
    private void handleScanResult(int requestCode, String scannedText, int customFieldNumber) {
        CustomFieldContainer targetContainer;

        switch (requestCode) {
            case 1337:
                targetContainer = binding.workingtimeCustomfieldsContainer;
                break;
            case 1338:
                targetContainer = binding.projecttimeCustomfieldsContainer;
                break;
            default:
                throw new IllegalArgumentException("Unknown request code: " + requestCode);
        }

        // The scanned text is appended to the first view whose field number matches. With no match
        // nothing changes, but the scan is still logged for analytics.
        targetContainer.getCustomFieldStringViews().stream()
                .filter(customFieldView -> customFieldView.getFieldNumber() == customFieldNumber)
                .findFirst()
                .ifPresent(customFieldView -> customFieldView.appendText(scannedText));

        analyticsService.qrCodeTextScanned("WorkingAndProjectTimeStart", "customField");
        logger.info("Text for custom field scanned");
        // The scanned content itself is written only at debug level.
        logger.debug("Text for custom field scanned: {}", scannedText);
    }


    /**
     * Passes the current task id to the selection screen. The chosen task comes back through
     * onActivityResult under request code 1.
     */
    private void startTaskSelectionActivity() {
        startActivityForResult(
                TaskSelectionActivity.getIntentForTaskSelectionStartMode(requireContext(), selectedTask.getTaskId()),
                1
        );
    }

    /**
     * Checks the device time once and passes that same state to the service and to both analytics
     * events. The working time type, custom field values, task and billable flag are read from the
     * views at call time, while start time and locations come from the action, so a retry from
     * updateLocation combines the new fix with the current form state.
     */
    private void startWorkingAndProjectTime(RecordingAction.StartWorkingAndProjectTime action) {
        var timeValidationState = timeValidationService.checkTime();
        var recordingResult = workingAndProjectTimeService.startWorkingAndProjectTime(DateTimeExKt.getCalendar(action.getStartTime().getTime()), action.getStartTime().getManuallyChanged(),
                action.getStartLocation(), timeValidationState, (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem(), "",
                binding.workingtimeCustomfieldsContainer.getCustomFieldValues(), workingTimeService.getCustomFieldDefinitions(),
                selectedTask, "", binding.checkboxBillable.isChecked(), action.getLocationForGeofence(), binding.projecttimeCustomfieldsContainer.getCustomFieldValues(),
                projectTimeService.getCustomFieldDefinitions());
        // Success logs one event per created record and closes the activity. An error is cast to
        // the combined type and handled; any other result does nothing.
        if (recordingResult instanceof RecordResult.Success) {
            analyticsService.logRecordingEvent("recording_start", "WorkingTime",
                    WorkingAndProjectTimeStartFragment.class.getSimpleName(), timeValidationState, generateWorkingTimeChangedRecordingItems());
            analyticsService.logRecordingEvent("recording_start", "ProjectTime",
                    WorkingAndProjectTimeStartFragment.class.getSimpleName(), timeValidationState, generateProjectTimeChangedRecordingItems());
            requireActivity().finish();
        } else if (recordingResult instanceof RecordResult.Error) {
            var error = (WorkingAndProjectTimeStartError) ((RecordResult.Error) recordingResult).getError();
            handleError(error, action);
        }
    }

    /**
     * Starts a working time only, for non-attendance types. No task, billable flag, project fields
     * or geofence location is passed.
     */
    private void startWorkingTime(RecordingAction.StartWorkingTime action) {
        var timeValidationState = timeValidationService.checkTime();
        var recordResult = workingTimeService.startWorkingTime((WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem(), DateTimeExKt.getCalendar(action.getStartTime().getTime()),
                action.getStartTime().getManuallyChanged(), "", action.getStartLocation(), workingTimeService.getCustomFieldDefinitions(),
                binding.workingtimeCustomfieldsContainer.getCustomFieldValues(), timeValidationState);
        if (recordResult instanceof RecordResult.Success) {
            analyticsService.logRecordingEvent("recording_start", "WorkingTime",
                    WorkingAndProjectTimeStartFragment.class.getSimpleName(), timeValidationState, generateWorkingTimeChangedRecordingItems());
            requireActivity().finish();
        } else if (recordResult instanceof RecordResult.Error) {
            // The error is handled with this action, so a location-required dialog can retry a
            // working-time-only start.
            var error = (WorkingTimeStartError) ((RecordResult.Error) recordResult).getError();
            handleError(error, action);
        }
    }

    /**
     * The selected type's category decides the path. Attendance types also start a project time on
     * selectedTask and carry locationForGeofence.
     */
    private void triggerStartRecording() {
        WorkingTimeType selectedWorkingTimeType = (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem();

        if (selectedWorkingTimeType.getCategory() == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
            startWorkingAndProjectTime(new RecordingAction.StartWorkingAndProjectTime(
                    new RecordingTime(DateTimeExKt.getZonedDateTime(binding.buttonContainerStartDate.getCalendar()),
                            binding.buttonContainerStartDate.isDateChanged()), location, locationForGeofence));
        } else {
            startWorkingTime(new RecordingAction.StartWorkingTime(
                    new RecordingTime(DateTimeExKt.getZonedDateTime(binding.buttonContainerStartDate.getCalendar()),
                            binding.buttonContainerStartDate.isDateChanged()), location));
        }
    }

    /**
     * Fulfilled only when the task's radius check returns VALID for locationForGeofence; a null
     * task counts as unfulfilled.
     */
    private void updateButtonTextColorForLocationRadius(Task selectedTask) {
        boolean rangeRequirementFulfilled = selectedTask != null && TaskExKt.validateLocationRestrictionRadius(selectedTask, locationForGeofence) == GeofenceValidationResult.VALID;
        ButtonExKt.setFilledButtonLocationRequirementFulfilled(binding.buttonPrimaryAction, Boolean.TRUE.equals(rangeRequirementFulfilled));
    }


    /**
     * Central handler for new fixes, called from the receiver and from onResume.
     */
    private void updateLocation(@Nullable Location location) {
        // Every fix, accurate or not, is kept for geofence checks.
        this.locationForGeofence = location;
        // Only fixes accepted by the current requirement replace the start location. Example: an
        // accepted fix A followed by a rejected fix B leaves location at A and locationForGeofence
        // at B.
        if (locationRequirement.accuracyIsValid(location) == null) {
            this.location = location;
        }

        // The location-required dialog opened by handleError is found by its tag, and while it is
        // open it receives each fix.
        LocationRequiredDialogFragment locationRequiredDialogFragment = (LocationRequiredDialogFragment) getParentFragmentManager().findFragmentByTag("locationRequiredDialogFragmentTag");
        if (locationRequiredDialogFragment != null) {
            locationRequiredDialogFragment.updateLocation(location);

            // The dialog's own requirement decides whether the fix is good enough, not the
            // fragment's current one.
            if (locationRequiredDialogFragment.getLocationRequirement().accuracyIsValid(location) == null) {
                // The waiting start is retried with the current time as its start time and the new
                // fix as its location, and the dialog is then cancelled. If the retry fails again,
                // handleError shows a new dialog.
                RecordingAction actionFromDialog = locationRequiredDialogFragment.getRecordingAction();

                if (actionFromDialog instanceof RecordingAction.StartWorkingAndProjectTime) {
                    var action = ((RecordingAction.StartWorkingAndProjectTime) actionFromDialog)
                            .withTimeAndLocation(ZonedDateTime.now(), location);
                    startWorkingAndProjectTime(action);
                } else if (actionFromDialog instanceof RecordingAction.StartWorkingTime) {
                    var action = ((RecordingAction.StartWorkingTime) actionFromDialog)
                            .withTimeAndLocation(ZonedDateTime.now(), location);
                    startWorkingTime(action);
                } else {
                    // Only the two start actions are created on this screen, so any other action
                    // is a programming error.
                    throw new UnsupportedOperationException(
                            "LocationRequiredDialogFragment action not supported: " + locationRequiredDialogFragment.getRecordingAction());
                }

                locationRequiredDialogFragment.cancel();
            }
        }
        if (locationRequiredDialogFragment != null) {
            locationRequiredDialogFragment.updateLocation(location);
        }
        // The task info shows the raw fix even when that fix was rejected as the start location.
        binding.taskInfoContainer.updateLocation(location);

        // Uses the stored location, so an earlier accepted fix keeps the button fulfilled even
        // when this fix was rejected.
        boolean isValid = locationRequirement.accuracyIsValid(this.location) == null;
        updateButtonTextColor(isValid);
    }

    /**
     * Called when the view is set up and after each task change. It pushes the task to the info
     * view, re-checks the task's radius and reloads the budget with the current billable state.
     */
    private void updateTaskDependencies() {
        binding.taskInfoContainer.setTask(selectedTask);
        updateButtonTextColorForLocationRadius(selectedTask);
        taskBudgetViewModel.updateTask(selectedTask.getTaskId(), selectedTask.isBudgetSpecified(), 0, binding.checkboxBillable.isChecked(), 0, false);
    }

}
