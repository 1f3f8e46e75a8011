/*
 * Holds the running working time and performs every action on it for WorkingTimeRunningFragment.
 * initialize loads the record and its initial type, and it must succeed before anything touches
 * workingTime. Each action method passes the selected type from workingTimeTypes and the
 * fragment's inputs to WorkingTimeService. It turns the RecordResult into a nullable error and,
 * for delete, pause, resume, stop, switch and break start, logs analytics on success.
 * checkRecordingChangedState may replace workingTime with a remote version, and
 * pauseOrResumeRecording chooses between break switching and a plain pause or resume.
 */
package com.fenverex.timr.ui.recording.workingtime

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.BreakTimeRecordingMode
import com.fenverex.timr.data.model.CustomFieldDefinition
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.location.LocationBasedReminderStatus
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.DateTimeChangeableResult
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.RecentNotes
import com.fenverex.timr.service.RecordResult
import com.fenverex.timr.service.RecordService.RunningRecordingChangedState
import com.fenverex.timr.service.RecordingDateTimes
import com.fenverex.timr.service.TimeValidationState
import com.fenverex.timr.service.WorkingTimeDeleteError
import com.fenverex.timr.service.WorkingTimePauseError
import com.fenverex.timr.service.WorkingTimePreSwitchError
import com.fenverex.timr.service.WorkingTimePreSwitchToBreakTimeError
import com.fenverex.timr.service.WorkingTimeResumeError
import com.fenverex.timr.service.WorkingTimeService
import com.fenverex.timr.service.WorkingTimeStopError
import com.fenverex.timr.service.WorkingTimeSwitchError
import com.fenverex.timr.service.WorkingTimeSwitchToBreakTimeError
import com.fenverex.timr.service.WorkingTimeTypeService
import com.fenverex.timr.service.WorkingTimeUpdateError
import com.fenverex.timr.ui.recording.RecordingActionItem
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import java.util.Calendar
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * File-private logger for this view model.
 */
private val logger: Logger = LoggerFactory.getLogger(WorkingTimeRunningViewModel::class.java)

