/*
 * Validates and carries out working-time recording actions: start, stop, pause, resume, switch,
 * switch to a break, add, edit, update and delete. Each public action first calls its validate
 * method, which returns a typed error or null after checks in a fixed order, and only on null
 * calls the matching perform method of RecordService. After a start, stop or switch it cancels
 * pending messages, records a capped set of action locations and schedules location exit or entry
 * reminders. Shared state is read live: the running recording from the DAO, plus preferences for
 * server options, location requirement and setup-wizard tracking.
 */
package com.fenverex.timr.service

import android.location.Location

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.fenverex.timr.data.DatabaseManager
import com.fenverex.timr.data.dao.CarDao
import com.fenverex.timr.data.dao.DriveLogDao
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao
import com.fenverex.timr.data.dao.WorkingTimeActionLocationDao
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.CustomField
import com.fenverex.timr.data.model.CustomFieldDefinition
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.DurationUnit
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.RecordActionLocation.RecordAction
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeActionLocation
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.data.model.WorkingTimeTypeSubCategory
import com.fenverex.timr.extensions.generateEmptyCustomFieldValues
import com.fenverex.timr.location.LocationBasedReminderService
import com.fenverex.timr.location.LocationError
import com.fenverex.timr.service.AnalyticsService.SetupWizardRecordInteraction
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper

import java.time.LocalDate
import java.util.ArrayList
import java.util.Calendar

import org.slf4j.LoggerFactory

/**
 * Only the parameters marked private val are stored here; the others go to RecordService. The base
 * constructor takes workingTimeReducedEntryDao before projectTimeReducedEntryDao, the reverse of
 * this constructor's order, so both orders must be kept in step when either list changes. The body
 * also reads workingTimeDao, projectTimeDao, workingTimeReducedEntryDao and analyticsService,
 * which it gets from the base class.
 */
