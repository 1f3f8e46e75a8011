/*
 * Edits a working time and a project time that run at the same time, and stops, pauses, resumes,
 * deletes or switches them to a break. onCreate loads both running records from the DAOs, or
 * restores them with the task, change flags and locations from the saved state. onViewCreated
 * fills the views through updateUI and wires the listeners. Each user action reads the current
 * view values into one call on WorkingAndProjectTimeService or on the per-record services, then
 * finishes the activity on success or passes the error to an overloaded handleError. Those
 * handlers may show dialogs that rebuild a RecordingAction and replay it. A "UiUpdate" receiver
 * hashes the view state to detect changes made in the background, and a location receiver keeps
 * both location fields current for location requirements and task geofences.
 */
package com.fenverex.timr.ui.recording.workingandprojecttime;

import android.app.Activity;
import android.app.Dialog;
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.IntentCompat;
import androidx.core.os.BundleCompat;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fenverex.timr.R;
import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.data.model.BreakTimeRecordingMode;
import com.fenverex.timr.data.model.DateTimeChangeable;
import com.fenverex.timr.data.model.LocationRequirement;
import com.fenverex.timr.data.model.ProjectTime;
import com.fenverex.timr.data.model.Record;
import com.fenverex.timr.data.model.Task;
import com.fenverex.timr.data.model.WorkingTime;
import com.fenverex.timr.data.model.WorkingTimeType;
import com.fenverex.timr.data.model.WorkingTimeTypeCategory;
import com.fenverex.timr.databinding.FragmentWorkingProjectRunningBinding;
import com.fenverex.timr.extensions.ButtonExKt;
import com.fenverex.timr.extensions.DateTimeExKt;
import com.fenverex.timr.extensions.GeofenceValidationResult;
import com.fenverex.timr.extensions.TaskExKt;
import com.fenverex.timr.extensions.view.LayoutDateTimeChangeableWarningBindingExKt;
import com.fenverex.timr.extensions.view.LayoutTaskDetailAndChangeBindingExKt;
import com.fenverex.timr.extensions.view.LayoutWorkingTimeInformationBindingExKt;
import com.fenverex.timr.extensions.view.ViewExKt;
import com.fenverex.timr.fragment.DaggerTimrBaseFragment;
import com.fenverex.timr.interfaces.DisplayableError;
import com.fenverex.timr.listener.TimeTickListener;
import com.fenverex.timr.location.LocationBasedReminderStatus;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.location.LocationRequiredDialogFragment;
import com.fenverex.timr.location.RecordingAction;
import com.fenverex.timr.receiver.LocationReceiver;
import com.fenverex.timr.receiver.UIUpdateReceiver;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.BreakTimePreStartError;
import com.fenverex.timr.service.BreakTimeStartError;
import com.fenverex.timr.service.DateTimeChangeableResult;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeDeleteError;
import com.fenverex.timr.service.ProjectTimePauseError;
import com.fenverex.timr.service.ProjectTimeResumeError;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.ProjectTimeStopError;
import com.fenverex.timr.service.ProjectTimeUpdateError;
import com.fenverex.timr.service.RecentNotes;
import com.fenverex.timr.service.RecordResult;
import com.fenverex.timr.service.RecordService;
import com.fenverex.timr.service.RecordingDateTimes;
import com.fenverex.timr.service.RecordingErrors;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.TimeValidationState;
import com.fenverex.timr.service.WorkingAndProjectTimePauseError;
import com.fenverex.timr.service.WorkingAndProjectTimeResult;
import com.fenverex.timr.service.WorkingAndProjectTimeResumeError;
import com.fenverex.timr.service.WorkingAndProjectTimeService;
import com.fenverex.timr.service.WorkingAndProjectTimeStopError;
import com.fenverex.timr.service.WorkingAndProjectTimeUpdateError;
import com.fenverex.timr.service.WorkingTimeDeleteError;
import com.fenverex.timr.service.WorkingTimePauseError;
import com.fenverex.timr.service.WorkingTimePreSwitchToBreakTimeError;
import com.fenverex.timr.service.WorkingTimeResumeError;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.service.WorkingTimeStopError;
import com.fenverex.timr.service.WorkingTimeSwitchToBreakTimeError;
import com.fenverex.timr.service.WorkingTimeUpdateError;
import com.fenverex.timr.ui.ScannerActivity;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.combinedrecording.RecordingTime;
import com.fenverex.timr.ui.customfields.CustomFieldStringView;
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity;
import com.fenverex.timr.ui.taskbudget.TaskBudgetViewModel;
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity;
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity;
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity;
import com.fenverex.timr.util.DurationAutoCorrectDialogBuilder;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.util.TimeHelper;
import com.fenverex.timr.util.TimrErrorDialogBuilder;
import com.fenverex.timr.util.TimrUtils;
import com.fenverex.timr.util.WorkingTimeTypeAdapter;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.inject.Inject;

import kotlin.Pair;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements TimeTickListener so that, while the screen is resumed, the break fields of a paused
 * recording are recalculated on each tick. Registration happens in onResume and is undone in
 * onPause, so ticks never reach this fragment while it is paused.
 */
public class WorkingAndProjectTimeRunningFragment extends DaggerTimrBaseFragment implements TimeTickListener {

    private static final Logger logger = LoggerFactory.getLogger(WorkingAndProjectTimeRunningFragment.class);

    /**
     * View binding, assigned in onCreateView and set to null in onDestroyView. Nearly every method
     * here reads views through it without a null check, so those methods may only run while the
     * view exists.
     */
    private FragmentWorkingProjectRunningBinding binding;
    /**
     * Working time being edited. It is loaded in onCreate, replaced only when
     * handleRecordingChangedState reports a remote change, and always passed to the services next
     * to the edited view values rather than being updated from them.
     */
    private WorkingTime runningWorkingTimeRecording;
    /**
     * Project time being edited, handled the same way as the working time. Its task id is the
     * reference for isDifferentTaskSelected, and its pause time decides together with the working
     * time whether the pause button pauses or resumes.
     */
    private ProjectTime runningProjectTimeRecording;
    /**
     * Task shown for the project time. It starts as the running project time's task and is
     * replaced by a task returned from TaskSelectionActivity. It is also reset to the record's
     * task whenever updateUIProjectTime refreshes the project views.
     */
    private Task selectedTask;
    private WorkingTimeTypeAdapter workingTimeTypeAdapter;
    private TaskBudgetViewModel taskBudgetViewModel;
    /**
     * True when the chosen task id differs from the running project time's task id. It only feeds
     * the TASK entry of the project analytics list and survives recreation through the saved state
     * under "taskChanged".
     */
    private boolean isDifferentTaskSelected = false;
    /**
     * Set by the text watcher that onViewCreated adds after the first updateUI call, so the
     * initial fill does not count. A later setText from a remote refresh does set it. It only
     * affects the analytics change list.
     */
    private boolean hasUserChangedWorkingTimeNotes = false;
    private boolean hasUserChangedProjectTimeNotes = false;
    /**
     * Most recent location that passed locationRequirement.accuracyIsValid. It is used as the end
     * or switch location of the actions built here and decides whether the buttons show the
     * requirement as fulfilled.
     */
    private Location location;
    /**
     * Most recent received location, stored before any accuracy check. It is used for the task
     * geofence radius check and is passed as the geofence location of every action, so it can be
     * newer but less accurate than location.
     */
    private Location locationForGeofence;

    @Inject
    protected WorkingAndProjectTimeService workingAndProjectTimeService;
    @Inject
    protected ViewModelProvider.Factory viewModelFactory;
    @Inject
    protected WorkingTimeService workingTimeService;
    @Inject
    protected WorkingTimeDao workingTimeDao;
    @Inject
    protected ProjectTimeService projectTimeService;
    @Inject
    protected ProjectTimeDao projectTimeDao;
    @Inject
    protected TaskDao taskDao;
    @Inject
    protected TimeValidationService timeValidationService;
    @Inject
    protected PermissionService permissionService;
    @Inject
    protected WorkingTimeTypeDao workingTimeTypeDao;
    @Inject
    protected AnalyticsService analyticsService;
    @Inject
    protected DatabaseManager databaseManager;
    @Inject
    protected Preferences preferences;
    @Inject
    protected LocationListener locationListener;
    @Inject
    protected LocationPermissionRequestModule locationPermissionRequestModule;
    @Inject
    protected LocalBroadcastManager localBroadcastManager;
    /**
     * Registered in onCreate, because the activity result API only accepts registrations made
     * before the fragment is started. onResume and the launcher's own callback then hand it to the
     * permission module.
     */
    private ActivityResultLauncher requestLocationPermissionLauncher;
    /**
     * Read from preferences in onCreate. It decides whether location settings are tested, whether
     * the buttons start out marked unfulfilled, whether location updates are received, and which
     * accuracy counts as valid.
     */
    private LocationRequirement locationRequirement;

    /**
     * Forwards every location broadcast to updateLocation. The callback has to return a value, so
     * it returns null. The receiver is registered in onResume only when some location use is
     * active, and is unregistered in onPause.
     */
    private final LocationReceiver locationReceiver = new LocationReceiver(location -> {
        updateLocation(location);
        return null;
    });

    /**
     * Re-checks the running recordings when a UI update is broadcast.
     */
    private final UIUpdateReceiver uiUpdateReceiver = new UIUpdateReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both checks run before any handling so that the combined pair of states can choose
            // one branch. Each check unregisters this receiver. handleRecordingChangedState
            // registers it again only in the branches where the screen stays editable.
            RecordService.RunningRecordingChangedState<WorkingTime> workingTimeRecordingState = checkIfWorkingTimeRecordingChanged();
            RecordService.RunningRecordingChangedState<ProjectTime> projectTimeRecordingState = checkIfProjectTimeRecordingChanged();