class WorkingTimeRunningViewModel(
    private val preferences: Preferences,
    private val workingTimeService: WorkingTimeService,
    private val analyticsService: AnalyticsService,
    private val permissionService: PermissionService,
    private val workingTimeTypeDao: WorkingTimeTypeDao,
    private val workingTimeTypeService: WorkingTimeTypeService
) : ViewModel() {

    // Outcomes of the pause button. The fragment maps each outcome to a dialog, a selection list,
    // a save call or finishing the activity.
    sealed class PauseOrResumeResult {
        data object Success : PauseOrResumeResult()
        data class PauseError(val error: WorkingTimePauseError) : PauseOrResumeResult()
        data class ResumeError(val error: WorkingTimeResumeError) : PauseOrResumeResult()
        data class StartBreakTime(val breakTimeType: WorkingTimeType) : PauseOrResumeResult()
        data class StopBreakTime(val workingTimeType: WorkingTimeType) : PauseOrResumeResult()
        data object SelectBreakTimeTypeForStartBreakTime : PauseOrResumeResult()
        data object SelectWorkingTimeTypeForStopBreakTime : PauseOrResumeResult()
    }

    // Set by initialize and replaced when checkRecordingChangedState finds a remote update.
    // Reading it before initialize succeeds throws.
    lateinit var workingTime: WorkingTime
    // Baseline for hasUserChangedWorkingTimeType, fixed at initialize.
    private lateinit var initialWorkingTimeType: WorkingTimeType
    private val workingTimeTypesInternal = MutableLiveData<WorkingTimeTypes>()
    // Recomputed on every selection, so selecting the initial type again resets it to false.
    var hasUserChangedWorkingTimeType: Boolean = false
        private set
    // Only accurate locations are stored. An inaccurate fix leaves the previous value in place.
    var location: Location? = null
        private set
    private val locationRequirementFulfilledInternal = MutableLiveData<Boolean>()
    val locationRequirementFulfilled: LiveData<Boolean> = locationRequirementFulfilledInternal

    // Re-read from preferences on every access, so a changed setting is seen on the next read.
    val locationRequirement: LocationRequirement
        get() = preferences.getLocationRequirementWorkingTime()

    // Set by the fragment in onCreate from its arguments. Null means no restriction on the
    // actions.
    var recordingActionItems: List<RecordingActionItem>? = null

    val workingTimeTypes: LiveData<WorkingTimeTypes>
        get() = workingTimeTypesInternal

    // The chip list, the selected type, and whether more types exist than the list shows.
    data class WorkingTimeTypes(
        val list: List<WorkingTimeType>,
        val selectedWorkingTimeType: WorkingTimeType,
        val hasMore: Boolean,
    )

    // Publishes the chip list for a new selection. If the current list already contains the
    // selection it is reused, so tapping a chip does not reorder the row. Otherwise a list ranked
    // around the selection is computed from all types. For example, with 10 types in total and 4
    // chips, hasMore is true.
    private fun updateWorkingTimeTypes(selectedWorkingTimeType: WorkingTimeType) {
        // get list of all available
        val allWorkingTimeTypes = workingTimeService.getWorkingTimeTypes(
            selectedWorkingTimeType = selectedWorkingTimeType,
        )

        // calculate remaining working time types
        // reuse the existing list if it already contains the selected type
        val existingList = workingTimeTypesInternal.value?.list
        val list =
            if (existingList != null && existingList.contains(selectedWorkingTimeType)) {
                // Re-reads the current list, falling back to empty.
                workingTimeTypesInternal.value?.list ?: listOf()
            } else {
                // The selection stays first, even when its type is archived.
                workingTimeTypeService.calculateRecentWorkingTimeTypes(
                    workingTimeTypes = allWorkingTimeTypes,
                    selectedWorkingTimeType = selectedWorkingTimeType,
                    includeArchived = true,
                )
            }

        /**
         * setValue delivers synchronously to active observers and must be called on the main
         * thread.
         */
        workingTimeTypesInternal.value =
            WorkingTimeTypes(
                list = list,
                selectedWorkingTimeType = selectedWorkingTimeType,
                hasMore = allWorkingTimeTypes.count() > list.count(),
            )
    }

    // Records whether the user moved away from the initial type, by id, then republishes the list.
    fun setSelectedWorkingTimeType(workingTimeType: WorkingTimeType) {
        logger.info("Selected: {}", workingTimeType)

        hasUserChangedWorkingTimeType =
            workingTimeType.workingTimeTypeId != initialWorkingTimeType.workingTimeTypeId
        updateWorkingTimeTypes(workingTimeType)
    }

    // A break-time record offers only break-time types. Any other record gets the recording types.
    // The !! throws when the record has no type.
    fun getWorkingTimeTypesForSelection(): List<WorkingTimeType> {
        return if (workingTime.workingTimeType!!.category == WorkingTimeTypeCategory.BREAK_TIME) {
            getListOfBreakTimeTypes()
        } else {
            getWorkingTimeTypesForRecordingWithoutArchived()
        }
    }

    // Loads the running working time. It returns false when none exists, in which case workingTime
    // stays uninitialised and the fragment finishes its activity.
    fun initialize(): Boolean {
        val workingTime = workingTimeService.runningWorkingTime
        logger.debug("initialize(workingTime={})", workingTime)
        return if (workingTime != null) {
            this.workingTime = workingTime
            // The record's type must be present, otherwise this throws.
            this.initialWorkingTimeType = this.workingTime.workingTimeType!!
            updateWorkingTimeTypes(this.initialWorkingTimeType)
            true
        } else {
            logger.error("No running working time found!")
            false
        }
    }

    // Break minutes from the manual value plus a running pause, if any.
    fun calculateBreakTime(): Int {
        return TimeHelper.calculateBreakTime(workingTime.breakTimeManual, workingTime.pausedAtTime, null)
    }

    // Builds a hash from the record id, the current inputs, the selected type id and pausedAtTime,
    // and lets the service compare it with the stored record. Only Remotely replaces workingTime.
    // LocallyAndRemotely keeps the local record, and together with Stopped it logs an analytics
    // event.
    fun checkRecordingChangedState(
        startDate: Calendar,
        breakTime: Int,
        notes: String,
        customFieldValues: Map<Int, String>,
    ): RunningRecordingChangedState<WorkingTime> {
        val workingTimeType = workingTimeTypes.value?.selectedWorkingTimeType
        val currentHashCode =
            WorkingTime.calculateTimrHashCode(
                workingTime.recordId,
                startDate,
                workingTimeType?.workingTimeTypeId,
                breakTime,
                notes,
                workingTime.pausedAtTime,
                customFieldValues,
            )

        val recordingChangedState =
            workingTimeService.checkRunningWorkingTimeChanged(
                lastUsedRunningRecord = workingTime,
                currentPropertyHash = currentHashCode,
            )

        when (recordingChangedState) {
            is RunningRecordingChangedState.Remotely<WorkingTime> -> {
                logger.info("running recording has been updated remotely: {}", recordingChangedState.currentlyRunningRecording)
                this.workingTime = recordingChangedState.currentlyRunningRecording
            }
            is RunningRecordingChangedState.LocallyAndRemotely<WorkingTime> -> {
                logger.info(
                    "running recording has been updated locally and remotely: local: {}, remote: {}",
                    this.workingTime,
                    recordingChangedState.currentlyRunningRecording,
                )
                analyticsService.recordUpdatedInBackground(AnalyticsService.RecordChangedInBackground.UPDATED_LOCALLY_AND_REMOTELY)
            }
            is RunningRecordingChangedState.Stopped -> {
                logger.info("running recording has been stopped in background")
                analyticsService.recordUpdatedInBackground(AnalyticsService.RecordChangedInBackground.STOPPED)
            }
            is RunningRecordingChangedState.Locally,
            is RunningRecordingChangedState.Nothing,
            -> {
                logger.info("running recording has not been changed")
            }
        }
        return recordingChangedState
    }

    // Pure pass-through to the service with the running record and the current selection. It saves
    // nothing.
    fun preValidateForSwitch(
        startDate: Calendar,
        endDate: Calendar,
        currentDate: Calendar,
        breakTime: Int,
        notes: String,
        location: Location?,
        ignoreDurationWarning: Boolean,
        customFieldValues: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState,
    ): WorkingTimePreSwitchError? {
        return workingTimeService.preValidateForSwitch(
            runningWorkingTime = workingTime,
            workingTimeType = workingTimeTypes.value?.selectedWorkingTimeType,
            startTime = startDate,
            endTime = endDate,
            currentDate = currentDate,
            breakTimeManual = breakTime,
            description = notes,
            location = location,
            ignoreDurationWarning = ignoreDurationWarning,
            customFields = customFieldValues,
            customFieldDefinitions = customFieldDefinitions,
            timeValidationState = timeValidationState,
        )
    }

    // Pure pass-through for the pre-check before choosing a break type. It saves nothing.
    fun preValidateForSwitchToBreakTime(
        currentDate: Calendar,
        timeValidationState: TimeValidationState,
        startDate: Calendar,
        endDate: Calendar,
        notes: String,
        location: Location?,
        ignoreDurationWarning: Boolean,
        breakTime: Int,
        customFieldValues: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
    ): WorkingTimePreSwitchToBreakTimeError? {
        return workingTimeService.preValidateForSwitchToBreakTime(
            runningWorkingTime = workingTime,
            workingTimeType = workingTimeTypes.value?.selectedWorkingTimeType,
            startTime = startDate,
            endTime = endDate,
            currentDate = currentDate,
            breakTimeManual = breakTime,
            description = notes,
            location = location,
            ignoreDurationWarning = ignoreDurationWarning,
            customFields = customFieldValues,
            customFieldDefinitions = customFieldDefinitions,
            timeValidationState = timeValidationState,
        )
    }

    // Break-time types in the order the DAO returns them. pauseOrResumeRecording takes the first
    // one as the default.
    fun getListOfBreakTimeTypes(): List<WorkingTimeType> {
        return workingTimeTypeDao.getBreakTimeTypes()
    }

    fun getWorkingTimeTypesForRecordingWithoutArchived(): List<WorkingTimeType> {
        return workingTimeTypeDao.getForWorkingTimeRecording()
    }

    // Deletes the running record using the current inputs. It returns null and logs
    // recording_delete on success, and the service's error otherwise.
    fun deleteWorkingTime(
        startTime: Calendar,
        breakTime: Int,
        description: String?,
        customFields: Map<Int, String>,
        changedRecordingItems: List<AnalyticsService.ChangedRecordingItem>,
    ): WorkingTimeDeleteError? {
        return when (val result = workingTimeService.deleteWorkingTime(workingTime, startTime, workingTimeTypes.value?.selectedWorkingTimeType, breakTime, description, customFields)) {
            is RecordResult.Success -> {
                analyticsService.logRecordingEvent("recording_delete", "WorkingTime", WorkingTimeRunningFragment::class.java.simpleName, changedRecordingItems)
                null
            }
            is RecordResult.Error -> {
                logger.info("deleting recording was not successful")
                result.error
            }
        }
    }

    // True when either a location requirement or location-based reminders are not OFF. For
    // example, requirement OFF with reminders on still gives true.
    fun isLocationRequired(): Boolean {
        return locationRequirement != LocationRequirement.OFF ||
            preferences.locationBasedReminder != LocationBasedReminderStatus.OFF
    }

    // accuracyIsValid returns null for an acceptable location. Fulfilment is recomputed from the
    // stored location, so a poor fix after a good one keeps it true.
    fun updateLocation(location: Location) {
        if (locationRequirement.accuracyIsValid(location) == null) {
            this.location = location
        }
        locationRequirementFulfilledInternal.value = locationRequirement.accuracyIsValid(this.location) == null
    }

    // Decides the pause button's effect in a fixed order. A running break-time record asks to stop
    // the break. Otherwise, if break-time recording is enabled, it asks to start a break.
    // Otherwise it pauses a running record or resumes a paused one. A plain pause or resume is
    // therefore reached only when break-time recording is not enabled.
    fun pauseOrResumeRecording(
        startDate: Calendar,
        pausedOrResumedAt: Calendar,
        isStartDateChanged: Boolean,
        notes: String,
        breakTime: Int,
        customFieldValues: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState,
        changedRecordingItems: List<AnalyticsService.ChangedRecordingItem>,
    ): PauseOrResumeResult {
        return if (isBreakTimeRecordingRunning()) {
            // Stop active break time recording
            logger.info("trigger stop break time recording")
            // Stopping a break returns to the last used working time type. Without one, the user
            // must choose.
            val lastUsedWorkingTimeType = workingTimeTypeService.getLastUsedWorkingTimeType()

            if (lastUsedWorkingTimeType != null) {
                PauseOrResumeResult.StopBreakTime(lastUsedWorkingTimeType)
            } else {
                PauseOrResumeResult.SelectWorkingTimeTypeForStopBreakTime
            }
        } else if (isBreakTimeRecordingEnabled()) {
            // Initiate break time recording
            logger.info("trigger start break time recording")
            val breakTimeTypes = getListOfBreakTimeTypes()

            // The first break type becomes the default. With no break types, the user must choose.
            val defaultBreakTimeType = breakTimeTypes.firstOrNull()

            if (defaultBreakTimeType != null) {
                PauseOrResumeResult.StartBreakTime(breakTimeType = defaultBreakTimeType)
            } else {
                PauseOrResumeResult.SelectBreakTimeTypeForStartBreakTime
            }
        } else if (workingTime.pausedAtTime == null) {
            logger.info("trigger pause recording")
            val result =
                workingTimeService.pauseWorkingTime(
                    workingTime = workingTime,
                    workingTimeType = workingTimeTypes.value?.selectedWorkingTimeType,
                    startTime = startDate,
                    pausedAt = pausedOrResumedAt,
                    startTimeChanged = isStartDateChanged,
                    breakTimeManual = breakTime,
                    description = notes,
                    customFields = customFieldValues,
                    customFieldDefinitions = customFieldDefinitions,
                    timeValidationState = timeValidationState,
                )

            when (result) {
                is RecordResult.Error -> {
                    logger.info("pauseRecording was not successful")
                    PauseOrResumeResult.PauseError(result.error)
                }
                is RecordResult.Success -> {
                    // Analytics are logged only after a successful pause.
                    analyticsService.logRecordingEvent(
                        "recording_pause",
                        "WorkingTime",
                        WorkingTimeRunningFragment::class.java.simpleName,
                        timeValidationState,
                        changedRecordingItems,
                    )
                    PauseOrResumeResult.Success
                }
            }
        } else {
            logger.info("trigger resume recording")
            val result =
                workingTimeService.resumeWorkingTime(
                    workingTime = workingTime,
                    workingTimeType = workingTimeTypes.value?.selectedWorkingTimeType,
                    startTime = startDate,
                    resumedAt = pausedOrResumedAt,
                    startTimeChanged = isStartDateChanged,
                    description = notes,
                    breakTimeManual = breakTime,
                    customFields = customFieldValues,
                    customFieldDefinitions = customFieldDefinitions,
                    timeValidationState = timeValidationState,
                )

            when (result) {
                is RecordResult.Error -> {
                    logger.info("resumeRecording was not successful")
                    PauseOrResumeResult.ResumeError(result.error)
                }
                is RecordResult.Success -> {
                    analyticsService.logRecordingEvent(
                        "recording_resume",
                        "WorkingTime",
                        WorkingTimeRunningFragment::class.java.simpleName,
                        timeValidationState,
                        changedRecordingItems,
                    )
                    PauseOrResumeResult.Success
                }
            }
        }
    }

    // Only the start and end slots of RecordingDateTimes are filled; the others are passed as
    // null.
    fun validateWorkingTimeDateTimeChangeable(
        startDate: Calendar,
        endDate: Calendar,
        currentDate: Calendar,
    ): DateTimeChangeableResult {
        return workingTimeService.validateWorkingTimeDateTimeChangeable(
            RecordingDateTimes(
                null,
                null,
                startDate,
                endDate,
                null,
                null,
            ),
            currentDate,
        )
    }

    // Saves edits to the running record without stopping it. Unlike the other actions, no
    // analytics event is logged on success.
    fun updateWorkingTime(
        startDate: Calendar,
        isStartDateChanged: Boolean,
        breakTime: Int,
        notes: String,
        customFieldValues: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
    ): WorkingTimeUpdateError? {
        val result =
            workingTimeService.updateWorkingTime(
                runningWorkingTime = workingTime,
                workingTimeType = workingTimeTypes.value?.selectedWorkingTimeType,
                startTime = startDate,
                startTimeChanged = isStartDateChanged,
                breakTimeManual = breakTime,
                description = notes,
                customFields = customFieldValues,
                customFieldDefinitions = customFieldDefinitions,
            )

        return when (result) {
            is RecordResult.Error -> {
                logger.info("updateWorkingTime was not successful")
                result.error
            }
            is RecordResult.Success -> {
                null
            }
        }
    }

    // Stops the record. It returns null and logs recording_stop on success, and the service's
    // error otherwise.
    fun stopRecording(
        startDate: Calendar,
        endDate: Calendar,
        isStartDateChanged: Boolean,
        isEndDateChanged: Boolean,
        breakTime: Int,
        notes: String,
        location: Location?,
        currentDate: Calendar,
        ignoreDurationWarning: Boolean,
        customFieldValues: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState,
        changedRecordingItems: List<AnalyticsService.ChangedRecordingItem>,
    ): WorkingTimeStopError? {
        val result =
            workingTimeService.stopWorkingTime(
                workingTime = workingTime,
                workingTimeType = workingTimeTypes.value?.selectedWorkingTimeType,
                startTime = startDate,
                endTime = endDate,
                startTimeChanged = isStartDateChanged,
                endTimeChanged = isEndDateChanged,
                breakTimeManual = breakTime,
                description = notes,
                endLocation = location,
                currentDate = currentDate,
                ignoreDurationWarning = ignoreDurationWarning,
                customFields = customFieldValues,
                customFieldDefinitions = customFieldDefinitions,
                timeValidationState = timeValidationState,
            )

        return when (result) {
            is RecordResult.Error -> {
                logger.info("stopRecording was not successful")
                result.error
            }
            is RecordResult.Success -> {
                this.analyticsService.logRecordingEvent(
                    "recording_stop",
                    "WorkingTime",
                    WorkingTimeRunningFragment::class.java.simpleName,
                    timeValidationState,
                    changedRecordingItems,
                )
                null
            }
        }
    }

    // Switches to switchedWorkingTimeType at endDate. It returns null and logs recording_switched
    // on success.
    fun switchWorkingTimeRecording(
        startDate: Calendar,
        endDate: Calendar,
        switchedWorkingTimeType: WorkingTimeType?,
        isStartDateChanged: Boolean,
        isEndDateChanged: Boolean,
        currentDate: Calendar,
        notes: String,
        location: Location?,
        breakTime: Int,
        ignoreDurationWarning: Boolean,
        customFieldValues: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState,
        changedRecordingItems: List<AnalyticsService.ChangedRecordingItem>,
    ): WorkingTimeSwitchError? {
        val result =
            workingTimeService.switchWorkingTime(
                runningWorkingTime = workingTime,
                runningWorkingTimeType = workingTimeTypes.value?.selectedWorkingTimeType,
                location = location,
                startTime = startDate,
                switchedTime = endDate,
                workingTimeTypeNew = switchedWorkingTimeType,
                startTimeChanged = isStartDateChanged,
                switchedTimeChanged = isEndDateChanged,
                currentDate = currentDate,
                description = notes,
                breakTimeManual = breakTime,
                ignoreDurationWarning = ignoreDurationWarning,
                customFields = customFieldValues,
                customFieldDefinitions = customFieldDefinitions,
                timeValidationState = timeValidationState,
            )

        return when (result) {
            is RecordResult.Error -> {
                logger.info("switchWorkingTimeRecording was not successful")
                result.error
            }
            is RecordResult.Success -> {
                this.analyticsService.logRecordingEvent(
                    "recording_switched",
                    "WorkingTime",
                    WorkingTimeRunningFragment::class.java.simpleName,
                    timeValidationState,
                    changedRecordingItems,
                )
                null
            }
        }
    }

    // Switches the record to the selected break type at endDate. Success is logged with the same
    // event name as a type switch.
    fun startBreakTimeRecording(
        currentDate: Calendar,
        timeValidationState: TimeValidationState,
        startDate: Calendar,
        endDate: Calendar,
        selectedBreakTime: WorkingTimeType?,
        isStartDateChanged: Boolean,
        isEndDateChanged: Boolean,
        notes: String,
        location: Location?,
        breakTime: Int,
        ignoreDurationWarning: Boolean,
        customFieldValues: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        changedRecordingItems: List<AnalyticsService.ChangedRecordingItem>,
    ): WorkingTimeSwitchToBreakTimeError? {
        val result =
            workingTimeService.switchToBreakTime(
                currentDate = currentDate,
                location = location,
                timeValidationState = timeValidationState,
                runningWorkingTime = workingTime,
                runningWorkingTimeType = workingTimeTypes.value?.selectedWorkingTimeType,
                workingTimeStartTime = startDate,
                workingTimeEndTime = endDate,
                workingTimeTypeNew = selectedBreakTime,
                workingTimeStartTimeChanged = isStartDateChanged,
                workingTimeEndTimeChanged = isEndDateChanged,
                workingTimeDescription = notes,
                workingTimeBreakTimeManual = breakTime,
                workingTimeIgnoreDurationWarning = ignoreDurationWarning,
                workingTimeCustomFields = customFieldValues,
                workingTimeCustomFieldDefinitions = customFieldDefinitions,
            )
        return when (result) {
            is RecordResult.Error -> {
                logger.info("startBreakTimeRecording was not successful")
                result.error
            }
            is RecordResult.Success -> {
                this.analyticsService.logRecordingEvent(
                    "recording_switched",
                    "WorkingTime",
                    WorkingTimeRunningFragment::class.java.simpleName,
                    timeValidationState,
                    changedRecordingItems,
                )
                null
            }
        }
    }

    // Throws when no type is selected, since recent notes are looked up per type.
    fun getRecentNotes(): RecentNotes {
        val selectedWorkingTimeType = workingTimeTypes.value?.selectedWorkingTimeType
            ?: throw IllegalStateException("workingTimeType is null")
        return workingTimeService.getRecentNotes(
            selectedWorkingTimeType.workingTimeTypeId,
        )
    }

    // Shown when the mode is RECORD_NO_POSITION or the record already has break minutes. For
    // example, 0 manual minutes and no pause in another mode give 0, so the row is hidden.
    fun isMinuteBasedBreakTimeVisible(): Boolean {
        return (
            permissionService.breakTimeRecordingMode == BreakTimeRecordingMode.RECORD_NO_POSITION ||
                TimeHelper.calculateBreakTime(
                    workingTime.breakTimeManual,
                    workingTime.pausedAtTime,
                    null,
                ) != 0
        )
    }

    // A paused record's break minutes come from the running pause, so the field is locked.
    // Otherwise the date-time permission decides.
    fun isBreakTimeEditable(): Boolean {
        // is not editable if recording is paused
        return if (workingTime.pausedAtTime != null) {
            false
        } else {
            isEditTimeAllowed()
        }
    }

    // Any setting except NOT_ALLOWED permits editing times.
    fun isEditTimeAllowed(): Boolean {
        return permissionService.workingTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED
    }

    fun getCustomFieldDefinitions(): List<CustomFieldDefinition> =
        workingTimeService.getCustomFieldDefinitions()

    fun isBreakTimeEnabled(): Boolean {
        // break time is enabled in settings or the recording is currently paused
        return permissionService.breakTimeRecordingMode.isEnabled() || workingTime.pausedAtTime != null
    }

    // True only for RECORD_WITH_POSITION, the mode in which the pause button starts break-time
    // records.
    fun isBreakTimeRecordingEnabled(): Boolean {
        return permissionService.breakTimeRecordingMode == BreakTimeRecordingMode.RECORD_WITH_POSITION
    }

    // A record whose type is in the break-time category counts as a running break. A missing type
    // counts as false.
    private fun isBreakTimeRecordingRunning(): Boolean {
        val workingTimeType = workingTime.workingTimeType
        return workingTimeType?.category == WorkingTimeTypeCategory.BREAK_TIME
    }
}