class WorkingTimeService(
    databaseManager: DatabaseManager,
    workingTimeDao: WorkingTimeDao,
    projectTimeDao: ProjectTimeDao,
    driveLogDao: DriveLogDao,
    projectTimeReducedEntryDao: ProjectTimeReducedEntryDao,
    workingTimeReducedEntryDao: WorkingTimeReducedEntryDao,
    carDao: CarDao,
    lastUsedInfoService: LastUsedInfoService,
    analyticsService: AnalyticsService,
    private val workingTimeTypeDao: WorkingTimeTypeDao,
    private val timrMessageService: TimrMessageService,
    private val preferences: Preferences,
    private val locationBasedReminderService: LocationBasedReminderService,
    private val permissionService: PermissionService,
    private val workingTimeActionLocationDao: WorkingTimeActionLocationDao
) : RecordService(databaseManager,
    workingTimeDao,
    projectTimeDao,
    driveLogDao,
    workingTimeReducedEntryDao,
    projectTimeReducedEntryDao,
    carDao,
    lastUsedInfoService,
    analyticsService) {

    /**
     * Queries the DAO on every access and caches nothing, so two reads in one method can return
     * different records if a recording starts or stops in between.
     */
    val runningWorkingTime: WorkingTime?
        get() = workingTimeDao.getRunningWorkingTime()

    /**
     * Read from preferences on each access, so a changed location requirement applies to the next
     * validation or record without rebuilding the service.
     */
    private val locationRequirement: LocationRequirement
        get() = preferences.getLocationRequirementWorkingTime()

    /**
     * Compares the recording the DAO now reports as running with the id and stored hash of the
     * record the caller last saw. Every validator that needs the running record's state uses this
     * overload, passing a hash of the values being submitted.
     */
    fun checkRunningWorkingTimeChanged(
        lastUsedRunningRecord: WorkingTime,
        currentPropertyHash: Int
    ) = checkRunningRecordingChanged(
        currentlyRunningRecording = runningWorkingTime,
        lastUsedRunningRecordId = lastUsedRunningRecord.recordId,
        lastUsedRunningRecordHash = lastUsedRunningRecord.timrHashValue,
        currentPropertyHash = currentPropertyHash
    )

    /**
     * Treats the given record as the one currently running and checks it against a hash the caller
     * supplies. Both hashes may be null here, unlike in the other overload.
     */
    fun checkRunningWorkingTimeChanged(
        runningWorkingTime: WorkingTime,
        lastUsedRunningRecordHash: Int?,
        currentPropertyHash: Int?
    ) = checkRunningRecordingChanged(
        currentlyRunningRecording = runningWorkingTime,
        lastUsedRunningRecordId = runningWorkingTime.recordId,
        lastUsedRunningRecordHash = lastUsedRunningRecordHash,
        currentPropertyHash = currentPropertyHash
    )

    /**
     * Adds the recording-mode check for a break switch in front of the shared break-switch checks.
     * A strict-mode result is returned before any other check runs, so it wins over every other
     * error.
     */
    private fun validateForSwitchToBreakTime(
        currentDate: Calendar,
        location: Location?,
        timeValidationState: TimeValidationState,
        runningWorkingTime: WorkingTime,
        runningWorkingTimeType: WorkingTimeType?,
        workingTimeStartTime: Calendar,
        workingTimeEndTime: Calendar,
        workingTimeTypeNew: WorkingTimeType?,
        workingTimeDescription: String?,
        workingTimeBreakTimeManual: Int,
        workingTimeIgnoreDurationWarning: Boolean,
        workingTimeCustomFields: Map<Int, String?>,
        workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>
    ): WorkingTimeSwitchToBreakTimeError? {
        // strict mode combined
        if (validateRecordingModeForSwitchToBreakTime()
                is RecordingModeValidationResult.NotAllowedStrict) {
            return WorkingTimeSwitchToBreakTimeError.StrictModeViolation
        }

        // Returns the first failing check from the shared validator, or null when every check
        // passes.
        val error = validateForSwitchToBreakTimeIgnoringRecordingMode(
            runningWorkingTime = runningWorkingTime,
            workingTimeTypeRunning = runningWorkingTimeType,
            workingTimeTypeNew = workingTimeTypeNew,
            location = location,
            startTime = workingTimeStartTime,
            endTime = workingTimeEndTime,
            currentDate = currentDate,
            description = workingTimeDescription,
            breakTimeManual = workingTimeBreakTimeManual,
            ignoreDurationWarning = workingTimeIgnoreDurationWarning,
            customFields = workingTimeCustomFields,
            customFieldDefinitions = workingTimeCustomFieldDefinitions,
            timeValidationState = timeValidationState
        )
        if (error != null) {
            return error
        }

        return null
    }

    /**
     * Builds the location entry for a record's start or stop, deletes stored entries within 100 m
     * of it, writes it, then caps the table at 10 rows. Returns null and writes nothing when the
     * type's subcategory is AWAY, when no location is given, or when the time the action needs is
     * missing. For example, STOP on a record whose endTime is null returns null, and so does any
     * action other than START or STOP.
     */
    fun addActionLocation(
        workingTime: WorkingTime,
        location: Location?,
        recordAction: RecordAction
    ): WorkingTimeActionLocation? {
        if (workingTime.workingTimeType.subCategory == WorkingTimeTypeSubCategory.AWAY
            || location == null
        ) {
            return null
        }

        val workingTimeActionLocation = WorkingTimeActionLocation().apply {
            action = recordAction
            workingTimeType = workingTime.workingTimeType
            latitude = location.latitude
            longitude = location.longitude
            // timeZone & timeStamp
            val startTime = workingTime.startTime
            val endTime = workingTime.endTime
            if (recordAction == RecordAction.START && startTime != null) {
                timeStamp = startTime.time
                timeZone = TimeHelper.getTimezoneString(startTime)
            } else if (recordAction == RecordAction.STOP && endTime != null) {
                timeStamp = endTime.time
                timeZone = TimeHelper.getTimezoneString(endTime)
            } else {
                // apply takes an inline lambda, so this return leaves addActionLocation itself.
                // The half-built entry is dropped before any DAO call.
                return null
            }
        }
        // existing Locations? 100 m area
        val areaSize = 100.0 // in metres
        val locationThreshold = LatLng(workingTimeActionLocation.latitude, workingTimeActionLocation.longitude)
        // Runs before create, so the new entry is not among the rows loaded. Every stored row is
        // read and compared, so the cost grows with the table, which the trim below keeps small.
        val exportLocations = workingTimeActionLocationDao.getWorkingTimeActionLocations()
        for (exportLocation in exportLocations) {
            val curLatLng = LatLng(exportLocation.latitude, exportLocation.longitude)
            // SphericalUtil returns the great-circle distance in metres. A stored point 60 m away
            // is below areaSize and is deleted; one 150 m away is kept. Repeated actions at the
            // same place therefore leave one entry, not many.
            val distance = SphericalUtil.computeDistanceBetween(locationThreshold, curLatLng)
            if (distance < areaSize) {
                workingTimeActionLocationDao.delete(exportLocation)
            }
        }

        workingTimeActionLocationDao.create(workingTimeActionLocation)

        // keep only max 10 table entries, delete oldest workingTimeActionLocation
        val maxEntries = 10L
        // The count is checked after the insert. With 10 rows already stored, the insert makes 11
        // and the trim is called with 10; with 10 or fewer after the insert, nothing is trimmed.
        if (workingTimeActionLocationDao.countOf() > maxEntries) {
            workingTimeActionLocationDao.trimOldestWorkingTimeActionLocations(maxEntries)
        }

        return workingTimeActionLocation
    }

    /**
     * Records a finished working time in one step and triggers no location, reminder or message
     * side effects. halfDay is not validated and is only passed on to performAddWorkingTime.
     */
    fun addWorkingTime(
        workingTimeType: WorkingTimeType?,
        startTime: Calendar,
        endTime: Calendar,
        breakTime: Int,
        description: String?,
        halfDay: Boolean,
        ignoreDurationWarning: Boolean,
        currentDate: Calendar,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): RecordResult<WorkingTime, WorkingTimeAddError> {
        val error = validateForAdd(
            startTime = startTime,
            endTime = endTime,
            workingTimeType = workingTimeType,
            ignoreDurationWarning = ignoreDurationWarning,
            currentDate = currentDate,
            breakTimeManual = breakTime,
            description = description,
            customFields = customFields,
            customFieldDefinitions = customFieldDefinitions,
            timeValidationState = timeValidationState
        )
        if (error != null) {
            logger.info("Adding WorkingTime failed with error: $error")
            return RecordResult.Error(error)
        }
        // The non-null assertion holds because validateForAdd returns NoWorkingTimeTypeSelected,
        // or an earlier error, for a null type, so a null type never gets past the error check
        // above.
        val workingTime = performAddWorkingTime(
            workingTimeType = workingTimeType!!,
            startTime = startTime,
            endTime = endTime,
            breakTime = breakTime,
            description = description,
            customFields = customFields,
            halfDay = halfDay
        )
        logger.info("Adding WorkingTime was successful")
        return RecordResult.Success(workingTime)
    }

    /**
     * Gives the base check the recording the DAO reports as running.
     * validateForStartIgnoringRecordingMode turns an AnotherStarted result into AlreadyRunning.
     */
    fun checkStartedWorkingTimeChanged() = checkStartedRecordingChanged(runningWorkingTime)

    /**
     * Deletes the running recording after confirming it still matches what the caller saw. A
     * recording changed only locally may still be deleted; a stopped or remotely changed one may
     * not.
     */
    fun deleteWorkingTime(
        runningWorkingTime: WorkingTime,
        startTime: Calendar,
        workingTimeType: WorkingTimeType?,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String?>
    ): RecordResult<WorkingTime, WorkingTimeDeleteError> {
        val error = validateForDeleteWorkingTime(
            runningWorkingTime = runningWorkingTime,
            startTime = startTime,
            workingTimeType = workingTimeType,
            breakTimeManual = breakTimeManual,
            description = description,
            customFields = customFields,
        )
        if (error != null) {
            logger.info("Deleting WorkingTime failed with error: $error")
            return RecordResult.Error(error)
        }

        // The recording is deleted before its exit reminder is removed, and the reminder is looked
        // up by the record's type, not by the type argument.
        deleteRecording(runningWorkingTime)
        locationBasedReminderService.removeLocationExitReminder(runningWorkingTime.workingTimeType)

        // Matches the recording started by the setup wizard. The logged flags say whether the
        // record was changed and whether its description differs from the one the wizard stored.
        // Both preferences are then cleared, so later actions on any recording are not logged as
        // wizard interactions.
        if (runningWorkingTime.recordId == preferences.setupWizardWorkingTimeRecordId) {
            analyticsService.logSetupWizardRecordInteraction(
                SetupWizardRecordInteraction.RECORDING_DELETE,
                "WorkingTime",
                runningWorkingTime.isChanged,
                runningWorkingTime.description != preferences.setupWizardWorkingTimeDescription
            )

            preferences.setupWizardWorkingTimeRecordId = null
            preferences.setupWizardWorkingTimeDescription = null
        }

        logger.info("Deleting WorkingTime was successful")

        return RecordResult.Success(runningWorkingTime)
    }

    /**
     * Delegates with the WorkingTime class, so the base class builds the fields defined for
     * working times and not those of other record kinds.
     */
    fun generateCustomFields(): List<CustomField> =
        generateCustomFields(WorkingTime::class.java)

    fun getCustomFieldDefinitions(): List<CustomFieldDefinition> =
        getCustomFieldDefinitions(WorkingTime::class.java)

    /**
     * Runs two queries. The first gives recent descriptions for the type; those descriptions are
     * then passed as input to the second query, whose descriptions form the second list. If the
     * first query finds nothing, an empty list is still passed on. RecentNotes receives the two
     * lists in that order.
     */
    fun getRecentNotes(workingTimeTypeId: String): RecentNotes {
        val recentNoteForWorkingTimeTypeKeywords = ArrayList<String>()
        val recentProjectForWorkingTimeType = ArrayList<String>()

        for (workingTimeReducedEntry in workingTimeReducedEntryDao.getRecentNotesForWorkingTimeType(workingTimeTypeId)) {
            recentNoteForWorkingTimeTypeKeywords.add(workingTimeReducedEntry.description)
        }

        for (workingTimeReducedEntry in workingTimeReducedEntryDao.getRecentWorkingTimeNotes(
            recentNoteForWorkingTimeTypeKeywords
        )) {
            recentProjectForWorkingTimeType.add(workingTimeReducedEntry.description)
        }
        return RecentNotes(recentNoteForWorkingTimeTypeKeywords, recentProjectForWorkingTimeType)
    }

    /**
     * Offers break types when the selected type is a break, and otherwise the types usable for
     * recording. An archived selection is appended so it stays in the list and can still be shown
     * as selected. The result is a new list ordered by name.
     */
    fun getWorkingTimeTypes(selectedWorkingTimeType: WorkingTimeType): List<WorkingTimeType> {
        val workingTimeTypes: MutableList<WorkingTimeType> = if (selectedWorkingTimeType.category == WorkingTimeTypeCategory.BREAK_TIME) {
            workingTimeTypeDao.getBreakTimeTypes().toMutableList()
        } else {
            workingTimeTypeDao.getForWorkingTimeRecording().toMutableList()
        }

        if (selectedWorkingTimeType.isArchived) {
            workingTimeTypes.add(selectedWorkingTimeType)
        }

        return workingTimeTypes.sortedBy { it.name }
    }

    /**
     * Each validator below checks this first, so a missing permission is reported before any other
     * error.
     */
    fun isWorkingTimeRecordingAllowed() = permissionService.recordWorkingTimeAllowed

    /**
     * Pauses the running recording at pausedAt after validateForPause accepts it. The non-null
     * assertion on the type holds because validation rejects a null type first.
     */
    fun pauseWorkingTime(
        workingTime: WorkingTime,
        workingTimeType: WorkingTimeType?,
        startTime: Calendar,
        pausedAt: Calendar,
        startTimeChanged: Boolean,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): RecordResult<WorkingTime, WorkingTimePauseError> {

        // Validation ignores pausedAt; it checks the recording's state, the type, custom fields,
        // the description and the time-validation state.
        val error = validateForPause(
            runningWorkingTime = workingTime,
            workingTimeType = workingTimeType,
            startTime = startTime,
            description = description,
            breakTimeManual = breakTimeManual,
            customFields = customFields,
            customFieldDefinitions = customFieldDefinitions,
            timeValidationState = timeValidationState
        )
        if (error != null) {
            logger.info("Pausing WorkingTime failed with error: $error")
            return RecordResult.Error(error)
        }

        val pausingWorkingTime = performPauseWorkingTime(
            workingTime = workingTime,
            workingTimeType = workingTimeType!!,
            startTime = startTime,
            pausedAt = pausedAt,
            startTimeChanged = startTimeChanged,
            breakTimeManual = breakTimeManual,
            description = description,
            customFields = customFields
        )

        logger.info("Pausing WorkingTime was successful")
        return RecordResult.Success(pausingWorkingTime)
    }

    /**
     * Runs the switch checks without changing any data, so a caller can show an error before
     * asking for the new type. The switch's recording-mode rule is checked first. The stop checks
     * then run in their IgnoringRecordingMode form, so the stop-specific rule about a running
     * project time is not applied here.
     */
    fun preValidateForSwitch(
        runningWorkingTime: WorkingTime,
        workingTimeType: WorkingTimeType?,
        startTime: Calendar,
        endTime: Calendar,
        currentDate: Calendar,
        breakTimeManual: Int,
        description: String?,
        location: Location?,
        ignoreDurationWarning: Boolean,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): WorkingTimePreSwitchError? {

        // strict mode combined
        when (validateRecordingModeForWorkingTimeSwitch()) {
            is RecordingModeValidationResult.NotAllowedStrict -> {
                return WorkingTimePreSwitchError.StrictModeViolation
            }
            is RecordingModeValidationResult.NotAllowedCombined -> {
                return WorkingTimePreSwitchError.CombinedModeViolation
            }
            is RecordingModeValidationResult.Valid -> {}
        }

        val error = validateForStopIgnoringRecordingMode(
            runningWorkingTime = runningWorkingTime,
            workingTimeType = workingTimeType,
            startTime = startTime,
            endTime = endTime,
            currentDate = currentDate,
            breakTimeManual = breakTimeManual,
            description = description,
            location = location,
            ignoreDurationWarning = ignoreDurationWarning,
            customFields = customFields,
            customFieldDefinitions = customFieldDefinitions,
            timeValidationState = timeValidationState
        )
        if (error != null) {
            // Turns each stop error into the pre-switch error of the same name and copies payloads
            // such as field lists and the URL. The when has no else and is used as a value, so any
            // new WorkingTimeStopError case stops this from compiling until a branch is added.
            return when (error) {
                WorkingTimeStopError.BreakTimeLongerThanRecordingTime -> {
                    WorkingTimePreSwitchError.BreakTimeLongerThanRecordingTime
                }
                WorkingTimeStopError.CombinedModeViolation -> {
                    WorkingTimePreSwitchError.CombinedModeViolation
                }
                is WorkingTimeStopError.CustomFieldInputInvalid -> {
                    WorkingTimePreSwitchError.CustomFieldInputInvalid(error.fieldListNameWithValue)
                }
                is WorkingTimeStopError.CustomFieldInputTooLong -> {
                    WorkingTimePreSwitchError.CustomFieldInputTooLong(error.fieldList)
                }
                is WorkingTimeStopError.CustomFieldIsMandatory -> {
                    WorkingTimePreSwitchError.CustomFieldIsMandatory(error.fieldList)
                }
                is WorkingTimeStopError.NoWorkingTimeTypeSelected -> {
                    WorkingTimePreSwitchError.NoWorkingTimeTypeSelected(error.timrUrl)
                }
                WorkingTimeStopError.DateTimeChangeableNotAllowedTimeInFuture -> {
                    WorkingTimePreSwitchError.DateTimeChangeableNotAllowedTimeInFuture
                }
                WorkingTimeStopError.DateTimeChangeableNotAllowedTimeOutsideDayRange -> {
                    WorkingTimePreSwitchError.DateTimeChangeableNotAllowedTimeOutsideDayRange
                }
                WorkingTimeStopError.DescriptionTooLong -> {
                    WorkingTimePreSwitchError.DescriptionTooLong
                }
                WorkingTimeStopError.EndTimeBeforeStartTime -> {
                    WorkingTimePreSwitchError.EndTimeBeforeStartTime
                }
                WorkingTimeStopError.LocationAccuracyTooLow -> {
                    WorkingTimePreSwitchError.LocationAccuracyTooLow
                }
                WorkingTimeStopError.LocationTooOld -> {
                    WorkingTimePreSwitchError.LocationTooOld
                }
                WorkingTimeStopError.NoLocation -> {
                    WorkingTimePreSwitchError.NoLocation
                }
                WorkingTimeStopError.WorkingTimeTypeIsArchived -> {
                    WorkingTimePreSwitchError.WorkingTimeTypeIsArchived
                }
                WorkingTimeStopError.DurationTooLong -> {
                    WorkingTimePreSwitchError.DurationTooLong
                }
                WorkingTimeStopError.StrictModeViolation -> {
                    WorkingTimePreSwitchError.StrictModeViolation
                }
                WorkingTimeStopError.TimeValidationStateManipulated -> {
                    WorkingTimePreSwitchError.TimeValidationStateManipulated
                }
                WorkingTimeStopError.TimeValidationStateNotDetermined -> {
                    WorkingTimePreSwitchError.TimeValidationStateNotDetermined
                }
                WorkingTimeStopError.RecordingNotAllowed -> {
                    WorkingTimePreSwitchError.RecordingNotAllowed
                }
                WorkingTimeStopError.NotRunning -> {
                    WorkingTimePreSwitchError.NotRunning
                }
                WorkingTimeStopError.RecordingUpdated -> {
                    WorkingTimePreSwitchError.RecordingUpdated
                }
                WorkingTimeStopError.WorkingTimeTypeNotMinuteBased -> {
                    WorkingTimePreSwitchError.WorkingTimeTypeNotMinuteBased
                }
            }
        }
        // Null means the running recording can be stopped for a switch; the new type is not
        // checked here.
        return null
    }

    /**
     * Runs the same pre-check as preValidateForSwitch, with the break-switch recording-mode rule
     * and break-switch error types, and adds a final check that at least one break type exists.
     */
    fun preValidateForSwitchToBreakTime(
        runningWorkingTime: WorkingTime,
        workingTimeType: WorkingTimeType?,
        startTime: Calendar,
        endTime: Calendar,
        currentDate: Calendar,
        breakTimeManual: Int,
        description: String?,
        location: Location?,
        ignoreDurationWarning: Boolean,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): WorkingTimePreSwitchToBreakTimeError? {

        // strict mode combined
        when (validateRecordingModeForSwitchToBreakTime()) {
            is RecordingModeValidationResult.NotAllowedStrict -> {
                return WorkingTimePreSwitchToBreakTimeError.StrictModeViolation
            }
            is RecordingModeValidationResult.NotAllowedCombined -> {
                return WorkingTimePreSwitchToBreakTimeError.CombinedModeViolation
            }
            is RecordingModeValidationResult.Valid -> {}
        }

        // As in preValidateForSwitch, this uses the stop checks without the stop-specific
        // recording-mode rule, which the check above replaces.
        val error = validateForStopIgnoringRecordingMode(
            runningWorkingTime = runningWorkingTime,
            workingTimeType = workingTimeType,
            startTime = startTime,
            endTime = endTime,
            currentDate = currentDate,
            breakTimeManual = breakTimeManual,
            description = description,
            location = location,
            ignoreDurationWarning = ignoreDurationWarning,
            customFields = customFields,
            customFieldDefinitions = customFieldDefinitions,
            timeValidationState = timeValidationState
        )
        if (error != null) {
            // Each stop error is mapped one-to-one to the break-switch error of the same name.
            // This when must stay exhaustive for the same reason as the one in
            // preValidateForSwitch.
            return when (error) {
                WorkingTimeStopError.BreakTimeLongerThanRecordingTime -> {
                    WorkingTimePreSwitchToBreakTimeError.BreakTimeLongerThanRecordingTime
                }
                WorkingTimeStopError.CombinedModeViolation -> {
                    WorkingTimePreSwitchToBreakTimeError.CombinedModeViolation
                }
                is WorkingTimeStopError.CustomFieldInputInvalid -> {
                    WorkingTimePreSwitchToBreakTimeError.CustomFieldInputInvalid(error.fieldListNameWithValue)
                }
                is WorkingTimeStopError.CustomFieldInputTooLong -> {
                    WorkingTimePreSwitchToBreakTimeError.CustomFieldInputTooLong(error.fieldList)
                }
                is WorkingTimeStopError.CustomFieldIsMandatory -> {
                    WorkingTimePreSwitchToBreakTimeError.CustomFieldIsMandatory(error.fieldList)
                }
                is WorkingTimeStopError.NoWorkingTimeTypeSelected -> {
                    WorkingTimePreSwitchToBreakTimeError.NoWorkingTimeTypeSelected(error.timrUrl)
                }
                WorkingTimeStopError.DateTimeChangeableNotAllowedTimeInFuture -> {
                    WorkingTimePreSwitchToBreakTimeError.DateTimeChangeableNotAllowedTimeInFuture
                }
                WorkingTimeStopError.DateTimeChangeableNotAllowedTimeOutsideDayRange -> {
                    WorkingTimePreSwitchToBreakTimeError.DateTimeChangeableNotAllowedTimeOutsideDayRange
                }
                WorkingTimeStopError.DescriptionTooLong -> {
                    WorkingTimePreSwitchToBreakTimeError.DescriptionTooLong
                }
                WorkingTimeStopError.EndTimeBeforeStartTime -> {
                    WorkingTimePreSwitchToBreakTimeError.EndTimeBeforeStartTime
                }
                WorkingTimeStopError.LocationAccuracyTooLow -> {
                    WorkingTimePreSwitchToBreakTimeError.LocationAccuracyTooLow
                }
                WorkingTimeStopError.LocationTooOld -> {
                    WorkingTimePreSwitchToBreakTimeError.LocationTooOld
                }
                WorkingTimeStopError.DurationTooLong -> {
                    WorkingTimePreSwitchToBreakTimeError.DurationTooLong
                }
                WorkingTimeStopError.StrictModeViolation -> {
                    WorkingTimePreSwitchToBreakTimeError.StrictModeViolation
                }
                WorkingTimeStopError.TimeValidationStateManipulated -> {
                    WorkingTimePreSwitchToBreakTimeError.TimeValidationStateManipulated
                }
                WorkingTimeStopError.TimeValidationStateNotDetermined -> {
                    WorkingTimePreSwitchToBreakTimeError.TimeValidationStateNotDetermined
                }
                WorkingTimeStopError.RecordingNotAllowed -> {
                    WorkingTimePreSwitchToBreakTimeError.RecordingNotAllowed
                }
                WorkingTimeStopError.WorkingTimeTypeIsArchived -> {
                    WorkingTimePreSwitchToBreakTimeError.WorkingTimeTypeIsArchived
                }
                WorkingTimeStopError.NotRunning -> {
                    WorkingTimePreSwitchToBreakTimeError.NotRunning
                }
                WorkingTimeStopError.RecordingUpdated -> {
                    WorkingTimePreSwitchToBreakTimeError.RecordingUpdated
                }
                WorkingTimeStopError.NoLocation -> {
                    WorkingTimePreSwitchToBreakTimeError.NoLocation
                }
                WorkingTimeStopError.WorkingTimeTypeNotMinuteBased -> {
                    WorkingTimePreSwitchToBreakTimeError.WorkingTimeTypeNotMinuteBased
                }
            }
        }
        // Checked last, so every validation error about the running recording is reported before a
        // missing break type. The DAO is queried on each call.
        if (workingTimeTypeDao.getBreakTimeTypes().isEmpty()) {
            return WorkingTimePreSwitchToBreakTimeError.NoBreakTimeTypeAvailable
        }
        return null
    }

    /**
     * Resumes a paused recording after validateForResume accepts it. resumedAt is passed only to
     * performResumeWorkingTime, and breakTimeManual only to validation, where it goes into the
     * state hash.
     */
    fun resumeWorkingTime(
        workingTime: WorkingTime,
        workingTimeType: WorkingTimeType?,
        startTime: Calendar,
        resumedAt: Calendar,
        startTimeChanged: Boolean,
        description: String?,
        breakTimeManual: Int,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): RecordResult<WorkingTime, WorkingTimeResumeError> {
        // Validation needs pausedAtTime to be set and reports NotPaused otherwise.
        val error = validateForResume(
            runningWorkingTime = workingTime,
            workingTimeType = workingTimeType,
            startTime = startTime,
            description = description,
            breakTimeManual = breakTimeManual,
            customFields = customFields,
            customFieldDefinitions = customFieldDefinitions,
            timeValidationState = timeValidationState
        )
        if (error != null) {
            logger.info("Resuming WorkingTime failed with error: $error")
            return RecordResult.Error(error)
        }

        val resumingWorkingTime = performResumeWorkingTime(
            workingTime = workingTime,
            workingTimeType = workingTimeType!!,
            startTime = startTime,
            resumedAt = resumedAt,
            startTimeChanged = startTimeChanged,
            description = description,
            customFields = customFields,
        )
        logger.info("Resuming WorkingTime was successful")
        return RecordResult.Success(resumingWorkingTime)
    }

    /**
     * Starts a new recording. On success it cancels the pending message, stores a START action
     * location and schedules an exit reminder for it. startLocation is validated in full, but
     * performStartWorkingTime receives the form that prepareLocationForRecord returns.
     */
    fun startWorkingTime(
        workingTimeType: WorkingTimeType?,
        startTime: Calendar,
        startTimeChanged: Boolean,
        description: String?,
        startLocation: Location?,
        customFieldDefinitions: List<CustomFieldDefinition>,
        customFields: Map<Int, String?>,
        timeValidationState: TimeValidationState
    ): RecordResult<WorkingTime, WorkingTimeStartError> {
        // The running project time is read from the DAO here and used both for the non-attendance
        // check and for the strict-mode rule.
        val error = validateForStart(
            description = description,
            location = startLocation,
            workingTimeType = workingTimeType,
            customFields = customFields,
            customFieldDefinitions = customFieldDefinitions,
            timeValidationState = timeValidationState,
            runningProjectTime = projectTimeDao.runningProjectTime
        )
        if (error != null) {
            logger.info("Starting WorkingTime failed with error: $error")
            return RecordResult.Error(error)
        }

        val workingTime = performStartWorkingTime(
           workingTimeType = workingTimeType!!,
           startTime = startTime,
           startTimeChanged = startTimeChanged,
           description = description,
           customFields = customFields,
           strippedStartLocation = locationRequirement.prepareLocationForRecord(startLocation)
        )

        // Runs only after the recording exists, so a failed start leaves any pending message in
        // place.
        timrMessageService.cancelTimrMessage();
        // The raw location is used here, not the prepared one. No reminder is scheduled when
        // addActionLocation returns null, as it does for AWAY types or a null location.
        val workingTimeActionLocation = addActionLocation(workingTime, startLocation, RecordAction.START)
        if (workingTimeActionLocation != null) {
            locationBasedReminderService.scheduleLocationExitReminder(workingTimeActionLocation)
        }

        logger.info("Starting WorkingTime was successful")
        return RecordResult.Success(workingTime)
    }

    /**
     * Stops the running recording. Validation includes the stop-specific recording-mode rule, so
     * in combined or strict mode a running project time blocks the stop.
     */
    fun stopWorkingTime(
        workingTime: WorkingTime,
        workingTimeType: WorkingTimeType?,
        startTime: Calendar,
        endTime: Calendar,
        startTimeChanged: Boolean,
        endTimeChanged: Boolean,
        breakTimeManual: Int,
        description: String?,
        endLocation: Location?,
        currentDate: Calendar,
        ignoreDurationWarning: Boolean,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): RecordResult<WorkingTime, WorkingTimeStopError> {
        val error = validateForStop(
            runningWorkingTime = workingTime,
            workingTimeType = workingTimeType,
            startTime = startTime,
            endTime = endTime,
            currentDate = currentDate,
            breakTimeManual = breakTimeManual,
            description = description,
            location = endLocation,
            ignoreDurationWarning = ignoreDurationWarning,
            customFields = customFields,
            customFieldDefinitions = customFieldDefinitions,
            timeValidationState = timeValidationState
        )
        if (error != null) {
            logger.info("Stopping WorkingTime failed with error: $error")
            return RecordResult.Error(error)
        }

        // The non-null assertion holds because validation returns NoWorkingTimeTypeSelected for a
        // null type. startTimeChanged and endTimeChanged are passed through without being checked
        // here.
        val stopWorkingTime = performStopWorkingTime(
            workingTime = workingTime,
            workingTimeType = workingTimeType!!,
            startTime = startTime,
            endTime = endTime,
            startTimeChanged = startTimeChanged,
            endTimeChanged = endTimeChanged,
            breakTimeManual = breakTimeManual,
            description = description,
            customFields = customFields,
            strippedEndLocation = locationRequirement.prepareLocationForRecord(endLocation)
        )

        // The exit reminder for the type is removed first. An entry reminder is then scheduled
        // from the STOP location, using the stopped record's endTime as its timestamp.
        timrMessageService.cancelTimrMessage()
        locationBasedReminderService.removeLocationExitReminder(workingTimeType)
        val workingTimeActionLocation = addActionLocation(stopWorkingTime, endLocation, RecordAction.STOP)
        if (workingTimeActionLocation != null) {
            locationBasedReminderService.scheduleLocationEntryReminder(workingTimeActionLocation)
        }

        // Check to catch setup wizard recordings.
        if (workingTime.recordId == preferences.setupWizardWorkingTimeRecordId) {
            // Uses the record passed in, not the stopped result, for the changed flag and the
            // description comparison. Both wizard preferences are then cleared.
            analyticsService.logSetupWizardRecordInteraction(
                SetupWizardRecordInteraction.RECORDING_STOP,
                "WorkingTime",
                workingTime.isChanged,
                workingTime.description != preferences.setupWizardWorkingTimeDescription
            )

            preferences.setupWizardWorkingTimeRecordId = null
            preferences.setupWizardWorkingTimeDescription = null
        }

        logger.info("Stopping WorkingTime was successful")
        return RecordResult.Success(stopWorkingTime)
    }

    /**
     * Stops the running recording and starts a break at the same instant, so no gap is left
     * between them. The new break starts at workingTimeEndTime with no description and empty
     * custom field values. Both records share one prepared location, and each yields an action
     * location stored with RecordAction.START.
     */
    fun switchToBreakTime(
        currentDate: Calendar,
        location: Location?,
        timeValidationState: TimeValidationState,
        runningWorkingTime: WorkingTime,
        runningWorkingTimeType: WorkingTimeType?,
        workingTimeStartTime: Calendar,
        workingTimeEndTime: Calendar,
        workingTimeTypeNew: WorkingTimeType?,
        workingTimeStartTimeChanged: Boolean,
        workingTimeEndTimeChanged: Boolean,
        workingTimeDescription: String?,
        workingTimeBreakTimeManual: Int,
        workingTimeIgnoreDurationWarning: Boolean,
        workingTimeCustomFields: Map<Int, String?>,
        workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>
    ): RecordResult<SwitchRecordResult<WorkingTime>, WorkingTimeSwitchToBreakTimeError> {

        // location and timeValidationState are passed by position between named arguments, so they
        // must stay third and second in validateForSwitchToBreakTime's parameter list.
        val error = validateForSwitchToBreakTime(
            currentDate = currentDate,
            location,
            timeValidationState,
            runningWorkingTime = runningWorkingTime,
            runningWorkingTimeType = runningWorkingTimeType,
            workingTimeStartTime = workingTimeStartTime,
            workingTimeEndTime = workingTimeEndTime,
            workingTimeTypeNew = workingTimeTypeNew,
            workingTimeDescription = workingTimeDescription,
            workingTimeBreakTimeManual = workingTimeBreakTimeManual,
            workingTimeIgnoreDurationWarning = workingTimeIgnoreDurationWarning,
            workingTimeCustomFields = workingTimeCustomFields,
            workingTimeCustomFieldDefinitions = workingTimeCustomFieldDefinitions,
            )
        // On any error nothing is written. Otherwise validation has checked the running type and
        // the new type as non-null, which the two non-null assertions below depend on.
        if (error != null) {
            logger.info("switching WorkingTime to BreakTime failed with error: $error")
            return RecordResult.Error(error)
        }
        // stop WorkingTime
        val stopWorkingTime = performStopWorkingTime(
            workingTime = runningWorkingTime,
            workingTimeType = runningWorkingTimeType!!,
            startTime = workingTimeStartTime,
            endTime = workingTimeEndTime,
            startTimeChanged = workingTimeStartTimeChanged,
            endTimeChanged = workingTimeEndTimeChanged,
            breakTimeManual = workingTimeBreakTimeManual,
            description = workingTimeDescription,
            customFields = workingTimeCustomFields,
            strippedEndLocation = locationRequirement.prepareLocationForRecord(location)
        )
        timrMessageService.cancelTimrMessage()
        // RecordAction.START makes addActionLocation take the stopped record's startTime as the
        // timestamp. An exit reminder, not an entry reminder, is scheduled for it.
        var workingTimeActionLocation = addActionLocation(stopWorkingTime, location, RecordAction.START)
        if (workingTimeActionLocation != null) {
            locationBasedReminderService.scheduleLocationExitReminder(workingTimeActionLocation)
        }
        // start new WorkingTime
        val startWorkingTime = performStartWorkingTime(
            workingTimeType = workingTimeTypeNew!!,
            startTime = workingTimeEndTime,
            startTimeChanged = false,
            description = null,
            customFields = workingTimeCustomFieldDefinitions.generateEmptyCustomFieldValues(),
            strippedStartLocation = locationRequirement.prepareLocationForRecord(location)
        )
        // Runs a second time after the break starts. Each cancel follows a write, so a message
        // raised between the two writes is cancelled as well.
        timrMessageService.cancelTimrMessage()
        workingTimeActionLocation = addActionLocation(startWorkingTime, location, RecordAction.START)
        if (workingTimeActionLocation != null) {
            locationBasedReminderService.scheduleLocationExitReminder(workingTimeActionLocation)
        }

        // Logged as a switch, using the record as it was before the switch.
        if (runningWorkingTime.recordId == preferences.setupWizardWorkingTimeRecordId) {
            analyticsService.logSetupWizardRecordInteraction(
                SetupWizardRecordInteraction.RECORDING_SWITCH,
                "WorkingTime",
                runningWorkingTime.isChanged,
                runningWorkingTime.description != preferences.setupWizardWorkingTimeDescription
            )
            preferences.setupWizardWorkingTimeRecordId = null
            preferences.setupWizardWorkingTimeDescription = null
        }

        logger.info("switching WorkingTime to BreakTime was successful")
        // The result holds both records so the caller can update views of the stopped recording
        // and of the started one.
        return RecordResult.Success(SwitchRecordResult(
            stoppedRecording = stopWorkingTime,
            startedRecording = startWorkingTime
        ))
    }

    /**
     * Stops the running recording at switchedTime and starts one of the new type, all inside
     * performSwitchWorkingTime. The location is prepared once and used for both records, and each
     * record then gets an action location and an exit reminder.
     */
    fun switchWorkingTime(
        runningWorkingTime: WorkingTime,
        runningWorkingTimeType: WorkingTimeType?,
        location: Location?,
        startTime: Calendar,
        switchedTime: Calendar,
        workingTimeTypeNew: WorkingTimeType?,
        startTimeChanged: Boolean,
        switchedTimeChanged: Boolean,
        currentDate: Calendar,
        description: String?,
        breakTimeManual: Int,
        ignoreDurationWarning: Boolean,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): RecordResult<SwitchRecordResult<WorkingTime>, WorkingTimeSwitchError> {
        // The running project time is read once here for the non-attendance check on the new type.
        // The recording-mode rule in validateForSwitch reads it again from the DAO.
        val error = validateForSwitch(
            runningWorkingTime = runningWorkingTime,
            workingTimeTypeRunning = runningWorkingTimeType,
            workingTimeTypeNew = workingTimeTypeNew,
            location = location,
            startTime = startTime,
            endTime = switchedTime, // switchedTime is in this case an endTime
            currentDate = currentDate,
            description = description,
            breakTimeManual = breakTimeManual,
            ignoreDurationWarning = ignoreDurationWarning,
            customFields = customFields,
            customFieldDefinitions = customFieldDefinitions,
            timeValidationState = timeValidationState,
            runningProjectTime = projectTimeDao.runningProjectTime
        )
        if (error != null) {
            logger.info("Switching WorkingTime failed with error: $error")
            return RecordResult.Error(error)
        }

        val preparedLocation = locationRequirement.prepareLocationForRecord(location)


        // Both non-null assertions hold after validation: the running type is checked first, and
        // the new type is checked last in validateForSwitchIgnoringRecordingMode.
        val switchWorkingTimeResult = performSwitchWorkingTime(
            runningWorkingTime = runningWorkingTime,
            runningWorkingTimeType = runningWorkingTimeType!!,
            strippedLocation = preparedLocation,
            startTime = startTime,
            switchedTime = switchedTime, // switchedTime is in this case an endTime
            workingTimeTypeNew = workingTimeTypeNew!!,
            startTimeChanged = startTimeChanged,
            switchedTimeChanged = switchedTimeChanged,
            description = description,
            breakTimeManual = breakTimeManual,
            customFields = customFields,
            customFieldDefinitions = customFieldDefinitions
        )
        timrMessageService.cancelTimrMessage()

        // Both action locations use RecordAction.START, so the stopped record's entry is stamped
        // with its start time and the new record's entry with its start time. Two entries taken at
        // one place are within 100 m, so the second replaces the first.
        var workingTimeActionLocation = addActionLocation(switchWorkingTimeResult.stoppedRecording, location, RecordAction.START)
        if (workingTimeActionLocation != null) {
            locationBasedReminderService.scheduleLocationExitReminder(workingTimeActionLocation)
        }
        workingTimeActionLocation = addActionLocation(switchWorkingTimeResult.startedRecording, location, RecordAction.START)
        if (workingTimeActionLocation != null) {
            locationBasedReminderService.scheduleLocationExitReminder(workingTimeActionLocation)
        }

        // Same one-time wizard logging as stopWorkingTime, tagged as a switch.
        if (runningWorkingTime.recordId == preferences.setupWizardWorkingTimeRecordId) {
            analyticsService.logSetupWizardRecordInteraction(
                SetupWizardRecordInteraction.RECORDING_SWITCH,
                "WorkingTime",
                runningWorkingTime.isChanged,
                runningWorkingTime.description != preferences.setupWizardWorkingTimeDescription
            )

            preferences.setupWizardWorkingTimeRecordId = null
            preferences.setupWizardWorkingTimeDescription = null
        }

        logger.info("Switching WorkingTime was successful")
        return RecordResult.Success(switchWorkingTimeResult)
    }

    /**
     * Saves edits to the running recording only when validateForUpdate reports a local change.
     * When nothing changed, the original record is returned without a write and still counts as
     * success.
     */
    fun updateWorkingTime(
        runningWorkingTime: WorkingTime,
        workingTimeType: WorkingTimeType?,
        startTime: Calendar,
        startTimeChanged: Boolean,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>
    ): RecordResult<WorkingTime, WorkingTimeUpdateError> {
        // Unlike the other actions, validation here returns a wrapper that carries either an error
        // or a change state.
        val error = validateForUpdate(
            runningWorkingTime = runningWorkingTime,
            workingTimeType = workingTimeType,
            startTime = startTime,
            description = description,
            breakTimeManual = breakTimeManual,
            customFields = customFields,
            customFieldDefinitions = customFieldDefinitions
        )
        // Because the Error branch returns, error is smart-cast to UpdateValidationResult.Success
        // after this when, which lets the next line read error.result.
        when (error) {
            is UpdateValidationResult.Error -> {
                logger.info("Updating WorkingTime failed with error: ${error.error}")

                return RecordResult.Error(error.error)
            }
            is UpdateValidationResult.Success -> {}
        }
        // Changed comes from a Locally result and Unchanged from a Nothing result of the
        // running-record check.
        when (error.result) {
            LocalRecordingChangedState.Changed -> {
                val updatedWorkingTime = performUpdateWorkingTime(
                    workingTime = runningWorkingTime,
                    workingTimeType = workingTimeType!!,
                    startTime = startTime,
                    startTimeChanged = startTimeChanged,
                    breakTimeManual = breakTimeManual,
                    description = description,
                    customFields = customFields,
                )
                logger.info("Updating WorkingTime was successful")
                return RecordResult.Success(updatedWorkingTime)
            }
            LocalRecordingChangedState.Unchanged -> {
                logger.info("Updating WorkingTime skipped, no changes")
                return RecordResult.Success(runningWorkingTime)
            }
        }
    }

    /**
     * Checks a finished working time before it is added. Custom field checks run only for
     * attendance types; a null type has a null category, skips them and is then reported as
     * NoWorkingTimeTypeSelected. The first failing check is returned; null means the add may go
     * ahead.
     */
    fun validateForAdd(
        startTime: Calendar,
        endTime: Calendar,
        workingTimeType: WorkingTimeType?,
        ignoreDurationWarning: Boolean,
        currentDate: Calendar,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): WorkingTimeAddError? {
        if (!isWorkingTimeRecordingAllowed()) {
            return WorkingTimeAddError.RecordingNotAllowed
        }
        // The order for adds is mandatory, then valid input, then length. validateForEdit checks
        // the same three in the reverse order, so a field that is both empty and too long yields
        // different errors in the two paths.
        if (workingTimeType?.category == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
            validateCustomFieldsMandatoryError(customFields, customFieldDefinitions)?.let {
                return WorkingTimeAddError.CustomFieldIsMandatory(it)
            }
            validateCustomFieldInputValid(customFields, customFieldDefinitions)?.let {
                return WorkingTimeAddError.CustomFieldInputInvalid(it)
            }
            validateCustomFieldInputTooLong(customFields, customFieldDefinitions)?.let {
                return WorkingTimeAddError.CustomFieldInputTooLong(it)
            }
        }
        // When date and time edits are not permitted at all, or the user dismissed the duration
        // warning, the duration limit is skipped. For example, ignoreDurationWarning set to true
        // lets a DurationTooLong case through, while end-before-start and break checks still
        // apply.
        val isIgnoreBreakTimeError = permissionService.workingTimeDateTimeChangeable == DateTimeChangeable.NOT_ALLOWED
            || ignoreDurationWarning
        // ignore timrOptions changes on server
        val ignoreTimrOptions = preferences.timrOptions != null && !preferences.timrOptions!!.timeMatchingRequired

        if (workingTimeType == null) {
            return WorkingTimeAddError.NoWorkingTimeTypeSelected(preferences.getTimrUrl())
        }

        if (workingTimeType.isArchived) {
            return WorkingTimeAddError.WorkingTimeTypeIsArchived
        }

        if (workingTimeType.editUnit != DurationUnit.MINUTES) {
            return WorkingTimeAddError.WorkingTimeTypeNotMinuteBased
        }

        // All three original values are null, so the check treats the times as a new recording,
        // with nothing to compare against.
        val dateTimesIsChangeable = validateWorkingTimeDateTimeChangeable(
            RecordingDateTimes(
                originalStartTime = null,
                originalEndTime = null,
                startTime = startTime,
                endTime = endTime,
                originalBreakTime = null,
                breakTime = null
            ),
            currentDate
        )

        when (dateTimesIsChangeable) {
            // ALLOWED_WITH_WARNING passes here; any warning is left to the caller.
            DateTimeChangeableResult.ALLOWED, DateTimeChangeableResult.ALLOWED_WITH_WARNING -> {}
            DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE -> {
                return WorkingTimeAddError.DateTimeChangeableNotAllowedTimeInFuture
            }
            DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE -> {
                return WorkingTimeAddError.DateTimeChangeableNotAllowedTimeOutsideDayRange
            }
            DateTimeChangeableResult.NOT_ALLOWED -> {
                return WorkingTimeAddError.DateTimeChangeableNotAllowed
            }
        }

        if (!validateStartAndEndTime(startTime, endTime)) {
            return WorkingTimeAddError.EndTimeBeforeStartTime
        }

        // Runs after the order check, so a break is only compared against a span whose end is not
        // before its start.
        if (!validateBreakTime(breakTimeManual, startTime, endTime)) {
            return WorkingTimeAddError.BreakTimeLongerThanRecordingTime
        }

        if (!isIgnoreBreakTimeError && !validateDuration(startTime, endTime)) {
            return WorkingTimeAddError.DurationTooLong
        }

        // validate description length
        if (description != null && description.length > 10000) {
            // String.length counts UTF-16 units, so a description of 10000 units passes and 10001
            // fails. The same limit is used in every validator here.
            return WorkingTimeAddError.DescriptionTooLong
        }

        // Manipulated is checked before NotDetermined, so a state that matched both would report
        // manipulation.
        if (!ignoreTimrOptions) {
            if (timeValidationState is TimeValidationState.Manipulated) {
                return WorkingTimeAddError.TimeValidationStateManipulated
            }

            if (timeValidationState is TimeValidationState.NotDetermined) {
                return WorkingTimeAddError.TimeValidationStateNotDetermined
            }
        }

        return null
    }

    /**
     * Checks only permission and the running-record state before a delete. The type may be null;
     * its id then goes into the hash as null, so a recording without a type can still be checked
     * and deleted.
     */
    fun validateForDeleteWorkingTime(
        runningWorkingTime: WorkingTime,
        startTime: Calendar,
        workingTimeType: WorkingTimeType?,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String?>
    ): WorkingTimeDeleteError? {
        if (!isWorkingTimeRecordingAllowed()) {
            return WorkingTimeDeleteError.RecordingNotAllowed
        }

        // The hash is built from the values shown to the user together with the record's own id
        // and pausedAtTime. The base check compares it with the running record to tell local edits
        // from remote ones.
        val runningRecordingState = checkRunningWorkingTimeChanged(
            lastUsedRunningRecord = runningWorkingTime,
            currentPropertyHash = WorkingTime.calculateTimrHashCode(
                runningWorkingTime.recordId,
                startTime,
                workingTimeType?.workingTimeTypeId,
                breakTimeManual,
                description,
                runningWorkingTime.pausedAtTime,
                customFields
            )
        )
        // A Locally result still allows the delete, since the local edits are discarded with the
        // recording.
        return when (runningRecordingState) {
            is RunningRecordingChangedState.Stopped -> {
                WorkingTimeDeleteError.NotRunning
            }
            is RunningRecordingChangedState.Remotely,
            is RunningRecordingChangedState.LocallyAndRemotely -> {
                WorkingTimeDeleteError.RecordingUpdated
            }
            is RunningRecordingChangedState.Locally,
            is RunningRecordingChangedState.Nothing -> {
                null
            }
        }
    }

    /**
     * Checks edits to a recording that already exists. The original times and break go to the
     * date-time check, so it can judge the edit against the stored values. The archived check uses
     * the original type, not the new one.
     */
    fun validateForEdit(
        workingTimeType: WorkingTimeType?,
        originalWorkingTimeType: WorkingTimeType?,
        startTime: Calendar,
        endTime: Calendar,
        originalStartTime: Calendar,
        originalEndTime: Calendar,
        breakTimeManual: Int,
        originalBreakTime: Int,
        description: String?,
        ignoreDurationWarning: Boolean,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState?,
        currentDate: Calendar
    ): WorkingTimeEditError? {
        if (!isWorkingTimeRecordingAllowed()) {
            return WorkingTimeEditError.RecordingNotAllowed
        }
        if (workingTimeType?.category == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
            validateCustomFieldInputTooLong(customFields, customFieldDefinitions)?.let {
                return WorkingTimeEditError.CustomFieldInputTooLong(it)
            }
            validateCustomFieldInputValid(customFields, customFieldDefinitions)?.let {
                return WorkingTimeEditError.CustomFieldInputInvalid(it)
            }
            validateCustomFieldsMandatoryError(customFields, customFieldDefinitions)?.let {
                return WorkingTimeEditError.CustomFieldIsMandatory(it)
            }
        }
        // Same rule as in validateForAdd: the duration limit is skipped when date and time edits
        // are not permitted or the warning was dismissed.
        val isIgnoreBreakTimeError = permissionService.workingTimeDateTimeChangeable == DateTimeChangeable.NOT_ALLOWED
            || ignoreDurationWarning
        val ignoreTimrOptions = preferences.timrOptions != null && !preferences.timrOptions!!.timeMatchingRequired

        // check types and statuses
        if (workingTimeType == null || originalWorkingTimeType == null) {
            return WorkingTimeEditError.NoWorkingTimeTypeSelected(preferences.getTimrUrl())
        }
        if (workingTimeType.editUnit != DurationUnit.MINUTES) {
            return WorkingTimeEditError.WorkingTimeTypeNotMinuteBased
        }
        if (originalWorkingTimeType.isArchived) {
            return WorkingTimeEditError.WorkingTimeTypeIsArchived
        }
        // ALLOWED_WITH_WARNING passes; NOT_ALLOWED and both range results reject the edit.
        val changesAreAllowed = validateWorkingTimeDateTimeChangeable(
            RecordingDateTimes(
                originalStartTime = originalStartTime,
                originalEndTime = originalEndTime,
                startTime = startTime,
                endTime = endTime,
                originalBreakTime = originalBreakTime,
                breakTime = breakTimeManual
            ),
            currentDate
        )
        when (changesAreAllowed) {
            DateTimeChangeableResult.ALLOWED, DateTimeChangeableResult.ALLOWED_WITH_WARNING -> {}
            DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE -> {
                return WorkingTimeEditError.DateTimeChangeableNotAllowedTimeInFuture
            }
            DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE -> {
                return WorkingTimeEditError.DateTimeChangeableNotAllowedTimeOutsideDayRange
            }
            DateTimeChangeableResult.NOT_ALLOWED -> {
                return WorkingTimeEditError.DateTimeChangeableNotAllowed
            }
        }

        if (!validateStartAndEndTime(startTime, endTime)) {
            return WorkingTimeEditError.EndTimeBeforeStartTime
        }

        if (!validateBreakTime(breakTimeManual, startTime, endTime)) {
            return WorkingTimeEditError.BreakTimeLongerThanRecordingTime
        }

        if (!isIgnoreBreakTimeError && !validateDuration(startTime, endTime)) {
            return WorkingTimeEditError.DurationTooLong
        }

        if (description != null && description.length > 10000) {
            return WorkingTimeEditError.DescriptionTooLong
        }

        // timeValidationState is nullable here; a null state matches neither is check and passes.
        if (!ignoreTimrOptions) {
            if (timeValidationState is TimeValidationState.Manipulated) {
                return WorkingTimeEditError.TimeValidationStateManipulated
            }

            if (timeValidationState is TimeValidationState.NotDetermined) {
                return WorkingTimeEditError.TimeValidationStateNotDetermined
            }
        }
        return null
    }

    /**
     * Pausing needs a recording that is still running, unchanged remotely and not already paused.
     * Custom fields are checked for every category, but mandatory fields are not enforced.
     */
    fun validateForPause(
        runningWorkingTime: WorkingTime,
        workingTimeType: WorkingTimeType?,
        startTime: Calendar,
        description: String?,
        breakTimeManual: Int,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): WorkingTimePauseError? {
        if (!isWorkingTimeRecordingAllowed()) {
            return WorkingTimePauseError.RecordingNotAllowed
        }
        if (workingTimeType == null) {
            return WorkingTimePauseError.NoWorkingTimeTypeSelected(preferences.getTimrUrl())
        }

        // The hash includes the record's current pausedAtTime, which is null for an unpaused
        // recording, so it matches the stored state.
        when (checkRunningWorkingTimeChanged(
            lastUsedRunningRecord = runningWorkingTime,
            currentPropertyHash = WorkingTime.calculateTimrHashCode(
                runningWorkingTime.recordId,
                startTime,
                workingTimeType.workingTimeTypeId,
                breakTimeManual,
                description,
                runningWorkingTime.pausedAtTime,
                customFields
            )
        )) {
            is RunningRecordingChangedState.Locally, is RunningRecordingChangedState.Nothing -> {}
            is RunningRecordingChangedState.Stopped -> {
                return WorkingTimePauseError.NotRunning
            }
            is RunningRecordingChangedState.Remotely,
            is RunningRecordingChangedState.LocallyAndRemotely -> {
                return WorkingTimePauseError.RecordingUpdated
            }
        }

        if (workingTimeType.editUnit != DurationUnit.MINUTES) {
            return WorkingTimePauseError.WorkingTimeTypeNotMinuteBased
        }

        // A recording that has a pause time is already paused; pausing it again is refused.
        if (runningWorkingTime.pausedAtTime != null) {
            return WorkingTimePauseError.AlreadyPaused
        }

        validateCustomFieldInputTooLong(customFields, customFieldDefinitions)?.let {
            return WorkingTimePauseError.CustomFieldInputTooLong(it)
        }
        validateCustomFieldInputValid(customFields, customFieldDefinitions)?.let {
            return WorkingTimePauseError.CustomFieldInputInvalid(it)
        }
        // Computed after the custom field checks, but used only in the time-validation block
        // below.
        val ignoreTimrOptions = preferences.timrOptions != null && !preferences.timrOptions!!.timeMatchingRequired

        // validate description length
        if (description != null && description.length > 10000) {
            return WorkingTimePauseError.DescriptionTooLong
        }

        if (!ignoreTimrOptions) {
            if (timeValidationState is TimeValidationState.Manipulated) {
                return WorkingTimePauseError.TimeValidationStateManipulated
            }

            if (timeValidationState is TimeValidationState.NotDetermined) {
                return WorkingTimePauseError.TimeValidationStateNotDetermined
            }
        }

        return null
    }

    /**
     * Mirror of validateForPause: the same checks in the same order, except that the recording
     * must already be paused.
     */
    fun validateForResume(
        runningWorkingTime: WorkingTime,
        workingTimeType: WorkingTimeType?,
        startTime: Calendar,
        description: String?,
        breakTimeManual: Int,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): WorkingTimeResumeError? {
        if (!isWorkingTimeRecordingAllowed()) {
            return WorkingTimeResumeError.RecordingNotAllowed
        }
        if (workingTimeType == null) {
            return WorkingTimeResumeError.NoWorkingTimeTypeSelected(preferences.getTimrUrl())
        }

        when (checkRunningWorkingTimeChanged(
            lastUsedRunningRecord = runningWorkingTime,
            currentPropertyHash = WorkingTime.calculateTimrHashCode(
                runningWorkingTime.recordId,
                startTime,
                workingTimeType.workingTimeTypeId,
                breakTimeManual,
                description,
                runningWorkingTime.pausedAtTime,
                customFields
            )
        )) {
            is RunningRecordingChangedState.Locally, is RunningRecordingChangedState.Nothing -> {}
            is RunningRecordingChangedState.Stopped -> {
                return WorkingTimeResumeError.NotRunning
            }
            is RunningRecordingChangedState.Remotely,
            is RunningRecordingChangedState.LocallyAndRemotely -> {
                return WorkingTimeResumeError.RecordingUpdated
            }
        }

        if (workingTimeType.editUnit != DurationUnit.MINUTES) {
            return WorkingTimeResumeError.WorkingTimeTypeNotMinuteBased
        }

        // A null pausedAtTime means the recording is running, so there is nothing to resume.
        if (runningWorkingTime.pausedAtTime == null) {
            return WorkingTimeResumeError.NotPaused
        }

        validateCustomFieldInputTooLong(customFields, customFieldDefinitions)?.let {
            return WorkingTimeResumeError.CustomFieldInputTooLong(it)
        }
        validateCustomFieldInputValid(customFields, customFieldDefinitions)?.let {
            return WorkingTimeResumeError.CustomFieldInputInvalid(it)
        }
        val ignoreTimrOptions = preferences.timrOptions != null && !preferences.timrOptions!!.timeMatchingRequired

        // validate description length
        if (description != null && description.length > 10000) {
            return WorkingTimeResumeError.DescriptionTooLong
        }

        if (!ignoreTimrOptions) {
            if (timeValidationState is TimeValidationState.Manipulated) {
                return WorkingTimeResumeError.TimeValidationStateManipulated
            }

            if (timeValidationState is TimeValidationState.NotDetermined) {
                return WorkingTimeResumeError.TimeValidationStateNotDetermined
            }
        }

        return null
    }

    /**
     * Runs the start checks, then the strict-mode rule. Project time counts as running only when
     * project-time recording is permitted and a project time exists; a leftover project time
     * without permission does not block a non-attendance type.
     */
    fun validateForStart(
        description: String?,
        location: Location?,
        workingTimeType: WorkingTimeType?,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState?,
        runningProjectTime: ProjectTime?
    ): WorkingTimeStartError? {
        val error = validateForStartIgnoringRecordingMode(
            description = description,
            location = location,
            workingTimeType = workingTimeType,
            customFields = customFields,
            customFieldDefinitions = customFieldDefinitions,
            timeValidationState = timeValidationState,
            isProjectTimeRunning = permissionService.recordProjectTimeAllowed && runningProjectTime != null
        )
        // Returning here means the non-null assertion below holds: a null type has already
        // produced NoWorkingTimeTypeSelected.
        if (error != null) {
            return error
        }

        // strict mode combined
        when (validateRecordingModeForWorkingTimeStart(
            runningProjectTime = runningProjectTime,
            workingTimeType = workingTimeType!!
        )) {
            is RecordingModeValidationResult.NotAllowedStrict -> {
                return WorkingTimeStartError.StrictModeViolation
            }
            // A combined-mode result is accepted at start; only the strict result blocks it.
            RecordingModeValidationResult.NotAllowedCombined -> {
            }
            RecordingModeValidationResult.Valid -> {}
        }

        return null
    }

    /**
     * Shared start checks used by validateForStart. Order: permission, type present, no other
     * recording started, minute-based type, not archived, attendance rule, custom fields,
     * description, time-validation state, then location. Mandatory custom fields are not enforced
     * at start.
     */
    fun validateForStartIgnoringRecordingMode(
        description: String?,
        location: Location?,
        workingTimeType: WorkingTimeType?,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState?,
        isProjectTimeRunning: Boolean
    ): WorkingTimeStartError? {
        if (!isWorkingTimeRecordingAllowed()) {
            return WorkingTimeStartError.RecordingNotAllowed
        }
        if (workingTimeType == null) {
            return WorkingTimeStartError.NoWorkingTimeTypeSelected(preferences.getTimrUrl())
        }

        // Catches a recording that started elsewhere after the caller's screen was built, so two
        // recordings are not started at once.
        when (checkStartedWorkingTimeChanged()) {
            is StartingRecordingChangedState.AnotherStarted -> {
                return WorkingTimeStartError.AlreadyRunning
            }
            is StartingRecordingChangedState.Nothing -> {}
        }

        // check workingTimeType editUnit
        if (workingTimeType.editUnit != DurationUnit.MINUTES) {
            return WorkingTimeStartError.WorkingTimeTypeNotMinuteBased
        }

        if (workingTimeType.isArchived) {
            return WorkingTimeStartError.WorkingTimeTypeIsArchived
        }

        // With a project time running, only attendance types may start; for example, a break type
        // started during a running project time is refused.
        if (workingTimeType.category != WorkingTimeTypeCategory.ATTENDANCE_TIME && isProjectTimeRunning) {
            return WorkingTimeStartError.NoneAttendanceTime
        }

        validateCustomFieldInputTooLong(customFields, customFieldDefinitions)?.let {
            return WorkingTimeStartError.CustomFieldInputTooLong(it)
        }
        validateCustomFieldInputValid(customFields, customFieldDefinitions)?.let {
            return WorkingTimeStartError.CustomFieldInputInvalid(it)
        }
        // Ignored only when options exist and time matching is not required; missing options keep
        // the checks active.
        val ignoreTimrOptions = preferences.timrOptions != null && !preferences.timrOptions!!.timeMatchingRequired

        // validate description length
        if (description != null && description.length > 10000) {
            return WorkingTimeStartError.DescriptionTooLong
        }

        if (!ignoreTimrOptions) {
            if (timeValidationState is TimeValidationState.Manipulated) {
                return WorkingTimeStartError.TimeValidationStateManipulated
            }

            if (timeValidationState is TimeValidationState.NotDetermined) {
                return WorkingTimeStartError.TimeValidationStateNotDetermined
            }
        }

        // validate location
        when (locationRequirement.accuracyIsValid(location)) {
            // accuracyIsValid returns null when the location meets the requirement. It runs last,
            // so any other error is reported before a location problem.
            null -> {}
            LocationError.ACCURACY_TOO_LOW -> {
                return WorkingTimeStartError.LocationAccuracyTooLow
            }
            LocationError.TOO_OLD -> {
                return WorkingTimeStartError.LocationTooOld
            }
            LocationError.NO_LOCATION -> {
                return WorkingTimeStartError.NoLocation
            }
        }
        return null
    }

    /**
     * Adds the stop-specific recording-mode rule to the shared stop checks: with a running project
     * time, combined mode returns CombinedModeViolation and strict mode StrictModeViolation.
     */
    fun validateForStop(
        runningWorkingTime: WorkingTime,
        workingTimeType: WorkingTimeType?,
        startTime: Calendar,
        endTime: Calendar,
        currentDate: Calendar,
        breakTimeManual: Int,
        description: String?,
        location: Location?,
        ignoreDurationWarning: Boolean,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): WorkingTimeStopError? {
        val error = validateForStopIgnoringRecordingMode(
            runningWorkingTime = runningWorkingTime,
            workingTimeType = workingTimeType,
            startTime = startTime,
            endTime = endTime,
            currentDate = currentDate,
            breakTimeManual = breakTimeManual,
            description = description,
            location = location,
            ignoreDurationWarning = ignoreDurationWarning,
            customFields = customFields,
            customFieldDefinitions = customFieldDefinitions,
            timeValidationState = timeValidationState
        )
        // Every shared-check error is returned before the recording-mode rule is looked at.
        if (error != null) {
            return error
        }

        // strict mode combined
        when (validateRecordingModeForWorkingTimeStop(
            runningProjectTime = projectTimeDao.runningProjectTime
        )) {
            is RecordingModeValidationResult.NotAllowedStrict -> {
                return WorkingTimeStopError.StrictModeViolation
            }
            is RecordingModeValidationResult.NotAllowedCombined -> {
                return WorkingTimeStopError.CombinedModeViolation
            }
            is RecordingModeValidationResult.Valid -> {}
        }

        return null
    }

    /**
     * Shared stop checks, also used by the pre-switch methods. The state check runs before the
     * type's properties are read, so a stopped or remotely changed recording is reported first.
     * Custom fields, including mandatory ones, are checked only for attendance types.
     */
    fun validateForStopIgnoringRecordingMode(
        runningWorkingTime: WorkingTime,
        workingTimeType: WorkingTimeType?,
        startTime: Calendar,
        endTime: Calendar,
        currentDate: Calendar,
        breakTimeManual: Int,
        description: String?,
        location: Location?,
        ignoreDurationWarning: Boolean,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): WorkingTimeStopError? {
        if (!isWorkingTimeRecordingAllowed()) {
            return WorkingTimeStopError.RecordingNotAllowed
        }
        if (workingTimeType == null) {
            return WorkingTimeStopError.NoWorkingTimeTypeSelected(preferences.getTimrUrl())
        }

        // Locally passes, since local edits are saved with the stop; Stopped and any remote change
        // end validation.
        when (checkRunningWorkingTimeChanged(
            lastUsedRunningRecord = runningWorkingTime,
            currentPropertyHash = WorkingTime.calculateTimrHashCode(
                runningWorkingTime.recordId,
                startTime,
                workingTimeType.workingTimeTypeId,
                breakTimeManual,
                description,
                runningWorkingTime.pausedAtTime,
                customFields
            )
        )) {
            is RunningRecordingChangedState.Locally, is RunningRecordingChangedState.Nothing -> {}
            is RunningRecordingChangedState.Stopped -> {
                return WorkingTimeStopError.NotRunning
            }
            is RunningRecordingChangedState.Remotely,
            is RunningRecordingChangedState.LocallyAndRemotely -> {
                return WorkingTimeStopError.RecordingUpdated
            }
        }

        if (workingTimeType.editUnit != DurationUnit.MINUTES) {
            return WorkingTimeStopError.WorkingTimeTypeNotMinuteBased
        }

        // Checked in the order too long, then invalid, then mandatory, which differs from
        // validateForAdd.
        if (workingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
            validateCustomFieldInputTooLong(customFields, customFieldDefinitions)?.let {
                return WorkingTimeStopError.CustomFieldInputTooLong(it)
            }
            validateCustomFieldInputValid(customFields, customFieldDefinitions)?.let {
                return WorkingTimeStopError.CustomFieldInputInvalid(it)
            }
            validateCustomFieldsMandatoryError(customFields, customFieldDefinitions)?.let {
                return WorkingTimeStopError.CustomFieldIsMandatory(it)
            }
        }

        // location accuracy
        when (locationRequirement.accuracyIsValid(location)) {
            null -> {}
            LocationError.ACCURACY_TOO_LOW -> {
                return WorkingTimeStopError.LocationAccuracyTooLow
            }
            LocationError.TOO_OLD -> {
                return WorkingTimeStopError.LocationTooOld
            }
            LocationError.NO_LOCATION -> {
                return WorkingTimeStopError.NoLocation
            }
        }

        val isIgnoreBreakTimeError = permissionService.workingTimeDateTimeChangeable == DateTimeChangeable.NOT_ALLOWED
            || ignoreDurationWarning
        val ignoreTimrOptions = preferences.timrOptions != null && !preferences.timrOptions!!.timeMatchingRequired

        // validate workingTimeType
        if (workingTimeType.isArchived) {
            return WorkingTimeStopError.WorkingTimeTypeIsArchived
        }

        // changes allowed
        val changesAreAllowedResult = validateWorkingTimeDateTimeChangeable(
            RecordingDateTimes(
                originalStartTime = null,
                originalEndTime = null,
                startTime = startTime,
                endTime = endTime,
                originalBreakTime = null,
                breakTime = null
            ),
            currentDate
        )
        // A stop tolerates NOT_ALLOWED: only a future time or a time outside the day range blocks
        // it. So on every path that gets past this when, changesAreAllowed is true.
        val changesAreAllowed = when (changesAreAllowedResult) {
            DateTimeChangeableResult.ALLOWED, DateTimeChangeableResult.ALLOWED_WITH_WARNING -> true
            DateTimeChangeableResult.NOT_ALLOWED -> true
            DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE -> {
                return WorkingTimeStopError.DateTimeChangeableNotAllowedTimeInFuture
            }
            DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE -> {
                return WorkingTimeStopError.DateTimeChangeableNotAllowedTimeOutsideDayRange
            }
        }

        // validate changes
        if (!validateStartAndEndTime(startTime, endTime)) {
            return WorkingTimeStopError.EndTimeBeforeStartTime
        }

        // The earlier editUnit check has already returned for other units, so at this point only
        // the break itself decides.
        if (changesAreAllowed && workingTimeType.editUnit == DurationUnit.MINUTES) {
            if (!validateBreakTime(breakTimeManual, startTime, endTime)) {
                return WorkingTimeStopError.BreakTimeLongerThanRecordingTime
            }
        }

        // The duration limit is skipped when date and time edits are not permitted or the user
        // dismissed the warning.
        if (changesAreAllowed && workingTimeType.editUnit == DurationUnit.MINUTES && !isIgnoreBreakTimeError) {
            if (!validateDuration(startTime, endTime)) {
                return WorkingTimeStopError.DurationTooLong
            }
        }

        // validate description length
        if (description != null && description.length > 10000) {
            return WorkingTimeStopError.DescriptionTooLong
        }

        // validate timeValidationState
        if (!ignoreTimrOptions) {
            if (timeValidationState is TimeValidationState.Manipulated) {
                return WorkingTimeStopError.TimeValidationStateManipulated
            }

            if (timeValidationState is TimeValidationState.NotDetermined) {
                return WorkingTimeStopError.TimeValidationStateNotDetermined
            }
        }
        return null
    }

    /**
     * Applies the switch recording-mode rule before all other checks, then runs the switch checks.
     * Project time counts as running only when project-time recording is permitted.
     */
    fun validateForSwitch(
        runningWorkingTime: WorkingTime,
        workingTimeTypeRunning: WorkingTimeType?,
        workingTimeTypeNew: WorkingTimeType?,
        location: Location?,
        startTime: Calendar,
        endTime: Calendar,
        currentDate: Calendar,
        description: String?,
        breakTimeManual: Int,
        ignoreDurationWarning: Boolean,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState,
        runningProjectTime: ProjectTime?
    ): WorkingTimeSwitchError? {

        // strict mode combined
        when (validateRecordingModeForWorkingTimeSwitch()) {
            is RecordingModeValidationResult.NotAllowedStrict -> {
                return WorkingTimeSwitchError.StrictModeViolation
            }
            is RecordingModeValidationResult.NotAllowedCombined -> {
                return WorkingTimeSwitchError.CombinedModeViolation
            }
            is RecordingModeValidationResult.Valid -> {}
        }
        // The switch checks' result is returned as is; null means both the stop and the start may
        // go ahead.
        return validateForSwitchIgnoringRecordingMode(
            runningWorkingTime = runningWorkingTime,
            workingTimeTypeRunning = workingTimeTypeRunning,
            workingTimeTypeNew = workingTimeTypeNew,
            location = location,
            startTime = startTime,
            endTime = endTime,
            currentDate = currentDate,
            description = description,
            breakTimeManual = breakTimeManual,
            ignoreDurationWarning = ignoreDurationWarning,
            customFields = customFields,
            customFieldDefinitions = customFieldDefinitions,
            timeValidationState = timeValidationState,
            isProjectTimeRunning = permissionService.recordProjectTimeAllowed && runningProjectTime != null
        )
    }

    /**
     * Checks the running recording as for a stop, then the new type as for a start. Errors about
     * the running type carry a Stop suffix and errors about the new type a Start suffix. The new
     * type is checked only after every check on the running recording passes.
     */
    fun validateForSwitchIgnoringRecordingMode(
        runningWorkingTime: WorkingTime,
        workingTimeTypeRunning: WorkingTimeType?,
        workingTimeTypeNew: WorkingTimeType?,
        location: Location?,
        startTime: Calendar,
        endTime: Calendar,
        currentDate: Calendar,
        description: String?,
        breakTimeManual: Int,
        ignoreDurationWarning: Boolean,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState,
        isProjectTimeRunning: Boolean
    ): WorkingTimeSwitchError? {
        if (!isWorkingTimeRecordingAllowed()) {
            return WorkingTimeSwitchError.RecordingNotAllowed
        }

        if (workingTimeTypeRunning == null) {
            return WorkingTimeSwitchError.NoWorkingTimeTypeSelected(preferences.getTimrUrl())
        }

        // running state changed?
        when (checkRunningWorkingTimeChanged(
            lastUsedRunningRecord = runningWorkingTime,
            currentPropertyHash = WorkingTime.calculateTimrHashCode(
                runningWorkingTime.recordId,
                startTime,
                workingTimeTypeRunning.workingTimeTypeId,
                breakTimeManual,
                description,
                runningWorkingTime.pausedAtTime,
                customFields
            )
        )) {
            is RunningRecordingChangedState.Locally, is RunningRecordingChangedState.Nothing -> {}
            is RunningRecordingChangedState.Stopped -> {
                return WorkingTimeSwitchError.NotRunning
            }
            is RunningRecordingChangedState.Remotely,
            is RunningRecordingChangedState.LocallyAndRemotely -> {
                return WorkingTimeSwitchError.RecordingUpdated
            }
        }

        // The hash above uses the running type, so the state check compares against what the
        // running record holds.
        if (workingTimeTypeRunning.editUnit != DurationUnit.MINUTES) {
            return WorkingTimeSwitchError.WorkingTimeTypeNotMinuteBasedStop
        }

        // Custom fields belong to the recording being stopped, so they are checked against the
        // running type's category.
        if (workingTimeTypeRunning.category == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
            validateCustomFieldInputTooLong(customFields, customFieldDefinitions)?.let {
                return WorkingTimeSwitchError.CustomFieldInputTooLong(it)
            }
            validateCustomFieldInputValid(customFields, customFieldDefinitions)?.let {
                return WorkingTimeSwitchError.CustomFieldInputInvalid(it)
            }
            validateCustomFieldsMandatoryError(customFields, customFieldDefinitions)?.let {
                return WorkingTimeSwitchError.CustomFieldIsMandatory(it)
            }
        }

        // Checked after the custom fields here, whereas the break-switch validator checks the
        // archived state before the running-record check.
        if (workingTimeTypeRunning.isArchived) {
            return WorkingTimeSwitchError.WorkingTimeTypeIsArchivedStop
        }

        // check location
        when (locationRequirement.accuracyIsValid(location)) {
            null -> {}
            LocationError.ACCURACY_TOO_LOW -> {
                return WorkingTimeSwitchError.LocationAccuracyTooLow
            }
            LocationError.TOO_OLD -> {
                return WorkingTimeSwitchError.LocationTooOld
            }
            LocationError.NO_LOCATION -> {
                return WorkingTimeSwitchError.NoLocation
            }
        }

        val isIgnoreBreakTimeError = permissionService.workingTimeDateTimeChangeable == DateTimeChangeable.NOT_ALLOWED
            || ignoreDurationWarning
        val ignoreTimrOptions = preferences.timrOptions != null && !preferences.timrOptions!!.timeMatchingRequired

        // run changes allowed
        val changesAreAllowedResult = validateWorkingTimeDateTimeChangeable(
            RecordingDateTimes(
                originalStartTime = null,
                originalEndTime = null,
                startTime = startTime,
                endTime = endTime,
                originalBreakTime = null,
                breakTime = null
            ),
            currentDate
        )
        // As for a stop, NOT_ALLOWED still counts as allowed; only a future time or a time outside
        // the day range blocks the switch.
        val changesAreAllowed = when (changesAreAllowedResult) {
            DateTimeChangeableResult.ALLOWED, DateTimeChangeableResult.ALLOWED_WITH_WARNING -> true
            DateTimeChangeableResult.NOT_ALLOWED -> true
            DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE -> {
                return WorkingTimeSwitchError.DateTimeChangeableNotAllowedTimeInFuture
            }
            DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE -> {
                return WorkingTimeSwitchError.DateTimeChangeableNotAllowedTimeOutsideDayRange
            }
        }

        // validate changes
        if (!validateStartAndEndTime(startTime, endTime)) {
            return WorkingTimeSwitchError.EndTimeBeforeStartTime
        }

        if (changesAreAllowed && workingTimeTypeRunning.editUnit == DurationUnit.MINUTES) {
            if (!validateBreakTime(breakTimeManual, startTime, endTime)) {
                return WorkingTimeSwitchError.BreakTimeLongerThanRecordingTime
            }
        }

        if (changesAreAllowed && workingTimeTypeRunning.editUnit == DurationUnit.MINUTES && !isIgnoreBreakTimeError) {
            if (!validateDuration(startTime, endTime)) {
                return WorkingTimeSwitchError.DurationTooLong
            }
        }

        // validate description length
        if (description != null && description.length > 10000) {
            return WorkingTimeSwitchError.DescriptionTooLong
        }

        // validate time validation state
        if (!ignoreTimrOptions) {
            if (timeValidationState is TimeValidationState.Manipulated) {
                return WorkingTimeSwitchError.TimeValidationStateManipulated
            }

            if (timeValidationState is TimeValidationState.NotDetermined) {
                return WorkingTimeSwitchError.TimeValidationStateNotDetermined
            }
        }

        // A missing new type is reported with the same error as a missing running type, including
        // the URL.
        if (workingTimeTypeNew == null) {
            return WorkingTimeSwitchError.NoWorkingTimeTypeSelected(preferences.getTimrUrl())
        }
        if (workingTimeTypeNew.editUnit != DurationUnit.MINUTES) {
            return WorkingTimeSwitchError.WorkingTimeTypeNotMinuteBasedStart
        }

        if (workingTimeTypeNew.isArchived) {
            return WorkingTimeSwitchError.WorkingTimeTypeIsArchivedStart
        }

        // The new type must be an attendance type while project time runs, matching the start
        // rule.
        if (workingTimeTypeNew.category != WorkingTimeTypeCategory.ATTENDANCE_TIME && isProjectTimeRunning) {
            return WorkingTimeSwitchError.NoneAttendanceTime
        }

        return null
    }

    /**
     * Like validateForSwitchIgnoringRecordingMode, except that the running type's archived check
     * comes first, before the state check, and the new type must be a break type. The new type's
     * archived check also comes before its editUnit check.
     */
    fun validateForSwitchToBreakTimeIgnoringRecordingMode(
        runningWorkingTime: WorkingTime,
        workingTimeTypeRunning: WorkingTimeType?,
        workingTimeTypeNew: WorkingTimeType?,
        location: Location?,
        startTime: Calendar,
        endTime: Calendar,
        currentDate: Calendar,
        description: String?,
        breakTimeManual: Int,
        ignoreDurationWarning: Boolean,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState
    ): WorkingTimeSwitchToBreakTimeError? {
        if (!isWorkingTimeRecordingAllowed()) {
            return WorkingTimeSwitchToBreakTimeError.RecordingNotAllowed
        }

        if (workingTimeTypeRunning == null) {
            return WorkingTimeSwitchToBreakTimeError.NoWorkingTimeTypeSelected(preferences.getTimrUrl())
        }

        // An archived running type is reported before the running-record check, so this error can
        // hide NotRunning or RecordingUpdated.
        if (workingTimeTypeRunning.isArchived) {
            return WorkingTimeSwitchToBreakTimeError.WorkingTimeTypeIsArchivedStop
        }

        // running state changed?
        when (checkRunningWorkingTimeChanged(
            lastUsedRunningRecord = runningWorkingTime,
            currentPropertyHash = WorkingTime.calculateTimrHashCode(
                runningWorkingTime.recordId,
                startTime,
                workingTimeTypeRunning.workingTimeTypeId,
                breakTimeManual,
                description,
                runningWorkingTime.pausedAtTime,
                customFields
            )
        )) {
            is RunningRecordingChangedState.Locally, is RunningRecordingChangedState.Nothing -> {}
            is RunningRecordingChangedState.Stopped -> {
                return WorkingTimeSwitchToBreakTimeError.NotRunning
            }
            is RunningRecordingChangedState.Remotely,
            is RunningRecordingChangedState.LocallyAndRemotely -> {
                return WorkingTimeSwitchToBreakTimeError.RecordingUpdated
            }
        }

        if (workingTimeTypeRunning.editUnit != DurationUnit.MINUTES) {
            return WorkingTimeSwitchToBreakTimeError.WorkingTimeTypeNotMinuteBasedStop
        }

        if (workingTimeTypeRunning.category == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
            validateCustomFieldInputTooLong(customFields, customFieldDefinitions)?.let {
                return WorkingTimeSwitchToBreakTimeError.CustomFieldInputTooLong(it)
            }
            validateCustomFieldInputValid(customFields, customFieldDefinitions)?.let {
                return WorkingTimeSwitchToBreakTimeError.CustomFieldInputInvalid(it)
            }
            validateCustomFieldsMandatoryError(customFields, customFieldDefinitions)?.let {
                return WorkingTimeSwitchToBreakTimeError.CustomFieldIsMandatory(it)
            }
        }

        // check location
        when (locationRequirement.accuracyIsValid(location)) {
            null -> {}
            LocationError.ACCURACY_TOO_LOW -> {
                return WorkingTimeSwitchToBreakTimeError.LocationAccuracyTooLow
            }
            LocationError.TOO_OLD -> {
                return WorkingTimeSwitchToBreakTimeError.LocationTooOld
            }
            LocationError.NO_LOCATION -> {
                return WorkingTimeSwitchToBreakTimeError.NoLocation
            }
        }

        val isIgnoreBreakTimeError = permissionService.workingTimeDateTimeChangeable == DateTimeChangeable.NOT_ALLOWED
            || ignoreDurationWarning
        // ignore timrOptions changes on server
        val ignoreTimrOptions = preferences.timrOptions != null && !preferences.timrOptions!!.timeMatchingRequired

        // run changes allowed
        val changesAreAllowedResult = validateWorkingTimeDateTimeChangeable(
            RecordingDateTimes(
                originalStartTime = null,
                originalEndTime = null,
                startTime = startTime,
                endTime = endTime,
                originalBreakTime = null,
                breakTime = null
            ),
            currentDate
        )
        val changesAreAllowed = when (changesAreAllowedResult) {
            DateTimeChangeableResult.ALLOWED, DateTimeChangeableResult.ALLOWED_WITH_WARNING -> true
            DateTimeChangeableResult.NOT_ALLOWED -> true
            DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE -> {
                return WorkingTimeSwitchToBreakTimeError.DateTimeChangeableNotAllowedTimeInFuture
            }
            DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE -> {
                return WorkingTimeSwitchToBreakTimeError.DateTimeChangeableNotAllowedTimeOutsideDayRange
            }
        }

        // validate changes
        if (!validateStartAndEndTime(startTime, endTime)) {
            return WorkingTimeSwitchToBreakTimeError.EndTimeBeforeStartTime
        }

        if (changesAreAllowed && workingTimeTypeRunning.editUnit == DurationUnit.MINUTES) {
            if (!validateBreakTime(breakTimeManual, startTime, endTime)) {
                return WorkingTimeSwitchToBreakTimeError.BreakTimeLongerThanRecordingTime
            }
        }

        if (changesAreAllowed && workingTimeTypeRunning.editUnit == DurationUnit.MINUTES && !isIgnoreBreakTimeError) {
            if (!validateDuration(startTime, endTime)) {
                return WorkingTimeSwitchToBreakTimeError.DurationTooLong
            }
        }

        // validate description length
        if (description != null && description.length > 10000) {
            return WorkingTimeSwitchToBreakTimeError.DescriptionTooLong
        }

        // validate time validation state
        if (!ignoreTimrOptions) {
            if (timeValidationState is TimeValidationState.Manipulated) {
                return WorkingTimeSwitchToBreakTimeError.TimeValidationStateManipulated
            }

            if (timeValidationState is TimeValidationState.NotDetermined) {
                return WorkingTimeSwitchToBreakTimeError.TimeValidationStateNotDetermined
            }
        }

        if (workingTimeTypeNew == null) {
            return WorkingTimeSwitchToBreakTimeError.NoWorkingTimeTypeSelected(preferences.getTimrUrl())
        }
        if (workingTimeTypeNew.isArchived) {
            return WorkingTimeSwitchToBreakTimeError.WorkingTimeTypeIsArchivedStart
        }

        if (workingTimeTypeNew.editUnit != DurationUnit.MINUTES) {
            return WorkingTimeSwitchToBreakTimeError.WorkingTimeTypeNotMinuteBasedStart
        }

        // Any category other than BREAK_TIME, including attendance, is refused, so this path
        // always starts a break.
        if (workingTimeTypeNew.category != WorkingTimeTypeCategory.BREAK_TIME) {
            return WorkingTimeSwitchToBreakTimeError.SelectedWorkingTimeTypeNoBreakTime
        }

        return null
    }

    /**
     * Returns Success with Changed or Unchanged, or an Error. Only the type, the running-record
     * state, the unit, custom field length and validity, and the description are checked;
     * mandatory custom fields are not enforced here.
     */
    fun validateForUpdate(
        runningWorkingTime: WorkingTime,
        workingTimeType: WorkingTimeType?,
        startTime: Calendar,
        description: String?,
        breakTimeManual: Int,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>
    ): UpdateValidationResult<WorkingTimeUpdateError> {
        if (workingTimeType == null) {
            return UpdateValidationResult.Error(
                WorkingTimeUpdateError.NoWorkingTimeTypeSelected(preferences.getTimrUrl()))
        }

        // Locally becomes Changed and Nothing becomes Unchanged; the other states end validation
        // with an error.
        val changed = when (checkRunningWorkingTimeChanged(
            lastUsedRunningRecord = runningWorkingTime,
            currentPropertyHash = WorkingTime.calculateTimrHashCode(
                runningWorkingTime.recordId,
                startTime,
                workingTimeType.workingTimeTypeId,
                breakTimeManual,
                description,
                runningWorkingTime.pausedAtTime,
                customFields
            ))) {
            is RunningRecordingChangedState.Locally -> {
                LocalRecordingChangedState.Changed
            }
            is RunningRecordingChangedState.Nothing -> {
                LocalRecordingChangedState.Unchanged
            }
            is RunningRecordingChangedState.Stopped -> {
                return UpdateValidationResult.Error(WorkingTimeUpdateError.NotRunning)
            }
            is RunningRecordingChangedState.Remotely,
            is RunningRecordingChangedState.LocallyAndRemotely -> {
                return UpdateValidationResult.Error(WorkingTimeUpdateError.RecordingUpdated)
            }
        }


        if (workingTimeType.editUnit != DurationUnit.MINUTES) {
            return UpdateValidationResult.Error(WorkingTimeUpdateError.WorkingTimeTypeNotMinuteBased)
        }

        validateCustomFieldInputTooLong(customFields, customFieldDefinitions)?.let {
            return UpdateValidationResult.Error(WorkingTimeUpdateError.CustomFieldInputTooLong(it))
        }
        validateCustomFieldInputValid(customFields, customFieldDefinitions)?.let {
            return UpdateValidationResult.Error(WorkingTimeUpdateError.CustomFieldInputInvalid(it))
        }

        // validate description
        if (description != null && description.length > 10000) {
            return UpdateValidationResult.Error(WorkingTimeUpdateError.DescriptionTooLong)
        }
        // changed was set by the when above and tells updateWorkingTime whether to write.
        return UpdateValidationResult.Success(changed)
    }

    /**
     * All three modes return Valid, so validateForSwitchToBreakTime and
     * preValidateForSwitchToBreakTime pass this check in every mode. The when has no else, so a
     * new RecordingMode value requires a branch here.
     */
    fun validateRecordingModeForSwitchToBreakTime(): RecordingModeValidationResult {
        return when (permissionService.recordingMode) {
            RecordingMode.CLASSIC, RecordingMode.COMBINED, RecordingMode.STRICT -> RecordingModeValidationResult.Valid
        }
    }

    /**
     * In classic and combined modes a start is always allowed. In strict mode, an attendance type
     * without a running project time is refused, while a break type or a start alongside a project
     * time passes.
     */
    fun validateRecordingModeForWorkingTimeStart(
        runningProjectTime: ProjectTime?,
        workingTimeType: WorkingTimeType
    ): RecordingModeValidationResult {
        val recordingMode = permissionService.recordingMode

        return when (recordingMode) {
            RecordingMode.CLASSIC, RecordingMode.COMBINED -> {
                RecordingModeValidationResult.Valid
            }
            RecordingMode.STRICT -> {
                if (runningProjectTime == null
                    && workingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME
                ) {
                    RecordingModeValidationResult.NotAllowedStrict
                } else {
                    RecordingModeValidationResult.Valid
                }
            }
        }
    }

    /**
     * Classic mode always allows a stop. Combined and strict modes refuse it while a project time
     * is running; for example, strict mode with a running project time returns NotAllowedStrict.
     */
    fun validateRecordingModeForWorkingTimeStop(
        runningProjectTime: ProjectTime?
    ): RecordingModeValidationResult {
        return when (permissionService.recordingMode) {
            RecordingMode.CLASSIC -> RecordingModeValidationResult.Valid
            RecordingMode.COMBINED -> {
                when (runningProjectTime) {
                    null -> RecordingModeValidationResult.Valid
                    else -> RecordingModeValidationResult.NotAllowedCombined
                }
            }
            RecordingMode.STRICT -> {
                when (runningProjectTime) {
                    null -> RecordingModeValidationResult.Valid
                    else -> RecordingModeValidationResult.NotAllowedStrict
                }
            }
        }
    }

    /**
     * Reads the running recording from the DAO instead of taking it as an argument, so it reflects
     * the stored state at call time.
     */
    fun validateRecordingModeForWorkingTimeSwitch(): RecordingModeValidationResult {
        // The local copy reads the DAO once and lets the category check below use a single stable
        // value.
        val runningWorkingTime = runningWorkingTime
        // The safe calls make a missing recording or type compare as not BREAK_TIME, so that case
        // falls through to the mode rules.
        if (runningWorkingTime?.workingTimeType?.category == WorkingTimeTypeCategory.BREAK_TIME) {
            // switching away from BreakTime is always allowed
            return RecordingModeValidationResult.Valid
        }

        return when (permissionService.recordingMode) {
            RecordingMode.CLASSIC -> RecordingModeValidationResult.Valid
            RecordingMode.COMBINED -> {
                val runningProjectTime = projectTimeDao.runningProjectTime
                when (runningProjectTime) {
                    null -> RecordingModeValidationResult.Valid
                    else -> RecordingModeValidationResult.NotAllowedCombined
                }
            }
            // In strict mode any switch away from a non-break recording is refused, whether or not
            // a project time runs.
            RecordingMode.STRICT -> RecordingModeValidationResult.NotAllowedStrict
        }
    }

    /**
     * Works on whole dates: equal start and end dates are accepted because isBefore is false for
     * them.
     */
    fun validateUpdateWorkingTimeDateSpan(description: String?, startDate: LocalDate, endDate: LocalDate): WorkingTimeDateSpanEditError? {
        if (endDate.isBefore(startDate)) {
            return WorkingTimeDateSpanEditError.EndTimeBeforeStartTime
        }

        // validate description length
        if (description != null && description.length > 10000) {
            return WorkingTimeDateSpanEditError.DescriptionTooLong
        }
        return null
    }

    // returns an error code, 0 when the request is valid
    fun validateUpdateWorkingTimeRequest(description: String?, startDate: LocalDate?, endDate: LocalDate?): Int {
        // Codes checked in order: 31 for a missing start date, 32 for a missing end date, 1 for
        // end before start, 34 for a description over 10000 units, otherwise 0.
        if (startDate == null) {
            return 31
        }
        if (endDate == null) {
            return 32
        }
        if (endDate.isBefore(startDate)) {
            return 1
        }

        // validate description length
        if (description != null && description.length > 10000) {
            return 34
        }
        return 0
    }

    /**
     * Same two checks as validateUpdateWorkingTimeDateSpan, but on Calendar values through the
     * shared start-and-end check.
     */
    fun validateWorkingTimeDateSpan(description: String?, startDate: Calendar, endDate: Calendar): WorkingTimeDateSpanAddError? {
        if (!validateStartAndEndTime(startDate, endDate)) {
            return WorkingTimeDateSpanAddError.EndTimeBeforeStartTime
        }

        // validate description length
        if (description != null && description.length > 10000) {
            return WorkingTimeDateSpanAddError.DescriptionTooLong
        }
        return null
    }

    /**
     * Combines the permission for working-time date and time changes with the server's day range.
     * With no options stored, a null range is passed on.
     */
    fun validateWorkingTimeDateTimeChangeable(recordingDateTimes: RecordingDateTimes, currentDate: Calendar): DateTimeChangeableResult {
        return validateRecordDateTimeChangeable(
            recordingDateTimes,
            currentDate,
            permissionService.workingTimeDateTimeChangeable,
            preferences.timrOptions?.workingTimeDateTimeDayRange,
        )
    }

    /**
     * A reduced form of validateForAdd: only a present type, the order of start and end, and the
     * description length are checked, in that order.
     */
    fun validateWorkingTimeRequest(workingTimeType: WorkingTimeType?, description: String?, startDate: Calendar, endDate: Calendar): WorkingTimeAddError? {
        if (workingTimeType == null) {
            return WorkingTimeAddError.NoWorkingTimeTypeSelected(preferences.getTimrUrl())
        }

        if (!validateStartAndEndTime(startDate, endDate)) {
            return WorkingTimeAddError.EndTimeBeforeStartTime
        }

        // validate description length
        if (description != null && description.length > 10000) {
            return WorkingTimeAddError.DescriptionTooLong
        }
        return null
    }

    companion object {
        /**
         * A single logger shared by all instances of the service.
         */
        private val logger = LoggerFactory.getLogger(WorkingTimeService::class.java)
    }

}
