/*
 * Validates and carries out each step in the life of a project time recording: manual add, start,
 * pause, resume, update, stop, switch and delete. Each public action first calls its matching
 * validateFor method, which returns the first failed rule or null. On an error the action logs it
 * and returns RecordResult.Error; otherwise it calls the perform method inherited from
 * RecordService and wraps the result in RecordResult.Success. Around that write, it keeps location
 * exit reminders matched to the task being recorded. It also logs one analytics event for the
 * setup wizard record and then clears that record's preferences.
 */
package com.fenverex.timr.service

import android.location.Location

import com.google.android.gms.maps.model.LatLng
import com.fenverex.timr.data.DatabaseManager
import com.fenverex.timr.data.dao.CarDao
import com.fenverex.timr.data.dao.DriveLogDao
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao
import com.fenverex.timr.data.model.CustomField
import com.fenverex.timr.data.model.CustomFieldDefinition
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.ProjectTimeValidationCategory
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.extensions.GeofenceValidationResult
import com.fenverex.timr.extensions.isBeforeLockedUntil
import com.fenverex.timr.extensions.localDate
import com.fenverex.timr.extensions.locationRestrictionEnabled
import com.fenverex.timr.extensions.validateLocationRestrictionRadius
import com.fenverex.timr.location.LocationBasedReminderService
import com.fenverex.timr.location.LocationError
import com.fenverex.timr.service.AnalyticsService.SetupWizardRecordInteraction
import com.fenverex.timr.util.Preferences

import java.time.LocalDate
import java.util.Calendar

import kotlin.NoWhenBranchMatchedException

import org.slf4j.LoggerFactory

/**
 * Builds on RecordService, which receives the DAOs, lastUsedInfoService and analyticsService; the
 * bodies below reach projectTimeDao, workingTimeDao, projectTimeReducedEntryDao and
 * analyticsService through it, because these constructor parameters are not declared as properties
 * here. Only preferences, locationBasedReminderService and permissionService are held privately by
 * this class. Every action pairs one validateFor method with one perform method, and the
 * validators return their first error in a fixed check order.
 */
