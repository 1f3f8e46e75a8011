/*
 * Runs the screen that starts a project time recording: the user picks a task, may edit the start
 * time, billable flag, notes and custom fields, and the primary button hands all of it to
 * projectTimeService.startProjectTime. onCreate chooses the initial task, onViewCreated wires the
 * views, and onResume/onPause register and unregister the location and UI-update broadcasts.
 * Incoming locations go through updateLocation, which keeps every fix in locationForGeofence but
 * only fixes that meet the accuracy requirement in location. Failed starts go to handleError,
 * which may open a location dialog holding the pending action. Later location updates can then
 * retry that start through updateLocation. Results from the task picker, recent notes and QR
 * scanner come back to onActivityResult by request code.
 */
package com.fenverex.timr.ui.recording.projecttime;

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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.IntentCompat;
import androidx.lifecycle.ViewModelProvider;

import com.fenverex.timr.R;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.data.model.DateTimeChangeable;
import com.fenverex.timr.data.model.LocationRequirement;
import com.fenverex.timr.data.model.ProjectTime;
import com.fenverex.timr.data.model.Task;
import com.fenverex.timr.databinding.FragmentProjectTimeStartBinding;
import com.fenverex.timr.extensions.ButtonExKt;
import com.fenverex.timr.extensions.DateTimeExKt;
import com.fenverex.timr.extensions.GeofenceValidationResult;
import com.fenverex.timr.extensions.TaskExKt;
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
import com.fenverex.timr.service.AnalyticsService.ChangedRecordingItem;
import com.fenverex.timr.service.AnalyticsService.RecordChangedInBackground;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.ProjectTimeStartError;
import com.fenverex.timr.service.RecentNotes;
import com.fenverex.timr.service.RecordResult;
import com.fenverex.timr.service.RecordService.StartingRecordingChangedState;
import com.fenverex.timr.service.RecordingErrors;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.TimeValidationState;
import com.fenverex.timr.ui.ScannerActivity;
import com.fenverex.timr.ui.combinedrecording.RecordingTime;
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity;
import com.fenverex.timr.ui.taskbudget.TaskBudgetStatus;
import com.fenverex.timr.ui.taskbudget.TaskBudgetViewModel;
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity;
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.util.TimrErrorDialogBuilder;
import com.fenverex.timr.util.TimrUtils;

