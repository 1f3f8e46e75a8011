/*
 * Shows two recordings that run together, a working time and a project time, and lets the user
 * edit, pause, resume, stop or delete both at once. onCreate takes both records from saved state
 * or the database. onViewCreated fills the views from them and wires the listeners. The user's
 * edits stay in the views until back, pause or resume, or stop hands them to WorkingTimeService
 * and ProjectTimeService, and the activity then finishes. Both records share a single end-time
 * button. Receivers registered in onResume and removed in onPause push location fixes and
 * background changes into shared fields. Those fields decide whether stopping may go ahead.
 */
package com.fenverex.timr.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.GoogleApiAvailability;

import com.fenverex.timr.R;
import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.data.model.DateTimeChangeable;
import com.fenverex.timr.data.model.LocationRequirement;
import com.fenverex.timr.data.model.ProjectTime;
import com.fenverex.timr.data.model.ProjectTimeValidationCategory;
import com.fenverex.timr.data.model.Record;
import com.fenverex.timr.data.model.Task;
import com.fenverex.timr.data.model.WorkingTime;
import com.fenverex.timr.data.model.WorkingTimeType;
import com.fenverex.timr.data.model.WorkingTimeTypeCategory;
import com.fenverex.timr.databinding.FragmentWorkingProjectRunningBinding;
import com.fenverex.timr.extensions.AddressServiceExKt;
import com.fenverex.timr.extensions.ButtonExKt;
import com.fenverex.timr.extensions.TaskExKt;
import com.fenverex.timr.extensions.view.DateTimeChangeableWarningLayoutBindingExKt;
import com.fenverex.timr.extensions.view.LayoutTaskDetailAndChangeBindingExKt;
import com.fenverex.timr.interfaces.OnBackPressedListener;
import com.fenverex.timr.listener.TimeTickListener;
import com.fenverex.timr.location.LocationBasedReminderStatus;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.location.LocationRequiredDialogFragment;
import com.fenverex.timr.location.RecordingAction;
import com.fenverex.timr.receiver.LocationReceiver;
import com.fenverex.timr.receiver.UIUpdateReceiver;
import com.fenverex.timr.service.AddressService;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.DateTimeChangeableResult;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.RecentNotes;
import com.fenverex.timr.service.RecordingDateTimes;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.TimeValidationState;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.ui.ScannerActivity;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;
import com.fenverex.timr.ui.customfields.CustomFieldStringView;
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity;
import com.fenverex.timr.ui.taskbudget.TaskBudgetViewModel;
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity;
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.util.TaskAdapter;
import com.fenverex.timr.util.TimeHelper;
import com.fenverex.timr.util.TimrUtils;
import com.fenverex.timr.util.WorkingTimeTypeAdapter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import static com.fenverex.timr.service.DateTimeChangeableResult.ALLOWED;
import static com.fenverex.timr.service.DateTimeChangeableResult.ALLOWED_WITH_WARNING;
import static com.fenverex.timr.service.DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE;
import static com.fenverex.timr.service.DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE;

/**
 * Fragment for the pair of running recordings. It gets clock ticks through timeTick, the back
 * action through backPressed, and stop requests from the location-required dialog through
 * stopRecording. All three lead into the same save or stop logic, which reads its values from the
 * views.
 */
