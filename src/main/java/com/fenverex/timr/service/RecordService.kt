/*
 * Shared persistence and validation steps for working times, project times and drive logs, meant
 * to be extended by concrete recording services. The validate* helpers check time order, a 24-hour
 * length cap, break length, the day-range rule for editing dates and custom-field input. The
 * perform* methods build or reload a record, overwrite its fields from the caller's arguments and
 * write it through DatabaseManager. Starting creates a record, pausing stores the pause start, and
 * resuming or stopping a paused working or project time folds the pause into the break time and
 * clears it; switching stops the running record and starts a new one at the same instant. Each
 * method that edits an existing record refreshes it from the database first, so the arguments
 * overwrite reloaded values while fields it does not set keep their stored state.
 */
package com.fenverex.timr.service

import android.location.Location
import com.fenverex.timr.data.DatabaseManager
import com.fenverex.timr.data.dao.CarDao
import com.fenverex.timr.data.dao.DriveLogDao
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao
import com.fenverex.timr.data.model.Car
import com.fenverex.timr.data.model.CustomField
import com.fenverex.timr.data.model.CustomFieldDefinition
import com.fenverex.timr.data.model.CustomFieldsForRecordType
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.DriveLog
import com.fenverex.timr.data.model.DriveLogCategory
import com.fenverex.timr.data.model.DurationUnit
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.ProjectTimeReducedEntry
import com.fenverex.timr.data.model.ProjectTimeValidation
import com.fenverex.timr.data.model.ProjectTimeValidationCategory
import com.fenverex.timr.data.model.Record
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeReducedEntry
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.extensions.generateEmptyCustomFieldValues
import com.fenverex.timr.extensions.localDate
import com.fenverex.timr.extensions.minusWeekdays
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrUtils
import java.time.LocalDate
import java.util.Calendar
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * File-level logger named after RecordService, so calls to these helpers from any subclass log
 * under that one name. Most perform* methods log the record twice: plainly at info level and
 * through toSensitiveString at debug level.
 */
private val logger: Logger = LoggerFactory.getLogger(RecordService::class.java)

/**
 * Holds no mutable state of its own; every method reads or writes through the injected
 * DatabaseManager, DAOs and services. The DAOs and the analytics service are protected for
 * subclasses, while databaseManager, carDao and lastUsedInfoService are reachable only through the
 * methods below.
 */
