/*
 * Validates and saves drive logs, which are car trips with start and end times, odometer readings,
 * a category, purpose, route, places visited and custom fields. It builds on the shared
 * RecordService. Each public write operation (add, start, stop, update, delete) first runs its
 * matching validateFor… method, which returns the first rule that fails. Only when validation
 * passes does it call the matching perform or delete step and wrap the outcome in a RecordResult.
 * Operations on a running drive log hash the caller's current form values and compare them with
 * the stored record to detect local or remote changes before writing. Preferences supply the
 * location requirement, the last used category id and the options that set the date-time day range
 * and whether device-time checks apply.
 */
package com.fenverex.timr.service

import android.location.Location
import com.fenverex.timr.data.DatabaseManager
import com.fenverex.timr.data.dao.CarDao
import com.fenverex.timr.data.dao.DriveLogCategoryDao
import com.fenverex.timr.data.dao.DriveLogDao
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao
import com.fenverex.timr.data.model.Car
import com.fenverex.timr.data.model.CustomFieldDefinition
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.DriveLog
import com.fenverex.timr.data.model.DriveLogCategory
import com.fenverex.timr.location.LocationError
import com.fenverex.timr.util.Preferences
import java.util.Calendar
import kotlin.math.abs
import org.slf4j.LoggerFactory

/**
 * Passes its DAOs and shared services through to RecordService. Only preferences, the category DAO
 * and the permission service are kept as fields of this class.
 */