public class WorkingAndProjectTimeRunningFragment extends DaggerTimrBaseFragment implements TimeTickListener,
        OnBackPressedListener, LocationRequiredDialogFragment.StopRecordingActionCallback {

    private static final Logger logger = LoggerFactory.getLogger(WorkingAndProjectTimeRunningFragment.class);

    private TaskAdapter taskAdapter;
    private WorkingTimeTypeAdapter workingTimeTypeAdapter;
    /**
     * Snapshot of the running working time, taken in onCreate. It is compared against the database
     * to detect changes made in the background, and it is the record handed to every service call
     * that updates, pauses, stops or deletes.
     */
    private WorkingTime runningWorkingTimeRecording;
    /**
     * Project-time counterpart of runningWorkingTimeRecording, with the same roles in the
     * background check and in the service calls.
     */
    private ProjectTime runningProjectTimeRecording;
    /**
     * Holds only a fix whose accuracy satisfies locationRequirement, as decided in updateLocation.
     * It stays null until such a fix arrives. It is passed to the stop calls and used for the
     * accuracy check before stopping.
     */
    private Location location;
    /**
     * Address resolved for the current location. It is reset to null for every accepted fix and
     * filled later by an asynchronous lookup, so it can still be null when a stop happens.
     */
    private String address;
    /**
     * The latest fix of any accuracy. Task radius checks use it, so geofence tests can work even
     * before an accurate fix exists.
     */
    private Location locationForGeofence;
    /**
     * Set when the user taps the billable checkbox. While it is true, picking a task whose
     * billable default differs asks for confirmation before the checkbox is overwritten. It is
     * saved as a byte across recreation.
     */
    private boolean billableChangedManually = false;

    @Inject
    protected ViewModelProvider.Factory viewModelFactory;

    /**
     * Scoped to this fragment through the injected factory. It gets the task and the billable
     * duration, and it feeds the task budget view observed in onViewCreated.
     */
    private TaskBudgetViewModel taskBudgetViewModel;

    /**
     * Kept so that updateLocation can pass new accurate fixes to an open location-required dialog.
     * It is assigned when a stop is blocked by location accuracy.
     */
    private LocationRequiredDialogFragment locationRequiredDialogFragment;
    /**
     * Registered in onCreate. The Activity Result API requires registration before the fragment is
     * started, so it cannot move into a click handler.
     */
    private ActivityResultLauncher<String> requestLocationPermissionLauncher;

    @Inject
    protected LocationListener locationListener;

    @Inject
    protected LocationPermissionRequestModule locationPermissionRequestModule;

    /**
     * Read once in onCreate. Permission requests, the accuracy checks in updateLocation and
     * stopRecordings, and receiver registration all use this value.
     */
    private LocationRequirement locationRequirement;

    @Inject
    protected AddressService addressService;

    @Inject
    protected AnalyticsService analyticsService;

    @Inject
    protected DatabaseManager databaseManager;

    @Inject
    protected PermissionService permissionService;

    @Inject
    protected Preferences preferences;

    @Inject
    protected WorkingTimeService workingTimeService;

    @Inject
    protected ProjectTimeService projectTimeService;

    @Inject
    protected TimeValidationService timeValidationService;

    @Inject
    protected LocalBroadcastManager localBroadcastManager;

    /**
     * Forwards each broadcast location to updateLocation. The lambda's null return only satisfies
     * the callback's return type. The receiver is registered in onResume only when location
     * matters, and it is unregistered in onPause.
     */
    private final LocationReceiver locationReceiver = new LocationReceiver(location -> {
        updateLocation(location);
        return null;
    });

    private FragmentWorkingProjectRunningBinding binding;

    /**
     * Runs on the "UiUpdate" local broadcast. It first checks whether the running records changed
     * elsewhere, then reapplies the option-dependent enabled and visible states.
     */
    private final UIUpdateReceiver uiUpdateReceiver = new UIUpdateReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            checkIfRecordingStoppedOrUpdated();
            setPermissionsForTimrOptions();
        }
    };

    /**
     * Returns true and shows a warning when either running record was removed or changed in the
     * database since the snapshot was taken. The receiver is unregistered before the dialog so
     * that later broadcasts do not raise another one. Both onResume and the broadcast receiver
     * call this, which also covers broadcasts missed while paused.
     */
    private boolean checkIfRecordingStoppedOrUpdated() {
        WorkingTime latestWorkingTime = databaseManager.getRunningWorkingTime();
        ProjectTime latestProjectTime = databaseManager.getRunningProjectTime();

        if (latestWorkingTime == null || latestProjectTime == null) {
            // in case no recording is stored anymore, the recording has been stopped
            localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
            showWarningDialog(20);
            logger.info("one of the running recordings has been stopped.");
            analyticsService.recordUpdatedInBackground("stopped");
            return true;
        }

        // Both records are compared with statsAreEqual and the flag true. A difference in either
        // one counts as a background update and ends the check with a different warning code than
        // a removed record.
        if (!runningWorkingTimeRecording.statsAreEqual(latestWorkingTime, true)
                || !runningProjectTimeRecording.statsAreEqual(latestProjectTime, true)) {
            localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
            showWarningDialog(27);
            logger.info("one of the running recordings has been updated in background.");
            analyticsService.recordUpdatedInBackground("updated");
            return true;
        }

        // The snapshots still match the database, so nothing is shown and the receiver stays
        // registered.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        binding = FragmentWorkingProjectRunningBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding so the fragment does not hold the destroyed view tree. Any later
        // binding access before the next onCreateView would fail.
        binding = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The ViewModel survives view recreation because it is tied to the fragment, not to its
        // view.
        taskBudgetViewModel = new ViewModelProvider(this, viewModelFactory).get(TaskBudgetViewModel.class);

        // A saved copy wins over the database, so edits kept in the records survive recreation.
        // Without saved state the database's running record is used, which may be null;
        // onViewCreated guards against that case.
        if (savedInstanceState != null && savedInstanceState.getSerializable("runningWorkingTime") != null) {
            runningWorkingTimeRecording = (WorkingTime) savedInstanceState.getSerializable("runningWorkingTime");
        } else {
            runningWorkingTimeRecording = databaseManager.getRunningWorkingTime();
        }

        // Same choice as for the working time: a saved copy first, otherwise the database's
        // running project time.
        if (savedInstanceState != null && savedInstanceState.getSerializable("runningProjectTime") != null) {
            runningProjectTimeRecording = (ProjectTime) savedInstanceState.getSerializable("runningProjectTime");
        } else {
            runningProjectTimeRecording = databaseManager.getRunningProjectTime();
        }

        locationRequirement = preferences.getLocationRequirementForBothScreen();

        // A granted permission starts location updates right away. A denial is recorded in the
        // permission module before anything else happens.
        requestLocationPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                        if (Boolean.TRUE.equals(isGranted)) {
                            logger.debug("permission granted");
                            locationListener.registerLocationUpdates();
                        } else {
                            locationPermissionRequestModule.setPermissionWasDenied(true);
                            if (!locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement)) {
                                locationPermissionRequestModule.requestLocationPermission(requireActivity(), requestLocationPermissionLauncher, null);
                            }
                            logger.debug("permission denied");
                        }
                });
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If either service reports no running record, all view setup, menus and listeners are
        // skipped and the view stays unwired. The check goes through the services, not the
        // snapshot fields.
        if (workingTimeService.getRunningWorkingTime() == null
                || projectTimeService.getRunningProjectTime() == null) {
            return;
        }

        // The menu provider is tied to the view's lifecycle owner, so it is removed when the view
        // is destroyed. Delete asks for confirmation first. The home item goes through
        // backPressed, so edits are validated and saved just like a back press.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onPrepareMenu(final Menu menu) {
                MenuProvider.super.onPrepareMenu(menu);
            }

            @Override
            public void onMenuClosed(final Menu menu) {
                MenuProvider.super.onMenuClosed(menu);
            }

            @Override
            public void onCreateMenu(final Menu menu, final MenuInflater inflater) {
                inflater.inflate(R.menu.menu_recording_running, menu);
            }

            @Override
            public boolean onMenuItemSelected(final MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.menu_delete) {
                    showDeleteConfirmationDialog();
                    return true;
                } else if (itemId == android.R.id.home) {
                    backPressed();
                    return true;
                }
                return false;
            }
        }, getViewLifecycleOwner());

        // Adapters live in fields, so they are built only once per fragment instance and are
        // reused when the view is recreated.
        if (taskAdapter == null) {
            taskAdapter = new TaskAdapter(getActivity());
        }

        if (workingTimeTypeAdapter == null) {
            // Only the minute-based working time types are offered for selection.
            workingTimeTypeAdapter = new WorkingTimeTypeAdapter(getActivity(), databaseManager.getMinuteBasedWorkingTimeTypes());
        }

        // Observed with the view's lifecycle owner, so budget updates stop when the view is
        // destroyed.
        taskBudgetViewModel.getTaskBudgetStatus().observe(getViewLifecycleOwner(), binding.taskBudget::updateValues);

        // One instant is captured so that both break calculations and the visibility checks below
        // use the same "now".
        Calendar now = Calendar.getInstance();


        binding.spinnerWorkingTimeTypes.setAdapter(workingTimeTypeAdapter);
        binding.spinnerTasks.setAdapter(taskAdapter);


        // Only on first creation are the views filled from the records. On recreation these fields
        // are not refilled, and the task and the billable flag are restored in the later
        // savedInstanceState block.
        if (savedInstanceState == null) {
            binding.buttonContainerProjecttimeStartDate.setDate(runningProjectTimeRecording.getStartTime(), false);
            binding.buttonContainerWorkingtimeStartDate.setDate(runningWorkingTimeRecording.getStartTime(), false);

            // Each custom field container gets a new list holding the record's current values,
            // plus the definitions looked up by the record's class. Working time and project time
            // therefore show their own field sets.
            binding.workingtimeCustomfieldsContainer.initializeContainer(
                    new ArrayList<>(runningWorkingTimeRecording.getCustomFields()),
                    databaseManager.getCustomFieldDefinitionsByRecordType(runningWorkingTimeRecording.getClass())
            );
            binding.projecttimeCustomfieldsContainer.initializeContainer(
                    new ArrayList<>(runningProjectTimeRecording.getCustomFields()),
                    databaseManager.getCustomFieldDefinitionsByRecordType(runningProjectTimeRecording.getClass())
            );

            // For a paused recording the shown break includes the pause that is still going on,
            // computed from the stored total, the pause start and now. Zero minutes leaves the
            // field empty instead of showing "0".
            if (runningWorkingTimeRecording.getPausedAtTime() != null) {
                int breakTimeInMinutes = TimeHelper.calculateBreakTime(runningWorkingTimeRecording.getBreakTimeTotal(), runningWorkingTimeRecording.getPausedAtTime(), now);
                if (breakTimeInMinutes > 0) {
                    binding.editTextWorkingBreakTime.setText(Integer.toString(breakTimeInMinutes));
                }
            } else {
                if (runningWorkingTimeRecording.getBreakTimeTotal() > 0) {
                    binding.editTextWorkingBreakTime.setText(Integer.toString(runningWorkingTimeRecording.getBreakTimeTotal()));
                }
            }

            if (runningProjectTimeRecording.getPausedAtTime() != null) {
                int breakTimeInMinutes = TimeHelper.calculateBreakTime(runningProjectTimeRecording.getBreakTimeTotal(), runningProjectTimeRecording.getPausedAtTime(), now);
                if (breakTimeInMinutes > 0) {
                    binding.editTextProjectBreakTime.setText(Integer.toString(breakTimeInMinutes));
                }
            } else {
                if (runningProjectTimeRecording.getBreakTimeTotal() > 0) {
                    binding.editTextProjectBreakTime.setText(Integer.toString(runningProjectTimeRecording.getBreakTimeTotal()));
                }
            }

            binding.notesWorkingtime.editTextNotes.setText(runningWorkingTimeRecording.getDescription());
            binding.notesProjecttime.editTextNotes.setText(runningProjectTimeRecording.getDescription());
            // Selects the spinner position of the record's working time type, which in turn drives
            // selectedWorkTimeTypeChanged.
            binding.spinnerWorkingTimeTypes.setSelection(workingTimeTypeAdapter.getItemPosition(runningWorkingTimeRecording.getWorkingTimeType()));

            // Puts the record's task into the spinner and colors the primary button according to
            // whether the last known fix lies inside the task's radius.
            taskAdapter.setTask(runningProjectTimeRecording.getTask(), binding.spinnerTasks, false);
            updateButtonTextColorForLocationRadius(taskAdapter.getTask());
            binding.checkboxBillable.setChecked(runningProjectTimeRecording.isBillable());
            // The budget ViewModel gets the task id, whether the task has a budget, and the
            // current billable duration. A non-billable recording passes 0.
            taskBudgetViewModel.updateTaskId(runningProjectTimeRecording.getTask().getTaskId(),
                    runningProjectTimeRecording.getTask().isBudgetSpecified(),
                    currentTaskBudgetRelevantDuration());

            TimrUtils.toggleDescription(binding.taskDescription.getRoot(), runningProjectTimeRecording.getTask().getDescription());
            // A task with a location restriction shows the change button as disabled, matching the
            // block in startTaskSelectionActivity.
            LayoutTaskDetailAndChangeBindingExKt.showChangeButtonDisabled(binding.taskDetailAndChangeButtonBar, TaskExKt.getLocationRestrictionEnabled(runningProjectTimeRecording.getTask()));
        }

        // The working break section is hidden only when no break has accumulated and manual breaks
        // are off. Any existing break, or the manual-breaks option, keeps it visible.
        if (TimeHelper.calculateBreakTime(runningWorkingTimeRecording.getBreakTimeTotal(), runningWorkingTimeRecording.getPausedAtTime(), now) == 0 && !isManualBreaksEnabled()) {
            binding.workingtimeBreakContainer.setVisibility(View.GONE);
            binding.workingTimeDivider.setVisibility(View.GONE);
        } else {
            binding.workingtimeBreakContainer.setVisibility(View.VISIBLE);
            binding.workingTimeDivider.setVisibility(View.VISIBLE);
        }

        // The same rule for the project break section, using the project record's break and pause.
        if (TimeHelper.calculateBreakTime(runningProjectTimeRecording.getBreakTimeTotal(), runningProjectTimeRecording.getPausedAtTime(), now) == 0 && !isManualBreaksEnabled()) {
            binding.projecttimeBreakContainer.setVisibility(View.GONE);
            binding.projectTimeDivider.setVisibility(View.GONE);
        } else {
            binding.projecttimeBreakContainer.setVisibility(View.VISIBLE);
            binding.projectTimeDivider.setVisibility(View.VISIBLE);
        }

        // Pause is offered when manual breaks are on and neither record is paused. Resume is
        // offered when both are paused, whatever the option says. Any mixed state hides the
        // button. setPermissionsForTimrOptions repeats this rule, so both places must change
        // together.
        if (isManualBreaksEnabled() && runningWorkingTimeRecording.getPausedAtTime() == null && runningProjectTimeRecording.getPausedAtTime() == null) {
            binding.buttonPauseOrResume.setVisibility(View.VISIBLE);
            binding.buttonPauseOrResume.setText(getString(R.string.pause));
            binding.buttonPauseOrResume.setIconResource(R.drawable.ic_round_pause_circle_24);
        } else if (runningWorkingTimeRecording.getPausedAtTime() != null && runningProjectTimeRecording.getPausedAtTime() != null){
            binding.buttonPauseOrResume.setVisibility(View.VISIBLE);
            binding.buttonPauseOrResume.setText(getString(R.string.resume));
            binding.buttonPauseOrResume.setIconResource(R.drawable.ic_round_play_circle_filled_24);
        } else {
            binding.buttonPauseOrResume.setVisibility(View.GONE);
        }

        // A break field can take focus only while its record is not paused and both start times
        // may be edited. It is enabled only when manual breaks are on. While paused the value is
        // driven by timeTick instead.
        binding.editTextWorkingBreakTime.setFocusable(runningWorkingTimeRecording.getPausedAtTime() == null && isEditTimeAllowed());
        binding.editTextWorkingBreakTime.setEnabled(isManualBreaksEnabled());
        binding.editTextProjectBreakTime.setFocusable(runningProjectTimeRecording.getPausedAtTime() == null && isEditTimeAllowed());
        binding.editTextProjectBreakTime.setEnabled(isManualBreaksEnabled());
        // Without loaded options the billable checkbox stays locked.
        binding.checkboxBillable.setEnabled(preferences.getTimrOptions() != null && preferences.getTimrOptions().getBillableChangeable());
        binding.buttonContainerWorkingtimeStartDate.setEditAllowed(permissionService.getWorkingTimeDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED);
        binding.buttonContainerProjecttimeStartDate.setEditAllowed(permissionService.getProjectTimeDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED);
        // The shared end date is editable only if both recording types allow date and time
        // changes, since it applies to both.
        binding.buttonContainerEndDate.setEditAllowed(isEditTimeAllowed());

        // On recreation the billable flag comes back from its byte, and the task comes back from
        // the bundle. The task may be null, in which case the description is hidden and the change
        // button is left as it was.
        if (savedInstanceState != null) {
            billableChangedManually = savedInstanceState.getByte("billableChangedManually") != 0;
            Task task = (Task) savedInstanceState.getSerializable("task");
            taskAdapter.setTask(task, binding.spinnerTasks, false);
            updateButtonTextColorForLocationRadius(taskAdapter.getTask());
            TimrUtils.toggleDescription(binding.taskDescription.getRoot(), task != null ? task.getDescription() : null);

            if (task != null) {
                LayoutTaskDetailAndChangeBindingExKt.showChangeButtonDisabled(binding.taskDetailAndChangeButtonBar, TaskExKt.getLocationRestrictionEnabled(task));
            }
        }

        // For a required location the settings are tested up front, and the primary button starts
        // marked as unfulfilled until updateLocation accepts a fix.
        if (!locationRequirement.isOptional()) {
            locationListener.testLocationSettings(getActivity());
            ButtonExKt.setPrimaryButtonLocationRequirementFulfilled(binding.buttonPrimaryAction, false);
        }

        // Opens recent notes for the selected working time type under request code 1337, which
        // onActivityResult matches to append to the working notes. Without a selected type nothing
        // happens.
        binding.notesWorkingtime.buttonRecentNotes.setOnClickListener(v -> {
            WorkingTimeType selectedWorkingTimeType = (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem();

            if (selectedWorkingTimeType != null) {
                RecentNotes recentNotes = workingTimeService.getRecentNotes(
                        selectedWorkingTimeType.getWorkingTimeTypeId());
                RecentNotesActivity.start(
                        this,
                        selectedWorkingTimeType.getName(),
                        recentNotes.getSpecific(),
                        recentNotes.getGeneral(),
                        1337
                );
            }
        });

        // Project counterpart under request code 1338, keyed by the selected task's id.
        binding.notesProjecttime.buttonRecentNotes.setOnClickListener(v -> {
            Task selectedTask = (Task) binding.spinnerTasks.getSelectedItem();

            if (selectedTask != null) {
                RecentNotes recentNotes = projectTimeService.getRecentNotes(
                        selectedTask.getTaskId());
                RecentNotesActivity.start(
                        this,
                        selectedTask.getName(),
                        recentNotes.getSpecific(),
                        recentNotes.getGeneral(),
                        1338
                );
            }
        });

        // The scanner icon shows only while its notes field has focus.
        binding.notesWorkingtime.editTextNotes.setOnFocusChangeListener((v, hasFocus) ->
                binding.notesWorkingtime.imageViewQrScanner.setVisibility(hasFocus ? View.VISIBLE : View.GONE)
        );

        binding.notesProjecttime.editTextNotes.setOnFocusChangeListener((v, hasFocus) ->
                binding.notesProjecttime.imageViewQrScanner.setVisibility(hasFocus ? View.VISIBLE : View.GONE)
        );

        // Note scans pass null as the custom field number. Request codes 1339 (working) and 1340
        // (project) send the result to the matching notes field in handleScanResult.
        binding.notesWorkingtime.imageViewQrScanner.setOnClickListener((v) ->
                startActivityForResult(ScannerActivity.getIntent(requireContext(), getString(R.string.scanner_scan_note),
                                null), 1339)
        );

        binding.notesProjecttime.imageViewQrScanner.setOnClickListener((v) ->
                startActivityForResult(ScannerActivity.getIntent(requireContext(), getString(R.string.scanner_scan_note),
                                null), 1340)
        );

        // Each string custom field launches the scanner with its own name and number. The number
        // comes back in the "extraCustomFieldNumber" extra and selects the field under request
        // code 1341. Only the views that exist at this point get the listener.
        for (CustomFieldStringView csv : binding.workingtimeCustomfieldsContainer.getCustomFieldStringViews()) {
            csv.setQrCodeScannerClickListener((v) -> startActivityForResult(
                    ScannerActivity.getIntent(requireContext(), csv.getFieldName(), csv.getFieldNumber()),
                    1341)
            );
        }

        // Project custom fields use request code 1342 and are looked up in the project container
        // when the result arrives.
        for (CustomFieldStringView csv : binding.projecttimeCustomfieldsContainer.getCustomFieldStringViews()) {
            csv.setQrCodeScannerClickListener((v) -> startActivityForResult(
                    ScannerActivity.getIntent(requireContext(), csv.getFieldName(), csv.getFieldNumber()),
                    1342)
            );
        }

        // Opens task details for whatever the spinner currently shows, which may differ from the
        // stored record's task.
        binding.taskDetailAndChangeButtonBar.buttonTaskDetail.setOnClickListener(v ->
                startActivity(TaskDetailActivity.getIntent(requireContext(), (Task) binding.spinnerTasks.getSelectedItem()))
        );

        binding.taskDetailAndChangeButtonBar.buttonChangeTask.setOnClickListener(v -> {
            startTaskSelectionActivity();
        });

        // The click listener fires only on user taps, so only real user choices mark billable as
        // changed manually. The checked-change listener below also fires on programmatic
        // setChecked and keeps the budget current in both cases.
        binding.checkboxBillable.setOnClickListener(v -> onBillableClicked());

        binding.buttonPrimaryAction.setOnClickListener(v -> onClick(v));

        binding.buttonPauseOrResume.setOnClickListener(v -> onClick(v));

        binding.textViewWorkingBreakTimeMinuteText.setOnClickListener(v -> workingTimeMinuteLabelClicked());
        binding.textViewProjectBreakTimeMinuteText.setOnClickListener(v -> projectTimeMinuteLabelClicked());

        binding.checkboxBillable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateTaskBudget();
            }
        });

        // Reacts only to user-driven selections, so the programmatic setTask calls during setup do
        // not reset billable or trigger logging. When the user changed billable manually and the
        // new task's default differs, a dialog decides. Confirming applies the task's default and
        // clears the flag. Without the dialog the default is applied directly.
        binding.spinnerTasks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                final Task task = (Task) binding.spinnerTasks.getItemAtPosition(position);
                if (task != null && binding.spinnerTasks.isUserActionOnSpinner()) {
                    if (billableChangedManually && binding.checkboxBillable.isChecked() != task.isBillable()) {
                        TimrUtils.createBillableFlagChangedDialog(getActivity(), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {
                                binding.checkboxBillable.setChecked(task.isBillable());
                                billableChangedManually = false;
                            }
                        }).show();
                    } else {
                        binding.checkboxBillable.setChecked(task.isBillable());
                    }

                    TimrUtils.toggleDescription(binding.taskDescription.getRoot(), task.getDescription());
                    taskBudgetViewModel.updateTaskId(task.getTaskId(), task.isBudgetSpecified(), currentTaskBudgetRelevantDuration());
                    logger.info("selected task changed to taskId=" + task.getTaskId());
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }

        });

        // Each selection change reapplies the custom field visibility and the description for the
        // chosen type.
        binding.spinnerWorkingTimeTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                selectedWorkTimeTypeChanged();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });

        // The budget duration subtracts the project break, so every edit of it recomputes the
        // budget.
        binding.editTextProjectBreakTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateTaskBudget();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // touching the spinner opens the task selection instead of the dropdown
        binding.spinnerTasks.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes every touch event, so the dropdown never opens. Launching
            // only on ACTION_UP means one gesture starts the task selection only once.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    startTaskSelectionActivity();
                }
                return true;
            }
        });

        // Each of the three date buttons re-evaluates the combined warning whenever it changes.
        binding.buttonContainerWorkingtimeStartDate.addOnDateChangedListener((startCalendar, endCalendar) -> updateDateTimeChangeableWarningLayout());
        binding.buttonContainerProjecttimeStartDate.addOnDateChangedListener((startCalendar, endCalendar) -> updateDateTimeChangeableWarningLayout());
        binding.buttonContainerEndDate.addOnDateChangedListener((startCalendar, endCalendar) -> updateDateTimeChangeableWarningLayout());

        // Evaluates the warning once for the initial values, before any date is changed.
        updateDateTimeChangeableWarningLayout();
    }

    /**
     * Kept in a field so that onResume can add the same instance and onPause can remove it. It
     * keeps the budget in line with the project start and the shared end.
     */
    private final TimrDateTimeButton.OnDateChangedListener projectTimeDateChangedListener = (startCalendar, endCalendar) -> {
        updateTaskBudget();
    };

    /**
     * Checks each recording's own start together with the shared end against now. The two results
     * are merged by severity: NOT_ALLOWED_TIME_IN_FUTURE beats NOT_ALLOWED_DAY_RANGE, which beats
     * ALLOWED_WITH_WARNING. For example, working ALLOWED_WITH_WARNING and project
     * NOT_ALLOWED_DAY_RANGE give NOT_ALLOWED_DAY_RANGE. Any other pair leaves ALLOWED.
     */
    private void updateDateTimeChangeableWarningLayout() {
        DateTimeChangeableResult workingTimeResult, projectTimeResult;

        workingTimeResult = workingTimeService.validateWorkingTimeDateTimeChangeable(
                new RecordingDateTimes(null, null, binding.buttonContainerWorkingtimeStartDate.getCalendar(), binding.buttonContainerEndDate.getCalendar(), null, null),
                Calendar.getInstance());

        projectTimeResult = projectTimeService.validateProjectTimeDateTimeChangeable(
                new RecordingDateTimes(null, null, binding.buttonContainerProjecttimeStartDate.getCalendar(), binding.buttonContainerEndDate.getCalendar(), null, null),
                Calendar.getInstance());

        DateTimeChangeableResult overallResult = ALLOWED;


        if (workingTimeResult == NOT_ALLOWED_TIME_IN_FUTURE || projectTimeResult == NOT_ALLOWED_TIME_IN_FUTURE) {
            overallResult = NOT_ALLOWED_TIME_IN_FUTURE;
        } else if (workingTimeResult == NOT_ALLOWED_DAY_RANGE || projectTimeResult == NOT_ALLOWED_DAY_RANGE) {
            overallResult = NOT_ALLOWED_DAY_RANGE;
        } else if (workingTimeResult == ALLOWED_WITH_WARNING || projectTimeResult == ALLOWED_WITH_WARNING) {
            overallResult = ALLOWED_WITH_WARNING;
        }

        DateTimeChangeableWarningLayoutBindingExKt.setAppearance(binding.dateTimeChangeableWarning, overallResult);

        // The divider copies the visibility that setAppearance gave the warning layout, so it
        // appears only together with the warning.
        binding.dividerAboveWarning.setVisibility(binding.dateTimeChangeableWarning.getRoot().getVisibility());
    }

    void onBillableClicked() {
        billableChangedManually = true;
    }

    void projectTimeMinuteLabelClicked() {
        TimrUtils.focusEditText(binding.editTextProjectBreakTime);
    }

    /**
     * Custom fields show only for the ATTENDANCE_TIME category. The selected item is cast and used
     * without a null check, so the spinner must hold a selection when this runs.
     */
    void selectedWorkTimeTypeChanged() {
        final WorkingTimeType workingTimeType = (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem();
        binding.workingtimeCustomfieldsContainer.setVisibility(workingTimeType.getCategory() == WorkingTimeTypeCategory.ATTENDANCE_TIME ? View.VISIBLE : View.GONE);
        TimrUtils.toggleDescription(binding.workingTimeTypeDescription.getRoot(), workingTimeType.getDescription());
        logger.info("selected workingTimeType changed to workingTimeTypeId=" + workingTimeType.getWorkingTimeTypeId());
    }

    /**
     * False while options are not loaded, which hides the break section and disables the break
     * fields.
     */
    protected boolean isManualBreaksEnabled() {
        return preferences.getTimrOptions() != null && preferences.getTimrOptions().getManualBreaksEnabled();
    }

    /**
     * Registers the fragment and the end-date button for clock ticks, plus the UI update receiver,
     * then re-checks the records because broadcasts sent while paused were missed. Location
     * updates are received only if the requirement is not OFF, some task has a location, or the
     * reminder is on. In that case the best fix, or else the last broadcasted one, seeds
     * updateLocation right away.
     */
    @Override
    public void onResume() {
        super.onResume();
        getApplication().registerForTimeTick(this);
        getApplication().registerForTimeTick(binding.buttonContainerEndDate);
        localBroadcastManager.registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));

        checkIfRecordingStoppedOrUpdated();
        if (locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement)) {
            locationPermissionRequestModule.requestLocationPermission(requireActivity(), requestLocationPermissionLauncher, locationRequirement);
        }

        // These are added here and removed in onPause, so budget updates from date changes happen
        // only while resumed.
        binding.buttonContainerProjecttimeStartDate.addOnDateChangedListener(projectTimeDateChangedListener);
        binding.buttonContainerEndDate.addOnDateChangedListener(projectTimeDateChangedListener);

        if (locationRequirement != LocationRequirement.OFF
                || databaseManager.hasTasksWithLocationOrGeohash()
                || preferences.getLocationBasedReminder() != LocationBasedReminderStatus.OFF) {
            localBroadcastManager.registerReceiver(locationReceiver, new IntentFilter("LOCATION_CHANGED"));

            Location location = locationListener.bestLocation(locationRequirement);
            Location lastKnownLocation = locationListener.getLastBroadcastedLocation();

            if (location != null) {
                updateLocation(location);
            } else if (lastKnownLocation != null) {
                updateLocation(lastKnownLocation);
            }
        }
    }

    /**
     * Undoes each registration from onResume, so ticks, broadcasts and budget listeners do not
     * reach the fragment while it is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        getApplication().unregisterFromTimeTick(this);
        getApplication().unregisterFromTimeTick(binding.buttonContainerEndDate);
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver);

        binding.buttonContainerProjecttimeStartDate.removeDateChangedListener(projectTimeDateChangedListener);
        binding.buttonContainerEndDate.removeDateChangedListener(projectTimeDateChangedListener);

        localBroadcastManager.unregisterReceiver(locationReceiver);
    }

    /**
     * While a record is paused, its break field is rewritten with the break that is still growing.
     * The budget is refreshed only in the project branch, because only the project break affects
     * the budget duration.
     */
    @Override
    public void timeTick() {
        Calendar now = Calendar.getInstance();
        if (runningWorkingTimeRecording != null && runningWorkingTimeRecording.getPausedAtTime() != null) {
            binding.editTextWorkingBreakTime.setText(Integer.toString(TimeHelper.calculateBreakTime(runningWorkingTimeRecording.getBreakTimeTotal(), runningWorkingTimeRecording.getPausedAtTime(), now)));
        }
        if (runningProjectTimeRecording != null && runningProjectTimeRecording.getPausedAtTime() != null) {
            binding.editTextProjectBreakTime.setText(Integer.toString(TimeHelper.calculateBreakTime(runningProjectTimeRecording.getBreakTimeTotal(), runningProjectTimeRecording.getPausedAtTime(), now)));

            taskBudgetViewModel.updateWithRunningTime(currentTaskBudgetRelevantDuration());
        }
    }

    /**
     * Routes results by request code. Task selection (1) returns the chosen Task under the
     * "taskId" extra. Recent notes (1337/1338) append to notes. Scans (1339–1342) go to
     * handleScanResult. Any other code goes to the superclass.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 1: { // task selection
                if (data != null && resultCode == Activity.RESULT_OK) {
                    Task currentlySelectedTask = (Task) data.getSerializableExtra("taskId");
                    // Sets the returned task and recolors the primary button for its radius.
                    // Billable and budget updates depend on the spinner's own selection listener.
                    taskAdapter.setTask(currentlySelectedTask, binding.spinnerTasks, true);
                    updateButtonTextColorForLocationRadius(taskAdapter.getTask());
                }
                break;
            }
            case 1337: { // recent notes for the working time
                if (data != null && resultCode == Activity.RESULT_OK) {
                    String selectedRecentNote = data.getStringExtra("recentNotes");
                    analyticsService.recentNotesSelected("WorkingTime");
                    logger.debug("Selected notes: " + selectedRecentNote);

                    // A selected note is appended to existing text on a new line. An empty field
                    // gets "Meeting", while a field holding "Call" becomes "Call\nMeeting".
                    if (binding.notesWorkingtime.editTextNotes.getText().length() < 1) {
                        binding.notesWorkingtime.editTextNotes.append(selectedRecentNote);
                    } else {
                        binding.notesWorkingtime.editTextNotes.append("\n" + selectedRecentNote);
                    }
                }
                break;
            }
            case 1338: { // recent notes for the project time
                if (data != null && resultCode == Activity.RESULT_OK) {
                    String selectedRecentNote = data.getStringExtra("recentNotes");

                    if (binding.notesProjecttime.editTextNotes.getText().length() < 1) {
                        binding.notesProjecttime.editTextNotes.append(selectedRecentNote);
                    } else {
                        binding.notesProjecttime.editTextNotes.append("\n" + selectedRecentNote);
                    }
                    analyticsService.recentNotesSelected("ProjectTime");
                    logger.info("Recent note inserted");
                    logger.debug("Recent note inserted: " + selectedRecentNote);
                }
                break;
            }
            case 1339:
            case 1340:
            case 1341:
            case 1342: { // scanned codes for notes and custom fields
                if (data != null && resultCode == Activity.RESULT_OK) {
                    String scanResult = data.getStringExtra("scannedCode");
                    // Note scans carry no field number, so -1 is the default and handleScanResult
                    // ignores it for codes 1339 and 1340.
                    int fieldNumber = data.getIntExtra("extraCustomFieldNumber", -1);
                    handleScanResult(requestCode, scanResult, fieldNumber);
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Note codes append the text to their notes field. Custom field codes search their container
     * for the first string view with the returned number. If none matches, the text is dropped,
     * though analytics and logs still record a scan. onActivityResult passes only codes 1339–1342,
     * so the default branch is not reached from there.
     */
    private void handleScanResult(int requestCode, String scanResult, int customFieldNumber) {
        switch (requestCode) {
            case 1339: {
                TimrUtils.appendScanResult(binding.notesWorkingtime.editTextNotes, scanResult, analyticsService, "WorkingAndProjectTimeRunning", "note");
                break;
            }
            case 1340: {
                TimrUtils.appendScanResult(binding.notesProjecttime.editTextNotes, scanResult, analyticsService, "WorkingAndProjectTimeRunning", "note");
                break;
            }
            case 1341: {
                CustomFieldContainer customFieldContainer = binding.workingtimeCustomfieldsContainer;

                customFieldContainer.getCustomFieldStringViews()
                        .stream()
                        .filter(csv -> csv.getFieldNumber() == customFieldNumber)
                        .findFirst()
                        .ifPresent(csv -> csv.appendText(scanResult));

                analyticsService.qrCodeTextScanned("WorkingAndProjectTimeRunning", "customField");
                logger.info("Text for custom field scanned");
                logger.debug("Text for custom field scanned: " + scanResult);
                break;
            }
            case 1342: {
                CustomFieldContainer customFieldContainer = binding.projecttimeCustomfieldsContainer;

                customFieldContainer.getCustomFieldStringViews()
                        .stream()
                        .filter(csv -> csv.getFieldNumber() == customFieldNumber)
                        .findFirst()
                        .ifPresent(csv -> csv.appendText(scanResult));

                analyticsService.qrCodeTextScanned("WorkingAndProjectTimeRunning", "customField");
                logger.info("Text for custom field scanned");
                logger.debug("Text for custom field scanned: " + scanResult);
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown request code: " + requestCode);
        }
    }

    /**
     * Saves the flag as a byte, the selected task, and both record snapshots. onCreate prefers
     * these snapshots over the database on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putByte("billableChangedManually", (byte) (billableChangedManually ? 1 : 0));
        outState.putSerializable("task", taskAdapter.getTask());
        outState.putSerializable("runningWorkingTime", runningWorkingTimeRecording);
        outState.putSerializable("runningProjectTime", runningProjectTimeRecording);
    }

    /**
     * Shared handler for the primary button, which stops both recordings, and the pause/resume
     * button.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_primary_action) {
            stopRecordings(null);
        } else if (id == R.id.button_pause_or_resume) {
            pauseOrResumeRecording();
        }
    }

    /**
     * Validates both notes against one time-validation state and acts only when both pass. The
     * working time error is shown first. The paused state is read from freshly loaded records, not
     * from the snapshots. Only when both are paused are they resumed; otherwise both are paused,
     * using the same currentTime so that both records match.
     */
    private void pauseOrResumeRecording() {
        TimeValidationState timeValidationState = timeValidationService.checkTime();

        final Record workingTimeBacklog = workingTimeService.getRunningWorkingTime();
        final Record projectTimeBacklog = projectTimeService.getRunningProjectTime();

        int validationErrorWorkingTime = workingTimeService.validateRunningWorkingTime(binding.notesWorkingtime.editTextNotes.getText().toString(), timeValidationState);
        int validationErrorProjectTime = projectTimeService.validateRunningProjectTime(binding.notesProjecttime.editTextNotes.getText().toString(), timeValidationState);

        if (validationErrorWorkingTime == 0 && validationErrorProjectTime == 0) {
            if (workingTimeBacklog != null && projectTimeBacklog != null) {
                final Calendar currentTime = Calendar.getInstance();
                if (workingTimeBacklog.getPausedAtTime() != null && projectTimeBacklog.getPausedAtTime() != null) {
                    logger.info("resume recordings");
                    workingTimeService.resumeWorkingTime(runningWorkingTimeRecording,
                            (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem(),
                            binding.buttonContainerWorkingtimeStartDate.getCalendar(),
                            currentTime,
                            binding.buttonContainerWorkingtimeStartDate.isDateChanged(),
                            binding.notesWorkingtime.editTextNotes.getText().toString(),
                            binding.workingtimeCustomfieldsContainer.getValidCustomFieldValues()
                            );
                    projectTimeService.resumeProjectTime(runningProjectTimeRecording,
                            (Task) binding.spinnerTasks.getSelectedItem(),
                            binding.buttonContainerProjecttimeStartDate.getCalendar(),
                            currentTime,
                            binding.buttonContainerProjecttimeStartDate.isDateChanged(),
                            binding.checkboxBillable.isChecked(),
                            binding.notesProjecttime.editTextNotes.getText().toString(),
                            binding.projecttimeCustomfieldsContainer.getValidCustomFieldValues()
                            );
                    analyticsService.logRecordingEvent("recording_resume", "WorkingTime", WorkingAndProjectTimeRunningFragment.class.getSimpleName(), timeValidationState, binding.spinnerWorkingTimeTypes.isUserChangedSelection());
                    analyticsService.logRecordingEvent("recording_resume", "ProjectTime", WorkingAndProjectTimeRunningFragment.class.getSimpleName(), timeValidationState, binding.spinnerTasks.isUserChangedSelection());
                } else {
                    logger.info("pause recordings");
                    workingTimeService.pauseWorkingTime(runningWorkingTimeRecording,
                            (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem(),
                            binding.buttonContainerWorkingtimeStartDate.getCalendar(),
                            currentTime,
                            binding.buttonContainerWorkingtimeStartDate.isDateChanged(),
                            getBreakTime(binding.editTextWorkingBreakTime),
                            binding.notesWorkingtime.editTextNotes.getText().toString(),
                            binding.workingtimeCustomfieldsContainer.getValidCustomFieldValues()
                            );
                    projectTimeService.pauseProjectTime(runningProjectTimeRecording,
                            (Task) binding.spinnerTasks.getSelectedItem(),
                            binding.buttonContainerProjecttimeStartDate.getCalendar(),
                            currentTime,
                            binding.buttonContainerProjecttimeStartDate.isDateChanged(),
                            binding.checkboxBillable.isChecked(),
                            getBreakTime(binding.editTextProjectBreakTime),
                            binding.notesProjecttime.editTextNotes.getText().toString(),
                            binding.projecttimeCustomfieldsContainer.getValidCustomFieldValues()
                            );
                    analyticsService.logRecordingEvent("recording_pause", "WorkingTime", WorkingAndProjectTimeRunningFragment.class.getSimpleName(), timeValidationState, binding.spinnerWorkingTimeTypes.isUserChangedSelection());
                    analyticsService.logRecordingEvent("recording_pause", "ProjectTime", WorkingAndProjectTimeRunningFragment.class.getSimpleName(), timeValidationState, binding.spinnerTasks.isUserChangedSelection());
                }
            }
            // The activity finishes after the service calls, and also when validation passed but a
            // running record could not be loaded.
            getActivity().finish();
        } else if (validationErrorWorkingTime != 0) {
            ValidationDialogFragment.newInstance(validationErrorWorkingTime)
                    .show(getActivity().getSupportFragmentManager(), "dialog");
            logger.info("Validate working time: invalid, errorCode =" + validationErrorWorkingTime);
        } else if (validationErrorProjectTime != 0) {
            ValidationDialogFragment.newInstance(validationErrorProjectTime)
                    .show(getActivity().getSupportFragmentManager(), "dialog");
            logger.info("Validate project time: invalid, errorCode =" + validationErrorProjectTime);
        }
    }

    /**
     * Saves the edits without stopping. Validation uses a fixed Valid(0) state rather than
     * checkTime. Only custom field values that pass validation are stored. The activity finishes
     * only when both notes validate; otherwise the first error is shown and the screen stays open.
     */
    @Override
    public void backPressed() {
        int validationErrorWorkingTime = workingTimeService.validateRunningWorkingTime(binding.notesWorkingtime.editTextNotes.getText().toString(), new TimeValidationState.Valid(0));
        int validationErrorProjectTime = projectTimeService.validateRunningProjectTime(binding.notesProjecttime.editTextNotes.getText().toString(), new TimeValidationState.Valid(0));

        if (validationErrorWorkingTime == 0 && validationErrorProjectTime == 0) {
            workingTimeService.updateWorkingTime(runningWorkingTimeRecording,
                    (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem(),
                    binding.buttonContainerWorkingtimeStartDate.getCalendar(),
                    binding.buttonContainerWorkingtimeStartDate.isDateChanged(),
                    getBreakTime(binding.editTextWorkingBreakTime),
                    binding.notesWorkingtime.editTextNotes.getText().toString(),
                    binding.workingtimeCustomfieldsContainer.getValidCustomFieldValues()
                    );
            projectTimeService.updateProjectTime(runningProjectTimeRecording,
                    (Task) binding.spinnerTasks.getSelectedItem(),
                    binding.buttonContainerProjecttimeStartDate.getCalendar(),
                    binding.buttonContainerProjecttimeStartDate.isDateChanged(),
                    binding.checkboxBillable.isChecked(),
                    getBreakTime(binding.editTextProjectBreakTime),
                    binding.notesProjecttime.editTextNotes.getText().toString(),
                    binding.projecttimeCustomfieldsContainer.getValidCustomFieldValues()
            );
            getActivity().finish();
        } else if (validationErrorWorkingTime != 0) {
            ValidationDialogFragment.newInstance(validationErrorWorkingTime)
                    .show(getActivity().getSupportFragmentManager(), "dialog");
            logger.info("Validate working time: invalid, errorCode =" + validationErrorWorkingTime);
        } else if (validationErrorProjectTime != 0) {
            ValidationDialogFragment.newInstance(validationErrorProjectTime)
                    .show(getActivity().getSupportFragmentManager(), "dialog");
            logger.info("Validate project time: invalid, errorCode =" + validationErrorProjectTime);
        }
    }

    /**
     * Stops both recordings after checks done in this order: custom field input, service stop
     * validation, location accuracy, location permission for a restricted task, then the task
     * geofence. Any failure shows feedback and returns with both still running. The categories are
     * null from the button and from the dialog callback. They hold STOPPED_OUTSIDE_GEOFENCE when
     * the user confirmed a stop outside the geofence.
     */
    private void stopRecordings(List<ProjectTimeValidationCategory> projectTimeValidationCategories) {
        logger.info("stop button clicked");

        if(!binding.workingtimeCustomfieldsContainer.isInputValid() || !binding.projecttimeCustomfieldsContainer.isInputValid()) {
            // The working container's message wins when both containers are invalid.
            String errorMessage = (!binding.workingtimeCustomfieldsContainer.isInputValid() ? binding.workingtimeCustomfieldsContainer.getErrorMessage() : binding.projecttimeCustomfieldsContainer.getErrorMessage());
            // 25: invalid custom field
            ValidationDialogFragment.newInstance(25, errorMessage)
                    .show(getActivity().getSupportFragmentManager(), "dialog");
            logger.info("cancel stop: Custom fields are invalid: " + errorMessage);
            return;
        }

        TimeValidationState timeValidationState = timeValidationService.checkTime();

        // Both recordings are validated with the shared end button and their own start and break,
        // against one time-validation state and the current time.
        int validationErrorWorkingTime = workingTimeService.validateForStop(
                (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem(),
                binding.buttonContainerWorkingtimeStartDate.getCalendar(),
                binding.buttonContainerEndDate.getCalendar(),
                getBreakTime(binding.editTextWorkingBreakTime),
                binding.notesWorkingtime.editTextNotes.getText().toString(),
                true,
                binding.workingtimeCustomfieldsContainer.getCustomFieldValues(), timeValidationState,
                Calendar.getInstance()
        );

        int validationErrorProjectTime = projectTimeService.validateForStop(
                (Task) binding.spinnerTasks.getSelectedItem(),
                binding.buttonContainerProjecttimeStartDate.getCalendar(),
                binding.buttonContainerEndDate.getCalendar(),
                getBreakTime(binding.editTextProjectBreakTime),
                binding.notesProjecttime.editTextNotes.getText().toString(),
                binding.projecttimeCustomfieldsContainer.getCustomFieldValues(),
                true,
                timeValidationState,
                Calendar.getInstance()
        );

        // Only one dialog is shown, with the working time first. Code 25 also passes the related
        // container's error message.
        if (validationErrorWorkingTime != 0 || validationErrorProjectTime != 0) {
            // just to show proper error messages to the user
            if (validationErrorWorkingTime != 0) {
                if (validationErrorWorkingTime == 25)
                    ValidationDialogFragment.newInstance(validationErrorWorkingTime, binding.workingtimeCustomfieldsContainer.getErrorMessage())
                            .show(getActivity().getSupportFragmentManager(), "dialog");
                else
                    ValidationDialogFragment.newInstance(validationErrorWorkingTime)
                            .show(getActivity().getSupportFragmentManager(), "dialog");
                logger.info("Validate working time: invalid, errorCode =" + validationErrorWorkingTime);
            } else {
                if (validationErrorProjectTime == 25)
                    ValidationDialogFragment.newInstance(validationErrorProjectTime, binding.projecttimeCustomfieldsContainer.getErrorMessage())
                            .show(getActivity().getSupportFragmentManager(), "dialog");
                else
                    ValidationDialogFragment.newInstance(validationErrorProjectTime)
                            .show(getActivity().getSupportFragmentManager(), "dialog");
                logger.info("Validate project time: invalid, errorCode =" + validationErrorProjectTime);
            }
        } else {
            // A non-null result means the current accurate location, which may still be null, does
            // not meet the requirement. Depending on service availability, the user gets either
            // the location-required dialog or a plain notice.
            if (locationRequirement.accuracyIsValid(location) != null) {
                final int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext());
                // 0: google play services available
                if (result == 0) {
                    locationRequiredDialogFragment = LocationRequiredDialogFragment.showDialog(RecordingAction.STOP, locationRequirement, this);
                    logger.info("Cancel stop: Current location not sufficient for location requirement");
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show();
                    logger.info("Cancel stop: Location required but no google play services available");
                }
                return;
            } else {
                final Task selectedTask = (Task) binding.spinnerTasks.getSelectedItem();
                // A location-restricted task without location permission triggers a permission
                // request and aborts. The user then has to press stop again.
                if (TaskExKt.getLocationRestrictionEnabled(selectedTask)
                        && !locationListener.checkLocationPermission()) {
                    locationPermissionRequestModule.requestLocationPermission(requireActivity(), requestLocationPermissionLauncher, null);
                    return;
                } else if (!validateTaskLocationRestriction(selectedTask, projectTimeValidationCategories)) {
                    return;
                }

                // Start and end count as changed if either the recording's own start or the shared
                // end was edited. The address may still be null when the lookup has not finished.
                workingTimeService.stopWorkingTime(runningWorkingTimeRecording,
                        (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem(),
                        binding.buttonContainerWorkingtimeStartDate.getCalendar(),
                        binding.buttonContainerEndDate.getCalendar(),
                        binding.buttonContainerWorkingtimeStartDate.isDateChanged() || binding.buttonContainerEndDate.isDateChanged(),
                        getBreakTime(binding.editTextWorkingBreakTime),
                        binding.notesWorkingtime.editTextNotes.getText().toString(),
                        binding.workingtimeCustomfieldsContainer.getCustomFieldValues(),
                        location, address
                );
                projectTimeService.stopProjectTime(runningProjectTimeRecording,
                        selectedTask,
                        binding.buttonContainerProjecttimeStartDate.getCalendar(),
                        binding.buttonContainerEndDate.getCalendar(),
                        binding.buttonContainerProjecttimeStartDate.isDateChanged() || binding.buttonContainerEndDate.isDateChanged(),
                        binding.checkboxBillable.isChecked(),
                        getBreakTime(binding.editTextProjectBreakTime),
                        binding.notesProjecttime.editTextNotes.getText().toString(),
                        binding.projecttimeCustomfieldsContainer.getCustomFieldValues(),
                        location, address,
                        projectTimeValidationCategories
                );
                analyticsService.logRecordingEvent("recording_stop", "WorkingTime", WorkingAndProjectTimeRunningFragment.class.getSimpleName(), timeValidationState, binding.spinnerWorkingTimeTypes.isUserChangedSelection());
                analyticsService.logRecordingEvent("recording_stop", "ProjectTime", WorkingAndProjectTimeRunningFragment.class.getSimpleName(), timeValidationState, binding.spinnerTasks.isUserChangedSelection());
            }
            // Reached only by the success path or by a validation failure that showed its dialog.
            // Every location and geofence failure returned earlier and keeps the screen open.
            getActivity().finish();
        }
    }

    /**
     * Parses the break minutes from a field. For example, "15" gives 15, while empty or
     * non-numeric text gives 0.
     */
    private int getBreakTime(EditText input) {
        int breakTime = 0;
        try {
            breakTime = Integer.parseInt(input.getText().toString());
        } catch (NumberFormatException e) { // happens if user deletes all input
        }
        return breakTime;
    }

    /**
     * Deletes both records, logs both deletions, and closes the screen. It is reached only from
     * the confirmation dialog.
     */
    private void deleteRecording() {
        logger.info("delete recordings clicked");
        workingTimeService.deleteWorkingTime(runningWorkingTimeRecording);
        projectTimeService.deleteProjectTime(runningProjectTimeRecording);
        analyticsService.logRecordingEvent("recording_delete", "WorkingTime", WorkingAndProjectTimeRunningFragment.class.getSimpleName(), binding.spinnerWorkingTimeTypes.isUserChangedSelection());
        analyticsService.logRecordingEvent("recording_delete", "ProjectTime", WorkingAndProjectTimeRunningFragment.class.getSimpleName(), binding.spinnerTasks.isUserChangedSelection());
        getActivity().finish();
    }

    /**
     * Checks the selected task against the latest fix of any accuracy. Only an explicit FALSE
     * blocks the stop; TRUE or null let it continue. The categories list is passed into the check,
     * so a repeated run carries the user's confirmation.
     */
    private boolean validateTaskLocationRestriction(Task selectedTask, List<ProjectTimeValidationCategory> projectTimeValidationCategories) {
        if (Boolean.FALSE.equals(TaskExKt.validateLocationRestrictionRadius(selectedTask, locationForGeofence, projectTimeValidationCategories))) {
            TimrUtils.getStopOutsideGeofenceDialog(requireContext(), (dialogInterface, i) -> {
                stopRecordings(Collections.singletonList(ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE));
            }).show();
            return false;
        }
        return true;
    }

    /**
     * Every fix becomes the geofence location. Only a fix that meets the accuracy requirement
     * replaces location, reaches an open dialog, and starts an address lookup.
     */
    private void updateLocation(Location location) {
        this.locationForGeofence = location;
        if (locationRequirement.accuracyIsValid(location) == null) {
            this.location = location;

            if(locationRequiredDialogFragment != null) {
                locationRequiredDialogFragment.updateLocation(location);
            }

            // The address is cleared before the lookup so a stale address is never paired with the
            // new location. The identity check drops a late result if a newer fix replaced
            // location in the meantime.
            address = null;
            AddressServiceExKt.getAddress(addressService, getViewLifecycleOwner(), location, (resolvedAddress) -> {
                logger.debug("Resolved address: " + resolvedAddress);
                if (this.location == location) {
                    address = resolvedAddress;
                }
                return null;
            });
        }
        // The adapter is null when onViewCreated returned early, yet onResume can still deliver
        // locations, so the adapter and button updates are skipped.
        if (taskAdapter == null) {
            return;
        }
        taskAdapter.updateLocation(location);
        updateButtonTextColor(locationRequirement.accuracyIsValid(location) == null);
    }

    /**
     * Marks the primary button with the accuracy result. When accuracy is met, the task radius
     * check then refines it and may mark it unfulfilled again.
     */
    public void updateButtonTextColor(final boolean locationRequirementFulfilled) {
        ButtonExKt.setPrimaryButtonLocationRequirementFulfilled(binding.buttonPrimaryAction, locationRequirementFulfilled);
        if (locationRequirementFulfilled) {
            updateButtonTextColorForLocationRadius(taskAdapter.getTask());
        }
    }

    /**
     * Only an explicit TRUE from the radius check marks the button fulfilled; FALSE or null mark
     * it unfulfilled.
     */
    private void updateButtonTextColorForLocationRadius(Task task) {
        Boolean insideRadius = TaskExKt.validateLocationRestrictionRadius(task, locationForGeofence);
        ButtonExKt.setPrimaryButtonLocationRequirementFulfilled(binding.buttonPrimaryAction, Boolean.TRUE.equals(insideRadius));
    }

    /**
     * Reapplies the option- and permission-dependent states after a background update: menu, break
     * field focus and enabling, the pause/resume button, and billable editing. The rules match
     * onViewCreated.
     */
    protected void setPermissionsForTimrOptions() {
        getActivity().invalidateOptionsMenu();

        binding.editTextWorkingBreakTime.setFocusable(runningWorkingTimeRecording.getPausedAtTime() == null && isEditTimeAllowed());
        binding.editTextWorkingBreakTime.setEnabled(isManualBreaksEnabled());
        binding.editTextProjectBreakTime.setFocusable(runningProjectTimeRecording.getPausedAtTime() == null && isEditTimeAllowed());
        binding.editTextProjectBreakTime.setEnabled(isManualBreaksEnabled());
        if (isManualBreaksEnabled() && runningWorkingTimeRecording.getPausedAtTime() == null && runningProjectTimeRecording.getPausedAtTime() == null) {
            binding.buttonPauseOrResume.setVisibility(View.VISIBLE);
            binding.buttonPauseOrResume.setText(getString(R.string.pause));
            binding.buttonPauseOrResume.setIconResource(R.drawable.ic_round_pause_circle_24);
        } else if (runningWorkingTimeRecording.getPausedAtTime() != null && runningProjectTimeRecording.getPausedAtTime() != null) {
            binding.buttonPauseOrResume.setVisibility(View.VISIBLE);
            binding.buttonPauseOrResume.setText(getString(R.string.resume));
            binding.buttonPauseOrResume.setIconResource(R.drawable.ic_round_play_circle_filled_24);
        } else {
            binding.buttonPauseOrResume.setVisibility(View.GONE);
        }
        binding.checkboxBillable.setEnabled(preferences.getTimrOptions() != null && preferences.getTimrOptions().getBillableChangeable());
    }

    /**
     * True only when neither recording type forbids date and time changes.
     */
    private boolean isEditTimeAllowed() {
        return permissionService.getWorkingTimeDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED && permissionService.getProjectTimeDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED;
    }

    void workingTimeMinuteLabelClicked() {
        TimrUtils.focusEditText(binding.editTextWorkingBreakTime);
    }

    /**
     * Cancel dismisses the dialog without touching the recordings.
     */
    private void showDeleteConfirmationDialog() {
        new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.dialog_confirm_delete_title)
                .setMessage(R.string.dialog_confirm_delete_message)
                .setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        deleteRecording();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Stop request from the location-required dialog. It restarts the whole stop flow with no
     * categories, so every check runs again.
     */
    @Override
    public void stopRecording() {
        stopRecordings(null);
    }

    /**
     * Adds the validation dialog for the given code under the "dialog" tag through a transaction
     * on the activity's fragment manager.
     */
    private void showWarningDialog(final int warningCode) {
        ValidationDialogFragment dialogFragment = ValidationDialogFragment.newInstance(warningCode);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(dialogFragment, "dialog");
        transaction.i();
    }


    /**
     * Changing a location-restricted task is refused with an explanatory dialog. Otherwise task
     * selection opens at an entry task derived from the current one, with the running flag set,
     * and its result comes back under request code 1.
     */
    private void startTaskSelectionActivity() {
        Task selectedTask = (Task) binding.spinnerTasks.getSelectedItem();
        if(TaskExKt.getLocationRestrictionEnabled(selectedTask)) {
            new MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(R.string.change_task_not_allowed_for_location_restriction_task_title)
                    .setMessage(R.string.change_task_not_allowed_for_location_restriction_task_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else {
            Intent i = new Intent(getActivity(), TaskSelectionActivity.class);
            i.putExtra("parentTaskId", TimrUtils.getEntryTaskForTaskSelection(selectedTask, databaseManager));
            i.putExtra("recordingRunning", true);
            startActivityForResult(i, 1);
        }
    }

    /**
     * The budget counts only billable time. The duration runs from the project start to the shared
     * end, minus the project break. An unchecked billable box returns 0 whatever the times are.
     */
    private long currentTaskBudgetRelevantDuration() {
        return binding.checkboxBillable.isChecked() ? TimeHelper.calculateDuration(binding.buttonContainerProjecttimeStartDate.getCalendar().getTimeInMillis(), binding.buttonContainerEndDate.getCalendar().getTimeInMillis(), getBreakTime(binding.editTextProjectBreakTime)) : 0L;
    }

    /**
     * Pushes the current billable duration into the budget ViewModel. The checkbox, the break
     * field and the date listeners call this.
     */
    public void updateTaskBudget() {
        taskBudgetViewModel.updateWithRunningTime(currentTaskBudgetRelevantDuration());
    }
}
