/*
 * Coordinates a running working time with its parallel project time, so that starting, stopping,
 * pausing, resuming, switching, breaking and editing act on both records in one call. Each public
 * method first validates both records through WorkingTimeService and ProjectTimeService. It
 * returns the first error wrapped in an operation-specific combined error type, so no perform*
 * write runs when validation fails. After validation succeeds, it writes through the perform*
 * calls and links action locations. It then schedules or removes location-based reminders and, on
 * stop and switch, consumes the setup-wizard markers kept in Preferences. Working time is usually
 * written before project time; the two switch-and-start/stop variants write the project time
 * first.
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
import com.fenverex.timr.data.model.CustomFieldDefinition
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.ProjectTimeValidationCategory
import com.fenverex.timr.data.model.RecordActionLocation
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.extensions.generateEmptyCustomFieldValues
import com.fenverex.timr.location.LocationBasedReminderService
import com.fenverex.timr.util.Preferences

import org.slf4j.LoggerFactory

import java.util.Calendar

/**
 * File-level logger. Only updateWorkingAndProjectTime uses it, to record validation failures and
 * whether each update ran or was skipped.
 */
private val logger = LoggerFactory.getLogger(WorkingAndProjectTimeService::class.java)

/**
 * The first nine constructor parameters are forwarded unchanged to RecordService. Only the last
 * six are stored as properties of this class. Location reminders, messages, preferences and the
 * recording mode are all reached through those six properties.
 */