class ProjectTimeService(
    databaseManager: DatabaseManager,
    workingTimeDao: WorkingTimeDao,
    projectTimeDao: ProjectTimeDao,
    driveLogDao: DriveLogDao,
    projectTimeReducedEntryDao: ProjectTimeReducedEntryDao,
    workingTimeReducedEntryDao: WorkingTimeReducedEntryDao,
    carDao: CarDao,
    lastUsedInfoService: LastUsedInfoService,
    analyticsService: AnalyticsService,
    private val preferences: Preferences,
    private val locationBasedReminderService: LocationBasedReminderService,
    private val permissionService: PermissionService
) : RecordService(
    databaseManager,
    workingTimeDao,
    projectTimeDao,
    driveLogDao,
    workingTimeReducedEntryDao,
    projectTimeReducedEntryDao,
    carDao,
    lastUsedInfoService,
    analyticsService
) {

    companion object {
        /**
         * One logger shared by all instances, written at info level once per action outcome.
         */
        private val logger = LoggerFactory.getLogger(ProjectTimeService::class.java)
    }

    /**
     * Reloads the running project time from projectTimeDao and compares it with the record id and
     * stored timrHashValue of the copy the caller last used, plus a hash of the values now being
     * edited. Every validator in this class calls this overload, so each check sees the current
     * database state and not the caller's copy.
     */
    fun checkRunningProjectTimeChanged(lastUsedRunningRecord: ProjectTime, currentPropertyHash: Int): RunningRecordingChangedState<ProjectTime> =
        super.checkRunningRecordingChanged(getRunningProjectTime(), lastUsedRunningRecord.recordId, lastUsedRunningRecord.timrHashValue, currentPropertyHash)

    /**
     * Uses the given record both as the current state and as the source of the record id, with
     * hashes supplied by the caller; either hash may be null.
     */
    fun checkRunningProjectTimeChanged(runningProjectTime: ProjectTime, lastUsedRunningRecordHash: Int?, currentPropertyHash: Int?): RunningRecordingChangedState<ProjectTime> =
        super.checkRunningRecordingChanged(runningProjectTime, runningProjectTime.recordId, lastUsedRunningRecordHash, currentPropertyHash)

    /**
     * A getter, not a stored value, so each start, stop or switch reads the current project time
     * location requirement from preferences at the moment of the call.
     */
    private val locationRequirement: LocationRequirement
        get() = preferences.getLocationRequirementProjectTime()

    /**
     * Stores a finished project time with both start and end, after validateForAdd passes. task!!
     * cannot throw here, because validateForAdd returns NoTaskSelected for a null task before this
     * point is reached.
     */
    fun addProjectTime(
        task: Task?,
        startTime: Calendar,
        endTime: Calendar,
        billable: Boolean,
        breakTimeManual: Int,
        description: String,
        ignoreDurationWarning: Boolean,
        currentDate: Calendar,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): RecordResult<ProjectTime, ProjectTimeAddError> {
        // The early return sits inside let, so it leaves addProjectTime itself and nothing is
        // written when validation fails.
        validateForAdd(
            task,
            startTime,
            endTime,
            currentDate,
            description,
            ignoreDurationWarning,
            breakTimeManual,
            customFields,
            customFieldDefinitions,
            timeValidationState
        )?.let {
            logger.info("Adding ProjectTime failed with error: $it")
            return RecordResult.Error(it)
        }
        // No reminder or setup wizard bookkeeping happens for an added record, unlike start, stop
        // and switch.
        return performAddProjectTime(
            task!!,
            startTime,
            endTime,
            billable,
            breakTimeManual,
            description,
            customFields
        ).let {
            logger.info("Adding ProjectTime was successful")
            RecordResult.Success(it)
        }
    }

    /**
     * Gives the current running project time to the superclass check.
     * validateForStartIgnoringRecordingMode maps its AnotherStarted result to AlreadyRunning.
     */
    fun checkStartedProjectTimeChanged(): StartingRecordingChangedState<ProjectTime> =
        super.checkStartedRecordingChanged(getRunningProjectTime())

    /**
     * Deletes the running record after confirming that no remote edit or stop has happened since
     * the caller loaded it. The other arguments are the form values and are used only to build the
     * comparison hash.
     */
    fun deleteProjectTime(
        runningProjectTime: ProjectTime,
        task: Task?,
        startTime: Calendar,
        breakTimeManual: Int,
        description: String?,
        billable: Boolean,
        customFields: Map<Int, String?>
    ): RecordResult<ProjectTime, ProjectTimeDeleteError> {
        // Local-only edits still allow the delete; only a remote change or a stopped record blocks
        // it.
        validateForDeleteProjectTime(
            runningProjectTime,
            task,
            startTime,
            breakTimeManual,
            description,
            billable,
            customFields
        )?.let {
            logger.info("Deleting ProjectTime failed with error: $it")
            return RecordResult.Error(it)
        }
        // The record is deleted before the reminder and analytics steps, so those run only once
        // validation has passed.
        deleteRecording(runningProjectTime)
        // The reminder is removed for the task stored on the record, not for the task argument,
        // which may hold an unsaved edit.
        locationBasedReminderService.removeLocationExitReminder(runningProjectTime.task)

        // Only the record created by the setup wizard matches. notesChanged compares the record's
        // current description with the one saved when the wizard created it.
        if (runningProjectTime.recordId == preferences.setupWizardProjectTimeRecordId) {
            analyticsService.logSetupWizardRecordInteraction(
                SetupWizardRecordInteraction.RECORDING_DELETE,
                "ProjectTime",
                dateChanged = runningProjectTime.isChanged,
                notesChanged = runningProjectTime.description
                    != preferences.setupWizardProjectTimeDescription
            )
            // Both preferences are cleared so that a later stop, switch or delete of this record
            // no longer matches and logs nothing.
            preferences.setupWizardProjectTimeRecordId = null
            preferences.setupWizardProjectTimeDescription = null
        }

        logger.info("Deleting ProjectTime was successful")

        return RecordResult.Success(runningProjectTime)
    }

    /**
     * Custom fields are picked by passing the ProjectTime class to the shared RecordService
     * helper; the same applies to the definitions below.
     */
    fun generateCustomFields(): List<CustomField> = super.generateCustomFields(ProjectTime::class.java)

    fun getCustomFieldDefinitions(): List<CustomFieldDefinition> = super.getCustomFieldDefinitions(ProjectTime::class.java)

    /**
     * Returns two lists of description strings: recent notes for the given task, then recent
     * project time notes from a query that receives the task notes as its argument. Both are
     * copied into new ArrayLists by mapTo.
     */
    fun getRecentNotes(taskId: String): RecentNotes {
        val taskNotes = projectTimeReducedEntryDao.getRecentNotesForTask(taskId).mapTo(ArrayList()) { it.description }
        // Depends on taskNotes, so the task query must run first.
        val projectNotes = projectTimeReducedEntryDao.getRecentProjectTimeNotes(taskNotes).mapTo(ArrayList()) { it.description }

        return RecentNotes(taskNotes, projectNotes)
    }

    /**
     * Null when no project time is running; the check methods treat that as their reference state.
     */
    fun getRunningProjectTime(): ProjectTime? =
        projectTimeDao.runningProjectTime

    /**
     * Checked first by every validator except validateForUpdate, so a missing permission hides all
     * other errors.
     */
    fun isProjectTimeRecordingAllowed(): Boolean = permissionService.recordProjectTimeAllowed


    /**
     * Marks the running record as paused at pausedAt after validateForPause passes. Unlike stop,
     * this path does not check mandatory custom fields, dates or location.
     */
    fun pauseProjectTime(
        projectTime: ProjectTime,
        task: Task?,
        startTime: Calendar,
        pausedAt: Calendar,
        startTimeChanged: Boolean,
        billable: Boolean,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): RecordResult<ProjectTime, ProjectTimePauseError> {
        // Rejects a record that is already paused, has changed remotely or is no longer running.
        validateForPause(
            projectTime,
            task,
            startTime,
            description,
            breakTimeManual,
            billable,
            customFields,
            customFieldDefinitions,
            timeValidationState
        )?.let {
            logger.info("Pausing ProjectTime failed with error: $it")
            return RecordResult.Error(it)
        }
        // task!! follows the NoTaskSelected check in validateForPause; no reminder is moved even
        // if the task was edited.
        return performPauseProjectTime(
            projectTime,
            task!!,
            startTime,
            pausedAt,
            startTimeChanged,
            billable,
            breakTimeManual,
            description,
            customFields,
        ).let {
            logger.info("Pausing ProjectTime was successful")
            RecordResult.Success(it)
        }
    }

    /**
     * Checks whether the running record could be ended as the first half of a switch, without a
     * target task. It runs the stop rules that ignore the recording mode, then the working time
     * type rule, then the start-or-switch recording mode rule. It returns the first error found,
     * or null.
     */
    fun preValidateForSwitch(
        runningProjectTime: ProjectTime,
        runningWorkingTime: WorkingTime?,
        task: Task?,
        startTime: Calendar,
        endTime: Calendar,
        description: String?,
        breakTimeManual: Int,
        billable: Boolean,
        ignoreDurationWarning: Boolean,
        currentDate: Calendar,
        endLocation: Location?,
        locationForGeofence: Location?,
        validationCategories: List<ProjectTimeValidationCategory>?,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState?,
    ): ProjectTimePreSwitchError? {
        // Stop errors are turned into pre-switch errors one for one, so the caller sees the same
        // kinds of problems a real switch would report for the running record.
        validateForStopIgnoringRecordingMode(
            runningProjectTime,
            task,
            startTime,
            endTime,
            description,
            breakTimeManual,
            billable,
            ignoreDurationWarning,
            currentDate,
            endLocation,
            locationForGeofence,
            validationCategories,
            customFields,
            customFieldDefinitions,
            timeValidationState
        )?.let {
            // This when is an expression with no else branch, so ProjectTimeStopError must be a
            // sealed or enum type; any new stop error must be mapped here before the code
            // compiles.
            return when (it) {
                is ProjectTimeStopError.BreakTimeLongerThanRecordingTime -> ProjectTimePreSwitchError.BreakTimeLongerThanRecordingTime
                is ProjectTimeStopError.CustomFieldInputInvalid -> ProjectTimePreSwitchError.CustomFieldInputInvalid(it.fieldListNameWithValue)
                is ProjectTimeStopError.CustomFieldInputTooLong -> ProjectTimePreSwitchError.CustomFieldInputTooLong(it.fieldList)
                is ProjectTimeStopError.CustomFieldIsMandatory -> ProjectTimePreSwitchError.CustomFieldIsMandatory(it.fieldList)
                ProjectTimeStopError.DateTimeChangeableNotAllowedTimeInFuture -> ProjectTimePreSwitchError.DateTimeChangeableNotAllowedTimeInFuture
                ProjectTimeStopError.DateTimeChangeableNotAllowedTimeOutsideDayRange -> ProjectTimePreSwitchError.DateTimeChangeableNotAllowedTimeOutsideDayRange
                ProjectTimeStopError.DescriptionIsRequired -> ProjectTimePreSwitchError.DescriptionIsRequired
                ProjectTimeStopError.DescriptionTooLong -> ProjectTimePreSwitchError.DescriptionTooLong
                ProjectTimeStopError.EndTimeBeforeStartTime -> ProjectTimePreSwitchError.EndTimeBeforeStartTime
                ProjectTimeStopError.LocationAccuracyTooLow -> ProjectTimePreSwitchError.LocationAccuracyTooLow
                ProjectTimeStopError.LocationTooOld -> ProjectTimePreSwitchError.LocationTooOld
                ProjectTimeStopError.NoLocation -> ProjectTimePreSwitchError.NoLocation
                ProjectTimeStopError.NoTaskSelected -> ProjectTimePreSwitchError.NoTaskSelected
                ProjectTimeStopError.RecordingNotAllowed -> ProjectTimePreSwitchError.RecordingNotAllowed
                ProjectTimeStopError.DurationTooLong -> ProjectTimePreSwitchError.DurationTooLong
                ProjectTimeStopError.StrictModeViolation -> ProjectTimePreSwitchError.StrictModeViolation
                ProjectTimeStopError.TaskNotInGeofence -> ProjectTimePreSwitchError.TaskNotInGeofence
                ProjectTimeStopError.TimeValidationStateManipulated -> ProjectTimePreSwitchError.TimeValidationStateManipulated
                ProjectTimeStopError.TimeValidationStateNotDetermined -> ProjectTimePreSwitchError.TimeValidationStateNotDetermined
                ProjectTimeStopError.StartAfterTaskEndDate -> ProjectTimePreSwitchError.StartAfterTaskEndDate
                ProjectTimeStopError.StartBeforeTaskStartDate -> ProjectTimePreSwitchError.StartBeforeTaskStartDate
                ProjectTimeStopError.StartBeforeLockedUntilDate -> ProjectTimePreSwitchError.StartBeforeLockedUntilDate
                ProjectTimeStopError.NotRunning -> ProjectTimePreSwitchError.NotRunning
                ProjectTimeStopError.RecordingUpdated -> ProjectTimePreSwitchError.RecordingUpdated
                ProjectTimeStopError.TaskIsNotBookable -> ProjectTimePreSwitchError.TaskIsNotBookable
                ProjectTimeStopError.TaskLocationChangingTaskNotAllowed -> ProjectTimePreSwitchError.TaskLocationChangingTaskNotAllowed
            }
        }

        // A null working time or a working time without a type skips the category check below.
        val runningWorkingTimeType = runningWorkingTime?.workingTimeType

        // Only a running working time whose category is ATTENDANCE_TIME allows a project time
        // switch; any other running type fails here before the recording mode is looked at.
        if (runningWorkingTimeType != null && runningWorkingTimeType.category != WorkingTimeTypeCategory.ATTENDANCE_TIME) {
            return ProjectTimePreSwitchError.WorkingTimeIsNoAttendanceTime
        }

        // Unlike the stop check, the start-or-switch rule requires a running working time in
        // COMBINED and STRICT mode. NotAllowedCombined maps to CombinedModeViolation and
        // NotAllowedStrict maps to StrictModeViolation.
        validateRecordingModeForProjectTimeStartOrSwitch(runningWorkingTime).let {
            when (it) {
                RecordingModeValidationResult.NotAllowedCombined -> ProjectTimePreSwitchError.CombinedModeViolation
                is RecordingModeValidationResult.NotAllowedStrict -> ProjectTimePreSwitchError.StrictModeViolation
                RecordingModeValidationResult.Valid -> null
            }
        }?.let {
            return it
        }

        return null
    }

    /**
     * Resumes a paused running record at resumedAt. The edited task and form values are validated
     * with the same hash check as pause, and no reminder changes are made.
     */
    fun resumeProjectTime(
        projectTime: ProjectTime,
        task: Task?,
        startTime: Calendar,
        resumedAt: Calendar,
        startTimeChanged: Boolean,
        description: String?,
        breakTimeManual: Int,
        billable: Boolean,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState?
    ): RecordResult<ProjectTime, ProjectTimeResumeError> {
        // Fails with NotPaused when the record has no pausedAtTime. A null timeValidationState
        // passes the time checks, because it is neither Manipulated nor NotDetermined.
        validateForResume(
            projectTime,
            task,
            startTime,
            description,
            breakTimeManual,
            billable,
            customFields,
            customFieldDefinitions,
            timeValidationState
        )?.let {
            logger.info("Resuming ProjectTime failed with error: $it")
            return RecordResult.Error(it)
        }
        // task!! follows the NoTaskSelected check in validateForResume.
        return performResumeProjectTime(
            projectTime,
            task!!,
            startTime,
            resumedAt,
            startTimeChanged,
            billable,
            description,
            customFields,
        ).let {
            logger.info("Resuming ProjectTime was successful")
            RecordResult.Success(it)
        }
    }

    /**
     * Starts a new running record after validateForStart passes. The running working time is read
     * from workingTimeDao at the moment of the call, so the recording mode check sees the current
     * state.
     */
    fun startProjectTime(
        task: Task?,
        startTime: Calendar,
        startTimeChanged: Boolean,
        billable: Boolean,
        description: String?,
        startLocation: Location?,
        locationForGeofence: Location?,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): RecordResult<ProjectTime, ProjectTimeStartError> {
        // Both locations are checked. startLocation must meet the accuracy and age rules of the
        // location requirement, and locationForGeofence must lie within the task's location
        // restriction radius.
        validateForStart(
            task,
            startTime,
            description,
            locationForGeofence,
            startLocation,
            customFields,
            customFieldDefinitions,
            timeValidationState,
            workingTimeDao.getRunningWorkingTime()
        )?.let {
            logger.info("Starting ProjectTime failed with error: $it")
            return RecordResult.Error(it)
        }

        // The stored start location is first passed through prepareLocationForRecord under the
        // current requirement, while the reminder below uses the raw coordinates of startLocation.
        return performStartProjectTime(
            task = task!!,
            startTime = startTime,
            startTimeChanged = startTimeChanged,
            billable = billable,
            description = description,
            customFields = customFields,
            strippedStartLocation = locationRequirement.prepareLocationForRecord(startLocation)
        ).also {
            // The reminder is scheduled only after the record exists and only when a start
            // location was given; without one, the start succeeds with no exit reminder.
            if (startLocation != null) {
                locationBasedReminderService.scheduleLocationExitReminder(
                    task,
                    LatLng(startLocation.latitude, startLocation.longitude)
                )
            }
        }.let {
            logger.info("Starting ProjectTime was successful")
            RecordResult.Success(it)
        }
    }

    /**
     * Ends the running record at endTime. After the write it removes the exit reminder and, for
     * the setup wizard record, logs the stop and clears the wizard preferences.
     */
    fun stopProjectTime(
        projectTime: ProjectTime,
        task: Task?,
        startTime: Calendar,
        endTime: Calendar,
        startTimeChanged: Boolean,
        endTimeChanged: Boolean,
        billable: Boolean,
        breakTimeManual: Int,
        description: String?,
        endLocation: Location?,
        validationCategories: List<ProjectTimeValidationCategory>?,
        ignoreDurationWarning: Boolean,
        currentDate: Calendar,
        locationForGeofence: Location?,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): RecordResult<ProjectTime, ProjectTimeStopError> {
        // Runs the full stop rules, including the STRICT recording mode rule that looks at the
        // running working time.
        validateForStop(
            projectTime,
            task,
            startTime,
            endTime,
            description,
            breakTimeManual,
            billable,
            ignoreDurationWarning,
            currentDate,
            endLocation,
            locationForGeofence,
            validationCategories,
            customFields,
            customFieldDefinitions,
            timeValidationState,
        )?.let {
            logger.info("Stopping ProjectTime failed with error: $it")
            return RecordResult.Error(it)
        }

        // The stored end location is passed through prepareLocationForRecord; validationCategories
        // go both to the geofence check and to the write.
        return performStopProjectTime(
            projectTime = projectTime,
            task = task!!,
            startTime = startTime,
            endTime = endTime,
            startTimeChanged = startTimeChanged,
            endTimeChanged = endTimeChanged,
            billable = billable,
            breakTimeManual = breakTimeManual,
            description = description,
            customFields = customFields,
            strippedEndLocation = locationRequirement.prepareLocationForRecord(endLocation),
            validationCategories = validationCategories
        ).also {
            // Removes the reminder for the task argument, which is the task being saved with the
            // stop.
            locationBasedReminderService.removeLocationExitReminder(task)
        }.also {
            // The analytics values are read from projectTime as it was passed in, not from the
            // stored result.
            if (projectTime.recordId == preferences.setupWizardProjectTimeRecordId) {
                analyticsService.logSetupWizardRecordInteraction(
                    SetupWizardRecordInteraction.RECORDING_STOP,
                    "ProjectTime",
                    dateChanged = projectTime.isChanged,
                    notesChanged = projectTime.description
                        != preferences.setupWizardProjectTimeDescription
                )
                preferences.setupWizardProjectTimeRecordId = null
                preferences.setupWizardProjectTimeDescription = null
            }
        }.let {
            logger.info("Stopping ProjectTime was successful")
            RecordResult.Success(it)
        }
    }

    /**
     * Ends the running record at switchedTime and starts a new one on switchedTask from that
     * moment, in a single perform call. Only the stop custom fields are validated; the switched
     * task gets date, booking and geofence checks.
     */
    fun switchProjectTime(
        runningProjectTime: ProjectTime,
        runningTask: Task?,
        switchedTask: Task?,
        startTime: Calendar,
        switchedTime: Calendar,
        billable: Boolean,
        validationCategories: List<ProjectTimeValidationCategory>?,
        breakTimeManual: Int,
        endDescription: String?,
        ignoreDurationWarning: Boolean,
        currentDate: Calendar,
        location: Location?,
        locationForGeofence: Location?,
        startTimeChanged: Boolean,
        switchedTimeChanged: Boolean,
        stopCustomFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): RecordResult<SwitchRecordResult<ProjectTime>, ProjectTimeSwitchError> {
        // runningTask and switchedTask are both checked for null in the validator, which is why
        // both can be forced with !! below.
        validateForSwitch(
            runningProjectTime,
            runningTask,
            switchedTask,
            startTime,
            switchedTime,
            endDescription,
            breakTimeManual,
            billable,
            ignoreDurationWarning,
            currentDate,
            location,
            locationForGeofence,
            validationCategories,
            stopCustomFields,
            customFieldDefinitions,
            timeValidationState,
            workingTimeDao.getRunningWorkingTime()
        )?.let {
            logger.info("Switching ProjectTime failed with error: $it")
            return RecordResult.Error(it)
        }

        // One location, prepared by prepareLocationForRecord, is passed for the switch, so the end
        // of the old record and the start of the new one share it.
        return performSwitchProjectTime(
            runningProjectTime,
            runningTask!!,
            switchedTask!!,
            startTime,
            switchedTime,
            billable,
            validationCategories,
            breakTimeManual,
            endDescription,
            locationRequirement.prepareLocationForRecord(location),
            startTimeChanged,
            switchedTimeChanged,
            stopCustomFields,
            customFieldDefinitions
        ).also {
            // The old task's reminder is always removed. A new one is scheduled for switchedTask
            // only when a location was given, using its raw coordinates.
            locationBasedReminderService.removeLocationExitReminder(runningTask)
        }.also {
            if (location != null) {
                locationBasedReminderService.scheduleLocationExitReminder(
                    switchedTask,
                    LatLng(location.latitude, location.longitude)
                )
            }
        }.also {
            // Checked against runningProjectTime, the record being ended; the new record started
            // by the switch is never the setup wizard record.
            if (runningProjectTime.recordId == preferences.setupWizardProjectTimeRecordId) {
                analyticsService.logSetupWizardRecordInteraction(
                    SetupWizardRecordInteraction.RECORDING_SWITCH,
                    "ProjectTime",
                    dateChanged = runningProjectTime.isChanged,
                    notesChanged = runningProjectTime.description
                        != preferences.setupWizardProjectTimeDescription
                )
                preferences.setupWizardProjectTimeRecordId = null
                preferences.setupWizardProjectTimeDescription = null
            }
        }.let {
            logger.info("Switching ProjectTime was successful")
            RecordResult.Success(it)
        }
    }

    /**
     * Saves edits to the running record. validateForUpdate also reports whether anything changed,
     * and an unchanged record returns at once without a write or any reminder changes.
     */
    fun updateProjectTime(
        runningProjectTime: ProjectTime,
        task: Task?,
        startTime: Calendar,
        startTimeChanged: Boolean,
        billable: Boolean,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
    ): RecordResult<ProjectTime, ProjectTimeUpdateError> {
        // An Error result returns from updateProjectTime directly inside the when; only Success
        // passes its Changed or Unchanged state on.
        val changeState = validateForUpdate(
            runningProjectTime,
            task,
            startTime,
            description,
            breakTimeManual,
            billable,
            customFields,
            customFieldDefinitions
        ).let {
            when (it) {
                is UpdateValidationResult.Error -> {
                    logger.info("Updating ProjectTime failed with error: $it")
                    return RecordResult.Error(it.error)
                }

                is UpdateValidationResult.Success -> it.result
            }
        }

        // Unchanged returns the caller's record as a success, so callers can treat a no-op save
        // the same as a saved one.
        when (changeState) {
            LocalRecordingChangedState.Changed -> { /* continue */
            }

            LocalRecordingChangedState.Unchanged -> {
                logger.info("Updating ProjectTime skipped, no changes")
                return RecordResult.Success(runningProjectTime)
            }
        }

        // task is non-null here because validateForUpdate returns NoTaskSelected for null, so this
        // compares two real task ids. The reminder is moved only when the task actually changed.
        if (runningProjectTime.task.taskId != task?.taskId) {
            locationBasedReminderService.removeLocationExitReminder(runningProjectTime.task)

            // The new reminder reuses the record's stored start position. If that position or its
            // latLng is missing, the old reminder is removed and none is scheduled.
            runningProjectTime.startPosition?.latLng?.let {
                locationBasedReminderService.scheduleLocationExitReminder(
                    task!!,
                    LatLng(it.lat, it.lng)
                )
            }
        }

        // The write happens after the reminder step, so a task change is reflected in reminders
        // even before the stored record is replaced.
        return performUpdateProjectTime(
            projectTime = runningProjectTime,
            task = task!!,
            startTime = startTime,
            startTimeChanged = startTimeChanged,
            billable = billable,
            breakTimeManual = breakTimeManual,
            description = description,
            customFields = customFields
        ).let {
            logger.info("Updating ProjectTime was successful")
            RecordResult.Success(it)
        }
    }

    /**
     * Rules for a manually added, finished record; the first failing check is returned, so the
     * order decides which error the user sees. Unlike stop, a NOT_ALLOWED date-time result rejects
     * the add, and a task with a location restriction can never be added by hand.
     */
    fun validateForAdd(
        task: Task?,
        startTime: Calendar,
        endTime: Calendar,
        currentDate: Calendar,
        description: String?,
        ignoreDurationWarning: Boolean,
        breakTimeManual: Int,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): ProjectTimeAddError? {
        // Permission, task presence and bookability are checked before custom fields, so a null
        // task never reaches task-based checks.
        if (!isProjectTimeRecordingAllowed()) {
            return ProjectTimeAddError.RecordingNotAllowed
        }

        if (task == null) {
            return ProjectTimeAddError.NoTaskSelected
        }

        if (!task.isBookable) {
            return ProjectTimeAddError.TaskIsNotBookable
        }

        validateCustomFieldInputTooLong(customFields, customFieldDefinitions)
            ?.let { return ProjectTimeAddError.CustomFieldInputTooLong(it) }

        validateCustomFieldInputValid(customFields, customFieldDefinitions)
            ?.let { return ProjectTimeAddError.CustomFieldInputInvalid(it) }

        validateCustomFieldsMandatoryError(customFields, customFieldDefinitions)
            ?.let { return ProjectTimeAddError.CustomFieldIsMandatory(it) }

        // The duration limit is skipped when date-time changes are not allowed at all, or when the
        // caller chose to ignore the warning. For example, with NOT_ALLOWED and
        // ignoreDurationWarning false, validateDuration is never called.
        val ignoreDurationValidation = permissionService.projectTimeDateTimeChangeable ==
            DateTimeChangeable.NOT_ALLOWED || ignoreDurationWarning

        // Only an explicit false turns time validation off. When timrOptions is null, null ==
        // false is false, so the Manipulated and NotDetermined checks below still apply.
        val ignoreValidations = preferences.timrOptions?.timeMatchingRequired == false

        // Rejected before any date check, whatever the times given.
        if (task.locationRestrictionEnabled) {
            return ProjectTimeAddError.LocationRestrictedTaskCannotBeAdded
        }

        // Only the new start and end are given, with no originals, because an added record has
        // nothing earlier to compare against.
        when (
            validateProjectTimeDateTimeChangeable(
                RecordingDateTimes(startTime = startTime, endTime = endTime),
                currentDate
            )
        ) {
            DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE -> return ProjectTimeAddError.DateTimeChangeableNotAllowedTimeOutsideDayRange
            // Here NOT_ALLOWED is an error, while the stop and switch validators let it pass.
            DateTimeChangeableResult.NOT_ALLOWED -> return ProjectTimeAddError.DateTimeChangeableNotAllowed
            DateTimeChangeableResult.ALLOWED,
            DateTimeChangeableResult.ALLOWED_WITH_WARNING -> { /* continue */
            }

            DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE -> return ProjectTimeAddError.DateTimeChangeableNotAllowedTimeInFuture
        }

        if (task.isDescriptionRequired && description.isNullOrBlank()) {
            return ProjectTimeAddError.DescriptionIsRequired
        }

        // Task start and end are ISO date strings parsed with LocalDate.parse, which throws on a
        // malformed value. isBefore and isAfter are strict, so for a task ending on day D a start
        // on D passes and a start on D plus one fails.
        val taskStart = task.start
        if (taskStart != null && startTime.localDate.isBefore(LocalDate.parse(taskStart))) {
            return ProjectTimeAddError.StartBeforeTaskStartDate
        }

        val taskEnd = task.end
        if (taskEnd != null && startTime.localDate.isAfter(LocalDate.parse(taskEnd))) {
            return ProjectTimeAddError.StartAfterTaskEndDate
        }

        // The end is checked against the task end as well, so a record starting on the last task
        // day but ending the next day fails here.
        if (taskEnd != null && endTime.localDate.isAfter(LocalDate.parse(taskEnd))) {
            return ProjectTimeAddError.EndAfterTaskEndDate
        }

        // The locked-until rule looks only at the start date.
        if (task.isBeforeLockedUntil(startTime.localDate)) {
            return ProjectTimeAddError.StartBeforeLockedUntilDate
        }

        if (!validateStartAndEndTime(startTime, endTime)) {
            return ProjectTimeAddError.EndTimeBeforeStartTime
        }

        if (!validateBreakTime(breakTimeManual, startTime, endTime)) {
            return ProjectTimeAddError.BreakTimeLongerThanRecordingTime
        }

        if ((!ignoreDurationValidation) && (!validateDuration(startTime, endTime))) {
            return ProjectTimeAddError.DurationTooLong
        }

        // The limit counts String length in UTF-16 units: 10000 passes and 10001 fails. Every
        // validator in this class uses the same limit.
        if (description != null && description.length > 10000) {
            return ProjectTimeAddError.DescriptionTooLong
        }

        // A null timeValidationState cannot occur here because the parameter is non-null;
        // NotDetermined and Manipulated are the only states that block.
        if (!ignoreValidations) {
            if (timeValidationState is TimeValidationState.Manipulated) {
                return ProjectTimeAddError.TimeValidationStateManipulated
            }
            if (timeValidationState is TimeValidationState.NotDetermined) {
                return ProjectTimeAddError.TimeValidationStateNotDetermined
            }
        }

        return null
    }

    /**
     * Only permission and the running-record state are checked; no field rules apply to a delete.
     */
    fun validateForDeleteProjectTime(
        runningProjectTime: ProjectTime,
        task: Task?,
        startTime: Calendar,
        breakTimeManual: Int,
        description: String?,
        billable: Boolean,
        customFields: Map<Int, String?>
    ): ProjectTimeDeleteError? {
        if (!isProjectTimeRecordingAllowed()) {
            return ProjectTimeDeleteError.RecordingNotAllowed
        }

        // The hash is built from the edited form values plus the record's own id and pausedAtTime.
        // A null task gives a null taskId in the hash rather than an error, since delete does not
        // require a task.
        checkRunningProjectTimeChanged(
            runningProjectTime,
            ProjectTime.calculateTimrHashCode(
                runningProjectTime.recordId, startTime, task?.taskId,
                breakTimeManual, description, billable, runningProjectTime.pausedAtTime, customFields
            )
        ).let {
            // Locally means only unsaved local edits differ, which is allowed; LocallyAndRemotely
            // and Remotely both mean the server copy moved on and yield RecordingUpdated.
            when (it) {
                is RunningRecordingChangedState.Locally -> { /* continue */
                }

                is RunningRecordingChangedState.LocallyAndRemotely,
                is RunningRecordingChangedState.Remotely -> return ProjectTimeDeleteError.RecordingUpdated

                is RunningRecordingChangedState.Stopped -> return ProjectTimeDeleteError.NotRunning
                is RunningRecordingChangedState.Nothing -> { /* continue */
                }
            }
        }

        return null
    }

    /**
     * Rules for editing a finished record. It receives the original task, times and break time, so
     * several rules apply only to values that actually changed. This lets an existing record keep
     * a task that has since become unbookable or location restricted.
     */
    fun validateForEdit(
        task: Task?,
        startTime: Calendar,
        endTime: Calendar,
        originalTask: Task,
        originalStartTime: Calendar,
        originalEndTime: Calendar,
        breakTimeManual: Int,
        originalBreakTime: Int,
        description: String?,
        ignoreDurationWarning: Boolean,
        currentDate: Calendar,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState?
    ): ProjectTimeEditError? {
        if (!isProjectTimeRecordingAllowed()) {
            return ProjectTimeEditError.RecordingNotAllowed
        }

        if (task == null) {
            return ProjectTimeEditError.NoTaskSelected
        }

        // An unbookable task is rejected only when the user switched to it; keeping the original
        // task passes.
        if (!task.isBookable && task.taskId != originalTask.taskId) {
            return ProjectTimeEditError.TaskIsNotBookable
        }

        validateCustomFieldInputTooLong(customFields, customFieldDefinitions)
            ?.let { return ProjectTimeEditError.CustomFieldInputTooLong(it) }

        validateCustomFieldInputValid(customFields, customFieldDefinitions)
            ?.let { return ProjectTimeEditError.CustomFieldInputInvalid(it) }

        validateCustomFieldsMandatoryError(customFields, customFieldDefinitions)
            ?.let { return ProjectTimeEditError.CustomFieldIsMandatory(it) }

        val ignoreDurationValidation = permissionService.projectTimeDateTimeChangeable ==
            DateTimeChangeable.NOT_ALLOWED || ignoreDurationWarning

        val ignoreValidations = preferences.timrOptions?.timeMatchingRequired == false

        // A location-restricted task can stay on a record but cannot be chosen in an edit.
        if (task.taskId != originalTask.taskId && task.locationRestrictionEnabled) {
            return ProjectTimeEditError.LocationRestrictedTaskCannotBeEdited
        }

        // The original and new times and breaks are passed so the shared check can judge what
        // changed.
        when (
            validateProjectTimeDateTimeChangeable(
                RecordingDateTimes(originalStartTime, originalEndTime, startTime, endTime, originalBreakTime, breakTimeManual),
                currentDate
            )
        ) {
            DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE -> return ProjectTimeEditError.DateTimeChangeableNotAllowedTimeInFuture
            DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE -> return ProjectTimeEditError.DateTimeChangeableNotAllowedTimeOutsideDayRange
            DateTimeChangeableResult.NOT_ALLOWED -> return ProjectTimeEditError.DateTimeChangeableNotAllowed
            DateTimeChangeableResult.ALLOWED,
            DateTimeChangeableResult.ALLOWED_WITH_WARNING -> { /* continue */
            }
        }

        if (task.isDescriptionRequired && description.isNullOrBlank()) {
            return ProjectTimeEditError.DescriptionIsRequired
        }

        val taskStart = task.start
        if (taskStart != null) {
            // Calendar equality compares the instant and the calendar's settings, such as time
            // zone, so a copy that differs only in settings counts as a changed start.
            if (startTime != originalStartTime || task.taskId != originalTask.taskId) {
                if (startTime.localDate.isBefore(LocalDate.parse(taskStart))) {
                    return ProjectTimeEditError.StartBeforeTaskStartDate
                }

                val taskEnd = task.end
                if (taskEnd != null && startTime.localDate.isAfter(LocalDate.parse(taskEnd))) {
                    return ProjectTimeEditError.StartAfterTaskEndDate
                }
            }
        }

        // An end after the task end is tolerated when neither the end time nor the task changed.
        val taskEnd = task.end
        if (taskEnd != null && endTime.localDate.isAfter(LocalDate.parse(taskEnd))) {
            if (endTime != originalEndTime || task.taskId != originalTask.taskId) {
                return ProjectTimeEditError.EndAfterTaskEndDate
            }
        }

        if (task.isBeforeLockedUntil(startTime.localDate)) {
            return ProjectTimeEditError.StartBeforeLockedUntilDate
        }

        if (!validateStartAndEndTime(startTime, endTime)) {
            return ProjectTimeEditError.EndTimeBeforeStartTime
        }

        if (!validateBreakTime(breakTimeManual, startTime, endTime)) {
            return ProjectTimeEditError.BreakTimeLongerThanRecordingTime
        }

        if ((!ignoreDurationValidation) && (!validateDuration(startTime, endTime))) {
            return ProjectTimeEditError.DurationTooLong
        }

        if (description != null && description.length > 10000) {
            return ProjectTimeEditError.DescriptionTooLong
        }

        if (!ignoreValidations) {
            if (timeValidationState is TimeValidationState.Manipulated) {
                return ProjectTimeEditError.TimeValidationStateManipulated
            }
            if (timeValidationState is TimeValidationState.NotDetermined) {
                return ProjectTimeEditError.TimeValidationStateNotDetermined
            }
        }

        return null
    }

    /**
     * Rules for pausing the running record. startTime may be null and is used only in the hash.
     * Mandatory custom fields, task dates and location are not checked here.
     */
    fun validateForPause(
        runningProjectTime: ProjectTime,
        task: Task?,
        startTime: Calendar?,
        description: String?,
        breakTimeManual: Int,
        billable: Boolean,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): ProjectTimePauseError? {
        if (!isProjectTimeRecordingAllowed()) {
            return ProjectTimePauseError.RecordingNotAllowed
        }

        if (task == null) {
            return ProjectTimePauseError.NoTaskSelected
        }

        // This runs before the paused-state check, so a record stopped elsewhere reports
        // NotRunning rather than AlreadyPaused.
        checkRunningProjectTimeChanged(
            runningProjectTime,
            ProjectTime.calculateTimrHashCode(
                runningProjectTime.recordId, startTime, task.taskId,
                breakTimeManual, description, billable, runningProjectTime.pausedAtTime, customFields
            )
        ).let {
            when (it) {
                is RunningRecordingChangedState.Locally -> { /* continue */
                }

                is RunningRecordingChangedState.LocallyAndRemotely,
                is RunningRecordingChangedState.Remotely -> return ProjectTimePauseError.RecordingUpdated

                is RunningRecordingChangedState.Stopped -> return ProjectTimePauseError.NotRunning
                is RunningRecordingChangedState.Nothing -> { /* continue */
                }
            }
        }

        // pausedAtTime comes from the caller's record; a non-null value means it is already
        // paused.
        if (runningProjectTime.pausedAtTime != null) {
            return ProjectTimePauseError.AlreadyPaused
        }

        if (!task.isBookable) {
            return ProjectTimePauseError.TaskIsNotBookable
        }

        // Changing the task while pausing is allowed unless the old or the new task has a location
        // restriction.
        if (runningProjectTime.task.taskId != task.taskId) {
            if (runningProjectTime.task.locationRestrictionEnabled
                || task.locationRestrictionEnabled
            ) {
                return ProjectTimePauseError.TaskLocationChangingTaskNotAllowed
            }
        }

        // Custom field length and validity are checked, but not mandatory fields.
        validateCustomFieldInputTooLong(customFields, customFieldDefinitions)
            ?.let { return ProjectTimePauseError.CustomFieldInputTooLong(it) }

        validateCustomFieldInputValid(customFields, customFieldDefinitions)
            ?.let { return ProjectTimePauseError.CustomFieldInputInvalid(it) }

        val ignoreValidations = preferences.timrOptions?.timeMatchingRequired == false

        if (description != null && description.length > 10000) {
            return ProjectTimePauseError.DescriptionTooLong
        }

        if (!ignoreValidations) {
            if (timeValidationState is TimeValidationState.Manipulated) {
                return ProjectTimePauseError.TimeValidationStateManipulated
            }
            if (timeValidationState is TimeValidationState.NotDetermined) {
                return ProjectTimePauseError.TimeValidationStateNotDetermined
            }
        }

        return null
    }

    /**
     * Mirrors validateForPause with the paused state reversed: a record without pausedAtTime fails
     * with NotPaused.
     */
    fun validateForResume(
        runningProjectTime: ProjectTime,
        task: Task?,
        startTime: Calendar,
        description: String?,
        breakTimeManual: Int,
        billable: Boolean,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState?
    ): ProjectTimeResumeError? {
        if (!isProjectTimeRecordingAllowed()) {
            return ProjectTimeResumeError.RecordingNotAllowed
        }

        if (task == null) {
            return ProjectTimeResumeError.NoTaskSelected
        }

        checkRunningProjectTimeChanged(
            runningProjectTime,
            ProjectTime.calculateTimrHashCode(
                runningProjectTime.recordId, startTime, task.taskId,
                breakTimeManual, description, billable, runningProjectTime.pausedAtTime, customFields
            )
        ).let {
            when (it) {
                is RunningRecordingChangedState.Locally -> { /* continue */
                }

                is RunningRecordingChangedState.LocallyAndRemotely,
                is RunningRecordingChangedState.Remotely -> return ProjectTimeResumeError.RecordingUpdated

                is RunningRecordingChangedState.Stopped -> return ProjectTimeResumeError.NotRunning
                is RunningRecordingChangedState.Nothing -> { /* continue */
                }
            }
        }

        // Checked after the running-record comparison, so a record stopped elsewhere reports
        // NotRunning first.
        if (runningProjectTime.pausedAtTime == null) {
            return ProjectTimeResumeError.NotPaused
        }

        if (!task.isBookable) {
            return ProjectTimeResumeError.TaskIsNotBookable
        }

        if (runningProjectTime.task.taskId != task.taskId) {
            if (runningProjectTime.task.locationRestrictionEnabled
                || task.locationRestrictionEnabled
            ) {
                return ProjectTimeResumeError.TaskLocationChangingTaskNotAllowed
            }
        }

        validateCustomFieldInputTooLong(customFields, customFieldDefinitions)
            ?.let { return ProjectTimeResumeError.CustomFieldInputTooLong(it) }

        validateCustomFieldInputValid(customFields, customFieldDefinitions)
            ?.let { return ProjectTimeResumeError.CustomFieldInputInvalid(it) }

        val ignoreValidations = preferences.timrOptions?.timeMatchingRequired == false

        if (description != null && description.length > 10000) {
            return ProjectTimeResumeError.DescriptionTooLong
        }

        if (!ignoreValidations) {
            if (timeValidationState is TimeValidationState.Manipulated) {
                return ProjectTimeResumeError.TimeValidationStateManipulated
            }
            if (timeValidationState is TimeValidationState.NotDetermined) {
                return ProjectTimeResumeError.TimeValidationStateNotDetermined
            }
        }

        return null
    }

    /**
     * Runs all start rules, then the recording mode rule, which needs the whole running working
     * time and not just its type.
     */
    fun validateForStart(
        task: Task?,
        startTime: Calendar,
        description: String?,
        locationForGeofence: Location?,
        startLocation: Location?,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState,
        runningWorkingTime: WorkingTime?
    ): ProjectTimeStartError? {
        // The recording mode is checked only after every other rule passes, so those errors take
        // priority over mode violations.
        validateForStartIgnoringRecordingMode(
            task,
            startTime,
            description,
            locationForGeofence,
            startLocation,
            customFields,
            customFieldDefinitions,
            timeValidationState,
            runningWorkingTime?.workingTimeType
        )?.let { return it }

        // In COMBINED and STRICT mode, a start with no running working time fails, each with its
        // own error.
        validateRecordingModeForProjectTimeStartOrSwitch(runningWorkingTime).let {
            when (it) {
                RecordingModeValidationResult.NotAllowedCombined -> ProjectTimeStartError.CombinedModeViolation
                is RecordingModeValidationResult.NotAllowedStrict -> ProjectTimeStartError.StrictModeViolation
                RecordingModeValidationResult.Valid -> null
            }
        }?.let {
            return it
        }

        return null
    }

    /**
     * Start rules without the recording mode. Used by validateForStart, and usable alone where the
     * mode is judged elsewhere. The order is permission, task, another running record, task dates,
     * bookability, locked date, custom fields, description, time validation, location accuracy,
     * geofence and working time category.
     */
    fun validateForStartIgnoringRecordingMode(
        task: Task?,
        startTime: Calendar,
        description: String?,
        locationForGeofence: Location?,
        startLocation: Location?,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState,
        runningWorkingTimeType: WorkingTimeType?
    ): ProjectTimeStartError? {
        if (!isProjectTimeRecordingAllowed()) {
            return ProjectTimeStartError.RecordingNotAllowed
        }

        if (task == null) {
            return ProjectTimeStartError.NoTaskSelected
        }

        // Any running project time blocks a new start with AlreadyRunning.
        checkStartedProjectTimeChanged().let {
            when (it) {
                is StartingRecordingChangedState.Nothing -> { /* continue */
                }

                is StartingRecordingChangedState.AnotherStarted -> return ProjectTimeStartError.AlreadyRunning
            }
        }

        val taskStart = task.start
        if (taskStart != null && startTime.localDate.isBefore(LocalDate.parse(taskStart))) {
            return ProjectTimeStartError.StartBeforeTaskStartDate
        }

        val taskEnd = task.end
        if (taskEnd != null && startTime.localDate.isAfter(LocalDate.parse(taskEnd))) {
            return ProjectTimeStartError.StartAfterTaskEndDate
        }

        // Bookability is checked after the task date range here, unlike add, so an unbookable task
        // outside its dates reports the date error.
        if (!task.isBookable) {
            return ProjectTimeStartError.TaskIsNotBookable
        }

        if (task.isBeforeLockedUntil(startTime.localDate)) {
            return ProjectTimeStartError.StartBeforeLockedUntilDate
        }

        validateCustomFieldInputTooLong(customFields, customFieldDefinitions)
            ?.let { return ProjectTimeStartError.CustomFieldInputTooLong(it) }

        validateCustomFieldInputValid(customFields, customFieldDefinitions)
            ?.let { return ProjectTimeStartError.CustomFieldInputInvalid(it) }

        val ignoreValidations = preferences.timrOptions?.timeMatchingRequired == false

        if (description != null && description.length > 10000) {
            return ProjectTimeStartError.DescriptionTooLong
        }

        if (!ignoreValidations) {
            if (timeValidationState is TimeValidationState.Manipulated) {
                return ProjectTimeStartError.TimeValidationStateManipulated
            }
            if (timeValidationState is TimeValidationState.NotDetermined) {
                return ProjectTimeStartError.TimeValidationStateNotDetermined
            }
        }

        // A null result means the location meets the requirement. Every LocationError case returns
        // its own start error.
        locationRequirement.accuracyIsValid(startLocation)?.let {
            when (it) {
                LocationError.ACCURACY_TOO_LOW -> return ProjectTimeStartError.LocationAccuracyTooLow
                LocationError.TOO_OLD -> return ProjectTimeStartError.LocationTooOld
                LocationError.NO_LOCATION -> return ProjectTimeStartError.NoLocation
            }
        }

        // Both failure results give the same TaskNotInGeofence error, so callers cannot tell an
        // insufficient location from one outside the radius. No validation categories are passed
        // on start.
        task.validateLocationRestrictionRadius(locationForGeofence).let {
            when (it) {
                GeofenceValidationResult.LOCATION_NOT_SUFFICIENT,
                GeofenceValidationResult.TASK_NOT_IN_GEOFENCE -> return ProjectTimeStartError.TaskNotInGeofence
                GeofenceValidationResult.VALID -> { /* continue */
                }
            }
        }

        // A running working time of a category other than ATTENDANCE_TIME blocks the start; no
        // running working time, or one without a type, passes.
        if (runningWorkingTimeType != null && runningWorkingTimeType.category != WorkingTimeTypeCategory.ATTENDANCE_TIME) {
            return ProjectTimeStartError.WorkingTimeIsNoAttendanceTime
        }

        return null
    }

    /**
     * Runs the stop rules, then the STRICT mode stop rule, which reads the running working time
     * from workingTimeDao itself instead of taking it as a parameter.
     */
    fun validateForStop(
        runningProjectTime: ProjectTime,
        task: Task?,
        startTime: Calendar,
        endTime: Calendar,
        description: String?,
        breakTimeManual: Int,
        billable: Boolean,
        ignoreDurationWarning: Boolean,
        currentDate: Calendar,
        endLocation: Location?,
        locationForGeofence: Location?,
        validationCategories: List<ProjectTimeValidationCategory>?,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState?
    ): ProjectTimeStopError? {
        validateForStopIgnoringRecordingMode(
            runningProjectTime,
            task,
            startTime,
            endTime,
            description,
            breakTimeManual,
            billable,
            ignoreDurationWarning,
            currentDate,
            endLocation,
            locationForGeofence,
            validationCategories,
            customFields,
            customFieldDefinitions,
            timeValidationState
        )?.let { return it }

        // Read here so the mode rule sees the working time as it is stored when the stop is
        // validated.
        val runningWorkingTime = workingTimeDao.getRunningWorkingTime()

        // The stop rule never returns NotAllowedCombined; that branch maps to null only because
        // the when must cover every case. In STRICT mode, a running ATTENDANCE_TIME working time
        // gives StrictModeViolation.
        validateRecordingModeForProjectTimeStop(runningWorkingTime?.workingTimeType).let {
            when (it) {
                RecordingModeValidationResult.NotAllowedCombined -> null
                is RecordingModeValidationResult.NotAllowedStrict -> ProjectTimeStopError.StrictModeViolation
                RecordingModeValidationResult.Valid -> null
            }
        }?.let {
            return it
        }

        return null
    }

    /**
     * Stop rules without the recording mode, shared with preValidateForSwitch. Compared with add,
     * a NOT_ALLOWED date-time result passes, the task end is checked only against the start date,
     * and the location rules use the end location and the validation categories.
     */
    fun validateForStopIgnoringRecordingMode(
        runningProjectTime: ProjectTime,
        task: Task?,
        startTime: Calendar,
        endTime: Calendar,
        description: String?,
        breakTimeManual: Int,
        billable: Boolean,
        ignoreDurationWarning: Boolean,
        currentDate: Calendar,
        endLocation: Location?,
        locationForGeofence: Location?,
        validationCategories: List<ProjectTimeValidationCategory>?,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState?
    ): ProjectTimeStopError? {
        if (!isProjectTimeRecordingAllowed()) {
            return ProjectTimeStopError.RecordingNotAllowed
        }

        if (task == null) {
            return ProjectTimeStopError.NoTaskSelected
        }

        // The hash uses the edited task id, so choosing another task counts as a local change and
        // still passes when nothing changed remotely.
        checkRunningProjectTimeChanged(
            runningProjectTime,
            ProjectTime.calculateTimrHashCode(
                runningProjectTime.recordId, startTime, task.taskId,
                breakTimeManual, description, billable, runningProjectTime.pausedAtTime, customFields
            )
        ).let {
            when (it) {
                is RunningRecordingChangedState.Locally -> { /* continue */
                }

                is RunningRecordingChangedState.LocallyAndRemotely,
                is RunningRecordingChangedState.Remotely -> return ProjectTimeStopError.RecordingUpdated

                is RunningRecordingChangedState.Stopped -> return ProjectTimeStopError.NotRunning
                is RunningRecordingChangedState.Nothing -> { /* continue */
                }
            }
        }

        if (!task.isBookable) {
            return ProjectTimeStopError.TaskIsNotBookable
        }

        // A task change at stop is rejected only when the old or the new task has a location
        // restriction.
        if (runningProjectTime.task.taskId != task.taskId) {
            if (runningProjectTime.task.locationRestrictionEnabled
                || task.locationRestrictionEnabled
            ) {
                return ProjectTimeStopError.TaskLocationChangingTaskNotAllowed
            }
        }

        validateCustomFieldInputTooLong(customFields, customFieldDefinitions)
            ?.let { return ProjectTimeStopError.CustomFieldInputTooLong(it) }

        validateCustomFieldInputValid(customFields, customFieldDefinitions)
            ?.let { return ProjectTimeStopError.CustomFieldInputInvalid(it) }

        validateCustomFieldsMandatoryError(customFields, customFieldDefinitions)
            ?.let { return ProjectTimeStopError.CustomFieldIsMandatory(it) }

        val ignoreDurationValidation = permissionService.projectTimeDateTimeChangeable ==
            DateTimeChangeable.NOT_ALLOWED || ignoreDurationWarning

        val ignoreValidations = preferences.timrOptions?.timeMatchingRequired == false

        // Only future times and times outside the allowed day range stop the record; NOT_ALLOWED
        // continues, so a running record can still be stopped under that permission.
        when (
            validateProjectTimeDateTimeChangeable(
                RecordingDateTimes(startTime = startTime, endTime = endTime),
                currentDate
            )
        ) {
            DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE -> return ProjectTimeStopError.DateTimeChangeableNotAllowedTimeOutsideDayRange
            DateTimeChangeableResult.NOT_ALLOWED,
            DateTimeChangeableResult.ALLOWED,
            DateTimeChangeableResult.ALLOWED_WITH_WARNING -> { /* continue */
            }
            DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE -> return ProjectTimeStopError.DateTimeChangeableNotAllowedTimeInFuture
        }

        if (task.isDescriptionRequired && description.isNullOrBlank()) {
            return ProjectTimeStopError.DescriptionIsRequired
        }

        val taskStart = task.start
        if (taskStart != null && startTime.localDate.isBefore(LocalDate.parse(taskStart))) {
            return ProjectTimeStopError.StartBeforeTaskStartDate
        }

        val taskEnd = task.end
        if (taskEnd != null && startTime.localDate.isAfter(LocalDate.parse(taskEnd))) {
            return ProjectTimeStopError.StartAfterTaskEndDate
        }

        if (task.isBeforeLockedUntil(startTime.localDate)) {
            return ProjectTimeStopError.StartBeforeLockedUntilDate
        }

        if (!validateStartAndEndTime(startTime, endTime)) {
            return ProjectTimeStopError.EndTimeBeforeStartTime
        }

        if (!validateBreakTime(breakTimeManual, startTime, endTime)) {
            return ProjectTimeStopError.BreakTimeLongerThanRecordingTime
        }

        if ((!ignoreDurationValidation) && (!validateDuration(startTime, endTime))) {
            return ProjectTimeStopError.DurationTooLong
        }

        if (description != null && description.length > 10000) {
            return ProjectTimeStopError.DescriptionTooLong
        }

        if (!ignoreValidations) {
            if (timeValidationState is TimeValidationState.Manipulated) {
                return ProjectTimeStopError.TimeValidationStateManipulated
            }
            if (timeValidationState is TimeValidationState.NotDetermined) {
                return ProjectTimeStopError.TimeValidationStateNotDetermined
            }
        }

        locationRequirement.accuracyIsValid(endLocation)?.let {
            when (it) {
                LocationError.ACCURACY_TOO_LOW -> return ProjectTimeStopError.LocationAccuracyTooLow
                LocationError.TOO_OLD -> return ProjectTimeStopError.LocationTooOld
                LocationError.NO_LOCATION -> return ProjectTimeStopError.NoLocation
            }
        }

        // validationCategories are passed to the geofence check here, unlike start; either failure
        // result gives TaskNotInGeofence.
        task.validateLocationRestrictionRadius(locationForGeofence, validationCategories).let {
            when (it) {
                GeofenceValidationResult.LOCATION_NOT_SUFFICIENT,
                GeofenceValidationResult.TASK_NOT_IN_GEOFENCE -> return ProjectTimeStopError.TaskNotInGeofence
                GeofenceValidationResult.VALID -> { /* continue */
                }
            }
        }

        return null
    }

    /**
     * Runs the switch rules, then the start-or-switch recording mode rule for the given running
     * working time.
     */
    fun validateForSwitch(
        runningProjectTime: ProjectTime,
        runningTask: Task?,
        switchedTask: Task?,
        startTime: Calendar,
        endTime: Calendar,
        description: String?,
        breakTimeManual: Int,
        billable: Boolean,
        ignoreDurationWarning: Boolean,
        currentDate: Calendar,
        location: Location?,
        locationForGeofence: Location?,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>?,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState?,
        runningWorkingTime: WorkingTime?,
    ): ProjectTimeSwitchError? {
        validateForSwitchIgnoringRecordingMode(
            runningProjectTime,
            runningTask,
            switchedTask,
            startTime,
            endTime,
            description,
            breakTimeManual,
            billable,
            ignoreDurationWarning,
            currentDate,
            location,
            locationForGeofence,
            projectTimeValidationCategories,
            customFields,
            customFieldDefinitions,
            timeValidationState,
            runningWorkingTime?.workingTimeType
        )?.let { return it }

        // Same mode rule as a start: COMBINED and STRICT need a running working time, since the
        // switch begins a new project time.
        validateRecordingModeForProjectTimeStartOrSwitch(runningWorkingTime).let {
            when (it) {
                RecordingModeValidationResult.NotAllowedCombined -> ProjectTimeSwitchError.CombinedModeViolation
                is RecordingModeValidationResult.NotAllowedStrict -> ProjectTimeSwitchError.StrictModeViolation
                RecordingModeValidationResult.Valid -> null
            }
        }?.let {
            return it
        }

        return null
    }

    /**
     * Validates both halves of a switch in order. First come the stop rules for the running record
     * under runningTask, then the start rules for switchedTask at endTime. The first error from
     * either half is returned, and the geofence errors carry Stop or Start in their names so the
     * caller can tell which task failed.
     */
    fun validateForSwitchIgnoringRecordingMode(
        runningProjectTime: ProjectTime,
        runningTask: Task?,
        switchedTask: Task?,
        startTime: Calendar,
        endTime: Calendar,
        description: String?,
        breakTimeManual: Int,
        billable: Boolean,
        ignoreDurationWarning: Boolean,
        currentDate: Calendar,
        location: Location?,
        locationForGeofence: Location?,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>?,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState?,
        runningWorkingTimeType: WorkingTimeType?,
    ): ProjectTimeSwitchError? {
        if (!isProjectTimeRecordingAllowed()) {
            return ProjectTimeSwitchError.RecordingNotAllowed
        }

        // A null runningTask and a null switchedTask both give NoTaskSelected, so the error does
        // not tell which one is missing.
        if (runningTask == null) {
            return ProjectTimeSwitchError.NoTaskSelected
        }

        checkRunningProjectTimeChanged(
            runningProjectTime,
            ProjectTime.calculateTimrHashCode(
                runningProjectTime.recordId, startTime, runningTask.taskId,
                breakTimeManual, description, billable, runningProjectTime.pausedAtTime, customFields
            )
        ).let {
            when (it) {
                is RunningRecordingChangedState.Locally -> { /* continue */
                }

                is RunningRecordingChangedState.LocallyAndRemotely,
                is RunningRecordingChangedState.Remotely -> return ProjectTimeSwitchError.RecordingUpdated

                is RunningRecordingChangedState.Stopped -> return ProjectTimeSwitchError.NotRunning
                is RunningRecordingChangedState.Nothing -> { /* continue */
                }
            }
        }

        // Here bookability concerns the task the running record is saved with.
        if (!runningTask.isBookable) {
            return ProjectTimeSwitchError.TaskIsNotBookable
        }

        if (runningProjectTime.task.taskId != runningTask.taskId) {
            if (runningProjectTime.task.locationRestrictionEnabled
                || runningTask.locationRestrictionEnabled
            ) {
                return ProjectTimeSwitchError.TaskLocationChangingTaskNotAllowed
            }
        }

        validateCustomFieldInputTooLong(customFields, customFieldDefinitions)
            ?.let { return ProjectTimeSwitchError.CustomFieldInputTooLong(it) }

        validateCustomFieldInputValid(customFields, customFieldDefinitions)
            ?.let { return ProjectTimeSwitchError.CustomFieldInputInvalid(it) }

        validateCustomFieldsMandatoryError(customFields, customFieldDefinitions)
            ?.let { return ProjectTimeSwitchError.CustomFieldIsMandatory(it) }

        val ignoreDurationValidation = permissionService.projectTimeDateTimeChangeable ==
            DateTimeChangeable.NOT_ALLOWED || ignoreDurationWarning

        val ignoreValidations = preferences.timrOptions?.timeMatchingRequired == false

        when (
            validateProjectTimeDateTimeChangeable(
                RecordingDateTimes(startTime = startTime, endTime = endTime),
                currentDate
            )
        ) {
            DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE -> return ProjectTimeSwitchError.DateTimeChangeableNotAllowedTimeOutsideDayRange
            DateTimeChangeableResult.NOT_ALLOWED,
            DateTimeChangeableResult.ALLOWED,
            DateTimeChangeableResult.ALLOWED_WITH_WARNING -> { /* continue */
            }
            DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE -> return ProjectTimeSwitchError.DateTimeChangeableNotAllowedTimeInFuture
        }

        if (runningTask.isDescriptionRequired && description.isNullOrBlank()) {
            return ProjectTimeSwitchError.DescriptionIsRequired
        }

        val runningTaskStart = runningTask.start
        if (runningTaskStart != null && startTime.localDate.isBefore(LocalDate.parse(runningTaskStart))) {
            return ProjectTimeSwitchError.StartBeforeTaskStartDate
        }

        val runningTaskEnd = runningTask.end
        if (runningTaskEnd != null && startTime.localDate.isAfter(LocalDate.parse(runningTaskEnd))) {
            return ProjectTimeSwitchError.StartAfterTaskEndDate
        }

        if (runningTask.isBeforeLockedUntil(startTime.localDate)) {
            return ProjectTimeSwitchError.StartBeforeLockedUntilDate
        }

        if (!validateStartAndEndTime(startTime, endTime)) {
            return ProjectTimeSwitchError.EndTimeBeforeStartTime
        }

        if (!validateBreakTime(breakTimeManual, startTime, endTime)) {
            return ProjectTimeSwitchError.BreakTimeLongerThanRecordingTime
        }

        if ((!ignoreDurationValidation) && (!validateDuration(startTime, endTime))) {
            return ProjectTimeSwitchError.DurationTooLong
        }

        if (description != null && description.length > 10000) {
            return ProjectTimeSwitchError.DescriptionTooLong
        }

        // Written as combined conditions, but with the same result as the nested form in the other
        // validators; a null state passes.
        if (timeValidationState is TimeValidationState.Manipulated && !ignoreValidations) {
            return ProjectTimeSwitchError.TimeValidationStateManipulated
        }
        if (timeValidationState is TimeValidationState.NotDetermined && !ignoreValidations) {
            return ProjectTimeSwitchError.TimeValidationStateNotDetermined
        }

        // Location accuracy is checked once, for the single location shared by the end of the old
        // record and the start of the new one.
        locationRequirement.accuracyIsValid(location)?.let {
            when (it) {
                LocationError.ACCURACY_TOO_LOW -> return ProjectTimeSwitchError.LocationAccuracyTooLow
                LocationError.TOO_OLD -> return ProjectTimeSwitchError.LocationTooOld
                LocationError.NO_LOCATION -> return ProjectTimeSwitchError.NoLocation
            }
        }

        // The running task's geofence uses the validation categories, and any failure gives
        // TaskNotInGeofenceStop.
        runningTask.validateLocationRestrictionRadius(locationForGeofence, projectTimeValidationCategories).let {
            when (it) {
                GeofenceValidationResult.LOCATION_NOT_SUFFICIENT,
                GeofenceValidationResult.TASK_NOT_IN_GEOFENCE -> return ProjectTimeSwitchError.TaskNotInGeofenceStop
                GeofenceValidationResult.VALID -> { /* continue */
                }
            }
        }

        // The switched task is checked only after the whole running-record half passes, so a stop
        // error hides a missing target task.
        if (switchedTask == null) {
            return ProjectTimeSwitchError.NoTaskSelected
        }

        if (!switchedTask.isBookable) {
            return ProjectTimeSwitchError.TaskIsNotBookable
        }

        val switchedTaskStart = switchedTask.start
        // The switched task's start, end and locked-until dates are compared with endTime, the
        // switch time, at which the new record starts.
        if (switchedTaskStart != null && endTime.localDate.isBefore(LocalDate.parse(switchedTaskStart))) {
            return ProjectTimeSwitchError.StartBeforeTaskStartDate
        }

        val switchedTaskEnd = switchedTask.end
        if (switchedTaskEnd != null && endTime.localDate.isAfter(LocalDate.parse(switchedTaskEnd))) {
            return ProjectTimeSwitchError.StartAfterTaskEndDate
        }

        if (switchedTask.isBeforeLockedUntil(endTime.localDate)) {
            return ProjectTimeSwitchError.StartBeforeLockedUntilDate
        }

        // The switched task's geofence is checked without validation categories, as on a start,
        // and any failure gives TaskNotInGeofenceStart.
        switchedTask.validateLocationRestrictionRadius(locationForGeofence).let {
            when (it) {
                GeofenceValidationResult.LOCATION_NOT_SUFFICIENT,
                GeofenceValidationResult.TASK_NOT_IN_GEOFENCE -> return ProjectTimeSwitchError.TaskNotInGeofenceStart
                GeofenceValidationResult.VALID -> { /* continue */
                }
            }
        }

        // Checked last, so every task and location error is reported before this working time
        // category error.
        if (runningWorkingTimeType != null && runningWorkingTimeType.category != WorkingTimeTypeCategory.ATTENDANCE_TIME) {
            return ProjectTimeSwitchError.WorkingTimeIsNoAttendanceTime
        }

        return null
    }

    /**
     * Validates edits to the running record and reports whether anything changed locally. There is
     * no permission or time validation check here. The rules run as a chain of also blocks, and
     * each block can return an error for the whole method.
     */
    fun validateForUpdate(
        runningProjectTime: ProjectTime,
        task: Task?,
        startTime: Calendar,
        description: String?,
        breakTimeManual: Int,
        billable: Boolean,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>
    ): UpdateValidationResult<ProjectTimeUpdateError> {
        // A null task is the only error reported before the running-record comparison.
        if (task == null) {
            return UpdateValidationResult.Error(ProjectTimeUpdateError.NoTaskSelected)
        }

        // Inside also, the stale cases return errors from validateForUpdate; the unchanged value
        // then flows on to the mapping below.
        checkRunningProjectTimeChanged(
            runningProjectTime,
            ProjectTime.calculateTimrHashCode(
                runningProjectTime.recordId, startTime, task.taskId,
                breakTimeManual, description, billable, runningProjectTime.pausedAtTime, customFields
            )
        ).also {
            when (it) {
                is RunningRecordingChangedState.Locally -> { /* continue */
                }

                is RunningRecordingChangedState.LocallyAndRemotely,
                is RunningRecordingChangedState.Remotely -> return UpdateValidationResult.Error(ProjectTimeUpdateError.RecordingUpdated)

                is RunningRecordingChangedState.Stopped -> return UpdateValidationResult.Error(ProjectTimeUpdateError.NotRunning)
                is RunningRecordingChangedState.Nothing -> { /* continue */
                }
            }
        }.let {
            // Only Locally and Nothing get this far, because the block above returned for every
            // other state. The else exists only because the type has more cases.
            when (it) {
                is RunningRecordingChangedState.Locally -> LocalRecordingChangedState.Changed
                is RunningRecordingChangedState.Nothing -> LocalRecordingChangedState.Unchanged
                else -> throw NoWhenBranchMatchedException()
            }
        }.also {
            // Bookability and location restriction apply only when the task changed, so keeping a
            // task that has since become unbookable passes.
            if (runningProjectTime.task.taskId != task.taskId) {
                if (!task.isBookable) {
                    return UpdateValidationResult.Error(ProjectTimeUpdateError.TaskIsNotBookable)
                }
                if (runningProjectTime.task.locationRestrictionEnabled
                    || task.locationRestrictionEnabled
                ) {
                    return UpdateValidationResult.Error(ProjectTimeUpdateError.TaskLocationChangingTaskNotAllowed)
                }
            }
        }.also {
            validateCustomFieldInputTooLong(customFields, customFieldDefinitions)
                ?.let { return UpdateValidationResult.Error(ProjectTimeUpdateError.CustomFieldInputTooLong(it)) }

            validateCustomFieldInputValid(customFields, customFieldDefinitions)
                ?.let { return UpdateValidationResult.Error(ProjectTimeUpdateError.CustomFieldInputInvalid(it)) }
        }.also {
            if (description != null && description.length > 10000) {
                return UpdateValidationResult.Error(ProjectTimeUpdateError.DescriptionTooLong)
            }
        }.also {
            // These checks run for Unchanged too, so an unedited record that starts before the
            // locked-until date returns this error instead of Success(Unchanged).
            if (task.isBeforeLockedUntil(startTime.localDate)) {
                return UpdateValidationResult.Error(ProjectTimeUpdateError.StartBeforeLockedUntilDate)
            }
        }.let {
            // Carries Changed or Unchanged out to updateProjectTime, which skips the write for
            // Unchanged.
            return UpdateValidationResult.Success(it)
        }
    }

    /**
     * Adds the project time date-time permission and the project time day range to the shared
     * RecordService check. The day range is null when timrOptions is null.
     */
    fun validateProjectTimeDateTimeChangeable(recordingDateTimes: RecordingDateTimes, currentDate: Calendar): DateTimeChangeableResult = validateRecordDateTimeChangeable(
        recordingDateTimes = recordingDateTimes,
        currentDate = currentDate,
        dateTimeChangeable = permissionService.projectTimeDateTimeChangeable,
        dateTimeDayRange = preferences.timrOptions?.projectTimeDateTimeDayRange
    )

    /**
     * CLASSIC never restricts a start or switch. COMBINED and STRICT both need a running working
     * time and differ only in the result. For example, COMBINED with no working time gives
     * NotAllowedCombined, which the callers map to CombinedModeViolation.
     */
    fun validateRecordingModeForProjectTimeStartOrSwitch(runningWorkingTime: WorkingTime?): RecordingModeValidationResult {
        return when (permissionService.recordingMode) {
            RecordingMode.CLASSIC -> RecordingModeValidationResult.Valid
            RecordingMode.COMBINED -> {
                if (runningWorkingTime != null) {
                    RecordingModeValidationResult.Valid
                } else {
                    RecordingModeValidationResult.NotAllowedCombined
                }
            }

            RecordingMode.STRICT -> {
                if (runningWorkingTime != null) {
                    RecordingModeValidationResult.Valid
                } else {
                    RecordingModeValidationResult.NotAllowedStrict
                }
            }
        }
    }

    /**
     * Only STRICT can block a stop, and only while the running working time's type is
     * ATTENDANCE_TIME. No working time, a working time without a type, or another category is
     * Valid. CLASSIC and COMBINED always allow the stop.
     */
    fun validateRecordingModeForProjectTimeStop(runningWorkingTimeType: WorkingTimeType?): RecordingModeValidationResult {
        return when (permissionService.recordingMode) {
            RecordingMode.CLASSIC,
            RecordingMode.COMBINED -> RecordingModeValidationResult.Valid

            RecordingMode.STRICT -> {
                when {
                    runningWorkingTimeType == null -> RecordingModeValidationResult.Valid
                    runningWorkingTimeType.category != WorkingTimeTypeCategory.ATTENDANCE_TIME -> RecordingModeValidationResult.Valid
                    else -> RecordingModeValidationResult.NotAllowedStrict
                }
            }
        }
    }
}