import androidx.activity.result.ActivityResultLauncher;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ProjectTimeStartFragment extends DaggerTimrBaseFragment {
  @Inject
  protected Preferences preferences;

  @Inject
  protected TaskService taskService;
  @Inject
  protected TaskDao taskDao;

  @Inject
  protected ProjectTimeService projectTimeService;
  @Inject
  protected ReducedRecordsService reducedRecordsService;
  @Inject
  protected TimeValidationService timeValidationService;
  @Inject
  protected LocationListener locationListener;
  @Inject
  protected PermissionService permissionService;
  @Inject
  protected LocalBroadcastManager localBroadcastManager;
  @Inject
  protected AnalyticsService analyticsService;
  @Inject
  protected ViewModelProvider.Factory viewModelFactory;
  @Inject
  protected LocationPermissionRequestModule locationPermissionRequestModule;
  @Inject
  protected ColorHelper colorHelper;
  private static final Logger logger = LoggerFactory.getLogger(ProjectTimeStartFragment.class);

  /**
   * Registered only in onCreate, after the no-task early return, so it stays null when no task was
   * available at creation.
   */
  @Nullable
  private ActivityResultLauncher<String> requestLocationPermissionLauncher;

  /**
   * Valid only between onCreateView and onDestroyView; every method that touches views assumes
   * that window.
   */
  private FragmentProjectTimeStartBinding binding;
  /**
   * Null only when onCreate found no task (or the restored bundle held none); most methods
   * dereference it without a check.
   */
  private Task selectedTask;
  /**
   * Last fix whose accuracy passed locationRequirement.accuracyIsValid; it is the start location
   * handed to the service.
   */
  private Location location;
  /**
   * Latest fix of any accuracy, used for the task's own geofence radius check and passed along
   * with the start action.
   */
  private Location locationForGeofence;
  private LocationRequirement locationRequirement;
  /**
   * Feeds only the analytics list in generateChangedRecordingItems; it is persisted across
   * recreation under "taskChanged".
   */
  private boolean isDifferentTaskSelected = false;
  /**
   * Set by the notes TextWatcher on any edit, including text appended from recent notes or scans,
   * and persisted under "hasUserChangedNotes".
   */
  private boolean hasUserChangedNotes = false;
  private TaskBudgetViewModel taskBudgetViewModel;

  /**
   * Registered for "UiUpdate" in onResume and removed in onPause, so each broadcast while resumed
   * re-runs the background-start check.
   */
  private final UIUpdateReceiver uiUpdateReceiver = new UIUpdateReceiver() {
    @Override
    public void onReceive(final Context context, final Intent intent) {
      checkIfRecordingRunning();
    }
  };

  /**
   * Only the AnotherStarted state triggers anything; every other result is ignored. The receiver
   * is unregistered before the dialog is shown, so further broadcasts cannot stack more dialogs or
   * analytics events.
   */
  private void checkIfRecordingRunning() {
    StartingRecordingChangedState<ProjectTime> checkResult = projectTimeService.checkStartedProjectTimeChanged();
    if (checkResult instanceof StartingRecordingChangedState.AnotherStarted) {
      StartingRecordingChangedState.AnotherStarted<ProjectTime> anotherStarted = (StartingRecordingChangedState.AnotherStarted<ProjectTime>) checkResult;
      localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
      new TimrErrorDialogBuilder(requireContext()).getRecordUpdatedInBackgroundDialog(requireActivity(),
          RecordingErrors.RecordingAlreadyStarted.INSTANCE).show();
      logger.debug("another recording has been started: {}", anotherStarted.getCurrentlyRunningRecording().toSensitiveString());
      analyticsService.recordUpdatedInBackground(RecordChangedInBackground.STARTED);
    }
  }

  /**
   * Builds the analytics list in a fixed order: TASK, START_TIME, PROJECT_TIME_NOTE. For example,
   * a new task plus typed notes with an untouched date gives [TASK, PROJECT_TIME_NOTE]. Nothing
   * changed gives an empty list.
   */
  private List<ChangedRecordingItem> generateChangedRecordingItems() {
    List<ChangedRecordingItem> changedItems = new ArrayList<>();
    if (isDifferentTaskSelected) {
      changedItems.add(ChangedRecordingItem.TASK);
    }
    if (binding.buttonContainerStartDate.isDateChanged()) {
      changedItems.add(ChangedRecordingItem.START_TIME);
    }
    if (hasUserChangedNotes) {
      changedItems.add(ChangedRecordingItem.PROJECT_TIME_NOTE);
    }
    return changedItems;
  }

  /**
   * Maps each start error to a dialog. For the three location errors, the pending action goes into
   * LocationRequiredDialogFragment, so updateLocation can later restart it once a good enough fix
   * arrives.
   */
  private void handleError(ProjectTimeStartError error, RecordingAction.StartProjectTime pendingAction) {
    if (error instanceof ProjectTimeStartError.RecordingNotAllowed) {
      new TimrErrorDialogBuilder(requireContext()).getMobileRecordingNotAllowedDialog(requireActivity(), error).show();
    } else if (error instanceof ProjectTimeStartError.LocationAccuracyTooLow ||
        error instanceof ProjectTimeStartError.LocationTooOld ||
        error instanceof ProjectTimeStartError.NoLocation) {
      // isGooglePlayServicesAvailable returns 0 (ConnectionResult.SUCCESS) only when Play services
      // are usable; otherwise a plain dialog is shown and no retry is possible.
      if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == 0) {
        // Open LocationRequiredDialogFragment
        LocationRequiredDialogFragment locationRequiredDialog = LocationRequiredDialogFragment.newInstance(pendingAction,
            locationRequirement);
        // This tag must match the one updateLocation looks up; otherwise incoming locations would
        // never reach the dialog or retry the start.
        locationRequiredDialog.show(getParentFragmentManager(), "locationRequiredDialogFragmentTag");
        logger.info("Cancel Start: Current location not sufficient for location requirement");
      } else {
        TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show();
        logger.info("Cancel start: Location required but no google play services available");
      }
    } else if (error instanceof ProjectTimeStartError.AlreadyRunning) {
      new TimrErrorDialogBuilder(requireContext()).getRecordUpdatedInBackgroundDialog(requireActivity(), error).show();
    } else {
      new TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show();
    }
  }

  /**
   * Only reached from onActivityResult for codes 1338 (notes scanner) and 1339 (custom field
   * scanner); any other code is a programming error and throws.
   */
  private void handleScanResult(int requestCode, String scannedData, int customFieldNumber) {
    switch (requestCode) {
      case 1338:
        TimrUtils.appendScanResult(binding.layoutNotes.editTextNotes, scannedData, analyticsService, "ProjectTimeStart",
            "note");
        break;
      case 1339:
        // Finds the custom field view whose number matches the one echoed back by the scanner. If
        // none matches (for example, the -1 default), the text is dropped, but the analytics event
        // below is still sent.
        binding.customfieldsContainer.getCustomFieldStringViews()
            .stream()
            .filter((customFieldStringView -> customFieldStringView.getFieldNumber() == customFieldNumber))
            .findFirst()
            .ifPresent((customFieldStringView) -> customFieldStringView.appendText(scannedData));
        analyticsService.qrCodeTextScanned("ProjectTimeStart", "customField");
        logger.info("Text for custom field scanned");
        logger.debug("Text for custom field scanned: {}", scannedData);
        break;
      default:
        throw new IllegalArgumentException("Unknown request code: " + requestCode);
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // An error may be delivered in the intent that opened this screen, so it is shown as soon as
    // the fragment is ready.
    DisplayableError error = IntentCompat.getSerializableExtra(requireActivity().getIntent(),
        "errorCode", DisplayableError.class);

    // Posting to the main looper runs the check after the current lifecycle callback returns,
    // rather than inside it.
    new Handler(Looper.getMainLooper()).post(() -> {
      if (error instanceof ProjectTimeStartError) {
        ProjectTimeStartError projectTimeStartError = (ProjectTimeStartError) error;
        // The retry action uses the time the runnable runs as an unedited start time, plus
        // whatever location fields and task are set at that moment.
        RecordingAction.StartProjectTime pendingAction = new RecordingAction.StartProjectTime(
            new RecordingTime(ZonedDateTime.now(), false), location, locationForGeofence, selectedTask);
        handleError(projectTimeStartError, pendingAction);
      } else if (error != null) {
        logger.error("invalid Error received in ProjectTimeStartFragment, errorClass: {}", error.getClass());
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Dispatches on request codes: 1338/1339 scanner, 1 task selection, 1337 recent notes; unknown
    // codes go to the superclass.
    switch (requestCode) {
      case 1338:
      case 1339:
        if (data != null && resultCode == Activity.RESULT_OK) {
          String scannedData = data.getStringExtra("scannedCode");
          int customFieldNumber = data.getIntExtra("extraCustomFieldNumber", -1);
          handleScanResult(requestCode, scannedData, customFieldNumber);
        }
        break;
      case 1:
        // A cancelled selection returns early and keeps the current task and all form values.
        if (data == null || resultCode != Activity.RESULT_OK) {
          return;
        }
        Task task = IntentCompat.getParcelableExtra(data, "taskId", Task.class);
        if (null == task) {
          throw new IllegalArgumentException("TaskSelectionActivity did not return EXTRA_TASK");
        } else {
          logger.info("Selected {}", task);
        }

        // Evaluated before selectedTask is replaced, because it compares the new task against the
        // old task's billable flag and the current checkbox state.
        boolean billableChanges = TaskExKt.shouldPresentBillableChangedDialog(
            task,
            selectedTask.isBillable(),
            binding.checkboxBillable.isChecked()
        );

        // for the analytics event we check whether the newly selected task differs from the previously selected one
        isDifferentTaskSelected = !Objects.equals(task.getTaskId(), selectedTask.getTaskId());
        // The first updateTaskDependencies call still sees the old checkbox value; the branches
        // below update the checkbox and refresh the dependencies again.
        selectedTask = task;
        updateTaskDependencies();

        // When the billable flag would change, the checkbox is only updated if the user confirms
        // in the dialog. Auto-start on selection is skipped in this branch.
        if (billableChanges) {
          TimrUtils.createBillableFlagChangedDialog(getActivity(), (dialog, which) -> {
            binding.checkboxBillable.setChecked(task.isBillable());
            updateTaskDependencies();
          }).show();
        } else {
          binding.checkboxBillable.setChecked(task.isBillable());
          updateTaskDependencies();

          if (preferences.getTaskSelectionStartOnSelection()) {
            // Simulates a press on the start button, which builds the action from current views
            // and runs startRecording.
            binding.buttonPrimaryAction.callOnClick();
          }
        }

        // Re-evaluates the start button state for the new task's location radius against
        // locationForGeofence.
        updateButtonTextColorForLocationRadius(task);
        break;
      case 1337:
        if (data != null && resultCode == Activity.RESULT_OK) {
          String option = data.getStringExtra("recentNotes");
          String toAppend;
          // Puts a newline before the chosen note only when text already exists: empty plus "x"
          // gives "x", while "abc" plus "x" gives "abc\nx".
          if (binding.layoutNotes.editTextNotes.getText().length() < 1) {
            toAppend = option;
          } else {
            toAppend = "\n" + option;
          }
          binding.layoutNotes.editTextNotes.append(toAppend);

          analyticsService.recentNotesSelected("ProjectTime");
          logger.info("Recent note inserted");
          logger.debug("Recent note inserted: {}", option);
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding = FragmentProjectTimeStartBinding.inflate(inflater, container, false);
    ViewExKt.consumeBottomInset(binding.buttonBar);
    return binding.getRoot();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    locationRequirement = preferences.getLocationRequirementProjectTime();
    taskBudgetViewModel = new ViewModelProvider(this, viewModelFactory).get(TaskBudgetViewModel.class);

    // A fresh start picks the last used or first bookable task for today. Recreation restores the
    // fields from the keys written in onSaveInstanceState.
    if (savedInstanceState == null) {
      final Task lastUsedOrFirstBookableTask = taskService.getLastUsedOrFirstBookableTask(LocalDate.now());
      if (lastUsedOrFirstBookableTask == null) {
        logger.error("No task available");
        // Pressing OK finishes the activity. The return below leaves selectedTask null, which
        // onResume and onViewCreated check before doing any task work.
        new MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_title_error)
            .setMessage(R.string.no_task_available)
            .setPositiveButton(R.string.button_ok_title, (dialog, which) -> requireActivity().finish())
            .show();
        taskBudgetViewModel.resetTaskBudget();
        return;
      }
      selectedTask = lastUsedOrFirstBookableTask;
    } else {
      selectedTask = BundleCompat.getParcelable(savedInstanceState, "task", Task.class);
      isDifferentTaskSelected = savedInstanceState.getBoolean("taskChanged");
      hasUserChangedNotes = savedInstanceState.getBoolean("hasUserChangedNotes");
      location = BundleCompat.getParcelable(savedInstanceState, "location", Location.class);
      locationForGeofence = BundleCompat.getParcelable(savedInstanceState, "locationForGeofence",
          Location.class);
    }

    locationRequirement = preferences.getLocationRequirementProjectTime();

    // AndroidX only accepts this registration before the fragment is started, which is why it is
    // done in onCreate rather than in onResume, where it is launched.
    requestLocationPermissionLauncher = registerForActivityResult(
        new ActivityResultContracts.RequestPermission(),
        (isGranted) -> {
          if (Boolean.TRUE.equals(isGranted)) {
            logger.debug("permission granted");
            // Once permission is granted, location updates begin and reach this screen through the
            // LOCATION_CHANGED broadcast.
            locationListener.registerLocationUpdates();
          } else {
            // Permission was denied
            locationPermissionRequestModule.setPermissionWasDenied(true);
            // Request again without a location requirement if the module no longer considers it necessary
            if (!locationPermissionRequestModule.isRequestLocationPermissionNecessary(
                locationRequirement)) {
              // The repeated request passes a null requirement instead of locationRequirement.
              locationPermissionRequestModule.requestLocationPermission(requireActivity(),
                  requestLocationPermissionLauncher, null);
            }
            logger.debug("permission denied");
          }
        });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the view binding so the destroyed view hierarchy is not held; views must not be
    // touched until onCreateView runs again.
    binding = null;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Mirrors the registrations in onResume. LocalBroadcastManager ignores receivers that were
    // never registered, which covers the case where onResume skipped the location receiver.
    getApplication().unregisterFromTimeTick(binding.buttonContainerStartDate);
    localBroadcastManager.unregisterReceiver(locationReceiver);
    localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
  }

  @Override
  public void onResume() {
    super.onResume();
    // onCreate stops before the location permission launcher is registered when no task is
    // available.
    if (selectedTask == null) {
      return;
    }
    // Paired with unregisterFromTimeTick in onPause.
    getApplication().registerForTimeTick(binding.buttonContainerStartDate);

    if (locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement)) {
        locationPermissionRequestModule.requestLocationPermission(requireActivity(),
            requestLocationPermissionLauncher, locationRequirement);
    }

    // Location is tracked only if the general requirement is on, any task has a location or
    // geohash, or location reminders are enabled.
    if (locationRequirement != LocationRequirement.OFF ||
        taskDao.hasTasksWithLocationOrGeohash() ||
        preferences.getLocationBasedReminder() != LocationBasedReminderStatus.OFF) {
      localBroadcastManager.registerReceiver(locationReceiver, new IntentFilter("LOCATION_CHANGED"));
      // A best location that fits the requirement is preferred; the last broadcast fix is a
      // fallback. With neither, the fields keep their previous or restored values until a
      // broadcast arrives.
      final var bestLocation = locationListener.bestLocation(locationRequirement);
      @Nullable Location lastLocation = locationListener.getLastBroadcastedLocation();
      if (bestLocation != null) {
        updateLocation(bestLocation);
      } else if (lastLocation != null) {
        updateLocation(lastLocation);
      }
    }

    localBroadcastManager.registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));
    // Checking right after registering catches a recording started elsewhere while this screen was
    // paused, since that broadcast was missed.
    checkIfRecordingRunning();
  }

  /**
   * Each LOCATION_CHANGED broadcast passes its location to updateLocation.
   */
  private final LocationReceiver locationReceiver = new LocationReceiver(location -> {
    updateLocation(location);
    return null;
  });

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // These keys must match those read back in onCreate.
    outState.putParcelable("task", selectedTask);
    outState.putBoolean("taskChanged", isDifferentTaskSelected);
    outState.putBoolean("hasUserChangedNotes", hasUserChangedNotes);
    outState.putParcelable("location", location);
    outState.putParcelable("locationForGeofence", locationForGeofence);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Custom fields are generated and initialized only on first creation, not when the fragment is
    // recreated from saved state.
    if (savedInstanceState == null) {
      binding.customfieldsContainer.initializeContainer(projectTimeService.generateCustomFields(),
          projectTimeService.getCustomFieldDefinitions());
    }

    taskBudgetViewModel.getTaskBudgetStatus()
        .observe(
            getViewLifecycleOwner(),
            (TaskBudgetStatus taskBudgetStatus) -> binding.taskBudget.updateValues(taskBudgetStatus)
        );

    // Billable may be toggled only when timr options exist and allow changing it; otherwise the
    // checkbox only shows the task's value.
    binding.checkboxBillable.setEnabled(
        preferences.getTimrOptions() != null && preferences.getTimrOptions().getBillableChangeable()
    );

    // Only allow editing start time if changing the project time date is allowed
    binding.buttonContainerStartDate.setEditAllowed(
        permissionService.getProjectTimeDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED
    );

    // Without a task, the view is left without listeners; onCreate has already shown the finishing
    // dialog.
    if (selectedTask == null) {
      return;
    }

    binding.taskInfoContainer.setUp(selectedTask, location, null);

    binding.checkboxBillable.setChecked(selectedTask.isBillable());
    updateTaskDependencies();

    binding.layoutNotes.buttonRecentNotes.setOnClickListener(v -> {
      if (selectedTask != null) {
        final RecentNotes recentNotes = projectTimeService.getRecentNotes(selectedTask.getTaskId());
        // Result arrives in onActivityResult under code 1337 and is appended to the notes.
        RecentNotesActivity.start(this, selectedTask.getName(), recentNotes.getSpecific(),
            recentNotes.getGeneral(), 1337);
      }
    });

    // Only test for location services when location is needed
    if (!locationRequirement.isOptional()) {
      locationListener.testLocationSettings(requireActivity());
      ButtonExKt.setFilledButtonLocationRequirementFulfilled(binding.buttonPrimaryAction, false);
    }

    binding.layoutNotes.editTextNotes.setOnFocusChangeListener((v, hasFocus) -> {
      // The notes scanner icon is shown only while the notes field has focus.
      binding.layoutNotes.imageViewQrScanner.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    });

    binding.layoutNotes.editTextNotes.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(final CharSequence charSequence, final int start, final int count,
                                    final int after) {
        // If any text changes, notes are changed. If the text are blank or the same after the editting,
        // this still counts as changed.
      }

      @Override
      public void onTextChanged(final CharSequence charSequence, final int start, final int before,
                                final int count) {
      }

      // We only need this method of the interface
      @Override
      public void afterTextChanged(final Editable editable) {
        hasUserChangedNotes = true;
      }
    });

    // The note scanner passes no field number; its result returns under 1338 and is appended to
    // the notes.
    binding.layoutNotes.imageViewQrScanner.setOnClickListener(v -> startActivityForResult(
        ScannerActivity.getIntent(requireContext(),
            getString(R.string.scanner_scan_note),
            null),
        1338));

    for (final var customFieldStringView : binding.customfieldsContainer.getCustomFieldStringViews()) {
      // Each custom field's scanner sends that field's number, which comes back in the result so
      // handleScanResult can find the same view.
      customFieldStringView.setQrCodeScannerClickListener(v -> startActivityForResult(
          ScannerActivity.getIntent(requireContext(), customFieldStringView.getFieldName(),
              customFieldStringView.getFieldNumber()),
          1339));
    }

    // once fragment is ready, start task selection according to preferences
    if (preferences.getTaskSelectionOpenAutomatically()) {
      // May open the task picker as soon as the screen is built, depending on preferences.
      startTaskSelectionActivity();
    }

    binding.taskDetailAndChangeButtonBar.buttonChangeTask.setOnClickListener(v -> {
      startTaskSelectionActivity();
    });

    binding.taskDetailAndChangeButtonBar.buttonTaskDetail.setOnClickListener(v -> {
      startActivity(TaskDetailActivity.getIntent(requireContext(), selectedTask));
    });

    // The action snapshots the picker's start time, whether it was edited, both location fields
    // and the task at click time; notes, billable and custom fields are read later inside
    // startRecording.
    binding.buttonPrimaryAction.setOnClickListener(v -> {
      logger.info("start button clicked");
      RecordingAction.StartProjectTime startProjectTimeAction = new RecordingAction.StartProjectTime(
          new RecordingTime(DateTimeExKt.getZonedDateTime(binding.buttonContainerStartDate.getCalendar()),
              binding.buttonContainerStartDate.isDateChanged()),
          location,
          locationForGeofence,
          selectedTask);
      startRecording(startProjectTimeAction);
    });

    binding.taskInfoContainer.setOnClickListener(v -> {
      startTaskSelectionActivity();
    });

    // Show a dialog that there are no tasks available if it is the case
    if (!taskDao.areBookableTasksAvailable(LocalDate.now())) {
      ValidationDialogFragment dialog = ValidationDialogFragment.newInstance(23, getString(R.string.no_task_available));
      dialog.show(requireActivity().getSupportFragmentManager(), "dialog");
    }
  }

  /**
   * Passes the current task id to the picker; the chosen task returns under request code 1. This
   * requires selectedTask to be non-null.
   */
  private void startTaskSelectionActivity() {
    startActivityForResult(TaskSelectionActivity.getIntentForTaskSelectionStartMode(requireContext(), selectedTask.getTaskId()),
        1);
  }

  /**
   * This method updates the state of the start button depending on the location restriction radius of the task.
   *
   * @param selectedTask The Task which has a location restriction range.
   */
  private void updateButtonTextColorForLocationRadius(final Task selectedTask) {
    // A second check for the location restriction validation radius.
    // It's possible that the user is in the range of the general location requirement
    // but the selected Task has a valid location restriction which is out of range.
    final GeofenceValidationResult geofenceValidationResult = selectedTask != null
        ? TaskExKt.validateLocationRestrictionRadius(selectedTask, locationForGeofence)
        : null;
    final Boolean isTaskInGeofenceArea = geofenceValidationResult == GeofenceValidationResult.VALID;
    ButtonExKt.setFilledButtonLocationRequirementFulfilled(
        binding.buttonPrimaryAction,
        Boolean.TRUE.equals(isTaskInGeofenceArea)
    );
  }

  /**
   * This method updates the location value and usually called by the LocationReceiver() locationReceiver.
   * The value of location is used at the button onClick listener and can be one of this:
   * <ul>
   *   <li>the best location for the general location requirement via getter</li>
   *   <li>the location update from the locationReceiver</li>
   * </ul>
   *
   * @param location the new location value
   */
  private void updateLocation(final Location location) {
    // Every fix is kept here regardless of accuracy, so the geofence check always uses the newest
    // position.
    this.locationForGeofence = location;

    // In case the general location requirement has changed and the gps signal and accuracy
    // are valid and good enough => we can update this reference to enable and use it as valid general location
    if (locationRequirement.accuracyIsValid(location) == null) {
      this.location = location;
    }

    final LocationRequiredDialogFragment locationRequiredDialogFragment =
        (LocationRequiredDialogFragment)
            getParentFragmentManager().findFragmentByTag("locationRequiredDialogFragmentTag");

    // While the location dialog from handleError is open, each fix is forwarded to it. If the fix
    // meets the dialog's own requirement, the pending start is retried with the current time and
    // this fix, and the dialog is closed.
    if (locationRequiredDialogFragment != null) {
      locationRequiredDialogFragment.updateLocation(location);
      if (locationRequiredDialogFragment.getLocationRequirement().accuracyIsValid(location) == null) {
        RecordingAction recordingAction = locationRequiredDialogFragment.getRecordingAction();
        if (recordingAction instanceof RecordingAction.StartProjectTime) {
          RecordingAction.StartProjectTime startProjectTimeRecording = (RecordingAction.StartProjectTime) recordingAction;
          startRecording(
              startProjectTimeRecording.withTimeAndLocation(ZonedDateTime.now(),
                  location));
          locationRequiredDialogFragment.cancel();
        } else {
          // Only StartProjectTime actions are expected in the dialog on this screen; anything else
          // throws.
          throw new UnsupportedOperationException("LocationRequiredDialogFragment action not supported: " +
              locationRequiredDialogFragment.getRecordingAction());
        }
      }
    }

    if (locationRequiredDialogFragment != null) {
      locationRequiredDialogFragment.updateLocation(location);
    }

    binding.taskInfoContainer.updateLocation(location);

    // Whenever the tasks location will be checked, it will be compared with the location variable
    // only, therefore, not with the locationForGeofence variable
    Boolean isTaskGeofenceValid = locationRequirement.accuracyIsValid(this.location) == null;
    updateButtonTextColor(isTaskGeofenceValid);
  }

  /**
   * Refreshes everything that depends on the task: info view, start button radius state, and
   * budget view model, which also receives the current billable checkbox value. Notes and custom
   * fields are left as they are.
   */
  private void updateTaskDependencies() {
    binding.taskInfoContainer.setTask(selectedTask);
    updateButtonTextColorForLocationRadius(selectedTask);
    taskBudgetViewModel.updateTask(
        selectedTask.getTaskId(),
        selectedTask.isBudgetSpecified(),
        0L,
        binding.checkboxBillable.isChecked(),
        0L,
        false
    );
    // We don't update the notes, regardless whether they've been changed
  }

  /**
   * The time validation state is taken once and passed both to the service and to analytics.
   * Notes, billable and custom fields are read from the views at call time, so a retry from the
   * location dialog uses the current form contents. Success finishes the activity; an error goes
   * back to handleError with the same action.
   */
  public void startRecording(RecordingAction.StartProjectTime startProjectTimeAction) {
    TimeValidationState validationState = timeValidationService.checkTime();
    RecordResult<ProjectTime, ProjectTimeStartError> recordResult = projectTimeService.startProjectTime(
        startProjectTimeAction.getTask(),
        DateTimeExKt.getCalendar(startProjectTimeAction.getStartTime().getTime()),
        startProjectTimeAction.getStartTime().getManuallyChanged(),
        binding.checkboxBillable.isChecked(),
        binding.layoutNotes.editTextNotes.getText().toString(),
        startProjectTimeAction.getStartLocation(),
        startProjectTimeAction.getLocationForGeofence(),
        binding.customfieldsContainer.getCustomFieldValues(),
        binding.customfieldsContainer.getCustomFieldDefinitionList(),
        validationState
    );

    if (recordResult instanceof RecordResult.Success) {
      analyticsService.logRecordingStartEvent("ProjectTime",
          ProjectTimeStartFragment.class.getSimpleName(),
          validationState,
          generateChangedRecordingItems(),
          binding.buttonContainerStartDate.getCalendar().getTimeInMillis(),
          reducedRecordsService.getLastProjectTimeEndTime());
      requireActivity().finish();
    } else if (recordResult instanceof RecordResult.Error) {
      final ProjectTimeStartError error = ((RecordResult.Error<ProjectTime, ProjectTimeStartError>) recordResult).getError();
      handleError(error, startProjectTimeAction);
    }
  }

  /**
   * First applies the general location result, then, only when it passed, narrows it by the
   * selected task's location radius; a failed general check is never overridden.
   */
  public void updateButtonTextColor(boolean isGeofenceValid) {
    ButtonExKt.setFilledButtonLocationRequirementFulfilled(binding.buttonPrimaryAction, isGeofenceValid);
    // Update the button color and text color with respect to the general location requirement and also
    // to the location radius for a selected Task, which has a radius value.
    if (isGeofenceValid) {
      updateButtonTextColorForLocationRadius(selectedTask);
    }
  }
}