class WorkingAndProjectTimeService(
    databaseManager: DatabaseManager,
    workingTimeDao: WorkingTimeDao,
    projectTimeDao: ProjectTimeDao,
    driveLogDao: DriveLogDao,
    projectTimeReducedEntryDao: ProjectTimeReducedEntryDao,
    workingTimeReducedEntryDao: WorkingTimeReducedEntryDao,
    carDao: CarDao,
    lastUsedInfoService: LastUsedInfoService,
    analyticsService: AnalyticsService,
    private val workingTimeService: WorkingTimeService,
    private val projectTimeService: ProjectTimeService,
    private val preferences: Preferences,
    private val timrMessageService: TimrMessageService,
    private val locationBasedReminderService: LocationBasedReminderService,
    private val permissionService: PermissionService,
) : RecordService(
    databaseManager,
    workingTimeDao,
    projectTimeDao,
    driveLogDao,
    workingTimeReducedEntryDao,
    projectTimeReducedEntryDao,
    carDao,
    lastUsedInfoService,
    analyticsService,
) {
    // Computed getter, not a stored field, so preferences are read again on every access. A
    // changed setting therefore applies to the very next operation. It shapes the location handed
    // to the project time perform* calls, while reminders and action locations still receive the
    // raw Location.
    private val projectTimeLocationRequirement: LocationRequirement
        get() = preferences.getLocationRequirementProjectTime()

    // Working-time counterpart of projectTimeLocationRequirement, also read from preferences on
    // each access. Every working time perform* call in this class gets its location through
    // prepareLocationForRecord on this value.
    private val workingTimeLocationRequirement: LocationRequirement
        get() = preferences.getLocationRequirementWorkingTime()

    /*
    The validation is done for WorkingTime and ProjectTime together so all data can be checked before any modifications
    happen.
     */
    private fun validateForSwitchToBreakTime(
        currentDate: Calendar,
        endTime: Calendar,
        location: Location?,
        timeValidationState: TimeValidationState,
        runningWorkingTime: WorkingTime,
        runningWorkingTimeType: WorkingTimeType?,
        workingTimeStartTime: Calendar,
        workingTimeTypeNew: WorkingTimeType?,
        workingTimeDescription: String?,
        workingTimeBreakTimeManual: Int,
        workingTimeIgnoreDurationWarning: Boolean,
        workingTimeCustomFields: Map<Int, String>,
        workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
        runningProjectTime: ProjectTime,
        task: Task?,
        projectTimeStartTime: Calendar,
        projectTimeBreakTimeManual: Int,
        projectTimeDescription: String?,
        billable: Boolean,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>?,
        projectTimeIgnoreDurationWarning: Boolean,
        locationForGeofence: Location?,
        projectTimeCustomFields: Map<Int, String>,
        projectTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
    ): BreakTimeStartError? {
        // Validates ending the running working time and switching it to workingTimeTypeNew at
        // endTime, without checking the recording mode here. The recording mode is checked
        // separately below, so a strict-mode rejection can be reported apart from ordinary field
        // errors.
        val workingTimeValidationError = workingTimeService.validateForSwitchToBreakTimeIgnoringRecordingMode(
            runningWorkingTime,
            runningWorkingTimeType,
            workingTimeTypeNew,
            location,
            workingTimeStartTime,
            endTime,
            currentDate,
            workingTimeDescription,
            workingTimeBreakTimeManual,
            workingTimeIgnoreDurationWarning,
            workingTimeCustomFields,
            workingTimeCustomFieldDefinitions,
            timeValidationState,
        )
        // The project time is validated as a stop at the same endTime, because a break ends the
        // project time and no new project time is started in its place.
        val projectTimeStopError = projectTimeService.validateForStopIgnoringRecordingMode(
            runningProjectTime,
            task,
            projectTimeStartTime,
            endTime,
            projectTimeDescription,
            projectTimeBreakTimeManual,
            billable,
            projectTimeIgnoreDurationWarning,
            currentDate,
            location,
            locationForGeofence,
            projectTimeValidationCategories,
            projectTimeCustomFields,
            projectTimeCustomFieldDefinitions,
            timeValidationState
        )
        // The recording-mode check comes after both field validations have run, and it overrides
        // them. In strict mode, a missing description and a duration warning together still yield
        // only StrictModeViolation. Any other mode result falls through to the field errors.
        return when (workingTimeService.validateRecordingModeForSwitchToBreakTime()) {
            is RecordingModeValidationResult.NotAllowedStrict -> BreakTimeStartError.StrictModeViolation
            else -> {
                when {
                    // Working time errors take precedence: when both records fail, only the
                    // working time error is returned, and the project time error is dropped.
                    workingTimeValidationError != null -> BreakTimeStartError.WorkingTimeBreakTimeStartError(
                        workingTimeValidationError)
                    projectTimeStopError != null -> BreakTimeStartError.ProjectTimeStopError(projectTimeStopError)
                    else -> null
                }
            }
        }
    }

    // Pauses both records at their own pause times; working and project time may carry different
    // pausedAt and startTime values. This method takes no location and schedules no reminders.
    fun pauseWorkingAndProjectTime(
        timeValidationState: TimeValidationState,
        workingTime: WorkingTime,
        workingTimeType: WorkingTimeType?,
        workingTimeStartTime: Calendar,
        workingTimePausedAt: Calendar,
        workingTimeStartTimeChanged: Boolean,
        workingTimeDescription: String?,
        workingTimeBreakTimeManual: Int,
        workingTimeCustomFields: Map<Int, String>,
        workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
        projectTime: ProjectTime,
        task: Task?,
        projectTimeStartTime: Calendar,
        projectTimeStartTimeChanged: Boolean,
        projectTimePausedAt: Calendar,
        projectTimeBreakTimeManual: Int,
        projectTimeDescription: String?,
        billable: Boolean,
        projectTimeCustomFields: Map<Int, String>,
        projectTimeCustomFieldDefinitions: List<CustomFieldDefinition>
    ): RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimePauseError> {
        // Both validations run before either result is checked. The caller therefore always gets a
        // consistent pass over both records, even though only one error can be reported.
        val workingTimePauseError = workingTimeService.validateForPause(
            workingTime,
            workingTimeType,
            workingTimeStartTime,
            workingTimeDescription,
            workingTimeBreakTimeManual,
            workingTimeCustomFields,
            workingTimeCustomFieldDefinitions,
            timeValidationState
        )
        val projectTimePauseError = projectTimeService.validateForPause(
            projectTime,
            task,
            projectTimeStartTime,
            projectTimeDescription,
            projectTimeBreakTimeManual,
            billable,
            projectTimeCustomFields,
            projectTimeCustomFieldDefinitions,
            timeValidationState
        )
        // When both records are invalid, the working time error wins and the project time error is
        // not returned.
        if (workingTimePauseError != null) {
            return RecordResult.Error(WorkingAndProjectTimePauseError.WorkingTimePauseError(workingTimePauseError))
        }
        if (projectTimePauseError != null) {
            return RecordResult.Error(WorkingAndProjectTimePauseError.ProjectTimePauseError(projectTimePauseError))
        }
        // A null workingTimeType reaching this line throws a NullPointerException. The validation
        // above therefore has to reject a null type before any write happens.
        val updatedWorkingTime = performPauseWorkingTime(
            workingTime,
            workingTimeType!!,
            workingTimeStartTime,
            workingTimePausedAt,
            workingTimeStartTimeChanged,
            workingTimeBreakTimeManual,
            workingTimeDescription,
            workingTimeCustomFields,
        )
        // The same precondition applies to task, which validateForPause must have rejected when it
        // is null. The project time is paused only after the working time write above has
        // completed.
        val updatedProjectTime = performPauseProjectTime(
            projectTime,
            task!!,
            projectTimeStartTime,
            projectTimePausedAt,
            projectTimeStartTimeChanged,
            billable,
            projectTimeBreakTimeManual,
            projectTimeDescription,
            projectTimeCustomFields
        )

        // The pair returns the updated records in the order working time first, project time
        // second.
        return RecordResult.Success(Pair(updatedWorkingTime, updatedProjectTime))
    }

    /**
     * Method to check if a break time can be started
     */
    fun preValidateForBreakTimeStart(
        currentDate: Calendar,
        endTime: Calendar,
        location: Location?,
        timeValidationState: TimeValidationState,
        runningWorkingTime: WorkingTime,
        runningWorkingTimeType: WorkingTimeType?,
        workingTimeStartTime: Calendar,
        workingTimeDescription: String?,
        workingTimeBreakTimeManual: Int,
        workingTimeIgnoreDurationWarning: Boolean,
        workingTimeCustomFields: Map<Int, String>,
        workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
        runningProjectTime: ProjectTime,
        task: Task?,
        projectTimeStartTime: Calendar,
        projectTimeDescription: String?,
        projectTimeBreakTimeManual: Int,
        billable: Boolean,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>?,
        projectTimeIgnoreDurationWarning: Boolean,
        locationForGeofence: Location?,
        projectTimeCustomFields: Map<Int, String>,
        projectTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
    ): BreakTimePreStartError? {
        // Unlike validateForSwitchToBreakTime, this pre-check receives no target working time type
        // and makes no recording-mode check. It can pass here and still fail later in
        // switchToBreakTime with StrictModeViolation.
        val workingTimeValidationError = workingTimeService.preValidateForSwitchToBreakTime(
            runningWorkingTime,
            runningWorkingTimeType,
            workingTimeStartTime,
            endTime,
            currentDate,
            workingTimeBreakTimeManual,
            workingTimeDescription,
            location,
            workingTimeIgnoreDurationWarning,
            workingTimeCustomFields,
            workingTimeCustomFieldDefinitions,
            timeValidationState,
        )
        // The project time is checked as a stop at endTime, with the same arguments that
        // switchToBreakTime later validates with.
        val projectTimeStopError: ProjectTimeStopError? = projectTimeService.validateForStopIgnoringRecordingMode(
            runningProjectTime,
            task,
            projectTimeStartTime,
            endTime,
            projectTimeDescription,
            projectTimeBreakTimeManual,
            billable,
            projectTimeIgnoreDurationWarning,
            currentDate,
            location,
            locationForGeofence,
            projectTimeValidationCategories,
            projectTimeCustomFields,
            projectTimeCustomFieldDefinitions,
            timeValidationState,
        )

        // The working time error is reported first. A null result means both pre-checks passed.
        return when {
            workingTimeValidationError != null -> BreakTimePreStartError.WorkingTimePreBreakTimeStartError(
                workingTimeValidationError)
            projectTimeStopError != null -> BreakTimePreStartError.ProjectTimeStopError(projectTimeStopError)
            else -> null
        }
    }

    // Pre-check for switchWorkingAndProjectTime that validates both running records as stops at
    // switchToDate. No target type or target task is passed here, so checks specific to the switch
    // targets are left to the switch itself.
    fun preValidateForSwitchWorkingAndProjectTime(
        switchToDate: Calendar,
        switchToLocation: Location?,
        timeValidationState: TimeValidationState,
        currentDate: Calendar,
        runningWorkingTime: WorkingTime,
        workingTimeStartTime: Calendar,
        workingTimeBreakTimeManual: Int,
        runningWorkingTimeType: WorkingTimeType?,
        workingTimeDescription: String?,
        workingTimeIgnoreDurationWarning: Boolean,
        workingTimeCustomFields: Map<Int, String>,
        workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
        runningProjectTime: ProjectTime,
        task: Task?,
        projectTimeStartTime: Calendar,
        projectTimeBreakTimeManual: Int,
        projectTimeDescription: String?,
        billable: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        runningProjectTimeValidationCategories: List<ProjectTimeValidationCategory>?,
        locationForGeofence: Location?,
        projectTimeCustomFields: Map<Int, String?>,
        projectTimeCustomFieldDefinitions: List<CustomFieldDefinition>
    ): WorkingAndProjectTimePreSwitchError? {
        // A stop validation rather than a switch validation: it checks the running working time at
        // switchToDate and records the switch location for it.
        val workingTimeStopError =
            workingTimeService.validateForStopIgnoringRecordingMode(
                runningWorkingTime,
                runningWorkingTimeType,
                workingTimeStartTime,
                switchToDate,
                currentDate,
                workingTimeBreakTimeManual,
                workingTimeDescription,
                switchToLocation,
                workingTimeIgnoreDurationWarning,
                workingTimeCustomFields,
                workingTimeCustomFieldDefinitions,
                timeValidationState
            )

        // Validated with the same switchToDate and switchToLocation as the working time, so both
        // records are checked against one end moment.
        val projectTimeStopError = projectTimeService.validateForStopIgnoringRecordingMode(
            runningProjectTime,
            task,
            projectTimeStartTime,
            switchToDate,
            projectTimeDescription,
            projectTimeBreakTimeManual,
            billable,
            projectTimeIgnoreDurationWarning,
            currentDate,
            switchToLocation,
            locationForGeofence,
            runningProjectTimeValidationCategories,
            projectTimeCustomFields,
            projectTimeCustomFieldDefinitions,
            timeValidationState
        )

        // When both records fail, only the working time error is returned.
        return when {
            workingTimeStopError != null -> {
                WorkingAndProjectTimePreSwitchError.WorkingTimeStopError(workingTimeStopError)
            }
            projectTimeStopError != null -> {
                WorkingAndProjectTimePreSwitchError.ProjectTimeStopError(projectTimeStopError)
            }
            else -> null
        }
    }

    // Resumes both records at their own resumedAt times. It mirrors pauseWorkingAndProjectTime,
    // except that no break time is passed to performResumeWorkingTime.
    fun resumeWorkingAndProjectTime(
        timeValidationState: TimeValidationState,
        workingTime: WorkingTime,
        workingTimeType: WorkingTimeType?,
        workingTimeStartTime: Calendar,
        workingTimeResumedAt: Calendar,
        workingTimeStartTimeChanged: Boolean,
        workingTimeDescription: String?,
        workingTimeBreakTimeManual: Int,
        workingTimeCustomFields: Map<Int, String>,
        workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
        projectTime: ProjectTime,
        task: Task?,
        projectTimeStartTime: Calendar,
        projectTimeStartTimeChanged: Boolean,
        projectTimeResumedAt: Calendar,
        projectTimeDescription: String?,
        billable: Boolean,
        projectTimeBreakTimeManual: Int,
        projectTimeCustomFields: Map<Int, String>,
        projectTimeCustomFieldDefinitions: List<CustomFieldDefinition>
    ): RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimeResumeError> {
        // Both resume validations run before any result is inspected, and nothing is written until
        // both have returned.
        val workingTimeResumeError = workingTimeService.validateForResume(
            workingTime,
            workingTimeType,
            workingTimeStartTime,
            workingTimeDescription,
            workingTimeBreakTimeManual,
            workingTimeCustomFields,
            workingTimeCustomFieldDefinitions,
            timeValidationState
        )
        val projectTimeResumeError = projectTimeService.validateForResume(
            projectTime,
            task,
            projectTimeStartTime,
            projectTimeDescription,
            projectTimeBreakTimeManual,
            billable,
            projectTimeCustomFields,
            projectTimeCustomFieldDefinitions,
            timeValidationState
        )
        // The working time error takes precedence over the project time error.
        if (workingTimeResumeError != null) {
            return RecordResult.Error(WorkingAndProjectTimeResumeError.WorkingTimeResumeError(workingTimeResumeError))
        }
        if (projectTimeResumeError != null) {
            return RecordResult.Error(WorkingAndProjectTimeResumeError.ProjectTimeResumeError(projectTimeResumeError))
        }
        // A null workingTimeType here throws, so validateForResume must reject a null type. The
        // resumed working time is written before the project time.
        val updatedWorkingTime =
            performResumeWorkingTime(
                workingTime,
                workingTimeType!!,
                workingTimeStartTime,
                workingTimeResumedAt,
                workingTimeStartTimeChanged,
                workingTimeDescription,
                workingTimeCustomFields
            )
        // A null task here throws, which relies on validateForResume having rejected it.
        val updatedProjectTime = performResumeProjectTime(
            projectTime,
            task!!,
            projectTimeStartTime,
            projectTimeResumedAt,
            projectTimeStartTimeChanged,
            billable,
            projectTimeDescription,
            projectTimeCustomFields
        )

        // The returned pair holds the working time first and the project time second.
        return RecordResult.Success(Pair(updatedWorkingTime, updatedProjectTime))
    }

    // Starts a working time and a project time at the same startTime, sharing one startTimeChanged
    // flag and one location. Action locations and exit reminders are set up for both the working
    // time and the task.
    fun startWorkingAndProjectTime(
        startTime: Calendar,
        startTimeChanged: Boolean,
        location: Location?,
        timeValidationState: TimeValidationState,
        workingTimeType: WorkingTimeType?,
        workingTimeDescription: String?,
        workingTimeCustomFields: Map<Int, String?>,
        workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
        task: Task?,
        projectTimeDescription: String?,
        projectTimeBillable: Boolean,
        locationForGeofence: Location?,
        projectTimeCustomFields: Map<Int, String?>,
        projectTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
    ): RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimeStartError> {
        // The working time start is validated without a start time and without checking the
        // recording mode. The final flag is passed as true.
        val workingTimeStartError = workingTimeService.validateForStartIgnoringRecordingMode(
            workingTimeDescription,
            location,
            workingTimeType,
            workingTimeCustomFields,
            workingTimeCustomFieldDefinitions,
            timeValidationState,
            true
        )
        // The project time start validation also receives workingTimeType, so it can judge the
        // task against the working time that is about to start.
        val projectTimeStartError = projectTimeService.validateForStartIgnoringRecordingMode(
            task,
            startTime,
            projectTimeDescription,
            locationForGeofence,
            location,
            projectTimeCustomFields,
            projectTimeCustomFieldDefinitions,
            timeValidationState,
            workingTimeType
        )

        // Both start validations have run by this point. The working time error is returned first,
        // and nothing has been written yet.
        if (workingTimeStartError != null) {
            return RecordResult.Error(WorkingAndProjectTimeStartError.WorkingTimeStartError(workingTimeStartError))
        }

        if (projectTimeStartError != null) {
            return RecordResult.Error(WorkingAndProjectTimeStartError.ProjectTimeStartError(projectTimeStartError))
        }

        // A null workingTimeType throws here, so the start validation must reject it. The location
        // is passed through the working time location requirement before being stored on the
        // record.
        val startedWorkingTime = performStartWorkingTime(
            workingTimeType!!,
            startTime,
            startTimeChanged,
            workingTimeDescription,
            workingTimeCustomFields,
            workingTimeLocationRequirement.prepareLocationForRecord(location),
        )
        // Called after the working time is written and before any reminders are scheduled.
        timrMessageService.cancelTimrMessage()

        // Links the raw, unprepared location to the new working time as a START action. A non-null
        // return means there is an action to attach a reminder to.
        val actionToLink = workingTimeService.addActionLocation(
            startedWorkingTime,
            location,
            RecordActionLocation.RecordAction.START
        )
        // An exit reminder is scheduled only when addActionLocation returned an action. With a
        // null location or no linked action, no working time reminder is set.
        if (actionToLink != null) {
            locationBasedReminderService.scheduleLocationExitReminder(actionToLink)
        }

        // The project time starts at the same instant as the working time. task!! throws when task
        // is null, so the project time validation must reject a null task.
        val startedProjectTime = performStartProjectTime(
            task!!,
            startTime,
            startTimeChanged,
            projectTimeBillable,
            projectTimeDescription,
            projectTimeCustomFields,
            projectTimeLocationRequirement.prepareLocationForRecord(location),
        )
        // The task exit reminder uses the raw device coordinates and is skipped when no location
        // is available.
        if (location != null) {
            locationBasedReminderService.scheduleLocationExitReminder(task, LatLng(location.latitude, location.longitude))
        }

        // Both started records are returned, with the working time first.
        return RecordResult.Success(Pair(startedWorkingTime, startedProjectTime))
    }

    // Stops both records at the same endTime, validating both first. It then writes the working
    // time, swaps its exit reminder for an entry reminder, writes the project time and consumes
    // any setup-wizard markers.
    fun stopWorkingAndProjectTime(
        currentDate: Calendar,
        endTime: Calendar,
        endTimeChanged: Boolean,
        endLocation: Location?,
        timeValidationState: TimeValidationState,
        workingTime: WorkingTime,
        workingTimeType: WorkingTimeType?,
        workingTimeStartTime: Calendar,
        workingTimeStartTimeChanged: Boolean,
        workingTimeDescription: String?,
        workingTimeBreakTimeManual: Int,
        workingTimeIgnoreDurationWarning: Boolean,
        workingTimeCustomFields: Map<Int, String>,
        workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
        projectTime: ProjectTime,
        projectTimeTask: Task?,
        projectTimeStartTime: Calendar,
        projectTimeStartTimeChanged: Boolean,
        billable: Boolean,
        projectTimeBreakTimeManual: Int,
        projectTimeDescription: String?,
        projectTimeIgnoreDurationWarning: Boolean,
        locationForGeofence: Location?,
        validationCategories: List<ProjectTimeValidationCategory>?,
        projectTimeCustomFields: Map<Int, String>,
        projectTimeCustomFieldDefinitions: List<CustomFieldDefinition>
    ): RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimeStopError> {
        // Working time stop validation ignores the recording mode and checks endLocation against
        // the running working time.
        val workingTimeValidationError = workingTimeService.validateForStopIgnoringRecordingMode(
            workingTime,
            workingTimeType,
            workingTimeStartTime,
            endTime,
            currentDate,
            workingTimeBreakTimeManual,
            workingTimeDescription,
            endLocation,
            workingTimeIgnoreDurationWarning,
            workingTimeCustomFields,
            workingTimeCustomFieldDefinitions,
            timeValidationState
        )

        // The project time stop validation also receives validationCategories and
        // locationForGeofence. The same categories are passed again to performStopProjectTime.
        val projectTimeValidationError = projectTimeService.validateForStopIgnoringRecordingMode(
            projectTime,
            projectTimeTask,
            projectTimeStartTime,
            endTime,
            projectTimeDescription,
            projectTimeBreakTimeManual,
            billable,
            projectTimeIgnoreDurationWarning,
            currentDate,
            endLocation,
            locationForGeofence,
            validationCategories,
            projectTimeCustomFields,
            projectTimeCustomFieldDefinitions,
            timeValidationState
        )

        // Both validations have run by this point. The working time error takes precedence, and no
        // write has happened yet.
        if (workingTimeValidationError != null) {
            return RecordResult.Error(WorkingAndProjectTimeStopError.WorkingTimeStopError(workingTimeValidationError))
        }

        if (projectTimeValidationError != null) {
            return RecordResult.Error(WorkingAndProjectTimeStopError.ProjectTimeStopError(projectTimeValidationError))
        }

        // A null workingTimeType throws here, so validation must catch it. The stored end location
        // is prepared by the working time location requirement.
        val stoppedWorkingTime = performStopWorkingTime(
            workingTime,
            workingTimeType!!,
            workingTimeStartTime,
            endTime,
            workingTimeStartTimeChanged,
            endTimeChanged,
            workingTimeBreakTimeManual,
            workingTimeDescription,
            workingTimeCustomFields,
            workingTimeLocationRequirement.prepareLocationForRecord(endLocation),
        )
        // Called once, after the working time stop has been written.
        timrMessageService.cancelTimrMessage()

        // The exit reminder keyed by the working time type is removed before the STOP action is
        // linked below. This ordering lets the entry reminder scheduled next replace it.
        locationBasedReminderService.removeLocationExitReminder(workingTimeType)

        // The raw endLocation is linked to the stopped working time as a STOP action.
        val actionToLink = workingTimeService.addActionLocation(
            stoppedWorkingTime,
            endLocation,
            RecordActionLocation.RecordAction.STOP
        )

        // After a stop, an entry reminder is scheduled rather than an exit reminder, and only when
        // an action was linked.
        if (actionToLink != null) {
            locationBasedReminderService.scheduleLocationEntryReminder(actionToLink)
        }

        // projectTimeTask!! throws when the task is null, so the project time validation must
        // reject a null task. The validationCategories given to validation are written with the
        // stop.
        val stoppedProjectTime = performStopProjectTime(
            projectTime,
            projectTimeTask!!,
            projectTimeStartTime,
            endTime,
            projectTimeStartTimeChanged,
            endTimeChanged,
            billable,
            projectTimeBreakTimeManual,
            projectTimeDescription,
            projectTimeCustomFields,
            projectTimeLocationRequirement.prepareLocationForRecord(endLocation),
            validationCategories
        )

        // The task's exit reminder is removed after the project time stop is written.
        locationBasedReminderService.removeLocationExitReminder(projectTimeTask)

        // Logs analytics only when this working time is the one recorded by the setup wizard. The
        // last flag is true when the description now differs from the one the wizard saved.
        if (workingTime.recordId == preferences.setupWizardWorkingTimeRecordId) {
            analyticsService.logSetupWizardRecordInteraction(
                AnalyticsService.SetupWizardRecordInteraction.RECORDING_STOP,
                "WorkingTime",
                workingTime.isChanged,
                workingTime.description != preferences.setupWizardWorkingTimeDescription
            )
            // Both setup-wizard keys are cleared after logging, so the interaction is reported at
            // most once for this record.
            preferences.setupWizardWorkingTimeRecordId = null
            preferences.setupWizardWorkingTimeDescription = null
        }

        // Same one-time setup-wizard check for the project time, compared against the project time
        // keys.
        if (projectTime.recordId == preferences.setupWizardProjectTimeRecordId) {
            analyticsService.logSetupWizardRecordInteraction(
                AnalyticsService.SetupWizardRecordInteraction.RECORDING_STOP,
                "ProjectTime",
                projectTime.isChanged,
                projectTime.description != preferences.setupWizardProjectTimeDescription
            )
            preferences.setupWizardProjectTimeRecordId = null
            preferences.setupWizardProjectTimeDescription = null
        }

        // The stopped working time and the stopped project time are returned as a pair.
        return RecordResult.Success(Pair(stoppedWorkingTime, stoppedProjectTime))
    }

    // Starts a break: it ends the running working time and project time at endTime and starts a
    // new working time of workingTimeTypeNew at that same instant. No new project time is started,
    // so the result pairs the new working time with the stopped project time.
    fun switchToBreakTime(
        currentDate: Calendar,
        endTime: Calendar,
        endTimeChanged: Boolean,
        location: Location?,
        timeValidationState: TimeValidationState,
        runningWorkingTime: WorkingTime,
        runningWorkingTimeType: WorkingTimeType?,
        workingTimeStartTime: Calendar,
        workingTimeTypeNew: WorkingTimeType?,
        workingTimeStartTimeChanged: Boolean,
        workingTimeDescription: String?,
        workingTimeBreakTimeManual: Int,
        workingTimeIgnoreDurationWarning: Boolean,
        workingTimeCustomFields: Map<Int, String>,
        workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
        projectTime: ProjectTime,
        task: Task?,
        projectTimeStartTime: Calendar,
        projectTimeStartTimeChanged: Boolean,
        billable: Boolean,
        projectTimeBreakTimeManual: Int,
        projectTimeDescription: String?,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>?,
        projectTimeIgnoreDurationWarning: Boolean,
        locationForGeofence: Location?,
        projectTimeCustomFields: Map<Int, String>,
        projectTimeCustomFieldDefinitions: List<CustomFieldDefinition>
    ): RecordResult<WorkingAndProjectTimeResult, BreakTimeStartError> {
        // The only validation path for this operation. It includes the recording-mode check, and
        // its error type is returned directly without further wrapping.
        val validationError = validateForSwitchToBreakTime(
            currentDate,
            endTime,
            location,
            timeValidationState,
            runningWorkingTime,
            runningWorkingTimeType,
            workingTimeStartTime,
            workingTimeTypeNew,
            workingTimeDescription,
            workingTimeBreakTimeManual,
            workingTimeIgnoreDurationWarning,
            workingTimeCustomFields,
            workingTimeCustomFieldDefinitions,
            projectTime,
            task,
            projectTimeStartTime,
            projectTimeBreakTimeManual,
            projectTimeDescription,
            billable,
            projectTimeValidationCategories,
            projectTimeIgnoreDurationWarning,
            locationForGeofence,
            projectTimeCustomFields,
            projectTimeCustomFieldDefinitions,
        )

        // Nothing is written when any part of validation fails.
        if (validationError != null) {
            return RecordResult.Error(validationError)
        }

        // runningWorkingTimeType!! throws when the type is null, relying on validation to reject a
        // null type first.
        val stoppedWorkingTime = performStopWorkingTime(
            runningWorkingTime,
            runningWorkingTimeType!!,
            workingTimeStartTime,
            endTime,
            workingTimeStartTimeChanged,
            endTimeChanged,
            workingTimeBreakTimeManual,
            workingTimeDescription,
            workingTimeCustomFields,
            workingTimeLocationRequirement.prepareLocationForRecord(location),
        )
        // Called once after the stop and again after the new working time starts, once per written
        // working time.
        timrMessageService.cancelTimrMessage()

        // Links the switch location to the stopped working time and schedules an exit reminder
        // when an action is returned.
        val actionToLinkStop = workingTimeService.addActionLocation(
            stoppedWorkingTime,
            location,
            RecordActionLocation.RecordAction.START
        )
        if (actionToLinkStop != null) {
            locationBasedReminderService.scheduleLocationExitReminder(actionToLinkStop)
        }

        // The new working time begins exactly at endTime, so no gap is left. It is marked as
        // unchanged, gets no description, and has custom fields reset to empty values built from
        // the definitions. workingTimeTypeNew!! throws when it is null.
        val startedWorkingTime = performStartWorkingTime(
            workingTimeTypeNew!!,
            endTime,
            false,
            null,
            workingTimeCustomFieldDefinitions.generateEmptyCustomFieldValues(),
            workingTimeLocationRequirement.prepareLocationForRecord(location),
        )
        timrMessageService.cancelTimrMessage()

        // Links the same raw location to the newly started working time, so the stopped and
        // started records each get their own action location.
        val actionToLinkStart = workingTimeService.addActionLocation(
            startedWorkingTime,
            location,
            RecordActionLocation.RecordAction.START
        )
        if (actionToLinkStart != null) {
            locationBasedReminderService.scheduleLocationExitReminder(actionToLinkStart)
        }

        // The project time is stopped at the same endTime used for the working time, with the
        // location shaped by the project time requirement.
        val stoppedProjectTime = performStopProjectTime(
            projectTime,
            task!!,
            projectTimeStartTime,
            endTime,
            projectTimeStartTimeChanged,
            endTimeChanged,
            billable,
            projectTimeBreakTimeManual,
            projectTimeDescription,
            projectTimeCustomFields,
            projectTimeLocationRequirement.prepareLocationForRecord(location),
            projectTimeValidationCategories
        )
        // Only the task's exit reminder is removed here; no reminder keyed by working time type is
        // removed in this method.
        locationBasedReminderService.removeLocationExitReminder(task)

        // A break counts as RECORDING_STOP for setup-wizard analytics. The keys are cleared
        // afterwards so the log happens once.
        if (runningWorkingTime.recordId == preferences.setupWizardWorkingTimeRecordId) {
            analyticsService.logSetupWizardRecordInteraction(
                AnalyticsService.SetupWizardRecordInteraction.RECORDING_STOP,
                "WorkingTime",
                runningWorkingTime.isChanged,
                runningWorkingTime.description != preferences.setupWizardWorkingTimeDescription
            )
            preferences.setupWizardWorkingTimeRecordId = null
            preferences.setupWizardWorkingTimeDescription = null
        }

        // The project time setup-wizard marker is consumed the same way, comparing against the
        // running project time's record id.
        if (projectTime.recordId == preferences.setupWizardProjectTimeRecordId) {
            analyticsService.logSetupWizardRecordInteraction(
                AnalyticsService.SetupWizardRecordInteraction.RECORDING_STOP,
                "ProjectTime",
                projectTime.isChanged,
                projectTime.description != preferences.setupWizardProjectTimeDescription
            )
            preferences.setupWizardProjectTimeRecordId = null
            preferences.setupWizardProjectTimeDescription = null
        }

        // The result holds the newly started working time and the stopped project time, not the
        // stopped working time.
        return RecordResult.Success(WorkingAndProjectTimeResult(startedWorkingTime, stoppedProjectTime))
    }

    // Switches the working time to switchToWorkingTimeType and the project time to switchToTask at
    // switchToDate. Each running record is stopped and a new one is started in its place, and the
    // two started records are returned.
    fun switchWorkingAndProjectTime(
        switchToDate: Calendar,
        switchToDateChanged: Boolean,
        switchToLocation: Location?,
        timeValidationState: TimeValidationState,
        currentDate: Calendar,
        runningWorkingTime: WorkingTime,
        runningWorkingTimeStartTime: Calendar,
        runningWorkingTimeBreakTimeManual: Int,
        workingTimeStartTimeChanged: Boolean,
        runningWorkingTimeType: WorkingTimeType?,
        runningWorkingTimeDescription: String?,
        runningWorkingTimeCustomFields: Map<Int, String?>,
        switchToWorkingTimeType: WorkingTimeType?,
        workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
        workingTimeIgnoreDurationWarning: Boolean,
        runningProjectTime: ProjectTime,
        runningProjectTimeStartTime: Calendar,
        runningProjectTimeBreakTimeManual: Int,
        projectTimeStartTimeChanged: Boolean,
        runningTask: Task?,
        runningProjectTimeBillable: Boolean,
        runningProjectTimeDescription: String?,
        runningProjectTimeValidationCategories: List<ProjectTimeValidationCategory>?,
        runningProjectTimeCustomFields: Map<Int, String>,
        switchToTask: Task?,
        locationForGeofence: Location?,
        projectTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
        projectTimeIgnoreDurationWarning: Boolean
    ): RecordResult<WorkingAndProjectTimeResult, WorkingAndProjectTimeSwitchError> {
        // Validation is sequential here: the project time is validated only after this returns
        // null. The final flag is true, as in switchWorkingTimeAndStartProjectTime.
        val workingTimeStopValidationError = workingTimeService.validateForSwitchIgnoringRecordingMode(
            runningWorkingTime,
            runningWorkingTimeType,
            switchToWorkingTimeType,
            switchToLocation,
            runningWorkingTimeStartTime,
            switchToDate,
            currentDate,
            runningWorkingTimeDescription,
            runningWorkingTimeBreakTimeManual,
            workingTimeIgnoreDurationWarning,
            runningWorkingTimeCustomFields,
            workingTimeCustomFieldDefinitions,
            timeValidationState,
            true
        )

        // Returns before the project time is even validated, so the caller sees at most the
        // working time error.
        if (workingTimeStopValidationError != null) {
            return RecordResult.Error(WorkingAndProjectTimeSwitchError.WorkingTimeSwitchError(
                workingTimeStopValidationError))
        }

        // The target working time type is passed along, so the project time switch is judged
        // against the working time that will be running afterwards.
        val projectTimeStopValidationError = projectTimeService.validateForSwitchIgnoringRecordingMode(
            runningProjectTime,
            runningTask,
            switchToTask,
            runningProjectTimeStartTime,
            switchToDate,
            runningProjectTimeDescription,
            runningProjectTimeBreakTimeManual,
            runningProjectTimeBillable,
            projectTimeIgnoreDurationWarning,
            currentDate,
            switchToLocation,
            locationForGeofence,
            runningProjectTimeValidationCategories,
            runningProjectTimeCustomFields,
            projectTimeCustomFieldDefinitions,
            timeValidationState,
            switchToWorkingTimeType,
        )

        // At this point both validations have passed, and no writes have happened before this
        // check.
        if (projectTimeStopValidationError != null) {
            return RecordResult.Error(WorkingAndProjectTimeSwitchError.ProjectTimeSwitchError(
                projectTimeStopValidationError))
        }

        // Both type arguments are force-unwrapped, so null types must have been rejected by the
        // switch validation. The stopped and started records are both available on the returned
        // result.
        val workingTimeSwitchResult = performSwitchWorkingTime(
            runningWorkingTime,
            runningWorkingTimeType!!,
            workingTimeLocationRequirement.prepareLocationForRecord(switchToLocation),
            runningWorkingTimeStartTime,
            switchToDate,
            switchToWorkingTimeType!!,
            workingTimeStartTimeChanged,
            switchToDateChanged,
            runningWorkingTimeDescription,
            runningWorkingTimeBreakTimeManual,
            runningWorkingTimeCustomFields,
            workingTimeCustomFieldDefinitions
        )
        // Called once after the working time switch has been written.
        timrMessageService.cancelTimrMessage()

        // Links the switch location to the stopped working time and schedules an exit reminder
        // when an action comes back.
        val actionToLinkStop = workingTimeService.addActionLocation(
            workingTimeSwitchResult.stoppedRecording,
            switchToLocation,
            RecordActionLocation.RecordAction.START
        )
        if (actionToLinkStop != null) {
            locationBasedReminderService.scheduleLocationExitReminder(actionToLinkStop)
        }

        // Links the same raw location to the started working time, with its own reminder.
        val actionToLinkStart = workingTimeService.addActionLocation(
            workingTimeSwitchResult.startedRecording,
            switchToLocation,
            RecordActionLocation.RecordAction.START
        )
        if (actionToLinkStart != null) {
            locationBasedReminderService.scheduleLocationExitReminder(actionToLinkStart)
        }

        // A working time switch is logged as RECORDING_SWITCH. The setup-wizard keys are cleared
        // before the project time switch is written.
        if (runningWorkingTime.recordId == preferences.setupWizardWorkingTimeRecordId) {
            analyticsService.logSetupWizardRecordInteraction(
                AnalyticsService.SetupWizardRecordInteraction.RECORDING_SWITCH,
                "WorkingTime",
                runningWorkingTime.isChanged,
                runningWorkingTime.description != preferences.setupWizardWorkingTimeDescription
            )
            preferences.setupWizardWorkingTimeRecordId = null
            preferences.setupWizardWorkingTimeDescription = null
        }

        // Both runningTask and switchToTask are force-unwrapped, which relies on the project time
        // switch validation to reject nulls. The running project time's validation categories go
        // with the stopped record.
        val projectTimeSwitchResult = performSwitchProjectTime(
            runningProjectTime,
            runningTask!!,
            switchToTask!!,
            runningProjectTimeStartTime,
            switchToDate,
            runningProjectTimeBillable,
            runningProjectTimeValidationCategories,
            runningProjectTimeBreakTimeManual,
            runningProjectTimeDescription,
            projectTimeLocationRequirement.prepareLocationForRecord(switchToLocation),
            projectTimeStartTimeChanged,
            switchToDateChanged,
            runningProjectTimeCustomFields,
            projectTimeCustomFieldDefinitions
        )

        // The running task's exit reminder is removed before the new task's reminder is scheduled,
        // so both tasks never hold a reminder from this call at once.
        locationBasedReminderService.removeLocationExitReminder(runningTask)
        // The new task gets an exit reminder only when a location is known, built from the raw
        // coordinates.
        if (switchToLocation != null) {
            locationBasedReminderService.scheduleLocationExitReminder(switchToTask, LatLng(switchToLocation.latitude, switchToLocation.longitude))
        }

        // The project time setup-wizard marker is compared against the running record id, logged
        // as a switch and then cleared.
        if (runningProjectTime.recordId == preferences.setupWizardProjectTimeRecordId) {
            analyticsService.logSetupWizardRecordInteraction(
                AnalyticsService.SetupWizardRecordInteraction.RECORDING_SWITCH,
                "ProjectTime",
                runningProjectTime.isChanged,
                runningProjectTime.description != preferences.setupWizardProjectTimeDescription
            )
            preferences.setupWizardProjectTimeRecordId = null
            preferences.setupWizardProjectTimeDescription = null
        }

        // Only the started records are returned. The stopped ones are not part of
        // WorkingAndProjectTimeResult here.
        return RecordResult.Success(
            WorkingAndProjectTimeResult(
                workingTimeSwitchResult.startedRecording,
                projectTimeSwitchResult.startedRecording
            )
        )
    }

    /**
     * Switches the running working time to another type and starts a project time for the given task.
     */
    fun switchWorkingTimeAndStartProjectTime(
        switchToTime: Calendar,
        switchedToTimeChanged: Boolean,
        switchToLocation: Location?,
        currentDate: Calendar,
        timeValidationState: TimeValidationState,
        runningWorkingTime: WorkingTime,
        runningWorkingTimeStart: Calendar,
        runningWorkingTimeChanged: Boolean,
        runningWorkingTimeType: WorkingTimeType?,
        switchToWorkingTimeType: WorkingTimeType?,
        runningWorkingTimeBreakTimeManual: Int,
        runningWorkingTimeDescription: String?,
        ignoreDurationWarning: Boolean,
        runningWorkingTimeCustomFields: Map<Int, String?>,
        workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
        locationForGeofence: Location?,
        projectTimeCustomFiledDefinitions: List<CustomFieldDefinition>,
        task: Task?,
        billable: Boolean,
    ): RecordResult<Pair<WorkingTime, ProjectTime>, WorkingTimeSwitchProjectTimeStartError> {

        // The recording-mode gate runs only when both the running type and the target type are
        // non-null. When either is null, it is skipped and the switch validation below deals with
        // the missing type.
        if (switchToWorkingTimeType != null && runningWorkingTimeType != null) {
            // Checked before any validation, so a mode violation is reported even when other
            // fields are also invalid.
            when (permissionService.recordingMode) {
                // In classic mode, any target working time type may be combined with starting a
                // project time.
                RecordingMode.CLASSIC -> Unit
                // In combined mode, starting a project time requires the target type to be in the
                // ATTENDANCE_TIME category. Switching to a type in any other category returns
                // CombinedModeViolation without writing anything.
                RecordingMode.COMBINED -> {
                    if (!(switchToWorkingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME)) {
                        return RecordResult.Error(
                            WorkingTimeSwitchProjectTimeStartError.ProjectTimeStartError(
                                ProjectTimeStartError.CombinedModeViolation))
                    }
                }
                // Strict mode applies the same ATTENDANCE_TIME rule but reports
                // StrictModeViolation. The error is still wrapped as a project time start error.
                RecordingMode.STRICT -> {
                    if (!(switchToWorkingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME)) {
                        return RecordResult.Error(
                            WorkingTimeSwitchProjectTimeStartError.ProjectTimeStartError(
                                ProjectTimeStartError.StrictModeViolation))
                    }
                }
            }
        }

        // Validate switch for working time
        val workingTimeStopValidationError =
            workingTimeService.validateForSwitchIgnoringRecordingMode(
                runningWorkingTime,
                runningWorkingTimeType,
                switchToWorkingTimeType,
                switchToLocation,
                runningWorkingTimeStart,
                switchToTime,
                currentDate,
                runningWorkingTimeDescription,
                runningWorkingTimeBreakTimeManual,
                ignoreDurationWarning,
                runningWorkingTimeCustomFields,
                workingTimeCustomFieldDefinitions,
                timeValidationState,
                true
            )

        // A working time switch error ends the call before the project time start is validated.
        if (workingTimeStopValidationError != null) {
            return RecordResult.Error(
                WorkingTimeSwitchProjectTimeStartError.WorkingTimeSwitchError(
                    workingTimeStopValidationError))
        }

        // Validate for start project time
        val projectTimeStartError = projectTimeService.validateForStartIgnoringRecordingMode(
            task,
            switchToTime,
            null,
            locationForGeofence,
            switchToLocation,
            projectTimeCustomFiledDefinitions.generateEmptyCustomFieldValues(),
            projectTimeCustomFiledDefinitions,
            timeValidationState,
            switchToWorkingTimeType
        )

        // Both checks have passed at this point, and no writes have happened before here.
        if (projectTimeStartError != null) {
            return RecordResult.Error(
                WorkingTimeSwitchProjectTimeStartError.ProjectTimeStartError(projectTimeStartError))
        }

        // The project time is written before the working time switch. It starts with no
        // description and with empty custom field values generated from the definitions, the same
        // values used in the start validation. task!! throws when task is null.
        val startedProjectTime = performStartProjectTime(
            task!!,
            switchToTime,
            switchedToTimeChanged,
            billable,
            null,
            projectTimeCustomFiledDefinitions.generateEmptyCustomFieldValues(),
            projectTimeLocationRequirement.prepareLocationForRecord(switchToLocation),
        )
        // The new task's exit reminder uses the raw switch coordinates and is skipped when no
        // location exists.
        if (switchToLocation != null) {
            locationBasedReminderService.scheduleLocationExitReminder(task, LatLng(switchToLocation.latitude, switchToLocation.longitude))
        }

        // The location passed here goes through workingTimeLocationRequirement, as the project time
        // start above goes through projectTimeLocationRequirement.
        val switchResult =
            performSwitchWorkingTime(
                runningWorkingTime,
                runningWorkingTimeType!!,
                workingTimeLocationRequirement.prepareLocationForRecord(switchToLocation),
                runningWorkingTimeStart,
                switchToTime,
                switchToWorkingTimeType!!,
                runningWorkingTimeChanged,
                switchedToTimeChanged,
                runningWorkingTimeDescription,
                runningWorkingTimeBreakTimeManual,
                runningWorkingTimeCustomFields,
                workingTimeCustomFieldDefinitions
            )
        // Called once after the working time switch has been written.
        timrMessageService.cancelTimrMessage()

        // Each of the two working time records gets an action location and, when one is returned,
        // an exit reminder.
        val actionToLinkStop = workingTimeService.addActionLocation(
            switchResult.stoppedRecording,
            switchToLocation,
            RecordActionLocation.RecordAction.START
        )
        if (actionToLinkStop != null) {
            locationBasedReminderService.scheduleLocationExitReminder(actionToLinkStop)
        }

        val actionToLinkStart = workingTimeService.addActionLocation(
            switchResult.startedRecording,
            switchToLocation,
            RecordActionLocation.RecordAction.START
        )
        if (actionToLinkStart != null) {
            locationBasedReminderService.scheduleLocationExitReminder(actionToLinkStart)
        }

        // Only the working time setup-wizard marker is checked here, since the project time is new
        // rather than one that was running.
        if (runningWorkingTime.recordId == preferences.setupWizardWorkingTimeRecordId) {
            analyticsService.logSetupWizardRecordInteraction(
                AnalyticsService.SetupWizardRecordInteraction.RECORDING_SWITCH,
                "WorkingTime",
                runningWorkingTime.isChanged,
                runningWorkingTime.description != preferences.setupWizardWorkingTimeDescription
            )
            preferences.setupWizardWorkingTimeRecordId = null
            preferences.setupWizardWorkingTimeDescription = null
        }

        // Returns the started working time from the switch together with the new project time.
        return RecordResult.Success(Pair(switchResult.startedRecording, startedProjectTime))
    }

    /**
     * Switches the running working time to another type and stops the running project time.
     */
    fun switchWorkingTimeAndStopProjectTime(
        switchToDate: Calendar,
        switchToDateChanged: Boolean,
        switchToLocation: Location?,
        timeValidationState: TimeValidationState,
        currentDate: Calendar,
        runningWorkingTime: WorkingTime,
        runningWorkingTimeStartTime: Calendar,
        runningWorkingTimeBreakTimeManual: Int,
        runningWorkingTimeChanged: Boolean,
        workingTimeIgnoreDurationWarning: Boolean,
        runningWorkingTimeType: WorkingTimeType?,
        switchToWorkingTimeType: WorkingTimeType?,
        runningWorkingTimeDescription: String?,
        runningWorkingTimeCustomFields: Map<Int, String>,
        workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
        runningProjectTime: ProjectTime,
        runningProjectTimeStartTime: Calendar,
        runningProjectTimeBreakTimeManual: Int,
        runningProjectTimeChanged: Boolean,
        projectTimeIgnoreDurationWarning: Boolean,
        runningTask: Task?,
        runningProjectTimeBillable: Boolean,
        runningProjectTimeDescription: String?,
        runningProjectTimeValidationCategories: List<ProjectTimeValidationCategory>?,
        runningProjectTimeCustomFields: Map<Int, String?>,
        locationForGeofence: Location?,
        projectTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
    ): RecordResult<SwitchRecordResult<WorkingTime>, WorkingTimeSwitchProjectTimeStopError> {
        // Validate switch for working time
        val workingTimeStopValidationError =
            workingTimeService.validateForSwitchIgnoringRecordingMode(
                runningWorkingTime,
                runningWorkingTimeType,
                switchToWorkingTimeType,
                switchToLocation,
                runningWorkingTimeStartTime,
                switchToDate,
                currentDate,
                runningWorkingTimeDescription,
                runningWorkingTimeBreakTimeManual,
                workingTimeIgnoreDurationWarning,
                runningWorkingTimeCustomFields,
                workingTimeCustomFieldDefinitions,
                timeValidationState,
                false
            )

        // The final flag passed to the switch validation is false here, whereas
        // switchWorkingAndProjectTime and switchWorkingTimeAndStartProjectTime pass true.
        if (workingTimeStopValidationError != null) {
            return RecordResult.Error(
                WorkingTimeSwitchProjectTimeStopError.WorkingTimeSwitchError(
                    workingTimeStopValidationError))
        }

        // Validate the recording mode for stopping the task; only strict mode prevents it
        when (projectTimeService.validateRecordingModeForProjectTimeStop(switchToWorkingTimeType)) {
            // Valid and NotAllowedCombined both continue to the field validation below.
            RecordingModeValidationResult.Valid, RecordingModeValidationResult.NotAllowedCombined -> Unit
            // The mode is judged against the target working time type, and the violation is
            // reported as a project time stop error.
            RecordingModeValidationResult.NotAllowedStrict -> return RecordResult.Error(
                WorkingTimeSwitchProjectTimeStopError.ProjectTimeStopError(
                    ProjectTimeStopError.StrictModeViolation))
        }

        // The running project time is validated as a stop at switchToDate, with the switch
        // location.
        val projectTimeStopValidationError = projectTimeService.validateForStopIgnoringRecordingMode(
            runningProjectTime,
            runningTask,
            runningProjectTimeStartTime,
            switchToDate,
            runningProjectTimeDescription,
            runningProjectTimeBreakTimeManual,
            runningProjectTimeBillable,
            projectTimeIgnoreDurationWarning,
            currentDate,
            switchToLocation,
            locationForGeofence,
            runningProjectTimeValidationCategories,
            runningProjectTimeCustomFields,
            projectTimeCustomFieldDefinitions,
            timeValidationState
        )

        // Both the working time switch and the project time stop have been validated by this
        // point, and no writes have happened yet.
        if (projectTimeStopValidationError != null) {
            return RecordResult.Error(WorkingTimeSwitchProjectTimeStopError.ProjectTimeStopError(
                projectTimeStopValidationError))
        }

        // The project time is stopped before the working time switch is written. runningTask!!
        // throws when the task is null, so the stop validation must have rejected it.
        val stoppedProjectTime = performStopProjectTime(
            runningProjectTime,
            runningTask!!,
            runningProjectTimeStartTime,
            switchToDate,
            runningProjectTimeChanged,
            switchToDateChanged,
            runningProjectTimeBillable,
            runningProjectTimeBreakTimeManual,
            runningProjectTimeDescription,
            runningProjectTimeCustomFields,
            projectTimeLocationRequirement.prepareLocationForRecord(switchToLocation),
            runningProjectTimeValidationCategories
        )

        // The stopped task's exit reminder is removed right after the project time stop is
        // written.
        locationBasedReminderService.removeLocationExitReminder(runningTask)

        // The id is read from the stopped record returned by performStopProjectTime. Its change
        // and description flags are logged as RECORDING_STOP, and then the keys are cleared.
        if (stoppedProjectTime.recordId == preferences.setupWizardProjectTimeRecordId) {
            analyticsService.logSetupWizardRecordInteraction(
                AnalyticsService.SetupWizardRecordInteraction.RECORDING_STOP,
                "ProjectTime",
                stoppedProjectTime.isChanged,
                stoppedProjectTime.description != preferences.setupWizardProjectTimeDescription
            )
            preferences.setupWizardProjectTimeRecordId = null
            preferences.setupWizardProjectTimeDescription = null
        }

        // The working time switch uses the same switchToDate as the project time stop, so the new
        // working time begins where the project time ended.
        val switchResult =
            performSwitchWorkingTime(
                runningWorkingTime,
                runningWorkingTimeType!!,
                workingTimeLocationRequirement.prepareLocationForRecord(switchToLocation),
                runningWorkingTimeStartTime,
                switchToDate,
                switchToWorkingTimeType!!,
                runningWorkingTimeChanged,
                switchToDateChanged,
                runningWorkingTimeDescription,
                runningWorkingTimeBreakTimeManual,
                runningWorkingTimeCustomFields,
                workingTimeCustomFieldDefinitions
            )
        // Called once after the working time switch has been written.
        timrMessageService.cancelTimrMessage()

        // The stopped and the started working time each get an action location at the raw switch
        // location, plus an exit reminder when an action is linked.
        val actionToLinkStop = workingTimeService.addActionLocation(
            switchResult.stoppedRecording,
            switchToLocation,
            RecordActionLocation.RecordAction.START
        )
        if (actionToLinkStop != null) {
            locationBasedReminderService.scheduleLocationExitReminder(actionToLinkStop)
        }

        val actionToLinkStart = workingTimeService.addActionLocation(
            switchResult.startedRecording,
            switchToLocation,
            RecordActionLocation.RecordAction.START
        )
        if (actionToLinkStart != null) {
            locationBasedReminderService.scheduleLocationExitReminder(actionToLinkStart)
        }

        // The working time setup-wizard marker is logged as RECORDING_SWITCH and then cleared.
        if (runningWorkingTime.recordId == preferences.setupWizardWorkingTimeRecordId) {
            analyticsService.logSetupWizardRecordInteraction(
                AnalyticsService.SetupWizardRecordInteraction.RECORDING_SWITCH,
                "WorkingTime",
                runningWorkingTime.isChanged,
                runningWorkingTime.description != preferences.setupWizardWorkingTimeDescription
            )
            preferences.setupWizardWorkingTimeRecordId = null
            preferences.setupWizardWorkingTimeDescription = null
        }

        // Returns the whole working time switch result, holding both the stopped and the started
        // records. The stopped project time is not returned.
        return RecordResult.Success(switchResult)
    }

    // Edits the running records in place without stopping them. Each record is written only when
    // its validation reports Changed, and each unchanged record is returned as it was passed in.
    fun updateWorkingAndProjectTime(
        runningWorkingTime: WorkingTime,
        workingTimeType: WorkingTimeType?,
        workingTimeStartTime: Calendar,
        workingTimeBreakTimeManual: Int,
        workingTimeStartTimeChanged: Boolean,
        workingTimeDescription: String?,
        workingTimeCustomFields: Map<Int, String>,
        workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>,
        runningProjectTime: ProjectTime,
        task: Task?,
        projectTimeStartTime: Calendar,
        projectTimeStartTimeChanged: Boolean,
        projectTimeBreakTimeManual: Int,
        projectTimeDescription: String?,
        billable: Boolean,
        projectTimeCustomFields: Map<Int, String>,
        projectTimeCustomFieldDefinitions: List<CustomFieldDefinition>
    ): RecordResult<Pair<WorkingTime, ProjectTime>, WorkingAndProjectTimeUpdateError> {
        // Validation here takes no TimeValidationState and no location, unlike the other
        // operations.
        val workingTimeUpdateValidationResult = workingTimeService.validateForUpdate(
            runningWorkingTime,
            workingTimeType,
            workingTimeStartTime,
            workingTimeDescription,
            workingTimeBreakTimeManual,
            workingTimeCustomFields,
            workingTimeCustomFieldDefinitions
        )

        // Run before either result is inspected, so both records are always validated.
        val projectTimeUpdateValidationResult = projectTimeService.validateForUpdate(
            runningProjectTime,
            task,
            projectTimeStartTime,
            projectTimeDescription,
            projectTimeBreakTimeManual,
            billable,
            projectTimeCustomFields,
            projectTimeCustomFieldDefinitions
        )

        // A working time error is logged at info level and returned. The project time is not
        // written in that case, even when it validated cleanly.
        if (workingTimeUpdateValidationResult is UpdateValidationResult.Error) {
            logger.info("Updating WorkingTime failed with error: " + workingTimeUpdateValidationResult.error)
            return RecordResult.Error(WorkingAndProjectTimeUpdateError.WorkingTimeUpdateError(workingTimeUpdateValidationResult.error))
        }

        // Reached only when the working time passed validation. No write has happened yet at this
        // point.
        if (projectTimeUpdateValidationResult is UpdateValidationResult.Error) {
            logger.info("Updating ProjectTime failed with error: " + projectTimeUpdateValidationResult.error)
            return RecordResult.Error(WorkingAndProjectTimeUpdateError.ProjectTimeUpdateError(projectTimeUpdateValidationResult.error))
        }

        // This starts as the caller's record and is replaced only when a Changed result leads to a
        // write.
        var updatedWorkingTime = runningWorkingTime
        // The Error case has already returned, so this branch handles the Success result.
        if (workingTimeUpdateValidationResult is UpdateValidationResult.Success) {
            when (workingTimeUpdateValidationResult.result) {
                // A write happens only for Changed. task and workingTimeType are force-unwrapped
                // in these branches, relying on validateForUpdate to have reported an error for
                // null values.
                LocalRecordingChangedState.Changed ->  {
                    updatedWorkingTime = performUpdateWorkingTime(
                        runningWorkingTime,
                        workingTimeType!!,
                        workingTimeStartTime,
                        workingTimeStartTimeChanged,
                        workingTimeBreakTimeManual,
                        workingTimeDescription,
                        workingTimeCustomFields,
                    )
                    logger.info("Updating WorkingTime successful")
                }

                // With Unchanged, no write happens and updatedWorkingTime keeps the passed-in
                // record.
                LocalRecordingChangedState.Unchanged -> {
                    logger.info("Updating WorkingTime skipped, no changes")
                }
            }
        }

        // The Success branch follows the same Changed/Unchanged rule as the working time above,
        // here expressed as a when expression.
        val updatedProjectTime = if (projectTimeUpdateValidationResult is UpdateValidationResult.Success) {
            when (projectTimeUpdateValidationResult.result) {
                LocalRecordingChangedState.Changed -> {
                    val time = performUpdateProjectTime(
                        runningProjectTime,
                        task!!,
                        projectTimeStartTime,
                        projectTimeStartTimeChanged,
                        billable,
                        projectTimeBreakTimeManual,
                        projectTimeDescription,
                        projectTimeCustomFields,
                    )
                    logger.info("Updating ProjectTime successful")
                    time
                }
                // An unchanged project time is returned exactly as passed in, with no write.
                LocalRecordingChangedState.Unchanged -> {
                    logger.info("Updating ProjectTime skipped, no changes")

                    runningProjectTime
                }
            }
        } else {
            // Any result that is neither Error nor Success leaves the project time as passed in.
            runningProjectTime
        }

        // The working time in the pair is the one from performUpdateWorkingTime when it ran,
        // otherwise runningWorkingTime as passed in.
        return RecordResult.Success(Pair(updatedWorkingTime, updatedProjectTime))
    }
}