            handleRecordingChangedState(workingTimeRecordingState, projectTimeRecordingState);
        }
    };
    /**
     * Hashes the record id together with what the project views currently show: start date,
     * selected task, break field, notes, billable flag, the stored pause time and the valid custom
     * field values. The service then compares this hash with the stored record. Unregistering
     * first means no further UiUpdate broadcast is handled until the state has been dealt with.
     */
    private RecordService.RunningRecordingChangedState<ProjectTime> checkIfProjectTimeRecordingChanged() {
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
        int projectTimeHashToCompare = ProjectTime.calculateTimrHashCode(runningProjectTimeRecording.getRecordId(), binding.buttonContainerProjecttimeStartDate.getCalendar(), selectedTask.getTaskId(), getBreakTime(binding.editTextProjectBreakTime), binding.notesProjecttime.editTextNotes.getText().toString(), binding.checkboxBillable.isChecked(), runningProjectTimeRecording.getPausedAtTime(), binding.projecttimeCustomfieldsContainer.getValidCustomFieldValues());
        return projectTimeService.checkRunningProjectTimeChanged(runningProjectTimeRecording, projectTimeHashToCompare);
    }
    /**
     * Same check for the working time, using the spinner's selected type, break field, notes,
     * stored pause time and valid custom field values. The selected item is cast to
     * WorkingTimeType and dereferenced, so the spinner needs its adapter and a selection, which
     * onViewCreated sets up.
     */
    private RecordService.RunningRecordingChangedState<WorkingTime> checkIfWorkingTimeRecordingChanged() {
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
        int workingTimeHashToCompare = WorkingTime.calculateTimrHashCode(runningWorkingTimeRecording.getRecordId(), binding.buttonContainerWorkingtimeStartDate.getCalendar(), ((WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem()).getWorkingTimeTypeId(), getBreakTime(binding.editTextWorkingBreakTime), binding.notesWorkingtime.editTextNotes.getText().toString(), runningWorkingTimeRecording.getPausedAtTime(), binding.workingtimeCustomfieldsContainer.getValidCustomFieldValues());
        return workingTimeService.checkRunningWorkingTimeChanged(runningWorkingTimeRecording, workingTimeHashToCompare);
    }

    /**
     * Recalculates the task budget whenever the project start or the shared end date changes.
     * onResume adds it and onPause removes it, and removal only works with the same instance,
     * which is why it is kept in a field.
     */
    private final TimrDateTimeButton.OnDateChangedListener projectTimeDateChangedListener = (oldValue, newValue) -> {
        updateTaskBudget();
    };

    /**
     * Passes the project start and the shared end button's time, both in epoch milliseconds, plus
     * the parsed project break field to TimeHelper.calculateDuration. With start 08:00, end 10:00
     * and a break field of "15", the call receives the two millisecond values and 15. An empty
     * break field passes 0.
     */
    private long currentTaskBudgetRelevantDuration() {
        return TimeHelper.calculateDuration(binding.buttonContainerProjecttimeStartDate.getCalendar().getTimeInMillis(), binding.buttonContainerEndDate.getCalendar().getTimeInMillis(), getBreakTime(binding.editTextProjectBreakTime));
    }

    /**
     * Deletes both records with the values currently shown, and both service calls run before
     * either result is checked. The activity finishes only when both succeed. If the working time
     * delete fails, only its error is handled. The project time error is handled only when the
     * working time delete did not fail.
     */
    private void deleteRecording() {
        logger.info("delete recordings clicked");
        RecordResult<WorkingTime, WorkingTimeDeleteError> workingTimeResult = workingTimeService.deleteWorkingTime(runningWorkingTimeRecording, binding.buttonContainerWorkingtimeStartDate.getCalendar(), (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem(), getBreakTime(binding.editTextWorkingBreakTime), binding.notesWorkingtime.editTextNotes.getText().toString(), binding.workingtimeCustomfieldsContainer.getValidCustomFieldValues());
        RecordResult<ProjectTime, ProjectTimeDeleteError> projectTimeResult = projectTimeService.deleteProjectTime(runningProjectTimeRecording, selectedTask, binding.buttonContainerProjecttimeStartDate.getCalendar(), getBreakTime(binding.editTextProjectBreakTime), binding.notesProjecttime.editTextNotes.getText().toString(), binding.checkboxBillable.isChecked(), binding.projecttimeCustomfieldsContainer.getValidCustomFieldValues());
        if (workingTimeResult instanceof RecordResult.Success && projectTimeResult instanceof RecordResult.Success) {
            // Analytics runs only after both deletes have succeeded, and it is logged once per
            // record type with that record's list of changed items.
            analyticsService.logRecordingEvent("recording_delete", "WorkingTime", WorkingAndProjectTimeRunningFragment.class.getSimpleName(), generateWorkingTimeChangedRecordingItems());
            analyticsService.logRecordingEvent("recording_delete", "ProjectTime", WorkingAndProjectTimeRunningFragment.class.getSimpleName(), generateProjectTimeChangedRecordingItems());
            requireActivity().finish();
        } else if (workingTimeResult instanceof RecordResult.Error) {
            handleError((WorkingTimeDeleteError) ((RecordResult.Error) workingTimeResult).getError());
        } else if (projectTimeResult instanceof RecordResult.Error) {
            handleError((ProjectTimeDeleteError) ((RecordResult.Error) projectTimeResult).getError());
        }
    }

    /**
     * Lists the project-time inputs the user changed, for analytics only. The END_TIME entry comes
     * from the end button that both records share, so a changed end date appears in both this list
     * and the working time list.
     */
    private List<AnalyticsService.ChangedRecordingItem> generateProjectTimeChangedRecordingItems() {
        List<AnalyticsService.ChangedRecordingItem> analyticsChangedItems = new ArrayList<>();

        if (isDifferentTaskSelected) analyticsChangedItems.add(AnalyticsService.ChangedRecordingItem.TASK);
        if (binding.buttonContainerProjecttimeStartDate.isDateChanged())
            analyticsChangedItems.add(AnalyticsService.ChangedRecordingItem.START_TIME);
        if (binding.buttonContainerEndDate.isDateChanged())
            analyticsChangedItems.add(AnalyticsService.ChangedRecordingItem.END_TIME);
        if (hasUserChangedProjectTimeNotes) analyticsChangedItems.add(AnalyticsService.ChangedRecordingItem.PROJECT_TIME_NOTE);

        return analyticsChangedItems;
    }

    /**
     * The working time counterpart. The type entry depends on the spinner's own record of a
     * user-made selection, so selections made in code through setSelection do not count as
     * changed.
     */
    private List<AnalyticsService.ChangedRecordingItem> generateWorkingTimeChangedRecordingItems() {
        List<AnalyticsService.ChangedRecordingItem> analyticsChangedItems = new ArrayList<>();

        if (binding.spinnerWorkingTimeTypes.isUserChangedSelection()) analyticsChangedItems.add(AnalyticsService.ChangedRecordingItem.WORKING_TIME_TYPE);
        if (binding.buttonContainerWorkingtimeStartDate.isDateChanged()) analyticsChangedItems.add(AnalyticsService.ChangedRecordingItem.START_TIME);
        if (binding.buttonContainerEndDate.isDateChanged()) analyticsChangedItems.add(AnalyticsService.ChangedRecordingItem.END_TIME);
        if (hasUserChangedWorkingTimeNotes) analyticsChangedItems.add(AnalyticsService.ChangedRecordingItem.WORKING_TIME_NOTE);

        return analyticsChangedItems;
    }

    /**
     * Parses the field as a whole number. Empty text, "1.5", letters or a value outside the int
     * range throw NumberFormatException and yield 0, so a cleared field counts as no break. Text
     * such as "-5" parses and is returned as -5.
     */
    private int getBreakTime(EditText editTextProjectBreakTime) {
        try {
            return Integer.parseInt(editTextProjectBreakTime.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Picks one reaction, testing the conditions in this order: both records changed remotely;
     * only one changed remotely while the other is Nothing or Locally; either changed locally and
     * remotely; either stopped; both Nothing or Locally. If no branch matches, nothing happens and
     * the receiver stays unregistered.
     */
    private void handleRecordingChangedState(RecordService.RunningRecordingChangedState<WorkingTime> workingTimeState, RecordService.RunningRecordingChangedState<ProjectTime> projectTimeState) {
        if (workingTimeState instanceof RecordService.RunningRecordingChangedState.Remotely && (projectTimeState instanceof RecordService.RunningRecordingChangedState.Remotely)) {
            RecordService.RunningRecordingChangedState.Remotely<WorkingTime> workingTimeRemotelyUpdated = (RecordService.RunningRecordingChangedState.Remotely<WorkingTime>) workingTimeState;
            RecordService.RunningRecordingChangedState.Remotely<ProjectTime> projectTimeRemotelyUpdated = (RecordService.RunningRecordingChangedState.Remotely<ProjectTime>) projectTimeState;
            logger.info("running recordings have been updated remotely: {}, {}", workingTimeRemotelyUpdated.getCurrentlyRunningRecording(), projectTimeRemotelyUpdated.getCurrentlyRunningRecording());
            // Every branch that keeps the screen editable registers the receiver again, because
            // both checks unregistered it. The conflict and stop branches skip this, so no further
            // UiUpdate broadcasts are handled while their dialog is open.
            localBroadcastManager.registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));
            runningWorkingTimeRecording = workingTimeRemotelyUpdated.getCurrentlyRunningRecording();
            runningProjectTimeRecording = projectTimeRemotelyUpdated.getCurrentlyRunningRecording();
            // Both records were replaced, so every view is refilled and any unsaved edits in
            // either section are overwritten with the remote values.
            updateUI(runningWorkingTimeRecording, runningProjectTimeRecording);
            setPermissionsForTimrOptions();
        } else if (workingTimeState instanceof RecordService.RunningRecordingChangedState.Remotely && (projectTimeState instanceof RecordService.RunningRecordingChangedState.Nothing || projectTimeState instanceof RecordService.RunningRecordingChangedState.Locally)) {
            RecordService.RunningRecordingChangedState.Remotely<WorkingTime> remotely = (RecordService.RunningRecordingChangedState.Remotely<WorkingTime>) workingTimeState;
            localBroadcastManager.registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));
            runningWorkingTimeRecording = remotely.getCurrentlyRunningRecording();
            // Only the working time views and the pause button are refreshed. The project time
            // views, and any edits the user made there, stay as they are. Both records still reach
            // updateBothBreakTimeUI, because the pause button depends on both pause times.
            updateUIWorkingTime(runningWorkingTimeRecording, Calendar.getInstance());
            updateBothBreakTimeUI(runningWorkingTimeRecording, runningProjectTimeRecording);
        } else if (projectTimeState instanceof RecordService.RunningRecordingChangedState.Remotely && (workingTimeState instanceof RecordService.RunningRecordingChangedState.Nothing || workingTimeState instanceof RecordService.RunningRecordingChangedState.Locally)) {
            RecordService.RunningRecordingChangedState.Remotely<ProjectTime> remotely = (RecordService.RunningRecordingChangedState.Remotely<ProjectTime>) projectTimeState;
            localBroadcastManager.registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));
            runningProjectTimeRecording = remotely.getCurrentlyRunningRecording();
            // Mirror of the previous branch: the project views are refilled from the remote
            // record, which also resets selectedTask to that record's task, while the working time
            // views keep their edits.
            updateUIProjectTime(runningProjectTimeRecording, Calendar.getInstance());
            updateBothBreakTimeUI(runningWorkingTimeRecording, runningProjectTimeRecording);
        } else if (workingTimeState instanceof RecordService.RunningRecordingChangedState.LocallyAndRemotely) {
            RecordService.RunningRecordingChangedState.LocallyAndRemotely<WorkingTime> remotely = (RecordService.RunningRecordingChangedState.LocallyAndRemotely<WorkingTime>) workingTimeState;
            // No record is replaced in this state. A dialog reports that the recording was updated
            // in the background, and the change is counted in analytics.
            logger.info("running workingTime has been updated locally and remotely: local: {}, local: {}, remote: {}}", runningWorkingTimeRecording, runningProjectTimeRecording, remotely.getCurrentlyRunningRecording());
            new TimrErrorDialogBuilder(requireContext())
                    .getRecordUpdatedInBackgroundDialog(requireActivity(), RecordingErrors.RecordingUpdatedInBackground.INSTANCE).show();
            analyticsService.recordUpdatedInBackground(AnalyticsService.RecordChangedInBackground.UPDATED_LOCALLY_AND_REMOTELY);
        } else if (projectTimeState instanceof RecordService.RunningRecordingChangedState.LocallyAndRemotely) {
            RecordService.RunningRecordingChangedState.LocallyAndRemotely<ProjectTime> remotely = (RecordService.RunningRecordingChangedState.LocallyAndRemotely<ProjectTime>) projectTimeState;
            logger.info("running projectTime has been updated locally and remotely: local: {}, local: {}, remote: {}}", runningWorkingTimeRecording, runningProjectTimeRecording, remotely.getCurrentlyRunningRecording());
            new TimrErrorDialogBuilder(requireContext())
                    .getRecordUpdatedInBackgroundDialog(requireActivity(), RecordingErrors.RecordingUpdatedInBackground.INSTANCE).show();
            analyticsService.recordUpdatedInBackground(AnalyticsService.RecordChangedInBackground.UPDATED_LOCALLY_AND_REMOTELY);
        } else if (workingTimeState instanceof RecordService.RunningRecordingChangedState.Stopped || projectTimeState instanceof RecordService.RunningRecordingChangedState.Stopped) {
            logger.info("running recording has been stopped");
            new TimrErrorDialogBuilder(requireContext())
                    .getRecordUpdatedInBackgroundDialog(requireActivity(), RecordingErrors.RecordingNotRunningAnymore.INSTANCE).show();
            analyticsService.recordUpdatedInBackground(AnalyticsService.RecordChangedInBackground.STOPPED);
        } else if ((workingTimeState instanceof RecordService.RunningRecordingChangedState.Locally || workingTimeState instanceof RecordService.RunningRecordingChangedState.Nothing) && (projectTimeState instanceof RecordService.RunningRecordingChangedState.Locally || projectTimeState instanceof RecordService.RunningRecordingChangedState.Nothing)) {
            logger.info("running recording has not been changed");
            localBroadcastManager.registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));
            setPermissionsForTimrOptions();
        }
    }

    /**
     * Reads an error that was put into the hosting activity's intent under "errorCode".
     * IntentCompat returns null when the extra is missing, and then nothing happens. Posting to
     * the main looper runs the handling after the current main-thread work has finished, once the
     * rest of the setup has run.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final DisplayableError displayableError = IntentCompat.getSerializableExtra(requireActivity().getIntent(), "errorCode", DisplayableError.class);

        new Handler(Looper.getMainLooper()).post(() -> {
            if (displayableError instanceof WorkingAndProjectTimeStopError) {
                // Rebuilds a stop action the way the stop button does: the end button's time and
                // changed flag, the current locations, no ignored duration warnings and no
                // validation categories. Retries started from the error dialogs therefore behave
                // like a normal stop.
                final RecordingAction.StopWorkingAndProjectTime stopWorkingAndProjectTime = new RecordingAction.StopWorkingAndProjectTime(new RecordingTime(DateTimeExKt.getZonedDateTime(binding.buttonContainerEndDate.getCalendar()), binding.buttonContainerEndDate.isDateChanged()), location, locationForGeofence, false, false, Collections.emptyList());

                handleError((WorkingAndProjectTimeStopError) displayableError, stopWorkingAndProjectTime);
            } else if (displayableError != null) {
                logger.error("invalid Error received in WorkingAndProjectTimeRunningFragment, errorClass: {}", displayableError.getClass());
            }
        });
    }

    /**
     * Handles the results of the activities this fragment starts with startActivityForResult. Each
     * known request code returns early, so only unknown codes reach super. Results without data or
     * without RESULT_OK are dropped without any message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request 1 comes from startTaskSelectionActivity.
            case 1:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    Task task = IntentCompat.getParcelableExtra(data, "taskId", Task.class);
                    if (task == null) {
                        throw new IllegalArgumentException("TaskSelectionActivity did not return EXTRA_TASK");
                    } else {
                        logger.info("Selected {}", task);
                        // This must run before selectedTask is replaced, because it compares the
                        // previous task's billable flag and the current checkbox state with the
                        // newly chosen task.
                        boolean showBillableChangedDialog = TaskExKt.shouldPresentBillableChangedDialog(task, selectedTask.isBillable(), binding.checkboxBillable.isChecked());
                        selectedTask = task;
                        // Compares the new task with the running record's task, not with the
                        // previous selection, so picking the original task again resets the flag
                        // to false. Objects.equals also copes with null ids.
                        isDifferentTaskSelected = !Objects.equals(task.getTaskId(), runningProjectTimeRecording.getTask().getTaskId());
                        // Refreshes the task views and the budget with the checkbox still in its
                        // old state. If the setChecked calls below change the state, the checkbox
                        // listener runs updateTaskBudget again with the new billable flag.
                        updateTaskDependencies();
                        if (showBillableChangedDialog) {
                            // When the dialog is needed, the checkbox only takes the task's
                            // billable value through the dialog's click listener. Without the
                            // dialog it is set at once.
                            TimrUtils.createBillableFlagChangedDialog(getActivity(), (dialog, which) -> binding.checkboxBillable.setChecked(task.isBillable())).show();
                        } else {
                            binding.checkboxBillable.setChecked(task.isBillable());
                        }
                    }
                }
                return;
            // Request 3 comes from selectBreakTimeTypeForBreakTimeStart. The returned action still
            // carries the switch time, locations, warning flags and categories from before the
            // picker opened. Combined with the chosen type, it becomes the real switch action.
            case 3:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    WorkingTimeType workingTimeType = IntentCompat.getParcelableExtra(data, "workingTimeTypeId", WorkingTimeType.class);
                    RecordingAction recordingAction = IntentCompat.getParcelableExtra(data, "recordingAction", RecordingAction.class);
                    if (recordingAction == null) {
                        throw new IllegalArgumentException("WorkingTimeTypeSelectionActivity did not return EXTRA_RECORDING_ACTION");
                    } else if (recordingAction instanceof RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime) {
                        RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime action = (RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime) recordingAction;
                        switchToBreakTime(new RecordingAction.SwitchWorkingTimeToBreakTimeAndStopProjectTime(action.getSwitchTime(), action.getSwitchLocation(), action.getLocationForGeofence(), workingTimeType, action.getWorkingTimeIgnoreDurationWarning(), action.getProjectTimeIgnoreDurationWarning(), action.getProjectTimeValidationCategories()));
                    } else {
                        // Any other returned action type is a programming error and throws, as
                        // does a missing action.
                        throw new IllegalArgumentException("EXTRA_RECORDING_ACTION must be of type SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime but is " + recordingAction.getClass());
                    }
                }
                return;
            // Request 1337 is started by the working time recent notes button. A note is inserted
            // as is into an empty field and otherwise on a new line. For example, "Met client"
            // followed by "Call" becomes "Met client\nCall".
            case 1337:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    String recentNote = data.getStringExtra("recentNotes");
                    analyticsService.recentNotesSelected("WorkingTime");
                    logger.info("Recent WorkingTime note inserted");
                    logger.debug("Recent WorkingTime note inserted: {}", recentNote);
                    binding.notesWorkingtime.editTextNotes.append(binding.notesWorkingtime.editTextNotes.getText().length() < 1 ? recentNote : "\n" + recentNote);
                }
                return;
            // Request 1338 is the project time counterpart and uses the same newline rule.
            case 1338:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    String recentNote = data.getStringExtra("recentNotes");
                    binding.notesProjecttime.editTextNotes.append(binding.notesProjecttime.editTextNotes.getText().length() < 1 ? recentNote : "\n" + recentNote);
                    analyticsService.recentNotesSelected("ProjectTime");
                    logger.info("Recent ProjectTime note inserted");
                    logger.debug("Recent ProjectTime note inserted: {}", recentNote);
                }
                return;
            // All four scanner request codes share one handler. A missing field number arrives as
            // -1, which matches no custom field.
            case 1339:
            case 1340:
            case 1341:
            case 1342:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    handleScanResult(requestCode, data.getStringExtra("scannedCode"), data.getIntExtra("extraCustomFieldNumber", -1));
                }
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Codes 1339 and 1340 append the scan to the working or project notes. Codes 1341 and 1342
     * search the working or project custom field container for the field with the returned number.
     * If no field matches, the text is discarded but the scan is still logged to analytics.
     */
    private void handleScanResult(int requestCode, String scannedText, int customFieldNumber) {
        switch (requestCode) {
            case 1340:
                TimrUtils.appendScanResult(binding.notesProjecttime.editTextNotes, scannedText, analyticsService, "WorkingAndProjectTimeRunning", "note");
                break;
            case 1339:
                TimrUtils.appendScanResult(binding.notesWorkingtime.editTextNotes, scannedText, analyticsService, "WorkingAndProjectTimeRunning", "note");
                break;
            case 1342:
            case 1341:
                Optional<CustomFieldStringView> customFieldView = (requestCode == 1341 ?
                        binding.workingtimeCustomfieldsContainer :
                        binding.projecttimeCustomfieldsContainer)
                        .getCustomFieldStringViews()
                        .stream()
                        .filter(c -> c.getFieldNumber() == customFieldNumber)
                        .findFirst();

                customFieldView.ifPresent(field -> field.appendText(scannedText));
                analyticsService.qrCodeTextScanned("WorkingAndProjectTimeRunning", "customField");
                logger.info("Text for custom field scanned");
                logger.debug("Text for custom field scanned: {}", scannedText);
                break;
            default:
                throw new IllegalArgumentException("Unknown request code: " + requestCode);
        }
    }

    /**
     * On first creation both running records are read fresh from the DAOs. On recreation they are
     * restored, together with the task, flags and locations, from the bundle that
     * onSaveInstanceState writes, so the keys in the two methods must stay identical.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        if (savedInstanceState == null) {
            WorkingTime workingTime = workingTimeDao.getRunningWorkingTime();
            // When no working time is running, a not-running dialog is shown and onCreate stops
            // before the project time is looked up or any other setup is done. The project time
            // check below works the same way.
            if (workingTime == null) {
                logger.info("No running working time found");
                new TimrErrorDialogBuilder(requireContext())
                        .getRecordUpdatedInBackgroundDialog(requireActivity(),
                                RecordingErrors.RecordingNotRunningAnymore.INSTANCE).show();
                return;
            }
            runningWorkingTimeRecording = workingTime;
            ProjectTime projectTime = projectTimeDao.getRunningProjectTime();
            if (projectTime == null) {
                logger.info("No running project time found");
                new TimrErrorDialogBuilder(requireContext())
                        .getRecordUpdatedInBackgroundDialog(requireActivity(),
                                RecordingErrors.RecordingNotRunningAnymore.INSTANCE).show();
                return;
            }
            runningProjectTimeRecording = projectTime;
            // The task edited on screen starts as the running project time's own task.
            selectedTask = projectTime.getTask();
        } else {
            runningWorkingTimeRecording = BundleCompat.getSerializable(savedInstanceState, "runningWorkingTime", WorkingTime.class);
            runningProjectTimeRecording = BundleCompat.getSerializable(savedInstanceState, "runningProjectTime", ProjectTime.class);
            selectedTask = BundleCompat.getParcelable(savedInstanceState, "task", Task.class);
            isDifferentTaskSelected = savedInstanceState.getBoolean("taskChanged");
            hasUserChangedWorkingTimeNotes = savedInstanceState.getBoolean("hasUserChangedWorkingTimeNotes");
            hasUserChangedProjectTimeNotes = savedInstanceState.getBoolean("hasUserChangedProjectTimeNotes");
            location = BundleCompat.getParcelable(savedInstanceState, "location", Location.class);
            locationForGeofence = BundleCompat.getParcelable(savedInstanceState, "locationForGeofence", Location.class);
        }

        // Scoped to this fragment, so the budget view model survives configuration changes only as
        // long as this fragment does.
        ViewModelProvider fragmentScopedViewModelStore = new ViewModelProvider(this, viewModelFactory);

        taskBudgetViewModel = fragmentScopedViewModelStore.get(TaskBudgetViewModel.class);

        // The spinner's list comes from the working time service, which receives the record's
        // current type. updateUIWorkingTime later selects that type by its adapter position.
        workingTimeTypeAdapter = new WorkingTimeTypeAdapter(getActivity(), workingTimeService.getWorkingTimeTypes(runningWorkingTimeRecording.getWorkingTimeType()));

        // test the location settings if location is required
        locationRequirement = preferences.getLocationRequirementForBothScreen();
        // Location settings are tested only when location is not optional. When it is optional, no
        // settings check is triggered here.
        if (!locationRequirement.isOptional()) {
            locationListener.testLocationSettings(requireActivity());
        }

        // When permission is granted, location updates are started. When it is denied, the denial
        // is recorded, and if the module then reports that no further request is necessary,
        // requestLocationPermission is called again with a null requirement.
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
                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The last argument false leaves attaching the inflated root to the fragment framework.
        binding = FragmentWorkingProjectRunningBinding.inflate(inflater, container, false);

        // The button bar absorbs the bottom window inset so that the buttons stay clear of the
        // system navigation area.
        ViewExKt.consumeBottomInset(binding.buttonBar);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy. Code that runs after this
        // point and touches binding would fail.
        binding = null;
    }

    /**
     * Undoes everything onResume registers. The end date button is registered separately so that
     * it can follow the current time while the screen is visible. Unregistering the location
     * receiver is harmless when onResume never registered it.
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

    @Override
    public void onResume() {
        super.onResume();
        // Both this fragment and the end date button receive ticks: the fragment to recalculate
        // paused breaks, the button to keep its default time current.
        getApplication().registerForTimeTick(this);
        getApplication().registerForTimeTick(binding.buttonContainerEndDate);
        localBroadcastManager.registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));
        // Broadcasts are not received while paused, so a check right after registering catches
        // changes made in the meantime. The check unregisters the receiver again, and the handler
        // re-registers it as the resulting state allows.
        handleRecordingChangedState(checkIfWorkingTimeRecordingChanged(), checkIfProjectTimeRecordingChanged());

        // request location permission
        if (locationPermissionRequestModule.isRequestLocationPermissionNecessary(locationRequirement)) {
            // The permission launcher created in onCreate receives the result.
            locationPermissionRequestModule.requestLocationPermission(requireActivity(), requestLocationPermissionLauncher, locationRequirement);
        }
        // These listeners are added again on every resume because onPause removed them. Using the
        // field instance keeps additions and removals matched.
        binding.buttonContainerProjecttimeStartDate.addOnDateChangedListener(projectTimeDateChangedListener);
        binding.buttonContainerEndDate.addOnDateChangedListener(projectTimeDateChangedListener);

        // listen for location updates if location is required or needed for task geofences or reminders
        if (locationRequirement != LocationRequirement.OFF || taskDao.hasTasksWithLocationOrGeohash() || preferences.getLocationBasedReminder() != LocationBasedReminderStatus.OFF) {
            // Location updates are only received when location is required or optional, a task
            // uses a location or geohash, or location-based reminders are on.
            localBroadcastManager.registerReceiver(locationReceiver, new IntentFilter("LOCATION_CHANGED"));
            // Prefers the best location for the requirement and falls back to the last broadcast
            // location. When both are null, the location fields keep the values they had, possibly
            // restored from the saved state.
            Location currentLocation = locationListener.bestLocation(locationRequirement);
            Location currentBroadCastLocation = locationListener.getLastBroadcastedLocation();

            if (currentLocation != null) {
                updateLocation(currentLocation);
            } else if (currentBroadCastLocation != null) {
                updateLocation(currentBroadCastLocation);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys written here are the ones onCreate reads back. A mismatch would lose the
        // running records on recreation.
        outState.putSerializable("runningWorkingTime", runningWorkingTimeRecording);
        outState.putSerializable("runningProjectTime", runningProjectTimeRecording);
        outState.putParcelable("task", selectedTask);
        outState.putBoolean("taskChanged", isDifferentTaskSelected);
        outState.putBoolean("hasUserChangedWorkingTimeNotes", hasUserChangedWorkingTimeNotes);
        outState.putBoolean("hasUserChangedProjectTimeNotes", hasUserChangedProjectTimeNotes);
        outState.putParcelable("location", location);
        outState.putParcelable("locationForGeofence", locationForGeofence);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The menu provider is tied to the view lifecycle, so it is removed together with the view
        // and is never added twice.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_recording_running, menu);
            }

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                // Deleting requires confirmation. Only the positive button calls deleteRecording,
                // and cancel leaves both records untouched.
                if (menuItem.getItemId() == R.id.menu_delete) {
                    new MaterialAlertDialogBuilder(requireActivity())
                            .setTitle(R.string.dialog_confirm_delete_title)
                            .setMessage(R.string.dialog_confirm_delete_message)
                            .setPositiveButton(getString(R.string.delete), (dialog, which) -> deleteRecording())
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                    return true;
                }
                return false;
            }
        }, getViewLifecycleOwner());

        // Back press saves the edited values instead of simply leaving. The activity only finishes
        // when the update succeeds, so a failed save keeps the user on this screen with an error
        // dialog.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                updateWorkingAndProjectTime();
            }
        });

        // Budget changes reach the budget view only while the view exists, because the observer
        // uses the view lifecycle owner.
        taskBudgetViewModel.getTaskBudgetStatus().observe(getViewLifecycleOwner(), binding.taskBudget::updateValues);

        // The adapter must be set before updateUI, because updateUIWorkingTime selects the
        // record's type by its position in this adapter.
        binding.spinnerWorkingTimeTypes.setAdapter(workingTimeTypeAdapter);

        updateUI(runningWorkingTimeRecording, runningProjectTimeRecording);

        // if the location requirement is not optional,
        // show the action buttons as not fulfilled
        if (!locationRequirement.isOptional()) {
            // Until updateLocation sees an accurate location, the stop button is shown as not
            // fulfilled. The pause button is shown that way too, but only when pausing needs a
            // position.
            ButtonExKt.setFilledButtonLocationRequirementFulfilled(binding.buttonPrimaryAction, false);

            if (permissionService.getBreakTimeRecordingMode() == BreakTimeRecordingMode.RECORD_WITH_POSITION) {
                ButtonExKt.setTextButtonLocationRequirementFulfilled(binding.buttonPauseOrResume, false);
            }
        }

        // Opens the recent notes of the selected working time type with request 1337. Nothing
        // happens when the spinner has no selection.
        binding.notesWorkingtime.buttonRecentNotes.setOnClickListener(workRecRecentNotesButton -> {
            WorkingTimeType workingTimeType = (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem();
            if (workingTimeType != null) {
                RecentNotes recentNotes = workingTimeService.getRecentNotes(workingTimeType.getWorkingTimeTypeId());
                RecentNotesActivity.start(WorkingAndProjectTimeRunningFragment.this, workingTimeType.getName(), recentNotes.getSpecific(), recentNotes.getGeneral(), 1337);
            }
        });

        // Opens the recent notes of the selected task with request 1338. Nothing happens when no
        // task is set.
        binding.notesProjecttime.buttonRecentNotes.setOnClickListener(projectRecRecentNotesButton -> {
            if (selectedTask != null) {
                RecentNotes recentNotes = projectTimeService.getRecentNotes(selectedTask.getTaskId());
                RecentNotesActivity.start(WorkingAndProjectTimeRunningFragment.this, selectedTask.getName(), recentNotes.getSpecific(), recentNotes.getGeneral(), 1338);
            }
        });

        // The QR scanner icon is only visible while the notes field has focus.
        binding.notesWorkingtime.editTextNotes.setOnFocusChangeListener((focusView, focus) -> {
            binding.notesWorkingtime.imageViewQrScanner.setVisibility(focus ? View.VISIBLE : View.GONE);
        });

        binding.notesWorkingtime.editTextNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int a, int b, int c) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int a, int b, int c) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text change marks the working time notes as changed, including appended
                // recent notes and scans.
                hasUserChangedWorkingTimeNotes = true;
            }
        });

        binding.notesProjecttime.editTextNotes.setOnFocusChangeListener((focusView, focus) -> {
            binding.notesProjecttime.imageViewQrScanner.setVisibility(focus ? View.VISIBLE : View.GONE);
        });

        binding.notesProjecttime.editTextNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int a, int b, int c) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int a, int b, int c) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule for the project time notes.
                hasUserChangedProjectTimeNotes = true;
            }
        });

        // The two note scanners use request codes 1339 and 1340 so that handleScanResult knows
        // which notes field to append to.
        binding.notesWorkingtime.imageViewQrScanner.setOnClickListener(onClick -> startActivityForResult(ScannerActivity.getIntent(requireContext(), getString(R.string.scanner_scan_note), null), 1339));
        binding.notesProjecttime.imageViewQrScanner.setOnClickListener(onClick -> startActivityForResult(ScannerActivity.getIntent(requireContext(), getString(R.string.scanner_scan_note), null), 1340));

        for (CustomFieldStringView customFieldView : binding.workingtimeCustomfieldsContainer.getCustomFieldStringViews()) {
            // Each custom text field starts the scanner with its own name and number. The number
            // comes back as "extraCustomFieldNumber" and is used to find the same field again.
            // 1341 marks a working time field and 1342 a project time field.
            customFieldView.setQrCodeScannerClickListener((view1) -> {

                Intent scanIntent = ScannerActivity.getIntent(requireContext(), customFieldView.getFieldName(), customFieldView.getFieldNumber());

                startActivityForResult(scanIntent, 1341);
            });
        }
        for (CustomFieldStringView customFieldView : binding.projecttimeCustomfieldsContainer.getCustomFieldStringViews()) {
            customFieldView.setQrCodeScannerClickListener((view1) -> {

                Intent scanIntent = ScannerActivity.getIntent(requireContext(), customFieldView.getFieldName(), customFieldView.getFieldNumber());

                startActivityForResult(scanIntent, 1342);
            });
        }
        // Task details always open for the selected task. Changing the task goes through the
        // location restriction check in startTaskSelectionActivity.
        binding.taskDetailAndChangeButtonBar.buttonTaskDetail.setOnClickListener((e) -> startActivity(TaskDetailActivity.getIntent(requireContext(), selectedTask)));
        binding.taskDetailAndChangeButtonBar.buttonChangeTask.setOnClickListener((e) -> startTaskSelectionActivity());
        binding.buttonPrimaryAction.setOnClickListener((v) -> {
            logger.info("stop button clicked");
            // The end time comes from the end button, together with whether the user changed it.
            // No duration warning is ignored on the first attempt, and no validation categories
            // are passed.
            stopRecordings(new RecordingAction.StopWorkingAndProjectTime(new RecordingTime(DateTimeExKt.getZonedDateTime(binding.buttonContainerEndDate.getCalendar()), binding.buttonContainerEndDate.isDateChanged()), location, locationForGeofence, false, false, Collections.emptyList()));
        });
        binding.buttonPauseOrResume.setOnClickListener((v) -> {
            // When breaks must be recorded with a position, pausing means switching the working
            // time to a break type. One break type switches directly, several open the type
            // picker, and none shows an error. In other modes the records are paused or resumed.
            if (permissionService.getBreakTimeRecordingMode() == BreakTimeRecordingMode.RECORD_WITH_POSITION) {
                List<WorkingTimeType> breakTimeTypes = workingTimeTypeDao.getBreakTimeTypes();
                if (breakTimeTypes.size() == 1) {
                    switchToBreakTime(new RecordingAction.SwitchWorkingTimeToBreakTimeAndStopProjectTime(new RecordingTime(DateTimeExKt.getZonedDateTime(binding.buttonContainerEndDate.getCalendar()), binding.buttonContainerEndDate.isDateChanged()), location, locationForGeofence, breakTimeTypes.get(0), false, false, Collections.emptyList()));
                } else if (breakTimeTypes.size() > 1) {
                    selectBreakTimeTypeForBreakTimeStart(new RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime(new RecordingTime(DateTimeExKt.getZonedDateTime(binding.buttonContainerEndDate.getCalendar()), binding.buttonContainerEndDate.isDateChanged()), location, locationForGeofence, false, false, Collections.emptyList()));
                } else {
                    Dialog dialog = new MaterialAlertDialogBuilder(requireActivity())
                            .setTitle(R.string.dialog_title_error)
                            .setMessage(R.string.error_no_break_time_available)
                            .setPositiveButton(getString(android.R.string.ok), null)
                            .create();
                    // The dialog can only be closed through its OK button, not by tapping outside
                    // it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            } else {
                pauseOrResumeRecording();
            }
        });
        // Tapping the label next to a break field focuses that field.
        binding.textViewWorkingBreakTimeMinuteText.setOnClickListener((e) -> TimrUtils.focusEditText(binding.editTextWorkingBreakTime));
        binding.textViewProjectBreakTimeMinuteText.setOnClickListener((e) -> TimrUtils.focusEditText(binding.editTextProjectBreakTime));
        // A billable change can change the budget, so the budget is recalculated.
        binding.checkboxBillable.setOnCheckedChangeListener((buttonView, isChecked) -> updateTaskBudget());
        binding.spinnerWorkingTimeTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also runs for selections made in code, such as the setSelection call in
                // updateUIWorkingTime, so the custom fields and type details follow every
                // selection.
                selectedWorkTimeTypeChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        binding.editTextProjectBreakTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int a, int b, int c) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int a, int b, int c) {
                // Recalculated on every keystroke. Partial or invalid input counts as 0 through
                // getBreakTime.
                updateTaskBudget();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.taskInfoContainer.setOnClickListener(e -> {
            startTaskSelectionActivity();
        });

        // The warning depends on all three date buttons, so it is recalculated on any change and
        // once right away for the initial dates.
        binding.buttonContainerWorkingtimeStartDate.addOnDateChangedListener((a, b) -> updateDateTimeChangeableWarningLayout());
        binding.buttonContainerProjecttimeStartDate.addOnDateChangedListener((a, b) -> updateDateTimeChangeableWarningLayout());
        binding.buttonContainerEndDate.addOnDateChangedListener((a, b) -> updateDateTimeChangeableWarningLayout());
        updateDateTimeChangeableWarningLayout();
    }

    /**
     * Custom fields are shown only for types in the ATTENDANCE_TIME category. The type's
     * description and information layout follow the selection. The cast dereferences the selected
     * item, so the spinner must have one.
     */
    void selectedWorkTimeTypeChanged() {
        WorkingTimeType workingTimeType = (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem();
        binding.workingtimeCustomfieldsContainer.setVisibility(workingTimeType.getCategory() == WorkingTimeTypeCategory.ATTENDANCE_TIME ? View.VISIBLE : View.GONE);
        TimrUtils.toggleDescription(binding.workingTimeTypeDescription.getRoot(), workingTimeType.getDescription());
        logger.info("Selected {}", workingTimeType);
        LayoutWorkingTimeInformationBindingExKt.setAppearance(binding.workingTimeTypeInformation, workingTimeType);
    }

    /**
     * Checks both records before the break type picker opens, so errors appear before the user
     * chooses. It passes each record's stored manual break rather than the break fields. On
     * success the picker is started with request 3 and carries the action, which onActivityResult
     * turns into a switch. On failure the pre-start error handler runs with the same action.
     */
    private void selectBreakTimeTypeForBreakTimeStart(RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime action) {
        TimeValidationState timeValidationResult = timeValidationService.checkTime();
        WorkingTimeType selectedWorkingTimeType = (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem();

        BreakTimePreStartError beforeBreakTimeStartError = workingAndProjectTimeService.preValidateForBreakTimeStart(Calendar.getInstance(), DateTimeExKt.getCalendar(action.getSwitchTime().getTime()), action.getSwitchLocation(), timeValidationResult, runningWorkingTimeRecording, selectedWorkingTimeType, binding.buttonContainerWorkingtimeStartDate.getCalendar(), binding.notesWorkingtime.editTextNotes.getText().toString(), runningWorkingTimeRecording.getBreakTimeManual(), action.getWorkingTimeIgnoreDurationWarning(), binding.workingtimeCustomfieldsContainer.getCustomFieldValues(), binding.workingtimeCustomfieldsContainer.getCustomFieldDefinitionList(), runningProjectTimeRecording, selectedTask, binding.buttonContainerProjecttimeStartDate.getCalendar(), binding.notesProjecttime.editTextNotes.getText().toString(), runningProjectTimeRecording.getBreakTimeManual(), binding.checkboxBillable.isChecked(), action.getProjectTimeValidationCategories(), action.getProjectTimeIgnoreDurationWarning(), action.getLocationForGeofence(), binding.projecttimeCustomfieldsContainer.getCustomFieldValues(), binding.projecttimeCustomfieldsContainer.getCustomFieldDefinitionList());
        if (beforeBreakTimeStartError == null) {
            List<WorkingTimeType> breakTimeTypes = workingTimeTypeDao.getBreakTimeTypes();

            // The picker title contains the switch time, formatted from the action.
            final Intent intent = WorkingTimeTypeSelectionActivity.Companion.getIntentForSwitch(requireContext(), String.format(getString(R.string.switch_to_break_time_recording), TimeHelper.formatTimeString(DateTimeExKt.getCalendar(action.getSwitchTime().getTime()), requireActivity())), breakTimeTypes, null, action);

            startActivityForResult(intent, 3);
        } else {
            handleError(beforeBreakTimeStartError, action);
        }
    }

    private boolean isEditTimeAllowed() {
        // Editing is allowed only when neither record type forbids changing date and time. The
        // shared end date and break focusability depend on both.
        return permissionService.getWorkingTimeDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED && permissionService.getProjectTimeDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED;
    }


    /**
     * A break field can only be focused while its record is not paused and editing is allowed. It
     * is only enabled when breaks are recorded without a position. The billable checkbox is only
     * enabled when options exist and allow billable changes.
     */
    protected void setPermissionsForTimrOptions() {
        binding.editTextWorkingBreakTime.setFocusable(runningWorkingTimeRecording.getPausedAtTime() == null && isEditTimeAllowed());
        binding.editTextWorkingBreakTime.setEnabled(permissionService.getBreakTimeRecordingMode() == BreakTimeRecordingMode.RECORD_NO_POSITION);
        binding.editTextProjectBreakTime.setFocusable(runningProjectTimeRecording.getPausedAtTime() == null && isEditTimeAllowed());
        binding.editTextProjectBreakTime.setEnabled(permissionService.getBreakTimeRecordingMode() == BreakTimeRecordingMode.RECORD_NO_POSITION);
        binding.checkboxBillable.setEnabled(preferences.getTimrOptions() != null && preferences.getTimrOptions().getBillableChangeable());
    }

    @Override
    public void timeTick() {
        // One timestamp is shared by both records so that their paused breaks are computed against
        // the same moment.
        Calendar now = Calendar.getInstance();
        // Only paused records show a growing break. The null checks cover ticks that arrive before
        // the records are loaded.
        if (runningWorkingTimeRecording != null && runningWorkingTimeRecording.getPausedAtTime() != null) {
            binding.editTextWorkingBreakTime.setText(Integer.toString(TimeHelper.calculateBreakTime(runningWorkingTimeRecording.getBreakTimeManual(), runningWorkingTimeRecording.getPausedAtTime(), now)));
        }
        if (runningProjectTimeRecording != null && runningProjectTimeRecording.getPausedAtTime() != null) {
            binding.editTextProjectBreakTime.setText(Integer.toString(TimeHelper.calculateBreakTime(runningProjectTimeRecording.getBreakTimeManual(), runningProjectTimeRecording.getPausedAtTime(), now)));
            // The budget follows the growing project break, but only while the project time is
            // paused.
            taskBudgetViewModel.updateWithDuration(currentTaskBudgetRelevantDuration(), binding.checkboxBillable.isChecked(), 0L, false);
        }
    }

    public void updateTaskBudget() {
        // Every budget update in this class passes 0L and false as its last two arguments.
        taskBudgetViewModel.updateWithDuration(currentTaskBudgetRelevantDuration(), binding.checkboxBillable.isChecked(), 0L, false);
    }

    public void updateWorkingAndProjectTime() {
        // Saves both records with everything shown in the views. Only the valid custom field
        // values are sent, together with the current definitions of each record type.
        RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimeUpdateError> result = workingAndProjectTimeService.updateWorkingAndProjectTime(runningWorkingTimeRecording, (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem(), binding.buttonContainerWorkingtimeStartDate.getCalendar(), getBreakTime(binding.editTextWorkingBreakTime), binding.buttonContainerWorkingtimeStartDate.isDateChanged(), binding.notesWorkingtime.editTextNotes.getText().toString(), binding.workingtimeCustomfieldsContainer.getValidCustomFieldValues(), workingTimeService.getCustomFieldDefinitions(), runningProjectTimeRecording, selectedTask, binding.buttonContainerProjecttimeStartDate.getCalendar(), binding.buttonContainerProjecttimeStartDate.isDateChanged(), getBreakTime(binding.editTextProjectBreakTime), binding.notesProjecttime.editTextNotes.getText().toString(), binding.checkboxBillable.isChecked(), binding.projecttimeCustomfieldsContainer.getValidCustomFieldValues(), projectTimeService.getCustomFieldDefinitions());
        if (result instanceof RecordResult.Success) {
            requireActivity().finish();
        }
        if (result instanceof RecordResult.Error) {
            handleError((WorkingAndProjectTimeUpdateError) ((RecordResult.Error) result).getError());
        }
    }

    /**
     * Reads the running records again from the services rather than relying on the fields. It does
     * nothing when either record is missing. Both are resumed only when both are paused; every
     * other combination, including only one being paused, pauses both.
     */
    private void pauseOrResumeRecording() {
        TimeValidationState timeValidationResult = timeValidationService.checkTime();
        Record runningWorkingTime = workingTimeService.getRunningWorkingTime();
        Record runningProjectTime = projectTimeService.getRunningProjectTime();
        if (runningWorkingTime == null || runningProjectTime == null) {
            return;
        }
        // The same now is used as the pause or resume time of both records, so they stay in step.
        Calendar now = Calendar.getInstance();
        if (runningWorkingTime.getPausedAtTime() != null && runningProjectTime.getPausedAtTime() != null) {
            logger.info("resume recordings");
            RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimeResumeError> result = workingAndProjectTimeService.resumeWorkingAndProjectTime(timeValidationResult, runningWorkingTimeRecording, (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem(), binding.buttonContainerWorkingtimeStartDate.getCalendar(), now, binding.buttonContainerWorkingtimeStartDate.isDateChanged(), binding.notesWorkingtime.editTextNotes.getText().toString(), getBreakTime(binding.editTextWorkingBreakTime), binding.workingtimeCustomfieldsContainer.getValidCustomFieldValues(), workingTimeService.getCustomFieldDefinitions(), runningProjectTimeRecording, selectedTask, binding.buttonContainerProjecttimeStartDate.getCalendar(), binding.buttonContainerWorkingtimeStartDate.isDateChanged(), now, binding.notesProjecttime.editTextNotes.getText().toString(), binding.checkboxBillable.isChecked(), getBreakTime(binding.editTextProjectBreakTime), binding.projecttimeCustomfieldsContainer.getValidCustomFieldValues(), projectTimeService.getCustomFieldDefinitions());

            if (result instanceof RecordResult.Success) {
                analyticsService.logRecordingEvent("recording_resume", "WorkingTime", WorkingAndProjectTimeRunningFragment.class.getSimpleName(), timeValidationResult, generateWorkingTimeChangedRecordingItems());
                analyticsService.logRecordingEvent("recording_resume", "ProjectTime", WorkingAndProjectTimeRunningFragment.class.getSimpleName(), timeValidationResult, generateProjectTimeChangedRecordingItems());

                requireActivity().finish();
            }

            if (result instanceof RecordResult.Error) {
                handleError((WorkingAndProjectTimeResumeError) ((RecordResult.Error) result).getError());
            }
        } else {
            logger.info("pause recordings");
            RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimePauseError> result = workingAndProjectTimeService.pauseWorkingAndProjectTime(timeValidationResult, runningWorkingTimeRecording, (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem(), binding.buttonContainerWorkingtimeStartDate.getCalendar(), now, binding.buttonContainerWorkingtimeStartDate.isDateChanged(), binding.notesWorkingtime.editTextNotes.getText().toString(), getBreakTime(binding.editTextWorkingBreakTime), binding.workingtimeCustomfieldsContainer.getValidCustomFieldValues(), workingTimeService.getCustomFieldDefinitions(), runningProjectTimeRecording, selectedTask, binding.buttonContainerProjecttimeStartDate.getCalendar(), binding.buttonContainerWorkingtimeStartDate.isDateChanged(), now, getBreakTime(binding.editTextProjectBreakTime), binding.notesProjecttime.editTextNotes.getText().toString(), binding.checkboxBillable.isChecked(), binding.projecttimeCustomfieldsContainer.getValidCustomFieldValues(), projectTimeService.getCustomFieldDefinitions());

            if (result instanceof RecordResult.Success) {
                analyticsService.logRecordingEvent("recording_pause", "WorkingTime", WorkingAndProjectTimeRunningFragment.class.getSimpleName(), timeValidationResult, generateWorkingTimeChangedRecordingItems());
                analyticsService.logRecordingEvent("recording_pause", "ProjectTime", WorkingAndProjectTimeRunningFragment.class.getSimpleName(), timeValidationResult, generateProjectTimeChangedRecordingItems());

                requireActivity().finish();
            }

            if (result instanceof RecordResult.Error) {
                handleError((WorkingAndProjectTimePauseError) ((RecordResult.Error) result).getError());
            }
        }
    }

    private void switchToBreakTime(RecordingAction.SwitchWorkingTimeToBreakTimeAndStopProjectTime action) {
        TimeValidationState timeValidationResult = timeValidationService.checkTime();
        WorkingTimeType selectedWorkingTimeType = (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem();
        // Performs the switch at the action's time, passing whether that time was edited by hand.
        // The break type, warning flags, categories and geofence location come from the action,
        // and everything else comes from the views.
        RecordResult<WorkingAndProjectTimeResult, BreakTimeStartError> result = workingAndProjectTimeService.switchToBreakTime(Calendar.getInstance(), DateTimeExKt.getCalendar(action.getSwitchTime().getTime()), action.getSwitchTime().getManuallyChanged(), action.getSwitchLocation(), timeValidationResult, runningWorkingTimeRecording, selectedWorkingTimeType, binding.buttonContainerWorkingtimeStartDate.getCalendar(), action.getSwitchToBreakTimeType(), binding.buttonContainerWorkingtimeStartDate.isDateChanged(), binding.notesWorkingtime.editTextNotes.getText().toString(), getBreakTime(binding.editTextWorkingBreakTime), action.getWorkingTimeIgnoreDurationWarning(), binding.workingtimeCustomfieldsContainer.getCustomFieldValues(), binding.workingtimeCustomfieldsContainer.getCustomFieldDefinitionList(), runningProjectTimeRecording, selectedTask, binding.buttonContainerProjecttimeStartDate.getCalendar(), binding.buttonContainerProjecttimeStartDate.isDateChanged(), binding.checkboxBillable.isChecked(), getBreakTime(binding.editTextProjectBreakTime), binding.notesProjecttime.editTextNotes.getText().toString(), action.getProjectTimeValidationCategories(), action.getProjectTimeIgnoreDurationWarning(), action.getLocationForGeofence(), binding.projecttimeCustomfieldsContainer.getCustomFieldValues(), binding.projecttimeCustomfieldsContainer.getCustomFieldDefinitionList());

        if (result instanceof RecordResult.Success) {
            // A successful switch is logged as a stop of both records and a start of a working
            // time under the start screen's name.
            analyticsService.logRecordingEvent("recording_stop", "WorkingTime", WorkingAndProjectTimeRunningFragment.class.getSimpleName(), timeValidationResult, generateWorkingTimeChangedRecordingItems());
            analyticsService.logRecordingEvent("recording_stop", "ProjectTime", WorkingAndProjectTimeRunningFragment.class.getSimpleName(), timeValidationResult, generateProjectTimeChangedRecordingItems());
            analyticsService.logRecordingEvent("recording_start", "WorkingTime", WorkingAndProjectTimeStartFragment.class.getSimpleName(), timeValidationResult, generateWorkingTimeChangedRecordingItems());

            requireActivity().finish();
        }
        if (result instanceof RecordResult.Error) {
            handleError((BreakTimeStartError) ((RecordResult.Error) result).getError(), action);
        }
    }

    private void updateUI(WorkingTime workingTime, ProjectTime projectTime) {
        // A single timestamp is used for both sections so that the break values they display
        // match.
        logger.info("Updating UI");
        Calendar now = Calendar.getInstance();
        updateUIWorkingTime(workingTime, now);
        updateUIProjectTime(projectTime, now);
        updateBothBreakTimeUI(workingTime, projectTime);
    }

    private void updateBothBreakTimeUI(WorkingTime workingTime, ProjectTime projectTime) {
        logger.info("Updating BothBreakTime UI");
        // The pause button reads "pause" when break recording is enabled and neither record is
        // paused. It reads "resume" when both are paused, whatever the mode. It is hidden
        // otherwise, for example when only one record is paused.
        if (permissionService.getBreakTimeRecordingMode().isEnabled() && workingTime.getPausedAtTime() == null && projectTime.getPausedAtTime() == null) {
            binding.buttonPauseOrResume.setVisibility(View.VISIBLE);
            binding.buttonPauseOrResume.setText(getString(R.string.pause));
            binding.buttonPauseOrResume.setIconResource(R.drawable.ic_round_pause_circle_24);
        } else if (workingTime.getPausedAtTime() != null && projectTime.getPausedAtTime() != null) {
            binding.buttonPauseOrResume.setVisibility(View.VISIBLE);
            binding.buttonPauseOrResume.setText(getString(R.string.resume));
            binding.buttonPauseOrResume.setIconResource(R.drawable.ic_round_play_circle_filled_24);
        } else {
            binding.buttonPauseOrResume.setVisibility(View.GONE);
        }
    }

    private void updateUIProjectTime(ProjectTime projectTime, Calendar now) {
        logger.info("Updating ProjectTime UI");
        // The false argument marks the date as set from the record rather than by the user, which
        // keeps the change flag used in analytics and service calls clear.
        binding.buttonContainerProjecttimeStartDate.setDate(projectTime.getStartTime(), false);

        // The container is rebuilt from a copy of the record's custom fields and the definitions
        // for the project time type.
        binding.projecttimeCustomfieldsContainer.initializeContainer(new ArrayList<>(projectTime.getCustomFields()),
                databaseManager.getCustomFieldDefinitionsByRecordType(projectTime.getClass()));

        binding.checkboxBillable.setChecked(projectTime.isBillable());

        // A paused record shows the break computed up to now, and a running one shows its manual
        // break. A value of 0 does not clear the field, so earlier text remains.
        if (projectTime.getPausedAtTime() != null) {
            int projectBreakTime = TimeHelper.calculateBreakTime(projectTime.getBreakTimeManual(), projectTime.getPausedAtTime(), now);
            if (projectBreakTime > 0) {
                binding.editTextProjectBreakTime.setText(Integer.toString(projectBreakTime));
            }
        } else {
            if (projectTime.getBreakTimeManual() > 0) {
                binding.editTextProjectBreakTime.setText(Integer.toString(projectTime.getBreakTimeManual()));
            }
        }
        binding.notesProjecttime.editTextNotes.setText(projectTime.getDescription());
        // Resets the task to the record's own task, so a different task chosen earlier is replaced
        // whenever the project views are refreshed.
        selectedTask = projectTime.getTask();

        binding.taskInfoContainer.setUp(selectedTask, location, null);
        updateTaskDependencies();

        // show or hide break time section
        if (TimeHelper.calculateBreakTime(projectTime.getBreakTimeManual(), projectTime.getPausedAtTime(), now) == 0 && permissionService.getBreakTimeRecordingMode() != BreakTimeRecordingMode.RECORD_NO_POSITION) {
            // The break section is hidden only when the break is 0 and breaks are not recorded
            // without a position. In that mode it is always visible so that a break can be typed
            // in.
            binding.projecttimeBreakContainer.setVisibility(View.GONE);
        } else {
            binding.projecttimeBreakContainer.setVisibility(View.VISIBLE);
        }

        binding.editTextProjectBreakTime.setFocusable(projectTime.getPausedAtTime() == null && isEditTimeAllowed());
        binding.editTextProjectBreakTime.setEnabled(permissionService.getBreakTimeRecordingMode() == BreakTimeRecordingMode.RECORD_NO_POSITION);
        // Same rule for the billable checkbox as in setPermissionsForTimrOptions.
        binding.checkboxBillable.setEnabled(preferences.getTimrOptions() != null && preferences.getTimrOptions().getBillableChangeable());
        binding.buttonContainerEndDate.setEditAllowed(isEditTimeAllowed());
    }

    /**
     * Update the selectedtask elements
     */
    private void updateTaskDependencies() {
        binding.taskInfoContainer.setTask(selectedTask);
        // A location-restricted task shows the change button as disabled, matching
        // startTaskSelectionActivity, which refuses to change such a task.
        LayoutTaskDetailAndChangeBindingExKt.showChangeButtonDisabled(
                binding.taskDetailAndChangeButtonBar,
                TaskExKt.getLocationRestrictionEnabled(selectedTask)
        );

        // The button colours are recalculated because the new task may have a different geofence.
        updateButtonTextColorForLocationRadius(selectedTask);

        // The budget view model gets the new task, whether it has a budget, and the current
        // project duration and billable state.
        taskBudgetViewModel.updateTask(
                selectedTask.getTaskId(),
                selectedTask.isBudgetSpecified(),
                currentTaskBudgetRelevantDuration(),
                binding.checkboxBillable.isChecked(),
                0L,
                false
        );
    }


    private void updateUIWorkingTime(WorkingTime workingTime, Calendar now) {
        logger.info("Updating WorkingTime UI");
        // The false argument marks the working start as loaded from the record, as in the project
        // section.
        binding.buttonContainerWorkingtimeStartDate.setDate(workingTime.getStartTime(), false);

        binding.workingtimeCustomfieldsContainer.initializeContainer(new ArrayList<>(workingTime.getCustomFields()),
                databaseManager.getCustomFieldDefinitionsByRecordType(workingTime.getClass()));

        // The same break display rule applies as for the project time: the computed break while
        // paused, the manual break while running, and a 0 leaves the field untouched.
        if (workingTime.getPausedAtTime() != null) {
            int workingBreakTime = TimeHelper.calculateBreakTime(workingTime.getBreakTimeManual(), workingTime.getPausedAtTime(), now);
            if (workingBreakTime > 0) {
                binding.editTextWorkingBreakTime.setText(Integer.toString(workingBreakTime));
            }
        } else {
            if (workingTime.getBreakTimeManual() > 0) {
                binding.editTextWorkingBreakTime.setText(Integer.toString(workingTime.getBreakTimeManual()));
            }
        }
        binding.notesWorkingtime.editTextNotes.setText(workingTime.getDescription());
        // Selecting the record's type triggers the spinner listener, which updates the custom
        // fields and type information.
        binding.spinnerWorkingTimeTypes.setSelection(workingTimeTypeAdapter.getItemPosition(workingTime.getWorkingTimeType()));

        // show or hide break time section
        if (TimeHelper.calculateBreakTime(workingTime.getBreakTimeManual(), workingTime.getPausedAtTime(), now) == 0 && permissionService.getBreakTimeRecordingMode() != BreakTimeRecordingMode.RECORD_NO_POSITION) {
            binding.workingTimeBreakContainer.setVisibility(View.GONE);
        } else {
            binding.workingTimeBreakContainer.setVisibility(View.VISIBLE);
        }

        binding.editTextWorkingBreakTime.setFocusable(workingTime.getPausedAtTime() == null && isEditTimeAllowed());
        binding.editTextWorkingBreakTime.setEnabled(permissionService.getBreakTimeRecordingMode() == BreakTimeRecordingMode.RECORD_NO_POSITION);

        // Each start date button follows its own record's permission, while the shared end date
        // needs both permissions.
        binding.buttonContainerWorkingtimeStartDate.setEditAllowed(permissionService.getWorkingTimeDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED);
        binding.buttonContainerProjecttimeStartDate.setEditAllowed(permissionService.getProjectTimeDateTimeChangeable() != DateTimeChangeable.NOT_ALLOWED);
        binding.buttonContainerEndDate.setEditAllowed(isEditTimeAllowed());
    }

    private void updateLocation(Location location) {
        // The geofence location is always updated. The requirement location changes only when
        // accuracyIsValid returns null, which means the accuracy is acceptable.
        this.locationForGeofence = location;
        if (locationRequirement.accuracyIsValid(location) == null) {
            this.location = location;
        }

        // An open location dialog holds the action that could not run before.
        LocationRequiredDialogFragment fragment = (LocationRequiredDialogFragment) getParentFragmentManager().findFragmentByTag("locationRequiredDialogFragmentTag");

        if (fragment != null) {
            fragment.updateLocation(location);

            // Once the new location satisfies the dialog's own requirement, the waiting action is
            // replayed with the current time and this location, and the dialog is cancelled. An
            // unexpected action type throws.
            if (fragment.getLocationRequirement().accuracyIsValid(location) == null) {
                RecordingAction action = fragment.getRecordingAction();
                if (action instanceof RecordingAction.SwitchWorkingTimeToBreakTimeAndStopProjectTime) {
                    switchToBreakTime(((RecordingAction.SwitchWorkingTimeToBreakTimeAndStopProjectTime) action).withTimeAndLocation(ZonedDateTime.now(), location));
                } else if (action instanceof RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime) {
                    selectBreakTimeTypeForBreakTimeStart(((RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime) action).withTimeAndLocation(ZonedDateTime.now(), location));
                } else if (action instanceof RecordingAction.StopWorkingAndProjectTime) {
                    stopRecordings(((RecordingAction.StopWorkingAndProjectTime) action).withTimeAndLocation(ZonedDateTime.now(), location));
                } else {
                    throw new UnsupportedOperationException("LocationRequiredDialogFragment action " + fragment.getRecordingAction() + " not supported");
                }
                fragment.cancel();
            }
        }
        if (fragment != null) {
            fragment.updateLocation(location);
        }

        // The task information view receives every location, accurate or not.
        binding.taskInfoContainer.updateLocation(location);
        // Checks this.location, which keeps the last accurate position, so an inaccurate new fix
        // does not mark the requirement as unfulfilled again.
        updateButtonTextColor(locationRequirement.accuracyIsValid(this.location) == null);
    }

    private void updateDateTimeChangeableWarningLayout() {
        // Each record is checked with its own start and the shared end date. Only the start and
        // end slots of RecordingDateTimes are filled.
        DateTimeChangeableResult dateTimeValidationWorkingTime = workingTimeService.validateWorkingTimeDateTimeChangeable(new RecordingDateTimes(null, null, binding.buttonContainerWorkingtimeStartDate.getCalendar(), binding.buttonContainerEndDate.getCalendar(), null, null), Calendar.getInstance());
        DateTimeChangeableResult dateTimeValidationProjectTime = projectTimeService.validateProjectTimeDateTimeChangeable(new RecordingDateTimes(null, null, binding.buttonContainerProjecttimeStartDate.getCalendar(), binding.buttonContainerEndDate.getCalendar(), null, null), Calendar.getInstance());
        DateTimeChangeableResult dateTimeChangeableResult = DateTimeChangeableResult.ALLOWED;
        // The stricter of the two results wins, in the order future time, day range, warning,
        // allowed. For example, a warning for the working time and a day-range result for the
        // project time show the day-range layout.
        if (dateTimeValidationWorkingTime == DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE || dateTimeValidationProjectTime == DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE) {
            dateTimeChangeableResult = DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE;
        } else if (dateTimeValidationWorkingTime == DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE || dateTimeValidationProjectTime == DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE) {
            dateTimeChangeableResult = DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE;
        } else if (dateTimeValidationWorkingTime == DateTimeChangeableResult.ALLOWED_WITH_WARNING || dateTimeValidationProjectTime == DateTimeChangeableResult.ALLOWED_WITH_WARNING) {
            dateTimeChangeableResult = DateTimeChangeableResult.ALLOWED_WITH_WARNING;
        }
        LayoutDateTimeChangeableWarningBindingExKt.setAppearance(binding.dateTimeChangeableWarning, dateTimeChangeableResult);

        // The divider follows the warning's visibility, so it disappears together with the
        // warning.
        binding.dividerAboveWarning.setVisibility(binding.dateTimeChangeableWarning.getRoot().getVisibility());
    }

    /**
     * Applies the requirement result to the stop button, and also to the pause button when breaks
     * need a position. When the requirement is fulfilled, the geofence radius check then sets both
     * buttons again, so that check decides their final state.
     */
    public void updateButtonTextColor(boolean locationRequirementFulfilled) {
        ButtonExKt.setFilledButtonLocationRequirementFulfilled(binding.buttonPrimaryAction, locationRequirementFulfilled);
        if (permissionService.getBreakTimeRecordingMode() == BreakTimeRecordingMode.RECORD_WITH_POSITION) {
            ButtonExKt.setTextButtonLocationRequirementFulfilled(binding.buttonPauseOrResume, locationRequirementFulfilled);
        }
        if (locationRequirementFulfilled) {
            updateButtonTextColorForLocationRadius(selectedTask);
        }
    }

    private void updateButtonTextColorForLocationRadius(@Nullable Task task) {
        // Without a task the requirement counts as unfulfilled. Otherwise it is fulfilled only
        // when the geofence location lies within the task's restriction radius.
        boolean locationFulfilled = false;
        if (task != null) {
            locationFulfilled = TaskExKt.validateLocationRestrictionRadius(task, locationForGeofence) == GeofenceValidationResult.VALID;
        }
        ButtonExKt.setFilledButtonLocationRequirementFulfilled(binding.buttonPrimaryAction, Boolean.TRUE.equals(locationFulfilled));
        if (permissionService.getBreakTimeRecordingMode() == BreakTimeRecordingMode.RECORD_WITH_POSITION) {
            ButtonExKt.setTextButtonLocationRequirementFulfilled(binding.buttonPauseOrResume, Boolean.TRUE.equals(locationFulfilled));
        }
    }

    /*
     * Dispatches to the handler of the wrapped working time or project time error.
     */
    private void handleError(WorkingAndProjectTimeResumeError error) {
        // Both checks are separate ifs, so an error that matches neither wrapper is dropped
        // without a dialog.
        if (error instanceof WorkingAndProjectTimeResumeError.ProjectTimeResumeError) {
            handleError(((WorkingAndProjectTimeResumeError.ProjectTimeResumeError) error).getProjectTimeResumeError());
        }
        if (error instanceof WorkingAndProjectTimeResumeError.WorkingTimeResumeError) {
            handleError(((WorkingAndProjectTimeResumeError.WorkingTimeResumeError) error).getWorkingTimeResumeError());
        }
    }

    /*
     * Dispatches to the handler of the wrapped working time or project time error.
     */
    private void handleError(WorkingAndProjectTimeUpdateError error) {
        if (error instanceof WorkingAndProjectTimeUpdateError.ProjectTimeUpdateError) {
            handleError(((WorkingAndProjectTimeUpdateError.ProjectTimeUpdateError) error).getProjectTimeUpdateError());
        }
        if (error instanceof WorkingAndProjectTimeUpdateError.WorkingTimeUpdateError) {
            handleError(((WorkingAndProjectTimeUpdateError.WorkingTimeUpdateError) error).getWorkingTimeUpdateError());
        }
    }

    /*
     * Dispatches to the handler of the wrapped working time or project time error.
     */
    private void handleError(WorkingAndProjectTimePauseError error) {
        // The pause error is unwrapped to its project time or working time cause, in the same way
        // as the resume and update errors.
        if (error instanceof WorkingAndProjectTimePauseError.ProjectTimePauseError) {
            handleError(((WorkingAndProjectTimePauseError.ProjectTimePauseError) error).getProjectTimePauseError());
        }
        if (error instanceof WorkingAndProjectTimePauseError.WorkingTimePauseError) {
            handleError(((WorkingAndProjectTimePauseError.WorkingTimePauseError) error).getWorkingTimePauseError());
        }
    }

    /*
     * Dispatches to the handler of the wrapped working time or project time error.
     */
    private void handleError(WorkingAndProjectTimeStopError error, RecordingAction.StopWorkingAndProjectTime stopAfterError) {
        // The original stop action is passed on, so the retry dialogs of each record handler can
        // replay the stop with corrected values.
        if (error instanceof WorkingAndProjectTimeStopError.ProjectTimeStopError) {
            handleError(((WorkingAndProjectTimeStopError.ProjectTimeStopError) error).getProjectTimeStopError(), stopAfterError);
        }
        if (error instanceof WorkingAndProjectTimeStopError.WorkingTimeStopError) {
            handleError(((WorkingAndProjectTimeStopError.WorkingTimeStopError) error).getWorkingTimeStopError(), stopAfterError);
        }
    }

    private void handleError(WorkingTimeUpdateError error) {
        // Errors that mean the record stopped or changed in the background get the background
        // update dialog. Any other error gets the standard error dialog.
        logger.info("handle WorkingTimeUpdateError within WorkingAndProjectTimeRunningFragment");
        if ((error instanceof WorkingTimeUpdateError.NotRunning || error instanceof WorkingTimeUpdateError.RecordingUpdated)) {
            new TimrErrorDialogBuilder(requireContext())
                    .getRecordUpdatedInBackgroundDialog(requireActivity(), error).show();
        } else {
            new TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show();
        }
    }

    private void handleError(ProjectTimeUpdateError error) {
        logger.info("handle ProjectTimeUpdateError within WorkingAndProjectTimeRunningFragment");
        if ((error instanceof ProjectTimeUpdateError.NotRunning || error instanceof ProjectTimeUpdateError.RecordingUpdated)) {
            new TimrErrorDialogBuilder(requireContext())
                    .getRecordUpdatedInBackgroundDialog(requireActivity(), error).show();
        } else {
            new TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show();
        }
    }

    private void handleError(WorkingTimeResumeError error) {
        logger.info("handle WorkingTimeResumeError within WorkingAndProjectTimeRunningFragment");
        if ((error instanceof WorkingTimeResumeError.NotRunning || error instanceof WorkingTimeResumeError.RecordingUpdated)) {
            new TimrErrorDialogBuilder(requireContext())
                    .getRecordUpdatedInBackgroundDialog(requireActivity(), error).show();
        } else {
            new TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show();
        }
    }

    private void handleError(ProjectTimeResumeError error) {
        logger.info("handle ProjectTimeResumeError within WorkingAndProjectTimeRunningFragment");
        if ((error instanceof ProjectTimeResumeError.NotRunning || error instanceof ProjectTimeResumeError.RecordingUpdated)) {
            new TimrErrorDialogBuilder(requireContext())
                    .getRecordUpdatedInBackgroundDialog(requireActivity(), error).show();
        } else {
            new TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show();
        }
    }

    private void handleError(WorkingTimePauseError error) {
        logger.info("handle WorkingTimePauseError within WorkingAndProjectTimeRunningFragment");
        if ((error instanceof WorkingTimePauseError.NotRunning || error instanceof WorkingTimePauseError.RecordingUpdated)) {
            new TimrErrorDialogBuilder(requireContext())
                    .getRecordUpdatedInBackgroundDialog(requireActivity(), error).show();
        } else {
            new TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show();
        }
    }

    private void handleError(ProjectTimePauseError error) {
        logger.info("handle ProjectTimePauseError within WorkingAndProjectTimeRunningFragment");
        if ((error instanceof ProjectTimePauseError.NotRunning || error instanceof ProjectTimePauseError.RecordingUpdated)) {
            new TimrErrorDialogBuilder(requireContext())
                    .getRecordUpdatedInBackgroundDialog(requireActivity(), error).show();
        } else {
            new TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show();
        }
    }

    private void handleError(WorkingTimeDeleteError error) {
        // Delete errors other than these three types show no dialog at all.
        logger.info("handle WorkingTimeDeleteError within WorkingAndProjectTimeRunningFragment");
        if ((error instanceof WorkingTimeDeleteError.NotRunning || error instanceof WorkingTimeDeleteError.RecordingUpdated)) {
            new TimrErrorDialogBuilder(requireContext())
                    .getRecordUpdatedInBackgroundDialog(requireActivity(), error).show();
        } else if (error instanceof WorkingTimeDeleteError.RecordingNotAllowed) {
            new TimrErrorDialogBuilder(requireContext()).getMobileRecordingNotAllowedDialog(requireActivity(), error).show();
        }
    }


    private void handleError(ProjectTimeDeleteError error) {
        logger.info("handle ProjectTimeDeleteError within WorkingAndProjectTimeRunningFragment");
        if ((error instanceof ProjectTimeDeleteError.NotRunning || error instanceof ProjectTimeDeleteError.RecordingUpdated)) {
            new TimrErrorDialogBuilder(requireContext())
                    .getRecordUpdatedInBackgroundDialog(requireActivity(), error).show();
        } else if (error instanceof ProjectTimeDeleteError.RecordingNotAllowed) {
            new TimrErrorDialogBuilder(requireContext()).getMobileRecordingNotAllowedDialog(requireActivity(), error).show();
        }
    }

    private void handleError(BreakTimeStartError error, RecordingAction.SwitchWorkingTimeToBreakTimeAndStopProjectTime stopAfterError) {
        // Project time problems go to the project stop handler together with this action, and its
        // retries reach switchToBreakTime through performAction. Working time switch problems are
        // handled here.
        logger.info("handle BreakTimeStartError within WorkingAndProjectTimeRunningFragment");
        if (error instanceof BreakTimeStartError.ProjectTimeStopError) {
            handleError(((BreakTimeStartError.ProjectTimeStopError) error).getProjectTimeStopError(), stopAfterError);
        } else if (error instanceof BreakTimeStartError.WorkingTimeBreakTimeStartError) {
            logger.info("handle WorkingTimeSwitch (from BreakTimeStart) within WorkingAndProjectTimeRunningFragment");
            WorkingTimeSwitchToBreakTimeError switchError = ((BreakTimeStartError.WorkingTimeBreakTimeStartError) error).getWorkingTimeSwitchToBreakTimeError();
            if (switchError instanceof WorkingTimeSwitchToBreakTimeError.LocationAccuracyTooLow || switchError instanceof WorkingTimeSwitchToBreakTimeError.LocationTooOld || switchError instanceof WorkingTimeSwitchToBreakTimeError.NoLocation) {
                // A location dialog is only possible with Google Play services available. It waits
                // for a good enough location in updateLocation and then replays the switch.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
                    LocationRequiredDialogFragment locationRequiredDialog = LocationRequiredDialogFragment.newInstance(stopAfterError, locationRequirement);
                    locationRequiredDialog.show(getParentFragmentManager(), "locationRequiredDialogFragmentTag");
                    logger.info("Cancel Start: Current location not sufficient for location requirement");
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show();
                    logger.info("Cancel start: Location required but no google play services available");
                }
            } else if (switchError instanceof WorkingTimeSwitchToBreakTimeError.DurationTooLong) {
                // Auto-correct rebuilds the action with the project end set to the end button's
                // time and repeats the switch. Ignore only closes the dialog. Save repeats the
                // switch with the project duration warning ignored.
                new DurationAutoCorrectDialogBuilder(requireContext(), error)
                        .setAutoCorrectCallback(dialog -> {
                            dialog.dismiss();
                            // create new recordingAction with corrected time
                            final RecordingAction.SwitchWorkingTimeToBreakTimeAndStopProjectTime correctedAction = stopAfterError.withAutoCorrectedProjectTimeEndTime(DateTimeExKt.getZonedDateTime(binding.buttonContainerEndDate.getCalendar()));

                            // repeat action with new corrected Action
                            switchToBreakTime(correctedAction);

                            return null;
                        })
                        .setIgnoreCallback(dialog -> {
                            dialog.dismiss();
                            return null;
                        })
                        .setSaveCallback(dialog -> {
                            dialog.dismiss();

                            final RecordingAction.SwitchWorkingTimeToBreakTimeAndStopProjectTime correctedAction = stopAfterError.withIgnoreProjectTimeDurationWarning();

                            // repeat action with new corrected Action
                            switchToBreakTime(correctedAction);
                            return null;
                        })
                        .show();
            } else if (switchError instanceof WorkingTimeSwitchToBreakTimeError.NotRunning || switchError instanceof WorkingTimeSwitchToBreakTimeError.RecordingUpdated) {
                new TimrErrorDialogBuilder(requireContext())
                        .getRecordUpdatedInBackgroundDialog(requireActivity(), error).show();
            } else {
                new TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show();
            }
        } else {
            new TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show();
        }
    }

    private void handleError(BreakTimePreStartError error, RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime stopAfterError) {
        // Retries repeat the pre-validation and therefore open the break type picker again after
        // passing. Project time problems go through the project stop handler and reach this method
        // again through performAction.
        logger.info("handle BreakTimePreStartError within WorkingAndProjectTimeRunningFragment");
        if (error instanceof BreakTimePreStartError.ProjectTimeStopError) {
            handleError(((BreakTimePreStartError.ProjectTimeStopError) error).getProjectTimeStopError(), stopAfterError);
        } else if (error instanceof BreakTimePreStartError.WorkingTimePreBreakTimeStartError) {
            logger.info("handle WorkingTimeSwitch (from BreakTimeStart) within WorkingAndProjectTimeRunningFragment");
            WorkingTimePreSwitchToBreakTimeError switchError = ((BreakTimePreStartError.WorkingTimePreBreakTimeStartError) error).getWorkingTimePreSwitchToBreakTimeError();
            if (switchError instanceof WorkingTimePreSwitchToBreakTimeError.LocationAccuracyTooLow || switchError instanceof WorkingTimePreSwitchToBreakTimeError.LocationTooOld || switchError instanceof WorkingTimePreSwitchToBreakTimeError.NoLocation) {
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
                    LocationRequiredDialogFragment locationRequiredDialog = LocationRequiredDialogFragment.newInstance(stopAfterError, locationRequirement);
                    locationRequiredDialog.show(getParentFragmentManager(), "locationRequiredDialogFragmentTag");
                    logger.info("Cancel Start: Current location not sufficient for location requirement");
                } else {
                    TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show();
                    logger.info("Cancel start: Location required but no google play services available");
                }
            } else if (switchError instanceof WorkingTimePreSwitchToBreakTimeError.DurationTooLong) {
                // Auto-correct rebuilds the action with the working time end taken from the
                // working start button and validates again. Save validates again with the working
                // time duration warning ignored.
                new DurationAutoCorrectDialogBuilder(requireContext(), error)
                        .setAutoCorrectCallback(dialog -> {
                            dialog.dismiss();
                            // create new recordingAction with corrected time
                            final RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime correctedAction = stopAfterError.withAutoCorrectedWorkingTimeEndTime(DateTimeExKt.getZonedDateTime(binding.buttonContainerWorkingtimeStartDate.getCalendar()));

                            // repeat action with new corrected Action
                            selectBreakTimeTypeForBreakTimeStart(correctedAction);

                            return null;
                        })
                        .setIgnoreCallback(dialog -> {
                            dialog.dismiss();
                            return null;
                        })
                        .setSaveCallback(dialog -> {
                            dialog.dismiss();

                            final RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime correctedAction = stopAfterError.withIgnoreWorkingTimeDurationWarning();

                            // repeat action with new corrected Action
                            selectBreakTimeTypeForBreakTimeStart(correctedAction);
                            return null;
                        })
                        .show();
            } else if (switchError instanceof WorkingTimePreSwitchToBreakTimeError.NotRunning || switchError instanceof WorkingTimePreSwitchToBreakTimeError.RecordingUpdated) {
                new TimrErrorDialogBuilder(requireContext())
                        .getRecordUpdatedInBackgroundDialog(requireActivity(), error).show();
            } else {
                new TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show();
            }
        } else {
            new TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show();
        }
    }

    private void handleError(WorkingTimeStopError error, RecordingAction.StopWorkingAndProjectTime stopAfterError) {
        logger.info("handle WorkingTimeStopError within WorkingAndProjectTimeRunningFragment");
        // A not-allowed stop gets the mobile recording dialog. A location problem gets the
        // location dialog, which replays the stop in updateLocation.
        if (error instanceof WorkingTimeStopError.RecordingNotAllowed) {
            new TimrErrorDialogBuilder(requireContext()).getMobileRecordingNotAllowedDialog(requireActivity(), error).show();
        } else if (error instanceof WorkingTimeStopError.LocationAccuracyTooLow || error instanceof WorkingTimeStopError.LocationTooOld || error instanceof WorkingTimeStopError.NoLocation) {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
                LocationRequiredDialogFragment locationRequiredDialog = LocationRequiredDialogFragment.newInstance(stopAfterError, locationRequirement);
                locationRequiredDialog.show(getParentFragmentManager(), "locationRequiredDialogFragmentTag");
                logger.info("Cancel Start: Current location not sufficient for location requirement");
            } else {
                TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show();
                logger.info("Cancel start: Location required but no google play services available");
            }
        } else if (error instanceof WorkingTimeStopError.DurationTooLong) {
            // Auto-correct rebuilds the stop with the working time end taken from the working
            // start button. Save repeats the stop with the working time duration warning ignored.
            // Ignore stops without changes.
            new DurationAutoCorrectDialogBuilder(requireContext(), error)
                    .setAutoCorrectCallback(dialog -> {
                        dialog.dismiss();
                        // create new recordingAction with corrected time
                        final RecordingAction.StopWorkingAndProjectTime correctedAction = stopAfterError.withAutoCorrectedWorkingTimeEndTime(DateTimeExKt.getZonedDateTime(binding.buttonContainerWorkingtimeStartDate.getCalendar()));

                        // repeat action with new corrected Action
                        stopRecordings(correctedAction);

                        return null;
                    })
                    .setIgnoreCallback(dialog -> {
                        dialog.dismiss();
                        return null;
                    })
                    .setSaveCallback(dialog -> {
                        dialog.dismiss();

                        final RecordingAction.StopWorkingAndProjectTime correctedAction = stopAfterError.withIgnoreWorkingTimeDurationWarning();

                        // repeat action with new corrected Action
                        stopRecordings(correctedAction);
                        return null;
                    })
                    .show();
        } else if (error instanceof WorkingTimeStopError.NotRunning || error instanceof WorkingTimeStopError.RecordingUpdated) {
            new TimrErrorDialogBuilder(requireContext())
                    .getRecordUpdatedInBackgroundDialog(requireActivity(), error).show();
        } else {
            new TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show();
        }
    }

    /**
     * Takes the general running action type, so one handler serves stop, switch and break type
     * selection. Every retry goes through performAction back to the method that failed.
     */
    private void handleError(ProjectTimeStopError error, RecordingAction.WorkingAndProjectTimeRunning stopAfterError) {
        logger.info("handle ProjectTimeStopError within WorkingAndProjectTimeRunningFragment");
        if (error instanceof ProjectTimeStopError.RecordingNotAllowed) {
            new TimrErrorDialogBuilder(requireContext()).getMobileRecordingNotAllowedDialog(requireActivity(),
                    error).show();
        } else if (error instanceof ProjectTimeStopError.LocationAccuracyTooLow || error instanceof ProjectTimeStopError.LocationTooOld || error instanceof ProjectTimeStopError.NoLocation) {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
                LocationRequiredDialogFragment locationRequiredDialog = LocationRequiredDialogFragment.newInstance(stopAfterError, locationRequirement);
                locationRequiredDialog.show(getParentFragmentManager(), "locationRequiredDialogFragmentTag");
                logger.info("Cancel Start: Current location not sufficient for location requirement");
            } else {
                TimrUtils.getLocationRequiredButNoGooglePlayServicesDialog(requireContext()).show();
                logger.info("Cancel start: Location required but no google play services available");
            }
        } else if (error instanceof ProjectTimeStopError.DurationTooLong) {
            // Auto-correct replays the action with the project end taken from the project start
            // button. Save replays it with the project duration warning ignored.
            new DurationAutoCorrectDialogBuilder(requireContext(), error)
                    .setAutoCorrectCallback(dialog -> {
                        dialog.dismiss();

                        // create new recordingAction with corrected time
                        final RecordingAction.WorkingAndProjectTimeRunning correctedAction = stopAfterError.withAutoCorrectedProjectTimeEndTime(DateTimeExKt.getZonedDateTime(binding.buttonContainerProjecttimeStartDate.getCalendar()));

                        // repeat action with new corrected Action
                        performAction(correctedAction);

                        return null;
                    })
                    .setIgnoreCallback(dialog -> {
                        dialog.dismiss();
                        return null;
                    })
                    .setSaveCallback(dialog -> {
                        dialog.dismiss();

                        // create new RecordingAction not checking for the duration warning
                        final RecordingAction.WorkingAndProjectTimeRunning correctedAction = stopAfterError.withIgnoreProjectTimeDurationWarning();

                        // repeat action with new corrected Action
                        performAction(correctedAction);
                        return null;
                    })
                    .show();
        } else if (error instanceof ProjectTimeStopError.TaskNotInGeofence) {
            // Confirming the geofence dialog replays the action with the geofence check skipped
            // for this stop.
            new TimrErrorDialogBuilder(requireContext()).getStopOutsideGeofenceDialog((dialog, which) -> {
                // create new RecordingAction not checking for location
                final RecordingAction.WorkingAndProjectTimeRunning correctedAction = stopAfterError.withStoppedOutsideGeofenceValidation();
                // repeat action with new corrected Action
                performAction(correctedAction);
            }).show();
        } else if (error instanceof ProjectTimeStopError.NotRunning || error instanceof ProjectTimeStopError.RecordingUpdated) {
            new TimrErrorDialogBuilder(requireContext())
                    .getRecordUpdatedInBackgroundDialog(requireActivity(), error).show();
        } else {
            new TimrErrorDialogBuilder(requireContext()).getStandardErrorDialog(error).show();
        }
    }


    /**
     * Sends a rebuilt action back to the method that matches its type. Any other subtype throws,
     * so new action types need a branch here.
     */
    private void performAction(RecordingAction.WorkingAndProjectTimeRunning action) {
        if (action instanceof RecordingAction.StopWorkingAndProjectTime) {
            stopRecordings((RecordingAction.StopWorkingAndProjectTime) action);
        } else if (action instanceof RecordingAction.SwitchWorkingTimeToBreakTimeAndStopProjectTime) {
            switchToBreakTime((RecordingAction.SwitchWorkingTimeToBreakTimeAndStopProjectTime) action);
        } else if (action instanceof RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime) {
            selectBreakTimeTypeForBreakTimeStart((RecordingAction.SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime) action);
        } else {
            throw new IllegalArgumentException("Unknown RecordingAction.WorkingAndProjectTimeRunning " + action);
        }
    }

    private void stopRecordings(RecordingAction.StopWorkingAndProjectTime action) {
        TimeValidationState timeValidationResult = timeValidationService.checkTime();
        // The current time and the action's end time are passed separately, together with whether
        // the end was edited by hand. The locations, warning flags and categories come from the
        // action, and the rest comes from the views.
        RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimeStopError> result = workingAndProjectTimeService.stopWorkingAndProjectTime(Calendar.getInstance(), DateTimeExKt.getCalendar(action.getEndTime().getTime()), action.getEndTime().getManuallyChanged(), action.getEndLocation(), timeValidationResult, runningWorkingTimeRecording, (WorkingTimeType) binding.spinnerWorkingTimeTypes.getSelectedItem(), binding.buttonContainerWorkingtimeStartDate.getCalendar(), binding.buttonContainerWorkingtimeStartDate.isDateChanged(), binding.notesWorkingtime.editTextNotes.getText().toString(), getBreakTime(binding.editTextWorkingBreakTime), action.getWorkingTimeIgnoreDurationWarning(), binding.workingtimeCustomfieldsContainer.getCustomFieldValues(), workingTimeService.getCustomFieldDefinitions(), runningProjectTimeRecording, selectedTask, binding.buttonContainerProjecttimeStartDate.getCalendar(), binding.buttonContainerProjecttimeStartDate.isDateChanged(), binding.checkboxBillable.isChecked(), getBreakTime(binding.editTextProjectBreakTime), binding.notesProjecttime.editTextNotes.getText().toString(), action.getProjectTimeIgnoreDurationWarning(), action.getLocationForGeofence(), action.getProjectTimeValidationCategories(), binding.projecttimeCustomfieldsContainer.getCustomFieldValues(), projectTimeService.getCustomFieldDefinitions());
        if (result instanceof RecordResult.Success) {
            analyticsService.logRecordingEvent("recording_stop", "WorkingTime", WorkingAndProjectTimeRunningFragment.class.getSimpleName(), timeValidationResult, generateWorkingTimeChangedRecordingItems());
            analyticsService.logRecordingEvent("recording_stop", "ProjectTime", WorkingAndProjectTimeRunningFragment.class.getSimpleName(), timeValidationResult, generateProjectTimeChangedRecordingItems());

            requireActivity().finish();
        }
        if (result instanceof RecordResult.Error) {
            // The original action goes to the handler, so its dialogs can replay the stop with
            // corrected times, skipped warnings or a newer location.
            handleError((WorkingAndProjectTimeStopError) ((RecordResult.Error) result).getError(), action);
        }
    }

    private void startTaskSelectionActivity() {
        // A location-restricted task cannot be changed. An information dialog appears instead of
        // the task picker.
        if (TaskExKt.getLocationRestrictionEnabled(selectedTask)) {
            new MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(R.string.change_task_not_allowed_for_location_restriction_task_title)
                    .setMessage(R.string.change_task_not_allowed_for_location_restriction_task_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else {
            // The picker opens in running mode with the current task's id, and its result comes
            // back under request code 1.
            final Intent intent = TaskSelectionActivity.getIntentForTaskSelectionRunningMode(requireContext(), selectedTask.getTaskId());
            startActivityForResult(intent, 1);
        }
    }
}
