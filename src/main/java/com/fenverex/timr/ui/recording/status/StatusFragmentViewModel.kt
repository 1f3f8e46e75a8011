/*
 * Turns the running working time, project time and drive log into one UIState for the status
 * screen and publishes it through LiveData. updateUI reads the three running records once. From
 * the permissions and from whether each record is missing, paused or running, it builds a sealed
 * state for each section. It also works out whether the combined start/stop button shows, from the
 * working time and project time together. The receiver is registered in init for four event names
 * and unregistered in onCleared. Each call replaces the whole UIState, and no other state is kept
 * between calls.
 */
package com.fenverex.timr.ui.recording.status

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fenverex.timr.data.dao.DriveLogDao
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.PlanCategory
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.extensions.formatStartTime
import com.fenverex.timr.extensions.getFormattedDuration
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.viewmodel.UiUpdateReceiverViewModel

/**
 * updateUI tests the cases in this order: Unavailable when working time is not shown, Stopped when
 * no record is running, Paused when pausedAt is set, and Running otherwise.
 */
sealed class WorkingTimeRecordingState {
    /**
     * True only when the permission service reports RecordingMode.STRICT.
     */
    data class Unavailable(val recordingModeStrict: Boolean) : WorkingTimeRecordingState()
    object Stopped : WorkingTimeRecordingState()
    /**
     * shouldStopBoth is true whenever a project time is running next to this working time; a
     * running working time with no project time gives false.
     */
    data class Running(
        val workingTimeType: WorkingTimeType,
        val duration: String,
        val startedAt: String,
        val shouldStopBoth: Boolean
    ) : WorkingTimeRecordingState()
    data class Paused(
        val workingTimeType: WorkingTimeType,
        val duration: String,
        val startedAt: String,
        val shouldStopBoth: Boolean
    ) : WorkingTimeRecordingState()
}

/**
 * State of the three recording sections of the status screen, read from the running records in
 * the database on every updateUI call and on every UI update broadcast.
 */