abstract class RecordService(
    private val databaseManager: DatabaseManager,

    protected val workingTimeDao: WorkingTimeDao,
    protected val projectTimeDao: ProjectTimeDao,
    protected val driveLogDao: DriveLogDao,
    protected val workingTimeReducedEntryDao: WorkingTimeReducedEntryDao,
    protected val projectTimeReducedEntryDao: ProjectTimeReducedEntryDao,
    private val carDao: CarDao,

    private val lastUsedInfoService: LastUsedInfoService,
    protected val analyticsService: AnalyticsService,

    ) {
    // Result of checkStartedRecordingChanged: Nothing when no record is running, AnotherStarted
    // carrying the running record otherwise.
    sealed class StartingRecordingChangedState<R : Record> {
        /**
         * Nothing has no state, so equality is by type alone: any two Nothing instances are equal
         * whatever their type argument, and hashCode uses the class's hash so equal instances hash
         * alike. The stateless Locally and Stopped classes below follow the same pattern.
         */
        class Nothing<R : Record> : StartingRecordingChangedState<R>() {
            override fun equals(other: Any?) = other is StartingRecordingChangedState.Nothing<*>

            override fun hashCode() = StartingRecordingChangedState.Nothing::class.hashCode()

            override fun toString() = "Nothing"
        }

        /**
         * As a data class, two results are equal only when they carry equal records.
         */
        data class AnotherStarted<R : Record>(val currentlyRunningRecording: R) :
            StartingRecordingChangedState<R>()
    }

    // Result of checkRunningRecordingChanged; the variants that carry currentlyRunningRecording
    // hand the freshly read record to the caller, while Nothing, Locally and Stopped carry
    // nothing.
    sealed class RunningRecordingChangedState<R : Record> {
        class Nothing<R : Record> : RunningRecordingChangedState<R>() {
            override fun equals(other: Any?) = other is RunningRecordingChangedState.Nothing<*>

            override fun hashCode() = RunningRecordingChangedState.Nothing::class.hashCode()

            override fun toString() = "Nothing"
        }

        /**
         *  it was run on a different device as this one
         */
        data class Remotely<R : Record>(val currentlyRunningRecording: R) :
            RunningRecordingChangedState<R>()

        /**
         * it was changed on this device
         */
        class Locally<R : Record> : RunningRecordingChangedState<R>() {
            override fun equals(other: Any?) = other is RunningRecordingChangedState.Locally<*>

            override fun hashCode() = RunningRecordingChangedState.Locally::class.hashCode()

            override fun toString() = "Locally"
        }

        /**
         * Carries the running record so the caller can use the new state alongside its own local
         * edits.
         */
        data class LocallyAndRemotely<R : Record>(val currentlyRunningRecording: R) :
            RunningRecordingChangedState<R>()

        /**
         * Returned both when nothing is running and when the running record's id differs from the
         * stored id.
         */
        class Stopped<R : Record> : RunningRecordingChangedState<R>() {
            override fun equals(other: Any?) = other is RunningRecordingChangedState.Stopped<*>

            override fun hashCode() = RunningRecordingChangedState.Stopped::class.hashCode()

            override fun toString() = "Stopped"
        }
    }

    companion object {
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms; validateDuration accepts a span exactly this long.
         */
        internal const val MAX_TIME_RECORDING_LENGTH_MILLISECONDS: Long = 24 * 60 * 60 * 1000 // 24 hours
        /**
         * validateCustomFieldInputTooLong flags STRING values longer than this, so a value of
         * exactly 1000 characters passes.
         */
        internal const val MAX_CUSTOM_FIELD_TEXT_CHARACTERS: Int = 1000
    }

    // Compares the running record's timrHashValue and id with the id and hash stored from the last
    // check, plus a hash of the current properties, and picks a state. Worked cases with matching
    // ids: stored hash 5, new 7, property 5 gives Remotely; stored 5, new 5, property 9 gives
    // Locally; stored 5, new 7, property 9 gives LocallyAndRemotely; stored 5, new 5, property 5
    // gives Nothing.
    protected fun <R : Record> checkRunningRecordingChanged(
        currentlyRunningRecording: R?,
        lastUsedRunningRecordId: String?,
        lastUsedRunningRecordHash: Int?,
        currentPropertyHash: Int?,
    ): RunningRecordingChangedState<R> {
        // No running record means whatever was being tracked has ended, so Stopped is returned
        // before any hash is read.
        if (currentlyRunningRecording == null) {
            return RunningRecordingChangedState.Stopped<R>().also {
                logger.debug("checkRunningRecordingChanged: returns with {}", it)
            }
        }
        val newHash = currentlyRunningRecording.timrHashValue
        // A null stored hash counts as a remote change, so a first check always reports one; if
        // the property hash is null as well, the two nulls compare equal below and, with matching
        // ids, the result is Remotely.
        val changedRemotely = lastUsedRunningRecordHash == null //if there is no hash it is defined as a new record --> do refreshes
                || lastUsedRunningRecordHash != newHash
        // True when the stored hash equals currentPropertyHash; the branches below report a local
        // change when it is false, that is, when those two hashes differ.
        val changedLocally = lastUsedRunningRecordHash == currentPropertyHash
        // The id check comes first, so a different record id yields Stopped even when the hashes
        // also differ.
        return if (lastUsedRunningRecordId != currentlyRunningRecording.recordId) {
            // project changed or started
            RunningRecordingChangedState.Stopped()
        } else if (!changedLocally && changedRemotely) {
            // changed both remotely and locally
            RunningRecordingChangedState.LocallyAndRemotely(currentlyRunningRecording)
        } else if (!changedLocally) {
            // Reached when the stored and property hashes differ but the record's own hash still
            // matches the stored one.
            RunningRecordingChangedState.Locally()
        } else if (changedRemotely) {
            RunningRecordingChangedState.Remotely(currentlyRunningRecording)
        } else {
            RunningRecordingChangedState.Nothing()
        }.also {
            logger.debug("checkRunningRecordingChanged: returns with {}", it)
        }
    }

    // Only tells whether any record is running; it does not compare ids or hashes.
    protected fun <R : Record> checkStartedRecordingChanged(currentlyRunningRecording: R?): StartingRecordingChangedState<R> {
        val state: StartingRecordingChangedState<R> = if (currentlyRunningRecording == null) {
            StartingRecordingChangedState.Nothing()
        } else {
            StartingRecordingChangedState.AnotherStarted(currentlyRunningRecording)
        }
        logger.debug("checkStartedRecordingChanged: returns with {}", state)
        return state
    }

    // Removes the record through DatabaseManager and logs it; reduced entries, car mileage and
    // last-used info are not touched here.
    protected fun deleteRecording(record: Record) {
        databaseManager.deleteRecord(record, true)
        logger.info("Deleted {}", record)
    }

    // One CustomField per definition of the given record type, carrying only the field number; the
    // result has as many entries as there are definitions, and none if there are none.
    protected fun generateCustomFields(recordClass: Class<out Record>): List<CustomField> {
        return databaseManager.getCustomFieldDefinitionsByRecordType(recordClass).map {
            CustomField(it.fieldNumber)
        }
    }

    protected fun getCustomFieldDefinitions(recordClass: Class<out Record>) =
        databaseManager.getCustomFieldDefinitionsByRecordType(recordClass)

    // Same mapping as generateCustomFields but collected into a mutable list; the working-time
    // methods use it to blank the custom fields of recordings whose type is not an attendance
    // type.
    protected fun getEmptyCustomFields(recordClass: Class<out Record>): Collection<CustomField> =
        databaseManager.getCustomFieldDefinitionsByRecordType(recordClass)
            .mapTo(mutableListOf()) {
                CustomField(it.fieldNumber)
            }

    // Builds one CustomField per map entry, linked to the record; definitions absent from the map
    // get no field at all, unlike updateValidCustomFields, and an empty map gives an empty
    // collection.
    protected fun mapToCustomFields(customFieldsMap: Map<Int, String?>, record: Record?): Collection<CustomField> =
        customFieldsMap.mapTo(mutableListOf()) { customFieldMapping ->
            CustomField(
                customFieldMapping.key,
                customFieldMapping.value,
                record,
            )
        }

    // Decides whether a recording's dates may be set as requested under the DateTimeChangeable
    // setting. An existing record whose times are unchanged always passes; otherwise ALLOWED and
    // NOT_ALLOWED map straight to their results, and the two day-range settings first reject an
    // end date after today, then compare the start dates with a window of dateTimeDayRange
    // weekdays back from today.
    protected open fun validateRecordDateTimeChangeable(
        recordingDateTimes: RecordingDateTimes,
        currentDate: Calendar,
        dateTimeChangeable: DateTimeChangeable,
        dateTimeDayRange: Int?,
    ): DateTimeChangeableResult {
        return when {
            // This shortcut comes first, so even a NOT_ALLOWED setting lets an untouched existing
            // record be saved.
            !recordingDateTimes.isNewRecord() && !recordingDateTimes.hasChanged -> {
                DateTimeChangeableResult.ALLOWED
            }
            else -> {
                when (dateTimeChangeable) {
                    DateTimeChangeable.ALLOWED -> DateTimeChangeableResult.ALLOWED
                    DateTimeChangeable.ALLOWED_DAY_RANGE,
                    DateTimeChangeable.ALLOWED_DAY_RANGE_WITH_WARNING,
                    -> {
                        when {
                            // Compares calendar dates only, so an end later today still passes;
                            // only an end on a later day is rejected.
                            recordingDateTimes.endTime.localDate.isAfter(currentDate.localDate) -> {
                                DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE
                            }
                            // Without a configured range, any date up to today is allowed under
                            // both day-range settings.
                            dateTimeDayRange != null -> {
                                val minAllowedDate = currentDate.localDate.minusWeekdays(dateTimeDayRange)

                                // Both the new start and, for an existing record, the start it had
                                // before editing must be on or after minAllowedDate, so moving a
                                // record that started before the window into it still fails this
                                // test.
                                val startTimeValidDateRange =
                                    (recordingDateTimes.originalStartTime == null || !recordingDateTimes.originalStartTime.localDate.isBefore(
                                        minAllowedDate
                                    ))
                                            && !recordingDateTimes.startTime.localDate.isBefore(minAllowedDate)

                                when {
                                    startTimeValidDateRange -> {
                                        DateTimeChangeableResult.ALLOWED
                                    }
                                    // The strict setting rejects an out-of-window start; the
                                    // warning variant lets it through as ALLOWED_WITH_WARNING.
                                    dateTimeChangeable == DateTimeChangeable.ALLOWED_DAY_RANGE -> {
                                        DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE
                                    }
                                    else -> {
                                        DateTimeChangeableResult.ALLOWED_WITH_WARNING
                                    }
                                }
                            }
                            else -> DateTimeChangeableResult.ALLOWED
                        }
                    }
                    // Only new or changed recordings reach this branch, which blocks them
                    // outright.
                    DateTimeChangeable.NOT_ALLOWED -> DateTimeChangeableResult.NOT_ALLOWED
                }
            }
        }
    }

    sealed class RecordingModeValidationResult {
        data object NotAllowedStrict : RecordingModeValidationResult()
        data object NotAllowedCombined : RecordingModeValidationResult()
        data object Valid : RecordingModeValidationResult()
    }

    // Equal times pass, so zero-length recordings are valid.
    protected fun validateStartAndEndTime(startTime: Calendar, endTime: Calendar) =
        startTime.timeInMillis <= endTime.timeInMillis

    // Only caps the length; a start after the end gives a negative span that passes here, so order
    // is checked separately by validateStartAndEndTime.
    protected fun validateDuration(startTime: Calendar, endTime: Calendar) =
        endTime.timeInMillis - startTime.timeInMillis <= MAX_TIME_RECORDING_LENGTH_MILLISECONDS

    // breakTime is in minutes and is converted to milliseconds before comparing with the span; a
    // 30-minute break (1,800,000 ms) fails for a 20-minute recording (1,200,000 ms) and passes for
    // a 30-minute one.
    protected fun validateBreakTime(
        breakTime: Int,
        startTime: Calendar,
        endTime: Calendar,
    ) = breakTime * 60 * 1000 <= endTime.timeInMillis - startTime.timeInMillis

    // Returns the names of STRING fields whose value exceeds MAX_CUSTOM_FIELD_TEXT_CHARACTERS, or
    // null when none does. Values without a matching definition are skipped, and when several
    // definitions share a field number only the first is used.
    protected fun validateCustomFieldInputTooLong(
        customFieldValues: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
    ): List<String>? = customFieldValues.mapNotNull { (fieldNumber, value) ->
        customFieldDefinitions.firstOrNull { it.fieldNumber == fieldNumber }?.takeIf {
            it.fieldType == CustomFieldsForRecordType.STRING
                    && value != null
                    && value.length > MAX_CUSTOM_FIELD_TEXT_CHARACTERS
        }?.fieldName
    }.takeIf { it.isNotEmpty() }

    // Maps field name to raw value for each non-empty NUMBER field that TimrUtils.parseDouble
    // cannot read, or returns null when there is none. Empty values are skipped here and left to
    // the mandatory check; if two flagged fields share a name, toMap keeps the later value.
    protected fun validateCustomFieldInputValid(
        customFieldValues: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
    ) = customFieldValues.let { customFields ->
        customFields.mapNotNull { (fieldNumber, value) ->
            customFieldDefinitions.firstOrNull { it.fieldNumber == fieldNumber }?.takeIf {
                it.fieldType == CustomFieldsForRecordType.NUMBER
                        && value != null
                        && value.isNotEmpty()
                        && TimrUtils.parseDouble(value) == null
            }?.let {
                // value cannot be null here because the takeIf above already required it.
                it.fieldName to value!!
            }
        }
    }.toMap().takeIf { it.isNotEmpty() }

    // Returns the names of mandatory fields whose value is null or blank, or null when none is
    // found or the map is empty. Only field numbers present in the map are checked, so a mandatory
    // definition with no entry in the map is not reported.
    protected fun validateCustomFieldsMandatoryError(
        customFieldValues: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
    ): List<String>? = customFieldValues.takeIf { it.isNotEmpty() }?.let { customFields ->
        customFields.mapNotNull { (fieldNumber, value) ->
            customFieldDefinitions.firstOrNull { it.fieldNumber == fieldNumber }?.takeIf {
                // mandatory is compared with true, so a null flag counts as optional;
                // whitespace-only values count as missing.
                it.mandatory == true && (value == null || value.isBlank())
            }?.fieldName
        }
    }.takeIf { it.orEmpty().isNotEmpty() }

    // Creates and stores a new running WorkingTime: its edit unit is copied from the type,
    // isChanged starts as startTimeChanged, and the optional location becomes the start position.
    // analyticsService.updateUserPropertyActivated is called with today's date; the reduced entry
    // and last-used info are only written when a working time is stopped or added.
    protected fun performStartWorkingTime(
        workingTimeType: WorkingTimeType,
        startTime: Calendar,
        startTimeChanged: Boolean,
        description: String?,
        customFields: Map<Int, String?>,
        strippedStartLocation: Location?,
    ) = WorkingTime().apply {
        this.workingTimeType = workingTimeType
        editUnit = workingTimeType.editUnit
        this.startTime = startTime
        isChanged = startTimeChanged
        this.description = description
        this.startPosition = strippedStartLocation?.let { TimrUtils.locationToPosition(it, null) }
        // Only attendance-type working times keep the caller's custom field values; any other
        // category gets empty fields for every definition, discarding the passed values.
        this.customFields =
            if (workingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
                mapToCustomFields(customFields, this)
            } else {
                getEmptyCustomFields(WorkingTime::class.java)
            }
    }.also {
        databaseManager.createRecord(it, true)
        logger.info("Started: {}", it)
        logger.debug("Started: {}", it.toSensitiveString())
        analyticsService.updateUserPropertyActivated(LocalDate.now())
    }

    // Ends the running working time at switchedTime and starts a new one at the same instant, so
    // the two recordings meet without a gap. The stop runs first, since the arguments of
    // SwitchRecordResult are evaluated in order, and it receives the description, break and custom
    // fields; the new recording starts with no description and empty custom field values. The
    // location and switchedTimeChanged apply to both the old end and the new start.
    protected fun performSwitchWorkingTime(
        runningWorkingTime: WorkingTime,
        runningWorkingTimeType: WorkingTimeType,
        strippedLocation: Location?,
        startTime: Calendar,
        switchedTime: Calendar,
        workingTimeTypeNew: WorkingTimeType,
        startTimeChanged: Boolean,
        switchedTimeChanged: Boolean,
        description: String?,
        breakTimeManual: Int,
        customFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
    ) = SwitchRecordResult(
        stoppedRecording = performStopWorkingTime(
            workingTime = runningWorkingTime,
            workingTimeType = runningWorkingTimeType,
            startTime = startTime,
            endTime = switchedTime,
            startTimeChanged = startTimeChanged,
            endTimeChanged = switchedTimeChanged,
            breakTimeManual = breakTimeManual,
            description = description,
            customFields = customFields,
            strippedEndLocation = strippedLocation
        ),
        startedRecording = performStartWorkingTime(
            startTime = switchedTime,
            description = null,
            workingTimeType = workingTimeTypeNew,
            startTimeChanged = switchedTimeChanged,
            customFields = customFieldDefinitions.generateEmptyCustomFieldValues(),
            strippedStartLocation = strippedLocation
        )
    )

    // Completes a running or paused working time with the given values and persists it, then
    // records last-used info and creates or updates its WorkingTimeReducedEntry from the stored
    // result.
    protected fun performStopWorkingTime(
        workingTime: WorkingTime,
        workingTimeType: WorkingTimeType,
        startTime: Calendar,
        endTime: Calendar,
        startTimeChanged: Boolean,
        endTimeChanged: Boolean,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String?>,
        strippedEndLocation: Location?,
    ): WorkingTime {
        // Reloads the stored state first, so pausedAtTime, the stored break and the earlier
        // isChanged flag come from the database rather than from the passed object; every field
        // assigned below then overrides what was loaded.
        databaseManager.refreshRecord(workingTime)
        workingTime.apply {
            this.workingTimeType = workingTimeType
            this.startTime = startTime
            this.endTime = endTime
            // isChanged is sticky: once true it stays true, and either time edit sets it.
            isChanged = isChanged || startTimeChanged || endTimeChanged
            // When paused, the caller's breakTimeManual is ignored; the stored break, the pause
            // start and the end time go to TimeHelper.calculateBreakTime instead.
            this.breakTimeManual = if (pausedAtTime == null) {
                breakTimeManual
            } else {
                // calculate break time based on pause time
                TimeHelper.calculateBreakTime(this.breakTimeManual, pausedAtTime, endTime)
            }
            this.description = description
            this.endPosition = strippedEndLocation?.let { TimrUtils.locationToPosition(it, null) }
            // Cleared only after the break was computed; clearing it earlier would send a paused
            // record down the non-paused branch above and drop the pause.
            pausedAtTime = null
            this.customFields =
                if (workingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
                    mapToCustomFields(customFields, this)
                } else {
                    getEmptyCustomFields(WorkingTime::class.java)
                }
        }
        databaseManager.updateRecord(workingTime, true)
        logger.info("Stopped {}", workingTime)
        logger.debug("Stopped: {}", workingTime.toSensitiveString())
        // Both follow the database write, so they see the finished recording; pausing, resuming
        // and updating do not touch them.
        lastUsedInfoService.updateLastUsedInfo(workingTime)
        workingTimeReducedEntryDao.createOrUpdate(WorkingTimeReducedEntry(workingTime))
        return workingTime
    }

    // Edits a running working time without ending it: end time, end position and pause start stay
    // as stored. It writes only when statsAreEqual reports a difference from the running working
    // time read from workingTimeDao, and returns the edited object either way.
    protected fun performUpdateWorkingTime(
        workingTime: WorkingTime,
        workingTimeType: WorkingTimeType,
        startTime: Calendar,
        startTimeChanged: Boolean,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String?>,
    ): WorkingTime {
        databaseManager.refreshRecord(workingTime)
        workingTime.apply {
            this.workingTimeType = workingTimeType
            this.startTime = startTime
            // While paused the stored break is kept, because resume and stop pass that stored
            // value to calculateBreakTime; an edited break is dropped in that case.
            if (pausedAtTime == null) {
                this.breakTimeManual = breakTimeManual
            }
            this.description = description
            isChanged = isChanged || startTimeChanged
            if (workingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
                // Unlike start and stop, custom fields are merged here: fields missing from the
                // map keep their current values.
                this.customFields = updateValidCustomFields(this, customFields)
            } else {
                this.customFields = getEmptyCustomFields(WorkingTime::class.java)
            }
        }
        if (!workingTime.statsAreEqual(workingTimeDao.getRunningWorkingTime())) {
            databaseManager.updateRecord(workingTime, true)
            logger.info("Updated: {}", workingTime)
            logger.debug("Updated: {}", workingTime.toSensitiveString())
        } else {
            logger.info("Up to date - no update needed: {}", workingTime)
            logger.debug(
                "Up to date - no update needed: {}",
                workingTime.toSensitiveString()
            )
        }
        return workingTime
    }

    protected fun performAddWorkingTime(
        workingTimeType: WorkingTimeType,
        startTime: Calendar,
        endTime: Calendar,
        breakTime: Int,
        description: String?,
        customFields: Map<Int, String?>,
        halfDay: Boolean,
    ): WorkingTime {
        return WorkingTime().apply {
            this.workingTimeType = workingTimeType
            this.editUnit = workingTimeType.editUnit
            this.startTime = startTime
            // Added recordings are always marked as changed, whatever the times.
            this.isChanged = true
            this.description = description
            pausedAtTime = null
            // A half day is stored with its end equal to its start, so the endTime argument is
            // ignored and the span is zero.
            this.endTime = if (halfDay) {
                startTime
            } else {
                endTime
            }
            // The break is applied only for minute-based types; for other units the passed
            // breakTime is dropped and the field keeps what WorkingTime() set.
            if (workingTimeType.editUnit == DurationUnit.MINUTES) {
                breakTimeManual = breakTime
            }
            this.customFields =
                if (workingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
                    mapToCustomFields(customFields, this)
                } else {
                    getEmptyCustomFields(WorkingTime::class.java)
                }
        }.also {
            databaseManager.createRecord(it, true)
            logger.info("Added {}", it)
            logger.debug("Added: {}", it.toSensitiveString())
            workingTimeReducedEntryDao.createOrUpdate(WorkingTimeReducedEntry(it))
            // Last-used info is recorded only for minute-based types, while the reduced entry
            // above is written for every added working time.
            if (workingTimeType.editUnit == DurationUnit.MINUTES) {
                lastUsedInfoService.updateLastUsedInfo(it)
            }
        }
    }

    // Stores the pause start on a running working time along with the edited values; the caller's
    // break is written as given, and the pause only turns into break time on resume or stop.
    // Unlike update, it always writes.
    protected fun performPauseWorkingTime(
        workingTime: WorkingTime,
        workingTimeType: WorkingTimeType,
        startTime: Calendar,
        pausedAt: Calendar,
        startTimeChanged: Boolean,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String?>,
    ): WorkingTime {
        databaseManager.refreshRecord(workingTime)
        workingTime.apply {
            this.workingTimeType = workingTimeType
            this.startTime = startTime
            this.breakTimeManual = breakTimeManual
            this.description = description
            isChanged = isChanged || startTimeChanged
            if (workingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
                this.customFields = updateValidCustomFields(this, customFields)
            } else {
                this.customFields = getEmptyCustomFields(WorkingTime::class.java)
            }
            pausedAtTime = pausedAt
        }
        databaseManager.updateRecord(workingTime, true)
        logger.info("Paused {}", workingTime)
        return workingTime
    }

    // Ends a pause: the stored break, the pause start and resumedAt are passed to
    // TimeHelper.calculateBreakTime and its result becomes the new break, after the other edited
    // values are applied.
    protected fun performResumeWorkingTime(
        workingTime: WorkingTime,
        workingTimeType: WorkingTimeType,
        startTime: Calendar,
        resumedAt: Calendar,
        startTimeChanged: Boolean,
        description: String?,
        customFields: Map<Int, String?>,
    ): WorkingTime {
        databaseManager.refreshRecord(workingTime)
        workingTime.apply {
            this.workingTimeType = workingTimeType
            this.startTime = startTime
            this.description = description
            isChanged = isChanged || startTimeChanged
            if (workingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME) {
                this.customFields = updateValidCustomFields(this, customFields)
            } else {
                this.customFields = getEmptyCustomFields(WorkingTime::class.java)
            }
            // calculate break time
            breakTimeManual =
                TimeHelper.calculateBreakTime(breakTimeManual, pausedAtTime, resumedAt)
            // Must follow the calculation above, which reads the pause start.
            pausedAtTime = null
        }
        databaseManager.updateRecord(workingTime, true)
        logger.info("Resumed {}", workingTime)
        return workingTime
    }

    // Project-time counterpart of performStartWorkingTime; custom field values are kept for every
    // task, with no category check.
    protected fun performStartProjectTime(
        task: Task,
        startTime: Calendar,
        startTimeChanged: Boolean,
        billable: Boolean,
        description: String?,
        customFields: Map<Int, String?>,
        strippedStartLocation: Location?,
    ) = ProjectTime().apply {
        this.task = task
        isBillable = billable
        this.startTime = startTime
        isChanged = startTimeChanged
        this.description = description
        this.startPosition = strippedStartLocation?.let { TimrUtils.locationToPosition(it, null) }
        this.customFields = mapToCustomFields(customFields, this)
    }.also {
        databaseManager.createRecord(it, true)
        logger.info("Started {}", it)
        logger.debug("Started: {}", it.toSensitiveString())
        analyticsService.updateUserPropertyActivated(LocalDate.now())
    }

    // Same stop-then-start pairing as performSwitchWorkingTime. The billable flag, break, end
    // description, stop custom fields and validation categories belong to the stopped recording;
    // the new one takes its billable flag from switchedTask.isBillable and starts with no
    // description and empty custom field values.
    protected fun performSwitchProjectTime(
        runningProjectTime: ProjectTime,
        runningTask: Task,
        switchedTask: Task,
        startTime: Calendar,
        switchedTime: Calendar,
        billable: Boolean,
        validationCategories: List<ProjectTimeValidationCategory>?,
        breakTimeManual: Int,
        endDescription: String?,
        strippedLocation: Location?,
        startTimeChanged: Boolean,
        switchedTimeChanged: Boolean,
        stopCustomFields: Map<Int, String?>,
        customFieldDefinitions: List<CustomFieldDefinition>,
    ) = SwitchRecordResult(
        stoppedRecording = performStopProjectTime(
            projectTime = runningProjectTime,
            task = runningTask,
            startTime = startTime,
            endTime = switchedTime,
            startTimeChanged = startTimeChanged,
            endTimeChanged = switchedTimeChanged,
            billable = billable,
            breakTimeManual = breakTimeManual,
            description = endDescription,
            customFields = stopCustomFields,
            strippedEndLocation = strippedLocation,
            validationCategories = validationCategories
        ),
        startedRecording = performStartProjectTime(
            task = switchedTask,
            startTime = switchedTime,
            startTimeChanged = switchedTimeChanged,
            billable = switchedTask.isBillable,
            description = null,
            customFields = customFieldDefinitions.generateEmptyCustomFieldValues(),
            strippedStartLocation = strippedLocation
        )
    )

    // Completes a project time like performStopWorkingTime, including the pause-to-break fold, and
    // can attach a geofence validation before the single database write; afterwards last-used info
    // and the ProjectTimeReducedEntry are updated.
    protected fun performStopProjectTime(
        projectTime: ProjectTime,
        task: Task,
        startTime: Calendar,
        endTime: Calendar,
        startTimeChanged: Boolean,
        endTimeChanged: Boolean,
        billable: Boolean,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String?>,
        strippedEndLocation: Location?,
        validationCategories: List<ProjectTimeValidationCategory>?,
    ): ProjectTime {
        databaseManager.refreshRecord(projectTime)

        projectTime.apply {
            this.task = task
            isBillable = billable
            this.startTime = startTime
            this.endTime = endTime
            this.isChanged = isChanged || startTimeChanged || endTimeChanged
            // Same rule as for working times: a paused recording ignores the caller's break and
            // derives it from the stored break, the pause start and the end time.
            this.breakTimeManual = if (pausedAtTime == null) {
                breakTimeManual
            } else {
                // calculate break time based on pause time
                TimeHelper.calculateBreakTime(this.breakTimeManual, pausedAtTime, endTime)
            }
            this.description = description
            this.endPosition = strippedEndLocation?.let { TimrUtils.locationToPosition(it, null) }
            pausedAtTime = null
            this.customFields = mapToCustomFields(customFields, this)

            // Only STOPPED_OUTSIDE_GEOFENCE triggers anything; other categories, a null list or an
            // empty one add nothing. The new validation is appended, so existing validations stay.
            if (validationCategories != null
                && validationCategories.contains(
                    ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE
                )
            ) {
                // One Calendar instance supplies both the timestamp and the time zone string, so
                // created and lastModified are identical.
                val timeZoneCal: Calendar = Calendar.getInstance()
                val timezoneString = TimeHelper.getTimezoneString(timeZoneCal)
                val global = timeZoneCal.time
                this.validations.add(
                    ProjectTimeValidation().apply {
                        // LocalDate.toString gives the ISO year-month-day form, covering the
                        // recording's start date to its end date.
                        dateFrom = startTime.localDate.toString()
                        dateTo = endTime.localDate.toString()
                        category = ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE
                        created = global
                        createdTimeZone = timezoneString
                        lastModified = global
                        lastModifiedTimeZone = timezoneString
                    }
                )
            }
        }
        databaseManager.updateRecord(projectTime, true)
        logger.info("Stopped {}", projectTime)
        logger.debug("Stopped: {}", projectTime.toSensitiveString())
        lastUsedInfoService.updateLastUsedInfo(projectTime)
        projectTimeReducedEntryDao.createOrUpdate(ProjectTimeReducedEntry(projectTime))
        return projectTime
    }

    // Project-time counterpart of performUpdateWorkingTime: merged custom fields, break kept while
    // paused, and a database write only when statsAreEqual finds a difference from
    // projectTimeDao.runningProjectTime.
    protected fun performUpdateProjectTime(
        projectTime: ProjectTime,
        task: Task,
        startTime: Calendar,
        startTimeChanged: Boolean,
        billable: Boolean,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String?>,
    ): ProjectTime {
        databaseManager.refreshRecord(projectTime)
        projectTime.apply {
            this.task = task
            isBillable = billable
            this.startTime = startTime
            if (pausedAtTime == null) {
                this.breakTimeManual = breakTimeManual
            }
            this.description = description
            isChanged = isChanged || startTimeChanged
            this.customFields = updateValidCustomFields(this, customFields)
        }
        if (!projectTime.statsAreEqual(projectTimeDao.runningProjectTime)) {
            databaseManager.updateRecord(projectTime, true)
            logger.info("Updated {}", projectTime)
            logger.debug(
                "Updated: {}",
                projectTime.toSensitiveString()
            )
        } else {
            logger.info("Up to date - no update needed: {}", projectTime)
            logger.debug(
                "Up to date - no update needed: {}",
                projectTime.toSensitiveString()
            )
        }
        return projectTime
    }

    // Creates a finished project time in one step, always marked changed and never paused; unlike
    // performAddWorkingTime the break is always applied and last-used info always recorded,
    // alongside the reduced entry.
    protected fun performAddProjectTime(
        task: Task,
        startTime: Calendar,
        endTime: Calendar,
        billable: Boolean,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String?>,
    ) = ProjectTime().apply {
        this.task = task
        isBillable = billable
        this.startTime = startTime
        this.endTime = endTime
        this.isChanged = true
        this.breakTimeManual = breakTimeManual
        this.description = description
        pausedAtTime = null
        this.customFields = mapToCustomFields(customFields, this)
    }.also {
        databaseManager.createRecord(it, true)
        logger.info("Added {}", it)
        logger.debug("Added: {}", it.toSensitiveString())
        projectTimeReducedEntryDao.createOrUpdate(ProjectTimeReducedEntry(it))
        lastUsedInfoService.updateLastUsedInfo(it)
    }

    // Project-time counterpart of performPauseWorkingTime: the given break is stored as is and
    // pausedAt is kept for resume or stop.
    protected fun performPauseProjectTime(
        projectTime: ProjectTime,
        task: Task,
        startTime: Calendar,
        pausedAt: Calendar,
        startTimeChanged: Boolean,
        billable: Boolean,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String?>,
    ): ProjectTime {
        databaseManager.refreshRecord(projectTime)
        projectTime.apply {
            this.task = task
            isBillable = billable
            this.startTime = startTime
            this.breakTimeManual = breakTimeManual
            this.description = description
            isChanged = isChanged || startTimeChanged
            this.customFields = updateValidCustomFields(this, customFields)
            pausedAtTime = pausedAt
        }
        databaseManager.updateRecord(projectTime, true)
        logger.info("Paused {}", projectTime)
        return projectTime
    }

    // Project-time counterpart of performResumeWorkingTime, with the same order of break
    // calculation before clearing the pause start.
    protected fun performResumeProjectTime(
        projectTime: ProjectTime,
        task: Task,
        startTime: Calendar,
        resumedAt: Calendar,
        startTimeChanged: Boolean,
        billable: Boolean,
        description: String?,
        customFields: Map<Int, String?>,
    ): ProjectTime {
        databaseManager.refreshRecord(projectTime)
        projectTime.apply {
            this.task = task
            isBillable = billable
            this.startTime = startTime
            this.description = description
            isChanged = isChanged || startTimeChanged
            this.customFields = updateValidCustomFields(this, customFields)
            // calculate break time
            breakTimeManual =
                TimeHelper.calculateBreakTime(breakTimeManual, pausedAtTime, resumedAt)
            // Cleared only after the break calculation above has read it.
            pausedAtTime = null
        }
        databaseManager.updateRecord(projectTime, true)
        logger.info("Resumed {}", projectTime)
        return projectTime
    }

    // Creates and stores a running DriveLog with the start mileage and optional start position;
    // end mileage is left to stop, add or update, and the car is not changed here.
    protected fun performStartDriveLog(
        car: Car,
        startTime: Calendar,
        startTimeChanged: Boolean,
        startMileage: Long,
        category: DriveLogCategory,
        route: String?,
        purpose: String?,
        visited: String?,
        customFields: Map<Int, String?>,
        strippedStartLocation: Location?,
    ) =
        DriveLog().apply {
            this.car = car
            this.category = category
            this.startTime = startTime
            isChanged = startTimeChanged
            this.route = route
            this.purpose = purpose
            this.visited = visited
            this.startMileage = startMileage
            this.startPosition = strippedStartLocation?.let { TimrUtils.locationToPosition(it, null) }
            this.customFields = mapToCustomFields(customFields, this)
        }.also {
            databaseManager.createRecord(it, true)
            logger.info("Started {}", it)
            logger.debug("Started: {}", it.toSensitiveString())
            analyticsService.updateUserPropertyActivated(LocalDate.now())
        }

    // Completes a drive log and persists it, then records last-used info, sets the car's
    // lastEndMileage and saves the car. There is no pause handling or reduced entry for drive logs
    // here.
    protected fun performStopDriveLog(
        driveLog: DriveLog,
        car: Car,
        startTime: Calendar,
        endTime: Calendar,
        startTimeChanged: Boolean,
        endTimeChanged: Boolean,
        startMileage: Long,
        endMileage: Long,
        category: DriveLogCategory,
        route: String?,
        purpose: String?,
        visited: String?,
        strippedEndLocation: Location?,
        customFields: Map<Int, String?>,
    ): DriveLog {
        databaseManager.refreshRecord(driveLog)
        driveLog.apply {
            this.car = car
            this.category = category
            this.startTime = startTime
            this.endTime = endTime
            this.isChanged = isChanged || startTimeChanged || endTimeChanged
            this.route = route
            this.purpose = purpose
            this.visited = visited
            this.startMileage = startMileage
            this.endMileage = endMileage
            this.endPosition = strippedEndLocation?.let { TimrUtils.locationToPosition(it, null) }
            this.customFields = mapToCustomFields(customFields, this)
        }
        databaseManager.updateRecord(driveLog, true)

        logger.info("Stopped {}", driveLog)
        logger.debug("Stopped: {}", driveLog.toSensitiveString())
        lastUsedInfoService.updateLastUsedInfo(driveLog)

        // Overwrites the car's last mileage unconditionally, even with a lower value;
        // performAddDriveLog only ever raises it.
        car.lastEndMileage = endMileage
        carDao.createOrUpdate(car)

        return driveLog
    }

    // Edits a drive log in place, including its end mileage, without touching end time, position
    // or the car, and writes only when statsAreEqual finds a difference from
    // driveLogDao.runningDriveLog. Both branches return the same edited object.
    protected fun performUpdateDriveLog(
        driveLog: DriveLog,
        car: Car,
        startTime: Calendar,
        startTimeChanged: Boolean,
        category: DriveLogCategory,
        startMileage: Long,
        endMileage: Long,
        route: String?,
        visited: String?,
        purpose: String?,
        customFields: Map<Int, String?>,
    ): DriveLog {
        databaseManager.refreshRecord(driveLog)
        driveLog.apply {
            this.car = car
            this.category = category
            this.startMileage = startMileage
            this.endMileage = endMileage
            this.startTime = startTime
            this.route = route
            this.visited = visited
            this.purpose = purpose
            this.isChanged = isChanged || startTimeChanged
            this.customFields = updateValidCustomFields(this, customFields)
        }
        return if (!driveLog.statsAreEqual(driveLogDao.runningDriveLog)) {
            databaseManager.updateRecord(driveLog, true)
            logger.info("Updated {}", driveLog)
            logger.debug("Updated: {}", driveLog.toSensitiveString())
            driveLog
        } else {
            logger.info("Up to date - no update needed: {}", driveLog)
            logger.debug("Up to date - no update needed: {}", driveLog.toSensitiveString())
            driveLog
        }
    }

    // Creates a finished drive log in one step, always marked changed, then records last-used
    // info.
    protected fun performAddDriveLog(
        car: Car,
        startTime: Calendar,
        endTime: Calendar,
        startMileage: Long,
        endMileage: Long,
        category: DriveLogCategory,
        route: String?,
        purpose: String?,
        visited: String?,
        customFields: Map<Int, String?>,
    ): DriveLog {
        return DriveLog().apply {
            this.car = car
            this.category = category
            this.startTime = startTime
            this.endTime = endTime
            this.isChanged = true
            this.route = route
            this.purpose = purpose
            this.visited = visited
            this.startMileage = startMileage
            this.endMileage = endMileage
            this.customFields = mapToCustomFields(customFields, this)
        }.also {
            databaseManager.createRecord(it, true)

            logger.info("Added {}", it)
            logger.debug("Added: {}",it.toSensitiveString())
            lastUsedInfoService.updateLastUsedInfo(it)

            // An entry with a lower end mileage leaves the car's value as it is; with a stored
            // 12,000 and an entry ending at 11,500 the car keeps 12,000, while one ending at
            // 12,300 raises it.
            if (endMileage > car.lastEndMileage) {
                car.lastEndMileage = endMileage
                carDao.createOrUpdate(car)
            }
        }
    }

    /**
     * Builds the custom fields for all definitions of the record's type.
     * Fields present in [customFieldsMap] get the new value, all others keep the record's current field.
     */
    protected fun updateValidCustomFields(
        record: Record,
        customFieldsMap: Map<Int, String?>,
    ): Collection<CustomField> =
        databaseManager.getCustomFieldDefinitionsByRecordType(record::class.java).mapTo(mutableListOf()) {
            // containsKey rather than a null check, so an entry mapped to null clears the value
            // while a missing key keeps the record's field. With definitions 1, 2 and 3 and map
            // {2: "x", 3: null}, field 1 is kept, field 2 becomes "x" and field 3 null; a field on
            // the record without a current definition is dropped, since the result is built from
            // the definitions of the record's runtime class.
            if (customFieldsMap.containsKey(it.fieldNumber)) {
                CustomField(
                    it.fieldNumber,
                    customFieldsMap[it.fieldNumber],
                    record,
                )
            } else record.getCustomFieldByFieldNumber(it.fieldNumber)
        }
}
