/*
 * Builds the drive-log tile state from the database each time it is asked to. updateUI posts to a
 * trigger LiveData. uiStateLiveData maps each trigger to a fresh read of
 * driveLogDao.runningDriveLog and turns it into Stopped or Running, and distinctUntilChanged
 * passes on only states that are not equal to the last one. The map also writes
 * preferences.forceFullRefresh, so that flag is rewritten on every recompute while the state is
 * observed.
 */
package com.fenverex.timr.ui.combinedrecording

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.fenverex.timr.data.dao.DriveLogDao
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.extensions.formatStartTime
import com.fenverex.timr.extensions.getFormattedDuration
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.ui.recording.status.DriveLogRecordingState
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.util.Preferences

class CombinedDriveLogViewModel(
    private val context: Context,
    private val preferences: Preferences,
    private val permissionService: PermissionService,
    private val driveLogDao: DriveLogDao,
    private val colorHelper: ColorHelper
) : ViewModel() {

    /**
     * Only the arrival of a value matters, never its content. MutableLiveData does not skip equal
     * values, so every posted true reruns the map.
     */
    private val updateUIStateLiveData = MutableLiveData<Boolean>()
    val uiStateLiveData: LiveData<UIState> = (
        updateUIStateLiveData.map {
            val runningDriveLog = driveLogDao.runningDriveLog
            // Example: a running log whose car has no name sets forceFullRefresh to true and
            // yields a Running state with an empty title. With no running log the flag is set to
            // false.
            preferences.forceFullRefresh = runningDriveLog != null && runningDriveLog.car.name == null

            val driveLogRecordingState = if (runningDriveLog == null) {
                DriveLogRecordingState.Stopped
            } else {
                DriveLogRecordingState.Running(
                    runningDriveLog.car.name ?: "", // TODO fix that
                    duration = runningDriveLog.getFormattedDuration(),
                    startedAt = runningDriveLog.formatStartTime(context),
                    typeColor = colorHelper.getColorForBusinessFlag(
                        runningDriveLog.category?.business
                    )
                )
            }


            return@map UIState(
                driveLogRecordingState = driveLogRecordingState,
            )
        }
    ).distinctUntilChanged()

    init {
        // Seeds the trigger, so the first observer receives a state without waiting for updateUI.
        updateUIStateLiveData.postValue(true)
    }

    val timrOptions: TimrOptions?
        get() = preferences.timrOptions

    val driveLogRecordingAllowed: Boolean
        get() = permissionService.driveLogRecordingAllowed

    val recordDriveLogAllowed: Boolean
        get() = permissionService.recordDriveLogAllowed

    fun updateUI() {
        // postValue is callable from any thread. Several posts before the main thread runs
        // collapse into the last one, which loses nothing because every post carries true.
        updateUIStateLiveData.postValue(true)
    }
}