class StatusFragmentViewModel(
    private val context: Context,
    localBroadcastManager: LocalBroadcastManager,
    private val colorHelper: ColorHelper,
    private val permissionService: PermissionService,
    private val preferences: Preferences,
    private val workingTimeTypeDao: WorkingTimeTypeDao,
    private val workingTimeDao: WorkingTimeDao,
    private val driveLogDao: DriveLogDao,
    private val taskDao: TaskDao,
    private val projectTimeDao: ProjectTimeDao
) : UiUpdateReceiverViewModel(localBroadcastManager) {

    /**
     * bothButtonVisibility is View.VISIBLE or View.INVISIBLE, never GONE, so the button keeps its
     * space in the layout.
     */
    data class UIState(
        val workingTimeRecordingState: WorkingTimeRecordingState,
        val projectTimeRecordingState: ProjectTimeRecordingState,
        val driveLogRecordingState: DriveLogRecordingState,
        val bothButtonVisibility: Int
    )

    /**
     * Only this class writes the value; the screen observes the read-only uiStateLiveData.
     */
    private val uiStateLiveDataInternal = MutableLiveData<UIState>()
    val uiStateLiveData: LiveData<UIState> get() = uiStateLiveDataInternal

    init {
        // A record change or a sync can change which records are running, so these events lead to
        // a fresh state.
        registerUiUpdateReceiver("UiUpdate", "RecordChanged", "SyncStarted", "Synchronized")
    }

    override fun onCleared() {
        // The receiver is removed before the base class clears, so no event arrives for a cleared
        // view model.
        unregisterUiUpdateReceiver()
        super.onCleared()
    }

    /**
     * Like the other flags below, this is a getter that is evaluated again on every read and never
     * cached.
     */
    val isAddItemVisible: Boolean
        get() = permissionService.addRecordOrRequestWorkingTimeAllowed

    val isHelpItemVisible: Boolean
        get() = preferences.timrOptions?.planCategory == PlanCategory.TRIAL

    val isTerminalQRCodeItemVisible: Boolean
        get() = !preferences.terminalLoginToken.isNullOrEmpty()

    /**
     * Runs a DAO query on each read, on the calling thread.
     */
    val areWorkingTimeTypesAvailable: Boolean
        get() = workingTimeTypeDao.areWorkingTimeTypesForRecordingAvailable()

    fun updateUI() {
        // All three records are read once here, so every section and the button decision work from
        // the same snapshot.
        val runningWorkingTime = workingTimeDao.getRunningWorkingTime()
        val runningProjectTime = projectTimeDao.runningProjectTime
        val runningDriveLog = driveLogDao.runningDriveLog

        // The permission is checked first, so a hidden section shows as Unavailable even while a
        // record runs.
        val workingTimeRecordingState = if (!permissionService.showWorkingTime) {
            WorkingTimeRecordingState.Unavailable(permissionService.recordingMode == RecordingMode.STRICT)
        } else if (runningWorkingTime == null) {
            WorkingTimeRecordingState.Stopped
        } else if (runningWorkingTime.pausedAt != null) {
            // A non-null pausedAt marks a paused record; duration and start time are already
            // formatted text.
            WorkingTimeRecordingState.Paused(
                runningWorkingTime.workingTimeType,
                runningWorkingTime.getFormattedDuration(),
                runningWorkingTime.formatStartTime(context),
                runningProjectTime != null
            )
        } else {
            WorkingTimeRecordingState.Running(
                runningWorkingTime.workingTimeType,
                runningWorkingTime.getFormattedDuration(),
                runningWorkingTime.formatStartTime(context),
                runningProjectTime != null
            )
        }

        val projectTimeRecordingState = if (!permissionService.showProjectTime) {
            ProjectTimeRecordingState.Unavailable
        } else if (runningProjectTime == null) {
            // Strict mode records project time only within working time, so without a running
            // working time both are started together.
            ProjectTimeRecordingState.Stopped(
                runningWorkingTime == null && permissionService.showWorkingTime &&
                    permissionService.recordingMode == RecordingMode.STRICT
            )
        } else if (runningProjectTime.pausedAt != null) {
            // A project time without a task gets empty strings instead of null for its name and
            // breadcrumbs.
            ProjectTimeRecordingState.Paused(
                runningProjectTime.task?.name ?: "",
                runningProjectTime.task?.breadCrumbs ?: "",
                runningProjectTime.getFormattedDuration(),
                runningProjectTime.formatStartTime(context),
                colorHelper.getColorForBillable(runningProjectTime.isBillable)
            )
        } else {
            ProjectTimeRecordingState.Running(
                runningProjectTime.task?.name ?: "",
                runningProjectTime.task?.breadCrumbs ?: "",
                runningProjectTime.getFormattedDuration(),
                runningProjectTime.formatStartTime(context),
                colorHelper.getColorForBillable(runningProjectTime.isBillable)
            )
        }

        // A drive log has no paused state: any running drive log maps to Running.
        val driveLogRecordingState = if (!permissionService.showDriveLog) {
            DriveLogRecordingState.Unavailable
        } else if (runningDriveLog == null) {
            DriveLogRecordingState.Stopped
        } else {
            // The colour comes from the category's business flag, which is null when there is no
            // category.
            DriveLogRecordingState.Running(
                runningDriveLog.car.name ?: "",
                duration = runningDriveLog.getFormattedDuration(),
                startedAt = runningDriveLog.formatStartTime(context),
                typeColor = colorHelper.getColorForBusinessFlag(runningDriveLog.category?.business)
            )
        }

        // Starting or stopping both at once only makes sense while both run or both are stopped.
        val bothRunningOrStopped = (runningWorkingTime == null) == (runningProjectTime == null)
        // For example, a running working time with no project time makes bothRunningOrStopped
        // false, so the button is INVISIBLE; with neither running and both sections allowed, it is
        // VISIBLE.
        val bothButtonVisibility =
            if (bothRunningOrStopped && permissionService.showWorkingTime && permissionService.showProjectTime) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

        // LiveData.setValue must be called on the main thread, so updateUI has to run there.
        uiStateLiveDataInternal.value = UIState(
            workingTimeRecordingState,
            projectTimeRecordingState,
            driveLogRecordingState,
            bothButtonVisibility
        )
    }
}