class DriveLogService(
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
    private val driveLogCategoryDao: DriveLogCategoryDao,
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

    /**
     * Read once when the service is built, so a later change to the drive-log location setting
     * only takes effect in a new instance. It is used both to check location accuracy at start and
     * stop and to prepare the location stored with the record.
     */
    private val locationRequirement = preferences.getLocationRequirementDriveLog()

    fun addDriveLog(
        car: Car?,
        startTime: Calendar,
        endTime: Calendar,
        startMileage: Long,
        endMileage: Long,
        ignoreDurationWarning: Boolean,
        ignoreMileagesEqual: Boolean,
        ignoreMileageDeltaExceeded: Boolean,
        category: DriveLogCategory?,
        purpose: String?,
        route: String?,
        visited: String?,
        currentDate: Calendar,
        timeValidationState: TimeValidationState?,
        customFieldDefinitions: List<CustomFieldDefinition>,
        customFields: Map<Int, String>,
    ): RecordResult<DriveLog, DriveLogAddError> {
        // Validation runs first and reports only the first error it finds; nothing is written when
        // it fails.
        validateForAdd(
            car,
            startTime,
            endTime,
            startMileage,
            endMileage,
            ignoreDurationWarning,
            ignoreMileagesEqual,
            ignoreMileageDeltaExceeded,
            category,
            purpose,
            timeValidationState,
            currentDate,
            customFieldDefinitions,
            customFields,
        )?.let { addError ->
            logger.info("Adding DriveLog failed with error: $addError")
            return RecordResult.Error(addError)
        }
        // validateForAdd returns null only after its allowed branch has rejected a null car and a
        // null category, so these non-null assertions cannot fail here.
        val (validCar, validCategory) = car!! to category!!

        val driveLog = performAddDriveLog(
            validCar,
            startTime,
            endTime,
            startMileage,
            endMileage,
            validCategory,
            route,
            purpose,
            visited,
            customFields,
        )

        // The category is remembered only after a successful add or stop, never on start or
        // update, so getLastUsedDriveLogCategory can offer it as the default next time.
        setLastUsedDriveLogCategory(validCategory)

        logger.info("Adding DriveLog was successful")

        return RecordResult.Success(driveLog)
    }

    private fun setLastUsedDriveLogCategory(category: DriveLogCategory) {
        // Only the id is stored; getLastUsedDriveLogCategory resolves it back to a category and
        // falls back when that id no longer exists.
        preferences.lastUsedDriveLogCategoryId = category.categoryId
    }

    /**
     * Reads the running drive log fresh from the DAO and passes the base check three things: the
     * id and stored hash of the record the caller last saw, plus the hash of the caller's current
     * values. The resulting state distinguishes local, remote, both, stopped or no change.
     */
    fun checkRunningDriveLogChanged(
        lastUsedRunningRecord: DriveLog,
        currentPropertyHash: Int,
    ): RunningRecordingChangedState<DriveLog> = super.checkRunningRecordingChanged(
        getRunningDriveLog(),
        lastUsedRunningRecord.recordId,
        lastUsedRunningRecord.getTimrHashValue(),
        currentPropertyHash,
    )

    /**
     * Compares against the drive log currently running in the database; validateForStart refuses a
     * start when this reports AnotherStarted.
     */
    fun checkStartedDriveLogChanged(): StartingRecordingChangedState<DriveLog> = super.checkStartedRecordingChanged(getRunningDriveLog())

    /**
     * Deletes a running drive log only while it is still running and has not been changed
     * remotely. Edits made only locally do not block the delete.
     */
    fun deleteDriveLog(
        runningDriveLog: DriveLog,
        startTime: Calendar,
        car: Car,
        category: DriveLogCategory,
        startMileage: Long,
        route: String?,
        purpose: String?,
        visited: String?,
        customFields: Map<Int, String>,
    ): RecordResult<DriveLog, DriveLogDeleteError> {
        // Check params for deleting DriveLog
        validateForDeleteDriveLog(
            runningDriveLog,
            startTime,
            car,
            category,
            startMileage,
            route,
            purpose,
            visited,
            customFields,
        )?.let { deleteError ->
            return RecordResult.Error(deleteError)
        }

        // Delete running DriveLog
        deleteRecording(runningDriveLog)

        // The success result carries the same object the caller passed in, as the deleted record.
        return RecordResult.Success(runningDriveLog)
    }

    /**
     * Both this and getCustomFieldDefinitions delegate to the base class with DriveLog as the
     * record type.
     */
    fun generateCustomFields() = super.generateCustomFields(DriveLog::class.java)

    fun getCustomFieldDefinitions() = super.getCustomFieldDefinitions(DriveLog::class.java)

    /**
     * Returns the category with the stored last-used id. It falls back to the first category when
     * that id is null, blank or not found, and returns null only if that fallback lookup itself
     * yields null.
     */
    fun getLastUsedDriveLogCategory(): DriveLogCategory? {
        val categoryId = preferences.lastUsedDriveLogCategoryId
        return if (categoryId.isNullOrBlank().not()) {
            // The assertion is covered by the isNullOrBlank check above; an id that no longer
            // resolves falls through to the first category.
            driveLogCategoryDao.getDriveLogCategoryById(categoryId!!)
                ?: driveLogCategoryDao.getFirstDriveLogCategory()
        } else {
            driveLogCategoryDao.getFirstDriveLogCategory()
        }
    }

    /**
     * Read from the DAO on each call, so every validation sees the currently stored running
     * record.
     */
    fun getRunningDriveLog(): DriveLog? = driveLogDao.runningDriveLog

    /**
     * Every validateFor… method checks this first, except validateForUpdate.
     */
    fun isDriveLogRecordingAllowed(): Boolean = permissionService.recordDriveLogAllowed

    /**
     * Starts a new running drive log without an end time or end mileage. lastEndMileage is
     * supplied by the caller and compared with startMileage to catch odometer gaps.
     */
    fun startDriveLog(
        car: Car?,
        startMileage: Long,
        startTime: Calendar,
        startTimeChanged: Boolean,
        lastEndMileage: Long,
        category: DriveLogCategory?,
        route: String?,
        purpose: String?,
        visited: String?,
        ignoreStartDifference: Boolean,
        startLocation: Location?,
        timeValidationState: TimeValidationState?,
        customFieldDefinitions: List<CustomFieldDefinition>,
        customFields: Map<Int, String>,
    ): RecordResult<DriveLog, DriveLogStartError> {
        validateForStart(
            car,
            startMileage,
            lastEndMileage,
            ignoreStartDifference,
            category,
            startLocation,
            timeValidationState,
            customFields,
            customFieldDefinitions,
        )?.let { startError ->
            logger.info("Starting DriveLog failed with error: $startError")
            return RecordResult.Error(startError)
        }

        // validateForStart rejects a null car and a null category before it can return null, so
        // these assertions hold.
        val (validCar, validCategory) = car!! to category!!

        // The start location passes through locationRequirement before being stored, after
        // validateForStart has already checked its accuracy and age.
        val driveLog = performStartDriveLog(
            validCar,
            startTime,
            startTimeChanged,
            startMileage,
            validCategory,
            route,
            purpose,
            visited,
            customFields,
            locationRequirement.prepareLocationForRecord(startLocation),
        )

        logger.info("Starting DriveLog was successful")

        return RecordResult.Success(driveLog)
    }

    /**
     * Ends a running drive log with its final times, mileages and stop location. Validation also
     * confirms that the record was not stopped or changed remotely since the caller loaded it.
     */
    fun stopDriveLog(
        driveLog: DriveLog,
        car: Car?,
        startTime: Calendar,
        endTime: Calendar,
        startMileage: Long,
        endMileage: Long,
        ignoreDurationWarning: Boolean,
        ignoreStartDifference: Boolean,
        ignoreMileagesEqual: Boolean,
        ignoreMileageDeltaExceeded: Boolean,
        stopLocation: Location?,
        category: DriveLogCategory?,
        purpose: String?,
        currentDate: Calendar,
        startTimeChanged: Boolean,
        endTimeChanged: Boolean,
        route: String?,
        visited: String?,
        timeValidationState: TimeValidationState?,
        customFieldDefinitions: List<CustomFieldDefinition>,
        customFields: Map<Int, String>,
    ): RecordResult<DriveLog, DriveLogStopError> {
        validateForStop(
            driveLog,
            car,
            startTime,
            endTime,
            startMileage,
            endMileage,
            ignoreDurationWarning,
            ignoreStartDifference,
            ignoreMileagesEqual,
            ignoreMileageDeltaExceeded,
            stopLocation,
            category,
            purpose,
            route,
            visited,
            currentDate,
            timeValidationState,
            customFields,
            customFieldDefinitions,
        )?.let { stopError ->
            logger.info("Stopping DriveLog failed with error: $stopError")
            return RecordResult.Error(stopError)
        }

        // validateForStop rejects a null car or category at its top, so these assertions cannot
        // throw here.
        val (validCar, validCategory) = car!! to category!!

        val stoppedDriveLog = performStopDriveLog(
            driveLog,
            validCar,
            startTime,
            endTime,
            startTimeChanged,
            endTimeChanged,
            startMileage,
            endMileage,
            validCategory,
            route,
            purpose,
            visited,
            locationRequirement.prepareLocationForRecord(stopLocation),
            customFields,
        )

        setLastUsedDriveLogCategory(validCategory)

        logger.info("Stopping DriveLog was successful")

        return RecordResult.Success(stoppedDriveLog)
    }

    /**
     * Saves edits to a running drive log without stopping it. A write happens only when the form
     * differs locally from the stored record.
     */
    fun updateDriveLog(
        runningDriveLog: DriveLog,
        car: Car?,
        startTime: Calendar,
        startTimeChanged: Boolean,
        category: DriveLogCategory?,
        startMileage: Long,
        endMileage: Long,
        route: String?,
        visited: String?,
        purpose: String?,
        customFieldDefinitions: List<CustomFieldDefinition>,
        customFields: Map<Int, String>,
    ): RecordResult<DriveLog, DriveLogUpdateError> {
        // validateForUpdate returns either an error, or a success carrying whether the caller's
        // values differ from the stored record.
        when (
            val validateUpdateResult =
                validateForUpdate(
                    runningDriveLog,
                    car,
                    category,
                    startTime,
                    startMileage,
                    route,
                    purpose,
                    visited,
                    customFieldDefinitions,
                    customFields,
                )
        ) {
            is UpdateValidationResult.Error -> {
                logger.info("Updating DriveLog failed with error: ${validateUpdateResult.error}")
                return RecordResult.Error(validateUpdateResult.error)
            }
            is UpdateValidationResult.Success -> {
                when (validateUpdateResult.result) {
                    LocalRecordingChangedState.Changed -> {
                        // Reached only after validateForUpdate succeeded, which it does only after
                        // its non-null checks on car and category.
                        val (validCar, validCategory) = car!! to category!!
                        val driveLog =
                            performUpdateDriveLog(
                                runningDriveLog,
                                validCar,
                                startTime,
                                startTimeChanged,
                                validCategory,
                                startMileage,
                                endMileage,
                                route,
                                visited,
                                purpose,
                                customFields,
                            )
                        logger.info("Updating DriveLog was successful")
                        return RecordResult.Success(driveLog)
                    }
                    LocalRecordingChangedState.Unchanged -> {
                        logger.info("Updating DriveLog skipped, no changes")
                        // No write happens, so the caller gets back the same running record it
                        // passed in.
                        return RecordResult.Success(runningDriveLog)
                    }
                }
            }
        }
    }

    /**
     * Combines the drive-log date-time permission with the day range from the stored options. When
     * no options are stored, a null day range is passed to the base check.
     */
    fun validateDriveLogDateTimeChangeable(
        recordingDateTimes: RecordingDateTimes,
        currentDate: Calendar,
    ): DateTimeChangeableResult {
        val dateTimeChangeable = permissionService.driveLogDateTimeChangeable
        val timrOptions = preferences.timrOptions
        return validateRecordDateTimeChangeable(
            recordingDateTimes,
            currentDate,
            dateTimeChangeable,
            timrOptions?.driveLogDateTimeDayRange,
        )
    }

    /**
     * Checks a finished drive log entered after the fact and returns the first failing rule, or
     * null when all pass. The order of checks decides which error the user sees when several
     * apply.
     */
    fun validateForAdd(
        car: Car?,
        startTime: Calendar,
        endTime: Calendar,
        startMileage: Long,
        endMileage: Long,
        ignoreDurationWarning: Boolean,
        ignoreMileagesEqual: Boolean,
        ignoreMileageDeltaExceeded: Boolean,
        category: DriveLogCategory?,
        purpose: String?,
        timeValidationState: TimeValidationState?,
        currentDate: Calendar,
        customFieldDefinitions: List<CustomFieldDefinition>,
        customFields: Map<Int, String>,
    ): DriveLogAddError? {
        if (!isDriveLogRecordingAllowed()) return DriveLogAddError.RecordingNotAllowed

        // Custom fields are checked before the date-time rules, so a too-long, invalid or missing
        // mandatory field is reported even when the times would also be rejected.
        validateCustomFieldInputTooLong(customFields, customFieldDefinitions)?.let { fieldNames ->
            return DriveLogAddError.CustomFieldInputTooLong(fieldNames)
        }

        validateCustomFieldInputValid(customFields, customFieldDefinitions)?.let { invalidFields ->
            return DriveLogAddError.CustomFieldInputInvalid(invalidFields)
        }

        validateCustomFieldsMandatoryError(customFields, customFieldDefinitions)?.let { fieldNames ->
            return DriveLogAddError.CustomFieldIsMandatory(fieldNames)
        }

        // A true value means the duration limit is skipped. That happens when the caller has
        // accepted the warning or when date-time changes are not allowed at all.
        val durationWarningEnabled =
            ignoreDurationWarning ||
                permissionService.driveLogDateTimeChangeable == DateTimeChangeable.NOT_ALLOWED

        // Defaults to true when no options are stored, so the manipulated and not-determined time
        // checks below apply unless options set time matching to false.
        val cloudSyncActivated = preferences.timrOptions?.timeMatchingRequired ?: true

        when (
            validateDriveLogDateTimeChangeable(
                RecordingDateTimes(startTime = startTime, endTime = endTime),
                currentDate,
            )
        ) {
            // Only the two allowed results go on to the field checks; every other result is
            // returned as its own error.
            DateTimeChangeableResult.ALLOWED,
            DateTimeChangeableResult.ALLOWED_WITH_WARNING,
            -> {
                if (car == null) return DriveLogAddError.NoCarSelected
                if (!validateStartAndEndTime(startTime, endTime)) return DriveLogAddError.EndTimeBeforeStartTime
                if (!durationWarningEnabled && !validateDuration(startTime, endTime)) return DriveLogAddError.DurationTooLong
                // This runs before the delta and equality checks, so an end below the start is
                // always an error regardless of the ignore flags. For example, start 1000 and end
                // 900 gives EndMileageLowerThanStartMileage.
                if (startMileageGreaterThanEndMileage(startMileage, endMileage)) return DriveLogAddError.EndMileageLowerThanStartMileage
                if (category == null) return DriveLogAddError.NoCategorySelected
                // With start 1000 and end 1600, the difference of 600 exceeds 500 and fails unless
                // ignoreMileageDeltaExceeded is set. Start 1000 and end 1000 passes here, then
                // fails the next check unless ignoreMileagesEqual is set.
                if (mileageDeltaExceeded(startMileage, endMileage) && !ignoreMileageDeltaExceeded) return DriveLogAddError.MileageDeltaExceeded
                if (mileagesEqual(startMileage, endMileage) && !ignoreMileagesEqual) return DriveLogAddError.MileageEqual
                // The category's own flag decides whether a purpose is needed; a null, empty or
                // whitespace-only purpose counts as missing.
                if (category.purposeRequired && purpose.isNullOrBlank()) return DriveLogAddError.PurposeRequired
                // Manipulated or undetermined device time is rejected only when time matching is
                // required.
                if (timeValidationState is TimeValidationState.Manipulated &&
                    cloudSyncActivated
                ) {
                    return DriveLogAddError.TimeValidationStateManipulated
                }
                if (timeValidationState is TimeValidationState.NotDetermined &&
                    cloudSyncActivated
                ) {
                    return DriveLogAddError.TimeValidationStateNotDetermined
                }
            }
            DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE -> return DriveLogAddError.DateTimeChangeableNotAllowedTimeInFuture
            DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE -> return DriveLogAddError.DateTimeChangeableNotAllowedTimeOutsideDayRange
            DateTimeChangeableResult.NOT_ALLOWED -> return DriveLogAddError.DateTimeChangeableNotAllowed
        }
        // Null means every rule passed; addDriveLog treats any non-null result as a failure.
        return null
    }

    /**
     * Hashes the values the caller currently shows and compares them with the stored running
     * record. Remote changes and an already stopped record block the delete, while local-only
     * edits or no change let it proceed.
     */
    fun validateForDeleteDriveLog(
        runningDriveLog: DriveLog,
        startTime: Calendar,
        car: Car,
        category: DriveLogCategory,
        startMileage: Long,
        route: String?,
        purpose: String?,
        visited: String?,
        customFields: Map<Int, String>,
    ): DriveLogDeleteError? {
        if (!isDriveLogRecordingAllowed()) return DriveLogDeleteError.RecordingNotAllowed

        when (
            val changedState =
                checkRunningDriveLogChanged(
                    runningDriveLog,
                    DriveLog.calculateTimrHashCode(
                        runningDriveLog.recordId,
                        startTime,
                        car.carId,
                        category.categoryId,
                        startMileage,
                        route,
                        purpose,
                        visited,
                        customFields,
                    ),
                )
        ) {
            is RunningRecordingChangedState.LocallyAndRemotely,
            is RunningRecordingChangedState.Remotely,
            -> return DriveLogDeleteError.RecordingUpdated
            is RunningRecordingChangedState.Stopped -> return DriveLogDeleteError.NotRunning
            is RunningRecordingChangedState.Locally,
            is RunningRecordingChangedState.Nothing,
            -> {
            }
        }
        return null
    }

    /**
     * Applies the same rules in the same effective order as validateForAdd. The difference is that
     * the date-time check also receives the record's original start and end times alongside the
     * new ones.
     */
    fun validateForEdit(
        car: Car?,
        startTime: Calendar,
        endTime: Calendar,
        originalStartTime: Calendar,
        originalEndTime: Calendar,
        startMileage: Long,
        endMileage: Long,
        ignoreDurationWarning: Boolean,
        ignoreMileagesEqual: Boolean,
        ignoreMileageDeltaExceeded: Boolean,
        category: DriveLogCategory?,
        purpose: String?,
        currentDate: Calendar,
        timeValidationState: TimeValidationState?,
        customFieldDefinitions: List<CustomFieldDefinition>,
        customFields: Map<Int, String>,
    ): DriveLogEditError? {
        if (!isDriveLogRecordingAllowed()) return DriveLogEditError.RecordingNotAllowed

        val durationWarningEnabled =
            ignoreDurationWarning ||
                permissionService.driveLogDateTimeChangeable == DateTimeChangeable.NOT_ALLOWED

        // Same default as in validateForAdd: missing options count as time matching required.
        val cloudAutoSynchronizationActivated = preferences.timrOptions?.timeMatchingRequired ?: true

        validateCustomFieldInputTooLong(customFields, customFieldDefinitions)?.let { fieldNames ->
            return DriveLogEditError.CustomFieldInputTooLong(fieldNames)
        }

        validateCustomFieldInputValid(customFields, customFieldDefinitions)?.let { invalidFields ->
            return DriveLogEditError.CustomFieldInputInvalid(invalidFields)
        }

        validateCustomFieldsMandatoryError(customFields, customFieldDefinitions)?.let { fieldNames ->
            return DriveLogEditError.CustomFieldIsMandatory(fieldNames)
        }

        when (
            validateDriveLogDateTimeChangeable(
                RecordingDateTimes(
                    originalStartTime = originalStartTime,
                    originalEndTime = originalEndTime,
                    startTime = startTime,
                    endTime = endTime,
                ),
                currentDate,
            )
        ) {
            DateTimeChangeableResult.ALLOWED,
            DateTimeChangeableResult.ALLOWED_WITH_WARNING,
            -> {
                if (car == null) return DriveLogEditError.NoCarSelected
                if (!validateStartAndEndTime(startTime, endTime)) return DriveLogEditError.EndTimeBeforeStartTime
                if (!durationWarningEnabled && !validateDuration(startTime, endTime)) return DriveLogEditError.DurationTooLong
                if (startMileageGreaterThanEndMileage(startMileage, endMileage)) return DriveLogEditError.EndMileageLowerThanStartMileage
                if (category == null) return DriveLogEditError.NoCategorySelected
                if (mileageDeltaExceeded(startMileage, endMileage) && !ignoreMileageDeltaExceeded) return DriveLogEditError.MileageDeltaExceeded
                if (mileagesEqual(startMileage, endMileage) && !ignoreMileagesEqual) return DriveLogEditError.MileageEqual
                if (category.purposeRequired && purpose.isNullOrBlank()) return DriveLogEditError.PurposeRequired
                if (timeValidationState is TimeValidationState.Manipulated &&
                    cloudAutoSynchronizationActivated
                ) {
                    return DriveLogEditError.TimeValidationStateManipulated
                }
                if (timeValidationState is TimeValidationState.NotDetermined &&
                    cloudAutoSynchronizationActivated
                ) {
                    return DriveLogEditError.TimeValidationStateNotDetermined
                }
            }
            DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE -> return DriveLogEditError.DateTimeChangeableNotAllowedTimeInFuture
            DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE -> return DriveLogEditError.DateTimeChangeableNotAllowedTimeOutsideDayRange
            DateTimeChangeableResult.NOT_ALLOWED -> return DriveLogEditError.DateTimeChangeableNotAllowed
        }

        return null
    }

    /**
     * Runs before a new drive log starts, in this order: permission, no other running record, a
     * car, custom field format, a usable car, odometer against the last end reading, category,
     * device time and finally location. Mandatory custom fields are not enforced at start.
     */
    fun validateForStart(
        car: Car?,
        startMileage: Long,
        lastEndMileage: Long,
        ignoreStartDifference: Boolean,
        category: DriveLogCategory?,
        startLocation: Location?,
        timeValidationState: TimeValidationState?,
        customFields: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
    ): DriveLogStartError? {

        if (!isDriveLogRecordingAllowed()) return DriveLogStartError.RecordingNotAllowed

        // AnotherStarted means a running drive log already exists, so a second one is refused.
        when (checkStartedDriveLogChanged()) {
            is StartingRecordingChangedState.AnotherStarted -> {
                return DriveLogStartError.AlreadyRunning
            }
            is StartingRecordingChangedState.Nothing -> {
            }
        }
        if (car == null) return DriveLogStartError.NoCarSelected

        validateCustomFieldInputTooLong(customFields, customFieldDefinitions)?.let { fieldNames ->
            return DriveLogStartError.CustomFieldInputTooLong(fieldNames)
        }

        validateCustomFieldInputValid(customFields, customFieldDefinitions)?.let { invalidFields ->
            return DriveLogStartError.CustomFieldInputInvalid(invalidFields)
        }

        // Checked after the custom field format checks, so a bad custom field is reported before
        // an unusable car.
        if (!car.isUsable) return DriveLogStartError.CarIsNotUsable

        val cloudSyncActivated = preferences.timrOptions?.timeMatchingRequired ?: true

        // Computed here but reported only after every other check, so mileage, category and
        // device-time errors take precedence over location errors.
        val locationError = locationRequirement.accuracyIsValid(startLocation)
        // The error carries lastEndMileage so the caller can show the expected minimum. For
        // example, last end 10000 and start 9990 fails here, while start 10000 passes.
        if (startMileageLowerThanLastEndMileage(startMileage, lastEndMileage)) return DriveLogStartError.StartMileageLowerThanLastEndMileage(lastEndMileage)
        // Arguments are in last-end, start order. With last end 10000 and start 10600, the gap of
        // 600 exceeds 500 and fails unless ignoreStartDifference is set; a gap of exactly 500
        // passes.
        if (mileageDeltaExceeded(lastEndMileage, startMileage) && !ignoreStartDifference) {
            return DriveLogStartError.StartMileageFarMoreThanLastEndMileage
        }
        if (category == null) return DriveLogStartError.NoCategorySelected
        if (timeValidationState is TimeValidationState.Manipulated &&
            cloudSyncActivated
        ) {
            return DriveLogStartError.TimeValidationStateManipulated
        }
        if (timeValidationState is TimeValidationState.NotDetermined &&
            cloudSyncActivated
        ) {
            return DriveLogStartError.TimeValidationStateNotDetermined
        }
        // A null result from accuracyIsValid means the location is acceptable; each LocationError
        // maps to its own start error.
        locationError?.let {
            when (it) {
                LocationError.ACCURACY_TOO_LOW -> return DriveLogStartError.LocationAccuracyTooLow
                LocationError.TOO_OLD -> return DriveLogStartError.LocationTooOld
                LocationError.NO_LOCATION -> return DriveLogStartError.NoLocation
            }
        }
        return null
    }

    /**
     * Runs before a drive log is stopped. Car, usability and category are checked first because
     * the change-detection hash needs the car and category ids. Then come the running-record
     * check, custom fields, times, mileages, purpose, device time and location.
     */
    fun validateForStop(
        runningDriveLog: DriveLog,
        car: Car?,
        startTime: Calendar,
        endTime: Calendar,
        startMileage: Long,
        endMileage: Long,
        ignoreDurationWarning: Boolean,
        ignoreStartDifference: Boolean,
        ignoreMileagesEqual: Boolean,
        ignoreMileageDeltaExceeded: Boolean,
        stopLocation: Location?,
        category: DriveLogCategory?,
        purpose: String?,
        route: String?,
        visited: String?,
        currentDate: Calendar,
        timeValidationState: TimeValidationState?,
        customFields: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
    ): DriveLogStopError? {
        if (!isDriveLogRecordingAllowed()) return DriveLogStopError.RecordingNotAllowed

        val durationWarningEnabled =
            ignoreDurationWarning ||
                permissionService.driveLogDateTimeChangeable == DateTimeChangeable.NOT_ALLOWED

        val cloudSyncActivated = preferences.timrOptions?.timeMatchingRequired ?: true

        if (car == null) return DriveLogStopError.NoCarSelected
        if (!car.isUsable) return DriveLogStopError.CarIsNotUsable
        if (category == null) return DriveLogStopError.NoCategorySelected
        // Local-only edits and no change both pass. A remote change, or a record that was already
        // stopped, is refused.
        when (
            val changedState =
                checkRunningDriveLogChanged(
                    runningDriveLog,
                    DriveLog.calculateTimrHashCode(
                        runningDriveLog.recordId,
                        startTime,
                        car.carId,
                        category.categoryId,
                        startMileage,
                        route,
                        purpose,
                        visited,
                        customFields,
                    ),
                )
        ) {
            is RunningRecordingChangedState.LocallyAndRemotely,
            is RunningRecordingChangedState.Remotely,
            -> return DriveLogStopError.RecordingUpdated
            is RunningRecordingChangedState.Stopped -> return DriveLogStopError.NotRunning
            is RunningRecordingChangedState.Locally,
            is RunningRecordingChangedState.Nothing,
            -> {
            }
        }

        validateCustomFieldInputTooLong(customFields, customFieldDefinitions)?.let { fieldNames ->
            return DriveLogStopError.CustomFieldInputTooLong(fieldNames)
        }

        validateCustomFieldInputValid(customFields, customFieldDefinitions)?.let { invalidFields ->
            return DriveLogStopError.CustomFieldInputInvalid(invalidFields)
        }

        validateCustomFieldsMandatoryError(customFields, customFieldDefinitions)?.let { fieldNames ->
            return DriveLogStopError.CustomFieldIsMandatory(fieldNames)
        }

        val recordingDateTimes =
            RecordingDateTimes(
                startTime = startTime,
                endTime = endTime,
            )

        // Unlike add and edit, NOT_ALLOWED continues to the field checks here, so the date-time
        // permission alone does not block a stop. Only a time in the future or outside the day
        // range is refused.
        when (validateDriveLogDateTimeChangeable(recordingDateTimes, currentDate)) {
            DateTimeChangeableResult.ALLOWED,
            DateTimeChangeableResult.ALLOWED_WITH_WARNING,
            DateTimeChangeableResult.NOT_ALLOWED,
            -> {
                // As in validateForStart, the location result is held back until every other check
                // has passed.
                val locationError = locationRequirement.accuracyIsValid(stopLocation)
                if (!validateStartAndEndTime(startTime, endTime)) return DriveLogStopError.EndTimeBeforeStartTime
                if (!durationWarningEnabled && !validateDuration(startTime, endTime)) return DriveLogStopError.DurationTooLong
                // Here the start mileage is compared with the car's stored last end reading,
                // whereas validateForStart uses a value supplied by the caller.
                if (startMileageLowerThanLastEndMileage(startMileage, car.lastEndMileage)) return DriveLogStopError.StartMileageLowerThanLastEndMileage(car.lastEndMileage)
                if (startMileageGreaterThanEndMileage(startMileage, endMileage)) return DriveLogStopError.EndMileageLowerThanStartMileage
                // There are two separate delta checks. The gap from the car's last end to this
                // start can be ignored with ignoreStartDifference; the distance driven can be
                // ignored with ignoreMileageDeltaExceeded.
                if (mileageDeltaExceeded(car.lastEndMileage, startMileage) && !ignoreStartDifference) return DriveLogStopError.StartMileageFarMoreThanLastEndMileage
                if (mileageDeltaExceeded(startMileage, endMileage) && !ignoreMileageDeltaExceeded) return DriveLogStopError.MileageDeltaExceeded
                if (mileagesEqual(startMileage, endMileage) && !ignoreMileagesEqual) return DriveLogStopError.MileageEqual
                if (category.purposeRequired && purpose.isNullOrBlank()) return DriveLogStopError.PurposeRequired
                if (timeValidationState is TimeValidationState.Manipulated &&
                    cloudSyncActivated
                ) {
                    return DriveLogStopError.TimeValidationStateManipulated
                }
                if (timeValidationState is TimeValidationState.NotDetermined &&
                    cloudSyncActivated
                ) {
                    return DriveLogStopError.TimeValidationStateNotDetermined
                }
                locationError?.let {
                    when (it) {
                        LocationError.ACCURACY_TOO_LOW -> return DriveLogStopError.LocationAccuracyTooLow
                        LocationError.TOO_OLD -> return DriveLogStopError.LocationTooOld
                        LocationError.NO_LOCATION -> return DriveLogStopError.NoLocation
                    }
                }
            }
            DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE -> return DriveLogStopError.DateTimeChangeableNotAllowedTimeInFuture
            DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE -> return DriveLogStopError.DateTimeChangeableNotAllowedTimeOutsideDayRange
        }
        return null
    }

    /**
     * Checks only car, category, change state and custom field format. Recording permission,
     * date-time rules, mileages and mandatory custom fields are not checked for an update.
     */
    fun validateForUpdate(
        runningDriveLog: DriveLog,
        car: Car?,
        category: DriveLogCategory?,
        startTime: Calendar,
        startMileage: Long,
        route: String?,
        purpose: String?,
        visited: String?,
        customFieldDefinitions: List<CustomFieldDefinition>,
        customFields: Map<Int, String>,
    ): UpdateValidationResult<DriveLogUpdateError> {
        if (car == null) return UpdateValidationResult.Error(DriveLogUpdateError.NoCarSelected)
        if (category == null) return UpdateValidationResult.Error(DriveLogUpdateError.NoCategorySelected)

        val changedState =
            checkRunningDriveLogChanged(
                runningDriveLog,
                DriveLog.calculateTimrHashCode(
                    runningDriveLog.recordId,
                    startTime,
                    car.carId,
                    category.categoryId,
                    startMileage,
                    route,
                    purpose,
                    visited,
                    customFields,
                ),
            )

        // Locally means the form differs from the stored record and becomes Changed. Nothing
        // becomes Unchanged, which lets updateDriveLog skip the write.
        val runningDriveLogDataChangeState =
            when (changedState) {
                is RunningRecordingChangedState.LocallyAndRemotely,
                is RunningRecordingChangedState.Remotely,
                -> return UpdateValidationResult.Error(DriveLogUpdateError.RecordingUpdated)
                is RunningRecordingChangedState.Stopped -> return UpdateValidationResult.Error(DriveLogUpdateError.NotRunning)
                is RunningRecordingChangedState.Locally -> LocalRecordingChangedState.Changed
                is RunningRecordingChangedState.Nothing -> LocalRecordingChangedState.Unchanged
            }

        // Custom field errors are reported only after the change check, so a remote change or a
        // stopped record takes precedence.
        validateCustomFieldInputTooLong(customFields, customFieldDefinitions)?.let { fieldNames ->
            return UpdateValidationResult.Error(DriveLogUpdateError.CustomFieldInputTooLong(fieldNames))
        }

        validateCustomFieldInputValid(customFields, customFieldDefinitions)?.let { invalidFields ->
            return UpdateValidationResult.Error(DriveLogUpdateError.CustomFieldInputInvalid(invalidFields))
        }

        return UpdateValidationResult.Success(runningDriveLogDataChangeState)
    }

    companion object {
        /**
         * Shared by all instances; every public write operation logs its outcome through it.
         */
        private val logger = LoggerFactory.getLogger(DriveLogService::class.java)
    }

    /**
     * Uses the absolute difference, so argument order does not matter. The limit is strict: a
     * difference of exactly 500 is allowed, while 501 is not.
     */
    private fun mileageDeltaExceeded(
        startMileage: Long,
        endMileage: Long,
    ): Boolean = abs(startMileage - endMileage) > 500L

    private fun mileagesEqual(
        startMileage: Long,
        endMileage: Long,
    ): Boolean = startMileage == endMileage

    /**
     * Equal mileages return false here; mileagesEqual handles that case separately.
     */
    private fun startMileageGreaterThanEndMileage(
        startMileage: Long,
        endMileage: Long,
    ) = startMileage > endMileage

    /**
     * Equality passes; only a start strictly below the last end reading fails.
     */
    private fun startMileageLowerThanLastEndMileage(
        startMileage: Long,
        lastEndMileage: Long,
    ) = startMileage < lastEndMileage
}
